/*
 * Looks up the thirteen child views of a ticket card by id and stores them in the matching fields
 * of a CombineAdapter.MyViewHolder, then on unbind sets those fields back to null. Each lookup
 * goes through ButterKnife's Utils.findRequiredViewAsType, which throws if the id is missing from
 * the inflated layout or the view is of another type. The binding keeps its target until unbind,
 * and unbind works only once.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.combine.adapter;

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

public class CombineAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; a null value here marks the bindings as already cleared.
   */
  private CombineAdapter.MyViewHolder target;

  @UiThread
  public CombineAdapter$MyViewHolder_ViewBinding(CombineAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the view cannot be found or cast,
    // so a wrong layout fails here at creation rather than later when the field is used.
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
    CombineAdapter.MyViewHolder target = this.target;
    // Reading into a local and nulling the field first makes a second unbind throw instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder no longer points at any of the card's views.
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
