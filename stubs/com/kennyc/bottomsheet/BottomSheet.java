// Stand-in for the bottom sheet library's BottomSheet (com.kennyc.bottomsheet, not served by Maven
// Central): a dialog at the bottom of the screen, built in code, with a header, a title, a message
// (monospace and/or centred on request, large for a change amount) and up to three buttons, or the
// items of a menu resource as a list or a grid. A button or item press dismisses it and tells the
// listener; a button reports DialogInterface.BUTTON_POSITIVE/NEGATIVE/NEUTRAL as the dismiss event.
package com.kennyc.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

public class BottomSheet extends Dialog {

    private final Builder builder;
    /**
     * This stub has no swipe gesture, so it never reports DISMISS_EVENT_SWIPE. The library's sheet
     * can be dragged down to dismiss it, and it reports that event when it is.
     */
    private int dismissEvent = BottomSheetListener.DISMISS_EVENT_MANUAL;

    private BottomSheet(Builder builder) {
        super(builder.context);
        this.builder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(builder.cancelable);
        setContentView(buildContent());
        setOnShowListener(d -> {
            if (builder.listener != null) {
                builder.listener.onSheetShown(this, builder.object);
            }
        });
        setOnDismissListener(d -> {
            if (builder.listener != null) {
                builder.listener.onSheetDismissed(this, builder.object, dismissEvent);
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private View buildContent() {
        Context context = builder.context;
        int pad = dp(16);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        addText(content, builder.titleHeader, 22, Typeface.DEFAULT_BOLD);
        addText(content, builder.title, 18, Typeface.DEFAULT_BOLD);
        TextView message = addText(content, builder.message, builder.isChange ? 32 : 16,
                builder.isMonoSpace ? Typeface.MONOSPACE : Typeface.DEFAULT);
        if (message != null && (builder.isCenterText || builder.isChange)) {
            message.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        if (builder.menuRes != 0) {
            content.addView(buildMenu(), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        addButton(buttons, builder.neutralButton, DialogInterface.BUTTON_NEUTRAL);
        addButton(buttons, builder.negativeButton, DialogInterface.BUTTON_NEGATIVE);
        addButton(buttons, builder.positiveButton, DialogInterface.BUTTON_POSITIVE);
        if (buttons.getChildCount() > 0) {
            content.addView(buttons, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(content);
        return scroll;
    }

    private TextView addText(LinearLayout parent, String text, float sizeSp, Typeface typeface) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        TextView view = new TextView(builder.context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTypeface(typeface);
        view.setTextColor(Color.BLACK);
        parent.addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private void addButton(LinearLayout parent, String text, final int event) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Button button = new Button(builder.context);
        button.setText(text);
        button.setOnClickListener(v -> {
            dismissEvent = event;
            dismiss();
        });
        parent.addView(button);
    }

    private View buildMenu() {
        Context context = builder.context;
        Menu menu = new PopupMenu(context, new View(context)).getMenu();
        new MenuInflater(context).inflate(builder.menuRes, menu);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(builder.grid ? 3 : 1);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(builder.grid ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(dp(8), dp(8), dp(8), dp(8));
            if (item.getIcon() != null) {
                ImageView icon = new ImageView(context);
                icon.setImageDrawable(item.getIcon());
                cell.addView(icon, new LinearLayout.LayoutParams(dp(48), dp(48)));
            }
            TextView title = new TextView(context);
            title.setText(item.getTitle());
            title.setGravity(Gravity.CENTER);
            cell.addView(title);
            cell.setEnabled(item.isEnabled());
            cell.setOnClickListener(v -> {
                if (builder.listener != null) {
                    builder.listener.onSheetItemSelected(this, item, builder.object);
                }
                dismissEvent = BottomSheetListener.DISMISS_EVENT_ITEM_SELECTED;
                dismiss();
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            lp.width = 0;
            grid.addView(cell, lp);
        }
        return grid;
    }

    private int dp(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                builder.context.getResources().getDisplayMetrics()));
    }

    public static class Builder {
        private final Context context;
        private String titleHeader;
        private String title;
        private String message;
        private String positiveButton;
        private String negativeButton;
        private String neutralButton;
        private BottomSheetListener listener;
        private boolean cancelable = true;
        private Object object;
        private boolean isMonoSpace;
        private boolean isCenterText;
        private boolean isChange;
        private int menuRes;
        private boolean grid;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitleHeader(String titleHeader) {
            this.titleHeader = titleHeader;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int titleRes) {
            return setTitle(context.getString(titleRes));
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text) {
            positiveButton = text;
            return this;
        }

        public Builder setNegativeButton(String text) {
            negativeButton = text;
            return this;
        }

        public Builder setNeutralButton(String text) {
            neutralButton = text;
            return this;
        }

        public Builder setListener(BottomSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** An object handed back with every listener call. */
        public Builder object(Object object) {
            this.object = object;
            return this;
        }

        public Builder setIsMonoSpace(boolean isMonoSpace) {
            this.isMonoSpace = isMonoSpace;
            return this;
        }

        public Builder setIsCenterText(boolean isCenterText) {
            this.isCenterText = isCenterText;
            return this;
        }

        /** Shows the message large, as a change amount. */
        public Builder setIsChange(boolean isChange) {
            this.isChange = isChange;
            return this;
        }

        /** The items of this menu resource are shown as the sheet's choices. */
        public Builder setSheet(int menuRes) {
            this.menuRes = menuRes;
            return this;
        }

        /** Shows the menu items in a grid rather than a list. */
        public Builder grid() {
            grid = true;
            return this;
        }

        public BottomSheet show() {
            BottomSheet sheet = new BottomSheet(this);
            sheet.show();
            return sheet;
        }
    }
}
