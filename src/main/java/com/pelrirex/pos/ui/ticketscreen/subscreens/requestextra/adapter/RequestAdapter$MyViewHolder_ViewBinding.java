/*
 * Connects the name, price and container views of one request row to RequestAdapter.MyViewHolder,
 * and clears them again on unbind.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.requestextra.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class RequestAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RequestAdapter.MyViewHolder target;

  @UiThread
  public RequestAdapter$MyViewHolder_ViewBinding(RequestAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the given field description if the id is missing or the view has
    // another type.
    target.tvRequestName = Utils.findRequiredViewAsType(source, R.id.tvRequestName, "field 'tvRequestName'", TextView.class);
    target.tvRequestPrice = Utils.findRequiredViewAsType(source, R.id.tvRequestPrice, "field 'tvRequestPrice'", TextView.class);
    target.containerRequest = Utils.findRequiredViewAsType(source, R.id.container_request, "field 'containerRequest'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestAdapter.MyViewHolder target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRequestName = null;
    target.tvRequestPrice = null;
    target.containerRequest = null;
  }
}
