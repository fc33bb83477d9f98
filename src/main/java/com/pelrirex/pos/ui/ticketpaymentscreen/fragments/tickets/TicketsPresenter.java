/*
 * Presenter for the list of closed tickets in the ticket payment screen. Construction registers it
 * with the parent presenter. Attaching a view loads the day's tickets from the parent's repository
 * into closeTickets and pushes them to the view. sort reorders that same list in place and keeps
 * the chosen ticket selected. The print, email, survey and receipt actions each build a fresh
 * Receipts or Surveys helper around the current view and context, then run a command through
 * Invoker using the shared repository, selectedIndex and list. Those actions therefore depend on
 * showTickets having succeeded first.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evrencoskun.tableview.sort.SortState;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.Jobs.TicketPaymentRepo;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.Invoker;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.TicketPaymentPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.receipts.EmailAllSlipsCmd;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.receipts.EmailReceiptCmd;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.receipts.PrintAllSlipsCmd;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.receipts.PrintReceiptCmd;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.receipts.PrintWorkOrderCmd;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.receipts.Receipts;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.receipts.ShowReceiptCmd;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.surveys.SendSurveyCmd;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.surveys.ShowCommentCmd;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.surveys.Surveys;
import com.pelrirex.pos.util.UiUtilities;

import java.util.List;

import net.grandcentrix.thirtyinch.TiView;

public class TicketsPresenter extends PFTiPresenter {


    /**
     * Lets this presenter ask its parent for the repository at load time instead of holding the
     * repository from construction.
     */
    public interface CallBackListener {
        TicketPaymentRepo getTicketPaymentRepo();
    }


    /**
     * The constructor stores a TicketPaymentPresenter here, so that class must implement
     * CallBackListener.
     */
    private final CallBackListener ticketPaymentPresenter;
    private final Context context;
    /**
     * Set in attachView and handed to every command helper, so it is null before the first attach.
     */
    private TicketsView view;
    /**
     * Fetched again on each successful showTickets, and null until one succeeds.
     */
    private TicketPaymentRepo ticketPaymentRepo;
    /**
     * The list shown in the table. sort reorders this exact instance, and each command receives it
     * with selectedIndex as a position into it.
     */
    private List<TicketBaseModel> closeTickets;
    /**
     * A value of -1 means no ticket is chosen. showTickets resets it, showComment and showReceipt
     * set it, and sort moves it to follow the same ticket.
     */
    private int selectedIndex = -1;
    /**
     * True only after showTickets has loaded with a view present. While it is false, each
     * attachView tries the load again.
     */
    private boolean isGotIt;

    public TicketsPresenter(TicketPaymentPresenter presenter, Context context) {
        // The parent learns of this presenter before the fields are set, so the parent must not
        // call back into it during setTicketsPresenter.
        presenter.setTicketsPresenter(this);
        this.ticketPaymentPresenter = presenter;
        this.context = context;
        POSApplication.ServicesComponent.inject(this);

    }

    /**
     * Descending order comes from swapping the operands: for issued points 5 and 10,
     * 10.compareTo(5) is positive, so the 5-point ticket sorts after the 10-point one.
     */
    private static int compareIssuedPointsDescImpl(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return t1.getTicketTotals().getRollUpIssuePoints().compareTo(ticketBaseModel.getTicketTotals().getRollUpIssuePoints());
    }

    private static int compareIssuedPointsAscImpl(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return ticketBaseModel.getTicketTotals().getRollUpIssuePoints().compareTo(t1.getTicketTotals().getRollUpIssuePoints());
    }

    private static int compareTaxAscImpl(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return ticketBaseModel.getTicketTotals().getTax().compareTo(t1.getTicketTotals().getTax());
    }

    private static int compareTipAscImpl(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return ticketBaseModel.getTicketTotals().getTipAmt().compareTo(t1.getTicketTotals().getTipAmt());
    }

    private static int compareTaxDescImpl(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return t1.getTicketTotals().getTax().compareTo(ticketBaseModel.getTicketTotals().getTax());
    }

    private static int compareRedeemPointsAscImpl(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return ticketBaseModel.getTicketTotals().getRollUpRedeemPoints().compareTo(t1.getTicketTotals().getRollUpRedeemPoints());
    }

    private static int comparePaymentAscImpl(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return ticketBaseModel.getTicketTotals().getPaymentTotal().compareTo(t1.getTicketTotals().getPaymentTotal());
    }

    private static int compareTicketNumAscImpl(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return ticketBaseModel.getTicketNum().compareTo(t1.getTicketNum());
    }

    private static int compareTotalAscImpl(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        // Sorts on total plus the roll-up discount amount. For example, total 40 with discount 10
        // gives 50; against 45, Double.compare returns 1, so the first ticket sorts later.
        double ticketBaseModelTotal = ticketBaseModel.getTicketTotals().getTotal() + ticketBaseModel.getTicketTotals().getRollUpTicketDiscountAmount();
        double t1Total = t1.getTicketTotals().getTotal() + t1.getTicketTotals().getRollUpTicketDiscountAmount();
        return Double.compare(ticketBaseModelTotal, t1Total);
    }

    private static int compareCloseTimeDescImpl(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return t1.getCloseTime().compareTo(ticketBaseModel.getCloseTime());
    }

    private static int compareCloseByDescImpl(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        // Nicknames compare with String.compareTo, which is case-sensitive and lexicographic, so
        // "Zed" sorts before "amy".
        return t1.getCloseUserInfo().getNickName().compareTo(ticketBaseModel.getCloseUserInfo().getNickName());
    }

    private static int compareTicketNumDescImpl(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return t1.getTicketNum().compareTo(ticketBaseModel.getTicketNum());
    }

    private static int compareTotalDescImpl(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        double ticketBaseModelTotal = ticketBaseModel.getTicketTotals().getTotal() + ticketBaseModel.getTicketTotals().getRollUpTicketDiscountAmount();
        double t1Total = t1.getTicketTotals().getTotal() + t1.getTicketTotals().getRollUpTicketDiscountAmount();
        return Double.compare(t1Total, ticketBaseModelTotal);
    }

    private static int compareCloseByAscImpl(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return ticketBaseModel.getCloseUserInfo().getNickName().compareTo(t1.getCloseUserInfo().getNickName());
    }

    private static int compareTipDescImpl(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return t1.getTicketTotals().getTipAmt().compareTo(ticketBaseModel.getTicketTotals().getTipAmt());
    }

    /**
     * Each public compare method from here on passes its arguments unchanged to the private Impl
     * of the same name.
     */
    public static int compareIssuedPointsDesc(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return compareIssuedPointsDescImpl(ticketBaseModel, t1);
    }

    public static int compareIssuedPointsAsc(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return compareIssuedPointsAscImpl(ticketBaseModel, t1);
    }

    public static int compareTaxAsc(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return compareTaxAscImpl(ticketBaseModel, t1);
    }

    public static int compareTipAsc(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return compareTipAscImpl(ticketBaseModel, t1);
    }

    public static int compareTaxDesc(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return compareTaxDescImpl(ticketBaseModel, t1);
    }

    public static int compareRedeemPointsAsc(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return compareRedeemPointsAscImpl(ticketBaseModel, t1);
    }

    public static int comparePaymentAsc(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return comparePaymentAscImpl(ticketBaseModel, t1);
    }

    public static int compareTicketNumAsc(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return compareTicketNumAscImpl(ticketBaseModel, t1);
    }

    public static int compareTotalAsc(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return compareTotalAscImpl(ticketBaseModel, t1);
    }

    public static int compareCloseTimeDesc(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return compareCloseTimeDescImpl(ticketBaseModel, t1);
    }

    public static int compareTipDesc(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return compareTipDescImpl(ticketBaseModel, t1);
    }

    private static int compareCustomerNameDescImpl(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        // Names are joined as "first last". String.format renders a null part as the text "null".
        // For a = "Ann Lee" and t1 = "Bob Kay", "Bob Kay".compareTo("Ann Lee") is positive, so Ann
        // sorts after Bob.
        String auxComparable = String.format("%s %s", t1.getCustomerInfo().getFirstName(), t1.getCustomerInfo().getLastName());
        return auxComparable.compareTo(String.format("%s %s", ticketBaseModel.getCustomerInfo().getFirstName(), ticketBaseModel.getCustomerInfo().getLastName()));
    }

    private static int compareCloseTimeAscImpl(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return ticketBaseModel.getCloseTime().compareTo(t1.getCloseTime());
    }

    private static int comparePaymentDescImpl(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return t1.getTicketTotals().getPaymentTotal().compareTo(ticketBaseModel.getTicketTotals().getPaymentTotal());
    }

    private static int compareCustomerNameAscImpl(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        // The Asc version builds the same strings but compares the first ticket's name to t1's,
        // which reverses the Desc order.
        String auxComparable = String.format("%s %s", t1.getCustomerInfo().getFirstName(), t1.getCustomerInfo().getLastName());
        return String.format("%s %s", ticketBaseModel.getCustomerInfo().getFirstName(), ticketBaseModel.getCustomerInfo().getLastName()).compareTo(auxComparable);
    }

    private static int compareGiftCardAscImpl(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return ticketBaseModel.getTicketTotals().getRollUpGiftCardTotal().compareTo(t1.getTicketTotals().getRollUpGiftCardTotal());
    }

    private static int compareGiftCardDescImpl(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return t1.getTicketTotals().getRollUpGiftCardTotal().compareTo(ticketBaseModel.getTicketTotals().getRollUpGiftCardTotal());
    }

    private static int compareRedeemPointsDescImpl(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return t1.getTicketTotals().getRollUpRedeemPoints().compareTo(ticketBaseModel.getTicketTotals().getRollUpRedeemPoints());
    }

    public static int compareCustomerNameDesc(TicketBaseModel t, TicketBaseModel t1) {
        return compareCustomerNameDescImpl(t, t1);
    }

    public static int compareCloseByAsc(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return compareCloseByAscImpl(ticketBaseModel, t1);
    }

    public static int compareRedeemPointsDesc(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return compareRedeemPointsDescImpl(ticketBaseModel, t1);
    }

    public static int compareTotalDesc(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return compareTotalDescImpl(ticketBaseModel, t1);
    }

    public static int compareCloseTimeAsc(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return compareCloseTimeAscImpl(ticketBaseModel, t1);
    }

    public static int compareTicketNumDesc(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return compareTicketNumDescImpl(ticketBaseModel, t1);
    }

    public static int compareCloseByDesc(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return compareCloseByDescImpl(ticketBaseModel, t1);
    }

    public static int comparePaymentDesc(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return comparePaymentDescImpl(ticketBaseModel, t1);
    }

    public static int compareCustomerNameAsc(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return compareCustomerNameAscImpl(ticketBaseModel, t1);
    }

    public static int compareGiftCardAsc(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return compareGiftCardAscImpl(ticketBaseModel, t1);
    }

    public static int compareGiftCardDesc(TicketBaseModel ticketBaseModel, TicketBaseModel t1) {
        return compareGiftCardDescImpl(ticketBaseModel, t1);
    }

    /**
     * The command receives the repository and list stored by the last showTickets, so before a
     * successful load both are null.
     */
    public final void printAllSlips() {
        Receipts cmd = new Receipts(view, context);

        Invoker.run(new PrintAllSlipsCmd(
                cmd,
                ticketPaymentRepo,
                selectedIndex,
                closeTickets));

    }

    public final void printReceipt() {
        Receipts cmd = new Receipts(view, context);
        // Prints for whichever ticket selectedIndex currently points at, as last set by
        // showReceipt, showComment or sort.
        Invoker.run(new PrintReceiptCmd(cmd, ticketPaymentRepo, selectedIndex,
                closeTickets));
    }

    public final void printWorkOrder() {
        Receipts cmd = new Receipts(view, context);

        Invoker.run(new PrintWorkOrderCmd(
                cmd,
                ticketPaymentRepo,
                selectedIndex,
                closeTickets));


    }

    public final void sendSurvey() {
        // The survey commands take a Surveys helper, while the print and email actions use
        // Receipts.
        Surveys cmd = new Surveys(view, context);
        Invoker.run(new SendSurveyCmd(
                cmd,
                ticketPaymentRepo,
                selectedIndex,
                closeTickets));
    }

    public final void showComment(int selectedIndex) {
        // Storing the index first means later print, email and survey actions act on the same
        // ticket the comment was shown for.
        this.selectedIndex = selectedIndex;
        Surveys cmd = new Surveys(view, context);
        Invoker.run(new ShowCommentCmd(
                cmd,
                this.selectedIndex,
                closeTickets));
    }

    /**
     * Keeps the view as TicketsView, then calls super.attachView. The first attach with nothing loaded yet
     * triggers showTickets.
     */
    @Override
    public final void attachView(@NonNull TiView view) {
        // The cast throws if the attached view does not implement TicketsView.
        this.view = (TicketsView) view;

        super.attachView(this.view);

        // Loads only on the first attach, or after a load failed or ran without a view. Later
        // re-attaches keep the existing list and selection.
        if (!isGotIt) showTickets();
    }

    public void showReceipt(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        Receipts cmd = new Receipts(view, context);
        Invoker.run(new ShowReceiptCmd(
                cmd,
                ticketPaymentRepo, this.selectedIndex,
                closeTickets));
    }

    public void showTickets() {
        try {
            // The list is about to be replaced, so any old selection would point into the previous
            // list.
            selectedIndex = -1;
            if (view != null) {
                isGotIt = true;
                // The repository comes from the parent through the callback at this point, not in
                // the constructor.
                ticketPaymentRepo = ticketPaymentPresenter.getTicketPaymentRepo();
                closeTickets = ticketPaymentRepo.getDailyTickets(false);
                // A fresh load is shown unsorted, with 0 as the column tag.
                view.loadTickets(closeTickets, 0, SortState.UNSORTED);
            } else {
                // No view is present yet, so the flag stays false and the next attachView runs
                // this load.
                isGotIt = false;
            }
        } catch (Exception e) {
            isGotIt = false;
            // Only the branch with a non-null view can throw, so view is usable here. The dialog
            // shows both the stack trace and the message.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }

    }

    // Unsorted or descending columns are sorted ascending next; ascending ones descending.
    public void sort(int tag, SortState sortState) {


        // Before the first successful load there is nothing to sort, and the view is not reloaded.
        if (closeTickets != null) {
            // The chosen ticket is captured as an object before reordering. An out-of-range index
            // counts as no selection.
            TicketBaseModel selectedTicket = selectedIndex >= 0 && selectedIndex < closeTickets.size()
                    ? closeTickets.get(selectedIndex) : null;

            if (sortState.equals(SortState.UNSORTED) || sortState.equals(SortState.DESCENDING)) {

                // The tag is matched against each Column's code, and each column passes its own
                // numeric code to a TableHelpersKt sort. A tag that matches no column leaves the
                // order as it is, but the state still flips and the view still reloads.
                if (tag == TicketsFragment.Column.TICKET_NUM.getCode()) {
                    TableHelpersKt.sortServiceProductsList(16, closeTickets);
                } else if (tag == TicketsFragment.Column.TOTAL_SALE.getCode()) {
                    TableHelpersKt.sortServiceProductsList(27, closeTickets);
                } else if (tag == TicketsFragment.Column.PAYMENT.getCode()) {
                    TableHelpersKt.sortTicketsList(0, closeTickets);
                } else if (tag == TicketsFragment.Column.TIP.getCode()) {
                    TableHelpersKt.sortTicketsList(1, closeTickets);
                } else if (tag == TicketsFragment.Column.TAX.getCode()) {
                    TableHelpersKt.sortTicketsList(2, closeTickets);
                } else if (tag == TicketsFragment.Column.GIFT_ACTIVATION.getCode()) {
                    TableHelpersKt.sortTicketsList(3, closeTickets);
                } else if (tag == TicketsFragment.Column.USED_POINTS.getCode()) {
                    TableHelpersKt.sortTicketsList(4, closeTickets);
                } else if (tag == TicketsFragment.Column.ISSUED_POINTS.getCode()) {
                    TableHelpersKt.sortTicketsList(5, closeTickets);
                } else if (tag == TicketsFragment.Column.CUSTOMER_NAME.getCode()) {
                    TableHelpersKt.sortTicketsList(6, closeTickets);
                } else if (tag == TicketsFragment.Column.CLOSED_TIME.getCode()) {
                    TableHelpersKt.sortTicketsList(7, closeTickets);
                } else if (tag == TicketsFragment.Column.CLOSE_BY.getCode()) {
                    TableHelpersKt.sortServiceProductsList(17, closeTickets);
                }
                // The state sent to the view is the new one, so clicking an ascending column next
                // takes the descending branch.
                sortState = SortState.ASCENDING;
            } else {
                if (tag == TicketsFragment.Column.TICKET_NUM.getCode()) {
                    // The descending branch uses a different set of codes, all through
                    // sortServiceProductsList.
                    TableHelpersKt.sortServiceProductsList(18, closeTickets);
                } else if (tag == TicketsFragment.Column.TOTAL_SALE.getCode()) {
                    TableHelpersKt.sortServiceProductsList(19, closeTickets);
                } else if (tag == TicketsFragment.Column.PAYMENT.getCode()) {
                    TableHelpersKt.sortServiceProductsList(20, closeTickets);
                } else if (tag == TicketsFragment.Column.TIP.getCode()) {
                    TableHelpersKt.sortServiceProductsList(21, closeTickets);
                } else if (tag == TicketsFragment.Column.TAX.getCode()) {
                    TableHelpersKt.sortServiceProductsList(22, closeTickets);
                } else if (tag == TicketsFragment.Column.GIFT_ACTIVATION.getCode()) {
                    TableHelpersKt.sortServiceProductsList(23, closeTickets);
                } else if (tag == TicketsFragment.Column.USED_POINTS.getCode()) {
                    TableHelpersKt.sortServiceProductsList(24, closeTickets);
                } else if (tag == TicketsFragment.Column.ISSUED_POINTS.getCode()) {
                    TableHelpersKt.sortServiceProductsList(25, closeTickets);
                } else if (tag == TicketsFragment.Column.CUSTOMER_NAME.getCode()) {
                    TableHelpersKt.sortServiceProductsList(26, closeTickets);
                } else if (tag == TicketsFragment.Column.CLOSED_TIME.getCode()) {
                    TableHelpersKt.sortServiceProductsList(28, closeTickets);
                } else if (tag == TicketsFragment.Column.CLOSE_BY.getCode()) {
                    TableHelpersKt.sortServiceProductsList(29, closeTickets);
                }
                sortState = SortState.DESCENDING;
            }

            // closeTickets itself has been reordered, so selectedIndex is moved to the chosen
            // ticket's position in the reordered list.
            selectedIndex = selectedTicket == null ? -1 : closeTickets.indexOf(selectedTicket);
            // Passing the tag and new state lets the view show which column is sorted and in which
            // direction.
            view.loadTickets(closeTickets, tag, sortState);

        }
    }

    public final void emailAllSlips() {
        Receipts cmd = new Receipts(view, context);

        Invoker.run(new EmailAllSlipsCmd(
                cmd,
                ticketPaymentRepo,
                selectedIndex,
                closeTickets));

    }

    public final void emailReceipt() {
        Receipts cmd = new Receipts(view, context);
        // Unlike the other receipt commands, this one receives no repository, only the index and
        // the list.
        Invoker.run(new EmailReceiptCmd(cmd, selectedIndex,
                closeTickets));
    }


}
