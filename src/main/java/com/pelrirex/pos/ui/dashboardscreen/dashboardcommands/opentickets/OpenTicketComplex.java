/*
 * Turns a waiting-list check-in into a ticket for a service station, either by handing off to the
 * dashboard's ticket screen or by building and saving a ticket in the background.
 * checkInWaitingList picks the path: plain entries go to openFastSale, and appointment entries go
 * to view.openTicket with the matched appointment. openFastSale reads the first company's queue
 * option. For JUST_CREATE_TICKET it opens the ticket through DashboardPresenter and clears the
 * go-again flag on the queue record; otherwise submitTicket fills a TicketParm through
 * saveTicketQuick and saves the ticket, the waiting-list record and same-user queue entries
 * together in one JobCombo.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.WaitingListBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.ProcType;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.QueueOption;
import com.pelrirex.pos.model.RetentionType;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.customerscreen.CustomerLambdaDispatcher;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.dashboardscreen.DashboardView;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import app.helpers.HelperUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OpenTicketComplex {

    private final DashboardView view;
    private final DashboardPresenter dashboardPresenter;
    private final Context context;

    /**
     * These are filled by ServicesComponent.inject in the constructor, so they are set before any
     * instance method can run.
     */
    @Inject
    public DBService dbService;
    @Inject
    public TicketBl ticketBl;
    @Inject
    public WaitingListBl waitingListBl;
    @Inject
    public DtoMakerBl dtoMakerBl;

    public OpenTicketComplex(DashboardView view, DashboardPresenter dashboardPresenter, Context context) {
        this.view = view;
        this.dashboardPresenter = dashboardPresenter;
        this.context = context;
        POSApplication.ServicesComponent.inject(this);
    }


    /**
     * Calls equals on the appointment service's id, so a null id there throws
     * NullPointerException, while a null id on the waiting-list entry just gives false.
     */
    private static boolean matchesAppointment(WaitingListBaseModel waitingListBaseModels, AppointmentServiceModel appointmentServiceModel) {
        return appointmentServiceModel.getAppointmentId().equals(waitingListBaseModels.getAppointmentId());
    }

    /**
     * Compares the queue's business date with that of the day FohHelper.getBusinessDay returns
     * when passed 0; a null date on the queue throws instead of returning false.
     */
    public static boolean isCurrentBusinessDate(QueueBaseModel queue) {
        return queue.getBusinessDate().equals(((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate());
    }

    private static boolean isSameQueue(QueueBaseModel queue, QueueBaseModel entity) {
        // if equal return true
        return entity.getId().equals(queue.getId());
    }

    // Entry point used by the shared background task
    public static Boolean openTicketsTask(OpenTicketComplex openTicketComplex, List queues) {
        // The raw List reaches saveQueueBatch through an unchecked conversion to List<Object>.
        return openTicketComplex.saveQueueBatch(queues);
    }

    /**
     * Hands the whole batch to saveBatchAsync under the app's channel and uid, then returns TRUE
     * without checking any outcome, so only an exception thrown by that call itself reaches the
     * caller.
     */
    private Boolean saveQueueBatch(final List<Object> queues) {
        dbService.saveBatchAsync(queues, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        return Boolean.TRUE;
    }

    /**
     * Matches on user id; a record without user info throws NullPointerException.
     */
    private static boolean isSameUser(QueueBaseModel queue, QueueBaseModel queueModel) {
        return queueModel.getUserInfo().getId().equals(queue.getUserInfo().getId());
    }

    private Boolean submitTicket(TicketParm ticketParm, String waitingListId, QueueBaseModel queueRec) throws Exception {

        // The JobCombo must exist before saveTicketQuick runs, because that method adds the
        // updated waiting-list record to its add list.
        ticketParm.setJobCombo(new JobCombo());

        saveTicketQuick(ticketParm, waitingListId, queueRec);

        // The DTO is built after saveTicketQuick has set payments, customer info and the open and
        // unpaid flags, so it carries those values.
        TicketDtoBaseModel ticketDtoBaseModel = dtoMakerBl.makeTicketString(ticketParm.getTicketBaseModel(), ticketParm.getTicketItems(), ticketParm.getTicketPayments());
        ticketParm.getJobCombo().getAddObjects().add(ticketDtoBaseModel);

        // Every queue entry with the same user id, which can include queueRec itself, is reset to
        // WAIT with go-again cleared on the object the stream returned, and a DTO of each is
        // queued. Example: a user on two stations adds two queue DTOs after the ticket DTO.
        List<QueueBaseModel> otherStations = FohHelper.getQueueStream(POSApplication.lookupWrapper)
                .filter(x -> isSameUser(queueRec, x)).collect(Collectors.toList());

        if (otherStations.size() > 0) {
            for (QueueBaseModel queue : otherStations) {
                queue.setServiceStatus(ServiceStatus.WAIT);
                queue.setIsGoAgain(false);
                ticketParm.getJobCombo().getAddObjects().add(dtoMakerBl.makeQueueModel(queue));
            }
        }

        // The cache write comes first; then the batched save starts with the same JobCombo.
        if (ticketParm.getJobCombo().getAddObjects().size() > 0 || ticketParm.getJobCombo().getRemoveObjects().size() > 0) {
            dbService.saveNewTicketToCache(ticketParm.getJobCombo());
            dbService.saveBatchComboAsync(ticketParm.getJobCombo(), POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);
        }

        return Boolean.TRUE;
    }

    /**
     * Fills ticketParm in place for a new open ticket. It expects getJobCombo() to be set already
     * and queueRec to carry user and attendance info, and it leaves the created ticket in
     * getTicketBaseModel().
     */
    private void saveTicketQuick(TicketParm ticketParm, String waitingListId, QueueBaseModel queueRec) throws Exception {

        ticketParm.setTicketPayments(new ArrayList<>());

        //  User
        EmployeeBaseModel loginEmployee = POSApplication.lookupWrapper.getLookUpEmployee().getItem(queueRec.getUserInfo().getId());
        // Only the id and three name fields are copied from the employee found by queueRec's user
        // id.
        UserInfoBaseModel currentUserInfo = new UserInfoBaseModel();
        currentUserInfo.setId(loginEmployee.getId());
        currentUserInfo.setFirstName(loginEmployee.getFirstName());
        currentUserInfo.setLastName(loginEmployee.getLastName());
        currentUserInfo.setNickName(loginEmployee.getNickName());

        ticketParm.setCurrentUserInfo(currentUserInfo);

        AttendanceInfoBaseModel attendanceInfo = new AttendanceInfoBaseModel();
        attendanceInfo.setId(queueRec.getAttendanceInfo().getId());
        attendanceInfo.setJobTitle(queueRec.getAttendanceInfo().getJobTitle());
        // Clock-in time is the default date; only the id, job title and queue group id come from
        // the queue's attendance.
        attendanceInfo.setClockInTime(DateUtils.getDefaultDate());
        attendanceInfo.setQueueGroupId(queueRec.getAttendanceInfo().getQueueGroupId());

        ticketParm.setCurrentAttendanceInfo(attendanceInfo);

        // Only go-again records pass their attendance id to createNewTicket. Example:
        // getIsGoAgain() true with attendance id A1 passes A1, while false passes an empty string.
        String attendanceId = "";

        if (queueRec.getIsGoAgain()) {
            attendanceId = ticketParm.getCurrentAttendanceInfo().getId();
        }

        // This must run before the waiting-list update, which reads the new ticket's id and number
        // from ticketParm.
        ticketBl.createNewTicket(ticketParm, waitingListId, "", attendanceId, RetentionType.NEW_CUSTOMER, false, null, ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate(), true);


        // A null or empty waitingListId skips this block, leaving whatever customer info
        // createNewTicket set.
        if (!TextUtils.isEmpty(waitingListId)) {
            // Marks the entry IN_SERVICE against the new ticket. When a record comes back, its
            // customer id, names, phone and email are copied onto the ticket, and the record joins
            // the add list so it is saved with the ticket.
            WaitingListBaseModel waitingListRec = waitingListBl.updateWaitingList(waitingListId, ticketParm.getTicketBaseModel().getId(), HelperUtils.getTicketNumber(ticketParm), ServiceStatus.IN_SERVICE);
            if (waitingListRec != null) {
                CustomerInfoBaseModel customerInfo = new CustomerInfoBaseModel();

                customerInfo.setId(waitingListRec.getCustomerInfo().getId());

                customerInfo.setFirstName(waitingListRec.getCustomerInfo().getFirstName());
                customerInfo.setLastName(waitingListRec.getCustomerInfo().getLastName());
                customerInfo.setPhone(waitingListRec.getCustomerInfo().getPhone());
                customerInfo.setEmail(waitingListRec.getCustomerInfo().getEmail());

                ticketParm.getTicketBaseModel().setCustomerInfo(customerInfo);
                ticketParm.getJobCombo().getAddObjects().add(waitingListRec);
            } else {
                // create customer reference
                CustomerInfoBaseModel customerInfo = new CustomerInfoBaseModel();

                // Without a returned record the ticket still gets a customer object whose fields
                // are all empty, and nothing is added to the JobCombo.
                customerInfo.setId("");
                customerInfo.setFirstName("");
                customerInfo.setLastName("");
                customerInfo.setPhone("");
                customerInfo.setEmail("");

                ticketParm.getTicketBaseModel().setCustomerInfo(customerInfo);
            }
        }

        // These are set last, so they take precedence over whatever createNewTicket assigned.
        ticketParm.getTicketBaseModel().setIsPaid(false);
        ticketParm.getTicketBaseModel().setLockStationNum(-1);
        ticketParm.getTicketBaseModel().setIsClose(false);
    }


    /// <summary>
    /// User simply select a customer from the waiting list and check the individual into
    /// the specific service station.
    /// </summary>
    public final void checkInWaitingList(QueueBaseModel queueRec, WaitingListBaseModel waitingListItem) {

        // An entry without an appointment id takes the fast-sale path. Only the first item's id
        // becomes the product, so items X and Y pass X, and an entry with no items passes an empty
        // string.
        if (TextUtils.isEmpty(waitingListItem.getAppointmentId())) {
            // if this waiting list has a waitingListItem then need to puts id in the grid
            String productId = "";
            if (waitingListItem.getWaitingListItems().size() > 0) {
                productId = waitingListItem.getWaitingListItems().get(0).getItemId();
            }
            openFastSale(queueRec, waitingListItem.getId(), productId, waitingListItem.getCustomerInfo().getId());
            // The fragment closes as soon as openFastSale returns, which may be before its
            // background save finishes.
            view.closeSelectWaitingListFragment();

        } else {
            // if this waiting list comes from a appointment then get the appointment out from the local db.
            List<AppointmentServiceModel> detApp;
            // Appointments are matched by appointment id; only the first match supplies the
            // appointment id, customer id and retention type.
            detApp = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAppointmentService().getAppointmentServiceModels()).filter(x -> matchesAppointment(waitingListItem, x)).collect(Collectors.toList());

            if (detApp.size() > 0) {

                // Everything goes to the view as APP_CHECK_IN, including the queue's user,
                // attendance id, job title and group id and the first company's queue option; no
                // ticket is saved here.
                view.openTicket("", waitingListItem.getId(), "", detApp.get(0).getAppointmentId(), detApp.get(0).getCustomerInfo().getId(), queueRec.getUserInfo().getId(), queueRec.getAttendanceInfo().getId(), queueRec.getAttendanceInfo().getJobTitle(), queueRec.getGroupId(), false, false, "", ProcType.APP_CHECK_IN, detApp.get(0).getRetentionType(), POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getBusinessProcess().getQueueOption());
                view.closeSelectWaitingListFragment();
            } else {
                // With no matching appointment only a message is shown, and the selection fragment
                // stays open.
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t95));
            }
        }
    }

    /**
     * The catch shows an error for anything thrown on this thread, including an empty company list
     * at get(0).
     */
    public final void openFastSale(QueueBaseModel queueRec, String waitListId, String productId, String customerId) {

        try {
            if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getBusinessProcess().getQueueOption().equals(QueueOption.JUST_CREATE_TICKET)) {
                // goes to dashboard presenter and then open ticket.
                dashboardPresenter.openTicket("", waitListId, productId, customerId, queueRec.getUserInfo().getId(), queueRec.getAttendanceInfo().getQueueGroupId(), queueRec.getIsGoAgain(), false, "", ProcType.FAST_SALE);

                // Queues pass three CustomerLambdaDispatcher filters and then an id match with
                // queueRec; the cast restores the element type that the raw stream lost.
                List<QueueBaseModel> queLst = (List<QueueBaseModel>) RetroStream.getStream(POSApplication.lookupWrapper.getLookupQueue().getQueueBaseModels())
                        .filter(new CustomerLambdaDispatcher(18))
                        .filter(new CustomerLambdaDispatcher(19))
                        .filter(new CustomerLambdaDispatcher(20))
                        .filter(x -> isSameQueue(queueRec, (QueueBaseModel) x))
                        .collect(Collectors.toList());


                if (queLst.size() > 0) {
                    List<Object> saveQueue = new ArrayList<>();
                    // Only the first match changes. openTicket above already read
                    // queueRec.getIsGoAgain(), so the ticket gets the value from before this
                    // reset.
                    queLst.get(0).setIsGoAgain(false);
                    saveQueue.add(dtoMakerBl.makeQueueModel(queLst.get(0)));

                    // Success needs no follow-up; failure shows the same error dialog as the outer
                    // catch.
                    TinyTask.perform(() -> saveQueueBatch(saveQueue))
                            .whenDone(new IDoThis<Boolean>() {
                                @Override
                                public GifDialog getDialog() {
                                    return null;
                                }

                                @Override
                                public void onSuccess(Boolean result) {

                                }

                                @Override
                                public void onFail(Exception ex) {
                                    view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                                }
                            })
                            .go();
                }
            } else {
                // Each call uses a fresh TicketParm, because submitTicket fills it in place inside
                // the task.
                TicketParm ticketParm = new TicketParm();

                TinyTask.perform(() -> submitTicket(ticketParm, waitListId, queueRec))
                        .whenDone(new IDoThis<Boolean>() {
                            @Override
                            public GifDialog getDialog() {
                                return null;
                            }

                            @Override
                            public void onSuccess(Boolean result) {
                                // The lists are refreshed only on success; on failure they stay as
                                // they were and an error is shown.
                                dashboardPresenter.refreshQueueList();
                                dashboardPresenter.refreshInServiceList();
                            }

                            @Override
                            public void onFail(Exception ex) {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                            }
                        }).go();
            }

        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }
}
