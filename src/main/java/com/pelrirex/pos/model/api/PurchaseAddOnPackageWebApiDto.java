/*
 * One add-on package entry: its id and an integer quantity.
 */
package com.pelrirex.pos.model.api;

import com.google.gson.annotations.SerializedName;

public class PurchaseAddOnPackageWebApiDto {
    @SerializedName("Id")
    public String id;
    @SerializedName("Qty")
    public int qty;
}
