package com.pax.poslink.customFormManage;

import android.content.Context;

import com.pax.poslink.CommSetting;
import com.pax.poslink.PosLink;
import com.pax.poslink.ProcessTransResult;

import com.pax.poslink.poslink.POSLinkCreator;

public class GetVarList
{
    /**
     * To get variables via the pos link.
     *
     * @param context the Android context
     * @param getVarListRequest The request for get variables.
     * @param commSetting The communication setting to PoS.
     * @return GetVarListResponse.
     */
    public static GetVarListResponse getVarList(Context context, GetVarListRequest getVarListRequest, CommSetting commSetting)
    {
        PosLink posLink = POSLinkCreator.createPoslink(context, commSetting);
        posLink.CustomFormRequest = getVarListRequest.buildRequest();
        ProcessTransResult processTransResult = posLink.ProcessTrans();

        // processTransResult is always set. Result fields and the variable list are filled only
        // when a response exists.
        GetVarListResponse getVarListResponse = new GetVarListResponse();
        getVarListResponse.setProcessTransResult(processTransResult);
        getVarListResponse.applyResponse(posLink.CustomFormResponse);

        return getVarListResponse;
    }
}
