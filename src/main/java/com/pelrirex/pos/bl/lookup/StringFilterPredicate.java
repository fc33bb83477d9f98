/*
 * Filters models, or list positions, by whether they match a string key, handing each comparison
 * to a lookup method. The object-based test chooses by kind among checks for employees, queue
 * groups, gift card logs, orders, prices and templates, job codes, loyalty programs, products,
 * categories and memberships. The index-based test ignores kind. Key and kind are both fixed at
 * construction, so one instance behaves the same for every element it is given.
 */
package com.pelrirex.pos.bl.lookup;

import com.annimon.stream.function.IntPredicate;
import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.EMembershipBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.EmployeeQueueGroupBaseModel;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.GiftCardOrderBaseModel;
import com.pelrirex.pos.model.GiftCardPriceBaseModel;
import com.pelrirex.pos.model.GiftCardTemplateBaseModel;
import com.pelrirex.pos.model.JobCodeBaseModel;
import com.pelrirex.pos.model.LoyaltyProgramBaseModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.ProductForCategoryBaseModel;

/**
 * Predicate that matches a model or an index against a string key; {@code kind} selects which lookup check is used.
 */
public final class StringFilterPredicate implements Predicate<Object>, IntPredicate {
    /**
     * Kind 20 has no case in test(Object), so like any value outside 0 to 28 it falls to the
     * membership default.
     */
    public final int kind;
    /**
     * Passed unchanged as the key argument to whichever lookup method kind selects.
     */
    public final String key;

    public StringFilterPredicate(String key, int kind){
        this.kind = kind;
        this.key = key;
    }

    /**
     * Used as an IntPredicate: every kind checks index i through matchesCategoryIndexId with the
     * same key.
     */
    @Override
    public boolean test(int i) {
        return LookUpMainMenu.matchesCategoryIndexId(i, key);
    }

    @Override
    public boolean test(Object m){
        // Cases 22, 24, 25 and 27 pass the model before the key, since those methods take the key
        // second; every other case passes the key first. Each case casts m to its own model type,
        // so an element of the wrong type throws ClassCastException.
        switch (kind) {
            case 0: return LookUpEmployee.hasIdForUnAssign(key, (EmployeeBaseModel) m);
            case 1: return LookUpEmployee.isPasswordMatch(key, (EmployeeBaseModel) m);
            case 2: return LookUpEmployee.hasIdForUserInfo(key, (EmployeeBaseModel) m);
            case 3: return LookUpEmployeeQueueGroup.hasIdToRemove(key, (EmployeeQueueGroupBaseModel) m);
            case 4: return LookUpEmployeeQueueGroup.hasId(key, (EmployeeQueueGroupBaseModel) m);
            case 5: return LookUpEmployeeQueueGroup.hasUserId(key, (EmployeeQueueGroupBaseModel) m);
            case 6: return LookUpGiftCardLog.hasIdToRemove(key, (GiftCardLogModel) m);
            case 7: return LookUpGiftCardLog.hasId(key, (GiftCardLogModel) m);
            case 8: return LookUpGiftCardOrder.hasId(key, (GiftCardOrderBaseModel) m);
            case 9: return LookUpGiftCardOrder.hasIdToRemove(key, (GiftCardOrderBaseModel) m);
            case 10: return LookUpGiftCardPrice.matchesIdForGet(key, (GiftCardPriceBaseModel) m);
            case 11: return LookUpGiftCardPrice.matchesId(key, (GiftCardPriceBaseModel) m);
            case 12: return LookUpGiftCardTemplate.matchesIdForGet(key, (GiftCardTemplateBaseModel) m);
            case 13: return LookUpGiftCardTemplate.matchesId(key, (GiftCardTemplateBaseModel) m);
            case 14: return LookUpJobCode.matchesIdForGet(key, (JobCodeBaseModel) m);
            case 15: return LookUpJobCode.matchesId(key, (JobCodeBaseModel) m);
            case 16: return LookUpLoyaltyProgram.matchesRemovalId(key, (LoyaltyProgramBaseModel) m);
            case 17: return LookUpLoyaltyProgram.matchesProgramNameId(key, (LoyaltyProgramBaseModel) m);
            case 18: return LookUpLoyaltyProgram.matchesId(key, (LoyaltyProgramBaseModel) m);
            case 19: return LookUpLoyaltyProgram.matchesItemId(key, (LoyaltyProgramBaseModel) m);
            case 21: return LookUpMainMenu.matchesProductForCategoryId(key, (ProductForCategoryBaseModel) m);
            case 22: return LookUpMainMenu.matchesProductId((ProductBaseModel) m, key);
            case 23: return LookUpMainMenu.matchesCategory(key, (ProductForCategoryBaseModel) m);
            case 24: return LookUpMainMenu.matchesBarcode((ProductBaseModel) m, key);
            case 25: return LookUpMainMenu.matchesProductItemId((ProductBaseModel) m, key);
            case 26: return LookUpMainMenu.matchesMixMatchCategoryId(key, (ProductForCategoryBaseModel) m);
            case 27: return LookUpMainMenu.matchesMixMatchProductId((ProductBaseModel) m, key);
            case 28: return LookUpMembership.matchesRemovedId(key, (EMembershipBaseModel) m);
            // The default treats m as an EMembershipBaseModel and calls matchesIdForLookup, so
            // kind 29, kind 20 and any other value without a case all take this path.
            default: return LookUpMembership.matchesIdForLookup(key, (EMembershipBaseModel) m);
        }
    }
}
