/*
 * Orders list rows for several payment screens, choosing one comparison rule per instance from a
 * fixed integer code. Codes 0–1 compare batch history ticket payments, 2–17 compare gift card
 * activation log entries, and 18 and above compare rows on the payments screen. The actual
 * comparison lives in static methods on those presenters. This class only casts both arguments and
 * forwards them.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.batchhistory;

import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.giftactivations.GiftCardActivationPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.payments.PaymentsPresenter;

import java.util.Comparator;

public final class PaymentSortComparator implements Comparator<Object> {
    /**
     * Fixed at construction, so one instance always sorts the same way. To sort by another column,
     * create another instance.
     */
    public final int sortType;
    
    public PaymentSortComparator(int sortType) {
        this.sortType = sortType;
    }
    
    @Override
    public final int compare(Object obj, Object obj2) {
        // Both arguments must be of the model type that the chosen code expects; a mismatch throws
        // a ClassCastException during the sort.
        switch (sortType) {
            case 0:
                // Codes 0 and 1 sort batch history payments in descending order, by surcharge and
                // by authorization code.
                return BatchHistoryPresenter.compareSurchargeDesc((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 1:
                return BatchHistoryPresenter.compareAuthCodeDesc((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 2:
                // For gift card logs, codes 2 and 9–15 sort descending, while 3–8 and 16–17 sort
                // ascending. For example, code 5 orders by amount ascending and code 12 orders by
                // amount descending.
                return GiftCardActivationPresenter.compareBusinessDateDesc((GiftCardLogModel) obj, (GiftCardLogModel) obj2);
            case 3:
                return GiftCardActivationPresenter.compareTicketNumAsc((GiftCardLogModel) obj, (GiftCardLogModel) obj2);
            case 4:
                return GiftCardActivationPresenter.compareCardNumberAsc((GiftCardLogModel) obj, (GiftCardLogModel) obj2);
            case 5:
                return GiftCardActivationPresenter.compareAmountAsc((GiftCardLogModel) obj, (GiftCardLogModel) obj2);
            case 6:
                return GiftCardActivationPresenter.compareBalanceAsc((GiftCardLogModel) obj, (GiftCardLogModel) obj2);
            case 7:
                return GiftCardActivationPresenter.compareLogTypeAsc((GiftCardLogModel) obj, (GiftCardLogModel) obj2);
            case 8:
                return GiftCardActivationPresenter.compareNickNameAsc((GiftCardLogModel) obj, (GiftCardLogModel) obj2);
            case 9:
                return GiftCardActivationPresenter.compareCreateTimeDesc((GiftCardLogModel) obj, (GiftCardLogModel) obj2);
            case 10:
                return GiftCardActivationPresenter.compareTicketNumDesc((GiftCardLogModel) obj, (GiftCardLogModel) obj2);
            case 11:
                return GiftCardActivationPresenter.compareCardNumberDesc((GiftCardLogModel) obj, (GiftCardLogModel) obj2);
            case 12:
                return GiftCardActivationPresenter.compareAmountDesc((GiftCardLogModel) obj, (GiftCardLogModel) obj2);
            case 13:
                return GiftCardActivationPresenter.compareBalanceDesc((GiftCardLogModel) obj, (GiftCardLogModel) obj2);
            case 14:
                return GiftCardActivationPresenter.compareLogTypeDesc((GiftCardLogModel) obj, (GiftCardLogModel) obj2);
            case 15:
                return GiftCardActivationPresenter.compareNickNameDesc((GiftCardLogModel) obj, (GiftCardLogModel) obj2);
            case 16:
                return GiftCardActivationPresenter.compareBusinessDateAsc((GiftCardLogModel) obj, (GiftCardLogModel) obj2);
            case 17:
                return GiftCardActivationPresenter.compareCreateTimeAsc((GiftCardLogModel) obj, (GiftCardLogModel) obj2);
            case 18:
                // For payments rows, codes 19–24 sort ascending, while 18 and 25–28 sort
                // descending.
                return PaymentsPresenter.compareTicketNumDescending((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 19:
                return PaymentsPresenter.compareNickNameAscending((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 20:
                return PaymentsPresenter.compareAmountAscending((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 21:
                return PaymentsPresenter.compareTipAscending((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 22:
                return PaymentsPresenter.compareTaxAscending((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 23:
                return PaymentsPresenter.compareUsedPointsAscending((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 24:
                return PaymentsPresenter.compareCardNumberAscending((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 25:
                return PaymentsPresenter.compareDrawerIdDescending((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 26:
                return PaymentsPresenter.compareNickNameDescending((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 27:
                return PaymentsPresenter.compareAmountDescending((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 28:
                return PaymentsPresenter.compareTipDescending((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            // The default branch catches code 29 and every other code not listed above, including
            // negative codes. Each of these sorts by tax descending.
            default:
                return PaymentsPresenter.compareTaxDescending((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
        }
    }
}
