/*
 * Base fragment for screens built on a ThirtyInch presenter and view pair. It provides the same
 * resume tracking and show helpers as PFTiActivity, but each helper takes its context from
 * getContext(). That method returns null while the fragment is not attached, so the helpers are
 * meant to be called only while it is attached. The message helpers that take no callback pass one
 * that ignores both clicks.
 */
package com.pelrirex.pos.ui.helpers;

import android.app.ProgressDialog;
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

import net.grandcentrix.thirtyinch.TiFragment;
import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.TiView;

public abstract class PFTiFragment<P extends TiPresenter, V extends TiView> extends TiFragment<P, V> {

    /**
     * Created lazily by getProgressDialog from the fragment's context on first use, then reused.
     */
    private ProgressDialog progressDialog;

    private ProgressDialog getProgressDialog() {
        if (progressDialog == null)
            progressDialog = new ProgressDialog(getContext());
        return progressDialog;
    }

    /**
     * False until the first onResume, then true until the next onPause; exposed through
     * getIsResumed.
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

    /**
     * Each helper looks up getContext() at call time, so it uses whatever host the fragment is
     * attached to at that moment.
     */
    public void showKeypad(KeyPadType keyPadType, double value, String reference, boolean useDayOfWek, DialogKeyPad.IDialogKeyPadCallback callback) {
        UiUtilities.showKeypad(getContext(), keyPadType, value, reference, useDayOfWek, callback);
    }

    public void showKeypadDiscount(KeyPadType keyPadType, double value, String reference, boolean useDayOfWek, DialogKeyPadDiscount.IDialogKeyPadDiscountCallback callback) {
        UiUtilities.showKeypadDiscount(getContext(), keyPadType, value, reference, useDayOfWek, callback);
    }

    /**
     * This boolean goes to UiUtilities in the slot that the activity version names passwordMode.
     */
    public void showKeypadPassword(KeyPadType keyPadType, double value, String reference, boolean useDayOfWek, DialogKeyPadPassword.IDialogKeyPadPasswordCallback callback) {
        UiUtilities.showKeypadPassword(getContext(), keyPadType, value, reference, useDayOfWek, callback);
    }

    public void showSelectList(String title, List<SelectItem> items, DialogSelectList.IDialogSelectListCallback callback) {
        UiUtilities.showSelectList(getContext(), title, items, callback);
    }

    /**
     * useAsPercent and commissionByType are passed unchanged to the discount list dialog.
     */
    public void showSelectDiscountList(String title, List<SelectItem> items, boolean useAsPercent, CommissionByType commissionByType, DialogSelectDiscountList.IDialogSelectDiscountListCallback callback) {
        UiUtilities.showSelectDiscountList(getContext(), title, items, useAsPercent, commissionByType, callback);
    }

    public void showRewardReminder(DialogRewardReminder.IDialogURewardReminderCallback callback) {
        UiUtilities.showRewardReminder(getContext(), callback);
    }

    public void showNotify(String title, boolean emphesise, boolean showBackground, DialogNotify.IDialogNotifyCallback callback) {
        UiUtilities.showNotify(getContext(), title, emphesise, showBackground, callback);
    }

    /**
     * Passes false and true in the positions named showOkButton and showCancelButton by the
     * overload below, so only Cancel is shown and both clicks are ignored.
     */
    public void showMessage(UiUtilities.DialogTitleType menu, StackTraceElement[] stackTraceElements, String message) {
        UiUtilities.showMessage(menu, stackTraceElements, message, getContext(), false, true, new BsMessage.IBsMessageCallback() {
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
        UiUtilities.showMessage(menu, null, message, getContext(), showOkButton, showCancelButton, callback);
    }

    /**
     * Overload that takes button labels instead of visibility flags.
     */
    public void showMessageWithCallback(UiUtilities.DialogTitleType menu, String message, String okButtonText, String cancelButtonText, BsMessage.IBsMessageCallback callback) {
        UiUtilities.showMessage(menu, null, message, getContext(), okButtonText, cancelButtonText, callback);
    }


    /**
     * Like showMessage with a mono-space font switch; the message is passed before the context.
     */
    public void showMessageMonoSpace(UiUtilities.DialogTitleType menu, StackTraceElement[] stackTraceElements, boolean isMonoSpaceFont, String message) {
        UiUtilities.showMessageMonoSpace(menu, stackTraceElements, message, getContext(), false, true, isMonoSpaceFont, new BsMessage.IBsMessageCallback() {
            @Override
            public void onOkClicked() {

            }

            @Override
            public void onCancelClicked() {

            }
        });
    }

    /**
     * Uses the given FragmentManager, which may be the fragment's own or its child manager, as the
     * caller chooses.
     */
    public void showDateRangePicker(FragmentManager fragmentManager, long startDate, long endDate, BsDateRangePicker.IDateRangePickerCallback callback) {
        UiUtilities.showDateRangePicker(fragmentManager, startDate, endDate, callback);
    }

    /**
     * The bitmap and amount are forwarded unchanged to the signature dialog.
     */
    public void showSignature(Bitmap signatureBitmap, double amount, DialogSignature.IDialogSignatureCallback callback) {
        UiUtilities.showSignature(getContext(), signatureBitmap, amount, callback);
    }

    public void showEnterText(String title, String message, boolean multiLine, boolean isTelephone, DialogEnterText.IDialogEnterTextCallback callback) {
        UiUtilities.showEnterText(getContext(), title, message, multiLine, isTelephone, callback);
    }

    public void showAddSubtractTurn(KeyPadType keyPadType, double value, String reference, DialogAddSubtractTurn.IDialogAddSubtractTurnCallback callback) {
        UiUtilities.showAddSubtractTurn(getContext(), keyPadType, value, reference, callback);
    }

}
