/*
 * Shows a day's saved card payments in a sortable table next to a receipt panel, as the view half
 * of a presenter pair. The presenter pushes data in through loadCreditCardPayments, loadCcSlip,
 * loadCcSlip2 and setReportDate. Clicks on buttons, cells and headers go back to the presenter
 * along with the selected row and whether the slip or the receipt tab is active. That tab choice
 * is stored only in the tags of tvSlip and tvReceipt: toggleReceiptButton writes them and
 * isShowSlip reads them. getRowInfo builds table rows in the same column order as
 * getColumnHeaderList, and the Column enum supplies each column's index, cell id prefix and width
 * slot.
 */
package com.pelrirex.pos.ui.savetrans;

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
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.evrencoskun.tableview.sort.SortState;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.PaxCommType;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dialog.BsDateTimePicker;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.adapter.TableViewAdapter;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.ColumnHeader;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.RowHeader;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ScreenUtil;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The lint suppression is needed because onViewClicked switches on R.id values, which are not
 * compile-time constants in library modules.
 */
@SuppressLint("NonConstantResourceId")
public class SaveTransFragment extends PFTiFragment<SaveTransPresenter, SaveTransView> implements SaveTransView
        , ITableViewListener{

    @BindView(R.id.imgDate)
    ImageView imgDate;

    @BindView(R.id.fabMinMax)
    FloatingActionButton fabMinMax;

    @BindView(R.id.tvReconcileAll)
    TextView tvReconcileAll;

    @BindView(R.id.tvTips)
    TextView tvTips;

    @BindView(R.id.tvTotal)
    TextView tvTotal;

    @BindView(R.id.tvAmount)
    TextView tvAmount;

    @BindView(R.id.tvSurcharge)
    TextView tvSurcharge;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    @BindView(R.id.tvScreenName)
    TextView tvScreenName;

    @BindView(R.id.tvCancel)
    TextView tvCancel;

    /**
     * Its tag is the reverse of tvSlip's, but only tvSlip's tag is ever read.
     */
    @BindView(R.id.tvReceipt)
    TextView tvReceipt;

    /**
     * Holds tag "1" when the slip tab is active and "0" otherwise. isShowSlip reads this tag, so
     * toggleReceiptButton must set it before any cell or row header click.
     */
    @BindView(R.id.tvSlip)
    TextView tvSlip;

    @BindView(R.id.tvRestoreTicket)
    TextView tvRestoreTicket;

    @BindView(R.id.tvReceiptContent)
    TextView tvReceiptContent;

    @BindView(R.id.imgSignature)
    ImageView imgSignature;

    /**
     * setGridWidth sets its width in pixels, so the table's width changes when the receipt panel
     * is shown or hidden.
     */
    @BindView(R.id.container_trans_list)
    LinearLayout containerTransList;

    /**
     * onToggleBatchHistoryScreen toggles on this panel's visibility. No other field records
     * whether the receipt panel is open.
     */
    @BindView(R.id.container_receipt)
    LinearLayout containerReceipt;

    /**
     * Shown only when loadCcSlip2 receives a signature bitmap. It is hidden by loadCcSlip and at
     * every table reload.
     */
    @BindView(R.id.container_signature)
    LinearLayout containerSignature;

    /**
     * Holds the selected row that the receipt, slip and restore buttons act on, and the sort state
     * that is read on header clicks.
     */
    @BindView(R.id.table_view1)
    TableView mTableView;

    /**
     * Read once in onCreateView. loadCreditCardPayments passes it to every column-width call and
     * divides the display's densityDpi by it when it sizes the last column.
     */
    private float SCREEN_DENSITY;
    private Unbinder unbinder;

    public static final String TAG = "SaveTransFragment";
    /**
     * Set in providePresenter, not in onCreateView. getDate uses it for the fragment manager, so
     * it depends on the presenter having been provided first.
     */
    private DashboardActivity activity;

    public static SaveTransFragment newInstance() {
        return new SaveTransFragment();
    }

    // ===========================================================
    // Fragment Life Cycles
    // ===========================================================
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view returned by the parent call is discarded; this fragment inflates and returns
        // its own layout instead.
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.activity_save_payment, container, false);
        // Binding must happen before any use of the annotated fields below. The Unbinder is kept
        // so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, root);


        // Uses the same 5 and 8 arguments that onToggleBatchHistoryScreen applies when the receipt
        // panel is visible, so the first layout has the receipt-shown width.
        setGridWidth(5f, 8f, 0);
        mTableView.setHasFixedWidth(false);
        mTableView.setShowVerticalSeparators(false);

        // The fragment itself receives cell and header events, which is how row taps reach the
        // presenter.
        mTableView.setTableViewListener(this);
        SCREEN_DENSITY = ScreenUtil.getScreenDensity(requireContext());

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound fields are null, which is why setReportDate checks
        // tvScreenName before using it.
        unbinder.unbind();
    }

    @NonNull
    @Override
    public SaveTransPresenter providePresenter() {
        // The cast throws if the host is not a DashboardActivity. The activity's own presenter is
        // handed to this screen's presenter so the two can work together.
        activity = (DashboardActivity) getActivity();
        return new SaveTransPresenter(activity.getPresenter(), getContext());
    }

    @Override
    public void initialize() {
        // Starts with the slip tab highlighted, which also sets the tags that isShowSlip depends
        // on.
        toggleReceiptButton(true);
    }


    // ===========================================================
    // On Click Listeners
    // ===========================================================
    @OnClick({R.id.fabMinMax
            , R.id.tvReceipt
            , R.id.tvSlip
            , R.id.imgDate
            , R.id.imgBack
            , R.id.tvCancel
            , R.id.tvRestoreTicket
            , R.id.tvReconcileAll
    })
    public void onViewClicked(View view) {
        // The receipt and slip buttons first switch the highlight and tags, then ask the presenter
        // for that document for the table's selected row; true means slip. Cancel and back share
        // one path to the dashboard.
        switch (view.getId()) {
            case R.id.fabMinMax:
                onToggleBatchHistoryScreen();
                break;
            case R.id.tvReceipt:
                toggleReceiptButton(false);
                getPresenter().showReceipt(mTableView.getSelectedRow(), false);
                break;
            case R.id.tvSlip:
                toggleReceiptButton(true);
                getPresenter().showReceipt(mTableView.getSelectedRow(), true);
                break;
            case R.id.imgDate:
                getDate();
                break;
            case R.id.tvCancel:
            case R.id.imgBack:
                cancelClick();
                break;
            case R.id.tvRestoreTicket:
                // Passes the selected row index exactly as the table reports it.
                getPresenter().restoreTicket(mTableView.getSelectedRow());
                break;
            case R.id.tvReconcileAll:
                // The child fragment manager attaches the reconcile options to this fragment
                // rather than to the activity.
                getPresenter().showReconcileOptions(getChildFragmentManager());
                break;
        }
    }


    // ===========================================================
    // Methods
    // ===========================================================
    @Override
    public void onToggleBatchHistoryScreen() {
        // Hiding the receipt widens the list by passing 1 and 1 plus a margin of twice
        // screen_margin to the width helper. Showing the receipt again restores the 5 and 8
        // arguments with no margin.
        if (containerReceipt.getVisibility() == View.VISIBLE) {
            containerReceipt.setVisibility(View.GONE);
            int marginPixels = getResources().getDimensionPixelSize(R.dimen.screen_margin);
            setGridWidth(1f, 1f, 2 * marginPixels);
        } else {
            containerReceipt.setVisibility(View.VISIBLE);
            setGridWidth(5f, 8f, 0);
        }
    }

    private void setGridWidth(double topWtPercent, double ratio, int marginPixels) {
        // Only the width in the layout params is replaced. Setting the params back on the view
        // requests a new layout; changing the field alone would not resize the container.
        int width = ScreenUtil.calculateLayoutWidth2(requireContext(), topWtPercent, ratio, marginPixels);
        ViewGroup.LayoutParams layoutParams = containerTransList.getLayoutParams();
        layoutParams.width = width;
        containerTransList.setLayoutParams(layoutParams);
    }

    /**
     * Gives one tab the accent background with white text and the other a white background with
     * dark text. It then writes "1" and "0" tags so isShowSlip can recover the choice later.
     */
    private void toggleReceiptButton(boolean isSlipShown) {
        if (isSlipShown) {
            tvSlip.setBackgroundResource(R.drawable.pf_highlight_accent_no_border_selector);
            tvSlip.setTextColor(Utilities.getColor(R.color.white, requireContext()));

            tvReceipt.setBackgroundResource(R.drawable.pf_selector_white_no_border);
            tvReceipt.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, requireContext()));

            tvSlip.setTag("1");
            tvReceipt.setTag("0");
        } else {
            tvReceipt.setBackgroundResource(R.drawable.pf_highlight_accent_no_border_selector);
            tvReceipt.setTextColor(Utilities.getColor(R.color.white, requireContext()));

            tvSlip.setBackgroundResource(R.drawable.pf_selector_white_no_border);
            tvSlip.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, requireContext()));

            tvSlip.setTag("0");
            tvReceipt.setTag("1");
        }
    }

    @Override
    public void loadCcSlip(String epsonCCSlip) {
        // A plain-text slip never carries a signature, so the signature panel is hidden. Any
        // exception from the views is printed and swallowed.
        try {
            tvReceiptContent.setText(epsonCCSlip);
            containerSignature.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void loadCcSlip2(SpannableStringBuilder data, Bitmap bitmap) {
        try {
            // A null bitmap hides the signature panel, so a signature from an earlier row is not
            // left on screen.
            tvReceiptContent.setText(data);

            if (bitmap != null) {
                containerSignature.setVisibility(View.VISIBLE);
                imgSignature.setImageBitmap(bitmap);
            } else {
                containerSignature.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadCreditCardPayments(List<TicketPaymentBaseModel> cardList, int sortColumnIndex, SortState sortOrder, double reconcileHostTotalAmount) {
        // Clears any receipt from a previous selection, because this reload also clears the table
        // selection through the posted clearGridSelection.
        tvReceiptContent.setText("");
        containerSignature.setVisibility(View.GONE);

        // A new adapter is created on every load, so all headers and rows are replaced rather than
        // merged.
        TableViewAdapter tableViewAdapter = new TableViewAdapter(getContext());
        mTableView.setAdapter(tableViewAdapter);

        final List<List<Cell>> cellList = new ArrayList<>();
        // Creates one empty row per payment. getRowInfo returns exactly cardList.size() rows, so
        // the loop below fills every one of them.
        for (int i = 0; i < cardList.size(); i++) cellList.add(new ArrayList<>());

        // Any nonzero host total, positive or negative, turns on surcharge in the totals; exactly
        // 0 hides it.
        final boolean isReconcileAllVisible = reconcileHostTotalAmount != 0;

        List<RowHeader> rowHeaderList = getRowHeaderList(cardList.size());
        List<List<Cell>> rowInfo = getRowInfo(cardList);
        List<ColumnHeader> columnHeaderList = getColumnHeaderList();

        List<RowHeader> mRowHeaderList = new ArrayList<>(rowHeaderList);

        for (int i = 0; i < rowInfo.size(); i++) cellList.get(i).addAll(rowInfo.get(i));

        tableViewAdapter.setAllItems(new ArrayList<>(columnHeaderList), mRowHeaderList, cellList);

        // set scaled column widths
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The DATE column uses the 75sdp dimension both as its width and as the running value
        // passed to the first call, and it is the only call whose last argument is 0.
        int INITIAL_WIDTH = (int) requireContext().getResources().getDimension(R.dimen._75sdp);
        int oldDpi = metrics.densityDpi;
        float screenDensity_old = SCREEN_DENSITY;

        // Each call sets one column's width. Its return value is carried into the next call as
        // running state, so the calls must stay in this column order. The final result feeds the
        // width of the last column.
        int result = TableHelpersKt.setScaledColumnWidth(oldDpi, screenDensity_old, INITIAL_WIDTH, mTableView, Column.DATE.getCode(), INITIAL_WIDTH, 0);

        int width = (int) requireContext().getResources().getDimension(R.dimen._44sdp);
        result = TableHelpersKt.setScaledColumnWidth(oldDpi, screenDensity_old, width, mTableView, Column.TICKET_NUM.getCode(), result, width);

        width = (int) requireContext().getResources().getDimension(R.dimen._40sdp);
        result = TableHelpersKt.setScaledColumnWidth(oldDpi, screenDensity_old, width, mTableView, Column.REF.getCode(), result, width);

        width = (int) requireContext().getResources().getDimension(R.dimen._40sdp);
        result = TableHelpersKt.setScaledColumnWidth(oldDpi, screenDensity_old, width, mTableView, Column.TRANS.getCode(), result, width);

        width = (int) requireContext().getResources().getDimension(R.dimen._44sdp);
        result = TableHelpersKt.setScaledColumnWidth(oldDpi, screenDensity_old, width, mTableView, Column.AMOUNT.getCode(), result, width);

        width = (int) requireContext().getResources().getDimension(R.dimen._40sdp);
        result = TableHelpersKt.setScaledColumnWidth(oldDpi, screenDensity_old, width, mTableView, Column.TIP.getCode(), result, width);

        width = (int) requireContext().getResources().getDimension(R.dimen._44sdp);
        result = TableHelpersKt.setScaledColumnWidth(oldDpi, screenDensity_old, width, mTableView, Column.SURCHARGE.getCode(), result, width);

        width = (int) requireContext().getResources().getDimension(R.dimen._52sdp);
        result = TableHelpersKt.setScaledColumnWidth(oldDpi, screenDensity_old, width, mTableView, Column.AUTH_CODE.getCode(), result, width);

        width = (int) requireContext().getResources().getDimension(R.dimen._44sdp);
        result = TableHelpersKt.setScaledColumnWidth(oldDpi, screenDensity_old, width, mTableView, Column.ACCOUNT.getCode(), result, width);

        width = (int) requireContext().getResources().getDimension(R.dimen._44sdp);
        result = TableHelpersKt.setScaledColumnWidth(oldDpi, screenDensity_old, width, mTableView, Column.EXPIRE_DT.getCode(), result, width);

        width = (int) requireContext().getResources().getDimension(R.dimen._60sdp);
        result = TableHelpersKt.setScaledColumnWidth(oldDpi, screenDensity_old, width, mTableView, Column.CARD_TYPE.getCode(), result, width);

        width = (int) requireContext().getResources().getDimension(R.dimen._84sdp);
        result = TableHelpersKt.setScaledColumnWidth(oldDpi, screenDensity_old, width, mTableView, Column.NAME.getCode(), result, width);

        width = (int) requireContext().getResources().getDimension(R.dimen._48sdp);
        result = TableHelpersKt.setScaledColumnWidth(oldDpi, screenDensity_old, width, mTableView, Column.BATCH_NO.getCode(), result, width);

        width = (int) requireContext().getResources().getDimension(R.dimen._60sdp);
        result = TableHelpersKt.setScaledColumnWidth(oldDpi, screenDensity_old, width, mTableView, Column.TERM_BATCH_NO.getCode(), result, width);

        width = (int) requireContext().getResources().getDimension(R.dimen._40sdp);
        result = TableHelpersKt.setScaledColumnWidth(oldDpi, screenDensity_old, width, mTableView, Column.STATION_NUM.getCode(), result, width);

        width = (int) requireContext().getResources().getDimension(R.dimen._40sdp);
        // TERM_NO is not sized by the helper. Its width comes from the final running result, is
        // multiplied by densityDpi divided by SCREEN_DENSITY, and is then rounded to whole pixels.
        float lastColumnWidth = ScreenUtil.getLastColumnwidth(requireContext(), result, width);
        mTableView.setColumnWidth(Column.TERM_NO.getCode(), Math.round(oldDpi / screenDensity_old * lastColumnWidth));

        // A sort column and state supplied by the presenter are reapplied to the new adapter, and
        // the view scrolls so the sorted column is visible. UNSORTED leaves the rows in list
        // order.
        if (!sortOrder.equals(SortState.UNSORTED)) {
            mTableView.sortColumn(sortColumnIndex, sortOrder);
            mTableView.scrollToColumnPosition(sortColumnIndex);
        }

        getTotals(cardList, isReconcileAllVisible);

        // Clearing is posted to the view's message queue so it runs after the table has taken the
        // new adapter. A failure there is printed and ignored.
        this.mTableView.post(this::clearGridSelection);
    }

    private void clearGridSelection() {
        try {
            mTableView.getSelectionHandler().clearSelection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getTotals(List<TicketPaymentBaseModel> dataList, boolean isReconcileAllVisible) {
        // AIDL payments are left out of every sum, matching the strike-out they get in getRowInfo.
        // For example, card payments of 10.00 and 5.00 with tips of 2.00 and 1.00, plus an AIDL
        // payment of 20.00, give an amount of 15.00 and tips of 3.00.
        double amount = RetroStream.getStream(dataList)
                .filter(q -> !q.getCommType().equals(PaxCommType.AIDL))
                .collect(Collectors.summingDouble(q -> q.getAmount().doubleValue()));

        double tips = RetroStream.getStream(dataList)
                .filter(q -> !q.getCommType().equals(PaxCommType.AIDL))
                .collect(Collectors.summingDouble(q -> q.getTip().doubleValue()));

        tvAmount.setText(String.format("%s\n%s", getString(R.string.c69), Utilities.printCurrency(amount)));
        tvTips.setText(String.format("%s\n%s", getString(R.string.c70), Utilities.printCurrency(tips)));

        // When surcharge is shown, the total is amount plus tips plus surcharge. Otherwise
        // surcharge is hidden and left out, so the example above totals 15.00 + 3.00 = 18.00.
        if (isReconcileAllVisible) {
            double surcharge = RetroStream.getStream(dataList)
                    .filter(q -> !q.getCommType().equals(PaxCommType.AIDL))
                    .collect(Collectors.summingDouble(q -> q.getSurcharge().doubleValue()));
            tvSurcharge.setVisibility(View.VISIBLE);
            tvSurcharge.setText(String.format("Surcharge\n%s", Utilities.printCurrency(surcharge)));
            tvTotal.setText(String.format("%s\n%s", getString(R.string.c71), Utilities
                    .printCurrency(amount + tips + surcharge)));
        } else {
            tvSurcharge.setVisibility(View.GONE);
            tvTotal.setText(String.format("%s\n%s", getString(R.string.c71), Utilities
                    .printCurrency(amount + tips)));
        }
    }

    /**
     * Row ids are zero-based and labels are one-based, so a size of 3 gives ids 0, 1 and 2 labeled
     * 1, 2 and 3. A size of 0 gives an empty list.
     */
    private List<RowHeader> getRowHeaderList(int size) {
        List<RowHeader> rowHeaderList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            String p = String.valueOf(i + 1);
            RowHeader rowHeader = new RowHeader(String.valueOf(i), p);
            rowHeaderList.add(rowHeader);
        }
        return rowHeaderList;
    }

    /**
     * This order must match the cell order in getRowInfo and the Column codes, because widths and
     * sorting refer to columns by index.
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
     * Builds one row per payment with one cell per Column, in enum order. Each cell id is the
     * column code, a dash and the row index; for row 3 the DATE cell id is "0-3". AIDL rows are
     * flagged so their cells can be struck out.
     */
    private List<List<Cell>> getRowInfo(List<TicketPaymentBaseModel> dataList) {
        List<List<Cell>> list = new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++) {
            boolean isAidlModel = dataList.get(i).getCommType().equals(PaxCommType.AIDL);
            ArrayList<Cell> cellList = new ArrayList<>();

            String date = Column.DATE.getCode() + "-" + i;
            // Creation time is shown in US-locale month/day/year form with 12-hour time and AM/PM.
            Cell cell = new Cell(date, DateUtils.format(dataList.get(i).getCreateTime(), "MM/dd/yyyy h:mm a", Locale.US));
            // Each helper call receives the finished cell, the AIDL flag and the row list. The
            // builder it returns is then extended with the next column's code, a dash and the row
            // index to form the next cell's id, so the order of these pairs sets the column order.
            String ticketNum = TableHelpersKt.setCellStrikeOutAndCollect(cell, isAidlModel, cellList, cell)
                    .append(Column.TICKET_NUM.getCode()).append("-").append(i).toString();
            cell = new Cell(ticketNum, dataList.get(i).getTicketNum());
            String ref = TableHelpersKt.setCellStrikeOutAndCollect(cell, isAidlModel, cellList, cell)
                    .append(Column.REF.getCode()).append("-").append(i).toString();
            cell = new Cell(ref, dataList.get(i).getCreditCardInfo().getPnRefId());
            String trans = TableHelpersKt.setCellStrikeOutAndCollect(cell, isAidlModel, cellList, cell)
                    .append(Column.TRANS.getCode()).append("-").append(i).toString();
            cell = new Cell(trans, dataList.get(i).getCreditCardInfo().getTransId());
            String amount = TableHelpersKt.setCellStrikeOutAndCollect(cell, isAidlModel, cellList, cell)
                    .append(Column.AMOUNT.getCode()).append("-").append(i).toString();
            cell = new Cell(amount, Utilities.print2Decimal(dataList.get(i).getAmount().doubleValue()));
            String tip = TableHelpersKt.setCellStrikeOutAndCollect(cell, isAidlModel, cellList, cell)
                    .append(Column.TIP.getCode()).append("-").append(i).toString();
            cell = new Cell(tip, Utilities.print2Decimal(dataList.get(i).getTip().doubleValue()));
            String surcharge = TableHelpersKt.setCellStrikeOutAndCollect(cell, isAidlModel, cellList, cell)
                    .append(Column.SURCHARGE.getCode()).append("-").append(i).toString();
            cell = new Cell(surcharge, Utilities.print2Decimal(dataList.get(i).getSurcharge().doubleValue()));
            String authCode = TableHelpersKt.setCellStrikeOutAndCollect(cell, isAidlModel, cellList, cell)
                    .append(Column.AUTH_CODE.getCode()).append("-").append(i).toString();
            cell = new Cell(authCode, dataList.get(i).getCreditCardInfo().getAuthCode());
            String ccNo = TableHelpersKt.setCellStrikeOutAndCollect(cell, isAidlModel, cellList, cell)
                    .append(Column.ACCOUNT.getCode()).append("-").append(i).toString();
            cell = new Cell(ccNo, dataList.get(i).getCardNumber());
            String expDate = TableHelpersKt.setCellStrikeOutAndCollect(cell, isAidlModel, cellList, cell)
                    .append(Column.EXPIRE_DT.getCode()).append("-").append(i).toString();
            cell = new Cell(expDate, dataList.get(i).getCardExpDate());
            String cardLabel = TableHelpersKt.setCellStrikeOutAndCollect(cell, isAidlModel, cellList, cell)
                    .append(Column.CARD_TYPE.getCode()).append("-").append(i).toString();
            cell = new Cell(cardLabel, dataList.get(i).getCreditCardInfo().getCardName());
            String ccName = TableHelpersKt.setCellStrikeOutAndCollect(cell, isAidlModel, cellList, cell)
                    .append(Column.NAME.getCode()).append("-").append(i).toString();
            cell = new Cell(ccName, dataList.get(i).getCreditCardInfo().getCardHolderName());
            String batchNum = TableHelpersKt.setCellStrikeOutAndCollect(cell, isAidlModel, cellList, cell)
                    .append(Column.BATCH_NO.getCode()).append("-").append(i).toString();
            cell = new Cell(batchNum, dataList.get(i).getCreditCardInfo().getBatchNum());
            String termBatchNum = TableHelpersKt.setCellStrikeOutAndCollect(cell, isAidlModel, cellList, cell)
                    .append(Column.TERM_BATCH_NO.getCode()).append("-").append(i).toString();
            cell = new Cell(termBatchNum, dataList.get(i).getCreditCardInfo().getTerminalBatchNum());
            String stationNum = TableHelpersKt.setCellStrikeOutAndCollect(cell, isAidlModel, cellList, cell)
                    .append(Column.STATION_NUM.getCode()).append("-").append(i).toString();
            cell = new Cell(stationNum, dataList.get(i).getStationNum());
            String termNumber = TableHelpersKt.setCellStrikeOutAndCollect(cell, isAidlModel, cellList, cell)
                    .append(Column.TERM_NO.getCode()).append("-").append(i).toString();
            cell = new Cell(termNumber, dataList.get(i).getCreditCardInfo().getTerminalNum());
            // The last cell has no following id to build, so it is marked and added here directly
            // instead of through the helper.
            cell.setStrikeOut(isAidlModel);
            cellList.add(cell);

            list.add(cellList);
        }
        return list;
    }

    @Override
    public void setReportDate(Date dateSelected) {
        // The check covers calls that arrive after onDestroyView, when unbinding has left the
        // field null.
        if (tvScreenName != null)
            tvScreenName.setText(String.format("%s\n%s", getString(R.string.c194), DateUtils.format(dateSelected, "EEEE MMM d, yyyy", Locale.US)));
    }

    private void cancelClick() {
        getPresenter().backToDashboard();
    }

    private void getDate() {
        // Uses the activity captured in providePresenter for the fragment manager. Only date picks
        // are acted on; time picks are ignored.
        new BsDateTimePicker(activity.getSupportFragmentManager(), new BsDateTimePicker.IDateTimePickerCallback() {
            @Override
            public void onSelectDate(Date date) {
                // The picked date is passed through a pattern with no time fields before the
                // report for it is requested.
                date = DateUtils.formatDate(date, "MM/dd/yyyy", Locale.US);
                getPresenter().loadReport(date);
            }

            @Override
            public void onSelectTime(Date date) {
            }
        }).showDatePicker(DateUtils.subtract(DateUtils.now(), 1, 1));
    }

    private boolean isShowSlip() {
        // Throws if the tag was never set, so initialize or one of the tab buttons must run before
        // this.
        String isHostSlip = tvSlip.getTag().toString();
        return isHostSlip.equals("1");
    }

    // ===========================================================
    // TableView listener methods
    // ===========================================================
    @Override
    public void onCellClicked(@NonNull RecyclerView.ViewHolder cellView, int columnPosition, int rowPosition) {
        // Marks the row first so that later receipt, slip or restore buttons act on the tapped
        // row. Which document is shown depends on the active tab.
        mTableView.setSelectedRow(rowPosition);
        getPresenter().showReceipt(rowPosition, isShowSlip());
    }

    @Override
    public void onCellLongPressed(@NonNull RecyclerView.ViewHolder cellView, int columnPosition, int rowPosition) {
    }

    @Override
    public void onColumnHeaderClicked(@NonNull RecyclerView.ViewHolder columnHeaderView, int columnPosition) {
        // Reads the column's current sort state and leaves the next step to the presenter. Any
        // sort it returns through loadCreditCardPayments is applied there by index.
        SortState state = mTableView.getSortingStatus(columnPosition);
        getPresenter().sort(columnPosition, state);
    }

    @Override
    public void onColumnHeaderLongPressed(@NonNull RecyclerView.ViewHolder columnHeaderView, int columnPosition) {

    }

    @Override
    public void onRowHeaderClicked(@NonNull RecyclerView.ViewHolder rowHeaderView, int rowPosition) {
        // Unlike a cell tap, this does not call setSelectedRow before showing the receipt.
        getPresenter().showReceipt(rowPosition, isShowSlip());
    }

    @Override
    public void onRowHeaderLongPressed(@NonNull RecyclerView.ViewHolder rowHeaderView, int rowPosition) {

    }

    /**
     * The codes are the column positions used for cell ids, headers and widths. They run from 0 to
     * 15 in declaration order, so adding a column means renumbering the ones after it and updating
     * getColumnHeaderList, getRowInfo and the width calls together.
     */
    public enum Column {
        DATE(0)
        , TICKET_NUM(1)
        , REF(2)
        , TRANS(3)
        , AMOUNT(4)
        , TIP(5)
        , SURCHARGE(6)
        , AUTH_CODE(7)
        , ACCOUNT(8)
        , EXPIRE_DT(9)
        , CARD_TYPE(10)
        , NAME(11)
        , BATCH_NO(12)
        , TERM_BATCH_NO(13)
        , STATION_NUM(14)
        , TERM_NO(15);

        private final int code;

        Column(int i) {
            code = i;
        }

        public int getCode() {
            return code;
        }
    }
}
