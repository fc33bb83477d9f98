package com.pelrirex.pos.ui.promotiontemplate;

import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.ToDoubleFunction;
import com.pelrirex.pos.model.PaxCommType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.dto.PromotionTemplateCategoryDto;
import com.pelrirex.pos.model.dto.PromotionTemplateDto;
import com.pelrirex.pos.model.dto.TicketManagerDto;
import com.pelrirex.pos.ui.promotiontemplate.adapter.PromotionCategoryAdapter;
import com.pelrirex.pos.ui.promotiontemplate.adapter.SelectPromotionAdapter;
import com.pelrirex.pos.ui.searchcustomer.SearchCustomerPresenter;
import com.pelrirex.pos.ui.ticketmanager.TicketManagerFragment;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.serviceproduct.adapter.ServiceProductEmployeeAdapter;

public final class LambdaDispatcher implements Consumer<Object>, Predicate<Object>, ToDoubleFunction<Object> {
    /**
     * Set once in the constructor and never changed, so every call on one instance takes the same
     * branch.
     */
    public final int id;

    public LambdaDispatcher(int i) {
        this.id = i;
    }

    @Override
    public final void accept(Object obj) {
        // Ids 0 and 23 clear the selection flag, 0 by way of
        // PromotionTemplatePresenter.clearSelection. Ids 2, 4 and the default forward to static
        // helpers on the adapters.
        switch (this.id) {
            case 0:
                PromotionTemplatePresenter.clearSelection((PromotionTemplateDto) obj);
                return;
            case 2:
                PromotionCategoryAdapter.deselect((PromotionTemplateCategoryDto) obj);
                return;
            case 4:
                SelectPromotionAdapter.deselect((PromotionTemplateDto) obj);
                return;
            case 23:
                ((TicketPaymentBaseModel) obj).setIsSelected(false);
                return;
            // Any id other than 0, 2, 4 or 23 lands here, so the argument must then be a
            // TicketItemBaseModel.
            default:
                ServiceProductEmployeeAdapter.MyViewHolder.deselectItem((TicketItemBaseModel) obj);
                return;
        }
    }

    @Override
    public final double applyAsDouble(Object obj) {
        // Ids 7, 9 and 11 all read a ticket's total, 18 a payment's amount and 20 its tip. A
        // stream summing with id 18 over payments of 12.50 and 7.50 yields 20.0.
        switch (this.id) {
            case 7:
                return ((TicketManagerDto) obj).getTotal();
            case 9:
                return ((TicketManagerDto) obj).getTotal();
            case 11:
                return ((TicketManagerDto) obj).getTotal();
            case 18:
                return ((TicketPaymentBaseModel) obj).getAmount();
            case 20:
                return ((TicketPaymentBaseModel) obj).getTip();
            // Every other id reads the surcharge, so it needs a TicketPaymentBaseModel.
            default:
                return ((TicketPaymentBaseModel) obj).getSurcharge();
        }
    }

    @Override
    public final boolean test(Object obj) {
        // Ids 1, 3, 15, 16, 22 and 24 return their model's stored selection flag. Ids 5, 6, 8, 10,
        // 12 and 13 forward to static checks on other screens.
        switch (this.id) {
            case 1:
                return ((PromotionTemplateCategoryDto) obj).getIsSelected();
            case 3:
                return ((PromotionTemplateDto) obj).getIsSelected();
            case 5:
                return SearchCustomerPresenter.isAddDeleteLoyaltyPayment((TicketPaymentBaseModel) obj);
            case 6:
                return SearchCustomerPresenter.isSelectLoyaltyPayment((TicketPaymentBaseModel) obj);
            case 8:
                return TicketManagerFragment.isOrderZeroCheck((TicketManagerDto) obj);
            case 10:
                return TicketManagerFragment.isOrderNonZero((TicketManagerDto) obj);
            case 12:
                return TicketManagerFragment.isOrderZero((TicketManagerDto) obj);
            case 13:
                return TicketManagerFragment.isOrderNonZeroCheck((TicketManagerDto) obj);
            case 14:
                // Same check as TicketManagerPresenter.isNotCashPayment (private there).
                return !((TicketPaymentBaseModel) obj).getPaymentType().equals(PaymentType.CASH);
            case 15:
                return ((TicketManagerDto) obj).getIsSelected();
            case 16:
                return ((TicketManagerDto) obj).getIsSelected();
            // 17 and 19 are BatchHistoryFragment's not-AIDL check (private there).
            case 17:
                return !((TicketPaymentBaseModel) obj).getCommType().equals(PaxCommType.AIDL);
            case 19:
                return !((TicketPaymentBaseModel) obj).getCommType().equals(PaxCommType.AIDL);
            case 22:
                return ((TicketPaymentBaseModel) obj).getIsSelected();
            case 24:
                return ((TicketItemBaseModel) obj).getIsSelected();
            // 26 to 28 and the default are the payment checks Receipts makes (private there).
            case 26:
                return !((TicketPaymentBaseModel) obj).getIsTicketVoid();
            case 27:
                return !((TicketPaymentBaseModel) obj).getIsVoid();
            case 28:
                // True for either card type: a DEBIT payment passes, a CASH payment does not.
                return ((TicketPaymentBaseModel) obj).getPaymentType().equals(PaymentType.CREDIT) || ((TicketPaymentBaseModel) obj).getPaymentType().equals(PaymentType.DEBIT);
            // Unlisted ids fall back to the ticket-not-void check and need a TicketPaymentBaseModel.
            default:
                return !((TicketPaymentBaseModel) obj).getIsTicketVoid();
        }
    }
}
