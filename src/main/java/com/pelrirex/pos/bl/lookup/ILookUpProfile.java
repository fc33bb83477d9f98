/*
 * Contract for this terminal's and a station's terminal info, and signature-tablet state and IP.
 */
package com.pelrirex.pos.bl.lookup;

import android.content.Context;

import com.pelrirex.pos.bl.ccprocessing.TerminalDto;

public interface ILookUpProfile {
    TerminalDto getMyTerminalInfo();
    boolean isSignatureTabletOn();
    String getSignatureTabletIp(Context context);
    TerminalDto getStationTerminalInfo(int tab);
}
