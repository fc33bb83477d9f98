/*
 * Sends every card payment slip of the selected closed ticket to the customer's phone by SMS.
 * execute takes the ticket at selectedIndex in closeTickets, requires a non-empty customer phone,
 * and narrows the repository's payments to those that match that ticket, are not void, and are
 * card payments. If the app reports internet access, it runs them through Receipts.SmsAllSlipsTask
 * on a TinyTask, and Receipts.SmsAllSlipsDoneCallback handles completion. When a check fails, a
 * message is shown through receipts.view instead.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.receipts;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.model.Jobs.TicketPaymentRepo;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.ui.ICommand;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;

import java.util.List;

public class SmsAllSlipsCmd implements ICommand {
    public final Receipts receipts;
    public TicketPaymentRepo ticketPaymentRepo;
    /**
     * Index into closeTickets; -1 means nothing is selected, and execute then returns without any
     * message.
     */
    public int selectedIndex;
    public List<TicketBaseModel> closeTickets;

    public SmsAllSlipsCmd(Receipts receipts, TicketPaymentRepo ticketPaymentRepo, int selectedIndex, List<TicketBaseModel> closeTickets) {
        this.receipts = receipts;
        this.ticketPaymentRepo = ticketPaymentRepo;
        this.selectedIndex = selectedIndex;
        this.closeTickets = closeTickets;
    }

    @Override
    public void execute() {
        if (selectedIndex != -1) {
            // Any exception, such as an index outside closeTickets or a null customer info, is
            // caught here and shown as an error dialog with its message and stack trace.
            try {
                TicketBaseModel model = closeTickets.get(selectedIndex);
                // A null entry at the index is skipped silently.
                if (model != null) {
                    if (!TextUtils.isEmpty(model.getCustomerInfo().getPhone())) {
                        // Card slips of this ticket that can be sent by SMS
                        List list = RetroStream.getStream(ticketPaymentRepo.getTicketPaymentBaseModels())
                                .filter(payment -> Receipts.matchesSmsPaymentTicket(model, (TicketPaymentBaseModel) payment))
                                .filter(Receipts::isSmsPaymentTicketNotVoid).filter(Receipts::isSmsPaymentNotVoid).filter(Receipts::isSmsCardPayment)
                                .collect(Collectors.toList());
                        // An empty list means the ticket has no matching, non-void card payment,
                        // so string t332 is shown and nothing is sent.
                        if (list.size() > 0) {
                            // The app-wide connectivity flag is checked before the task starts;
                            // when it is off, a fixed text is shown rather than a string resource.
                            if (POSApplication.POSApp.getIsInternetOn()) {
                                TinyTask.perform(new Receipts.SmsAllSlipsTask(receipts, list, model))
                                        .whenDone(new Receipts.SmsAllSlipsDoneCallback(receipts)).go();
                            } else {
                                receipts.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,
                                        "Internet is down. Cannot Sms CC Slips");
                            }
                        } else {
                            receipts.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,
                                    receipts.context.getString(R.string.t332));
                        }
                    } else {
                        receipts.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,
                                receipts.context.getString(R.string.t424));
                    }
                }
            } catch (Exception e) {
                receipts.view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
            }
        }
    }
}
