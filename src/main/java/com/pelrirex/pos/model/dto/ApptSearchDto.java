/*
 * Describes one row in an appointment search list at the level of a single appointment service:
 * appointment and service ids, customer name and cell phone, tech and item names, start time,
 * statuses, colours and the user id. Flags mark group and header rows, and numberOfAppointments
 * holds a count. Every field is written and read through a plain accessor pair with no checks or
 * derived values.
 */
package com.pelrirex.pos.model.dto;

import com.pelrirex.pos.model.AppointmentConfirmStatus;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.AppointmentType;
import com.pelrirex.pos.model.CustomerResponseStatus;

import java.util.Date;

public class ApptSearchDto {

    public AppointmentConfirmStatus getAppointmentConfirmStatus() { return this.appointmentConfirmStatus; }
    public String getAppointmentId() { return this.appointmentId; }
    public String getAppointmentServiceId() { return this.appointmentServiceId; }
    public AppointmentStatus getAppointmentStatus() { return this.appointmentStatus; }
    public AppointmentType getAppointmentType() { return this.appointmentType; }
    public int getBackColor() { return this.backColor; }
    public String getCellPhone() { return this.cellPhone; }
    public String getCustomerName() { return this.customerName; }
    public CustomerResponseStatus getCustomerResponseStatus() { return this.customerResponseStatus; }
    public boolean getIsGroup() { return this.isGroup; }
    public boolean getIsHeader() { return this.isHeader; }
    public String getItemName() { return this.itemName; }
    public int getNumberOfAppointments() { return this.numberOfAppointments; }
    public int getRetentionTypeColor() { return this.retentionTypeColor; }
    public Date getServiceStartTime() { return this.serviceStartTime; }
    public String getServiceTimeString() { return this.serviceTimeString; }
    public String getTechName() { return this.techName; }
    public String getUserId() { return this.userId; }
    public void setAppointmentConfirmStatus(AppointmentConfirmStatus value) { this.appointmentConfirmStatus = value; }
    public void setAppointmentId(String value) { this.appointmentId = value; }
    public void setAppointmentServiceId(String value) { this.appointmentServiceId = value; }
    public void setAppointmentStatus(AppointmentStatus value) { this.appointmentStatus = value; }
    public void setAppointmentType(AppointmentType value) { this.appointmentType = value; }
    public void setBackColor(int value) { this.backColor = value; }
    public void setCellPhone(String value) { this.cellPhone = value; }
    public void setCustomerName(String value) { this.customerName = value; }
    public void setCustomerResponseStatus(CustomerResponseStatus value) { this.customerResponseStatus = value; }
    public void setIsGroup(boolean value) { this.isGroup = value; }
    public void setIsHeader(boolean value) { this.isHeader = value; }
    public void setItemName(String value) { this.itemName = value; }
    public void setNumberOfAppointments(int value) { this.numberOfAppointments = value; }
    public void setRetentionTypeColor(int value) { this.retentionTypeColor = value; }
    public void setServiceStartTime(Date value) { this.serviceStartTime = value; }
    public void setServiceTimeString(String value) { this.serviceTimeString = value; }
    public void setTechName(String value) { this.techName = value; }
    public void setUserId(String value) { this.userId = value; }

    /**
     * Two ids are kept, one for the appointment and one for the appointment service, so several
     * rows can carry the same appointmentId.
     */
    private String appointmentId;
    private String appointmentServiceId;
    private String customerName;
    private String cellPhone;
    /**
     * serviceStartTime and serviceTimeString are set independently; updating the Date does not
     * refresh the string.
     */
    private Date serviceStartTime;
    /**
     * A plain int count, zero on a new instance; nothing here ties it to how many rows share an
     * appointmentId.
     */
    private int numberOfAppointments;
    /**
     * backColor and retentionTypeColor are two separate int colours; neither is computed from the
     * other or from the statuses.
     */
    private int backColor;
    private String techName;
    private int retentionTypeColor;
    private AppointmentType appointmentType;
    private boolean isGroup;
    /**
     * isGroup and isHeader both start false and are set independently; nothing in this class stops
     * both being true or ties them to numberOfAppointments.
     */
    private boolean isHeader;
    private String itemName;
    private AppointmentStatus appointmentStatus;
    private AppointmentConfirmStatus appointmentConfirmStatus;
    private CustomerResponseStatus customerResponseStatus;
    private String serviceTimeString;
    private String userId;
}
