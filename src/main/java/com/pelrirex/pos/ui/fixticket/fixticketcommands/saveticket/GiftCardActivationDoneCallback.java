/*
 * Finishes the add-on or overwrite path for a gift card with an existing balance, after the
 * background add of the row. On success it builds a FIX_ADD_ITEM activity log, keeps it in the
 * ticket's activity logs, and refreshes the item list and the ticket total. On failure it only
 * shows an error dialog. The Boolean result is never read, so reaching onSuccess is what counts.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

/**
 * Completion handler for the add-on or overwrite path, used once an existing balance was found. It
 * does the same logging and view refresh as the empty-result path of GiftCardLookupDoneCallback.onSuccess.
 */
class GiftCardActivationDoneCallback implements IDoThis<Boolean> {
    /**
     * SaveTicket is reached through parent.parent.saveTicket, the keypad callback's owner, for
     * context, view and ticket state.
     */
    public final GiftCardLookupDoneCallback parent;
    public final UserInfoBaseModel user;
    public final ProductBaseModel product;
    public final double amount;

    public GiftCardActivationDoneCallback(GiftCardLookupDoneCallback outer, UserInfoBaseModel user, ProductBaseModel product, double amount) {
        this.parent = outer;
        this.user = user;
        this.product = product;
        this.amount = amount;
    }

    @Override
    public GifDialog getDialog() {
        // Shows the same progress dialog that the lookup step uses.
        return AsyncDialog.createDialog(SaveTicket.getContext(this.parent.parent.saveTicket));
    }

    @Override
    public void onFail(Exception ex) {
        SaveTicket.getView(this.parent.parent.saveTicket).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
    }

    @Override
    public void onSuccess(Boolean result) {
        try {
            // The log records the amount keyed in, not the card's existing balance. An entry of 25
            // logs PRICE as 25 whichever option was picked.
            ActivityLogModel activityLog = this.parent.parent.saveTicket.logBl.createActivityLog(ActivityLogAction.FIX_ADD_ITEM, SaveTicket.getTicketParm(this.parent.parent.saveTicket).getBusinessDate(), SaveTicket.getTicketParm(this.parent.parent.saveTicket).getTicketBaseModel().getId(), SaveTicket.getTicketParm(this.parent.parent.saveTicket).getTicketBaseModel().getTicketNum(), this.user, String.format("ITEM = %s PRICE = %s", new Object[]{this.product.getMenuName(), Utilities.printCurrency(this.amount)}));
            // The log is only appended to the ticket's in-memory activity list here; this method
            // does not write it to storage.
            SaveTicket.getTicketParm(this.parent.parent.saveTicket).getActivityLogs().add(activityLog);
            // Refreshes at the last item's index, where the newly added gift card row is expected.
            SaveTicket.getView(this.parent.parent.saveTicket).refreshTicketItemList(SaveTicket.getTicketParm(this.parent.parent.saveTicket).getTicketItems().size() - 1);
            SaveTicket.getFixTicketPresenter(this.parent.parent.saveTicket).refreshTicketTotal();
        } catch (Exception ex) {
            // Any exception from logging or refreshing is shown as an error dialog instead of
            // escaping the callback.
            SaveTicket.getView(this.parent.parent.saveTicket).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }
}
