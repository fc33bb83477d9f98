/*
 * Wraps one signature string under the JSON key signature.
 */
package com.pelrirex.pos.model.api;

import com.google.gson.annotations.SerializedName;

public class SignatureWebApiDto {
    @SerializedName("signature")
    public String signature;
}
