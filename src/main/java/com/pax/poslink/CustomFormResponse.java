package com.pax.poslink;

import com.pax.poslink.base.BaseResponse;

/**
 * Custom form result. Every field starts empty, never null.
 */
public class CustomFormResponse extends BaseResponse<CustomFormResponse> {
    /**
     * Result Code
     */
    public String ResultCode = "";

    /**
     * Result Text
     */
    public String ResultTxt = "";

    /**
     * Available forms
     */
    public String FormList = "";

    /**
     * Variable names and values
     */
    public String VarList = "";

    /**
     * Run form result
     */
    public String RunFormResult = "";

    public CustomFormResponse() {
    }
}
