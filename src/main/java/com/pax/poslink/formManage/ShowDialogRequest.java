/*
 * Describes a dialog with a title, up to four buttons and a timeout, and maps these onto a
 * ManageRequest whose TransType is parsed from SHOWDIALOG.
 */
package com.pax.poslink.formManage;

import com.pax.poslink.ManageRequest;
import com.pax.poslink.base.BaseRequest;

public class ShowDialogRequest extends BaseRequest<ManageRequest> {
    private String title = "";
    /**
     * Button texts default to ""; unset buttons are sent as empty strings, and how the terminal
     * treats them is left to ManageRequest and the device.
     */
    private String button1 = "";
    private String button2 = "";
    private String button3 = "";
    private String button4 = "";
    /**
     * Held as an int with a default of 300 and converted to text in toManageRequest.
     */
    private int timeOut = 300;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setButton1(String button1) {
        this.button1 = button1;
    }

    public void setButton2(String button2) {
        this.button2 = button2;
    }

    public void setButton3(String button3) {
        this.button3 = button3;
    }

    public void setButton4(String button4) {
        this.button4 = button4;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    @Override
    public final ManageRequest toManageRequest() {
        ManageRequest mr = new ManageRequest();
        // The button fields map by number, so button1 goes to Button1, and so on through Button4.
        mr.TransType = mr.ParseTransType("SHOWDIALOG");
        mr.Title = this.title;
        mr.Button1 = this.button1;
        mr.Button2 = this.button2;
        mr.Button3 = this.button3;
        mr.Button4 = this.button4;
        mr.TimeOut = String.valueOf(this.timeOut);
        return mr;
    }
}
