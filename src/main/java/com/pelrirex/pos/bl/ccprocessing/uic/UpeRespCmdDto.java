/*
 * Holds the device's answer to a command as a command id, a status code and a status text, each a
 * string that starts empty rather than null.
 */
package com.pelrirex.pos.bl.ccprocessing.uic;

public class UpeRespCmdDto {

    private String CmdId ="";
    public String getCmdId() {
        return this.CmdId;
    }

    public void setCmdId(String value) {
        this.CmdId = value;
    }

    private String StatusCode = "";
    public String getStatusCode() {
        return this.StatusCode;
    }

    public void setStatusCode(String value) {
        this.StatusCode = value;
    }

    private String StatusText = "";
    public String getStatusText() {
        return this.StatusText;
    }

    public void setStatusText(String value) {
        this.StatusText = value;
    }
}
