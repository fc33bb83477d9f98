package com.pelrirex.pos.ui.balance.balancecommands.activatecard;

import com.pelrirex.pos.asyncwrapper.IReturnResult;

/**
 * Background task body for gift card lookups; {@code caseId} selects the lookup.
 */
public final class ActivateGiftCardResult implements IReturnResult {
   public final ActivateGiftCard activateGiftCard;
   public final String cardNumber;
   public final int caseId;

   public ActivateGiftCardResult(ActivateGiftCard activateGiftCard, String cardNumber, int caseId) {
      this.caseId = caseId;
      this.activateGiftCard = activateGiftCard;
      this.cardNumber = cardNumber;
   }

   @Override
   public final Object execute() {
      // Case 0 calls findFirstCardAccount. Any other value, including an unintended one, falls
      // through to lookupCardAccounts.
      switch(this.caseId) {
         case 0:
            return this.activateGiftCard.findFirstCardAccount(this.cardNumber);
         default:
            return this.activateGiftCard.lookupCardAccounts(this.cardNumber);
      }
   }
}
