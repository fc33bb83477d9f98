// Stand-in for the tooltip library's Tooltip (com.tooltip, not served by Maven Central): a text in
// a rounded coloured box shown in a PopupWindow just below its anchor view. setCancelable lets a
// touch outside close it, setDismissOnClick a tap on it; dismiss closes it from code.
package com.tooltip;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class Tooltip {

    private final PopupWindow popup;

    private Tooltip(Builder builder) {
        Context context = builder.anchor.getContext();
        TextView text = new TextView(context);
        text.setText(builder.text);
        text.setTextColor(builder.textColor);
        if (builder.textSizeRes != 0) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(builder.textSizeRes));
        }
        text.setLineSpacing(builder.lineSpacingExtra, builder.lineSpacingMultiplier);
        int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics()));
        text.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.backgroundColor);
        background.setCornerRadius(builder.cornerRadius);
        text.setBackground(background);
        popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(builder.cancelable);
        popup.setFocusable(false);
        if (builder.dismissOnClick) {
            text.setOnClickListener(v -> dismiss());
        }
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        popup.dismiss();
    }

    public static final class Builder {
        private final View anchor;
        private CharSequence text = "";
        private boolean cancelable;
        private boolean dismissOnClick;
        private int backgroundColor = 0xff333333;
        private int textColor = 0xffffffff;
        private float cornerRadius;
        private float lineSpacingExtra;
        private float lineSpacingMultiplier = 1f;
        private int textSizeRes;

        public Builder(View anchor) {
            this.anchor = anchor;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        public Builder setCornerRadius(float radius) {
            cornerRadius = radius;
            return this;
        }

        public Builder setLineSpacing(float extra, float multiplier) {
            lineSpacingExtra = extra;
            lineSpacingMultiplier = multiplier;
            return this;
        }

        /** The text size, as a dimension resource. */
        public Builder setTextSize(int dimenRes) {
            textSizeRes = dimenRes;
            return this;
        }

        public Tooltip show() {
            Tooltip tooltip = new Tooltip(this);
            if (anchor.getWindowToken() != null) {
                tooltip.popup.showAsDropDown(anchor);
            }
            return tooltip;
        }
    }
}
