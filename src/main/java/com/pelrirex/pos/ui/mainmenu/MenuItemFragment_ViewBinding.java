/*
 * Binds MenuItemFragment's recyclerView, containerMenuItems and imgDown fields to the views with
 * ids recycler_view, container_menu_items and imgDown under the given root. A missing view, or one
 * of another type, makes binding fail with the field named in the error. unbind sets all three
 * fields back to null, which is the state loadMenuItems tests for through containerMenuItems.
 */
package com.pelrirex.pos.ui.mainmenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class MenuItemFragment_ViewBinding implements Unbinder {
  private MenuItemFragment target;

  @UiThread
  public MenuItemFragment_ViewBinding(MenuItemFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.containerMenuItems = Utils.findRequiredViewAsType(source, R.id.container_menu_items, "field 'containerMenuItems'", RelativeLayout.class);
    target.imgDown = Utils.findRequiredViewAsType(source, R.id.imgDown, "field 'imgDown'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuItemFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.containerMenuItems = null;
    target.imgDown = null;
  }
}
