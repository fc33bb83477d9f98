/*
 * Describes one employee's attendance entry: names, user id, clock-in time, two colour ints and a
 * selection flag. All are plain fields with matching getters and setters and no checks.
 */
package com.pelrirex.pos.model.dto;

import java.util.Date;

public class EmployeeAttendanceDto {
    /**
     * backColor and foreColor are bare ints; no colour format or packing is defined or validated
     * in this class.
     */
    private int backColor;
    /**
     * The Date reference passed to the setter is stored and returned as is, so changing that Date
     * object later also changes this entry.
     */
    private Date clockInTime;
    private String firstName;
    private int foreColor;
    private boolean isSelected;
    private String lastName;
    private String nickName;
    private String userId;

    public int getBackColor() {
        return backColor;
    }

    public Date getClockInTime() {
        return clockInTime;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getForeColor() {
        return foreColor;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserId() {
        return userId;
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
    }

    public void setClockInTime(Date clockInTime) {
        this.clockInTime = clockInTime;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setForeColor(int foreColor) {
        this.foreColor = foreColor;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
