/*
 * Declares what a card-device integration offers the point-of-sale layer: setup with an Android
 * context, a fragment manager and a result callback, device control (connect, close, reboot,
 * cancel), and six card transactions.
 */
package com.pelrirex.pos.bl.ccprocessing.uic;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.pelrirex.pos.bl.ccprocessing.CcResponseDto;
import com.pelrirex.pos.bl.ccprocessing.ICcCallback;
import com.pelrirex.pos.bl.ccprocessing.InputParmDto;
import com.pelrirex.pos.bl.ccprocessing.TerminalDto;

public interface IUicMain {

    void initialize(Context con, FragmentManager fm, ICcCallback<CcResponseDto> callback);

    void connectDevice();
    void closeDevice();
    void rebootDevice();
    void cancelTrans();

    /**
     * Each transaction method takes its own context and callback in addition to the ones given to
     * initialize, together with the terminal settings and the input parameters.
     */
    void creditSale(TerminalDto terminalDto, InputParmDto inputParm, Context context, ICcCallback<CcResponseDto> cb);
    void creditVoid(TerminalDto terminalDto, InputParmDto inputParm, Context context, ICcCallback<CcResponseDto> cb);
    void adjustTip(TerminalDto terminalDto, InputParmDto inputParm, Context context, ICcCallback<CcResponseDto> cb);
    void creditCredit(TerminalDto terminalDto, InputParmDto inputParm, Context context, ICcCallback<CcResponseDto> cb);
    void creditPreAuth(TerminalDto terminalDto, InputParmDto inputParm, Context context, ICcCallback<CcResponseDto> cb);
    void creditPreAuthCapture(TerminalDto terminalDto, InputParmDto inputParm, Context context, ICcCallback<CcResponseDto> cb);
}
