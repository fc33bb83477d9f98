/*
 * Binds the fields of a LaborAttendanceAdapter.ViewHolder to child views of a row layout and later
 * releases them. The constructor looks up each view by its resource id inside the source view and
 * casts it to the declared widget type. unbind nulls every field again so the holder stops
 * referencing the views, and it can run only once per binding.
 */
package com.pelrirex.pos.ui.labormanagementscreen.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class LaborAttendanceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being populated; set to null by unbind, which marks the binding as spent.
   */
  private LaborAttendanceAdapter.ViewHolder target;

  @UiThread
  public LaborAttendanceAdapter$ViewHolder_ViewBinding(LaborAttendanceAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent from the source layout or
    // the view is not of the requested class; the quoted name is used in that message.
    target.tvJobTitle = Utils.findRequiredViewAsType(source, R.id.tvJobTitle, "field 'tvJobTitle'", TextView.class);
    target.tvClockIn = Utils.findRequiredViewAsType(source, R.id.tvClockIn, "field 'tvClockIn'", TextView.class);
    target.tvClockOut = Utils.findRequiredViewAsType(source, R.id.tvClockOut, "field 'tvClockOut'", TextView.class);
    target.tvRegHours = Utils.findRequiredViewAsType(source, R.id.tvRegHours, "field 'tvRegHours'", TextView.class);
    target.tvOverTimeHours = Utils.findRequiredViewAsType(source, R.id.tvOverTimeHours, "field 'tvOverTimeHours'", TextView.class);
    target.tvTotalPay = Utils.findRequiredViewAsType(source, R.id.tvTotalPay, "field 'tvTotalPay'", TextView.class);
    // The row container is bound as well, since the adapter sets its background and click
    // listener.
    target.containerLaborAttendance = Utils.findRequiredViewAsType(source, R.id.container_labor_attendance, "field 'containerLaborAttendance'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaborAttendanceAdapter.ViewHolder target = this.target;
    // A second call to unbind reaches this check and fails rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a later call hits the check
    // above.
    this.target = null;

    target.tvJobTitle = null;
    target.tvClockIn = null;
    target.tvClockOut = null;
    target.tvRegHours = null;
    target.tvOverTimeHours = null;
    target.tvTotalPay = null;
    target.containerLaborAttendance = null;
  }
}
