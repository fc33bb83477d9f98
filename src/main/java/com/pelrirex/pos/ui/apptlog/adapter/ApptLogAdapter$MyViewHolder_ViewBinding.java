/*
 * Looks up the ten views of one appointment-log row by id inside the given source view and stores
 * them in the holder's fields, and clears those fields again on unbind. Each lookup uses
 * findRequiredViewAsType, so a missing id or a view of another class throws during construction
 * instead of leaving a null field for bindModel to hit later.
 */
package com.pelrirex.pos.ui.apptlog.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class ApptLogAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the holder; a null value marks the bindings as already cleared.
   */
  private ApptLogAdapter.MyViewHolder target;

  @UiThread
  public ApptLogAdapter$MyViewHolder_ViewBinding(ApptLogAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvInitial = Utils.findRequiredViewAsType(source, R.id.tvInitial, "field 'tvInitial'", TextView.class);
    target.tvApptDate = Utils.findRequiredViewAsType(source, R.id.tvApptDate, "field 'tvApptDate'", TextView.class);
    target.tvActionTime = Utils.findRequiredViewAsType(source, R.id.tvActionTime, "field 'tvActionTime'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tvService, "field 'tvService'", TextView.class);
    target.tvTechnician = Utils.findRequiredViewAsType(source, R.id.tvTechnician, "field 'tvTechnician'", TextView.class);
    target.tvActionBy = Utils.findRequiredViewAsType(source, R.id.tvActionBy, "field 'tvActionBy'", TextView.class);
    target.tvActionType = Utils.findRequiredViewAsType(source, R.id.tvActionType, "field 'tvActionType'", TextView.class);
    target.tvStationNum = Utils.findRequiredViewAsType(source, R.id.tvStationNum, "field 'tvStationNum'", TextView.class);
    target.containerApptLog = Utils.findRequiredViewAsType(source, R.id.container_appt_log, "field 'containerApptLog'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApptLogAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // holder once unbind has run.
    this.target = null;

    target.tvInitial = null;
    target.tvApptDate = null;
    target.tvActionTime = null;
    target.tvCustomerName = null;
    target.tvService = null;
    target.tvTechnician = null;
    target.tvActionBy = null;
    target.tvActionType = null;
    target.tvStationNum = null;
    target.containerApptLog = null;
  }
}
