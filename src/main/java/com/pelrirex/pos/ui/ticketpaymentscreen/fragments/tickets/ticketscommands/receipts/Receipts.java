/*
 * Turns the closed ticket picked in a list into an on-screen receipt, a printed receipt, work
 * order or card slips, or an emailed receipt or card slips. Each public command takes the
 * closed-ticket list and the selected index, finds the matching ticket data or payments in the
 * TicketPaymentRepo by ticket id, and passes them to the injected helpers or to the
 * application-wide printer wrapper. The helper fields are filled by the injection call in the
 * constructor, which must happen before any command runs. Email sends run as TinyTask background
 * work behind a "Processing" dialog, and outcomes reach the user through the TicketsView.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.receipts;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.model.Jobs.TicketPaymentRepo;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.TicketsView;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.List;

import javax.inject.Inject;

public class Receipts {

    /**
     * Filled in by Receipts_MembersInjector during the constructor's inject call, which writes the
     * field directly, so it cannot be private.
     */
    @Inject
    public DtoMakerBl dtoMakerBl;
    @Inject
    public ThermalPrintBl thermalPrintBl;
    @Inject
    public WebApiBl webApiBl;

    /**
     * Used for string resources and for the progress dialogs; package-private so the static nested
     * SMS classes can reach it through their Receipts reference.
     */
    final Context context;
    /**
     * Receives the receipt text and the messages and errors of the commands; also read by the
     * nested SMS callbacks.
     */
    final TicketsView view;

    public Receipts(TicketsView view, Context context) {
        this.view = view;
        this.context = context;
        // Must run before any command, since every command dereferences at least one of the
        // injected helpers.
        POSApplication.ServicesComponent.inject(this);

    }

    /**
     * Builds the receipt text of the selected closed ticket for the preview pane; any exception
     * from the lookup or the text building is shown as an error dialog.
     */
    public void showReceipt(TicketPaymentRepo repository, int selectedIndex, List<TicketBaseModel> closedTicketModels) {
        try {

            // Clearing first means a ticket with no matching data, or a failure below, leaves a
            // blank preview rather than the receipt shown before.
            view.loadReceipt("");
            // Keeps ticket data whose id equals the selected ticket's id; the selected ticket is
            // read from the list again for each element inside the filter.
            List<TicketDtoBaseModel> ticketDtoBaseModels = RetroStream.getStream(repository.getTicketDtoBaseModels()).filter(t -> t.getId().equals(closedTicketModels.get(selectedIndex).getId())).collect(Collectors.toList());
            // With no match the method returns with the preview still blank and no message.
            if (ticketDtoBaseModels.size() > 0) {
                TicketParm parm = new TicketParm();
                // parseTicket fills the fresh TicketParm in place from the first matching record;
                // any later matches are ignored.
                dtoMakerBl.parseTicket(parm, ticketDtoBaseModels.get(0));
                // The tech-name flag comes from the salon profile settings, the same source
                // printReceipt and emailReceiptTaskBody read, with the same three false flags as
                // printReceipt.
                String strReceipt = thermalPrintBl.getReceipt(parm, POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getProfileSettingSalon().getIsPrintTechName(), false, false, false);

                view.loadReceipt(strReceipt);
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Prints the work order for the selected closed ticket. An index of -1, a null list entry or a
     * ticket with no matching data ends the method without any message; exceptions are shown as an
     * error dialog.
     */
    public void printWorkOrder(TicketPaymentRepo repository, int selectedIndex, List<TicketBaseModel> closedTicketModels) {

        if (selectedIndex != -1) {
            try {
                TicketBaseModel ticketBaseModel = closedTicketModels.get(selectedIndex);
                if (ticketBaseModel != null) {

                    List<TicketDtoBaseModel> ticketDtoBaseModels = RetroStream.getStream(repository.getTicketDtoBaseModels()).filter(t -> t.getId().equals(ticketBaseModel.getId())).collect(Collectors.toList());
                    if (ticketDtoBaseModels.size() > 0) {
                        TicketParm ticketParm = new TicketParm();
                        dtoMakerBl.parseTicket(ticketParm, ticketDtoBaseModels.get(0));
                        POSApplication.printerWrapper.printWorkOrder(ticketParm, 1);
                    }
                }
            } catch (Exception ex) {
                view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
            }
        }

    }

    /**
     * Builds the same receipt text as showReceipt and sends it to the printer wrapper. Unlike
     * printWorkOrder, a ticket with no matching data is reported with a message, while an empty
     * receipt text is skipped without one.
     */
    public void printReceipt(TicketPaymentRepo repository, int selectedIndex, List<TicketBaseModel> closedTicketModels) {

        if (selectedIndex != -1) {

            try {
                TicketBaseModel ticketBaseModel = closedTicketModels.get(selectedIndex);
                if (ticketBaseModel != null) {
                    List<TicketDtoBaseModel> ticketDtoBaseModels = RetroStream.getStream(repository.getTicketDtoBaseModels()).filter(t -> t.getId().equals(ticketBaseModel.getId())).collect(Collectors.toList());
                    if (ticketDtoBaseModels.size() > 0) {
                        TicketParm ticketParm = new TicketParm();
                        dtoMakerBl.parseTicket(ticketParm, ticketDtoBaseModels.get(0));
                        String strReceipt = thermalPrintBl.getReceipt(ticketParm, POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getProfileSettingSalon().getIsPrintTechName(), false, false, false);

                        // Nothing is printed when the receipt builder returns null or an empty
                        // string.
                        if (!TextUtils.isEmpty(strReceipt)) {
                            // The combine-slip setting is read from the first company model, so
                            // the company list must hold at least one entry and that entry must be
                            // a SharedCompanyBaseModel, otherwise the get or the cast throws into
                            // the catch below.
                            POSApplication.printerWrapper.printReceipt(ticketParm, strReceipt, 1, ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getIsCombineSlipWithReceipt());
                        }
                    } else {
                        // Shown only when no ticket data matches the selected ticket's id.
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t160));
                    }
                }
            } catch (Exception ex) {
                view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
            }
        }
    }

    /**
     * Prints one card slip per live card payment of the selected ticket, after four filters in
     * turn; for example a ticket paid with cash, a credit card and a voided debit card yields one
     * slip, for the credit payment. No matching payment means nothing is printed and no message is
     * shown.
     */
    public void printCreditCardSlips(TicketPaymentRepo repository, int selectedIndex, List<TicketBaseModel> closedTicketModels) {
        if (selectedIndex != -1) {
            try {
                TicketBaseModel ticketBaseModel = closedTicketModels.get(selectedIndex);
                if (ticketBaseModel != null) {
                    List<TicketPaymentBaseModel> ticketPaymentBaseModels = RetroStream.getStream(repository.getTicketPaymentBaseModels()).filter(p -> matchesPrintPaymentTicket(ticketBaseModel, p))
                            .filter(p -> isPrintTicketNotVoid(p)).filter(p -> isPrintPaymentNotVoid(p)).filter(p -> isCardPayment(p)).collect(Collectors.toList());
                    for (TicketPaymentBaseModel item : ticketPaymentBaseModels) {
                        // Each slip gets the ticket's own return flag; the remaining arguments are
                        // the same for every slip.
                        POSApplication.printerWrapper.printCreditCardSlip(ticketBaseModel.getIsReturn(), false, 1, item, "");
                    }
                }
            } catch (Exception ex) {
                view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
            }
        }
    }

    /**
     * Calls equals on the payment's ticket id, so a payment with a null ticket id throws
     * NullPointerException, which printCreditCardSlips reports through its catch.
     */
    private static boolean matchesPrintPaymentTicket(TicketBaseModel ticketBaseModel, TicketPaymentBaseModel p) {
        return p.getTicketId().equals(ticketBaseModel.getId());
    }

    /**
     * Drops payments whose whole ticket is voided, as recorded on the payment itself.
     */
    private static boolean isPrintTicketNotVoid(TicketPaymentBaseModel p) {
        return !p.getIsTicketVoid();
    }

    /**
     * Drops payments voided on their own, even when their ticket is still live.
     */
    static boolean isPrintPaymentNotVoid(TicketPaymentBaseModel p) {
        return !p.getIsVoid();
    }

    private static boolean isCardPayment(TicketPaymentBaseModel p) {
        // Only CREDIT and DEBIT pass; a null payment type throws NullPointerException from equals.
        return p.getPaymentType().equals(PaymentType.CREDIT) || p.getPaymentType().equals(PaymentType.DEBIT);
    }

    /**
     * Emails the selected ticket's receipt to the customer's stored address on a background task.
     * Checks run in order: selection, null entry, non-empty email (message t329 otherwise) and
     * internet status (a toast otherwise). There is no catch here, so an exception raised before
     * the task starts, such as from an out-of-range index, propagates to the caller.
     */
    public void emailReceipt(int selectedIndex, List<TicketBaseModel> closedTicketModels) {

        if (selectedIndex != -1) {
            TicketBaseModel ticketBaseModel = closedTicketModels.get(selectedIndex);
            if (ticketBaseModel != null) {
                if (!TextUtils.isEmpty(ticketBaseModel.getCustomerInfo().getEmail())) {

                    if (POSApplication.POSApp.getIsInternetOn()) {
                        // The ticket model is captured by the lambda, and emailReceiptTaskBody
                        // reads the email again when the task runs.
                        TinyTask.perform(() -> emailReceiptTaskBody(ticketBaseModel))
                                .whenDone(new IDoThis<Boolean>() {
                                    @Override
                                    public GifDialog getDialog() {
                                        return AsyncDialog.createDialog(context,
                                                "Processing");
                                    }

                                    @Override
                                    public void onSuccess(Boolean result) {
                                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t330));
                                    }

                                    @Override
                                    public void onFail(Exception ex) {
                                        view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                                    }
                                }).go();
                    } else {
                        ToastService.postToastMessage("Internet is down. Cannot email receipt");
                    }
                } else {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t329));
                }
            }
        }
    }

    /**
     * Emails one slip per live card payment of the selected ticket, using the same four filters as
     * printCreditCardSlips. Checks run in order: selection, null entry, non-empty email (t329), at
     * least one matching payment (t332) and internet status, where a down connection is reported
     * in a dialog rather than the toast emailReceipt uses.
     */
    public void emailCcSlips(TicketPaymentRepo repository, int selectedIndex, List<TicketBaseModel> closedTicketModels) {

        if (selectedIndex != -1) {

            try {
                TicketBaseModel ticketBaseModel = closedTicketModels.get(selectedIndex);

                if (ticketBaseModel != null) {

                    if (!TextUtils.isEmpty(ticketBaseModel.getCustomerInfo().getEmail())) {
                        List<TicketPaymentBaseModel> ticketEntities = RetroStream.getStream(repository.getTicketPaymentBaseModels()).filter(p -> isEmailPaymentMatchTicket(p, ticketBaseModel))
                                .filter(p -> isEmailPaymentTicketNotVoid(p)).filter(p -> isEmailPaymentNotVoid(p)).filter(p -> isEmailCardPayment(p)).collect(Collectors.toList());
                        // An empty list stops here with message t332, so no background task is
                        // started for a ticket without live card payments.
                        if (ticketEntities.size() > 0) {
                            if (POSApplication.POSApp.getIsInternetOn()) {

                                TinyTask.perform(() -> emailAllSlipsTaskBody(ticketEntities, ticketBaseModel))
                                        .whenDone(new IDoThis<Boolean>() {
                                            @Override
                                            public GifDialog getDialog() {
                                                return AsyncDialog.createDialog(context,
                                                        "Processing");
                                            }

                                            @Override
                                            public void onSuccess(Boolean result) {
                                                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t425));
                                            }

                                            @Override
                                            public void onFail(Exception ex) {
                                                view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                                            }
                                        }).go();
                            } else
                                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Internet is down. Cannot email CC Slips");
                        } else {
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t332));
                        }
                    } else {
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t329));
                    }
                }
            } catch (Exception ex) {
                view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
            }
        }

    }

    /**
     * Sends one slip request per payment in list order, with the payment and ticket ids, the
     * customer email, and the ticket's return and void flags. A runtime exception from any call
     * ends the loop, so slips before it have already gone out and later ones stay unsent;
     * otherwise it returns true.
     */
    private Boolean emailAllSlipsTaskBody(List<TicketPaymentBaseModel> ticketEntities, TicketBaseModel ticketBaseModel) {

        for (TicketPaymentBaseModel p : ticketEntities) {
            webApiBl.sendEmailCCSlip(p.getId(), p.getTicketId(), ticketBaseModel.getCustomerInfo().getEmail(), ticketBaseModel.getIsReturn(), ticketBaseModel.getIsVoid(), POSApplication.POSApp.getEnvieAPIKey());
        }

        return true;
    }

    /**
     * Sends the ticket id, the email read at run time and the same salon tech-name setting the
     * printed receipt uses; returns true unless the web call throws.
     */
    Boolean emailReceiptTaskBody(TicketBaseModel ticketBaseModel) {
        webApiBl.sendEmailReceipt(ticketBaseModel.getId(), ticketBaseModel.getCustomerInfo().getEmail(), POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getProfileSettingSalon().getIsPrintTechName(), false, POSApplication.POSApp.getEnvieAPIKey());
        return true;
    }

    /**
     * Same rule as isCardPayment: only CREDIT and DEBIT pass, and a null payment type throws.
     */
    static boolean isEmailCardPayment(TicketPaymentBaseModel p) {
        return p.getPaymentType().equals(PaymentType.CREDIT) || p.getPaymentType().equals(PaymentType.DEBIT);
    }

    private static boolean isEmailPaymentNotVoid(TicketPaymentBaseModel p) {
        return !p.getIsVoid();
    }

    private static boolean isEmailPaymentTicketNotVoid(TicketPaymentBaseModel p) {
        return !p.getIsTicketVoid();
    }

    /**
     * Same null rule as matchesPrintPaymentTicket: a payment with a null ticket id throws.
     */
    private static boolean isEmailPaymentMatchTicket(TicketPaymentBaseModel p, TicketBaseModel ticketBaseModel) {
        return p.getTicketId().equals(ticketBaseModel.getId());
    }

    // SMS helpers; no command in this class calls them.
    static boolean matchesSmsPaymentTicket(TicketBaseModel ticketBaseModel, TicketPaymentBaseModel p) {
        return p.getTicketId().equals(ticketBaseModel.getId());
    }

    static boolean isSmsPaymentTicketNotVoid(TicketPaymentBaseModel p) {
        return !p.getIsTicketVoid();
    }

    static boolean isSmsPaymentNotVoid(TicketPaymentBaseModel p) {
        return !p.getIsVoid();
    }

    static boolean isSmsCardPayment(TicketPaymentBaseModel p) {
        return p.getPaymentType().equals(PaymentType.CREDIT) || p.getPaymentType().equals(PaymentType.DEBIT);
    }

    /**
     * Like emailAllSlipsTaskBody but addressed to the customer's phone; it declares throws
     * Exception so failures of the SMS calls pass out through SmsAllSlipsTask.execute.
     */
    Boolean smsAllSlipsTaskBody(List<TicketPaymentBaseModel> ticketEntities, TicketBaseModel ticketBaseModel) throws Exception {

        for (TicketPaymentBaseModel p : ticketEntities) {
            webApiBl.sendSmsCSlip(p.getId(), p.getTicketId(), ticketBaseModel.getCustomerInfo().getPhone(), ticketBaseModel.getIsReturn(), ticketBaseModel.getIsVoid(), POSApplication.POSApp.getEnvieAPIKey());
        }

        return true;
    }

    /**
     * Same arguments as emailReceiptTaskBody, with the phone number in place of the email.
     */
    Boolean smsReceiptTaskBody(TicketBaseModel ticketBaseModel) throws Exception {
        webApiBl.sendSmsReceipt(ticketBaseModel.getId(), ticketBaseModel.getCustomerInfo().getPhone(), POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getProfileSettingSalon().getIsPrintTechName(), false, POSApplication.POSApp.getEnvieAPIKey());
        return true;
    }

    /**
     * Completion handler of SmsReceiptCmd: reports the sent receipt or the error.
     */
    static class SmsReceiptDoneCallback implements IDoThis<Boolean> {
        /**
         * A static nested class has no implicit outer instance, so it holds the Receipts
         * explicitly to reach context and view.
         */
        private final Receipts receipts;

        SmsReceiptDoneCallback(Receipts receipts) {
            this.receipts = receipts;
        }

        @Override
        public GifDialog getDialog() {
            return AsyncDialog.createDialog(receipts.context, "Processing");
        }

        @Override
        public void onSuccess(Boolean result) {
            // The result is not read; the task body returns true whenever it completes.
            receipts.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Sms receipt sent");
        }

        @Override
        public void onFail(Exception ex) {
            receipts.view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Background work of SmsReceiptCmd: sends the closed ticket's receipt to the customer's phone.
     */
    static class SmsReceiptTask implements IReturnResult<Boolean> {
        private final Receipts receipts;
        private final TicketBaseModel ticketBaseModel;

        SmsReceiptTask(Receipts receipts, TicketBaseModel ticketBaseModel) {
            this.receipts = receipts;
            this.ticketBaseModel = ticketBaseModel;
        }

        @Override
        public Boolean execute() throws Exception {
            // Any exception from the send passes straight out of execute.
            return receipts.smsReceiptTaskBody(ticketBaseModel);
        }
    }

    /**
     * Completion handler of SmsAllSlipsCmd: reports the sent card slips or the error.
     */
    static class SmsAllSlipsDoneCallback implements IDoThis<Boolean> {
        private final Receipts receipts;

        SmsAllSlipsDoneCallback(Receipts receipts) {
            this.receipts = receipts;
        }

        @Override
        public GifDialog getDialog() {
            return AsyncDialog.createDialog(receipts.context, "Processing");
        }

        @Override
        public void onSuccess(Boolean result) {
            receipts.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Sms CC Slips sent");
        }

        @Override
        public void onFail(Exception ex) {
            receipts.view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Background work of SmsAllSlipsCmd: sends each card slip of the ticket to the customer's phone.
     */
    static class SmsAllSlipsTask implements IReturnResult<Boolean> {
        private final Receipts receipts;
        /**
         * Held by reference; the payment list is read only when execute runs.
         */
        private final List<TicketPaymentBaseModel> ticketEntities;
        private final TicketBaseModel ticketBaseModel;

        SmsAllSlipsTask(Receipts receipts, List<TicketPaymentBaseModel> ticketEntities, TicketBaseModel ticketBaseModel) {
            this.receipts = receipts;
            this.ticketEntities = ticketEntities;
            this.ticketBaseModel = ticketBaseModel;
        }

        @Override
        public Boolean execute() throws Exception {
            return receipts.smsAllSlipsTaskBody(ticketEntities, ticketBaseModel);
        }
    }
}
