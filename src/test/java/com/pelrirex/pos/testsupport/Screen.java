package com.pelrirex.pos.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * What a run or a test needs of the screen: drive the main looper until a state appears (the app
 * works on background threads and answers on the main looper), and read what the screen shows.
 */
public final class Screen {
    private Screen() {
    }

    /** Idles the main looper with short sleeps until the condition holds; false on timeout. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Idles the main looper for the given time (for a state that must NOT appear). */
    public static void idleFor(long ms) {
        idleUntil(() -> false, ms);
    }

    /**
     * Lets the app's background work that an earlier test set going (its AsyncTasks, the PAX
     * terminal tasks) finish and answer while that test's state still stands, so that no answer
     * lands in the next test. Fixtures call it before they reset the app's state. An answer that
     * fails on the earlier test's screen is dropped, and so are the dialogs that such answers left
     * showing.
     */
    public static void finishEarlierWork() {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        BooleanSupplier working = () -> tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty()
                || Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("AsyncPosLinkTask"));
        long end = System.currentTimeMillis() + 60000;
        boolean quiet = false;
        while (!quiet && System.currentTimeMillis() < end) {
            boolean wasWorking = working.getAsBoolean();
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException dropped) {
                System.err.println("dropped an earlier test's answer: " + dropped);
            }
            quiet = !wasWorking && !working.getAsBoolean() && shadowOf(Looper.getMainLooper()).isIdle();
            if (!quiet) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
        shownDialogs().forEach(Dialog::dismiss);
    }

    /** The dialogs now showing, oldest first. */
    public static List<Dialog> shownDialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    /** The last dialog showing whose texts contain the given text, or null. */
    public static Dialog dialogWith(String text) {
        Dialog found = null;
        for (Dialog dialog : shownDialogs()) {
            if (String.join("\n", texts(dialog.getWindow().getDecorView())).contains(text)) {
                found = dialog;
            }
        }
        return found;
    }

    /**
     * Waits for a dialog with a number keypad (the app's password and number keypads), presses "C"
     * and then the keys (digits, ".") of the newest such dialog, then its OK button, and idles the
     * main looper briefly.
     */
    public static void enterOnKeypad(String digits) {
        Dialog[] found = new Dialog[1];
        if (!idleUntil(() -> {
            for (Dialog dialog : shownDialogs()) {
                if (dialog.findViewById(com.pelrirex.pos.R.id.numberKeyboard) != null) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        }, 20000)) {
            throw new AssertionError("no keypad dialog shows");
        }
        Dialog keypad = found[0];
        View keyboard = keypad.findViewById(com.pelrirex.pos.R.id.numberKeyboard);
        viewWithText(keyboard, "C").performClick();
        for (char digit : digits.toCharArray()) {
            viewWithText(keyboard, String.valueOf(digit)).performClick();
        }
        View ok = keypad.findViewById(com.pelrirex.pos.R.id.dialog_keypad_ok);
        (ok != null ? ok : keypad.findViewById(com.pelrirex.pos.R.id.dialog_select_list_ok)).performClick();
        idleFor(200);
    }

    /** The fragments added to the activity that are visible, by tag. */
    public static List<String> visibleFragments(FragmentActivity activity) {
        List<String> tags = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                tags.add(fragment.getTag() != null ? fragment.getTag() : fragment.getClass().getSimpleName());
            }
        }
        return tags;
    }

    /**
     * The texts of the visible views under root (root itself included), in layout order ("[hint]"
     * for an empty field).
     */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** The visible view under root with exactly this text, or null. */
    public static View viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = viewWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the activity and its dialogs show, as lines of text. */
    public static String describe(Activity activity) {
        StringBuilder sb = new StringBuilder();
        sb.append("Activity: ").append(activity.getClass().getSimpleName()).append('\n');
        if (activity instanceof FragmentActivity) {
            sb.append("Fragments: ").append(visibleFragments((FragmentActivity) activity)).append('\n');
        }
        sb.append("Screen: ").append(texts(activity.getWindow().getDecorView())).append('\n');
        for (Dialog dialog : shownDialogs()) {
            sb.append("Dialog (").append(dialog.getClass().getSimpleName()).append("): ")
                    .append(texts(dialog.getWindow().getDecorView())).append('\n');
        }
        if (ShadowToast.shownToastCount() > 0) {
            sb.append("Toast (latest of ").append(ShadowToast.shownToastCount()).append("): ")
                    .append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return sb.toString();
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            out.add(edit.getText().length() > 0 ? edit.getText().toString() : "[" + edit.getHint() + "]");
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
