/*
 * Binds the nine view fields of a LoanLoanAdapter.ViewHolder, including the SwipeLayout, to
 * children of a row view by resource id, and clears them in unbind. The target reference doubles
 * as the bound state, so unbind works once per construction.
 */
package com.pelrirex.pos.ui.loans.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.pelrirex.pos.R;

public class LoanLoanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LoanLoanAdapter.ViewHolder target;

  @UiThread
  public LoanLoanAdapter$ViewHolder_ViewBinding(LoanLoanAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id under source with the given type; the quoted field name only
    // labels the failure otherwise.
    target.tvInitial = Utils.findRequiredViewAsType(source, R.id.tvInitial, "field 'tvInitial'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvIssueBy = Utils.findRequiredViewAsType(source, R.id.tvIssueBy, "field 'tvIssueBy'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tvPayType, "field 'tvPayType'", TextView.class);
    target.containerLoan = Utils.findRequiredViewAsType(source, R.id.container_loan, "field 'containerLoan'", LinearLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    // The swipe id here is the same one LoanLoanAdapter returns from getSwipeLayoutResourceId.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanLoanAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInitial = null;
    target.tvDate = null;
    target.tvTime = null;
    target.tvIssueBy = null;
    target.tvAmount = null;
    target.tvPayType = null;
    target.containerLoan = null;
    target.tvDelete = null;
    target.swipe = null;
  }
}
