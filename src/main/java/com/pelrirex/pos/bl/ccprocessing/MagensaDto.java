/*
 * Holds the values captured from a card read, from the PAN and track fields to items such as
 * encryptionType and ksn, and reaches processing inside InputParmDto. Every field, even the
 * padded-byte count, is kept as a String with no parsing, and all start null, so readers must
 * check for null and convert numbers themselves.
 */
package com.pelrirex.pos.bl.ccprocessing;

/**
 * A plain holder with one getter and setter per field and no rules linking them; the field PAN
 * keeps its all-capital name, so its accessors are getPAN and setPAN.
 */
public class MagensaDto {
    private String PAN;
    private String track1;
    private String track2;
    private String track3;
    private String ksn;
    private String deviceSn;
    private String encryptionType;
    private String arqc;
    private String expireDt;
    private String magnePrint;
    private String magnePrintStatus;
    /**
     * The count is text, so code using it as a length must parse it first, "3" to 3, and handle a
     * non-numeric value.
     */
    private String numberOfPaddedBytes;    //byte

    public String getArqc() {
        return arqc;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getEncryptionType() {
        return encryptionType;
    }

    public String getExpireDt() {
        return expireDt;
    }

    public String getKsn() {
        return ksn;
    }

    public String getMagnePrint() {
        return magnePrint;
    }

    public String getMagnePrintStatus() {
        return magnePrintStatus;
    }

    public String getNumberOfPaddedBytes() {
        return numberOfPaddedBytes;
    }

    public String getPAN() {
        return PAN;
    }

    public String getTrack1() {
        return track1;
    }

    public String getTrack2() {
        return track2;
    }

    public String getTrack3() {
        return track3;
    }

    public void setArqc(String arqc) {
        this.arqc = arqc;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setEncryptionType(String encryptionType) {
        this.encryptionType = encryptionType;
    }

    public void setExpireDt(String expireDt) {
        this.expireDt = expireDt;
    }

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }

    public void setMagnePrint(String magnePrint) {
        this.magnePrint = magnePrint;
    }

    public void setMagnePrintStatus(String magnePrintStatus) {
        this.magnePrintStatus = magnePrintStatus;
    }

    public void setNumberOfPaddedBytes(String numberOfPaddedBytes) {
        this.numberOfPaddedBytes = numberOfPaddedBytes;
    }

    public void setPAN(String PAN) {
        this.PAN = PAN;
    }

    public void setTrack1(String track1) {
        this.track1 = track1;
    }

    public void setTrack2(String track2) {
        this.track2 = track2;
    }

    public void setTrack3(String track3) {
        this.track3 = track3;
    }
}
