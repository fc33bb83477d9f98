/*
 * Lists the kinds of actions an activity log entry can record, each bound to a fixed text value.
 * Jackson writes a constant as that text through value() and reads it back through fromValue(),
 * which looks it up in a map built once from all constants. toString() returns the same text. The
 * @PropertyName on each constant repeats its constructor text.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum ActivityLogAction {

    @PropertyName("ActivateGiftCardBoh")
    ACTIVATE_GIFT_CARD_BOH("ActivateGiftCardBoh"),
    @PropertyName("ActivateGiftCardFoh")
    ACTIVATE_GIFT_CARD_FOH("ActivateGiftCardFoh"),
    @PropertyName("ActivateMemberNew")
    ACTIVATE_MEMBER_NEW("ActivateMemberNew"),
    @PropertyName("ActivateMemberOverwrite")
    ACTIVATE_MEMBER_OVERWRITE("ActivateMemberOverwrite"),
    @PropertyName("AddAttendance")
    ADD_ATTENDANCE("AddAttendance"),
    @PropertyName("AddDiscount")
    ADD_DISCOUNT("AddDiscount"),
    @PropertyName("AddPromotion")
    ADD_PROMOTION("AddPromotion"),
    @PropertyName("AddTax")
    ADD_TAX("AddTax"),
    @PropertyName("AddTips")
    ADD_TIPS("AddTips"),
    @PropertyName("ManualCashDrawer")
    MANUAL_CASH_DRAWER("ManualCashDrawer"),
    @PropertyName("DeleteTrans")
    DELETE_TRANS("DeleteTrans"),
    @PropertyName("AdjustAttendance")
    ADJUST_ATTENDANCE("AdjustAttendance"),
    @PropertyName("FixDeletePayment")
    FIX_DELETE_PAYMENT("FixDeletePayment"),
    @PropertyName("FixRestorePayment")
    FIX_RESTORE_PAYMENT("FixRestorePayment"),
    @PropertyName("FixAddPayment")
    FIX_ADD_PAYMENT("FixAddPayment"),
    @PropertyName("OrderGiftCard")
    ORDER_GIFT_CARD("OrderGiftCard"),
    @PropertyName("FixRestoreTicket")
    FIX_RESTORE_TICKET("FixRestoreTicket"),
    @PropertyName("DeleteData")
    DELETE_DATA("DeleteData"),
    @PropertyName("OpenAnyTicket")
    OPEN_ANY_TICKET("OpenAnyTicket"),
    @PropertyName("Misc")
    MISC("Misc"),
    @PropertyName("ChangePrice")
    CHANGE_PRICE("ChangePrice"),
    @PropertyName("ChangeQty")
    CHANGE_QTY("ChangeQty"),
    @PropertyName("Combine")
    COMBINE("Combine"),
    @PropertyName("ReconcilePayroll")
    RECONCILE_PAYROLL("ReconcilePayroll"),
    @PropertyName("TransferItem")
    TRANSFER_ITEM("TransferItem"),
    @PropertyName("DeletePackage")
    DELETE_PACKAGE("DeletePackage"),
    @PropertyName("UpdatePackage")
    UPDATE_PACKAGE("UpdatePackage"),
    @PropertyName("FixAddDiscount")
    FIX_ADD_DISCOUNT("FixAddDiscount"),
    @PropertyName("FixAChangePrice")
    FIX_A_CHANGE_PRICE("FixAChangePrice"),
    @PropertyName("FixChangeTech")
    FIX_CHANGE_TECH("FixChangeTech"),
    @PropertyName("FixRemovePromotion")
    FIX_REMOVE_PROMOTION("FixRemovePromotion"),
    @PropertyName("FixRemoveDiscount")
    FIX_REMOVE_DISCOUNT("FixRemoveDiscount"),
    @PropertyName("FixVoidItem")
    FIX_VOID_ITEM("FixVoidItem"),
    @PropertyName("FixSaveTicket")
    FIX_SAVE_TICKET("FixSaveTicket"),
    @PropertyName("RequestPromotion")
    REQUEST_PROMOTION("RequestPromotion"),
    @PropertyName("FixAddItem")
    FIX_ADD_ITEM("FixAddItem"),
    @PropertyName("FixAddTips")
    FIX_ADD_TIPS("FixAddTips"),
    @PropertyName("FixRemoveTips")
    FIX_REMOVE_TIPS("FixRemoveTips"),
    @PropertyName("RemoveTax")
    REMOVE_TAX("RemoveTax"),
    @PropertyName("FixSplitTip")
    FIX_SPLIT_TIP("FixSplitTip"),
    @PropertyName("FixRecalcTotal")
    FIX_RECALC_TOTAL("FixRecalcTotal"),
    @PropertyName("OpenClosedTicket")
    OPEN_CLOSED_TICKET("OpenClosedTicket"),
    @PropertyName("VoidItem")
    VOID_ITEM("VoidItem"),
    @PropertyName("ChangeTech")
    CHANGE_TECH("ChangeTech"),
    @PropertyName("RemoveTips")
    REMOVE_TIPS("RemoveTips"),
    @PropertyName("CashPayment")
    CASH_PAYMENT("CashPayment"),
    @PropertyName("VoidTicket")
    VOID_TICKET("VoidTicket"),
    @PropertyName("DeletePayment")
    DELETE_PAYMENT("DeletePayment"),
    @PropertyName("AdjustGiftCard")
    ADJUST_GIFT_CARD("AdjustGiftCard"),
    @PropertyName("AdjustLoyaltyPoints")
    ADJUST_LOYALTY_POINTS("AdjustLoyaltyPoints"),
    @PropertyName("VoidGiftCard")
    VOID_GIFT_CARD("VoidGiftCard"),
    @PropertyName("DeleteGiftCard")
    DELETE_GIFT_CARD("DeleteGiftCard"),
    @PropertyName("RemovePromotion")
    REMOVE_PROMOTION("RemovePromotion"),
    @PropertyName("RemoveDiscount")
    REMOVE_DISCOUNT("RemoveDiscount"),
    @PropertyName("UnlockTicket")
    UNLOCK_TICKET("UnlockTicket"),
    @PropertyName("DeleteAttendance")
    DELETE_ATTENDANCE("DeleteAttendance"),
    @PropertyName("MoveTicket")
    MOVE_TICKET("MoveTicket"),
    @PropertyName("FixActivateGiftCard")
    FIX_ACTIVATE_GIFT_CARD("FixActivateGiftCard"),
    @PropertyName("MoveCashReceived")
    MOVE_CASH_RECEIVED("MoveCashReceived");

    /**
     * Keyed by the exact, case-sensitive text value; filled once in the static block and only read
     * afterwards.
     */
    private static final Map<String, ActivityLogAction> CONSTANTS = new HashMap<String, ActivityLogAction>();

    static {
        // Enum static initializers run after all constants are built, so values() here already
        // holds every constant.
        for (ActivityLogAction c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private ActivityLogAction(String value) {
        this.value = value;
    }

    @JsonCreator
    public static ActivityLogAction fromValue(String value) {
        // Lookup is exact: "DeleteTrans" gives DELETE_TRANS, while "deletetrans", "DELETE_TRANS"
        // or null find nothing and reach the throw below.
        ActivityLogAction constant = CONSTANTS.get(value);
        if (constant == null) {
            // The exception message is the rejected text, so an unknown or mistyped action is
            // reported with its value instead of being mapped to some default constant.
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        return this.value;
    }

    @JsonValue
    public String value() {
        return this.value;
    }

}
