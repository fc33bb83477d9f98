/*
 * Binds PerformanceFragment's chart and text-view fields to views found in the inflated layout,
 * and attaches the three click listeners that forward to onViewClicked. The constructor does all
 * the binding. unbind reverses it: it nulls the fragment's fields, detaches the listeners, and
 * throws if it is called a second time.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.performance;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.pelrirex.pos.R;

public class PerformanceFragment_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private PerformanceFragment target;

  /**
   * Kept only so unbind can detach each click listener.
   */
  private View commissionPriceView;
  private View commissionAmountView;
  private View totalSaleView;

  @UiThread
  public PerformanceFragment_ViewBinding(PerformanceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type, so a layout without one of these charts fails at bind time.
    target.chartPaymentType = Utils.findRequiredViewAsType(source, R.id.chartPaymentType, "field 'chartPaymentType'", PieChart.class);
    target.chartTotalSale = Utils.findRequiredViewAsType(source, R.id.chartTotalSale, "field 'chartTotalSale'", PieChart.class);
    target.chartCustomers = Utils.findRequiredViewAsType(source, R.id.chartCustomers, "field 'chartCustomers'", PieChart.class);
    target.chartEmployeeTotalSale = Utils.findRequiredViewAsType(source, R.id.chartEmployeeTotalSale, "field 'chartEmployeeTotalSale'", BarChart.class);
    // Each button is found, cast to TextView, remembered for unbind, and given a listener that
    // holds the fragment.
    view = Utils.findRequiredView(source, R.id.tvCommissionPrice, "field 'tvCommissionPrice' and method 'onViewClicked'");
    target.tvCommissionPrice = Utils.castView(view, R.id.tvCommissionPrice, "field 'tvCommissionPrice'", TextView.class);
    commissionPriceView = view;
    view.setOnClickListener(new CommissionPriceClickListener(target));
    view = Utils.findRequiredView(source, R.id.tvCommissionAmount, "field 'tvCommissionAmount' and method 'onViewClicked'");
    target.tvCommissionAmount = Utils.castView(view, R.id.tvCommissionAmount, "field 'tvCommissionAmount'", TextView.class);
    commissionAmountView = view;
    view.setOnClickListener(new CommissionAmountClickListener(target));
    view = Utils.findRequiredView(source, R.id.tvTotalSale, "field 'tvTotalSale' and method 'onViewClicked'");
    target.tvTotalSale = Utils.castView(view, R.id.tvTotalSale, "field 'tvTotalSale'", TextView.class);
    totalSaleView = view;
    view.setOnClickListener(new TotalSaleClickListener(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PerformanceFragment target = this.target;
    // Makes a second unbind fail loudly instead of touching the cleared fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chartPaymentType = null;
    target.chartTotalSale = null;
    target.chartCustomers = null;
    target.chartEmployeeTotalSale = null;
    target.tvCommissionPrice = null;
    target.tvCommissionAmount = null;
    target.tvTotalSale = null;

    // Detaching the listeners drops their references to the fragment, so views that outlive it do
    // not keep it alive.
    commissionPriceView.setOnClickListener(null);
    commissionPriceView = null;
    commissionAmountView.setOnClickListener(null);
    commissionAmountView = null;
    totalSaleView.setOnClickListener(null);
    totalSaleView = null;
  }
}
