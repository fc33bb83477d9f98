/*
 * Holds a top text, a bottom text and a signature string for one slip; each is stored and returned
 * exactly as set, with no formatting or checks.
 */
package com.pelrirex.pos.model.dto;

public class CCSlipDto {

    public String getBottomText() { return this.bottomText; }
    public String getSignature64() { return this.signature64; }
    public String getTopText() { return this.topText; }
    public void setBottomText(String value) { this.bottomText = value; }
    public void setSignature64(String value) { this.signature64 = value; }
    public void setTopText(String value) { this.topText = value; }

    private String signature64;
    private String topText;
    private String bottomText;
}
