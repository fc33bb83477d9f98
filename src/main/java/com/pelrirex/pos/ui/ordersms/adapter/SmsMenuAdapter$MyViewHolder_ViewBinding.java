/*
 * Binds the name, price, container and card views of a SmsMenuAdapter menu card holder to their
 * layout ids and nulls them on unbind; unbinding twice throws.
 */
package com.pelrirex.pos.ui.ordersms.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class SmsMenuAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SmsMenuAdapter.MyViewHolder target;

  @UiThread
  public SmsMenuAdapter$MyViewHolder_ViewBinding(SmsMenuAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the card layout lacks the id or holds a different view type, so
    // card_sms_item must define all four ids with these classes or holder creation fails.
    target.tvNameTop = Utils.findRequiredViewAsType(source, R.id.tvNameTop, "field 'tvNameTop'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.containerMenu = Utils.findRequiredViewAsType(source, R.id.container_menu, "field 'containerMenu'", LinearLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsMenuAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameTop = null;
    target.tvPrice = null;
    target.containerMenu = null;
    target.cardView = null;
  }
}
