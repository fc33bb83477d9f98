/*
 * Shows three-button and single-button bottom sheets and turns the way each sheet is closed into
 * one of three callback calls. Both show methods register this object as the listener, and only
 * onSheetDismissed reacts. The dismiss event code picks the callback in the switch, so every
 * button press reaches the caller through dismissal.
 */
package com.pelrirex.pos.ui.dialog;

import android.content.Context;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kennyc.bottomsheet.BottomSheet;
import com.kennyc.bottomsheet.BottomSheetListener;
import com.pelrirex.pos.R;
import com.pelrirex.pos.util.Utilities;

public class BsChange implements BottomSheetListener {

    private final IBChangeCallBack callback;
    private final Context context;

    public BsChange(Context context, IBChangeCallBack callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSheetShown(@NonNull BottomSheet bottomSheet, @Nullable Object object) {

    }

    @Override
    public void onSheetItemSelected(@NonNull BottomSheet bottomSheet, MenuItem menuItem, @Nullable Object object) {

    }

    @Override
    public void onSheetDismissed(@NonNull BottomSheet bottomSheet,
                                 @Nullable Object object,
                                 int dismissEvent) {

        // Codes -2, -4 and -5 all lead to onMiddleButton. Any code not listed calls no callback,
        // so the caller hears nothing for it. The callback is used without a null check.
        switch (dismissEvent) {
            case -1:
                callback.onRightButton();
                break;
            case -3:
                callback.onLeftButton();
                break;
            case -2:
            case -4:
            case -5:
                callback.onMiddleButton();
                break;
        }
    }



    public interface IBChangeCallBack {
        void onRightButton();

        void onLeftButton();

        void onMiddleButton();

    }

    /**
     * leftBtnText goes on the positive button, whose event the switch above hands to
     * onRightButton, and rightBtnText on the neutral button, whose event goes to onLeftButton.
     */
    public void showChange(String messageBody,
                           String title,
                           boolean isChange,
                           String leftBtnText,
                           String middleBtnTex,
                           String rightBtnText) {
        new BottomSheet.Builder(context)
                .setTitleHeader(messageBody)
                .setIsChange(isChange)
                .setTitle("")
                .setMessage(title)
                .setPositiveButton(leftBtnText)
                .setNegativeButton(middleBtnTex)
                .setNeutralButton(rightBtnText)
                .setListener(this)
                .setCancelable(false)
                .object(null)
                .show();
    }

    /**
     * Shows the amount with a single Ok button in the positive slot, so by the switch above,
     * pressing it ends in onRightButton.
     */
    public void showGiftPartialPayment(String change) {
        new BottomSheet.Builder(context)
                .setTitleHeader(Utilities.getString(R.string.c24))
                .setIsChange(true)
                .setTitle(Utilities.getString(R.string.c25))
                .setMessage(change)
                .setPositiveButton("Ok")
                .setNegativeButton(null)
                .setNeutralButton(null)
                .setListener(this)
                .setCancelable(false)
                .object(null)
                .show();
    }
}
