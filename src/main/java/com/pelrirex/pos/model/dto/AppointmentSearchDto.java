/*
 * Holds one appointment as a search result row: its id, date and begin time, the customer's name
 * and phone, its confirm, response and appointment statuses, a retention colour and a selection
 * flag. Dates are kept both as Date values and as ready strings, and the booked services are a
 * list of ApptServiceSearchDto items, each giving an item name and a tech. The class only stores
 * what callers set and derives nothing.
 */
package com.pelrirex.pos.model.dto;

import com.pelrirex.pos.model.AppointmentConfirmStatus;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.CustomerResponseStatus;

import java.util.Date;
import java.util.List;

public class AppointmentSearchDto {

    public AppointmentConfirmStatus getAppointmentConfirmStatus() { return this.appointmentConfirmStatus; }
    public Date getAppointmentDate() { return this.appointmentDate; }
    public String getAppointmentDateString() { return this.appointmentDateString; }
    public String getAppointmentId() { return this.appointmentId; }
    public AppointmentStatus getAppointmentStatus() { return this.appointmentStatus; }
    public List<ApptServiceSearchDto> getApptServiceSearchDtos() { return this.apptServiceSearchDtos; }
    public Date getBeginTime() { return this.beginTime; }
    public String getBeginTimeString() { return this.beginTimeString; }
    public String getCustomerName() { return this.customerName; }
    public CustomerResponseStatus getCustomerResponseStatus() { return this.customerResponseStatus; }
    public boolean getIsSelected() { return this.isSelected; }
    public String getItemNameSearch() { return this.itemNameSearch; }
    public String getPhone() { return this.phone; }
    public int getRetentionTypeColor() { return this.retentionTypeColor; }
    public String getTechSearch() { return this.techSearch; }
    public void setAppointmentConfirmStatus(AppointmentConfirmStatus value) { this.appointmentConfirmStatus = value; }
    public void setAppointmentDate(Date value) { this.appointmentDate = value; }
    public void setAppointmentDateString(String value) { this.appointmentDateString = value; }
    public void setAppointmentId(String value) { this.appointmentId = value; }
    public void setAppointmentStatus(AppointmentStatus value) { this.appointmentStatus = value; }
    public void setApptServiceSearchDtos(List<ApptServiceSearchDto> value) { this.apptServiceSearchDtos = value; }
    public void setBeginTime(Date value) { this.beginTime = value; }
    public void setBeginTimeString(String value) { this.beginTimeString = value; }
    public void setCustomerName(String value) { this.customerName = value; }
    public void setCustomerResponseStatus(CustomerResponseStatus value) { this.customerResponseStatus = value; }
    public void setIsSelected(boolean value) { this.isSelected = value; }
    public void setItemNameSearch(String value) { this.itemNameSearch = value; }
    public void setPhone(String value) { this.phone = value; }
    public void setRetentionTypeColor(int value) { this.retentionTypeColor = value; }
    public void setTechSearch(String value) { this.techSearch = value; }

    private boolean isSelected;
    private Date appointmentDate;
    private String appointmentId;
    private String phone;
    private String customerName;
    private Date beginTime;
    /**
     * techSearch and itemNameSearch are flat strings held apart from apptServiceSearchDtos;
     * nothing here builds them from that list.
     */
    private String techSearch;
    private String itemNameSearch;
    private int retentionTypeColor;
    private CustomerResponseStatus customerResponseStatus;
    /**
     * The string forms are set on their own; changing appointmentDate or beginTime does not
     * refresh them, so both must be set to stay in step.
     */
    private String appointmentDateString;
    private String beginTimeString;
    private AppointmentStatus appointmentStatus;
    /**
     * The list is stored and returned as the same reference, so edits a caller makes to it are
     * seen here; it is null until set.
     */
    private List<ApptServiceSearchDto> apptServiceSearchDtos;
    private AppointmentConfirmStatus appointmentConfirmStatus;
}
