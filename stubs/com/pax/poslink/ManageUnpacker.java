// Stand-in for the PAX POSLink SDK manage-answer unpacker (not in the first commit): reads the answer
// to a manage command into a ManageResponse. Wire fields: 0 command, 1 version, 2 result code,
// 3 result text, then the command's fields (RESPONSE_FIELDS, in order), then additional KEY=value pairs.
package com.pax.poslink;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ManageUnpacker {

    /**
     * The ManageResponse fields each manage answer carries after the result text, by the manage
     * transaction name of the request.
     */
    static final Map<String, List<String>> RESPONSE_FIELDS;

    static {
        Map<String, List<String>> m = new HashMap<>();
        m.put("INIT", Arrays.asList("SN", "ModelName", "OSVersion", "MacAddress", "LinesPerScreen", "CharsPerLine"));
        m.put("GETVAR", Arrays.asList("VarValue", "VarValue1", "VarValue2", "VarValue3", "VarValue4"));
        m.put("SHOWDIALOG", Collections.singletonList("ButtonNum"));
        m.put("GETSIGNATURE", Arrays.asList("SignStatus", "SigFileName"));
        m.put("DOSIGNATURE", Arrays.asList("SignStatus", "SigFileName"));
        m.put("GETPINBLOCK", Arrays.asList("PinBlock", "KSN", "PinpadType"));
        m.put("INPUTACCOUNT", Arrays.asList("EntryMode", "Track1Data", "Track2Data", "Track3Data", "PAN",
                "ExpiryDate", "QRCode", "KSN", "ServiceCode", "CardHolderName"));
        m.put("INPUTTEXT", Collections.singletonList("Text"));
        m.put("CHECKFILE", Collections.singletonList("Checksum"));
        m.put("AUTHORIZECARD", Arrays.asList("AuthorizationResult", "SignatureFlag", "PinBypassStatus", "PinBlock",
                "KSN", "EMVData", "PinpadType"));
        m.put("COMPLETEONLINEEMV", Arrays.asList("AuthorizationResult", "EMVData"));
        m.put("REMOVECARD", Collections.singletonList("PinpadType"));
        m.put("GETEMVTLVDATA", Collections.singletonList("TagList"));
        m.put("INPUTACCOUNTWITHEMV", Arrays.asList("EntryMode", "Track1Data", "Track2Data", "Track3Data", "PAN",
                "MaskedPAN", "BarcodeType", "BarcodeData", "KSN", "EncryptionTransmissionBlock",
                "ContactlessTransactionPath", "AuthorizationResult", "SignatureFlag", "OnlinePINFlag", "EMVData",
                "EncryptedEMVTLVData", "EncryptedSensitiveTLVData", "ExpiryDate", "CardHolderName", "ServiceCode",
                "CVVCode", "ZipCode", "PinpadType", "LuhnValidationResult", "CustomEncryptedData"));
        m.put("SHOWTEXTBOX", Arrays.asList("ButtonNum", "SignStatus", "Text", "SigFileName"));
        m.put("SHOWDIALOGFORM", Collections.singletonList("LabelSelected"));
        RESPONSE_FIELDS = Collections.unmodifiableMap(m);
    }

    /**
     * 0, or -1 when the answer is not a manage answer. A signature sent as SIGNDATA is written to
     * sigSavePath (or appDataFolder) and its file name set as SigFileName.
     */
    public int unpackManage(int retCode, String[] tokens, ManageResponse response, String appDataFolder,
                            String sigSavePath) {
        if (tokens.length < 4 || retCode % 2 != 1 || tokens[0].length() < 3 || tokens[0].charAt(0) != 'A') {
            return -1;
        }
        response.ResultCode = at(tokens, 2);
        response.ResultTxt = at(tokens, 3);

        String name = manageName(tokens[0]);
        List<String> fields = name == null ? null : RESPONSE_FIELDS.get(name);
        int next = 4;
        if (fields != null) {
            for (String fieldName : fields) {
                set(response, fieldName, at(tokens, next++));
            }
        }
        StringBuilder ext = new StringBuilder();
        UnpackUtil.additional(ext, at(tokens, next));
        response.ExtData = ext.toString();

        String wifiMac = POSLinkCommon.readFromExt(response.ExtData, "WifiMac");
        if (!wifiMac.isEmpty()) {
            response.WifiMac = wifiMac;
        }
        response.AppName = POSLinkCommon.readFromExt(response.ExtData, "AppName");
        response.AppVersion = POSLinkCommon.readFromExt(response.ExtData, "AppVersion");
        response.Touchscreen = POSLinkCommon.readFromExt(response.ExtData, "Touchscreen");
        response.HardwareConfigurationBitmap = POSLinkCommon.readFromExt(response.ExtData, "HardwareConfigurationBitmap");
        response.AppActivated = POSLinkCommon.readFromExt(response.ExtData, "AppActivated");
        response.LicenseExpiry = POSLinkCommon.readFromExt(response.ExtData, "LicenseExpiry");
        response.VASResponseInfo.VASCode = POSLinkCommon.readFromExt(response.ExtData, "VASCODE");
        String vasData = POSLinkCommon.readFromExt(response.ExtData, "VASDATA");
        response.VASResponseInfo.VASData = vasData.isEmpty() ? new String[0] : vasData.split(",");
        response.VASResponseInfo.NDEFData = POSLinkCommon.readFromExt(response.ExtData, "NDEFDATA");
        response.CustomMACInfo.Data = POSLinkCommon.readFromExt(response.ExtData, "MACDATA");
        response.CustomMACInfo.KSN = POSLinkCommon.readFromExt(response.ExtData, "MACKSN");

        String signData = POSLinkCommon.readFromExt(response.ExtData, "SignData");
        if (!signData.isEmpty()) {
            String folder = sigSavePath != null && !sigSavePath.isEmpty() ? sigSavePath : appDataFolder;
            File file = new File(folder == null ? "." : folder, "sig_" + System.currentTimeMillis() + ".txt");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(signData.getBytes(StandardCharsets.ISO_8859_1));
                response.SigFileName = file.getAbsolutePath();
            } catch (IOException e) {
                Log.exceptionLog(e);
            }
        }
        return 0;
    }

    /**
     * The manage transaction name of an answer command (the request command + 1).
     */
    static String manageName(String answerCommand) {
        int number;
        try {
            number = Integer.parseInt(answerCommand.substring(1, 3));
        } catch (NumberFormatException e) {
            return null;
        }
        String request = String.format("A%02d", number - 1);
        for (int i = 0; i < POSLinkCommon.MANAGE_COMMANDS.length; i++) {
            if (POSLinkCommon.MANAGE_COMMANDS[i].equals(request)) {
                return POSLinkCommon.m[i];
            }
        }
        return null;
    }

    private static void set(ManageResponse response, String name, String value) {
        try {
            Field field = ManageResponse.class.getField(name);
            if (List.class.isAssignableFrom(field.getType())) {
                field.set(response, value.isEmpty() ? new java.util.ArrayList<String>()
                        : new java.util.ArrayList<>(Arrays.asList(value.split("\u001f"))));
            } else {
                field.set(response, value);
            }
        } catch (ReflectiveOperationException e) {
            Log.exceptionLog(e);
        }
    }

    private static String at(String[] tokens, int index) {
        return index < tokens.length ? tokens[index] : "";
    }
}
