/*
 * Pairs an appointment id with a lock station number, both under PascalCase JSON keys.
 */
package com.pelrirex.pos.model.api;

import com.google.gson.annotations.SerializedName;

public class LockAppointmentRequestWebApiDto {
    @SerializedName("LockStationNum")
    public int lockStationNum;
    @SerializedName("AppointmentId")
    public String appointmentId;
}
