/*
 * Binds the loyalty fragment's five text views from an inflated layout and clears them again
 * later. The constructor looks each view up by id and fails if one is missing or has another type,
 * so the layout must hold all five. unbind nulls the fragment's fields and the stored target, so
 * one binding can be unbound only once.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.processloyalty;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class ProcessLoyaltyFragment_ViewBinding implements Unbinder {
    private ProcessLoyaltyFragment target;

    @UiThread
    public ProcessLoyaltyFragment_ViewBinding(ProcessLoyaltyFragment target, View source) {
        this.target = target;

        target.tvTenderAmount = Utils.findRequiredViewAsType(source, R.id.tvTenderAmount, "field 'tvTenderAmount'", TextView.class);
        target.tvTenderTips = Utils.findRequiredViewAsType(source, R.id.tvTenderTips, "field 'tvTenderTips'", TextView.class);
        target.tvCurrentBalance = Utils.findRequiredViewAsType(source, R.id.tvCurrentBalance, "field 'tvCurrentBalance'", TextView.class);
        target.tvUsedPoints = Utils.findRequiredViewAsType(source, R.id.tvUsedPoints, "field 'tvUsedPoints'", TextView.class);
        target.tvNewBalance = Utils.findRequiredViewAsType(source, R.id.tvNewBalance, "field 'tvNewBalance'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProcessLoyaltyFragment target = this.target;
        // The target is nulled before the fields are cleared, so a repeated call is caught by this
        // check instead of silently clearing views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTenderAmount = null;
        target.tvTenderTips = null;
        target.tvCurrentBalance = null;
        target.tvUsedPoints = null;
        target.tvNewBalance = null;
    }
}
