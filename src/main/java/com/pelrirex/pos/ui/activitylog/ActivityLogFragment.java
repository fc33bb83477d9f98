/*
 * Shows a day's activity log as a sortable table, with a receipt pane beside it. The presenter
 * pushes rows through loadActivityLog, and the fragment builds the headers and cells, sizes each
 * column, reapplies the previous sort and clears any selection. A cell click selects its row and
 * asks the presenter for that row's receipt, which comes back through loadReceipt; a header click
 * passes the column and its current sort state to the presenter. The date icon opens a picker
 * whose chosen date goes to the presenter and is shown in the title. The activity field is
 * assigned only in providePresenter, yet onCreateView, the date picker and the table code all read
 * it.
 */
package com.pelrirex.pos.ui.activitylog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dialog.BsDateTimePicker;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.adapter.TableViewAdapter;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.ColumnHeader;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.RowHeader;
import com.pelrirex.pos.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class ActivityLogFragment extends PFTiFragment<ActivityLogPresenter, ActivityLogView> implements ActivityLogView, ITableViewListener {
    public static final String TAG = "ActivityLogFragment";

    /**
     * Static entry point used by the Runnable posted at the end of loadActivityLog, so the clear
     * runs against this fragment's table.
     */
    public static void resetGridSelection(ActivityLogFragment fragment ) {
        fragment.clearGridSelection();
    }

    private void clearGridSelection(){
        // Any exception from the selection handler is printed and swallowed, so a failed clear
        // never breaks the caller.
        try {
            mTableView.getSelectionHandler().clearSelection();
        }catch(Exception e) {
            e.printStackTrace();
        }

    }

    public static ActivityLogFragment newInstance() {
        return new ActivityLogFragment();
    }
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls the
     * bound view fields.
     */
    private Unbinder unbinder;
    /**
     * Assigned only when providePresenter casts the host activity.
     */
    private DashboardActivity activity;

    @BindView(R.id.table_view1)
    TableView mTableView;
    @BindView(R.id.tvReceiptContent)
    TextView tvReceiptContent;
    @BindView(R.id.container_receipt)
    LinearLayout containerReceipt;
    @BindView(R.id.container_table_view)
    RelativeLayout containerTableView;
    @BindView(R.id.fabMinMax)
    FloatingActionButton fabMinMax;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvScreenName)
    TextView tvScreenName;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.imgDate)
    ImageView imgDate;
    /**
     * Read once in onCreateView; loadActivityLog divides densityDpi by it to scale the column
     * widths.
     */
    private float SCREEN_DENSITY;


    /**
     * Each code is the column's position in the table, so the header list and each cell row must
     * follow this same 0 to 5 order.
     */
    public enum Column {
        TIME(0), TICKET_NUM(1), ACTION(2), NOTES(3), EMPLOYEE(4), STATION_NUM(5);

        private final int code;

        Column(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }

    }

    private void cancelClick() {

        getPresenter().backToDashboard();
    }

    private void getActivityDate() {

        new BsDateTimePicker(activity.getSupportFragmentManager(), new BsDateTimePicker.IDateTimePickerCallback() {
            @Override
            public void onSelectDate(Date date) {
                // The date is passed through DateUtils with a date-only pattern before the
                // presenter gets it; the title is then refreshed from the presenter's stored date.
                Date d = DateUtils.formatDate(date, "MM/dd/yyyy", Locale.US);
                getPresenter().changeReportDate(d);
                setReportDate();
            }

            @Override
            public void onSelectTime(Date time) {
            }
        }).showDatePicker(DateUtils.subtract(DateUtils.now(), 1, 1));

    }

    /**
     * This method generates the ColumnHeaderList which is used in TableView.
     *
     * @return List of column headers
     */
    private List<ColumnHeader> getColumnHeaderList() {

        List<ColumnHeader> list = new ArrayList<>();

        // Each header id is the column code as text, for example "2" for ACTION, and the label
        // comes from a string resource.
        list.add(new ColumnHeader(String.valueOf(Column.TIME.getCode()), getString(R.string.c4)));
        list.add(new ColumnHeader(String.valueOf(Column.TICKET_NUM.getCode()), getString(R.string.c5)));
        list.add(new ColumnHeader(String.valueOf(Column.ACTION.getCode()), getString(R.string.c6)));
        list.add(new ColumnHeader(String.valueOf(Column.NOTES.getCode()), getString(R.string.c7)));
        list.add(new ColumnHeader(String.valueOf(Column.EMPLOYEE.getCode()), getString(R.string.c8)));
        list.add(new ColumnHeader(String.valueOf(Column.STATION_NUM.getCode()), getString(R.string.c9)));

        return list;

    }


    private List<RowHeader> getRowHeaderList(int rowCount) {

        List<RowHeader> list = new ArrayList<>();

        for (int i = 0; i < rowCount; i++) {
            // Ids are zero-based and labels one-based, so row 0 is labelled "1".
            list.add(new RowHeader(String.valueOf(i), (i + 1) + ""));
        }

        return list;

    }


    /**
     * Builds one row of six cells per model, in Column order. The first cell id is "0-i" for row
     * i. Each collectCell call gets a cell made from the current id, and the builder it returns is
     * extended with the next column code, "-" and i to form the next id. The last cell is added
     * directly because no id follows it.
     */
    private List<List<Cell>> getRowInfo(List<ActivityLogModel> activityLogModelList) {
        List<List<Cell>> rows = new ArrayList<>();
        for (int i = 0; i < activityLogModelList.size(); i++) {
            ArrayList<Cell> cellList = new ArrayList<>();
            String tempSub;
            // createTimeNum is formatted as a timestamp using the US locale with a 12-hour clock
            // and AM/PM.
            String time = DateUtils.format(activityLogModelList.get(i).getCreateTimeNum().longValue(), "MM/dd/yyyy h:mm:ss a", Locale.US);
            tempSub = Column.TIME.getCode() + "-" + i;
            tempSub = TableHelpersKt.collectCell(cellList, new Cell(tempSub, time)).append(Column.TICKET_NUM.getCode()).append("-").append(i).toString();
            tempSub = TableHelpersKt.collectCell(cellList, new Cell(tempSub, activityLogModelList.get(i).getTicketNum())).append(Column.ACTION.getCode()).append("-").append(i).toString();
            tempSub = TableHelpersKt.collectCell(cellList, new Cell(tempSub, String.valueOf(activityLogModelList.get(i).getAction()))).append(Column.NOTES.getCode()).append("-").append(i).toString();
            tempSub = TableHelpersKt.collectCell(cellList, new Cell(tempSub, activityLogModelList.get(i).getNotes())).append(Column.EMPLOYEE.getCode()).append("-").append(i).toString();
            tempSub = TableHelpersKt.collectCell(cellList, new Cell(tempSub, activityLogModelList.get(i).getUserInfo().getNickName())).append(Column.STATION_NUM.getCode()).append("-").append(i).toString();
            cellList.add(new Cell(tempSub, activityLogModelList.get(i).getStationNum()));
            rows.add(cellList);
        }
        return rows;
    }


    // Create TableView Adapter
    @Override
    public void loadActivityLog(List<ActivityLogModel> activityLogModelList, int lastSelectedColumn, SortState lastSortingStatus) {
        // After onDestroyView the bound views are null, so a load that arrives then does nothing.
        if (tvReceiptContent != null) {
            tvReceiptContent.setText("");
            // A new adapter is created on every load, replacing the previous data completely.
            TableViewAdapter adapter = new TableViewAdapter(activity.getBaseContext());
            mTableView.setAdapter(adapter);

            // One empty list per model; rowInfo has the same size because it is built from the
            // same list, so every index below exists.
            final List<List<Cell>> CELL_LIST = new ArrayList<>();

            for (int i = 0; i < activityLogModelList.size(); i++) {
                List<Cell> list = new ArrayList<>();
                CELL_LIST.add(list);
            }

            List<RowHeader> ROW_HEADER = getRowHeaderList(activityLogModelList.size());
            List<List<Cell>> rowInfo = getRowInfo(activityLogModelList);
            List<ColumnHeader> COLUMN_HEADER = getColumnHeaderList();
            List<RowHeader> ROW_HEADER_COPY = new ArrayList<>(ROW_HEADER);

            // Set cell by rowInfo
            for (int i = 0; i < rowInfo.size(); i++) {
                List<Cell> cellList = CELL_LIST.get(i);
                cellList.addAll(rowInfo.get(i));
            }

            // Hands over a fresh copy of the column headers along with the row-header copy and the
            // filled cells.
            adapter.setAllItems(new ArrayList<>(COLUMN_HEADER), ROW_HEADER_COPY, CELL_LIST);

            // Set ColumnWidth
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int defWidth = (int) getResources().getDimension(R.dimen._90sdp);
            // Each call sets one column's scaled width and returns a running width that is passed
            // into the next call. The final value becomes usedWidth for the last column.
            int width = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, defWidth, mTableView, Column.TIME.getCode(), defWidth, 0);
            defWidth = (int) getResources().getDimension(R.dimen._36sdp);
            width = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, defWidth, mTableView, Column.TICKET_NUM.getCode(), width, defWidth);
            defWidth = (int) getResources().getDimension(R.dimen._95sdp);
            width = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, defWidth, mTableView, Column.ACTION.getCode(), width, defWidth);
            defWidth = (int) getResources().getDimension(R.dimen._280sdp);
            width = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, defWidth, mTableView, Column.NOTES.getCode(), width, defWidth);
            defWidth = (int) getResources().getDimension(R.dimen._80sdp);
            width = TableHelpersKt.setScaledColumnWidth(metrics.densityDpi, SCREEN_DENSITY, defWidth, mTableView, Column.EMPLOYEE.getCode(), width, defWidth);
            defWidth = (int) getResources().getDimension(R.dimen._40sdp);
            int usedWidth = width;
            // The station column gets the space ScreenUtil computes from the width already used.
            // It is scaled by densityDpi / SCREEN_DENSITY; with 320 and 2.0 the factor is 160, so
            // 0.5 becomes Math.round(80.0) = 80.
            float lastColWidth = ScreenUtil.getLastColumnwidth(activity.getBaseContext(), usedWidth, defWidth);
            mTableView.setColumnWidth(Column.STATION_NUM.getCode(), Math.round((metrics.densityDpi / SCREEN_DENSITY) * lastColWidth));

            // lastSortingStatus must be non-null here. Any sort other than UNSORTED is reapplied,
            // and the table scrolls to the sorted column.
            if (!lastSortingStatus.equals(SortState.UNSORTED)) {
                mTableView.sortColumn(lastSelectedColumn, lastSortingStatus);
                mTableView.scrollToColumnPosition(lastSelectedColumn);
            }

            // Posting queues the clear behind the setup work already pending on the view, so it
            // removes any selection carried into the new data.
            mTableView.post(new Runnable() {
                @Override
                public void run() {
                    resetGridSelection(ActivityLogFragment.this);
                }
            });
        }


    }

    @Override
    public void loadReceipt(String receipt,  int row) {
        tvReceiptContent.setText(receipt);
    }


    @Override
    public void onColumnHeaderClicked(@NonNull RecyclerView.ViewHolder columnHeaderView, int columnPosition) {
        // Passes the column's current sort state, not the next one; the presenter decides the new
        // order and reloads.
        SortState sortState = mTableView.getSortingStatus(columnPosition);
        getPresenter().sort(columnPosition, sortState);
    }

    @Override
    public void onColumnHeaderLongPressed(@NonNull RecyclerView.ViewHolder columnHeaderView, int columnPosition) {

    }


    @Override
    public void onRowHeaderClicked(@NonNull RecyclerView.ViewHolder rowHeaderView, int rowPosition) {

    }

    @Override
    public void onRowHeaderLongPressed(@NonNull RecyclerView.ViewHolder rowHeaderView, int rowPosition) {

    }

    @Override
    public void onCellClicked(@NonNull RecyclerView.ViewHolder cellView, int column, int row) {
        // Highlights the whole row before the presenter looks up the receipt for that row index.
        mTableView.setSelectedRow(row);
        getPresenter().showReceipt(row);
    }

    @Override
    public void onCellLongPressed(@NonNull RecyclerView.ViewHolder cellView, int column, int row) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates without attaching; binding must happen before any bound field such as
        // mTableView is used below.
        View view = inflater.inflate(R.layout.activity_activity_log, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Starts with the receipt pane showing, using the same 4.7 and 8.0 arguments as
        // toggleScreenSize and prepScreen.
        setGridWidth(4.7, 8.0, 0);
        // Create Table
        mTableView.setHasFixedWidth(false);
        mTableView.setShowVerticalSeparators(false);

        // Create listener
        mTableView.setTableViewListener(this);
        // Must be set before loadActivityLog scales the column widths, or the scale divides by
        // zero.
        SCREEN_DENSITY = ScreenUtil.getScreenDensity(activity.getBaseContext());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so later callbacks find them null.
        unbinder.unbind();
    }

    @OnClick({R.id.fabMinMax, R.id.imgBack, R.id.tvCancel, R.id.imgDate})
    public void onViewClicked(View view) {
        // imgBack and tvCancel both leave for the dashboard.
        switch (view.getId()) {
            case R.id.fabMinMax:
                toggleScreenSize();
                break;
            case R.id.imgBack:
                cancelClick();
                break;
            case R.id.tvCancel:
                cancelClick();
                break;
            case R.id.imgDate:
                getActivityDate();
                break;
        }


    }

    private void toggleScreenSize() {
        // Hiding the receipt gives the table the 1.0/1.0 layout minus two screen margins; showing
        // it restores the 4.7/8.0 layout with no margin.
        if (containerReceipt.getVisibility() == View.VISIBLE) {
            containerReceipt.setVisibility(View.GONE);
            setGridWidth(1.0, 1.0, getResources().getDimensionPixelSize(R.dimen.screen_margin) * 2);
        } else {
            containerReceipt.setVisibility(View.VISIBLE);
            setGridWidth(4.7, 8.0, 0);
        }

    }

    private void setGridWidth(double avgColumns, double largestColumns, int margin) {

        // Only the table container's width changes; the receipt pane keeps its own layout.
        int layoutWidth = ScreenUtil.calculateLayoutWidth2(activity.getBaseContext(), avgColumns, largestColumns, margin);


        ViewGroup.LayoutParams layoutParams = containerTableView.getLayoutParams();
        layoutParams.width = layoutWidth;
        containerTableView.setLayoutParams(layoutParams);


    }

    @Override
    public void prepScreen() {
        // Resets to the default state: current date in the title and the receipt pane visible at
        // its normal width.
        setReportDate();
        containerReceipt.setVisibility(View.VISIBLE);
        setGridWidth(4.7, 8.0, 0);
    }

    @Override
    public void setReportDate() {
        Date d = getPresenter().getReportDate();
        // Two-line title with the label on the first line and the report date, written out with
        // day and month names, on the second.
        tvScreenName.setText(String.format("%s\n%s", getString(R.string.c2),  DateUtils.format(d, "EEEE MMM d, yyyy", Locale.US)));
    }

    @NonNull
    @Override
    public ActivityLogPresenter providePresenter() {
        // Must run before anything reads activity; the presenter is built around the dashboard's
        // presenter.
        activity = (DashboardActivity) getActivity();
        return new ActivityLogPresenter(activity.getPresenter(), getContext());
    }
}
