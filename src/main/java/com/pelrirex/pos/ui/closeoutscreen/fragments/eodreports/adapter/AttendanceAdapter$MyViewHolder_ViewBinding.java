/*
 * Connects the five widgets of an attendance row to the holder's fields by view id, and unbind
 * clears them again. findRequiredViewAsType throws if a view is missing or has another type,
 * naming the field in the message.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class AttendanceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AttendanceAdapter.MyViewHolder target;

  @UiThread
  public AttendanceAdapter$MyViewHolder_ViewBinding(AttendanceAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvInitial = Utils.findRequiredViewAsType(source, R.id.tvInitial, "field 'tvInitial'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvClockIn = Utils.findRequiredViewAsType(source, R.id.tvClockIn, "field 'tvClockIn'", TextView.class);
    target.tvClockOut = Utils.findRequiredViewAsType(source, R.id.tvClockOut, "field 'tvClockOut'", TextView.class);
    target.containerCloseOutAttendance = Utils.findRequiredViewAsType(source, R.id.container_close_out_attendance, "field 'containerCloseOutAttendance'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceAdapter.MyViewHolder target = this.target;
    // Unbinding is allowed once. Because target is set to null before the fields are cleared, a
    // second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInitial = null;
    target.tvNickName = null;
    target.tvClockIn = null;
    target.tvClockOut = null;
    target.containerCloseOutAttendance = null;
  }
}
