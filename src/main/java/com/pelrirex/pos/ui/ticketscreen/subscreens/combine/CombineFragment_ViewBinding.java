/*
 * ButterKnife binding for CombineFragment. The constructor looks up the required grid view by id
 * and assigns it to the fragment. unbind sets that field back to null and throws if it is called a
 * second time.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.combine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class CombineFragment_ViewBinding implements Unbinder {
  private CombineFragment target;

  @UiThread
  public CombineFragment_ViewBinding(CombineFragment target, View source) {
    this.target = target;

    target.rcInService = Utils.findRequiredViewAsType(source, R.id.rc_in_service, "field 'rcInService'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CombineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcInService = null;
  }
}
