package com.pelrirex.pos.ui.deleteallsales;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for cbResetPoints; rapid repeat clicks are dropped before doClick runs.
 */
class DeleteSaleFragment_ViewBinding$7 extends DebouncingOnClickListener {
  public DeleteSaleFragment_ViewBinding$7(DeleteSaleFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onViewClicked(p0);
  }

  public final DeleteSaleFragment target;
}
