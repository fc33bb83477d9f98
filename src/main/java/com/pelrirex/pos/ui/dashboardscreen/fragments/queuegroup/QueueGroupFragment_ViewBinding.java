/*
 * Binds QueueGroupFragment's tab strip and ViewPager from its inflated layout, failing if either
 * id is missing. unbind nulls both fields and clears the target, so a second unbind throws an
 * IllegalStateException.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelrirex.pos.R;

public class QueueGroupFragment_ViewBinding implements Unbinder {
    private QueueGroupFragment target;

    @UiThread
    public QueueGroupFragment_ViewBinding(QueueGroupFragment target, View source) {
        this.target = target;

        target.queueTabs = Utils.findRequiredViewAsType(source, R.id.queue_tabs, "field 'queueTabs'", TabLayout.class);
        target.queueGroupViewPager = Utils.findRequiredViewAsType(source, R.id.queue_group_viewPager, "field 'queueGroupViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QueueGroupFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.queueTabs = null;
        target.queueGroupViewPager = null;

    }
}
