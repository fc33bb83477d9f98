/*
 * Binds WaitQueueFragment.recyclerView to the RecyclerView with id recyclerView in the given root.
 * unbind clears the field and the stored target, so calling it twice throws IllegalStateException.
 */
package com.pelrirex.pos.ui.mainmenu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class WaitQueueFragment_ViewBinding implements Unbinder {
  private WaitQueueFragment target;

  @UiThread
  public WaitQueueFragment_ViewBinding(final WaitQueueFragment target, View source) {
    this.target = target;

    // Throws if the view is absent from source or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitQueueFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
