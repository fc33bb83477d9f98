/*
 * Binds the misc payment fragment's three text views, its number keypad and its edit field from
 * the inflated layout by id, and clears them on unbind. Each lookup fails if the id is absent or
 * the view has another type, so the layout must contain all five. After unbind the fragment's
 * fields are null until a new view is created and bound, and a second unbind throws.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.processmisc;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.pelrirex.pos.R;

public class ProcessMiscFragment_ViewBinding implements Unbinder {
    private ProcessMiscFragment target;

    @UiThread
    public ProcessMiscFragment_ViewBinding(ProcessMiscFragment target, View source) {
        this.target = target;

        target.tvTenderAmount = Utils.findRequiredViewAsType(source, R.id.tvTenderAmount, "field 'tvTenderAmount'", TextView.class);
        target.tvTenderTips = Utils.findRequiredViewAsType(source, R.id.tvTenderTips, "field 'tvTenderTips'", TextView.class);
        target.tvMiscInfo = Utils.findRequiredViewAsType(source, R.id.tvMiscInfo, "field 'tvMiscInfo'", TextView.class);
        target.numberKeyboard = Utils.findRequiredViewAsType(source, R.id.numberKeyboard, "field 'numberKeyboard'", NumberKeyboard.class);
        target.etMiscInfo = Utils.findRequiredViewAsType(source, R.id.etMiscInfo, "field 'etMiscInfo'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProcessMiscFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTenderAmount = null;
        target.tvTenderTips = null;
        target.tvMiscInfo = null;
        target.numberKeyboard = null;
        target.etMiscInfo = null;
    }
}
