/*
 * Shows closed tickets in a sortable twelve-column grid beside a receipt panel, and sends every
 * user action to a TicketsPresenter. The presenter pushes data back through loadTickets and
 * loadReceipt; loadTickets builds header, row-header and cell lists in Column order, installs a
 * fresh adapter, sizes each column and reapplies any active sort. Taps on cells or row headers ask
 * for a receipt or a survey comment by row index, and long presses or the edit button open a
 * ticket menu whose choice comes back through invokeTicketMenuItem. The floating min/max button
 * hides or shows the receipt panel and resizes the grid container to match. setParm must supply
 * the parent presenter before providePresenter runs, because the child presenter is built from it.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.evrencoskun.tableview.sort.SortState;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.TicketPaymentPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.batchhistory.CallbackDispatcher;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.adapter.TableViewTicketAdapter;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.holder.RatingCellViewHolder;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.ColumnHeader;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.RowHeader;
import com.pelrirex.pos.util.ScreenActionRunnable;
import com.pelrirex.pos.util.ScreenUtil;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class TicketsFragment extends PFTiFragment<TicketsPresenter, TicketsView> implements
        TicketsView, ITableViewListener {
    /**
     * Bound by ButterKnife in onCreateView and reset by unbind in onDestroyView, so these view
     * fields are only usable while the fragment's view exists.
     */
    @BindView(R.id.table_view1)
    TableView mTableView;
    @BindView(R.id.tvReceiptContent)
    TextView tvReceiptContent;
    @BindView(R.id.container_table_view)
    RelativeLayout containerTableView;
    @BindView(R.id.container_receipt)
    LinearLayout containerReceipt;
    @BindView(R.id.fabEdit)
    FloatingActionButton fabEdit;
    @BindView(R.id.fabMinMax)
    FloatingActionButton fabMinMax;

    /**
     * Kept from ButterKnife.bind so onDestroyView can release the view references.
     */
    private Unbinder unbinder;
    /**
     * Set through setParm and cast to TicketPaymentPresenter in providePresenter, so any other
     * PFTiPresenter subtype would throw ClassCastException there.
     */
    private PFTiPresenter parentPresenter;
    /**
     * Read from ScreenUtil in onCreateView and used as the divisor when loadTickets scales the
     * last column width by dpi / SCREEN_DENSITY.
     */
    private float SCREEN_DENSITY;

    /**
     * Each code equals the constant's position and serves as both the TableView column index and
     * the column header id, so header order, cell order and these codes must stay aligned.
     */
    public enum Column {
        TICKET_NUM(0),
        RATING(1),
        TOTAL_SALE(2),
        PAYMENT(3),
        TIP(4),
        TAX(5),
        GIFT_ACTIVATION(6),
        USED_POINTS(7),
        ISSUED_POINTS(8),
        CUSTOMER_NAME(9),
        CLOSED_TIME(10),
        CLOSE_BY(11);

        private final int code;

        Column(int code) {
            this.code = code;
        }

        /**
         * Static form of getCode; both return the same code.
         */
        public static int codeOf(Column column) {
            return column.code;
        }

        public int getCode() {
            return this.code;
        }
    }

    /**
     * Static wrappers let code outside the class, such as the menu callback, reach the private
     * menu and selection handlers.
     */
    public static void invokeTicketMenuItem(TicketsFragment fragment, MenuItem item) {
        fragment.handleTicketMenuItem(item);
    }

    public static void invokeClearGridSelection(TicketsFragment fragment) {
        fragment.clearGridSelection();
    }

    @Override
    public void loadReceipt(String data) {
        this.tvReceiptContent.setText(data);
    }

    @Override
    public void loadTickets(List<TicketBaseModel> tickets, int columnIndexFlag, SortState sortStatus) {
        // After onDestroyView, unbind clears the bound views, so a late presenter callback returns
        // here instead of touching a dead view.
        if (this.tvReceiptContent == null) return;
        // Empties the receipt panel, since the previously shown receipt may belong to a row that
        // no longer exists.
        this.tvReceiptContent.setText("");
        // A new adapter on every load drops all old rows, selection and layout state before the
        // new items are set.
        TableViewTicketAdapter tableViewAdapter = new TableViewTicketAdapter(getContext());
        this.mTableView.setAdapter(tableViewAdapter);

        ArrayList<List<Cell>> cells = new ArrayList<>();
        // One empty row list is created per ticket and filled from getRowInfo below, which yields
        // exactly one row per ticket.
        for (int i = 0; i < tickets.size(); ++i) cells.add(new ArrayList<>());

        List<RowHeader> rowHeaderList = getRowHeaderList(tickets.size());
        List<List<Cell>> cellList = getRowInfo(tickets);
        List<ColumnHeader> columnHeaders = getColumnHeaderList();

        // Row headers and cells are handed over as new lists, separate from the ones the helper
        // methods return.
        List<RowHeader> rowHeaders = new ArrayList<>(rowHeaderList);
        for (int i = 0; i < cellList.size(); ++i) cells.get(i).addAll(cellList.get(i));

        tableViewAdapter.setAllItems(new ArrayList<>(columnHeaders), rowHeaders, cells);

        DisplayMetrics display = getResources().getDisplayMetrics();
        int dpi = display.densityDpi;
        int width = (int) requireContext().getResources().getDimension(R.dimen._40sdp);
        // Each setScaledColumnWidth call returns a value that is passed into the next call as its
        // running argument, so the calls must stay in column order; the first call passes the
        // width and 0 as its starting values.
        int col = TableHelpersKt.setScaledColumnWidth(dpi, SCREEN_DENSITY, width, mTableView, Column.TICKET_NUM.getCode(), width, 0);

        width = (int) requireContext().getResources().getDimension(R.dimen._40sdp);
        col = TableHelpersKt.setScaledColumnWidth(dpi, SCREEN_DENSITY, width, mTableView, Column.RATING.getCode(), col, width);
        width = (int) requireContext().getResources().getDimension(R.dimen._48sdp);
        col = TableHelpersKt.setScaledColumnWidth(dpi, SCREEN_DENSITY, width, mTableView, Column.TOTAL_SALE.getCode(), col, width);
        width = (int) requireContext().getResources().getDimension(R.dimen._48sdp);
        col = TableHelpersKt.setScaledColumnWidth(dpi, SCREEN_DENSITY, width, mTableView, Column.PAYMENT.getCode(), col, width);
        width = (int) requireContext().getResources().getDimension(R.dimen._40sdp);
        col = TableHelpersKt.setScaledColumnWidth(dpi, SCREEN_DENSITY, width, mTableView, Column.TIP.getCode(), col, width);
        width = (int) requireContext().getResources().getDimension(R.dimen._40sdp);
        col = TableHelpersKt.setScaledColumnWidth(dpi, SCREEN_DENSITY, width, mTableView, Column.TAX.getCode(), col, width);
        width = (int) requireContext().getResources().getDimension(R.dimen._72sdp);
        col = TableHelpersKt.setScaledColumnWidth(dpi, SCREEN_DENSITY, width, mTableView, Column.GIFT_ACTIVATION.getCode(), col, width);
        width = (int) requireContext().getResources().getDimension(R.dimen._52sdp);
        col = TableHelpersKt.setScaledColumnWidth(dpi, SCREEN_DENSITY, width, mTableView, Column.USED_POINTS.getCode(), col, width);
        width = (int) requireContext().getResources().getDimension(R.dimen._60sdp);
        col = TableHelpersKt.setScaledColumnWidth(dpi, SCREEN_DENSITY, width, mTableView, Column.ISSUED_POINTS.getCode(), col, width);
        width = (int) requireContext().getResources().getDimension(R.dimen._80sdp);
        col = TableHelpersKt.setScaledColumnWidth(dpi, SCREEN_DENSITY, width, mTableView, Column.CUSTOMER_NAME.getCode(), col, width);
        width = (int) requireContext().getResources().getDimension(R.dimen._64sdp);
        col = TableHelpersKt.setScaledColumnWidth(dpi, SCREEN_DENSITY, width, mTableView, Column.CLOSED_TIME.getCode(), col, width);
        width = (int) requireContext().getResources().getDimension(R.dimen._68sdp);
        // The last column is sized from the value returned for the previous column instead of a
        // fixed size, then scaled by dpi / SCREEN_DENSITY and rounded to whole pixels.
        float lastColumnWidth = ScreenUtil.getLastColumnwidth(requireContext(), col, width);
        mTableView.setColumnWidth(Column.CLOSE_BY.getCode(), Math.round(dpi / SCREEN_DENSITY * lastColumnWidth));

        // A new adapter starts unsorted, so the sort the presenter reports is reapplied, and the
        // grid scrolls so that sorted column is in view.
        if (!sortStatus.equals(SortState.UNSORTED)) {
            mTableView.sortColumn(columnIndexFlag, sortStatus);
            mTableView.scrollToColumnPosition(columnIndexFlag);
        }

        // Posting queues the action on the table's message queue, so it runs after the current
        // layout pass that the new adapter and widths start.
        mTableView.post(new ScreenActionRunnable(this, 21));
    }

    /**
     * Header ids are the Column codes as strings, and the labels are string resources; adding,
     * removing or reordering a header without changing Column and getRowInfo would shift the
     * columns.
     */
    private List<ColumnHeader> getColumnHeaderList() {
        List<ColumnHeader> columnHeaders = new ArrayList<>();

        final String string = getString(R.string.c127);
        columnHeaders.add(new ColumnHeader(String.valueOf(com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.TicketsFragment.Column.codeOf(
                com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.TicketsFragment.Column.TICKET_NUM)), string));
        columnHeaders.add(new ColumnHeader(String.valueOf(com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.TicketsFragment.Column.codeOf(
                com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.TicketsFragment.Column.RATING)), getString(R.string.c128)));
        columnHeaders.add(new ColumnHeader(String.valueOf(com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.TicketsFragment.Column.codeOf(
                com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.TicketsFragment.Column.TOTAL_SALE)), getString(R.string.c129)));
        columnHeaders.add(new ColumnHeader(String.valueOf(com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.TicketsFragment.Column.codeOf(
                com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.TicketsFragment.Column.PAYMENT)), getString(R.string.c130)));
        columnHeaders.add(new ColumnHeader(String.valueOf(com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.TicketsFragment.Column.codeOf(
                com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.TicketsFragment.Column.TIP)), getString(R.string.c131)));
        columnHeaders.add(new ColumnHeader(String.valueOf(com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.TicketsFragment.Column.codeOf(
                com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.TicketsFragment.Column.TAX)), getString(R.string.c132)));
        columnHeaders.add(new ColumnHeader(String.valueOf(com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.TicketsFragment.Column.codeOf(
                com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.TicketsFragment.Column.GIFT_ACTIVATION)), getString(R.string.c133)));
        columnHeaders.add(new ColumnHeader(String.valueOf(com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.TicketsFragment.Column.codeOf(
                com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.TicketsFragment.Column.USED_POINTS)), getString(R.string.c134)));
        columnHeaders.add(new ColumnHeader(String.valueOf(com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.TicketsFragment.Column.codeOf(
                com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.TicketsFragment.Column.ISSUED_POINTS)), getString(R.string.c135)));
        columnHeaders.add(new ColumnHeader(String.valueOf(com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.TicketsFragment.Column.codeOf(
                com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.TicketsFragment.Column.CUSTOMER_NAME)), getString(R.string.c136)));
        columnHeaders.add(new ColumnHeader(String.valueOf(com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.TicketsFragment.Column.codeOf(
                com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.TicketsFragment.Column.CLOSED_TIME)), getString(R.string.c137)));
        columnHeaders.add(new ColumnHeader(String.valueOf(com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.TicketsFragment.Column.codeOf(
                com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.TicketsFragment.Column.CLOSE_BY)), getString(R.string.c138)));
        return columnHeaders;
    }

    /**
     * Builds one header per row, whose id is the zero-based index and whose label is one-based:
     * for size 3 it yields ("0","1"), ("1","2"), ("2","3"), and for size 0 an empty list.
     */
    private List<RowHeader> getRowHeaderList(int size) {
        List<RowHeader> rowHeaderList = new ArrayList<>();
        int i = 0;
        while (true) {
            if (i < size) {
                rowHeaderList.add(new RowHeader(String.valueOf(i), String.valueOf(i + 1)));
                ++i;
            } else {
                return rowHeaderList;
            }
        }
    }

    /**
     * The parameter holds the ticket list despite its name; each ticket becomes one row of twelve
     * cells in Column order, with every cell id written as "<column code>-<row>", so the PAYMENT
     * cell of row 5 gets "3-5".
     */
    private List<List<Cell>> getRowInfo(List<TicketBaseModel> size) {
        List<List<Cell>> rowList = new ArrayList<>();
        for (int rowCount = 0; rowCount < size.size(); ++rowCount) {
            ArrayList<Cell> list = new ArrayList<>();
            // Rows whose totals don't match the payments are shown in red
            int textColor;
            // Both sides are rounded to two decimals before the exact comparison: total 10.00 plus
            // tip 2.00 plus discount -1.00 plus discount tax -0.08 gives 10.92, which matches a
            // payment total of 10.92 and keeps colour 0, while a payment of 10.90 makes the row
            // red.
            if (Utilities.roundNumber(size.get(rowCount).getTicketTotals().getTotal() + size.get(rowCount).getTicketTotals().getTipAmt() + size.get(rowCount).getTicketTotals().getRollUpTicketDiscountAmount() + size.get(rowCount).getTicketTotals().getRollUpTicketDiscountTax().doubleValue(), 2)
                    == Utilities.roundNumber(size.get(rowCount).getTicketTotals().getPaymentTotal().doubleValue(), 2))
                textColor = 0;
            else
                textColor = Color.RED;

            String cellId = Column.codeOf(Column.TICKET_NUM) + "-" + rowCount;
            // The ticket-number cell is collected without the row's text colour being passed; the
            // helper returns a builder that is extended with the next column's code and the row to
            // form the rating cell's id.
            cellId = TableHelpersKt.collectCell(list, new Cell(cellId, size.get(rowCount).getTicketNum()))
                    .append(Column.codeOf(Column.RATING)).append("-").append(rowCount).toString();

            Cell cell;
            // Tickets with no survey request get -1 in the rating cell, and onCellClicked compares
            // the rating bar's tag against "-1" to decide between receipt and comment.
            if (size.get(rowCount).getSurveyRequest().getIsRequested()) {
                cell = new Cell(cellId, size.get(rowCount).getSurveyRequest().getRating());
            } else {
                Integer noRating = -1;
                cell = new Cell(cellId, noRating);
            }

            // Each setCellTextColorAndCollect call applies the row colour to the finished cell,
            // adds it to the row, and returns the builder used for the next cell's id, so the
            // column sequence below must follow Column order.
            cellId = TableHelpersKt.setCellTextColorAndCollect(cell, textColor, list, cell)
                    .append(Column.codeOf(Column.TOTAL_SALE)).append("-").append(rowCount).toString();
            // Total sale adds the rolled-up ticket discount and its tax to the total but leaves
            // out the tip, unlike the mismatch check above, which includes the tip.
            cell = new Cell(cellId, Utilities.printCurrency(size.get(rowCount).getTicketTotals().getTotal() + size.get(rowCount).getTicketTotals().getRollUpTicketDiscountAmount() + size.get(rowCount).getTicketTotals().getRollUpTicketDiscountTax()));

            cellId = TableHelpersKt.setCellTextColorAndCollect(cell, textColor, list, cell)
                    .append(Column.codeOf(Column.PAYMENT)).append("-").append(rowCount).toString();
            cell = new Cell(cellId, Utilities.printCurrency(size.get(rowCount).getTicketTotals().getPaymentTotal()));

            cellId = TableHelpersKt.setCellTextColorAndCollect(cell, textColor, list, cell)
                    .append(Column.codeOf(Column.TIP)).append("-").append(rowCount).toString();
            cell = new Cell(cellId, Utilities.printCurrency(size.get(rowCount).getTicketTotals().getTipAmt()));

            cellId = TableHelpersKt.setCellTextColorAndCollect(cell, textColor, list, cell)
                    .append(Column.codeOf(Column.TAX)).append("-").append(rowCount).toString();
            // The tax cell adds the rolled-up discount tax to the ticket tax, so it stays
            // consistent with the total sale cell.
            cell = new Cell(cellId, Utilities.printCurrency(size.get(rowCount).getTicketTotals().getTax() + size.get(rowCount).getTicketTotals().getRollUpTicketDiscountTax()));

            cellId = TableHelpersKt.setCellTextColorAndCollect(cell, textColor, list, cell)
                    .append(Column.codeOf(Column.GIFT_ACTIVATION)).append("-").append(rowCount).toString();
            cell = new Cell(cellId, Utilities.printCurrency(size.get(rowCount).getTicketTotals().getRollUpGiftCardTotal()));

            cellId = TableHelpersKt.setCellTextColorAndCollect(cell, textColor, list, cell)
                    .append(Column.codeOf(Column.USED_POINTS)).append("-").append(rowCount).toString();
            // Points are stored as raw values, not formatted as currency like the money columns.
            cell = new Cell(cellId, size.get(rowCount).getTicketTotals().getRollUpRedeemPoints());

            cellId = TableHelpersKt.setCellTextColorAndCollect(cell, textColor, list, cell)
                    .append(Column.codeOf(Column.ISSUED_POINTS)).append("-").append(rowCount).toString();
            cell = new Cell(cellId, size.get(rowCount).getTicketTotals().getRollUpIssuePoints());

            cellId = TableHelpersKt.setCellTextColorAndCollect(cell, textColor, list, cell)
                    .append(Column.codeOf(Column.CUSTOMER_NAME)).append("-").append(rowCount).toString();
            // A name appears only when the customer has a non-empty id, as "first last"; otherwise
            // the cell holds an empty string instead of missing names.
            if (!TextUtils.isEmpty(size.get(rowCount).getCustomerInfo().getId()))
                cell = new Cell(cellId, String.format("%s %s", size.get(rowCount).getCustomerInfo().getFirstName(), size.get(rowCount).getCustomerInfo().getLastName()));
            else
                cell = new Cell(cellId, "");

            cellId = TableHelpersKt.setCellTextColorAndCollect(cell, textColor, list, cell)
                    .append(Column.codeOf(Column.CLOSED_TIME)).append("-").append(rowCount).toString();
            // Formatted as a 12-hour time with the US locale, so a close at 15:05 shows as "3:05
            // PM" whatever the device language.
            cell = new Cell(cellId, DateUtils.format(size.get(rowCount).getCloseTime(), "h:mm a", Locale.US));

            cellId = TableHelpersKt.setCellTextColorAndCollect(cell, textColor, list, cell)
                    .append(Column.codeOf(Column.CLOSE_BY)).append("-").append(rowCount).toString();
            // The last cell has no following id to build, so it is coloured and added directly
            // rather than through the helper.
            cell = new Cell(cellId, size.get(rowCount).getCloseUserInfo().getNickName());
            cell.setTextColor(textColor);
            list.add(cell);

            rowList.add(list);
        }

        return rowList;
    }

    @Override
    public void onCellClicked(@NonNull RecyclerView.ViewHolder cellView, int column, int row) {
        // The row is selected before the presenter call, so the highlighted row always matches the
        // receipt or comment requested.
        mTableView.setSelectedRow(row);
        // Column 1 is the RATING code; the cast holds only because that column uses
        // RatingCellViewHolder, and every other column falls through to the receipt.
        if (column == 1) {
            if (String.valueOf(((RatingCellViewHolder) cellView).ratingBar.getTag()).equals("-1")) {
                getPresenter().showReceipt(row);
            } else {
                getPresenter().showComment(row);
            }
        } else {
            getPresenter().showReceipt(row);
        }
    }

    @Override
    public void onCellLongPressed(@NonNull RecyclerView.ViewHolder cellView, int column, int row) {
        // The row and column are not used; the menu acts on whatever the presenter already has as
        // the current ticket.
        showTicketMenu();
    }

    @Override
    public void onColumnHeaderClicked(@NonNull RecyclerView.ViewHolder columnHeaderView, int column) {
        // Passes the column's current sort state, so the presenter chooses the next state and
        // calls loadTickets back, which reapplies the sort on the rebuilt grid.
        SortState sortState = mTableView.getSortingStatus(column);
        getPresenter().sort(column, sortState);
    }

    @Override
    public void onColumnHeaderLongPressed(@NonNull RecyclerView.ViewHolder columnHeaderView, int column) {
    }

    @Override
    public void onRowHeaderLongPressed(@NonNull RecyclerView.ViewHolder rowHeaderView, int row) {

    }

    @Override
    public void onRowHeaderClicked(@NonNull RecyclerView.ViewHolder rowHeaderView, int row) {
        // Row headers behave like a tap on a non-rating cell but do not select the row first.
        getPresenter().showReceipt(row);
    }

    public static TicketsFragment newInstance() {
        return new TicketsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The super call runs before inflation and binding.
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_ticket_payment_tickets, container, false);

        unbinder = ButterKnife.bind(this, root);

        // These values give the split layout with the receipt shown and must match the visible
        // branch of onTogleExpandCollapseScreen.
        setGridWidth(4.7, 8.0, 0);
        this.mTableView.setHasFixedWidth(false);
        this.mTableView.setShowVerticalSeparators(false);
        this.mTableView.setTableViewListener(this);

        // Loads at once only when this page is already visible; otherwise setUserVisibleHint
        // starts the load when the page is shown.
        if (this.getUserVisibleHint())
            getPresenter().showTickets();

        // Read after the load request, so this value is only in place when loadTickets runs after
        // onCreateView returns.
        SCREEN_DENSITY = ScreenUtil.getScreenDensity(requireContext());

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which the null check in loadTickets depends on.
        unbinder.unbind();
    }

    @OnClick({R.id.fabEdit, R.id.fabMinMax})
    public void onViewClicked(View view) {
        // Any other view id is ignored.
        switch (view.getId()) {
            case R.id.fabMinMax:
                onTogleExpandCollapseScreen();
                break;
            case R.id.fabEdit:
                showTicketMenu();
                break;
        }
    }

    private void handleTicketMenuItem(MenuItem item) {
        // Each menu item maps to one presenter action; ids not listed here do nothing.
        switch (item.getItemId()) {
            case R.id.ic_print_slip:
                getPresenter().printAllSlips();
                break;
            case R.id.ic_email_slip:
                getPresenter().emailAllSlips();
                break;
            case R.id.ic_print_receipt:
                getPresenter().printReceipt();
                break;
            case R.id.ic_email_receipt:
                getPresenter().emailReceipt();
                break;
            case R.id.ic_resend_survey:
                getPresenter().sendSurvey();
                break;
            case R.id.ic_print_work_order:
                getPresenter().printWorkOrder();
                break;
        }
    }

    /**
     * Any exception from the selection handler is caught and only its stack trace is printed, so
     * the caller always continues.
     */
    private void clearGridSelection() {
        try {
            this.mTableView.getSelectionHandler().clearSelection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the grid container's width changes; ScreenUtil turns the scale factor, maximum width
     * percentage and padding into a pixel width.
     */
    private void setGridWidth(double itemRequiredScaleFactor, double maxColumnWidthPercentage, int allSidePaddingInPixels) {
        int width = ScreenUtil.calculateLayoutWidth2(requireContext(), itemRequiredScaleFactor, maxColumnWidthPercentage, allSidePaddingInPixels);
        ViewGroup.LayoutParams layoutParams = this.containerTableView.getLayoutParams();
        layoutParams.width = width;

        this.containerTableView.setLayoutParams(layoutParams);
    }

    @Override
    public void onTogleExpandCollapseScreen() {
        // Hiding the receipt gives the grid the full width less twice the screen margin; showing
        // it again restores the split sizing from onCreateView.
        if (this.containerReceipt.getVisibility() == View.VISIBLE) {
            this.containerReceipt.setVisibility(View.GONE);
            setGridWidth(1, 1, (int) getResources().getDimensionPixelSize(R.dimen.screen_margin) *2);
        } else {
            this.containerReceipt.setVisibility(View.VISIBLE);
            setGridWidth(4.7, 8.0, 0);
        }
    }

    private void showTicketMenu() {
        // The menu's choice comes back through the dispatcher, which holds this fragment for the
        // callback.
        UiUtilities.showTicketPaymentTicketsMenu(requireContext(), new CallbackDispatcher(this, 1));
    }

    public void setParm(PFTiPresenter parentPresenter) {
        this.parentPresenter = parentPresenter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only once the fragment is resumed, so a visibility change before the view is ready
        // does not start a load; onCreateView covers that case.
        if (isVisibleToUser && isResumed())
            getPresenter().showTickets();
    }

    @NonNull
    @Override
    public TicketsPresenter providePresenter() {
        // Builds the child presenter from the parent set through setParm together with the current
        // context.
        return new TicketsPresenter((TicketPaymentPresenter) this.parentPresenter, getContext());
    }
}
