/*
 * Gathers prompt settings for a text entry screen and maps them one-to-one onto a ManageRequest
 * whose TransType is INPUTTEXT.
 */
package com.pax.poslink.formManage;

import com.pax.poslink.ManageRequest;
import com.pax.poslink.base.BaseRequest;

public class InputTextRequest extends BaseRequest<ManageRequest> {
    /**
     * String options default to "", so any option that is never set is sent as an empty value
     * rather than null, unless a setter is given null.
     */
    private String title = "";
    private String inputType = "";
    private String minLength = "";
    private String maxLength = "";
    private String defaultValue ="";
    /**
     * The timeout is held as an int (300 by default) and converted with String.valueOf when the
     * request is built.
     */
    private int timeOut = 300;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public void setMinLength(String minLength) {
        this.minLength = minLength;
    }

    public void setMaxLength(String maxLength) {
        this.maxLength = maxLength;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    @Override
    public final ManageRequest toManageRequest() {
        ManageRequest mr = new ManageRequest();
        mr.TransType = mr.ParseTransType("INPUTTEXT");
        mr.Title = this.title;
        mr.InputType = this.inputType;
        // The length limits are passed through as strings without any parsing or check that min is
        // not greater than max.
        mr.MINLength = this.minLength;
        mr.MAXLength = this.maxLength;
        mr.DefaultValue = this.defaultValue;
        mr.TimeOut = String.valueOf(this.timeOut);
        return mr;
    }
}
