/*
 * Binds the two views of a DialogSelectListItemAdapter.RegularViewHolder from an inflated row and
 * clears them again on unbind. The constructor looks up each view by id and type, and unbind nulls
 * the fields so the holder stops referencing the row.
 */
package com.pelrirex.pos.ui.dialog.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class DialogSelectListItemAdapter$RegularViewHolder_ViewBinding implements Unbinder {
  private DialogSelectListItemAdapter.RegularViewHolder target;

  @UiThread
  public DialogSelectListItemAdapter$RegularViewHolder_ViewBinding(DialogSelectListItemAdapter.RegularViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted string names the field in that error.
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.containerDialogSelectItem = Utils.findRequiredViewAsType(source, R.id.container_dialog_select_item, "field 'containerDialogSelectItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogSelectListItemAdapter.RegularViewHolder target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemName = null;
    target.containerDialogSelectItem = null;
  }
}
