/*
 * ButterKnife binding that finds the group text view and card container in a card and stores them
 * in the holder's fields. unbind clears them again.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class QueueGroupRcAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private QueueGroupRcAdapter.MyViewHolder target;

  @UiThread
  public QueueGroupRcAdapter$MyViewHolder_ViewBinding(QueueGroupRcAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and its
    // error message includes the field description.
    target.tvQueueGroup = Utils.findRequiredViewAsType(source, R.id.tvQueueGroup, "field 'tvQueueGroup'", TextView.class);
    target.containerQueueGroup = Utils.findRequiredViewAsType(source, R.id.container_queue_group, "field 'containerQueueGroup'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueueGroupRcAdapter.MyViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQueueGroup = null;
    target.containerQueueGroup = null;
  }
}
