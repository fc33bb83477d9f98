/*
 * Resolves the check image, two text columns and container of a
 * DialogSelectListMultiItemAdapter.ViewHolder from a row view, and unbind drops all four
 * references. The constructor keeps the holder as target so unbind can clear it later; each lookup
 * demands the id with that exact view type.
 */
package com.pelrirex.pos.ui.dialog.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;
import com.pelrirex.pos.font.RobotoTextView;

public class DialogSelectListMultiItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DialogSelectListMultiItemAdapter.ViewHolder target;

  @UiThread
  public DialogSelectListMultiItemAdapter$ViewHolder_ViewBinding(DialogSelectListMultiItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If the layout lacks any of these ids, or a view has a different class, the lookup throws
    // with the quoted field name.
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.imgCheck, "field 'imgCheck'", ImageView.class);
    target.tvColumn1 = Utils.findRequiredViewAsType(source, R.id.tvColumn1, "field 'tvColumn1'", RobotoTextView.class);
    target.tvColumn2 = Utils.findRequiredViewAsType(source, R.id.tvColumn2, "field 'tvColumn2'", RobotoTextView.class);
    target.containerDialogSelectMultiItem = Utils.findRequiredViewAsType(source, R.id.container_dialog_select_multi_item, "field 'containerDialogSelectMultiItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogSelectListMultiItemAdapter.ViewHolder target = this.target;
    // Guards against a second unbind: target is nulled before the fields are cleared, so a repeat
    // call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCheck = null;
    target.tvColumn1 = null;
    target.tvColumn2 = null;
    target.containerDialogSelectMultiItem = null;
  }
}
