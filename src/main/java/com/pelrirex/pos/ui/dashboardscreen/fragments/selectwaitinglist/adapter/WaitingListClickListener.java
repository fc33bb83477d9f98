/*
 * Routes a tap on a waiting-list row back to its holder. Each instance keeps the holder, entry,
 * bound position and tap type that setData gave it. onClick calls handleRowClick for type 0 and
 * handleStatusClick for any other type.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.selectwaitinglist.adapter;

import android.view.View;

import com.pelrirex.pos.model.WaitingListBaseModel;

public final class WaitingListClickListener implements View.OnClickListener {
    // 0 selects the row; any other value also reports a status click
    public final int clickType;
    public final SelectWaitingListAdapter.MyViewHolder holder;
    public final WaitingListBaseModel model;
    public final int position;

    public WaitingListClickListener(SelectWaitingListAdapter.MyViewHolder myViewHolder, WaitingListBaseModel waitingListBaseModel, int position, int clickType) {
        this.clickType = clickType;
        this.holder = myViewHolder;
        this.model = waitingListBaseModel;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The position is the one captured when the row was bound; it is not read again at tap
        // time.
        int type = this.clickType;
        SelectWaitingListAdapter.MyViewHolder myViewHolder = this.holder;
        int itemPosition = this.position;
        WaitingListBaseModel waitingListBaseModel = this.model;
        switch (type) {
            case 0:
                myViewHolder.handleRowClick(waitingListBaseModel, itemPosition, view);
                return;
            default:
                myViewHolder.handleStatusClick(waitingListBaseModel, itemPosition, view);
                return;
        }
    }
}
