/*
 * Static UI helpers for the point-of-sale screens: they map a title enum to display text, hide the
 * system bars unless the stored activation code is a test code, apply a theme chosen by a stored
 * code, and open dialogs and bottom-sheet menus. Both the bar-hiding and theme methods read the
 * "pospref" SharedPreferences file, from the "activationCode" and "themeCode" keys. Every show
 * method builds a fresh dialog or menu object around the caller's callback and shows it at once,
 * so no dialog instance outlives one call. The showMessage variants and showThreeOption resolve
 * their title through getDialogTitleType first.
 */
package com.pelrirex.pos.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.ui.dialog.BsChange;
import com.pelrirex.pos.ui.dialog.BsDateRangePicker;
import com.pelrirex.pos.ui.dialog.BsMenu;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.dialog.DialogAddSubtractTurn;
import com.pelrirex.pos.ui.dialog.DialogAddSubtractTurnList;
import com.pelrirex.pos.ui.dialog.DialogEnterText;
import com.pelrirex.pos.ui.dialog.DialogKeyPad;
import com.pelrirex.pos.ui.dialog.DialogKeyPadActivate;
import com.pelrirex.pos.ui.dialog.DialogKeyPadDiscount;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.dialog.DialogNotify;
import com.pelrirex.pos.ui.dialog.DialogRewardReminder;
import com.pelrirex.pos.ui.dialog.DialogSelectDiscountList;
import com.pelrirex.pos.ui.dialog.DialogSelectList;
import com.pelrirex.pos.ui.dialog.DialogSelectListMulti;
import com.pelrirex.pos.ui.dialog.DialogSelectListTwoButton;
import com.pelrirex.pos.ui.dialog.DialogSignature;
import com.pelrirex.pos.ui.dialog.SelectItem;

import java.util.List;

/**
 * Holds no state; every member is static, so calls can come from any screen without setup beyond a
 * valid Context.
 */
public class UiUtilities {
    /**
     * Title keys for the message and option dialogs; a new constant needs its own case in
     * getDialogTitleType, or its dialogs get an empty title.
     */
    public enum DialogTitleType
    {
        GOOD_JOB,
        ERROR,
        MESSAGE,
        BATCH_SUMMARY,
        BATCH_CLOSE,
        CHANGE,
        ACTIVATION
    }

    /**
     * Resolves the title text for a dialog from string resources, except ACTIVATION, which returns
     * a fixed literal. A missing resource or a constant without a case gives "". A null titleType
     * throws NullPointerException from the switch, which the NotFoundException catch here does not
     * cover.
     */
    private static String getDialogTitleType(Context context, DialogTitleType titleType)
    {
        try
        {
            // Context.getString(id) and getResources().getString(id) return the same text, so the
            // two call styles below behave alike.
            switch (titleType)
            {
                case ERROR:
                    return context.getResources().getString(R.string.dialog_info_error);

                case MESSAGE:
                    return context.getResources().getString(R.string.dialog_info_message);

                case GOOD_JOB:
                    return context.getResources().getString(R.string.dialog_info_good_job);

                case BATCH_SUMMARY:
                    return  context.getString(R.string.batch_summary);

                case BATCH_CLOSE:
                    return  context.getString(R.string.batch_close);

                case CHANGE:
                    return  context.getString(R.string.c23);

                // A literal rather than a resource, so this title is not localized with the other
                // titles.
                case ACTIVATION:
                    return  "Activation";
            }
        }
        catch (Resources.NotFoundException e)
        {
            // Only a missing resource is caught; the stack trace is printed and control falls
            // through to the empty-string return.
            e.printStackTrace();
        }

        // Reached when a resource is missing or no case matched, so callers always get a non-null
        // title.
        return  "";
    }

    /**
     * Hides the navigation and status bars for an activity window in non-sticky immersive mode.
     * The test-code check runs before the null check, so with a test code the method returns at
     * once even for a null window.
     */
    public static void hideNav(Window window)
    {
        // Reads through the application instance rather than a passed Context, so this depends on
        // POSApplication.POSApp being set; mode 0 is MODE_PRIVATE.
        SharedPreferences sharedPreferences = POSApplication.POSApp.getApplicationContext().getSharedPreferences("pospref", 0);
        String code = sharedPreferences.getString("activationCode", "");
        //If TestCode then dont hide soft keys
        if(LocalStorage.isTestCode(code)) return;

        if (window == null )
            return;

        WindowManager.LayoutParams attrs = window.getAttributes();
        // Writes the flags into the window attributes and also onto the decor view below; the
        // decor view call is what hides the bars on screen.
        attrs.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        window.setAttributes(attrs);
        // The LAYOUT_* flags keep content laid out as if the bars were hidden, so the layout does
        // not jump when they appear or vanish. With plain IMMERSIVE, a swipe brings the bars back
        // and they stay until this is called again.
        window.getDecorView().setSystemUiVisibility(View. SYSTEM_UI_FLAG_IMMERSIVE
                | View. SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View. SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View. SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View. SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View. SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
        );
    }

    /**
     * Variant for dialog windows: same test-code and null guards as hideNav, but it marks the
     * window not focusable and uses sticky immersive mode.
     */
    public static void hideNavDialog(Window window)
    {
        SharedPreferences sharedPreferences = POSApplication.POSApp.getApplicationContext().getSharedPreferences("pospref", 0);
        String code = sharedPreferences.getString("activationCode", "");
        //If TestCode then dont hide soft keys
        if(LocalStorage.isTestCode(code)) return;

        if (window == null )
            return;

        // FLAG_NOT_FOCUSABLE stops this window from taking key input focus, which also keeps it
        // from interacting with the input method.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // With IMMERSIVE_STICKY, bars revealed by a swipe are transient and hide again on their
        // own.
        window.getDecorView().setSystemUiVisibility(View. SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View. SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View. SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View. SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View. SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View. SYSTEM_UI_FLAG_FULLSCREEN); // hide status bar
    }

    /**
     * Applies the theme chosen by the stored "themeCode": an empty or missing value gives
     * AppTheme, and "01" to "08" give the matching AppTheme01 to AppTheme08. For example, "03"
     * selects AppTheme03, while "09" or "3" match nothing and setTheme is not called. Per the
     * Android rule for setTheme, this must run before the Context inflates any views.
     */
    public static void setAppTheme(Context context)
    {
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("pospref", 0);
        String theme = sharedPreferences.getString("themeCode", "");

        if(TextUtils.isEmpty(theme))
            context.setTheme(R.style.AppTheme);
        else if(theme.equals("01"))
            context.setTheme(R.style.AppTheme01);
        else if(theme.equals("02"))
            context.setTheme(R.style.AppTheme02);
        else if(theme.equals("03"))
            context.setTheme(R.style.AppTheme03);
        else if(theme.equals("04"))
            context.setTheme(R.style.AppTheme04);
        else if(theme.equals("05"))
            context.setTheme(R.style.AppTheme05);
        else if(theme.equals("06"))
            context.setTheme(R.style.AppTheme06);
        else if(theme.equals("07"))
            context.setTheme(R.style.AppTheme07);
        else if(theme.equals("08"))
            context.setTheme(R.style.AppTheme08);
    }

    /**
     * Like the other show methods, this builds a new dialog with the callback and shows it right
     * away; results reach the caller only through that callback.
     */
    public static void showAddSubtractTurn(Context _context, KeyPadType type, double amount, String title, DialogAddSubtractTurn.IDialogAddSubtractTurnCallback callback) {
        new DialogAddSubtractTurn(_context, callback).showDialog(type, amount, title);
    }

    public static void showAddSubtractTurnList(Context _context, String title, List<SelectItem> list, DialogAddSubtractTurnList.IDialogAddSubtractTurnListCallback callback) {
        new DialogAddSubtractTurnList(_context, callback).showDialog(title, list);
    }

    /**
     * The menu shows the create-appointment entry depending on showCreateAppointment; all menu
     * helpers share the IBsDashboardMenuCallback type.
     */
    public static void showApptBookMenu(Context _context, boolean showCreateAppointment, BsMenu.IBsDashboardMenuCallback callback) {
        new BsMenu(_context, callback).showApptBookMenu(showCreateAppointment);
    }

    public static void showApptStatusMenu(Context _context, BsMenu.IBsDashboardMenuCallback callback) {
        new BsMenu(_context, callback).showApptStatusMenu();
    }

    public static void showClosedTicketsMenu(Context _context, BsMenu.IBsDashboardMenuCallback callback) {
        new BsMenu(_context, callback).showCloseTicketMenu();
    }

    public static void showDashboardMenu(Context _context, BsMenu.IBsDashboardMenuCallback callback) {
        new BsMenu(_context, callback).showDashboardMenu();
    }

    /**
     * Takes a FragmentManager despite the parameter name; timeFrom and timeTo are passed unchanged
     * as the initial range.
     */
    public static void showDateRangePicker(FragmentManager _context, long timeFrom, long timeTo, BsDateRangePicker.IDateRangePickerCallback callback) {
        new BsDateRangePicker(_context, callback).showDateRangePicker(timeFrom, timeTo);
    }

    public static void showEnterText(Context _context, String title, String text, boolean allowNumbersOnly, boolean useMultiLine, DialogEnterText.IDialogEnterTextCallback callback) {
        new DialogEnterText(_context, callback).showDialog(title, text, allowNumbersOnly, useMultiLine);
    }

    public static void showGiftPartialPayment(Context _context, String giftCardBalance, BsChange.IBChangeCallBack callback) {
        new BsChange(_context, callback).showGiftPartialPayment(giftCardBalance);
    }

    /**
     * The numeric keypad opens for the given KeyPadType with amount as its starting value;
     * showButton is passed on to the dialog.
     */
    public static void showKeypad(Context _context, KeyPadType type, double amount, String title, boolean showButton, DialogKeyPad.IDialogKeyPadCallback callback) {
        new DialogKeyPad(_context, callback).showDialog(type, amount, title, showButton);
    }

    /**
     * Unlike the other keypad helpers, the amount here is a String and there is no title.
     */
    public static void showKeypadActivate(Context _context, KeyPadType type, String amount, DialogKeyPadActivate.IDialogKeyPadActivateCallback callback) {
        new DialogKeyPadActivate(_context, callback).showGetActivate(type, amount);
    }

    public static void showKeypadDiscount(Context _context, KeyPadType type, double amount, String title, boolean showButton, DialogKeyPadDiscount.IDialogKeyPadDiscountCallback callback) {
        new DialogKeyPadDiscount(_context, callback).showDialog(type, amount, title, showButton);
    }

    /**
     * Reuses DialogKeyPad and its callback type, but opens it with title and message text through
     * showDialogNoKeyPad.
     */
    public static void showKeypadNoKeyPad(Context _context, String title, String message, boolean showButton, DialogKeyPad.IDialogKeyPadCallback callback) {
        new DialogKeyPad(_context, callback).showDialogNoKeyPad(title, message, showButton);
    }

    public static void showKeypadPassword(Context _context, KeyPadType type, double amount, String title, boolean showButton, DialogKeyPadPassword.IDialogKeyPadPasswordCallback callback) {
        new DialogKeyPadPassword(_context, callback).showGetPassword(type, amount, title, showButton);
    }

    public static void showManagerMenu(Context _context, BsMenu.IBsDashboardMenuCallback callback) {
        new BsMenu(_context, callback).showManagerMenu();
    }

    /**
     * Shows a message without a callback; the button and display flags are fixed here, and the
     * title comes from getDialogTitleType.
     */
    public static void showMessage(DialogTitleType titleType, StackTraceElement[] stackTraceElement, String message, Context _context) {
        // Any exception while building or showing the message is printed and not rethrown, so
        // callers get no error signal.
        try {
            new BsMessage(_context).showBsMessage(getDialogTitleType(_context, titleType), stackTraceElement, message, false, true, false, false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same as the version above, but the caller chooses the OK and Cancel flags and receives the
     * result through the callback.
     */
    public static void showMessage(DialogTitleType titleType, StackTraceElement[] stackTraceElement, String message, Context _context, boolean showOK, boolean showCancel, BsMessage.IBsMessageCallback callback) {
        try {
            new BsMessage(_context, callback).showBsMessage(getDialogTitleType(_context, titleType), stackTraceElement, message, showOK, showCancel, false, false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sets the monospace flag to true and passes usePrinterButton through to the dialog. The
     * cancel and OK flags go into the same argument positions as showOK and showCancel in the
     * version above.
     */
    public static void showMessageMonoSpace(DialogTitleType titleType, StackTraceElement[] stackTraceElement, String message, Context _context, boolean useCancelButton, boolean useOkButton, boolean usePrinterButton, BsMessage.IBsMessageCallback callback) {
        try {
            new BsMessage(_context, callback).showBsMessage(getDialogTitleType(_context, titleType), stackTraceElement, message, useCancelButton, useOkButton, true, usePrinterButton);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Uses the showBsMessage overload that takes button label strings instead of on/off flags; the
     * last two flags are fixed false.
     */
    public static void showMessage(DialogTitleType titleType, StackTraceElement[] stackTraceElement, String message, Context _context, String okButtonText, String cancelButtonText, BsMessage.IBsMessageCallback callback) {
        try {
            new BsMessage(_context, callback).showBsMessage(getDialogTitleType(_context, titleType), stackTraceElement,  message, okButtonText, cancelButtonText,false, false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Notification dialog with only a message; no title is resolved here.
     */
    public static void showNotify(Context _context, String message, boolean showOkButton, boolean showCancelButton, DialogNotify.IDialogNotifyCallback callback) {
        new DialogNotify(_context, callback).showDialog(message, showOkButton, showCancelButton);
    }

    public static void showPayrollTimeFrameMenu(Context _context, BsMenu.IBsDashboardMenuCallback callback) {
        new BsMenu(_context, callback).showPayrollTimeFrameMenu();
    }

    public static void showPromotionMenu(Context _context, BsMenu.IBsDashboardMenuCallback callback) {
        new BsMenu(_context, callback).showPromotionMenu();
    }

    public static void showQueueMenu(Context _context, BsMenu.IBsDashboardMenuCallback callback) {
        new BsMenu(_context, callback).showQueueMenu();
    }

    /**
     * Both display flags of the reminder dialog are fixed to true; callers cannot change them.
     */
    public static void showRewardReminder(Context _context, DialogRewardReminder.IDialogURewardReminderCallback callback) {
        new DialogRewardReminder(_context, callback).showDialog(true, true);
    }

    /**
     * usePercentage and commissionByType go unchanged to the discount list dialog along with the
     * items.
     */
    public static void showSelectDiscountList(Context _context, String title, List<SelectItem> list, boolean usePercentage, CommissionByType commissionByType, DialogSelectDiscountList.IDialogSelectDiscountListCallback callback) {
        new DialogSelectDiscountList(_context, callback).showDialog(title, list, usePercentage, commissionByType);
    }

    public static void showSelectList(Context _context, String title, List<SelectItem> list, DialogSelectList.IDialogSelectListCallback callback) {
        new DialogSelectList(_context, callback).showDialog(title, list);
    }

    public static void showSelectListMultiItem(Context _context, String title, List<SelectItem> list, DialogSelectListMulti.IDialogSelectListMultiItemCallback callback) {
        new DialogSelectListMulti(_context, callback).showDialog(title, list);
    }

    /**
     * The extra negativeButtonText labels the dialog's second button.
     */
    public static void showSelectListTwoButton(Context _context, String title, List<SelectItem> list, String negativeButtonText, DialogSelectListTwoButton.IDialogSelectListTwoButtonCallback callback) {
        new DialogSelectListTwoButton(_context, callback).showDialog(title, list, negativeButtonText);
    }

    /**
     * Passes any existing signature bitmap and the tip amount to the signature dialog, with both
     * trailing flags fixed to true.
     */
    public static void showSignature(Context _context, Bitmap excitingSignature, double tip, DialogSignature.IDialogSignatureCallback callback) {
        new DialogSignature(_context, callback).showDialog(excitingSignature, tip, true, true);
    }

    /**
     * Opens the BsChange sheet with a resolved title, a message, an optional close button and
     * three caller-labelled buttons; results reach the caller through the BsChange callback.
     */
    public static void showThreeOption(Context _context, DialogTitleType titleType, String message, boolean showCloseButton, String button1Text, String button2Text, String button3Text, BsChange.IBChangeCallBack callback) {
        new BsChange(_context, callback).showChange(getDialogTitleType(_context, titleType), message, showCloseButton, button1Text, button2Text, button3Text);
    }

    public static void showTicketPaymentTicketsMenu(Context _context, BsMenu.IBsDashboardMenuCallback callback) {
        new BsMenu(_context, callback).showTicketPaymentTicketMenu();
    }

    /**
     * Like every menu helper here, a new BsMenu is created per call, so no menu state carries over
     * between openings.
     */
    public static void showWaitingListMenu(Context _context, BsMenu.IBsDashboardMenuCallback callback) {
        new BsMenu(_context, callback).showWaitingListMenu();
    }


}
