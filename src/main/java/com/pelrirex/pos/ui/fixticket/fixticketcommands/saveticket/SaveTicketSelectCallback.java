/*
 * Routes a choice from a list dialog back to its SaveTicket, using the mode fixed at construction
 * to decide whether the selection is applied as a tax option or as a tip option.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.dialog.DialogSelectList;
import com.pelrirex.pos.ui.dialog.SelectItem;

public final class SaveTicketSelectCallback implements DialogSelectList.IDialogSelectListCallback {
    public final UserInfoBaseModel user;
    public final SaveTicket ticket;
    public final int mode;

    public SaveTicketSelectCallback(SaveTicket ticket, UserInfoBaseModel user, int mode) {
        this.mode = mode;
        this.ticket = ticket;
        this.user = user;
    }

    @Override
    public final void onItemSelected(SelectItem selectObject) {
        switch (mode) {
            case 0:
                ticket.applyTaxOption(user, selectObject);
                break;
            // Mode 0 means tax; every other value is handled as the tip choice.
            default:
                ticket.applyTipOption(user, selectObject);
                break;
        }
    }
}
