/*
 * Fills the view fields of a WaitQueueAdapter.MyViewHolder from its inflated row and clears them
 * again for ButterKnife. The constructor looks up each of the twelve fields by resource id and
 * assigns it to the holder, and unbind sets those same twelve fields back to null. A binding can
 * be unbound only once, because the second call finds no target and throws.
 */
package com.pelrirex.pos.ui.mainmenu.adapters;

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

public class WaitQueueAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields were filled, so unbind knows what to clear. Null after unbind,
   * which marks the binding as cleared.
   */
  private WaitQueueAdapter.MyViewHolder target;

  @UiThread
  public WaitQueueAdapter$MyViewHolder_ViewBinding(WaitQueueAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws when the id is absent from the row or the view has another type, and the quoted field
    // name appears in that error. Each id must therefore exist in the layout the holder is built
    // from.
    target.imgRow = Utils.findRequiredViewAsType(source, R.id.img_row, "field 'imgRow'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvServiceCount = Utils.findRequiredViewAsType(source, R.id.tvServiceCount, "field 'tvServiceCount'", TextView.class);
    target.tvClockIn = Utils.findRequiredViewAsType(source, R.id.tvClockIn, "field 'tvClockIn'", TextView.class);
    target.tvLastDoneTime = Utils.findRequiredViewAsType(source, R.id.tvLastDoneTime, "field 'tvLastDoneTime'", TextView.class);
    target.tvTotalSale = Utils.findRequiredViewAsType(source, R.id.tvTotalSale, "field 'tvTotalSale'", TextView.class);
    target.tvLastServiceAmount = Utils.findRequiredViewAsType(source, R.id.tvLastServiceAmount, "field 'tvLastServiceAmount'", TextView.class);
    target.cardViewQueue = Utils.findRequiredViewAsType(source, R.id.card_view_queue, "field 'cardViewQueue'", CardView.class);
    target.containerQueue = Utils.findRequiredViewAsType(source, R.id.container_queue, "field 'containerQueue'", LinearLayout.class);
    target.containerEmployeeColor = Utils.findRequiredViewAsType(source, R.id.container_employee_color, "field 'containerEmployeeColor'", LinearLayout.class);
    target.containerTitleBar = Utils.findRequiredViewAsType(source, R.id.container_title_bar, "field 'containerTitleBar'", LinearLayout.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitQueueAdapter.MyViewHolder target = this.target;
    // A second unbind lands here, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the binding no longer refers to the
    // holder.
    this.target = null;

    // Nulling each view lets the holder stop referring to the row's views after unbind.
    target.imgRow = null;
    target.tvNickName = null;
    target.tvServiceCount = null;
    target.tvClockIn = null;
    target.tvLastDoneTime = null;
    target.tvTotalSale = null;
    target.tvLastServiceAmount = null;
    target.cardViewQueue = null;
    target.containerQueue = null;
    target.containerEmployeeColor = null;
    target.containerTitleBar = null;
    target.imgArrow = null;
  }
}
