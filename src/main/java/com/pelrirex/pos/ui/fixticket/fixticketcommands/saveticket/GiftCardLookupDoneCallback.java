/*
 * Reacts to the string returned by the card lookup task that GiftCardNumberKeypadCallback runs in
 * the background, while the progress dialog shows. It reads and updates the ticket through the
 * SaveTicket accessors, using the product, amount and user held by the parent keypad callback. On
 * an empty result it logs the added item and refreshes the list and total. For a card with a
 * balance it opens an option list. The two static helpers take the callback as a parameter:
 * addGiftCardItem adds the row with a chosen log type, and onGiftActivationSelected maps a chosen
 * option to that log type.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import android.text.TextUtils;

import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.GiftCardLogType;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PackageUsageType;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.dialog.DialogHelper;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

/**
 * Handles the result of the card lookup started in GiftCardNumberKeypadCallback. An empty string means the item
 * was already added. Text containing "Current Amount =" means the card holds a balance. Any other
 * text is shown as it stands.
 */
class GiftCardLookupDoneCallback implements IDoThis<String> {
    /**
     * Keypad callback that started the lookup; it supplies saveTicket, product, amount and user.
     */
    public final GiftCardNumberKeypadCallback parent;
    /**
     * Card number as typed on the keypad, carried into any row added after an option is chosen.
     */
    public final String cardNumber;

    public GiftCardLookupDoneCallback(GiftCardNumberKeypadCallback outer, String cardNumber) {
        this.parent = outer;
        this.cardNumber = cardNumber;
    }

    /**
     * Adds a GIFT_CARD row through ticketBl, using the current user and attendance from the same
     * ticket parameters, with package usage NONE and zero package values. Always returns TRUE; the
     * row's card number and log type come from the arguments rather than from the callback's own
     * fields.
     */
    public static Boolean addGiftCardItem(GiftCardLookupDoneCallback callback, ProductBaseModel product, String cardNumber, GiftCardLogType actionTypeDetail, double amount) {
        callback.parent.saveTicket.ticketBl.addMenuItemRow(SaveTicket.getTicketParm(callback.parent.saveTicket), product, MenuItemType.GIFT_CARD, false, false, cardNumber, actionTypeDetail, "", amount, "", product.getCategoryId(), PackageUsageType.NONE, 0.0, SaveTicket.getTicketParm(callback.parent.saveTicket).getCurrentUserInfo(), SaveTicket.getTicketParm(callback.parent.saveTicket).getCurrentAttendanceInfo(), 0, false, "");
        return Boolean.TRUE;
    }

    public static void onGiftActivationSelected(GiftCardLookupDoneCallback callback, ProductBaseModel product, String cardNumber, double amount, UserInfoBaseModel user, SelectItem it) {
        GiftCardLogType actionTypeDetail;
        // Only the tag "1" selects add-on; every other tag selects overwrite.
        if (it.getTag().equals("1")) {
            actionTypeDetail = GiftCardLogType.ACTIVATE_ADD_ON;
        } else {
            actionTypeDetail = GiftCardLogType.ACTIVATE_OVERWRITE;
        }
        // The item is added off the UI thread. GiftCardActivationDoneCallback then writes the activity log and
        // refreshes the view.
        TinyTask.perform(new SaveTicketActionCallback(callback, product, cardNumber, actionTypeDetail, amount)).whenDone(new GiftCardActivationDoneCallback(callback, user, product, amount)).go();
    }

    @Override
    public GifDialog getDialog() {
        // Progress dialog shown while the task runs, built on the SaveTicket context.
        return AsyncDialog.createDialog(SaveTicket.getContext(this.parent.saveTicket));
    }

    @Override
    public void onFail(Exception ex) {
        // A failed lookup is shown as an error dialog with the exception's stack trace and
        // message.
        SaveTicket.getView(this.parent.saveTicket).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
    }

    @Override
    public void onSuccess(String result) {
        if (TextUtils.isEmpty(result)) {
            try {
                // The log text uses the parent's product name and amount, not the card number. Its
                // price comes from Utilities.printCurrency, so a 25.0 amount appears in that
                // method's currency format.
                ActivityLogModel activityLog = this.parent.saveTicket.logBl.createActivityLog(ActivityLogAction.FIX_ADD_ITEM, SaveTicket.getTicketParm(this.parent.saveTicket).getBusinessDate(), SaveTicket.getTicketParm(this.parent.saveTicket).getTicketBaseModel().getId(), SaveTicket.getTicketParm(this.parent.saveTicket).getTicketBaseModel().getTicketNum(), this.parent.user, String.format("ITEM = %s PRICE = %s", new Object[]{this.parent.product.getMenuName(), Utilities.printCurrency(this.parent.amount)}));
                SaveTicket.getTicketParm(this.parent.saveTicket).getActivityLogs().add(activityLog);
                // Refreshes at the last index of the ticket items, which is where the newly added
                // row is taken to be.
                SaveTicket.getView(this.parent.saveTicket).refreshTicketItemList(SaveTicket.getTicketParm(this.parent.saveTicket).getTicketItems().size() - 1);
                // The total is refreshed after the list so that it includes the new row's amount.
                SaveTicket.getFixTicketPresenter(this.parent.saveTicket).refreshTicketTotal();
                return;
            } catch (Exception ex) {
                // The row was already added in the background, and nothing here removes it if
                // logging or refreshing throws.
                SaveTicket.getView(this.parent.saveTicket).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                return;
            }
        }
        // This substring must match the format string built in GiftCardNumberKeypadCallback.onOkClicked. If either
        // one changes, a card with a balance falls through to a plain message and no option list
        // is offered.
        if (result.contains("Current Amount =")) {
            // The balance text is the prompt. The selection goes to SaveTicketActionCallback
            // together with this callback, the product, the typed card number, the amount and the
            // user.
            SaveTicket.getView(this.parent.saveTicket).showSelectList(result, DialogHelper.getGiftActivationOptions(SaveTicket.getContext(this.parent.saveTicket)), new SaveTicketActionCallback(this, this.parent.product, this.cardNumber, this.parent.amount, this.parent.user));
        } else {
            // Any other non-empty text is only displayed, and no row is added.
            SaveTicket.getView(this.parent.saveTicket).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, result);
        }
    }
}
