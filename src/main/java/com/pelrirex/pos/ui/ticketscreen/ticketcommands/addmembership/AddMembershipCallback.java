/*
 * Handles the answer to the overwrite prompt raised when a card already has an active membership.
 * Cancel does nothing. OK runs an AddMembershipResult task built from this callback; on success it
 * refreshes the ticket list and total and restores the main UI, and on failure it shows the
 * exception. overwriteMembershipRow adds the row with GiftCardLogType.ACTIVATE_OVERWRITE, reaching
 * AddMembership's state through its static accessors and public ticketBl.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addmembership;

import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.model.GiftCardLogType;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PackageUsageType;
import com.pelrirex.pos.model.dto.SaveProductInfoDto;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

/**
 * Receives the user's answer to the overwrite prompt
 */
class AddMembershipCallback
    implements BsMessage.IBsMessageCallback
{
    public final AddMembership membership;
    public final SaveProductInfoDto productInfo;
    public final String cardNumberStr;
    public final double balance;

    public AddMembershipCallback(AddMembership addMembership, String cardNumber, double balance, SaveProductInfoDto productInfo) {
        membership = addMembership;
        cardNumberStr = cardNumber;
        this.balance = balance;
        this.productInfo = productInfo;
    }

    /**
     * Static bridge to the private overwriteMembershipRow; like the new-card path, it returns true
     * whenever no exception is thrown.
     */
    public static Boolean overwriteMembershipItem(AddMembershipCallback cb, SaveProductInfoDto productInfo, String cardNumber, double balance) {
        return cb.overwriteMembershipRow(productInfo, cardNumber, balance);
    }

    @Override
    public void onCancelClicked() {
    }

    @Override
    public void onOkClicked() {
        TinyTask.perform(new AddMembershipResult(this, productInfo, cardNumberStr, balance, 0)).whenDone(new IDoThis<Boolean>()
        {
            @Override
            public GifDialog getDialog()
            {
                return AsyncDialog.createDialog(AddMembership.getContext(membership));
            }

            @Override
            public void onFail(Exception ex) {
                AddMembership.getView(membership).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
            }

            @Override
            public void onSuccess(Boolean result) {
                // Passes the index of the last ticket item; for a list of 5 items that is 4.
                AddMembership.getTicketPresenter(membership).refreshTicketItemList(AddMembership.getTicketParm(membership).getTicketItems().size() - 1);
                AddMembership.getTicketPresenter(membership).refreshTicketTotal();
                // These steps run only on success; a failed task shows the error without making
                // these calls.
                AddMembership.getView(membership).enableMainUi();
                AddMembership.getView(membership).resetButtonText();
                AddMembership.getView(membership).closeActivateMembershipFragment();
            }
        }).go();
    }

    private Boolean overwriteMembershipRow(final SaveProductInfoDto productInfo, final String cardNumber, final double balance)
    {
        // Matches addMembershipItemRow except that it logs ACTIVATE_OVERWRITE and passes the
        // balance as the price.
        membership.ticketBl.addMenuItemRow(AddMembership.getTicketParm(membership), productInfo.getProduct(), MenuItemType.MEMBERSHIP, false, false, cardNumber, GiftCardLogType.ACTIVATE_OVERWRITE, "", balance, "", productInfo.getCategoryId(), PackageUsageType.NONE, 0.0D, productInfo.getUserInfo(), productInfo.getAttendanceInfo(), 0, false, "");
        return Boolean.TRUE;
    }
}
