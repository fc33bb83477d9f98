/*
 * Takes the gift card number entered on a keypad and decides whether the card can be added to the
 * ticket being fixed. A number found in the reserve lookup is dropped without a message. A number
 * that the ticket item filters already match gets a warning. Otherwise a background task looks up
 * the card account and hands its string result to GiftCardLookupDoneCallback. The product, amount
 * and user stored at construction are shared with that callback through its parent field.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.model.EGiftCardAccountBaseModel;
import com.pelrirex.pos.model.GiftCardLogType;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PackageUsageType;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.dialog.DialogKeyPad;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

class GiftCardNumberKeypadCallback implements DialogKeyPad.IDialogKeyPadCallback {
    public final SaveTicket saveTicket;
    public final ProductBaseModel product;
    public final double amount;
    public final UserInfoBaseModel user;

    public GiftCardNumberKeypadCallback(SaveTicket outer, ProductBaseModel product, double d, UserInfoBaseModel user) {
        this.saveTicket = outer;
        this.product = product;
        this.amount = d;
        this.user = user;
    }

    /**
     * Exact comparison of the item's menu item type with GIFT_CARD.
     */
    public static boolean isGiftCardItem(TicketItemBaseModel item) {
        return item.getMenuItemType().equals(MenuItemType.GIFT_CARD);
    }

    /**
     * Exact, case-sensitive string match against the item's stored card number.
     */
    public static boolean matchesCardNumber(String cardNumber, TicketItemBaseModel item) {
        return item.getGiftCardNumber().equals(cardNumber);
    }

    @Override
    public void onCancelClicked() {
    }

    @Override
    public void onOkClicked(String result) {
        // Empty or null input is ignored, with no message.
        if (!TextUtils.isEmpty(result)) {
            // A number that exists in the reserve lookup stops here without any feedback to the
            // user.
            if (POSApplication.lookupWrapper.getLookUpReserveGiftCard().isCardExist(result)) {
                return;
            }
            // The lookup runs only when the two filters leave no ticket item at all; any remaining
            // item counts as a duplicate.
            if (RetroStream.getStream(SaveTicket.getTicketParm(this.saveTicket).getTicketItems()).filter(new SaveTicketTextFilter(result, 0)).filter(new SaveTicketDispatcher(1)).collect(Collectors.toList()).size() == 0) {
                TinyTask.perform(() -> {
                    // Accounts are queried by card number and the application's uid; if several
                    // match, only the first one is used.
                    List<EGiftCardAccountBaseModel> giftCardAccountBaseModels = saveTicket.giftCardAccountRepository.getByCardNumber(result, POSApplication.POSApp.getUid());
                    EGiftCardAccountBaseModel giftCard = null;
                    if (giftCardAccountBaseModels.size() > 0) {
                        giftCard = giftCardAccountBaseModels.get(0);
                    }
                    // No account, or a zero balance, is treated as a new activation and the row is
                    // added here. Returning "" tells GiftCardLookupDoneCallback to only log and refresh.
                    if (giftCard == null || giftCard.getCurrentAmount().doubleValue() == 0.0d) {
                        // No account, or a balance of exactly 0.0, adds the row with ACTIVATE_NEW
                        // right inside the background task, priced at the constructor's amount.
                        saveTicket.ticketBl.addMenuItemRow(SaveTicket.getTicketParm(saveTicket), product, MenuItemType.GIFT_CARD, false, false, result, GiftCardLogType.ACTIVATE_NEW, "", amount, "", product.getCategoryId(), PackageUsageType.NONE, 0.0d, SaveTicket.getTicketParm(saveTicket).getCurrentUserInfo(), SaveTicket.getTicketParm(saveTicket).getCurrentAttendanceInfo(), 0, false, "");
                        return "";
                    }
                    // Any other balance returns this text instead of adding the row.
                    // GiftCardLookupDoneCallback checks for the "Current Amount =" prefix to offer add-on or
                    // overwrite.
                    return String.format("Current Amount = %s", new Object[]{Utilities.printCurrency(giftCard.getCurrentAmount().doubleValue())});
                }).whenDone(new GiftCardLookupDoneCallback(this, result)).go();
            } else {
                // Shown when the filters match an existing ticket item; no lookup is started.
                SaveTicket.getView(this.saveTicket).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "This Gift Card # is already on this ticket");
            }
        }
    }
}
