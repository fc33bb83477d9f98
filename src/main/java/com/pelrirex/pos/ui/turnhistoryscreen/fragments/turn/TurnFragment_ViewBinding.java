/*
 * Fills TurnFragment's table field from the view with id table_view1, and throws if that view is
 * missing. Unbind later clears the field.
 */
package com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrencoskun.tableview.TableView;
import com.pelrirex.pos.R;

public class TurnFragment_ViewBinding implements Unbinder {
  private TurnFragment target;

  @UiThread
  public TurnFragment_ViewBinding(TurnFragment target, View source) {
    this.target = target;

    target.mTableView = Utils.findRequiredViewAsType(source, R.id.table_view1, "field 'mTableView'", TableView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TurnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any later unbind call fails the check above.
    this.target = null;

    target.mTableView = null;
  }
}
