/*
 * Keeps the queue entries held in the shared POSApplication.lookupWrapper in step with employee
 * attendance. Each public method changes the QueueBaseModel objects of that lookup in place. It
 * then turns the changed ones into QueueModel objects through dtoMakerBl and appends them to the
 * caller's list, which the methods only add to and never clear. refreshAllWorkingQueues reloads
 * every queue, clears them all and re-links those of employees with matching attendance, while
 * startQueue, resetQueue and updateGoAgain touch single employees or queues. The static predicates
 * compare ids, business dates and clock times against lookup data and the DateUtils default date.
 */
package com.pelrirex.pos.bl.foh;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.QueueModel;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.repository.IQueueRtRepository;
import com.pelrirex.pos.util.RetroStream;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import app.helpers.HelperUtils;

public class QueueBl implements IQueueBl {

    private final IDtoMakerBl dtoMakerBl;
    /**
     * Used only by refreshAllWorkingQueues, which hands it the distinct attendance ids and appends
     * the queue models it returns.
     */
    private final ITurnBl turnBl;
    /**
     * Source of the full queue list that refreshAllWorkingQueues loads for the current app uid.
     */
    private final IQueueRtRepository queueRtRepository;

    @Inject
    public QueueBl(@Named("dtoMakerBl") IDtoMakerBl dtoMakerBl,
                   @Named("turnBl") ITurnBl turnBl,
                   @Named("queueRtRepository") IQueueRtRepository queueRtRepository) {
        this.dtoMakerBl = dtoMakerBl;
        this.turnBl = turnBl;
        this.queueRtRepository = queueRtRepository;
    }

    public static boolean isAssignedToEmployee(EmployeeBaseModel models, QueueBaseModel baseModels) {
        return baseModels.getUserInfo().getId().equals(models.getId());
    }

    /**
     * Compares against the business date at index 0 from FohHelper.getBusinessDay, the same date
     * that refreshAllWorkingQueues and startQueue stamp onto working queues.
     */
    public static boolean isCurrentBusinessDate(QueueBaseModel baseModels) {
        return baseModels.getBusinessDate().equals(((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate());
    }

    public static boolean hasId(String localId, QueueBaseModel baseModels) {
        return baseModels.getId().equals(localId);
    }

    /**
     * Sort key that refreshAllWorkingQueues uses to order attendance records.
     */
    public static String attendanceNickName(AttendanceModel models) {
        return models.getUserInfo().getNickName();
    }

    /**
     * The DateUtils default date marks an unset time, so a clock-in that differs from it means a
     * clock-in was recorded; the comparison is done as double against the date's milliseconds.
     */
    public static boolean hasClockedIn(AttendanceModel models) {
        return models.getClockInTimeNum().doubleValue() != DateUtils.getDefaultDate().getTime();
    }

    /**
     * Matches only when the stored numeric business date equals the date's milliseconds exactly,
     * so a different time of day on the same calendar day does not match.
     */
    public static boolean hasBusinessDate(Date date, AttendanceModel models) {
        return models.getBusinessDateNum().doubleValue() == date.getTime();
    }

    public static boolean isEmployeeAttendance(AttendanceModel models, EmployeeBaseModel models2) {
        return models2.getId().equals(models.getUserInfo().getId());
    }

    public static boolean isAttendanceUser(AttendanceModel models, QueueBaseModel models2) {
        return models2.getUserInfo().getId().equals(models.getUserInfo().getId());
    }

    /**
     * A clock-out still equal to the default date means no clock-out has been recorded yet.
     */
    public static boolean isStillClockedIn(AttendanceModel models) {
        return models.getClockOutTimeNum().doubleValue() == DateUtils.getDefaultDate().getTime();
    }

    public static boolean hasUserId(String localId, QueueBaseModel baseModels) {
        return baseModels.getUserInfo().getId().equals(localId);
    }

    // Builds the placeholder queue entry shown as "next available".
    @Override
    public QueueBaseModel createNexAvailableQueue(Context context) {
        // Every id and text field is empty and every flag is false or zero, so the entry is tied
        // to no employee, attendance or group.
        QueueBaseModel model = new QueueBaseModel();
        model.setChannels(POSApplication.lookupWrapper.getChannel());
        model.setUid(new ArrayList<>());
        model.getUid().add(POSApplication.POSApp.getUid());
        model.setId("");
        // Requires the lookup's business-day list to be non-empty, since index 0 is read directly.
        model.setBusinessDate(POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate());
        AttendanceInfoBaseModel attendanceInfoBaseModel = new AttendanceInfoBaseModel();
        attendanceInfoBaseModel.setId("");
        attendanceInfoBaseModel.setClockInTime(DateUtils.getDefaultDate());
        attendanceInfoBaseModel.setQueueGroupId("");
        attendanceInfoBaseModel.setJobTitle("");
        model.setAttendanceInfo(attendanceInfoBaseModel);
        UserInfoBaseModel userInfoBaseModel = new UserInfoBaseModel();
        userInfoBaseModel.setId("");
        userInfoBaseModel.setFirstName("");
        userInfoBaseModel.setLastName("");
        // The nickname is the only visible label and comes from the next_available string
        // resource, which is why a Context is needed.
        userInfoBaseModel.setNickName(context.getString(R.string.next_available));
        model.setUserInfo(userInfoBaseModel);
        model.setBackColor(0);
        model.setForeColor(0);
        model.setPhoto("");
        model.setTurnLevelId("");
        model.setGroupId("");
        model.setGroupName("");
        model.setIsDefaultForAppointment(false);
        model.setIsWorking(false);
        model.setIsAddToQueue(false);
        model.setIsPerformService(false);
        model.setIsSellProduct(false);
        model.setIsGoAgain(false);
        model.setPosition(0);
        model.setLastServiceAmount(0.0);
        model.setLastDoneTime(DateUtils.getDefaultDate());
        model.setRollUpServiceCount(0.0);
        model.setRollUpTotalSale(0.0);
        // Starts in WAIT status, while the queues cleared elsewhere in this class are set to DONE.
        model.setServiceStatus(ServiceStatus.WAIT);
        model.setPenaltyTicketInfo(new ArrayList<>());
        model.setQueueTicketInfo(new ArrayList<>());
        model.setIsSelected(false);
        return model;
    }


    // Resets every queue, then reassigns the queues of employees still clocked in today.
    @Override
    public void refreshAllWorkingQueues(List<Object> list) throws IllegalAccessException, InstantiationException {
        // With no queues returned nothing else runs, so neither the lookup nor the list is
        // changed.
        List<QueueModel> queueModels = queueRtRepository.getAllQueues(POSApplication.POSApp.getUid(), true);
        if (queueModels.size() > 0) {
            // Feeds the loaded queues into the lookup queue as ADDED changes before the lookup's
            // entries are cleared below.
            POSApplication.lookupWrapper.getLookupQueue().yourDataHasChanged(queueModels, DocumentChange.Type.ADDED, true, "");
            // Clears every queue in the lookup. Unlike resetQueueValues, this leaves penalty
            // tickets, go-again and the move position as they were.
            for (QueueBaseModel queueBaseModel : POSApplication.lookupWrapper.getLookupQueue().getQueueBaseModels()) {
                queueBaseModel.getAttendanceInfo().setId("");
                queueBaseModel.getAttendanceInfo().setJobTitle("");
                queueBaseModel.getAttendanceInfo().setClockInTime(DateUtils.getDefaultDate());
                queueBaseModel.getAttendanceInfo().setQueueGroupId("");
                queueBaseModel.setLastDoneTime(DateUtils.getDefaultDate());
                queueBaseModel.setRollUpServiceCount(0.0);
                queueBaseModel.setRollUpTotalSale(0.0);
                queueBaseModel.setLastServiceAmount(0.0);
                queueBaseModel.setServiceStatus(ServiceStatus.DONE);
                queueBaseModel.setBusinessDate(DateUtils.getDefaultDate());
                queueBaseModel.setIsWorking(false);
                queueBaseModel.setIsSelected(false);
                queueBaseModel.setIsFirstRound(false);
                queueBaseModel.setIsCollapse(false);
                queueBaseModel.setQueueTicketInfo(new ArrayList<>());
            }

            // Today's business date, stamped on each queue that is re-linked below.
            Date bd = ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate();
            // Narrows the lookup's attendance records by business date and two further FohHelper
            // filters, then sorts them by nickname. When several records match the same user, each
            // later one overwrites the queue's attendance fields, so the last in this order wins.
            List<AttendanceModel> attendanceModels = FohHelper.filterByType(16,
                    FohHelper.filterByType(15,
                            FohHelper.filterByTypeAndDate(7, bd, RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAttendance().getAttendanceModels()))))
                    .sortBy(QueueBl::attendanceNickName).collect(Collectors.toList());
            if (attendanceModels.size() > 0) {
                for (AttendanceModel attendanceModel : attendanceModels) {
                    List<QueueBaseModel> baseModels = FohHelper.getQueueStream(POSApplication.lookupWrapper).
                            filter(queue -> isAttendanceUser(attendanceModel, queue))
                            .collect(Collectors.toList());
                    for (QueueBaseModel queueBaseModel : baseModels) {
                        // Queues in inactive groups keep the cleared values from above, so they
                        // stay not working and have an empty attendance id.
                        if (POSApplication.lookupWrapper.getLookupQueueGroup().isGroupActive(queueBaseModel.getGroupId())) {
                            queueBaseModel.getAttendanceInfo().setId(attendanceModel.getId());
                            queueBaseModel.getAttendanceInfo().setJobTitle(attendanceModel.getJobCodeInfo().getJobName());
                            // longValue truncates the numeric clock-in to whole milliseconds.
                            queueBaseModel.getAttendanceInfo().setClockInTime(new Date(attendanceModel.getClockInTimeNum().longValue()));
                            queueBaseModel.getAttendanceInfo().setQueueGroupId(queueBaseModel.getGroupId());
                            List<EmployeeBaseModel> employeeBaseModels = HelperUtils.getEmployeeStream(POSApplication.lookupWrapper).
                                    filter(employee -> isEmployeeAttendance(attendanceModel, employee))
                                    .collect(Collectors.toList());
                            // The sell and service flags come from the first employee whose id
                            // matches; with no match, the queue keeps its previous flags.
                            if (employeeBaseModels.size() > 0) {
                                queueBaseModel.setIsSellProduct(employeeBaseModels.get(0).getEmployeeSalon().getIsSellProduct());
                                queueBaseModel.setIsPerformService(employeeBaseModels.get(0).getEmployeeSalon().getIsPerformService());
                            }
                            queueBaseModel.setLastDoneTime(DateUtils.getDefaultDate());
                            queueBaseModel.setRollUpServiceCount(0.0);
                            queueBaseModel.setRollUpTotalSale(0.0);
                            queueBaseModel.setLastServiceAmount(0.0);
                            queueBaseModel.setServiceStatus(ServiceStatus.DONE);
                            queueBaseModel.setBusinessDate(bd);
                            queueBaseModel.setIsWorking(true);
                            queueBaseModel.setIsSelected(false);
                            queueBaseModel.setIsFirstRound(false);
                            queueBaseModel.setIsCollapse(false);
                            queueBaseModel.setQueueTicketInfo(new ArrayList<>());
                        }
                    }

                }
            }
            // Unlinked queues are turned into models here directly, while linked ones are left to
            // turnBl, which receives each attendance id only once. Example: queues A and B with
            // attendance id x and queue C with none give the list [model of C] and the ids [x].
            ArrayList<String> attendanceIds = new ArrayList<>();
            for (QueueBaseModel queueBaseModel : POSApplication.lookupWrapper.getLookupQueue().getQueueBaseModels()) {
                if (!TextUtils.isEmpty(queueBaseModel.getAttendanceInfo().getId())) {
                    if (!attendanceIds.contains(queueBaseModel.getAttendanceInfo().getId())) {
                        attendanceIds.add(queueBaseModel.getAttendanceInfo().getId());
                    }
                } else {
                    list.add(dtoMakerBl.makeQueueModel(queueBaseModel));
                }
            }
            // With no attendance ids, updateServiceCount is not called; its models go after the
            // unlinked ones.
            if (attendanceIds.size() > 0) {
                List<QueueModel> queueModelList = turnBl.updateServiceCount(attendanceIds);
                if (queueModelList.size() > 0)
                    list.addAll(queueModelList);
            }
        }
    }

    @Override
    public void resetQueue(List<Object> list, String employeeid) {
        // Each queue that HelperUtils.filterById picks for employeeid is cleared, and one model
        // per queue is appended; with no match the list is unchanged.
        List<QueueBaseModel> baseModels = HelperUtils.filterById(employeeid, 22,
                FohHelper.getQueueStream(POSApplication.lookupWrapper))
                .collect(Collectors.toList());
        for (QueueBaseModel queueBaseModel : baseModels) {
            QueueModel queueModel = resetQueueValues(queueBaseModel);
            list.add(queueModel);
        }
    }

    @Override
    public QueueModel resetQueueValues(QueueBaseModel queueBaseModel) {
        // Mutates the lookup's model in place, so every reader of the lookup sees the reset, and
        // builds the returned model only after all fields are cleared. This also clears penalty
        // tickets and go-again and sets the move position to -1.
        queueBaseModel.getAttendanceInfo().setId("");
        queueBaseModel.getAttendanceInfo().setJobTitle("");
        queueBaseModel.getAttendanceInfo().setClockInTime(DateUtils.getDefaultDate());
        queueBaseModel.getAttendanceInfo().setQueueGroupId("");
        queueBaseModel.setLastDoneTime(DateUtils.getDefaultDate());
        queueBaseModel.setRollUpServiceCount(0.0);
        queueBaseModel.setRollUpTotalSale(0.0);
        queueBaseModel.setLastServiceAmount(0.0);
        queueBaseModel.setServiceStatus(ServiceStatus.DONE);
        queueBaseModel.setMvoveToPos(-1);
        queueBaseModel.setBusinessDate(DateUtils.getDefaultDate());
        queueBaseModel.setIsGoAgain(false);
        queueBaseModel.setIsWorking(false);
        queueBaseModel.setIsSelected(false);
        queueBaseModel.setIsFirstRound(false);
        queueBaseModel.setIsCollapse(false);
        queueBaseModel.setQueueTicketInfo(new ArrayList<>());
        queueBaseModel.setPenaltyTicketInfo(new ArrayList<>());
        QueueModel queueModel = dtoMakerBl.makeQueueModel(queueBaseModel);
        return queueModel;
    }

    @Override
    public void startQueue(List<Object> list, AttendanceModel currentModel, EmployeeBaseModel userInfo) {
        // Each queue whose user id equals the employee id adds exactly one model to the list,
        // whether it is started or cleared.
        List<QueueBaseModel> queueBaseModels = FohHelper.getQueueStream(POSApplication.lookupWrapper)
                .filter(queue -> isAssignedToEmployee(userInfo, queue)).collect(Collectors.toList());
        for (QueueBaseModel queueBaseModel : queueBaseModels) {
            if (POSApplication.lookupWrapper.getLookupQueueGroup().isGroupActive(queueBaseModel.getGroupId())) {
                queueBaseModel.getAttendanceInfo().setId(currentModel.getId());
                queueBaseModel.getAttendanceInfo().setJobTitle(currentModel.getJobCodeInfo().getJobName());
                queueBaseModel.getAttendanceInfo().setClockInTime(new Date(currentModel.getClockInTimeNum().longValue()));
                queueBaseModel.getAttendanceInfo().setQueueGroupId(queueBaseModel.getGroupId());
                // Copies the employee's current names and flags onto the queue entry.
                queueBaseModel.getUserInfo().setId(userInfo.getId());
                queueBaseModel.getUserInfo().setFirstName(userInfo.getFirstName());
                queueBaseModel.getUserInfo().setLastName(userInfo.getLastName());
                queueBaseModel.getUserInfo().setNickName(userInfo.getNickName());
                queueBaseModel.setCustomerFacingName(userInfo.getCustomerFacingName());
                queueBaseModel.setIsSellProduct(userInfo.getEmployeeSalon().getIsSellProduct());
                queueBaseModel.setIsPerformService(userInfo.getEmployeeSalon().getIsPerformService());
                // The last-done time starts at the clock-in time here, not at the default date.
                queueBaseModel.setLastDoneTime(new Date(currentModel.getClockInTimeNum().longValue()));
                queueBaseModel.setRollUpServiceCount(0.0);
                queueBaseModel.setRollUpTotalSale(0.0);
                queueBaseModel.setLastServiceAmount(0.0);
                queueBaseModel.setServiceStatus(ServiceStatus.DONE);
                queueBaseModel.setMvoveToPos(-1);
                queueBaseModel.setBusinessDate(((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate());
                queueBaseModel.setIsGoAgain(false);
                queueBaseModel.setIsWorking(true);
                queueBaseModel.setIsSelected(false);
                queueBaseModel.setIsFirstRound(false);
                queueBaseModel.setIsCollapse(false);
                queueBaseModel.setQueueTicketInfo(new ArrayList<>());
                queueBaseModel.setPenaltyTicketInfo(new ArrayList<>());
            } else {
                // The model returned here is discarded; the one appended below is built from the
                // same cleared queue.
                resetQueueValues(queueBaseModel);
            }
            list.add(dtoMakerBl.makeQueueModel(queueBaseModel));
        }
    }


    @Override
    public void updateGoAgain(List<Object> list, String localId, boolean isGoAgain) {
        // Narrows the lookup's queues with three FohHelper filters and then by localId. Only the
        // first match gets the new go-again value and has its model appended; with no match
        // nothing changes.
        List<QueueBaseModel> baseModels = HelperUtils.filterById(localId, 21,
                FohHelper.filterByType(20,
                        FohHelper.filterByType(19,
                                FohHelper.filterByType(18, FohHelper.getQueueStream(POSApplication.lookupWrapper)))))
                .collect(Collectors.toList());
        if (baseModels.size() > 0) {
            baseModels.get(0).setIsGoAgain(isGoAgain);
            QueueModel queueModel = dtoMakerBl.makeQueueModel(baseModels.get(0));
            list.add(queueModel);
        }
    }
}
