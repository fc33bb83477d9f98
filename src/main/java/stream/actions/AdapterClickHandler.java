/*
 * Routes a click to a static handler of one of several adapters or view holders, passing the
 * stored holder, the stored item and the clicked view. Holder and item are kept as Object and are
 * cast only inside onClick. The kind given at construction must therefore match the types of both,
 * and the constructor checks none of them.
 */
package stream.actions;

import android.view.View;

public final class AdapterClickHandler implements View.OnClickListener {
    public final Object holder;
    public final Object item;
    // Selects which adapter callback this shared listener dispatches to.
    public final int kind;
    /**
     * Kind comes first here, while ClockInRewardClickListener in this package takes it last.
     */
    public AdapterClickHandler(int kind, Object holder, Object item) {
        this.kind = kind; this.holder = holder; this.item = item;
    }
    @Override public void onClick(View v) {
        // Any kind without a case reaches the mix-match handler, and a holder of another type
        // then throws ClassCastException on click.
        // The adapters create kinds 1, 11, 12, 14, 18, 27 and 28 (mix-match). Kinds whose
        // handlers exist nowhere are not listed: nothing creates them, and the adapters they
        // named set their own click listeners.
        switch (kind) {
            // The item is the model captured when the listener was built. A holder rebound to
            // another model keeps passing the old item until a new listener is set on the view.
            case 1: com.pelrirex.pos.ui.customerdetail.adapter.CustomerKitAdapter.MyViewHolder.onDeleteClick((com.pelrirex.pos.ui.customerdetail.adapter.CustomerKitAdapter.MyViewHolder) holder, (com.pelrirex.pos.model.KitBaseModel) item, v); break;
            // Kind 5 passes a table view as the item rather than a row model, so item must
            // implement ITableView for this case.
            case 5: com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.holder.QueueDetailColumnHeaderViewHolder.onSortButtonClick((com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.holder.QueueDetailColumnHeaderViewHolder) holder, (com.evrencoskun.tableview.ITableView) item, v); break;
            // Kinds 11, 12 and 14 cast holder to an adapter class rather than a view holder. For
            // these kinds the holder field must carry the adapter instance itself.
            case 11: com.pelrirex.pos.ui.labormanagementscreen.adapter.LaborAttendanceAdapter.onAttendanceRowClick((com.pelrirex.pos.ui.labormanagementscreen.adapter.LaborAttendanceAdapter) holder, (com.pelrirex.pos.model.AttendanceModel) item, v); break;
            case 12: com.pelrirex.pos.ui.labormanagementscreen.adapter.LaborEmployeeAdapter.onEmployeeRowClick((com.pelrirex.pos.ui.labormanagementscreen.adapter.LaborEmployeeAdapter) holder, (com.pelrirex.pos.model.EmployeeBaseModel) item, v); break;
            case 14: com.pelrirex.pos.ui.payrollscreen.fragments.payrollhistory.adapter.PayrollHistoryAdapter.onItemClick((com.pelrirex.pos.ui.payrollscreen.fragments.payrollhistory.adapter.PayrollHistoryAdapter) holder, (com.pelrirex.pos.model.PayrollCalcBaseModel) item, v); break;
            case 18: com.pelrirex.pos.ui.ticketpaymentscreen.fragments.serviceproduct.adapter.ServiceProductEmployeeAdapter.MyViewHolder.onItemClick((com.pelrirex.pos.ui.ticketpaymentscreen.fragments.serviceproduct.adapter.ServiceProductEmployeeAdapter.MyViewHolder) holder, (com.pelrirex.pos.model.TicketItemBaseModel) item, v); break;
            case 27: com.pelrirex.pos.ui.ticketscreen.subscreens.selectdiscount.adapter.DiscountAdapter.MyViewHolder.handleDiscountClick((com.pelrirex.pos.ui.ticketscreen.subscreens.selectdiscount.adapter.DiscountAdapter.MyViewHolder) holder, (com.pelrirex.pos.model.DiscountBaseModel) item, v); break;
            default: com.pelrirex.pos.ui.ticketscreen.subscreens.selectmixmatch.adapter.MixMatchAdapter.MyViewHolder.handleMixMatchClick((com.pelrirex.pos.ui.ticketscreen.subscreens.selectmixmatch.adapter.MixMatchAdapter.MyViewHolder) holder, (com.pelrirex.pos.model.dto.MixMatchDto) item, v); break;
        }
    }
}
