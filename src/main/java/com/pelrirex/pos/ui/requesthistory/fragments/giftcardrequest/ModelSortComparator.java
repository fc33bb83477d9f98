/*
 * Sends one Comparator to one of many static two-argument compare functions across four
 * presenters, chosen by the integer kind fixed when it is built. Kinds 0 to 4 compare
 * GiftCardOrderBaseModel values through GiftCardHistoryPresenter, and 5 to 23 compare
 * PromotionRequestBaseModel values through PromotionRequestPresenter. Kinds 24 and 25 compare
 * ticket models through TicketManagerPresenter, and 26, 27, 28 and every other value compare
 * TicketPaymentBaseModel values through BatchHistoryPresenter. Each compare call casts both
 * arguments to the type its kind expects and returns the chosen function's int unchanged, so the
 * ordering and its sign follow that function.
 */
package com.pelrirex.pos.ui.requesthistory.fragments.giftcardrequest;

import com.pelrirex.pos.model.GiftCardOrderBaseModel;
import com.pelrirex.pos.model.PromotionRequestBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.dto.TicketManagerDto;
import com.pelrirex.pos.ui.requesthistory.fragments.promotionrequest.PromotionRequestPresenter;
import com.pelrirex.pos.ui.ticketmanager.TicketManagerPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.batchhistory.BatchHistoryPresenter;

import java.util.Comparator;

// Shared comparator; kind selects which presenter sort function is applied.
public final class ModelSortComparator implements Comparator {
    /**
     * Being final, kind cannot change after construction, so one instance applies the same
     * ordering for a whole sort.
     */
    public final int kind;

    /**
     * No range check is made here: new ModelSortComparator(40) or a negative kind builds fine and
     * later compares through the default branch.
     */
    public ModelSortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        // Both arguments are cast before the call, so elements of a type other than the one this
        // kind names throw ClassCastException here rather than reaching the presenter; a null
        // argument passes the cast and is handed on as is.
        switch (this.kind) {
            case 0:
                // The suffixes run 2, 1, 5, 4, 0 for kinds 0 to 4, so a kind number is not the
                // suffix of the function it selects.
                return GiftCardHistoryPresenter.lambda$null$2((GiftCardOrderBaseModel) lhs, (GiftCardOrderBaseModel) rhs);
            case 1:
                return GiftCardHistoryPresenter.lambda$null$1((GiftCardOrderBaseModel) lhs, (GiftCardOrderBaseModel) rhs);
            case 2:
                return GiftCardHistoryPresenter.lambda$null$5((GiftCardOrderBaseModel) lhs, (GiftCardOrderBaseModel) rhs);
            case 3:
                return GiftCardHistoryPresenter.lambda$null$4((GiftCardOrderBaseModel) lhs, (GiftCardOrderBaseModel) rhs);
            case 4:
                return GiftCardHistoryPresenter.lambda$null$0((GiftCardOrderBaseModel) lhs, (GiftCardOrderBaseModel) rhs);
            case 5:
                // Here too the order is not sequential: kind 5 maps to lambda$null$10 and kind 7
                // to lambda$null$8.
                return PromotionRequestPresenter.lambda$null$10((PromotionRequestBaseModel) lhs, (PromotionRequestBaseModel) rhs);
            case 6:
                return PromotionRequestPresenter.lambda$null$13((PromotionRequestBaseModel) lhs, (PromotionRequestBaseModel) rhs);
            case 7:
                return PromotionRequestPresenter.lambda$null$8((PromotionRequestBaseModel) lhs, (PromotionRequestBaseModel) rhs);
            case 8:
                return PromotionRequestPresenter.lambda$null$20((PromotionRequestBaseModel) lhs, (PromotionRequestBaseModel) rhs);
            case 9:
                return PromotionRequestPresenter.lambda$null$19((PromotionRequestBaseModel) lhs, (PromotionRequestBaseModel) rhs);
            case 10:
                return PromotionRequestPresenter.lambda$null$18((PromotionRequestBaseModel) lhs, (PromotionRequestBaseModel) rhs);
            case 11:
                return PromotionRequestPresenter.lambda$null$17((PromotionRequestBaseModel) lhs, (PromotionRequestBaseModel) rhs);
            case 12:
                return PromotionRequestPresenter.lambda$null$16((PromotionRequestBaseModel) lhs, (PromotionRequestBaseModel) rhs);
            case 13:
                return PromotionRequestPresenter.lambda$null$11((PromotionRequestBaseModel) lhs, (PromotionRequestBaseModel) rhs);
            case 14:
                return PromotionRequestPresenter.lambda$null$14((PromotionRequestBaseModel) lhs, (PromotionRequestBaseModel) rhs);
            case 15:
                return PromotionRequestPresenter.lambda$null$9((PromotionRequestBaseModel) lhs, (PromotionRequestBaseModel) rhs);
            case 16:
                return PromotionRequestPresenter.lambda$null$21((PromotionRequestBaseModel) lhs, (PromotionRequestBaseModel) rhs);
            case 17:
                return PromotionRequestPresenter.lambda$null$22((PromotionRequestBaseModel) lhs, (PromotionRequestBaseModel) rhs);
            case 18:
                return PromotionRequestPresenter.lambda$null$23((PromotionRequestBaseModel) lhs, (PromotionRequestBaseModel) rhs);
            case 19:
                return PromotionRequestPresenter.lambda$null$24((PromotionRequestBaseModel) lhs, (PromotionRequestBaseModel) rhs);
            case 20:
                return PromotionRequestPresenter.lambda$null$25((PromotionRequestBaseModel) lhs, (PromotionRequestBaseModel) rhs);
            case 21:
                return PromotionRequestPresenter.lambda$null$12((PromotionRequestBaseModel) lhs, (PromotionRequestBaseModel) rhs);
            case 22:
                return PromotionRequestPresenter.lambda$null$15((PromotionRequestBaseModel) lhs, (PromotionRequestBaseModel) rhs);
            case 23:
                return PromotionRequestPresenter.lambda$null$7((PromotionRequestBaseModel) lhs, (PromotionRequestBaseModel) rhs);
            case 24:
                // Kinds 24 and 25 both use TicketManagerPresenter but cast to different types,
                // TicketDtoBaseModel for 24 and TicketManagerDto for 25.
                return TicketManagerPresenter.lambda$null$5((TicketDtoBaseModel) lhs, (TicketDtoBaseModel) rhs);
            case 25:
                return TicketManagerPresenter.lambda$null$6((TicketManagerDto) lhs, (TicketManagerDto) rhs);
            case 26:
                return BatchHistoryPresenter.lambda$null$0((TicketPaymentBaseModel) lhs, (TicketPaymentBaseModel) rhs);
            case 27:
                return BatchHistoryPresenter.lambda$null$3((TicketPaymentBaseModel) lhs, (TicketPaymentBaseModel) rhs);
            case 28:
                return BatchHistoryPresenter.lambda$null$2((TicketPaymentBaseModel) lhs, (TicketPaymentBaseModel) rhs);
            // This branch catches 29 and every value with no case, so
            // BatchHistoryPresenter.lambda$null$1 is the fallback; a new kind added without its
            // own case would use this function without any error.
            default:
                return BatchHistoryPresenter.lambda$null$1((TicketPaymentBaseModel) lhs, (TicketPaymentBaseModel) rhs);
        }
    }
}
