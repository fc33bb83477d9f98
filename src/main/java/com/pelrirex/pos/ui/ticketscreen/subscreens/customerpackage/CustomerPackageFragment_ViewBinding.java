/*
 * Finds the fragment's five views by id in the inflated layout and stores them in its fields, and
 * unbind sets them back to null. Each lookup throws if the id is missing or the view has another
 * type; a second unbind throws because the target has already been cleared.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.customerpackage;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;
import com.santalu.maskedittext.MaskEditText;

public class CustomerPackageFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private CustomerPackageFragment target;

  @UiThread
  public CustomerPackageFragment_ViewBinding(CustomerPackageFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the lookup error.
    target.etExpireDt = Utils.findRequiredViewAsType(source, R.id.etExpireDt, "field 'etExpireDt'", MaskEditText.class);
    target.etRemaining = Utils.findRequiredViewAsType(source, R.id.etRemaining, "field 'etRemaining'", EditText.class);
    target.containerEditControls = Utils.findRequiredViewAsType(source, R.id.container_edit_controls, "field 'containerEditControls'", LinearLayout.class);
    target.rcCustomerPackage = Utils.findRequiredViewAsType(source, R.id.rcCustomerPackage, "field 'rcCustomerPackage'", RecyclerView.class);
    target.spUsageType = Utils.findRequiredViewAsType(source, R.id.spUsageType, "field 'spUsageType'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerPackageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etExpireDt = null;
    target.etRemaining = null;
    target.containerEditControls = null;
    target.rcCustomerPackage = null;
    target.spUsageType = null;
  }
}
