package com.pax.poslink.customFormManage;

import com.pax.poslink.CustomFormResponse;
import com.pax.poslink.base.BaseResponse;

/**
 * Copies the result code, result text and variable list from the terminal's custom-form response.
 * A null response leaves the defaults, so the variable list stays empty.
 */
public class GetVarListResponse extends BaseResponse<CustomFormResponse>
{
    private String varList = "";

    public final void applyResponse(CustomFormResponse customFormResponse)
    {
        if (customFormResponse == null)
        {
            return;
        }

        resultCode = customFormResponse.ResultCode;
        resultTxt = customFormResponse.ResultTxt;
        varList = customFormResponse.VarList;
    }

    public String getVarList()
    {
        return varList;
    }
}
