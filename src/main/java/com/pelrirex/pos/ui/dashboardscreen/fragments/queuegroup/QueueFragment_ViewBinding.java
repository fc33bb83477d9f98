/*
 * Connects QueueFragment's four view fields to views in its inflated layout, and routes clicks on
 * both floating buttons to onViewClicked through debouncing listeners. unbind reverses this by
 * nulling the fields and removing the listeners, and a second call throws. The button views are
 * held separately so their listeners can still be removed after the fragment's fields are cleared.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelrirex.pos.R;

public class QueueFragment_ViewBinding implements Unbinder {
    private QueueFragment target;

    private View fabQueueCollapseView;
    private View fabMinMaxView;

    @UiThread
    public QueueFragment_ViewBinding(final QueueFragment target, View source) {
        this.target = target;

        View view;
        // Fails if the id is missing from the layout. The same view object serves as the field
        // value and as the click source.
        view = Utils.findRequiredView(source, R.id.fabQueueCollapse, "field 'fabQueueCollapse' and method 'onViewClicked'");
        target.fabQueueCollapse = Utils.castView(view, R.id.fabQueueCollapse, "field 'fabQueueCollapse'", FloatingActionButton.class);
        fabQueueCollapseView = view;
        view.setOnClickListener(new FabQueueCollapseClickListener(target));
        target.rcQueue = Utils.findRequiredViewAsType(source, R.id.rcQueue, "field 'rcQueue'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fabMinMax, "field 'fabMinMax' and method 'onViewClicked'");
        target.fabMinMax = Utils.castView(view, R.id.fabMinMax, "field 'fabMinMax'", FloatingActionButton.class);
        fabMinMaxView = view;
        view.setOnClickListener(new FabMinMaxClickListener(target));
        target.containerQueue = Utils.findRequiredViewAsType(source, R.id.container_queue, "field 'containerQueue'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QueueFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call fail with the state error above.
        this.target = null;

        target.fabQueueCollapse = null;
        target.rcQueue = null;
        target.fabMinMax = null;
        target.containerQueue = null;

        // Detaching the listeners drops their references to the fragment.
        fabQueueCollapseView.setOnClickListener(null);
        fabQueueCollapseView = null;
        fabMinMaxView.setOnClickListener(null);
        fabMinMaxView = null;
    }

    /**
     * Forwards a debounced click on the collapse button to the fragment. Both listeners call the
     * same handler, which tells them apart by view id.
     */
    private static class FabQueueCollapseClickListener extends DebouncingOnClickListener {
        public final QueueFragment target;

        public FabQueueCollapseClickListener(QueueFragment target) {
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            this.target.onViewClicked(view);
        }
    }

    private static class FabMinMaxClickListener extends DebouncingOnClickListener {
        public final QueueFragment target;

        public FabMinMaxClickListener(QueueFragment target) {
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            this.target.onViewClicked(view);
        }
    }
}
