/*
 * Holds an appointment listing row: id, customer name, item name, date, start time, tech and a
 * selection flag. All are plain fields with getters and setters.
 */
package com.pelrirex.pos.model.dto;

public class IxlaFenDto {
    private String appointmentId;
    private String customerName;
    private String itemName;
    /**
     * appointmentDate and serviceStartTime are Strings, not Dates, so no parsing, format or
     * ordering is imposed here.
     */
    private String appointmentDate;
    private String serviceStartTime;
    /**
     * tech is a free String; this class does not link it to any user id.
     */
    private String tech;
    /**
     * False by default, and exposed as getIsSelected and setIsSelected.
     */
    private boolean isSelected;

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public String getItemName() {
        return itemName;
    }

    public String getServiceStartTime() {
        return serviceStartTime;
    }

    public String getTech() {
        return tech;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setServiceStartTime(String serviceStartTime) {
        this.serviceStartTime = serviceStartTime;
    }

    public void setTech(String tech) {
        this.tech = tech;
    }
}
