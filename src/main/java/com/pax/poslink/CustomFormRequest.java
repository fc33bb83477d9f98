package com.pax.poslink;

import com.pax.poslink.base.BaseRequest;

/**
 * Custom form request. FormType defaults to "1" and every other field defaults to empty.
 */
public class CustomFormRequest extends BaseRequest<CustomFormRequest> {

    /**
     * Values for TransType. TransType is a free string and is not checked against these.
     */
    public interface CommandType {
        String GET_FORM_LIST = "GET FORM LIST";
        String GET_VAR_LIST = "GET VAR LIST";
        String SET_VAR_LIST = "SET VAR LIST";
        String RUN_FORM = "RUN FORM";
    }

    /**
     * Type of transaction requested.
     */
    public String TransType = "";
    /**
     * Form type
     */
    public String FormType = "1";
    /**
     * Variable name list
     */
    public String VarNameList = "";
    /**
     * Form name
     */
    public String FormName = "";
    /**
     * Form timeout
     */
    public String TimeOut = "";
    /**
     * Variable list
     */
    public String VarList = "";
    /**
     * Keep a Dialog screen in a continuous state
     */
    public String ContinuousScreen = "";

    public CustomFormRequest() {
    }
}
