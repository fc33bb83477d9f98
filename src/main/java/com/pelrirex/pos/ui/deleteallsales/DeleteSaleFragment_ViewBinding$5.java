package com.pelrirex.pos.ui.deleteallsales;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for tvDelete; debouncing keeps a double tap from confirming twice.
 */
class DeleteSaleFragment_ViewBinding$5 extends DebouncingOnClickListener {
  public DeleteSaleFragment_ViewBinding$5(DeleteSaleFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onViewClicked(p0);
  }

  public final DeleteSaleFragment target;
}
