package com.pax.poslink.customFormManage;

import com.pax.poslink.CustomFormResponse;
import com.pax.poslink.base.BaseResponse;

/**
 * Copies the result code, result text and run-form result from the terminal's custom-form
 * response. runFormResult has no default, so it stays null when the response is null.
 */
public class RunFormResponse extends BaseResponse<CustomFormResponse>
{
    private String runFormResult;

    public final void applyResponse(CustomFormResponse customFormResponse)
    {
        if (customFormResponse == null)
        {
            return;
        }

        resultCode = customFormResponse.ResultCode;
        resultTxt = customFormResponse.ResultTxt;
        runFormResult = customFormResponse.RunFormResult;
    }

    public String getRunFormResult()
    {
        return runFormResult;
    }
}
