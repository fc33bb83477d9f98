package com.pelrirex.pos.ui.closeoutscreen.fragments.performance;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.annimon.stream.function.IntPredicate;
import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.DropCashModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.LoanModel;
import com.pelrirex.pos.model.OnlineGiftCardOrderActivationBaseModel;
import com.pelrirex.pos.model.PromotionTemplateBaseModel;
import com.pelrirex.pos.model.ReservedGiftCardAccountBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.dto.ClosedTicketDto;
import com.pelrirex.pos.model.dto.EmployeeAttendanceDto;
import com.pelrirex.pos.model.dto.OnlineGiftCardOrderDto;
import com.pelrirex.pos.model.dto.PromotionTemplateCategoryDto;
import com.pelrirex.pos.model.dto.PromotionTemplateDto;
import com.pelrirex.pos.model.dto.TicketManagerDto;
import com.pelrirex.pos.ui.customerscreen.CustomerFragment;
import com.pelrirex.pos.ui.customerscreen.adapter.CustomerAdapter;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.initialize.StartConnection;
import com.pelrirex.pos.ui.dashboardscreen.fragments.closedticket.ClosedTicketPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.closedticket.adapter.ClosedTicketAdapter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.inservice.InServiceFragment;
import com.pelrirex.pos.ui.dashboardscreen.fragments.selectwaitinglist.SelectWaitingListPresenter;
import com.pelrirex.pos.ui.deleteallsales.DeleteSalePresenter;
import com.pelrirex.pos.ui.dialog.DialogAddSubtractTurnList;
import com.pelrirex.pos.ui.dialog.DialogSelectDiscountList;
import com.pelrirex.pos.ui.dialog.DialogSelectList;
import com.pelrirex.pos.ui.dialog.DialogSelectListTwoButton;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.ui.dialog.adapter.DialogSelectListItemAdapter;
import com.pelrirex.pos.ui.employeeservicedetail.EmployeeServiceDetailPresenter;
import com.pelrirex.pos.ui.fixticket.FixTicketPresenter;
import com.pelrirex.pos.ui.loans.adapter.LoanLoanAdapter;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.onlineorder.OnlineGCFragment;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.onlineorder.OnlineGCPresenter;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.reservelist.ReserveListFragment;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.reservelist.ReserveListPresenter;
import com.pelrirex.pos.ui.packagemaintenance.PackageMaintenanceFragment;
import com.pelrirex.pos.ui.paidinout.adapter.PaidInOutDropCashAdapter;
import com.pelrirex.pos.ui.payrollscreen.fragments.payrollhistory.PayrollHistoryPresenter;
import com.pelrirex.pos.ui.promotiontemplate.PromotionTemplateFragment;
import com.pelrirex.pos.ui.promotiontemplate.PromotionTemplatePresenter;
import com.pelrirex.pos.ui.requesthistory.fragments.promotionrequest.PromotionRequestFragment;
import com.pelrirex.pos.ui.ticketmanager.TicketManagerPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.TicketPaymentPresenter;

/**
 * Shared callback object: the id picks which handler is invoked on the target.
 */
public final class SwitchDispatcher
        implements IReturnResult,
        SwipeRefreshLayout.OnRefreshListener,
        IntPredicate,
        Predicate,
        DashboardActivity.UserInteractionListener,
        DialogSelectListItemAdapter.onItemSelectListener {

    /**
     * Selects the branch in every callback below; each interface has its own set of ids, and any
     * id a callback does not list falls to that callback's default branch.
     */
    public final int id;

    /**
     * Cast to the type the chosen branch expects, so id and target must be paired when
     * constructing; a mismatch surfaces as ClassCastException on first callback, not here.
     */
    public final Object target;

    /**
     * Nothing checks the pairing here, so a wrong combination is accepted silently.
     */
    public SwitchDispatcher(Object object, int n) {
        this.id = n;
        this.target = object;

    }

    @Override
    public final Object execute() throws IllegalAccessException, InstantiationException {
        // Only 0, 3, 8 and 14 have their own branch.
        switch (id) {
            case 0: return PerformancePresenter.getCustomerVisits(((PerformancePresenter) target));
            case 3: return StartConnection.executeConnection(((StartConnection) target));
            case 8: return DeleteSalePresenter.countGiftCardAccounts(((DeleteSalePresenter) target));
            case 14: return FixTicketPresenter.loadReportData(((FixTicketPresenter) target));
            // Any other id, including ones meant for a different callback, lands here and requires
            // a TicketPaymentPresenter target.
            default:return TicketPaymentPresenter.callReportDataLoad(((TicketPaymentPresenter) target));

        }
    }

    @Override
    public final void onItemSelect(SelectItem selectItem) {
        // Each branch ends in break so a handled click does not fall through into the next
        // dialog's handler.
        switch (id) {
            case 9: {
                DialogAddSubtractTurnList.onItemClick(((DialogAddSubtractTurnList) target), selectItem); break;
            }
            case 10: {
                DialogSelectDiscountList.onItemClick(((DialogSelectDiscountList) target), selectItem); break;
            }
            case 11: {
                DialogSelectList.onItemClick(((DialogSelectList) target), selectItem); break;
            }
            // Catch-all for ids other than 9, 10 and 11; the target must then be a
            // DialogSelectListTwoButton.
            default:{
                DialogSelectListTwoButton.onItemClick(((DialogSelectListTwoButton) target), selectItem);
            }
        }
    }


    @Override
    public final void onRefresh() {
        // Refresh ids are 1, 16, 19, 21 and 24; the breaks stop one swipe from firing several
        // fragments' refreshes.
        switch (id) {
            case 1: {
                CustomerFragment.invokeSwipeRefresh(((CustomerFragment) target)); break;
            }
            case 16: {
                OnlineGCFragment.runSwipeRefresh(((OnlineGCFragment) target));break;
            }
            case 19: {
                ReserveListFragment.onSwipeRefresh(((ReserveListFragment) target));break;
            }
            case 21: {
                PackageMaintenanceFragment.triggerRefresh(((PackageMaintenanceFragment) target));break;
            }
            case 24: {
                PromotionTemplateFragment.onSwipeRefreshTriggered(((PromotionTemplateFragment) target));break;
            }
            // Any unlisted id refreshes a PromotionRequestFragment, so the target must be one.
            default:{
                PromotionRequestFragment.onSwipeRefresh(((PromotionRequestFragment) target));
            }
        }
    }



    @Override
    public final void onUserInteraction() {
        // Ignores id entirely: any instance registered as this listener must wrap an
        // InServiceFragment.
        InServiceFragment.restartCountDown(((InServiceFragment) target));
    }

    @Override
    public final boolean test(int i) {
        // The int is passed through unchanged as the position to test.
        switch (id) {
            case 2: return CustomerAdapter.isSelectedAt(((CustomerAdapter) target), i);
            case 4: return ClosedTicketPresenter.isSelectedAt(((ClosedTicketPresenter) target), i);
            case 7: return SelectWaitingListPresenter.isSelectedAt(((SelectWaitingListPresenter) target), i);
            // Ids other than 2, 4 and 7 end here and need a PayrollHistoryPresenter target.
            default:return PayrollHistoryPresenter.isItemSelected(((PayrollHistoryPresenter) target), i);
        }
    }

    @Override
    public final boolean test(Object object) {
        // In several branches the target is the item captured for comparison and the argument is
        // the element being filtered, so both casts must match the stream's element type.
        switch (id) {
            case 5: return ClosedTicketAdapter.MyViewHolder.isClosedByEmployee(((ClosedTicketDto) target), ((EmployeeBaseModel) object));
            case 13: return EmployeeServiceDetailPresenter.matchesAttendanceEmployee(((EmployeeAttendanceDto) target), ((TicketItemBaseModel) object));
            // Argument order is reversed here: the tested element goes first and the captured
            // LoanModel second.
            case 15: return LoanLoanAdapter.isIssuedBy(((EmployeeBaseModel) object), ((LoanModel) target));
            case 17: return OnlineGCPresenter.matchesCardNumber(((OnlineGiftCardOrderActivationBaseModel) target), ((ReservedGiftCardAccountBaseModel) object));
            case 18: return OnlineGCPresenter.matchesSelectedId(((OnlineGCPresenter) target), ((OnlineGiftCardOrderDto) object));
            case 20: return ReserveListPresenter.matchesSelectedId(((ReserveListPresenter) target), ((ReservedGiftCardAccountBaseModel) object));
            case 22: return PaidInOutDropCashAdapter.isModelUser(((DropCashModel) target), ((EmployeeBaseModel) object));
            case 25: return PromotionTemplatePresenter.matchesCategory(((PromotionTemplateCategoryDto) target), ((PromotionTemplateBaseModel) object));
            case 26: return PromotionTemplatePresenter.isSamePromotion(((PromotionTemplateDto) target), ((PromotionTemplateBaseModel) object));
            // Every id not listed above is treated as a ticket-id match, so a wrong id fails on
            // the cast rather than returning false.
            default:return TicketManagerPresenter.matchesTicketId(((TicketManagerDto) target), ((TicketDtoBaseModel) object));
        }
    }



}
