/*
 * Runs a SHOWITEM manage transaction over a new PosLink and returns a ShowItemResponse. Only the
 * ProcessTrans result and, when present, the result code and text are copied back; no
 * item-specific data is read from the response.
 */
package com.pax.poslink.formManage;

import android.content.Context;

import com.pax.poslink.CommSetting;
import com.pax.poslink.ManageResponse;
import com.pax.poslink.PosLink;
import com.pax.poslink.ProcessTransResult;

import com.pax.poslink.poslink.POSLinkCreator;

public class ShowItem {

    public static ShowItemResponse showItem(Context context, ShowItemRequest request, CommSetting commSetting)  {
        PosLink poslink = POSLinkCreator.createPoslink(context, commSetting);
        poslink.ManageRequest = request.toManageRequest();
        ProcessTransResult result = poslink.ProcessTrans();	//DO Process Transaction
        ShowItemResponse resp = new ShowItemResponse();
        resp.setProcessTransResult(result);
        // When ManageResponse is null, the result code and text keep their BaseResponse defaults.
        ManageResponse manageResponse = poslink.ManageResponse;
        if(manageResponse != null){
            resp.resultCode = manageResponse.ResultCode;
            resp.resultTxt = manageResponse.ResultTxt;
        }
        return resp;

    }
}
