/*
 * Binds PaidInOutFragment's annotated fields to views in its inflated layout and wires four click
 * views to its onViewClicked through debouncing listeners. The constructor looks up each required
 * view by id, assigns it to the fragment, and for clickable views also keeps the view so its
 * listener can later be removed. unbind reverses this: it nulls every bound field on the fragment
 * and detaches each listener. The binding is single use, because unbind clears the target and a
 * second call throws.
 */
package com.pelrirex.pos.ui.paidinout;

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

public class PaidInOutFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the bindings as already cleared.
     */
    private PaidInOutFragment target;

    /**
     * Kept only so unbind can detach the click listeners from these four views.
     */
    private View cashOutView;
    private View cashInView;
    private View cancelView;
    private View imgBackView;

    @UiThread
    public PaidInOutFragment_ViewBinding(PaidInOutFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing from the layout or the view is not the
        // expected type, using the quoted text in the message.
        target.lvEmployees = Utils.findRequiredViewAsType(source, R.id.lvEmployees, "field 'lvEmployees'", ListView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
        target.lvCashLog = Utils.findRequiredViewAsType(source, R.id.lvCashLog, "field 'lvCashLog'", ListView.class);
        target.tvTender = Utils.findRequiredViewAsType(source, R.id.tvTender, "field 'tvTender'", TextView.class);
        target.numberKeyboard = Utils.findRequiredViewAsType(source, R.id.numberKeyboard, "field 'numberKeyboard'", NumberKeyboard.class);
        // For clickable views the view is found first, then cast to the field type, so the untyped
        // view can be stored and given a listener.
        view = Utils.findRequiredView(source, R.id.tvCashOut, "field 'tvCashOut' and method 'onViewClicked'");
        target.tvCashOut = Utils.castView(view, R.id.tvCashOut, "field 'tvCashOut'", TextView.class);
        cashOutView = view;
        // The debouncing listener drops rapid repeated clicks; all four listeners call the same
        // onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCashIn, "field 'tvCashIn' and method 'onViewClicked'");
        target.tvCashIn = Utils.castView(view, R.id.tvCashIn, "field 'tvCashIn'", TextView.class);
        cashInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvScreenName = Utils.findRequiredViewAsType(source, R.id.tvScreenName, "field 'tvScreenName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaidInOutFragment target = this.target;
        // Reading target into a local before clearing it lets the remaining steps use the fragment
        // while the field already marks the binding cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvEmployees = null;
        target.tvTotal = null;
        target.lvCashLog = null;
        target.tvTender = null;
        target.numberKeyboard = null;
        target.tvCashOut = null;
        target.tvCashIn = null;
        target.tvCancel = null;
        target.imgBack = null;
        target.tvScreenName = null;

        // Removing the listener stops the view from holding the anonymous listener, which
        // references the fragment, after the bindings are released.
        cashOutView.setOnClickListener(null);
        cashOutView = null;
        cashInView.setOnClickListener(null);
        cashInView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
