/*
 * Splits outgoing model lists and add/remove combos between two repositories, sends ticket,
 * appointment and data-reset lock requests, and mirrors saved objects into the in-memory lookup
 * caches held by POSApplication.lookupWrapper. Objects extending RTBaseModel go to miscRepository
 * and all others go to ticketDtoRepository, keeping input order within each group. Lock methods
 * first check POSApplication.POSApp.getIsInternetOn, then turn a refused lock into an exception
 * whose message is matched against GlobalConst markers to choose an offline fallback or a
 * locked-by-station message. Repository calls are keyed by the current app uid, and lock records
 * by the id escaped with ModelHelper.escapeToFB.
 */
package com.pelrirex.pos.services;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.foh.IDtoMakerBl;
import com.pelrirex.pos.bl.foh.ILogBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.DailySurchargeModel;
import com.pelrirex.pos.model.DataResetModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.LockModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.QueueModel;
import com.pelrirex.pos.model.RTBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.repository.IDataResetRepository;
import com.pelrirex.pos.repository.ILockRepository;
import com.pelrirex.pos.repository.IMiscRepository;
import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class DBService implements IDBService {
    /**
     * ticketDtoRepository receives every non-RTBaseModel object and also controls the network
     * switch; miscRepository receives RTBaseModel objects and whole-collection removals;
     * lockRepository and dataResetRepository hold the ticket/appointment locks and the reset lock.
     */
    private final ITicketDtoRepository ticketDtoRepository;
    private final IMiscRepository miscRepository;
    private final ILockRepository lockRepository;
    private final IDataResetRepository dataResetRepository;
    private final IDtoMakerBl dtoMakerBl;
    private final ILogBl logBl;

    @Inject
    public DBService(@Named("logBl") ILogBl logBl,
                     @Named("dtoMakerBl") IDtoMakerBl dtoMakerBl,
                     @Named("ticketDtoRepository") ITicketDtoRepository ticketDtoRepository,
                     @Named("miscRepository") IMiscRepository miscRepository,
                     @Named("lockRepository") ILockRepository lockRepository,
                     @Named("dataResetRepository") IDataResetRepository dataResetRepository
    ) {
        this.ticketDtoRepository = ticketDtoRepository;
        this.miscRepository = miscRepository;
        this.lockRepository = lockRepository;
        this.dataResetRepository = dataResetRepository;
        this.dtoMakerBl = dtoMakerBl;
        this.logBl = logBl;

    }

    /**
     * Builds the data-reset lock record; its id is the escaped channel, so stations on the same
     * channel produce the same id and compete for one record.
     */
    @Override
    public DataResetModel createDataReset(boolean isLock, int newStationNum, String channel) {
        DataResetModel dataResetModel = new DataResetModel();
        dataResetModel.setId(ModelHelper.escapeToFB(channel));
        dataResetModel.setStationNum(newStationNum);
        dataResetModel.setIsLock(isLock);

        return dataResetModel;
    }

    /**
     * Builds a lock record keyed by the escaped ticket or appointment id, carrying the station
     * number that takes or releases it.
     */
    @Override
    public LockModel createLock(String id, boolean isLock, int stationNum, String channel) {
        LockModel lockModel = new LockModel();
        lockModel.setId(ModelHelper.escapeToFB(id));
        lockModel.setStationNum(stationNum);
        lockModel.setIsLock(isLock);

        return lockModel;
    }

    /**
     * Removes the whole collection for type c under the current uid; any failure is printed and
     * the call returns normally.
     */
    @Override
    public <T> void deleteCollection(Class<T> c) {
        try {
            miscRepository.removeCollection(c, POSApplication.POSApp.getUid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void lockAppointment(String id) {
        // the lock message is thrown unchecked, as the signature declares no exception
        try {
            try {
                // With no internet a TRANS_FAIL message is thrown on purpose, so the catch below
                // treats it like a transport failure or timeout from the repository.
                if (!POSApplication.POSApp.getIsInternetOn())
                    throw new Exception(String.format("%s - NO INTERNET", GlobalConst.TRANS_FAIL));

                LockModel lock = createLock(id, true, POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum(),
                        POSApplication.lookupWrapper.getChannel());
                // The lock carries this station's number from the profile, which is what a later
                // denied lock reports as the holder.
                boolean isSuccess = lockRepository.lock(lock, POSApplication.POSApp.getUid());
                // A false result means another station already holds the lock; the PERMISSION_DENY
                // marker routes it to the holder lookup below.
                if (!isSuccess) {
                    throw new Exception(GlobalConst.PERMISSION_DENY);
                }

            } catch (Exception e) {
                // Outcomes: a TRANS_FAIL or TRANS_TIME_OUT message only posts a toast and the
                // method returns as if locked; PERMISSION_DENY becomes a thrown locked-by-station
                // message; any other non-null message ends the call without a throw; a null
                // message is printed.
                if (e.getMessage() != null) {
                    if (e.getMessage().contains(GlobalConst.TRANS_FAIL) || e.getMessage().contains(GlobalConst.TRANS_TIME_OUT)) {
                        ToastService.postToastMessage("Your internet is down. Other's may overwrite your changes");
                    } else if (e.getMessage().contains(GlobalConst.PERMISSION_DENY)) {
                        // Reads the existing lock to name its holder, e.g. a lock record with
                        // station 4 gives APPOINTMENT IS LOCKED ON STATION #4; if no record is
                        // found the station is reported as unknown.
                        LockModel eLock = lockRepository.findById(ModelHelper.escapeToFB(id),
                                POSApplication.POSApp.getUid(), LockModel.class);
                        String msg;
                        if (eLock != null)
                            msg = String.format("APPOINTMENT IS LOCKED ON STATION #%s", eLock.getStationNum());
                        else
                            msg = "APPOINTMENT IS LOCKED ON STATION UNKNOWN";

                        throw new Exception(msg);
                    }
                } else {
                    e.printStackTrace();
                }
            }
        } catch (Throwable t) {
            // The caught throwable is rethrown unchanged; the returned RuntimeException is never
            // produced, the throw keyword only satisfies Java's definite-throw rules.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void lockDataReset(int newStationNum, String channel) throws Exception {

        try {
            // The offline check throws a TRANS_FAIL message, which the catch below turns into the
            // connection message.
            if (!POSApplication.POSApp.getIsInternetOn())
                throw new Exception(String.format("%s - NO INTERNET", GlobalConst.TRANS_FAIL));

            DataResetModel dataResetModel = createDataReset(true, newStationNum, channel);
            boolean isSuccess = dataResetRepository.lock(dataResetModel, POSApplication.POSApp.getUid());
            if (!isSuccess) {
                throw new Exception(GlobalConst.PERMISSION_DENY);
            }

        } catch (Exception ex) {
            // Every failure becomes one of two messages: transport failures or timeouts become the
            // connection message, while a denied lock, a null message or any other error is
            // reported as a reset running on another station.
            if (ex.getMessage() != null && (ex.getMessage().contains(GlobalConst.TRANS_FAIL) || ex.getMessage().contains(GlobalConst.TRANS_TIME_OUT))) {
                throw new Exception("Your internet is down. PLease check your internet connection and try again");
            } else {
                throw new Exception("POS is resetting on another station. Please wait until it finishes and try again");
            }
        }
    }

    @Override
    public void lockTicket(List<Object> combo, String ticketId, int businessDate, int fromStationNum, UserInfoBaseModel userInfo) throws Exception {
        // Holds the activity log created by whichever offline branch runs; it is appended to the
        // caller's combo.
        Object log;
        try {
            if (!POSApplication.POSApp.getIsInternetOn())
                throw new Exception(String.format("%s - NO INTERNET", GlobalConst.TRANS_FAIL));

            LockModel lock = createLock(ticketId, true, POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum(),
                    POSApplication.lookupWrapper.getChannel());
            boolean isSuccess = lockRepository.lock(lock, POSApplication.POSApp.getUid());
            // On success the lock is held under this station's number and nothing is added to
            // combo.
            if (isSuccess)
                return;
            else {
                throw new Exception(GlobalConst.PERMISSION_DENY);
            }

        } catch (Exception e) {
            // Messages matching none of the markers end the method without a throw, and a null
            // message is only printed.
            if (e.getMessage() != null) {
                // Offline, the ticket is not locked in lockRepository; instead the open is
                // recorded by appending objects to the caller's combo and the method returns
                // normally, unless the station check below throws.
                if (e.getMessage().contains(GlobalConst.TRANS_FAIL) || e.getMessage().contains(GlobalConst.TRANS_TIME_OUT)) {

                    // A profile allowed to open any ticket gets an OPEN_ANY_TICKET log carrying
                    // the business date from FohHelper.getBusinessDay(..., 0), plus the cached
                    // ticket marked as locked by fromStationNum.
                    if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getIsOpenAnyTicket()) {
                        log = logBl.createActivityLog(ActivityLogAction.OPEN_ANY_TICKET, ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate(),
                                ticketId, businessDate, userInfo, String.format("Open Any Ticket From Station %s", fromStationNum));
                        combo.add(log);


                        // Looks the ticket up in the cached ticket list through
                        // FohHelper.filterJobsByField; only the first match is stamped with
                        // fromStationNum and added, and with no match only the log is added.
                        List<Object> ticketDtoBaseModelList = (List) FohHelper.filterJobsByField(ticketId, 10,
                                RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketDtoBaseModels()))
                                .collect(Collectors.toList());

                        if (ticketDtoBaseModelList.size() > 0) {
                            ((TicketDtoBaseModel) ticketDtoBaseModelList.get(0)).setLockStationNum(fromStationNum);
                            combo.add(ticketDtoBaseModelList.get(0));
                        }
                    } else {
                        //OPEN MY STATION'S TICKET
                        int myStationNum = POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum();
                        // Without that permission only a ticket from this station's own number may
                        // be opened: own station 3 with fromStationNum 5 throws a message built
                        // from strings t314 and t315 ending in = 3, while fromStationNum 3 adds a
                        // MISC log instead.
                        if (fromStationNum != myStationNum) {
                            throw new Exception(String.format("%s\n\n%s = %s", Utilities.getString(R.string.t314),
                                    Utilities.getString(R.string.t315), myStationNum));
                        } else {
                            //RECORD LOG ACTIVITY
                            log = logBl.createActivityLog(ActivityLogAction.MISC, ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate(),
                                    ticketId, businessDate, userInfo, String.format("Open My Stations's Ticket When No Internet From Station %s", fromStationNum));
                            combo.add(log);
                        }
                    }

                } else if (e.getMessage().contains(GlobalConst.PERMISSION_DENY)) {
                    // Same holder lookup as lockAppointment, but here the message is thrown as a
                    // checked exception straight to the caller.
                    LockModel eLock = lockRepository.findById(ModelHelper.escapeToFB(ticketId),
                            POSApplication.POSApp.getUid(), LockModel.class);
                    String msg;
                    if (eLock != null)
                        msg = String.format("TICKET IS LOCKED ON STATION #%s", eLock.getStationNum());
                    else
                        msg = "TICKET IS LOCKED ON STATION UNKNOWN";

                    throw new Exception(msg);
                }
            } else {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void saveAppointmentToCache(JobCombo c) {
        try {
            // Removals run before additions, so an appointment in both lists with the same id ends
            // up in the cache; entries with an empty id are skipped in both loops and objects of
            // other types are ignored.
            for (Object obj : c.getRemoveObjects()) {
                if (obj instanceof AppointmentServiceModel) {
                    RTBaseModel removeMe = null;
                    removeMe = (AppointmentServiceModel) obj;
                    if (!TextUtils.isEmpty(removeMe.getId()))
                        POSApplication.lookupWrapper.getLookUpAppointmentService().removeItem(removeMe.getId());
                }
            }

            for (Object obj : c.getAddObjects()) {
                if (obj instanceof AppointmentServiceModel) {
                    AppointmentServiceModel addMe = (AppointmentServiceModel) obj;
                    if (!TextUtils.isEmpty(addMe.getId()))
                        POSApplication.lookupWrapper.getLookUpAppointmentService().addItem(addMe);
                }
            }


        } catch (Exception e) {
            // An exception stops the loops at that object and leaves earlier cache changes in
            // place.
            e.printStackTrace();
        }
    }

    @Override
    public List<Object> saveBatch(List<Object> objsToSave, String uid, String channel, boolean isAwait) {
        List<Object> ticketDtoBaseModels = new ArrayList<>();
        List<Object> rt = new ArrayList<>();
        // Splits by type while keeping order: for [rtA, ticketB, rtC] ticketDtoRepository gets
        // [ticketB] and miscRepository gets [rtA, rtC]; an empty group skips its repository call.
        for (Object model : objsToSave) {
            if (model instanceof RTBaseModel)
                rt.add(model);
            else {
                ticketDtoBaseModels.add(model);
            }
        }

        // Ticket-DTO objects are sent before RT objects, and isAwait is passed through unchanged
        // to both.
        if (ticketDtoBaseModels.size() > 0)
            ticketDtoRepository.saveBatch(ticketDtoBaseModels, uid, channel, isAwait);
        if (rt.size() > 0)
            miscRepository.saveBatch(rt, uid, channel, isAwait);

        // Returns the same list it was given, not the split groups.
        return objsToSave;
    }

    @Override
    public void saveBatchAsync(List<Object> objsToSave, String uid, String channel) {
        List<Object> ticketDtoBaseModels = new ArrayList<>();
        List<Object> rt = new ArrayList<>();
        for (Object model : objsToSave) {
            if (model instanceof RTBaseModel)
                rt.add(model);
            else {
                ticketDtoBaseModels.add(model);
            }

        }

        // Same split and order as saveBatch, but both groups go through the repositories' async
        // save and nothing is returned.
        if (ticketDtoBaseModels.size() > 0)
            ticketDtoRepository.saveBatchAsync(ticketDtoBaseModels, uid, channel);
        if (rt.size() > 0)
            miscRepository.saveBatchAsync(rt, uid, channel);
    }

    @Override
    public JobCombo saveBatchCombo(JobCombo c, String uid, String channel, boolean isAwait) {
        // Two scratch combos with empty lists receive the partition of c; the lists are created
        // here because the loops below append to them.
        JobCombo ticketDtoBatchCombo = new JobCombo();
        ticketDtoBatchCombo.setAddObjects(new ArrayList<>());
        ticketDtoBatchCombo.setRemoveObjects(new ArrayList<>());

        JobCombo rTBatchCombo = new JobCombo();
        rTBatchCombo.setAddObjects(new ArrayList<>());
        rTBatchCombo.setRemoveObjects(new ArrayList<>());


        //remove
        for (Object obj : c.getRemoveObjects()) {
            // RTBaseModel removals and additions go to rTBatchCombo and everything else to
            // ticketDtoBatchCombo, in input order.
            if (obj instanceof RTBaseModel) {
                rTBatchCombo.getRemoveObjects().add(obj);
            } else {
                ticketDtoBatchCombo.getRemoveObjects().add(obj);
            }
        }

        //add
        for (Object obj : c.getAddObjects()) {
            if (obj instanceof RTBaseModel) {
                rTBatchCombo.getAddObjects().add(obj);
            } else {
                ticketDtoBatchCombo.getAddObjects().add(obj);
            }
        }

        // One combo is reused for every repository call; each step gives it fresh lists so a call
        // carries only its own removals or only its own additions.
        JobCombo jobCombo = new JobCombo();

        // When a group has both removals and additions, the removals are sent alone first and
        // their result is handed to Utilities.sleeper before the additions are sent, so deletes of
        // a group are issued before its adds.
        if (ticketDtoBatchCombo.getAddObjects().size() > 0 && ticketDtoBatchCombo.getRemoveObjects().size() > 0) {
            //delete first
            if (ticketDtoBatchCombo.getRemoveObjects().size() > 0) {
                jobCombo.setAddObjects(new ArrayList<>());
                jobCombo.setRemoveObjects(new ArrayList<>());
                jobCombo.getRemoveObjects().addAll(ticketDtoBatchCombo.getRemoveObjects());
                JobCombo isCompleted = ticketDtoRepository.saveBatchCombo(jobCombo, uid, channel, isAwait);
                Utilities.sleeper(isCompleted);
            }

            //add second
            if (ticketDtoBatchCombo.getAddObjects().size() > 0) {
                jobCombo.setAddObjects(new ArrayList<>());
                jobCombo.setRemoveObjects(new ArrayList<>());
                jobCombo.getAddObjects().addAll(ticketDtoBatchCombo.getAddObjects());
                ticketDtoRepository.saveBatchCombo(jobCombo, uid, channel, isAwait);
            }
        } else {
            // With at most one kind present, each non-empty kind is sent on its own with no
            // sleeper call; with both lists empty no repository call is made.
            if (ticketDtoBatchCombo.getRemoveObjects().size() > 0) {
                jobCombo.setAddObjects(new ArrayList<>());
                jobCombo.setRemoveObjects(new ArrayList<>());
                jobCombo.getRemoveObjects().addAll(ticketDtoBatchCombo.getRemoveObjects());
                ticketDtoRepository.saveBatchCombo(jobCombo, uid, channel, isAwait);
            }

            if (ticketDtoBatchCombo.getAddObjects().size() > 0) {
                jobCombo.setAddObjects(new ArrayList<>());
                jobCombo.setRemoveObjects(new ArrayList<>());
                jobCombo.getAddObjects().addAll(ticketDtoBatchCombo.getAddObjects());
                ticketDtoRepository.saveBatchCombo(jobCombo, uid, channel, isAwait);
            }

        }

        //RT

        if (rTBatchCombo.getAddObjects().size() > 0 && rTBatchCombo.getRemoveObjects().size() > 0) {
            //delete first
            if (rTBatchCombo.getRemoveObjects().size() > 0) {
                // The RT group follows the same delete-then-add rules against miscRepository, and
                // runs only after the ticket-DTO group above has been sent.
                jobCombo.setAddObjects(new ArrayList<>());
                jobCombo.setRemoveObjects(new ArrayList<>());
                jobCombo.getRemoveObjects().addAll(rTBatchCombo.getRemoveObjects());
                JobCombo isCompleted = miscRepository.saveBatchCombo(jobCombo, uid, channel, isAwait);
                Utilities.sleeper(isCompleted);
            }

            //add second
            if (rTBatchCombo.getAddObjects().size() > 0) {
                jobCombo.setAddObjects(new ArrayList<>());
                jobCombo.setRemoveObjects(new ArrayList<>());
                jobCombo.getAddObjects().addAll(rTBatchCombo.getAddObjects());
                miscRepository.saveBatchCombo(jobCombo, uid, channel, isAwait);
            }
        } else {
            if (rTBatchCombo.getRemoveObjects().size() > 0) {
                jobCombo.setAddObjects(new ArrayList<>());
                jobCombo.setRemoveObjects(new ArrayList<>());
                jobCombo.getRemoveObjects().addAll(rTBatchCombo.getRemoveObjects());
                miscRepository.saveBatchCombo(jobCombo, uid, channel, isAwait);
            }

            if (rTBatchCombo.getAddObjects().size() > 0) {
                jobCombo.setAddObjects(new ArrayList<>());
                jobCombo.setRemoveObjects(new ArrayList<>());
                jobCombo.getAddObjects().addAll(rTBatchCombo.getAddObjects());
                miscRepository.saveBatchCombo(jobCombo, uid, channel, isAwait);
            }
        }

        // Returns the input combo itself, not anything the repositories returned.
        return c;
    }

    @Override
    public void saveBatchComboAsync(JobCombo c, String uid, String channel, boolean isAwait) {
        // Same partition and ordering as saveBatchCombo, but only the removal step of a group
        // holding both kinds uses the synchronous saveBatchCombo with isAwait and the sleeper;
        // every other send uses saveBatchComboAsync, which takes no isAwait.
        JobCombo ticketDtoBatchCombo = new JobCombo();
        ticketDtoBatchCombo.setAddObjects(new ArrayList<>());
        ticketDtoBatchCombo.setRemoveObjects(new ArrayList<>());

        JobCombo rTBatchCombo = new JobCombo();
        rTBatchCombo.setAddObjects(new ArrayList<>());
        rTBatchCombo.setRemoveObjects(new ArrayList<>());


        //remove
        for (Object obj : c.getRemoveObjects()) {
            if (obj instanceof RTBaseModel) {
                rTBatchCombo.getRemoveObjects().add(obj);
            } else {
                ticketDtoBatchCombo.getRemoveObjects().add(obj);
            }
        }

        //add
        for (Object obj : c.getAddObjects()) {
            if (obj instanceof RTBaseModel) {
                rTBatchCombo.getAddObjects().add(obj);
            } else {
                ticketDtoBatchCombo.getAddObjects().add(obj);
            }
        }

        JobCombo jobCombo = new JobCombo();

        if (ticketDtoBatchCombo.getAddObjects().size() > 0 && ticketDtoBatchCombo.getRemoveObjects().size() > 0) {
            //delete first
            if (ticketDtoBatchCombo.getRemoveObjects().size() > 0) {
                jobCombo.setAddObjects(new ArrayList<>());
                jobCombo.setRemoveObjects(new ArrayList<>());
                jobCombo.getRemoveObjects().addAll(ticketDtoBatchCombo.getRemoveObjects());
                // These removals go through the synchronous call so their result can be passed to
                // Utilities.sleeper before the async additions are queued.
                JobCombo isCompleted = ticketDtoRepository.saveBatchCombo(jobCombo, uid, channel, isAwait);
                Utilities.sleeper(isCompleted);
            }

            //add second
            if (ticketDtoBatchCombo.getAddObjects().size() > 0) {
                jobCombo.setAddObjects(new ArrayList<>());
                jobCombo.setRemoveObjects(new ArrayList<>());
                jobCombo.getAddObjects().addAll(ticketDtoBatchCombo.getAddObjects());
                ticketDtoRepository.saveBatchComboAsync(jobCombo, uid, channel);
            }
        } else {
            // With only one kind present the send is async, and nothing waits between the
            // ticket-DTO and RT groups.
            if (ticketDtoBatchCombo.getRemoveObjects().size() > 0) {
                jobCombo.setAddObjects(new ArrayList<>());
                jobCombo.setRemoveObjects(new ArrayList<>());
                jobCombo.getRemoveObjects().addAll(ticketDtoBatchCombo.getRemoveObjects());
                ticketDtoRepository.saveBatchComboAsync(jobCombo, uid, channel);
            }

            if (ticketDtoBatchCombo.getAddObjects().size() > 0) {
                jobCombo.setAddObjects(new ArrayList<>());
                jobCombo.setRemoveObjects(new ArrayList<>());
                jobCombo.getAddObjects().addAll(ticketDtoBatchCombo.getAddObjects());
                ticketDtoRepository.saveBatchComboAsync(jobCombo, uid, channel);
            }

        }

        //RT

        if (rTBatchCombo.getAddObjects().size() > 0 && rTBatchCombo.getRemoveObjects().size() > 0) {
            //delete first
            if (rTBatchCombo.getRemoveObjects().size() > 0) {
                jobCombo.setAddObjects(new ArrayList<>());
                jobCombo.setRemoveObjects(new ArrayList<>());
                jobCombo.getRemoveObjects().addAll(rTBatchCombo.getRemoveObjects());
                // RT removals take the same synchronous-then-sleeper step against miscRepository
                // when RT additions are also present.
                JobCombo isCompleted = miscRepository.saveBatchCombo(jobCombo, uid, channel, isAwait);
                Utilities.sleeper(isCompleted);
            }

            //add second
            if (rTBatchCombo.getAddObjects().size() > 0) {
                jobCombo.setAddObjects(new ArrayList<>());
                jobCombo.setRemoveObjects(new ArrayList<>());
                jobCombo.getAddObjects().addAll(rTBatchCombo.getAddObjects());
                miscRepository.saveBatchComboAsync(jobCombo, uid, channel);
            }
        } else {
            if (rTBatchCombo.getRemoveObjects().size() > 0) {
                jobCombo.setAddObjects(new ArrayList<>());
                jobCombo.setRemoveObjects(new ArrayList<>());
                jobCombo.getRemoveObjects().addAll(rTBatchCombo.getRemoveObjects());
                miscRepository.saveBatchComboAsync(jobCombo, uid, channel);
            }

            if (rTBatchCombo.getAddObjects().size() > 0) {
                jobCombo.setAddObjects(new ArrayList<>());
                jobCombo.setRemoveObjects(new ArrayList<>());
                jobCombo.getAddObjects().addAll(rTBatchCombo.getAddObjects());
                miscRepository.saveBatchComboAsync(jobCombo, uid, channel);
            }
        }
    }

    @Override
    public void saveClockOutToCache(List<Object> logOutModels) {
        try {
            // Updates the caches for three types, attendance records, daily surcharges and queue
            // entries; any other object is skipped.
            for (Object myObj : logOutModels) {
                if (myObj instanceof AttendanceModel) {
                    AttendanceModel myClockOut = (AttendanceModel) myObj;
                    POSApplication.lookupWrapper.getLookUpAttendance().updateItem(myClockOut);

                } else if (myObj instanceof DailySurchargeModel) {
                    DailySurchargeModel dailySurcharge = (DailySurchargeModel) myObj;
                    POSApplication.lookupWrapper.getLookUpDailySurcharge().updateItem(dailySurcharge);

                } else if (myObj instanceof QueueModel) {
                    QueueModel myQueue = (QueueModel) myObj;
                    // Queue entries are converted to a QueueBaseModel tagged with the current
                    // channel and uid, and the queue cache receives both the base model and the
                    // source queue.
                    QueueBaseModel queueBaseModel = dtoMakerBl.makeQueueBaseModel(myQueue,
                            POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
                    POSApplication.lookupWrapper.getLookupQueue().updateItem(queueBaseModel, myQueue);

                }
            }
        } catch (Exception e) {
            // An exception stops at that object; items already processed stay updated.
            e.printStackTrace();
        }

    }

    @Override
    public void saveNewTicketToCache(JobCombo c) {
        try {
            // Only additions are read; removals in the combo do not touch the ticket or queue
            // caches.
            for (Object obj : c.getAddObjects()) {
                if (obj instanceof TicketDtoBaseModel) {
                    TicketDtoBaseModel ticketBaseModel = (TicketDtoBaseModel) obj;
                    // Ticket DTOs go to the ticket cache through updateTicket, while queue models
                    // are converted as in saveClockOutToCache.
                    POSApplication.lookupWrapper.getLookUpTicketDto().updateTicket(ticketBaseModel);
                } else if (obj instanceof QueueModel) {
                    QueueModel myQueue = (QueueModel) obj;
                    QueueBaseModel queueBaseModel = dtoMakerBl.makeQueueBaseModel(myQueue,
                            POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
                    POSApplication.lookupWrapper.getLookupQueue().updateItem(queueBaseModel, myQueue);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean turnOffNetwork() {
        // Both network switches act on ticketDtoRepository only and return its result.
        return ticketDtoRepository.turnOffNetwork();
    }

    @Override
    public boolean turnOnNetwork() {
        return ticketDtoRepository.turnOnNetwork();
    }

    @Override
    public void unLockAppointment(String id, int stationNum) {
        // Releasing writes a lock record with isLock false for the given station on the calling
        // thread; any exception from unLock propagates to the caller.
        LockModel lock = createLock(id, false, stationNum, POSApplication.lookupWrapper.getChannel());
        lockRepository.unLock(lock, POSApplication.POSApp.getUid());
    }

    @Override
    public void unLockDataReset(int newStationNum) throws IllegalAccessException, InstantiationException {
        // Releases the reset lock for the current channel, storing newStationNum in the released
        // record.
        DataResetModel dataResetModel = createDataReset(false, newStationNum, POSApplication.lookupWrapper.getChannel());
        dataResetRepository.unLock(dataResetModel, POSApplication.POSApp.getUid());
    }

    @Override
    public void unLockFail(String ticketId, int stationNum) {
        // Same release as unLockTicket but queued on AsyncTask's background executor, so the
        // method returns before the unlock runs and failures are only printed.
        AsyncTask.execute(() -> {
            try {
                LockModel lock = createLock(ticketId, false, stationNum, POSApplication.lookupWrapper.getChannel());
                lockRepository.unLock(lock, POSApplication.POSApp.getUid());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void unLockTicket(String ticketId, int stationNum) {
        // Synchronous ticket release; unlike unLockFail it runs on the caller's thread and does
        // not catch errors.
        LockModel lock = createLock(ticketId, false, stationNum, POSApplication.lookupWrapper.getChannel());
        lockRepository.unLock(lock, POSApplication.POSApp.getUid());
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable, checked or not, is
        // thrown unchanged; callers infer T as RuntimeException, which needs no throws clause.
        throw (T) thrown;
    }

    public static boolean matchesTicketId(String ticketId, TicketDtoBaseModel model) {
        // Exact, case-sensitive id match; model and its id must be non-null, while a null ticketId
        // simply gives false.
        return model.getId().equals(ticketId);
    }
}
