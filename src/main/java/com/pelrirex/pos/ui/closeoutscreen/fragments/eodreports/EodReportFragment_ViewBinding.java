/*
 * Connects EodReportFragment to its inflated layout. The constructor looks up each annotated view
 * by id, casts it to the declared type and stores it in the fragment's field. For the eight
 * clickable views it also installs a listener that forwards to onViewClicked. It keeps its own
 * references to those eight views so that unbind can detach their listeners after clearing the
 * fragment's fields. The fragment holds the returned Unbinder and calls unbind from onDestroyView,
 * and a binding can be unbound only once.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class EodReportFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it as the already-cleared flag.
   */
  private EodReportFragment target;

  /**
   * These view fields exist so unbind can still remove click listeners after the fragment's own
   * fields have been set to null.
   */
  private View viewSalon;

  private View viewEmployeeSaleSummary;

  private View viewClockOutAll;

  private View viewClockOut;

  private View viewPrint;

  private View viewClockBackIn;

  private View viewDrawers;

  private View viewCancel;

  @UiThread
  public EodReportFragment_ViewBinding(final EodReportFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the quoted description if the id is missing or the view has
    // the wrong type, so a layout change fails at bind time rather than later as a null field.
    target.tvReceiptContent = Utils.findRequiredViewAsType(source, R.id.tvReceiptContent, "field 'tvReceiptContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSalon, "field 'tvSalon' and method 'onViewClicked'");
    target.tvSalon = Utils.castView(view, R.id.tvSalon, "field 'tvSalon'", TextView.class);
    viewSalon = view;
    // A debouncing listener drops rapid repeated taps before they reach onViewClicked; every
    // clickable view shares that one handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEmployeeSaleSummary, "field 'tvEmployeeSaleSummary' and method 'onViewClicked'");
    target.tvEmployeeSaleSummary = Utils.castView(view, R.id.tvEmployeeSaleSummary, "field 'tvEmployeeSaleSummary'", TextView.class);
    viewEmployeeSaleSummary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClockOutAll, "field 'tvClockOutAll' and method 'onViewClicked'");
    target.tvClockOutAll = Utils.castView(view, R.id.tvClockOutAll, "field 'tvClockOutAll'", TextView.class);
    viewClockOutAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClockOut, "field 'tvClockOut' and method 'onViewClicked'");
    target.tvClockOut = Utils.castView(view, R.id.tvClockOut, "field 'tvClockOut'", TextView.class);
    viewClockOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrint, "field 'tvPrint' and method 'onViewClicked'");
    target.tvPrint = Utils.castView(view, R.id.tvPrint, "field 'tvPrint'", TextView.class);
    viewPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClockBackIn, "field 'tvClockBackIn' and method 'onViewClicked'");
    target.tvClockBackIn = Utils.castView(view, R.id.tvClockBackIn, "field 'tvClockBackIn'", TextView.class);
    viewClockBackIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layout containers and the list have no click handler, so they are bound as fields only
    // and need no listener cleanup.
    target.containerLeft = Utils.findRequiredViewAsType(source, R.id.container_left, "field 'containerLeft'", LinearLayout.class);
    target.rcAttendance = Utils.findRequiredViewAsType(source, R.id.rcAttendance, "field 'rcAttendance'", RecyclerView.class);
    target.containerRight = Utils.findRequiredViewAsType(source, R.id.container_right, "field 'containerRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvDrawers, "field 'tvDrawers' and method 'onViewClicked'");
    target.tvDrawers = Utils.castView(view, R.id.tvDrawers, "field 'tvDrawers'", TextView.class);
    viewDrawers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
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
    EodReportFragment target = this.target;
    // A second unbind reaches this throw because the first call set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding lets go of the fragment even if a later step
    // throws.
    this.target = null;

    // Setting the fragment's view fields to null is what makes its null checks in loadAttendance
    // and loadReport skip work after the view is destroyed.
    target.tvReceiptContent = null;
    target.tvSalon = null;
    target.tvEmployeeSaleSummary = null;
    target.tvClockOutAll = null;
    target.tvClockOut = null;
    target.tvPrint = null;
    target.tvClockBackIn = null;
    target.containerLeft = null;
    target.rcAttendance = null;
    target.containerRight = null;
    target.tvDrawers = null;
    target.tvCancel = null;

    // Detaching each listener stops taps on a view that outlives the binding from calling back
    // into the fragment.
    viewSalon.setOnClickListener(null);
    viewSalon = null;
    viewEmployeeSaleSummary.setOnClickListener(null);
    viewEmployeeSaleSummary = null;
    viewClockOutAll.setOnClickListener(null);
    viewClockOutAll = null;
    viewClockOut.setOnClickListener(null);
    viewClockOut = null;
    viewPrint.setOnClickListener(null);
    viewPrint = null;
    viewClockBackIn.setOnClickListener(null);
    viewClockBackIn = null;
    viewDrawers.setOnClickListener(null);
    viewDrawers = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
