/*
 * Holds the outcome of a dialog transaction: base result fields plus the number of the pressed
 * button, filled by unpack.
 */
package com.pax.poslink.formManage;

import com.pax.poslink.ManageResponse;
import com.pax.poslink.base.BaseResponse;

public class ShowDialogResponse extends BaseResponse<ManageResponse> {
    /**
     * The button number is kept as the response's string, "" until unpack copies a non-null
     * response.
     */
    private String ButtonNum = "";

    public final void unpack(ManageResponse manageResponse) {
        if (manageResponse == null) {
            return;
        }
        super.resultCode = manageResponse.ResultCode;
        super.resultTxt = manageResponse.ResultTxt;
        this.ButtonNum = manageResponse.ButtonNum;
    }

    public String getButtonNum() {
        return ButtonNum;
    }
}
