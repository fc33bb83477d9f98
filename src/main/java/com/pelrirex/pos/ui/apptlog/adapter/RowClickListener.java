/*
 * Forwards a click on a row to its holder, choosing the row or the badge handler by the mode fixed
 * at construction; the captured model is the one bound when the listener was attached, so a click
 * acts on that entry.
 */
package com.pelrirex.pos.ui.apptlog.adapter;

import android.view.View;

import com.pelrirex.pos.model.ApptLogModel;

public final class RowClickListener implements View.OnClickListener {

    // 0: row click, any other value: badge click
    public final int mode;
    public final ApptLogAdapter.MyViewHolder holder;
    public final ApptLogModel model;

    public RowClickListener(ApptLogAdapter.MyViewHolder holder, ApptLogModel model, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                holder.handleRowClick(model, view);
                break;
            default:
                holder.handleBadgeClick(model, view);
                break;
        }
    }
}
