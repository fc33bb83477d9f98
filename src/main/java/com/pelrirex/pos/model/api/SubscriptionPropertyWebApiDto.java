/*
 * Named integer setting of a subscription package, with a flag for whether the value rolls over.
 */
package com.pelrirex.pos.model.api;

import com.google.gson.annotations.SerializedName;

public class SubscriptionPropertyWebApiDto {
    @SerializedName("Key")
    public String key;
    @SerializedName("Value")
    public int value;
    @SerializedName("IsRollOver")
    public boolean isRollOver;
}
