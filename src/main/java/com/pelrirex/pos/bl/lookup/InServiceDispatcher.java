/*
 * Bundles several stream callbacks into one object. test filters promotion, profile, membership,
 * payment-type, gift-card and ticket models; apply extracts a date or a field; applyAsInt and
 * applyAsDouble read an InServiceDto's duration and total amount. Only test and apply look at
 * kind, and each has its own switch, so one kind value can mean different things to each method.
 * The object holds nothing but kind, so one instance can serve any number of calls.
 */
package com.pelrirex.pos.bl.lookup;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.ToDoubleFunction;
import com.annimon.stream.function.ToIntFunction;
import com.pelrirex.pos.model.EMembershipBaseModel;
import com.pelrirex.pos.model.EPromotionBaseModel;
import com.pelrirex.pos.model.PaymentTypeBaseModel;
import com.pelrirex.pos.model.PrepaidPackageMapBaseModel;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.model.PromotionRequestBaseModel;
import com.pelrirex.pos.model.ReservedGiftCardAccountBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.dto.InServiceDto;
import com.pelrirex.pos.model.dto.PromotionTemplateDto;

/**
 * Predicate and mapping functions over models without a key; {@code kind} selects the operation.
 */
public final class InServiceDispatcher implements Predicate, Function,
        ToDoubleFunction, ToIntFunction {
    /**
     * Fixed at construction. A value with no case in a switch falls to that switch's default
     * branch.
     */
    public final int kind;

    public InServiceDispatcher(int kind){
        this.kind = kind;
    }

    /**
     * Ignores kind: every instance returns getDuration, so the argument must be an InServiceDto.
     */
    @Override
    public int applyAsInt(Object m){
        return ((InServiceDto) m).getDuration();
    }

    /**
     * Also ignores kind and returns getTotalAmount of an InServiceDto.
     */
    @Override
    public double applyAsDouble(Object m) {
        return ((InServiceDto) m).getTotalAmount();
    }

    /**
     * Kinds 11 and 14 read dates from a PromotionTemplateDto and 24 reads getGroupField. Any other
     * kind, for example 0, casts to InServiceDto and returns getServiceStartTime.
     */
    @Override
    public Object apply(Object m){
        switch (kind) {
            case 11: return LookUpPromotionRequest.getTemplateHolidayDate((PromotionTemplateDto) m);
            case 14: return LookUpPromotionRequest.getHolidayDate((PromotionTemplateDto) m);
            case 24: return ((InServiceDto) m).getGroupField();
            default: return ((InServiceDto) m).getServiceStartTime();
        }
    }

    /**
     * Kinds 0 to 28 have a case except 11, 14 and 24 to 27. Those missing numbers and any kind
     * outside 0 to 28 reach the default, which casts to TicketBaseModel and calls
     * isTicketNotClosed. Each case casts to its own model type, so passing another type throws
     * ClassCastException.
     */
    @Override
	public boolean test(Object m) {
        switch (kind) {
            case 0: return LookUpMainMenu.isMixMatch((PrepaidPackageMapBaseModel) m);
            case 1: return LookUpMembership.isActive((EMembershipBaseModel) m);
            case 2: return ((PaymentTypeBaseModel) m).getIsAllowChange();
            case 3: return LookUpProfile.isPaxEdcProfile((ProfileBaseModel) m);
            case 4: return LookUpProfile.isPosOrPaxProfile((ProfileBaseModel) m);
            case 5: return LookUpProfile.isThisDeviceProfile((ProfileBaseModel) m);
            case 6: return LookUpPromotion.hasNoDateRange((EPromotionBaseModel) m);
            case 7: return LookUpPromotion.isNotQuickPromotion((EPromotionBaseModel) m);
            case 8: return LookUpPromotion.isNotQuickPromotionCheck((EPromotionBaseModel) m);
            case 9: return ((EPromotionBaseModel) m).getUseDateRange();
            case 10: return ((EPromotionBaseModel) m).getIsQuickPromotion();
            case 12: return LookUpPromotionRequest.isRequestApproval((PromotionRequestBaseModel) m);
            case 13: return LookUpPromotionRequest.hasNoApproval((PromotionRequestBaseModel) m);
            case 15: return LookUpReserveGiftCard.isUnused((ReservedGiftCardAccountBaseModel) m);
            case 16: return LookUpTicketDto.isItemNotClosed((TicketItemBaseModel) m);
            case 17: return LookUpTicketDto.isItemTicketNotVoid((TicketItemBaseModel) m);
            case 18: return LookUpTicketDto.isItemNotVoid((TicketItemBaseModel) m);
            case 19: return LookUpTicketDto.isItemInService((TicketItemBaseModel) m);
            case 20: return LookUpTicketDto.isItemNotClosedCheck((TicketItemBaseModel) m);
            case 21: return LookUpTicketDto.isItemTicketActive((TicketItemBaseModel) m);
            case 22: return LookUpTicketDto.isItemNotVoidFlag((TicketItemBaseModel) m);
            case 23: return LookUpTicketDto.hasItemInServiceStatus((TicketItemBaseModel) m);
            case 28: return LookUpTicketDto.isTicketWaitingOrDone((TicketBaseModel) m);
            default: return LookUpTicketDto.isTicketNotClosed((TicketBaseModel) m);
        }
	}
}
