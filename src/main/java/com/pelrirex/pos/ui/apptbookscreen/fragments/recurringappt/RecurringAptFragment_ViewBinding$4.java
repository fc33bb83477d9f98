package com.pelrirex.pos.ui.apptbookscreen.fragments.recurringappt;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Attached to rdoYearly; forwards debounced clicks, with the clicked view, to the fragment's
 * onViewClicked.
 */
class RecurringAptFragment_ViewBinding$4 extends DebouncingOnClickListener {
  public final RecurringAptFragment target;

  public RecurringAptFragment_ViewBinding$4(final RecurringAptFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onViewClicked(p0);
  }
}
