package com.pelrirex.pos.testsupport;

import android.provider.Settings;

import com.pelrirex.pos.POSApplication;

/**
 * The program's own POSApplication on a device that has an ANDROID_ID, as every Android device
 * does (Robolectric's has none, so the station's device id would read "POSnull"). Use it with
 * {@code @Config(application = StationApplication.class)}.
 */
public class StationApplication extends POSApplication {
    /** This device's ANDROID_ID; the station's device id is "POS" + this. */
    public static final String ANDROID_ID = "5a1e0f3c9b7d2e41";

    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        super.onCreate();
    }
}
