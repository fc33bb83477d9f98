package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.ToDoubleFunction;
import com.pelrirex.pos.model.CommissionBaseModel;
import com.pelrirex.pos.model.DepartmentBaseModel;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;

public final class TicketItemMapper implements Function, ToDoubleFunction<Object>, Predicate<Object> {

    // Selects which case test(), applyAsDouble() and apply() handle.
    public final int switching_field;

    public TicketItemMapper(int i) {
        this.switching_field = i;
    }

    @Override
    public final boolean test(Object item) {
        // Item types vary by case: ticket items for most, DepartmentBaseModel at 8,
        // TicketPaymentBaseModel at 9, CommissionBaseModel at 10, EmployeeBaseModel at 18 and
        // DiscountInfoBaseModel at 21.
        switch (this.switching_field) {
            case 2:
                return com.pelrirex.pos.bl.foh.TicketBl.isSplitTipEligible((TicketItemBaseModel) item);
            case 3:
                return com.pelrirex.pos.bl.foh.TicketBl.isTipSplitItem((TicketItemBaseModel) item);
            case 6:
                return com.pelrirex.pos.bl.foh.TicketBl.isSplitTipItem((TicketItemBaseModel) item);
            case 7:
                return com.pelrirex.pos.bl.foh.TicketBl.isEmployeeSplitItem((TicketItemBaseModel) item);
            case 8:
                return ((DepartmentBaseModel) item).getIsOpenItem();
            case 9:
                return com.pelrirex.pos.bl.foh.TicketItemBl.isLoyaltyPayment((TicketPaymentBaseModel) item);
            case 10:
                return ((CommissionBaseModel) item).getIsActive();
            // Two sets of exclusion checks exist: 13 and 14 call TicketItemBl, while 24 and the
            // default call TotalBl. Selectors 14 and 24, for example, both call
            // isNotPrePaidPackageItem, but in different classes.
            case 13:
                return com.pelrirex.pos.bl.foh.TicketItemBl.isNotServicePackage((TicketItemBaseModel) item);
            case 14:
                return com.pelrirex.pos.bl.foh.TicketItemBl.isNotPrePaidPackageItem((TicketItemBaseModel) item);
            case 15:
                return com.pelrirex.pos.bl.foh.TicketItemBl.isNotGiftCard((TicketItemBaseModel) item);
            case 18:
                return com.pelrirex.pos.bl.foh.TicketItemBl.appliesServiceCharge((EmployeeBaseModel) item);
            case 21:
                return com.pelrirex.pos.bl.foh.TicketPaymentBl.isTaxBeforeDiscount((DiscountInfoBaseModel) item);
            case 24:
                return com.pelrirex.pos.bl.foh.TotalBl.isNotPrePaidPackageItem((TicketItemBaseModel) item);
            default:
                return com.pelrirex.pos.bl.foh.TotalBl.isNotServicePackageItem((TicketItemBaseModel) item);
        }
    }

    @Override
    public final double applyAsDouble(Object item) {
        // Cases 1, 5, 12, 17, 27 and the default take a Double and unwrap it. Cases 19, 22 and 23
        // instead read a model directly, so at those values the stream must hold discounts or
        // payments.
        switch (this.switching_field) {
            case 1:
                return com.pelrirex.pos.bl.foh.TicketBl.unboxTicketAmount((Double) item);
            case 5:
                return com.pelrirex.pos.bl.foh.TicketBl.toDoubleValue((Double) item);
            case 12:
                return com.pelrirex.pos.bl.foh.TicketItemBl.unboxTotal((Double) item);
            case 17:
                return com.pelrirex.pos.bl.foh.TicketItemBl.unboxAmount((Double) item);
            case 19:
                return ((DiscountInfoBaseModel) item).getTotalAmount();
            // Case 22 goes through negatedTotal rather than reading getTotalAmount as case 19
            // does, though both take a DiscountInfoBaseModel.
            case 22:
                return com.pelrirex.pos.bl.foh.TicketPaymentBl.negatedTotal((DiscountInfoBaseModel) item);
            case 23:
                return ((TicketPaymentBaseModel) item).getAmount();
            case 27:
                return com.pelrirex.pos.bl.foh.TotalBl.unwrapItemCount((Double) item);
            default:
                return com.pelrirex.pos.bl.foh.TotalBl.unwrapTipsAndPayment((Double) item);
        }
    }

    @Override
    public final Object apply(Object item) {
        // apply() has cases only for 0, 4, 11, 16, 20 and 26. Any other value, for example 2,
        // returns TicketPaymentBaseModel.getAmount and so needs payments in the stream.
        switch (this.switching_field) {
            case 0:
                return com.pelrirex.pos.bl.foh.TicketBl.getItemGroupKey((TicketItemBaseModel) item);
            case 4:
                return com.pelrirex.pos.bl.foh.TicketBl.getItemTotal((TicketItemBaseModel) item);
            case 11:
                return com.pelrirex.pos.bl.foh.TicketItemBl.getPaymentAmountWithTip((TicketPaymentBaseModel) item);
            case 16:
                return com.pelrirex.pos.bl.foh.TicketItemBl.getPackageAdjustedAmount((TicketItemBaseModel) item);
            case 20:
                return ((TicketPaymentBaseModel) item).getTicketId();
            case 26:
                return com.pelrirex.pos.bl.foh.TotalBl.getItemQty((TicketItemBaseModel) item);
            default:
                return ((TicketPaymentBaseModel) item).getAmount();
        }
    }
}
