/*
 * Shows one employee's service items in a sortable table, alongside an optional employee list and
 * a receipt pane whose widths are split from the screen width by weights. The presenter supplies
 * data through loadEmployees, loadServiceDetails and loadReceipt. loadServiceDetails turns each
 * item into a row of cells and appends a total row, which is filled in while the item rows are
 * built. Cell clicks ask the presenter for that row's receipt, and header clicks hand the column's
 * sort state to the presenter. SCREEN_DENSITY is set in onCreateView and activity in
 * providePresenter, and the width and row-building code reads both.
 */
package com.pelrirex.pos.ui.employeeservicedetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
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
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.ItemNumberBaseModel;
import com.pelrirex.pos.model.ItemNumberBaseModel2;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.dto.EmployeeAttendanceDto;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.employeeservicedetail.adapter.EmployeeAttendanceAdapter;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.adapter.TableViewAdapter;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.ColumnHeader;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.RowHeader;
import com.pelrirex.pos.util.ScreenUtil;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * The suppression covers onViewClicked, which switches on view ids and uses resource ids as case
 * labels.
 */
@SuppressLint("NonConstantResourceId")
public class EmployeeServiceDetailFragment extends PFTiFragment<EmployeeServiceDetailPresenter, EmployeeServiceDetailView> implements EmployeeServiceDetailView, ITableViewListener {

    public static final String TAG = EmployeeServiceDetailFragment.class.getSimpleName();
    /**
     * Holds the service rows plus the trailing total row; this fragment is registered as its
     * listener in onCreateView.
     */
    @BindView(R.id.table_view1)
    TableView mTableView;
    @BindView(R.id.fabMinMax)
    FloatingActionButton fabMinMax;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvScreenName)
    TextView tvScreenName;
    @BindView(R.id.rcEmployees)
    RecyclerView rcEmployees;
    @BindView(R.id.container_employees)
    LinearLayout containerEmployees;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvPrintEmployee)
    TextView tvPrintEmployee;
    @BindView(R.id.container_table_view)
    RelativeLayout containerTableView;
    @BindView(R.id.tvPrintAll)
    TextView tvPrintAll;
    @BindView(R.id.viewPrintAllDivider)
    View viewPrintAllDivider;
    @BindView(R.id.container_receipt)
    LinearLayout containerReceipt;
    @BindView(R.id.tvReceiptContent)
    TextView tvReceiptContent;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Assigned only in providePresenter; supplies resources, the total-row colour and the context
     * for the employee list.
     */
    private DashboardActivity activity;
    /**
     * The values stored by setParm are read only in providePresenter. setParm must therefore run
     * before the presenter is created, or these values never reach it.
     */
    private String userId;
    private String viewByName;
    /**
     * Overwritten by initialize and prepScreen, and read by the minimise/maximise button so that
     * toggling keeps the employee pane as it is.
     */
    private boolean isShowAllEmployees;
    /**
     * Density reported by ScreenUtil, captured in onCreateView. It is the divisor when scaling
     * column widths, so it stays 0 until onCreateView has run.
     */
    private float SCREEN_DENSITY;

    public static EmployeeServiceDetailFragment newInstance() {
        return new EmployeeServiceDetailFragment();
    }

    /**
     * Static entry point so the lambda posted in loadServiceDetails can clear the table selection
     * after layout.
     */
    public static void clearGridSelectionOf(EmployeeServiceDetailFragment tableFragment) {
        tableFragment.clearGridSelection();
    }

    /**
     * Unselects every employee in the shared lookup before going back, so the dashboard does not
     * start with a stale selection.
     */
    private void cancelClick() {
        POSApplication.lookupWrapper.getLookUpEmployee().unSelectAll();
        getPresenter().backToDashboard();
    }

    /**
     * Any exception from the selection handler is printed and swallowed; the selection is then
     * simply left as it was.
     */
    private void clearGridSelection() {
        try {
            mTableView.getSelectionHandler().clearSelection();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the eleven cells for one item in Column order. Each key is the column name, a dash
     * and the row index, for example "QTY-3". As a side effect it adds this item's quantity,
     * price, tip, discount and charge figures into grandTotalRow. The time, minutes and ticket
     * columns are not accumulated.
     */
    private List<Cell> createRowInfo(TicketItemBaseModel data, int row, TicketItemBaseModel grandTotalRow) {
        List<Cell> cellList = new ArrayList<>();

        // unpaid items are shown in red
        int cellTextColor = data.getIsPaid() ? 0 : Color.RED;

        Column type = Column.PRODUCT;
        StringBuilder key = new StringBuilder();
        // For row 0 the key becomes "PRODUCT-0"; the row index keeps the keys of different rows
        // apart.
        String strId = type.toString() + "-" + row;
        key.append(strId);
        Cell paidByCell = new Cell(key.toString(), data.getItemName());
        paidByCell.setTextColor(cellTextColor);
        cellList.add(paidByCell);
        key = new StringBuilder();

        type = Column.QTY;
        strId = type.toString() + "-" + row;
        key.append(strId);
        Cell serviceChargeCell = new Cell(key.toString(), Utilities.print2Decimal(data.getItemNumbers().getQty()));
        serviceChargeCell.setTextColor(cellTextColor);
        cellList.add(serviceChargeCell);

        // Adds this item's quantity to the amount FohHelper.getItemQty reads from the total row.
        // Over several items this yields the quantity sum.
        grandTotalRow.getItemNumbers().setQty(data.getItemNumbers().getQty() + FohHelper.getItemQty(grandTotalRow));

        key = new StringBuilder();
        type = Column.ORIGINAL_PRICE;
        strId = type.toString() + "-" + row;
        key.append(strId);
        // The displayed price is the item total as computed by FohHelper plus the item's package
        // amount.
        Cell priceCell = new Cell(key.toString(), Utilities.printCurrency(FohHelper.getItemTotalAmount(data) + data.getItemNumbers().getTotalPackageAmount()));
        priceCell.setTextColor(cellTextColor);
        cellList.add(priceCell);
        // The total row's amount becomes its current amount, as FohHelper reads it, plus this
        // item's stored total amount and package amount.
        grandTotalRow.getItemNumbers().setTotalAmount(FohHelper.getItemTotalAmount(grandTotalRow) + data.getItemNumbers().getTotalAmount() + data.getItemNumbers().getTotalPackageAmount());

        key = new StringBuilder();
        type = Column.NC_TIP;
        strId = type.toString() + "-" + row;
        key.append(strId);
        Cell tipEarnCell = new Cell(key.toString(), Utilities.printCurrency(data.getItemNumbers().getNonCashTip()));
        tipEarnCell.setTextColor(cellTextColor);
        cellList.add(tipEarnCell);
        // Non-cash tips are summed directly on the total row.
        grandTotalRow.getItemNumbers().setNonCashTip(grandTotalRow.getItemNumbers().getNonCashTip() + data.getItemNumbers().getNonCashTip());

        key = new StringBuilder();
        type = Column.ORIGINAL_DISCOUNT;
        strId = type.toString() + "-" + row;
        key.append(strId);
        // The discount cell combines the ticket-level discount with the item's roll-up discount.
        Cell ticketCell = new Cell(key.toString(), Utilities.printCurrency(data.getItemNumbers().getTicketDiscountTotalAmount() + FohHelper.getItemRollUpDiscount(data)));
        ticketCell.setTextColor(cellTextColor);
        cellList.add(ticketCell);
        // Both discount parts of the item are folded into the total row's roll-up discount field.
        // The total row's discount cell therefore shows them through
        // FohHelper.getItemRollUpDiscount.
        grandTotalRow.getItemNumbers().setRollUpItemDiscountAmount(FohHelper.getItemRollUpDiscount(grandTotalRow) + data.getItemNumbers().getRollUpItemDiscountAmount() + data.getItemNumbers().getTicketDiscountTotalAmount());

        key = new StringBuilder();
        type = Column.SERVICE_CHARGE;
        strId = type.toString() + "-" + row;
        key.append(strId);
        Cell serviceCharge = new Cell(key.toString(), Utilities.printCurrency(data.getItemNumbers().getServiceChargeTotal()));
        serviceCharge.setTextColor(cellTextColor);
        cellList.add(serviceCharge);
        // Service charges are summed directly on the total row.
        grandTotalRow.getItemNumbers().setServiceChargeTotal(grandTotalRow.getItemNumbers().getServiceChargeTotal() + data.getItemNumbers().getServiceChargeTotal());

        key = new StringBuilder();
        type = Column.SUPPLY_CHARGE;
        strId = type.toString() + "-" + row;
        key.append(strId);
        Cell supplyChargeCell = new Cell(key.toString(), Utilities.printCurrency(data.getItemNumbers().getSupplyCharge()));
        supplyChargeCell.setTextColor(cellTextColor);
        cellList.add(supplyChargeCell);
        // Supply charges are summed directly on the total row.
        grandTotalRow.getItemNumbers().setSupplyCharge(grandTotalRow.getItemNumbers().getSupplyCharge() + data.getItemNumbers().getSupplyCharge());

        key = new StringBuilder();
        type = Column.START_TIME;
        strId = type.toString() + "-" + row;
        key.append(strId);
        // Times use a 12-hour US format, for example "2:05 PM".
        Cell startTimeCell = new Cell(key.toString(), DateUtils.format(data.getServiceStartTime(), "h:mm a", Locale.US));
        startTimeCell.setTextColor(cellTextColor);
        cellList.add(startTimeCell);
        key = new StringBuilder();

        type = Column.END_TIME;
        strId = type.toString() + "-" + row;
        key.append(strId);
        Cell endTimeCell = new Cell(key.toString(), DateUtils.format(data.getServiceEndTime(), "h:mm a", Locale.US));
        endTimeCell.setTextColor(cellTextColor);
        cellList.add(endTimeCell);
        key = new StringBuilder();


        type = Column.MINUTES;
        strId = type.toString() + "-" + row;
        key.append(strId);
        // The cell shows elapsed minutes over the booked duration. A service that ran 45 minutes
        // against a 60-minute duration shows "45/60".
        int nActualMinutes = DateUtils.subtractDateToMinutes(data.getServiceStartTime(), data.getServiceEndTime());
        Cell minutesCell = new Cell(key.toString(), nActualMinutes + "/" + data.getDuration());
        minutesCell.setTextColor(cellTextColor);
        cellList.add(minutesCell);
        key = new StringBuilder();

        type = Column.TICKET_NUM;
        strId = type.toString() + "-" + row;
        key.append(strId);
        Cell ticketNumberCell = new Cell(key.toString(), data.getTicketNum());
        ticketNumberCell.setTextColor(cellTextColor);
        cellList.add(ticketNumberCell);

        return cellList;
    }

    /**
     * Builds the total row with the same eleven-column layout and key scheme. It is given row
     * index list.size(), so its keys never collide with item rows. Only the numeric columns get
     * values; the text and time columns are blank. Every cell uses the colorTotalRow colour.
     */
    private List<Cell> createTotalRowInfo(TicketItemBaseModel data, int row) {
        List<Cell> cellList = new ArrayList<>();

        int cellTextColor = Utilities.getColor(R.color.colorTotalRow, activity);

        Column type = Column.PRODUCT;
        StringBuilder key = new StringBuilder();
        String strId = type.toString() + "-" + row;
        key.append(strId);
        Cell paidByCell = new Cell(key.toString(), "");
        paidByCell.setTextColor(cellTextColor);
        cellList.add(paidByCell);
        key = new StringBuilder();

        type = Column.QTY;
        strId = type.toString() + "-" + row;
        key.append(strId);
        // The quantity here is the sum that createRowInfo accumulated into the total row.
        Cell serviceChargeCell = new Cell(key.toString(), Utilities.print2Decimal(data.getItemNumbers().getQty()));
        serviceChargeCell.setTextColor(cellTextColor);
        cellList.add(serviceChargeCell);
        key = new StringBuilder();

        type = Column.ORIGINAL_PRICE;
        strId = type.toString() + "-" + row;
        key.append(strId);
        Cell priceCell = new Cell(key.toString(), Utilities.printCurrency(FohHelper.getItemTotalAmount(data) + data.getItemNumbers().getTotalPackageAmount()));
        priceCell.setTextColor(cellTextColor);
        cellList.add(priceCell);
        key = new StringBuilder();

        type = Column.NC_TIP;
        strId = type.toString() + "-" + row;
        key.append(strId);
        Cell tipEarnCell = new Cell(key.toString(), Utilities.printCurrency(data.getItemNumbers().getNonCashTip()));
        tipEarnCell.setTextColor(cellTextColor);
        cellList.add(tipEarnCell);
        key = new StringBuilder();

        type = Column.ORIGINAL_DISCOUNT;
        strId = type.toString() + "-" + row;
        key.append(strId);
        Cell ticketCell = new Cell(key.toString(), Utilities.printCurrency(data.getItemNumbers().getTicketDiscountTotalAmount() + FohHelper.getItemRollUpDiscount(data)));
        ticketCell.setTextColor(cellTextColor);
        cellList.add(ticketCell);
        key = new StringBuilder();

        type = Column.SERVICE_CHARGE;
        strId = type.toString() + "-" + row;
        key.append(strId);
        Cell serviceCharge = new Cell(key.toString(), Utilities.printCurrency(data.getItemNumbers().getServiceChargeTotal()));
        serviceCharge.setTextColor(cellTextColor);
        cellList.add(serviceCharge);
        key = new StringBuilder();

        type = Column.SUPPLY_CHARGE;
        strId = type.toString() + "-" + row;
        key.append(strId);
        Cell supplyChargeCell = new Cell(key.toString(), Utilities.printCurrency(data.getItemNumbers().getSupplyCharge()));
        supplyChargeCell.setTextColor(cellTextColor);
        cellList.add(supplyChargeCell);
        key = new StringBuilder();

        type = Column.START_TIME;
        strId = type.toString() + "-" + row;
        key.append(strId);
        Cell startTimeCell = new Cell(key.toString(), "");
        startTimeCell.setTextColor(cellTextColor);
        cellList.add(startTimeCell);
        key = new StringBuilder();

        type = Column.END_TIME;
        strId = type.toString() + "-" + row;
        key.append(strId);
        Cell endTimeCell = new Cell(key.toString(), "");
        endTimeCell.setTextColor(cellTextColor);
        cellList.add(endTimeCell);
        key = new StringBuilder();


        type = Column.MINUTES;
        strId = type.toString() + "-" + row;
        key.append(strId);
        Cell minutesCell = new Cell(key.toString(), "");
        minutesCell.setTextColor(cellTextColor);
        cellList.add(minutesCell);
        key = new StringBuilder();

        type = Column.TICKET_NUM;
        strId = type.toString() + "-" + row;
        key.append(strId);
        Cell ticketNumberCell = new Cell(key.toString(), "");
        ticketNumberCell.setTextColor(cellTextColor);
        cellList.add(ticketNumberCell);

        return cellList;
    }

    /**
     * Header ids are the Column codes. The headers are listed in the same order in which
     * createRowInfo and createTotalRowInfo add their cells, so each header sits over its matching
     * cells.
     */
    private List<ColumnHeader> getColumnHeaderList() {
        List<ColumnHeader> list = new ArrayList<>();

        list.add(new ColumnHeader(String.valueOf(Column.PRODUCT.getCode()), "Service"));
        list.add(new ColumnHeader(String.valueOf(Column.QTY.getCode()), getString(R.string.c52)));
        list.add(new ColumnHeader(String.valueOf(Column.ORIGINAL_PRICE.getCode()), "Price"));
        list.add(new ColumnHeader(String.valueOf(Column.NC_TIP.getCode()), "NC Tips"));
        list.add(new ColumnHeader(String.valueOf(Column.ORIGINAL_DISCOUNT.getCode()), "Orig Discount"));
        list.add(new ColumnHeader(String.valueOf(Column.SERVICE_CHARGE.getCode()), getString(R.string.c58)));
        list.add(new ColumnHeader(String.valueOf(Column.SUPPLY_CHARGE.getCode()), getString(R.string.c59)));
        list.add(new ColumnHeader(String.valueOf(Column.START_TIME.getCode()), "Start Time"));
        list.add(new ColumnHeader(String.valueOf(Column.END_TIME.getCode()), "End Time"));
        list.add(new ColumnHeader(String.valueOf(Column.MINUTES.getCode()), "Minutes"));
        list.add(new ColumnHeader(String.valueOf(Column.TICKET_NUM.getCode()), getString(R.string.c49)));

        return list;
    }

    /**
     * Row ids are zero-based and labels one-based, so i = 0 gives id "0" shown as "1".
     * loadServiceDetails asks for one extra header so that the total row is labelled too.
     */
    private List<RowHeader> getRowHeaderList(int count) {
        List<RowHeader> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String rowNumber = String.valueOf(i + 1);
            RowHeader header = new RowHeader(String.valueOf(i), rowNumber);
            list.add(header);
        }

        return list;
    }

    /**
     * A fresh total model with new number objects is built on each call, so totals never carry
     * over between reloads.
     */
    private List<List<Cell>> getRowInfo(List<TicketItemBaseModel> list) {
        TicketItemBaseModel totalRow = new TicketItemBaseModel();
        ItemNumberBaseModel itemNumber = new ItemNumberBaseModel();
        totalRow.setItemNumbers(itemNumber);
        ItemNumberBaseModel2 itemNumber2 = new ItemNumberBaseModel2();
        totalRow.setItemNumbers2(itemNumber2);
        List<List<Cell>> rowList = new ArrayList<>();
        // An empty list produces no rows at all, not even a total row.
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                List<Cell> cellList = createRowInfo(list.get(i), i, totalRow);
                rowList.add(cellList);
            }
            // The total row is built only after every item row has added its figures to totalRow.
            List<Cell> cellList = createTotalRowInfo(totalRow, list.size());
            rowList.add(cellList);
        }
        return rowList;
    }

    /**
     * Splits the usable screen width among the employee list, the table and the receipt by weight.
     * padding counts the screen margins to subtract: 4 with both side panes, 3 with one, and 2
     * with the table alone. A hidden pane gets weight 0 and so width 0.
     */
    private void setGridWidth(boolean showEmployees, boolean showReceipt) {
        double weightEmployeeGrid = 0;
        double weightTableView = 0;
        double weightReceiptContent = 0;

        int padding = 3;

        if (showEmployees) {
            containerEmployees.setVisibility(View.VISIBLE);
            containerTableView.setVisibility(View.VISIBLE);
            tvPrintAll.setVisibility(View.VISIBLE);
            viewPrintAllDivider.setVisibility(View.VISIBLE);
            if (showReceipt) {
                containerReceipt.setVisibility(View.VISIBLE);
                // Four margins with all three panes showing. Example: a 1920 px width with a 16 px
                // margin leaves 1856 px. With the weight total of 6.5, the employee list gets 256
                // px and the table 999 px.
                padding++;
                weightEmployeeGrid = 0.9;
                weightTableView = 3.5;
                weightReceiptContent = 2.1;


            } else {
                containerReceipt.setVisibility(View.GONE);
                weightEmployeeGrid = 0.9;
                weightTableView = 5.5;
                weightReceiptContent = 0;

            }
        } else {
            containerEmployees.setVisibility(View.GONE);
            containerTableView.setVisibility(View.VISIBLE);
            tvPrintAll.setVisibility(View.GONE);
            viewPrintAllDivider.setVisibility(View.GONE);
            if (showReceipt) {
                containerReceipt.setVisibility(View.VISIBLE);
                weightEmployeeGrid = 0;
                weightTableView = 4.4;
                weightReceiptContent = 2.1;

            } else {
                containerReceipt.setVisibility(View.GONE);
                // With only the table showing, one margin fewer is subtracted than the base of
                // three.
                padding -= 1;
                weightEmployeeGrid = 0;
                weightTableView = 4.4;
                weightReceiptContent = 0;

            }

        }

        // Never zero, because the table weight is always positive, so the divisions below are
        // defined.
        double totalWeight = weightEmployeeGrid + weightTableView + weightReceiptContent;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Uses the full display metrics rather than the fragment's own size.
        WindowManager windowManager = (WindowManager) requireContext().getSystemService(Context.WINDOW_SERVICE);
        Objects.requireNonNull(windowManager).getDefaultDisplay().getMetrics(displayMetrics);

        int marginWidth = activity.getResources().getDimensionPixelSize(R.dimen.screen_margin);
        int screenWidth = displayMetrics.widthPixels;
        screenWidth -= (marginWidth * padding);

        // The cast truncates, so each pane can lose a fraction of a pixel.
        int widthWeightEmployeeGrid = (int) ((weightEmployeeGrid / totalWeight) * (screenWidth)) + 0;
        ViewGroup.LayoutParams employeeGridParams = containerEmployees.getLayoutParams();
        employeeGridParams.width = widthWeightEmployeeGrid;
        containerEmployees.setLayoutParams(employeeGridParams);

        int widthWeightTableView = (int) ((weightTableView / totalWeight) * (screenWidth)) + 0;
        ViewGroup.LayoutParams tableViewParams = containerTableView.getLayoutParams();
        tableViewParams.width = widthWeightTableView;
        containerTableView.setLayoutParams(tableViewParams);

        // The receipt pane takes whatever the other two leave, which absorbs the truncation loss.
        // In the example above it gets 1856 − 1255 = 601 px.
        int widthWeightReceiptContent = screenWidth - (widthWeightEmployeeGrid + 0 + widthWeightTableView);
        ViewGroup.LayoutParams receiptContentParams = containerReceipt.getLayoutParams();
        receiptContentParams.width = widthWeightReceiptContent;
        containerReceipt.setLayoutParams(receiptContentParams);
    }

    /**
     * With a name, the title becomes two lines: the c184 text, a newline, then the name. An empty
     * or null name leaves only the c184 text.
     */
    private void setViewByName(String viewByName) {
        if (!TextUtils.isEmpty(viewByName)) {
            tvScreenName.setText(String.format("%s\n%s", getString(R.string.c184), viewByName));
        } else {
            tvScreenName.setText(getString(R.string.c184));
        }
    }


    @Override
    public void initialize(boolean isShowAllEmployees, String viewByName) {
        this.isShowAllEmployees = isShowAllEmployees;
        setGridWidth(isShowAllEmployees, true);
        setViewByName(viewByName);
    }

    @Override
    public void loadEmployees(List<EmployeeAttendanceDto> emps) {
        if (rcEmployees != null) {
            EmployeeAttendanceAdapter adapter = new EmployeeAttendanceAdapter(getPresenter(), activity.getBaseContext(), emps);
            rcEmployees.setNestedScrollingEnabled(false);
            GridLayoutManager mLayoutManager = new GridLayoutManager(activity.getBaseContext(), 1);
            rcEmployees.setLayoutManager(mLayoutManager);

            // Remove ItemDecorations to avoid multiple attachments when reloading
            while (rcEmployees.getItemDecorationCount() > 0) {
                rcEmployees.removeItemDecorationAt(0);
            }
            // One column with 1 dp spacing, edges included.
            rcEmployees.addItemDecoration(new GridSpacingItemDecoration(1, Utilities.dpToPx(1, activity.getBaseContext()), true));
            rcEmployees.setItemAnimator(new DefaultItemAnimator());
            rcEmployees.setAdapter(adapter);
        }
    }

    @Override
    public void loadReceipt(String msg, int column) {
        tvReceiptContent.setText(msg);
    }

    @Override
    public void loadServiceDetails(List<TicketItemBaseModel> list, int column, SortState mSortState) {
        final TableViewAdapter tableViewAdapter = new TableViewAdapter(getContext());
        mTableView.setAdapter(tableViewAdapter);
        List<List<Cell>> rowCell = new ArrayList<>(list.size()+1);
        for (int i=0;i<list.size()+1;i++){
            rowCell.add(new ArrayList<>());
        }
        List<RowHeader> rowHeaderList = getRowHeaderList(list.size()+1);
        List<List<Cell>> cellList = getRowInfo(list);
        List<ColumnHeader> columnHeaderList = getColumnHeaderList();

        // Copies the built cells into the pre-allocated rows by index; the total row lands in the
        // last slot.
        for (int i = 0; i < cellList.size(); i++) {
            rowCell.get(i).addAll(cellList.get(i));
        }

        tableViewAdapter.setAllItems(new ArrayList<>(columnHeaderList), new ArrayList<>(rowHeaderList), rowCell);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int currentDensity = Math.round(dm.densityDpi);

        // Each column width is scaled to the current density; colWidth sums the unscaled widths so far
        int minWidth = (int) requireContext().getResources().getDimension(R.dimen._80sdp);
        // Each width is the dimension scaled by currentDensity / SCREEN_DENSITY, which is float
        // division. A 200 px dimension with a factor of 1.5 becomes 300 px.
        mTableView.setColumnWidth(Column.PRODUCT.getCode(), Math.round(currentDensity / SCREEN_DENSITY * minWidth));
        int colWidth = minWidth;

        minWidth = (int) requireContext().getResources().getDimension(R.dimen._34sdp);
        mTableView.setColumnWidth(Column.QTY.getCode(), Math.round(currentDensity / SCREEN_DENSITY * minWidth));
        colWidth += minWidth;

        minWidth = (int) requireContext().getResources().getDimension(R.dimen._45sdp);
        mTableView.setColumnWidth(Column.ORIGINAL_PRICE.getCode(), Math.round(currentDensity / SCREEN_DENSITY * minWidth));
        colWidth += minWidth;

        minWidth = (int) requireContext().getResources().getDimension(R.dimen._45sdp);
        mTableView.setColumnWidth(Column.NC_TIP.getCode(), Math.round(currentDensity / SCREEN_DENSITY * minWidth));
        colWidth += minWidth;

        minWidth = (int) requireContext().getResources().getDimension(R.dimen._60sdp);
        mTableView.setColumnWidth(Column.ORIGINAL_DISCOUNT.getCode(), Math.round(currentDensity / SCREEN_DENSITY * minWidth));
        colWidth += minWidth;

        minWidth = (int) requireContext().getResources().getDimension(R.dimen._64sdp);
        mTableView.setColumnWidth(Column.SERVICE_CHARGE.getCode(), Math.round(currentDensity / SCREEN_DENSITY * minWidth));
        colWidth += minWidth;

        minWidth = (int) requireContext().getResources().getDimension(R.dimen._60sdp);
        mTableView.setColumnWidth(Column.SUPPLY_CHARGE.getCode(), Math.round(currentDensity / SCREEN_DENSITY * minWidth));
        colWidth += minWidth;

        minWidth = (int) requireContext().getResources().getDimension(R.dimen._55sdp);
        mTableView.setColumnWidth(Column.START_TIME.getCode(), Math.round(currentDensity / SCREEN_DENSITY * minWidth));
        colWidth += minWidth;

        minWidth = (int) requireContext().getResources().getDimension(R.dimen._55sdp);
        mTableView.setColumnWidth(Column.END_TIME.getCode(), Math.round(currentDensity / SCREEN_DENSITY * minWidth));
        colWidth += minWidth;

        minWidth = (int) requireContext().getResources().getDimension(R.dimen._50sdp);
        mTableView.setColumnWidth(Column.MINUTES.getCode(), Math.round(currentDensity / SCREEN_DENSITY * minWidth));
        colWidth += minWidth;

        minWidth = (int) requireContext().getResources().getDimension(R.dimen._44sdp);
        // The ticket column's width comes from ScreenUtil, based on the summed unscaled widths of
        // the other columns and a minimum. It is then scaled like the rest.
        float lastColumnWidth = ScreenUtil.getLastColumnwidth(requireContext(), colWidth, minWidth);
        mTableView.setColumnWidth(Column.TICKET_NUM.getCode(), Math.round(currentDensity / SCREEN_DENSITY * lastColumnWidth));

        // The presenter's sort is reapplied only when it is not UNSORTED. The table then scrolls
        // so the sorted column is visible.
        if (!mSortState.equals(SortState.UNSORTED)) {
            mTableView.sortColumn(column, mSortState);
            mTableView.scrollToColumnPosition(column);
        }
        // Posted so the selection is cleared after the table has taken in the new adapter data.
        mTableView.post(() -> clearGridSelectionOf(this));

        // The receipt is emptied because the rows were rebuilt and no row stays selected.
        tvReceiptContent.setText("");
    }

    @Override
    public void onCellClicked(@NonNull final RecyclerView.ViewHolder cellView, final int column, final int row) {
        mTableView.setSelectedRow(row);
        getPresenter().showReceipt(row);
    }

    @Override
    public void onCellLongPressed(@NonNull RecyclerView.ViewHolder cellView, int column, int row) {

    }

    @Override
    public void onColumnHeaderClicked(@NonNull RecyclerView.ViewHolder columnHeaderView, int column) {
        // The fragment does not sort here; it passes the column and its current sort state to the
        // presenter, and sorting is applied later through loadServiceDetails.
        SortState sortState = mTableView.getSortingStatus(column);
        getPresenter().sort(column, sortState);
    }

    @Override
    public void onColumnHeaderLongPressed(@NonNull RecyclerView.ViewHolder cellView, int column) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View root = inflater.inflate(R.layout.fragment_employee_service_detail, container, false);
        // Binding must happen before the table is configured below, since mTableView is a bound
        // view.
        unbinder = ButterKnife.bind(this, root);
        mTableView.setHasFixedWidth(false);
        mTableView.setShowVerticalSeparators(false);
        mTableView.setTableViewListener(this);
        // Captured here because loadServiceDetails divides by this value when sizing columns.
        SCREEN_DENSITY = ScreenUtil.getScreenDensity(requireContext());
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; bound views must not be used after this.
        unbinder.unbind();
    }


    @Override
    public void onRowHeaderClicked(@NonNull RecyclerView.ViewHolder rowHeaderView, int row) {

    }

    @Override
    public void onRowHeaderLongPressed(@NonNull RecyclerView.ViewHolder cellView, int column) {

    }

    @OnClick({R.id.imgBack, R.id.tvCancel, R.id.tvPrintAll,
            R.id.tvPrintEmployee, R.id.fabMinMax})
    public void onViewClicked(View view) {
        // Cancel and the back arrow share the same exit path.
        switch (view.getId()) {
            case R.id.tvCancel:
            case R.id.imgBack:
                cancelClick();
                break;
            case R.id.tvPrintAll:
                // true prints the details for all employees and false for the current one; the
                // presenter interprets the flag.
                getPresenter().printServiceDetails(true);
                break;
            case R.id.tvPrintEmployee:
                getPresenter().printServiceDetails(false);
                break;
            case R.id.fabMinMax:
                // Toggles the receipt pane: if it is visible it is hidden, otherwise it is shown.
                // The employee pane stays as isShowAllEmployees says.
                setGridWidth(isShowAllEmployees, containerReceipt.getVisibility() != View.VISIBLE);
                break;
        }
    }

    @Override
    public void prepScreen(boolean displayAllEmployee, String viewByName) {
        this.isShowAllEmployees = displayAllEmployee;
        setGridWidth(isShowAllEmployees, true);
        setViewByName(viewByName);
    }

    /**
     * Stores the arguments for providePresenter; the values have no effect once the presenter
     * already exists.
     */
    public void setParm(String userId, String viewByName, boolean isShowAllEmployees) {
        this.userId = userId;
        this.viewByName = viewByName;
        this.isShowAllEmployees = isShowAllEmployees;

    }

    @NonNull
    @Override
    public EmployeeServiceDetailPresenter providePresenter() {
        // Casts the host to DashboardActivity. Any other host throws ClassCastException, and a
        // detached fragment gets null here.
        activity = (DashboardActivity) getActivity();
        return new EmployeeServiceDetailPresenter(activity.getPresenter(), getContext(), userId, viewByName, isShowAllEmployees);
    }

    /**
     * Each code is the table column index, from PRODUCT at 0 to TICKET_NUM at 10. Each name is the
     * prefix of the cell keys built for that column.
     */
    public enum Column {
        PRODUCT(0),
        QTY(1),
        ORIGINAL_PRICE(2),
        NC_TIP(3),
        ORIGINAL_DISCOUNT(4),
        SERVICE_CHARGE(5),
        SUPPLY_CHARGE(6),
        START_TIME(7),
        END_TIME(8),
        MINUTES(9),
        TICKET_NUM(10);
        
        private final int code;

        Column(int pCode) {
            code = pCode;
        }

        public int getCode() {
            return code;
        }
    }
}
