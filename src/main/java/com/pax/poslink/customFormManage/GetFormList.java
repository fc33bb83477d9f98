package com.pax.poslink.customFormManage;

import android.content.Context;

import com.pax.poslink.CommSetting;
import com.pax.poslink.PosLink;
import com.pax.poslink.ProcessTransResult;

import com.pax.poslink.poslink.POSLinkCreator;

public class GetFormList
{
    /**
     * <pre>
     * To get the form list.
     * </pre>
     *
     * @param context the Android context
     * @param getFormListRequest The request to get form list from the PoS.
     * @param commSetting The communication setting to the PoS.
     * @return GetFormListResponse.
     */
    public static GetFormListResponse getFormList(Context context, GetFormListRequest getFormListRequest, CommSetting commSetting)
    {
        PosLink posLink = POSLinkCreator.createPoslink(context, commSetting);
        posLink.CustomFormRequest = getFormListRequest.buildRequest();
        ProcessTransResult processTransResult = posLink.ProcessTrans();

        // processTransResult is always set. Result fields and the form list are filled only when a
        // custom form response exists.
        GetFormListResponse formListResponse = new GetFormListResponse();
        formListResponse.setProcessTransResult(processTransResult);
        formListResponse.applyResponse(posLink.CustomFormResponse);

        return formListResponse;
    }
}
