/*
 * Builds a dialog form with a title, up to four labels each paired with a property string, a
 * button type and a timeout. toManageRequest copies each value into the same-named ManageRequest
 * field under TransType SHOWDIALOGFORM.
 */
package com.pax.poslink.formManage;

import com.pax.poslink.ManageRequest;
import com.pax.poslink.base.BaseRequest;

public class ShowDialogFormRequest extends BaseRequest<ManageRequest> {
    private String title = "";
    /**
     * Labels and their properties come in numbered pairs (label1 with label1Property, and so on up
     * to 4); each pair is copied independently, so a property with no label is still sent.
     */
    private String label1 = "";
    private String label1Property = "";
    private String label2 = "";
    private String label2Property = "";
    private String label3 = "";
    private String label3Property = "";
    private String label4 = "";
    private String label4Property = "";
    private String buttonType = "";
    /**
     * Only the timeout is an int; it defaults to 300 and becomes the string "300" in the request.
     */
    private int timeOut = 300;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLabel1(String label1) {
        this.label1 = label1;
    }

    public void setLabel1Property(String label1Property) {
        this.label1Property = label1Property;
    }

    public void setLabel2(String label2) {
        this.label2 = label2;
    }

    public void setLabel2Property(String label2Property) {
        this.label2Property = label2Property;
    }

    public void setLabel3(String label3) {
        this.label3 = label3;
    }

    public void setLabel3Property(String label3Property) {
        this.label3Property = label3Property;
    }

    public void setLabel4(String label4) {
        this.label4 = label4;
    }

    public void setLabel4Property(String label4Property) {
        this.label4Property = label4Property;
    }

    public void setButtonType(String buttonType) {
        this.buttonType = buttonType;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    @Override
    public final ManageRequest toManageRequest() {
        ManageRequest mr = new ManageRequest();
        mr.TransType = mr.ParseTransType("SHOWDIALOGFORM");
        mr.Title = this.title;
        mr.Label1 = this.label1;
        mr.Label1Property = this.label1Property;
        mr.Label2 = this.label2;
        mr.Label2Property = this.label2Property;
        mr.Label3 = this.label3;
        mr.Label3Property = this.label3Property;
        mr.Label4 = this.label4;
        mr.Label4Property = this.label4Property;
        mr.ButtonType = this.buttonType;
        mr.TimeOut = String.valueOf(this.timeOut);
        return mr;
    }
}
