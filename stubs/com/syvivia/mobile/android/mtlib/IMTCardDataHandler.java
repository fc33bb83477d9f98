// Stand-in for the card reader library interface com.syvivia.mobile.android.mtlib.IMTCardDataHandler
// (not in the first commit): collects the bytes of a card read until they are complete.
package com.syvivia.mobile.android.mtlib;

public interface IMTCardDataHandler {
    void handleData(byte[] data);

    void setDataThreshold(int count);

    boolean isDataReady();

    void setConfiguration(String config);

    void setData(byte[] data);

    byte[] getData();

    void clearBuffers();
}
