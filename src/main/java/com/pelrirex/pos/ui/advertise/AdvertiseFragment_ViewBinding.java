/*
 * Connects AdvertiseFragment's annotated fields to views in the inflated layout and routes
 * exit-icon clicks to onViewClicked, undoing both on unbind.
 */
package com.pelrirex.pos.ui.advertise;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pelrirex.pos.R;

public class AdvertiseFragment_ViewBinding implements Unbinder {
    private AdvertiseFragment target;

    private View imgExitView;

    @UiThread
    public AdvertiseFragment_ViewBinding(AdvertiseFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has the wrong type, so the layout
        // must contain all three views.
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", PlayerView.class);
        target.viewProgress = Utils.findRequiredViewAsType(source, R.id.viewProgress, "field 'viewProgress'", ProgressBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.imgExit, "field 'imgExit' and method 'onViewClicked'");
        target.imgExit = Utils.castView(view, R.id.imgExit, "field 'imgExit'", ImageView.class);
        imgExitView = view;
        // The debouncing listener drops rapid repeated taps, so a burst of clicks calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AdvertiseFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoPlayer = null;
        target.viewProgress = null;
        target.imgExit = null;

        // Removing the listener stops later clicks on the detached view from reaching the
        // fragment.
        imgExitView.setOnClickListener(null);
        imgExitView = null;
    }
}
