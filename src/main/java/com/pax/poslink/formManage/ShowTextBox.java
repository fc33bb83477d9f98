/*
 * Runs a SHOWTEXTBOX manage transaction over a new PosLink and returns a ShowTextBoxResponse. The
 * ProcessTrans result is stored, and the link's ManageResponse is then handed to unpack.
 */
package com.pax.poslink.formManage;

import android.content.Context;

import com.pax.poslink.CommSetting;
import com.pax.poslink.PosLink;
import com.pax.poslink.ProcessTransResult;

import com.pax.poslink.poslink.POSLinkCreator;

public class ShowTextBox {

    public static ShowTextBoxResponse showTextBox(Context context, ShowTextBoxRequest request, CommSetting commSetting)  {
        PosLink poslink = POSLinkCreator.createPoslink(context, commSetting);
        poslink.ManageRequest = request.toManageRequest();
        ProcessTransResult result = poslink.ProcessTrans();	//DO Process Transaction
        ShowTextBoxResponse resp = new ShowTextBoxResponse();
        resp.setProcessTransResult(result);
        // The response's unpack receives the link's ManageResponse as-is, including null when none
        // was produced.
        resp.unpack(poslink.ManageResponse);
        return resp;
    }

}
