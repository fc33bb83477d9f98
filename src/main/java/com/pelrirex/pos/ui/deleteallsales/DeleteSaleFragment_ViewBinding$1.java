package com.pelrirex.pos.ui.deleteallsales;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for imgBack; the base class drops rapid repeat clicks before doClick.
 */
class DeleteSaleFragment_ViewBinding$1 extends DebouncingOnClickListener {
  public DeleteSaleFragment_ViewBinding$1(DeleteSaleFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onViewClicked(p0);
  }

  public final DeleteSaleFragment target;
}
