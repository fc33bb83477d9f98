/*
 * Binds the history fragment's receipt TextView and history ListView fields to views looked up by
 * id in the fragment's root, and nulls both on unbind. Each lookup fails at once if its id is
 * missing or the view has the wrong type. Because the target is stored, a second unbind throws
 * instead of passing silently.
 */
package com.pelrirex.pos.ui.payrollscreen.fragments.payrollhistory;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class PayrollHistoryFragment_ViewBinding implements Unbinder {
  private PayrollHistoryFragment target;

  @UiThread
  public PayrollHistoryFragment_ViewBinding(PayrollHistoryFragment target, View source) {
    this.target = target;

    target.tvReceiptContent = Utils.findRequiredViewAsType(source, R.id.tvReceiptContent, "field 'tvReceiptContent'", TextView.class);
    target.lvPayrollHistory = Utils.findRequiredViewAsType(source, R.id.lvPayrollHistory, "field 'lvPayrollHistory'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayrollHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReceiptContent = null;
    target.lvPayrollHistory = null;
  }
}
