// Stand-in for the card reader library interface com.syvivia.mobile.android.mtlib.IMTCardData (not
// in the first commit): the decoded data of one card read, as the bundled MTHIDCardData gives it.
package com.syvivia.mobile.android.mtlib;

public interface IMTCardData {
    void clearData();

    String getTrackDecodeStatus();

    String getCardStatus();

    String getTrack1();

    String getTrack2();

    String getTrack3();

    String getTrack1Masked();

    String getTrack2Masked();

    String getTrack3Masked();

    String getMaskedTracks();

    String getMagnePrint();

    String getMagnePrintStatus();

    String getDeviceSerial();

    String getKSN();

    String getSessionID();

    String getEncryptionStatus();

    long getBatteryLevel();

    long getSwipeCount();

    String getCapMSR();

    String getCapTracks();

    String getCapMagStripeEncryption();

    String getCapMagneSafe20Encryption();

    String getCapMagnePrint();

    String getCapMagnePrintEncryption();

    String getCardName();

    String getCardPAN();

    int getCardPANLength();

    String getCardIIN();

    String getCardLast4();

    String getCardExpDate();

    String getCardServiceCode();

    long getCardDataCRC();

    String getDeviceConfig(String propName);

    String getDeviceName();

    String getFirmware();

    String getHashCode();

    String getSyviViaDeviceSerial();

    String getResponseType();

    String getTLVVersion();

    String getTLVPayload();

    String getTagValue(String tag, String data);

    int getDataFieldCount();
}
