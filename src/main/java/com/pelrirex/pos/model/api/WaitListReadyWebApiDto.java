/*
 * Pairs an id with a message text under the lowercase keys id and msg.
 */
package com.pelrirex.pos.model.api;

import com.google.gson.annotations.SerializedName;

public class WaitListReadyWebApiDto {

    @SerializedName("id")
    public String id;

    @SerializedName("msg")
    public String msg;
}
