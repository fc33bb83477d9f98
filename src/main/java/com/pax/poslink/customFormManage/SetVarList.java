package com.pax.poslink.customFormManage;

import android.content.Context;

import com.pax.poslink.CommSetting;
import com.pax.poslink.CustomFormResponse;
import com.pax.poslink.PosLink;
import com.pax.poslink.ProcessTransResult;

import com.pax.poslink.poslink.POSLinkCreator;

public class SetVarList
{
    /**
     * To set variables via the pos link.
     *
     * @param context the Android context
     * @param setVarListRequest The request to set variables.
     * @param commSetting The communication setting to PoS.
     * @return SetVarListResponse.
     */
    public static SetVarListResponse setVarList(Context context, SetVarListRequest setVarListRequest, CommSetting commSetting)
    {
        PosLink posLink = POSLinkCreator.createPoslink(context, commSetting);
        posLink.CustomFormRequest = setVarListRequest.buildRequest();
        ProcessTransResult processTransResult = posLink.ProcessTrans();

        SetVarListResponse setVarListResponse = new SetVarListResponse();
        setVarListResponse.setProcessTransResult(processTransResult);

        // There is no form-specific data to apply. Only the result code and text are copied, and
        // only when a response exists.
        CustomFormResponse customFormResponse = posLink.CustomFormResponse;
        if (customFormResponse != null)
        {
            setVarListResponse.resultCode = customFormResponse.ResultCode;
            setVarListResponse.resultTxt = customFormResponse.ResultTxt;
        }

        return setVarListResponse;
    }
}
