/*
 * Card-reader control surface for Android: connect with a Context and listener, start a chip or
 * contactless read, cancel, disconnect.
 */
package com.pelrirex.pos.bl.ccprocessing.syvivia;

import android.content.Context;

public interface ISyviViaWrapper {
    public void cancelTrans();
    public void connectDevice(Context context, SyviViaWrapper.onSyviviaListener listener);
    public void disConnectDevice();
    public void startChipAndContactless(SyviViaWrapper.onSyviviaListener listener);
}
