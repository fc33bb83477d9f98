/*
 * Wraps one BroadcastReceiver, created in the constructor and reused, that listens for a single
 * fixed action. It forwards each matching broadcast as a ReceiverResult to the current listener.
 * Setting a non-null listener registers the receiver with the application context, and setting
 * null unregisters it.
 */
package com.pax.poslink.broadpos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.pax.poslink.log.FileLogger;

public class BroadPOSReceiverHelper {

    public interface ReceiverListener {
        void onReceiverFromBroadPOS(ReceiverResult result);
    }

    private static BroadPOSReceiverHelper instance;
    private Context context;
    private BroadcastReceiver receiver;
    private ReceiverListener listener;

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.pax.broadcast.poslink");
        context.registerReceiver(receiver, filter);
    }

    private void unregisterReceiver() {
        context.unregisterReceiver(receiver);
    }

    public static synchronized BroadPOSReceiverHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BroadPOSReceiverHelper(context.getApplicationContext());
        }
        return instance;
    }

    private BroadPOSReceiverHelper(Context context) {
        this.context = context;
        createReceiver();
    }

    /**
     * Each non-null call registers the receiver again. A null call made while the receiver is not
     * registered makes Android's unregisterReceiver throw IllegalArgumentException.
     */
    public void setReceiverListener(ReceiverListener listener) {
        this.listener = listener;
        if (listener == null) {
            unregisterReceiver();
        } else {
            registerReceiver();
        }
    }

    private void createReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("com.pax.broadcast.poslink".equals(intent.getAction())) {
                    FileLogger.i("BroadCast", "Receive Broadcast");
                    ReceiverResult result = new ReceiverResult();
                    // A missing "code" extra defaults to 0, which codeMap lacks and so maps to
                    // UNKNOWN; a code of 1 maps to NEED_BATCH.
                    int code = intent.getIntExtra("code", 0);
                    if (ReceiverResultCode.codeMap.containsKey(code)) {
                        result.setCode(ReceiverResultCode.codeMap.get(code));
                    } else {
                        result.setCode(ReceiverResultCode.UNKNOWN);
                    }
                    result.setMessage(intent.getStringExtra("message"));
                    // The listener is read when each broadcast arrives, so a replaced listener
                    // receives later broadcasts.
                    if (listener != null) {
                        listener.onReceiverFromBroadPOS(result);
                    }
                }
            }
        };
    }
}
