package com.pax.poslink.customFormManage;

import android.content.Context;

import com.pax.poslink.CommSetting;
import com.pax.poslink.PosLink;
import com.pax.poslink.ProcessTransResult;

import com.pax.poslink.poslink.POSLinkCreator;

public class RunForm
{
    /**
     * To run a form.
     *
     * @param context the Android context
     * @param runFormRequest The request to run a form.
     * @param commSetting The communication setting to PoS.
     * @return RunFormResponse.
     */
    public static RunFormResponse runForm(Context context, RunFormRequest runFormRequest, CommSetting commSetting)
    {
        PosLink posLink = POSLinkCreator.createPoslink(context, commSetting);
        posLink.CustomFormRequest = runFormRequest.buildRequest();
        ProcessTransResult processTransResult = posLink.ProcessTrans();

        // processTransResult is always set. The form result is filled only when a response exists.
        RunFormResponse runFormResponse = new RunFormResponse();
        runFormResponse.setProcessTransResult(processTransResult);
        runFormResponse.applyResponse(posLink.CustomFormResponse);

        return runFormResponse;
    }
}
