/*
 * Looks up a card account and prints its balance. With a non-empty card number, execute formats
 * the number with the swiper prefix, runs an ActivateGiftCardResult lookup through TinyTask and
 * hands the result to PrintBalanceDoneCallback.
 */
package com.pelrirex.pos.ui.balance.balancecommands.activatecard;

import android.text.TextUtils;

import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.ui.ICommand;

public class PrintGiftCardBalanceCmd implements ICommand {

    private final ActivateGiftCard activateGiftCard;
    private final String cardNumber;

    public PrintGiftCardBalanceCmd(ActivateGiftCard activateGiftCard, String cardNumber) {
        this.activateGiftCard = activateGiftCard;
        this.cardNumber = cardNumber;
    }

    @Override
    public void execute() {
        // A null or empty card number does nothing, so no lookup or print starts.
        if (!TextUtils.isEmpty(cardNumber)) {
            String formattedCardNumber = activateGiftCard.swiperBl.formatCardWithPrefix(cardNumber);
            // Case 0 makes the task call findFirstCardAccount rather than lookupCardAccounts, and
            // go starts the task only after the done callback is attached.
            TinyTask.perform(new ActivateGiftCardResult(activateGiftCard, formattedCardNumber, 0))
                    .whenDone(new ActivateGiftCard.PrintBalanceDoneCallback(activateGiftCard)).go();
        }
    }
}
