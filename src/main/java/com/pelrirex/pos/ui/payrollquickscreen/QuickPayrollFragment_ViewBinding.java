/*
 * Connects each view in the quick payroll layout to its field in QuickPayrollFragment by id. For
 * the thirteen clickable views it also installs a click listener that forwards to the fragment's
 * onViewClicked. The constructor does all the binding at once. It keeps its own references to the
 * clickable views so that unbind can detach their listeners after it has set the fragment's fields
 * to null. The target field records whether the binding is live, which allows unbind to succeed
 * exactly once.
 */
package com.pelrirex.pos.ui.payrollquickscreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class QuickPayrollFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null first, so a second unbind is detected.
   */
  private QuickPayrollFragment target;

  /**
   * This field and the other View fields keep each clicked view apart from the fragment's fields,
   * so unbind can still reach the view after it has nulled the fragment's copy.
   */
  private View imgBackView;

  private View tvCancelView;

  private View imgDateView;

  private View tvPrintAllView;

  private View tvPrintSummaryView;

  private View tvLastMonthView;

  private View tvThisMonthView;

  private View tvLastTwoWeekView;

  private View tvLastWeekView;

  private View tvThisWeekView;

  private View tvTodayView;

  private View tvViewSummaryView;

  private View tvYearView;

  /**
   * Any id missing from the inflated layout makes findRequiredView throw with the quoted field and
   * method names. A view of the wrong class makes castView throw. Either failure leaves the
   * fragment only partly bound.
   */
  @UiThread
  public QuickPayrollFragment_ViewBinding(final QuickPayrollFragment target, View source) {
    this.target = target;

    View view;
    // Each clickable view follows the same four steps: find it, cast it into the fragment field,
    // remember it here, and attach a listener.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops further clicks on bound views until the main thread re-enables
    // them, so a fast double tap reaches onViewClicked only once. The anonymous listener captures
    // target, so each view holds the fragment until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views such as the title are found and type-checked in one call and get no
    // listener.
    target.tvScreenName = Utils.findRequiredViewAsType(source, R.id.tvScreenName, "field 'tvScreenName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDate, "field 'imgDate' and method 'onViewClicked'");
    target.imgDate = Utils.castView(view, R.id.imgDate, "field 'imgDate'", ImageView.class);
    imgDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list and the slip text area are display-only. rcEmployees is the field whose null value
    // loadPayroll checks to detect an unbound fragment.
    target.rcEmployees = Utils.findRequiredViewAsType(source, R.id.rcEmployees, "field 'rcEmployees'", RecyclerView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    // The print and summary actions use the same listener pattern; the presenter handles what each
    // action does.
    view = Utils.findRequiredView(source, R.id.tvPrintAll, "field 'tvPrintAll' and method 'onViewClicked'");
    target.tvPrintAll = Utils.castView(view, R.id.tvPrintAll, "field 'tvPrintAll'", TextView.class);
    tvPrintAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrintSummary, "field 'tvPrintSummary' and method 'onViewClicked'");
    target.tvPrintSummary = Utils.castView(view, R.id.tvPrintSummary, "field 'tvPrintSummary'", TextView.class);
    tvPrintSummaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The range labels are bound in layout order, not in the order used by the switch in
    // onViewClicked; the order does not matter because the switch dispatches on the view id.
    view = Utils.findRequiredView(source, R.id.tvLastMonth, "field 'tvLastMonth' and method 'onViewClicked'");
    target.tvLastMonth = Utils.castView(view, R.id.tvLastMonth, "field 'tvLastMonth'", TextView.class);
    tvLastMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvThisMonth, "field 'tvThisMonth' and method 'onViewClicked'");
    target.tvThisMonth = Utils.castView(view, R.id.tvThisMonth, "field 'tvThisMonth'", TextView.class);
    tvThisMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLastTwoWeek, "field 'tvLastTwoWeek' and method 'onViewClicked'");
    target.tvLastTwoWeek = Utils.castView(view, R.id.tvLastTwoWeek, "field 'tvLastTwoWeek'", TextView.class);
    tvLastTwoWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLastWeek, "field 'tvLastWeek' and method 'onViewClicked'");
    target.tvLastWeek = Utils.castView(view, R.id.tvLastWeek, "field 'tvLastWeek'", TextView.class);
    tvLastWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvThisWeek, "field 'tvThisWeek' and method 'onViewClicked'");
    target.tvThisWeek = Utils.castView(view, R.id.tvThisWeek, "field 'tvThisWeek'", TextView.class);
    tvThisWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToday, "field 'tvToday' and method 'onViewClicked'");
    target.tvToday = Utils.castView(view, R.id.tvToday, "field 'tvToday'", TextView.class);
    tvTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvViewSummary, "field 'tvViewSummary' and method 'onViewClicked'");
    target.tvViewSummary = Utils.castView(view, R.id.tvViewSummary, "field 'tvViewSummary'", TextView.class);
    tvViewSummaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The year label is the last click binding; its tap reaches the case that asks for a year
    // before loading.
    view = Utils.findRequiredView(source, R.id.tvYear, "field 'tvYear' and method 'onViewClicked'");
    target.tvYear = Utils.castView(view, R.id.tvYear, "field 'tvYear'", TextView.class);
    tvYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Call this only once per binding, from the fragment's onDestroy through its Unbinder handle.
   */
  @Override
  @CallSuper
  public void unbind() {
    QuickPayrollFragment target = this.target;
    // A second call fails here instead of hitting null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fragment's view fields to null lets it drop its references to the destroyed view
    // hierarchy, and makes later presenter callbacks see null views.
    target.imgBack = null;
    target.tvScreenName = null;
    target.tvCancel = null;
    target.imgDate = null;
    target.rcEmployees = null;
    target.tvContent = null;
    target.tvPrintAll = null;
    target.tvPrintSummary = null;
    target.tvLastMonth = null;
    target.tvThisMonth = null;
    target.tvLastTwoWeek = null;
    target.tvLastWeek = null;
    target.tvThisWeek = null;
    target.tvToday = null;
    target.tvViewSummary = null;
    target.tvYear = null;

    // Removing each listener breaks the path from the view through the anonymous listener back to
    // the fragment. The stored view reference is then cleared too, so this binding object holds no
    // views afterwards.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    imgDateView.setOnClickListener(null);
    imgDateView = null;
    tvPrintAllView.setOnClickListener(null);
    tvPrintAllView = null;
    tvPrintSummaryView.setOnClickListener(null);
    tvPrintSummaryView = null;
    tvLastMonthView.setOnClickListener(null);
    tvLastMonthView = null;
    tvThisMonthView.setOnClickListener(null);
    tvThisMonthView = null;
    tvLastTwoWeekView.setOnClickListener(null);
    tvLastTwoWeekView = null;
    tvLastWeekView.setOnClickListener(null);
    tvLastWeekView = null;
    tvThisWeekView.setOnClickListener(null);
    tvThisWeekView = null;
    tvTodayView.setOnClickListener(null);
    tvTodayView = null;
    tvViewSummaryView.setOnClickListener(null);
    tvViewSummaryView = null;
    tvYearView.setOnClickListener(null);
    tvYearView = null;
  }
}
