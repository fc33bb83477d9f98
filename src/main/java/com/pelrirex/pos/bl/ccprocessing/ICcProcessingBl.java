/*
 * Declares the operations a card-terminal back end offers: setup, payments, batch handling and
 * device settings. Every method returns void; results reach the caller only through the
 * ICcCallback<CcResponseDto> passed in, so the callback must still be able to handle a response
 * after the call returns. Most calls take the TerminalDto naming the device to reach, and
 * transaction calls also take an InputParmDto with the values for that operation.
 */
package com.pelrirex.pos.bl.ccprocessing;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

/**
 * closeDevice, cancelTrans, rebootDevice and connectDevice take no callback, so no outcome for
 * them is delivered through these signatures.
 */
public interface ICcProcessingBl {
    /**
     * Unlike the other calls, initialize also receives the calling screen's FragmentManager and an
     * isTransaction flag.
     */
    void initialize(Context context, TerminalDto terminalDto, FragmentManager fragmentManager, boolean isTransaction, ICcCallback<CcResponseDto> iCcCallback);
    void closeDevice();
    void cancelTrans();
    void sale(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> iCcCallback);
    void credit(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> iCcCallback);
    /**
     * adjustTip, deleteTrans and voidTrans are the only methods declaring throws Exception, so
     * callers must handle a failure thrown directly as well as one reported through the callback.
     */
    void adjustTip(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> iCcCallback) throws Exception;
    void deleteTrans(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> iCcCallback) throws Exception;
    void voidTrans(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> iCcCallback) throws Exception;
    void preAuth(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> iCcCallback);
    void preAuthCapture(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> iCcCallback);
    void init(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> iCcCallback);
    void getBatchNo(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> iCcCallback);
    void batchClose(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> iCcCallback);
    void batchSummary(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> iCcCallback, boolean isBatchParameter);
    void batchClear(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> iCcCallback);
    void getCardInfo(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> iCcCallback);
    /**
     * The one call taking no TerminalDto; address, net mask and gateway pass as plain strings.
     */
    void getTerminalIp(String devIp, String netMask, String gateway, Context context, ICcCallback<CcResponseDto> iCcCallback);
    void rebootDevice();
    void connectDevice();
    void turnOnDemoMode(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> iCcCallback);
    void turnOffDemoMode(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> iCcCallback);
    void turnOnDhcp(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> iCcCallback);
    void turnOffDhcp(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> iCcCallback);
    void getDemoMode(TerminalDto terminalDto,Context context, ICcCallback<CcResponseDto> iCcCallback);
    void getDhcp(TerminalDto terminalDto,Context context, ICcCallback<CcResponseDto> iCcCallback);
    void getNetMask(TerminalDto terminalDto,Context context, ICcCallback<CcResponseDto> iCcCallback);
    void getGateway(TerminalDto terminalDto,Context context, ICcCallback<CcResponseDto> iCcCallback);
    void getDns(TerminalDto terminalDto,Context context, ICcCallback<CcResponseDto> iCcCallback);
    void getMid(TerminalDto terminalDto,Context context, ICcCallback<CcResponseDto> iCcCallback);
    void getTid(TerminalDto terminalDto,Context context, ICcCallback<CcResponseDto> iCcCallback);
    void getDateTime(TerminalDto terminalDto,Context context, ICcCallback<CcResponseDto> iCcCallback);
    /**
     * The date and time pass as one unparsed string and the batch number as an int, so checking
     * their format or range falls to the implementation.
     */
    void setDateTime(TerminalDto terminalDto,String dateTime,Context context, ICcCallback<CcResponseDto> iCcCallback);
    void reboot(TerminalDto terminalDto,Context context, ICcCallback<CcResponseDto> iCcCallback);
    void setBatchNo(TerminalDto terminalDto,int batchNo,Context context, ICcCallback<CcResponseDto> iCcCallback);
}
