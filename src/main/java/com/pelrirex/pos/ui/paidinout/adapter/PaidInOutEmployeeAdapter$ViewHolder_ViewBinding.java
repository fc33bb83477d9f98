/*
 * Binds the six view fields of an employee row holder to the views of an inflated row, for
 * ButterKnife.bind on that holder; unbind undoes it.
 */
package com.pelrirex.pos.ui.paidinout.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class PaidInOutEmployeeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaidInOutEmployeeAdapter.ViewHolder target;

  @UiThread
  public PaidInOutEmployeeAdapter$ViewHolder_ViewBinding(PaidInOutEmployeeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each field must be present in the row layout with the stated class, or construction fails
    // with an exception naming the field.
    target.tvInitial = Utils.findRequiredViewAsType(source, R.id.tvInitial, "field 'tvInitial'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tvFirstName, "field 'tvFirstName'", TextView.class);
    target.tvLastName = Utils.findRequiredViewAsType(source, R.id.tvLastName, "field 'tvLastName'", TextView.class);
    target.tvClockIn = Utils.findRequiredViewAsType(source, R.id.tvClockIn, "field 'tvClockIn'", TextView.class);
    // The container is the view that later gets the selection background and the click listener.
    target.containerPaidInOutEmployee = Utils.findRequiredViewAsType(source, R.id.container_paid_in_out_employee, "field 'containerPaidInOutEmployee'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaidInOutEmployeeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw rather than run twice.
    this.target = null;

    target.tvInitial = null;
    target.tvNickName = null;
    target.tvFirstName = null;
    target.tvLastName = null;
    target.tvClockIn = null;
    target.containerPaidInOutEmployee = null;
  }
}
