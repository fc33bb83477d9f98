/*
 * Carries the data for one check-in: the station number, the waiting list record, a loyalty
 * program id and an int points value.
 */
package com.pelrirex.pos.model.dto;

import com.pelrirex.pos.model.WaitingListBaseModel;

public class CheckInDto {

    public String getLoyaltyProgramId() { return this.loyaltyProgramId; }
    public int getPoints() { return this.points; }
    public int getStationNum() { return this.stationNum; }
    public WaitingListBaseModel getWaitingListRec() { return this.waitingListRec; }
    public void setLoyaltyProgramId(String value) { this.loyaltyProgramId = value; }
    public void setPoints(int value) { this.points = value; }
    public void setStationNum(int value) { this.stationNum = value; }
    public void setWaitingListRec(WaitingListBaseModel value) { this.waitingListRec = value; }

    private int stationNum;
    /**
     * The record is held by reference, so changes made to that object after it is set show through
     * the getter.
     */
    private WaitingListBaseModel waitingListRec;
    private String loyaltyProgramId;
    private int points;
}
