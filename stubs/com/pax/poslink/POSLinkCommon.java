// Stand-in for the PAX POSLink SDK class com.pax.poslink.POSLinkCommon (not in the first commit):
// the name and code tables, the ExtData reader and the LRC used by the bundled packers and
// transports. The tables follow the POSLink request names the callers pass (PaxEnums and the
// fullIntegration/formManage classes) and the command codes of the POSLink protocol.
package com.pax.poslink;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class POSLinkCommon {

    /**
     * Tender (EDC) type names of a payment, indexed by PaymentRequest.TenderType. The index is
     * also the EDC code sent on the wire.
     */
    public static final String[] f = {"ALL", "CREDIT", "DEBIT", "CHECK", "EBT_FOODSTAMP", "EBT_CASHBENEFIT",
            "GIFT", "LOYALTY", "CASH", "EBT", "UNKNOWN"};

    /**
     * EDC type names of manage, batch and report requests (the first nine tender names).
     */
    public static final String[] g = {"ALL", "CREDIT", "DEBIT", "CHECK", "EBT_FOODSTAMP", "EBT_CASHBENEFIT",
            "GIFT", "LOYALTY", "CASH"};

    public static final String[] edcTypeNames = g;

    /**
     * Wire codes of the EDC types in g.
     */
    public static final String[] EDC_TYPES = {"00", "01", "02", "03", "04", "05", "06", "07", "08"};

    /**
     * Payment transaction type names, indexed by PaymentRequest.TransType (51 slots).
     */
    public static final String[] l = {"UNKNOWN", "AUTH", "SALE", "RETURN", "VOID", "POSTAUTH", "FORCEAUTH",
            "ADJUST", "INQUIRY", "ACTIVATE", "DEACTIVATE", "RELOAD", "VOID_SALE", "VOID_RETURN", "VOID_AUTH",
            "VOID_POSTAUTH", "VOID_FORCEAUTH", "VOID_WITHDRAWAL", "REVERSAL", "WITHDRAWAL", "ISSUE", "CASHOUT",
            "REPLACE", "MERGE", "REPORTLOST", "REDEEM", "VERIFY", "REACTIVATE", "FORCED_ISSUE", "FORCED_ADD",
            "UNLOAD", "RENEW", "GETCONVERTDETAIL", "CONVERT", "TOKENIZE", "INCREMENTALAUTH", "BALANCEWITHLOCK",
            "REDEMPTIONWITHUNLOCK", "REWARDS", "REENTER", "", "", "", "", "", "", "", "", "", "", ""};

    public static final String[] paymentTypeNames = l;

    /**
     * Wire codes of the payment transaction types in l ("" where a slot has no type).
     */
    private static final String[] PAY_TYPE_CODES = {"00", "03", "01", "02", "16", "04", "05",
            "06", "23", "08", "12", "10", "17", "18", "19",
            "20", "21", "22", "99", "07", "09", "11",
            "13", "14", "15", "01", "24", "25", "26", "27",
            "28", "29", "30", "31", "32", "33", "34",
            "35", "36", "37", "", "", "", "", "", "", "", "", "", "", ""};

    /**
     * Manage transaction type names; ManageRequest.TransType is the index + 1.
     */
    public static final String[] m = {"INIT", "GETVAR", "SETVAR", "SHOWDIALOG", "GETSIGNATURE", "SHOWMESSAGE",
            "CLEARMESSAGE", "RESET", "UPDATERESOURCE", "DOSIGNATURE", "DELETEIMAGE", "SHOWTHANKYOU", "REBOOT",
            "GETPINBLOCK", "INPUTACCOUNT", "RESETMSR", "REPORTSTATUS", "INPUTTEXT", "CHECKFILE", "AUTHORIZECARD",
            "COMPLETEONLINEEMV", "REMOVECARD", "GETEMVTLVDATA", "SETEMVTLVDATA", "INPUTACCOUNTWITHEMV",
            "COMPLETECONTACTLESSEMV", "SETSAFPARAMETERS", "SHOWTEXTBOX", "SHOWITEM", "SHOWDIALOGFORM", "PRINTER",
            "VASSETMERCHANTPARAMETERS", "VASPUSHDATA", "CARDINSERTDETECTION", "TOKENADMINISTRATIVE",
            "GETSAFPARAMETERS", "SETTIPTYPE", "GETTIPTYPE", "TRANSFERFILE", "SETVARLIST", "GETVARLIST",
            "CAMERASCAN", "INPUTACCOUNTMULTIPLE", "GETPROTOCOL", "UPLOADLOG"};

    /**
     * Wire command codes of the manage transaction types in m.
     */
    public static final String[] MANAGE_COMMANDS = {"A00", "A02", "A04", "A06", "A08", "A10",
            "A12", "A16", "A18", "A20", "A22", "A24", "A26",
            "A28", "A30", "A32", "A34", "A36", "A38", "A40",
            "A42", "A44", "A46", "A48", "A50",
            "A52", "A54", "A56", "A58", "A60", "A62",
            "A64", "A66", "A68", "A70",
            "A72", "A74", "A76", "A78", "A80", "A82",
            "A84", "A86", "A88", "A90"};

    /**
     * Batch transaction type names; BatchRequest.TransType is the index + 1.
     */
    public static final String[] n = {"BATCHCLOSE", "FORCEBATCHCLOSE", "BATCHCLEAR", "PURGEBATCH", "SAFUPLOAD",
            "DELETESAFFILE", "DELETETRANSACTION"};

    /**
     * Wire command codes of the batch transaction types in n.
     */
    public static final String[] BATCH_COMMANDS = {"B00", "B02", "B04", "B06", "B08", "B10", "B14"};

    /**
     * Report transaction type names; ReportRequest.TransType is the index + 1.
     */
    public static final String[] o = {"LOCALTOTALREPORT", "LOCALDETAILREPORT", "LOCALFAILEDREPORT", "HOSTREPORT",
            "HISTORYREPORT", "SAFSUMMARYREPORT", "HOSTDETAILREPORT"};

    public static final String[] reportTransTypeNames = o;

    /**
     * Report type number (as text) and its wire command code.
     */
    public static final String[][] REPORT_TRANS_TYPES = {{"1", "R00"}, {"2", "R02"}, {"3", "R04"}, {"4", "R06"},
            {"5", "R08"}, {"6", "R10"}, {"7", "R12"}};

    /**
     * Card type names; a card type number is the index + 1.
     */
    public static final String[] j = {"VISA", "MASTERCARD", "AMEX", "DISCOVER", "DINERCLUB", "ENROUTE", "JCB",
            "REVOLUTIONCARD", "VISAFLEET", "MASTERCARDFLEET", "FLEETONE", "FLEETWIDE", "FUELMAN", "GASCARD",
            "VOYAGER", "WRIGHTEXPRESS", "INTERAC", "CUP", "MAESTRO", "SINCLAIR", "OTHER"};

    /**
     * Tender type number (as text) and the payment command it is sent with ("" = not payable).
     */
    public static final String[][] tenderTypeTable = {{"0", ""}, {"1", "T00"}, {"2", "T02"}, {"3", "T12"},
            {"4", "T04"}, {"5", "T04"}, {"6", "T06"}, {"7", "T08"}, {"8", "T10"}, {"9", "T04"}, {"10", ""}};

    /**
     * Text of the negative codes returned by the packers.
     */
    public static final Map<Integer, String> p;

    static {
        Map<Integer, String> map = new HashMap<>();
        map.put(-1, "PACK ERROR");
        map.put(-996, "READ ERROR");
        map.put(-998, "REQUEST IS NULL");
        map.put(-999, "EDC TYPE ERROR");
        map.put(-1000, "TRANS TYPE NOT SET");
        map.put(-1001, "TENDER TYPE NOT SET");
        map.put(-1002, "REQUEST NOT SET");
        map.put(-1003, "TENDER TYPE ERROR");
        map.put(-1004, "TRANS TYPE ERROR");
        map.put(-1005, "FIELD VALUE ERROR");
        p = Collections.unmodifiableMap(map);
    }

    /**
     * Wire code of a payment transaction type, or "" when the type is out of range.
     */
    public static String getPayType(int transType) {
        if (transType < 0 || transType >= PAY_TYPE_CODES.length) {
            return "";
        }
        return PAY_TYPE_CODES[transType];
    }

    /**
     * Index of a payment transaction type name (the codes of the request's Parse methods).
     */
    public static int parsePaymentTransType(String name, String[] names) {
        if (name == null) {
            return -1;
        }
        String wanted = name.trim();
        if (wanted.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < names.length; i++) {
            if (wanted.equals(names[i].trim())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Card type number of a card type name, or -1.
     */
    public static int parseCardType(String name) {
        if (name == null) {
            return -1;
        }
        String wanted = name.trim();
        for (int i = 0; i < j.length; i++) {
            if (wanted.equals(j[i])) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * Two-digit wire code of a card type number, or "" when unset.
     */
    public static String getCardType(int cardType) {
        if (cardType < 1 || cardType > j.length) {
            return "";
        }
        return String.format("%02d", cardType);
    }

    /**
     * Card type name of a two-digit wire code, or "" for an unknown code.
     */
    public static String cardTypeName(String code) {
        int index;
        try {
            index = Integer.parseInt(code.trim());
        } catch (Exception e) {
            return "";
        }
        if (index < 1 || index > j.length) {
            return "";
        }
        return j[index - 1];
    }

    /**
     * Wire command of a manage transaction type (1-based), or "".
     */
    public static String getManageCommand(int transType) {
        if (transType < 1 || transType > MANAGE_COMMANDS.length) {
            return "";
        }
        return MANAGE_COMMANDS[transType - 1];
    }

    /**
     * Wire command of a batch transaction type (1-based), or "".
     */
    public static String getBatchCommand(int transType) {
        if (transType < 1 || transType > BATCH_COMMANDS.length) {
            return "";
        }
        return BATCH_COMMANDS[transType - 1];
    }

    /**
     * Reads the value of &lt;tag&gt;value&lt;/tag&gt; from an ExtData string; "" when absent.
     */
    public static String readFromExt(String ext, String tag) {
        if (ext == null || tag == null || tag.isEmpty()) {
            return "";
        }
        String open = "<" + tag + ">";
        String close = "</" + tag + ">";
        int start = ext.indexOf(open);
        if (start < 0) {
            return "";
        }
        start += open.length();
        int end = ext.indexOf(close, start);
        if (end < 0) {
            return "";
        }
        return ext.substring(start, end);
    }

    /**
     * Longitudinal redundancy check: the XOR of every char of data (ETX included, STX excluded).
     */
    public static char lrc(String data) {
        char lrc = 0;
        for (int i = 0; i < data.length(); i++) {
            lrc ^= data.charAt(i);
        }
        return (char) (lrc & 0xFF);
    }

    /**
     * Checks the last byte of an STX ... ETX LRC frame against the XOR of the bytes between STX and
     * LRC.
     */
    public static boolean checkLrc(List<Byte> frame) {
        if (frame == null || frame.size() < 3) {
            return false;
        }
        int start = frame.get(0) == 2 ? 1 : 0;
        int lrc = 0;
        for (int i = start; i < frame.size() - 1; i++) {
            lrc ^= frame.get(i) & 0xFF;
        }
        return (byte) lrc == frame.get(frame.size() - 1);
    }
}
