/*
 * Copies six views from a card_select_employee2 row into the matching fields of a
 * SelectEmployeeAdapter.MyViewHolder, and nulls those fields again in unbind. The constructor
 * looks each view up by its id and asks Utils.findRequiredViewAsType for a typed result, so a
 * missing or wrongly typed view fails while the holder is being built rather than later. The
 * binding must be unbound exactly once.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.selectemployee.adapter;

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

public class SelectEmployeeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields were filled; a null value means unbind has already run.
   */
  private SelectEmployeeAdapter.MyViewHolder target;

  @UiThread
  public SelectEmployeeAdapter$MyViewHolder_ViewBinding(SelectEmployeeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.imgRow = Utils.findRequiredViewAsType(source, R.id.img_row, "field 'imgRow'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvWorkHours = Utils.findRequiredViewAsType(source, R.id.tvWorkHours, "field 'tvWorkHours'", TextView.class);
    target.containerEmployee = Utils.findRequiredViewAsType(source, R.id.container_employee, "field 'containerEmployee'", LinearLayout.class);
    target.cardViewEmployee = Utils.findRequiredViewAsType(source, R.id.card_view_employee, "field 'cardViewEmployee'", CardView.class);
    target.containerEmployeeColor = Utils.findRequiredViewAsType(source, R.id.container_employee_color, "field 'containerEmployeeColor'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectEmployeeAdapter.MyViewHolder target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call takes the throwing
    // branch above.
    this.target = null;

    target.imgRow = null;
    target.tvNickName = null;
    target.tvWorkHours = null;
    target.containerEmployee = null;
    target.cardViewEmployee = null;
    target.containerEmployeeColor = null;
  }
}
