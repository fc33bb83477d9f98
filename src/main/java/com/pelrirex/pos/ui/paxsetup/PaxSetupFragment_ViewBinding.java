/*
 * Connects PaxSetupFragment's view fields to the views of a given root and routes clicks to its
 * onViewClicked. Twenty fields are looked up, and fifteen of them also get a
 * DebouncingOnClickListener. Each of those fifteen views is kept in its own holder field here so
 * unbind can remove its listener. The other five fields (scrollStatus, tvStatus, tvPaxSetting,
 * tvReceiptContent, tvScreenName) only receive a view. unbind nulls the fragment fields and then
 * the listeners, and it may run only once per binding.
 */
package com.pelrirex.pos.ui.paxsetup;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class PaxSetupFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private PaxSetupFragment target;

  /**
   * This and the holder fields below keep the clickable views only for unbind, which detaches
   * their listeners after the fragment's own fields are nulled.
   */
  private View viewTerminalInfo;

  private View viewTestTerminal;

  private View viewInitialize;

  private View viewReadCard;

  private View viewSetDateTime;

  private View viewSetBatchNumber;

  private View viewReboot;

  private View viewDhcpOff;

  private View viewDhcpOn;

  private View viewDemoOff;

  private View viewDemoOn;

  private View viewSetTerminalIp;

  private View viewCancel;

  private View viewClear;

  private View viewBack;

  @UiThread
  public PaxSetupFragment_ViewBinding(final PaxSetupFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is assigned to the fragment field, saved in its holder
    // field and given a listener.
    View view;
    // Views that need no listener are found and cast in one call, which throws if the id is
    // missing or the view has another type.
    target.scrollStatus = Utils.findRequiredViewAsType(source, R.id.scrollStatus, "field 'scrollStatus'", ScrollView.class);
    // Splitting the lookup into findRequiredView and castView keeps the plain View for the
    // listener. The description names both the field and the method, so an error for a missing
    // view says what needed it.
    view = Utils.findRequiredView(source, R.id.tvTerminalInfo, "field 'tvTerminalInfo' and method 'onViewClicked'");
    target.tvTerminalInfo = Utils.castView(view, R.id.tvTerminalInfo, "field 'tvTerminalInfo'", TextView.class);
    viewTerminalInfo = view;
    // DebouncingOnClickListener ignores any further click, on this or another debounced view,
    // until its posted reset runs on the main thread. A quick double tap therefore calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All fifteen clickable views share onViewClicked, and the fragment tells them apart by
        // the id of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTestTerminal, "field 'tvTestTerminal' and method 'onViewClicked'");
    target.tvTestTerminal = Utils.castView(view, R.id.tvTestTerminal, "field 'tvTestTerminal'", TextView.class);
    viewTestTerminal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInitialize, "field 'tvInitialize' and method 'onViewClicked'");
    target.tvInitialize = Utils.castView(view, R.id.tvInitialize, "field 'tvInitialize'", TextView.class);
    viewInitialize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReadCard, "field 'tvReadCard' and method 'onViewClicked'");
    target.tvReadCard = Utils.castView(view, R.id.tvReadCard, "field 'tvReadCard'", TextView.class);
    viewReadCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSetDateTime, "field 'tvSetDateTime' and method 'onViewClicked'");
    target.tvSetDateTime = Utils.castView(view, R.id.tvSetDateTime, "field 'tvSetDateTime'", TextView.class);
    viewSetDateTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSetBatchNumber, "field 'tvSetBatchNumber' and method 'onViewClicked'");
    target.tvSetBatchNumber = Utils.castView(view, R.id.tvSetBatchNumber, "field 'tvSetBatchNumber'", TextView.class);
    viewSetBatchNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReboot, "field 'tvReboot' and method 'onViewClicked'");
    target.tvReboot = Utils.castView(view, R.id.tvReboot, "field 'tvReboot'", TextView.class);
    viewReboot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvStatus is display-only, so it gets no listener and no holder field.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDhcpOff, "field 'tvDhcpOff' and method 'onViewClicked'");
    target.tvDhcpOff = Utils.castView(view, R.id.tvDhcpOff, "field 'tvDhcpOff'", TextView.class);
    viewDhcpOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDhcpOn, "field 'tvDhcpOn' and method 'onViewClicked'");
    target.tvDhcpOn = Utils.castView(view, R.id.tvDhcpOn, "field 'tvDhcpOn'", TextView.class);
    viewDhcpOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDemoOff, "field 'tvDemoOff' and method 'onViewClicked'");
    target.tvDemoOff = Utils.castView(view, R.id.tvDemoOff, "field 'tvDemoOff'", TextView.class);
    viewDemoOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDemoOn, "field 'tvDemoOn' and method 'onViewClicked'");
    target.tvDemoOn = Utils.castView(view, R.id.tvDemoOn, "field 'tvDemoOn'", TextView.class);
    viewDemoOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSetTerminalIp, "field 'tvSetTerminalIp' and method 'onViewClicked'");
    target.tvSetTerminalIp = Utils.castView(view, R.id.tvSetTerminalIp, "field 'tvSetTerminalIp'", TextView.class);
    viewSetTerminalIp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvPaxSetting and tvReceiptContent are display-only as well.
    target.tvPaxSetting = Utils.findRequiredViewAsType(source, R.id.tvPaxSetting, "field 'tvPaxSetting'", TextView.class);
    target.tvReceiptContent = Utils.findRequiredViewAsType(source, R.id.tvReceiptContent, "field 'tvReceiptContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tvClear, "field 'tvClear'", TextView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvScreenName = Utils.findRequiredViewAsType(source, R.id.tvScreenName, "field 'tvScreenName'", TextView.class);
    // The back control is an ImageView; the other fourteen clickable views are TextViews.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be nulled before the fragment fields are cleared.
    PaxSetupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above, instead of failing on
    // the nulled holder fields below.
    this.target = null;

    // Nulling these fields drops the fragment's references to views of the destroyed layout.
    target.scrollStatus = null;
    target.tvTerminalInfo = null;
    target.tvTestTerminal = null;
    target.tvInitialize = null;
    target.tvReadCard = null;
    target.tvSetDateTime = null;
    target.tvSetBatchNumber = null;
    target.tvReboot = null;
    target.tvStatus = null;
    target.tvDhcpOff = null;
    target.tvDhcpOn = null;
    target.tvDemoOff = null;
    target.tvDemoOn = null;
    target.tvSetTerminalIp = null;
    target.tvPaxSetting = null;
    target.tvReceiptContent = null;
    target.tvCancel = null;
    target.tvClear = null;
    target.tvScreenName = null;
    target.imgBack = null;

    // Removing the listeners drops the references that run from each view back to the fragment
    // through its anonymous listener.
    viewTerminalInfo.setOnClickListener(null);
    viewTerminalInfo = null;
    viewTestTerminal.setOnClickListener(null);
    viewTestTerminal = null;
    viewInitialize.setOnClickListener(null);
    viewInitialize = null;
    viewReadCard.setOnClickListener(null);
    viewReadCard = null;
    viewSetDateTime.setOnClickListener(null);
    viewSetDateTime = null;
    viewSetBatchNumber.setOnClickListener(null);
    viewSetBatchNumber = null;
    viewReboot.setOnClickListener(null);
    viewReboot = null;
    viewDhcpOff.setOnClickListener(null);
    viewDhcpOff = null;
    viewDhcpOn.setOnClickListener(null);
    viewDhcpOn = null;
    viewDemoOff.setOnClickListener(null);
    viewDemoOff = null;
    viewDemoOn.setOnClickListener(null);
    viewDemoOn = null;
    viewSetTerminalIp.setOnClickListener(null);
    viewSetTerminalIp = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
