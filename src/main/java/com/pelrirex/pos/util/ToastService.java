package com.pelrirex.pos.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.pelrirex.pos.POSApplication;

/**
 * Shows short messages to the user. It may be called from any thread; the toast is always shown
 * on the main thread.
 */
public class ToastService {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void postToastMessage(String message) {
        mainHandler.post(() -> {
            if (POSApplication.POSApp != null) {
                Toast.makeText(POSApplication.POSApp.getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
