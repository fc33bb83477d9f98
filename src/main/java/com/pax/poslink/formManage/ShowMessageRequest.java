/*
 * Collects two message lines, a title, top-down, tax and total lines, and an image name and
 * description, and copies each one unchanged into a ManageRequest whose TransType is parsed from
 * SHOWMESSAGE.
 */
package com.pax.poslink.formManage;

import com.pax.poslink.ManageRequest;
import com.pax.poslink.base.BaseRequest;

public class ShowMessageRequest extends BaseRequest<ManageRequest> {
    /**
     * All options default to "", so unset ones are sent as empty strings.
     */
    private String displayMessage = "";
    private String title = "";
    private String displayMessage2 = "";
    private String topDown = "";
    private String taxLine = "";
    private String totalLine = "";
    private String imageName = "";
    private String imageDescription = "";

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDisplayMessage2(String displayMessage2) {
        this.displayMessage2 = displayMessage2;
    }

    public void setTopDown(String topDown) {
        this.topDown = topDown;
    }

    public void setTaxLine(String taxLine) {
        this.taxLine = taxLine;
    }

    public void setTotalLine(String totalLine) {
        this.totalLine = totalLine;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImageDescription(String imageDescription) {
        this.imageDescription = imageDescription;
    }

    @Override
    public final ManageRequest toManageRequest() {
        ManageRequest mr = new ManageRequest();
        mr.TransType = mr.ParseTransType("SHOWMESSAGE");
        mr.DisplayMessage = this.displayMessage;
        mr.Title = this.title;
        mr.DisplayMessage2 = this.displayMessage2;
        mr.TopDown = this.topDown;
        mr.TaxLine = this.taxLine;
        mr.TotalLine = this.totalLine;
        mr.ImageName = this.imageName;
        mr.ImageDescription = this.imageDescription;
        return mr;
    }
}
