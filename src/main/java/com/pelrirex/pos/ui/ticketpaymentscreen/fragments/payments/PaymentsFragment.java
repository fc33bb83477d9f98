/*
 * Shows a ticket's payments as a sortable table next to a list of totals per payment type, with a
 * button that hides the totals list so the table can widen. The presenter is built from a parent
 * presenter passed in through setParm. It is asked for payments when the fragment becomes visible,
 * and it calls back loadTicketPaymentTotals and loadTicketPaymentDetails. Rows come from
 * getRowInfo and headers from the two list builders. Column widths are set one after another, each
 * call passing a running value on to the next, and the last column is sized from what remains.
 * Tapping a column header sends that column's current sort state back to the presenter.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.payments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.evrencoskun.tableview.sort.SortState;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.TicketPaymentPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.payments.adapter.PaymentTypeTotalAdapter;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.adapter.TableViewAdapter;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.ColumnHeader;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.RowHeader;
import com.pelrirex.pos.util.ScreenUtil;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

//@formatter:off
@SuppressLint("NonConstantResourceId")
public class PaymentsFragment extends PFTiFragment<PaymentsPresenter, PaymentsView>
        implements PaymentsView, ITableViewListener {

    // Width weights of the payment type list and the table
    private static final int LEFT_SIDE = 4;
    private static final int RIGHT_SIDE = 7;

    @BindView(R.id.table_view1) TableView mTableView;
    @BindView(R.id.recycler_view_container) LinearLayout recyclerViewContainer;
    @BindView(R.id.container_table_view) RelativeLayout containerTableView;
    @BindView(R.id.rcPaymentType) RecyclerView rcPaymentType;
    @BindView(R.id.fabMinMax) FloatingActionButton fabMinMax;
    @BindView(R.id.container_payment_types) LinearLayout containerPaymentTypes;
    private Unbinder unbinder;
    /**
     * Density value from ScreenUtil, set in onCreateView; loadTicketPaymentDetails divides
     * densityDpi by it when it scales the last column's width.
     */
    private float SCREEN_DENSITY;

    /**
     * Parent presenter set through setParm; providePresenter casts it to TicketPaymentPresenter,
     * so it must hold one before the presenter is created.
     */
    private PFTiPresenter parentPresenter;

    /**
     * Column indexes of the payment table. Each code is the position of its header in
     * getColumnHeaderList, the position of its cell in getRowInfo, and the index passed to
     * setColumnWidth and sortColumn, so adding or reordering a column means changing all of these
     * together.
     */
    public enum Column {
        TICKET_NUM(0),
        CASH_DRAWER(1),
        PAID_BY(2),
        AMOUNT(3),
        TIP(4),
        TAX(5),
        USED_POINTS(6),
        CARD_NUMBER(7);
        private final int code;
        Column(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Header ids are the column codes as strings, for example "3" for AMOUNT, in the same order as
     * the cells built by getRowInfo.
     */
    private List<ColumnHeader> getColumnHeaderList() {
        List<ColumnHeader> list = new ArrayList<>();
        list.add(new ColumnHeader(String.valueOf(Column.TICKET_NUM.getCode()), getString(R.string.c102)));
        list.add(new ColumnHeader(String.valueOf(Column.CASH_DRAWER.getCode()), getString(R.string.c103)));
        list.add(new ColumnHeader(String.valueOf(Column.PAID_BY.getCode()), getString(R.string.c104)));
        list.add(new ColumnHeader(String.valueOf(Column.AMOUNT.getCode()), getString(R.string.c105)));
        list.add(new ColumnHeader(String.valueOf(Column.TIP.getCode()), getString(R.string.c106)));
        list.add(new ColumnHeader(String.valueOf(Column.TAX.getCode()), getString(R.string.c107)));
        list.add(new ColumnHeader(String.valueOf(Column.USED_POINTS.getCode()), getString(R.string.c108)));
        list.add(new ColumnHeader(String.valueOf(Column.CARD_NUMBER.getCode()), getString(R.string.c109)));
        return list;
    }

    /**
     * Row ids are zero-based and labels are one-based: a count of 3 gives ids "0", "1", "2" with
     * labels "1", "2", "3". A count of 0 gives an empty list.
     */
    private List<RowHeader> getRowHeaderList(int count) {
        List<RowHeader> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String index = String.valueOf(i + 1);
            list.add(new RowHeader(String.valueOf(i), index));
        }
        return list;
    }

    /**
     * Builds one row of eight cells per payment, in Column order. Each cell id is the column code,
     * a dash and the row index, so the tip of the third payment gets the id "4-2". An empty
     * payment list gives an empty result.
     */
    private List<List<Cell>> getRowInfo(List<TicketPaymentBaseModel> paymentList) {
        StringBuilder store;

        List<List<Cell>> list = new ArrayList<>();
        for (int i = 0; i < paymentList.size(); i++) {
            ArrayList<Cell> cellList = new ArrayList<>();

            store = new StringBuilder()
                    .append(Column.TICKET_NUM.getCode())
                    .append("-")
                    .append(i);
            Cell cell1 = new Cell(store.toString(), paymentList.get(i).getTicketNum());

            // Each finished cell is handed to collectCell, and the builder it returns starts the
            // id of the next cell.
            store = TableHelpersKt.collectCell(cellList, cell1)
                    .append(Column.CASH_DRAWER.getCode())
                    .append("-")
                    .append(i);
            Cell cell2 = new Cell(store.toString(), String.format("%s %s",
                    getString(R.string.c110), paymentList.get(i).getDrawerId()));

            store = TableHelpersKt.collectCell(cellList, cell2)
                    .append(Column.PAID_BY.getCode())
                    .append("-")
                    .append(i);
            // The nick name is read through getUserInfo, so every payment needs user info to be
            // present.
            Cell cell3 = new Cell(store.toString(), paymentList.get(i).getUserInfo().getNickName());

            store = TableHelpersKt.collectCell(cellList, cell3)
                    .append(Column.AMOUNT.getCode())
                    .append("-")
                    .append(i);
            // Amount, tip and tax are each turned into a double before currency formatting, so
            // none of them may be null.
            Cell cell4 = new Cell(store.toString(), Utilities.printCurrency(paymentList.get(i).getAmount().doubleValue()));

            store = TableHelpersKt.collectCell(cellList, cell4)
                    .append(Column.TIP.getCode())
                    .append("-")
                    .append(i);
            Cell cell5 = new Cell(store.toString(), Utilities.printCurrency(paymentList.get(i).getTip().doubleValue()));

            store = TableHelpersKt.collectCell(cellList, cell5)
                    .append(Column.TAX.getCode())
                    .append("-")
                    .append(i);
            Cell cell6 = new Cell(store.toString(), Utilities.printCurrency(paymentList.get(i).getTax().doubleValue()));

            store = TableHelpersKt.collectCell(cellList, cell6)
                    .append(Column.USED_POINTS.getCode())
                    .append("-")
                    .append(i);
            Cell cell7 = new Cell(store.toString(), paymentList.get(i).getUsedPoints());

            store = TableHelpersKt.collectCell(cellList, cell7)
                    .append(Column.CARD_NUMBER.getCode())
                    .append("-")
                    .append(i);
            Cell cell8 = new Cell(store.toString(), paymentList.get(i).getCardNumber());

            // The last cell has no next id to build, so it is added directly rather than through
            // collectCell.
            cellList.add(cell8);
            list.add(cellList);
        }
        return list;
    }

    public static PaymentsFragment newInstance() {return new PaymentsFragment();}
    public PaymentsFragment() {}

    /**
     * Hiding the totals list gives the table the whole display width minus two screen margins.
     * Showing the list again restores the 4 to 7 split with nothing subtracted.
     */
    private void onToggleExpandCollapseScreen(){
        if (containerPaymentTypes.getVisibility() == View.VISIBLE) {
            containerPaymentTypes.setVisibility(View.GONE);
            setGridWidth(0d, RIGHT_SIDE, getResources()
                    .getDimensionPixelSize(R.dimen.screen_margin) * 2);

        }else{
            containerPaymentTypes.setVisibility(View.VISIBLE);
            setGridWidth(LEFT_SIDE, RIGHT_SIDE, 0);
        }
    }


    /**
     * Splits the display width, minus subtract pixels, between the two containers by weight. With
     * 1100 px and weights 4 and 7, the list gets (int)(4 / 11 * 1100) = 400 px and the table gets
     * 700 px. A weight1 of 0 gives the list 0 px and the table the full width. Truncation is
     * applied only to the list's share, so any remainder goes to the table.
     */
    private void setGridWidth(double weight1, double weight2, int subtract) {
        // Get the screen width
        DisplayMetrics displayMetrics = new DisplayMetrics();
        final WindowManager windowManager = (WindowManager) requireContext().getSystemService(Context.WINDOW_SERVICE);
        Objects.requireNonNull(windowManager).getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels - subtract;
        int width1 = (int) (weight1 / (weight1 + weight2) * screenWidth);
        ViewGroup.LayoutParams params1 = containerPaymentTypes.getLayoutParams();
        params1.width = width1;
        containerPaymentTypes.setLayoutParams(params1);
        ViewGroup.LayoutParams params2 = containerTableView.getLayoutParams();
        params2.width = screenWidth - width1;
        containerTableView.setLayoutParams(params2);
    }

    @Override
    public void loadTicketPaymentDetails(List<TicketPaymentBaseModel> paymentList, int column, SortState sortState) {
        // A new adapter is set on every call, so the table is rebuilt from scratch rather than
        // updated in place.
        AbstractTableAdapter adapter = new TableViewAdapter(getContext());
        mTableView.setAdapter(adapter);

        List<List<Cell>> cellList = new ArrayList<>();
        // Starts with one empty list per payment, then fills each one with the matching row from
        // getRowInfo.
        for (int i = 0; i < paymentList.size(); i++) {cellList.add(new ArrayList<>());}

        List<RowHeader> rowHeaderList = getRowHeaderList(paymentList.size());
        List<List<Cell>> cell = getRowInfo(paymentList);
        List<ColumnHeader> columnHeaderList = getColumnHeaderList();

        List<RowHeader> list1 = new ArrayList<>(rowHeaderList);
        for(int i=0; i < cell.size(); i++) {
            cellList.get(i).addAll(cell.get(i));
        }
        List<ColumnHeader> list3 =  new ArrayList<>(columnHeaderList);

        adapter.setAllItems(list3, list1, cellList);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int densityDpi = metrics.densityDpi;

        // The ticket number column comes first: its default width is passed both as the width and
        // as the starting running value, with 0 as the last argument.
        int defaultValue = (int) requireContext().getResources().getDimension(R.dimen._40sdp);
        int scaledWidth  = TableHelpersKt.setScaledColumnWidth(densityDpi,
                SCREEN_DENSITY, defaultValue, mTableView, Column.TICKET_NUM.getCode(), defaultValue, 0);

        int columnWidth = (int) requireContext().getResources().getDimension(R.dimen._68sdp);
        // Each later column gets the running value returned by the previous call along with its
        // own base width. The calls run in Column order, so the value carried into the last column
        // depends on that order.
        scaledWidth = TableHelpersKt.setScaledColumnWidth(densityDpi, SCREEN_DENSITY, columnWidth,
                mTableView, Column.CASH_DRAWER.getCode(), scaledWidth, columnWidth);

        columnWidth = (int) requireContext().getResources().getDimension(R.dimen._80sdp);
        scaledWidth = TableHelpersKt.setScaledColumnWidth(densityDpi, SCREEN_DENSITY, columnWidth,
                mTableView, Column.PAID_BY.getCode(), scaledWidth, columnWidth);

        columnWidth = (int) requireContext().getResources().getDimension(R.dimen._48sdp);
        scaledWidth = TableHelpersKt.setScaledColumnWidth(densityDpi, SCREEN_DENSITY, columnWidth,
                mTableView, Column.AMOUNT.getCode(), scaledWidth, columnWidth);

        columnWidth = (int) requireContext().getResources().getDimension(R.dimen._48sdp);
        scaledWidth = TableHelpersKt.setScaledColumnWidth(densityDpi, SCREEN_DENSITY, columnWidth,
                mTableView, Column.TIP.getCode(), scaledWidth, columnWidth);

        columnWidth = (int) requireContext().getResources().getDimension(R.dimen._48sdp);
        scaledWidth = TableHelpersKt.setScaledColumnWidth(densityDpi, SCREEN_DENSITY, columnWidth,
                mTableView, Column.TAX.getCode(), scaledWidth, columnWidth);

        columnWidth = (int) requireContext().getResources().getDimension(R.dimen._52sdp);
        scaledWidth = TableHelpersKt.setScaledColumnWidth(densityDpi, SCREEN_DENSITY, columnWidth,
                mTableView, Column.USED_POINTS.getCode(), scaledWidth, columnWidth);

        columnWidth = (int) requireContext().getResources().getDimension(R.dimen._68sdp);
        // The card number column is sized last. ScreenUtil.getLastColumnwidth takes the running
        // value and this column's base width, the result is multiplied by densityDpi /
        // SCREEN_DENSITY and then rounded.
        mTableView.setColumnWidth(Column.CARD_NUMBER.getCode(), Math.round(
                densityDpi /SCREEN_DENSITY * ScreenUtil.getLastColumnwidth(requireContext(), scaledWidth, columnWidth)));

        // An UNSORTED state leaves rows in list order and the scroll position as it is; any other
        // state sorts the given column and scrolls to it.
        if (!sortState.equals(SortState.UNSORTED)){
            mTableView.sortColumn(column, sortState);
            mTableView.scrollToColumnPosition(column);
        }
    }

    @Override
    public void loadTicketPaymentTotals(List<TicketPaymentBaseModel> paymentTypeTotals) {
        // rcPaymentType is set to null when the views are unbound in onDestroyView, so a callback
        // that arrives after that does nothing.
        if (rcPaymentType != null) {
            PaymentTypeTotalAdapter adapter = new PaymentTypeTotalAdapter(getPresenter(), getContext(), paymentTypeTotals);
            rcPaymentType.setNestedScrollingEnabled(false);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
            rcPaymentType.setLayoutManager(layoutManager);
            // Old decorations are removed first so that loading again does not stack extra spacing
            // between items.
            while (rcPaymentType.getItemDecorationCount() > 0) {rcPaymentType.removeItemDecorationAt(0);}
            rcPaymentType.addItemDecoration(new GridSpacingItemDecoration(1, Utilities.dpToPx(1, requireContext()), true));
            TableHelpersKt.setDefaultItemAnimator(rcPaymentType);
            rcPaymentType.setAdapter(adapter);

            // Loading the totals also resets the detail table to its headers with no rows, until
            // details are loaded.
            loadTicketPaymentDetails(new ArrayList<>(), 0, SortState.UNSORTED);
        }
    }


    @Override
    public void onCellClicked(@NonNull RecyclerView.ViewHolder cellViewHolder, int column, int row) {
        // A tap on any cell selects its whole row; nothing is sent to the presenter.
        mTableView.setSelectedRow(row);
    }

    @Override
    public void onCellLongPressed(@NonNull RecyclerView.ViewHolder cellViewHolder, int column, int row) {}

    @Override
    public void onColumnHeaderClicked(@NonNull RecyclerView.ViewHolder columnHeaderViewHolder, int column) {
        // Passes the sort status the table currently holds for this column to the presenter, which
        // decides what to do with it.
        SortState sortState = mTableView.getSortingStatus(column);
        getPresenter().sort(column, sortState);
    }

    @Override
    public void onColumnHeaderLongPressed(@NonNull RecyclerView.ViewHolder columnHeaderViewHolder, int column) {}

    @Override
    public void onRowHeaderClicked(@NonNull RecyclerView.ViewHolder rowHeaderViewHolder, int row) {}

    @Override
    public void onRowHeaderLongPressed(@NonNull RecyclerView.ViewHolder rowHeaderViewHolder, int row) {}

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final View view = inflater.inflate(R.layout.fragment_ticket_payment_payments, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The totals list and the table start out at the 4 to 7 split.
        setGridWidth(LEFT_SIDE, RIGHT_SIDE, 0);

        mTableView.setHasFixedWidth(false);
        mTableView.setShowVerticalSeparators(false);
        mTableView.setTableViewListener(this);
        // Payments are requested here only if the fragment is already marked visible;
        // setUserVisibleHint handles the case where it becomes visible later.
        if (getUserVisibleHint()) {
            getPresenter().showPayments();
        }
        SCREEN_DENSITY = ScreenUtil.getScreenDensity(requireContext());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound views to null; calling it a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @OnClick(R.id.fabMinMax)
    public void onViewClicked(View view) {
        onToggleExpandCollapseScreen();
    }

    /**
     * Must be called before the presenter is provided, because providePresenter reads
     * parentPresenter.
     */
    public void setParm(PFTiPresenter pPresenter) {parentPresenter = pPresenter;}

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both checks are required. A visibility hint that arrives before the fragment is resumed
        // is left to the check in onCreateView.
        if (isVisibleToUser && isResumed()) {
            getPresenter().showPayments();
        }
    }

    @Override
    @NonNull
    public PaymentsPresenter providePresenter() {
        // If parentPresenter is a PFTiPresenter other than a TicketPaymentPresenter, this cast
        // throws ClassCastException.
        return  new PaymentsPresenter(((TicketPaymentPresenter) parentPresenter));
    }
}
