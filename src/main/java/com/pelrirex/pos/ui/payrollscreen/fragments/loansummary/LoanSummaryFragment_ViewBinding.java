/*
 * Binds the loan fragment's ListView field to the view with the lvLoans id, and nulls it on
 * unbind. A missing or wrongly typed view fails at bind time. A second unbind throws, because the
 * target is already cleared.
 */
package com.pelrirex.pos.ui.payrollscreen.fragments.loansummary;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class LoanSummaryFragment_ViewBinding implements Unbinder {
  private LoanSummaryFragment target;

  @UiThread
  public LoanSummaryFragment_ViewBinding(LoanSummaryFragment target, View source) {
    this.target = target;

    target.lvLoans = Utils.findRequiredViewAsType(source, R.id.lvLoans, "field 'lvLoans'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanSummaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvLoans = null;
  }
}
