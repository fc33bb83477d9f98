/*
 * Connects the fragment's title and reward list fields to views in its layout and clears them
 * again. The constructor looks up each view by id and type, and fails if a view is missing or has
 * another type. unbind nulls both fields and the stored target.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.selectreward;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class SelectRewardFragment_ViewBinding implements Unbinder {
    private SelectRewardFragment target;

    @UiThread
    public SelectRewardFragment_ViewBinding(SelectRewardFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rcReward = Utils.findRequiredViewAsType(source, R.id.rc_reward, "field 'rcReward'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectRewardFragment target = this.target;
        // The target is cleared by the first unbind, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rcReward = null;
    }
}
