/*
 * Ticket lock request with a status-check flag, the locking station, the ticket id and, for a
 * reopen, the reopening user's id and names.
 */
package com.pelrirex.pos.model.api;

import com.google.gson.annotations.SerializedName;

public class LockTicketRequestWebApiDto {
    @SerializedName("IsCheckStatus")
    public boolean isCheckStatus;
    @SerializedName("LockStationNum")
    public int lockStationNum;
    @SerializedName("TicketId")
    public String ticketId;
    /**
     * When the four ReOpenUser strings are left null, a default Gson instance omits them from the
     * output. The two booleans and the int are always written.
     */
    @SerializedName("IsReOpen")
    public boolean isReOpen;
    @SerializedName("ReOpenUserId")
    public String reOpenUserId;
    @SerializedName("ReOpenUserFirstName")
    public String reOpenUserFirstName;
    @SerializedName("ReOpenUserLastName")
    public String reOpenUserLastName;
    @SerializedName("ReOpenUserNickName")
    public String reOpenUserNickName;
}
