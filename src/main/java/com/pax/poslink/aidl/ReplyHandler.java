/*
 * A Handler on the given Looper that passes every message to Handler's default handling.
 */
package com.pax.poslink.aidl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ReplyHandler extends Handler{
    public ReplyHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
