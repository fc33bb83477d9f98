/*
 * Assigns the fragment's RecyclerView field from the inflated layout and clears it again on
 * unbind. The constructor looks up the view by id and fails if it is missing or of the wrong type.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.selectemployee;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class SelectEmployeeFragment_ViewBinding implements Unbinder {
  private SelectEmployeeFragment target;

  @UiThread
  public SelectEmployeeFragment_ViewBinding(SelectEmployeeFragment target, View source) {
    this.target = target;

    target.rcSelectEmployee = Utils.findRequiredViewAsType(source, R.id.rc_select_employee, "field 'rcSelectEmployee'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectEmployeeFragment target = this.target;
    // A second unbind on the same binding throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcSelectEmployee = null;
  }
}
