/*
 * Generic envelope holding a success flag, an error code, a message and a payload. Gson takes the
 * payload type T from the declared type used to parse it.
 */
package com.pelrirex.pos.model.api;

import com.google.gson.annotations.SerializedName;

public class RestResponseObject<T> implements IRestResponseObject {
    @SerializedName("Success")
    public boolean success = true;
    @SerializedName("ErrorCode")
    public String errorCode;
    @SerializedName("Data")
    public T data;
    @SerializedName("Message")
    public String message;


    public RestResponseObject(T data) {
        this.data = data;
    }

    public RestResponseObject() {
    }
}
