/*
 * Binds the seven child views of a tip-employee row holder and releases them later, following
 * ButterKnife's binding pattern. The constructor looks up each view by id under the row root and
 * stores it in the holder's field, and unbind clears those fields once.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.splittip.adapter;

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

public class TipEmployeeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TipEmployeeAdapter.MyViewHolder target;

  /**
   * Each lookup is required, so a layout that lacks one of these ids, or holds a view of another
   * class there, fails at bind time instead of at first use. The quoted text names the field in
   * that error.
   */
  @UiThread
  public TipEmployeeAdapter$MyViewHolder_ViewBinding(TipEmployeeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.imgRow = Utils.findRequiredViewAsType(source, R.id.img_row, "field 'imgRow'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvTotalSale = Utils.findRequiredViewAsType(source, R.id.tvTotalSale, "field 'tvTotalSale'", TextView.class);
    target.cardSplitTip = Utils.findRequiredViewAsType(source, R.id.card_split_tip, "field 'cardSplitTip'", CardView.class);
    target.containerTips = Utils.findRequiredViewAsType(source, R.id.container_tips, "field 'containerTips'", LinearLayout.class);
    target.containerEmployeeColor = Utils.findRequiredViewAsType(source, R.id.container_employee_color, "field 'containerEmployeeColor'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipEmployeeAdapter.MyViewHolder target = this.target;
    // A second unbind fails fast here. The target is nulled before its fields, so afterward the
    // binding keeps no reference to the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRow = null;
    target.tvName = null;
    target.tvAmount = null;
    target.tvTotalSale = null;
    target.cardSplitTip = null;
    target.containerTips = null;
    target.containerEmployeeColor = null;
  }
}
