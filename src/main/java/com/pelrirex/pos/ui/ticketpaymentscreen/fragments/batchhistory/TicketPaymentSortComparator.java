/*
 * Holds the sort rules for the batch history payment table. Each instance fixes one integer code,
 * and compare casts both rows to ticket payments and delegates to the matching static comparison
 * on the batch history presenter. Column orderings come in pairs, so switching a column between
 * ascending and descending means switching to the paired code.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.batchhistory;

import com.pelrirex.pos.model.TicketPaymentBaseModel;

import java.util.Comparator;

public final class TicketPaymentSortComparator implements Comparator<Object> {
    /**
     * Chosen once per instance. Both rows passed to compare must be ticket payments, or the cast
     * throws.
     */
    public final int sortType;
    
    public TicketPaymentSortComparator(int sortType) {
        this.sortType = sortType;
    }
    
    @Override
    public final int compare(Object obj, Object obj2) {
        switch (sortType) {
            case 0:
                // Codes 0–4 sort descending by cardholder name, batch number, terminal batch
                // number, station number and transaction id.
                return BatchHistoryPresenter.compareCardHolderNameDesc((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 1:
                return BatchHistoryPresenter.compareBatchNumDesc((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 2:
                return BatchHistoryPresenter.compareTerminalBatchNumDesc((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 3:
                return BatchHistoryPresenter.compareStationNumDesc((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 4:
                return BatchHistoryPresenter.compareTransIdDescending((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 5:
                // Codes 5–17 sort ascending except code 7, which is the descending ticket number
                // partner of code 6.
                return BatchHistoryPresenter.compareBusinessDateAsc((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 6:
                return BatchHistoryPresenter.compareTicketNumAsc((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 7:
                return BatchHistoryPresenter.compareTicketNumDesc((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 8:
                // Reference id and transaction id each have separate "Int" and plain comparators.
                // Keep each code paired with the variant it already uses.
                return BatchHistoryPresenter.comparePnRefIdIntAsc((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 9:
                return BatchHistoryPresenter.comparePnRefIdAsc((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 10:
                return BatchHistoryPresenter.compareTransIdIntAsc((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 11:
                return BatchHistoryPresenter.compareTransIdAsc((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 12:
                return BatchHistoryPresenter.compareAmountAsc((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 13:
                return BatchHistoryPresenter.compareTipAsc((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 14:
                return BatchHistoryPresenter.compareSurchargeAsc((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 15:
                return BatchHistoryPresenter.compareAuthCodeAsc((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 16:
                return BatchHistoryPresenter.compareCardNumberAsc((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 17:
                return BatchHistoryPresenter.compareCardExpDateAsc((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 18:
                // Code 18 sorts descending, unlike the ascending codes around it.
                return BatchHistoryPresenter.comparePnRefIdIntDesc((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 19:
                // Codes 19–24 sort ascending by card name, cardholder name, batch number, terminal
                // batch number, station number and transaction id.
                return BatchHistoryPresenter.compareCardNameAsc((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 20:
                return BatchHistoryPresenter.compareCardHolderNameAsc((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 21:
                return BatchHistoryPresenter.compareBatchNumAsc((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 22:
                return BatchHistoryPresenter.compareTerminalBatchNumAsc((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 23:
                return BatchHistoryPresenter.compareStationNumAsc((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 24:
                return BatchHistoryPresenter.compareTransIdAscending((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 25:
                // Codes 25–28 sort descending, by reference id, transaction id in its two forms,
                // and amount.
                return BatchHistoryPresenter.comparePnRefIdStrDesc((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 26:
                return BatchHistoryPresenter.compareTransIdIntDesc((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 27:
                return BatchHistoryPresenter.compareTransIdDesc((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            case 28:
                return BatchHistoryPresenter.compareAmountDesc((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
            default:
                // The default branch catches code 29 and any other unlisted code, including
                // negative ones. Each of these sorts by tip descending.
                return BatchHistoryPresenter.compareTipDesc((TicketPaymentBaseModel) obj, (TicketPaymentBaseModel) obj2);
        }
    }
}
