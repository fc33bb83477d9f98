/*
 * Describes a text box screen: title and text, up to three buttons with colors and keys, hard key
 * options, a signature box with a save path, a timeout, continuous screen mode, barcode content
 * and an optional input field with type and length limits. Every value is held as a String and set
 * independently. toManageRequest copies all 24 of them into the same-named ManageRequest fields
 * under TransType SHOWTEXTBOX, with no parsing or cross-checks.
 */
package com.pax.poslink.formManage;

import com.pax.poslink.ManageRequest;
import com.pax.poslink.base.BaseRequest;

public class ShowTextBoxRequest extends BaseRequest<ManageRequest> {
    private String title = "";
    private String text = "";
    private String button1 = "";
    private String buttonColor1 = "";
    private String button2 = "";
    private String buttonColor2 = "";
    private String button3 = "";
    private String buttonColor3 = "";
    /**
     * Each button key goes with the button of the same number (buttonKey1 with button1 and
     * buttonColor1), but the three groups are copied separately, so partial groups are sent as
     * given.
     */
    private String buttonKey1 = "";
    private String buttonKey2 = "";
    private String buttonKey3 = "";
    /**
     * The enable flag and the key list are independent strings; a list is sent even when the flag
     * is empty.
     */
    private String enableHardKey = "";
    private String hardKeyList = "";
    private String signatureBox = "";
    /**
     * This is the only field without a "" default, so it stays null and is sent as null unless
     * setSigSavePath is called.
     */
    private String sigSavePath;
    /**
     * Unlike the other requests, the timeout here is a String with a "" default, passed through
     * unchanged; it is not converted from 300.
     */
    private String timeOut = "";
    private String continuousScreen = "";
    /**
     * The barcode type and data are copied as given; this class does not check whether the data
     * fits the type.
     */
    private String barcodeType = "";
    private String barcodeData = "";
    private String inputText = "";
    /**
     * The input field's title, type and min/max lengths are sent as raw strings; no numeric
     * parsing or min-below-max check happens here.
     */
    private String inputTextTitle = "";
    private String inputType = "";
    private String minLength = "";
    private String maxLength = "";

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setButton1(String button1) {
        this.button1 = button1;
    }

    public void setButtonColor1(String buttonColor1) {
        this.buttonColor1 = buttonColor1;
    }

    public void setButton2(String button2) {
        this.button2 = button2;
    }

    public void setButtonColor2(String buttonColor2) {
        this.buttonColor2 = buttonColor2;
    }

    public void setButton3(String button3) {
        this.button3 = button3;
    }

    public void setButtonColor3(String buttonColor3) {
        this.buttonColor3 = buttonColor3;
    }

    public void setButtonKey1(String buttonKey1) {
        this.buttonKey1 = buttonKey1;
    }

    public void setButtonKey2(String buttonKey2) {
        this.buttonKey2 = buttonKey2;
    }

    public void setButtonKey3(String buttonKey3) {
        this.buttonKey3 = buttonKey3;
    }

    public void setEnableHardKey(String enableHardKey) {
        this.enableHardKey = enableHardKey;
    }

    public void setHardKeyList(String hardKeyList) {
        this.hardKeyList = hardKeyList;
    }

    public void setSignatureBox(String signatureBox) {
        this.signatureBox = signatureBox;
    }

    public void setSigSavePath(String sigSavePath) {
        this.sigSavePath = sigSavePath;
    }

    public void setTimeOut(String timeOut) {
        this.timeOut = timeOut;
    }

    public void setContinuousScreen(String continuousScreen) {
        this.continuousScreen = continuousScreen;
    }

    public void setBarcodeType(String barcodeType) {
        this.barcodeType = barcodeType;
    }

    public void setBarcodeData(String barcodeData) {
        this.barcodeData = barcodeData;
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
    }

    public void setInputTextTitle(String inputTextTitle) {
        this.inputTextTitle = inputTextTitle;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public void setMinLength(String minLength) {
        this.minLength = minLength;
    }

    public void setMaxLength(String maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public final ManageRequest toManageRequest() {
        ManageRequest mr = new ManageRequest();
        mr.TransType = mr.ParseTransType("SHOWTEXTBOX");
        mr.Title = this.title;
        mr.Text = this.text;
        mr.Button1 = this.button1;
        mr.ButtonColor1 = this.buttonColor1;
        mr.Button2 = this.button2;
        mr.ButtonColor2 = this.buttonColor2;
        mr.Button3 = this.button3;
        mr.ButtonColor3 = this.buttonColor3;
        mr.TimeOut = this.timeOut;
        mr.ButtonKey1 = this.buttonKey1;
        mr.ButtonKey2 = this.buttonKey2;
        mr.ButtonKey3 = this.buttonKey3;
        mr.EnableHardKey = this.enableHardKey;
        mr.HardKeyList = this.hardKeyList;
        mr.SignatureBox = this.signatureBox;
        // This may be null because sigSavePath has no default.
        mr.SigSavePath = this.sigSavePath;
        mr.ContinuousScreen = this.continuousScreen;
        mr.BarcodeData = this.barcodeData;
        mr.BarcodeType = this.barcodeType;
        mr.InputTextTitle = this.inputTextTitle;
        mr.InputText = this.inputText;
        mr.InputType = this.inputType;
        mr.MINLength = this.minLength;
        mr.MAXLength = this.maxLength;
        return mr;
    }
}
