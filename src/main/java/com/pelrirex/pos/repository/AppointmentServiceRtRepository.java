package com.pelrirex.pos.repository;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.AppointmentServiceModel;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Appointment services of a store in the Realtime Database, at uid/AppointmentServiceModel/id.
 * Queries go by appointment date or by the composite keys that the base class writes on save
 * ("apptDate_userId" = employee id + "_" + date, "custId_ApptDate" = customer id + "_" + date).
 */
public class AppointmentServiceRtRepository extends RealTimeBaseRepository<AppointmentServiceModel> implements IAppointmentServiceRtRepository {

    @Inject
    public AppointmentServiceRtRepository(@Named("realtimeDatabase") FirebaseDatabase realtimeDatabase,
                                          @Named("realtimeDatabaseServer") FirebaseDatabase realtimeDatabaseServer,
                                          @Named("internetConnection") boolean isInternetOn) {
        super(realtimeDatabase, realtimeDatabaseServer, isInternetOn);
    }

    /**
     * Reports the appointments from startDate on that are added, changed or removed from now on.
     */
    @Override
    public void setListener(ICallBackService<List<AppointmentServiceModel>> callback, Class<AppointmentServiceModel> modelClass, Date startDate, String uid) {
        this.callback = callback;
        this.childListener = RealTimeQueries.listen(this, RealTimeQueries.collection(this, uid, modelClass)
                .orderByChild("appointmentDateNum")
                .startAt(startDate.getTime()), modelClass);
    }

    /**
     * The appointments dated before the given date.
     */
    @Override
    public List<AppointmentServiceModel> getPreviousAppointment(Date date, String uid, boolean isRealtime) {
        return RealTimeQueries.read(RealTimeQueries.collection(this, isRealtime, uid, AppointmentServiceModel.class)
                .orderByChild("appointmentDateNum")
                .endAt(date.getTime() - 1), AppointmentServiceModel.class, isInternetOn);
    }

    /**
     * The appointments of one date. The channel is not needed for the store's path.
     */
    @Override
    public List<AppointmentServiceModel> getTodayAppointments(Date date, String uid, String channel, boolean isRealtime) {
        return RealTimeQueries.read(RealTimeQueries.collection(this, isRealtime, uid, AppointmentServiceModel.class)
                .orderByChild("appointmentDateNum")
                .equalTo(date.getTime()), AppointmentServiceModel.class, isInternetOn);
    }

    /**
     * Every appointment of the customer.
     */
    @Override
    public List<AppointmentServiceModel> getCustomerAppointmentHistory(String customerId, String uid) {
        return RealTimeQueries.read(RealTimeQueries.collection(this, uid, AppointmentServiceModel.class)
                .orderByChild("custId_ApptDate")
                .startAt(customerId + "_")
                .endAt(customerId + "_\uf8ff"), AppointmentServiceModel.class, isInternetOn);
    }

    /**
     * The employee's appointments from startDate to endDate, both included.
     */
    @Override
    public List<AppointmentServiceModel> getTodayAppointmentsForEmployee(String employeeId, Date startDate, Date endDate, String uid) {
        return RealTimeQueries.read(RealTimeQueries.collection(this, uid, AppointmentServiceModel.class)
                .orderByChild("apptDate_userId")
                .startAt(String.format("%s_%s", employeeId, startDate.getTime()))
                .endAt(String.format("%s_%s", employeeId, endDate.getTime())), AppointmentServiceModel.class, isInternetOn);
    }

    /**
     * The appointments dated on or after the given date.
     */
    @Override
    public List<AppointmentServiceModel> getTodayAndFuture(Date date, String uid, boolean isRealtime) {
        return RealTimeQueries.read(RealTimeQueries.collection(this, isRealtime, uid, AppointmentServiceModel.class)
                .orderByChild("appointmentDateNum")
                .startAt(date.getTime()), AppointmentServiceModel.class, isInternetOn);
    }

    /**
     * The services booked under one appointment.
     */
    @Override
    public List<AppointmentServiceModel> getAppointmentServices(String appointmentId, String uid) {
        return RealTimeQueries.read(RealTimeQueries.collection(this, uid, AppointmentServiceModel.class)
                .orderByChild("appointmentId")
                .equalTo(appointmentId), AppointmentServiceModel.class, isInternetOn);
    }
}
