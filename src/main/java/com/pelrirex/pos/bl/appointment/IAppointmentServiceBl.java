/*
 * Declares the appointment-item operations that AppointmentServiceBl implements: two builders for
 * service and block items, and four per-date reads that return lists of AppointmentServiceModel.
 */
package com.pelrirex.pos.bl.appointment;

import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.UserInfoBaseModel;

import java.util.Date;
import java.util.List;

public interface IAppointmentServiceBl
{
    AppointmentServiceModel createAppointmentItem(
            UserInfoBaseModel userInfo,
            String queueGroupId,
            String queueId,
            String kitName,
            String notes,
            Date startTime,
            String servicePackageName,
            String servicePackageItemGroupId,
            MenuItemType menuItemType,          // Service Package or regular
            double price,
            String menuItemId,
            String itemName,
            int duration);

    /**
     * In AppointmentServiceBl, selectedEmployee becomes the block item's user and currentLogin its
     * booker.
     */
    AppointmentServiceModel createBlockAppointmentItem(
            EmployeeBaseModel selectedEmployee,
            UserInfoBaseModel currentLogin,
            String reason, Date startTime,
            int duration);

    /**
     * In AppointmentServiceBl the date named year here acts as the inclusive lower bound on
     * appointment date and currentDate as the inclusive upper bound.
     */
    List<AppointmentServiceModel> getTodayAppointmentForEmployee(
            String employeeId,
            Date year,
            Date currentDate);

    List<AppointmentServiceModel> getTodayAppointments(Date appointmentDate);

    List<AppointmentServiceModel> getTodayCancelNoShowAppointmentServices(Date appointmentDate);

    List<AppointmentServiceModel> getTodayUnAssignAppointmentServices(Date appointmentDate);
}
