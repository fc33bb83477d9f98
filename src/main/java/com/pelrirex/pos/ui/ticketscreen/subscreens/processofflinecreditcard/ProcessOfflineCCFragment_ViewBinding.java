/*
 * Connects the offline card fragment's fields to views in its inflated layout and routes taps to
 * its click handler. The constructor looks up each required view by id, casts it to the field's
 * type and stores it on the fragment. The ten card containers and labels also get a debounced
 * listener that calls onViewClicked, and their views are kept here as well. unbind reverses this
 * once: it nulls the fragment's fields, then detaches each saved listener.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.processofflinecreditcard;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.pelrirex.pos.R;

public class ProcessOfflineCCFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  private ProcessOfflineCCFragment target;

  /**
   * These ten references keep each clickable view after the fragment's field is nulled, so unbind
   * can still remove its listener.
   */
  private View tvVisaView;

  private View tvMcView;

  private View tvAmexView;

  private View tvDiscView;

  private View tvDebitView;

  private View containerVisaView;

  private View containerMcView;

  private View containerAmexView;

  private View containerDiscView;

  private View containerDebitView;

  /**
   * Must run on the UI thread because it touches views. Each lookup throws if the id is missing
   * from source, and each cast throws if the view has another type; the string names the field or
   * method for that error message.
   */
  @UiThread
  public ProcessOfflineCCFragment_ViewBinding(final ProcessOfflineCCFragment target, View source) {
    this.target = target;

    target.tvTenderAmount = Utils.findRequiredViewAsType(source, R.id.tvTenderAmount, "field 'tvTenderAmount'", TextView.class);
    target.tvTenderTips = Utils.findRequiredViewAsType(source, R.id.tvTenderTips, "field 'tvTenderTips'", TextView.class);
    // Reused for each clickable view: the view is looked up once, cast into the field, saved, then
    // given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tvVisa, "field 'tvVisa' and method 'onViewClicked'");
    target.tvVisa = Utils.castView(view, R.id.tvVisa, "field 'tvVisa'", TextView.class);
    tvVisaView = view;
    // The debouncing listener drops a tap that arrives before its pending reset runs on the main
    // thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMc, "field 'tvMc' and method 'onViewClicked'");
    target.tvMc = Utils.castView(view, R.id.tvMc, "field 'tvMc'", TextView.class);
    tvMcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAmex, "field 'tvAmex' and method 'onViewClicked'");
    target.tvAmex = Utils.castView(view, R.id.tvAmex, "field 'tvAmex'", TextView.class);
    tvAmexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDisc, "field 'tvDisc' and method 'onViewClicked'");
    target.tvDisc = Utils.castView(view, R.id.tvDisc, "field 'tvDisc'", TextView.class);
    tvDiscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The keyboard and the digits label have no click handler, so only the field is set and no
    // view is saved.
    target.numberKeyboard = Utils.findRequiredViewAsType(source, R.id.numberKeyboard, "field 'numberKeyboard'", NumberKeyboard.class);
    target.tvLastDigits = Utils.findRequiredViewAsType(source, R.id.tvLastDigits, "field 'tvLastDigits'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDebit, "field 'tvDebit' and method 'onViewClicked'");
    target.tvDebit = Utils.castView(view, R.id.tvDebit, "field 'tvDebit'", TextView.class);
    tvDebitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Containers are bound the same way as labels, and both go to the same handler.
    view = Utils.findRequiredView(source, R.id.container_visa, "field 'containerVisa' and method 'onViewClicked'");
    target.containerVisa = Utils.castView(view, R.id.container_visa, "field 'containerVisa'", RelativeLayout.class);
    containerVisaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_mc, "field 'containerMc' and method 'onViewClicked'");
    target.containerMc = Utils.castView(view, R.id.container_mc, "field 'containerMc'", RelativeLayout.class);
    containerMcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_amex, "field 'containerAmex' and method 'onViewClicked'");
    target.containerAmex = Utils.castView(view, R.id.container_amex, "field 'containerAmex'", RelativeLayout.class);
    containerAmexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_disc, "field 'containerDisc' and method 'onViewClicked'");
    target.containerDisc = Utils.castView(view, R.id.container_disc, "field 'containerDisc'", RelativeLayout.class);
    containerDiscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_debit, "field 'containerDebit' and method 'onViewClicked'");
    target.containerDebit = Utils.castView(view, R.id.container_debit, "field 'containerDebit'", RelativeLayout.class);
    containerDebitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Marked CallSuper, so a subclass that overrides it must call this. Calling it again after it
   * has run throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProcessOfflineCCFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later call fails at the check above even if this one stops
    // partway.
    this.target = null;

    // Nulling the fields lets the fragment drop its view references once its view is destroyed.
    target.tvTenderAmount = null;
    target.tvTenderTips = null;
    target.tvVisa = null;
    target.tvMc = null;
    target.tvAmex = null;
    target.tvDisc = null;
    target.numberKeyboard = null;
    target.tvLastDigits = null;
    target.tvDebit = null;
    target.containerVisa = null;
    target.containerMc = null;
    target.containerAmex = null;
    target.containerDisc = null;
    target.containerDebit = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the fragment.
    tvVisaView.setOnClickListener(null);
    tvVisaView = null;
    tvMcView.setOnClickListener(null);
    tvMcView = null;
    tvAmexView.setOnClickListener(null);
    tvAmexView = null;
    tvDiscView.setOnClickListener(null);
    tvDiscView = null;
    tvDebitView.setOnClickListener(null);
    tvDebitView = null;
    containerVisaView.setOnClickListener(null);
    containerVisaView = null;
    containerMcView.setOnClickListener(null);
    containerMcView = null;
    containerAmexView.setOnClickListener(null);
    containerAmexView = null;
    containerDiscView.setOnClickListener(null);
    containerDiscView = null;
    containerDebitView.setOnClickListener(null);
    containerDebitView = null;
  }
}
