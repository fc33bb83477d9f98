// Stand-in for the bottom sheet library's BottomSheetListener (com.kennyc.bottomsheet, not served
// by Maven Central): told when a BottomSheet shows, when one of its menu items is picked and when
// it goes away, with how (a button's DialogInterface.BUTTON_* value or one of the events below).
package com.kennyc.bottomsheet;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface BottomSheetListener {
    /** Dismissed after a swipe down. */
    int DISMISS_EVENT_SWIPE = -4;
    /** Dismissed by back or a touch outside, or by code. */
    int DISMISS_EVENT_MANUAL = -5;
    /** Dismissed because a menu item was picked. */
    int DISMISS_EVENT_ITEM_SELECTED = -6;

    void onSheetShown(@NonNull BottomSheet bottomSheet, @Nullable Object object);

    void onSheetItemSelected(@NonNull BottomSheet bottomSheet, MenuItem item, @Nullable Object object);

    void onSheetDismissed(@NonNull BottomSheet bottomSheet, @Nullable Object object, int dismissEvent);
}
