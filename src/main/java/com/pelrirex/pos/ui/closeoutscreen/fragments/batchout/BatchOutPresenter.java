/*
 * Shows the current business day's unbatched credit-card payments in a sortable table and sends
 * the close-out actions on them to command objects. When a view is attached, the presenter loads
 * the payments through TinyTask, keeps them in creditCardPayments and passes them to the view
 * together with the company surcharge amount. Sorting a column reorders that same list in place
 * and reloads the view. Tip adjustment, split tips, batch out and batch summary each build a
 * processor from the view, this presenter and the context, then run a command through Invoker with
 * the list, a row index or the batch date. The constructor links this presenter and the owning
 * CloseOutPresenter to each other, and show-UI requests go back to it through CallBackListener.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.batchout;

import android.content.Context;

import androidx.annotation.NonNull;

import com.annimon.stream.IntStream;
import com.evrencoskun.tableview.sort.SortState;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.lookup.LookupShortcuts;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.dto.EmployeeTipDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.ui.Invoker;
import com.pelrirex.pos.ui.closeoutscreen.CloseOutPresenter;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.adjusttips.AdjustTips;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.adjusttips.AdjustTipsCmd;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.adjusttips.SaveTicketCmd;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.batch.BatchOutCmd;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.batch.BatchOutProc;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.batch.BatchSummaryCmd;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiView;

/**
 * Calls must come in order: attachView first, because showCreditTransactions sets batchDate and
 * starts the payment load only when a view is present.
 */
public class BatchOutPresenter extends PFTiPresenter {

    /**
     * Filled by the ServicesComponent.inject call in the constructor. doSplitTips writes employee
     * tips through it.
     */
    @Inject
    public TicketBl ticketBl;
    /**
     * Set in attachView by casting the attached TiView. Every method that touches it assumes
     * attachView has already run.
     */
    private BatchOutView view;
    /**
     * Table rows, null until the load succeeds. sort reorders this list in place, and the same
     * reference goes to the view, AdjustTips and BatchOutCmd, so row indices such as selectedRow
     * and the findTransaction result count positions in the current sorted order.
     */
    private List<TicketPaymentBaseModel> creditCardPayments;
    private CallBackListener closeOutPresenter;
    private Context context;
    /**
     * Business date stored by showCreditTransactions. It filters which unbatched payments are
     * fetched and is the date handed to the batch-out and batch-summary commands, so it stays null
     * until a load with a view attached has started.
     */
    private Date batchDate;
    /**
     * Becomes true once a load has started with a view present. attachView loads only while it is
     * false, so reattaching a view afterwards does not fetch again unless showCreditTransactions
     * is called directly.
     */
    private boolean isGotIt;
    /**
     * Ticket context for split tips. It must be set through setTicketParm before doSplitTips,
     * which passes it to every tip update and to SaveTicketCmd.
     */
    private TicketParm ticketParm;

    /**
     * Registers this presenter with the close-out presenter and keeps that same object as its
     * callback, so each holds the other. The injection at the end fills ticketBl.
     */
    public BatchOutPresenter(CloseOutPresenter closeOutPresenter, Context context) {
        closeOutPresenter.setCloseOutPresenter(this);
        this.closeOutPresenter = closeOutPresenter;
        this.context = context;
        POSApplication.ServicesComponent.inject(this);

    }

    /**
     * True when the payment at index i has a transaction id equal to s. The index must lie within
     * the current list.
     */
    private boolean matchesTransId(String s, int i) {

        return creditCardPayments.get(i).getCreditCardInfo().getTransId().equals(s);

    }

    /**
     * Static entry point to the private matcher, so code outside the class can test a row of a
     * given presenter by transaction id.
     */
    public static boolean matchesIndex(BatchOutPresenter presenter, String transId, int i) {
        return presenter.matchesTransId(transId, i);
    }

    /**
     * Called as the TinyTask work in showCreditTransactions. The lookup is filtered by batchDate,
     * so that field must be set first, as showCreditTransactions does.
     */
    private List<TicketPaymentBaseModel> getUnBatchCreditPayments() {
        return POSApplication.lookupWrapper.getLookUpAllData().getUnBatchCreditPayments(batchDate);
    }

    /**
     * Toggles the order of one column and reloads the view. The incoming sortState is the column's
     * current state: UNSORTED or DESCENDING leads to an ascending sort, and ASCENDING leads to a
     * descending one. The new state is what the view receives. For example, a first click on
     * AMOUNT arrives as UNSORTED, sorts the smallest amount first and reports ASCENDING; the next
     * click arrives as ASCENDING and sorts the largest first. A column code that matches no branch
     * keeps the current order but still reloads the view with the toggled state. While the list is
     * null, nothing happens.
     */
    public final void sort(int columnCode, SortState sortState) {


        if (creditCardPayments != null) {

            if (sortState.equals(SortState.UNSORTED) || sortState.equals(SortState.DESCENDING)) {

                //calculate sortState change
                sortState = SortState.ASCENDING;

                if (columnCode == BatchOutFragment.Column.DATE.getCode()) {

                    Collections.sort(creditCardPayments, BatchOutPresenter::businessDateAsc);
                } else if (columnCode == BatchOutFragment.Column.TICKET_NUM.getCode()) {

                    Collections.sort(creditCardPayments, BatchOutPresenter::ticketNumAsc);
                } else if (columnCode == BatchOutFragment.Column.REF.getCode()) {

                    // numeric order first, text order when a reference is not a number
                    try {
                        // Example: references 10, 9 and 2 sort numerically as 2, 9, 10, where text
                        // order would give 10, 2, 9. A reference such as A7 makes Integer.parseInt
                        // throw NumberFormatException, and the whole list is then re-sorted as
                        // text.
                        Collections.sort(creditCardPayments, BatchOutPresenter::refNumAsc);
                    } catch (Exception e) {

                        Collections.sort(creditCardPayments, BatchOutPresenter::refStringAsc);
                    }

                } else if (columnCode == BatchOutFragment.Column.TRANS.getCode()) {

                    // Transaction ids follow the same numeric-then-text rule. Any id that
                    // Integer.parseInt rejects, including one beyond the int range, sends the sort
                    // to the plain string comparator.
                    try {
                        Collections.sort(creditCardPayments, BatchOutPresenter::transNumAsc);
                    } catch (Exception e) {
                        Collections.sort(creditCardPayments, BatchOutPresenter::transIdAsc);
                    }


                } else if (columnCode == BatchOutFragment.Column.AMOUNT.getCode()) {

                    Collections.sort(creditCardPayments, BatchOutPresenter::amountAsc);
                } else if (columnCode == BatchOutFragment.Column.TIP.getCode()) {

                    Collections.sort(creditCardPayments, BatchOutPresenter::tipAsc);
                } else if (columnCode == BatchOutFragment.Column.SURCHARGE.getCode()) {

                    Collections.sort(creditCardPayments, BatchOutPresenter::surchargeAsc);
                } else if (columnCode == BatchOutFragment.Column.AUTH_CODE.getCode()) {

                    Collections.sort(creditCardPayments, BatchOutPresenter::authCodeAsc);
                } else if (columnCode == BatchOutFragment.Column.ACCOUNT.getCode()) {

                    Collections.sort(creditCardPayments, BatchOutPresenter::cardNumberAsc);
                } else if (columnCode == BatchOutFragment.Column.EXPIRE_DT.getCode()) {

                    Collections.sort(creditCardPayments, BatchOutPresenter::expDateAsc);
                } else if (columnCode == BatchOutFragment.Column.CARD_TYPE.getCode()) {

                    Collections.sort(creditCardPayments, BatchOutPresenter::cardNameAsc);
                } else if (columnCode == BatchOutFragment.Column.NAME.getCode()) {

                    Collections.sort(creditCardPayments, BatchOutPresenter::cardHolderAsc);
                } else if (columnCode == BatchOutFragment.Column.BATCH_NO.getCode()) {

                    Collections.sort(creditCardPayments, BatchOutPresenter::batchNumAsc);
                } else if (columnCode == BatchOutFragment.Column.TERM_BATCH_NO.getCode()) {

                    Collections.sort(creditCardPayments, BatchOutPresenter::terminalBatchNumAsc);
                } else if (columnCode == BatchOutFragment.Column.STATION_NUM.getCode()) {

                    Collections.sort(creditCardPayments, BatchOutPresenter::stationNumAsc);
                } else if (columnCode == BatchOutFragment.Column.TERM_NO.getCode()) {

                    Collections.sort(creditCardPayments, BatchOutPresenter::terminalNumAsc);
                }

            } else {

                //calculate sortState change
                sortState = SortState.DESCENDING;
                // Mirror of the ascending branch with reversed comparators, reached when the
                // column is currently ASCENDING.
                if (columnCode == BatchOutFragment.Column.DATE.getCode()) {
                    Collections.sort(creditCardPayments, BatchOutPresenter::businessDateDesc);
                } else if (columnCode == BatchOutFragment.Column.TICKET_NUM.getCode()) {

                    Collections.sort(creditCardPayments, BatchOutPresenter::ticketNumDesc);
                } else if (columnCode == BatchOutFragment.Column.REF.getCode()) {

                    // As in the ascending branch, one non-numeric reference aborts the numeric
                    // sort and text order is used for the whole list.
                    try {
                        Collections.sort(creditCardPayments, BatchOutPresenter::refNumDesc);
                    } catch (Exception e) {
                        Collections.sort(creditCardPayments, BatchOutPresenter::refStringDesc);
                    }
                } else if (columnCode == BatchOutFragment.Column.TRANS.getCode()) {
                    try {
                        Collections.sort(creditCardPayments, BatchOutPresenter::transNumDesc);
                    } catch (Exception e) {
                        Collections.sort(creditCardPayments, BatchOutPresenter::transIdDesc);
                    }
                } else if (columnCode == BatchOutFragment.Column.AMOUNT.getCode()) {

                    Collections.sort(creditCardPayments, BatchOutPresenter::amountDesc);
                } else if (columnCode == BatchOutFragment.Column.TIP.getCode()) {

                    Collections.sort(creditCardPayments, BatchOutPresenter::tipDesc);
                } else if (columnCode == BatchOutFragment.Column.SURCHARGE.getCode()) {

                    Collections.sort(creditCardPayments, BatchOutPresenter::surchargeDesc);
                } else if (columnCode == BatchOutFragment.Column.AUTH_CODE.getCode()) {

                    Collections.sort(creditCardPayments, BatchOutPresenter::authCodeDesc);
                } else if (columnCode == BatchOutFragment.Column.ACCOUNT.getCode()) {

                    Collections.sort(creditCardPayments, BatchOutPresenter::cardNumberDesc);
                } else if (columnCode == BatchOutFragment.Column.EXPIRE_DT.getCode()) {

                    Collections.sort(creditCardPayments, BatchOutPresenter::expDateDesc);
                } else if (columnCode == BatchOutFragment.Column.CARD_TYPE.getCode()) {

                    Collections.sort(creditCardPayments, BatchOutPresenter::cardNameDesc);
                } else if (columnCode == BatchOutFragment.Column.NAME.getCode()) {

                    Collections.sort(creditCardPayments, BatchOutPresenter::cardHolderDesc);
                } else if (columnCode == BatchOutFragment.Column.BATCH_NO.getCode()) {

                    Collections.sort(creditCardPayments, BatchOutPresenter::batchNumDesc);
                } else if (columnCode == BatchOutFragment.Column.TERM_BATCH_NO.getCode()) {

                    Collections.sort(creditCardPayments, BatchOutPresenter::terminalBatchNumDesc);
                } else if (columnCode == BatchOutFragment.Column.STATION_NUM.getCode()) {

                    Collections.sort(creditCardPayments, BatchOutPresenter::stationNumDesc);
                } else if (columnCode == BatchOutFragment.Column.TERM_NO.getCode()) {

                    Collections.sort(creditCardPayments, BatchOutPresenter::terminalNumDesc);
                }
            }

            // Reloads the whole table with the reordered list, the sorted column and the new
            // state. The surcharge amount is read from the company lookup on every call, as in the
            // initial load.
            view.loadCreditCardPayments(creditCardPayments, columnCode, sortState, LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getSurcharge().getSurchargeAmount());
        }
    }

    /**
     * Stores the view before calling super and initializing it, then hides buttons according to
     * the profile's EDC type. The payment load starts here only while no load has been started.
     */
    @Override
    public final void attachView(@NonNull TiView view) {
        this.view = (BatchOutView) view;
        super.attachView(view);
        this.view.initialize();
        this.view.hideButtons(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getEdcType());

        if (!isGotIt) {
            showCreditTransactions();
        }

    }

    /**
     * Writes each employee's tip and credit-tip percentage to the ticket held in ticketParm, then
     * saves the ticket through SaveTicketCmd. An empty list skips the updates but still runs the
     * save.
     */
    public void doSplitTips(List<EmployeeTipDto> employeeTipDtoList) {

        for (EmployeeTipDto employeeTipDto : employeeTipDtoList) {

            ticketBl.updateEmployeeTips(ticketParm, employeeTipDto.getUserId(), employeeTipDto.getTip(), employeeTipDto.getCreditTipPct());

        }
        // A new AdjustTips is built on each call over the current view, context and payment list.
        AdjustTips adjustTips = new AdjustTips(this.view, this, context, this.creditCardPayments);
        Invoker.run(new SaveTicketCmd(adjustTips, ticketParm));

    }

    /**
     * Runs AdjustTipsCmd for the payment at selectedRow, an index into creditCardPayments in its
     * current sorted order, with the new tip amount.
     */
    public final void adjustTips(double newTipAmount, int selectedRow) {

        AdjustTips adjustTips = new AdjustTips(this.view, this, context, this.creditCardPayments);
        Invoker.run(new AdjustTipsCmd(adjustTips, selectedRow, newTipAmount));

    }

    /**
     * Delegates to the view, so it is valid only after attachView.
     */
    public boolean isSplitTipVisible() {

        return view.isSplitTipVisible();

    }

    public void setTicketParm(TicketParm ticketParm) {
        this.ticketParm = ticketParm;
    }

    /**
     * Starts a batch out of the loaded payments for batchDate. Both values come from
     * showCreditTransactions, so both are null before that load has run.
     */
    public final void batchOut() {

        BatchOutProc batchOutProc = new BatchOutProc(this.view, this, context);
        Invoker.run(new BatchOutCmd(batchOutProc, batchDate, this.creditCardPayments));

    }

    /**
     * Runs the batch summary for batchDate only. No payment list is passed.
     */
    public final void batchSummary() {

        BatchOutProc batchOutProc = new BatchOutProc(this.view, this, context);
        Invoker.run(new BatchSummaryCmd(batchOutProc, batchDate));

    }


    /**
     * Selects the first row whose transaction id equals transId, or passes -1 to selectRow when
     * none matches. With duplicate ids, the lowest index wins. Does nothing while the list is
     * null.
     */
    public final void findTransaction(String transId) {

        if (this.creditCardPayments != null) {

            int range = this.creditCardPayments.size();
            // Example: with ids 7, 12, 7 and transId 7, filter keeps indexes 0 and 2 and findFirst
            // yields 0. With transId 99 the stream is empty and orElse gives -1.
            int selectedRow = IntStream.range(0, range).filter(idx -> this.matchesTransId(transId, idx)).findFirst().orElse(-1);

            this.view.selectRow(selectedRow);


        }

    }

    /**
     * Implemented by the close-out presenter passed to the constructor. showBatchOutUi and
     * showSplitTipUi below forward to it.
     */
    public interface CallBackListener {

        void showBatchOutUi();

        void showSplitTipUi();

    }

    /**
     * Forwards to the close-out presenter held as the callback.
     */
    public final void showBatchOutUi() {

        this.closeOutPresenter.showBatchOutUi();

    }

    /**
     * Forwards to the close-out presenter held as the callback.
     */
    public final void showSplitTipUi() {

        this.closeOutPresenter.showSplitTipUi();

    }

    /**
     * Loads the current business day's unbatched credit payments and shows them unsorted. Without
     * a view it only clears isGotIt, so the next attachView does the load instead.
     */
    public void showCreditTransactions() {

        if (this.view != null) {
            // The flag is set before the task starts, so another attach during the fetch does not
            // start a second one.
            isGotIt = true;
            // The business date is stored before the task starts because getUnBatchCreditPayments
            // reads batchDate when the task runs.
            Date date = ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate();
            this.batchDate = date;


            // TinyTask.perform wraps the lookup, whenDone attaches the dialog, failure and success
            // callbacks below, and go() starts it.
            TinyTask.perform(() -> getUnBatchCreditPayments()).
                    whenDone(new IDoThis<List<TicketPaymentBaseModel>>() {
                        @Override
                        public GifDialog getDialog() {

                            // Dialog shown while the lookup runs, built from the stored context.
                            return AsyncDialog.createDialog(context);

                        }

                        @Override
                        public void onFail(Exception e) {

                            // A failure leaves creditCardPayments unchanged and shows the
                            // exception's message and stack trace in an error dialog.
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());

                        }

                        @Override
                        public void onSuccess(List<TicketPaymentBaseModel> data) {
                            // The fetched list replaces the previous one and is shown as UNSORTED,
                            // so the view drops any earlier sort state.
                            creditCardPayments = data;
                            view.loadCreditCardPayments(
                                    creditCardPayments, 0, SortState.UNSORTED, LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getSurcharge().getSurchargeAmount());

                        }
                    }).go();

        } else {
            // Cleared so that attachView retries the load once a view exists.
            isGotIt = false;

        }

    }

    /**
     * Each comparator below compares one field of two payments with compareTo. The Desc variants
     * swap the operands, which reverses the order without a separate reverse step.
     */
    private static int surchargeDesc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getSurcharge().compareTo(o1.getSurcharge());
    }

    private static int authCodeDesc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getCreditCardInfo().getAuthCode().compareTo(o1.getCreditCardInfo().getAuthCode());
    }

    private static int cardNumberDesc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getCardNumber().compareTo(o1.getCardNumber());
    }

    private static int expDateDesc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getCardExpDate().compareTo(o1.getCardExpDate());
    }

    private static int cardNameDesc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getCreditCardInfo().getCardName().compareTo(o1.getCreditCardInfo().getCardName());
    }

    private static int cardHolderDesc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getCreditCardInfo().getCardHolderName().compareTo(o1.getCreditCardInfo().getCardHolderName());
    }

    private static int batchNumDesc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getCreditCardInfo().getBatchNum().compareTo(o1.getCreditCardInfo().getBatchNum());
    }

    private static int terminalBatchNumDesc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getCreditCardInfo().getTerminalBatchNum().compareTo(o1.getCreditCardInfo().getTerminalBatchNum());
    }

    private static int stationNumDesc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getStationNum().compareTo(o1.getStationNum());
    }

    private static int terminalNumDesc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getCreditCardInfo().getTerminalNum().compareTo(o1.getCreditCardInfo().getTerminalNum());
    }

    private static int businessDateDesc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getBusinessDate().compareTo(o1.getBusinessDate());
    }

    /**
     * Earliest business date first.
     */
    private static int businessDateAsc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getBusinessDate().compareTo(o2.getBusinessDate());
    }

    private static int ticketNumAsc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getTicketNum().compareTo(o2.getTicketNum());
    }

    /**
     * Parses both reference ids as ints, so 9 sorts before 10. The NumberFormatException from a
     * non-numeric id is what sort catches to switch to refStringAsc.
     */
    private static int refNumAsc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        // Integer.compare gives the right sign for any two ints, with no subtraction that could
        // overflow.
        return Integer.compare(Integer.parseInt(o1.getCreditCardInfo().getPnRefId()), Integer.parseInt(o2.getCreditCardInfo().getPnRefId()));
    }

    /**
     * Plain String order, compared character by character, used only when numeric parsing fails.
     * Here 10 sorts before 9.
     */
    private static int refStringAsc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {


        return o1.getCreditCardInfo().getPnRefId().compareTo(o2.getCreditCardInfo().getPnRefId());
    }

    /**
     * Numeric transaction-id order. It fails the same way as refNumAsc and falls back to
     * transIdAsc.
     */
    private static int transNumAsc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {

        return Integer.compare(Integer.parseInt(o1.getCreditCardInfo().getTransId()), Integer.parseInt(o2.getCreditCardInfo().getTransId()));
    }

    /**
     * Text fallback for transaction ids.
     */
    private static int transIdAsc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getCreditCardInfo().getTransId().compareTo(o2.getCreditCardInfo().getTransId());
    }

    private static int amountAsc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getAmount().compareTo(o2.getAmount());
    }

    private static int tipAsc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getTip().compareTo(o2.getTip());
    }

    private static int surchargeAsc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getSurcharge().compareTo(o2.getSurcharge());
    }

    private static int authCodeAsc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getCreditCardInfo().getAuthCode().compareTo(o2.getCreditCardInfo().getAuthCode());
    }

    private static int ticketNumDesc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getTicketNum().compareTo(o1.getTicketNum());
    }

    private static int cardNumberAsc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getCardNumber().compareTo(o2.getCardNumber());
    }

    private static int expDateAsc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getCardExpDate().compareTo(o2.getCardExpDate());
    }

    private static int cardNameAsc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getCreditCardInfo().getCardName().compareTo(o2.getCreditCardInfo().getCardName());
    }

    private static int cardHolderAsc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getCreditCardInfo().getCardHolderName().compareTo(o2.getCreditCardInfo().getCardHolderName());
    }

    private static int batchNumAsc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getCreditCardInfo().getBatchNum().compareTo(o2.getCreditCardInfo().getBatchNum());
    }

    private static int terminalBatchNumAsc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getCreditCardInfo().getTerminalBatchNum().compareTo(o2.getCreditCardInfo().getTerminalBatchNum());
    }

    private static int stationNumAsc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getStationNum().compareTo(o2.getStationNum());
    }

    private static int terminalNumAsc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o1.getCreditCardInfo().getTerminalNum().compareTo(o2.getCreditCardInfo().getTerminalNum());
    }

    /**
     * Descending numeric reference order: o2 comes first in the compare, so 10 sorts before 9. A
     * non-numeric id throws, and sort switches to refStringDesc.
     */
    private static int refNumDesc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return Integer.compare(Integer.parseInt(o2.getCreditCardInfo().getPnRefId()), Integer.parseInt(o1.getCreditCardInfo().getPnRefId()));
    }


    /**
     * Reverse text order for references, used when numeric parsing fails.
     */
    private static int refStringDesc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getCreditCardInfo().getPnRefId().compareTo(o1.getCreditCardInfo().getPnRefId());
    }

    /**
     * Descending numeric transaction ids, with transIdDesc as the text fallback.
     */
    private static int transNumDesc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return Integer.compare(Integer.parseInt(o2.getCreditCardInfo().getTransId()), Integer.parseInt(o1.getCreditCardInfo().getTransId()));
    }

    private static int transIdDesc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getCreditCardInfo().getTransId().compareTo(o1.getCreditCardInfo().getTransId());
    }

    private static int amountDesc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getAmount().compareTo(o1.getAmount());
    }

    /**
     * Largest tip first, using the compareTo of the tip value's own type.
     */
    private static int tipDesc(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        return o2.getTip().compareTo(o1.getTip());
    }

}
