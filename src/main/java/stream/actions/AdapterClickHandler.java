package stream.actions;

import android.view.View;

/**
 * One click listener shared by many adapters. holder and item are untyped because the targets
 * differ: most take a view holder, but kinds 11, 12 and 14 take the adapter itself in holder, and
 * kind 5 takes an ITableView as item. Whoever creates it must pair kind with matching types,
 * because each cast is checked only when the view is clicked.
 */
public final class AdapterClickHandler implements View.OnClickListener {
    public final Object holder;
    public final Object item;
    // Selects which adapter callback this shared listener dispatches to.
    public final int kind;
    /**
     * Here kind comes first, unlike the other listeners, which take it last.
     */
    public AdapterClickHandler(int kind, Object holder, Object item) {
        // The fields are final, so a holder rebound to another item needs a new instance. A null
        // item passes the casts and reaches the target as null.
        this.kind = kind; this.holder = holder; this.item = item;
    }
    @Override public void onClick(View v) {
        // Any kind outside 0 to 27 reaches the mix-match handler, and a holder of another type
        // then throws ClassCastException on click.
        switch (kind) {
            case 0: com.pelrirex.pos.ui.clockinotherscreen.adapter.ClockInOtherAdapter.MyViewHolder.handleContainerClick((com.pelrirex.pos.ui.clockinotherscreen.adapter.ClockInOtherAdapter.MyViewHolder) holder, (com.pelrirex.pos.model.QueueBaseModel) item, v); break;
            case 1: com.pelrirex.pos.ui.customerdetail.adapter.CustomerKitAdapter.MyViewHolder.onDeleteClick((com.pelrirex.pos.ui.customerdetail.adapter.CustomerKitAdapter.MyViewHolder) holder, (com.pelrirex.pos.model.KitBaseModel) item, v); break;
            case 2: com.pelrirex.pos.ui.customerdetail.adapter.CustomerTicketsAdapter.MyViewHolder.invokeSetDataClick((com.pelrirex.pos.ui.customerdetail.adapter.CustomerTicketsAdapter.MyViewHolder) holder, (com.pelrirex.pos.model.TicketBaseModel) item, v); break;
            case 3: com.pelrirex.pos.ui.dashboardscreen.fragments.inservice.adapter.InServiceAdapter.MyViewHolder.onCardClick((com.pelrirex.pos.ui.dashboardscreen.fragments.inservice.adapter.InServiceAdapter.MyViewHolder) holder, (com.pelrirex.pos.model.dto.InServiceDto) item, v); break;
            case 4: com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.adapter.QueueGroupRcAdapter.MyViewHolder.onItemClick((com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.adapter.QueueGroupRcAdapter.MyViewHolder) holder, (com.pelrirex.pos.model.QueueGroupModel) item, v); break;
            // The table view, not a row model, is passed as item.
            case 5: com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.holder.QueueDetailColumnHeaderViewHolder.onSortButtonClick((com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.holder.QueueDetailColumnHeaderViewHolder) holder, (com.evrencoskun.tableview.ITableView) item, v); break;
            case 6: com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup.adapter.QueueAdapter.MyViewHolder.handleClickItem((com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup.adapter.QueueAdapter.MyViewHolder) holder, (com.pelrirex.pos.model.QueueBaseModel) item, v); break;
            case 7: com.pelrirex.pos.ui.employeeservicedetail.adapter.EmployeeAttendanceAdapter.MyViewHolder.onItemClick((com.pelrirex.pos.ui.employeeservicedetail.adapter.EmployeeAttendanceAdapter.MyViewHolder) holder, (com.pelrirex.pos.model.dto.EmployeeAttendanceDto) item, v); break;
            case 8: com.pelrirex.pos.ui.fixticket.adapter.FixTicketAdapter.MyViewHolder.onItemClick((com.pelrirex.pos.ui.fixticket.adapter.FixTicketAdapter.MyViewHolder) holder, (com.pelrirex.pos.model.TicketBaseModel) item, v); break;
            // Several kinds share an item type: 9, 17 and 23 take payments, and 10 and 22 take
            // payment types. The holder cast is what rejects a wrong kind for those.
            case 9: com.pelrirex.pos.ui.fixticket.fragments.payments.adapter.FixPaymentAdapter.MyViewHolder.onPaymentClick((com.pelrirex.pos.ui.fixticket.fragments.payments.adapter.FixPaymentAdapter.MyViewHolder) holder, (com.pelrirex.pos.model.TicketPaymentBaseModel) item, v); break;
            case 10: com.pelrirex.pos.ui.fixticket.fragments.payments.adapter.FixPaymentTypeAdapter.MyViewHolder.onPaymentTypeClick((com.pelrirex.pos.ui.fixticket.fragments.payments.adapter.FixPaymentTypeAdapter.MyViewHolder) holder, (com.pelrirex.pos.model.ProfilePaymentTypeBaseModel) item, v); break;
            // holder carries the adapter here, not a view holder, as it does for kinds 12 and 14.
            case 11: com.pelrirex.pos.ui.labormanagementscreen.adapter.LaborAttendanceAdapter.onAttendanceRowClick((com.pelrirex.pos.ui.labormanagementscreen.adapter.LaborAttendanceAdapter) holder, (com.pelrirex.pos.model.AttendanceModel) item, v); break;
            case 12: com.pelrirex.pos.ui.labormanagementscreen.adapter.LaborEmployeeAdapter.onEmployeeRowClick((com.pelrirex.pos.ui.labormanagementscreen.adapter.LaborEmployeeAdapter) holder, (com.pelrirex.pos.model.EmployeeBaseModel) item, v); break;
            case 13: com.pelrirex.pos.ui.payrollscreen.adapter.PayrollEmployeeAdapter.MyViewHolder.handleItemClick((com.pelrirex.pos.ui.payrollscreen.adapter.PayrollEmployeeAdapter.MyViewHolder) holder, (com.pelrirex.pos.model.EmployeeBaseModel) item, v); break;
            case 14: com.pelrirex.pos.ui.payrollscreen.fragments.payrollhistory.adapter.PayrollHistoryAdapter.onItemClick((com.pelrirex.pos.ui.payrollscreen.fragments.payrollhistory.adapter.PayrollHistoryAdapter) holder, (com.pelrirex.pos.model.PayrollCalcBaseModel) item, v); break;
            // Kinds 15 and 16 share the DTO type, so only the holder type tells them apart.
            case 15: com.pelrirex.pos.ui.ticketmanager.adapter.FromTicketAdapter.MyViewHolder.handleClick((com.pelrirex.pos.ui.ticketmanager.adapter.FromTicketAdapter.MyViewHolder) holder, (com.pelrirex.pos.model.dto.TicketManagerDto) item, v); break;
            case 16: com.pelrirex.pos.ui.ticketmanager.adapter.ToTicketAdapter.MyViewHolder.handleClick((com.pelrirex.pos.ui.ticketmanager.adapter.ToTicketAdapter.MyViewHolder) holder, (com.pelrirex.pos.model.dto.TicketManagerDto) item, v); break;
            case 17: com.pelrirex.pos.ui.ticketpaymentscreen.fragments.payments.adapter.PaymentTypeTotalAdapter.MyViewHolder.onItemClick((com.pelrirex.pos.ui.ticketpaymentscreen.fragments.payments.adapter.PaymentTypeTotalAdapter.MyViewHolder) holder, (com.pelrirex.pos.model.TicketPaymentBaseModel) item, v); break;
            case 18: com.pelrirex.pos.ui.ticketpaymentscreen.fragments.serviceproduct.adapter.ServiceProductEmployeeAdapter.MyViewHolder.onItemClick((com.pelrirex.pos.ui.ticketpaymentscreen.fragments.serviceproduct.adapter.ServiceProductEmployeeAdapter.MyViewHolder) holder, (com.pelrirex.pos.model.TicketItemBaseModel) item, v); break;
            case 19: com.pelrirex.pos.ui.ticketscreen.adapter.WaitListItemAdapter.MyViewHolder.invokeItemClick((com.pelrirex.pos.ui.ticketscreen.adapter.WaitListItemAdapter.MyViewHolder) holder, (com.pelrirex.pos.model.WaitingListItemBaseModel) item, v); break;
            case 20: com.pelrirex.pos.ui.ticketscreen.subscreens.combine.adapter.CombineAdapter.MyViewHolder.handleCardClick((com.pelrirex.pos.ui.ticketscreen.subscreens.combine.adapter.CombineAdapter.MyViewHolder) holder, (com.pelrirex.pos.model.TicketBaseModel) item, v); break;
            case 21: com.pelrirex.pos.ui.ticketscreen.subscreens.customerpackage.adapter.CustomerPackageAdapter.MyViewHolder.handleItemClick((com.pelrirex.pos.ui.ticketscreen.subscreens.customerpackage.adapter.CustomerPackageAdapter.MyViewHolder) holder, (com.pelrirex.pos.model.PrePaidPackageModel) item, v); break;
            case 22: com.pelrirex.pos.ui.ticketscreen.subscreens.payment.adapter.PaymentTypeAdapter.MyViewHolder.handleClick((com.pelrirex.pos.ui.ticketscreen.subscreens.payment.adapter.PaymentTypeAdapter.MyViewHolder) holder, (com.pelrirex.pos.model.ProfilePaymentTypeBaseModel) item, v); break;
            case 23: com.pelrirex.pos.ui.ticketscreen.subscreens.payment.adapter.TransPaymentAdapter.MyViewHolder.handleClick((com.pelrirex.pos.ui.ticketscreen.subscreens.payment.adapter.TransPaymentAdapter.MyViewHolder) holder, (com.pelrirex.pos.model.TicketPaymentBaseModel) item, v); break;
            case 24: com.pelrirex.pos.ui.ticketscreen.subscreens.requestextra.adapter.RequestAdapter.MyViewHolder.handleContainerClick((com.pelrirex.pos.ui.ticketscreen.subscreens.requestextra.adapter.RequestAdapter.MyViewHolder) holder, (com.pelrirex.pos.model.RequestInfoBaseModel) item, v); break;
            case 25: com.pelrirex.pos.ui.ticketscreen.subscreens.selectcoupon.adapter.SelectCouponAdapter.MyViewHolder.onCouponClicked((com.pelrirex.pos.ui.ticketscreen.subscreens.selectcoupon.adapter.SelectCouponAdapter.MyViewHolder) holder, (com.pelrirex.pos.model.EPromotionBaseModel) item, v); break;
            case 26: com.pelrirex.pos.ui.ticketscreen.subscreens.selectcoupon.adapter.SelectCouponTypeAdapter.MyViewHolder.onTypeClicked((com.pelrirex.pos.ui.ticketscreen.subscreens.selectcoupon.adapter.SelectCouponTypeAdapter.MyViewHolder) holder, (com.pelrirex.pos.model.dto.PromotionDto) item, v); break;
            case 27: com.pelrirex.pos.ui.ticketscreen.subscreens.selectdiscount.adapter.DiscountAdapter.MyViewHolder.handleDiscountClick((com.pelrirex.pos.ui.ticketscreen.subscreens.selectdiscount.adapter.DiscountAdapter.MyViewHolder) holder, (com.pelrirex.pos.model.DiscountBaseModel) item, v); break;
            default: com.pelrirex.pos.ui.ticketscreen.subscreens.selectmixmatch.adapter.MixMatchAdapter.MyViewHolder.handleMixMatchClick((com.pelrirex.pos.ui.ticketscreen.subscreens.selectmixmatch.adapter.MixMatchAdapter.MyViewHolder) holder, (com.pelrirex.pos.model.dto.MixMatchDto) item, v); break;
        }
    }
}
