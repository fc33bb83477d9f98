/*
 * Finishes the background task that activateMembership starts for a card with no active
 * membership. getDialog supplies the progress dialog from AddMembership's context. On success it
 * refreshes the item list at the last index and the ticket total, re-enables the main UI, resets
 * the button text and closes the activate fragment, the same steps AddMembershipCallback takes. On
 * failure it shows the exception in an error dialog.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addmembership;

import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

/**
 * Refreshes the ticket once a new membership row has been added.
 */
class AddMembershipTaskCallback
    implements IDoThis<Boolean>
{
    public final AddMembership membership;

    @Override
    public void onSuccess(final Boolean result)
    {
        AddMembership.getTicketPresenter(this.membership).refreshTicketItemList(AddMembership.getTicketParm(this.membership).getTicketItems().size() - 1);
        AddMembership.getTicketPresenter(this.membership).refreshTicketTotal();
        AddMembership.getView(this.membership).enableMainUi();
        AddMembership.getView(this.membership).resetButtonText();
        AddMembership.getView(this.membership).closeActivateMembershipFragment();

    }

    @Override
    public void onFail(Exception ex)
    {
        AddMembership.getView(this.membership).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());

    }

    @Override
    public GifDialog getDialog()
    {
        return AsyncDialog.createDialog(AddMembership.getContext(this.membership));
    }

    /**
     * Holds only the AddMembership, whose static accessors supply every object these callbacks
     * need.
     */
    public AddMembershipTaskCallback(AddMembership addMembership)
    {
        this.membership = addMembership;


    }
}
