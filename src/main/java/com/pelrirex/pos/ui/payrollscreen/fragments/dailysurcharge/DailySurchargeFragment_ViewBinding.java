/*
 * Fills the fragment's surcharge list field from the inflated view by id and sets it back to null
 * on unbind, which the fragment checks before drawing.
 */
package com.pelrirex.pos.ui.payrollscreen.fragments.dailysurcharge;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class DailySurchargeFragment_ViewBinding implements Unbinder {
    private DailySurchargeFragment target;

    @UiThread
    public DailySurchargeFragment_ViewBinding(DailySurchargeFragment target, View source) {
        this.target = target;

        target.rcDailySurcharge = Utils.findRequiredViewAsType(source, R.id.rcDailySurcharge, "field 'rcDailySurcharge'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DailySurchargeFragment target = this.target;
        // Unbinding twice throws, since target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcDailySurcharge = null;
    }
}
