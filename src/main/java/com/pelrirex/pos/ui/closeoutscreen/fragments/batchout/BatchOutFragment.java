/*
 * Shows the close-out screen's card payments as a sortable, searchable table, with a running tip
 * entry from a number keypad, batch buttons and a panel that swaps the table for split tips. The
 * presenter drives it through the view methods: loadCreditCardPayments rebuilds the table, sizes
 * its columns, applies the sort and then calls getTotals. selectRow, selectNextRow and
 * updateTipAmount update one row. Keypad presses build up the string in tenderShow. The Adjust
 * Tips button parses that string and sends it to the presenter with the selected row index. The
 * table is reloaded when the tab becomes visible, either at view creation or later through
 * setUserVisibleHint.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.batchout;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.annimon.stream.Collectors;
import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.davidmiguel.numberkeyboard.NumberKeyboardListener;
import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.evrencoskun.tableview.sort.SortState;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.KeyPadHelper;
import com.pelrirex.pos.model.EDCType;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.PaxCommType;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.dto.EmployeeTipDto;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.closeoutscreen.CloseOutPresenter;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.ticketscreen.subscreens.splittip.SplitTipFragment;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.adapter.TableViewAdapter;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.ColumnHeader;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.RowHeader;
import com.pelrirex.pos.util.ActivityUtils;
import com.pelrirex.pos.util.Keyboard;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ScreenUtil;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Close-out tab that lists card payments in a table with totals, a decimal keypad for entering
 * tips, batch actions and a split-tip panel. AIDL payments are struck out and left out of the
 * amount, tip and surcharge totals.
 */
@SuppressLint("NonConstantResourceId")
public class BatchOutFragment extends PFTiFragment<BatchOutPresenter, BatchOutView>
        implements BatchOutView, NumberKeyboardListener, ITableViewListener {

    /**
     * Bound by ButterKnife in onCreateView. After onDestroyView unbinds, this and the other bound
     * views are null, which is why several methods test for null before use.
     */
    @BindView(R.id.table_view1)
    TableView mTableView;
    /**
     * A fresh adapter replaces this field on every loadCreditCardPayments call. updateTipAmount
     * edits cells through it, so it is only usable after at least one load.
     */
    private AbstractTableAdapter mTableViewAdapter;
    /**
     * Submitting a query here asks the presenter to find a transaction. The result comes back
     * through selectRow.
     */
    @BindView(R.id.svTransNumber)
    SearchView svTransNumber;
    /**
     * Holds the child SplitTipFragment. While it is visible, the table container is gone and the
     * keypad toggle does nothing.
     */
    @BindView(R.id.container_split_tips)
    FrameLayout containerSplitTips;
    @BindView(R.id.container_trans_list)
    LinearLayout containerTransList;
    /**
     * Shown or hidden by the min/max button. The table container's width is recomputed each time
     * it changes.
     */
    @BindView(R.id.container_keypad)
    LinearLayout containerKeypad;
    @BindView(R.id.numberKeyboard)
    NumberKeyboard numberKeyboard;
    @BindView(R.id.fabMinMax)
    FloatingActionButton fabMinMax;
    @BindView(R.id.tvBatchSummary)
    TextView tvBatchSummary;
    @BindView(R.id.viewBatchSummaryDivider)
    View viewBatchSummaryDivider;
    @BindView(R.id.tvBatchOut)
    TextView tvBatchOut;
    @BindView(R.id.tvAdjustTips)
    TextView tvAdjustTips;
    @BindView(R.id.viewAdjustTipDivider)
    View viewAdjustTipDivider;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tvSurcharge)
    TextView tvSurcharge;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvTender)
    TextView tvTender;
    /**
     * Kept so onDestroyView can release the view bindings made in onCreateView.
     */
    private Unbinder unbinder;

    /**
     * Keypad input as a decimal string, starting at "0". KeyPadHelper rewrites it on each key,
     * showTender formats it, and Adjust Tips parses it with Double.parseDouble.
     */
    private String tenderShow = "0";
    /**
     * Supplied through setParm and passed on both to this tab's presenter and to the split-tip
     * fragment.
     */
    private CloseOutPresenter closeOutPresenter;
    /**
     * Set from ScreenUtil.getScreenDensity at the end of onCreateView. loadCreditCardPayments
     * divides densityDpi by it when it scales column widths.
     */
    private float SCREEN_DENSITY;

    /**
     * Used as the stream filter for the amount total in getTotals. It returns true for every
     * payment whose comm type is not PaxCommType.AIDL.
     */
    public static boolean isNonAidl(TicketPaymentBaseModel ticketPaymentBaseModel) {
        return nonAidlFilter(ticketPaymentBaseModel);
    }
    /**
     * Same test as isNonAidl, used for the tip and surcharge totals.
     */
    public static boolean isNonAidlForTotals(TicketPaymentBaseModel ticketPaymentBaseModel) {
        return nonAidlTotalsFilter(ticketPaymentBaseModel);
    }


    /**
     * Static entry point that lets callers holding a fragment reference clear its table selection.
     */
    public static void clearGridSelectionOf(BatchOutFragment frag) {
        frag.clearGridSelection();
    }

    /**
     * Any exception from the selection handler is printed and swallowed, so a failed clear leaves
     * the selection as it was without interrupting the caller.
     */
    private void clearGridSelection(){
        try {
            this.mTableView.getSelectionHandler().clearSelection();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Resets the keypad entry and the tender label to zero. It runs after each table load and
     * after a tip is written into a row.
     */
    private void clearTender() {
        tenderShow = "0";
        showTender(tenderShow);
    }

    /**
     * Headers are added in the same order as the Column codes 0 to 15. Each header's id is its
     * code as a string, so a column's position in this list equals its code. The surcharge header
     * uses a literal label, while the others come from string resources.
     */
    private List<ColumnHeader> getColumnHeaderList() {
        List<ColumnHeader> list = new ArrayList<>();

        list.add(new ColumnHeader(String.valueOf(Column.DATE.getCode()), getString(R.string.c72)));
        list.add(new ColumnHeader(String.valueOf(Column.TICKET_NUM.getCode()), getString(R.string.c73)));
        list.add(new ColumnHeader(String.valueOf(Column.REF.getCode()), getString(R.string.c74)));
        list.add(new ColumnHeader(String.valueOf(Column.TRANS.getCode()), getString(R.string.c75)));
        list.add(new ColumnHeader(String.valueOf(Column.AMOUNT.getCode()), getString(R.string.c76)));
        list.add(new ColumnHeader(String.valueOf(Column.TIP.getCode()), getString(R.string.c77)));
        list.add(new ColumnHeader(String.valueOf(Column.SURCHARGE.getCode()), "Surcharge"));
        list.add(new ColumnHeader(String.valueOf(Column.AUTH_CODE.getCode()), getString(R.string.c78)));
        list.add(new ColumnHeader(String.valueOf(Column.ACCOUNT.getCode()), getString(R.string.c79)));
        list.add(new ColumnHeader(String.valueOf(Column.EXPIRE_DT.getCode()), getString(R.string.c80)));
        list.add(new ColumnHeader(String.valueOf(Column.CARD_TYPE.getCode()), getString(R.string.c81)));
        list.add(new ColumnHeader(String.valueOf(Column.NAME.getCode()), getString(R.string.c82)));
        list.add(new ColumnHeader(String.valueOf(Column.BATCH_NO.getCode()), getString(R.string.c83)));
        list.add(new ColumnHeader(String.valueOf(Column.TERM_BATCH_NO.getCode()), getString(R.string.c84)));
        list.add(new ColumnHeader(String.valueOf(Column.STATION_NUM.getCode()), getString(R.string.c85)));
        list.add(new ColumnHeader(String.valueOf(Column.TERM_NO.getCode()), getString(R.string.c86)));


        return list;
    }

    /**
     * Row headers get ids from 0 and labels from 1. For example, count 3 gives ids "0","1","2" and
     * labels "1","2","3". A count of 0 gives an empty list.
     */
    private List<RowHeader> getRowHeaderList(int count) {
        List<RowHeader> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(new RowHeader(String.valueOf(i), String.valueOf(i + 1)));
        }
        return list;
    }

    /**
     * Builds one list of 16 cells per payment, in Column order. Each cell id has the form "<column
     * code>-<row index>", so row 3's tip cell gets "5-3". Every row carries the same strike-out
     * flag on all its cells.
     */
    private List<List<Cell>> getRowInfo(List<TicketPaymentBaseModel> ticketPaymentModelList) {
        List<List<Cell>> slist = new ArrayList<>();


        for (int i = 0; i < ticketPaymentModelList.size(); i++) {
            // AIDL payments are shown struck out
            boolean isStrikeOut = ticketPaymentModelList.get(i).getCommType().equals(PaxCommType.AIDL);
            ArrayList<Cell> list = new ArrayList<>();

            // each helper call strikes out and collects the previous cell, then starts the next cell id
            com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell Scell = new com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell(Column.DATE.getCode() + "-" +i
                    , DateUtils.format(ticketPaymentModelList.get(i).getBusinessDate(), "MM/dd/yyyy", Locale.US));

            com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell Scell2 = new com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell(
                    TableHelpersKt.setCellStrikeOutAndCollect(Scell,isStrikeOut,list,Scell).append(Column.TICKET_NUM.getCode()).append("-").append(i).toString(), ticketPaymentModelList.get(i).getTicketNum());


            com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell Scell3 = new com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell(
                    TableHelpersKt.setCellStrikeOutAndCollect(Scell2,isStrikeOut,list,Scell2).append(Column.REF.getCode()).append("-").append(i).toString(), ticketPaymentModelList.get(i).getCreditCardInfo().getPnRefId());


            com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell Scell4 = new com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell(
                    TableHelpersKt.setCellStrikeOutAndCollect(Scell3,isStrikeOut,list,Scell3).append(Column.TRANS.getCode()).append("-").append(i).toString(), ticketPaymentModelList.get(i).getCreditCardInfo().getTransId());


            com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell Scell5 = new com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell(
                    TableHelpersKt.setCellStrikeOutAndCollect(Scell4,isStrikeOut,list,Scell4).append(Column.AMOUNT.getCode()).append("-").append(i).toString(), Utilities.print2Decimal(ticketPaymentModelList.get(i).getAmount().doubleValue()));


            com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell Scell6 = new com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell(
                    TableHelpersKt.setCellStrikeOutAndCollect(Scell5,isStrikeOut,list,Scell5).append(Column.TIP.getCode()).append("-").append(i).toString(), Utilities.print2Decimal(ticketPaymentModelList.get(i).getTip().doubleValue()));


            com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell Scell7 = new com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell(
                    TableHelpersKt.setCellStrikeOutAndCollect(Scell6,isStrikeOut,list,Scell6).append(Column.SURCHARGE.getCode()).append("-").append(i).toString(), Utilities.print2Decimal(ticketPaymentModelList.get(i).getSurcharge().doubleValue()));


            com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell Scell8 = new com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell(
                    TableHelpersKt.setCellStrikeOutAndCollect(Scell7,isStrikeOut,list,Scell7).append(Column.AUTH_CODE.getCode()).append("-").append(i).toString(), ticketPaymentModelList.get(i).getCreditCardInfo().getAuthCode());


            com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell Scell9 = new com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell(
                    TableHelpersKt.setCellStrikeOutAndCollect(Scell8,isStrikeOut,list,Scell8).append(Column.ACCOUNT.getCode()).append("-").append(i).toString(), ticketPaymentModelList.get(i).getCardNumber());


            com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell Scell10 = new com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell(
                    TableHelpersKt.setCellStrikeOutAndCollect(Scell9,isStrikeOut,list,Scell9).append(Column.EXPIRE_DT.getCode()).append("-").append(i).toString(), ticketPaymentModelList.get(i).getCardExpDate());


            com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell Scell11 = new com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell(
                    TableHelpersKt.setCellStrikeOutAndCollect(Scell10,isStrikeOut,list,Scell10).append(Column.CARD_TYPE.getCode()).append("-").append(i).toString(), ticketPaymentModelList.get(i).getCreditCardInfo().getCardName());


            com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell Scell12 = new com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell(
                    TableHelpersKt.setCellStrikeOutAndCollect(Scell11,isStrikeOut,list,Scell11).append(Column.NAME.getCode()).append("-").append(i).toString(), ticketPaymentModelList.get(i).getCreditCardInfo().getCardHolderName());


            com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell Scell13 = new com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell(
                    TableHelpersKt.setCellStrikeOutAndCollect(Scell12,isStrikeOut,list,Scell12).append(Column.BATCH_NO.getCode()).append("-").append(i).toString(), ticketPaymentModelList.get(i).getCreditCardInfo().getBatchNum());


            com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell Scell14 = new com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell(
                    TableHelpersKt.setCellStrikeOutAndCollect(Scell13,isStrikeOut,list,Scell13).append(Column.TERM_BATCH_NO.getCode()).append("-").append(i).toString(), ticketPaymentModelList.get(i).getCreditCardInfo().getTerminalBatchNum());


            com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell Scell15 = new com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell(
                    TableHelpersKt.setCellStrikeOutAndCollect(Scell14,isStrikeOut,list,Scell14).append(Column.STATION_NUM.getCode()).append("-").append(i).toString(), ticketPaymentModelList.get(i).getStationNum());


            com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell Scell16 = new com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell(
                    TableHelpersKt.setCellStrikeOutAndCollect(Scell15,isStrikeOut,list,Scell15).append(Column.TERM_NO.getCode()).append("-").append(i).toString(), ticketPaymentModelList.get(i).getCreditCardInfo().getTerminalNum());
            // The last cell has no following helper call to mark and collect it, so its strike-out
            // flag is set and it is added to the row by hand.
            Scell16.setStrikeOut(isStrikeOut);
            list.add(Scell16);

            slist.add(list);
        }
        return slist;
    }

    /**
     * The negation of the AIDL check used in getRowInfo. Rows struck out there are exactly the
     * rows these filters drop from the totals.
     */
    private static boolean nonAidlFilter(TicketPaymentBaseModel model) {
        return !model.getCommType().equals(PaxCommType.AIDL);
    }
    private static boolean nonAidlTotalsFilter(TicketPaymentBaseModel model) {
        return !(model.getCommType().equals(PaxCommType.AIDL));
    }


    /**
     * Creates the fragment with no arguments. setParm has to be called separately to give it the
     * close-out presenter.
     */
    public static BatchOutFragment newInstance() {
        return new BatchOutFragment();
    }

    /**
     * Sets only the width of the table container, in pixels, from the two span values and a left
     * compensation passed to ScreenUtil. The keypad container's own size is not touched here.
     */
    private void setGridWidth(double leftSideSpan, double rightSideSpan, int leftCompensation) {
        int width = ScreenUtil.calculateLayoutWidth2(requireContext(), leftSideSpan, rightSideSpan, leftCompensation);

        ViewGroup.LayoutParams params = containerTransList.getLayoutParams();
        params.width = width;
        containerTransList.setLayoutParams(params);

    }

    /**
     * Clears any previous query before attaching the listener, so the search box starts empty on
     * each initialize.
     */
    private void setSearchText() {
        clearSearch();
        svTransNumber.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // On submit, the keyboard is hidden, focus dropped and the box emptied before the
                // lookup, so the search field is blank again when selectRow later highlights or
                // fails to find the row.
                Keyboard.hideForce(requireContext(), svTransNumber);
                svTransNumber.clearFocus();
                clearSearch();
                getPresenter().findTransaction(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to SearchView's own handling. Nothing is searched
                // until the query is submitted.
                return false;
            }
        });
    }

    /**
     * Parses the keypad string as a double and shows it as currency, so "12.5" displays as the
     * formatted value of 12.50. If the view is already unbound, nothing happens.
     */
    private void showTender(String t) {
        if (tvTender != null) tvTender.setText(Utilities.printCurrency(Double.parseDouble(t)));
    }

    /**
     * Does nothing while the split-tip panel is showing.
     */
    private void toggleExpandCollapse() {
        if (containerSplitTips.getVisibility() != View.VISIBLE) {
            if (containerKeypad.getVisibility() == View.VISIBLE) {
                containerKeypad.setVisibility(View.GONE);

                // With the keypad hidden, the grid uses spans of 1 and 1 and is compensated by
                // twice the screen margin. Showing the keypad restores the 4.7 and 8 spans set in
                // onCreateView.
                int KeypadWidthInDp = getResources().getDimensionPixelSize(R.dimen.screen_margin) * 2;
                setGridWidth(1, 1, KeypadWidthInDp);

            } else {
                containerKeypad.setVisibility(View.VISIBLE);
                setGridWidth(4.7, 8, 0);
            }
        }
    }


    @Override
    public void clearSearch() {
        // The false argument sets the text without submitting it, so clearing never starts a
        // search.
        if (svTransNumber != null) svTransNumber.setQuery("", false);
    }

    @Override
    public void getTotals(List<TicketPaymentBaseModel> list, double surcharge) {
        double amountTotal = RetroStream.getStream(list)
                .filter(BatchOutFragment::isNonAidl)
                .collect(Collectors.summingDouble(
                        (model) -> {
                            return model.getAmount().doubleValue();
                        }));



        double tipsTotal = RetroStream.getStream(list)
                .filter(BatchOutFragment::isNonAidlForTotals)
                .collect(Collectors.summingDouble(
                        (model) -> {
                            return model.getTip().doubleValue();
                        }));

        tvAmount.setText(String.format("%s\n%s", getString(R.string.c69), Utilities.printCurrency(amountTotal)));
        tvTips.setText(String.format("%s\n%s",getString(R.string.c70), Utilities.printCurrency(tipsTotal)));
        if (surcharge != 0) {
            // Like the amount and tip sums, this sum leaves out AIDL rows, so they count toward
            // neither the surcharge nor the grand total. For one non-AIDL row (amount 10.00,
            // tip 2.00, surcharge 0.30) and one AIDL row (5.00, 1.00, 0.15), the labels read
            // 10.00, 2.00 and 0.30, with a total of 12.30.
            double surchargeTotal = RetroStream.getStream(list)
                    .filter(BatchOutFragment::isNonAidlForTotals)
                    .collect(Collectors.summingDouble(
                    (model) -> {
                        return model.getSurcharge().doubleValue();
                    }));

            tvSurcharge.setVisibility(View.VISIBLE);

            tvSurcharge.setText(String.format("Surcharge\n%s", Utilities.printCurrency(surchargeTotal)));
            tvTotal.setText(String.format("%s\n%s",getString(R.string.c71), Utilities.printCurrency(amountTotal + tipsTotal + surchargeTotal)));
        } else {
            tvSurcharge.setVisibility(View.GONE);

            tvTotal.setText(String.format("%s\n%s",getString(R.string.c71), Utilities.printCurrency(amountTotal + tipsTotal)));
        }
    }

    @Override
    public void hideButtons(EDCType edcType) {
        switch (edcType) {
            case PAX:
                tvBatchOut.setVisibility(View.VISIBLE);
                tvBatchSummary.setVisibility(View.VISIBLE);
                tvAdjustTips.setVisibility(View.VISIBLE);
                viewAdjustTipDivider.setVisibility(View.VISIBLE);
                viewBatchSummaryDivider.setVisibility(View.VISIBLE);

                break;
            case MAGENSA_LIVE:
            case MAGENSA_TEST:
                tvBatchOut.setVisibility(View.GONE);
                tvBatchSummary.setVisibility(View.GONE);
                tvAdjustTips.setVisibility(View.GONE);
                viewAdjustTipDivider.setVisibility(View.GONE);
                viewBatchSummaryDivider.setVisibility(View.GONE);
                 break;
            case OFF_LINE:
                tvBatchSummary.setVisibility(View.GONE);
                tvBatchOut.setVisibility(View.GONE);
                tvAdjustTips.setVisibility(View.VISIBLE);
                viewAdjustTipDivider.setVisibility(View.GONE);
                viewBatchSummaryDivider.setVisibility(View.GONE);
                break;
            default:
                tvBatchSummary.setVisibility(View.GONE);
                tvBatchOut.setVisibility(View.GONE);
                tvAdjustTips.setVisibility(View.GONE);
                viewAdjustTipDivider.setVisibility(View.GONE);
                viewBatchSummaryDivider.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void initialize() {
        // clear tender and assign the search listener
        clearTender();
        setSearchText();
    }

    @Override
    public boolean isSplitTipVisible() {
        return containerSplitTips.getVisibility() == View.VISIBLE;
    }

    @Override
    public void loadCreditCardPayments(List<TicketPaymentBaseModel> list, int sortCol, SortState sortState, double surcharge) {
        if (mTableView != null) {
            // clear tender screen
            clearTender();

            // Create an instance of a Table Adapter
            mTableViewAdapter = new TableViewAdapter(requireContext());

//  create an adapter for RecyclerView
            mTableView.setAdapter(mTableViewAdapter);

            // One empty row list per payment is created first and then filled from getRowInfo, so
            // cellList has exactly list.size() rows.
            List<List<Cell>> cellList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++)
                cellList.add(new ArrayList<>());

            List<RowHeader> rowHeaderList = getRowHeaderList(list.size());
            List<List<com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell>> rowList = getRowInfo(list);
            List<ColumnHeader> columnHeaderList = getColumnHeaderList();
            ArrayList<RowHeader> rowHeaderList2 = new ArrayList<>(rowHeaderList);
            for (int i = 0; i < rowList.size(); i++) {
                cellList.get(i).addAll(rowList.get(i));
            }

            ArrayList<ColumnHeader> columnHeaderList2 = new ArrayList<>(columnHeaderList);

            // Column, row and cell lists are handed to the adapter together, so headers and cells
            // stay aligned by position.
            mTableViewAdapter.setAllItems(columnHeaderList2, rowHeaderList2, cellList);

            // get the resources
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int columnDefaultWidth = (int) requireContext().getResources().getDimension(R.dimen._52sdp);
            // Each call below sets one column's width from its default dimension. The value it
            // returns is passed on as the running total for the next column, and finally to
            // getLastColumnwidth for the last column. The first call starts the total at the date
            // column's own default with a last argument of 0. The later calls pass the running
            // total and the current default.
            int currentTotalWidth = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, columnDefaultWidth, mTableView, BatchOutFragment.Column.DATE.getCode(), columnDefaultWidth, 0);

            columnDefaultWidth = (int) requireContext().getResources().getDimension(R.dimen._44sdp);
            currentTotalWidth = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, columnDefaultWidth, mTableView, BatchOutFragment.Column.TICKET_NUM.getCode(), currentTotalWidth, columnDefaultWidth);

            columnDefaultWidth = (int) requireContext().getResources().getDimension(R.dimen._40sdp);
            currentTotalWidth = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, columnDefaultWidth, mTableView, BatchOutFragment.Column.REF.getCode(), currentTotalWidth, columnDefaultWidth);

            columnDefaultWidth = (int) requireContext().getResources().getDimension(R.dimen._40sdp);
            currentTotalWidth = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, columnDefaultWidth, mTableView, BatchOutFragment.Column.TRANS.getCode(), currentTotalWidth, columnDefaultWidth);

            columnDefaultWidth = (int) requireContext().getResources().getDimension(R.dimen._44sdp);
            currentTotalWidth = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, columnDefaultWidth, mTableView, BatchOutFragment.Column.AMOUNT.getCode(), currentTotalWidth, columnDefaultWidth);

            columnDefaultWidth = (int) requireContext().getResources().getDimension(R.dimen._40sdp);
            currentTotalWidth = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, columnDefaultWidth, mTableView, BatchOutFragment.Column.TIP.getCode(), currentTotalWidth, columnDefaultWidth);

            columnDefaultWidth = (int) requireContext().getResources().getDimension(R.dimen._44sdp);
            currentTotalWidth = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, columnDefaultWidth, mTableView, BatchOutFragment.Column.SURCHARGE.getCode(), currentTotalWidth, columnDefaultWidth);

            columnDefaultWidth = (int) requireContext().getResources().getDimension(R.dimen._52sdp);
            currentTotalWidth = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, columnDefaultWidth, mTableView, BatchOutFragment.Column.AUTH_CODE.getCode(), currentTotalWidth, columnDefaultWidth);

            columnDefaultWidth = (int) requireContext().getResources().getDimension(R.dimen._44sdp);
            currentTotalWidth = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, columnDefaultWidth, mTableView, BatchOutFragment.Column.ACCOUNT.getCode(), currentTotalWidth, columnDefaultWidth);

            columnDefaultWidth = (int) requireContext().getResources().getDimension(R.dimen._44sdp);
            currentTotalWidth = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, columnDefaultWidth, mTableView, BatchOutFragment.Column.EXPIRE_DT.getCode(), currentTotalWidth, columnDefaultWidth);

            columnDefaultWidth = (int) requireContext().getResources().getDimension(R.dimen._60sdp);
            currentTotalWidth = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, columnDefaultWidth, mTableView, BatchOutFragment.Column.CARD_TYPE.getCode(), currentTotalWidth, columnDefaultWidth);

            columnDefaultWidth = (int) requireContext().getResources().getDimension(R.dimen._84sdp);
            currentTotalWidth = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, columnDefaultWidth, mTableView, BatchOutFragment.Column.NAME.getCode(), currentTotalWidth, columnDefaultWidth);

            columnDefaultWidth = (int) requireContext().getResources().getDimension(R.dimen._48sdp);
            currentTotalWidth = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, columnDefaultWidth, mTableView, BatchOutFragment.Column.BATCH_NO.getCode(), currentTotalWidth, columnDefaultWidth);

            columnDefaultWidth = (int) requireContext().getResources().getDimension(R.dimen._60sdp);
            currentTotalWidth = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, columnDefaultWidth, mTableView, BatchOutFragment.Column.TERM_BATCH_NO.getCode(), currentTotalWidth, columnDefaultWidth);

            columnDefaultWidth = (int) requireContext().getResources().getDimension(R.dimen._40sdp);
            currentTotalWidth = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, columnDefaultWidth, mTableView, BatchOutFragment.Column.STATION_NUM.getCode(), currentTotalWidth, columnDefaultWidth);

            columnDefaultWidth = (int) requireContext().getResources().getDimension(R.dimen._40sdp);
            // The last column's width comes from getLastColumnwidth using the running total, then
            // is scaled by densityDpi divided by SCREEN_DENSITY and rounded to whole pixels.
            columnDefaultWidth = Math.round((metrics.densityDpi / SCREEN_DENSITY) * ScreenUtil.getLastColumnwidth(requireContext(), currentTotalWidth, (columnDefaultWidth)));
            mTableView.setColumnWidth(BatchOutFragment.Column.TERM_NO.getCode(), columnDefaultWidth);

            // sort column
            if (!sortState.equals(SortState.UNSORTED)) {
                mTableView.sortColumn(sortCol, sortState);
                // scroll to column
                mTableView.scrollToColumnPosition(sortCol);
            }

            // Get totals
            getTotals(list, surcharge);
            // Queued on the table view so it runs after the calls above have been handled by the
            // view.
            mTableView.post(new BatchOutRunnable(this, 0));

        }
    }

    @Override
    public void loadSplitTipFragment(List<EmployeeTipDto> list, double tips, boolean fromTicket) {
        ActivityUtils.removeFragmentFromActivity(getChildFragmentManager(), "SplitTipFragment");

        // load split tip fragment
        SplitTipFragment splitTipFragment = SplitTipFragment.newInstance();
        splitTipFragment.setParm(closeOutPresenter, list, tips, false, false, false, fromTicket);

        ActivityUtils.addFragmentToActivity(
                getChildFragmentManager(), splitTipFragment, R.id.container_split_tips, "SplitTipFragment");
        containerSplitTips.setVisibility(View.VISIBLE);
        containerTransList.setVisibility(View.GONE);
        getPresenter().showSplitTipUi();
    }


    @Override
    public void onCellClicked(@NonNull RecyclerView.ViewHolder cell, int columnPosition, int rowPosition) {
        try {
            mTableView.setSelectedRow(rowPosition);
        } catch (Exception e) {
            showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());

        }
    }

    @Override
    public void onCellLongPressed(@NonNull RecyclerView.ViewHolder cell, int row, int column) {
        // non used
    }

    @Override
    public void onColumnHeaderClicked(@NonNull RecyclerView.ViewHolder columnHeader, int column) {
        SortState sortState = mTableView.getSortingStatus(column);
        getPresenter().sort(column, sortState);

    }

    @Override
    public void onColumnHeaderLongPressed(@NonNull RecyclerView.ViewHolder columnHeader, int column) {
        // non used
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_close_out_batch_out, container, false);
        unbinder = ButterKnife.bind(this, view);

        double width = 4.7, split_width = 8;
        setGridWidth(width, split_width, 0);

        // Touch for numberKeyboard click
        numberKeyboard.setListener(this);


        // Dynamic column size and sticky header
        mTableView.setHasFixedWidth(false);
        mTableView.setShowVerticalSeparators(false);
        mTableView.setTableViewListener(this);

        // Runs before SCREEN_DENSITY is assigned a few lines below.
        if (getUserVisibleHint()) getPresenter().showCreditTransactions();

        SCREEN_DENSITY = ScreenUtil.getScreenDensity(requireContext());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }


    @Override
    public void onLeftAuxButtonClicked() {
        // The left and right aux keys and the digits each replace tenderShow with KeyPadHelper's
        // result and then redraw the tender label.
        tenderShow = KeyPadHelper.onLeftAuxButtonClicked(tenderShow);
        showTender(tenderShow);
    }

    @Override
    public void onNumberClicked(int number) {
        tenderShow = KeyPadHelper.onNumberClicked(KeyPadType.DECIMAL, tenderShow, number);
        showTender(tenderShow);
    }

    @Override
    public void onRightAuxButtonClicked() {
        // Unlike the other two keys, this one passes no current entry to KeyPadHelper, so its
        // result does not depend on what was typed so far.
        tenderShow = KeyPadHelper.onRightAuxButtonClicked(KeyPadType.DECIMAL);
        showTender(tenderShow);
    }

    @Override
    public void onRowHeaderClicked(@NonNull RecyclerView.ViewHolder rowHeader, int row) {
    }

    @Override
    public void onRowHeaderLongPressed(@NonNull RecyclerView.ViewHolder rowHeader, int row) {
    }

    @OnClick({R.id.tvBatchSummary, R.id.tvBatchOut, R.id.tvAdjustTips, R.id.fabMinMax})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBatchSummary:
                getPresenter().batchSummary();
                break;
            case R.id.tvBatchOut:
                getPresenter().batchOut();
                break;
            case R.id.tvAdjustTips:
                int row = mTableView.getSelectedRow();
                if (row != -1) {
                    double newTip = Double.parseDouble(tenderShow);
                    getPresenter().adjustTips(newTip, row);
                } else {
                    showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Please select a transaction to adjust tips");
                }
                break;
            case R.id.fabMinMax:
                toggleExpandCollapse();
                break;
        }
    }

    /**
     * Select next row on the UI after successful adjusting tips
     *
     * @param row : the index of the selected row
     */
    @Override
    public void selectNextRow(int row) {
        // A failed selection is printed and ignored, leaving the previous selection in place.
        try {
            mTableView.setSelectedRow(row);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void selectRow(int row) {
        try {
            if (row != -1) {
                mTableView.scrollToRowPosition(row);
                mTableView.postDelayed(() -> mTableView.setSelectedRow(row), 100);
            } else {
                mTableView.post(new BatchOutRunnable(this, 1));
                ToastService.postToastMessage("Cannot find this transaction");
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Must be called before the presenter is created, because providePresenter passes this value
     * into BatchOutPresenter.
     */
    public void setParm(CloseOutPresenter presenterCloseOut) {
        this.closeOutPresenter = presenterCloseOut;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) getPresenter().showCreditTransactions();
    }


    @Override
    public void showBatchOutScreen() {
        ActivityUtils.removeFragmentFromActivity(getChildFragmentManager(), "SplitTipFragment");
        containerTransList.setVisibility(View.VISIBLE);
        containerSplitTips.setVisibility(View.GONE);
        getPresenter().showBatchOutUi();
    }

    /**
     * Cell editor selection and update UI
     *
     * @param index: the index of the selected row
     * @param tip:   the value of updated tip
     */
    @Override
    public void updateTipAmount(int index, double tip) {
        try {
            // The literal 5 matches Column.TIP's code. The id follows getRowInfo's scheme, so
            // index 2 gives "5-2" and the cell text is the tip with two decimals. The keypad entry
            // is cleared only when the update succeeds.
            final int Column = 5;
            String cellId = String.format("%s-%s", Column, index);
            Cell n1 = new Cell(cellId, Utilities.print2Decimal(tip));
            mTableViewAdapter.changeCellItem(Column, index, n1);
            clearTender();
        } catch (Exception e) {
            showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());

        }
    }

    @NonNull
    @Override
    public BatchOutPresenter providePresenter() {
        // Builds the presenter from the close-out presenter stored by setParm and the current
        // context.
        return new BatchOutPresenter(closeOutPresenter, requireContext());
    }


    /**
     * Column codes double as header ids, cell id prefixes and positions in the table. The order
     * here must match the order of cells built in getRowInfo and of headers in
     * getColumnHeaderList.
     */
    public enum Column {
        DATE(0),
        TICKET_NUM(1),
        REF(2),
        TRANS(3),
        AMOUNT(4),
        TIP(5),
        SURCHARGE(6),
        AUTH_CODE(7),
        ACCOUNT(8),
        EXPIRE_DT(9),
        CARD_TYPE(10),
        NAME(11),
        BATCH_NO(12),
        TERM_BATCH_NO(13),
        STATION_NUM(14),
        TERM_NO(15);

        private final int code;

        Column(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }
    }
}
