/*
 * Serves as a stream function, predicate and double mapper, with kind picking the branch in each.
 * apply maps ticket items or payments to an attendance id, a tip, a user id or a non-cash tip.
 * test filters items by gift card or menu type, discounts by non-promotion, and payments by
 * non-cash type. applyAsDouble only unboxes. The same kind number means something different in
 * each method.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.ToDoubleFunction;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;

// Shared stream function / predicate; kind selects which ticket helper is invoked.
public final class SaveTicketDispatcher implements Function, Predicate<Object>, ToDoubleFunction {
    /**
     * The kinds matched are 0, 4, 7, 9 and 11 in apply, 1, 2, 3, 6 and 8 in test, and 5 and 12 in
     * applyAsDouble; no number is matched in two methods.
     */
    public final int kind;
    public SaveTicketDispatcher(int kind) {
        this.kind = kind;
    }
    @Override
    public final Object apply(Object o) {
        // Kinds 4 and 11 both return the payment tip. Any unlisted kind, including those used for
        // test or applyAsDouble, falls through to the item's non-cash tip.
        switch (kind) {
            case 0:
                return FinalizeTicketConfirmCallback.readAttendanceId((TicketItemBaseModel) o);
            case 4:
                return ((TicketPaymentBaseModel) o).getTip();
            // Kinds 7 and 9 both map an item to its user's id.
            case 7:
                return ((TicketItemBaseModel) o).getUserInfo().getId();
            case 9:
                return ((TicketItemBaseModel) o).getUserInfo().getId();
            case 11:
                return ((TicketPaymentBaseModel) o).getTip();
            default:
                return ((TicketItemBaseModel) o).getItemNumbers().getNonCashTip();
        }
    }
    @Override
    public final double applyAsDouble(Object o) {
        // The input is always cast to Double and unboxed, whatever the kind.
        switch (kind) {
            case 5:
                return (Double) o;
            case 12:
                return (Double) o;
            default:
                return (Double) o;
        }
    }
    @Override
    public final boolean test(Object o) {
        switch (kind) {
            case 1:
                return GiftCardNumberKeypadCallback.isGiftCardItem((TicketItemBaseModel) o);
            case 2:
                return FixDiscount.isNotPromotion((DiscountInfoBaseModel) o);
            case 3:
                // Kind 3 keeps every payment whose type is not CASH.
                return !((TicketPaymentBaseModel) o).getPaymentType().equals(PaymentType.CASH);
            case 6:
                // Kind 6 accepts services, service package items and retail items; kind 8 drops
                // retail. For example, a RETAIL item passes kind 6 but fails kind 8.
                return ((TicketItemBaseModel) o).getMenuItemType().equals(MenuItemType.SERVICE)
                        || ((TicketItemBaseModel) o).getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM)
                        || ((TicketItemBaseModel) o).getMenuItemType().equals(MenuItemType.RETAIL);
            case 8:
                return ((TicketItemBaseModel) o).getMenuItemType().equals(MenuItemType.SERVICE)
                        || ((TicketItemBaseModel) o).getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM);
            // Unmatched kinds, such as 0 or the apply kinds, run the same non-cash payment check
            // as kind 3, so o must then be a TicketPaymentBaseModel.
            default:
                return !((TicketPaymentBaseModel) o).getPaymentType().equals(PaymentType.CASH);
        }
    }
}
