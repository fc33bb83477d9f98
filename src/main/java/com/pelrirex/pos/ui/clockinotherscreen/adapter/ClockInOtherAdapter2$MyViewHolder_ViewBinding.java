/*
 * ButterKnife view binding for ClockInOtherAdapter2's row holder. The constructor looks up the
 * row's six views and stores them in the holder's fields. unbind nulls those fields again, so the
 * holder no longer references the row views.
 */
package com.pelrirex.pos.ui.clockinotherscreen.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class ClockInOtherAdapter2$MyViewHolder_ViewBinding implements Unbinder {
    public ClockInOtherAdapter2.MyViewHolder target;

    @UiThread
    public ClockInOtherAdapter2$MyViewHolder_ViewBinding(ClockInOtherAdapter2.MyViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent from the row layout or the view has
        // another type; the quoted field text only labels that error.
        target.tvInitial = Utils.findRequiredViewAsType(source, R.id.tvInitial, "field 'tvInitial'", TextView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
        target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tvFirstName, "field 'tvFirstName'", TextView.class);
        target.tvLastName = Utils.findRequiredViewAsType(source, R.id.tvLastName, "field 'tvLastName'", TextView.class);
        target.tvClockIn = Utils.findRequiredViewAsType(source, R.id.tvClockIn, "field 'tvClockIn'", TextView.class);
        target.containerClockInOther = Utils.findRequiredViewAsType(source, R.id.container_clock_in_other, "field 'containerClockInOther'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClockInOtherAdapter2.MyViewHolder target = this.target;
        // A second unbind fails fast because the first one already cleared target, so the holder
        // fields are never cleared twice unnoticed.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields are, so a later call sees the bindings as already
        // gone.
        this.target = null;

        target.tvInitial = null;
        target.tvNickName = null;
        target.tvFirstName = null;
        target.tvLastName = null;
        target.tvClockIn = null;
        target.containerClockInOther = null;
    }
}
