/*
 * Runs a SHOWDIALOG manage transaction over a new PosLink and returns a ShowDialogResponse.
 * ProcessTrans runs first, its result is stored, and then unpack copies the chosen button number
 * and result codes.
 */
package com.pax.poslink.formManage;

import android.content.Context;

import com.pax.poslink.CommSetting;
import com.pax.poslink.PosLink;
import com.pax.poslink.ProcessTransResult;

import com.pax.poslink.poslink.POSLinkCreator;

public class ShowDialog {

    public static ShowDialogResponse showDialog(Context context, ShowDialogRequest request, CommSetting commSetting)  {
        PosLink poslink = POSLinkCreator.createPoslink(context, commSetting);
        poslink.ManageRequest = request.toManageRequest();
        ProcessTransResult result = poslink.ProcessTrans();
        ShowDialogResponse resp = new ShowDialogResponse();
        resp.setProcessTransResult(result);
        // This call handles a null ManageResponse by leaving the response fields at their
        // defaults.
        resp.unpack(poslink.ManageResponse);
        return resp;
    }

}
