/*
 * Holds the outcome of a text entry transaction: the base result fields and the entered text, both
 * copied from a ManageResponse by unpack.
 */
package com.pax.poslink.formManage;

import com.pax.poslink.ManageResponse;
import com.pax.poslink.base.BaseResponse;

public class InputTextResponse extends BaseResponse<ManageResponse> {
    /**
     * Stays null until unpack runs on a non-null response.
     */
    private String Text;

    public final void unpack(ManageResponse manageResponse) {
        // On a null response nothing is copied, so the result fields keep their defaults and the
        // text stays null.
        if (manageResponse == null) {
            return;
        }
        super.resultCode = manageResponse.ResultCode;
        super.resultTxt = manageResponse.ResultTxt;
        this.Text = manageResponse.Text;
    }

    public String getText() {
        return Text;
    }
}
