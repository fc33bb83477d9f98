package com.pax.poslink;

import com.pax.poslink.base.BaseRequest;
import com.pax.poslink.entity.MultiMerchant;

/**
 * Batch request. Int fields use -1 and string fields use an empty string as their unset value.
 */
public class BatchRequest extends BaseRequest<BatchRequest> {
  /**
   * Transaction type
   */
  public int TransType = -1;

  /**
   * Request EDC Type
   */
  public int EDCType = -1;

  /**
   * Transaction timestamp
   */
  public String Timestamp = "";

  /**
   * SAF indicator
   */
  public String SAFIndicator = "";

  /**
   * Card Type
   */
  public int CardType = -1;

  /**
   * Payment Transaction Type
   */
  public int PaymentType = -1;

  /**
   * Transaction No
   */
  public String RecordNum = "";

  /**
   * RefNum
   */
  public String RefNum = "";

  /**
   * AuthCode
   */
  public String AuthCode = "";

  /**
   * Reference Number for a transaction
   */
  public String ECRRefNum = "";

  /**
   * MultiMerchant
   */
  public MultiMerchant MultiMerchant = new MultiMerchant();

  /**
   * Extended data
   */
  public String ExtData = "";

  public BatchRequest() {
  }

  /**
   * Translate request EDC Type
   */
  public int ParseEDCType(String s) {
    boolean f = false;

    int i = 0;
    // Compares the trimmed s with the first nine entries of POSLinkCommon.g. The result is the
    // index of the first match, or -1 if none match. A null s throws NullPointerException.
    for (i = 0; i < 9; i++) {
      if (s.trim().compareTo(POSLinkCommon.g[i].trim()) == 0) {
        f = true;
        break;
      }
    }
    if (!f)
      return -1;

    return i;
  }

  /**
   * Translate request card type
   */
  public int ParseCardType(String s) {
    return POSLinkCommon.parseCardType(s);
  }

  /**
   * Translate request PaymentType
   */
  public int ParsePaymentType(String s) {
    return POSLinkCommon.parsePaymentTransType(s, POSLinkCommon.l);
  }

  /**
   * Translate request TransType
   */
  public int ParseTransType(String s) {
    boolean f = false;

    int i = 0;
    // Only the first seven entries of POSLinkCommon.n are checked. A match at index 0 yields 1, a
    // match at index 6 yields 7, and no match yields -1.
    for (i = 0; i < 7; i++) {
      if (s.trim().compareTo(POSLinkCommon.n[i].trim()) == 0) {
        f = true;
        break;
      }
    }
    if (!f)
      return -1;

    // Transaction types are numbered from 1
    return i + 1;
  }

}
