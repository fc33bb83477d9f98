/*
 * Routes row clicks from the two paid in/out adapters back to static handlers on those adapters.
 * Each constructor fixes type, adapter and item together, and onClick uses type to cast adapter
 * and item back to the matching classes before calling the handler.
 */
package com.pelrirex.pos.ui.paidinout.adapter;

import android.view.View;
import android.widget.BaseAdapter;

import com.pelrirex.pos.model.AttendanceModel;

public final class PaidInOutClickListener implements View.OnClickListener {
    public final BaseAdapter adapter;
    public final Object item;
    public final int position;
    // 0: delete a drop cash row, otherwise: select an employee row
    public final int type;

    /**
     * Used for a drop cash row's delete button; the view holder, not a model, is kept as the item.
     */
    public PaidInOutClickListener(PaidInOutDropCashAdapter paidInOutDropCashAdapter, int position, PaidInOutDropCashAdapter.ViewHolder viewHolder) {
        this.type = 0;
        this.position = position;
        this.item = viewHolder;
        this.adapter = paidInOutDropCashAdapter;
    }

    public PaidInOutClickListener(PaidInOutEmployeeAdapter paidInOutEmployeeAdapter, AttendanceModel attendanceModel, int position) {
        this.type = 1;
        this.item = attendanceModel;
        this.position = position;
        this.adapter = paidInOutEmployeeAdapter;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        int position = this.position;
        Object item = this.item;
        BaseAdapter adapter = this.adapter;
        // The casts hold because each constructor pairs its type with its own adapter class; any
        // type other than 0 is handled as an employee row.
        switch (type) {
            case 0:
                PaidInOutDropCashAdapter.dispatchDeleteClick((PaidInOutDropCashAdapter) adapter, position, (PaidInOutDropCashAdapter.ViewHolder) item, view);
                return;
            default:
                PaidInOutEmployeeAdapter.dispatchRowClick((PaidInOutEmployeeAdapter) adapter, (AttendanceModel) item, position, view);
                return;
        }
    }
}
