/*
 * Holds a device event as a message string and a numeric id; until set, the string is empty and
 * the id is zero.
 */
package com.pelrirex.pos.bl.ccprocessing.uic;

public class UpeEventDto {
    private String MesgStr = "";
    public String getMesgStr() {
        return this.MesgStr;
    }

    public void setMesgStr(String value) {
        this.MesgStr = value;
    }

    private int MesgId;
    public int getMesgId() {
        return this.MesgId;
    }

    public void setMesgId(int value) {
        this.MesgId = value;
    }
}
