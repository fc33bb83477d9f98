/*
 * Brings dashboard records back in line with the current queue, customer and employee lookups.
 * Each run starts from a confirmation message and is carried out through a TinyTask. Each public
 * sync method first checks Utilities.isGoodTogo. On OK it hands a worker method to TinyTask, whose
 * IDoThis callback supplies a progress dialog, reports the result and refreshes the presenter's
 * lists. The customer and employee workers walk the lookups held by POSApplication.lookupWrapper
 * and copy current name, phone or email fields onto stale copies. They gather the changed records
 * into one list, saved through DBService.saveBatch in chunks of at most 499. A ticket is queued
 * only after the lock repository grants a lock, and releaseLocks saves the LockModel entries when
 * a worker throws.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.sync;

import android.content.Context;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.QueueBl;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.ApptLogModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.LockModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.IApptLogRtRepository;
import com.pelrirex.pos.repository.ILockRepository;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.dashboardscreen.DashboardView;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Holds the view, presenter and context given to the constructor plus the injected services; each
 * sync builds its own working lists inside its callback, so no run state is kept on the object
 * between runs.
 */
public class SyncInfo {
    /**
     * The view shows the confirmation, result and error messages, the presenter is asked to
     * refresh its lists after a run, and the context supplies strings and the progress dialog.
     */
    private DashboardView view;
    private DashboardPresenter dashboardPresenter;
    private Context context;

    /**
     * The injected fields are set by POSApplication.ServicesComponent.inject in the constructor,
     * so every sync method relies on construction having finished.
     */
    @Inject
    public DBService databaseService;
    @Inject
    public QueueBl queueBl;
    @Inject
    public DtoMakerBl dtoMakerBl;
    /**
     * The Named qualifiers pick which ILockRepository and IApptLogRtRepository bindings are
     * injected into these two fields.
     */
    @Inject
    @Named(value = "lockRepository")
    public ILockRepository lockRepository;
    @Inject
    @Named(value = "apptLogRtRepository")
    public IApptLogRtRepository apptLogRtRepository;

    /**
     * Stores the collaborators and then runs injection, so once this returns the object is ready
     * for any of the three sync calls.
     */
    public SyncInfo(DashboardView view, DashboardPresenter dashboardPresenter, Context context) {
        this.view = view;
        this.dashboardPresenter = dashboardPresenter;
        this.context = context;
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Saves only the LockModel entries found in items, in one batch, and ignores everything else
     * in the list. The workers call it from their catch block with the partly filled list, so lock
     * entries already added for locked tickets are written out while ticket strings and other
     * changed records are dropped. Example: a list of ticket string, LockModel and waiting-list
     * record leads to a one-item batch holding the LockModel.
     */
    private void releaseLocks(List<Object> items) throws IllegalAccessException, InstantiationException {
        List<Object> locks = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof LockModel) {
                locks.add(item);
            }
        }
        // With no LockModel in the list no save call is made at all.
        if (locks.size() > 0) {
            Utilities.sleeper(this.databaseService.saveBatch(locks, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
        }
    }

    /**
     * Asks for confirmation, then on OK rebuilds the working queues and saves whatever records the
     * rebuild produced. A true result means something was saved, so a toast is posted and the
     * queue list refreshed; false means the rebuild produced nothing, so only a different toast is
     * posted and no refresh happens.
     */
    public final void syncQueues() {

        // When Utilities.isGoodTogo rejects the context the method returns silently, so no dialog
        // and no background work start.
        if (!Utilities.isGoodTogo(this.context)) {
            return;
        }

        // Nothing runs until the user confirms; onCancelClicked is empty, so cancelling simply
        // ends the command.
        this.view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, this.context.getString(R.string.t405), true, true, new BsMessage.IBsMessageCallback() {
            @Override
            public void onOkClicked() {
                try {
                    // TinyTask reports the worker's Boolean to onSuccess or an exception to
                    // onFail; go() is called last, after the callbacks are attached.
                    TinyTask.perform(() -> runQueueSync()).whenDone(new IDoThis<Boolean>() {
                        @Override
                        public GifDialog getDialog() {
                            // A new progress dialog is built from the stored context each time the
                            // task asks for one.
                            return AsyncDialog.createDialog(SyncInfo.this.context, "Processing");
                        }

                        @Override
                        public void onSuccess(Boolean syncOk) {
                            if (syncOk) {
                                ToastService.postToastMessage(SyncInfo.this.context.getString(R.string.t406));
                                SyncInfo.this.dashboardPresenter.refreshQueueList();
                            } else
                                ToastService.postToastMessage(SyncInfo.this.context.getString(R.string.t407));
                        }

                        @Override
                        public void onFail(Exception e) {
                            // Exceptions from the worker are shown as an error message with their
                            // stack trace; nothing is retried.
                            SyncInfo.this.view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                        }
                    }).go();

                } catch (Exception e) {
                    // This catch covers exceptions thrown while the task is being set up and
                    // started from the OK handler.
                    SyncInfo.this.view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }
            }

            @Override
            public void onCancelClicked() {
            }


            // QueueBl.refreshAllWorkingQueues fills the list passed in rather than returning one;
            // an empty list means there is nothing to save and the result is false. Everything it
            // added is saved in a single batch, without the 499-entry chunking the other two
            // workers use.
            Boolean runQueueSync() throws IllegalAccessException, InstantiationException {
                List<Object> items = new ArrayList<>();
                SyncInfo.this.queueBl.refreshAllWorkingQueues(items);
                if (items.size() > 0) {
                    Utilities.sleeper(SyncInfo.this.databaseService.saveBatch(items, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
                    return true;
                } else {
                    return false;
                }
            }
        });

    }

    /**
     * Confirms, then runs runCustomerSync to copy current customer details onto tickets,
     * waiting-list entries, appointment services and their log rows. Tickets whose lock was
     * refused are listed by number in a message afterwards, otherwise a toast is posted. The
     * in-service list is refreshed either way, but the queue list is not.
     */
    public final void syncCustomerInfo() {

        if (!Utilities.isGoodTogo(this.context))
            return;

        this.view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, this.context.getString(R.string.t408), true, true, new BsMessage.IBsMessageCallback() {
            @Override
            public void onOkClicked() {
                try {

                    // Both lists are created per run and captured by the task lambda and by the
                    // callback: the worker fills them, onSuccess reads tickets once the task
                    // reports back, and the catch block reuses selectedItems to release locks.
                    ArrayList<Object> selectedItems = new ArrayList<>();
                    final ArrayList<Integer> tickets = new ArrayList<>();

                    // On any exception the lock entries already gathered are saved before the
                    // exception is rethrown, so onFail still receives the worker's error; if
                    // releaseLocks itself throws, that exception is the one that propagates
                    // instead.
                    TinyTask.perform(() -> {
                        try {
                            return runCustomerSync(selectedItems, tickets);
                        } catch (Exception e) {
                            releaseLocks(selectedItems);
                            throw e;
                        }
                    }).whenDone(new IDoThis<Boolean>() {
                        @Override
                        public GifDialog getDialog() {
                            return AsyncDialog.createDialog(SyncInfo.this.context, "Processing");
                        }

                        @Override
                        public void onSuccess(Boolean Ok) {
                            int size = tickets.size();
                            // The Boolean result is not read; the tickets list alone decides which
                            // message appears. Example: refused tickets 12 and 15 build "#12, #15,
                            // ", which is then cut to "#12, #15" for the message.
                            if (size > 0) {
                                String tmpTicket = "";
                                for (Integer ticketId : tickets) {
                                    tmpTicket += String.format("#%s, ", ticketId);
                                }
                                // drop the trailing ", "
                                String allTicket = tmpTicket.substring(0, tmpTicket.length() - 2);
                                SyncInfo.this.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, String.format("%s\n\n%s", SyncInfo.this.context.getString(R.string.t410), allTicket));
                            } else {
                                ToastService.postToastMessage(SyncInfo.this.context.getString(R.string.t412));
                            }
                            // The in-service list is refreshed whether or not any ticket was
                            // refused.
                            SyncInfo.this.dashboardPresenter.refreshInServiceList();
                        }

                        @Override
                        public void onFail(Exception e) {
                            SyncInfo.this.view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                        }
                    }).go();

                } catch (Exception e) {
                    SyncInfo.this.view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }

            }

            @Override
            public void onCancelClicked() {
            }


            // Goes through the ticket DTOs, then the waiting list, then the appointment services,
            // saves what changed and returns true; failures come out as exceptions, never as
            // false. selectedItem collects every record to save and tickets collects the numbers
            // of changed tickets whose lock was refused. Matching takes the first lookup customer
            // with the same id and compares first name, last name, cell phone against phone, and
            // email with case-sensitive equals; any difference overwrites all four fields from the
            // lookup.
            Boolean runCustomerSync(List<Object> selectedItem, List<Integer> tickets) throws IllegalAccessException, InstantiationException {
                for (TicketDtoBaseModel record : POSApplication.lookupWrapper.getLookUpTicketDto().getTicketDtoBaseModels()) {
                    TicketParm ticketParm = new TicketParm();
                    // parseTicket fills the new TicketParm from the DTO, giving the header, items
                    // and payments that are compared here and later turned back into a ticket
                    // string.
                    SyncInfo.this.dtoMakerBl.parseTicket(ticketParm, record);

                    // save turns true if the header or any item changed, so each ticket is locked
                    // and queued at most once even when several of its parts are updated.
                    boolean save = false;

                    // A ticket without header customer info skips this check, but its items are
                    // still compared below.
                    if (ticketParm.getTicketBaseModel().getCustomerInfo() != null) {
                        List<SharedCustomerBaseModel> recordY = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerBaseModels())
                                .filter(customer -> customer.getId().equals(ticketParm.getTicketBaseModel().getCustomerInfo().getId())).collect(Collectors.toList());

                        // When no lookup customer has the same id, the ticket's customer info is
                        // left as it is.
                        if (recordY.size() > 0) {

                            if (!recordY.get(0).getFirstName().equals(ticketParm.getTicketBaseModel().getCustomerInfo().getFirstName())
                                    || !recordY.get(0).getLastName().equals(ticketParm.getTicketBaseModel().getCustomerInfo().getLastName())
                                    || !recordY.get(0).getCellPhone().equals(ticketParm.getTicketBaseModel().getCustomerInfo().getPhone())
                                    || !recordY.get(0).getEmail().equals(ticketParm.getTicketBaseModel().getCustomerInfo().getEmail())) {

                                ticketParm.getTicketBaseModel().getCustomerInfo().setPhone(recordY.get(0).getCellPhone());
                                ticketParm.getTicketBaseModel().getCustomerInfo().setEmail(recordY.get(0).getEmail());
                                ticketParm.getTicketBaseModel().getCustomerInfo().setFirstName(recordY.get(0).getFirstName());
                                ticketParm.getTicketBaseModel().getCustomerInfo().setLastName(recordY.get(0).getLastName());
                                save = true;
                            }
                        }
                    }

                    //has item customer info so test that too.
                    for (TicketItemBaseModel recordI : ticketParm.getTicketItems()) {
                        // Each item's customer info is matched on its own id, so an item can point
                        // at a different customer than the ticket header.
                        if (recordI.getCustomerInfo() != null) {
                            List<SharedCustomerBaseModel> recordZ = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerBaseModels())
                                    .filter(customer -> customer.getId().equals(recordI.getCustomerInfo().getId())).collect(Collectors.toList());

                            if (recordZ.size() > 0) {

                                if (!recordZ.get(0).getFirstName().equals(recordI.getCustomerInfo().getFirstName())
                                        || !recordZ.get(0).getLastName().equals(recordI.getCustomerInfo().getLastName())
                                        || !recordZ.get(0).getCellPhone().equals(recordI.getCustomerInfo().getPhone())
                                        || !recordZ.get(0).getEmail().equals(recordI.getCustomerInfo().getEmail())) {

                                    recordI.getCustomerInfo().setPhone(recordZ.get(0).getCellPhone());
                                    recordI.getCustomerInfo().setEmail(recordZ.get(0).getEmail());
                                    recordI.getCustomerInfo().setFirstName(recordZ.get(0).getFirstName());
                                    recordI.getCustomerInfo().setLastName(recordZ.get(0).getLastName());
                                    save = true;
                                }
                            }
                        }
                    }


                    // A changed ticket is queued only once its lock is granted. On success the
                    // ticket string and a second LockModel built with the flag false are added
                    // side by side; on refusal the ticket is left out, its number is kept for the
                    // message, and its updated fields are not saved in this run.
                    if (save) {

                        LockModel model = SyncInfo.this.databaseService.createLock(ticketParm.getTicketBaseModel().getId(), true, POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum(), POSApplication.lookupWrapper.getChannel());
                        if (SyncInfo.this.lockRepository.lock(model, POSApplication.POSApp.getUid())) {
                            selectedItem.add(SyncInfo.this.dtoMakerBl.makeTicketString(ticketParm.getTicketBaseModel(), ticketParm.getTicketItems(), ticketParm.getTicketPayments()));
                            selectedItem.add(SyncInfo.this.databaseService.createLock(ticketParm.getTicketBaseModel().getId(), false, POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum().intValue(), POSApplication.lookupWrapper.getChannel()));
                        } else {
                            tickets.add(ticketParm.getTicketBaseModel().getTicketNum());
                        }
                    }
                }

                // Waiting-list entries go through the same comparison but take no lock; a changed
                // entry is added to the list directly.
                for (WaitingListBaseModel record : POSApplication.lookupWrapper.getLookUpWaitingList().getWaitingListBaseModels()) {
                    if (record.getCustomerInfo() != null) {

                        List<SharedCustomerBaseModel> recordX = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerBaseModels())
                                .filter(customer -> customer.getId().equals(record.getCustomerInfo().getId())).collect(Collectors.toList());

                        if (recordX.size() > 0) {
                            if (!recordX.get(0).getFirstName().equals(record.getCustomerInfo().getFirstName())
                                    || !recordX.get(0).getLastName().equals(record.getCustomerInfo().getLastName())
                                    || !recordX.get(0).getCellPhone().equals(record.getCustomerInfo().getPhone())
                                    || !recordX.get(0).getEmail().equals(record.getCustomerInfo().getEmail())) {

                                record.getCustomerInfo().setPhone(recordX.get(0).getCellPhone());
                                record.getCustomerInfo().setEmail(recordX.get(0).getEmail());
                                record.getCustomerInfo().setFirstName(recordX.get(0).getFirstName());
                                record.getCustomerInfo().setLastName(recordX.get(0).getLastName());

                                selectedItem.add(record);
                            }
                        }
                    }
                }

                // Appointment services are matched the same way; when one changes, its log rows
                // are compared against the same lookup customer as well.
                for (AppointmentServiceModel record : POSApplication.lookupWrapper.getLookUpAppointmentService().getAppointmentServiceModels()) {
                    if (record.getCustomerInfo() != null) {

                        List<SharedCustomerBaseModel> recordX = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerBaseModels())
                                .filter(customer -> customer.getId().equals(record.getCustomerInfo().getId())).collect(Collectors.toList());

                        if (recordX.size() > 0) {
                            if (!recordX.get(0).getFirstName().equals(record.getCustomerInfo().getFirstName())
                                    || !recordX.get(0).getLastName().equals(record.getCustomerInfo().getLastName())
                                    || !recordX.get(0).getCellPhone().equals(record.getCustomerInfo().getPhone())
                                    || !recordX.get(0).getEmail().equals(record.getCustomerInfo().getEmail())) {

                                record.getCustomerInfo().setPhone(recordX.get(0).getCellPhone());
                                record.getCustomerInfo().setEmail(recordX.get(0).getEmail());
                                record.getCustomerInfo().setFirstName(recordX.get(0).getFirstName());
                                record.getCustomerInfo().setLastName(recordX.get(0).getLastName());

                                // also update the matching appointment log rows
                                List<ApptLogModel> apptRows = SyncInfo.this.apptLogRtRepository.getApptLogByItem(record.getId(), POSApplication.POSApp.getUid(), true);
                                // Only log rows whose customer fields still differ are rewritten
                                // and added, each queued ahead of the appointment itself; with no
                                // rows only the appointment is added.
                                if (apptRows.size() > 0) {
                                    for (ApptLogModel apptLog : apptRows) {
                                        if (!recordX.get(0).getFirstName().equals(apptLog.getCustomerInfo().getFirstName())
                                                || !recordX.get(0).getLastName().equals(apptLog.getCustomerInfo().getLastName())
                                                || !recordX.get(0).getCellPhone().equals(apptLog.getCustomerInfo().getPhone())
                                                || !recordX.get(0).getEmail().equals(apptLog.getCustomerInfo().getEmail())) {
                                            apptLog.getCustomerInfo().setPhone(recordX.get(0).getCellPhone());
                                            apptLog.getCustomerInfo().setEmail(recordX.get(0).getEmail());
                                            apptLog.getCustomerInfo().setFirstName(recordX.get(0).getFirstName());
                                            apptLog.getCustomerInfo().setLastName(recordX.get(0).getLastName());
                                            selectedItem.add(apptLog);
                                        }
                                    }
                                }

                                selectedItem.add(record);
                            }
                        }
                    }
                }

                // At most 499 entries go into one saveBatch call. A list of up to 499 is saved at
                // once; a larger list is drained from the front, and a full batch is saved on the
                // next pass without removing anything that pass. Example: 1000 entries give
                // batches of 499 and 499 inside the loop and a final batch of 2 after it. Draining
                // empties selectedItem, whereas a small list is left intact.
                if (selectedItem.size() > 0) {
                    if (selectedItem.size() <= 499) {
                        Utilities.sleeper(SyncInfo.this.databaseService.saveBatch(selectedItem, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
                    } else {
                        List<Object> batch = new ArrayList<>();
                        while (selectedItem.size() > 0) {
                            if (batch.size() < 499) {
                                batch.add(selectedItem.get(0));
                                selectedItem.remove(0);
                            } else {
                                Utilities.sleeper(SyncInfo.this.databaseService.saveBatch(batch, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
                                batch = new ArrayList<>();
                            }
                        }
                        if (batch.size() > 0)
                            Utilities.sleeper(SyncInfo.this.databaseService.saveBatch(batch, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
                    }
                }
                // Returns true even when nothing changed or nothing was saved; callers tell the
                // outcomes apart only through the tickets list.
                return true;
            }
        });
    }

    /**
     * Same flow as the customer sync, but copies employee names from the employee lookup and
     * afterwards refreshes both the queue list and the in-service list. It shows the same
     * confirmation string as the customer sync and its own toast when no ticket lock was refused.
     */
    public final void syncEmployeeInfo() {

        if (!Utilities.isGoodTogo(this.context)) {
            return;
        }

        this.view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, this.context.getString(R.string.t408), true, true, new BsMessage.IBsMessageCallback() {
            @Override
            public void onOkClicked() {
                try {

                    // Per-run lists as in the customer sync; the catch below passes selectedItems
                    // to releaseLocks so locks taken before a failure are written out.
                    ArrayList<Object> selectedItems = new ArrayList<>();
                    final ArrayList<Integer> tickets = new ArrayList<>();

                    TinyTask.perform(() -> {
                        try {
                            return runEmployeeSync(selectedItems, tickets);
                        } catch (Exception e) {
                            releaseLocks(selectedItems);
                            throw e;
                        }
                    }).whenDone(new IDoThis<Boolean>() {
                        @Override
                        public GifDialog getDialog() {
                            return AsyncDialog.createDialog(SyncInfo.this.context, "Processing");
                        }

                        @Override
                        public void onSuccess(Boolean Ok) {
                            int size = tickets.size();
                            if (size > 0) {
                                String tmpTicket = "";
                                for (Integer ticketId : tickets) {
                                    tmpTicket += String.format("#%s, ", ticketId);
                                }
                                // drop the trailing ", "
                                String allTicket = tmpTicket.substring(0, tmpTicket.length() - 2);
                                SyncInfo.this.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, String.format("%s\n\n%s", SyncInfo.this.context.getString(R.string.t410), allTicket));
                            } else {
                                ToastService.postToastMessage(SyncInfo.this.context.getString(R.string.t409));
                            }
                            SyncInfo.this.dashboardPresenter.refreshQueueList();
                            SyncInfo.this.dashboardPresenter.refreshInServiceList();
                        }

                        @Override
                        public void onFail(Exception e) {
                            SyncInfo.this.view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                        }
                    }).go();

                } catch (Exception e) {
                    SyncInfo.this.view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }
            }

            @Override
            public void onCancelClicked() {
            }

            // Walks attendance, queues, tickets and appointment services in that order, looking
            // each user up by id in the employee lookup; a null lookup result leaves that record
            // alone. Names are compared with equalsIgnoreCase, so a change in letter case alone
            // triggers nothing, but once any field differs first, last and nick name are all
            // overwritten, case included.
            Boolean runEmployeeSync(List<Object> selectedItem, List<Integer> tickets) throws IllegalAccessException, InstantiationException {
                for (AttendanceModel record : POSApplication.lookupWrapper.getLookUpAttendance().getAttendanceModels()) {
                    // Unlike customer info, user info is not null-checked. A missing one throws
                    // and ends the run before any change is saved; only the ticket locks taken so
                    // far are released.
                    EmployeeBaseModel recordX = POSApplication.lookupWrapper.getLookUpEmployee().getItem(record.getUserInfo().getId());
                    if (recordX != null) {
                        if (!recordX.getNickName().equalsIgnoreCase(record.getUserInfo().getNickName())
                                || !recordX.getFirstName().equalsIgnoreCase(record.getUserInfo().getFirstName())
                                || !recordX.getLastName().equalsIgnoreCase(record.getUserInfo().getLastName())) {
                            record.getUserInfo().setFirstName(recordX.getFirstName());
                            record.getUserInfo().setLastName(recordX.getLastName());
                            record.getUserInfo().setNickName(recordX.getNickName());
                            selectedItem.add(record);
                        }
                    }
                }

                // Queue records also compare the customer-facing name, which sits on the queue
                // record itself rather than on its user info; a changed queue is saved as the
                // model built by makeQueueModel, not as the record.
                for (QueueBaseModel record : POSApplication.lookupWrapper.getLookupQueue().getQueueBaseModels()) {

                    EmployeeBaseModel recordX = POSApplication.lookupWrapper.getLookUpEmployee().getItem(record.getUserInfo().getId());
                    if (recordX != null) {

                        if (!recordX.getNickName().equalsIgnoreCase(record.getUserInfo().getNickName())
                                || !recordX.getFirstName().equalsIgnoreCase(record.getUserInfo().getFirstName())
                                || !recordX.getLastName().equalsIgnoreCase(record.getUserInfo().getLastName())
                                || !recordX.getCustomerFacingName().equalsIgnoreCase(record.getCustomerFacingName())) {
                            record.getUserInfo().setFirstName(recordX.getFirstName());
                            record.getUserInfo().setLastName(recordX.getLastName());
                            record.getUserInfo().setNickName(recordX.getNickName());
                            record.setCustomerFacingName(recordX.getCustomerFacingName());

                            selectedItem.add(SyncInfo.this.dtoMakerBl.makeQueueModel(record));
                        }
                    }
                }

                // Tickets check four places: the ticket's user info, its close user info, each
                // item's user and each payment's user. One save flag covers them all, and as in
                // the customer sync the ticket is locked before it is queued.
                for (TicketDtoBaseModel record : POSApplication.lookupWrapper.getLookUpTicketDto().getTicketDtoBaseModels()) {
                    TicketParm ticketParm = new TicketParm();
                    SyncInfo.this.dtoMakerBl.parseTicket(ticketParm, record);

                    boolean save = false;

                    EmployeeBaseModel recordX = POSApplication.lookupWrapper.getLookUpEmployee().getItem(ticketParm.getTicketBaseModel().getUserInfo().getId());
                    if (recordX != null) {
                        if (!recordX.getNickName().equalsIgnoreCase(ticketParm.getTicketBaseModel().getUserInfo().getNickName())
                                || !recordX.getFirstName().equalsIgnoreCase(ticketParm.getTicketBaseModel().getUserInfo().getFirstName())
                                || !recordX.getLastName().equalsIgnoreCase(ticketParm.getTicketBaseModel().getUserInfo().getLastName())) {
                            ticketParm.getTicketBaseModel().getUserInfo().setFirstName(recordX.getFirstName());
                            ticketParm.getTicketBaseModel().getUserInfo().setLastName(recordX.getLastName());
                            ticketParm.getTicketBaseModel().getUserInfo().setNickName(recordX.getNickName());
                            save = true;
                        }
                    }

                    // getCloseUserInfo() must be non-null here, because its id is read directly
                    // before the lookup.
                    EmployeeBaseModel recordZ = POSApplication.lookupWrapper.getLookUpEmployee().getItem(ticketParm.getTicketBaseModel().getCloseUserInfo().getId());
                    if (recordZ != null) {
                        if (!recordZ.getNickName().equalsIgnoreCase(ticketParm.getTicketBaseModel().getCloseUserInfo().getNickName())
                                || !recordZ.getFirstName().equalsIgnoreCase(ticketParm.getTicketBaseModel().getCloseUserInfo().getFirstName())
                                || !recordZ.getLastName().equalsIgnoreCase(ticketParm.getTicketBaseModel().getCloseUserInfo().getLastName())) {
                            ticketParm.getTicketBaseModel().getCloseUserInfo().setFirstName(recordZ.getFirstName());
                            ticketParm.getTicketBaseModel().getCloseUserInfo().setLastName(recordZ.getLastName());
                            ticketParm.getTicketBaseModel().getCloseUserInfo().setNickName(recordZ.getNickName());
                            save = true;
                        }
                    }

                    for (TicketItemBaseModel recordI : ticketParm.getTicketItems()) {
                        EmployeeBaseModel recordY = POSApplication.lookupWrapper.getLookUpEmployee().getItem(recordI.getUserInfo().getId());
                        if (recordY != null) {
                            if (!recordY.getNickName().equalsIgnoreCase(recordI.getUserInfo().getNickName())
                                    || !recordY.getFirstName().equalsIgnoreCase(recordI.getUserInfo().getFirstName())
                                    || !recordY.getLastName().equalsIgnoreCase(recordI.getUserInfo().getLastName())) {

                                recordI.getUserInfo().setFirstName(recordY.getFirstName());
                                recordI.getUserInfo().setLastName(recordY.getLastName());
                                recordI.getUserInfo().setNickName(recordY.getNickName());
                                save = true;
                            }
                        }
                    }

                    for (TicketPaymentBaseModel recordP : ticketParm.getTicketPayments()) {
                        EmployeeBaseModel recordW = POSApplication.lookupWrapper.getLookUpEmployee().getItem(recordP.getUserInfo().getId());
                        if (recordW != null) {
                            if (!recordW.getNickName().equalsIgnoreCase(recordP.getUserInfo().getNickName())
                                    || !recordW.getFirstName().equalsIgnoreCase(recordP.getUserInfo().getFirstName())
                                    || !recordW.getLastName().equalsIgnoreCase(recordP.getUserInfo().getLastName())) {
                                recordP.getUserInfo().setFirstName(recordW.getFirstName());
                                recordP.getUserInfo().setLastName(recordW.getLastName());
                                recordP.getUserInfo().setNickName(recordW.getNickName());

                                save = true;
                            }
                        }
                    }

                    // Lock handling matches the customer sync: a granted lock adds the ticket
                    // string and the false-flag LockModel, a refused one adds the ticket number
                    // for the message.
                    if (save) {

                        LockModel model = SyncInfo.this.databaseService.createLock(ticketParm.getTicketBaseModel().getId(), true, POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum(), POSApplication.lookupWrapper.getChannel());
                        if (SyncInfo.this.lockRepository.lock(model, POSApplication.POSApp.getUid())) {
                            selectedItem.add(SyncInfo.this.dtoMakerBl.makeTicketString(ticketParm.getTicketBaseModel(), ticketParm.getTicketItems(), ticketParm.getTicketPayments()));
                            selectedItem.add(SyncInfo.this.databaseService.createLock(ticketParm.getTicketBaseModel().getId(), false, POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum().intValue(), POSApplication.lookupWrapper.getChannel()));
                        } else {
                            tickets.add(ticketParm.getTicketBaseModel().getTicketNum());
                        }
                    }
                }

                // Appointment services check both the assigned user and the booking user; they are
                // saved without a lock and added once per record even if both changed.
                for (AppointmentServiceModel record : POSApplication.lookupWrapper.getLookUpAppointmentService().getAppointmentServiceModels()) {

                    boolean save = false;

                    EmployeeBaseModel recordX = POSApplication.lookupWrapper.getLookUpEmployee().getItem(record.getUserInfo().getId());
                    if (recordX != null) {
                        if (!recordX.getNickName().equalsIgnoreCase(record.getUserInfo().getNickName())
                                || !recordX.getFirstName().equalsIgnoreCase(record.getUserInfo().getFirstName())
                                || !recordX.getLastName().equalsIgnoreCase(record.getUserInfo().getLastName())) {

                            record.getUserInfo().setFirstName(recordX.getFirstName());
                            record.getUserInfo().setLastName(recordX.getLastName());
                            record.getUserInfo().setNickName(recordX.getNickName());
                            save = true;
                        }
                    }

                    EmployeeBaseModel recordY = POSApplication.lookupWrapper.getLookUpEmployee().getItem(record.getBookByUserInfo().getId());
                    if (recordY != null) {

                        if (!recordY.getNickName().equalsIgnoreCase(record.getBookByUserInfo().getNickName())
                                || !recordY.getFirstName().equalsIgnoreCase(record.getBookByUserInfo().getFirstName())
                                || !recordY.getLastName().equalsIgnoreCase(record.getBookByUserInfo().getLastName())) {
                            record.getBookByUserInfo().setFirstName(recordY.getFirstName());
                            record.getBookByUserInfo().setLastName(recordY.getLastName());
                            record.getBookByUserInfo().setNickName(recordY.getNickName());

                            save = true;
                        }
                    }

                    if (save) {
                        selectedItem.add(record);
                    }

                }

                // Saved in chunks of at most 499 exactly as in the customer sync, including the
                // way a large list is drained.
                if (selectedItem.size() > 0) {
                    if (selectedItem.size() <= 499) {
                        Utilities.sleeper(SyncInfo.this.databaseService.saveBatch(selectedItem, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
                    } else {
                        List<Object> batch = new ArrayList<>();
                        while (selectedItem.size() > 0) {
                            if (batch.size() < 499) {
                                batch.add(selectedItem.get(0));
                                selectedItem.remove(0);
                            } else {
                                Utilities.sleeper(SyncInfo.this.databaseService.saveBatch(batch, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
                                batch = new ArrayList<>();
                            }
                        }
                        if (batch.size() > 0)
                            Utilities.sleeper(SyncInfo.this.databaseService.saveBatch(batch, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
                    }
                }

                // Always true on completion; failures surface as exceptions after the catch in
                // syncEmployeeInfo has saved any gathered lock entries.
                return true;
            }
        });
    }
}
