/*
 * Binds CategoryFragment's tabs and menuViewPager fields to the views with ids tabs and
 * menu_viewPager under the given root, and unbind sets them back to null. findRequiredViewAsType
 * fails if a view is missing or has another type, and its error message names the field.
 */
package com.pelrirex.pos.ui.mainmenu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelrirex.pos.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  @UiThread
  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.menuViewPager = Utils.findRequiredViewAsType(source, R.id.menu_viewPager, "field 'menuViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.menuViewPager = null;
  }
}
