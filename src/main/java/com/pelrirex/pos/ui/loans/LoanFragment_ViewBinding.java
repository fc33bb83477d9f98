/*
 * Binds LoanFragment's view fields to views found by id in the inflated layout, and routes clicks
 * on the back, cancel, issue and pay views to target.onViewClicked. The constructor looks up all
 * ten views and fails if one is missing or has the wrong type. unbind reverses this by nulling
 * every field and removing the four click listeners. LoanFragment.onCreateView creates the binding
 * through ButterKnife.bind, and onDestroyView calls unbind.
 */
package com.pelrirex.pos.ui.loans;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.pelrirex.pos.R;

public class LoanFragment_ViewBinding implements Unbinder {
    /**
     * Set to null once unbind has run; unbind checks it to detect a second call.
     */
    private LoanFragment target;

    /**
     * Each clickable view is kept so that unbind can detach its listener.
     */
    private View issueLoanView;
    private View payLoanView;
    private View cancelView;
    private View backView;

    @UiThread
    public LoanFragment_ViewBinding(final LoanFragment target, View source) {
        this.target = target;

        // Reused for the four clickable views: each is found once, cast into its field,
        // remembered, then given a listener.
        View view;
        target.lvEmployees = Utils.findRequiredViewAsType(source, R.id.lvEmployees, "field 'lvEmployees'", ListView.class);
        target.lvLoanLog = Utils.findRequiredViewAsType(source, R.id.lvLoanLog, "field 'lvLoanLog'", ListView.class);
        target.tvTender = Utils.findRequiredViewAsType(source, R.id.tvTender, "field 'tvTender'", TextView.class);
        target.numberKeyboard = Utils.findRequiredViewAsType(source, R.id.numberKeyboard, "field 'numberKeyboard'", NumberKeyboard.class);
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.tvIssueLoan, "field 'tvIssueLoan' and method 'onViewClicked'");
        target.tvIssueLoan = Utils.castView(view, R.id.tvIssueLoan, "field 'tvIssueLoan'", TextView.class);
        issueLoanView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled on the main thread, so a quick double tap leads to one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPayLoan, "field 'tvPayLoan' and method 'onViewClicked'");
        target.tvPayLoan = Utils.castView(view, R.id.tvPayLoan, "field 'tvPayLoan'", TextView.class);
        payLoanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tvTotal is only looked up; it gets no listener.
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tvScreenName is bound but gets no listener.
        target.tvScreenName = Utils.findRequiredViewAsType(source, R.id.tvScreenName, "field 'tvScreenName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Views are nulled so the fragment holds none after its view is destroyed, and listeners
        // are removed because through them the views still reference target.
        if (this.target != null) {
            this.target.lvEmployees = null;
            this.target.lvLoanLog = null;
            this.target.tvTender = null;
            this.target.numberKeyboard = null;
            this.target.tvIssueLoan = null;
            this.target.tvPayLoan = null;
            this.target.tvCancel = null;
            this.target.tvTotal = null;
            this.target.imgBack = null;
            this.target.tvScreenName = null;
            this.issueLoanView.setOnClickListener(null);
            this.issueLoanView = null;
            this.payLoanView.setOnClickListener(null);
            this.payLoanView = null;
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.target = null;
            return;
        }
        // Reached on a second unbind, after target was set to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
