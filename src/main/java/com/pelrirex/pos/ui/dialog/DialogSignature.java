/*
 * Shows a captured signature image with a tips total and optional OK and Cancel buttons.
 * showDialog reuses one Dialog, inflates the layout on every call, fills in the image and total,
 * applies the button visibility flags and only then wires the buttons. Each button dismisses the
 * dialog before notifying the callback. Closing by back press or an outside tap only dismisses the
 * dialog and notifies no one.
 */
package com.pelrirex.pos.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrirex.pos.R;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

public class DialogSignature {
    public interface IDialogSignatureCallback {
        void onCancelClicked();

        void onOkClicked();
    }

    private final Context context;
    private final IDialogSignatureCallback callBacks;

    /**
     * Reassigned on each showDialog to the newly inflated buttons; initDialogButtons relies on
     * these being current.
     */
    private TextView mDialogOKButton;
    private TextView mDialogCancelButton;

    private Dialog mDialog;

    public DialogSignature(Context context, IDialogSignatureCallback callBacks) {
        this.context = context;
        this.callBacks = callBacks;
    }

    /**
     * Must run after the buttons are looked up in showDialog, otherwise it would wire stale or
     * null references.
     */
    private void initDialogButtons() {
        this.mDialogOKButton.setOnClickListener(this::handleOkClick);
        this.mDialogCancelButton.setOnClickListener(this::handleCancelClick);
    }

    void handleOkClick(View view) {
        mDialog.dismiss();

        if (callBacks != null) {
            callBacks.onOkClicked();
        }
    }

    void handleCancelClick(View view) {
        mDialog.dismiss();

        if (callBacks != null) {
            callBacks.onCancelClicked();
        }
    }

    /**
     * Closes the dialog without calling either callback, for callers that need to close it
     * themselves.
     */
    public void dismissDialog() {
        mDialog.dismiss();
    }

    /**
     * displayCancel controls whether the Cancel button is shown and cancelOk controls whether the
     * OK button is shown; a null signature hides the image area.
     */
    public void showDialog(Bitmap signature, double total, boolean displayCancel, boolean cancelOk) {
        if (mDialog == null) {
            mDialog = new Dialog(context, R.style.CustomDialogTheme);
        }
        this.mDialog.setContentView(R.layout.dialog_signature);
        // Because the dialog is cancelable and closes on an outside touch, it can close without
        // either callback firing.
        this.mDialog.setCancelable(true);
        this.mDialog.setCanceledOnTouchOutside(true);
        UiUtilities.hideNavDialog(this.mDialog.getWindow());
        this.mDialog.show();
        this.mDialogOKButton = this.mDialog.findViewById(R.id.dialog_universal_info_ok);
        this.mDialogCancelButton = this.mDialog.findViewById(R.id.dialog_universal_info_cancel);
        final ImageView imgSignature = this.mDialog.findViewById(R.id.imgSignature);
        final TextView tvTotal = this.mDialog.findViewById(R.id.dialog_total);
        // The amount is shown after a fixed "TIPS: " prefix, formatted by Utilities.printCurrency.
        tvTotal.setText(String.format("TIPS: %s", Utilities.printCurrency(total)));
        if (signature != null) {
            imgSignature.setVisibility(View.VISIBLE);
            imgSignature.setImageBitmap(signature);
        } else {
            // INVISIBLE rather than GONE keeps the image's space in the layout, so the total and
            // buttons do not shift when there is no signature.
            imgSignature.setVisibility(View.INVISIBLE);
        }

        // Both buttons start visible and are then hidden by their flags; for example,
        // displayCancel false with cancelOk true shows only OK.
        this.mDialogOKButton.setVisibility(View.VISIBLE);
        this.mDialogCancelButton.setVisibility(View.VISIBLE);

        if (!displayCancel) {
            this.mDialogCancelButton.setVisibility(View.GONE);
        }

        if (!cancelOk) {
            this.mDialogOKButton.setVisibility(View.GONE);
        }

        this.initDialogButtons();
    }
}
