/*
 * Sends the receipt of the selected closed ticket to the customer's phone by SMS. execute takes
 * the ticket at selectedIndex and checks that the phone is not empty and that the app's internet
 * flag is on. It then runs Receipts.SmsReceiptTask on a TinyTask, and
 * Receipts.SmsReceiptDoneCallback handles completion.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.receipts;

import android.text.TextUtils;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.ui.ICommand;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.UiUtilities;

import java.util.List;

public class SmsReceiptCmd implements ICommand {
    public final Receipts receipts;
    public int selectedIndex;
    public List<TicketBaseModel> closeTickets;

    public SmsReceiptCmd(Receipts receipts, int selectedIndex, List<TicketBaseModel> closeTickets) {
        this.receipts = receipts;
        this.selectedIndex = selectedIndex;
        this.closeTickets = closeTickets;
    }

    @Override
    public void execute() {
        // -1 means no selection. There is no try/catch here, so a bad index or a null customer
        // info reaches the caller as an exception.
        if (selectedIndex != -1) {
            TicketBaseModel model = closeTickets.get(selectedIndex);
            if (model != null) {
                if (!TextUtils.isEmpty(model.getCustomerInfo().getPhone())) {
                    if (POSApplication.POSApp.getIsInternetOn()) {
                        TinyTask.perform(new Receipts.SmsReceiptTask(receipts, model)).whenDone(new Receipts.SmsReceiptDoneCallback(receipts)).go();
                    } else {
                        // Being offline is reported as a toast here, not as a dialog.
                        ToastService.postToastMessage("Internet is down. Cannot Sms receipt");
                    }
                } else {
                    receipts.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,
                            receipts.context.getString(R.string.t424));
                }
            }
        }
    }
}
