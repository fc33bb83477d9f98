/*
 * Puts the seven views of one quick-payroll row into a MyViewHolder's fields, and later clears
 * them. The constructor looks up each view by id in the source view and casts it to its field's
 * type. unbind drops the holder reference before nulling the fields, so a second call fails
 * instead of clearing twice.
 */
package com.pelrirex.pos.ui.payrollquickscreen.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class QuickPayrollAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; it is null once unbind has run, and that null is how a repeated unbind
     * is detected.
     */
    private QuickPayrollAdapter.MyViewHolder target;

    @UiThread
    public QuickPayrollAdapter$MyViewHolder_ViewBinding(QuickPayrollAdapter.MyViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another class; the
        // quoted text names the field in that error.
        target.tvInitial = Utils.findRequiredViewAsType(source, R.id.tvInitial, "field 'tvInitial'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvOption1 = Utils.findRequiredViewAsType(source, R.id.tvOption1, "field 'tvOption1'", TextView.class);
        target.tvOption2 = Utils.findRequiredViewAsType(source, R.id.tvOption2, "field 'tvOption2'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
        target.tvPrint = Utils.findRequiredViewAsType(source, R.id.tvPrint, "field 'tvPrint'", TextView.class);
        target.containerQuickPayroll = Utils.findRequiredViewAsType(source, R.id.container_quick_payroll, "field 'containerQuickPayroll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuickPayrollAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the check above fails on any later call.
        this.target = null;

        target.tvInitial = null;
        target.tvName = null;
        target.tvOption1 = null;
        target.tvOption2 = null;
        target.tvTotal = null;
        target.tvPrint = null;
        target.containerQuickPayroll = null;
    }
}
