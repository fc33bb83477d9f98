/*
 * Connects each view field of a queue row holder to its child view in the row, and releases those
 * links again. The constructor looks up every field by resource id in the source view, and
 * Utils.findRequiredViewAsType throws if an id is absent or the view has another type. unbind
 * clears the same fields and works only once per instance.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup.adapter;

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

public class QueueAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private QueueAdapter.MyViewHolder target;

  @UiThread
  public QueueAdapter$MyViewHolder_ViewBinding(QueueAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The field description passed with each lookup appears in the error message when that id is
    // missing from the row layout or the cast fails.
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
    // The target is copied to a local and the field is cleared before the view fields are nulled.
    // A repeated call therefore hits the null check and throws rather than passing silently.
    QueueAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the holder no longer keeps the row's views reachable
    // after unbinding.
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
