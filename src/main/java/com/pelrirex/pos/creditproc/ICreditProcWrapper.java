/*
 * Defines the operations the app runs against a card payment terminal: setup, sales,
 * pre-authorizations, credits, voids, tip adjustments, batch summary and close, and reading or
 * changing settings such as network, date and demo mode. Most methods return void and report their
 * outcome through a CreditProcWrapper.CreditProcCallBack. Callers therefore read results from the
 * callback, not from a return value.
 */
package com.pelrirex.pos.creditproc;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.pelrirex.pos.bl.ccprocessing.InputParmDto;
import com.pelrirex.pos.bl.ccprocessing.TerminalDto;
import com.pelrirex.pos.model.dto.BatchDto;

import java.util.Date;
import java.util.List;

public interface ICreditProcWrapper {
    /**
     * There are two setup methods: init takes only the terminal and context, while initialize also
     * takes a FragmentManager and a didApprovePayment flag.
     */
    void init(TerminalDto terminal,Context context, CreditProcWrapper.CreditProcCallBack callback);
    void initialize(Context context, TerminalDto terminal, FragmentManager fragmentManager, boolean didApprovePayment, CreditProcWrapper.CreditProcCallBack callback);
    void credit(TerminalDto terminal,InputParmDto inputParm, Context context, CreditProcWrapper.CreditProcCallBack callback);
    void preAuth(TerminalDto terminal,InputParmDto inputParm, Context context, CreditProcWrapper.CreditProcCallBack callback);
    void sale(TerminalDto terminal,InputParmDto inputParm, Context context, CreditProcWrapper.CreditProcCallBack callback);
    void reboot(TerminalDto terminal,Context context, CreditProcWrapper.CreditProcCallBack callback);
    /**
     * This is the only method that returns a value directly; it takes a current transaction number
     * and a terminal id and may throw a checked Exception.
     */
    int getNextTransNumber(int transNumber, String tid) throws Exception;


    /**
     * voidTrans and deleteTrans declare a checked Exception in addition to using the callback, so
     * every caller has to catch it or rethrow it.
     */
    void voidTrans(TerminalDto terminal,String transNumber, String authCode, String refnum, String batchNo,Context context, CreditProcWrapper.CreditProcCallBack callback) throws Exception;
    void adjustTip(TerminalDto terminal,String transNumber, double amount, double tip,Context context, CreditProcWrapper.CreditProcCallBack callback);
    /**
     * The AllTerminal variants take a list of BatchDto instead of a single TerminalDto and report
     * through one callback.
     */
    void batchClearAllTerminal(List<BatchDto> batchDtos, Context context, CreditProcWrapper.CreditProcCallBack callBack);
    void batchClose(TerminalDto terminal,Context context, CreditProcWrapper.CreditProcCallBack callback);
    void batchCloseAllTerminal(List<BatchDto> batchDtos, Context context, CreditProcWrapper.CreditProcCallBack callBack);
    void batchSummary(TerminalDto terminal,InputParmDto inputParm, Context context, CreditProcWrapper.CreditProcCallBack callback);
    void batchSummaryAllTerminal(List<BatchDto> batchDtos, InputParmDto inputParm, Context context, CreditProcWrapper.CreditProcCallBack callback, boolean onlySuccessTerminal);

    void preAuthCapture(TerminalDto terminal,String transNumber, String authCode, String refnum,double amount, Context context, CreditProcWrapper.CreditProcCallBack callback);

    void getCardInfo(TerminalDto terminal,InputParmDto inputParm, Context context, CreditProcWrapper.CreditProcCallBack callback);
    void deleteTrans(TerminalDto terminal,String transNumber, String authCode, String refnum,Context context, CreditProcWrapper.CreditProcCallBack callback) throws Exception;
    void setBatchNo(TerminalDto terminal,int newBatch, Context context, CreditProcWrapper.CreditProcCallBack callback);
    /**
     * cancelTrans, connectDevice and closeDevice take no arguments and no callback, so they report
     * nothing back to the caller.
     */
    void cancelTrans();
    void getBatchNo(TerminalDto terminal,Context context, CreditProcWrapper.CreditProcCallBack callback);
    void getMid(TerminalDto terminal,Context context, CreditProcWrapper.CreditProcCallBack callback);
    void getDateTime(TerminalDto terminal,Context context, CreditProcWrapper.CreditProcCallBack callback);
    void setDateTime(TerminalDto terminal,Date dt,Context context, CreditProcWrapper.CreditProcCallBack callback);


    /**
     * Unlike the other queries, getTerminalIp identifies the terminal by port, terminal id and
     * store id strings rather than by a TerminalDto.
     */
    void getTerminalIp(String port, String terminalId, String storeId, Context context, CreditProcWrapper.CreditProcCallBack callback);
    void getDemoMode(TerminalDto terminal,Context context, CreditProcWrapper.CreditProcCallBack callback);
    void turnOnDemoMode(TerminalDto terminal,Context context, CreditProcWrapper.CreditProcCallBack callback);
    void turnOffDemoMode(TerminalDto terminal,Context context, CreditProcWrapper.CreditProcCallBack callback);
    void getTid(TerminalDto terminal,Context context, CreditProcWrapper.CreditProcCallBack callback);
    void getGateway(TerminalDto terminal,Context context, CreditProcWrapper.CreditProcCallBack callback);
    void getNetMask(TerminalDto terminal,Context context, CreditProcWrapper.CreditProcCallBack callback);
    void getDhcp(TerminalDto terminal,Context context, CreditProcWrapper.CreditProcCallBack callback);
    void getDns(TerminalDto terminal,Context context, CreditProcWrapper.CreditProcCallBack callback);
    /**
     * DHCP, like demo mode, is switched by separate on and off methods rather than by one method
     * with a boolean.
     */
    void turnOnDhcp(TerminalDto terminal, Context context, CreditProcWrapper.CreditProcCallBack callback);
    void turnOffDhcp(TerminalDto terminal,Context context, CreditProcWrapper.CreditProcCallBack callback);


    void getTerminalInfo(TerminalDto terminal,Context context, CreditProcWrapper.CreditProcCallBack callback);
    void connectDevice();
    void closeDevice();
    }
