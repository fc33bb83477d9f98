/*
 * Binds the six views of one employee card to the fields of FixEmployeeAdapter.MyViewHolder and
 * clears them again later. ButterKnife.bind in the holder's constructor leads to this constructor,
 * which looks each id up in the row view passed as source. unbind later drops those references.
 */
package com.pelrirex.pos.ui.fixticket.fragments.employees.adapter;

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

public class FixEmployeeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FixEmployeeAdapter.MyViewHolder target;

  @UiThread
  public FixEmployeeAdapter$MyViewHolder_ViewBinding(FixEmployeeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to be present in the row with the given view type. The quoted
    // field name only labels the library's error when that lookup fails.
    target.imgRow = Utils.findRequiredViewAsType(source, R.id.img_row, "field 'imgRow'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvWorkHours = Utils.findRequiredViewAsType(source, R.id.tvWorkHours, "field 'tvWorkHours'", TextView.class);
    target.containerEmployee = Utils.findRequiredViewAsType(source, R.id.container_employee, "field 'containerEmployee'", LinearLayout.class);
    target.containerEmployeeColor = Utils.findRequiredViewAsType(source, R.id.container_employee_color, "field 'containerEmployeeColor'", LinearLayout.class);
    target.containerFixEmployee = Utils.findRequiredViewAsType(source, R.id.container_fix_employee, "field 'containerFixEmployee'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FixEmployeeAdapter.MyViewHolder target = this.target;
    // The binding can be cleared only once. After the first unbind the target is null, so any
    // further call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder reference first means this binder no longer keeps the holder or its
    // views reachable.
    this.target = null;

    target.imgRow = null;
    target.tvNickName = null;
    target.tvWorkHours = null;
    target.containerEmployee = null;
    target.containerEmployeeColor = null;
    target.containerFixEmployee = null;
  }
}
