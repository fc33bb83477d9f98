/*
 * Wires the row views of a MakeApptListItemAdapter.ViewHolderMenuItem to its fields, and later
 * releases them. The constructor looks up each view by resource ID under the given root and stores
 * it in the matching holder field. unbind clears those same fields. It is reached through
 * ButterKnife.bind in the holder's constructor, so binding happens once per inflated row, and
 * unbind may be called only once per instance.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointment.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.pelrirex.pos.R;

public class MakeApptListItemAdapter$ViewHolderMenuItem_ViewBinding implements Unbinder {
  private MakeApptListItemAdapter.ViewHolderMenuItem target;

  /**
   * Each lookup throws if the ID is missing under source or the view has another type. Both row
   * layouts the adapter inflates must therefore contain all seventeen IDs with these view types.
   */
  @UiThread
  public MakeApptListItemAdapter$ViewHolderMenuItem_ViewBinding(MakeApptListItemAdapter.ViewHolderMenuItem target,
      View source) {
    this.target = target;

    target.tvInitial = Utils.findRequiredViewAsType(source, R.id.tvInitial, "field 'tvInitial'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.rowItemName = Utils.findRequiredViewAsType(source, R.id.row_item_name, "field 'rowItemName'", LinearLayout.class);
    target.tvTechName = Utils.findRequiredViewAsType(source, R.id.tvTechName, "field 'tvTechName'", TextView.class);
    target.tvApptTime = Utils.findRequiredViewAsType(source, R.id.tvApptTime, "field 'tvApptTime'", TextView.class);
    target.rowEmployee = Utils.findRequiredViewAsType(source, R.id.row_employee, "field 'rowEmployee'", LinearLayout.class);
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tvNotes, "field 'tvNotes'", TextView.class);
    target.rowNotes = Utils.findRequiredViewAsType(source, R.id.row_notes, "field 'rowNotes'", LinearLayout.class);
    target.tvKitName = Utils.findRequiredViewAsType(source, R.id.tvKitName, "field 'tvKitName'", TextView.class);
    target.rowKit = Utils.findRequiredViewAsType(source, R.id.row_kit, "field 'rowKit'", LinearLayout.class);
    target.containerTicketItem = Utils.findRequiredViewAsType(source, R.id.container_ticket_item, "field 'containerTicketItem'", LinearLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.tvChangeDuration = Utils.findRequiredViewAsType(source, R.id.tvChangeDuration, "field 'tvChangeDuration'", TextView.class);
    target.tvChangeTime = Utils.findRequiredViewAsType(source, R.id.tvChangeTime, "field 'tvChangeTime'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeApptListItemAdapter.ViewHolderMenuItem target = this.target;
    // A second call finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled is what makes the check above fail on a repeat
    // call. The fields are then nulled so the holder no longer holds the row's views.
    this.target = null;

    target.tvInitial = null;
    target.tvItemName = null;
    target.tvDuration = null;
    target.tvPrice = null;
    target.rowItemName = null;
    target.tvTechName = null;
    target.tvApptTime = null;
    target.rowEmployee = null;
    target.tvNotes = null;
    target.rowNotes = null;
    target.tvKitName = null;
    target.rowKit = null;
    target.containerTicketItem = null;
    target.tvDelete = null;
    target.tvChangeDuration = null;
    target.tvChangeTime = null;
    target.swipe = null;
  }
}
