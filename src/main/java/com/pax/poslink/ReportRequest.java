package com.pax.poslink;

import com.pax.poslink.base.BaseRequest;
import com.pax.poslink.entity.MultiMerchant;

/**
 * Input request for POSLink_Report procedure.
 */
public class ReportRequest extends BaseRequest<ReportRequest> {
    /**
     * These int fields start at -1, the same value the Parse methods return when no name matches.
     */
    public int TransType = -1;

    public int EDCType = -1;

    public int CardType = -1;

    public int PaymentType = -1;

    public String RecordNum ="";

    public String RefNum = "";

    public String AuthCode = "";

    public String ECRRefNum = "";

    public String SAFIndicator = "";

    public String ExtData = "";

 	public String LastTransaction = "";

    public MultiMerchant MultiMerchant = new MultiMerchant();

    public String ECRTransID = "";

    public String HRefNum = "";

    /**
     * Validate the CardType parameter, and return the correct input value.
     * @param CardTypeInput Input parameter.
     * @return The IntCardType which related with the input.
     */
    public int ParseCardType(String CardTypeInput) {
        return POSLinkCommon.parseCardType(CardTypeInput);
    }

    /**
     * Validate the EDCType parameter, and return the correct input value.
     * @param EDCInput Input parameter.
     * @return The IntEDCType which related with the input.
     */
    public int ParseEDCType(String EDCInput){
        int intEDCType=-1;
        for (int i = 0; i < 9; i++) {
            // Only the first nine names are compared, with surrounding spaces trimmed on both
            // sides, and a match returns its zero-based index. A null input throws
            // NullPointerException.
            if (EDCInput.trim().compareTo(POSLinkCommon.edcTypeNames[i].trim()) ==0 ){
                intEDCType=i;
                return intEDCType;
            }
        }
        return intEDCType;
    }

	/**
	 * Validate the PaymentType parameter, and return the correct input value.
	 * @param TransTypeInput Input parameter.
	 * @return The IntPaymentTransType which related with the input.
	 */
    public int ParsePaymentType(String TransTypeInput){
    	return POSLinkCommon.parsePaymentTransType(TransTypeInput, POSLinkCommon.paymentTypeNames);
    }

	/**
	 * Validate the TransType parameter, and return the correct input value.
	 * @param TransTypeInput Input parameter.
	 * @return The IntTransType which related with the input.
	 */
    public int ParseTransType(String TransTypeInput){
        int intTransType=-1;
        // Only the first seven report names are checked, and -1 is returned when none of them
        // matches.
        for (int i = 0; i < 7; i++) {
            if (TransTypeInput.trim().compareTo(POSLinkCommon.reportTransTypeNames[i].trim()) ==0 ){
            	// the result is one-based
            	intTransType=i + 1;
                return intTransType;
            }
        }
        return intTransType;
    }
}
