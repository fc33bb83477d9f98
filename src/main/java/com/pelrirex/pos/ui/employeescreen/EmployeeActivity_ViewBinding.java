/*
 * Looks up each bound view by id in the decor view, or in a given root, and assigns it to the
 * activity's public fields. findRequiredViewAsType throws if a view is missing or has the wrong
 * type. unbind nulls those fields and may succeed only once.
 */
package com.pelrirex.pos.ui.employeescreen;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class EmployeeActivity_ViewBinding implements Unbinder {
  public EmployeeActivity target;

  @UiThread
  public EmployeeActivity_ViewBinding(EmployeeActivity target) {
    // With no explicit root, the activity's decor view is searched, so this constructor only finds
    // views after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeActivity_ViewBinding(EmployeeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", Button.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", Button.class);
    target.getsign = Utils.findRequiredViewAsType(source, R.id.getsign, "field 'getsign'", Button.class);
    LinearLayout view = Utils.findRequiredViewAsType(source, R.id.buttonLayout, "field 'buttonLayout'", LinearLayout.class);
    target.canvasLayout = Utils.findRequiredViewAsType(source, R.id.canvasLayout, "field 'canvasLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeActivity target = this.target;
    // target doubles as the bound flag, so a second unbind finds it null and throws instead of
    // quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.cancel = null;
    target.clear = null;
    target.getsign = null;
    target.canvasLayout = null;
  }
}
