/*
 * Shows a bottom sheet message that cannot be cancelled, using the BottomSheet library, and
 * reports how it closed to an optional callback. Both showBsMessage overloads build the same
 * sheet. Each registers this object as the listener and attaches the stack trace array as the
 * sheet's object. They differ only in how the button labels are chosen. When the sheet closes,
 * onSheetDismissed maps the dismiss event code to onOkClicked or onCancelClicked.
 */
package com.pelrirex.pos.ui.dialog;

import android.content.Context;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kennyc.bottomsheet.BottomSheet;
import com.kennyc.bottomsheet.BottomSheetListener;

public class BsMessage implements BottomSheetListener{
    private final IBsMessageCallback callback;
    private final Context context;

    /**
     * With no callback, dismissals are still received, but nobody is notified.
     */
    public BsMessage(Context context) {
        this.context = context;
        this.callback = null;
    }

    public BsMessage(Context context, IBsMessageCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * The flags choose between the fixed English labels "Cancel" and "Ok" and an empty string. Use
     * the other overload to supply custom labels.
     */
    public void showBsMessage(String title, StackTraceElement[] item, String message, boolean canceled, boolean confirmation, boolean monoSpace, boolean centerText){
        String cancel = canceled ? "Cancel" : "";
        String ok = confirmation ? "Ok" : "";
        try {
            new BottomSheet.Builder(context)
                    .setTitleHeader(title)
                    .setTitle("")
                    .setMessage(message)
                    .setPositiveButton(ok)
                    .setNegativeButton(cancel)
                    .setListener(this)
                    .setCancelable(false)
                    .object(item)
                    .setIsMonoSpace(monoSpace)
                    .setIsCenterText(centerText)
                    .show();
        } catch (Exception e) {
            // A failure while building or showing the sheet is printed and swallowed. The caller
            // gets no signal and no callback ever fires.
            e.printStackTrace();
        }
    }

    /**
     * The caller passes the button labels directly. Otherwise the sheet is built exactly like the
     * flag-based overload.
     */
    public void showBsMessage(String title, StackTraceElement[] item, String message, String cancel, String ok, boolean monoSpace, boolean centerText){
        try {
            new BottomSheet.Builder(context)
                    .setTitleHeader(title)
                    .setTitle("")
                    .setMessage(message)
                    .setPositiveButton(ok)
                    .setNegativeButton(cancel)
                    .setListener(this)
                    .setCancelable(false)
                    .object(item)
                    .setIsMonoSpace(monoSpace)
                    .setIsCenterText(centerText)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * There is no work when the sheet appears or a menu item is picked. Only dismissal matters
     * here.
     */
    @Override
    public void onSheetShown(@NonNull BottomSheet bottomSheet, @Nullable Object o) {

    }

    @Override
    public void onSheetItemSelected(@NonNull BottomSheet bottomSheet, MenuItem menuItem, @Nullable Object o) {

    }

    @Override
    public void onSheetDismissed(@NonNull BottomSheet bottomSheet, @Nullable Object o, int dismissEvent) {
        // -1 is the positive button; -5 to -2 are treated as a cancel
        switch (dismissEvent){
            // Any dismiss code outside -5 to -1 leaves the switch without calling the callback.
            case -5:
            case -4:
            case -3:
            case -2:
                if(callback != null){
                    callback.onCancelClicked();
                }
                break;
            case -1:
                if(callback != null) {
                    callback.onOkClicked();
                }
                break;
        }
    }

    public interface IBsMessageCallback {
        void onOkClicked();
        void onCancelClicked();
    }
}
