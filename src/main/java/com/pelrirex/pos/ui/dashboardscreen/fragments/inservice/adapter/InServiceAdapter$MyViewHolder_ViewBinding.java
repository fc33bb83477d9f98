/*
 * Attaches the views of one in-service card to the matching fields of an
 * InServiceAdapter.MyViewHolder and later detaches them. The constructor looks up each view by its
 * layout id inside the given root view and casts it to the field's type. unbind sets those same
 * fields back to null. unbind may be called only once for each binding.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.inservice.adapter;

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
import com.pelrirex.pos.view.TriangleShapeView;

public class InServiceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. A null value means the bindings were already cleared.
   */
  private InServiceAdapter.MyViewHolder target;

  @UiThread
  public InServiceAdapter$MyViewHolder_ViewBinding(InServiceAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or the view has
    // another type. The quoted field name is only used in that error message.
    target.imgEmployee = Utils.findRequiredViewAsType(source, R.id.img_employee, "field 'imgEmployee'", ImageView.class);
    target.tvTicketNum = Utils.findRequiredViewAsType(source, R.id.tvTicketNum, "field 'tvTicketNum'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tvService, "field 'tvService'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.containerTicket = Utils.findRequiredViewAsType(source, R.id.container_ticket, "field 'containerTicket'", LinearLayout.class);
    target.cardViewInService = Utils.findRequiredViewAsType(source, R.id.card_view_in_service, "field 'cardViewInService'", CardView.class);
    target.tvTest = Utils.findRequiredViewAsType(source, R.id.tvTest, "field 'tvTest'", TextView.class);
    target.viewServiceStatus = Utils.findRequiredViewAsType(source, R.id.viewServiceStatus, "field 'viewServiceStatus'", TriangleShapeView.class);
    target.containerTitleBar = Utils.findRequiredViewAsType(source, R.id.container_title_bar, "field 'containerTitleBar'", LinearLayout.class);
    target.tvStationNum = Utils.findRequiredViewAsType(source, R.id.tvStationNum, "field 'tvStationNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InServiceAdapter.MyViewHolder target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call fails at
    // the check above.
    this.target = null;

    // The fields cleared here are the same thirteen that the constructor assigned, so every bound
    // view reference is released.
    target.imgEmployee = null;
    target.tvTicketNum = null;
    target.tvCustomerName = null;
    target.tvService = null;
    target.tvTotal = null;
    target.tvTime = null;
    target.tvDuration = null;
    target.containerTicket = null;
    target.cardViewInService = null;
    target.tvTest = null;
    target.viewServiceStatus = null;
    target.containerTitleBar = null;
    target.tvStationNum = null;
  }
}
