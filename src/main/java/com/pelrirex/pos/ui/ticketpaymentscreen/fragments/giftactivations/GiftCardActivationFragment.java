/*
 * Shows the day's gift card activation log as an eight-column table and sends header taps back to
 * its presenter for sorting. The presenter pushes a list of log entries into loadActivations. That
 * method rebuilds the row headers, column headers and cell grid, installs them in a fresh adapter
 * and sizes each column. When a sort state other than UNSORTED arrives, it applies that state in
 * the table and scrolls to the column. A header tap reads the table's current sort state for that
 * column and hands it to the presenter, which reorders its list and calls loadActivations again.
 * Loading starts from onCreateView when the page is already visible, or from setUserVisibleHint
 * once the fragment is resumed.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.giftactivations;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.evrencoskun.tableview.sort.SortState;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.TicketPaymentPresenter;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.adapter.TableViewAdapter;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.ColumnHeader;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.RowHeader;
import com.pelrirex.pos.util.ScreenUtil;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class GiftCardActivationFragment extends PFTiFragment<GiftCardActivationPresenter, GiftCardActivationView>
        implements GiftCardActivationView, ITableViewListener {


    /**
     * Bound by ButterKnife in onCreateView and set back to null by unbind in onDestroyView, so
     * these fields are only usable between those two calls.
     */
    @BindView(R.id.container_table_view)
    RelativeLayout containerTableView;
    @BindView(R.id.table_view1)
    TableView mTableView;
    /**
     * Held so onDestroyView can release the view bindings made in onCreateView.
     */
    private Unbinder unbinder;
    /**
     * Must be set through setParm before providePresenter runs, because providePresenter casts it
     * to TicketPaymentPresenter.
     */
    private PFTiPresenter parentPresenter;
    /**
     * Screen density taken from ScreenUtil in onCreateView; loadActivations divides densityDpi by
     * it to scale the last column's width, so it must hold a nonzero value before a table load.
     */
    private float SCREEN_DENSITY;

    /**
     * Create header list for Table
     *
     * @return a list of Column Headers
     */
    private List<ColumnHeader> getColumnHeaderList() {

        // Header ids are the Column codes as strings, "0" through "7", so header position, Column
        // code and cell order in getRowInfo all line up.
        String COM_hDate = String.valueOf(Column.DATE.getCode());
        String COM_hTIme = String.valueOf(Column.TIME.getCode());
        String COM_hTicket = String.valueOf(Column.TICKET_NUM.getCode());
        String COM_hCardNumber = String.valueOf(Column.CARD_NUMBER.getCode());
        String COM_hAmount = String.valueOf(Column.AMOUNT.getCode());
        String COM_hBalance = String.valueOf(Column.BALANCE.getCode());
        String COM_hActivateType = String.valueOf(Column.ACTIVATE_TYPE.getCode());
        String COM_hActivatedBy = String.valueOf(Column.ACTIVATED_BY.getCode());


        // The order here must match the Column enum, since sorting and width calls address columns
        // by those codes.
        List<ColumnHeader> list = new ArrayList<>();
        list.add(new ColumnHeader(COM_hDate, getString(R.string.c87)));
        list.add(new ColumnHeader(COM_hTIme, getString(R.string.c88)));
        list.add(new ColumnHeader(COM_hTicket, getString(R.string.c89)));
        list.add(new ColumnHeader(COM_hCardNumber, getString(R.string.c90)));
        list.add(new ColumnHeader(COM_hAmount, getString(R.string.c91)));
        list.add(new ColumnHeader(COM_hBalance, getString(R.string.c92)));
        list.add(new ColumnHeader(COM_hActivateType, getString(R.string.c93)));
        list.add(new ColumnHeader(COM_hActivatedBy, getString(R.string.c94)));
        return list;
    }

    /**
     * Create the Row Headers
     *
     * @param size The number of Row Header
     * @return The List of Row Headers
     */
    private List<RowHeader> getRowHeaderList(int size) {
        List<RowHeader> list = new ArrayList<>();
        // Ids are zero-based and labels one-based: for size 3 the headers have ids "0", "1", "2"
        // and show "1", "2", "3". A size of zero gives an empty list.
        for (int i = 0; i < size; i++) {
            String text = String.valueOf(i + 1);
            list.add(new RowHeader(String.valueOf(i), text));
        }
        return list;
    }

    /**
     * Builds the table cells for the given gift card logs.
     *
     * @param archivedGiftCardLogs fill the cells of table
     * @return a list of cells
     */
    private List<List<Cell>> getRowInfo(List<GiftCardLogModel> archivedGiftCardLogs) {

        // One inner list per log entry, each holding eight cells in Column order; an empty input
        // gives an empty grid.
        List<List<Cell>> list = new ArrayList<>();

        for (int k = 0; k < archivedGiftCardLogs.size(); k++) {

            ArrayList<Cell> cellList = new ArrayList<>();

            // the helper adds the cell to the list and returns a builder for the next cell id
            String COM_cDateId = Column.DATE.getCode() +"-"+ k;
            // A cell id is the column code, a dash and the row index, so the first cell of the
            // third row is "0-2". Each later id is built by appending the next column's code, a
            // dash and k to the builder that collectCell returns. Dates use the US pattern
            // MM/dd/yyyy.
            String DateStr = DateUtils.format(archivedGiftCardLogs.get(k).getBusinessDateNum().longValue(), "MM/dd/yyyy", Locale.US);
            String cellId = TableHelpersKt.collectCell(cellList, new Cell(COM_cDateId, DateStr))
                    .append(Column.TIME.getCode()).append("-").append(k).toString();

            // Time uses the 12-hour US pattern h:mm a, giving text such as "3:05 PM".
            String TIme = DateUtils.format(archivedGiftCardLogs.get(k).getCreateTimeNum().longValue(), "h:mm a", Locale.US);
            cellId = TableHelpersKt.collectCell(cellList, new Cell(cellId, TIme))
                    .append(Column.TICKET_NUM.getCode()).append("-").append(k).toString();

            String Ticket = String.valueOf(archivedGiftCardLogs.get(k).getTicketNum());
            cellId = TableHelpersKt.collectCell(cellList, new Cell(cellId, Ticket))
                    .append(Column.CARD_NUMBER.getCode()).append("-").append(k).toString();

            String CardNumber = archivedGiftCardLogs.get(k).getCardNumber();
            cellId = TableHelpersKt.collectCell(cellList, new Cell(cellId, CardNumber))
                    .append(Column.AMOUNT.getCode()).append("-").append(k).toString();

            // Amount and balance are converted to double before Utilities.printCurrency formats
            // them.
            String Amount = Utilities.printCurrency(archivedGiftCardLogs.get(k).getAmount().doubleValue());
            cellId = TableHelpersKt.collectCell(cellList, new Cell(cellId, Amount))
                    .append(Column.BALANCE.getCode()).append("-").append(k).toString();

            String Balance = Utilities.printCurrency(archivedGiftCardLogs.get(k).getBalance().doubleValue());
            cellId = TableHelpersKt.collectCell(cellList, new Cell(cellId, Balance))
                    .append(Column.ACTIVATE_TYPE.getCode()).append("-").append(k).toString();

            String ActivateType = String.valueOf(archivedGiftCardLogs.get(k).getGiftCardLogType());
            cellId = TableHelpersKt.collectCell(cellList, new Cell(cellId, ActivateType))
                    .append(Column.ACTIVATED_BY.getCode()).append("-").append(k).toString();

            // The last cell is added directly rather than through collectCell, because no id is
            // needed after ACTIVATED_BY.
            String ActivatingBy = archivedGiftCardLogs.get(k).getUserInfo().getNickName();
            cellList.add(new Cell(cellId, ActivatingBy));

            list.add(cellList);
        }

        return list;
    }

    /**
     * Returns a plain instance; setParm still has to supply the parent presenter before the
     * presenter is created.
     */
    public static GiftCardActivationFragment newInstance() {
        return new GiftCardActivationFragment();
    }

    /**
     * Called by the presenter in attachView; this view needs no setup there.
     */
    @Override
    public void initialize() {

    }

    /**
     * Sets the table container's width to the pixel width ScreenUtil computes for the current
     * context, before the table itself is configured.
     */
    private void setGridWidth() {
        int widthPixels = ScreenUtil.calculateLayoutWidth(requireContext(), 1.0, 1.0);

        ViewGroup.LayoutParams mLayoutParams = containerTableView.getLayoutParams();
        mLayoutParams.width = widthPixels;

        containerTableView.setLayoutParams(mLayoutParams);

    }

    @Override
    public void loadActivations(List<GiftCardLogModel> data, int column, SortState sortState) {

        // A new adapter is created on every load, so each call replaces the whole table content,
        // including the reload after a sort.
        TableViewAdapter adapter = new TableViewAdapter(getContext());
        mTableView.setAdapter(adapter);
        List<List<Cell>> cellList = new ArrayList<List<Cell>>();

        // Pre-creates one empty row per entry; the loop below fills row i from rowDataList, which
        // has the same size as data.
        for (int k = 0; k < data.size(); k++) {
            List<Cell> items = new ArrayList<>();
            cellList.add(items);
        }
        List<RowHeader> rowHeaderList = getRowHeaderList(data.size());
        List<List<Cell>> rowDataList = getRowInfo(data);
        List<ColumnHeader> columnHeaderList = getColumnHeaderList();


        ArrayList<ColumnHeader> headerList = new ArrayList<>(columnHeaderList);
        ArrayList<RowHeader> rowList = new ArrayList<>(rowHeaderList);


        for (int i = 0; i < rowDataList.size(); i++) {
            cellList.get(i).addAll(rowDataList.get(i));
        }


        adapter.setAllItems(new ArrayList<>(headerList), rowList, cellList);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int ScreenDensity = dm.densityDpi;
        int columnCode = 0;
        int addItem = 0;

        // Every column starts from the same _80sdp dimension. Each setScaledColumnWidth call sets
        // one column and returns a running value that is fed into the next call. The first call
        // passes width and 0 in the places where later calls pass the running value and width.
        int width = (int) requireContext().getResources().getDimension(R.dimen._80sdp);
        addItem = TableHelpersKt.setScaledColumnWidth(ScreenDensity, SCREEN_DENSITY, width, mTableView, Column.DATE.getCode(), width, 0);


        width = (int) requireContext().getResources().getDimension(R.dimen._80sdp);
        addItem = TableHelpersKt.setScaledColumnWidth(ScreenDensity, SCREEN_DENSITY, width, mTableView, Column.TIME.getCode(), addItem, width);

        width = (int) requireContext().getResources().getDimension(R.dimen._80sdp);
        addItem = TableHelpersKt.setScaledColumnWidth(ScreenDensity, SCREEN_DENSITY, width, mTableView, Column.TICKET_NUM.getCode(), addItem, width);


        width = (int) requireContext().getResources().getDimension(R.dimen._80sdp);
        addItem = TableHelpersKt.setScaledColumnWidth(ScreenDensity, SCREEN_DENSITY, width, mTableView, Column.CARD_NUMBER.getCode(), addItem, width);


        width = (int) requireContext().getResources().getDimension(R.dimen._80sdp);
        addItem = TableHelpersKt.setScaledColumnWidth(ScreenDensity, SCREEN_DENSITY, width, mTableView, Column.AMOUNT.getCode(), addItem, width);


        width = (int) requireContext().getResources().getDimension(R.dimen._80sdp);
        addItem = TableHelpersKt.setScaledColumnWidth(ScreenDensity, SCREEN_DENSITY, width, mTableView, Column.BALANCE.getCode(), addItem, width);


        width = (int) requireContext().getResources().getDimension(R.dimen._80sdp);
        addItem = TableHelpersKt.setScaledColumnWidth(ScreenDensity, SCREEN_DENSITY, width, mTableView, Column.ACTIVATE_TYPE.getCode(), addItem, width);

        width = (int) requireContext().getResources().getDimension(R.dimen._80sdp);
        // The last column takes the width ScreenUtil.getLastColumnwidth derives from the running
        // value, scaled by densityDpi / SCREEN_DENSITY. For example, a helper result of 200 with a
        // ratio of 1.5 gives 300 pixels.
        int mWidth = Math.round(ScreenUtil.getLastColumnwidth(requireContext(), addItem, width) * (((float) ScreenDensity) / SCREEN_DENSITY));
        columnCode = Column.ACTIVATED_BY.getCode();
        mTableView.setColumnWidth(columnCode, mWidth);

        // The presenter's first load passes column 0 with UNSORTED, so the table is only sorted
        // and scrolled after a header tap has gone through the presenter's sort.
        if (!sortState.equals(SortState.UNSORTED)) {
            mTableView.sortColumn(column,sortState);
            mTableView.scrollToColumnPosition(column);
        }

    }

    @Override
    public void onCellClicked(@NonNull RecyclerView.ViewHolder cellView, int column, int row) {

        // A tap on any cell highlights its whole row; the column is not used.
        mTableView.setSelectedRow(row);
    }

    @Override
    public void onCellLongPressed(@NonNull RecyclerView.ViewHolder cellView, int column, int row) {

    }

    @Override
    public void onColumnHeaderClicked(@NonNull RecyclerView.ViewHolder columnHeaderView, int column) {
        // Passes on the table's current state for that column; the presenter picks the next state
        // from it and reloads the table.
        SortState sortingStatus = mTableView.getSortingStatus(column);
        getPresenter().sort(column, sortingStatus);
    }

    @Override
    public void onColumnHeaderLongPressed(@NonNull RecyclerView.ViewHolder columnHeaderView, int column) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_ticket_payment_gift_activation, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Runs after binding because it needs containerTableView.
        setGridWidth();

        mTableView.setHasFixedWidth(false);
        mTableView.setShowVerticalSeparators(false);
        // Registers this fragment so cell and header taps reach the ITableViewListener methods in
        // this class.
        mTableView.setTableViewListener(this);

        // Loads at once only when the page is already marked visible; otherwise setUserVisibleHint
        // starts the load when the page becomes visible.
        if (getUserVisibleHint()) {
            getPresenter().showGiftCardActivations();
        }

        SCREEN_DENSITY = ScreenUtil.getScreenDensity(requireContext());

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second unbind throws IllegalStateException in the
        // binding class.
        unbinder.unbind();
    }

    @Override
    public void onRowHeaderClicked(@NonNull RecyclerView.ViewHolder rowHeaderView, int row) {
    }

    @Override
    public void onRowHeaderLongPressed(@NonNull RecyclerView.ViewHolder rowHeaderView, int row) {
    }


    /**
     * Stores the parent presenter that providePresenter later casts, so it must be a
     * TicketPaymentPresenter.
     */
    public void setParm(PFTiPresenter searchTicketPresenter) {
        this.parentPresenter = searchTicketPresenter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        //Check if the fragment is visible and has been created
        if (isVisibleToUser && isResumed()) {
            // Waits until the fragment is resumed so its views exist; before that point,
            // onCreateView handles a page that is already visible.
            getPresenter().showGiftCardActivations();
        }
    }



    @NonNull
    @Override
    public GiftCardActivationPresenter providePresenter() {
        // The cast fails unless setParm supplied a TicketPaymentPresenter. The presenter's
        // constructor calls into the parent, so a null parent also fails here.
        return new GiftCardActivationPresenter((TicketPaymentPresenter) parentPresenter);
    }

    /**
     * Codes are the table's column indexes and also the cell and header id prefixes, and the
     * presenter's sort maps each code to a sort key. Adding a column therefore means updating the
     * header list, getRowInfo, the width setup and that mapping.
     */
    public enum Column {
        DATE(0),
        TIME(1),
        TICKET_NUM(2),
        CARD_NUMBER(3),
        AMOUNT(4),
        BALANCE(5),
        ACTIVATE_TYPE(6),
        ACTIVATED_BY(7)
        ;

        private final int code;

        Column(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

}
