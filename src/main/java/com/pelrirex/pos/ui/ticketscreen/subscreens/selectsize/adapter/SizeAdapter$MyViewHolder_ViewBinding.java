/*
 * Binds the size card's text view and container into a `SizeAdapter.MyViewHolder`, and nulls both
 * fields on unbind. A second unbind throws.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.selectsize.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class SizeAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private SizeAdapter.MyViewHolder target;

    @UiThread
    public SizeAdapter$MyViewHolder_ViewBinding(SizeAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Throws if `tvSize` is missing from the card layout or is not a `TextView`.
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'tvSize'", TextView.class);
        // The container must be a `LinearLayout`; the holder puts its click listener on this view.
        target.containerSize = Utils.findRequiredViewAsType(source, R.id.container_size, "field 'containerSize'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SizeAdapter.MyViewHolder target = this.target;
        // The target is nulled before the fields are, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSize = null;
        target.containerSize = null;
    }
}
