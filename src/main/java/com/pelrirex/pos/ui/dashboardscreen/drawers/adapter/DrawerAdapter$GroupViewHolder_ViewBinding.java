/*
 * ButterKnife binding for the drawer's group row holder. The constructor finds the icon, name and
 * arrow views in the inflated row and stores them on the holder. unbind clears them again and can
 * only be called once.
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

public class DrawerAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private DrawerAdapter.GroupViewHolder target;

  @UiThread
  public DrawerAdapter$GroupViewHolder_ViewBinding(DrawerAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has another
    // type; the quoted field name is used in that error message.
    target.imgGroup = Utils.findRequiredViewAsType(source, R.id.imgGroup, "field 'imgGroup'", ImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tvGroupName, "field 'tvGroupName'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawerAdapter.GroupViewHolder target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGroup = null;
    target.tvGroupName = null;
    target.imgArrow = null;
  }
}
