/*
 * Receives three reports: a setup result with model and serial, a response object, and status
 * messages.
 */
package com.pelrirex.pos.bl.ccprocessing;

public interface ICcCallback<T> {
    void ccInitResponse(String returnCode, String errorText, String model, String serialNo);
    void ccResponse(T ccResponseDTO);
    void onNotifyStatus(String returnCode, String statusMsg);
}
