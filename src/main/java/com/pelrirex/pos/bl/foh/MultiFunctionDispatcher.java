package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.ToDoubleFunction;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.LoyaltyLogModel;
import com.pelrirex.pos.model.LoyaltyProgramBaseModel;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.QueueTicketInfoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.util.RetroStream;

import java.util.List;
import java.util.Map;

/**
 * Function is implemented raw, so apply takes and returns Object and callers get untyped results
 * they must cast.
 */
public final class MultiFunctionDispatcher implements ToDoubleFunction<Object>, Function, Predicate<Object> {
    public final int caseIndex;

    public MultiFunctionDispatcher(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    //ToDoubleFunction
    @Override
    public double applyAsDouble(Object __) {
        switch (caseIndex) {
            case 0:
                return ThermalPrintBl.toDouble((Double) __);
            case 10:
                return ThermalPrintBl.toDoubleAmount((Double) __);
            case 12:
                return ThermalPrintBl.toDoubleTotal((Double) __);
            default:
                return ((QueueTicketInfoBaseModel) __).getServiceCount();
        }
    }

    //Function
    @Override
    public Object apply(Object __) {
        switch (caseIndex) {
            case 1:
                return ((TicketItemBaseModel) __).getMenuItemType();
            case 2:
                return ThermalPrintBl.getPaymentKey((TicketPaymentBaseModel) __);
            case 3:
                // The entry's key type is erased, so it is not checked here; a key of another type
                // passes through unchanged to the caller.
                @SuppressWarnings("unchecked")
                Map.Entry<String, ?> entry1 = (Map.Entry<String, ?>) __;
                return entry1.getKey();
            case 4:
                @SuppressWarnings("unchecked")
                Map.Entry<Integer, ?> entry2 = (Map.Entry<Integer, ?>) __;
                return entry2.getKey();
            case 5:
                return ((TicketPaymentBaseModel) __).getPaymentType();
            case 6:
                @SuppressWarnings("unchecked")
                Map.Entry<PaymentType, ?> entry3 = (Map.Entry<PaymentType, ?>) __;
                return entry3.getKey();
            case 7:
                return ((TicketPaymentBaseModel) __).getPaymentName();
            case 8:
                @SuppressWarnings("unchecked")
                Map.Entry<String, ?> entry4 = (Map.Entry<String, ?>) __;
                return entry4.getKey();
            case 9:
                // Indices 9 and 11 return the same total amount, so either gives the same result.
                return ((DiscountInfoBaseModel) __).getTotalAmount();
            case 11:
                return ((DiscountInfoBaseModel) __).getTotalAmount();
            case 13:
                return ThermalPrintBl.getItemKey((TicketItemBaseModel) __);
            case 14:
                @SuppressWarnings("unchecked")
                Map.Entry<String, ?> entry5 = (Map.Entry<String, ?>) __;
                return entry5.getKey();
            case 22:
                return ((TicketItemBaseModel) __).getItemDiscounts();
            case 23:
                // Maps a List element to a stream over its contents through RetroStream.
                return RetroStream.getStream((List<?>) __);
            default:
                return TicketBl.getTicketItemName((TicketItemBaseModel) __);
        }
    }

    //Predicate
    @Override
    public boolean test(Object __) {
        // Indices 21 and 24 both return the promotion flag; an unlisted index such as 20 or 26
        // treats the argument as a LoyaltyLogModel.
        switch (caseIndex) {
            case 15:
                return ThermalPrintBl.isPrintableItem((TicketItemBaseModel) __);
            case 16:
                return ThermalPrintBl.isShownItem((TicketItemBaseModel) __);
            case 17:
                return ThermalPrintBl.isCountedItem((TicketItemBaseModel) __);
            case 18:
                return ThermalPrintBl.isPrintableService((AppointmentServiceModel) __);
            case 19:
                return ThermalPrintBl.isShownService((AppointmentServiceModel) __);
            case 21:
                return ((DiscountInfoBaseModel) __).getIsPromotion();
            case 24:
                return ((DiscountInfoBaseModel) __).getIsPromotion();
            case 25:
                return TicketBl.isLoyaltyPayment((TicketPaymentBaseModel) __);
            case 27:
                return TicketBl.matchesPayment((TicketPaymentBaseModel) __);
            case 28:
                return ((LoyaltyProgramBaseModel) __).getIsActive();
            default:
                return TicketBl.isLoyaltyLogEntry((LoyaltyLogModel) __);
        }
    }
}
