/*
 * Runs a DOSIGNATURE manage transaction and wraps its outcome. A new PosLink is created from the
 * context and comm settings for each call, its ManageRequest is set from the request, and
 * ProcessTrans is run synchronously. The result and any returned codes are then copied into a
 * DoSignatureResponse.
 */
package com.pax.poslink.formManage;

import android.content.Context;

import com.pax.poslink.CommSetting;
import com.pax.poslink.ManageResponse;
import com.pax.poslink.PosLink;
import com.pax.poslink.ProcessTransResult;

import com.pax.poslink.poslink.POSLinkCreator;

public class DoSignature {

    public static DoSignatureResponse doSignature(Context context, DoSignatureRequest request, CommSetting commSetting)  {
        PosLink poslink = POSLinkCreator.createPoslink(context, commSetting);
        poslink.ManageRequest = request.toManageRequest();
        ProcessTransResult result = poslink.ProcessTrans();	//DO Process Transaction
        DoSignatureResponse resp = new DoSignatureResponse();
        resp.setProcessTransResult(result);
        ManageResponse manageResponse = poslink.ManageResponse;
        // When the link produced no ManageResponse, resultCode and resultTxt keep whatever
        // BaseResponse starts with, so callers should check the ProcessTransResult as well.
        if(manageResponse != null){
            resp.resultCode = manageResponse.ResultCode;
            resp.resultTxt = manageResponse.ResultTxt;
        }
        return resp;
    }

}
