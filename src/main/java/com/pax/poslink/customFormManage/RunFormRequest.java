/*
 * Builds the RUN FORM custom-form request from a form name, a time-out and a continuous-screen
 * value. These default to an empty name, "300" and "0", and the setters overwrite them before
 * buildRequest.
 */
package com.pax.poslink.customFormManage;

import com.pax.poslink.CustomFormRequest;
import com.pax.poslink.base.BaseRequest;

public class RunFormRequest extends BaseRequest<CustomFormRequest>
{
    private String formName = "";
    private String timeOut = "300";
    private String continuousScreen = "0";

    public final CustomFormRequest buildRequest()
    {
        CustomFormRequest customFormRequest = new CustomFormRequest();
        customFormRequest.TransType = "RUN FORM";
        customFormRequest.FormName = formName;
        // String.valueOf returns the string unchanged, but a null time-out set through setTimeOut
        // becomes the text "null".
        customFormRequest.TimeOut = String.valueOf(timeOut);
        customFormRequest.ContinuousScreen = continuousScreen;

        return customFormRequest;
    }

    public void setContinuousScreen(String action)
    {
        this.continuousScreen = action;
    }
    public void setFormName(String formName)
    {
        this.formName = formName;
    }

    public void setTimeOut(String timeOut)
    {
        this.timeOut = timeOut;
    }
}
