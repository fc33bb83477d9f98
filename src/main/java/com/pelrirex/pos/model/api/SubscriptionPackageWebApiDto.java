/*
 * One subscription package with id, name, description, price, add-on and pay-per-credit flags, and
 * a list of key-value properties.
 */
package com.pelrirex.pos.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubscriptionPackageWebApiDto {
    @SerializedName("Id")
    public String id;
    @SerializedName("Name")
    public String name;
    @SerializedName("Description")
    public String description;
    /**
     * Price is a String, so Gson does no numeric conversion and callers must parse it themselves.
     */
    @SerializedName("Price")
    public String price;
    @SerializedName("IsAddOn")
    public boolean isAddOn;
    @SerializedName("IsPayPerCredit")
    public boolean isPayPerCredit;
    @SerializedName("Properties")
    public List<SubscriptionPropertyWebApiDto> properties;

}
