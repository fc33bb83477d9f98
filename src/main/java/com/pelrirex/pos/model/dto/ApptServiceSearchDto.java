/*
 * Pairs an item name with a tech name; AppointmentSearchDto keeps a list of these for the services
 * of one appointment.
 */
package com.pelrirex.pos.model.dto;

public class ApptServiceSearchDto {

    public String getItemName() { return this.itemName; }
    public String getTech() { return this.tech; }
    public void setItemName(String value) { this.itemName = value; }
    public void setTech(String value) { this.tech = value; }

    private String itemName;
    private String tech;
}
