/*
 * The class holds no state besides the three injected drivers, and it reads the device type again
 * on every request, so a profile change applies from the next call. Each request method checks PAX
 * first, then either Magensa value, then UIC, and calls the matching driver method with the
 * caller's arguments and callback. Terminal variable reads and writes go through getVariable and
 * setVariable, which only PAX serves. An unsupported request is answered in one of three ways,
 * depending on the method: an "ERROR" response through the callback, a thrown Exception, or, for
 * the UIC-only device controls, doing nothing at all.
 */
package com.pelrirex.pos.bl.ccprocessing;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.ccprocessing.magensa.IMagensaMain;
import com.pelrirex.pos.bl.ccprocessing.pax.IPaxMain;
import com.pelrirex.pos.bl.ccprocessing.uic.IUicMain;
import com.pelrirex.pos.model.EDCType;

import javax.inject.Inject;

/**
 * Sends each terminal request to the driver of the credit card device set in the station profile
 * (PAX terminal, Magensa gateway or UIC reader). A request the device has no command for is
 * answered through the callback with return code "ERROR", or throws where the interface declares
 * it.
 */
public class CcProcessingBl implements ICcProcessingBl {

    /**
     * Names of the PAX terminal variables read and written by the info requests.
     */
    static final String VAR_BATCH_NO = "batchNo";
    static final String VAR_DATE_TIME = "dateTime";
    static final String VAR_DEMO_MODE = "demoMode";
    static final String VAR_DHCP = "dhcp";
    static final String VAR_DNS = "dns";
    static final String VAR_GATEWAY = "gateway";
    static final String VAR_NET_MASK = "netMask";
    static final String VAR_MID = "mid";
    static final String VAR_TID = "tid";
    /**
     * These are the values the turnOn and turnOff methods write. For example, turnOnDhcp stores
     * "Y" in the dhcp variable and turnOffDhcp stores "N".
     */
    static final String ON = "Y";
    static final String OFF = "N";

    /**
     * The drivers are set once, in the constructor, and shared by every request. Which of them is
     * used is decided per call by edcType().
     */
    private final IPaxMain paxMain;
    private final IMagensaMain magensaMain;
    private final IUicMain uicMain;

    @Inject
    public CcProcessingBl(IPaxMain paxMain, IMagensaMain magensaMain, IUicMain uicMain) {
        this.paxMain = paxMain;
        this.magensaMain = magensaMain;
        this.uicMain = uicMain;
    }

    /**
     * This walks the chain of lookups on every call, so the station profile and its credit card
     * option must be loaded before any request is made. No value is cached, so no reset is needed
     * when the profile changes.
     */
    private static EDCType edcType() {
        return POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getEdcType();
    }

    /**
     * The live and test Magensa types both go to the same magensaMain driver. Nothing in this
     * class passes the driver a flag saying which of the two it is.
     */
    private static boolean isMagensa(EDCType edcType) {
        return edcType == EDCType.MAGENSA_LIVE || edcType == EDCType.MAGENSA_TEST;
    }

    /**
     * Only DEBIT is treated as debit. Every other type, including null, takes the credit path of
     * the PAX or Magensa driver.
     */
    private static boolean isDebit(InputParmDto inputParmDto) {
        return inputParmDto.getTerminalTransactionType() == InputParmDto.TerminalTransactionType.DEBIT;
    }

    /**
     * The callback runs at once, on the caller's thread, before the request method returns. The
     * error text puts the request label and edcType, printed through its toString, into the
     * format, such as "Batch close is not supported by the ... device".
     */
    private static void notSupported(EDCType edcType, String request, ICcCallback<CcResponseDto> callback) {
        CcResponseDto dto = new CcResponseDto();
        dto.setReturnCode("ERROR");
        dto.setErrorText(String.format("%s is not supported by the %s device", request, edcType));
        callback.ccResponse(dto);
    }

    /**
     * The input holds only the variable name, and the PAX driver returns the value through the
     * callback. Any other device gets the notSupported answer, labelled with the request text.
     */
    private void getVariable(TerminalDto terminalDto, String name, String request, Context context,
                             ICcCallback<CcResponseDto> callback) {
        EDCType edcType = edcType();
        if (edcType == EDCType.PAX) {
            InputParmDto input = new InputParmDto();
            input.setVariableName(name);
            paxMain.getVariable(terminalDto, input, context, callback);
        } else {
            notSupported(edcType, request, callback);
        }
    }

    /**
     * The name and value are both placed on a new input. No check is made on the value here, so a
     * format must already be right when it arrives.
     */
    private void setVariable(TerminalDto terminalDto, String name, String value, String request, Context context,
                             ICcCallback<CcResponseDto> callback) {
        EDCType edcType = edcType();
        if (edcType == EDCType.PAX) {
            InputParmDto input = new InputParmDto();
            input.setVariableName(name);
            input.setVariableValue(value);
            paxMain.setVariable(terminalDto, input, context, callback);
        } else {
            notSupported(edcType, request, callback);
        }
    }

    /**
     * Only the PAX driver receives terminalDto and isTransaction. The Magensa and UIC drivers get
     * just the context, the fragment manager and the callback.
     */
    @Override
    public void initialize(Context context, TerminalDto terminalDto, FragmentManager fragmentManager, boolean isTransaction,
                           ICcCallback<CcResponseDto> iCcCallback) {
        EDCType edcType = edcType();
        if (edcType == EDCType.PAX) {
            paxMain.initialize(context, terminalDto, fragmentManager, isTransaction, iCcCallback);
        } else if (isMagensa(edcType)) {
            magensaMain.initialize(context, fragmentManager, iCcCallback);
        } else if (edcType == EDCType.UIC) {
            uicMain.initialize(context, fragmentManager, iCcCallback);
        } else {
            notSupported(edcType, "Initialization", iCcCallback);
        }
    }

    /**
     * This acts only when the device is UIC. For any other device it returns without doing
     * anything and gives no callback or error.
     */
    @Override
    public void closeDevice() {
        if (edcType() == EDCType.UIC) {
            uicMain.closeDevice();
        }
    }

    /**
     * As with closeDevice, non-UIC devices are ignored without any signal, so a caller cannot tell
     * whether a cancel took place.
     */
    @Override
    public void cancelTrans() {
        if (edcType() == EDCType.UIC) {
            uicMain.cancelTrans();
        }
    }

    /**
     * The UIC driver always gets creditSale, even when the input is marked DEBIT. Only PAX and
     * Magensa split the request into debit and credit.
     */
    @Override
    public void sale(TerminalDto terminalDto, InputParmDto inputParmDto, Context context,
                     ICcCallback<CcResponseDto> iCcCallback) {
        EDCType edcType = edcType();
        if (edcType == EDCType.PAX) {
            if (isDebit(inputParmDto)) {
                paxMain.debitSale(terminalDto, inputParmDto, context, iCcCallback);
            } else {
                paxMain.creditSale(terminalDto, inputParmDto, context, iCcCallback);
            }
        } else if (isMagensa(edcType)) {
            if (isDebit(inputParmDto)) {
                magensaMain.debitSale(terminalDto, inputParmDto, context, iCcCallback);
            } else {
                magensaMain.creditSale(terminalDto, inputParmDto, context, iCcCallback);
            }
        } else if (edcType == EDCType.UIC) {
            uicMain.creditSale(terminalDto, inputParmDto, context, iCcCallback);
        } else {
            notSupported(edcType, "Sale", iCcCallback);
        }
    }

    /**
     * Refunds follow the same split as sale: debit or credit for PAX and Magensa, and always
     * credit for UIC. The label "Return" is what an unsupported device reports.
     */
    @Override
    public void credit(TerminalDto terminalDto, InputParmDto inputParmDto, Context context,
                       ICcCallback<CcResponseDto> iCcCallback) {
        EDCType edcType = edcType();
        if (edcType == EDCType.PAX) {
            if (isDebit(inputParmDto)) {
                paxMain.debitCredit(terminalDto, inputParmDto, context, iCcCallback);
            } else {
                paxMain.creditCredit(terminalDto, inputParmDto, context, iCcCallback);
            }
        } else if (isMagensa(edcType)) {
            if (isDebit(inputParmDto)) {
                magensaMain.debitCredit(terminalDto, inputParmDto, context, iCcCallback);
            } else {
                magensaMain.creditCredit(terminalDto, inputParmDto, context, iCcCallback);
            }
        } else if (edcType == EDCType.UIC) {
            uicMain.creditCredit(terminalDto, inputParmDto, context, iCcCallback);
        } else {
            notSupported(edcType, "Return", iCcCallback);
        }
    }

    /**
     * A tip adjustment is an ADJUST of the original transaction by the tip amount.
     */
    @Override
    public void adjustTip(TerminalDto terminalDto, InputParmDto inputParmDto, Context context,
                          ICcCallback<CcResponseDto> iCcCallback) throws Exception {
        // For PAX and Magensa this sends the same capture call as preAuthCapture, so the tip
        // amount must already be in inputParmDto. Only UIC has its own tip method.
        EDCType edcType = edcType();
        if (edcType == EDCType.PAX) {
            paxMain.creditPreAuthCapture(terminalDto, inputParmDto, context, iCcCallback);
        } else if (isMagensa(edcType)) {
            magensaMain.creditPreAuthCapture(terminalDto, inputParmDto, context, iCcCallback);
        } else if (edcType == EDCType.UIC) {
            uicMain.adjustTip(terminalDto, inputParmDto, context, iCcCallback);
        } else {
            // Unlike the callback-style requests, this failure is thrown as a checked Exception,
            // and the callback is never invoked. Callers must catch it to show the error.
            throw new Exception(String.format("Tip adjustment is not supported by the %s device", edcType));
        }
    }

    /**
     * Only PAX can delete a transaction. Every other device, Magensa and UIC included, throws.
     */
    @Override
    public void deleteTrans(TerminalDto terminalDto, InputParmDto inputParmDto, Context context,
                            ICcCallback<CcResponseDto> iCcCallback) throws Exception {
        EDCType edcType = edcType();
        if (edcType == EDCType.PAX) {
            paxMain.deleteTrans(terminalDto, inputParmDto, context, iCcCallback);
        } else {
            throw new Exception(String.format("Deleting a transaction is not supported by the %s device", edcType));
        }
    }

    /**
     * Voids always use the credit void method, whether or not the input is marked DEBIT.
     */
    @Override
    public void voidTrans(TerminalDto terminalDto, InputParmDto inputParmDto, Context context,
                          ICcCallback<CcResponseDto> iCcCallback) throws Exception {
        EDCType edcType = edcType();
        if (edcType == EDCType.PAX) {
            paxMain.creditVoid(terminalDto, inputParmDto, context, iCcCallback);
        } else if (isMagensa(edcType)) {
            magensaMain.creditVoid(terminalDto, inputParmDto, context, iCcCallback);
        } else if (edcType == EDCType.UIC) {
            uicMain.creditVoid(terminalDto, inputParmDto, context, iCcCallback);
        } else {
            throw new Exception(String.format("Void is not supported by the %s device", edcType));
        }
    }

    /**
     * This is the callback-style counterpart of voidTrans: unsupported devices get an "ERROR"
     * response, not an exception.
     */
    @Override
    public void preAuth(TerminalDto terminalDto, InputParmDto inputParmDto, Context context,
                        ICcCallback<CcResponseDto> iCcCallback) {
        EDCType edcType = edcType();
        if (edcType == EDCType.PAX) {
            paxMain.creditPreAuth(terminalDto, inputParmDto, context, iCcCallback);
        } else if (isMagensa(edcType)) {
            magensaMain.creditPreAuth(terminalDto, inputParmDto, context, iCcCallback);
        } else if (edcType == EDCType.UIC) {
            uicMain.creditPreAuth(terminalDto, inputParmDto, context, iCcCallback);
        } else {
            notSupported(edcType, "Pre-authorization", iCcCallback);
        }
    }

    @Override
    public void preAuthCapture(TerminalDto terminalDto, InputParmDto inputParmDto, Context context,
                               ICcCallback<CcResponseDto> iCcCallback) {
        EDCType edcType = edcType();
        if (edcType == EDCType.PAX) {
            paxMain.creditPreAuthCapture(terminalDto, inputParmDto, context, iCcCallback);
        } else if (isMagensa(edcType)) {
            magensaMain.creditPreAuthCapture(terminalDto, inputParmDto, context, iCcCallback);
        } else if (edcType == EDCType.UIC) {
            uicMain.creditPreAuthCapture(terminalDto, inputParmDto, context, iCcCallback);
        } else {
            notSupported(edcType, "Capture", iCcCallback);
        }
    }

    /**
     * UIC is not served here, even though initialize does serve it. A UIC device gets the "Init"
     * notSupported response.
     */
    @Override
    public void init(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> iCcCallback) {
        EDCType edcType = edcType();
        if (edcType == EDCType.PAX) {
            paxMain.init(terminalDto, context, iCcCallback);
        } else if (isMagensa(edcType)) {
            magensaMain.init(terminalDto, context, iCcCallback);
        } else {
            notSupported(edcType, "Init", iCcCallback);
        }
    }

    /**
     * On PAX this reads the batchNo variable. The number comes back through the callback's
     * response, not as a return value.
     */
    @Override
    public void getBatchNo(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> iCcCallback) {
        getVariable(terminalDto, VAR_BATCH_NO, "Batch number", context, iCcCallback);
    }

    /**
     * Only PAX and Magensa can close a batch. A UIC device or any other type gets the "Batch
     * close" error response.
     */
    @Override
    public void batchClose(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> iCcCallback) {
        EDCType edcType = edcType();
        if (edcType == EDCType.PAX) {
            paxMain.batchClose(terminalDto, context, iCcCallback);
        } else if (isMagensa(edcType)) {
            magensaMain.batchClose(terminalDto, context, iCcCallback);
        } else {
            notSupported(edcType, "Batch close", iCcCallback);
        }
    }

    /**
     * isBatchParameter is the PAX driver's show-progress flag.
     */
    @Override
    public void batchSummary(TerminalDto terminalDto, InputParmDto inputParmDto, Context context,
                             ICcCallback<CcResponseDto> iCcCallback, boolean isBatchParameter) {
        // The two drivers take different inputs. PAX uses isBatchParameter but never sees
        // inputParmDto, while Magensa uses inputParmDto and ignores the flag.
        EDCType edcType = edcType();
        if (edcType == EDCType.PAX) {
            paxMain.batchSummary(terminalDto, context, iCcCallback, isBatchParameter);
        } else if (isMagensa(edcType)) {
            magensaMain.batchSummary(terminalDto, inputParmDto, context, iCcCallback);
        } else {
            notSupported(edcType, "Batch summary", iCcCallback);
        }
    }

    /**
     * Clearing a batch is PAX-only and is answered through the callback, with no exception.
     */
    @Override
    public void batchClear(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> iCcCallback) {
        EDCType edcType = edcType();
        if (edcType == EDCType.PAX) {
            paxMain.batchClear(terminalDto, context, iCcCallback);
        } else {
            notSupported(edcType, "Batch clear", iCcCallback);
        }
    }

    /**
     * The Magensa driver gets no inputParmDto, so any card-read options set there reach only the
     * PAX driver.
     */
    @Override
    public void getCardInfo(TerminalDto terminalDto, InputParmDto inputParmDto, Context context,
                            ICcCallback<CcResponseDto> iCcCallback) {
        EDCType edcType = edcType();
        if (edcType == EDCType.PAX) {
            paxMain.getCardInfo(terminalDto, inputParmDto, context, iCcCallback);
        } else if (isMagensa(edcType)) {
            magensaMain.getCardInfo(terminalDto, context, iCcCallback);
        } else {
            notSupported(edcType, "Card reading", iCcCallback);
        }
    }

    /**
     * No terminalDto is used here. The three address strings are passed through unchecked to the
     * PAX or Magensa driver.
     */
    @Override
    public void getTerminalIp(String devIp, String netMask, String gateway, Context context,
                              ICcCallback<CcResponseDto> iCcCallback) {
        EDCType edcType = edcType();
        if (edcType == EDCType.PAX) {
            paxMain.getTerminalIp(devIp, netMask, gateway, context, iCcCallback);
        } else if (isMagensa(edcType)) {
            magensaMain.getTerminalIp(devIp, netMask, gateway, context, iCcCallback);
        } else {
            notSupported(edcType, "Terminal address", iCcCallback);
        }
    }

    /**
     * This is the UIC-only reboot and gives no callback. PAX and Magensa are rebooted through
     * reboot(terminalDto, …) below.
     */
    @Override
    public void rebootDevice() {
        if (edcType() == EDCType.UIC) {
            uicMain.rebootDevice();
        }
    }

    /**
     * This does nothing for non-UIC devices. Drivers for those devices connect through their own
     * requests.
     */
    @Override
    public void connectDevice() {
        if (edcType() == EDCType.UIC) {
            uicMain.connectDevice();
        }
    }

    /**
     * This writes demoMode = "Y" on a PAX terminal. Other devices get the "Demo mode" error
     * response.
     */
    @Override
    public void turnOnDemoMode(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> iCcCallback) {
        setVariable(terminalDto, VAR_DEMO_MODE, ON, "Demo mode", context, iCcCallback);
    }

    @Override
    public void turnOffDemoMode(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> iCcCallback) {
        setVariable(terminalDto, VAR_DEMO_MODE, OFF, "Demo mode", context, iCcCallback);
    }

    @Override
    public void turnOnDhcp(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> iCcCallback) {
        setVariable(terminalDto, VAR_DHCP, ON, "DHCP", context, iCcCallback);
    }

    @Override
    public void turnOffDhcp(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> iCcCallback) {
        setVariable(terminalDto, VAR_DHCP, OFF, "DHCP", context, iCcCallback);
    }

    /**
     * The getters below all read a single PAX variable through getVariable. They differ only in
     * the variable name and the label used when the device is not supported.
     */
    @Override
    public void getDemoMode(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> iCcCallback) {
        getVariable(terminalDto, VAR_DEMO_MODE, "Demo mode", context, iCcCallback);
    }

    @Override
    public void getDhcp(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> iCcCallback) {
        getVariable(terminalDto, VAR_DHCP, "DHCP", context, iCcCallback);
    }

    @Override
    public void getNetMask(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> iCcCallback) {
        getVariable(terminalDto, VAR_NET_MASK, "Net mask", context, iCcCallback);
    }

    @Override
    public void getGateway(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> iCcCallback) {
        getVariable(terminalDto, VAR_GATEWAY, "Gateway", context, iCcCallback);
    }

    @Override
    public void getDns(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> iCcCallback) {
        getVariable(terminalDto, VAR_DNS, "DNS", context, iCcCallback);
    }

    @Override
    public void getMid(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> iCcCallback) {
        getVariable(terminalDto, VAR_MID, "Merchant id", context, iCcCallback);
    }

    @Override
    public void getTid(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> iCcCallback) {
        getVariable(terminalDto, VAR_TID, "Terminal id", context, iCcCallback);
    }

    @Override
    public void getDateTime(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> iCcCallback) {
        getVariable(terminalDto, VAR_DATE_TIME, "Date and time", context, iCcCallback);
    }

    /**
     * The dateTime text is written as given. Its format is neither checked nor converted here.
     */
    @Override
    public void setDateTime(TerminalDto terminalDto, String dateTime, Context context,
                            ICcCallback<CcResponseDto> iCcCallback) {
        setVariable(terminalDto, VAR_DATE_TIME, dateTime, "Date and time", context, iCcCallback);
    }

    /**
     * This reboot reports through the callback and serves PAX and Magensa, while rebootDevice
     * serves only UIC.
     */
    @Override
    public void reboot(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> iCcCallback) {
        EDCType edcType = edcType();
        if (edcType == EDCType.PAX) {
            paxMain.reboot(terminalDto, context, iCcCallback);
        } else if (isMagensa(edcType)) {
            magensaMain.reboot(terminalDto, context, iCcCallback);
        } else {
            notSupported(edcType, "Reboot", iCcCallback);
        }
    }

    /**
     * The int is written in decimal form; for example, 42 becomes "42". No range check is made
     * here, so a negative number is sent as "-5".
     */
    @Override
    public void setBatchNo(TerminalDto terminalDto, int batchNo, Context context, ICcCallback<CcResponseDto> iCcCallback) {
        setVariable(terminalDto, VAR_BATCH_NO, String.valueOf(batchNo), "Batch number", context, iCcCallback);
    }
}
