/*
 * Shows a ticket's credit-card payments in a sortable TableView, with a receipt pane and a totals
 * strip beside it. The presenter pushes data in through loadCreditCardPayments. That method
 * rebuilds the adapter with one sixteen-cell row per payment, sizes the columns, reapplies the
 * sort and fills the totals. AIDL payments are struck out and left out of the totals. Taps and
 * long presses go back to the presenter as row or column indexes, and the presenter answers
 * through loadCcSlip or loadCcSlip2 to fill the receipt pane. The floating button shows or hides
 * the receipt pane and resizes the table container to match.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.batchhistory;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.annimon.stream.Collectors;
import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.evrencoskun.tableview.sort.SortState;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.PaxCommType;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.TicketPaymentPresenter;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.adapter.TableViewAdapter;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.ColumnHeader;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.RowHeader;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ScreenUtil;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class BatchHistoryFragment extends PFTiFragment<BatchHistoryPresenter, BatchHistoryView> implements BatchHistoryView, ITableViewListener {

    /**
     * Read from ScreenUtil in onCreateView. It is used with the display's densityDpi to scale
     * every column width in loadCreditCardPayments.
     */
    private float SCREEN_DENSITY;

    /**
     * Clicks on it are routed by ButterKnife to onViewClicked, which toggles the receipt pane.
     */
    @BindView(R.id.fabMinMax)
    FloatingActionButton fabMinMax;

    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tvSurcharge)
    TextView tvSurcharge;

    /**
     * Holds the table; setGridWidth overwrites its layout width each time the receipt pane is
     * toggled.
     */
    @BindView(R.id.container_trans_list)
    LinearLayout containerTransList;

    @BindView(R.id.table_view1)
    TableView mTableView;

    /**
     * Its visibility is the only state onToggleBatchHistoryScreen checks to decide which width to
     * apply.
     */
    @BindView(R.id.container_receipt)
    LinearLayout containerReceipt;
    @BindView(R.id.tvReceiptContent)
    TextView tvReceiptContent;

    /**
     * Shown only when loadCcSlip2 gets a non-null signature bitmap; otherwise it is hidden.
     */
    @BindView(R.id.container_signature)
    LinearLayout containerSignature;
    @BindView(R.id.imgSignature)
    ImageView imgSignature;

    /**
     * Kept so onDestroyView can release the views bound in onCreateView.
     */
    private Unbinder unbinder;

    /**
     * Stored by setParm and cast to TicketPaymentPresenter in providePresenter, so it must be that
     * type or null.
     */
    private PFTiPresenter parentPresenter;

    private UserInfoBaseModel logUserRec;

    public BatchHistoryFragment() {
    }

    /**
     * Takes no arguments; the presenter's dependencies arrive later through setParm.
     */
    public static BatchHistoryFragment newInstance() {
        BatchHistoryFragment fragment = new BatchHistoryFragment();

        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        super.onCreateView(inflater, parent, savedInstanceState);
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_ticket_payment_batch_history, parent, false);
        // Binding must come before any use of the @BindView fields, starting with setGridWidth on
        // the next step.
        unbinder = ButterKnife.bind(this, view);

        // The starting width uses the same arguments as the branch of the toggle that shows the
        // receipt pane.
        setGridWidth(5, 8, 0);

        mTableView.setHasFixedWidth(false);
        mTableView.setShowVerticalSeparators(false);
        mTableView.setTableViewListener(this);

        // Loads data only if the fragment is already visible. Otherwise setUserVisibleHint
        // triggers the load once the fragment is both visible and resumed.
        if (getUserVisibleHint()) {
            getPresenter().showCreditTransactions();
        }

        SCREEN_DENSITY = ScreenUtil.getScreenDensity(requireContext());

        return view;
    }

    @OnClick(R.id.fabMinMax)
    public void onViewClicked(View view) {
        onToggleBatchHistoryScreen();
    }

    @Override
    public void onToggleBatchHistoryScreen() {
        // Hiding the receipt widens the table using arguments (1, 1, twice the screen margin).
        // Showing it restores (5, 8, 0), the same arguments onCreateView uses.
        if (containerReceipt.getVisibility() == View.VISIBLE) {
            containerReceipt.setVisibility(View.GONE);
            setGridWidth(1, 1, (int) (getResources().getDimensionPixelSize(R.dimen.screen_margin) * 2));
        } else {
            containerReceipt.setVisibility(View.VISIBLE);
            setGridWidth(5, 8, 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the ButterKnife bindings after the view is gone, so the bound view fields must
        // not be used after this.
        unbinder.unbind();
    }

    @Override
    public void onCellClicked(@NonNull RecyclerView.ViewHolder cellView, int column, int row) {
        // Highlights the tapped row, then asks the presenter for that row's receipt. The row is
        // the displayed position, so it reflects any sorting applied to the table.
        mTableView.setSelectedRow(row);

        getPresenter().showReceipt(row);
    }

    @Override
    public void onColumnHeaderClicked(@NonNull RecyclerView.ViewHolder columnHeaderView, int column) {
        // The fragment only reads the clicked column's current sort state and forwards it. The
        // table is actually re-sorted in loadCreditCardPayments from the selectedCol and
        // paymentSortState the presenter passes back.
        SortState sortState = mTableView.getSortingStatus(column);
        getPresenter().sort(column, sortState);
    }

    @Override
    public void onCellLongPressed(@NonNull RecyclerView.ViewHolder viewHolder, int columnPosition, int rowPosition) {
        // A long press selects the row and hands its displayed position to the presenter's delete
        // request.
        mTableView.setSelectedRow(rowPosition);

        getPresenter().requestDeleteTrans(rowPosition);
    }

    @Override
    public void onColumnHeaderLongPressed(@NonNull RecyclerView.ViewHolder viewHolder, int columnPosition) {

    }

    /**
     * The order here must match the Column codes and the cell order built in getRowInfo. Each
     * header id is the column code as a string, for example "6" for the surcharge column, whose
     * title is literal text rather than a string resource.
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
     * Each id is zero-based and each visible label is one-based; for example, i = 2 gives id "2"
     * and label "3". A size of 0 gives an empty list.
     */
    private List<RowHeader> getRowHeaderList(int size) {
        List<RowHeader> list = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            String id = String.valueOf(i);
            String data = String.valueOf(i + 1);
            RowHeader header = new RowHeader(id, data);
            list.add(header);
        }

        return list;
    }

    /**
     * Builds one cell list per payment, in header order. Each cell id is "column code-row index";
     * for example, the amount cell of row 3 gets "4-3". Amounts, tips and surcharges are converted
     * to double and printed with two decimals. Every cell of an AIDL payment is marked struck out.
     * Each model must have a comm type and credit-card info, because both are dereferenced.
     */
    private List<List<Cell>> getRowInfo(List<TicketPaymentBaseModel> list) {
        List<List<Cell>> rowInfo = new ArrayList<>();

        for (int x = 0; x < list.size(); x++) {
            boolean notAidlModel = notAidlModel(list.get(x));
            List<Cell> cells = new ArrayList<>();

            // The business date is always formatted as MM/dd/yyyy with Locale.US, whatever the
            // device locale is.
            Cell cellDate = new Cell(Column.DATE.getCode() + "-" + x, DateUtils.format(list.get(x).getBusinessDate(), "MM/dd/yyyy", Locale.US));

            Cell cellTicketNum = new Cell(Column.TICKET_NUM.getCode() + "-" + x, list.get(x).getTicketNum());

            Cell cellRef = new Cell(Column.REF.getCode() + "-" + x, list.get(x).getCreditCardInfo().getPnRefId());

            Cell cellTrans = new Cell(Column.TRANS.getCode() + "-" + x, list.get(x).getCreditCardInfo().getTransId());

            Cell cellAmount = new Cell(Column.AMOUNT.getCode() + "-" + x, Utilities.print2Decimal(list.get(x).getAmount().doubleValue()));

            Cell cellTip = new Cell(Column.TIP.getCode() + "-" + x, Utilities.print2Decimal(list.get(x).getTip().doubleValue()));

            Cell cellSurcharge = new Cell(Column.SURCHARGE.getCode() + "-" + x, Utilities.print2Decimal(list.get(x).getSurcharge().doubleValue()));

            Cell cellAuthCode = new Cell(Column.AUTH_CODE.getCode() + "-" + x, list.get(x).getCreditCardInfo().getAuthCode());

            Cell cellAccount = new Cell(Column.ACCOUNT.getCode() + "-" + x, list.get(x).getCardNumber());

            Cell cellExpireDt = new Cell(Column.EXPIRE_DT.getCode() + "-" + x, list.get(x).getCardExpDate());

            Cell cellCardType = new Cell(Column.CARD_TYPE.getCode() + "-" + x, list.get(x).getCreditCardInfo().getCardName());

            Cell cellName = new Cell(Column.NAME.getCode() + "-" + x, list.get(x).getCreditCardInfo().getCardHolderName());

            Cell cellBatchNo = new Cell(Column.BATCH_NO.getCode() + "-" + x, list.get(x).getCreditCardInfo().getBatchNum());

            Cell cellTermBatchNo = new Cell(Column.TERM_BATCH_NO.getCode() + "-" + x, list.get(x).getCreditCardInfo().getTerminalBatchNum());

            Cell cellStationNum = new Cell(Column.STATION_NUM.getCode() + "-" + x, list.get(x).getStationNum());

            Cell cellTermNum = new Cell(Column.TERM_NO.getCode() + "-" + x, list.get(x).getCreditCardInfo().getTerminalNum());
            // The strike-out flag is set early here, but the cell itself is added last so that it
            // lands in the TERM_NO position, code 15.
            cellTermNum.setStrikeOut(!notAidlModel);

            // AIDL payments are shown struck out
            cellDate.setStrikeOut(!notAidlModel);
            cells.add(cellDate);
            cellTicketNum.setStrikeOut(!notAidlModel);
            cells.add(cellTicketNum);
            cellRef.setStrikeOut(!notAidlModel);
            cells.add(cellRef);
            cellTrans.setStrikeOut(!notAidlModel);
            cells.add(cellTrans);
            cellAmount.setStrikeOut(!notAidlModel);
            cells.add(cellAmount);
            cellTip.setStrikeOut(!notAidlModel);
            cells.add(cellTip);
            cellSurcharge.setStrikeOut(!notAidlModel);
            cells.add(cellSurcharge);
            cellAuthCode.setStrikeOut(!notAidlModel);
            cells.add(cellAuthCode);
            cellAccount.setStrikeOut(!notAidlModel);
            cells.add(cellAccount);
            cellExpireDt.setStrikeOut(!notAidlModel);
            cells.add(cellExpireDt);
            cellCardType.setStrikeOut(!notAidlModel);
            cells.add(cellCardType);
            cellName.setStrikeOut(!notAidlModel);
            cells.add(cellName);
            cellBatchNo.setStrikeOut(!notAidlModel);
            cells.add(cellBatchNo);
            cellTermBatchNo.setStrikeOut(!notAidlModel);
            cells.add(cellTermBatchNo);
            cellStationNum.setStrikeOut(!notAidlModel);
            cells.add(cellStationNum);
            // Added last so the row has sixteen cells, matching the sixteen column headers.
            cells.add(cellTermNum);

            rowInfo.add(cells);
        }

        return rowInfo;
    }

    /**
     * True for every comm type except AIDL. The model's comm type must be non-null, because equals
     * is called on it.
     */
    private static boolean notAidlModel(TicketPaymentBaseModel model) {
        return !model.getCommType().equals(PaxCommType.AIDL);
    }

    /**
     * Sums amount and tip over non-AIDL payments only, then shows each sum with printCurrency.
     * Example: two non-AIDL payments of 10.00 with a 2.00 tip and 5.00 with a 1.00 tip, plus an
     * AIDL payment of 7.00, give amount 15.00, tips 3.00 and a total of 18.00 when not surcharged.
     * Sums are doubles, and the order of the list does not affect them.
     */
    private void getTotals(List<TicketPaymentBaseModel> list, boolean isSurcharged) {
        double amt = RetroStream.getStream(list)
                .filter(t -> !t.getCommType().equals(PaxCommType.AIDL))
                .collect(Collectors.summingDouble(t -> t.getAmount().doubleValue()));

        double tip = RetroStream.getStream(list)
                .filter(t -> !t.getCommType().equals(PaxCommType.AIDL))
                .collect(Collectors.summingDouble(t -> t.getTip().doubleValue()));

        tvAmount.setText(String.format("%s\n%s", getString(R.string.c69), Utilities.printCurrency(amt)));
        tvTips.setText(String.format("%s\n%s", getString(R.string.c70), Utilities.printCurrency(tip)));

        // When isSurcharged is false, the surcharge label is hidden and the total leaves
        // surcharges out, even if payments carry them. In the example above, a 0.50 surcharge
        // would still give a total of 18.00 instead of 18.50.
        if (isSurcharged) {
            // Like the amount and tip sums, this sum leaves out AIDL payments.
            double sc = RetroStream.getStream(list)
                    .filter(t -> !t.getCommType().equals(PaxCommType.AIDL))
                    .collect(Collectors.summingDouble(t -> t.getSurcharge().doubleValue()));

            tvSurcharge.setVisibility(View.VISIBLE);
            tvSurcharge.setText(String.format("Surcharge\n%s", Utilities.printCurrency(sc)));

            double total = amt + tip + sc;
            tvTotal.setText(String.format("%s\n%s", getString(R.string.c71), Utilities.printCurrency(total)));
        } else {
            tvSurcharge.setVisibility(View.GONE);

            double total = amt + tip;
            tvTotal.setText(String.format("%s\n%s", getString(R.string.c71), Utilities.printCurrency(total)));
        }
    }

    /**
     * The width comes from ScreenUtil and is written into the container's existing layout params.
     * Calling setLayoutParams again makes the new width take effect. It needs the bound view, so
     * it runs only after ButterKnife.bind.
     */
    private void setGridWidth(double m, double n, int p) {
        int w = ScreenUtil.calculateLayoutWidth2(requireContext(), m, n, p);

        ViewGroup.LayoutParams params = containerTransList.getLayoutParams();
        params.width = w;

        containerTransList.setLayoutParams(params);
    }

    @Override
    public void loadCcSlip(String ccSlip) {
        // A plain-text slip never has a signature, so the signature area is hidden. Any exception
        // is printed and swallowed, so the screen keeps its previous state.
        try {
            tvReceiptContent.setText(ccSlip);
            containerSignature.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadCcSlip2(SpannableStringBuilder ccSlip, Bitmap sigBitmap) {
        try {
            tvReceiptContent.setText(ccSlip);

            // The signature area's visibility follows whether a bitmap was supplied.
            if (sigBitmap != null) {
                containerSignature.setVisibility(View.VISIBLE);
                imgSignature.setImageBitmap(sigBitmap);
            } else {
                containerSignature.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any failure while clearing the selection is printed and ignored.
     */
    private void clearGridSelection() {
        try {
            mTableView.getSelectionHandler().clearSelection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadCreditCardPayments(List<TicketPaymentBaseModel> paymentList, int selectedCol, SortState paymentSortState, double surchargeLimit) {
        // Clears the receipt pane, because a reload leaves no row selected and the old receipt
        // could belong to a row that has moved.
        tvReceiptContent.setText("");
        containerSignature.setVisibility(View.GONE);

        // A fresh adapter is created on every load, replacing all rows, headers and widths from
        // the previous load.
        AbstractTableAdapter mTableViewAdapter = new TableViewAdapter(getContext());
        mTableView.setAdapter(mTableViewAdapter);

        // Pre-sizes one empty row per payment, then copies getRowInfo's cells into them, so the
        // adapter gets its own row lists.
        List<List<Cell>> list = new ArrayList<>();
        for (int i = 0; i < paymentList.size(); i++) {
            list.add(new ArrayList<>());
        }

        // Any surchargeLimit other than exactly 0.0, including a negative one, turns on the
        // surcharge total and label.
        boolean isSurcharged = surchargeLimit != 0.0;

        List<RowHeader> rowHeaderList = getRowHeaderList(paymentList.size());
        List<List<Cell>> rowInfo = getRowInfo(paymentList);
        List<ColumnHeader> columnHeaderList = getColumnHeaderList();

        List<RowHeader> rowHeaders = new ArrayList<>(rowHeaderList);
        List<ColumnHeader> columnHeaders = new ArrayList<>(columnHeaderList);

        for (int i = 0; i < rowInfo.size(); i++) {
            list.get(i).addAll(rowInfo.get(i));
        }

        mTableViewAdapter.setAllItems(columnHeaders, rowHeaders, list);

        //Calculate Default Column Width
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Each column width below is scaled using this density together with SCREEN_DENSITY.
        int deviceDensity = displayMetrics.densityDpi;

        //Dates column
        int dateWidth = (int) requireContext().getResources().getDimension(R.dimen._52sdp);
        // The date column starts the chain: its base width is passed as the running value, with 0
        // as the last argument. Each later call passes the previous return value as tvWidth plus
        // its own base width, and stores what it returns for the next column.
        int tvWidth = TableHelpersKt.setScaledColumnWidth(deviceDensity, SCREEN_DENSITY, dateWidth, mTableView, Column.DATE.getCode(), dateWidth, 0);

        //Ticket column
        int ticketNumWidth = (int) requireContext().getResources().getDimension(R.dimen._44sdp);
        tvWidth = TableHelpersKt.setScaledColumnWidth(deviceDensity, SCREEN_DENSITY, ticketNumWidth, mTableView, Column.TICKET_NUM.getCode(), tvWidth, ticketNumWidth);

        //REF column
        int refWidth = (int) requireContext().getResources().getDimension(R.dimen._40sdp);
        tvWidth = TableHelpersKt.setScaledColumnWidth(deviceDensity, SCREEN_DENSITY, refWidth, mTableView, Column.REF.getCode(), tvWidth, refWidth);

        //Trans column
        int transWidth = (int) requireContext().getResources().getDimension(R.dimen._40sdp);
        tvWidth = TableHelpersKt.setScaledColumnWidth(deviceDensity, SCREEN_DENSITY, transWidth, mTableView, Column.TRANS.getCode(), tvWidth, transWidth);

        //Amount column
        int amtWidth = (int) requireContext().getResources().getDimension(R.dimen._44sdp);
        tvWidth = TableHelpersKt.setScaledColumnWidth(deviceDensity, SCREEN_DENSITY, amtWidth, mTableView, Column.AMOUNT.getCode(), tvWidth, amtWidth);

        //Tip column
        int tipWidth = (int) requireContext().getResources().getDimension(R.dimen._40sdp);
        tvWidth = TableHelpersKt.setScaledColumnWidth(deviceDensity, SCREEN_DENSITY, tipWidth, mTableView, Column.TIP.getCode(), tvWidth, tipWidth);

        //Surcharge column
        int surchargeWidth = (int) requireContext().getResources().getDimension(R.dimen._50sdp);
        tvWidth = TableHelpersKt.setScaledColumnWidth(deviceDensity, SCREEN_DENSITY, surchargeWidth, mTableView, Column.SURCHARGE.getCode(), tvWidth, surchargeWidth);

        //Auth Code column
        int authCodeWidth = (int) requireContext().getResources().getDimension(R.dimen._52sdp);
        tvWidth = TableHelpersKt.setScaledColumnWidth(deviceDensity, SCREEN_DENSITY, authCodeWidth, mTableView, Column.AUTH_CODE.getCode(), tvWidth, authCodeWidth);

        //Account column
        int acctWidth = (int) requireContext().getResources().getDimension(R.dimen._44sdp);
        tvWidth = TableHelpersKt.setScaledColumnWidth(deviceDensity, SCREEN_DENSITY, acctWidth, mTableView, Column.ACCOUNT.getCode(), tvWidth, acctWidth);

        //EXP column
        int expWidth = (int) requireContext().getResources().getDimension(R.dimen._44sdp);
        tvWidth = TableHelpersKt.setScaledColumnWidth(deviceDensity, SCREEN_DENSITY, expWidth, mTableView, Column.EXPIRE_DT.getCode(), tvWidth, expWidth);

        //Card Type column
        int cdTypeWidth = (int) requireContext().getResources().getDimension(R.dimen._60sdp);
        tvWidth = TableHelpersKt.setScaledColumnWidth(deviceDensity, SCREEN_DENSITY, cdTypeWidth, mTableView, Column.CARD_TYPE.getCode(), tvWidth, cdTypeWidth);

        //Name column
        int nameWidth = (int) requireContext().getResources().getDimension(R.dimen._84sdp);
        tvWidth = TableHelpersKt.setScaledColumnWidth(deviceDensity, SCREEN_DENSITY, nameWidth, mTableView, Column.NAME.getCode(), tvWidth, nameWidth);

        //Batch No column
        int bNoWidth = (int) requireContext().getResources().getDimension(R.dimen._48sdp);
        tvWidth = TableHelpersKt.setScaledColumnWidth(deviceDensity, SCREEN_DENSITY, bNoWidth, mTableView, Column.BATCH_NO.getCode(), tvWidth, bNoWidth);

        //Terminal Batch No column
        int tbNoWidth = (int) requireContext().getResources().getDimension(R.dimen._60sdp);
        tvWidth = TableHelpersKt.setScaledColumnWidth(deviceDensity, SCREEN_DENSITY, tbNoWidth, mTableView, Column.TERM_BATCH_NO.getCode(), tvWidth, tbNoWidth);

        //Station column
        int stationWidth = (int) requireContext().getResources().getDimension(R.dimen._40sdp);
        tvWidth = TableHelpersKt.setScaledColumnWidth(deviceDensity, SCREEN_DENSITY, stationWidth, mTableView, Column.STATION_NUM.getCode(), tvWidth, stationWidth);

        //Terminal No column
        int tnoWidth = (int) requireContext().getResources().getDimension(R.dimen._40sdp);

        // The last column is sized from the accumulated tvWidth and its own base width, then
        // scaled by deviceDensity / SCREEN_DENSITY and rounded. For example, 320 dpi and a
        // SCREEN_DENSITY of 2.0 give a factor of 160, so a lastColumnWidth of 1.5 becomes 240.
        float lastColumnWidth = ScreenUtil.getLastColumnwidth(requireContext(), tvWidth, tnoWidth);
        mTableView.setColumnWidth(Column.TERM_NO.getCode(), Math.round(deviceDensity / SCREEN_DENSITY * lastColumnWidth));

        // The presenter's sort is reapplied only when it is not UNSORTED. The table then scrolls
        // to that column so the sorted column is in view after the adapter is replaced.
        if (!paymentSortState.equals(SortState.UNSORTED)) {
            mTableView.sortColumn(selectedCol, paymentSortState);
            mTableView.scrollToColumnPosition(selectedCol);
        }

        // Totals are computed from the unsorted paymentList, which gives the same sums as the
        // sorted table.
        getTotals(paymentList, isSurcharged);

        // Posted so that clearing the selection runs on a later pass of the UI thread, after the
        // new items and sort have been handed to the table.
        mTableView.post(() -> clearGridSelection());
    }

    @Override
    public void onRowHeaderClicked(@NonNull RecyclerView.ViewHolder rowHeaderView, int rowPosition) {
        // Shows the receipt for the row, but unlike onCellClicked it does not call setSelectedRow.
        getPresenter().showReceipt(rowPosition);
    }

    @Override
    public void onRowHeaderLongPressed(@NonNull RecyclerView.ViewHolder rowHeaderView, int rowPosition) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Loads only when the fragment is both visible and resumed. The visible case before resume
        // is covered by the check in onCreateView.
        if (isVisibleToUser && isResumed()) {
            getPresenter().showCreditTransactions();
        }
    }

    /**
     * Stores the parent presenter and user record that providePresenter passes on; both stay null
     * until this runs.
     */
    public void setParm(PFTiPresenter parent, UserInfoBaseModel logUserRec) {
        this.parentPresenter = parent;
        this.logUserRec = logUserRec;
    }

    @NonNull
    @Override
    public BatchHistoryPresenter providePresenter() {
        // Builds the presenter from the fields stored by setParm. The parent presenter is cast to
        // TicketPaymentPresenter here.
        return new BatchHistoryPresenter((TicketPaymentPresenter) parentPresenter, getContext(), logUserRec);
    }

    /**
     * Each code is a TableView column position. It is used for the header ids, the cell-id
     * prefixes and setColumnWidth. Codes run 0 to 15 in declaration order and must stay aligned
     * with getColumnHeaderList and getRowInfo.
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
            return code;
        }

    }
}
