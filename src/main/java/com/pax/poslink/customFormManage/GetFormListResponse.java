package com.pax.poslink.customFormManage;

import com.pax.poslink.CustomFormResponse;
import com.pax.poslink.base.BaseResponse;

/**
 * Copies the result code, result text and form list from the terminal's custom-form response. A
 * null response leaves the defaults, so the form list stays empty.
 */
public class GetFormListResponse extends BaseResponse<CustomFormResponse>
{
    private String formList = "";

    public final void applyResponse(CustomFormResponse customFormResponse)
    {
        if (customFormResponse == null)
        {
            return;
        }

        resultCode = customFormResponse.ResultCode;
        resultTxt = customFormResponse.ResultTxt;
        formList = customFormResponse.FormList;
    }

    public String getFormList()
    {
        return formList;
    }
}
