/*
 * Drives the dashboard's closed-ticket list: it builds the rows from the cached lookup data,
 * tracks which ticket's receipt is showing, and handles printing, sorting, survey comments and
 * reopening. Ticket DTOs flow from POSApplication.lookupWrapper through DtoMakerBl.parseTicket
 * into ClosedTicketDto rows held in closedTicketDtos; the view renders that list, and sort
 * reorders it in place. The dashboard presenter, reached through CallBackListener, shows and
 * clears receipts and comments and carries out the reopen. When the company enforces logon for
 * closed tickets, the automatic load shows an empty list, and a password allowed
 * RETRIEVE_CLOSED_TICKET is needed to fill it. Reopening locks the ticket on a background task
 * first and hands it to the dashboard only after that succeeds.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.closedticket;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.evrencoskun.tableview.sort.SortState;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.ProcType;
import com.pelrirex.pos.model.SortOrder;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.TicketTotalBaseModel;
import com.pelrirex.pos.model.dto.ClosedTicketDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.customerscreen.CustomerLambdaDispatcher;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class ClosedTicketPresenter extends PFTiPresenter<ClosedTicketView> {
    @Inject
    public RuleBl ruleBl;
    /**
     * Null until the first load, replaced by a new list on each load, and reordered in place by
     * sort; every index in this class, selected or looked up, points into this list.
     */
    private List<ClosedTicketDto> closedTicketDtos;
    /**
     * Set only when showClosedTickets ran with lookups and a view present, and cleared when either
     * was missing; onAttachView loads again only while this is false.
     */
    private boolean isGotIt;
    /**
     * Position in closedTicketDtos of the ticket whose receipt is shown, with -1 meaning none.
     * It is reset when the list reloads and follows the same ticket when the list is sorted.
     */
    private int selectedTicketIndex = -1;

    /**
     * The DashboardPresenter passed to the constructor, typed by the callbacks this class uses on
     * it.
     */
    private final CallBackListener dashboardPresenter;
    private ClosedTicketView view;
    /**
     * Gates printReceipt: set by a load or a ticket selection, cleared when a survey comment
     * replaces the receipt.
     */
    private boolean isReceiptOn;
    /**
     * One state shared by all columns, so each sort call flips the direction whichever column is
     * clicked.
     */
    private SortState mCurrentSortState = SortState.UNSORTED;
    @Inject
    public DtoMakerBl dtoMaker;
    @Inject
    public DBService dbService;
    /**
     * Used for string resources, the password rule check and the progress dialog of the reopen
     * task.
     */
    private final Context context;

    public ClosedTicketPresenter(DashboardPresenter dashboardPresenter, Context context) {
        // Registers itself with the dashboard before storing the reference; a failure here is only
        // logged, and construction still completes.
        try {
            dashboardPresenter.setClosedTicketPresenter(this);
        } catch (Exception ex) {
            ex.printStackTrace();
             }
        this.dashboardPresenter = dashboardPresenter;
        this.context = context;
        // Fills the @Inject fields; nothing that uses ruleBl, dtoMaker or dbService may run before
        // this.
        POSApplication.ServicesComponent.inject(this);
    }

    @Override
    public final void onAttachView(@NonNull ClosedTicketView view) {
        // The view is stored before super and the load, because refreshClosedTickets reads view
        // immediately.
        this.view = view;
        super.onAttachView(view);
        // Loads only on the first attach or after an earlier load found no lookups or no view;
        // later attaches keep the current list.
        if (!isGotIt) {
            refreshClosedTickets(false);
        }
    }

    public void onInitialClick() {
        view.showClosedTicketMenu();
    }

    /**
     * Expects a loaded closedTicketDtos; an id not in the list leaves the selection and receipt
     * untouched.
     */
    public void onSelectTicket(String ticketId) {
        int selectedTicket = IntStream.range(0, closedTicketDtos.size())
                .filter(i -> matchesTicketId(ticketId, i))
                .findFirst()
                .orElse(-1);
        if (selectedTicket != -1) {
            // Turns receipt printing back on and records the position, which printReceipt and the
            // other print methods read.
            isReceiptOn = true;
            selectedTicketIndex = selectedTicket;
            dashboardPresenter.showReceipt(closedTicketDtos.get(selectedTicket).getTicketBaseModel().getId());
        }
    }

    /**
     * isManual only matters on the enforced-logon path: an automatic call there shows the empty
     * list, a manual one only updates the refresh control.
     */
    public void refreshClosedTickets(boolean isManual) {
        // Nothing happens while the view is not resumed or the lookups are not loaded yet.
        if (view.getIsResumed()) {
            if (POSApplication.lookupWrapper != null) {
                // The close-ticket logon setting is read from the first company model; the lookups
                // are expected to hold at least one.
                if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getEnforceLogonSetting().getIsCloseTicket()) {
                    if (!isManual) {
                        showClosedTickets(false);
                    }
                    // The first argument is true when the profile does not auto-refresh; for
                    // example, with enforcement on and auto-refresh off this passes (true, true).
                    view.updateRefreshStatus(!POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getIsAutoRefreshClosedTicket(), POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getEnforceLogonSetting().getIsCloseTicket());
                } else {
                    // Without enforcement, the list loads fully only when the profile
                    // auto-refreshes; otherwise the view gets (true, false) and the list is left
                    // as it was.
                    if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getIsAutoRefreshClosedTicket()) {
                        showClosedTickets(true);
                    } else {
                        view.updateRefreshStatus(true, false);
                    }
                }
            }
        }

    }

    /**
     * isNotLock true loads the full filtered list; false loads an empty one, as used when closed
     * tickets are locked behind a password.
     */
    private void showClosedTickets(boolean isNotLock) {
        isReceiptOn = true;
        try {
            if (POSApplication.lookupWrapper != null) {
                if (view != null) {
                    // Marked as loaded before the work below, so an exception during parsing still
                    // stops onAttachView from retrying.
                    isGotIt = true;
                    // A new list invalidates any earlier position, so the selection is cleared
                    // before rows change.
                    selectedTicketIndex = -1;
                    dashboardPresenter.resetSize();
                    if (isNotLock) {
                        // The CustomerLambdaDispatcher filter picks which lookup tickets appear;
                        // the comparator then orders them by ticket number.
                        List<TicketDtoBaseModel> lookUpTicketDtos = (List<TicketDtoBaseModel>) RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketDtoBaseModels())
                                .filter(new CustomerLambdaDispatcher(29))
                                .sorted((Comparator<TicketDtoBaseModel>) (model, model1) -> {
                                    // order follows the company's closed ticket number sort setting
                                    if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCloseTicketNumSort().equals(SortOrder.ASCENDING)) {
                                        return model.getTicketNum().compareTo(model1.getTicketNum());
                                    }
                                    return model1.getTicketNum().compareTo(model.getTicketNum());
                                })
                                .collect(Collectors.toList());
                        closedTicketDtos = new ArrayList<>();
                        // Each DTO is parsed into a fresh TicketParm, and the row keeps that
                        // parm's ticket model and items.
                        for (TicketDtoBaseModel ticketDtoBaseModel : lookUpTicketDtos) {
                            TicketParm ticketParm = new TicketParm();
                            dtoMaker.parseTicket(ticketParm, ticketDtoBaseModel);
                            // Every row starts unselected, so the reopen selection always begins
                            // empty after a load.
                            ticketParm.getTicketBaseModel().setIsSelected(false);
                            closedTicketDtos.add(new ClosedTicketDto(ticketParm.getTicketBaseModel(), ticketParm.getTicketItems()));
                        }
                    } else {
                        closedTicketDtos = new ArrayList<>();
                    }
                    view.loadClosedTickets(closedTicketDtos, POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels(), POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getEnforceLogonSetting().getIsCloseTicket());
                    // Cleared after the view reloads, since the old receipt belonged to a ticket
                    // that may no longer be at the same position.
                    dashboardPresenter.clearReceipt();
                } else {
                    isGotIt = false;
                }
            } else {
                isGotIt = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
             }
    }

    public void search(String text) {
        view.searchList(text);
    }

    /**
     * Switches the dashboard from receipt to survey comment for the given ticket; the selected
     * position is kept, but printReceipt stays off until a ticket is selected again.
     */
    public void showComment(String ticketId) {
        try {
            int selectedTicket = IntStream.range(0, closedTicketDtos.size())
                    .filter(i -> matchesCommentTicketId(ticketId, i))
                    .findFirst()
                    .orElse(-1);
            if (selectedTicket != -1) {
                isReceiptOn = false;
                dashboardPresenter.clearReceipt();
                // The comment panel is shown only for tickets whose survey was requested;
                // otherwise the receipt is cleared and nothing replaces it.
                if (closedTicketDtos.get(selectedTicket).getTicketBaseModel().getSurveyRequest().getIsRequested()) {
                    dashboardPresenter.showComment(closedTicketDtos.get(selectedTicket).getTicketBaseModel().getCustomerInfo(), closedTicketDtos.get(selectedTicket).getTicketBaseModel().getSurveyRequest().getRating(), closedTicketDtos.get(selectedTicket).getTicketBaseModel().getSurveyRequest().getComment());
                }
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Prints one copy only when a receipt is on, a ticket is selected and the dashboard holds
     * non-empty receipt text; any of these missing makes it a no-op.
     */
    public final void printReceipt() {
        if (isReceiptOn) {
            if (selectedTicketIndex != -1) {
                TicketBaseModel ticket = closedTicketDtos.get(selectedTicketIndex).getTicketBaseModel();
                if (ticket != null) {
                    String receipt = dashboardPresenter.getReceipt();
                    if (!TextUtils.isEmpty(receipt)) {
                        // Void tickets get a message instead of a receipt.
                        if (!ticket.getIsVoid()) {
                            // The ticket is parsed again from the lookup DTO with the same id
                            // rather than reusing the row, so the printer gets the full
                            // TicketParm; no matching DTO means nothing is printed.
                            List<TicketDtoBaseModel> ticketDto = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketDtoBaseModels()).filter(model -> model.getId().equals(ticket.getId())).collect(Collectors.toList());
                            if (ticketDto.size() > 0) {
                                try {
                                    TicketParm ticketParm = new TicketParm();
                                    dtoMaker.parseTicket(ticketParm, ticketDto.get(0));
                                    // The receipt text from the dashboard is printed with the
                                    // parsed ticket; the company's combine flag is passed through
                                    // to the printer.
                                    POSApplication.printerWrapper.printReceipt(ticketParm, receipt, 1, POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsCombineSlipWithReceipt());
                                } catch (Exception ex) {
                                    view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                                }
                            }
                        } else {
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t370));
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike printReceipt this does not need isReceiptOn; only the selected position counts.
     */
    public final void printCreditCardSlips() {
        try {
            if (selectedTicketIndex != -1) {
                TicketBaseModel ticket = closedTicketDtos.get(selectedTicketIndex).getTicketBaseModel();
                if (ticket != null) {
                    if (!ticket.getIsVoid()) {
                        // Keeps payments of this ticket that are not marked void and are CREDIT or
                        // DEBIT; a ticket with two card payments prints two slips.
                        List<TicketPaymentBaseModel> ticketPaymentDto = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketPaymentBaseModels()).filter(payment -> payment.getTicketId().equals(ticket.getId())).filter(payment -> !payment.getIsTicketVoid()).filter(payment -> payment.getPaymentType().equals(PaymentType.CREDIT) || payment.getPaymentType().equals(PaymentType.DEBIT)).collect(Collectors.toList());
                        for (TicketPaymentBaseModel ticketPaymentBaseModel : ticketPaymentDto) {
                            // One copy per payment, with the ticket's return flag passed so the
                            // slip can reflect a return.
                            POSApplication.printerWrapper.printCreditCardSlip(ticket.getIsReturn(), false, 1, ticketPaymentBaseModel, "");
                        }
                    } else {
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t372));
                    }
                }
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Prints one copy of the work order for the selected ticket, parsed fresh from its lookup DTO;
     * void tickets get a message instead.
     */
    public final void printWorkOrder() {
        try {
            if (selectedTicketIndex != -1) {
                TicketBaseModel ticket = closedTicketDtos.get(selectedTicketIndex).getTicketBaseModel();
                if (ticket != null) {
                    if (!ticket.getIsVoid()) {
                        List<TicketDtoBaseModel> ticketDto = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketDtoBaseModels()).filter(model -> model.getId().equals(ticket.getId())).collect(Collectors.toList());
                        if (ticketDto.size() > 0) {
                            TicketParm ticketParm = new TicketParm();
                            dtoMaker.parseTicket(ticketParm, ticketDto.get(0));
                            POSApplication.printerWrapper.printWorkOrder(ticketParm, 1);
                        }
                    } else {
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t371));
                    }
                }
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * The password entered is checked for RETRIEVE_CLOSED_TICKET and, if allowed, passed on to the
     * reopen so the dashboard receives the same credential.
     */
    public final void requestPasswordForRetrieve() {
        try {
            view.showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                @Override
                public void onOkClicked(String password) {
                    try {
                        if (ruleBl.isFunctionAllowByPassword(context, password, FunctionAccessConst.RETRIEVE_CLOSED_TICKET)) {
                            doReOpenTicket(password);
                        }
                    } catch (Exception e) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                    }
                }

                @Override
                public void onCancelClicked() {

                }
            });
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * With logon enforcement the full list needs a password allowing RETRIEVE_CLOSED_TICKET;
     * without it the list loads at once.
     */
    public final void retrieveClosedTickets() {
        if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getEnforceLogonSetting().getIsCloseTicket()) {
            view.showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                @Override
                public void onOkClicked(String password) {
                    try {
                        if (ruleBl.isFunctionAllowByPassword(context, password, FunctionAccessConst.RETRIEVE_CLOSED_TICKET)) {
                            showClosedTickets(true);
                        }
                    } catch (Exception e) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                    }

                }

                @Override
                public void onCancelClicked() {
                }
            });
        } else {
            showClosedTickets(true);
        }
    }

    /**
     * Reopens the rows whose isSelected flag is set, not the ticket at selectedTicketIndex, and
     * only when exactly one row is selected.
     */
    private void doReOpenTicket(String password) {
        try {
            if (Utilities.isGoodTogo(context)) {
                // Positions come back in ascending list order, so selectedTickets.get(0) is the
                // first selected row.
                List<Integer> selectedTickets = getSelectedItemIndex();
                if (selectedTickets.size() > 0) {
                    if (selectedTickets.size() == 1) {
                        ProcType procType;
                        // A void ticket is reopened with OPEN_TICKET, any other with
                        // OPEN_CLOSED_TICKET; the choice is fixed before the background task
                        // starts.
                        if (closedTicketDtos.get(selectedTickets.get(0)).getTicketBaseModel().getIsVoid()) {
                            procType = ProcType.OPEN_TICKET;
                        } else {
                            procType = ProcType.OPEN_CLOSED_TICKET;
                        }
                        try {
                            // The lock runs off the main thread behind the progress dialog; the
                            // dashboard reopen happens only in onSuccess, after the lock
                            // completed.
                            TinyTask.perform(() -> lockTicketsForReopen(selectedTickets)).whenDone(new IDoThis<Boolean>() {
                                @Override
                                public GifDialog getDialog() {

                                    return AsyncDialog.createDialog(context);
                                }

                                @Override
                                public void onSuccess(Boolean result) {
                                    // Reads the row again at the same position when the task
                                    // finishes, passing its id, return flag, the entered password
                                    // and the chosen ProcType.
                                    dashboardPresenter.reOpenClosedTicket(closedTicketDtos.get(selectedTickets.get(0)).getTicketBaseModel().getId(), closedTicketDtos.get(selectedTickets.get(0)).getTicketBaseModel().getIsReturn(), password, procType);
                                }

                                @Override
                                public void onFail(Exception e) {
                                    if (e.getMessage() != null) {
                                        // A lock held on another station is reported as a plain
                                        // message without the stack trace; other failures are
                                        // shown as errors.
                                        if (e.getMessage().contains(GlobalConst.LOCK_ON_STATION)) {
                                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, e.getMessage());
                                        } else {
                                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                                        }
                                    } else {
                                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                                    }
                                }
                            }).go();
                        } catch (Exception e) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                        }

                    } else {
                        // More than one selected row: reopening handles only one ticket at a time.
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t108));
                    }
                } else {
                    // No row selected.
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t109));
                }
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Sorts the list in place by the given column and reloads the view; a column code matching
     * none of the branches leaves the order unchanged but still flips the direction.
     */
    public void sort(int column) {
        if (closedTicketDtos != null) {
            // The selected ticket's id is captured before sorting so the selection can follow the
            // ticket to its new position.
            String selectedId = selectedTicketIndex != -1 ? closedTicketDtos.get(selectedTicketIndex).getTicketBaseModel().getId() : null;
            // toggles between ascending and descending order on each call
            if (mCurrentSortState.equals(SortState.UNSORTED) || mCurrentSortState.equals(SortState.DESCENDING)) {
                if (column == ClosedTicketFragment.Column.TICKET_NUM.getCode()) {
                    Collections.sort(closedTicketDtos, (dto, dto1) -> dto.getTicketBaseModel().getTicketNum().compareTo(dto1.getTicketBaseModel().getTicketNum()));
                } else if (column == ClosedTicketFragment.Column.TOTAL.getCode()) {
                    // Uses the same sum the Total column shows, so the order matches what the user
                    // sees.
                    Collections.sort(closedTicketDtos, (dto, dto1) -> Double.compare(shownTotal(dto), shownTotal(dto1)));
                } else if (column == ClosedTicketFragment.Column.PAYMENT.getCode()) {
                    Collections.sort(closedTicketDtos, (dto, dto1) -> dto.getTicketBaseModel().getTicketTotals().getPaymentTotal().compareTo(dto1.getTicketBaseModel().getTicketTotals().getPaymentTotal()));
                } else if (column == ClosedTicketFragment.Column.TIP.getCode()) {
                    Collections.sort(closedTicketDtos, (dto, dto1) -> dto.getTicketBaseModel().getTicketTotals().getTipAmt().compareTo(dto1.getTicketBaseModel().getTicketTotals().getTipAmt()));
                } else if (column == ClosedTicketFragment.Column.CUSTOMER.getCode()) {
                    // Customer order is by first name only, and Close By by the closer's nick
                    // name.
                    Collections.sort(closedTicketDtos, (dto, dto1) -> dto.getTicketBaseModel().getCustomerInfo().getFirstName().compareTo(dto1.getTicketBaseModel().getCustomerInfo().getFirstName()));
                } else if (column == ClosedTicketFragment.Column.CLOSE_BY.getCode()) {
                    Collections.sort(closedTicketDtos, (dto, dto1) -> dto.getTicketBaseModel().getCloseUserInfo().getNickName().compareTo(dto1.getTicketBaseModel().getCloseUserInfo().getNickName()));
                }
                mCurrentSortState = SortState.ASCENDING;
            } else {
                if (column == ClosedTicketFragment.Column.TICKET_NUM.getCode()) {
                    Collections.sort(closedTicketDtos, (dto, dto1) -> dto1.getTicketBaseModel().getTicketNum().compareTo(dto.getTicketBaseModel().getTicketNum()));
                } else if (column == ClosedTicketFragment.Column.TOTAL.getCode()) {
                    Collections.sort(closedTicketDtos, (dto, dto1) -> Double.compare(shownTotal(dto1), shownTotal(dto)));
                } else if (column == ClosedTicketFragment.Column.PAYMENT.getCode()) {
                    Collections.sort(closedTicketDtos, (dto, dto1) -> dto1.getTicketBaseModel().getTicketTotals().getPaymentTotal().compareTo(dto.getTicketBaseModel().getTicketTotals().getPaymentTotal()));
                } else if (column == ClosedTicketFragment.Column.TIP.getCode()) {
                    Collections.sort(closedTicketDtos, (dto, dto1) -> dto1.getTicketBaseModel().getTicketTotals().getTipAmt().compareTo(dto.getTicketBaseModel().getTicketTotals().getTipAmt()));
                } else if (column == ClosedTicketFragment.Column.CUSTOMER.getCode()) {
                    Collections.sort(closedTicketDtos, (dto, dto1) -> dto1.getTicketBaseModel().getCustomerInfo().getFirstName().compareTo(dto.getTicketBaseModel().getCustomerInfo().getFirstName()));
                } else if (column == ClosedTicketFragment.Column.CLOSE_BY.getCode()) {
                    Collections.sort(closedTicketDtos, (dto, dto1) -> dto1.getTicketBaseModel().getCloseUserInfo().getNickName().compareTo(dto.getTicketBaseModel().getCloseUserInfo().getNickName()));
                }
                mCurrentSortState = SortState.DESCENDING;
            }
            // If the selected ticket is no longer found, the index becomes -1 and the print
            // methods do nothing until a new selection.
            if (selectedId != null) {
                selectedTicketIndex = IntStream.range(0, closedTicketDtos.size())
                        .filter(i -> matchesTicketId(selectedId, i))
                        .findFirst()
                        .orElse(-1);
            }

            // The view gets the same list object, now in the new order, with the employees and the
            // logon flag as on a load.
            view.loadClosedTickets(closedTicketDtos, POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels(), POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getEnforceLogonSetting().getIsCloseTicket());
        }
    }

    /** The Total column's value: total + tip + roll-up discount amount and tax, as the adapter shows it. */
    private static double shownTotal(ClosedTicketDto dto) {
        TicketTotalBaseModel totals = dto.getTicketBaseModel().getTicketTotals();
        // For example, a total of 20.00 with a 3.00 tip, 1.00 roll-up discount and 0.50 roll-up
        // discount tax shows and sorts as 24.50.
        return totals.getTotal() + totals.getTipAmt() + totals.getRollUpTicketDiscountAmount() + totals.getRollUpTicketDiscountTax();
    }

    /**
     * Only the first index is used. lockTicket fills batchOutList, and the batch is saved only
     * when it received entries. The result is always true, so a failure reaches onFail only as a
     * thrown exception.
     */
    // Entry point used by the shared background task
    public static Boolean loadClosedTicketsTask(ClosedTicketPresenter presenter, List ids) throws Exception {
        // Delegates to the instance method so the lock can be run with the presenter as an
        // argument.
        return presenter.lockTicketsForReopen(ids);
    }

    private Boolean lockTicketsForReopen(List<Integer> ids) throws Exception {
        ArrayList<Object> batchOutList = new ArrayList<>();
        // Locks the ticket under its id, number, origin station and owning user; entries that must
        // be saved are added to batchOutList.
        dbService.lockTicket(batchOutList, closedTicketDtos.get(ids.get(0)).getTicketBaseModel().getId(),
                closedTicketDtos.get(ids.get(0)).getTicketBaseModel().getTicketNum(),
                closedTicketDtos.get(ids.get(0)).getTicketBaseModel().getFromStationNum(),
                closedTicketDtos.get(ids.get(0)).getTicketBaseModel().getUserInfo());

        if (batchOutList.size() > 0) {
            // The batch is saved on the lookup channel under this app's uid.
            dbService.saveBatchAsync(batchOutList, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        }
        return true;
    }

    /**
     * Reads the flag cleared on each load; the position indexes the full closedTicketDtos list.
     */
    private boolean isSelectedAt(int filteredListIndex) {
        return closedTicketDtos.get(filteredListIndex).getTicketBaseModel().getIsSelected();
    }

    /**
     * True when the payment is not marked as belonging to a void ticket.
     */
    static boolean isNotVoidPayment(TicketPaymentBaseModel payment) {
        return !payment.getIsTicketVoid();
    }

    /**
     * True only for CREDIT and DEBIT payments.
     */
    static boolean isCardPayment(TicketPaymentBaseModel payment) {
        return payment.getPaymentType().equals(PaymentType.CREDIT) || payment.getPaymentType().equals(PaymentType.DEBIT);
    }

    /**
     * Compares the id of the row at this position of closedTicketDtos with the given id.
     */
    boolean matchesTicketId(String ticketId, int filteredListIndex) {
        return closedTicketDtos.get(filteredListIndex).getTicketBaseModel().getId().equals(ticketId);
    }

    /**
     * Same id test as matchesTicketId, used when looking up a ticket for its survey comment.
     */
    boolean matchesCommentTicketId(String ticketId, int filteredListIndex) {
        return closedTicketDtos.get(filteredListIndex).getTicketBaseModel().getId().equals(ticketId);
    }

    /**
     * Scans every row and returns the positions of selected ones in ascending order; an empty list
     * means nothing is selected.
     */
    private List<Integer> getSelectedItemIndex() {
        return IntStream.range(0, closedTicketDtos.size())
                .filter(this::isSelectedAt)
                .boxed()
                .collect(Collectors.toList());
    }

    /**
     * Callbacks on the DashboardPresenter given to the constructor, which must implement them.
     */
    public interface CallBackListener {
        /**
         * Called only after the ticket lock succeeded, with the password that passed the retrieve
         * check.
         */
        void reOpenClosedTicket(String id, boolean isReturn, String pass, ProcType procType);

        void clearReceipt();

        void showReceipt(String ticketId);

        void showComment(CustomerInfoBaseModel customer, double rating, String comment);

        /**
         * The receipt text currently shown; printReceipt treats null or empty as nothing to print.
         */
        String getReceipt();

        /**
         * Called at the start of every list load, before the rows are rebuilt.
         */
        void resetSize();
    }
}
