/*
 * Assigns the void-reason fragment's `RecyclerView` from its layout and clears it on unbind.
 * Clearing is allowed only once.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.selectvoidreason;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class SelectVoidReasonFragment_ViewBinding implements Unbinder {
    private SelectVoidReasonFragment target;

    @UiThread
    public SelectVoidReasonFragment_ViewBinding(SelectVoidReasonFragment target, View source) {
        this.target = target;

        // ButterKnife throws if the id is absent from the layout or is bound to something other
        // than a `RecyclerView`.
        target.rcVoidReason = Utils.findRequiredViewAsType(source, R.id.rc_void_reason, "field 'rcVoidReason'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectVoidReasonFragment target = this.target;
        // Repeated unbinding throws, because the first call nulled `target`.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcVoidReason = null;
    }
}
