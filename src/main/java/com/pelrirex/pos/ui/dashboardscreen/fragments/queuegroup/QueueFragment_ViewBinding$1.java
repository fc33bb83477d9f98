package com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards collapse-button clicks to onViewClicked. The debouncing base drops quick repeat clicks.
 */
class QueueFragment_ViewBinding$1 extends DebouncingOnClickListener {
  public final QueueFragment val$target;

  public QueueFragment_ViewBinding$1(QueueFragment paramQueueFragment) {
    this.val$target = paramQueueFragment;
  }

  @Override
  public void doClick(View paramView) {
    this.val$target.onViewClicked(paramView);
  }
}
