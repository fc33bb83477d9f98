/*
 * Copies the reply to a text-box display request out of a ManageResponse into read-only fields:
 * the result code and text, the sign status, the button number, the signature file name and the
 * entered text.
 */
package com.pax.poslink.formManage;

import com.pax.poslink.ManageResponse;
import com.pax.poslink.base.BaseResponse;

public class ShowTextBoxResponse extends BaseResponse<ManageResponse> {
    private String signStatus = "";
    private String buttonNum = "";
    private String sigFileName = "";
    private String text = "";

    /**
     * A null response returns early, so every field keeps its empty-string default.
     */
    public final void unpack(ManageResponse manageResponse) {
        if (manageResponse == null) {
            return;
        }
        resultCode = manageResponse.ResultCode;
        resultTxt  = manageResponse.ResultTxt;
        signStatus = manageResponse.SignStatus;
        buttonNum  = manageResponse.ButtonNum;
        sigFileName = manageResponse.SigFileName;
        text   = manageResponse.Text;
    }

    public String getButtonNum() {
        return buttonNum;
    }

    public String getSigFileName() {
        return sigFileName;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public String getText() {
        return text;
    }
}
