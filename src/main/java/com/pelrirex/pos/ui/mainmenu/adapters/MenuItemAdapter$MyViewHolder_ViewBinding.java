/*
 * Connects the seven view fields of a MenuItemAdapter.MyViewHolder to the views in a card layout,
 * and later clears them, through ButterKnife's Unbinder contract. The constructor looks up each id
 * under the given source view. unbind nulls the same fields so the holder drops its references to
 * those views.
 */
package com.pelrirex.pos.ui.mainmenu.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class MenuItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MenuItemAdapter.MyViewHolder target;

  @UiThread
  public MenuItemAdapter$MyViewHolder_ViewBinding(MenuItemAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing under source or the
    // view is of another class. Both card layouts the adapter inflates must therefore contain all
    // seven ids.
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.imgProduct, "field 'imgProduct'", ImageView.class);
    target.tvNameTop = Utils.findRequiredViewAsType(source, R.id.tvNameTop, "field 'tvNameTop'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvMenuNumber = Utils.findRequiredViewAsType(source, R.id.tvMenuNumber, "field 'tvMenuNumber'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.containerMenu = Utils.findRequiredViewAsType(source, R.id.container_menu, "field 'containerMenu'", LinearLayout.class);
    target.containerPrice = Utils.findRequiredViewAsType(source, R.id.container_price, "field 'containerPrice'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuItemAdapter.MyViewHolder target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProduct = null;
    target.tvNameTop = null;
    target.tvPrice = null;
    target.tvMenuNumber = null;
    target.cardView = null;
    target.containerMenu = null;
    target.containerPrice = null;
  }
}
