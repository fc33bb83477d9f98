/*
 * Describes one service in an appointment: its menu item id and name, a double price, an int
 * duration and a start and end time.
 */
package com.pelrirex.pos.model.dto;

import java.util.Date;

public class ApptServiceDto {

    public int getDuration() { return this.duration; }
    public String getItemName() { return this.itemName; }
    public String getMenuItemId() { return this.menuItemId; }
    public double getPrice() { return this.price; }
    public Date getServiceEndTime() { return this.serviceEndTime; }
    public Date getServiceStartTime() { return this.serviceStartTime; }
    public void setDuration(int value) { this.duration = value; }
    public void setItemName(String value) { this.itemName = value; }
    public void setMenuItemId(String value) { this.menuItemId = value; }
    public void setPrice(double value) { this.price = value; }
    public void setServiceEndTime(Date value) { this.serviceEndTime = value; }
    public void setServiceStartTime(Date value) { this.serviceStartTime = value; }

    private String menuItemId;
    private String itemName;
    private double price;
    /**
     * No unit is fixed here, and serviceEndTime is stored on its own rather than computed from
     * serviceStartTime plus duration.
     */
    private int duration;
    private Date serviceStartTime;
    private Date serviceEndTime;
}
