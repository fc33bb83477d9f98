/*
 * Base activity for screens built on a ThirtyInch presenter and view pair. It records whether the
 * activity is between onResume and onPause, and offers show helpers that forward to UiUtilities,
 * passing this activity as the context. The message helpers that take no callback pass one whose
 * clicks do nothing, and getIsResumed reports only the state last set by the lifecycle overrides.
 */
package com.pelrirex.pos.ui.helpers;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentManager;

import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.ui.dialog.BsDateRangePicker;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.dialog.DialogAddSubtractTurn;
import com.pelrirex.pos.ui.dialog.DialogEnterText;
import com.pelrirex.pos.ui.dialog.DialogKeyPad;
import com.pelrirex.pos.ui.dialog.DialogKeyPadDiscount;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.dialog.DialogNotify;
import com.pelrirex.pos.ui.dialog.DialogRewardReminder;
import com.pelrirex.pos.ui.dialog.DialogSelectDiscountList;
import com.pelrirex.pos.ui.dialog.DialogSelectList;
import com.pelrirex.pos.ui.dialog.DialogSignature;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.util.UiUtilities;

import java.util.List;

import net.grandcentrix.thirtyinch.TiActivity;
import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.TiView;

public abstract class PFTiActivity<P extends TiPresenter, V extends TiView> extends TiActivity<P, V> {

    /**
     * Created lazily by getProgressDialog on first use with this activity as its context, then
     * reused.
     */
    private ProgressDialog progressDialog;

    private ProgressDialog getProgressDialog() {
        if (progressDialog == null)
            progressDialog = new ProgressDialog(this);
        return progressDialog;
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * False until the first onResume, then true until the next onPause; getIsResumed reads it.
     */
    private boolean isResumed = false;

    public boolean getIsResumed() {
        return isResumed;
    }


    @Override
    public void onPause() {
        super.onPause();
        // The flag changes only after the super call has finished.
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }


    /**
     * useDayOfWek and the other values are passed unchanged to UiUtilities along with this
     * activity.
     */
    public void showKeypad(KeyPadType keyPadType, double value, String reference, boolean useDayOfWek, DialogKeyPad.IDialogKeyPadCallback callback) {
        UiUtilities.showKeypad(this, keyPadType, value, reference, useDayOfWek, callback);
    }

    public void showKeypadDiscount(KeyPadType keyPadType, double value, String reference, boolean useDayOfWek, DialogKeyPadDiscount.IDialogKeyPadDiscountCallback callback) {
        UiUtilities.showKeypadDiscount(this, keyPadType, value, reference, useDayOfWek, callback);
    }

    /**
     * passwordMode goes to UiUtilities in the slot the other keypads use for useDayOfWek.
     */
    public void showKeypadPassword(KeyPadType keyPadType, double value, String reference, boolean passwordMode, DialogKeyPadPassword.IDialogKeyPadPasswordCallback callback) {
        UiUtilities.showKeypadPassword(this, keyPadType, value, reference, passwordMode, callback);
    }

    public void showSelectList(String title, List<SelectItem> items, DialogSelectList.IDialogSelectListCallback callback) {
        UiUtilities.showSelectList(this, title, items, callback);
    }

    /**
     * useAsPercent and commissionByType are passed through for the discount list dialog to use.
     */
    public void showSelectDiscountList(String title, List<SelectItem> items, boolean useAsPercent, CommissionByType commissionByType, DialogSelectDiscountList.IDialogSelectDiscountListCallback callback) {
        UiUtilities.showSelectDiscountList(this, title, items, useAsPercent, commissionByType, callback);
    }

    public void showRewardReminder(DialogRewardReminder.IDialogURewardReminderCallback callback) {
        UiUtilities.showRewardReminder(this, callback);
    }

    public void showNotify(String title, boolean emphesise, boolean showBackground, DialogNotify.IDialogNotifyCallback callback) {
        UiUtilities.showNotify(this, title, emphesise, showBackground, callback);
    }

    /**
     * Passes false and true in the positions that showMessageWithCallback names showOkButton and
     * showCancelButton, so the dialog shows Cancel only, and both clicks are ignored.
     */
    public void showMessage(UiUtilities.DialogTitleType menu, StackTraceElement[] stackTraceElements, String message) {
        UiUtilities.showMessage(menu, stackTraceElements, message, this, false, true, new BsMessage.IBsMessageCallback() {
            @Override
            public void onOkClicked() {

            }

            @Override
            public void onCancelClicked() {

            }
        });
    }

    /**
     * Same dialog with no stack trace, with the caller choosing the buttons and receiving the
     * clicks.
     */
    public void showMessageWithCallback(UiUtilities.DialogTitleType menu, String message, boolean showOkButton, boolean showCancelButton, BsMessage.IBsMessageCallback callback) {
        UiUtilities.showMessage(menu, null, message, this, showOkButton, showCancelButton, callback);
    }

    /**
     * Overload that takes button labels instead of visibility flags.
     */
    public void showMessageWithCallback(UiUtilities.DialogTitleType menu, String message, String okButtonText, String cancelButtonText, BsMessage.IBsMessageCallback callback) {
        UiUtilities.showMessage(menu, null, message, this, okButtonText, cancelButtonText, callback);
    }

    /**
     * Works like showMessage with a mono-space font switch; the message is passed before the
     * context, unlike in this method's parameter order.
     */
    public void showMessageMonoSpace(UiUtilities.DialogTitleType menu, StackTraceElement[] stackTraceElements, boolean isMonoSpaceFont, String message) {
        UiUtilities.showMessageMonoSpace(menu, stackTraceElements, message, this, false, true, isMonoSpaceFont, new BsMessage.IBsMessageCallback() {
            @Override
            public void onOkClicked() {

            }

            @Override
            public void onCancelClicked() {

            }
        });
    }

    /**
     * Uses the FragmentManager it is given rather than this activity's own.
     */
    public void showDateRangePicker(FragmentManager fragmentManager, long startDate, long endDate, BsDateRangePicker.IDateRangePickerCallback callback) {
        UiUtilities.showDateRangePicker(fragmentManager, startDate, endDate, callback);
    }

    /**
     * The signature bitmap and amount are passed unchanged to the signature dialog.
     */
    public void showSignature(Bitmap signatureBitmap, double amount, DialogSignature.IDialogSignatureCallback callback) {
        UiUtilities.showSignature(this, signatureBitmap, amount, callback);
    }

    /**
     * multiLine and isTelephone are passed through to shape the text entry dialog.
     */
    public void showEnterText(String title, String message, boolean multiLine, boolean isTelephone, DialogEnterText.IDialogEnterTextCallback callback) {
        UiUtilities.showEnterText(this, title, message, multiLine, isTelephone, callback);
    }

    public void showAddSubtractTurn(KeyPadType keyPadType, double value, String reference, DialogAddSubtractTurn.IDialogAddSubtractTurnCallback callback) {
        UiUtilities.showAddSubtractTurn(this, keyPadType, value, reference, callback);
    }

}
