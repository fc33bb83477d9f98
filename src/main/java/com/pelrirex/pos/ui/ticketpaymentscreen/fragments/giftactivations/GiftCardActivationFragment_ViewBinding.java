/*
 * Binds the fragment's two view fields to their views in the inflated layout, and clears them
 * again on unbind.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.giftactivations;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrencoskun.tableview.TableView;
import com.pelrirex.pos.R;

public class GiftCardActivationFragment_ViewBinding implements Unbinder {
    private GiftCardActivationFragment target;

    @UiThread
    public GiftCardActivationFragment_ViewBinding(GiftCardActivationFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if either id is missing from the layout or its view has
        // another type.
        target.mTableView = Utils.findRequiredViewAsType(source, R.id.table_view1, "field 'mTableView'", TableView.class);
        target.containerTableView = Utils.findRequiredViewAsType(source, R.id.container_table_view, "field 'containerTableView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftCardActivationFragment target = this.target;
        // Clearing target first makes unbind one-shot: a second call throws instead of touching
        // the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTableView = null;
        target.containerTableView = null;
    }
}
