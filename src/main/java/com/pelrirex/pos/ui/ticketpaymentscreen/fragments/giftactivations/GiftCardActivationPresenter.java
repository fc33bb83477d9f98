/*
 * Loads the day's gift card activation log from the parent payment presenter's repository and
 * pushes it to the activation view. When a column header is tapped, it re-sorts that same list in
 * place. The constructor registers with the parent TicketPaymentPresenter. attachView stores the
 * view and loads the list if no load has yet been made with a view attached. sort switches between
 * two sets of sort keys before reloading the view. The static compare methods pair ascending and
 * descending comparators for each log field, each delegating to a private helper.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.giftactivations;

import androidx.annotation.NonNull;

import com.evrencoskun.tableview.sort.SortState;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.Jobs.TicketPaymentRepo;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.TicketPaymentPresenter;
import com.pelrirex.pos.util.UiUtilities;

import java.util.List;

import net.grandcentrix.thirtyinch.TiView;

public class GiftCardActivationPresenter extends PFTiPresenter {


    /**
     * The parent presenter, seen only through CallBackListener, and the source of the repository.
     */
    private final CallBackListener ticketPaymentPresenter;
    private GiftCardActivationView view;
    /**
     * The last loaded list; sort reorders it in place and sends it back to the view. It stays null
     * until a load succeeds.
     */
    private List<GiftCardLogModel> dailyGiftCardActivation;
    /**
     * True once a load has been made with a view attached, so later attaches do not reload; it
     * returns to false when a load is requested with no view.
     */
    private boolean isGotIt;

    public GiftCardActivationPresenter( TicketPaymentPresenter presenter) {
        // Registers with the parent before anything else, so a null parent fails here. The
        // assignment below also requires TicketPaymentPresenter to implement CallBackListener.
        presenter.setGiftCardActivationPresenter(this);
        ticketPaymentPresenter = presenter;
        POSApplication.ServicesComponent.inject(this);
    }

    public void showGiftCardActivations() {
        try {
            if (view != null) {
                // The flag is set before the fetch, so a fetch that throws still counts as done.
                isGotIt = true;
                dailyGiftCardActivation = ticketPaymentPresenter.getTicketPaymentRepo().getDailyGiftCardActivation();
                // The first load always passes column 0 and UNSORTED, which makes the view skip
                // its own table sort.
                view.loadActivations(dailyGiftCardActivation,0, SortState.UNSORTED);
            } else {
                isGotIt = false;
            }


        } catch (Exception e) {
            // Only the view branch can throw, so view is non-null here; the error goes to the view
            // as a dialog message with its stack trace.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }


    @Override
    public final void attachView(@NonNull TiView giftCardActivationView) {
        GiftCardActivationView view1 = (GiftCardActivationView) giftCardActivationView;
        // The field is set first so the load below can reach the view.
        this.view = view1;
        super.attachView(view);
        view.initialize();

        // Covers the case where showGiftCardActivations ran before any view was attached and so
        // left the flag false.
        if (!isGotIt) {
            showGiftCardActivations();
        }

    }

    public void sort(int col, SortState sortState) {
        // Does nothing until a list has been loaded.
        if (dailyGiftCardActivation != null) {
            // the helper sorts the list by the given sort code
            if ( sortState.equals(SortState.UNSORTED) || sortState.equals(SortState.DESCENDING)){
                if (col == GiftCardActivationFragment.Column.DATE.getCode()) {
                    TableHelpersKt.sortBatchHistoryItems(2, dailyGiftCardActivation);
                } else if (col == GiftCardActivationFragment.Column.TIME.getCode()) {
                    TableHelpersKt.sortBatchHistoryItems(9, dailyGiftCardActivation);
                } else if (col == GiftCardActivationFragment.Column.TICKET_NUM.getCode()) {
                    TableHelpersKt.sortBatchHistoryItems(10, dailyGiftCardActivation);
                } else if (col == GiftCardActivationFragment.Column.CARD_NUMBER.getCode()) {
                    TableHelpersKt.sortBatchHistoryItems(11, dailyGiftCardActivation);
                } else if (col == GiftCardActivationFragment.Column.ACTIVATE_TYPE.getCode()) {
                    TableHelpersKt.sortBatchHistoryItems(14, dailyGiftCardActivation);
                } else if (col == GiftCardActivationFragment.Column.AMOUNT.getCode()) {
                    TableHelpersKt.sortBatchHistoryItems(12, dailyGiftCardActivation);
                } else if (col == GiftCardActivationFragment.Column.BALANCE.getCode()) {
                    TableHelpersKt.sortBatchHistoryItems(13, dailyGiftCardActivation);
                } else if (col == GiftCardActivationFragment.Column.ACTIVATED_BY.getCode()) {
                    TableHelpersKt.sortBatchHistoryItems(15, dailyGiftCardActivation);
                }
                // Set after the branch chain, so a code that matched no branch sorts nothing but
                // is still reported with the new state.
                sortState = SortState.ASCENDING;
            }else{

                if (col == GiftCardActivationFragment.Column.DATE.getCode()) {
                    TableHelpersKt.sortBatchHistoryItems(16, dailyGiftCardActivation);
                } else if (col == GiftCardActivationFragment.Column.TIME.getCode()) {
                    TableHelpersKt.sortBatchHistoryItems(17, dailyGiftCardActivation);
                } else if (col == GiftCardActivationFragment.Column.TICKET_NUM.getCode()) {
                    TableHelpersKt.sortBatchHistoryItems(3, dailyGiftCardActivation);
                } else if (col == GiftCardActivationFragment.Column.CARD_NUMBER.getCode()) {
                    TableHelpersKt.sortBatchHistoryItems(4, dailyGiftCardActivation);
                } else if (col == GiftCardActivationFragment.Column.ACTIVATE_TYPE.getCode()) {
                    TableHelpersKt.sortBatchHistoryItems(7, dailyGiftCardActivation);
                } else if (col == GiftCardActivationFragment.Column.AMOUNT.getCode()) {
                    TableHelpersKt.sortBatchHistoryItems(5, dailyGiftCardActivation);
                } else if (col == GiftCardActivationFragment.Column.BALANCE.getCode()) {
                    TableHelpersKt.sortBatchHistoryItems(6, dailyGiftCardActivation);
                } else if (col == GiftCardActivationFragment.Column.ACTIVATED_BY.getCode()) {
                    TableHelpersKt.sortBatchHistoryItems(8, dailyGiftCardActivation);
                }
                sortState = SortState.DESCENDING;
            }


            // Reloads the view with the reordered list; the view then also sorts its own table by
            // col with this state.
            view.loadActivations(dailyGiftCardActivation,col,sortState);
        }

    }

    /**
     * Each public compare method delegates to the private helper for the same field and direction.
     * Every comparison uses the field's own compareTo, so a null value in the first operand throws
     * NullPointerException.
     */
    public static int compareNickNameAsc(GiftCardLogModel o1, GiftCardLogModel o2) {
        return sortNickNameAsc(o1, o2);
    }

    public static int compareCardNumberAsc(GiftCardLogModel o1, GiftCardLogModel o2) {
        return sortCardNumberAsc(o1, o2);
    }

    public static int compareLogTypeAsc(GiftCardLogModel o1, GiftCardLogModel o2) {
        return sortLogTypeAsc(o1,o2);
    }

    public static int compareCardNumberDesc(GiftCardLogModel o1, GiftCardLogModel o2) {
        return sortCardNumberDesc(o1, o2);
    }

    public static int compareNickNameDesc(GiftCardLogModel o1, GiftCardLogModel o2) {
        return sortNickNameDesc(o1, o2);
    }

    public static int compareCreateTimeAsc(GiftCardLogModel o1, GiftCardLogModel o2) {
        return sortCreateTimeAsc(o1,o2);
    }

    public static int compareTicketNumDesc(GiftCardLogModel o1, GiftCardLogModel o2) {
        return sortTicketNumDesc(o1,o2);
    }

    public static int compareCreateTimeDesc(GiftCardLogModel o1, GiftCardLogModel o2) {
        return sortCreateTimeDesc(o1,o2);
    }

    public static int compareAmountDesc(GiftCardLogModel o1, GiftCardLogModel o2) {
        return sortAmountDesc(o1, o2);
    }

    public static int compareAmountAsc(GiftCardLogModel o1, GiftCardLogModel o2) {
        return sortAmountAsc(o1, o2);
    }

    /**
     * Descending helpers compare o2 against o1, so the larger value sorts first.
     */
    private static int sortBusinessDateDesc(GiftCardLogModel o1, GiftCardLogModel o2) {
        return o2.getBusinessDate().compareTo(o1.getBusinessDate());
    }

    private static int sortCreateTimeDesc(GiftCardLogModel o1, GiftCardLogModel o2) {
        return o2.getCreateTime().compareTo(o1.getCreateTime());
    }

    private static int sortTicketNumAsc(GiftCardLogModel o1, GiftCardLogModel o2) {
        return o1.getTicketNum().compareTo(o2.getTicketNum());
    }

    private static int sortCardNumberAsc(GiftCardLogModel o1, GiftCardLogModel o2) {
        return o1.getCardNumber().compareTo(o2.getCardNumber());
    }

    private static int sortAmountAsc(GiftCardLogModel o1, GiftCardLogModel o2) {
        return o1.getAmount().compareTo(o2.getAmount());
    }

    private static int sortBalanceAsc(GiftCardLogModel o1, GiftCardLogModel o2) {
        return o1.getBalance().compareTo(o2.getBalance());
    }

    private static int sortLogTypeAsc(GiftCardLogModel o1, GiftCardLogModel o2) {
        return o1.getGiftCardLogType().compareTo(o2.getGiftCardLogType());
    }

    /**
     * Compares through getUserInfo, so each entry needs user info with a nickname.
     */
    private static int sortNickNameAsc(GiftCardLogModel o1, GiftCardLogModel o2) {
        return o1.getUserInfo().getNickName().compareTo(o2.getUserInfo().getNickName());
    }

    private static int sortTicketNumDesc(GiftCardLogModel o1, GiftCardLogModel o2) {
        return o2.getTicketNum().compareTo(o1.getTicketNum());
    }

    private static int sortCardNumberDesc(GiftCardLogModel o1, GiftCardLogModel o2) {
        return o2.getCardNumber().compareTo(o1.getCardNumber());
    }

    private static int sortAmountDesc(GiftCardLogModel o1, GiftCardLogModel o2) {
        return o2.getAmount().compareTo(o1.getAmount());
    }

    private static int sortBalanceDesc(GiftCardLogModel o1, GiftCardLogModel o2) {
        return o2.getBalance().compareTo(o1.getBalance());
    }

    private static int sortLogTypeDesc(GiftCardLogModel o1, GiftCardLogModel o2) {
        return o2.getGiftCardLogType().compareTo(o1.getGiftCardLogType());
    }

    private static int sortNickNameDesc(GiftCardLogModel o1, GiftCardLogModel o2) {
        return o2.getUserInfo().getNickName().compareTo(o1.getUserInfo().getNickName());
    }

    private static int sortBusinessDateAsc(GiftCardLogModel o1, GiftCardLogModel o2) {
        return o1.getBusinessDate().compareTo(o2.getBusinessDate());
    }

    private static int sortCreateTimeAsc(GiftCardLogModel o1, GiftCardLogModel o2) {
        return o1.getCreateTime().compareTo(o2.getCreateTime());
    }

    public static int compareBusinessDateDesc(GiftCardLogModel o1, GiftCardLogModel o2) {
        return sortBusinessDateDesc(o1, o2);
    }

    public static int compareBalanceAsc(GiftCardLogModel o1, GiftCardLogModel o2) {
        return sortBalanceAsc(o1, o2);
    }

    public static int compareBusinessDateAsc(GiftCardLogModel o1, GiftCardLogModel o2) {
        return sortBusinessDateAsc(o1, o2);
    }

    public static int compareTicketNumAsc(GiftCardLogModel o1, GiftCardLogModel o2) {
        return sortTicketNumAsc(o1, o2);
    }

    public static int compareLogTypeDesc(GiftCardLogModel o1, GiftCardLogModel o2) {
        return sortLogTypeDesc(o1, o2);
    }

    public static int compareBalanceDesc(GiftCardLogModel o1, GiftCardLogModel o2) {
        return sortBalanceDesc(o1, o2);
    }

    /**
     * Implemented by the parent presenter to hand over the repository that showGiftCardActivations
     * reads.
     */
    public interface CallBackListener {

        TicketPaymentRepo getTicketPaymentRepo();


    }



}
