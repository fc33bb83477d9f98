// Stand-in for the gif dialog library's GifDialog (com.rakezbohara.gifdialog, not served by Maven
// Central): a progress dialog built in code, an image from a drawable resource above a text, sized
// in dp, with its own text colours, dim amount and cancelable flag. showDialog shows it and
// dismissDialog closes it; the tag names the showing, and a second show under the same tag while
// it is showing does nothing. Created through GifDialog.Companion.with(context).
package com.rakezbohara.gifdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GifDialog {

    public static final Factory Companion = new Factory();

    /** Creates the dialogs (the library's companion object). */
    public static final class Factory {
        private Factory() {
        }

        public GifDialog with(Context context) {
            return new GifDialog(context);
        }
    }

    private final Context context;
    private Dialog dialog;
    private String shownTag;
    private boolean cancelable = true;
    private int textBackgroundColor = Color.TRANSPARENT;
    private int textColor = Color.BLACK;
    private int resourceId;
    private String text = "";
    private float textSize = 14;
    private int widthDp = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int heightDp = ViewGroup.LayoutParams.WRAP_CONTENT;
    private float dimAmount = 0.5f;

    private GifDialog(Context context) {
        this.context = context;
    }

    public GifDialog isCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public GifDialog setTextBackgroundColor(int color) {
        textBackgroundColor = color;
        return this;
    }

    public GifDialog setTextColor(int color) {
        textColor = color;
        return this;
    }

    public GifDialog setResourceId(int resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public GifDialog setText(String text) {
        this.text = text == null ? "" : text;
        return this;
    }

    public GifDialog setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public GifDialog setWidth(int widthDp) {
        this.widthDp = widthDp;
        return this;
    }

    public GifDialog setHeight(int heightDp) {
        this.heightDp = heightDp;
        return this;
    }

    public GifDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public void showDialog(String tag) {
        if (dialog != null && dialog.isShowing()) {
            if (tag != null && tag.equals(shownTag)) {
                return;
            }
            dialog.dismiss();
        }
        dialog = build();
        shownTag = tag;
        dialog.show();
    }

    public void dismissDialog(String tag) {
        if (dialog != null && (tag == null || tag.equals(shownTag))) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
            shownTag = null;
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private Dialog build() {
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        if (resourceId != 0) {
            ImageView image = new ImageView(context);
            image.setImageResource(resourceId);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            content.addView(image, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1f));
        }
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(textColor);
        label.setBackgroundColor(textBackgroundColor);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        label.setGravity(Gravity.CENTER);
        content.addView(label, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        d.setContentView(content);
        d.setCancelable(cancelable);
        d.setCanceledOnTouchOutside(cancelable);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(dimAmount);
            window.setLayout(px(widthDp), px(heightDp));
        }
        return d;
    }

    private int px(int dp) {
        if (dp <= 0) {
            return dp;
        }
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
