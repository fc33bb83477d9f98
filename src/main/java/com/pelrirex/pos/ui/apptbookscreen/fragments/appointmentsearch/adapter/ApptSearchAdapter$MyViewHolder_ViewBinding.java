/*
 * Binds the row views of an appointment search list item onto its view holder's fields, and later
 * releases them. The constructor looks up each required view by id in the inflated row and stores
 * it on the holder. unbind detaches the holder and sets each of those fields back to null. Calls
 * must be paired one-to-one, because a second unbind finds no target and throws.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentsearch.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class ApptSearchAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It becomes null once unbind has run, and that null is what marks the
   * bindings as cleared.
   */
  private ApptSearchAdapter.MyViewHolder target;

  @UiThread
  public ApptSearchAdapter$MyViewHolder_ViewBinding(ApptSearchAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent from the row or
    // the view is not of the given class. A layout mismatch therefore shows up at bind time rather
    // than as a null field later.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvTech = Utils.findRequiredViewAsType(source, R.id.tvTech, "field 'tvTech'", TextView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tvCustomer, "field 'tvCustomer'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    target.tvCheckIn = Utils.findRequiredViewAsType(source, R.id.tvCheckIn, "field 'tvCheckIn'", TextView.class);
    target.containerApptSearch = Utils.findRequiredViewAsType(source, R.id.container_appt_search, "field 'containerApptSearch'", LinearLayout.class);
    target.containerAppointmentStatus = Utils.findRequiredViewAsType(source, R.id.container_appointment_status, "field 'containerAppointmentStatus'", LinearLayout.class);
    // The field is a plain View, so this lookup checks only that the view is present, not its
    // class.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.imgSend = Utils.findRequiredViewAsType(source, R.id.imgSend, "field 'imgSend'", ImageView.class);
    target.imgReceive = Utils.findRequiredViewAsType(source, R.id.imgReceive, "field 'imgReceive'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApptSearchAdapter.MyViewHolder target = this.target;
    // The target is cleared before the fields, so a repeated call hits this check instead of
    // working on a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvDate = null;
    target.tvTime = null;
    target.tvItemName = null;
    target.tvTech = null;
    target.tvCustomer = null;
    target.tvEdit = null;
    target.tvCheckIn = null;
    target.containerApptSearch = null;
    target.containerAppointmentStatus = null;
    target.viewDivider = null;
    target.imgSend = null;
    target.imgReceive = null;
  }
}
