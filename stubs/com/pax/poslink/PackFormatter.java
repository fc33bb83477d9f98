// Stand-in for the PAX POSLink SDK class com.pax.poslink.PackFormatter (not in the first commit):
// packs a ManageRequest into the POSLink frame STX cmd FS version FS field FS ... ETX LRC, and
// builds the packets of a file transfer (UPDATERESOURCE, command A18) for the bundled transports.
// The field order of each command is the order its callers fill the request in.
package com.pax.poslink;

import com.pax.poslink.internal.ProtocolInfo;
import com.pax.poslink.internal.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PackFormatter {
    static final String VERSION = "1.61";
    static final char STX = '\u0002';
    static final char ETX = '\u0003';
    static final char FS = '\u001c';
    static final char US = '\u001f';

    /**
     * Block size of a file transfer packet (bytes of the file per A18 packet).
     */
    static final int FILE_BLOCK_SIZE = 3000;

    /**
     * The ManageRequest fields each manage command carries, in wire order. ExtData always follows.
     */
    static final Map<String, List<String>> MANAGE_FIELDS;

    static {
        Map<String, List<String>> m = new HashMap<>();
        m.put("INIT", fields());
        m.put("GETVAR", fields("EDCType", "VarName", "VarName1", "VarName2", "VarName3", "VarName4"));
        m.put("SETVAR", fields("EDCType", "VarName", "VarValue", "VarName1", "VarValue1", "VarName2", "VarValue2",
                "VarName3", "VarValue3", "VarName4", "VarValue4"));
        m.put("SHOWDIALOG", fields("Title", "Button1", "Button2", "Button3", "Button4", "TimeOut", "ContinuousScreen"));
        m.put("GETSIGNATURE", fields());
        m.put("SHOWMESSAGE", fields("DisplayMessage", "Title", "DisplayMessage2", "TopDown", "TaxLine", "TotalLine",
                "ImageName", "ImageDescription"));
        m.put("CLEARMESSAGE", fields());
        m.put("RESET", fields());
        m.put("DOSIGNATURE", fields("Upload", "HRefNum", "EDCType", "TimeOut"));
        m.put("DELETEIMAGE", fields("ImageName"));
        m.put("SHOWTHANKYOU", fields("Title", "DisplayMessage"));
        m.put("REBOOT", fields());
        m.put("GETPINBLOCK", fields("AccountNumber", "EncryptionType", "KeySlot", "PinMinLength", "PinMaxLength",
                "NullPin", "PinAlgorithm", "TimeOut", "EDCType", "Trans", "Title", "PinpadType", "KSNFlag",
                "ContinuousScreen"));
        m.put("INPUTACCOUNT", fields("EDCType", "Trans", "MagneticSwipeEntryFlag", "ManualEntryFlag",
                "ContactlessEntryFlag", "ScannerEntryFlag", "ExpiryDatePrompt", "KeySlot", "MINAccountLength",
                "MAXAccountLength", "TimeOut", "EncryptionFlag", "ContinuousScreen"));
        m.put("RESETMSR", fields());
        m.put("REPORTSTATUS", fields());
        m.put("INPUTTEXT", fields("Title", "InputType", "MINLength", "MAXLength", "DefaultValue", "TimeOut",
                "ContinuousScreen"));
        m.put("CHECKFILE", fields("FileName"));
        m.put("AUTHORIZECARD", fields("Amount", "CashBackAmt", "MerchantDecision", "EncryptionType", "KeySlot",
                "PinMinLength", "PinMaxLength", "PINBypass", "PinAlgorithm", "TimeOut",
                "EmvKernelConfigurationSelection", "TransactionDate", "TransactionTime", "CurrencyCode",
                "CurrencyExponent", "MerchantCategoryCode", "TransactionSequenceNumber", "TagList",
                "ContinuousScreen", "PinpadType", "KSNFlag"));
        m.put("COMPLETEONLINEEMV", fields("OnlineAuthorizationResult", "ResponseCode", "AuthorizationCode",
                "IssuerAuthenticationData", "IssuerScript1", "IssuerScript2", "TagList", "ContinuousScreen", "TimeOut"));
        m.put("REMOVECARD", fields("Message1", "Message2", "TimeOut", "PinpadType", "ContinuousScreen"));
        m.put("GETEMVTLVDATA", fields("TLVType", "TagList"));
        m.put("SETEMVTLVDATA", fields("TLVType", "EMVData"));
        m.put("INPUTACCOUNTWITHEMV", fields("EDCType", "Trans", "Amount", "CashBackAmt", "MagneticSwipeEntryFlag",
                "ManualEntryFlag", "ContactlessEntryFlag", "ContactEMVEntryFlag", "FallbackSwipeEntryFlag",
                "ScannerEntryFlag", "FrontCameraFlag", "RearCameraFlag", "ExpiryDatePrompt", "CVVPrompt",
                "ZipCodePrompt", "EncryptionFlag", "KeySlot", "PaddingChar", "TrackDataSentinel", "MINAccountLength",
                "MAXAccountLength", "TimeOut", "ContinuousScreen", "FallbackInsertEntryFlag",
                "EmvKernelConfigurationSelection", "TransactionDate", "TransactionTime", "CurrencyCode",
                "CurrencyExponent", "MerchantCategoryCode", "TransactionSequenceNumber", "TransactionCVMLimit",
                "TagList", "KSNFlag", "CustomData", "FallbackToManualEntryFlag", "CustomMACInformation"));
        m.put("SHOWTEXTBOX", fields("Title", "Text", "Button1", "ButtonColor1", "Button2", "ButtonColor2", "Button3",
                "ButtonColor3", "TimeOut", "ButtonKey1", "ButtonKey2", "ButtonKey3", "EnableHardKey", "HardKeyList",
                "SignatureBox", "ContinuousScreen", "BarcodeType", "BarcodeData", "InputTextTitle", "InputText",
                "InputType", "MINLength", "MAXLength"));
        m.put("SHOWITEM", fields("Title", "TopDown", "TaxLine", "TotalLine", "ItemData"));
        m.put("SHOWDIALOGFORM", fields("Title", "Label1", "Label1Property", "Label2", "Label2Property", "Label3",
                "Label3Property", "Label4", "Label4Property", "ButtonType", "TimeOut", "ContinuousScreen"));
        m.put("PRINTER", fields("PrintData"));
        m.put("VASSETMERCHANTPARAMETERS", fields("VASProgram", "VASMode", "ApplePayVASData", "GoogleSmartTapData"));
        m.put("VASPUSHDATA", fields("VASMode", "GoogleSmartTapPushServiceData"));
        MANAGE_FIELDS = Collections.unmodifiableMap(m);
    }

    private static List<String> fields(String... names) {
        return Collections.unmodifiableList(Arrays.asList(names));
    }

    /**
     * Packs the request into requestList (one framed request, or one "A18,..." entry per file
     * block for UPDATERESOURCE); 0 or a negative POSLinkCommon.p code.
     */
    public static int packManage(ManageRequest request, ArrayList<String> requestList) {
        if (request == null) {
            return -998;
        }
        if (request.TransType < 1) {
            return -1000;
        }
        String name = POSLinkCommon.m[Math.min(request.TransType, POSLinkCommon.m.length) - 1];
        String command = POSLinkCommon.getManageCommand(request.TransType);
        if (command.isEmpty() || request.TransType > POSLinkCommon.m.length) {
            return -1004;
        }
        if ("UPDATERESOURCE".equals(name)) {
            return packFileTransfer(request, requestList);
        }
        List<String> names = MANAGE_FIELDS.get(name);
        StringBuilder body = new StringBuilder(command).append(FS).append(VERSION);
        if (names != null) {
            for (String field : names) {
                body.append(FS).append(fieldValue(request, field));
            }
        }
        body.append(FS).append(extData(request.ExtData));
        requestList.add(frame(body.toString()));
        return 0;
    }

    /**
     * The "PJ" protocol sends manage requests the same way; only file transfers differ, and those
     * are built by the transport from the "A18,..." entries.
     */
    public static int packManage(ManageRequest request, ArrayList<String> requestList, ProtocolInfo protocolInfo) {
        return packManage(request, requestList);
    }

    private static int packFileTransfer(ManageRequest request, ArrayList<String> requestList) {
        File file = new File(StringUtil.isEmpty(request.ImagePath) ? "" : request.ImagePath);
        if (!file.isFile()) {
            return -996;
        }
        long blocks = Math.max(1, (file.length() + FILE_BLOCK_SIZE - 1) / FILE_BLOCK_SIZE);
        for (long i = 0; i < blocks; i++) {
            requestList.add("A18," + file.getAbsolutePath() + "," + request.FileType + "," + request.TargetDevice + ","
                    + FILE_BLOCK_SIZE);
        }
        return 0;
    }

    static String fieldValue(ManageRequest request, String name) {
        if ("EDCType".equals(name)) {
            return request.EDCType >= 0 && request.EDCType < POSLinkCommon.EDC_TYPES.length
                    ? POSLinkCommon.EDC_TYPES[request.EDCType] : "";
        }
        if ("Trans".equals(name)) {
            return POSLinkCommon.getPayType(request.Trans);
        }
        try {
            Field field = ManageRequest.class.getField(name);
            Object value = field.get(request);
            if (value == null) {
                return "";
            }
            if (value instanceof String) {
                return (String) value;
            }
            if (value instanceof Number) {
                return String.valueOf(value);
            }
            if (value instanceof List) {
                StringBuilder sb = new StringBuilder();
                for (Object item : (List<?>) value) {
                    if (sb.length() > 0) {
                        sb.append(US);
                    }
                    sb.append(item);
                }
                return sb.toString();
            }
            return subFields(value);
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }

    /**
     * A nested group (VAS data, MAC information) as its String fields joined by US; lists are
     * joined by '|'.
     */
    private static String subFields(Object group) throws IllegalAccessException {
        StringBuilder sb = new StringBuilder();
        Field[] fields = group.getClass().getFields();
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) {
                sb.append(US);
            }
            Object value = fields[i].get(group);
            if (value instanceof List) {
                List<?> list = (List<?>) value;
                for (int j = 0; j < list.size(); j++) {
                    if (j > 0) {
                        sb.append('|');
                    }
                    StringBuilder item = new StringBuilder();
                    Field[] itemFields = list.get(j).getClass().getFields();
                    for (int k = 0; k < itemFields.length; k++) {
                        if (k > 0) {
                            item.append(',');
                        }
                        Object itemValue = itemFields[k].get(list.get(j));
                        item.append(itemValue == null ? "" : itemValue);
                    }
                    sb.append(item);
                }
            } else if (value != null) {
                sb.append(value);
            }
        }
        return sb.toString();
    }

    /**
     * ExtData given as &lt;Tag&gt;value&lt;/Tag&gt; pairs goes out as TAG=value US pairs.
     */
    static String extData(String ext) {
        if (StringUtil.isEmpty(ext)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int pos = 0;
        while (true) {
            int open = ext.indexOf('<', pos);
            if (open < 0) {
                break;
            }
            int close = ext.indexOf('>', open);
            if (close < 0) {
                break;
            }
            String tag = ext.substring(open + 1, close);
            String end = "</" + tag + ">";
            int endPos = ext.indexOf(end, close);
            if (endPos < 0) {
                break;
            }
            String value = ext.substring(close + 1, endPos);
            if (!value.isEmpty()) {
                if (sb.length() > 0) {
                    sb.append(US);
                }
                sb.append(tag.toUpperCase()).append('=').append(value);
            }
            pos = endPos + end.length();
        }
        return sb.toString();
    }

    /**
     * STX body ETX LRC.
     */
    static String frame(String body) {
        String withEtx = body + ETX;
        return STX + withEtx + POSLinkCommon.lrc(withEtx);
    }

    // ---- file transfer (A18) ----

    /**
     * The next block of up to size bytes of the file, Base64 encoded ("" at the end of the file).
     */
    public static String readBlock(InputStream in, int size) throws IOException {
        if (size <= 0) {
            size = FILE_BLOCK_SIZE;
        }
        byte[] data = new byte[size];
        int read = 0;
        while (read < size) {
            int n = in.read(data, read, size - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        return BASE64Encoder.encode(data, 0, read);
    }

    public static String readPack(InputStream in, int size) throws IOException {
        return readBlock(in, size);
    }

    public static String readChunk(InputStream in, int size) throws IOException {
        return readBlock(in, size);
    }

    /**
     * One classic A18 packet: STX A18 FS version FS offset FS data FS flag FS serviceCode FS
     * targetDevice ETX LRC, where flag "1" means more packets follow and "0" the last one.
     */
    public static String packRequest(int index, String data, String flag, String serviceCode, String targetDevice) {
        int offset = index * FILE_BLOCK_SIZE;
        String device = StringUtil.isEmpty(targetDevice) ? "0" : targetDevice;
        return frame("A18" + FS + VERSION + FS + offset + FS + data + FS + flag + FS + serviceCode + FS + device);
    }

    public static String buildRecordRequest(int index, String data, String flag, String serviceCode, String targetDevice) {
        return packRequest(index, data, flag, serviceCode, targetDevice);
    }

    public static String buildPacket(int index, String data, String flag, String serviceCode, String targetDevice) {
        return packRequest(index, data, flag, serviceCode, targetDevice);
    }

    /**
     * The JSON UploadResourceFile command of the "PJ" protocol.
     */
    public static String packPjRequest(String serviceCode, String offset, String flag, String data, String targetDevice) {
        return com.pax.poslink.aidl.ProcessAIDL.packUpdateResourceJson(serviceCode, offset, flag, data, targetDevice);
    }

    public static String buildPackRecord(String serviceCode, String offset, String flag, String data, String targetDevice) {
        return packPjRequest(serviceCode, offset, flag, data, targetDevice);
    }

    public static String buildPjCommand(String serviceCode, String offset, String flag, String data, String targetDevice) {
        return packPjRequest(serviceCode, offset, flag, data, targetDevice);
    }

    /**
     * A "PJ" frame: "PJ", the 3-digit header length (015), the 6-digit payload length, the 3-digit
     * packet index, the 1-digit more-packets flag, then the payload; on a cable link it is wrapped
     * as STX frame LRC.
     */
    public static String buildPjPack(String payload, int index, String flag, boolean cable) {
        String more = "1".equals(flag) ? "1" : "0";
        String pj = "PJ" + "015" + String.format("%06d", payload.length()) + String.format("%03d", index % 1000)
                + more + payload;
        if (!cable) {
            return pj;
        }
        return STX + pj + POSLinkCommon.lrc(pj);
    }

    public static String packPjPacket(String payload, int index, String flag, boolean cable) {
        return buildPjPack(payload, index, flag, cable);
    }
}
