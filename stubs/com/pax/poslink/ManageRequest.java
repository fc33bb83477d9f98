// Stand-in for the PAX POSLink SDK class com.pax.poslink.ManageRequest (not in the first commit):
// the terminal management request that PackFormatter packs. Fields are the ones its callers set;
// String fields are sent as given ("" = not sent).
package com.pax.poslink;

import com.pax.poslink.base.BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class ManageRequest extends BaseRequest<ManageRequest> {
    /**
     * Manage transaction type, see ParseTransType.
     */
    public int TransType = -1;
    /**
     * EDC (tender) type, see ParseEDCType.
     */
    public int EDCType = -1;
    /**
     * Payment transaction type of the card-reading commands, see ParseTrans.
     */
    public int Trans = -1;
    public String TimeOut = "";
    public String VarName = "";
    public String VarValue = "";
    public String VarName1 = "";
    public String VarValue1 = "";
    public String VarName2 = "";
    public String VarValue2 = "";
    public String VarName3 = "";
    public String VarValue3 = "";
    public String VarName4 = "";
    public String VarValue4 = "";
    public String ExtData = "";
    public String AccountNumber = "";
    public String Amount = "";
    public String CashBackAmt = "";
    public String AuthorizationCode = "";
    public String BarcodeData = "";
    public String BarcodeType = "";
    public String Button1 = "";
    public String Button2 = "";
    public String Button3 = "";
    public String Button4 = "";
    public String ButtonColor1 = "";
    public String ButtonColor2 = "";
    public String ButtonColor3 = "";
    public String ButtonKey1 = "";
    public String ButtonKey2 = "";
    public String ButtonKey3 = "";
    public String ButtonType = "";
    public String CVVPrompt = "";
    public String ContactEMVEntryFlag = "";
    public String ContactlessEntryFlag = "";
    public String ContinuousScreen = "";
    public String CurrencyCode = "";
    public String CurrencyExponent = "";
    public List<String> CustomData = new ArrayList<>();
    public String DefaultValue = "";
    public String DisplayMessage = "";
    public String DisplayMessage2 = "";
    public String EMVData = "";
    public String EmvKernelConfigurationSelection = "";
    public String EnableHardKey = "";
    public String EncryptionFlag = "";
    public String EncryptionType = "";
    public String ExpiryDatePrompt = "";
    public String FallbackInsertEntryFlag = "";
    public String FallbackSwipeEntryFlag = "";
    public String FallbackToManualEntryFlag = "";
    public String FileName = "";
    public String FileType = "";
    public String FrontCameraFlag = "";
    public String HRefNum = "";
    public String HardKeyList = "";
    public String ImageDescription = "";
    public String ImageName = "";
    public String ImagePath = "";
    public String InputText = "";
    public String InputTextTitle = "";
    public String InputType = "";
    public String IssuerAuthenticationData = "";
    public String IssuerScript1 = "";
    public String IssuerScript2 = "";
    public String ItemData = "";
    public String KSNFlag = "";
    public String KeySlot = "";
    public String Label1 = "";
    public String Label1Property = "";
    public String Label2 = "";
    public String Label2Property = "";
    public String Label3 = "";
    public String Label3Property = "";
    public String Label4 = "";
    public String Label4Property = "";
    public String MAXAccountLength = "";
    public String MAXLength = "";
    public String MINAccountLength = "";
    public String MINLength = "";
    public String MagneticSwipeEntryFlag = "";
    public String ManualEntryFlag = "";
    public String MerchantCategoryCode = "";
    public String MerchantDecision = "";
    public String Message1 = "";
    public String Message2 = "";
    public String NullPin = "";
    public String OnlineAuthorizationResult = "";
    public String PINBypass = "";
    public String PaddingChar = "";
    public String PinAlgorithm = "";
    public String PinMaxLength = "";
    public String PinMinLength = "";
    public String PinpadType = "";
    public String PrintData = "";
    public String RearCameraFlag = "";
    public String ResponseCode = "";
    public String ScannerEntryFlag = "";
    public String SigSavePath = "";
    public String SignatureBox = "";
    public String TLVType = "";
    public String TagList = "";
    public String TargetDevice = "";
    public String TaxLine = "";
    public String Text = "";
    public String Title = "";
    public String TopDown = "";
    public String TotalLine = "";
    public String TrackDataSentinel = "";
    public String TransactionCVMLimit = "";
    public String TransactionDate = "";
    public String TransactionSequenceNumber = "";
    public String TransactionTime = "";
    public int Upload = 0;
    public String VASMode = "";
    public String VASProgram = "";
    public String ZipCodePrompt = "";
    public CustomMACInformation CustomMACInformation = null;
    public ApplePayVAS ApplePayVASData = null;
    public GoogleSmartTap GoogleSmartTapData = null;
    public GoogleSmartTapPushService GoogleSmartTapPushServiceData = null;

    public ManageRequest() {
    }

    /**
     * Manage transaction type (1-based index of the name in POSLinkCommon.m), or -1.
     */
    public int ParseTransType(String transType) {
        int index = POSLinkCommon.parsePaymentTransType(transType, POSLinkCommon.m);
        return index < 0 ? -1 : index + 1;
    }

    /**
     * EDC type (index of the name in POSLinkCommon.g), or -1.
     */
    public int ParseEDCType(String edcType) {
        return POSLinkCommon.parsePaymentTransType(edcType, POSLinkCommon.g);
    }

    /**
     * Payment transaction type (index of the name in POSLinkCommon.l), or -1.
     */
    public int ParseTrans(String trans) {
        return POSLinkCommon.parsePaymentTransType(trans, POSLinkCommon.l);
    }

    public static class CustomMACInformation {
        public String KeySlot = "";
        public String KeyType = "";
        public String Data = "";
        public String WorkMode = "";
    }

    public static class ApplePayVAS {
        public String MerchantID = "";
        public String Url = "";
        public String UrlMode = "";
    }

    public static class GoogleSmartTap {
        public String OseToPpse = "";
        public String GoogleSmartTapCap = "";
        public String CollectID = "";
        public String EndTap = "";
        public String MerchantCategory = "";
        public String MerchantName = "";
        public String Security = "";
        public String ServiceType = "";
        public String TerminalID = "";
        public String StoreLocalID = "";
    }

    public static class GoogleSmartTapPushService {
        public String GoogleSmartTapCap = "";
        public String CollectID = "";
        public String EndTap = "";
        public String Security = "";
        public List<NewService> NewServices = new ArrayList<>();
        public List<ServiceUpdate> ServiceUpdates = new ArrayList<>();
        public List<ServiceUsage> ServiceUsages = new ArrayList<>();

        public static class NewService {
            public String Uri = "";
            public String Title = "";
            public String Type = "";
        }

        public static class ServiceUpdate {
            public String UpdateID = "";
            public String UpdateOperation = "";
            public String UpdatePayload = "";
        }

        public static class ServiceUsage {
            public String Describe = "";
            public String State = "";
            public String Title = "";
            public String UsageID = "";
        }
    }
}
