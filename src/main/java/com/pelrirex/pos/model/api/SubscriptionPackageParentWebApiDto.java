/*
 * Wraps a list of subscription packages with an SMS reset date that is kept as raw text rather
 * than parsed into a Date.
 */
package com.pelrirex.pos.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubscriptionPackageParentWebApiDto {
    @SerializedName("SubscriptionPackages")
    public List<SubscriptionPackageWebApiDto> subscriptionPackages;
    @SerializedName("SMSResetDate")
    public String smsResetDate;
}
