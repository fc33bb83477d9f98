/*
 * The ThirtyInch view contract that presenters use to open this app's dialogs: message boxes,
 * numeric keypads, a date range picker, text entry, list and discount-list pickers, notices, a
 * reward reminder and signature capture. Each method takes the data to show plus a callback, and
 * the dialog reports the user's choice back through that callback rather than through a return
 * value. Every method carries @CallOnMainThread, which marks it for ThirtyInch to run on the
 * Android main thread. Implementing views, such as fragments extending PFTiFragment, gain these
 * dialogs for their presenters.
 */
package com.pelrirex.pos.ui.helpers;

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

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

/**
 * Interface methods are implicitly public and abstract, so the explicit modifiers below would
 * otherwise be flagged as redundant.
 */
@SuppressWarnings("UnnecessaryInterfaceModifier")
public interface PFTiView extends TiView {
    /**
     * Callers in this codebase pass a null trace with MESSAGE titles and an exception's
     * getStackTrace() with ERROR titles.
     */
    @CallOnMainThread
    public abstract void showMessage(UiUtilities.DialogTitleType titleType, StackTraceElement[] stackTraceElement, String message);

    @CallOnMainThread
    public abstract void showMessageMonoSpace(UiUtilities.DialogTitleType titleType, StackTraceElement[] stackTraceElement, boolean enableScroll, String message);

    /**
     * This overload takes button text and a title, while the next overload takes cancelable and
     * cancel-button flags instead; both report through IBsMessageCallback.
     */
    @CallOnMainThread
    public abstract void showMessageWithCallback(UiUtilities.DialogTitleType dialogTitleType, String buttonText, String details, String title, final BsMessage.IBsMessageCallback callback);

    @CallOnMainThread
    public abstract void showMessageWithCallback(UiUtilities.DialogTitleType dialogTitleType, String details, boolean cancelable, boolean isShowCancel, final BsMessage.IBsMessageCallback callback);

    /**
     * The keypad variants share the KeyPadType, starting amount and details arguments and differ
     * only in their callback types. showAddSubtractTurn has no free-amount flag.
     */
    @CallOnMainThread
    public abstract void showKeypad(KeyPadType keyPadType, double amount, String details, boolean enableFreeAmount, final DialogKeyPad.IDialogKeyPadCallback callback);

    @CallOnMainThread
    public abstract void showKeypadDiscount(KeyPadType keyPadType, double amount, String details, boolean enableFreeAmount, final DialogKeyPadDiscount.IDialogKeyPadDiscountCallback callback);

    @CallOnMainThread
    public abstract void showAddSubtractTurn(KeyPadType keyPadType, double amount, String details, final DialogAddSubtractTurn.IDialogAddSubtractTurnCallback callback);

    @CallOnMainThread
    public abstract void showKeypadPassword(KeyPadType keyPadType, double amount, String details, boolean enableFreeAmount, final DialogKeyPadPassword.IDialogKeyPadPasswordCallback callback);

    @CallOnMainThread
    public abstract void showDateRangePicker(FragmentManager fragmentManager, long dateFrom, long dateTo, final BsDateRangePicker.IDateRangePickerCallback callback);

    @CallOnMainThread
    public abstract void showEnterText(String title, String message, boolean allowEmptyEntry, boolean shouldStorePreviousEntry, final DialogEnterText.IDialogEnterTextCallback callback);

    @CallOnMainThread
    public abstract void showSelectList(String title, List<SelectItem> data, final DialogSelectList.IDialogSelectListCallback callback);

    @CallOnMainThread
    public abstract void showNotify(String notificationText, boolean showBeginPos, boolean showPrintReportButton, final DialogNotify.IDialogNotifyCallback callback);

    @CallOnMainThread
    public abstract void showRewardReminder(final DialogRewardReminder.IDialogURewardReminderCallback callback);

    @CallOnMainThread
    public abstract void showSignature(Bitmap signature, double amount, final DialogSignature.IDialogSignatureCallback callback);

    @CallOnMainThread
    public abstract void showSelectDiscountList(String title, List<SelectItem> data, boolean canPledge, CommissionByType commissionBy, final DialogSelectDiscountList.IDialogSelectDiscountListCallback callback);

    @CallOnMainThread
    boolean getIsResumed();
}
