/*
 * Runs a SHOWDIALOGFORM manage transaction over a new PosLink and returns a
 * ShowDialogFormResponse. ProcessTrans runs first, its result is stored, and then unpack copies
 * the selected label and result codes.
 */
package com.pax.poslink.formManage;

import android.content.Context;

import com.pax.poslink.CommSetting;
import com.pax.poslink.PosLink;
import com.pax.poslink.ProcessTransResult;

import com.pax.poslink.poslink.POSLinkCreator;

public class ShowDialogForm {

    public static ShowDialogFormResponse showDialogForm(Context context, ShowDialogFormRequest request, CommSetting commSetting)  {
        PosLink poslink = POSLinkCreator.createPoslink(context, commSetting);
        poslink.ManageRequest = request.toManageRequest();
        ProcessTransResult result = poslink.ProcessTrans();
        ShowDialogFormResponse resp = new ShowDialogFormResponse();
        resp.setProcessTransResult(result);
        // unpack tolerates a null ManageResponse, so this line needs no guard of its own.
        resp.unpack(poslink.ManageResponse);
        return resp;
    }
}
