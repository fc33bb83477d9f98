/*
 * One waiting-list row: a nickname plus integer remain and duration values, whose units the code
 * does not fix.
 */
package com.pelrirex.pos.model.api;

import com.google.gson.annotations.SerializedName;

public class WaitingListWebApiDto {
    @SerializedName("NickName")
    public String nickName;
    @SerializedName("Remain")
    public int remain;
    @SerializedName("Duration")
    public int duration;
}
