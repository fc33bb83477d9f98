/*
 * Declares the card-processing operations a Magensa processor offers to the rest of the app. Every
 * method returns void and delivers its outcome as a CcResponseDto through the ICcCallback passed
 * in, so callers wait for the callback rather than a return value. Most operations take the
 * terminal settings, the request parameters and a Context. batchClose, init, reboot and
 * getCardInfo take no request parameters, and getTerminalIp takes the terminal address, port and
 * key as plain strings.
 */
package com.pelrirex.pos.bl.ccprocessing.magensa;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.pelrirex.pos.bl.ccprocessing.CcResponseDto;
import com.pelrirex.pos.bl.ccprocessing.ICcCallback;
import com.pelrirex.pos.bl.ccprocessing.InputParmDto;
import com.pelrirex.pos.bl.ccprocessing.TerminalDto;

public interface IMagensaMain {
    /**
     * The only method given a FragmentManager; it receives no terminal or request data, just the
     * context and the callback.
     */
    void initialize(Context context, FragmentManager supportFragmentManager, ICcCallback<CcResponseDto> ccCallback);

    void setVariable(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> ccCallback);

    void getVariable(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> ccCallback);

    void creditSale(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> ccCallback);

    void debitSale(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> ccCallback);

    void creditVoiceAuth(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> ccCallback);

    void creditVoid(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> ccCallback);

    void batchSummary(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> ccCallback);

    void batchClose(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> ccCallback);

    void creditPreAuth(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> ccCallback);

    void creditCredit(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> ccCallback);

    void init(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> ccCallback);

    void debitCredit(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> ccCallback);

    void creditPreAuthCapture(TerminalDto terminalDto, InputParmDto inputParmDto, Context context, ICcCallback<CcResponseDto> ccCallback);

    void reboot(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> ccCallback);

    /**
     * The only operation identified by address, port and transaction key instead of a TerminalDto.
     */
    void getTerminalIp(String terminalAddress, String terminalPort, String transactionKey, Context context, ICcCallback<CcResponseDto> ccCallback);

    void getCardInfo(TerminalDto terminalDto, Context context, ICcCallback<CcResponseDto> ccCallback);
}
