/*
 * ButterKnife binding for the drawer's child row holder. The constructor finds the icon and name
 * views in the inflated row and stores them on the holder. unbind clears them and throws if it is
 * called again.
 */
package com.pelrirex.pos.ui.dashboardscreen.drawers.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class DrawerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private DrawerAdapter.ItemViewHolder target;

  @UiThread
  public DrawerAdapter$ItemViewHolder_ViewBinding(DrawerAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Fails at bind time if the layout lacks either id or a view has the wrong type, instead of
    // failing later when the field is used.
    target.imgGroupItem = Utils.findRequiredViewAsType(source, R.id.imgGroupItem, "field 'imgGroupItem'", ImageView.class);
    target.tvGroupItemName = Utils.findRequiredViewAsType(source, R.id.tvGroupItemName, "field 'tvGroupItemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawerAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call hits the check above.
    this.target = null;

    target.imgGroupItem = null;
    target.tvGroupItemName = null;
  }
}
