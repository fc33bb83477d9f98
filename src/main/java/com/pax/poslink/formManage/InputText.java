/*
 * Runs an INPUTTEXT manage transaction over a freshly created PosLink and returns an
 * InputTextResponse. The outcome of ProcessTrans is stored first, and then unpack copies the text
 * and result codes from the link's ManageResponse.
 */
package com.pax.poslink.formManage;

import android.content.Context;

import com.pax.poslink.CommSetting;
import com.pax.poslink.PosLink;
import com.pax.poslink.ProcessTransResult;

import com.pax.poslink.poslink.POSLinkCreator;

public class InputText {

    public static InputTextResponse inputText(Context context, InputTextRequest request, CommSetting commSetting)  {
        PosLink poslink = POSLinkCreator.createPoslink(context, commSetting);
        poslink.ManageRequest = request.toManageRequest();
        ProcessTransResult result = poslink.ProcessTrans();
        InputTextResponse resp = new InputTextResponse();
        resp.setProcessTransResult(result);
        // unpack returns early on a null ManageResponse, so no null check is needed here.
        resp.unpack(poslink.ManageResponse);
        return resp;
    }
}
