/*
 * Binds the six views of one clock-in-other row into the holder's fields and clears them again.
 * The constructor looks up each id in the source view and requires the found view to have the
 * stated type, or the lookup fails. Unbind works once: it takes the stored target, nulls it, then
 * nulls every bound field.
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

public class ClockInOtherAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private ClockInOtherAdapter.MyViewHolder target;

  @UiThread
  public ClockInOtherAdapter$MyViewHolder_ViewBinding(ClockInOtherAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvInitial = Utils.findRequiredViewAsType(source, R.id.tvInitial, "field 'tvInitial'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tvFirstName, "field 'tvFirstName'", TextView.class);
    target.tvLastName = Utils.findRequiredViewAsType(source, R.id.tvLastName, "field 'tvLastName'", TextView.class);
    target.tvClockIn = Utils.findRequiredViewAsType(source, R.id.tvClockIn, "field 'tvClockIn'", TextView.class);
    target.containerClockInOther = Utils.findRequiredViewAsType(source, R.id.container_clock_in_other, "field 'containerClockInOther'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ClockInOtherAdapter.MyViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInitial = null;
    target.tvNickName = null;
    target.tvFirstName = null;
    target.tvLastName = null;
    target.tvClockIn = null;
    target.containerClockInOther = null;
  }
}
