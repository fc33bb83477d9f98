/*
 * Declares the terminal operations of a PAX payment integration: setup, reading and setting
 * variables, debit and credit transactions, batch close, summary and clear, deleting transactions,
 * reading card info, rebooting and looking up the terminal IP. Every method is void and takes an
 * Android Context and an ICcCallback of CcResponseDto, so results come back through the callback
 * rather than as return values. All but getTerminalIp also name the target TerminalDto.
 */
package com.pelrirex.pos.bl.ccprocessing.pax;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.pelrirex.pos.bl.ccprocessing.CcResponseDto;
import com.pelrirex.pos.bl.ccprocessing.ICcCallback;
import com.pelrirex.pos.bl.ccprocessing.InputParmDto;
import com.pelrirex.pos.bl.ccprocessing.TerminalDto;

public interface IPaxMain {

    public void init(TerminalDto terminal,Context context, final ICcCallback<CcResponseDto> callback);

    public void getVariable(TerminalDto terminal, InputParmDto inputParm, Context context, final ICcCallback<CcResponseDto> callback);

    public void setVariable(TerminalDto terminal, InputParmDto inputParm, Context context, final ICcCallback<CcResponseDto> callback);

    public void debitSale(TerminalDto terminal,InputParmDto inputParm,Context context, final ICcCallback<CcResponseDto> callback);

    public void debitCredit(TerminalDto terminal,InputParmDto inputParm, Context context,final ICcCallback<CcResponseDto> callback);

    public void creditSale(TerminalDto terminal,InputParmDto inputParm, Context context,final ICcCallback<CcResponseDto> callback);

    public void creditPreAuth(TerminalDto terminal,InputParmDto inputParm, Context context,final ICcCallback<CcResponseDto> callback);

    public void creditPreAuthCapture(TerminalDto terminal,InputParmDto inputParm, Context context,final ICcCallback<CcResponseDto> callback);

    public void creditVoiceAuth(TerminalDto terminal,InputParmDto inputParm, Context context,final ICcCallback<CcResponseDto> callback);

    public void creditCredit(TerminalDto terminal,InputParmDto inputParm, Context context,final ICcCallback<CcResponseDto> callback);

    public void creditVoid(TerminalDto terminal,InputParmDto inputParm, Context context,final ICcCallback<CcResponseDto> callback);

    /**
     * batchClose, batchClear, reboot and init take no InputParmDto, so their inputs are only the
     * terminal and context.
     */
    public void batchClose(TerminalDto terminal,Context context,final ICcCallback<CcResponseDto> callback);

    /**
     * This is the only operation with a boolean, print, placed after the callback.
     */
    public void batchSummary(TerminalDto terminal,Context context,final ICcCallback<CcResponseDto> callback, boolean print);

    public void batchClear(TerminalDto terminal, Context context,final ICcCallback<CcResponseDto> callback);

    public void deleteTrans(TerminalDto terminal, InputParmDto inputParm,Context context, final ICcCallback<CcResponseDto> callback);

    public void getCardInfo(TerminalDto terminal,InputParmDto inputParm,Context context, final ICcCallback<CcResponseDto> callback);

    public void reboot(TerminalDto terminal,Context context,final ICcCallback<CcResponseDto> callback);

    /**
     * This is the only declaration taking a FragmentManager and an isGetCardInfo flag, and it puts
     * Context before the terminal, unlike the others.
     */
    void initialize(final Context context, TerminalDto terminal, FragmentManager fm, final boolean isGetCardInfo, final ICcCallback<CcResponseDto> callback);

    /**
     * Identifies the device by serial number, model and manufacturer strings instead of a
     * TerminalDto.
     */
    void getTerminalIp(String serialNumber, String model, String manufacturer, Context context, ICcCallback<CcResponseDto> callback);
}
