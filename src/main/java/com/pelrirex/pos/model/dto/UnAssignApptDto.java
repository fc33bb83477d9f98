/*
 * Holds one appointment's display data (id, online flag, customer response status, date, begin
 * time, customer name, its service list, status and a selection flag), with plain accessors and no
 * logic.
 */
package com.pelrirex.pos.model.dto;

import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.CustomerResponseStatus;

import java.util.Date;
import java.util.List;

public class UnAssignApptDto {
    private String appointmentId;
    private boolean isOnline;
    private CustomerResponseStatus customerResponseStatus;
    /**
     * Date and begin time are two separate Date fields; nothing here combines them or checks that
     * they agree.
     */
    private Date appointmentDate;
    private Date beginTime;
    private String customerName;
    /**
     * Unlike the list fields in TicketParm, this list is not initialized, so
     * getAppointmentServiceModels returns null until a list is set, and callers iterating it need
     * a null check.
     */
    private List<AppointmentServiceModel> appointmentServiceModels;
    private AppointmentStatus appointmentStatus;
    /**
     * Both boolean flags default to false.
     */
    private boolean isSelected;

    public Date getAppointmentDate() {
        return appointmentDate;
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public List<AppointmentServiceModel> getAppointmentServiceModels() {
        return appointmentServiceModels;
    }

    public AppointmentStatus getAppointmentStatus() {
        return appointmentStatus;
    }

    public Date getBeginTime() {
        return beginTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public CustomerResponseStatus getCustomerResponseStatus() {
        return customerResponseStatus;
    }

    public boolean getIsOnline() {
        return isOnline;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setAppointmentDate(Date appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    /**
     * Stores the caller's list reference, so edits to that list after the call are visible through
     * the getter.
     */
    public void setAppointmentServiceModels(List<AppointmentServiceModel> appointmentServiceModels) {
        this.appointmentServiceModels = appointmentServiceModels;
    }

    public void setAppointmentStatus(AppointmentStatus appointmentStatus) {
        this.appointmentStatus = appointmentStatus;
    }

    /**
     * Stores the Date reference as given, so mutating that Date afterwards changes the stored
     * begin time.
     */
    public void setBeginTime(Date beginTime) {
        this.beginTime = beginTime;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerResponseStatus(CustomerResponseStatus customerResponseStatus) {
        this.customerResponseStatus = customerResponseStatus;
    }

    public void setIsOnline(boolean online) {
        isOnline = online;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }
}
