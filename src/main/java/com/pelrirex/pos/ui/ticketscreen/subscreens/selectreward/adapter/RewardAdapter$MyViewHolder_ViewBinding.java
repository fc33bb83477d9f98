/*
 * Connects a reward row holder's discount text, required-points text and tappable container to
 * views in the row layout, and clears them again.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.selectreward.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class RewardAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private RewardAdapter.MyViewHolder target;

    @UiThread
    public RewardAdapter$MyViewHolder_ViewBinding(RewardAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup fails when the holder is built if the id is missing from the row view or the
        // view has a different type.
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
        target.tvRequiredPoints = Utils.findRequiredViewAsType(source, R.id.tvRequiredPoints, "field 'tvRequiredPoints'", TextView.class);
        target.containerDiscount = Utils.findRequiredViewAsType(source, R.id.container_discount, "field 'containerDiscount'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RewardAdapter.MyViewHolder target = this.target;
        // The first unbind clears the target, so calling unbind twice throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDiscount = null;
        target.tvRequiredPoints = null;
        target.containerDiscount = null;
    }
}
