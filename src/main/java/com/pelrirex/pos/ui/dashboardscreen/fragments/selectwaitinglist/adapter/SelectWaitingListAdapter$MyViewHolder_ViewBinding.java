/*
 * Fills the view fields of a waiting-list row holder from its inflated layout, and clears them
 * again. The constructor looks up each id under the source view and casts it, so a missing id or a
 * view of another type stops binding with an exception that names the field. unbind then drops the
 * same ten references. The two lists must be kept in step when a field is added or removed.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.selectwaitinglist.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class SelectWaitingListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are set. It is null after unbind, which is how a second call is
     * detected.
     */
    private SelectWaitingListAdapter.MyViewHolder target;

    @UiThread
    public SelectWaitingListAdapter$MyViewHolder_ViewBinding(SelectWaitingListAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup passes the field name, so the exception text says which binding failed.
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
        target.tvTicketNumber = Utils.findRequiredViewAsType(source, R.id.tvTicketNumber, "field 'tvTicketNumber'", TextView.class);
        target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
        target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
        target.viewRating = Utils.findRequiredViewAsType(source, R.id.view_rating, "field 'viewRating'", RatingBar.class);
        target.containerWaitingListItem = Utils.findRequiredViewAsType(source, R.id.container_waiting_list_item, "field 'containerWaitingListItem'", LinearLayout.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
        target.tvUnpaidTickets = Utils.findRequiredViewAsType(source, R.id.tvUnpaidTickets, "field 'tvUnpaidTickets'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectWaitingListAdapter.MyViewHolder target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binder no longer keeps the holder reachable.
        this.target = null;

        target.tvStatus = null;
        target.tvCreateTime = null;
        target.tvTicketNumber = null;
        target.tvCustomerName = null;
        target.tvItemName = null;
        target.tvNickName = null;
        target.viewRating = null;
        target.containerWaitingListItem = null;
        target.tvDiscount = null;
        target.tvUnpaidTickets = null;
    }
}
