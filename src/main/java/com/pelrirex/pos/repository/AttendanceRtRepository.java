package com.pelrirex.pos.repository;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.AttendanceModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Clock-ins of a store's employees in the Realtime Database, at uid/AttendanceModel/id. Queries go
 * by business date, or by the key the base class writes on save, "userId_businessDate" (employee
 * id + "_" + business date).
 */
public class AttendanceRtRepository extends RealTimeBaseRepository<AttendanceModel> implements IAttendanceRtRepository {

    @Inject
    public AttendanceRtRepository(@Named("realtimeDatabase") FirebaseDatabase realtimeDatabase,
                                  @Named("realtimeDatabaseServer") FirebaseDatabase realtimeDatabaseServer,
                                  @Named("internetConnection") boolean isInternetOn) {
        super(realtimeDatabase, realtimeDatabaseServer, isInternetOn);
    }

    /**
     * Reports the attendances of the business date that are added, changed or removed from now on.
     */
    @Override
    public void setListener(ICallBackService<List<AttendanceModel>> callback, Class<AttendanceModel> modelClass, Date businessDate, String uid) {
        this.callback = callback;
        this.childListener = RealTimeQueries.listen(this, RealTimeQueries.collection(this, uid, modelClass)
                .orderByChild("businessDateNum")
                .equalTo(businessDate.getTime()), modelClass);
    }

    /**
     * The employee's attendances from startDate to endDate, both included.
     */
    @Override
    public List<AttendanceModel> getEmployeeWorkHourTotal(Date startDate, Date endDate, String employeeId, String uid) {
        return getEmployeeAttendance(startDate, endDate, employeeId, uid, false);
    }

    /**
     * The employee's attendances from startDate to endDate, other than the one with excludeId.
     */
    @Override
    public List<AttendanceModel> getClockedOutEmployeeAttendance(Date startDate, Date endDate, String employeeId, String excludeId, String uid) {
        List<AttendanceModel> attendances = new ArrayList<>();
        for (AttendanceModel attendance : getEmployeeAttendance(startDate, endDate, employeeId, uid, false)) {
            if (!attendance.getId().equals(excludeId)) {
                attendances.add(attendance);
            }
        }
        return attendances;
    }

    /**
     * Every attendance from startDate to endDate, both included.
     */
    @Override
    public List<AttendanceModel> getAllAttendance(Date startDate, Date endDate, String uid, boolean isRealtime) {
        return RealTimeQueries.read(RealTimeQueries.collection(this, isRealtime, uid, AttendanceModel.class)
                .orderByChild("businessDateNum")
                .startAt(startDate.getTime())
                .endAt(endDate.getTime()), AttendanceModel.class, isInternetOn);
    }

    @Override
    public List<AttendanceModel> getTodayAttendance(Date businessDate, String uid, boolean isRealtime) {
        return RealTimeQueries.read(RealTimeQueries.collection(this, isRealtime, uid, AttendanceModel.class)
                .orderByChild("businessDateNum")
                .equalTo(businessDate.getTime()), AttendanceModel.class, isInternetOn);
    }

    @Override
    public List<AttendanceModel> getAllEmployeeAttendanceForUser(Date startDate, Date endDate, String employeeId, String uid, boolean isRealtime) {
        return getEmployeeAttendance(startDate, endDate, employeeId, uid, isRealtime);
    }

    private List<AttendanceModel> getEmployeeAttendance(Date startDate, Date endDate, String employeeId, String uid, boolean isRealtime) {
        return RealTimeQueries.read(RealTimeQueries.collection(this, isRealtime, uid, AttendanceModel.class)
                .orderByChild("userId_businessDate")
                .startAt(String.format("%s_%s", employeeId, startDate.getTime()))
                .endAt(String.format("%s_%s", employeeId, endDate.getTime())), AttendanceModel.class, isInternetOn);
    }
}
