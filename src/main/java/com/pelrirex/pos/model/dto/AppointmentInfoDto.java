/*
 * Collects the header facts of one appointment: its id, type, status and retention type, the
 * selected customer, two dates and three flags. AppointmentWrapper creates one of these up front
 * for its appointmentInfoDto field, so this is the object that wrapper hands out. No method here
 * checks or links the values; each setter simply replaces its field.
 */
package com.pelrirex.pos.model.dto;

import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.AppointmentType;
import com.pelrirex.pos.model.RetentionType;
import com.pelrirex.pos.model.SharedCustomerBaseModel;

import java.util.Date;

public class AppointmentInfoDto {

    public Date getAppointmentDate() { return this.appointmentDate; }
    public String getAppointmentId() { return this.appointmentId; }
    public AppointmentStatus getAppointmentStatus() { return this.appointmentStatus; }
    public AppointmentType getAppointmentType() { return this.appointmentType; }
    public Date getBeginTime() { return this.beginTime; }
    public boolean getIsGroupAppt() { return this.isGroupAppt; }
    public boolean getIsOnlineConfirm() { return this.isOnlineConfirm; }
    public boolean getIsPreBooking() { return this.isPreBooking; }
    public RetentionType getRetentionType() { return this.retentionType; }
    public SharedCustomerBaseModel getSelectedCustomer() { return this.selectedCustomer; }
    public void setAppointmentDate(Date value) { this.appointmentDate = value; }
    public void setAppointmentId(String value) { this.appointmentId = value; }
    public void setAppointmentStatus(AppointmentStatus value) { this.appointmentStatus = value; }
    public void setAppointmentType(AppointmentType value) { this.appointmentType = value; }
    public void setBeginTime(Date value) { this.beginTime = value; }
    public void setIsGroupAppt(boolean value) { this.isGroupAppt = value; }
    public void setIsOnlineConfirm(boolean value) { this.isOnlineConfirm = value; }
    public void setIsPreBooking(boolean value) { this.isPreBooking = value; }
    public void setRetentionType(RetentionType value) { this.retentionType = value; }
    public void setSelectedCustomer(SharedCustomerBaseModel value) { this.selectedCustomer = value; }

    /**
     * Holds the given customer reference itself, so later changes to that object show through
     * getSelectedCustomer().
     */
    private SharedCustomerBaseModel selectedCustomer;
    private AppointmentType appointmentType;
    private String appointmentId;
    private AppointmentStatus appointmentStatus;
    private boolean isOnlineConfirm;
    /**
     * appointmentDate and beginTime are separate Date references; nothing here keeps the begin
     * time on the appointment date, and changing a returned Date changes the stored one.
     */
    private Date appointmentDate;
    private Date beginTime;
    private RetentionType retentionType;
    private boolean isPreBooking;
    private boolean isGroupAppt;
}
