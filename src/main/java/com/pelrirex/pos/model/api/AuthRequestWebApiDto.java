/*
 * Username and password pair that Gson writes under the lowercase keys username and password.
 */
package com.pelrirex.pos.model.api;

import com.google.gson.annotations.SerializedName;

public class AuthRequestWebApiDto {
    @SerializedName("username")
    public String username;
    @SerializedName("password")
    public String password;
}
