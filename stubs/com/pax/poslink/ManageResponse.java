// Stand-in for the PAX POSLink SDK class com.pax.poslink.ManageResponse (not in the first commit):
// the answer to a ManageRequest, filled by ManageUnpacker.unpackManage.
package com.pax.poslink;

import com.pax.poslink.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class ManageResponse extends BaseResponse<ManageResponse> {
    public String ResultCode = "";
    public String ResultTxt = "";
    public String SN = "";
    public String ModelName = "";
    public String OSVersion = "";
    public String PrimaryFirmVersion = "";
    public String MacAddress = "";
    public String WifiMac = "";
    public String LinesPerScreen = "";
    public String CharsPerLine = "";
    public String AppName = "";
    public String AppVersion = "";
    public String Touchscreen = "";
    public String HardwareConfigurationBitmap = "";
    public String AppActivated = "";
    public String LicenseExpiry = "";
    public String VarValue = "";
    public String VarValue1 = "";
    public String VarValue2 = "";
    public String VarValue3 = "";
    public String VarValue4 = "";
    public String ButtonNum = "";
    public String LabelSelected = "";
    public String Text = "";
    public String SigFileName = "";
    public String SignStatus = "";
    public String PinBlock = "";
    public String KSN = "";
    public String PinBypassStatus = "";
    public String EntryMode = "";
    public String EncryptionTransmissionBlock = "";
    public String Track1Data = "";
    public String Track2Data = "";
    public String Track3Data = "";
    public String PAN = "";
    public String MaskedPAN = "";
    public String ExpiryDate = "";
    public String ServiceCode = "";
    public String CVVCode = "";
    public String ZipCode = "";
    public String CardHolderName = "";
    public String QRCode = "";
    public String BarcodeType = "";
    public String BarcodeData = "";
    public String ContactlessTransactionPath = "";
    public String AuthorizationResult = "";
    public String SignatureFlag = "";
    public String OnlinePINFlag = "";
    public String EMVData = "";
    public String EncryptedEMVTLVData = "";
    public String EncryptedSensitiveTLVData = "";
    public String TagList = "";
    public String Checksum = "";
    public String PinpadType = "";
    public String LuhnValidationResult = "";
    public List<String> CustomEncryptedData = new ArrayList<>();
    public String ExtData = "";
    public VASResponseInfo VASResponseInfo = new VASResponseInfo();
    public CustomMACInfo CustomMACInfo = new CustomMACInfo();

    public static class CustomMACInfo {
        public String Data = "";
        public String KSN = "";
    }
}
