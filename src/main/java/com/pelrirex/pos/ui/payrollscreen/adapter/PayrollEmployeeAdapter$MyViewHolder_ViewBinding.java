/*
 * Fills the view holder's badge, name and row-container fields with views found by id under the
 * row's root view, and sets them back to null on unbind so the holder stops referencing those
 * views.
 */
package com.pelrirex.pos.ui.payrollscreen.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class PayrollEmployeeAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private PayrollEmployeeAdapter.MyViewHolder target;

    @UiThread
    public PayrollEmployeeAdapter$MyViewHolder_ViewBinding(PayrollEmployeeAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Fails at once if the id is absent or the view has another type; the quoted field name
        // identifies the culprit in that error.
        target.tvInitial = Utils.findRequiredViewAsType(source, R.id.tvInitial, "field 'tvInitial'", TextView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
        target.containerPayrollEmployee = Utils.findRequiredViewAsType(source, R.id.container_payroll_employee, "field 'containerPayrollEmployee'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayrollEmployeeAdapter.MyViewHolder target = this.target;
        // A second unbind on the same binding throws here, because the first call already cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvInitial = null;
        target.tvNickName = null;
        target.containerPayrollEmployee = null;
    }
}
