/*
 * Binds the fragment's RecyclerView to the view with id rc_fix_employee and sets the field back to
 * null on unbind.
 */
package com.pelrirex.pos.ui.fixticket.fragments.employees;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class FixEmployeeFragment_ViewBinding implements Unbinder {
    private FixEmployeeFragment target;

    @UiThread
    public FixEmployeeFragment_ViewBinding(FixEmployeeFragment target, View source) {
        this.target = target;

        // ButterKnife throws if no view has this id or the view is not a RecyclerView.
        target.rcFixEmployee = Utils.findRequiredViewAsType(source, R.id.rc_fix_employee, "field 'rcFixEmployee'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FixEmployeeFragment target = this.target;
        // A second call throws, since target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcFixEmployee = null;
    }
}
