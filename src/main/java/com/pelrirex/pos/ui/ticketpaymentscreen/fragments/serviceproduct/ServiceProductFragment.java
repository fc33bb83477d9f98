/*
 * Shows a two-panel screen: a one-column list of employees on the left and a scrollable table of
 * ticket items on the right, with one row per item and 21 columns of commission and charge
 * figures. The presenter is built from the parent presenter passed in through setParm. It pushes
 * data back through loadEmployees and loadServiceDetails. Each call rebuilds its adapter from
 * scratch. Header clicks go to the presenter's sort, which comes back as a sorted reload. The
 * floating button hides or shows the employee panel and splits the screen width between the two
 * panels again.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.serviceproduct;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.evrencoskun.tableview.sort.SortState;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.payrollscreen.fragments.servicedetail.ServiceDetailFragment;
import com.pelrirex.pos.ui.ticketpaymentscreen.TicketPaymentPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.serviceproduct.adapter.ServiceProductEmployeeAdapter;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.adapter.TableViewAdapter;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.ColumnHeader;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.RowHeader;
import com.pelrirex.pos.util.EnumConverter;
import com.pelrirex.pos.util.ScreenActionRunnable;
import com.pelrirex.pos.util.ScreenUtil;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * The Column enum codes are the single index shared by the header ids, the cells of each row, the
 * column widths and the sort position, so these must stay in the same order.
 */
@SuppressLint("NonConstantResourceId")
public class ServiceProductFragment extends PFTiFragment<ServiceProductPresenter, ServiceProductView> implements ServiceProductView, ITableViewListener {

    /**
     * These views are bound by ButterKnife in onCreateView and released in onDestroyView, so they
     * are only usable between those two calls.
     */
    @BindView(R.id.container_employees)
    LinearLayout containerEmployees;
    @BindView(R.id.rcEmployees)
    RecyclerView rcEmployees;
    @BindView(R.id.container_table_view)
    RelativeLayout containerTableView;
    @BindView(R.id.table_view1)
    TableView mTableView;
    @BindView(R.id.fabMinMax)
    FloatingActionButton fabMinMax;
    /**
     * Holds the binding made in onCreateView so onDestroyView can release it.
     */
    private Unbinder unbinder;
    /**
     * LEFT_SIDE and RIGHT_SIDE are relative weights, not pixels: 1.5 to 5 gives the employee panel
     * 1.5/6.5 of the usable width.
     */
    private static final double LEFT_SIDE = 1.5;
    private static final double RIGHT_SIDE = 5;

    /**
     * Must be a TicketPaymentPresenter and set before the presenter is created, because
     * providePresenter casts it.
     */
    private PFTiPresenter parentPresenter;
    /**
     * Starts at 0 and is only filled in by onCreateView; loadServiceDetails divides densityDpi by
     * it to scale column widths.
     */
    private float SCREEN_DENSITY = 0;

    /**
     * Takes no arguments; the parent presenter is supplied afterwards through setParm.
     */
    public static ServiceProductFragment newInstance() {
        ServiceProductFragment fragment = new ServiceProductFragment();

        return fragment;
    }

    /**
     * Visibility of the employee panel is the only toggle state. Collapsing sets the left weight
     * to 0, so the table gets the whole width minus two screen margins. Expanding restores the
     * 1.5:5 split minus three margins, which is the same call onCreateView makes.
     */
    private void onToggleExpandCollapseScreen() {
        if (containerEmployees.getVisibility() == View.VISIBLE) {
            containerEmployees.setVisibility(View.GONE);
            setGridWidth(0, RIGHT_SIDE, getResources().getDimensionPixelSize(R.dimen.screen_margin) * 2);
        } else {
            containerEmployees.setVisibility(View.VISIBLE);
            setGridWidth(LEFT_SIDE, RIGHT_SIDE, requireContext().getResources().getDimensionPixelSize(R.dimen.screen_margin) * 3);
        }
    }

    /**
     * Splits the display width, less the given padding, between the two containers by weight.
     * Example: 1920 px wide with 48 px padding leaves 1872. The left gets (1.5 / 6.5) × 1872 = 432
     * and the right gets the remaining 1440. With a left weight of 0, the left gets 0 and the
     * right gets everything.
     */
    private void setGridWidth(double leftWeight, double rightWeight, int padding) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) requireContext().getSystemService(Context.WINDOW_SERVICE);
        Objects.requireNonNull(windowManager).getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels - padding;
        int widthGridLeft = (int) ((leftWeight / (rightWeight + leftWeight)) * screenWidth);
        // The right side takes the remainder rather than its own rounded share, so the two widths
        // always add up to exactly the usable width despite the int truncation.
        int widthGridRight = screenWidth - widthGridLeft;
        // Setting the params back is what makes the layout pick up the new width; changing the
        // width field alone does not request a new layout.
        ViewGroup.LayoutParams paramsLayout1 = containerEmployees.getLayoutParams();
        paramsLayout1.width = widthGridLeft;
        containerEmployees.setLayoutParams(paramsLayout1);
        ViewGroup.LayoutParams paramsLayout2 = containerTableView.getLayoutParams();
        paramsLayout2.width = widthGridRight;
        containerTableView.setLayoutParams(paramsLayout2);
    }

    /**
     * Stores the parent presenter for providePresenter; call it before the fragment's presenter is
     * first requested.
     */
    public void setParm(PFTiPresenter pfTiPresenter) {
        parentPresenter = pfTiPresenter;
    }

    @Override
    @NonNull
    public ServiceProductPresenter providePresenter() {
        // The cast throws ClassCastException if setParm was given any other PFTiPresenter type.
        return new ServiceProductPresenter((TicketPaymentPresenter) parentPresenter);
    }

    @Override
    public void loadEmployees(List<TicketItemBaseModel> ticketItemBaseModels, List<EmployeeBaseModel> lstEmployee) {
        ServiceProductEmployeeAdapter rcAdapter;
        if (rcEmployees != null) {
            rcAdapter = new ServiceProductEmployeeAdapter(getPresenter(), getContext(), ticketItemBaseModels, lstEmployee);
            rcEmployees.setNestedScrollingEnabled(false);
            RecyclerView.LayoutManager mLayoutManager;
            mLayoutManager = new GridLayoutManager(getContext(), 1);
            rcEmployees.setLayoutManager(mLayoutManager);
            // Removes every existing decoration first so repeated loads do not stack one spacing
            // decoration on top of another.
            while (rcEmployees.getItemDecorationCount() > 0) {
                rcEmployees.removeItemDecorationAt(0);
            }
            // One column, 1 dp spacing; the boolean third argument is passed to
            // GridSpacingItemDecoration, whose meaning is defined there.
            rcEmployees.addItemDecoration(new GridSpacingItemDecoration(1, Utilities.dpToPx(1, requireContext()), true));
            rcEmployees.removeAllViewsInLayout();
            rcEmployees.setAdapter(rcAdapter);
        }
        // Passing an empty list with UNSORTED clears the table; details appear only when the
        // presenter later calls loadServiceDetails with real items.
        loadServiceDetails(new ArrayList<>(), 0, SortState.UNSORTED);
    }


    @Override
    public void loadServiceDetails(List<TicketItemBaseModel> ticketItemBaseModels, int column, SortState sortState) {
        TableViewAdapter tableViewAdapter = new TableViewAdapter(getContext());
        mTableView.setAdapter(tableViewAdapter);
        // One empty row is created per item up front, then filled from getRowInfo below. Both
        // loops depend on getRowInfo returning exactly one row per item in the same order.
        List<List<Cell>> ticketList = new ArrayList<>();
        for (int m = 0; m < ticketItemBaseModels.size(); m++) {
            List<Cell> row = new ArrayList<>();
            ticketList.add(row);
        }
        List<RowHeader> rowHeaderList = getRowHeaderList(ticketItemBaseModels.size());
        List<List<Cell>> cellList = getRowInfo(ticketItemBaseModels);
        List<ColumnHeader> columnHeaderList = getColumnHeaderList();
        List<RowHeader> listRowTemp = new ArrayList<>(rowHeaderList);
        for (int m = 0; m < cellList.size(); m++) {
            List<Cell> rowTemp = cellList.get(m);
            ticketList.get(m).addAll(rowTemp);
        }
        // Headers, row headers and rows are handed over together; their sizes must agree (21
        // columns and one row header per row) for the table to line up.
        tableViewAdapter.setAllItems(new ArrayList<>(columnHeaderList), listRowTemp, ticketList);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int mWidth;
        int mWidthTemp;
        int mScaleX = 0;
        // Column widths accumulate so the last column can fill the remaining space.
        mWidth = (int) TableHelpersKt.getServiceProductDimension(this, R.dimen._52sdp);
        mWidthTemp = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, mWidth, mTableView, Column.DATE.getCode(), mWidth, mScaleX);

        mWidth = (int) TableHelpersKt.getServiceProductDimension(this, R.dimen._44sdp);
        mWidthTemp = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, mWidth, mTableView, Column.TICKET_NUM.getCode(), mWidthTemp, mWidth);

        mWidth = (int) TableHelpersKt.getServiceProductDimension(this, R.dimen._34sdp);
        mWidthTemp = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, mWidth, mTableView, Column.TYPE.getCode(), mWidthTemp, mWidth);

        mWidth = (int) TableHelpersKt.getServiceProductDimension(this, R.dimen._72sdp);
        mWidthTemp = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, mWidth, mTableView, Column.PRODUCT.getCode(), mWidthTemp, mWidth);

        mWidth = (int) TableHelpersKt.getServiceProductDimension(this, R.dimen._34sdp);
        mWidthTemp = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, mWidth, mTableView, Column.QTY.getCode(), mWidthTemp, mWidth);

        mWidth = (int) TableHelpersKt.getServiceProductDimension(this, R.dimen._56sdp);
        mWidthTemp = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, mWidth, mTableView, Column.COMM_PRICE.getCode(), mWidthTemp, mWidth);

        mWidth = (int) TableHelpersKt.getServiceProductDimension(this, R.dimen._56sdp);
        mWidthTemp = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, mWidth, mTableView, Column.COMMISSION.getCode(), mWidthTemp, mWidth);

        mWidth = (int) TableHelpersKt.getServiceProductDimension(this, R.dimen._76sdp);
        mWidthTemp = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, mWidth, mTableView, Column.ITEM_BONUS.getCode(), mWidthTemp, mWidth);

        mWidth = (int) TableHelpersKt.getServiceProductDimension(this, R.dimen._60sdp);
        mWidthTemp = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, mWidth, mTableView, Column.NC_TIP.getCode(), mWidthTemp, mWidth);

        mWidth = (int) TableHelpersKt.getServiceProductDimension(this, R.dimen._64sdp);
        mWidthTemp = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, mWidth, mTableView, Column.COMM_DISCOUNT.getCode(), mWidthTemp, mWidth);

        mWidth = (int) TableHelpersKt.getServiceProductDimension(this, R.dimen._64sdp);
        mWidthTemp = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, mWidth, mTableView, Column.COMM_LOYALTY.getCode(), mWidthTemp, mWidth);

        mWidth = (int) TableHelpersKt.getServiceProductDimension(this, R.dimen._64sdp);
        mWidthTemp = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, mWidth, mTableView, Column.SERVICE_CHARGE.getCode(), mWidthTemp, mWidth);

        mWidth = (int) TableHelpersKt.getServiceProductDimension(this, R.dimen._60sdp);
        mWidthTemp = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, mWidth, mTableView, Column.SUPPLY_CHARGE.getCode(), mWidthTemp, mWidth);

        mWidth = (int) TableHelpersKt.getServiceProductDimension(this, R.dimen._68sdp);
        mWidthTemp = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, mWidth, mTableView, Column.ORIGINAL_DISCOUNT.getCode(), mWidthTemp, mWidth);

        mWidth = (int) TableHelpersKt.getServiceProductDimension(this, R.dimen._64sdp);
        mWidthTemp = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, mWidth, mTableView, Column.ORIGINAL_PRICE.getCode(), mWidthTemp, mWidth);

        mWidth = (int) TableHelpersKt.getServiceProductDimension(this, R.dimen._56sdp);
        mWidthTemp = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, mWidth, mTableView, Column.STAFF_FEE.getCode(), mWidthTemp, mWidth);

        mWidth = (int) TableHelpersKt.getServiceProductDimension(this, R.dimen._95sdp);
        // These four widths are applied at indexes taken from ServiceDetailFragment.Column rather
        // than from this file's Column. Changing that enum changes which column here receives
        // these widths.
        mWidthTemp = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, mWidth, mTableView, ServiceDetailFragment.Column.COMM_TYPE_ITEM_DISCOUNT_PRICE.getCode(), mWidthTemp, mWidth);

        mWidth = (int) TableHelpersKt.getServiceProductDimension(this, R.dimen._80sdp);
        mWidthTemp = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, mWidth, mTableView, ServiceDetailFragment.Column.COMM_TYPE_ITEM_PERCENT.getCode(), mWidthTemp, mWidth);

        mWidth = (int) TableHelpersKt.getServiceProductDimension(this, R.dimen._100sdp);
        mWidthTemp = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, mWidth, mTableView, ServiceDetailFragment.Column.COMM_TYPE_TICKET_DISCOUNT_PRICE.getCode(), mWidthTemp, mWidth);

        mWidth = (int) TableHelpersKt.getServiceProductDimension(this, R.dimen._90sdp);
        mWidthTemp = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, mWidth, mTableView, ServiceDetailFragment.Column.COMM_TYPE_TICKET_PERCENT.getCode(), mWidthTemp, mWidth);

        mWidth = (int) TableHelpersKt.getServiceProductDimension(this, R.dimen._83sdp);
        // The last column is not sized by setScaledColumnWidth. ScreenUtil.getLastColumnwidth gets
        // the running value from the calls above and a base width of _83sdp. Its result is then
        // scaled by densityDpi / SCREEN_DENSITY and rounded to whole pixels.
        float columnWidth = ScreenUtil.getLastColumnwidth(requireContext(), mWidthTemp, mWidth);
        mTableView.setColumnWidth(Column.LOYALTY_COMM_TYPE.getCode(), Math.round((metrics.densityDpi / SCREEN_DENSITY) * columnWidth));

        // Sorting is applied after setAllItems because the table must already hold the rows.
        // Scrolling brings the sorted column into view; an UNSORTED request leaves rows in the
        // order the presenter supplied.
        if (!sortState.equals(SortState.UNSORTED)) {
            mTableView.sortColumn(column, sortState);
            mTableView.scrollToColumnPosition(column);
        }

        // Posting queues the runnable on the table's message queue, so it runs after this method
        // has finished setting the adapter and widths, not during it.
        mTableView.post(new ScreenActionRunnable(this, 20));
    }

    /**
     * Builds one list of 21 cells per item, in Column order. Each cell is keyed by column and row
     * index, joined by "-", through buildServiceProductColumnKey. Every cell in a row gets the
     * same text color.
     */
    private List<List<Cell>> getRowInfo(List<TicketItemBaseModel> ticketItemBaseModels) {
        int mColor;
        List<List<Cell>> cellList = new ArrayList<>();

        for (int i = 0; i < ticketItemBaseModels.size(); i++) {
            List<Cell> list = new ArrayList<>();
            // Paid items get color value 0 and unpaid items get Color.RED, so unpaid rows stand
            // out in red.
            if (ticketItemBaseModels.get(i).getIsPaid()) {
                mColor = 0;
            } else {
                mColor = Color.RED;
            }

            // Dates are formatted as MM/dd/yyyy with Locale.US, so the format does not follow the
            // device locale.
            Cell mCell = new Cell(TableHelpersKt.buildServiceProductColumnKey(Column.DATE, new StringBuilder(), "-", i), DateUtils.format(ticketItemBaseModels.get(i).getBusinessDate(), "MM/dd/yyyy", Locale.US));

            list.add(mCell);
            mCell.setTextColor(mColor);

            mCell = new Cell(TableHelpersKt.buildServiceProductColumnKey(Column.TICKET_NUM, new StringBuilder(), "-", i), ticketItemBaseModels.get(i).getTicketNum());
            list.add(mCell);
            mCell.setTextColor(mColor);

            mCell = new Cell(TableHelpersKt.buildServiceProductColumnKey(Column.TYPE, new StringBuilder(), "-", i), EnumConverter.convertMenuItemType(ticketItemBaseModels.get(i).getMenuItemType()));
            list.add(mCell);
            mCell.setTextColor(mColor);

            mCell = new Cell(TableHelpersKt.buildServiceProductColumnKey(Column.PRODUCT, new StringBuilder(), "-", i), ticketItemBaseModels.get(i).getItemName());

            list.add(mCell);
            mCell.setTextColor(mColor);

            // Quantity is printed with two decimals rather than as currency, since it is a count
            // and not money.
            mCell = new Cell(TableHelpersKt.buildServiceProductColumnKey(Column.QTY, new StringBuilder(), "-", i), Utilities.print2Decimal(ticketItemBaseModels.get(i).getItemNumbers().getQty()));

            list.add(mCell);
            mCell.setTextColor(mColor);

            mCell = new Cell(TableHelpersKt.buildServiceProductColumnKey(Column.COMM_PRICE, new StringBuilder(), "-", i), Utilities.printCurrency(ticketItemBaseModels.get(i).getItemNumbers().getCommissionPrice()));

            list.add(mCell);
            mCell.setTextColor(mColor);

            mCell = new Cell(TableHelpersKt.buildServiceProductColumnKey(Column.COMMISSION, new StringBuilder(), "-", i), Utilities.printCurrency(ticketItemBaseModels.get(i).getItemNumbers().getCommissionAmount()));

            list.add(mCell);
            mCell.setTextColor(mColor);

            mCell = new Cell(TableHelpersKt.buildServiceProductColumnKey(Column.ITEM_BONUS, new StringBuilder(), "-", i), Utilities.printCurrency(ticketItemBaseModels.get(i).getItemNumbers().getBonusTotal()));

            list.add(mCell);
            mCell.setTextColor(mColor);

            mCell = new Cell(TableHelpersKt.buildServiceProductColumnKey(Column.NC_TIP, new StringBuilder(), "-", i), Utilities.printCurrency(ticketItemBaseModels.get(i).getItemNumbers().getNonCashTip()));

            list.add(mCell);
            mCell.setTextColor(mColor);

            // Commission discount is the sum of the item-level and ticket-level employee discount
            // amounts. For example, 1.50 + 0.75 shows as 2.25 in currency form.
            mCell = new Cell(TableHelpersKt.buildServiceProductColumnKey(Column.COMM_DISCOUNT, new StringBuilder(), "-", i), Utilities.printCurrency(ticketItemBaseModels.get(i).getItemNumbers().getRollUpItemDiscountEmployeeAmount() + ticketItemBaseModels.get(i).getItemNumbers().getTicketDiscountTotalEmployeeAmount()));

            list.add(mCell);
            mCell.setTextColor(mColor);

            // Loyalty and the four commission-type columns read from getItemNumbers2, while most
            // other figures come from getItemNumbers.
            mCell = new Cell(TableHelpersKt.buildServiceProductColumnKey(Column.COMM_LOYALTY, new StringBuilder(), "-", i), Utilities.printCurrency(ticketItemBaseModels.get(i).getItemNumbers2().getLoyaltyPaymentEmployeeAmount()));

            list.add(mCell);
            mCell.setTextColor(mColor);

            mCell = new Cell(TableHelpersKt.buildServiceProductColumnKey(Column.SERVICE_CHARGE, new StringBuilder(), "-", i), Utilities.printCurrency(ticketItemBaseModels.get(i).getItemNumbers().getServiceChargeTotal()));

            list.add(mCell);
            mCell.setTextColor(mColor);

            mCell = new Cell(TableHelpersKt.buildServiceProductColumnKey(Column.SUPPLY_CHARGE, new StringBuilder(), "-", i), Utilities.printCurrency(ticketItemBaseModels.get(i).getItemNumbers().getSupplyCharge()));

            list.add(mCell);
            mCell.setTextColor(mColor);

            // The original discount adds the item's original discount, from FohHelper, to the
            // ticket discount total. The original price, next, adds the package amount to the
            // original item price the same way.
            mCell = new Cell(TableHelpersKt.buildServiceProductColumnKey(Column.ORIGINAL_DISCOUNT, new StringBuilder(), "-", i), Utilities.printCurrency(FohHelper.getOriginalItemDiscount(ticketItemBaseModels.get(i)) + ticketItemBaseModels.get(i).getItemNumbers().getTicketDiscountTotalAmount()));

            list.add(mCell);
            mCell.setTextColor(mColor);

            mCell = new Cell(TableHelpersKt.buildServiceProductColumnKey(Column.ORIGINAL_PRICE, new StringBuilder(), "-", i), Utilities.printCurrency(FohHelper.getOriginalItemPrice(ticketItemBaseModels.get(i)) + ticketItemBaseModels.get(i).getItemNumbers().getTotalPackageAmount()));

            list.add(mCell);
            mCell.setTextColor(mColor);

            mCell = new Cell(TableHelpersKt.buildServiceProductColumnKey(Column.STAFF_FEE, new StringBuilder(), "-", i), Utilities.printCurrency(ticketItemBaseModels.get(i).getItemNumbers().getStaffFee()));

            list.add(mCell);
            mCell.setTextColor(mColor);

            mCell = new Cell(TableHelpersKt.buildServiceProductColumnKey(Column.COMM_TYPE_ITEM_DISCOUNT_PRICE, new StringBuilder(), "-", i), Utilities.printCurrency(ticketItemBaseModels.get(i).getItemNumbers2().getRollUpItemCommissionTypeDiscountPrice()));

            list.add(mCell);
            mCell.setTextColor(mColor);

            mCell = new Cell(TableHelpersKt.buildServiceProductColumnKey(Column.COMM_TYPE_ITEM_PERCENT, new StringBuilder(), "-", i), Utilities.printCurrency(ticketItemBaseModels.get(i).getItemNumbers2().getRollUpItemCommissionTypePercent()));

            list.add(mCell);
            mCell.setTextColor(mColor);

            mCell = new Cell(TableHelpersKt.buildServiceProductColumnKey(Column.COMM_TYPE_TICKET_DISCOUNT_PRICE, new StringBuilder(), "-", i), Utilities.printCurrency(ticketItemBaseModels.get(i).getItemNumbers2().getRollUpTicketCommissionTypeDiscountPrice()));

            list.add(mCell);
            mCell.setTextColor(mColor);

            mCell = new Cell(TableHelpersKt.buildServiceProductColumnKey(Column.COMM_TYPE_TICKET_PERCENT, new StringBuilder(), "-", i), Utilities.printCurrency(ticketItemBaseModels.get(i).getItemNumbers2().getRollUpTicketCommissionTypePercent()));

            list.add(mCell);
            mCell.setTextColor(mColor);

            // The last column uses plain String.valueOf instead of printCurrency, so its value is
            // shown unformatted.
            mCell = new Cell(TableHelpersKt.buildServiceProductColumnKey(Column.LOYALTY_COMM_TYPE, new StringBuilder(), "-", i), String.valueOf(ticketItemBaseModels.get(i).getCommissionByTypeLoyalty()));
            list.add(mCell);
            mCell.setTextColor(mColor);
            cellList.add(list);
        }
        return cellList;
    }

    /**
     * Each header id is its Column code as a string, and the list order matches both the enum and
     * the cell order in getRowInfo. The labels come from string resources.
     */
    private List<ColumnHeader> getColumnHeaderList() {
        List<ColumnHeader> list = new ArrayList<>();
        list.add(new ColumnHeader(String.valueOf(Column.DATE.getCode()), getString(R.string.c111)));
        list.add(new ColumnHeader(String.valueOf(Column.TICKET_NUM.getCode()), getString(R.string.c112)));
        list.add(new ColumnHeader(String.valueOf(Column.TYPE.getCode()), getString(R.string.c113)));
        list.add(new ColumnHeader(String.valueOf(Column.PRODUCT.getCode()), getString(R.string.c114)));
        list.add(new ColumnHeader(String.valueOf(Column.QTY.getCode()), getString(R.string.c115)));
        list.add(new ColumnHeader(String.valueOf(Column.COMM_PRICE.getCode()), getString(R.string.c116)));
        list.add(new ColumnHeader(String.valueOf(Column.COMMISSION.getCode()), getString(R.string.c117)));

        list.add(new ColumnHeader(String.valueOf(Column.ITEM_BONUS.getCode()), getString(R.string.c118)));
        list.add(new ColumnHeader(String.valueOf(Column.NC_TIP.getCode()), getString(R.string.c119)));
        list.add(new ColumnHeader(String.valueOf(Column.COMM_DISCOUNT.getCode()), getString(R.string.c120)));
        list.add(new ColumnHeader(String.valueOf(Column.COMM_LOYALTY.getCode()), getString(R.string.c186)));
        list.add(new ColumnHeader(String.valueOf(Column.SERVICE_CHARGE.getCode()), getString(R.string.c121)));
        list.add(new ColumnHeader(String.valueOf(Column.SUPPLY_CHARGE.getCode()), getString(R.string.c122)));
        list.add(new ColumnHeader(String.valueOf(Column.ORIGINAL_DISCOUNT.getCode()), getString(R.string.c123)));
        list.add(new ColumnHeader(String.valueOf(Column.ORIGINAL_PRICE.getCode()), getString(R.string.c124)));

        list.add(new ColumnHeader(String.valueOf(Column.STAFF_FEE.getCode()), getString(R.string.c126)));
        list.add(new ColumnHeader(String.valueOf(Column.COMM_TYPE_ITEM_DISCOUNT_PRICE.getCode()), getString(R.string.c189)));
        list.add(new ColumnHeader(String.valueOf(Column.COMM_TYPE_ITEM_PERCENT.getCode()), getString(R.string.c190)));
        list.add(new ColumnHeader(String.valueOf(Column.COMM_TYPE_TICKET_DISCOUNT_PRICE.getCode()), getString(R.string.c191)));
        list.add(new ColumnHeader(String.valueOf(Column.COMM_TYPE_TICKET_PERCENT.getCode()), getString(R.string.c192)));
        list.add(new ColumnHeader(String.valueOf(Column.LOYALTY_COMM_TYPE.getCode()), getString(R.string.c187)));
        return list;
    }

    /**
     * Row header ids are zero-based and labels are one-based. For example, 3 items give ids "0",
     * "1", "2" with labels "1", "2", "3". A size of 0 gives an empty list.
     */
    private List<RowHeader> getRowHeaderList(int sizeItems) {
        List<RowHeader> list = new ArrayList<>();

        for (int i = 0; i < sizeItems; i++) {
            String index = String.valueOf(i + 1);
            list.add(new RowHeader(String.valueOf(i), index));
        }

        return list;
    }

    @Override
    public void onColumnHeaderClicked(@NonNull RecyclerView.ViewHolder columnHeaderView, int columnPosition) {
        SortState sortState;
        // Get the state
        sortState = mTableView.getSortingStatus(columnPosition);
        getPresenter().sort(columnPosition, sortState);
    }

    @Override
    public void onColumnHeaderLongPressed(@NonNull RecyclerView.ViewHolder columnHeaderView, int columnPosition) {

    }

    @Override
    public void onCellClicked(@NonNull RecyclerView.ViewHolder cellView, int column, int row) {
        mTableView.setSelectedRow(row);
    }

    @Override
    public void onCellLongPressed(@NonNull RecyclerView.ViewHolder cellView, int column, int row) {

    }

    @Override
    public void onRowHeaderClicked(@NonNull RecyclerView.ViewHolder rowHeaderView, int rowPosition) {

    }

    @Override
    public void onRowHeaderLongPressed(@NonNull RecyclerView.ViewHolder rowHeaderView, int rowPosition) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View ret;
        ret = inflater.inflate(R.layout.fragment_ticket_payment_service_product, container, false);
        unbinder = ButterKnife.bind(this, ret);
        setGridWidth(LEFT_SIDE, RIGHT_SIDE, requireContext().getResources().getDimensionPixelSize(R.dimen.screen_margin) * 3);
        mTableView.setHasFixedWidth(false);
        mTableView.setShowVerticalSeparators(false);
        mTableView.setTableViewListener(this);
        // When the fragment is already visible at creation, this loads data at once. Otherwise
        // setUserVisibleHint triggers the load when the fragment later becomes visible.
        if (getUserVisibleHint()) {
            getPresenter().showServiceProduct();
        }
        // SCREEN_DENSITY is assigned only here, after the presenter call above.
        SCREEN_DENSITY = ScreenUtil.getScreenDensity(requireContext());
        return ret;
    }

    /**
     * A static entry point so other classes can clear this fragment's table selection without
     * calling the private method.
     */
    public static void clearGridSelectionOf(ServiceProductFragment fragment) {
        fragment.clearGridSelection();
    }


    /**
     * Any exception is caught and printed, so a call made while the table is unbound, when
     * mTableView is null, does not crash the screen.
     */
    private void clearGridSelection() {
        try {
            mTableView.getSelectionHandler().clearSelection();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            getPresenter().showServiceProduct();
        }
    }

    /**
     * The floating button's only action is to collapse or expand the employee panel.
     */
    @OnClick(R.id.fabMinMax)
    public void onViewClicked(View view) {
        onToggleExpandCollapseScreen();
    }

    /**
     * Codes run 0 to 20 in declaration order, giving 21 columns. They serve as table column
     * positions for widths, headers, cells and sorting.
     */
    public enum Column {
        DATE(0), TICKET_NUM(1), TYPE(2), PRODUCT(3), QTY(4), COMM_PRICE(5), COMMISSION(6), ITEM_BONUS(7), NC_TIP(8), COMM_DISCOUNT(9), COMM_LOYALTY(10), SERVICE_CHARGE(11), SUPPLY_CHARGE(12), ORIGINAL_DISCOUNT(13), ORIGINAL_PRICE(14), STAFF_FEE(15), COMM_TYPE_ITEM_DISCOUNT_PRICE(16), COMM_TYPE_ITEM_PERCENT(17), COMM_TYPE_TICKET_DISCOUNT_PRICE(18), COMM_TYPE_TICKET_PERCENT(19), LOYALTY_COMM_TYPE(20);

        private final int code;

        Column(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
