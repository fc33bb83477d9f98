/*
 * Runs a SHOWMESSAGE manage transaction over a new PosLink and returns a ShowMessageResponse. The
 * ProcessTrans result is stored, and the result code and text are copied only when the link
 * produced a ManageResponse.
 */
package com.pax.poslink.formManage;

import android.content.Context;

import com.pax.poslink.CommSetting;
import com.pax.poslink.ManageResponse;
import com.pax.poslink.PosLink;
import com.pax.poslink.ProcessTransResult;

import com.pax.poslink.poslink.POSLinkCreator;

public class ShowMessage {

    public static ShowMessageResponse showMessage(Context context, ShowMessageRequest request, CommSetting commSetting)  {
        PosLink poslink = POSLinkCreator.createPoslink(context, commSetting);
        poslink.ManageRequest = request.toManageRequest();
        ProcessTransResult result = poslink.ProcessTrans();	//DO Process Transaction
        ShowMessageResponse resp = new ShowMessageResponse();
        resp.setProcessTransResult(result);
        // With no ManageResponse, the result fields keep their defaults and only the
        // ProcessTransResult shows what happened.
        ManageResponse manageResponse = poslink.ManageResponse;
        if(manageResponse != null){
            resp.resultCode = manageResponse.ResultCode;
            resp.resultTxt = manageResponse.ResultTxt;
        }
        return resp;
    }
}
