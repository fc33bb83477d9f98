/*
 * Connects a ReserveGiftCardAdapter.MyViewHolder to the views of one inflated row and later
 * releases them. The constructor looks up each view by id in the given source view and stores it
 * in the holder's fields. unbind clears those fields and the stored target, and it may run only
 * once per binding.
 */
package com.pelrirex.pos.ui.onlinegiftcardorder.fragments.reservelist.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class ReserveGiftCardAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ReserveGiftCardAdapter.MyViewHolder target;

  @UiThread
  public ReserveGiftCardAdapter$MyViewHolder_ViewBinding(ReserveGiftCardAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, so the row
    // layout must contain all four ids.
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tvCardNumber, "field 'tvCardNumber'", TextView.class);
    target.tvIsUsed = Utils.findRequiredViewAsType(source, R.id.tvIsUsed, "field 'tvIsUsed'", TextView.class);
    target.containerReserveGiftCard = Utils.findRequiredViewAsType(source, R.id.container_reserve_gift_card, "field 'containerReserveGiftCard'", LinearLayout.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReserveGiftCardAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardNumber = null;
    target.tvIsUsed = null;
    target.containerReserveGiftCard = null;
    target.viewDivider = null;
  }
}
