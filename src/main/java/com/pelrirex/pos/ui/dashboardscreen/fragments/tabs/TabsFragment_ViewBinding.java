/*
 * Connects a TabsFragment to its inflated layout. The constructor looks up the tab strip and pager
 * by id and stores them in the fragment's fields. unbind clears those fields and drops the
 * fragment.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.tabs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelrirex.pos.R;

public class TabsFragment_ViewBinding implements Unbinder {
    private TabsFragment target;

    @UiThread
    public TabsFragment_ViewBinding(TabsFragment target, View source) {
        this.target = target;

        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.tabViewPager = Utils.findRequiredViewAsType(source, R.id.tab_viewPager, "field 'tabViewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TabsFragment target = this.target;
        // A second unbind fails, since the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabs = null;
        target.tabViewPager = null;

    }
}
