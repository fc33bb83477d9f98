// Stand-in for the card reader library class com.syvivia.mobile.android.mtlib.MTDeviceConstants (not
// in the first commit): "not available" values of the reader status fields.
package com.syvivia.mobile.android.mtlib;

public class MTDeviceConstants {
    public static final long BATTERY_LEVEL_NA = -1;
    public static final long SWIPE_COUNT_NA = -1;
}
