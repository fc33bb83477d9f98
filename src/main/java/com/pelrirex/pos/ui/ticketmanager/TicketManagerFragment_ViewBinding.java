/*
 * Binds the ticket manager screen's views into a TicketManagerFragment and sends taps on seven of
 * them to the fragment's single onViewClicked handler. The constructor looks up each view by id in
 * the source layout, casts it to the field's type and assigns it to the fragment. Clickable views
 * are also kept in this object's own fields so that their listeners can be removed later. unbind
 * reverses all of this and works only once per binding, and the constructor must run on the UI
 * thread once the layout is inflated.
 */
package com.pelrirex.pos.ui.ticketmanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class TicketManagerFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and a null value is how a second unbind call is detected.
     */
    private TicketManagerFragment target;

    /**
     * The clickable views are kept here because unbind nulls the fragment's fields before it
     * detaches their listeners, so the fragment can no longer supply them at that point.
     */
    private View viewImgBack;

    private View viewImgDate;

    private View viewImgLeft;

    private View viewTvCancel;

    private View viewImgRight;

    private View viewTvProcessTicket;

    private View viewTvStartOver;

    @UiThread
    public TicketManagerFragment_ViewBinding(final TicketManagerFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an error quoting this description if the id is missing from
        // the layout, so every id bound here must exist in the inflated view.
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        viewImgBack = view;
        // The debouncing listener suppresses rapid repeat taps. All clickable views share
        // onViewClicked, so that method must branch on the id of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views get a typed lookup and no listener, so unbind only has to null them.
        target.tvScreenName = Utils.findRequiredViewAsType(source, R.id.tvScreenName, "field 'tvScreenName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgDate, "field 'imgDate' and method 'onViewClicked'");
        target.imgDate = Utils.castView(view, R.id.imgDate, "field 'imgDate'", ImageView.class);
        viewImgDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgLeft, "field 'imgLeft' and method 'onViewClicked'");
        target.imgLeft = Utils.castView(view, R.id.imgLeft, "field 'imgLeft'", ImageView.class);
        viewImgLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvFromCashTotal = Utils.findRequiredViewAsType(source, R.id.tvFromCashTotal, "field 'tvFromCashTotal'", TextView.class);
        target.tvFromOtherTotal = Utils.findRequiredViewAsType(source, R.id.tvFromOtherTotal, "field 'tvFromOtherTotal'", TextView.class);
        target.tvFromTotal = Utils.findRequiredViewAsType(source, R.id.tvFromTotal, "field 'tvFromTotal'", TextView.class);
        target.tvToCashTotal = Utils.findRequiredViewAsType(source, R.id.tvToCashTotal, "field 'tvToCashTotal'", TextView.class);
        // Both ticket lists are required, and a layout lacking either one fails the whole bind.
        target.rcFromTicket = Utils.findRequiredViewAsType(source, R.id.rcFromTicket, "field 'rcFromTicket'", RecyclerView.class);
        target.rcToTicket = Utils.findRequiredViewAsType(source, R.id.rcToTicket, "field 'rcToTicket'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onViewClicked'");
        target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
        viewImgRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvStartOver, "field 'tvStartOver' and method 'onViewClicked'");
        target.tvStartOver = Utils.castView(view, R.id.tvStartOver, "field 'tvStartOver'", TextView.class);
        viewTvStartOver = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvProcessTicket, "field 'tvProcessTicket' and method 'onViewClicked'");
        target.tvProcessTicket = Utils.castView(view, R.id.tvProcessTicket, "field 'tvProcessTicket'", TextView.class);
        viewTvProcessTicket = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvFromTicketNumber = Utils.findRequiredViewAsType(source, R.id.tvFromTicketNumber, "field 'tvFromTicketNumber'", TextView.class);
        target.tvToTicketNumber = Utils.findRequiredViewAsType(source, R.id.tvToTicketNumber, "field 'tvToTicketNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TicketManagerFragment target = this.target;
        // A second call throws instead of doing nothing, so callers must unbind exactly once per
        // constructed binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the remaining steps so that the binding already counts as released while
        // they run.
        this.target = null;

        // Nulling the fragment's fields lets the views be garbage-collected after the fragment's
        // view is destroyed, even while the fragment object itself lives on.
        target.imgBack = null;
        target.tvScreenName = null;
        target.imgDate = null;
        target.imgLeft = null;
        target.tvCancel = null;
        target.tvFromCashTotal = null;
        target.tvFromOtherTotal = null;
        target.tvFromTotal = null;
        target.tvToCashTotal = null;
        target.rcFromTicket = null;
        target.rcToTicket = null;
        target.imgRight = null;
        target.tvStartOver = null;
        target.tvProcessTicket = null;
        target.tvFromTicketNumber = null;
        target.tvToTicketNumber = null;

        // Each anonymous listener captures the fragment, so removing it stops the view from
        // keeping the fragment reachable.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewImgDate.setOnClickListener(null);
        viewImgDate = null;
        viewImgLeft.setOnClickListener(null);
        viewImgLeft = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewImgRight.setOnClickListener(null);
        viewImgRight = null;
        viewTvStartOver.setOnClickListener(null);
        viewTvStartOver = null;
        viewTvProcessTicket.setOnClickListener(null);
        viewTvProcessTicket = null;
    }
}
