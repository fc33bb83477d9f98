/*
 * Looks up the category label, menu-item label and container of a
 * DialogSelectListItemAdapter.SearchViewHolder in the row view, and releases those references in
 * unbind. Each lookup requires the id to be present with the stated type, otherwise it throws with
 * the quoted field name.
 */
package com.pelrirex.pos.ui.dialog.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;
import com.pelrirex.pos.font.RobotoTextView;

public class DialogSelectListItemAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  private DialogSelectListItemAdapter.SearchViewHolder target;

  @UiThread
  public DialogSelectListItemAdapter$SearchViewHolder_ViewBinding(DialogSelectListItemAdapter.SearchViewHolder target,
      View source) {
    this.target = target;

    // Both labels are looked up as RobotoTextView, so the layout must declare that type at these
    // ids or the lookup throws.
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", RobotoTextView.class);
    target.tvMenuItem = Utils.findRequiredViewAsType(source, R.id.tvMenuItem, "field 'tvMenuItem'", RobotoTextView.class);
    target.containerDialogSelectItemSearch = Utils.findRequiredViewAsType(source, R.id.container_dialog_select_item_search, "field 'containerDialogSelectItemSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogSelectListItemAdapter.SearchViewHolder target = this.target;
    // Unbinding twice throws, since target is nulled on the first call before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategory = null;
    target.tvMenuItem = null;
    target.containerDialogSelectItemSearch = null;
  }
}
