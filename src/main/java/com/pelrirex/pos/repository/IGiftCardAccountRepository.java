/*
 * Declares card-number lookup, listing and balance payment for EGiftCardAccountBaseModel records.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.model.EGiftCardAccountBaseModel;

import java.util.List;

public interface IGiftCardAccountRepository extends IBaseRepository<EGiftCardAccountBaseModel> {
    List<EGiftCardAccountBaseModel> getByCardNumber(String recId, String uId);
    /**
     * Takes the pay and tip amounts as doubles but no uId, and returns the account model.
     */
    EGiftCardAccountBaseModel payGiftCardBalanceById(String id, double payAmount, double tipAmount);
    List<EGiftCardAccountBaseModel> getAll(String uId);
}
