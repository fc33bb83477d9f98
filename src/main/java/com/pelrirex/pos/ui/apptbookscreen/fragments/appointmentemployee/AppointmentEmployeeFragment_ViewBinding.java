/*
 * Connects AppointmentEmployeeFragment to its inflated layout for ButterKnife. The constructor
 * looks up the two tab TextViews and the RecyclerView by id, stores them in the fragment's fields,
 * and routes clicks on both tabs to onViewClicked through debouncing listeners. unbind reverses
 * this by nulling the fields and removing the listeners. It may run only once: a second call
 * throws IllegalStateException.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentemployee;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class AppointmentEmployeeFragment_ViewBinding implements Unbinder {

    private AppointmentEmployeeFragment target;
    private View tvByEmployeesView;
    private View tvByDeptView;

    @UiThread
    public AppointmentEmployeeFragment_ViewBinding(AppointmentEmployeeFragment target, View v) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id, so a missing view fails at bind time
        // rather than later.
        view = Utils.findRequiredView(v, R.id.tvByEmployees, "field 'tvByEmployees' and method 'onViewClicked'");
        target.tvByEmployees = Utils.castView(view, R.id.tvByEmployees, "field 'tvByEmployees'", TextView.class);
        tvByEmployeesView = view;
        // The debouncing listener ignores repeated clicks in quick succession, so rapid taps do
        // not start the same load twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(v, R.id.tvByDept, "field 'tvByDept' and method 'onViewClicked'");
        target.tvByDept = Utils.castView(view, R.id.tvByDept, "field 'tvByDept'", TextView.class);
        tvByDeptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rcAppointmentEmployees = Utils.findRequiredViewAsType(v, R.id.rcAppointmentEmployees, "field 'rcAppointmentEmployees'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppointmentEmployeeFragment target = this.target;
        // Clearing target first marks the binding as used, and this check turns a second unbind
        // into an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvByEmployees = null;
        target.tvByDept = null;
        target.rcAppointmentEmployees = null;

        tvByEmployeesView.setOnClickListener(null);
        tvByEmployeesView = null;
        tvByDeptView.setOnClickListener(null);
        tvByDeptView = null;
    }
}
