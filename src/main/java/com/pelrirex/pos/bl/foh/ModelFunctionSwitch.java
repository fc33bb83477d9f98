/*
 * One object serves as a predicate, a double-valued function or a plain function over ticket,
 * attendance, payment and discount models. The integer kind picks which accessor or TicketBl
 * helper each call delegates to. All three methods switch on the same kind field, so a kind listed
 * in one switch can fall to the default branch of another. Each branch casts the argument to the
 * model type it expects, so an object of another type throws ClassCastException.
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.ToDoubleFunction;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.util.RetroStream;

import java.util.List;

public final class ModelFunctionSwitch implements Predicate<Object>, ToDoubleFunction<Object>, Function {
    /**
     * Fixed at construction and read by every method. The same number means different things per
     * method: kind 1 gives the item amount in applyAsDouble but falls to the timed-service check
     * in test and to the service end time in apply.
     */
    public final int kind;

    public ModelFunctionSwitch(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object o) {
        // Any kind without a case, such as 0 or 27, returns the item's service end time, just as
        // kind 28 does. Kinds 17 and 20 both return the menu item id.
        switch (this.kind) {
            default: {
                return ((TicketItemBaseModel)o).getServiceEndTime();
            }
            case 28: {
                return ((TicketItemBaseModel)o).getServiceEndTime();
            }
            case 26: {
                return ((TicketItemBaseModel)o).getServiceStartTime();
            }
            case 24: {
                return TicketBl.getItemKey((TicketItemBaseModel)o);
            }
            case 23: {
                return ((AttendanceModel)o).getClockInTimeNum();
            }
            case 20: {
                return ((TicketItemBaseModel)o).getMenuItemId();
            }
            case 17: {
                return ((TicketItemBaseModel)o).getMenuItemId();
            }
            case 13: {
                return TicketBl.getAttendanceKey((AttendanceModel)o);
            }
            // Kind 12 expects a raw List rather than a model and returns it wrapped as a stream by
            // RetroStream.
            case 12: {
                return RetroStream.getStream((List)o);
            }
            case 11: {
                return ((TicketParm)o).getTicketItems();
            }
            case 10: {
                return ((TicketPaymentBaseModel)o).getCardNumber();
            }
        }
    }

    @Override
    public final double applyAsDouble(final Object o) {
        // Only kind 1 has its own branch and yields the item amount. Every other kind, for example
        // 0 or 4, yields the spent amount computed by TicketBl.
        switch (this.kind) {
            default: {
                return TicketBl.getItemSpentAmount((TicketItemBaseModel)o);
            }
            case 1: {
                return TicketBl.getItemAmount((TicketItemBaseModel)o);
            }
        }
    }

    @Override
    public final boolean test(final Object o) {
        // Kinds 1, 4, 10 to 13, 17, 20, 23, 24, anything above 25 and any negative value have no
        // case here, so they test whether the item is a timed service item.
        switch (this.kind) {
            default: {
                return TicketBl.isTimedServiceItem((TicketItemBaseModel)o);
            }
            case 25: {
                return TicketBl.isItemFinishable((TicketItemBaseModel)o);
            }
            case 22: {
                return TicketBl.isCurrentAttendance((AttendanceModel)o);
            }
            case 21: {
                return TicketBl.isOpenAttendance((AttendanceModel)o);
            }
            case 19: {
                // Kinds 16 and 19 both read getIsTrackInventory directly, while kinds 15 and 18 go
                // through TicketBl helpers.
                return ((TicketItemBaseModel)o).getIsTrackInventory();
            }
            case 18: {
                return TicketBl.isInventoryItemToUpdate((TicketItemBaseModel)o);
            }
            case 16: {
                return ((TicketItemBaseModel)o).getIsTrackInventory();
            }
            case 15: {
                return TicketBl.isInventoryItem((TicketItemBaseModel)o);
            }
            case 14: {
                return TicketBl.isUnreconciledItem((TicketItemBaseModel)o);
            }
            case 9: {
                return TicketBl.isGiftCardPayment((TicketPaymentBaseModel)o);
            }
            case 8: {
                return TicketBl.isSpentGiftCardPayment((TicketPaymentBaseModel)o);
            }
            case 7: {
                // Kinds 5 to 7 are the only branches here that read flags from a discount model
                // rather than a ticket item or payment.
                return ((DiscountBaseModel)o).getIsForItemAuto();
            }
            case 6: {
                return ((DiscountBaseModel)o).getIsForItem();
            }
            case 5: {
                return ((DiscountBaseModel)o).getIsActive();
            }
            case 3: {
                return TicketBl.isSpentItem((TicketItemBaseModel)o);
            }
            case 2: {
                return TicketBl.isLoyaltyItem((TicketItemBaseModel)o);
            }
            case 0: {
                return TicketBl.isGiftCardItem((TicketItemBaseModel)o);
            }
        }
    }
}
