/*
 * Carries one RecyclerView row's holder, position and bound data into a single click listener, and
 * kind picks which of five adapter holder callbacks receives them on click. All four fields are
 * fixed at construction, so the listener always reports the row as it was when the listener was
 * built.
 */
package adapter.clicks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final int position;
    public final Object data;
    // Selects which adapter callback this shared listener dispatches to.
    public final int kind;
    /**
     * Takes the position before the data. The constructor below takes them in the reverse order
     * and sets the same four fields.
     */
    public AdapterClickListener(RecyclerView.ViewHolder holder, int p, Object data, int kind) {
        this.kind = kind; this.holder = holder; this.position = p; this.data = data;
    }
    /**
     * Holder and data are cast to the types the chosen callback needs, so a holder or data object
     * of another type throws ClassCastException here. Kind 4, or any value outside 0 to 3, reaches
     * the tip-employee callback.
     */
    @Override public void onClick(View v) {
        switch (kind) {
            case 0: com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentemployee.adapter.AppointmentByAdapter.MyViewHolder.handleItemClick((com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentemployee.adapter.AppointmentByAdapter.MyViewHolder) holder, (com.pelrirex.pos.model.dto.AppointmentByDto) data, position, v); break;
            case 1: ((com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports.adapter.AttendanceAdapter.MyViewHolder) holder).clickItem((com.pelrirex.pos.model.AttendanceModel) data, position); break;
            case 2: ((com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup.adapter.QueueAdapter.MyViewHolder) holder).onContainerClick(position, (com.pelrirex.pos.model.QueueBaseModel) data, v); break;
            case 3: ((com.pelrirex.pos.ui.ticketscreen.adapter.WaitListItemAdapter.MyViewHolder) holder).invokeDeleteClick(position, (com.pelrirex.pos.ui.ticketscreen.adapter.WaitListItemAdapter.MyViewHolder) data); break;
            default: ((com.pelrirex.pos.ui.ticketscreen.subscreens.splittip.adapter.TipEmployeeAdapter.MyViewHolder) holder).onItemClick((com.pelrirex.pos.model.dto.EmployeeTipDto) data, position, v); break;
        }
    }
    public AdapterClickListener(RecyclerView.ViewHolder holder, Object data, int p, int kind) {
        this.kind = kind; this.holder = holder; this.data = data; this.position = p;
    }
}
