/*
 * Drives a payments view. On the first view attachment it reads payment totals from the repository
 * owned by the parent TicketPaymentPresenter and pushes them to the view. Choosing a payment type
 * loads that type's payments on a background thread and caches the list in ticketPaymentByType.
 * Later sort requests reorder that cached list through TableHelpersKt and redraw the table. The
 * constructor must receive the parent presenter; it registers itself with the parent and keeps it
 * as the CallBackListener that supplies the repository. The static compare methods give ascending
 * and descending orders of payment fields, and SortComparator calls four of them by numeric id.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.payments;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.evrencoskun.tableview.sort.SortState;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.Jobs.TicketPaymentRepo;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.TicketPaymentPresenter;
import com.pelrirex.pos.util.UiUtilities;

import java.util.List;

import net.grandcentrix.thirtyinch.TiView;

public class PaymentsPresenter extends PFTiPresenter {
    /**
     * The parent presenter, seen only through CallBackListener; every repository read goes through
     * its getTicketPaymentRepo(), so no repository reference is held here.
     */
    private final CallBackListener ticketPaymentPresenter;
    /**
     * Typed copy of the attached view, set in attachView; it stays null until then, and
     * showPayments reads nothing while it is null.
     */
    private PaymentsView view;
    /**
     * True once totals have been requested with a view present; attachView checks it so a reattach
     * does not refetch. showPayments resets it to false when called without a view, so the next
     * attach retries.
     */
    private boolean isGotIt;
    /**
     * Payments of the type last opened by showPaymentDetails; sort reorders and redisplays this
     * list and ignores requests while it is still null.
     */
    private List<TicketPaymentBaseModel> ticketPaymentByType;



    /**
     * Supplies the repository to read from; the constructor stores a TicketPaymentPresenter in a
     * field of this type, so that class must implement it.
     */
    public interface CallBackListener {
        TicketPaymentRepo getTicketPaymentRepo();
    }

    /**
     * Stores the view cast to PaymentsView before passing it to the superclass, so a view of
     * another type throws ClassCastException here; totals load only if no earlier attach already
     * requested them.
     */
    @Override
    public final void attachView(@NonNull TiView view) {
        super.attachView(this.view = (PaymentsView) view);
        if (!isGotIt)
            showPayments();
    }

    /**
     * Registers with the parent through setPaymentsPresenter before keeping the reference, then
     * asks the application's ServicesComponent to inject into it.
     */
    public PaymentsPresenter(TicketPaymentPresenter ticketPaymentPresenter) {
        ticketPaymentPresenter.setPaymentsPresenter(this);
        this.ticketPaymentPresenter = ticketPaymentPresenter;
        POSApplication.ServicesComponent.inject(this);
    }


    /**
     * Reads totals synchronously on the calling thread; any failure goes to the view as an ERROR
     * message with its stack trace and text instead of being thrown.
     */
    public void showPayments() {
        try {
            if (view != null) {
                // The flag is set before the repository read, so a read that throws still counts
                // as done and a later attach will not retry it.
                isGotIt = true;
                List<TicketPaymentBaseModel> ticketPaymentBaseModels = ticketPaymentPresenter.getTicketPaymentRepo().getTicketPaymentTotal();
                view.loadTicketPaymentTotals(ticketPaymentBaseModels);
            }
            else isGotIt = false;
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Runs the load off the calling thread via AsyncTask.execute; both view methods are marked
     * CallOnMainThread, so the result still reaches the view on the main thread.
     */
    public void showPaymentDetails(String paymentType) {
        AsyncTask.execute(()->{
            loadPaymentDetails(paymentType);
        });
    }

    private void loadPaymentDetails(String paymentType) {
        try {
            // The fetched list is also kept in ticketPaymentByType, so sort works on exactly the
            // list the view shows.
            List<TicketPaymentBaseModel> payments = ticketPaymentByType = ticketPaymentPresenter.getTicketPaymentRepo().getTicketPaymentByType(paymentType);
                    // New details appear unsorted with column 0, replacing whatever sort state the
                    // previous type showed.
                    view.loadTicketPaymentDetails(payments,0, SortState.UNSORTED);
        }catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }

    }

    /**
     * sortState is the column's current state, and the call toggles it. Any state other than
     * UNSORTED or DESCENDING takes the first branch and tells the view DESCENDING; UNSORTED or
     * DESCENDING takes the second and tells it ASCENDING. Example: a request on AMOUNT while it
     * reports ASCENDING calls sortBatchHistoryItems(20, list) and redraws with DESCENDING.
     */
    public void sort(int column, SortState sortState) {
        if(ticketPaymentByType!=null) {
            if (!sortState.equals(SortState.UNSORTED) && !sortState.equals(SortState.DESCENDING)) {
                // Each column code picks a helper and a numeric id; a column that matches no code
                // leaves the list untouched, but the view is still reloaded with the new state.
                if (column==PaymentsFragment.Column.TICKET_NUM.getCode()) {
                    TableHelpersKt.sortPaymentsList(2, ticketPaymentByType);
                }
                else if (column==PaymentsFragment.Column.CASH_DRAWER.getCode()) {
                    TableHelpersKt.sortPaymentsList(3, ticketPaymentByType);
                }
                else if (column==PaymentsFragment.Column.PAID_BY.getCode()) {
                    TableHelpersKt.sortBatchHistoryItems(19,ticketPaymentByType);
                }
                else if (column==PaymentsFragment.Column.AMOUNT.getCode()) {
                    TableHelpersKt.sortBatchHistoryItems(20,ticketPaymentByType);
                }
                else if (column==PaymentsFragment.Column.TIP.getCode()) {
                    TableHelpersKt.sortBatchHistoryItems(21,ticketPaymentByType);
                }
                else if (column==PaymentsFragment.Column.TAX.getCode()) {
                    TableHelpersKt.sortBatchHistoryItems(22,ticketPaymentByType);
                }
                else if (column==PaymentsFragment.Column.USED_POINTS.getCode()) {
                    TableHelpersKt.sortBatchHistoryItems(23, ticketPaymentByType);
                }
                else if (column==PaymentsFragment.Column.CARD_NUMBER.getCode()) {
                    TableHelpersKt.sortBatchHistoryItems(24, ticketPaymentByType);
                }
                // Redraws from the cached list, passing the requested column and the new
                // direction.
                view.loadTicketPaymentDetails(
                        ticketPaymentByType
                        ,column
                        ,SortState.DESCENDING);
            } else {
                if (column==PaymentsFragment.Column.TICKET_NUM.getCode()) {
                    TableHelpersKt.sortBatchHistoryItems(18, ticketPaymentByType);
                }
                else if (column==PaymentsFragment.Column.CASH_DRAWER.getCode()) {
                    TableHelpersKt.sortBatchHistoryItems(25, ticketPaymentByType);
                }
                else if (column==PaymentsFragment.Column.PAID_BY.getCode()) {
                    TableHelpersKt.sortBatchHistoryItems(26,ticketPaymentByType);
                }
                else if (column==PaymentsFragment.Column.AMOUNT.getCode()) {
                    TableHelpersKt.sortBatchHistoryItems(27,ticketPaymentByType);
                }
                else if (column==PaymentsFragment.Column.TIP.getCode()) {
                    TableHelpersKt.sortBatchHistoryItems(28,ticketPaymentByType);
                }
                else if (column==PaymentsFragment.Column.TAX.getCode()) {
                    TableHelpersKt.sortBatchHistoryItems(29,ticketPaymentByType);
                }
                else if (column==PaymentsFragment.Column.USED_POINTS.getCode()) {
                    TableHelpersKt.sortPaymentsList(0,ticketPaymentByType);
                }
                else if (column==PaymentsFragment.Column.CARD_NUMBER.getCode()) {
                    TableHelpersKt.sortPaymentsList(1,ticketPaymentByType);
                }
                view.loadTicketPaymentDetails(
                        ticketPaymentByType
                        ,column
                        ,SortState.ASCENDING);
            }
        }
    }

    // Comparisons used when sorting the payment details table
    public static int compareTicketNumDescending(TicketPaymentBaseModel first, TicketPaymentBaseModel second) {
        // Descending comparisons swap the arguments so the larger value comes first; each needs
        // the compared field to be non-null, since compareTo is called on it.
        return second.getTicketNum().compareTo(first.getTicketNum());
    }

    public static int compareDrawerIdDescending(TicketPaymentBaseModel first, TicketPaymentBaseModel second) {
        return second.getDrawerId().compareTo(first.getDrawerId());
    }

    public static int compareNickNameDescending(TicketPaymentBaseModel first, TicketPaymentBaseModel second) {
        // Both payments need a non-null getUserInfo() as well as a non-null nickname.
        return second.getUserInfo().getNickName().compareTo(first.getUserInfo().getNickName());
    }

    public static int compareAmountDescending(TicketPaymentBaseModel first, TicketPaymentBaseModel second) {
        return second.getAmount().compareTo(first.getAmount());
    }

    public static int compareTipDescending(TicketPaymentBaseModel first, TicketPaymentBaseModel second) {
        return second.getTip().compareTo(first.getTip());
    }

    public static int compareTaxDescending(TicketPaymentBaseModel first, TicketPaymentBaseModel second) {
        return second.getTax().compareTo(first.getTax());
    }

    public static int compareUsedPointsDescending(TicketPaymentBaseModel first, TicketPaymentBaseModel second) {
        return second.getUsedPoints().compareTo(first.getUsedPoints());
    }

    public static int compareCardNumberDescending(TicketPaymentBaseModel first, TicketPaymentBaseModel second) {
        return second.getCardNumber().compareTo(first.getCardNumber());
    }

    /**
     * Ascending comparisons keep the field's natural compareTo order: when first's value is
     * smaller the result is negative, so first sorts earlier.
     */
    public static int compareTicketNumAscending(TicketPaymentBaseModel first, TicketPaymentBaseModel second) {
        return first.getTicketNum().compareTo(second.getTicketNum());
    }

    public static int compareDrawerIdAscending(TicketPaymentBaseModel first, TicketPaymentBaseModel second) {
        return first.getDrawerId().compareTo(second.getDrawerId());
    }

    public static int compareNickNameAscending(TicketPaymentBaseModel first, TicketPaymentBaseModel second) {
        return first.getUserInfo().getNickName().compareTo(second.getUserInfo().getNickName());
    }

    public static int compareAmountAscending(TicketPaymentBaseModel first, TicketPaymentBaseModel second) {
        return first.getAmount().compareTo(second.getAmount());
    }

    public static int compareTipAscending(TicketPaymentBaseModel first, TicketPaymentBaseModel second) {
        return first.getTip().compareTo(second.getTip());
    }

    public static int compareTaxAscending(TicketPaymentBaseModel first, TicketPaymentBaseModel second) {
        return first.getTax().compareTo(second.getTax());
    }

    public static int compareUsedPointsAscending(TicketPaymentBaseModel first, TicketPaymentBaseModel second) {
        return first.getUsedPoints().compareTo(second.getUsedPoints());
    }

    public static int compareCardNumberAscending(TicketPaymentBaseModel first, TicketPaymentBaseModel second) {
        return first.getCardNumber().compareTo(second.getCardNumber());
    }
}
