/*
 * Holds one service entry's state: who serves it, for which customer and item, its ticket and
 * appointment links, timing, status, amount and several boolean flags. Every field is a plain
 * private value with a getter and setter and no validation, so the object is only as consistent as
 * the code that fills it. No method here derives one field from another; durations, times, totals
 * and flags are each set on their own.
 */
package com.pelrirex.pos.model.dto;

import com.pelrirex.pos.model.ServiceStatus;

import java.util.Date;

public class InServiceDto {
    /**
     * Both appointmentId and ticketId are Strings that stay null until set; nothing requires one,
     * both or neither.
     */
    private String appointmentId;
    private String customerId;
    private String customerName;
    /**
     * duration and runningDuration are separate ints with no unit fixed here. runningDuration is
     * not computed from the start and end times.
     */
    private int duration;
    private int fromStationNum;
    /**
     * A String stored as given; this class does no grouping with it.
     */
    private String groupField;
    private boolean isCollapse;
    /**
     * isPaid, isReturn and isTicket are independent booleans, all false by default, and no
     * combination of them is ruled out here.
     */
    private boolean isPaid;
    /**
     * isCollapse and isPicLoaded are further flags that default to false and have no effect inside
     * this class.
     */
    private boolean isPicLoaded;
    private boolean isReturn;
    private boolean isTicket;
    private String itemName;
    private String nickName;
    private String queueGroupId;
    private int runningDuration;
    /**
     * Start and end times are Date references stored as passed, with no check that end follows
     * start; either may be null.
     */
    private Date serviceEndTime;
    private Date serviceStartTime;
    /**
     * Null until set, since it is an enum reference rather than a primitive.
     */
    private ServiceStatus serviceStatus;
    private String ticketId;
    private int ticketNum;
    /**
     * ticketOwnerNickName and ticketOwnerUserId are kept apart from nickName and userId, so the
     * ticket owner and the entry's own user can differ. Nothing links the two pairs.
     */
    private String ticketOwnerNickName;
    private String ticketOwnerUserId;
    /**
     * A double stored as set, not summed from anything in this class.
     */
    private double totalAmount;
    private String userId;

    public String getAppointmentId() {
        return appointmentId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public int getDuration() {
        return duration;
    }

    public int getFromStationNum() {
        return fromStationNum;
    }

    public String getGroupField() {
        return groupField;
    }

    public boolean getIsCollapse() {
        return isCollapse;
    }

    public boolean getIsPaid() {
        return isPaid;
    }

    public boolean getIsPicLoaded() {
        return isPicLoaded;
    }

    public boolean getIsReturn() {
        return isReturn;
    }

    public boolean getIsTicket() {
        return isTicket;
    }

    public String getItemName() {
        return itemName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getQueueGroupId() {
        return queueGroupId;
    }

    public int getRunningDuration() {
        return runningDuration;
    }

    public Date getServiceEndTime() {
        return serviceEndTime;
    }

    public Date getServiceStartTime() {
        return serviceStartTime;
    }

    public ServiceStatus getServiceStatus() {
        return serviceStatus;
    }

    public String getTicketId() {
        return ticketId;
    }

    public int getTicketNum() {
        return ticketNum;
    }

    public String getTicketOwnerNickName() {
        return ticketOwnerNickName;
    }

    public String getTicketOwnerUserId() {
        return ticketOwnerUserId;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFromStationNum(int fromStationNum) {
        this.fromStationNum = fromStationNum;
    }

    public void setGroupField(String groupField) {
        this.groupField = groupField;
    }

    public void setIsCollapse(boolean isCollapse) {
        this.isCollapse = isCollapse;
    }

    public void setIsPaid(boolean isPaid) {
        this.isPaid = isPaid;
    }

    public void setIsPicLoaded(boolean isPicLoaded) {
        this.isPicLoaded = isPicLoaded;
    }

    public void setIsReturn(boolean isReturn) {
        this.isReturn = isReturn;
    }

    public void setIsTicket(boolean isTicket) {
        this.isTicket = isTicket;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setQueueGroupId(String queueGroupId) {
        this.queueGroupId = queueGroupId;
    }

    public void setRunningDuration(int runningDuration) {
        this.runningDuration = runningDuration;
    }

    public void setServiceEndTime(Date serviceEndTime) {
        this.serviceEndTime = serviceEndTime;
    }

    public void setServiceStartTime(Date serviceStartTime) {
        this.serviceStartTime = serviceStartTime;
    }

    public void setServiceStatus(ServiceStatus serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setTicketNum(int ticketNum) {
        this.ticketNum = ticketNum;
    }

    public void setTicketOwnerNickName(String ticketOwnerNickName) {
        this.ticketOwnerNickName = ticketOwnerNickName;
    }

    public void setTicketOwnerUserId(String ticketOwnerUserId) {
        this.ticketOwnerUserId = ticketOwnerUserId;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
