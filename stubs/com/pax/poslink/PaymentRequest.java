// Stand-in for the PAX POSLink SDK class com.pax.poslink.PaymentRequest (not in the first commit):
// the payment request that the bundled PaymentPacker packs. Fields are the ones the packer and the
// app read; the annotated groups (Restaurant, HostGateWay...) hold only String fields, which the
// packer writes as NAME=value ExtData pairs.
package com.pax.poslink;

import com.pax.poslink.base.BaseRequest;
import com.pax.poslink.entity.MultiMerchant;
import com.pax.poslink.internal.model.ExtDataName;

import java.util.ArrayList;
import java.util.List;

public class PaymentRequest extends BaseRequest<PaymentRequest> {

    public int TenderType = -1;
    public int TransType = -1;
    public String Amount = "";
    public String TipAmt = "";
    public String CashBackAmt = "";
    public String SurchargeAmt = "";
    public String TaxAmt = "";
    public String FuelAmt = "";
    public String ServiceFee = "";
    public String ECRRefNum = "";
    public String InvNum = "";
    public String AuthCode = "";
    public String OrigRefNum = "";
    public String OrigECRRefNum = "";
    public String OrigTraceNum = "";
    public String ECRTransID = "";
    public String Zip = "";
    public String Street = "";
    public String Street2 = "";
    public String ClerkID = "";
    public String PONum = "";
    public String GiftCardType = "";
    public String CVVBypassReason = "";
    public String GiftTenderType = "";
    public String ContinuousScreen = "";
    public String ExtData = "";

    public Restaurant Restaurant = new Restaurant();
    public HostGateWay HostGateWay = new HostGateWay();
    public TransactionBehavior TransactionBehavior = new TransactionBehavior();
    public Original Original = new Original();
    public FleetCard FleetCard = new FleetCard();
    public MultiMerchant MultiMerchant = new MultiMerchant();
    public CommercialCard CommercialCard = new CommercialCard();
    public AutoRentalInfo AutoRentalInfo = new AutoRentalInfo();
    public LodgingInfo LodgingInfo = new LodgingInfo();
    public HostCredentialInformation HostCredentialInformation = new HostCredentialInformation();

    public PaymentRequest() {
    }

    /**
     * Index of a tender name ("CREDIT", "DEBIT", "GIFT"...) in POSLinkCommon.f, or -1.
     */
    public int ParseTenderType(String tenderType) {
        return POSLinkCommon.parsePaymentTransType(tenderType, POSLinkCommon.f);
    }

    /**
     * Index of a transaction name ("SALE", "RETURN", "VOID"...) in POSLinkCommon.l, or -1.
     */
    public int ParseTransType(String transType) {
        return POSLinkCommon.parsePaymentTransType(transType, POSLinkCommon.l);
    }

    public static class Restaurant implements java.io.Serializable {
        @ExtDataName("TABLE")
        public String TableNumber = "";
        @ExtDataName("GUEST")
        public String GuestNumber = "";
        @ExtDataName("TICKET")
        public String TicketNumber = "";
    }

    public static class HostGateWay implements java.io.Serializable {
        @ExtDataName("HREF")
        public String HRefNum = "";
        @ExtDataName("GATEWAYID")
        public String GatewayID = "";
        @ExtDataName("TOKENREQUEST")
        public String TokenRequest = "";
        @ExtDataName("TOKEN")
        public String Token = "";
        @ExtDataName("STATIONNO")
        public String StationNo = "";
        @ExtDataName("GLOBALUID")
        public String GlobalUID = "";
        @ExtDataName("CUSTOMIZEDATA1")
        public String CustomizeData1 = "";
        @ExtDataName("CUSTOMIZEDATA2")
        public String CustomizeData2 = "";
        @ExtDataName("CUSTOMIZEDATA3")
        public String CustomizeData3 = "";
    }

    public static class TransactionBehavior implements java.io.Serializable {
        @ExtDataName("SIGN")
        public String SignatureCaptureFlag = "";
        @ExtDataName("TIPREQ")
        public String TipRequestFlag = "";
        @ExtDataName("SIGNUPLOAD")
        public String SignatureUploadFlag = "";
        @ExtDataName("REPORTSTATUS")
        public String StatusReportFlag = "";
        @ExtDataName("CARDTYPE")
        public String AcceptedCardType = "";
        @ExtDataName("ENTRYMODEBITMAP")
        public String EntryMode = "";
        @ExtDataName("GETSIGN")
        public String GetSign = "";
        @ExtDataName("RECEIPTPRINT")
        public String ReceiptPrint = "";
        @ExtDataName("DEBITNETWORK")
        public String DebitNetwork = "";
        @ExtDataName("USERLANGUAGE")
        public String UserLanguage = "";
        /**
         * Sent in the card group (not as ExtData): "1" forces a duplicate transaction through.
         */
        public String ForceDuplicate = "";
    }

    public static class Original implements java.io.Serializable {
        @ExtDataName("ORIGTRANSDATE")
        public String TransactionDate = "";
        @ExtDataName("ORIGPAN")
        public String PAN = "";
        @ExtDataName("ORIGEXPIRYDATE")
        public String ExpiryDate = "";
        @ExtDataName("ORIGTRANSTIME")
        public String TransactionTime = "";
        @ExtDataName("ORIGSETTLEMENTDATE")
        public String SettlementDate = "";
        @ExtDataName("ORIGTRANSTYPE")
        public String TransactionType = "";
        @ExtDataName("ORIGAMOUNT")
        public String Amount = "";
        @ExtDataName("ORIGBATCHNUM")
        public String BatchNumber = "";
        @ExtDataName("ORIGTRANSID")
        public String TransactionIdentifier = "";
        public String PaymentService2000 = "";
        public String AuthorizationResponse = "";
        public String OriginalTransactionIdentifier = "";
    }

    public static class FleetCard implements java.io.Serializable {
        @ExtDataName("ODOMETER")
        public String Odometer = "";
        @ExtDataName("VEHICLENO")
        public String VehicleNumber = "";
        @ExtDataName("JOBNO")
        public String JobNumber = "";
        @ExtDataName("DRIVERID")
        public String DriverID = "";
        @ExtDataName("EMPLOYEENO")
        public String EmployeeNumber = "";
        @ExtDataName("LICENSENO")
        public String LicenseNumber = "";
        @ExtDataName("JOBID")
        public String JobID = "";
        @ExtDataName("DEPARTMENTNO")
        public String DepartmentNumber = "";
        @ExtDataName("CUSTOMERDATA")
        public String CustomerData = "";
        @ExtDataName("USERID")
        public String UserID = "";
        @ExtDataName("VEHICLEID")
        public String VehicleID = "";
        @ExtDataName("FLEETPROMPTCODE")
        public String FleetPromptCode = "";
    }

    public static class CommercialCard implements java.io.Serializable {
        public String PONumber = "";
        public String CustomerCode = "";
        public String TaxExempt = "";
        public String TaxExemptID = "";
        public String MerchantTaxID = "";
        public String DestinationZipCode = "";
        public String ProductDescription = "";
        public String ShipFromZipCode = "";
        public String DestinationCountryCode = "";
        public String SummaryCommodityCode = "";
        public String DiscountAmount = "";
        public String FreightAmount = "";
        public String DutyAmount = "";
        public String OrderDate = "";
        public String ShippingCompany = "";
        public String ShippingTrackingNumber = "";
        public String AdditionalFees = "";
        public List<TaxDetail> TaxDetails = new ArrayList<>();
        public List<LineItemDetail> LineItemDetails = new ArrayList<>();

        /**
         * Tax details of one line item, joined by '|'.
         */
        public static String formatTaxDetails(List<TaxDetail> taxDetails) {
            if (taxDetails == null || taxDetails.isEmpty()) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < taxDetails.size(); i++) {
                if (i > 0) {
                    sb.append('|');
                }
                sb.append(taxDetails.get(i).format());
            }
            return sb.toString();
        }

        public static class TaxDetail implements java.io.Serializable {
            public String TaxType = "";
            public String TaxAmount = "";
            public String TaxRate = "";

            /**
             * "type,amount,rate".
             */
            public String format() {
                return TaxType + "," + TaxAmount + "," + TaxRate;
            }
        }

        public static class LineItemDetail implements java.io.Serializable {
            public String ItemSequenceNumber = "";
            public String ProductCode = "";
            public String ItemCommodityCode = "";
            public String ItemDescription = "";
            public String ItemQuantity = "";
            public String ItemMeasurementUnit = "";
            public String ItemUnitPrice = "";
            public String ItemDiscountAmount = "";
            public String ItemDiscountRate = "";
            public List<TaxDetail> TaxDetails = new ArrayList<>();
            public String LineItemTotal = "";
        }
    }

    public static class AutoRentalInfo implements java.io.Serializable {
        public String AgreementNumber = "";
        public String DailyRate = "";
        public String RentalDuration = "";
        public String InsuranceAmount = "";
        public String AllocatedMiles = "";
        public String MileRate = "";
        public String Name = "";
        public String DriverLicenseNumber = "";
        public String RentalProgramType = "";
        public String PickupLocationName = "";
        public String PickupCity = "";
        public String PickupState = "";
        public String PickupCountryCode = "";
        public String PickupDatetime = "";
        public String ReturnLocation = "";
        public String ReturnCity = "";
        public String ReturnState = "";
        public String ReturnCountryCode = "";
        public String ReturnDatetime = "";
        public String TotalMiles = "";
        public String CustomerTaxID = "";
        public String VehicleClassID = "";
        public List<ExtraChargeItem> ExtraChargeItems = new ArrayList<>();
        public String ExtraChargesAmount = "";

        public static class ExtraChargeItem implements java.io.Serializable {
            public String ItemType = "";
            public String ExtraChargeAmount = "";
        }
    }

    public static class LodgingInfo implements java.io.Serializable {
        public String RoomNumber = "";
        public String FolioNumber = "";
        public List<RoomRates> RoomRates = new ArrayList<>();
        public String ChargeType = "";
        public String NoShowFlag = "";
        public String CheckInDate = "";
        public String CheckOutDate = "";
        public String SpecialProgramCode = "";
        public String DepartureAdjustedAmount = "";
        public List<LodgingItem> LodgingItems = new ArrayList<>();

        public static class RoomRates implements java.io.Serializable {
            public String StayDuration = "";
            public String RoomRateAmount = "";
            public String RoomRateTax = "";
        }

        public static class LodgingItem implements java.io.Serializable {
            public String ItemType = "";
            public String ItemAmount = "";
            public String ItemCode = "";
        }
    }

    public static class HostCredentialInformation implements java.io.Serializable {
        public String MID = "";
        public String ServiceUser = "";
        public String ServicePassword = "";
    }
}
