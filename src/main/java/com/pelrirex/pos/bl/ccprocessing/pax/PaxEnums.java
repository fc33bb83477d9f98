/*
 * Groups the enums for management commands, batch commands, report kinds, card entry modes, tender
 * types and transaction types. Nested enums are static in Java whether or not they are marked so.
 * A trailing comma after the last constant is legal. Each constant's ordinal follows its place in
 * the list, so reordering or inserting constants changes ordinal() and compareTo results.
 */
package com.pelrirex.pos.bl.ccprocessing.pax;

public class PaxEnums {
    public enum ManageTransType{
        INIT,
        GETVAR,
        SETVAR,
        REBOOT,
        INPUTACCOUNT,
    }

    public static enum BatchTransType {
        BATCHCLOSE,
        FORCEBATCHCLOSE,
        BATCHCLEAR,
        PURGEBATCH,
        SAFUPLOAD,
        DELETESAFFILE,
        DELETETRANSACTION,
    }

    public static enum ReportTransType {
        LOCALTOTALREPORT,
        LOCALDETAILREPORT,
        LOCALFAILEDREPORT,
        HOSTREPORT,
        HISTORYREPORT,
        SAFSUMMARYREPORT,
    }

    public static enum EntryMode {
        NONE,
        SWIPE,
        MANUAL_ENTRY,
        CONTACTLESS,
        SCANNER,
        CHIP,
        /**
         * A semicolon may end the constant list even when the enum has no body after it.
         */
        CHIPFAIL;
    }

    public static enum TenderType {
        CREDIT,
        DEBIT,
        CHECK,
        EBT_FOODSTAMP,
        EBT_CASHBENEFIT,
        GIFT,
        LOYALTY,
        CASH,
        /**
         * EBT is its own constant next to EBT_FOODSTAMP and EBT_CASHBENEFIT, so a switch over
         * TenderType sees three EBT-related values.
         */
        EBT,
    }

    public static enum TransType {
        /**
         * With ordinal 0, UNKNOWN is the first constant, and values()[0] returns it.
         */
        UNKNOWN,
        AUTH,
        SALE,
        RETURN,
        VOID,
        POSTAUTH,
        FORCEAUTH,
        ADJUST,
        INQUIRY,
        ACTIVATE,
        DEACTIVATE,
        RELOAD,
        VOID_SALE,
        VOID_RETURN,
        VOID_AUTH,
        VOID_POSTAUTH,
        VOID_FORCEAUTH,
        VOID_WITHDRAWAL,
        REVERSAL,
        WITHDRAWAL,
        ISSUE,
        CASHOUT,
        REPLACE,
        MERGE,
        REPORTLOST,
        REDEEM,
        VERIFY,
        REACTIVATE,
        FORCED_ISSUE,
        FORCED_ADD,
        UNLOAD,
        RENEW,
        GETCONVERTDETAIL,
        CONVERT,
        TOKENIZE,
        INCREMENTALAUTH,
        BALANCEWITHLOCK,
        REDEMPTIONWITHUNLOCK,
        REWARDS,
        REENTER
    }
}
