/*
 * Sends add-on packages as one string, together with a signature string, under lowercase keys.
 */
package com.pelrirex.pos.model.api;

import com.google.gson.annotations.SerializedName;

public class PurchaseAddOnPackageStringWebApiDto {
    @SerializedName("packages")
    public String packages;
    @SerializedName("signature")
    public String signature;
}
