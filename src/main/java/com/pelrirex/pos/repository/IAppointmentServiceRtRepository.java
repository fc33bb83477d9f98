/*
 * Declares queries over AppointmentServiceModel records by start date and uId, by customer, by
 * employee within a date range and by recId, plus a listener that starts from a date.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.AppointmentServiceModel;

import java.util.Date;
import java.util.List;

public interface IAppointmentServiceRtRepository extends IBaseRepository<AppointmentServiceModel> {
    void setListener(final ICallBackService<List<AppointmentServiceModel>> onItemAdded, Class<AppointmentServiceModel> clss, Date startDate, String uId) throws IllegalAccessException, InstantiationException;
    void removeListener();
    /**
     * Several reads carry an isRealTime flag. getCustomerAppointmentHistory and
     * getTodayAppointmentsForEmployee do not, so callers cannot pick a mode for those two.
     */
    List<AppointmentServiceModel> getPreviousAppointment(Date startDate,String uId,boolean isRealTime) throws IllegalAccessException, InstantiationException;
    /**
     * Takes both an employeeId and a parentKey but no uId, unlike its neighbours.
     */
    List<AppointmentServiceModel> getTodayAppointments(Date date, String employeeId, String parentKey,boolean isRealTime);
    List<AppointmentServiceModel> getCustomerAppointmentHistory(String customerId, String uId);
    List<AppointmentServiceModel> getTodayAppointmentsForEmployee(String parentKey, Date startDate, Date endDate, String employeeId);
    List<AppointmentServiceModel> getTodayAndFuture(Date startDate,String uId,boolean isRealTime) throws IllegalAccessException, InstantiationException;
    List<AppointmentServiceModel> getAppointmentServices(String recId,String uId) throws IllegalAccessException, InstantiationException;
}
