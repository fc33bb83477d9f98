/*
 * Receives the broadcast that the alarm Scheduler sets and, whatever its contents, restarts the
 * POS through the application singleton.
 */
package com.pelrirex.pos.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelrirex.pos.POSApplication;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        POSApplication.POSApp.restartPos();
    }
}
