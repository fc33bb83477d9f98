/*
 * Connects PaymentsFragment's view fields to the views of its inflated layout by id, and sends
 * fabMinMax clicks to onViewClicked through a debouncing listener. The constructor requires every
 * view to exist and to have the expected type. unbind reverses all of this: it clears the fields,
 * removes the click listener and drops the target, so the fragment must not use its views
 * afterwards.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.payments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrencoskun.tableview.TableView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelrirex.pos.R;

//@formatter:off
public class PaymentsFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    private PaymentsFragment target;

    /**
     * Kept so that unbind can remove the click listener set in the constructor.
     */
    private View fabMinMaxClickView;

    @UiThread
    public PaymentsFragment_ViewBinding(PaymentsFragment target, View source) {
        this.target = target;

        target.mTableView = Utils.findRequiredViewAsType(source, R.id.table_view1, "field 'mTableView'", TableView.class);
        target.recyclerViewContainer = Utils.findRequiredViewAsType(source, R.id.recycler_view_container, "field 'recyclerViewContainer'", LinearLayout.class);
        target.containerTableView = Utils.findRequiredViewAsType(source, R.id.container_table_view, "field 'containerTableView'", RelativeLayout.class);
        target.rcPaymentType = Utils.findRequiredViewAsType(source, R.id.rcPaymentType, "field 'rcPaymentType'", RecyclerView.class);
        View view;
        // fabMinMax is first looked up as a plain View so that the same view can be cast into the
        // field and also given the listener.
        view = Utils.findRequiredView(source, R.id.fabMinMax, "field 'fabMinMax' and method 'onViewClicked'");
        target.fabMinMax = Utils.castView(view, R.id.fabMinMax, "field 'fabMinMax'", FloatingActionButton.class);
        fabMinMaxClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.containerPaymentTypes = Utils.findRequiredViewAsType(source, R.id.container_payment_types, "field 'containerPaymentTypes'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PaymentsFragment target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) {throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.mTableView = null;
        target.recyclerViewContainer = null;
        target.containerTableView = null;
        target.rcPaymentType = null;
        target.fabMinMax = null;
        target.containerPaymentTypes = null;

        // Removing the listener stops a late click from reaching a fragment whose view fields are
        // now null.
        fabMinMaxClickView.setOnClickListener(null);
        fabMinMaxClickView = null;
    }
}
