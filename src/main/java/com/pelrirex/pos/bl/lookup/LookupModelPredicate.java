/*
 * Lets one class stand in for many key-matching lambdas over different model types. A stream
 * filter holds an instance that remembers the search key and a case number, and each test call
 * forwards both to the chosen static matcher in a LookUp helper class. Several cases target the
 * same model type, such as 3 and 4 on payment types, so the caller picks the variant by number.
 * The matcher's boolean is returned unchanged. The element is cast to the type that case expects,
 * so any other type throws ClassCastException.
 */
package com.pelrirex.pos.bl.lookup;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.EMembershipBaseModel;
import com.pelrirex.pos.model.EPromotionBaseModel;
import com.pelrirex.pos.model.OnlineGiftCardOrderModel;
import com.pelrirex.pos.model.PaymentTypeBaseModel;
import com.pelrirex.pos.model.PrePaidPackageModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.model.PromotionRequestBaseModel;
import com.pelrirex.pos.model.PromotionTemplateBaseModel;
import com.pelrirex.pos.model.PromotionTemplateCategoryBaseModel;
import com.pelrirex.pos.model.ReservedGiftCardAccountBaseModel;
import com.pelrirex.pos.model.RoleBaseModel;
import com.pelrirex.pos.model.SchedulerBaseModel;
import com.pelrirex.pos.model.SizeBaseModel;
import com.pelrirex.pos.model.TaxBaseModel;

/**
 * Predicate that dispatches to one of the lookup matchers, chosen by {@code kind},
 * passing the captured {@code key} and the tested model.
 */
public final class LookupModelPredicate implements Predicate<Object> {
    /**
     * Fixed per instance and not range-checked. Any value outside 0 to 28, negatives included,
     * selects the tax lookup-id matcher.
     */
    public final int kind;
    /**
     * Only the matcher compares this value. This class does no null or blank handling of its own.
     */
    public final String key;

    /**
     * Parameters arrive as key then kind, the reverse of the field assignments. For example, new
     * LookupModelPredicate("A1", 21) tests each account with
     * LookUpReserveGiftCard.hasCardNumber("A1", account).
     */
    public LookupModelPredicate(String key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public boolean test(Object t) {
        switch (kind) {
            case 0: return LookUpMembership.hasCardNumber(key, (EMembershipBaseModel) t);
            case 1: return LookUpOnlineGiftCardOrder.matchesRemovedId(key, (OnlineGiftCardOrderModel) t);
            case 2: return LookUpOnlineGiftCardOrder.matchesIdForLookup(key, (OnlineGiftCardOrderModel) t);
            case 3: return LookUpPaymentType.matchesRemovedId(key, (PaymentTypeBaseModel) t);
            case 4: return LookUpPaymentType.matchesIdForLookup(key, (PaymentTypeBaseModel) t);
            case 5: return LookUpPrePaidPackage.isIdMatch(key, (PrePaidPackageModel) t);
            case 6: return LookUpPrePaidPackage.isIdMatchForRemoval(key, (PrePaidPackageModel) t);
            // The two product matchers take the model first and the key second, unlike every other
            // case here, so argument order must be kept if these calls change.
            case 7: return LookUpProduct.isIdMatchForRemoval((ProductBaseModel) t, key);
            case 8: return LookUpProduct.isIdMatch((ProductBaseModel) t, key);
            case 9: return LookUpProfile.matchesSignaturePadId(key, (ProfileBaseModel) t);
            case 10: return LookUpProfile.matchesItemId(key, (ProfileBaseModel) t);
            case 11: return LookUpProfile.matchesRemovedItemId(key, (ProfileBaseModel) t);
            case 12: return LookUpPromotion.matchesId(key, (EPromotionBaseModel) t);
            case 13: return LookUpPromotionRequest.matchesId(key, (PromotionRequestBaseModel) t);
            case 14: return LookUpPromotionRequest.matchesItemId(key, (PromotionRequestBaseModel) t);
            case 15: return LookUpPromotionTemplate.matchesItemId(key, (PromotionTemplateBaseModel) t);
            case 16: return LookUpPromotionTemplate.matchesId(key, (PromotionTemplateBaseModel) t);
            case 17: return LookUpPromotionTemplateCategory.hasId(key, (PromotionTemplateCategoryBaseModel) t);
            case 18: return LookUpPromotionTemplateCategory.hasIdToRemove(key, (PromotionTemplateCategoryBaseModel) t);
            case 19: return LookUpReserveGiftCard.hasId(key, (ReservedGiftCardAccountBaseModel) t);
            case 20: return LookUpReserveGiftCard.hasIdToRemove(key, (ReservedGiftCardAccountBaseModel) t);
            case 21: return LookUpReserveGiftCard.hasCardNumber(key, (ReservedGiftCardAccountBaseModel) t);
            case 22: return LookUpRole.hasId(key, (RoleBaseModel) t);
            case 23: return LookUpRole.hasIdToRemove(key, (RoleBaseModel) t);
            case 24: return LookUpScheduler.matchesId(key, (SchedulerBaseModel) t);
            case 25: return LookUpScheduler.matchesLookupId(key, (SchedulerBaseModel) t);
            case 26: return LookUpSize.matchesId(key, (SizeBaseModel) t);
            case 27: return LookUpSize.matchesLookupId(key, (SizeBaseModel) t);
            case 28: return LookUpTax.matchesId(key, (TaxBaseModel) t);
            default: return LookUpTax.matchesLookupId(key, (TaxBaseModel) t);
        }
    }
}
