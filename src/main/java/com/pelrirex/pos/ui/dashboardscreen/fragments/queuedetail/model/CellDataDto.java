/*
 * Mutable bean holding one queue cell's values: ticket identity, service status and start time,
 * service count, penalty flag, search text, group name and a color int. The cell view holder
 * branches on ticketId, serviceStatus, serviceCount and isPenalty, and the column header shows
 * searchField.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.model;

import com.pelrirex.pos.model.ServiceStatus;

import java.util.Date;

public class CellDataDto {

    /**
     * Read only when serviceStatus is IN_SERVICE, and then it must be non-null.
     */
    private Date serviceStartTime;
    private ServiceStatus serviceStatus;
    private String ticketId;
    private int ticketNum;
    private int userBackColor;
    private String searchField;
    /**
     * A double, so the cell holder's equality test against 0 matches only an exact zero.
     */
    private double serviceCount;
    private boolean isPenalty;
    private String groupName;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String earliestGroupName) {
        this.groupName = earliestGroupName;
    }

    public CellDataDto() {
    }

    public boolean getIsPenalty() {
        return isPenalty;
    }

    /**
     * Final, like setServiceCount, so a subclass cannot override it.
     */
    public final void setIsPenalty(boolean penalty) {
        isPenalty = penalty;
    }

    public String getSearchField() {
        return searchField;
    }

    public void setSearchField(String searchField) {
        this.searchField = searchField;
    }

    public double getServiceCount() {
        return serviceCount;
    }

    public final void setServiceCount(double serviceCount) {
        this.serviceCount = serviceCount;
    }

    public Date getServiceStartTime() {
        return serviceStartTime;
    }

    public void setServiceStartTime(Date serviceStartTime) {
        this.serviceStartTime = serviceStartTime;
    }

    public ServiceStatus getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(ServiceStatus serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public int getTicketNum() {
        return ticketNum;
    }

    public void setTicketNum(int ticketNum) {
        this.ticketNum = ticketNum;
    }

    public int getUserBackColor() {
        return userBackColor;
    }

    public void setUserBackColor(int userBackColor) {
        this.userBackColor = userBackColor;
    }
}
