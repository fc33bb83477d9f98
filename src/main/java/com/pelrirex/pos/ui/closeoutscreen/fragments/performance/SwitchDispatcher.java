package com.pelrirex.pos.ui.closeoutscreen.fragments.performance;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.annimon.stream.function.IntPredicate;
import com.annimon.stream.function.Predicate;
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
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.fragments.inservice.InServiceFragment;
import com.pelrirex.pos.ui.dashboardscreen.fragments.selectwaitinglist.SelectWaitingListPresenter;
import com.pelrirex.pos.ui.loans.adapter.LoanLoanAdapter;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.onlineorder.OnlineGCFragment;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.onlineorder.OnlineGCPresenter;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.reservelist.ReserveListFragment;
import com.pelrirex.pos.ui.packagemaintenance.PackageMaintenanceFragment;
import com.pelrirex.pos.ui.paidinout.adapter.PaidInOutDropCashAdapter;
import com.pelrirex.pos.ui.payrollscreen.fragments.payrollhistory.PayrollHistoryPresenter;
import com.pelrirex.pos.ui.promotiontemplate.PromotionTemplatePresenter;
import com.pelrirex.pos.ui.requesthistory.fragments.promotionrequest.PromotionRequestFragment;

/**
 * Shared callback object: the id picks which handler is invoked on the target.
 * Ids are created for refresh (16, 19, 21, 27), user interaction (6), position tests (7, 23) and
 * element tests (17, 18, 22). The task and dialog-item roles this class once had, and the refresh
 * and position ids 1, 2, 4 and 24, were dropped: nothing creates them, and the handlers they named
 * exist nowhere or only as private code of their screens.
 */
public final class SwitchDispatcher
        implements SwipeRefreshLayout.OnRefreshListener,
        IntPredicate,
        Predicate<Object>,
        DashboardActivity.UserInteractionListener {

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
    public final void onRefresh() {
        // Refresh ids are 16, 19, 21 and 27 (the default); the breaks stop one swipe from firing
        // several fragments' refreshes.
        switch (id) {
            case 16: {
                OnlineGCFragment.runSwipeRefresh(((OnlineGCFragment) target));break;
            }
            case 19: {
                ReserveListFragment.onSwipeRefresh(((ReserveListFragment) target));break;
            }
            case 21: {
                PackageMaintenanceFragment.triggerRefresh(((PackageMaintenanceFragment) target));break;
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
        InServiceFragment.onUserInteraction(((InServiceFragment) target));
    }

    @Override
    public final boolean test(int i) {
        // The int is passed through unchanged as the position to test.
        switch (id) {
            case 7: return SelectWaitingListPresenter.isSelectedAt(((SelectWaitingListPresenter) target), i);
            // Ids other than 7 end here and need a PayrollHistoryPresenter target.
            default:return PayrollHistoryPresenter.isItemSelected(((PayrollHistoryPresenter) target), i);
        }
    }

    @Override
    public final boolean test(Object object) {
        // In several branches the target is the item captured for comparison and the argument is
        // the element being filtered, so both casts must match the stream's element type.
        switch (id) {
            // Same check as ClosedTicketAdapter's row holder makes (private there).
            case 5: return ((EmployeeBaseModel) object).getId().equals(((ClosedTicketDto) target).getTicketBaseModel().getCloseUserInfo().getId());
            // Same ownership check as EmployeeServiceDetailPresenter.printServiceDetails makes inline.
            case 13: return ((TicketItemBaseModel) object).getUserInfo().getId().equals(((EmployeeAttendanceDto) target).getUserId());
            // Argument order is reversed here: the tested element goes first and the captured
            // LoanModel second.
            case 15: return LoanLoanAdapter.isIssuedBy(((EmployeeBaseModel) object), ((LoanModel) target));
            case 17: return OnlineGCPresenter.matchesCardNumber(((OnlineGiftCardOrderActivationBaseModel) target), ((ReservedGiftCardAccountBaseModel) object));
            case 18: return ((OnlineGCPresenter) target).matchesSelectedId(((OnlineGiftCardOrderDto) object));
            case 22: return PaidInOutDropCashAdapter.isModelUser(((DropCashModel) target), ((EmployeeBaseModel) object));
            case 25: return PromotionTemplatePresenter.isInCategory(((PromotionTemplateCategoryDto) target), ((PromotionTemplateBaseModel) object));
            case 26: return PromotionTemplatePresenter.isSameTemplate(((PromotionTemplateDto) target), ((PromotionTemplateBaseModel) object));
            // Every id not listed above is treated as a ticket-id match, so a wrong id fails on
            // the cast rather than returning false.
            // Same check as TicketManagerPresenter.ticketIdMatches (private there).
            default:return ((TicketDtoBaseModel) object).getId().equals(((TicketManagerDto) target).getTicketId());
        }
    }



}
