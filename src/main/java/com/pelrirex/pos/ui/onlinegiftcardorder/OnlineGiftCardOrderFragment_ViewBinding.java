/*
 * Implements ButterKnife's Unbinder for OnlineGiftCardOrderFragment. The constructor assigns each
 * required child view to the fragment's fields and routes clicks on the back image and the cancel
 * text to onViewClicked. unbind clears those fields and detaches both click listeners. The two
 * clicked views are kept in their own fields so unbind can reach them after the fragment's fields
 * are nulled.
 */
package com.pelrirex.pos.ui.onlinegiftcardorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelrirex.pos.R;

public class OnlineGiftCardOrderFragment_ViewBinding implements Unbinder {
    private OnlineGiftCardOrderFragment target;

    private View imgBackView;
    private View tvCancelView;

    /**
     * A missing id, or a view of the wrong type, throws IllegalStateException naming the field, so
     * a layout change fails as soon as the fragment binds its view.
     */
    @UiThread
    public OnlineGiftCardOrderFragment_ViewBinding(OnlineGiftCardOrderFragment target, View source) {
        this.target = target;

        target.tabOnlineGiftCard = Utils.findRequiredViewAsType(source, R.id.tabOnlineGiftCard, "field 'tabOnlineGiftCard'", TabLayout.class);
        target.viewPagerOnlineGiftCard = Utils.findRequiredViewAsType(source, R.id.viewPagerOnlineGiftCard, "field 'viewPagerOnlineGiftCard'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvScreenName = Utils.findRequiredViewAsType(source, R.id.tvScreenName, "field 'tvScreenName'", TextView.class);
        target.svOnlineGiftCard = Utils.findRequiredViewAsType(source, R.id.svOnlineGiftCard, "field 'svOnlineGiftCard'", SearchView.class);
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OnlineGiftCardOrderFragment target = this.target;
        // Target is cleared on the first call, so unbinding twice throws. The fragment's
        // onDestroyView calls this once for each created view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabOnlineGiftCard = null;
        target.viewPagerOnlineGiftCard = null;
        target.imgBack = null;
        target.tvScreenName = null;
        target.svOnlineGiftCard = null;
        target.tvCancel = null;

        // Removing the listeners means the detached views no longer hold the anonymous listeners,
        // which reference the fragment.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
