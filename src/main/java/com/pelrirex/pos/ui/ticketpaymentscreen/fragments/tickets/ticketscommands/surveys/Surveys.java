/*
 * Sends a customer survey request for a closed ticket, or shows the rating and comment already
 * recorded for one, reporting each outcome through the tickets view. Sending runs a chain of
 * steps: a selection check, a password prompt, a function-access check, a customer lookup, a rule
 * check and a search for the matching stored ticket. Only then does a background task rebuild the
 * ticket, send the request and save the changed records as one batch. Both paths share the
 * injected business and data services.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.surveys;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.ThermalShowBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.Jobs.TicketPaymentRepo;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.SharedCustomerDtoBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.ITicketRepository;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.TicketsView;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class Surveys {
    @Inject
    @Named("ticketRepository")
    public ITicketRepository ticketRepository;
    @Inject
    public DBService dbService;
    @Inject
    public TicketBl ticketBl;
    @Inject
    public ThermalShowBl thermalShow;
    @Inject
    public RuleBl ruleBl;
    @Inject
    public DtoMakerBl dtoMaker;
    private Context context;

    private TicketsView view;

    public Surveys(TicketsView view, Context context) {
        this.view = view;
        this.context = context;
        // Injection must run here, before either public method is used, because every @Inject
        // field stays null until it does.
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Returns as soon as the keypad is shown; the rest happens later in the OK callback.
     */
    public final void sendSurvey(final TicketPaymentRepo ticketPaymentRepo, final int selectedIndex, final List<TicketBaseModel> closeTickets) {
        try {
            // An index of -1 skips the prompt and shows message t163. Any other index, even an
            // out-of-range one, opens the keypad, and the failing get then lands in the callback's
            // catch.
            if (selectedIndex != -1) {
                view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                    // Cancelling closes the prompt with no message and no change.
                    @Override
                    public void onCancelClicked() {

                    }

                    @Override
                    public void onOkClicked(String passCode) {
                        // When the password lacks the send-survey right, nothing is shown at all.
                        // Any exception from here on, such as a bad index in closeTickets.get, is
                        // caught below and shown as an error.
                        try {
                            //validation check user have access to this function or not
                            if (ruleBl.isFunctionAllowByPassword(context, passCode, FunctionAccessConst.SEND_SURVEY)) {
                                // A ticket whose customer id is empty gets message t162 instead.
                                if (!TextUtils.isEmpty(closeTickets.get(selectedIndex).getCustomerInfo().getId())) {
                                    // A null lookup result ends the flow without any message.
                                    final SharedCustomerBaseModel customerBaseModel = POSApplication.lookupWrapper.getLookUpCustomerDto()
                                            .getCustomerInfo(closeTickets.get(selectedIndex).getCustomerInfo().getId());
                                    if (customerBaseModel != null) {
                                        // An empty message means the rules allow a survey;
                                        // otherwise the returned text is shown as is.
                                        String message = ruleBl.isAllowSendSurvey(customerBaseModel, true);
                                        if (TextUtils.isEmpty(message)) {
                                            //send survey request to customer
                                            List<TicketDtoBaseModel> ticketDtoBaseModels =
                                                    RetroStream
                                                            .getStream(ticketPaymentRepo.getTicketDtoBaseModels())
                                                            .filter(q -> q.getId().equals(closeTickets.get(selectedIndex).getId()))
                                                            .collect(Collectors.toList());
                                            // Only the stored record whose id equals the selected
                                            // ticket's id is used. If none matches, message t160
                                            // is shown and nothing is sent.
                                            if (ticketDtoBaseModels.size() > 0) {
                                                TinyTask.perform(() -> {
                                                    // Collects every record to persist so they are saved
                                                    // together in a single batch call.
                                                    JobCombo jobCombo = new JobCombo();
                                                    TicketParm ticketParm = new TicketParm();
                                                    // Rebuilds the ticket with its items and payments
                                                    // from the stored record into ticketParm, which both
                                                    // the send and the re-serialization below read.
                                                    dtoMaker.parseTicket(ticketParm, ticketDtoBaseModels.get(0));
                                                    if (ticketBl.sendSurveyRequest(jobCombo, ticketParm.getTicketBaseModel(), true)) {
                                                        // After a successful send, the customer's
                                                        // last-survey visit count is set to the current
                                                        // visit count and the updated customer joins the
                                                        // batch. When the send returns false, the customer
                                                        // is left untouched.
                                                        customerBaseModel.setLastSurveyVisitCount( customerBaseModel.getVisitCount() );
                                                        SharedCustomerDtoBaseModel customer = dtoMaker.makeCustomerString( customerBaseModel );
                                                        jobCombo.getAddObjects().add( customer );
                                                    }
                                                    // The ticket record is re-serialized and added
                                                    // whether or not the send succeeded.
                                                    TicketDtoBaseModel ticketDtoBaseModel = dtoMaker.makeTicketString( ticketParm.getTicketBaseModel(), ticketParm.getTicketItems(), ticketParm.getTicketPayments() );
                                                    jobCombo.getAddObjects().add( ticketDtoBaseModel );
                                                    if ( jobCombo.getRemoveObjects().size() > 0 || jobCombo.getAddObjects().size() > 0 ) {
                                                        dbService.saveBatchComboAsync( jobCombo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid() ,true);
                                                    }
                                                    // The body returns true on every path that does not
                                                    // throw, so onSuccess and its message t161 follow
                                                    // any completed send attempt.
                                                    return true;
                                                })
                                                        .whenDone(new IDoThis<Boolean>() {
                                                                      @Override
                                                                      public GifDialog getDialog() {
                                                                          return AsyncDialog.createDialog(context);
                                                                      }

                                                                      @Override
                                                                      public void onFail(Exception e) {

                                                                          view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                                                                      }

                                                                      @Override
                                                                      public void onSuccess(Boolean result) {
                                                                          view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t161));
                                                                      }
                                                                  })
                                                        .go();
                                            } else {
                                                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t160));
                                            }
                                        } else {
                                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,message);
                                        }

                                    }
                                } else {
                                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t162));
                                }
                            }
                        } catch (Exception e) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                        }
                    }
                });
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t163));
            }
        } catch (Exception e) {
            // Catches only what fails while checking the index or opening the keypad, because
            // callback errors are caught inside onOkClicked.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Works on the row at selectedIndex; a bad index throws from closeTickets.get and ends in the
     * error dialog.
     */
    public final void showComment(int selectedIndex, List<TicketBaseModel> closeTickets) {
        try {
            // Clears the receipt pane first, so a ticket without a requested survey, or a failure
            // partway through, leaves it empty rather than showing earlier content.
            view.loadReceipt("");
            TicketBaseModel ticketBaseModel = closeTickets.get(selectedIndex);
            // Only a ticket whose survey was requested gets content; its customer, rating and
            // comment are formatted by the thermal-show helper.
            if (ticketBaseModel != null && ticketBaseModel.getSurveyRequest().getIsRequested()) {
                StringBuilder sbContent = thermalShow.getRatingComment(ticketBaseModel.getCustomerInfo(),
                        ticketBaseModel.getSurveyRequest().getRating(),
                        ticketBaseModel.getSurveyRequest().getComment());
                view.loadReceipt(sbContent.toString());
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }
}
