/*
 * Runs a screen that loads the finished tickets of one past business date, lets the user move them
 * between a "from" list and a "to" list, and permanently deletes the tickets in the "to" list.
 * Loading and deleting each run through a TinyTask with a progress dialog, and their success
 * callbacks update the TicketManagerView. The two lists exist only after loadTicketsForDate has
 * run, so the move and delete methods check them for null first. Deletion needs a password with
 * delete-data access, and the matching user is then cached in logUserRec until reloadUi clears it.
 */
package com.pelrirex.pos.ui.ticketmanager;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.PayrollDailyItemModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.SharedCustomerDtoBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketDtoModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.TicketManagerDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.IActivityLogRtRepository;
import com.pelrirex.pos.repository.ICustomerDtoRepository;
import com.pelrirex.pos.repository.IPayrollDailyItemRepository;
import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.repository.ITicketDtoRtRepository;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import app.helpers.HelperUtils;
import net.grandcentrix.thirtyinch.TiView;

/**
 * Presenter for the ticket manager screen; it reports back to the dashboard through
 * CallBackListener and keeps the loaded tickets and both lists between user actions.
 */
public class TicketManagerPresenter extends PFTiPresenter
{
    /**
     * Held as the callback interface, although the constructor accepts a DashboardPresenter.
     */
    private final CallBackListener dashboardPresenter;
    private final Context context;

    /**
     * Callbacks the presenter makes to the dashboard: one to leave this screen and one to say this
     * screen has finished initializing.
     */
    public interface CallBackListener
    {
        void showDashboard();
        void showScreenReady(String screenName);
    }

    @Inject
    public DtoMakerBl dtoMakerBl;

    @Inject
    public TicketBl ticketBl;

    @Inject
    public RuleBl ruleBl;

    @Inject
    public LogBl logBl;

    @Inject
    @Named("ticketDtoRepository")
    public ITicketDtoRepository ticketDtoRepository;

    @Inject
    @Named("ticketDtoRtRepository")
    public ITicketDtoRtRepository ticketDtoRtRepository;

    @Inject
    @Named("payrollDailyItemRepository")
    public IPayrollDailyItemRepository payrollDailyItemRepository;

    @Inject
    @Named("customerDtoRepository")
    public ICustomerDtoRepository customerDtoRepository;

    @Inject
    @Named("activityLogRtRepository")
    public IActivityLogRtRepository activityLogRtRepository;

    private TicketManagerView view;
    /**
     * User who passed the delete password check; null means the next delete asks for the password
     * again.
     */
    private UserInfoBaseModel logUserRec;

    /**
     * Raw tickets loaded for the selected date; doSave maps the "to" entries back to these by id
     * to find the records to delete.
     */
    private List<TicketDtoBaseModel> ticketDtoBaseModels;
    /**
     * Tickets still available for selection; null until a date has been loaded.
     */
    private List<TicketManagerDto> fromTicketManagerDtos;
    /**
     * Tickets staged for deletion; created empty together with the "from" list on each load.
     */
    private List<TicketManagerDto> toTicketManagerDtos;

    public TicketManagerPresenter(DashboardPresenter dashboardPresenter, Context context)
    {
        dashboardPresenter.setTicketManagerPresenter(this);
        this.dashboardPresenter = dashboardPresenter;
        this.context = context;

        POSApplication.ServicesComponent.inject(this);
    }

    @Override
    public final void onAttachView(@NonNull TiView view)
    {
        // The cast requires the attached view to implement TicketManagerView, or a
        // ClassCastException is thrown here.
        this.view = (TicketManagerView) view;
        super.onAttachView(view);
        reloadUi();
    }

    public final void backToDashboard()
    {
        this.dashboardPresenter.showDashboard();
    }

    public void reloadUi()
    {
        // Forgetting the cached user means the password must be entered again after the screen
        // reloads.
        logUserRec = null;
        this.view.initialize();
        this.dashboardPresenter.showScreenReady("TicketManagerFragment");
    }

    public final void moveSelectedToFrom()
    {
        if(toTicketManagerDtos != null)
        {
            // Collects the checked entries first so that the list being read is not changed while
            // it is iterated.
            List<TicketManagerDto> moveToFrom = RetroStream.getStream(toTicketManagerDtos).filter(TicketManagerDto::getIsSelected).collect(Collectors.toList());

            if(moveToFrom.size() > 0)
            {
                // Entries are unchecked before moving so they arrive on the other side unselected.
                for(TicketManagerDto x : moveToFrom)
                    x.setIsSelected(false);

                // Only the "to" list is null-checked, which works because loadTicketsForDate
                // always creates both lists together.
                fromTicketManagerDtos.addAll(moveToFrom);
                toTicketManagerDtos.removeAll(moveToFrom);

                sortList(fromTicketManagerDtos);
                sortList(toTicketManagerDtos);
                view.refreshList(fromTicketManagerDtos, toTicketManagerDtos);
            }
        }
    }

    /**
     * Mirror of moveSelectedToFrom: checked entries move from the available list to the deletion
     * list, both lists are re-sorted and the view is refreshed.
     */
    public final void moveSelectedToTo()
    {
        if(fromTicketManagerDtos != null)
        {
            List<TicketManagerDto> moveToTo = RetroStream.getStream(fromTicketManagerDtos).filter(TicketManagerDto::getIsSelected).collect(Collectors.toList());

            if(moveToTo.size() > 0)
            {
                for(TicketManagerDto x : moveToTo)
                    x.setIsSelected(false);

                toTicketManagerDtos.addAll(moveToTo);
                fromTicketManagerDtos.removeAll(moveToTo);

                sortList(fromTicketManagerDtos);
                sortList(toTicketManagerDtos);
                view.refreshList(fromTicketManagerDtos, toTicketManagerDtos);
            }
        }
    }

    // Sorts in place: by order (cash-only tickets first), then by ticket number
    private void sortList(List<TicketManagerDto> list)
    {
        Collections.sort(list, (t1, t2) -> {

            // Order values are compared as their decimal strings, so order 0 ("0") sorts before
            // order 1 ("1"); ties fall back to the numeric ticket number.
            int ret = String.valueOf(t1.getOrder()).compareTo(String.valueOf(t2.getOrder()));

            if(ret != 0)
                return ret;

            ret = Integer.compare(t1.getTicketNum(), t2.getTicketNum());
            return ret;
        });
    }

    /**
     * Rejects today or later: if the current business day is the 10th, choosing the 10th or the
     * 11th shows a message, while the 9th loads.
     */
    public final void loadTicketsForDate(Date businessDate)
    {
        if (!businessDate.before(((BusinessDayBaseModel)FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate()))
        {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Selected date must be before current business date");
            return;
        }
        // Both lists are replaced before loading starts, so any earlier selection and staging is
        // discarded.
        fromTicketManagerDtos = new ArrayList<>();
        toTicketManagerDtos = new ArrayList<>();
        // loadTickets runs as the background work; its result is ignored and onSuccess reads the
        // ticketDtoBaseModels field it filled.
        TinyTask.perform(()-> loadTickets(businessDate)).whenDone(new IDoThis<Boolean>()
        {
            @Override
            public GifDialog getDialog()
            {
                return AsyncDialog.createDialog(context, context.getString(R.string.t8));
            }

            @Override
            public void onSuccess(Boolean result)
            {
                // Each stored ticket is parsed into a TicketParm, and only tickets whose parse
                // yields a ticket model become rows.
                for (TicketDtoBaseModel ticket : ticketDtoBaseModels)
                {
                    try
                    {
                        TicketParm ticketParm = new TicketParm();
                        dtoMakerBl.parseTicket(ticketParm, ticket);

                        if(ticketParm.getTicketBaseModel() != null)
                            fromTicketManagerDtos.add(makeTicketManagerDto(ticketParm.getTicketBaseModel(), ticketParm.getTicketPayments()));
                    }
                    catch (Exception e)
                    {
                        // A ticket that fails to parse is reported in a toast and skipped, and the
                        // remaining tickets are still processed.
                        ToastService.postToastMessage(e.getMessage());
                    }
                }

                sortList(fromTicketManagerDtos);
                // Every loaded ticket starts in the "from" list, and the empty "to" list is bound
                // at the same time.
                view.loadFromTickets(fromTicketManagerDtos);
                view.loadToTickets(toTicketManagerDtos);
            }

            @Override
            public void onFail(Exception error)
            {
                view.showMessage(UiUtilities.DialogTitleType.ERROR, error.getStackTrace(), error.getMessage());
            }
        }).go();
    }

    public Boolean loadTickets(Date businessDate)
    {
        // Fetches tickets whose date range starts and ends on the same date, so only that single
        // business date is covered.
        ticketDtoBaseModels = ticketDtoRepository.getAllTickets(businessDate, businessDate, false, true, POSApplication.POSApp.getUid());
        // Ticket numbers are compared with compareTo, so a null ticket number here would throw and
        // send the load to onFail.
        Collections.sort(ticketDtoBaseModels, (t1, t2) -> t1.getTicketNum().compareTo(t2.getTicketNum()));
        return true;
    }

    /**
     * Builds one display row: id, number, the summed amount, customer name, a newline-joined list
     * of payment types, and an order flag that places cash-only tickets first.
     */
    private TicketManagerDto makeTicketManagerDto(TicketBaseModel ticket, List<TicketPaymentBaseModel> paymentTypeList)
    {
        TicketManagerDto dto = new TicketManagerDto();
        dto.setTicketId(ticket.getId());
        dto.setTicketNum(ticket.getTicketNum());
        // The shown amount adds tip and rolled-up ticket discount with its tax to the total, for
        // example 50.00 + 5.00 + 2.00 + 0.16 = 57.16.
        double amount = ticket.getTicketTotals().getTotal();
        amount += ticket.getTicketTotals().getTipAmt();
        amount += ticket.getTicketTotals().getRollUpTicketDiscountAmount();
        amount += ticket.getTicketTotals().getRollUpTicketDiscountTax();

        dto.setTotal(amount);

        if(ticket.getCustomerInfo() != null)
            dto.setCustomerName(Utilities.formatCustomerName(ticket.getCustomerInfo().getFirstName(), ticket.getCustomerInfo().getLastName()));
        else
            dto.setCustomerName("");

        // With no payments, the payment text and the order are not set here, so both keep whatever
        // the new TicketManagerDto starts with.
        if(paymentTypeList.size() > 0)
        {
            StringBuilder aTmp = new StringBuilder();

            for(TicketPaymentBaseModel x: paymentTypeList)
            {
                // The same check over the whole list is repeated for each payment: order becomes 0
                // when every payment is cash and 1 when any payment is not.
                List<TicketPaymentBaseModel> aList = RetroStream.getStream(paymentTypeList).filter(TicketManagerPresenter::isNotCashPayment).collect(Collectors.toList());

                if(aList.size() == 0)
                    dto.setOrder(0);
                else
                    dto.setOrder(1);

                aTmp.append(x.getPaymentType()).append("\n");
            }

            // Removes the trailing newline added after the last payment type; the size check above
            // keeps this from running on an empty builder.
            aTmp.deleteCharAt(aTmp.length() - 1);
            dto.setPaymentTypeShow(aTmp.toString());
        }

        dto.setIsSelected(false);
        return dto;
    }

    /**
     * Compares the payment type with PaymentType.CASH through equals, so a null payment type would
     * throw.
     */
    private static boolean isNotCashPayment(TicketPaymentBaseModel value)
    {
        return !value.getPaymentType().equals(PaymentType.CASH);
    }

    /**
     * Asks for confirmation with the number of staged tickets, then deletes them; nothing is shown
     * when the "to" list is null or empty.
     */
    public final void confirmDeleteTickets()
    {
        if(toTicketManagerDtos != null && toTicketManagerDtos.size() > 0)
            view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, String.format("%s TICKETS will be deleted permanently!!! Are you sure you want to continue?", toTicketManagerDtos.size()), true, true, new BsMessage.IBsMessageCallback()
            {
                @Override
                public void onCancelClicked() {}

                @Override
                public void onOkClicked()
                {
                    // The password keypad appears only when no authorized user is cached; after
                    // one successful entry, later deletes skip it until reloadUi.
                    if(logUserRec == null)
                    {
                        view.showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback()
                        {
                            @Override
                            public void onCancelClicked() {}

                            @Override
                            public void onOkClicked(String password)
                            {
                                try
                                {
                                    // If the password lacks delete-data access or matches no
                                    // employee, the dialog closes and no deletion or message
                                    // follows.
                                    if(ruleBl.isFunctionAllowByPassword(context, password, FunctionAccessConst.DELETE_DATA))
                                    {
                                        // The user found by this password is cached and later
                                        // passed into reconciliation and the activity log.
                                        logUserRec = POSApplication.lookupWrapper.getLookUpEmployee().getUserInfoByPwd(password);
                                        if (logUserRec != null)
                                            doSave();
                                    }
                                }
                                catch (Exception e)
                                {
                                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                                }
                            }
                        });
                    }
                    else
                        doSave();
                }
            });
    }

    /**
     * Turns the staged rows back into stored tickets and deletes them in the background, then
     * clears the "to" list on success.
     */
    private void doSave()
    {
        if(toTicketManagerDtos != null)
        {
            List<TicketDtoBaseModel> ticketDtos = new ArrayList<>();

            for(TicketManagerDto x : toTicketManagerDtos)
            {
                // The first loaded ticket with the same id is used, and a row with no matching
                // ticket is skipped.
                List<TicketDtoBaseModel> ticketDto = RetroStream.getStream(ticketDtoBaseModels).filter(ticket -> ticketIdMatches(x, ticket)).collect(Collectors.toList());

                if(ticketDto.size() > 0)
                    ticketDtos.add(ticketDto.get(0));
            }

            if(ticketDtos.size() > 0)
            {
                // All loaded tickets come from one selected date, so the first one's business date
                // covers the whole batch.
                Date businessDate = ticketDtos.get(0).getBusinessDate();

                TinyTask.perform(() -> deleteTicketsFor(ticketDtos, businessDate))
                        .whenDone(new IDoThis<Boolean>()
                        {
                            @Override
                            public GifDialog getDialog()
                            {
                                return AsyncDialog.createDialog(context, "Processing. Please Wait");
                            }

                            @Override
                            public void onSuccess(Boolean result)
                            {
                                // Only the staged list is cleared; the "from" list is left as it
                                // was.
                                toTicketManagerDtos.clear();
                                view.refreshList(fromTicketManagerDtos, toTicketManagerDtos);
                                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Tickets have been deleted");
                            }

                            @Override
                            public void onFail(Exception error)
                            {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, error.getStackTrace(), error.getMessage());
                            }
                        }).go();
            }
        }
    }

    private static boolean ticketIdMatches(TicketManagerDto ticketManagerDto, TicketDtoBaseModel ticketDto)
    {
        return ticketDto.getId().equals(ticketManagerDto.getTicketId());
    }

    /**
     * The parameter shadows the ticketDtoBaseModels field, so every use of that name inside this
     * method, including the count in the log message, refers to the tickets being deleted.
     */
    private Boolean deleteTicketsFor(List<TicketDtoBaseModel> ticketDtoBaseModels, Date businessDate)
    {
        for(TicketDtoBaseModel ticketDto : ticketDtoBaseModels)
        {
            // The copy in ticketDtoRtRepository is looked up by id and deleted only if it exists,
            // while the copy in ticketDtoRepository is always deleted.
            TicketDtoModel ticketDtoModel = (TicketDtoModel) ticketDtoRtRepository.findById(ticketDto.getId(), POSApplication.POSApp.getUid(), TicketDtoModel.class);

            if(ticketDtoModel != null)
                ticketDtoRtRepository.delete(ticketDtoModel, POSApplication.POSApp.getUid());

            ticketDtoRepository.delete(ticketDto, POSApplication.POSApp.getUid());

            // Only tickets tied to a customer adjust that customer's running total spent.
            if(!TextUtils.isEmpty(ticketDto.getCustomerId()))
            {
                TicketParm ticketParm = new TicketParm();
                dtoMakerBl.parseTicket(ticketParm, ticketDto);

                if(ticketParm.getTicketBaseModel() != null)
                {
                    SharedCustomerBaseModel customerModel = POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerInfo(ticketDto.getCustomerId());

                    // The amount removed from the customer is the ticket total plus tip, with the
                    // rolled-up discount added through FohHelper and then its tax.
                    double ticketTotal = HelperUtils.getTicketTotal(ticketParm);
                    double total = ticketTotal + ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt();
                    total = FohHelper.addRollUpTicketDiscount(ticketParm, total);
                    total += ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax();

                    // The subtraction is skipped when it would take total spent below zero, but
                    // the customer record is still saved below.
                    if(customerModel.getTotalSpent() >= total)
                        customerModel.setTotalSpent(customerModel.getTotalSpent() - total);

                    SharedCustomerDtoBaseModel customerDtoModel = dtoMakerBl.makeCustomerString(customerModel);
                    customerDtoRepository.save(customerDtoModel, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
                }
            }
        }

        // All daily payroll summary items for the date are deleted after the tickets are gone.
        List<PayrollDailyItemModel> employeeHash = payrollDailyItemRepository.getDailyPayrollSummary(businessDate, businessDate, POSApplication.POSApp.getUid(), true);

        for (PayrollDailyItemModel rec : employeeHash)
            payrollDailyItemRepository.delete(rec, POSApplication.POSApp.getUid());

        // Builds a range string with the selected date on both sides, formatted as MM/dd/yyyy in
        // the US locale.
        String value = String.format("%s - %s", DateUtils.format(businessDate, "MM/dd/yyyy", Locale.US), DateUtils.format(businessDate, "MM/dd/yyyy", Locale.US));

        // Reconciliation receives the current business day, the selected date as both start and
        // end, and the user who authorized the delete.
        ticketBl.reconcileTickets(((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate(), businessDate, businessDate, logUserRec, value);
        value = String.format("Delete %s tickets", ticketDtoBaseModels.size());
        // The activity log entry is dated with the current business day, not the date of the
        // deleted tickets.
        ActivityLogModel aLog = logBl.createActivityLog(ActivityLogAction.DELETE_DATA, ((BusinessDayBaseModel)FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate(), "", 0, logUserRec, value);
        activityLogRtRepository.save(aLog, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());

        return true;
    }

    /**
     * Returns every staged ticket to the "from" list with nothing selected; it does nothing when
     * nothing is staged.
     */
    public final void moveAllToFrom()
    {
        if(toTicketManagerDtos != null && toTicketManagerDtos.size() > 0)
        {
            for(TicketManagerDto x : toTicketManagerDtos)
                x.setIsSelected(false);

            // Entries already in the "from" list are unchecked too, so no selection remains on
            // either side.
            for(TicketManagerDto x : fromTicketManagerDtos)
                x.setIsSelected(false);

            // Only the "from" list is re-sorted, because the "to" list is empty after the clear.
            fromTicketManagerDtos.addAll(toTicketManagerDtos);
            toTicketManagerDtos.clear();

            sortList(fromTicketManagerDtos);
            view.refreshList(fromTicketManagerDtos, toTicketManagerDtos);
        }
    }

}
