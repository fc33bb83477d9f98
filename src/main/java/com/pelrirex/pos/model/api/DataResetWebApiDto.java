/*
 * Gson body with a station number and a lock flag, mapped from PascalCase JSON keys to camelCase
 * fields.
 */
package com.pelrirex.pos.model.api;

import com.google.gson.annotations.SerializedName;

public class DataResetWebApiDto {
    @SerializedName("StationNum")
    public int stationNum;
    @SerializedName("IsLock")
    public boolean isLock;
}
