/*
 * Wires the thirteen views of one wait-list row into the fields of a
 * WaitListItemAdapter.MyViewHolder and later releases them. The constructor looks up each view by
 * id under the given root view and casts it to the field's type. unbind may follow at most once,
 * and it clears the holder's references.
 */
package com.pelrirex.pos.ui.ticketscreen.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.pelrirex.pos.R;

public class WaitListItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards marks the bindings as
     * cleared.
     */
    private WaitListItemAdapter.MyViewHolder target;

    @UiThread
    public WaitListItemAdapter$MyViewHolder_ViewBinding(WaitListItemAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails with an exception
        // whose text names the field, so the layout must contain all these ids.
        target.tvDeleteItem = Utils.findRequiredViewAsType(source, R.id.tvDeleteItem, "field 'tvDeleteItem'", TextView.class);
        target.menuRight = Utils.findRequiredViewAsType(source, R.id.menu_right, "field 'menuRight'", LinearLayout.class);
        target.tvInitial = Utils.findRequiredViewAsType(source, R.id.tvInitial, "field 'tvInitial'", TextView.class);
        target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
        target.tvQty = Utils.findRequiredViewAsType(source, R.id.tvQty, "field 'tvQty'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.rowItemName = Utils.findRequiredViewAsType(source, R.id.row_item_name, "field 'rowItemName'", LinearLayout.class);
        target.tvTechName = Utils.findRequiredViewAsType(source, R.id.tvTechName, "field 'tvTechName'", TextView.class);
        target.tvServiceStatus = Utils.findRequiredViewAsType(source, R.id.tvServiceStatus, "field 'tvServiceStatus'", TextView.class);
        target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tvServiceTime, "field 'tvServiceTime'", TextView.class);
        target.rowEmployee = Utils.findRequiredViewAsType(source, R.id.row_employee, "field 'rowEmployee'", LinearLayout.class);
        target.containerTicketItem = Utils.findRequiredViewAsType(source, R.id.container_ticket_item, "field 'containerTicketItem'", LinearLayout.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WaitListItemAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a second unbind call hits the check above and throws
        // rather than running twice.
        this.target = null;

        // Dropping the view references lets the row's views be collected even while the holder
        // object is still reachable.
        target.tvDeleteItem = null;
        target.menuRight = null;
        target.tvInitial = null;
        target.tvItemName = null;
        target.tvQty = null;
        target.tvPrice = null;
        target.rowItemName = null;
        target.tvTechName = null;
        target.tvServiceStatus = null;
        target.tvServiceTime = null;
        target.rowEmployee = null;
        target.containerTicketItem = null;
        target.swipe = null;
    }
}
