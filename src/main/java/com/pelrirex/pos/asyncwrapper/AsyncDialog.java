/*
 * Builds preconfigured GifDialog instances for progress feedback. Each dialog is non-cancelable
 * and undimmed, 100 by 100, and shows the transparentdot drawable with text in the progress colour
 * on a transparent background. The public factories delegate to two private builders that differ
 * only in text size: 20 for general dialogs and 30 for login. Dialogs are returned unshown, and a
 * caller such as GenericTask shows and dismisses them.
 */
package com.pelrirex.pos.asyncwrapper;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.pelrirex.pos.R;
import com.rakezbohara.gifdialog.GifDialog;

public class AsyncDialog {
    public static GifDialog createDialog(Context context) {
        // Passes an empty string, so the dialog carries no caption text.
        return getDialog(context, "");
    }

    public static GifDialog createLoginDialog(Context context, String text) {
        return getDialogLogin(context, text);
    }

    private static GifDialog getDialog(Context context, String text) {
        final GifDialog builder = GifDialog.Companion.with(context);
        builder.isCancelable(false);
        builder.setTextBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        builder.setTextColor(ContextCompat.getColor(context, R.color.colorProgress));
        builder.setResourceId(R.drawable.transparentdot);
        builder.setText(text);
        builder.setTextSize(20);
        builder.setHeight(100);
        builder.setWidth(100);
        builder.setDimAmount(0f);
        return builder;
    }

    private static GifDialog getDialogLogin(Context context, String text) {
        final GifDialog builder = GifDialog.Companion.with(context);
        builder.isCancelable(false);
        builder.setTextBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        builder.setTextColor(ContextCompat.getColor(context, R.color.colorProgress));
        builder.setResourceId(R.drawable.transparentdot);
        builder.setText(text);
        // This text size is the only setting that differs from getDialog, so keep every other
        // setting of the two builders in step when changing one.
        builder.setTextSize(30);
        builder.setHeight(100);
        builder.setWidth(100);
        builder.setDimAmount(0f);
        return builder;
    }


    public static GifDialog createDialog(Context context, String text) {
        return getDialog(context, text);
    }
}
