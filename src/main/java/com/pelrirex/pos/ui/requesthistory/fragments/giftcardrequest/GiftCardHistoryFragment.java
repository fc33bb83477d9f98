/*
 * Shows gift card order requests in a sortable table beside front and back proof images, and acts
 * as the view half of a presenter pair. The presenter pushes data in through loadGiftCardOrders,
 * showProof, updateApprovalStatus and highLightButtons. Table clicks and the two filter labels
 * call back into it through showProof, sort and loadOrders. onCreateView binds the views, sizes
 * the grid, registers the table listener and asks for the first load only when the page is
 * visible. The parent presenter has to arrive through setParm before providePresenter runs,
 * because it is cast and passed to the child presenter.
 */
package com.pelrirex.pos.ui.requesthistory.fragments.giftcardrequest;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.evrencoskun.tableview.sort.SortState;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.ApproveStatus;
import com.pelrirex.pos.model.GiftCardOrderBaseModel;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.requesthistory.RequestHistoryPresenter;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.adapter.TableViewAdapter;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.ColumnHeader;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.RowHeader;
import com.pelrirex.pos.util.ScreenUtil;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class GiftCardHistoryFragment extends PFTiFragment<GiftCardHistoryPresenter, GiftCardHistoryView> implements GiftCardHistoryView, ITableViewListener {
    @BindView(R.id.imgFront)
    ImageView imgFront;
    @BindView(R.id.container_table_view)
    LinearLayout containerTableView;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.container_gift_card_image)
    LinearLayout containerGiftCardImage;
    @BindView(R.id.table_view1)
    TableView mTableView;
    @BindView(R.id.tvShowAll)
    TextView tvShowAll;
    @BindView(R.id.tvShowApprovalRequest)
    TextView tvShowApprovalRequest;
    /**
     * Set from ScreenUtil in onCreateView. It is the divisor of the ratio used to scale every
     * column width in loadGiftCardOrders.
     */
    private float SCREEN_DENSITY;
    /**
     * Supplied by the pager adapter through setParm. providePresenter casts it to
     * RequestHistoryPresenter, so it has to be of that type.
     */
    private PFTiPresenter parentPresenter;
    /**
     * Replaced by a new TableViewAdapter on every loadGiftCardOrders, and null before the first
     * load. updateApprovalStatus edits single cells through it.
     */
    private AbstractTableAdapter mTableViewAdapter;
    private Unbinder unbinder;

    public static GiftCardHistoryFragment newInstance() {
        GiftCardHistoryFragment fragment = new GiftCardHistoryFragment();
        return fragment;
    }

    /**
     * Any exception from the selection handler is printed and swallowed, so a reload is not
     * interrupted by it.
     */
    private void clearGridSelection() {
        try {
            mTableView.getSelectionHandler().clearSelection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The three arguments go straight to ScreenUtil.calculateLayoutWidth2, and its result is
     * truncated to whole pixels. Callers pass (5, 8, 0) while the proof images are shown and (1,
     * 1, two screen margins) while they are hidden.
     */
    private void setGridWidth(double p1, double p2, int quant) {
        int width = (int) ScreenUtil.calculateLayoutWidth2(requireContext(), p1, p2, quant);
        ViewGroup.LayoutParams params = containerTableView.getLayoutParams();
        params.width = width;
        containerTableView.setLayoutParams(params);
    }

    /**
     * Header ids are the Column codes as text, in the same order as the cells built by getRowInfo.
     * Widths, sorting and cell edits all address columns by these codes, so the order has to stay
     * aligned.
     */
    private List<ColumnHeader> getColumnHeaderList() {
        List<ColumnHeader> list = new ArrayList<>();
        list.add(new ColumnHeader(String.valueOf(Column.REQUEST_TIME.getCode()), "Requested Time"));
        list.add(new ColumnHeader(String.valueOf(Column.APPROVE.getCode()), "Approve"));
        list.add(new ColumnHeader(String.valueOf(Column.STATUS.getCode()), "Order Status"));
        list.add(new ColumnHeader(String.valueOf(Column.TEMPLATE_CODE.getCode()), "Template"));
        list.add(new ColumnHeader(String.valueOf(Column.QTY.getCode()), "Qty"));
        list.add(new ColumnHeader(String.valueOf(Column.TOTAL.getCode()), "Total"));
        list.add(new ColumnHeader(String.valueOf(Column.EMPLOYEE.getCode()), "Requested by"));
        return list;
    }

    /**
     * Row ids are zero-based and the labels one-based. For example, size 3 gives ids "0", "1" and
     * "2", shown as "1", "2" and "3".
     */
    private List<RowHeader> getRowHeaderList(int size) {
        List<RowHeader> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            String s = String.valueOf(i + 1);
            RowHeader header = new RowHeader(String.valueOf(i), s);
            list.add(header);
        }
        return list;
    }

    /**
     * Builds one row of seven cells per order, in Column order. collectCell returns a builder that
     * is extended with the next column code, a dash and the row index to form the next cell's id.
     * For example, row 2 starts with id "0-2".
     */
    private List<List<Cell>> getRowInfo(List<GiftCardOrderBaseModel> giftCardOrders) {
        List<List<Cell>> allCells = new ArrayList<>();
        for (int i = 0; i < giftCardOrders.size(); i++) {
            ArrayList<Cell> cellList = new ArrayList<>();
            String cellId = Column.REQUEST_TIME.getCode() + "-" + i;
            cellId = TableHelpersKt.collectCell(cellList, new Cell(cellId, DateUtils.format(giftCardOrders.get(i).getRequestTime(), "MM/dd/yyyy h:mm a", Locale.US))).append(Column.APPROVE.getCode()).append("-").append(i).toString();
            // Orders whose approve status is NONE get an empty Approve cell instead of the status
            // value.
            if (giftCardOrders.get(i).getApproveStatus().equals(ApproveStatus.NONE))
                cellId = TableHelpersKt.collectCell(cellList, new Cell(cellId, "")).append(Column.STATUS.getCode()).append("-").append(i).toString();
            else cellId = TableHelpersKt.collectCell(cellList, new Cell(cellId, giftCardOrders.get(i).getApproveStatus())).append(Column.STATUS.getCode()).append("-").append(i).toString();
            cellId = TableHelpersKt.collectCell(cellList, new Cell(cellId, giftCardOrders.get(i).getRequestStatus())).append(Column.TEMPLATE_CODE.getCode()).append("-").append(i).toString();
            cellId = TableHelpersKt.collectCell(cellList, new Cell(cellId, giftCardOrders.get(i).getTemplateCode())).append(Column.QTY.getCode()).append("-").append(i).toString();
            cellId = TableHelpersKt.collectCell(cellList, new Cell(cellId, giftCardOrders.get(i).getQty())).append(Column.TOTAL.getCode()).append("-").append(i).toString();
            // Total is shown through Utilities.printCurrency from the double value of getTotal.
            cellId = TableHelpersKt.collectCell(cellList, new Cell(cellId, Utilities.printCurrency(giftCardOrders.get(i).getTotal().doubleValue()))).append(Column.EMPLOYEE.getCode()).append("-").append(i).toString();
            // The last column is added directly and closes the row with the requester's nickname.
            cellList.add(new Cell(cellId, giftCardOrders.get(i).getRequestBy().getNickName()));
            allCells.add(cellList);
        }
        return allCells;
    }

    @Override
    public int getSelectedRow() {
        return mTableView.getSelectedRow();
    }

    @Override
    public void highLightButtons(boolean isShowAll) {
        if (isShowAll) {
            tvShowAll.setBackgroundResource(R.drawable.pf_highlight_accent_no_border_selector);
            tvShowAll.setTextColor(Utilities.getColor(R.color.white, getContext()));

            tvShowApprovalRequest.setBackgroundResource(R.drawable.pf_selector_white_no_border);
            tvShowApprovalRequest.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, getContext()));
        } else {
            tvShowApprovalRequest.setBackgroundResource(R.drawable.pf_highlight_accent_no_border_selector);
            tvShowApprovalRequest.setTextColor(Utilities.getColor(R.color.white, getContext()));
            tvShowAll.setBackgroundResource(R.drawable.pf_selector_white_no_border);

            tvShowAll.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, getContext()));
        }
    }

    @Override
    public void loadGiftCardOrders(List<GiftCardOrderBaseModel> list, int currentSortingColumn, SortState currentSortingState) {
        mTableViewAdapter = new TableViewAdapter(getContext());
        mTableView.setAdapter(mTableViewAdapter);

        // One empty row is made per order and then filled from rowInfo. rowInfo holds exactly one
        // row per order, so the indexes match.
        final List<List<Cell>> cellList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            cellList.add(new ArrayList<>());
        }

        final List<RowHeader> rowHeaderList = getRowHeaderList(list.size());
        final List<List<Cell>> rowInfo = getRowInfo(list);
        final List<ColumnHeader> columnHeaderList = getColumnHeaderList();
        List<RowHeader> mRowHeaderList = new ArrayList<>(rowHeaderList);

        // Fill the cell list row by row
        for (int i = 0; i < rowInfo.size(); i++) {
            cellList.get(i).addAll(rowInfo.get(i));
        }

        List<ColumnHeader> mColumnHeaderList = new ArrayList<>(columnHeaderList);

        // Load the data to the table
        mTableViewAdapter.setAllItems(mColumnHeaderList, mRowHeaderList, cellList);

        // Each width is scaled by densityDpi divided by SCREEN_DENSITY. A ratio of 1 leaves the
        // dimension unchanged.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int wResultColumn, screenDensity = metrics.densityDpi;

        int minWidth = (int) requireContext().getResources().getDimension(R.dimen._84sdp);
        // wResultColumn is a running value threaded through the calls in column order. The first
        // call seeds it with the column's own minimum and 0. Each later call passes the previous
        // result and its own minimum, so the calls have to stay in display order.
        wResultColumn = TableHelpersKt.setScaledColumnWidth(screenDensity, SCREEN_DENSITY, minWidth, mTableView, Column.REQUEST_TIME.getCode(), minWidth, 0);

        minWidth = (int) requireContext().getResources().getDimension(R.dimen._48sdp);
        wResultColumn = TableHelpersKt.setScaledColumnWidth(screenDensity, SCREEN_DENSITY, minWidth, mTableView, Column.APPROVE.getCode(), wResultColumn, minWidth);

        minWidth = (int) requireContext().getResources().getDimension(R.dimen._80sdp);
        wResultColumn = TableHelpersKt.setScaledColumnWidth(screenDensity, SCREEN_DENSITY, minWidth, mTableView, Column.STATUS.getCode(), wResultColumn, minWidth);

        minWidth = (int) requireContext().getResources().getDimension(R.dimen._80sdp);
        wResultColumn = TableHelpersKt.setScaledColumnWidth(screenDensity, SCREEN_DENSITY, minWidth, mTableView, Column.TEMPLATE_CODE.getCode(), wResultColumn, minWidth);

        minWidth = (int) requireContext().getResources().getDimension(R.dimen._36sdp);
        wResultColumn = TableHelpersKt.setScaledColumnWidth(screenDensity, SCREEN_DENSITY, minWidth, mTableView, Column.QTY.getCode(), wResultColumn, minWidth);

        minWidth = (int) requireContext().getResources().getDimension(R.dimen._36sdp);
        wResultColumn = TableHelpersKt.setScaledColumnWidth(screenDensity, SCREEN_DENSITY, minWidth, mTableView, Column.TOTAL.getCode(), wResultColumn, minWidth);

        minWidth = (int) requireContext().getResources().getDimension(R.dimen._240sdp);
        // The last column takes its width from ScreenUtil.getLastColumnwidth, using the
        // accumulated value and a 240sdp minimum. It is scaled by the same density ratio and
        // rounded.
        mTableView.setColumnWidth(Column.EMPLOYEE.getCode(), Math.round(screenDensity / SCREEN_DENSITY * ScreenUtil.getLastColumnwidth(requireContext(), wResultColumn, minWidth)));

        // An UNSORTED state leaves the rows in list order. Any other state is reapplied and the
        // table scrolls to that column so it stays in view.
        if (!currentSortingState.equals(SortState.UNSORTED)) {
            mTableView.sortColumn(currentSortingColumn, currentSortingState);
            mTableView.scrollToColumnPosition(currentSortingColumn);
        }

        // The rows have just been rebuilt, so the proof images go back to the templates and any
        // previous row selection is cleared.
        showNoProof();
        clearGridSelection();
    }

    /**
     * Shows the template drawables centred on white. This is the same look showProof falls back to
     * when an image fails to load.
     */
    private void showNoProof() {
        imgFront.setImageResource(R.drawable.gifttemplatefront);
        imgBack.setImageResource(R.drawable.gifttemplateback);
        imgFront.setBackgroundColor(Utilities.getColor(R.color.white, requireContext()));
        imgBack.setBackgroundColor(Utilities.getColor(R.color.white, requireContext()));
        imgFront.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imgBack.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    @Override
    public void onCellClicked(@NonNull RecyclerView.ViewHolder cellView, int columnPosition, int rowPosition) {
        // The row is highlighted first, then the presenter is asked for that row's proof, which
        // comes back through showProof.
        mTableView.setSelectedRow(rowPosition);
        getPresenter().showProof(rowPosition);
    }

    @Override
    public void onCellLongPressed(@NonNull RecyclerView.ViewHolder cellView, int columnPosition, int rowPosition) {

    }

    @Override
    public void onColumnHeaderClicked(@NonNull RecyclerView.ViewHolder columnHeaderView, int columnPosition) {
        // Passes the column's current sort status to the presenter, which decides what to do with
        // it.
        SortState sortState = mTableView.getSortingStatus(columnPosition);
        getPresenter().sort(columnPosition, sortState);
    }

    @Override
    public void onColumnHeaderLongPressed(@NonNull RecyclerView.ViewHolder columnHeaderView, int columnPosition) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_gift_card_history, container, false);
        // Views are bound here, so every view field is usable only between this point and
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        // Starts with the narrower grid that leaves room for the proof images, matching the
        // visible state in toggleGiftCardScreen.
        setGridWidth(5, 8, 0);
        mTableView.setHasFixedWidth(false);
        mTableView.setShowVerticalSeparators(false);
        mTableView.setTableViewListener(this);

        // Only the visible page requests data on creation.
        if (getUserVisibleHint()) getPresenter().refreshGiftCardOrders();

        SCREEN_DENSITY = ScreenUtil.getScreenDensity(requireContext());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onRowHeaderClicked(@NonNull RecyclerView.ViewHolder rowHeaderView, int rowPosition) {

    }

    @Override
    public void onRowHeaderLongPressed(@NonNull RecyclerView.ViewHolder rowHeaderView, int rowPosition) {

    }

    @OnClick({R.id.tvShowAll, R.id.tvShowApprovalRequest})
    public void onViewClicked(View view) {
        // true asks for all orders and false for approval requests only. This is the same flag
        // highLightButtons takes.
        switch (view.getId()) {
            case R.id.tvShowAll:
                getPresenter().loadOrders(true);
                break;
            case R.id.tvShowApprovalRequest:
                getPresenter().loadOrders(false);
                break;
        }
    }

    /**
     * Has to be called before the presenter is created, because providePresenter reads this field.
     */
    public void setParm(PFTiPresenter parentPresenter) {
        this.parentPresenter = parentPresenter;
    }

    @Override
    public void showProof(String front, String back) {
        // FIT_XY makes a loaded proof fill the view. On failure the listener switches back to
        // CENTER_INSIDE so the template error drawable looks as it does in showNoProof. Returning
        // false in both callbacks lets Glide apply the image or the error drawable itself.
        imgFront.setScaleType(ImageView.ScaleType.FIT_XY);
        imgBack.setScaleType(ImageView.ScaleType.FIT_XY);

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.gifttemplatefront);
        Glide.with(requireContext()).load(front)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                        imgFront.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        return false;
                    }
                })
                .apply(options)
                .into(imgFront);

        // The back image repeats the same steps with the back template as its error drawable.
        options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.gifttemplateback);
        Glide.with(requireContext()).load(back)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                        imgBack.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        return false;
                    }
                })
                .apply(options)
                .into(imgBack);
    }

    @Override
    public void toggleGiftCardScreen() {
        // Hiding the image panel widens the grid to the screen width less two margins. Showing it
        // restores the (5, 8, 0) split used at creation.
        if (containerGiftCardImage.getVisibility() == View.VISIBLE) {
            containerGiftCardImage.setVisibility(View.GONE);
            setGridWidth(1, 1, getResources().getDimensionPixelSize(R.dimen.screen_margin) * 2);
        } else {
            containerGiftCardImage.setVisibility(View.VISIBLE);
            setGridWidth(5, 8, 0);
        }
    }

    @Override
    public void updateApprovalStatus(int rowIndex, ApproveStatus approveStatus) {
        try {
            // Builds the id "1-rowIndex" for the Approve cell and replaces that cell with the text
            // of the new status.
            String cellId = String.format("%s-%s", Column.APPROVE.getCode(), rowIndex);
            Cell cell = new Cell(cellId, String.valueOf(approveStatus));
            mTableViewAdapter.changeCellItem(Column.APPROVE.getCode(), rowIndex, cell);
        } catch (Exception e) {
            // Failures are reported in an error dialog with the message and stack trace instead of
            // being thrown.
            showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    @NonNull
    @Override
    public GiftCardHistoryPresenter providePresenter() {
        // Casts the parent presenter set through setParm and passes it, with the context, to the
        // child presenter.
        return new GiftCardHistoryPresenter((RequestHistoryPresenter) parentPresenter, getContext());
    }

    /**
     * Each code is a column's position in the table and is used for header ids, cell ids, widths
     * and sorting. The codes run from 0 to 6 in display order.
     */
    public enum Column {
        REQUEST_TIME(0), APPROVE(1), STATUS(2), TEMPLATE_CODE(3), QTY(4), TOTAL(5), EMPLOYEE(6);
        private final int code;

        Column(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
