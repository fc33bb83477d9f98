/*
 * Holds the mapped code and the message from one broadcast; code is 0 and message is null until
 * they are set.
 */
package com.pax.poslink.broadpos;

public class ReceiverResult {
    private int code;
    private String message;

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
