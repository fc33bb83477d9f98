/*
 * Builds and shows a queue board. One table row comes from each queue entry, or from each group of
 * entries when grouped, and its cells are penalty slots, finished tickets, in-service tickets and
 * padding, sorted by ticket number. A horizontal strip of queue groups is sized to its container's
 * width. The presenter drives the screen: it calls loadQueueDetails, loadQueueDetailsByGroup or
 * loadQueueGroups, and the fragment sends clicks, long presses and button taps back to it. Each
 * table load recreates the adapter and its three lists. The cell builders set mCurrentMaxColumn,
 * and the loader reads it right afterwards to decide how many column headers to create.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.annimon.stream.Collectors;
import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.model.QueueTicketInfoBaseModel;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.dto.InServiceDto;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.fragments.closedticket.ClosedTicketStreamFunctions;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.adapter.QueueDetailAdapter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.adapter.QueueGroupRcAdapter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.holder.QueueDetailCellViewHolder;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.model.CellDataDto;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.model.QueueDetailCell;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.model.QueueDetailColumnHeader;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.model.QueueDetailRowHeader;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ScreenUtil;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Suppresses the lint warning about switching on resource ids, which onViewClicked does with R.id
 * values.
 */
@SuppressLint("NonConstantResourceId")
public class QueueDetailFragment extends PFTiFragment<QueueDetailPresenter, QueueDetailView> implements
        QueueDetailView, ITableViewListener {
    public static final int BOY = 0;
    public static final int HAPPY = 1;

    /**
     * Width in pixels passed to the column sizing helper. It starts at 60 and is replaced in
     * onCreateView by the queue_detail_cell_height dimension.
     */
    private int TURN_WIDTH = 60;

    @BindView(R.id.container_table_view)
    RelativeLayout containerTableView;
    @BindView(R.id.fabLoad)
    FloatingActionButton fabLoad;
    @BindView(R.id.fabMinMax)
    FloatingActionButton fabMinMax;
    @BindView(R.id.table_view1)
    TableView mTableView;
    @BindView(R.id.rc_groups)
    RecyclerView rcGroups;
    @BindView(R.id.recycler_view_container)
    LinearLayout recyclerViewContainer;
    @BindView(R.id.container_queue_group)
    LinearLayout containerQueueGroup;

    /**
     * A new adapter is created and attached on every table load, so the old table content is
     * dropped rather than updated.
     */
    private AbstractTableAdapter mQueueDetailAdapter;
    private List<QueueDetailRowHeader> mRowHeaderList;
    private List<QueueDetailColumnHeader> mColumnHeaderList;
    /**
     * Row i of this list lines up with row header i in mRowHeaderList, and each inner list holds
     * that row's cells in column order.
     */
    private List<List<QueueDetailCell>> mCellList;
    private Unbinder unbinder;

    private QueueGroupRcAdapter queueGroupRcAdapter;

    /**
     * Length of the longest unpadded row found by the last getCellList or getCellListByGroup call.
     * It is never below 1, and the loaders use it to widen the column count.
     */
    private int mCurrentMaxColumn;

    /**
     * Read from ScreenUtil in onCreateView and passed with densityDpi to the column sizing helper.
     */
    private float SCREEN_DENSITY;

    /**
     * Builds one row per queue model. Penalty cells come first, then finished tickets, then the
     * in-service tickets whose group id and user id both match the model. The row is sorted by
     * ticket number and then padded with empty cells up to minColumns. For example, with
     * minColumns 5, one penalty, two finished and one in-service ticket give 4 cells, so one
     * padding cell is added and mCurrentMaxColumn becomes at least 4.
     */
    private List<List<QueueDetailCell>> getCellList(int minColumns, List<QueueBaseModel> queueBaseModels,
                                                    List<InServiceDto> inServiceBaseModels) {
        List<List<QueueDetailCell>> cellList = new ArrayList<>();
        // Reset on each call so the result reflects only this load.
        mCurrentMaxColumn = 1;
        for (QueueBaseModel queueItem : queueBaseModels) {
            List<QueueDetailCell> singleRowCell = new ArrayList<>();

            for (QueueTicketInfoBaseModel penaltyCellItem : queueItem.getPenaltyTicketInfo()) {
                // Double-brace initialisation makes an anonymous CellDataDto subclass. A penalty
                // cell takes only the service count from its source and keeps id "", number 0, a
                // transparent colour, WAIT status and the penalty flag.
                CellDataDto penaltyData = new CellDataDto() {{
                                    setTicketId("");
                                    setTicketNum(0);
                                    setServiceCount(penaltyCellItem.getServiceCount());
                                    setUserBackColor(Color.TRANSPARENT);
                                    setSearchField("");
                                    setServiceStatus(ServiceStatus.WAIT);
                                    setServiceStartTime(DateUtils.getDefaultDate());
                                    setIsPenalty(true);
                                }};

                singleRowCell.add(new QueueDetailCell("0", penaltyData));
            }

            for (QueueTicketInfoBaseModel cellItem : queueItem.getQueueTicketInfo()) {
                // A finished ticket gets DONE status, the queue entry's colour and its ticket
                // number as search text. Its start time is the default date, not a real time.
                CellDataDto cellDataDto = new CellDataDto() {{
                                setTicketId(cellItem.getTicketId());
                                setTicketNum(cellItem.getTicketNum());
                                setServiceCount(cellItem.getServiceCount());
                                setUserBackColor(queueItem.getBackColor());
                                setSearchField(String.valueOf(cellItem.getTicketNum()));
                                setServiceStatus(ServiceStatus.DONE);
                                setServiceStartTime(DateUtils.getDefaultDate());
                                setIsPenalty(false);
                            }};

                singleRowCell.add(new QueueDetailCell(String.valueOf(cellItem.getTicketNum()), cellDataDto));
            }

            // Keeps only in-service tickets for this entry's group and user. equals is called on
            // the DTO's values, so those ids must not be null.
            final List<InServiceDto> filteredInServiceList =
                    RetroStream.getStream(inServiceBaseModels)
                    .filter(dto -> dto.getQueueGroupId().equals(queueItem.getGroupId()))
                    .filter(dto -> dto.getUserId().equals(queueItem.getUserInfo().getId()))
                    .collect(Collectors.toList());

            if (filteredInServiceList.size() > 0) {
                for (final InServiceDto inServiceDto : filteredInServiceList) {
                    // In-service cells take their ticket data, status and start time from the DTO.
                    // Their service count is fixed at 0.
                    CellDataDto cellDataDto = new CellDataDto() {{
                                                        setTicketId(inServiceDto.getTicketId());
                                                        setTicketNum(inServiceDto.getTicketNum());
                                                        setServiceCount(0d);
                                                        setUserBackColor(queueItem.getBackColor());
                                                        setSearchField(String.valueOf(inServiceDto.getTicketNum()));
                                                        setServiceStatus(inServiceDto.getServiceStatus());
                                                        setServiceStartTime(inServiceDto.getServiceStartTime());
                                                        setIsPenalty(false);
                                                        }};

                    singleRowCell.add(new QueueDetailCell(String.valueOf(inServiceDto.getTicketNum()), cellDataDto));
                }
            }
            // Sorts ascending by ticket number. The sort is stable, so penalty cells, which have
            // number 0, keep their relative order and come before any cell with a positive number.
            Collections.sort(singleRowCell,
                    (cell, otherCell) -> Integer.compare(cell.getData().getTicketNum(),
                            otherCell.getData().getTicketNum()));
            // Measured before padding, so mCurrentMaxColumn counts real cells only.
            int rowCount = singleRowCell.size();
            if (rowCount > mCurrentMaxColumn) {
                mCurrentMaxColumn = rowCount;
            }
            // Padding runs after the sort, so these number-0 cells stay at the end of the row.
            // Unlike penalties they use the entry's colour.
            if (rowCount < minColumns) {
                while (rowCount < minColumns) {
                    CellDataDto cellDataDto = new CellDataDto() {{
                                    setTicketId("");
                                    setTicketNum(0);
                                    setServiceCount(0d);
                                    setUserBackColor(queueItem.getBackColor());
                                    setSearchField("");
                                    setServiceStatus(ServiceStatus.WAIT);
                                    setServiceStartTime(DateUtils.getDefaultDate());
                                    setIsPenalty(false);
                                }};

                    singleRowCell.add(new QueueDetailCell("0", cellDataDto));
                    rowCount++;
                }
            }

            cellList.add(singleRowCell);
        }

        return cellList;
    }

    /**
     * Grouped variant of getCellList. All models in one map entry are merged into a single row,
     * and an entry whose list is empty produces no row at all. The sort, the max-column tracking
     * and the padding to minColumns work the same way as in the ungrouped version.
     */
    private List<List<QueueDetailCell>> getCellListByGroup(int minColumns,
                                                           List<Map.Entry<String, List<QueueBaseModel>>> queueBaseModels,
                                                           List<InServiceDto> inServiceBaseModels) {
        List<List<QueueDetailCell>> cellList = new ArrayList<>();
        mCurrentMaxColumn = 1;
        for (Map.Entry<String, List<QueueBaseModel>> queueItemList : queueBaseModels) {
            List<QueueDetailCell> singleRowCell = new ArrayList<>();
            List<QueueBaseModel> queueItem = queueItemList.getValue();

            if (queueItem.size() > 0) {

                // The user id and colour come from the group's first model and are used for every
                // in-service cell in the row.
                String userId = queueItem.get(0).getUserInfo().getId();
                final int backColor = queueItem.get(0).getBackColor();

                // Penalty and finished cells from every model in the group go into the same row
                // before sorting.
                for (QueueBaseModel eachQueueItem : queueItem) {

                    for (QueueTicketInfoBaseModel penaltyCellItem : eachQueueItem.getPenaltyTicketInfo()) {
                        CellDataDto penaltyData = new CellDataDto() {{
                                        setTicketId("");
                                        setTicketNum(0);
                                        setServiceCount(penaltyCellItem.getServiceCount());
                                        setUserBackColor(Color.TRANSPARENT);
                                        setSearchField("");
                                        setServiceStatus(ServiceStatus.WAIT);
                                        setServiceStartTime(DateUtils.getDefaultDate());
                                        setIsPenalty(true);
                                    }};

                        singleRowCell.add(new QueueDetailCell("0", penaltyData));
                    }

                    for (QueueTicketInfoBaseModel cellItem : eachQueueItem.getQueueTicketInfo()) {
                        CellDataDto cellDataDto = new CellDataDto() {{
                                        setTicketId(cellItem.getTicketId());
                                        setTicketNum(cellItem.getTicketNum());
                                        setServiceCount(cellItem.getServiceCount());
                                        setUserBackColor(eachQueueItem.getBackColor());
                                        setSearchField(String.valueOf(cellItem.getTicketNum()));
                                        setServiceStatus(ServiceStatus.DONE);
                                        setServiceStartTime(DateUtils.getDefaultDate());
                                        setIsPenalty(false);
                                    }};

                        singleRowCell.add(new QueueDetailCell(String.valueOf(cellItem.getTicketNum()), cellDataDto));
                    }
                }

                // Unlike the ungrouped version, this filters by user only, so in-service tickets
                // from any queue group of that user land in this row.
                final List<InServiceDto> filteredInServiceList =
                        RetroStream.getStream(inServiceBaseModels)
                        .filter(dto -> dto.getUserId().equals(userId))
                        .collect(Collectors.toList());

                if (filteredInServiceList.size() > 0) {
                    for (final InServiceDto inServiceDto : filteredInServiceList) {
                        CellDataDto cellDataDto = new CellDataDto() {{
                            setTicketId(inServiceDto.getTicketId());
                            setTicketNum(inServiceDto.getTicketNum());
                            setServiceCount(0d);
                            setUserBackColor(backColor);
                            setSearchField(String.valueOf(inServiceDto.getTicketNum()));
                            setServiceStatus(inServiceDto.getServiceStatus());
                            setServiceStartTime(inServiceDto.getServiceStartTime());
                            setIsPenalty(false);
                        }};

                        singleRowCell.add(new QueueDetailCell(String.valueOf(inServiceDto.getTicketNum()), cellDataDto));
                    }
                }
                Collections.sort(singleRowCell,
                        (cell, otherCell) -> Integer.compare(cell.getData().getTicketNum(),
                                otherCell.getData().getTicketNum()));

                int rowCount = singleRowCell.size();
                if (rowCount > mCurrentMaxColumn) {
                    mCurrentMaxColumn = rowCount;
                }
                if (rowCount < minColumns) {
                    while (rowCount < minColumns) {
                        CellDataDto cellDataDto = new CellDataDto() {{
                                        setTicketId("");
                                        setTicketNum(0);
                                        setServiceCount(0d);
                                        // Padding here is transparent, whereas the ungrouped
                                        // version pads with the user's colour.
                                        setUserBackColor(Color.TRANSPARENT);
                                        setSearchField("");
                                        setServiceStatus(ServiceStatus.WAIT);
                                        setServiceStartTime(DateUtils.getDefaultDate());
                                        setIsPenalty(false);
                                    }};

                        singleRowCell.add(new QueueDetailCell("0", cellDataDto));
                        rowCount++;
                    }
                }

                cellList.add(singleRowCell);
            }
        }

        return cellList;
    }

    /**
     * Creates maxColumns headers with 0-based ids and 1-based labels. For example, maxColumns 3
     * gives ids "0", "1", "2" labelled "1", "2", "3".
     */
    private List<QueueDetailColumnHeader> getColumnHeaderList(int maxColumns) {
        List<QueueDetailColumnHeader> columnHeaderList = new ArrayList<>();

        for (int i = 0; i < maxColumns; i++) {
            CellDataDto cellDataDto = new CellDataDto();
            cellDataDto.setSearchField(String.valueOf(i + 1));

            columnHeaderList.add(new QueueDetailColumnHeader(String.valueOf(i), cellDataDto));
        }

        return columnHeaderList;
    }

    /**
     * One header per queue model, in the same order as getCellList's rows. It is labelled with the
     * user's nickname and carries an "R = ticket count, C = rolled-up service count" caption and
     * the entry's colour. The header id is the queue model's id.
     */
    private List<QueueDetailRowHeader> getRowHeaderList(List<QueueBaseModel> queueBaseModels) {
        List<QueueDetailRowHeader> rowHeaderList = new ArrayList<>();
        for (QueueBaseModel queueItem : queueBaseModels) {
            CellDataDto cellDataDto = new CellDataDto();
            cellDataDto.setSearchField(queueItem.getUserInfo().getNickName());
            cellDataDto.setGroupName(String.format("R = %s, C = %s",
                    queueItem.getQueueTicketInfo().size(),
                    queueItem.getRollUpServiceCount()));
            cellDataDto.setUserBackColor(queueItem.getBackColor());

            rowHeaderList.add(new QueueDetailRowHeader(queueItem.getId(), cellDataDto));
        }

        return rowHeaderList;
    }

    /**
     * One header per map entry, labelled with the entry key. The caption totals come from
     * streaming the entry's models through ClosedTicketStreamFunctions: a summed double for C and
     * a counted flat-mapped stream for R. Colour and id come from the first model, so each entry's
     * list must be non-empty here.
     */
    private List<QueueDetailRowHeader> getRowHeaderListByGroup(List<Map.Entry<String, List<QueueBaseModel>>> queueBaseModels) {
        List<QueueDetailRowHeader> rowHeaderList = new ArrayList<>();
        for (Map.Entry<String, List<QueueBaseModel>> queueItemList : queueBaseModels) {
            CellDataDto cellDataDto = new CellDataDto();
            cellDataDto.setSearchField(queueItemList.getKey());
            List<QueueBaseModel> queueItem = queueItemList.getValue();
            double totalServiceCount = RetroStream.getStream(queueItem)
                    .collect(Collectors.summingDouble(new ClosedTicketStreamFunctions(6)));

            long totalTicketCount = RetroStream.getStream(queueItem)
                    .map(new ClosedTicketStreamFunctions(7))
                    .flatMap(new ClosedTicketStreamFunctions(8)).count();

            cellDataDto.setGroupName(String.format("R = %s, C = %s", totalTicketCount, totalServiceCount));
            cellDataDto.setUserBackColor(queueItemList.getValue().get(0).getBackColor());
            rowHeaderList.add(new QueueDetailRowHeader(queueItemList.getValue().get(0).getUserInfo().getId(), cellDataDto));
        }

        return rowHeaderList;
    }

    /**
     * Resets the presenter to the small layout before asking it to load, the same sequence that
     * onCreateView runs. setUserVisibleHint runs this after a short delay.
     */
    void loadScreen() {
        getPresenter().resetToSmallScreen();
        getPresenter().loadQueueData();
    }


    public static QueueDetailFragment newInstance() {
        return new QueueDetailFragment();
    }

    /**
     * Shows the turn-details button only when the presenter reports it visible.
     */
    @Override
    public void initialize(boolean isTurnDetailVisible) {
        if(isTurnDetailVisible) {
            fabLoad.show();
        } else {
            fabLoad.hide();
        }
    }

    /**
     * Does nothing when the table view is not bound, as before onCreateView or after unbinding.
     * Row headers and cells are built first. The column count is then raised to the widest real
     * row, so the headers cover every cell. For example, a request for 8 with a widest row of 11
     * gives 11 headers, while shorter rows stay padded only to 8.
     */
    @Override
    public void loadQueueDetails(List<QueueBaseModel> queueBaseModels, List<InServiceDto> inServiceBaseModels,
                                 int maxColumns) {
        if(mTableView != null) {
            mQueueDetailAdapter = new QueueDetailAdapter(requireContext());
            mTableView.setAdapter(mQueueDetailAdapter);

            mRowHeaderList = new ArrayList<>();
            mColumnHeaderList = new ArrayList<>();
            mCellList = new ArrayList<>();

            // Allocates one empty row per model before the cells are copied in by index.
            for (int i = 0; i < queueBaseModels.size(); i++) {
                mCellList.add(new ArrayList<>());
            }

            List<QueueDetailRowHeader> rowHeaderList = getRowHeaderList(queueBaseModels);
            List<List<QueueDetailCell>> cellList = getCellList(maxColumns, queueBaseModels, inServiceBaseModels);
            maxColumns = Math.max(maxColumns, mCurrentMaxColumn);
            List<QueueDetailColumnHeader> columnHeaderList = getColumnHeaderList(maxColumns);

            mRowHeaderList.addAll(rowHeaderList);
            for (int i = 0; i < cellList.size(); i++) {
                mCellList.get(i).addAll(cellList.get(i));
            }
            mColumnHeaderList.addAll(columnHeaderList);

            mQueueDetailAdapter.setAllItems(mColumnHeaderList, mRowHeaderList, mCellList);

            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // The loop advances only by the index the helper returns, so it ends only if that
            // index is greater than i.
            for (int i = 0; i < maxColumns; ) {
                // The helper sizes the column and returns the next column index
                i = TableHelpersKt.setScaledColumnWidth(displayMetrics.densityDpi, SCREEN_DENSITY, TURN_WIDTH,
                        mTableView, i, i, 1);
            }

            // Posted so the selection is cleared after the new adapter's content has been laid
            // out.
            mTableView.post(this::clearGridSelection);
        }
    }

    /**
     * Same flow as loadQueueDetails, but each map entry becomes one row built by the grouped
     * helpers.
     */
    @Override
    public void loadQueueDetailsByGroup(List<Map.Entry<String, List<QueueBaseModel>>> queueBaseModels,
                                        List<InServiceDto> inServiceBaseModels, int maxColumns) {
        if(mTableView != null) {
            mQueueDetailAdapter = new QueueDetailAdapter(requireContext());
            mTableView.setAdapter(mQueueDetailAdapter);

            mRowHeaderList = new ArrayList<>();
            mColumnHeaderList = new ArrayList<>();
            mCellList = new ArrayList<>();

            // Allocates one row per map entry. An empty entry still gets a list here even though
            // getCellListByGroup makes no row for it.
            for (int i = 0; i < queueBaseModels.size(); i++) {
                mCellList.add(new ArrayList<>());
            }

            List<QueueDetailRowHeader> rowHeaderList = getRowHeaderListByGroup(queueBaseModels);
            List<List<QueueDetailCell>> cellList = getCellListByGroup(maxColumns,
                    queueBaseModels, inServiceBaseModels);
            maxColumns = Math.max(maxColumns, mCurrentMaxColumn);
            List<QueueDetailColumnHeader> columnHeaderList = getColumnHeaderList(maxColumns);

            mRowHeaderList.addAll(rowHeaderList);
            for (int i = 0; i < cellList.size(); i++) {
                mCellList.get(i).addAll(cellList.get(i));
            }
            mColumnHeaderList.addAll(columnHeaderList);

            mQueueDetailAdapter.setAllItems(mColumnHeaderList, mRowHeaderList, mCellList);

            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            for (int i = 0; i < maxColumns; ) {
                // The helper sizes the column and returns the next column index
                i = TableHelpersKt.setScaledColumnWidth(displayMetrics.densityDpi, SCREEN_DENSITY, TURN_WIDTH,
                        mTableView, i, i, 1);
            }

            mTableView.post(this::clearGridSelection);
        }
    }

    /**
     * Lays out the group strip. With a known container width it sizes and attaches the adapter at
     * once. With width 0 it waits for the next layout pass, stores the measured width in the
     * application-wide screen size store for the small or big layout, and calls itself again with
     * that width.
     */
    @Override
    public void loadQueueGroups(List<QueueGroupModel> groupList, int maxColumns, int containerWidth,
                                boolean isSmallTable) {
        if(rcGroups != null && groupList != null) {
            final int cellDivider = Utilities.dpToPx(10, requireContext());

            if (containerWidth == 0) {
                final int columnCount = maxColumns;
                rcGroups.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        try {
                            // The listener is removed first so it runs only once. If removal
                            // throws, the reload is skipped.
                            rcGroups.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }

                        try {
                            if(isSmallTable) {
                                POSApplication.POSApp.getScreenSize()
                                        .setQueueGroupContainerWidthSmall(rcGroups.getWidth());
                            } else {
                                POSApplication.POSApp.getScreenSize()
                                        .setQueueGroupContainerWidthBig(rcGroups.getWidth());
                            }
                            // Recursive call with the now-measured width. A width that is still 0
                            // would register another layout listener.
                            loadQueueGroups(groupList, columnCount, rcGroups.getWidth(), isSmallTable);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // A single group hides the whole group container, though the adapter is still
                // built below.
                if (groupList.size() == 1) {
                    containerQueueGroup.setVisibility(View.GONE);
                } else {
                    containerQueueGroup.setVisibility(View.VISIBLE);
                }
                // With fewer groups than columns, the strip uses 2 columns for exactly two groups
                // and 1 otherwise. For example, 3 groups with maxColumns 4 gives 1 column.
                if (groupList.size() < maxColumns) {
                    maxColumns = (groupList.size() == 2) ? 2 : 1;
                }
                // Divides the width left after the (columns + 1) dividers evenly, rounding up. For
                // example, 1000 px, a 20 px divider and 2 columns give ceil(940 / 2) = 470.
                final int colWidth = (int)Math.ceil((double)(containerWidth - ((maxColumns + 1) * cellDivider)) / maxColumns);

                rcGroups.setHasFixedSize(true);
                queueGroupRcAdapter = new QueueGroupRcAdapter(getPresenter(), requireContext(), groupList, colWidth);
                LinearLayoutManager llm = new LinearLayoutManager(requireContext());
                llm.setOrientation(LinearLayoutManager.HORIZONTAL);
                rcGroups.setLayoutManager(llm);

                // Removes earlier decorations so repeated calls do not stack spacing.
                while(rcGroups.getItemDecorationCount() > 0) {
                    rcGroups.removeItemDecorationAt(0);
                }

                RecyclerView.ItemAnimator itemAnimator = rcGroups.getItemAnimator();

                // Turns off change animations, so notifyDataSetChanged in refreshQueueGroup
                // redraws items without the change cross-fade.
                if (itemAnimator instanceof SimpleItemAnimator) {
                    ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
                }

                rcGroups.addItemDecoration(new GridSpacingItemDecoration(maxColumns, cellDivider, false));
                rcGroups.setAdapter(queueGroupRcAdapter);
            }
        }
    }

    /**
     * Assumes every cell holder is a QueueDetailCellViewHolder. The ticket reference is the tag on
     * its ticket-number view turned into a string, so a missing tag is sent as "null".
     */
    @Override
    public void onCellClicked(@NonNull RecyclerView.ViewHolder cellView, int columnPosition,
                              int rowPosition) {
        getPresenter().openReceiptForQueue(rowPosition,
                String.valueOf(((QueueDetailCellViewHolder) cellView).cell_ticketNum.getTag()));
    }

    /**
     * A long press on any cell in a row opens the audit for that row, whatever the column.
     */
    @Override
    public void onCellLongPressed(@NonNull RecyclerView.ViewHolder cellView, int columnPosition,
                                  int rowPosition) {
        getPresenter().showQueueAudit(rowPosition);
    }

    @Override
    public void onColumnHeaderClicked(@NonNull RecyclerView.ViewHolder columnHeaderView, int columnPosition) {
    }

    @Override
    public void onColumnHeaderLongPressed(@NonNull RecyclerView.ViewHolder columnHeaderView, int columnPosition) {

    }

    /**
     * Binds the views and configures the table before any load can reach them. When the fragment
     * is already visible, the first load is requested here. The cell dimension and screen density
     * are read only after that request.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_dashboard_queue_detail, container, false);

        unbinder = ButterKnife.bind(this, view);

        mTableView.setHasFixedWidth(false);
        mTableView.setShowVerticalSeparators(false);
        mTableView.setTableViewListener(this);

        if (getUserVisibleHint()) {
            getPresenter().resetToSmallScreen();
            getPresenter().loadQueueData();
        }

        TURN_WIDTH = (int)requireContext().getResources().getDimension(R.dimen
                .queue_detail_cell_height);
        SCREEN_DENSITY = ScreenUtil.getScreenDensity(requireContext());

        return view;
    }

    /**
     * After unbinding, the bound view fields are cleared, which the null checks in the load
     * methods depend on. Group selection in the presenter is reset as well.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        getPresenter().unSelectAllQueueGroups();
    }

    /**
     * Clicking a row header only clears the selection, so no row stays highlighted.
     */
    @Override
    public void onRowHeaderClicked(@NonNull RecyclerView.ViewHolder rowHeaderView, int rowPosition) {
        clearGridSelection();
    }

    @Override
    public void onRowHeaderLongPressed(@NonNull RecyclerView.ViewHolder rowHeaderView, int rowPosition) {

    }

    /**
     * The load button asks the presenter for a password before showing turn details. The other
     * button toggles the right-side size.
     */
    @OnClick({R.id.fabLoad, R.id.fabMinMax})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fabLoad:
                getPresenter().requestPasswordForTurnDetails();
                break;
            case R.id.fabMinMax:
                getPresenter().resizeRightSide();
                break;
        }
    }

    /**
     * Redraws all group items from the adapter's current list. This is a no-op until
     * loadQueueGroups has created an adapter.
     */
    @Override
    public void refreshQueueGroup() {
        if(queueGroupRcAdapter != null) {
            queueGroupRcAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Any exception while clearing is printed and swallowed, so a failed clear never interrupts a
     * load or a click.
     */
    void clearGridSelection() {
        try {
            mTableView.getSelectionHandler().clearSelection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a presenter-computed width to the table in place of its layout width.
     */
    @Override
    public void setGridWidth(int gridWidth) {
        if(mTableView != null) {
            ViewGroup.LayoutParams layoutParams = mTableView.getLayoutParams();
            layoutParams.width = gridWidth;
            mTableView.setLayoutParams(layoutParams);
        }
    }

    /**
     * When the fragment becomes visible while resumed, the load runs 100 ms later through
     * loadScreen. Otherwise the presenter is told not to update the view.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible && isResumed()) {
            mTableView.postDelayed(this::loadScreen, 100);
        } else if(getPresenter() != null) {
            getPresenter().setAllowView(false);
        }
    }

    /**
     * The hosting activity must be a DashboardActivity, since its presenter is passed in. The
     * screen width from ScreenUtil is given as the starting right-side width.
     */
    @NonNull
    @Override
    public QueueDetailPresenter providePresenter() {
        int rightScreeWidth = ScreenUtil.getScreenWidth(requireContext());

        return new QueueDetailPresenter(((DashboardActivity) requireActivity()).getPresenter(),
                getContext(), rightScreeWidth);
    }
}
