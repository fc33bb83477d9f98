/*
 * Connects and disconnects the fragment's RecyclerView field. The constructor looks the view up by
 * id in the inflated layout and stores it on the fragment, and unbind clears it again, allowing
 * only one unbind per binding.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.customerhistory;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class CustomerHistoryFragment_ViewBinding implements Unbinder {
  private CustomerHistoryFragment target;

  @UiThread
  public CustomerHistoryFragment_ViewBinding(CustomerHistoryFragment target, View source) {
    this.target = target;

    target.rcCustomerAppts = Utils.findRequiredViewAsType(source, R.id.rcCustomerAppts, "field 'rcCustomerAppts'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerHistoryFragment target = this.target;
    // The first unbind nulls target, so any second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcCustomerAppts = null;
  }
}
