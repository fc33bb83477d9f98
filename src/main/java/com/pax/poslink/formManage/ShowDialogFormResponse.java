/*
 * Holds the outcome of a dialog form transaction: base result fields plus the selected label,
 * filled by unpack.
 */
package com.pax.poslink.formManage;

import com.pax.poslink.ManageResponse;
import com.pax.poslink.base.BaseResponse;

public class ShowDialogFormResponse extends BaseResponse<ManageResponse> {
    /**
     * Starts as ""; unpack replaces it with the response's LabelSelected exactly as received.
     */
    private String labelSelected = "";

    public final void unpack(ManageResponse manageResponse) {
        // A null response leaves the label at "" and the result fields at their defaults.
        if (manageResponse == null) {
            return;
        }
        super.resultCode = manageResponse.ResultCode;
        super.resultTxt = manageResponse.ResultTxt;
        this.labelSelected = manageResponse.LabelSelected;
    }

    public String getLabelSelected() {
        return labelSelected;
    }
}
