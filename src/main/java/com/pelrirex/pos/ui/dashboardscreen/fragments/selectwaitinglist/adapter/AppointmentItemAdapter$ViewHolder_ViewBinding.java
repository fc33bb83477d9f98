/*
 * Resolves each widget of one appointment row by resource id and stores it into the matching
 * ViewHolder field, then clears those fields again on unbind. The constructor runs on the UI
 * thread against the row's root view. Every lookup is required, so a layout missing any of the
 * twelve ids fails at construction instead of leaving a null field. unbind may be called only
 * once: it drops the target reference first, so a second call finds null and throws.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.selectwaitinglist.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class AppointmentItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private AppointmentItemAdapter.ViewHolder target;

  @UiThread
  public AppointmentItemAdapter$ViewHolder_ViewBinding(AppointmentItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup both finds the view and checks its class. The quoted field name goes into the
    // error raised when the id is absent or the view has another type.
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.rowItemName = Utils.findRequiredViewAsType(source, R.id.row_item_name, "field 'rowItemName'", LinearLayout.class);
    target.tvTechName = Utils.findRequiredViewAsType(source, R.id.tvTechName, "field 'tvTechName'", TextView.class);
    target.tvApptTime = Utils.findRequiredViewAsType(source, R.id.tvApptTime, "field 'tvApptTime'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.rowEmployee = Utils.findRequiredViewAsType(source, R.id.row_employee, "field 'rowEmployee'", LinearLayout.class);
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tvNotes, "field 'tvNotes'", TextView.class);
    target.rowNotes = Utils.findRequiredViewAsType(source, R.id.row_notes, "field 'rowNotes'", LinearLayout.class);
    target.tvKitName = Utils.findRequiredViewAsType(source, R.id.tvKitName, "field 'tvKitName'", TextView.class);
    target.rowKit = Utils.findRequiredViewAsType(source, R.id.row_kit, "field 'rowKit'", LinearLayout.class);
    target.containerTicketItem = Utils.findRequiredViewAsType(source, R.id.container_ticket_item, "field 'containerTicketItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    // Nulling the holder's fields drops its references to the row's views.
    target.tvItemName = null;
    target.tvPrice = null;
    target.rowItemName = null;
    target.tvTechName = null;
    target.tvApptTime = null;
    target.tvDuration = null;
    target.rowEmployee = null;
    target.tvNotes = null;
    target.rowNotes = null;
    target.tvKitName = null;
    target.rowKit = null;
    target.containerTicketItem = null;
  }
}
