/*
 * Binds FixServiceFragment.rcFixService to the RecyclerView with id rc_fix_service inside the
 * given root, and unbind sets it back to null. The target is cleared first, so a second unbind
 * throws IllegalStateException.
 */
package com.pelrirex.pos.ui.fixticket.fragments.services;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class FixServiceFragment_ViewBinding implements Unbinder {
  private FixServiceFragment target;

  @UiThread
  public FixServiceFragment_ViewBinding(final FixServiceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing from source or is not a RecyclerView.
    target.rcFixService = Utils.findRequiredViewAsType(source, R.id.rc_fix_service, "field 'rcFixService'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FixServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcFixService = null;
  }
}
