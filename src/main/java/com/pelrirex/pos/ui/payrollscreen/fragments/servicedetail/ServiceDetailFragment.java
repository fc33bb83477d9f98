/*
 * Shows a payroll tab as a scrollable TableView grid with one row per TicketItemBaseModel and a
 * final totals row. The presenter is built from the parent PayrollPresenter given through setParm,
 * and it calls loadServiceDetails with the items and the last sort column and state. That method
 * builds row headers, cell rows and column headers, installs a new adapter, sets each column's
 * width and reapplies any sort. While item rows are built, createRowInfo adds each quantity and
 * money value into one shared totals model, and createTotalRowInfo renders that model as the last
 * row. The Column enum fixes the order and codes of the 21 columns.
 */
package com.pelrirex.pos.ui.payrollscreen.fragments.servicedetail;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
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
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.ItemNumberBaseModel;
import com.pelrirex.pos.model.ItemNumberBaseModel2;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.payrollscreen.PayrollPresenter;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.adapter.TableViewAdapter;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.ColumnHeader;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.RowHeader;
import com.pelrirex.pos.util.EnumConverter;
import com.pelrirex.pos.util.ScreenActionRunnable;
import com.pelrirex.pos.util.ScreenUtil;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class ServiceDetailFragment
        extends PFTiFragment<ServiceDetailPresenter, ServiceDetailView>
        implements ServiceDetailView, ITableViewListener {

    /**
     * This grid gets a new TableViewAdapter on every load. ButterKnife binds it in onCreateView,
     * so it can only be used between that call and onDestroyView.
     */
    @BindView(R.id.table_view1)
    TableView mTableView;

    /**
     * Wrapper around the table whose width setGridWidth overrides after the layout is inflated.
     */
    @BindView(R.id.container_table_view)
    RelativeLayout containerTableView;

    /**
     * Handle returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Parent screen presenter. providePresenter casts it to PayrollPresenter, so setParm has to
     * supply one before the presenter is created.
     */
    private PFTiPresenter parentPresenter;
    /**
     * Density value from ScreenUtil.getScreenDensity, assigned in onCreateView. loadServiceDetails
     * passes it to every setScaledColumnWidth call and divides by it when it scales the last
     * column.
     */
    private float SCREEN_DENSITY;

    /**
     * Creates the fragment with no arguments. The parent presenter is not part of the instance, so
     * it has to be set through setParm.
     */
    public static ServiceDetailFragment newInstance() {
        return new ServiceDetailFragment();
    }

    /**
     * Takes the width from ScreenUtil.calculateLayoutWidth2 and writes it back through
     * setLayoutParams, so the container uses the new width on its next layout.
     */
    private void setGridWidth() {
        int tableViewWidth = ScreenUtil.calculateLayoutWidth2(requireContext(), 1, 1, 0);
        ViewGroup.LayoutParams params = containerTableView.getLayoutParams();
        params.width = tableViewWidth;
        containerTableView.setLayoutParams(params);
    }

    /**
     * Rebuilds the whole grid from listItems. Each call creates a fresh adapter, so a sort or
     * selection on the old adapter is lost. The sort column and state passed in are reapplied at
     * the end.
     */
    @Override
    public void loadServiceDetails(List<TicketItemBaseModel> listItems,int currentSortColumn, SortState sortState) {
        TableViewAdapter adapter = new TableViewAdapter(getContext());
        mTableView.setAdapter(adapter);

        // Pre-creates one empty cell list per item plus one for the totals row. For example, 3
        // items give 4 empty lists, and rows 0 to 3 from getRowInfo are appended into them. With
        // no items, one empty list remains and getRowInfo adds nothing to it.
        List<List<Cell>> cellList = new ArrayList<>();
        for (int i = 0; i < listItems.size() + 1; i++) {
            List<Cell> list = new ArrayList<>();
            cellList.add(list);
        }

        // Row headers are counted the same way, items plus one, so they line up with the
        // pre-created cell lists.
        List<RowHeader> rowHeaderList = getRowHeaderList(listItems.size() + 1);
        List<List<Cell>> cellsList = getRowInfo(listItems);
        List<ColumnHeader> columnHeaderList = getColumnHeaderList();

        // The ArrayList copy constructor copies references, so newCelList holds the same inner
        // lists as cellList. The addAll below therefore fills those shared lists.
        List<List<Cell>> newCelList = new ArrayList<>(cellList);
        List<RowHeader> newRowHeaderList = new ArrayList<>(rowHeaderList);
        // Copies row i of getRowInfo into slot i. cellsList has either zero rows or exactly
        // listItems.size() + 1 rows, so the index stays within newCelList.
        for (int i = 0; i < cellsList.size(); i++) {
            List<Cell> firstList = cellsList.get(i);
            newCelList.get(i).addAll(firstList);
        }
        ArrayList<ColumnHeader> newColHeaderList = new ArrayList<>(columnHeaderList);
        adapter.setAllItems(newColHeaderList, newRowHeaderList, newCelList);

        // Integer dpi of the current display. Each width call pairs it with SCREEN_DENSITY.
        int screenDensity = getResources().getDisplayMetrics().densityDpi;

        // Column widths are set one at a time in Column order. Each setScaledColumnWidth call gets
        // the column's dimension, its code and the value returned for the previous column, and its
        // own result goes to the next call. The first call has no previous column, so it passes
        // the width twice and 0.
        int width = (int) TableHelpersKt.getServiceDetailDimension(this, R.dimen._52sdp);
        TableView tableView1 = mTableView;
        int code1 = Column.DATE.getCode();
        int value1 = TableHelpersKt.setScaledColumnWidth(screenDensity, SCREEN_DENSITY, width, tableView1, code1, width, 0);

        int dimension1 = (int) TableHelpersKt.getServiceDetailDimension(this, R.dimen._44sdp);
        TableView tableView2 = mTableView;
        int code2 = Column.TICKET_NUM.getCode();
        int value2 = TableHelpersKt.setScaledColumnWidth(screenDensity, SCREEN_DENSITY, dimension1, tableView2, code2, value1, dimension1);

        int dimension2 = (int) TableHelpersKt.getServiceDetailDimension(this, R.dimen._34sdp);
        TableView tableView3 = mTableView;
        int code3 = Column.TYPE.getCode();
        int value3 = TableHelpersKt.setScaledColumnWidth(screenDensity, SCREEN_DENSITY, dimension2, tableView3, code3, value2, dimension2);

        int dimension3 = (int) TableHelpersKt.getServiceDetailDimension(this, R.dimen._72sdp);
        TableView tableView4 = mTableView;
        int code4 = Column.PRODUCT.getCode();
        int value4 = TableHelpersKt.setScaledColumnWidth(screenDensity, SCREEN_DENSITY, dimension3, tableView4, code4, value3, dimension3);

        int dimension4 = (int) TableHelpersKt.getServiceDetailDimension(this, R.dimen._34sdp);
        TableView tableView5 = mTableView;
        int code5 = Column.QTY.getCode();
        int value5 = TableHelpersKt.setScaledColumnWidth(screenDensity, SCREEN_DENSITY, dimension4, tableView5, code5, value4, dimension4);

        int dimension5 = (int) TableHelpersKt.getServiceDetailDimension(this, R.dimen._56sdp);
        TableView tableView6 = mTableView;
        int code6 = Column.COMM_PRICE.getCode();
        int value6 = TableHelpersKt.setScaledColumnWidth(screenDensity, SCREEN_DENSITY, dimension5, tableView6, code6, value5, dimension5);

        int dimension6 = (int) TableHelpersKt.getServiceDetailDimension(this, R.dimen._56sdp);
        TableView tableView7 = mTableView;
        int code7 = Column.COMMISSION.getCode();
        int value7 = TableHelpersKt.setScaledColumnWidth(screenDensity, SCREEN_DENSITY, dimension6, tableView7, code7, value6, dimension6);

        int dimension7 = (int) TableHelpersKt.getServiceDetailDimension(this, R.dimen._76sdp);
        TableView tableView8 = mTableView;
        int code8 = Column.ITEM_BONUS.getCode();
        int value8 = TableHelpersKt.setScaledColumnWidth(screenDensity, SCREEN_DENSITY, dimension7, tableView8, code8, value7, dimension7);

        int dimension8 = (int) TableHelpersKt.getServiceDetailDimension(this, R.dimen._60sdp);
        TableView tableView9 = mTableView;
        int code9 = Column.NC_TIP.getCode();
        int value9 = TableHelpersKt.setScaledColumnWidth(screenDensity, SCREEN_DENSITY, dimension8, tableView9, code9, value8, dimension8);

        int dimension9 = (int) TableHelpersKt.getServiceDetailDimension(this, R.dimen._64sdp);
        TableView tableView10 = mTableView;
        int code10 = Column.COMM_DISCOUNT.getCode();
        int value10 = TableHelpersKt.setScaledColumnWidth(screenDensity, SCREEN_DENSITY, dimension9, tableView10, code10, value9, dimension9);

        int dimension10 = (int) TableHelpersKt.getServiceDetailDimension(this, R.dimen._64sdp);
        TableView tableView11 = mTableView;
        int code11 = Column.COMM_LOYALTY.getCode();
        int value11 = TableHelpersKt.setScaledColumnWidth(screenDensity, SCREEN_DENSITY, dimension10, tableView11, code11, value10, dimension10);

        int dimension11 = (int) TableHelpersKt.getServiceDetailDimension(this, R.dimen._64sdp);
        TableView tableView12 = mTableView;
        int code12 = Column.SERVICE_CHARGE.getCode();
        int value12 = TableHelpersKt.setScaledColumnWidth(screenDensity, SCREEN_DENSITY, dimension11, tableView12, code12, value11, dimension11);

        int dimension12 = (int) TableHelpersKt.getServiceDetailDimension(this, R.dimen._60sdp);
        TableView tableView13 = mTableView;
        int code13 = Column.SUPPLY_CHARGE.getCode();
        int value13 = TableHelpersKt.setScaledColumnWidth(screenDensity, SCREEN_DENSITY, dimension12, tableView13, code13, value12, dimension12);

        int dimension13 = (int) TableHelpersKt.getServiceDetailDimension(this, R.dimen._68sdp);
        TableView tableView14 = mTableView;
        int code14 = Column.ORIGINAL_DISCOUNT.getCode();
        int value14 = TableHelpersKt.setScaledColumnWidth(screenDensity, SCREEN_DENSITY, dimension13, tableView14, code14, value13, dimension13);

        int dimension14 = (int) TableHelpersKt.getServiceDetailDimension(this, R.dimen._64sdp);
        TableView tableView15 = mTableView;
        int code15 = Column.ORIGINAL_PRICE.getCode();
        int value15 = TableHelpersKt.setScaledColumnWidth(screenDensity, SCREEN_DENSITY, dimension14, tableView15, code15, value14, dimension14);

        int dimension15 = (int) TableHelpersKt.getServiceDetailDimension(this, R.dimen._56sdp);
        TableView tableView16 = mTableView;
        int code16 = Column.STAFF_FEE.getCode();
        int value16 = TableHelpersKt.setScaledColumnWidth(screenDensity, SCREEN_DENSITY, dimension15, tableView16, code16, value15, dimension15);

        int dimension16 = (int) TableHelpersKt.getServiceDetailDimension(this, R.dimen._95sdp);
        TableView tableView17 = mTableView;
        int code17 = Column.COMM_TYPE_ITEM_DISCOUNT_PRICE.getCode();
        int value17 = TableHelpersKt.setScaledColumnWidth(screenDensity, SCREEN_DENSITY, dimension16, tableView17, code17, value16, dimension16);

        int dimension17 = (int) TableHelpersKt.getServiceDetailDimension(this, R.dimen._80sdp);
        TableView tableView18 = mTableView;
        int code18 = Column.COMM_TYPE_ITEM_PERCENT.getCode();
        int value18 = TableHelpersKt.setScaledColumnWidth(screenDensity, SCREEN_DENSITY, dimension17, tableView18, code18, value17, dimension17);

        int dimension18 = (int) TableHelpersKt.getServiceDetailDimension(this, R.dimen._100sdp);
        TableView tableView19 = mTableView;
        int code19 = Column.COMM_TYPE_TICKET_DISCOUNT_PRICE.getCode();
        int value19 = TableHelpersKt.setScaledColumnWidth(screenDensity, SCREEN_DENSITY, dimension18, tableView19, code19, value18, dimension18);

        int dimension19 = (int) TableHelpersKt.getServiceDetailDimension(this, R.dimen._90sdp);
        TableView tableView20 = mTableView;
        int code20 = Column.COMM_TYPE_TICKET_PERCENT.getCode();
        int value20 = TableHelpersKt.setScaledColumnWidth(screenDensity, SCREEN_DENSITY, dimension19, tableView20, code20, value19, dimension19);

        int dimension20 = (int) TableHelpersKt.getServiceDetailDimension(this, R.dimen._80sdp);
        TableView tableView21 = mTableView;
        int code21 = Column.LOYALTY_COMM_TYPE.getCode();
        // The last column is not sized through setScaledColumnWidth. Instead,
        // ScreenUtil.getLastColumnwidth takes the value chained from the twentieth column plus
        // this column's dimension.
        float lastcolumnwidth = ScreenUtil.getLastColumnwidth(requireContext(), value20, dimension20);
        // Scales by densityDpi over SCREEN_DENSITY and rounds the result. For example, densityDpi
        // 320 and SCREEN_DENSITY 2.0 give a factor of 160, so a last-column width of 1.5 becomes
        // 240.
        tableView21.setColumnWidth(code21, Math.round((float) screenDensity / SCREEN_DENSITY * lastcolumnwidth));

        // Only a real sort is reapplied. It runs on the new adapter after all rows are set, and
        // the grid then scrolls so the sorted column is in view.
        if (!sortState.equals(SortState.UNSORTED)) {
            mTableView.sortColumn(currentSortColumn, sortState);
            mTableView.scrollToColumnPosition(currentSortColumn);
        }

        // Queued on the table's message queue, so the ScreenActionRunnable runs on the UI thread
        // after the current work finishes.
        mTableView.post(new ScreenActionRunnable(
                this,
                15));
    }

    /**
     * Builds the 21 cells of item row i in Column order. As a side effect it adds this item's
     * values into totalRowModel. Every row of one load must receive the same totalRowModel,
     * because createTotalRowInfo later prints that object.
     */
    private List<Cell> createRowInfo(TicketItemBaseModel model, int i,TicketItemBaseModel totalRowModel) {
        ArrayList<Cell> cellList = new ArrayList<>();
        // Paid items use text color 0 and unpaid items use Color.RED. Every cell of the row gets
        // the same value.
        int textColor = model.getIsPaid() ? 0 : Color.RED;
        // Each key comes from buildServiceDetailColumnKey with the column, a StringBuilder, the
        // "-" separator and the row index. For the first four columns, the builder is the one
        // returned by setCellTextColorAndCollect for the previous cell. That call also receives
        // the text color and cellList.
        Cell dateCell = new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.DATE, new StringBuilder(), "-", i), DateUtils.format(model.getBusinessDate(),"MM/dd/yyyy",Locale.US));
        StringBuilder ticketNumKeyBuilder = TableHelpersKt.setCellTextColorAndCollect(dateCell, textColor, cellList, dateCell);

        Cell ticketNumCell = new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.TICKET_NUM, ticketNumKeyBuilder, "-", i), model.getTicketNum());
        StringBuilder typeKeyBuilder = TableHelpersKt.setCellTextColorAndCollect(ticketNumCell, textColor, cellList, ticketNumCell);

        Cell typeCell = new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.TYPE, typeKeyBuilder, "-", i), EnumConverter.convertMenuItemType(model.getMenuItemType()));
        StringBuilder productKeyBuilder = TableHelpersKt.setCellTextColorAndCollect(typeCell, textColor, cellList, typeCell);

        Cell productCell = new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.PRODUCT, productKeyBuilder, "-", i), model.getItemName());
        StringBuilder qtyKeyBuilder = TableHelpersKt.setCellTextColorAndCollect(productCell, textColor, cellList, productCell);

        // From QTY onward, each cell gets a new StringBuilder for its key and is colored and added
        // here directly.
        Cell qtyCell =  new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.QTY, qtyKeyBuilder, "-", i), Utilities.print2Decimal(model.getItemNumbers().getQty()));
        qtyCell.setTextColor(textColor);
        cellList.add(qtyCell);

        // Running quantity is the total's current quantity, read through FohHelper.getItemQty,
        // plus this item's quantity. For example, a total of 2.00 and an item of 1.50 leave 3.50
        // for the next row.
        totalRowModel.getItemNumbers().setQty(FohHelper.getItemQty(totalRowModel) + model.getItemNumbers().getQty());

        Cell commPriceCell =  new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.COMM_PRICE, new StringBuilder(), "-", i), Utilities.printCurrency(model.getItemNumbers().getCommissionPrice()));
        commPriceCell.setTextColor(textColor);
        cellList.add(commPriceCell);

        // The money columns after this follow the same pattern: the item cell shows the item's
        // value, and the matching total field is raised by it.
        totalRowModel.getItemNumbers().setCommissionPrice(totalRowModel.getItemNumbers().getCommissionPrice() + model.getItemNumbers().getCommissionPrice());

        Cell commCellCell =  new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.COMMISSION, new StringBuilder(), "-", i), Utilities.printCurrency(model.getItemNumbers().getCommissionAmount()));
        commCellCell.setTextColor(textColor);
        cellList.add(commCellCell);

        totalRowModel.getItemNumbers().setCommissionAmount(totalRowModel.getItemNumbers().getCommissionAmount() + model.getItemNumbers().getCommissionAmount());

        Cell bonusCell =  new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.ITEM_BONUS, new StringBuilder(), "-", i), Utilities.printCurrency(model.getItemNumbers().getBonusTotal()));
        bonusCell.setTextColor(textColor);
        cellList.add(bonusCell);

        totalRowModel.getItemNumbers().setBonusTotal(totalRowModel.getItemNumbers().getBonusTotal() + model.getItemNumbers().getBonusTotal());

        Cell nonCashTipCell =  new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.NC_TIP, new StringBuilder(), "-", i), Utilities.printCurrency(model.getItemNumbers().getNonCashTip()));
        nonCashTipCell.setTextColor(textColor);
        cellList.add(nonCashTipCell);

        totalRowModel.getItemNumbers().setNonCashTip(totalRowModel.getItemNumbers().getNonCashTip() + model.getItemNumbers().getNonCashTip());

        // The commission discount shown per row is the roll-up item employee discount plus the
        // ticket discount employee share.
        Cell commDiscountCell =  new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.COMM_DISCOUNT, new StringBuilder(), "-", i), Utilities.printCurrency(model.getItemNumbers().getRollUpItemDiscountEmployeeAmount() + model.getItemNumbers().getTicketDiscountTotalEmployeeAmount()));
        commDiscountCell.setTextColor(textColor);
        cellList.add(commDiscountCell);

        // Both parts are added into the total's roll-up field only, because the total's ticket
        // discount employee field is not written here. The combined amount therefore collects in
        // the roll-up field. For example, item parts of 1.00 and 0.50 on a running 2.00 give 3.50.
        totalRowModel.getItemNumbers().setRollUpItemDiscountEmployeeAmount(model.getItemNumbers().getTicketDiscountTotalEmployeeAmount() + (model.getItemNumbers().getRollUpItemDiscountEmployeeAmount() + totalRowModel.getItemNumbers().getRollUpItemDiscountEmployeeAmount()));

        // The loyalty employee amount comes from the second numbers model, getItemNumbers2, and
        // its total is kept there as well.
        Cell commLoyaltyCell =  new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.COMM_LOYALTY, new StringBuilder(), "-", i), Utilities.printCurrency(model.getItemNumbers2().getLoyaltyPaymentEmployeeAmount()));
        commLoyaltyCell.setTextColor(textColor);
        cellList.add(commLoyaltyCell);

        totalRowModel.getItemNumbers2().setLoyaltyPaymentEmployeeAmount(totalRowModel.getItemNumbers2().getLoyaltyPaymentEmployeeAmount() + model.getItemNumbers2().getLoyaltyPaymentEmployeeAmount());

        Cell serviceChargeCell =  new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.SERVICE_CHARGE, new StringBuilder(), "-", i), Utilities.printCurrency(model.getItemNumbers().getServiceChargeTotal()));
        serviceChargeCell.setTextColor(textColor);
        cellList.add(serviceChargeCell);

        totalRowModel.getItemNumbers().setServiceChargeTotal(totalRowModel.getItemNumbers().getServiceChargeTotal() + model.getItemNumbers().getServiceChargeTotal());

        Cell supplyCellCell =  new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.SUPPLY_CHARGE, new StringBuilder(), "-", i), Utilities.printCurrency(model.getItemNumbers().getSupplyCharge()));
        supplyCellCell.setTextColor(textColor);
        cellList.add(supplyCellCell);

        totalRowModel.getItemNumbers().setSupplyCharge(totalRowModel.getItemNumbers().getSupplyCharge() + model.getItemNumbers().getSupplyCharge());

        // The original discount per row is the ticket discount total plus
        // FohHelper.getItemRollUpDiscount of the item.
        Cell originalDiscountCell =  new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.ORIGINAL_DISCOUNT, new StringBuilder(), "-", i), Utilities.printCurrency(model.getItemNumbers().getTicketDiscountTotalAmount() + FohHelper.getItemRollUpDiscount(model)));
        originalDiscountCell.setTextColor(textColor);
        cellList.add(originalDiscountCell);

        // The new running value starts from the total's current roll-up discount, read through
        // FohHelper.getItemRollUpDiscount. It adds this item's ticket discount total and its raw
        // roll-up item discount amount, and stores the sum in the total's roll-up item discount
        // field.
        totalRowModel.getItemNumbers().setRollUpItemDiscountAmount(model.getItemNumbers().getTicketDiscountTotalAmount() + (model.getItemNumbers().getRollUpItemDiscountAmount() + FohHelper.getItemRollUpDiscount(totalRowModel)));

        // The original price per row is the package amount plus FohHelper.getItemTotalAmount of
        // the item.
        Cell originalPriceCell =  new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.ORIGINAL_PRICE, new StringBuilder(), "-", i), Utilities.printCurrency(model.getItemNumbers().getTotalPackageAmount() + FohHelper.getItemTotalAmount(model)));
        originalPriceCell.setTextColor(textColor);
        cellList.add(originalPriceCell);

        // The item total amount and its package amount are carried into the total model's total
        // amount, and its running value is read back through FohHelper.getItemTotalAmount.
        totalRowModel.getItemNumbers().setTotalAmount(model.getItemNumbers().getTotalPackageAmount() + model.getItemNumbers().getTotalAmount() + FohHelper.getItemTotalAmount(totalRowModel));

        // The staff fee is shown as currency and summed into the total's staff fee field.
        Cell staffFeeCell =  new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.STAFF_FEE, new StringBuilder(), "-", i), Utilities.printCurrency(model.getItemNumbers().getStaffFee()));
        staffFeeCell.setTextColor(textColor);
        cellList.add(staffFeeCell);

        totalRowModel.getItemNumbers().setStaffFee(totalRowModel.getItemNumbers().getStaffFee() + model.getItemNumbers().getStaffFee());

        // The four commission-by-type columns read getItemNumbers2. Each one is added into the
        // matching field of the total's second numbers model.
        Cell commByTypeItemDiscountCell =  new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.COMM_TYPE_ITEM_DISCOUNT_PRICE, new StringBuilder(), "-", i), Utilities.printCurrency(model.getItemNumbers2().getRollUpItemCommissionTypeDiscountPrice()));
        commByTypeItemDiscountCell.setTextColor(textColor);
        cellList.add(commByTypeItemDiscountCell);

        totalRowModel.getItemNumbers2().setRollUpItemCommissionTypeDiscountPrice(totalRowModel.getItemNumbers2().getRollUpItemCommissionTypeDiscountPrice() + model.getItemNumbers2().getRollUpItemCommissionTypeDiscountPrice());

        Cell commByTypeItemPercentCell =  new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.COMM_TYPE_ITEM_PERCENT, new StringBuilder(), "-", i), Utilities.printCurrency(model.getItemNumbers2().getRollUpItemCommissionTypePercent()));
        commByTypeItemPercentCell.setTextColor(textColor);
        cellList.add(commByTypeItemPercentCell);

        totalRowModel.getItemNumbers2().setRollUpItemCommissionTypePercent(totalRowModel.getItemNumbers2().getRollUpItemCommissionTypePercent() + model.getItemNumbers2().getRollUpItemCommissionTypePercent());

        Cell commByTypeItemTicketCell =  new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.COMM_TYPE_TICKET_DISCOUNT_PRICE, new StringBuilder(), "-", i), Utilities.printCurrency(model.getItemNumbers2().getRollUpTicketCommissionTypeDiscountPrice()));
        commByTypeItemTicketCell.setTextColor(textColor);
        cellList.add(commByTypeItemTicketCell);

        totalRowModel.getItemNumbers2().setRollUpTicketCommissionTypeDiscountPrice(totalRowModel.getItemNumbers2().getRollUpTicketCommissionTypeDiscountPrice() + model.getItemNumbers2().getRollUpTicketCommissionTypeDiscountPrice());

        Cell commByTypeItemTicketPercentCell =  new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.COMM_TYPE_TICKET_PERCENT, new StringBuilder(), "-", i), Utilities.printCurrency(model.getItemNumbers2().getRollUpTicketCommissionTypePercent()));
        commByTypeItemTicketPercentCell.setTextColor(textColor);
        cellList.add(commByTypeItemTicketPercentCell);

        totalRowModel.getItemNumbers2().setRollUpTicketCommissionTypePercent(totalRowModel.getItemNumbers2().getRollUpTicketCommissionTypePercent() + model.getItemNumbers2().getRollUpTicketCommissionTypePercent());

        // The last column shows getCommissionByTypeLoyalty as plain text with no currency
        // formatting. It is not accumulated, and the totals row leaves it blank.
        Cell calculatedPercentCell =  new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.LOYALTY_COMM_TYPE, new StringBuilder(), "-", i), String.valueOf(model.getCommissionByTypeLoyalty()));
        calculatedPercentCell.setTextColor(textColor);
        cellList.add(calculatedPercentCell);
        return cellList;
    }

    /**
     * Renders the totals row from the model that createRowInfo filled. Here i is the item count,
     * so the row's keys carry the index after the last item row. For example, 3 items give totals
     * keys with index 3.
     */
    private List<Cell> createTotalRowInfo(TicketItemBaseModel model,int i) {
        ArrayList<Cell> cellList = new ArrayList<>();
        // One color from the colorTotalRow resource sets this row apart from the item rows.
        int textColor = Utilities.getColor(R.color.colorTotalRow, getContext());
        // The four descriptive columns hold empty text but still get cells, so the row keeps all
        // 21 positions.
        Cell dateCell = new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.DATE, new StringBuilder(), "-", i), "");
        dateCell.setTextColor(textColor);
        cellList.add(dateCell);

        Cell ticketNumCell = new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.TICKET_NUM, new StringBuilder(), "-", i), "");
        ticketNumCell.setTextColor(textColor);
        cellList.add(ticketNumCell);

        Cell typeCell = new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.TYPE, new StringBuilder(), "-", i), "");
        typeCell.setTextColor(textColor);
        cellList.add(typeCell);

        Cell productCell = new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.PRODUCT, new StringBuilder(), "-", i), "");
        productCell.setTextColor(textColor);
        cellList.add(productCell);

        // From QTY onward, the key builders are chained: each cell's key starts from the builder
        // that setCellTextColorAndCollect returned for the cell before it.
        Cell qtyCell = new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.QTY, new StringBuilder(), "-", i), Utilities.print2Decimal(model.getItemNumbers().getQty()));
        StringBuilder commPriceKeyBuilder = TableHelpersKt.setCellTextColorAndCollect(qtyCell,textColor,cellList,qtyCell);

        Cell commPriceCell = new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.COMM_PRICE, commPriceKeyBuilder, "-", i), Utilities.printCurrency(model.getItemNumbers().getCommissionPrice()));
        StringBuilder commissionKeyBuilder = TableHelpersKt.setCellTextColorAndCollect(commPriceCell,textColor,cellList,commPriceCell);

        Cell commCell = new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.COMMISSION, commissionKeyBuilder, "-", i), Utilities.printCurrency(model.getItemNumbers().getCommissionAmount()));
        StringBuilder bonusKeyBuilder = TableHelpersKt.setCellTextColorAndCollect(commCell,textColor,cellList,commCell);

        Cell bonusCell = new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.ITEM_BONUS, bonusKeyBuilder, "-", i), Utilities.printCurrency(model.getItemNumbers().getBonusTotal()));
        StringBuilder nonCashTipKeyBuilder = TableHelpersKt.setCellTextColorAndCollect(bonusCell,textColor,cellList,bonusCell);

        Cell nonCashTipCell = new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.NC_TIP, nonCashTipKeyBuilder, "-", i), Utilities.printCurrency(model.getItemNumbers().getNonCashTip()));
        StringBuilder commDiscountKeyBuilder = TableHelpersKt.setCellTextColorAndCollect(nonCashTipCell,textColor,cellList,nonCashTipCell);

        // Uses the same formula as the item rows. With the total built by createRowInfo, the
        // combined employee discount sits in the roll-up field.
        Cell commDiscountCell = new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.COMM_DISCOUNT, commDiscountKeyBuilder, "-", i), Utilities.printCurrency(model.getItemNumbers().getRollUpItemDiscountEmployeeAmount() + model.getItemNumbers().getTicketDiscountTotalEmployeeAmount()));
        StringBuilder commLoyaltyKeyBuilder = TableHelpersKt.setCellTextColorAndCollect(commDiscountCell,textColor,cellList,commDiscountCell);

        Cell commLoyaltyCell = new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.COMM_LOYALTY, commLoyaltyKeyBuilder, "-", i), Utilities.printCurrency(model.getItemNumbers2().getLoyaltyPaymentEmployeeAmount()));
        StringBuilder serviceChargeKeyBuilder = TableHelpersKt.setCellTextColorAndCollect(commLoyaltyCell,textColor,cellList,commLoyaltyCell);

        Cell serviceChargeCell = new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.SERVICE_CHARGE, serviceChargeKeyBuilder, "-", i), Utilities.printCurrency(model.getItemNumbers().getServiceChargeTotal()));
        StringBuilder supplyChargeKeyBuilder = TableHelpersKt.setCellTextColorAndCollect(serviceChargeCell,textColor,cellList,serviceChargeCell);

        Cell supplyChargeCell = new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.SUPPLY_CHARGE, supplyChargeKeyBuilder, "-", i), Utilities.printCurrency(model.getItemNumbers().getSupplyCharge()));
        StringBuilder originalDiscountKeyBuilder = TableHelpersKt.setCellTextColorAndCollect(supplyChargeCell,textColor,cellList,supplyChargeCell);

        // Reads the totals model through FohHelper.getItemRollUpDiscount and getItemTotalAmount.
        // These are the same accessors createRowInfo used to read the running values back while
        // summing.
        Cell originalDiscountCell = new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.ORIGINAL_DISCOUNT, originalDiscountKeyBuilder, "-", i), Utilities.printCurrency(model.getItemNumbers().getTicketDiscountTotalAmount() + FohHelper.getItemRollUpDiscount(model)));
        StringBuilder originalPriceKeyBuilder = TableHelpersKt.setCellTextColorAndCollect(originalDiscountCell,textColor,cellList,originalDiscountCell);

        Cell originalPriceCell = new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.ORIGINAL_PRICE, originalPriceKeyBuilder, "-", i), Utilities.printCurrency(model.getItemNumbers().getTotalPackageAmount() + FohHelper.getItemTotalAmount(model)));
        StringBuilder staffFeeKeyBuilder = TableHelpersKt.setCellTextColorAndCollect(originalPriceCell,textColor,cellList,originalPriceCell);

        Cell staffFeeCell = new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.STAFF_FEE, staffFeeKeyBuilder, "-", i), Utilities.printCurrency(model.getItemNumbers().getStaffFee()));
        StringBuilder commItemDiscountKeyBuilder = TableHelpersKt.setCellTextColorAndCollect(staffFeeCell,textColor,cellList,staffFeeCell);

        Cell commItemDiscountCell = new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.COMM_TYPE_ITEM_DISCOUNT_PRICE, commItemDiscountKeyBuilder, "-", i), Utilities.printCurrency(model.getItemNumbers2().getRollUpItemCommissionTypeDiscountPrice()));
        StringBuilder commItemPercentKeyBuilder = TableHelpersKt.setCellTextColorAndCollect(commItemDiscountCell,textColor,cellList,commItemDiscountCell);

        Cell commItemPercentCell = new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.COMM_TYPE_ITEM_PERCENT, commItemPercentKeyBuilder, "-", i), Utilities.printCurrency(model.getItemNumbers2().getRollUpItemCommissionTypePercent()));
        StringBuilder commTicketDiscountKeyBuilder = TableHelpersKt.setCellTextColorAndCollect(commItemPercentCell,textColor,cellList,commItemPercentCell);

        Cell commTicketDiscountCell = new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.COMM_TYPE_TICKET_DISCOUNT_PRICE, commTicketDiscountKeyBuilder, "-", i), Utilities.printCurrency(model.getItemNumbers2().getRollUpTicketCommissionTypeDiscountPrice()));
        StringBuilder commTicketPercentKeyBuilder = TableHelpersKt.setCellTextColorAndCollect(commTicketDiscountCell,textColor,cellList,commTicketDiscountCell);

        Cell commTicketPercentCell = new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.COMM_TYPE_TICKET_PERCENT, commTicketPercentKeyBuilder, "-", i), Utilities.printCurrency(model.getItemNumbers2().getRollUpTicketCommissionTypePercent()));
        StringBuilder loyaltyCommTypeKeyBuilder = TableHelpersKt.setCellTextColorAndCollect(commTicketPercentCell,textColor,cellList,commTicketPercentCell);

        // Blank, since the loyalty value is not summed.
        Cell loyaltyCommTypeCell = new Cell(TableHelpersKt.buildServiceDetailColumnKey(Column.LOYALTY_COMM_TYPE, loyaltyCommTypeKeyBuilder, "-", i), "");
        loyaltyCommTypeCell.setTextColor(textColor);
        cellList.add(loyaltyCommTypeCell);

        return cellList;
    }

    /**
     * Row headers use the zero-based index as the id and the one-based number as the text. For
     * example, size 3 gives ids 0, 1, 2 with labels 1, 2, 3.
     */
    private List<RowHeader> getRowHeaderList(int size) {
        List<RowHeader> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            String hour = String.valueOf(i + 1);
            RowHeader header = new RowHeader(String.valueOf(i), hour);
            list.add(header);
        }
        return list;
    }

    /**
     * Builds every item row and then the totals row. The totals model gets fresh
     * ItemNumberBaseModel and ItemNumberBaseModel2 objects, so the getItemNumbers and
     * getItemNumbers2 calls in createRowInfo have objects to update.
     */
    private List<List<Cell>> getRowInfo(List<TicketItemBaseModel> itemBaseModelList) {
        TicketItemBaseModel totalRowModel = new TicketItemBaseModel();
        totalRowModel.setItemNumbers(new ItemNumberBaseModel());
        totalRowModel.setItemNumbers2(new ItemNumberBaseModel2());
        List<List<Cell>> list = new ArrayList<>();
        // An empty list produces no rows at all, not even a totals row.
        if (itemBaseModelList.size() > 0) {
            for (int i = 0; i < itemBaseModelList.size(); i++) {
                List<Cell> cellList = createRowInfo(itemBaseModelList.get(i), i,totalRowModel);
                list.add(cellList);
            }
            List<Cell> cellList = createTotalRowInfo(totalRowModel,itemBaseModelList.size());
            list.add(cellList);
        }
        return list;
    }

    /**
     * Header ids are the Column codes as strings. The labels are added in the same order as the
     * cells of each row and the width calls, and all three must stay in step.
     */
    private List<ColumnHeader> getColumnHeaderList() {
        List<ColumnHeader> list = new ArrayList<>();
        list.add(new ColumnHeader(String.valueOf(Column.DATE.getCode()), getString(R.string.c48)));
        list.add(new ColumnHeader(String.valueOf(Column.TICKET_NUM.getCode()), getString(R.string.c49)));
        list.add(new ColumnHeader(String.valueOf(Column.TYPE.getCode()), getString(R.string.c50)));
        list.add(new ColumnHeader(String.valueOf(Column.PRODUCT.getCode()), getString(R.string.c51)));
        list.add(new ColumnHeader(String.valueOf(Column.QTY.getCode()), getString(R.string.c52)));
        list.add(new ColumnHeader(String.valueOf(Column.COMM_PRICE.getCode()), getString(R.string.c53)));
        list.add(new ColumnHeader(String.valueOf(Column.COMMISSION.getCode()), getString(R.string.c54)));
        list.add(new ColumnHeader(String.valueOf(Column.ITEM_BONUS.getCode()), getString(R.string.c55)));
        list.add(new ColumnHeader(String.valueOf(Column.NC_TIP.getCode()), getString(R.string.c56)));
        list.add(new ColumnHeader(String.valueOf(Column.COMM_DISCOUNT.getCode()), getString(R.string.c57)));
        // The labels follow Column order, not resource order, so COMM_LOYALTY takes c186 between
        // c57 and c58.
        list.add(new ColumnHeader(String.valueOf(Column.COMM_LOYALTY.getCode()), getString(R.string.c186)));
        list.add(new ColumnHeader(String.valueOf(Column.SERVICE_CHARGE.getCode()), getString(R.string.c58)));
        list.add(new ColumnHeader(String.valueOf(Column.SUPPLY_CHARGE.getCode()), getString(R.string.c59)));
        list.add(new ColumnHeader(String.valueOf(Column.ORIGINAL_DISCOUNT.getCode()), getString(R.string.c60)));
        list.add(new ColumnHeader(String.valueOf(Column.ORIGINAL_PRICE.getCode()), getString(R.string.c61)));
        list.add(new ColumnHeader(String.valueOf(Column.STAFF_FEE.getCode()), getString(R.string.c63)));
        list.add(new ColumnHeader(String.valueOf(Column.COMM_TYPE_ITEM_DISCOUNT_PRICE.getCode()), getString(R.string.c189)));
        list.add(new ColumnHeader(String.valueOf(Column.COMM_TYPE_ITEM_PERCENT.getCode()), getString(R.string.c190)));
        list.add(new ColumnHeader(String.valueOf(Column.COMM_TYPE_TICKET_DISCOUNT_PRICE.getCode()), getString(R.string.c191)));
        list.add(new ColumnHeader(String.valueOf(Column.COMM_TYPE_TICKET_PERCENT.getCode()), getString(R.string.c192)));
        list.add(new ColumnHeader(String.valueOf(Column.LOYALTY_COMM_TYPE.getCode()), getString(R.string.c187)));
        return list;
    }

    /**
     * A tap on any cell selects its whole row.
     */
    @Override
    public void onCellClicked(@NonNull RecyclerView.ViewHolder cellView, int columnPosition, int rowPosition) {
        mTableView.setSelectedRow(rowPosition);
    }

    /**
     * Long presses on cells have no action.
     */
    @Override
    public void onCellLongPressed(@NonNull RecyclerView.ViewHolder cellView, int columnPosition, int rowPosition) {

    }

    /**
     * Passes the column and its current sort state, read from the table before any change, to the
     * presenter's sort. loadServiceDetails accepts a column and a SortState and reapplies them
     * after each rebuild.
     */
    @Override
    public void onColumnHeaderClicked(@NonNull RecyclerView.ViewHolder columnHeaderView, int columnPosition) {
        SortState sortState = mTableView.getSortingStatus(columnPosition);
        getPresenter().sort(columnPosition, sortState);
    }

    /**
     * Long presses on column headers have no action.
     */
    @Override
    public void onColumnHeaderLongPressed(@NonNull RecyclerView.ViewHolder columnHeaderView, int columnPosition) {

    }

    /**
     * Taps on row headers have no action.
     */
    @Override
    public void onRowHeaderClicked(@NonNull RecyclerView.ViewHolder rowHeaderView, int rowPosition) {

    }

    /**
     * Long presses on row headers have no action.
     */
    @Override
    public void onRowHeaderLongPressed(@NonNull RecyclerView.ViewHolder rowHeaderView, int rowPosition) {

    }

    /**
     * Loads data when the fragment becomes visible, but only once it is resumed, so a hint that
     * arrives before that does not trigger a load. onCreateView handles the case where the hint
     * was already true.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed())
            getPresenter().showServiceDetails();
    }

    /**
     * Clears the selected row. Any exception from the selection handler is printed and swallowed,
     * so the caller carries on.
     */
    private void clearGridSelection() {
        try {
            mTableView.getSelectionHandler().clearSelection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called before the presenter is created, because providePresenter reads this field.
     */
    public void setParm(PFTiPresenter presenter) {
        this.parentPresenter = presenter;
    }

    /**
     * Builds the presenter with the parent cast to PayrollPresenter. A parent of any other type
     * fails here with a ClassCastException.
     */
    @NonNull
    @Override
    public ServiceDetailPresenter providePresenter() {
        return new ServiceDetailPresenter(
                (PayrollPresenter) parentPresenter, getContext());
    }

    /**
     * Inflates and binds the layout, then sizes and configures the table, and loads data if the
     * fragment is already visible. Binding has to come first, because setGridWidth and the table
     * setup use the bound views.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_payroll_service_details, container, false);
        unbinder = ButterKnife.bind(this, view);
        setGridWidth();
        // The table width may change with its content. Vertical separators are hidden, and this
        // fragment receives clicks through ITableViewListener.
        mTableView.setHasFixedWidth(false);
        mTableView.setShowVerticalSeparators(false);
        mTableView.setTableViewListener(this);
        // Handles the case where the fragment is already marked visible when its view is created.
        if (getUserVisibleHint())
            getPresenter().showServiceDetails();
        // Density used by the width math in loadServiceDetails.
        SCREEN_DENSITY = ScreenUtil.getScreenDensity(requireContext());
        return view;
    }

    /**
     * Releases the ButterKnife bindings after the view is gone. mTableView and containerTableView
     * must not be used after this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Static entry point that lets other code clear a fragment's grid selection without access to
     * the private method.
     */
    public static void clearGridSelectionFor(ServiceDetailFragment fragment) {
        fragment.clearGridSelection();
    }

    /**
     * Column order and codes for the grid. Each code equals the enum's position, 0 to 20. The
     * codes serve as header ids and as the column index for widths, sorting and cell keys. A new
     * column needs matching cells in both row builders, a header and a width.
     */
    public enum Column {
        DATE(0),
        TICKET_NUM(1),
        TYPE(2),
        PRODUCT(3),
        QTY(4),
        COMM_PRICE(5),
        COMMISSION(6),
        ITEM_BONUS(7),
        NC_TIP(8),
        COMM_DISCOUNT(9),
        COMM_LOYALTY(10),
        SERVICE_CHARGE(11),
        SUPPLY_CHARGE(12),
        ORIGINAL_DISCOUNT(13),
        ORIGINAL_PRICE(14),
        STAFF_FEE(15),
        COMM_TYPE_ITEM_DISCOUNT_PRICE(16),
        COMM_TYPE_ITEM_PERCENT(17),
        COMM_TYPE_TICKET_DISCOUNT_PRICE(18),
        COMM_TYPE_TICKET_PERCENT(19),
        LOYALTY_COMM_TYPE(20);

        /**
         * Fixed column position, read through getCode.
         */
        private final int code;

        Column(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
