/*
 * Binds the five view fields of an AppointmentByAdapter.MyViewHolder to views looked up by id
 * inside a source view, and clears them again on unbind. The constructor keeps the holder as
 * target. unbind nulls that reference along with the holder's fields, so each binding can be
 * cleared exactly once.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentemployee.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class AppointmentByAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AppointmentByAdapter.MyViewHolder target;

  @UiThread
  public AppointmentByAdapter$MyViewHolder_ViewBinding(AppointmentByAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, and the quoted string names the field in the error raised when the
    // id is absent or the view is not the given class.
    target.tvEmpName = Utils.findRequiredViewAsType(source, R.id.tvEmpName, "field 'tvEmpName'", TextView.class);
    target.imgRow = Utils.findRequiredViewAsType(source, R.id.img_row, "field 'imgRow'", ImageView.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.container_appointment_user_item, "field 'containerLayout'", LinearLayout.class);
    target.containerEmployeeColor = Utils.findRequiredViewAsType(source, R.id.container_employee_color, "field 'containerEmployeeColor'", LinearLayout.class);
    target.cardviewApptFilter = Utils.findRequiredViewAsType(source, R.id.cardviewApptFilter, "field 'cardviewApptFilter'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentByAdapter.MyViewHolder target = this.target;
    // The target is copied to a local and the field is nulled before the views are cleared, so a
    // second unbind call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmpName = null;
    target.imgRow = null;
    target.containerLayout = null;
    target.containerEmployeeColor = null;
    target.cardviewApptFilter = null;
  }
}
