/*
 * Supplies filters, object mappers and double extractors over ticket items, item details,
 * discounts and queues, all steered by one selector fixed at construction. No value has its own
 * case in more than one of the three methods, so a value gives a specific behaviour in one method
 * and that method's default elsewhere. Consecutive values line up as steps: 0 filters with
 * isItemCountedInTotal, 1 maps with getCountedItemAmount and 2 unwraps with
 * unwrapCountedItemAmount, and 4, 5 and 6 repeat this for taxable items.
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.ToDoubleFunction;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.ItemDetailBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;

public final class QueueTurnMapper implements Predicate, Function, ToDoubleFunction {

    // Selects which case test(), applyAsDouble() and apply() handle.
    public final int switching_field;

    public QueueTurnMapper(int i) {
        this.switching_field = i;
    }

    @Override
    public final boolean test(Object item) {
        // Cases 0, 3 and 4 take ticket items, 18 to 20 take QueueBaseModel, and 25, 27 and the
        // default take ticket items again. The stream must match the selector's type, or the cast
        // throws ClassCastException.
        switch (this.switching_field) {
            case 0:
                return com.pelrirex.pos.bl.foh.TotalBl.isItemCountedInTotal((TicketItemBaseModel) item);
            case 3:
                return ((TicketItemBaseModel) item).getIsTaxable();
            case 4:
                return com.pelrirex.pos.bl.foh.TotalBl.isTaxableItemCounted((TicketItemBaseModel) item);
            case 18:
                return ((QueueBaseModel) item).getIsAddToQueue();
            case 19:
                return ((QueueBaseModel) item).getIsWorking();
            case 20:
                return com.pelrirex.pos.bl.foh.TurnBl.isQueueAvailable((QueueBaseModel) item);
            case 25:
                return com.pelrirex.pos.bl.foh.TurnBl.isTurnEligibleItem((TicketItemBaseModel) item);
            case 27:
                return com.pelrirex.pos.bl.foh.TurnBl.isTurnCountedItem((TicketItemBaseModel) item);
            default:
                return com.pelrirex.pos.bl.foh.TurnBl.isTurnItem((TicketItemBaseModel) item);
        }
    }

    @Override
    public final double applyAsDouble(Object item) {
        // Cases 2, 6, 8, 10 and 12 take a boxed Double rather than a model, and each sits one
        // above an apply() case (1, 5, 7, 9, 11). For example, 7 reads getTotalAmount and 8
        // unwraps a Double.
        switch (this.switching_field) {
            case 2:
                return com.pelrirex.pos.bl.foh.TotalBl.unwrapCountedItemAmount((Double) item);
            case 6:
                return com.pelrirex.pos.bl.foh.TotalBl.unwrapTaxableItemAmount((Double) item);
            case 8:
                return com.pelrirex.pos.bl.foh.TotalBl.unwrapDiscountAmount((Double) item);
            case 10:
                return com.pelrirex.pos.bl.foh.TotalBl.unwrapDiscountTax((Double) item);
            case 12:
                return com.pelrirex.pos.bl.foh.TotalBl.unwrapDiscountTotalTax((Double) item);
            // From 13 on the item is an ItemDetailBaseModel, and every case except 17 reads
            // getRegularAmount, the same as the default.
            case 13:
                return ((ItemDetailBaseModel) item).getRegularAmount();
            case 14:
                return ((ItemDetailBaseModel) item).getRegularAmount();
            case 16:
                return ((ItemDetailBaseModel) item).getRegularAmount();
            case 17:
                return com.pelrirex.pos.bl.foh.TurnBl.getItemTurnAmount((ItemDetailBaseModel) item);
            case 22:
                return ((ItemDetailBaseModel) item).getRegularAmount();
            default:
                return ((ItemDetailBaseModel) item).getRegularAmount();
        }
    }

    @Override
    public final Object apply(Object item) {
        // Cases 15 and 24 both return getTurnLevelId, and cases 9 and 11 both return getTotalTax,
        // so either value of each pair maps identically.
        switch (this.switching_field) {
            case 1:
                return com.pelrirex.pos.bl.foh.TotalBl.getCountedItemAmount((TicketItemBaseModel) item);
            case 5:
                return com.pelrirex.pos.bl.foh.TotalBl.getTaxableItemAmount((TicketItemBaseModel) item);
            case 7:
                return ((DiscountInfoBaseModel) item).getTotalAmount();
            case 9:
                return ((DiscountInfoBaseModel) item).getTotalTax();
            case 11:
                return ((DiscountInfoBaseModel) item).getTotalTax();
            case 15:
                return ((ItemDetailBaseModel) item).getTurnLevelId();
            case 21:
                return ((QueueBaseModel) item).getGroupName();
            case 24:
                return ((ItemDetailBaseModel) item).getTurnLevelId();
            case 26:
                return ((QueueBaseModel) item).getIsDefaultForAppointment();
            // Every value without an apply() case, for example 0 or 25, reaches this default,
            // which casts to TicketItemBaseModel and returns its ticket id.
            default:
                return ((TicketItemBaseModel) item).getTicketId();
        }
    }
}
