/*
 * Shows promotion requests as a sortable table beside a web view that displays the proof page for
 * the selected row, and reports taps, sorting and swipe-to-refresh to a presenter built from the
 * parent screen's presenter. The presenter pushes data back through loadPromotionRequest, which
 * rebuilds the adapter, sizes each column, reapplies the sort and clears the selection. Tapping a
 * cell selects its row and asks the presenter for that row's proof, which arrives in showProof; an
 * empty URL blanks and hides the web view. The two filter buttons clear the selection, blank the
 * web view and ask for either all requests or only approval requests. togglePromotionScreen hides
 * or shows the web view pane and resizes the table container to match.
 */
package com.pelrirex.pos.ui.requesthistory.fragments.promotionrequest;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.evrencoskun.tableview.sort.SortState;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.ApproveStatus;
import com.pelrirex.pos.model.PromotionRequestBaseModel;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.closeoutscreen.fragments.performance.SwitchDispatcher;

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
import com.pelrirex.pos.view.LollipopFixedWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class PromotionRequestFragment extends PFTiFragment<PromotionRequestPresenter, PromotionRequestView>
        implements PromotionRequestView, ITableViewListener {

    @BindView(R.id.table_view1)
    TableView mTableView;

    @BindView(R.id.tvShowApprovalRequest)
    TextView tvShowApprovalRequest;
    @BindView(R.id.tvShowAll)
    TextView tvShowAll;
    @BindView(R.id.container_table_view)
    LinearLayout containerTableView;
    @BindView(R.id.container_sw_webview)
    SwipeRefreshLayout containerSwWebview;
    @BindView(R.id.container_webview)
    LinearLayout containerWebview;
    @BindView(R.id.webView)
    LollipopFixedWebView webView;

    /**
     * Replaced with a new TableViewAdapter on every loadPromotionRequest call, so
     * updateApprovalStatus always edits the table currently on screen.
     */
    private AbstractTableAdapter mTableViewAdapter;
    /**
     * Must be set through setParm before providePresenter runs, because that method casts it to
     * RequestHistoryPresenter.
     */
    private PFTiPresenter parentPresenter;
    private Unbinder unbinder;
    /**
     * Assigned at the end of onCreateView and used as the divisor when column widths are scaled,
     * so it has to be set before loadPromotionRequest builds a table.
     */
    private float SCREEN_DENSITY;

    public static PromotionRequestFragment newInstance() {
        return new PromotionRequestFragment();
    }

    /**
     * Delegates to the instance's refreshSelectedProof, which reloads the selected proof and then
     * stops the refresh spinner.
     */
    public static void onSwipeRefresh(PromotionRequestFragment promotionRequestFragment) {

        promotionRequestFragment.refreshSelectedProof();
    }

    @Override
    @NonNull
    public PromotionRequestPresenter providePresenter() {
        // A null parentPresenter is passed through as null; a parent presenter of any other type
        // throws ClassCastException here.
        return new PromotionRequestPresenter((RequestHistoryPresenter) parentPresenter, getContext());
    }

    /**
     * Each code equals the constant's position, and the same number serves as the TableView column
     * index, the column header id and the first part of each cell id ("code-row").
     */
    public enum Column {
        HOLIDAY_DATE(0),
        HOLIDAY(1),
        APPROVE(2),
        STATUS(3),
        TEMPLATE_CODE(4),
        EMAIL(5),
        SMS(6),
        REQUEST_TIME(7),
        EMPLOYEE(8);

        private final int code;

        Column(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    @Override
    public int getSelectedRow() {
        return mTableView.getSelectedRow();
    }

    @Override
    public void highLightButtons(boolean showAll) {
        // The selected button gets the accent background with white text, and the other gets the
        // white background with dark text, so exactly one filter looks active.
        if(showAll){

            tvShowAll.setBackgroundResource(R.drawable.pf_highlight_accent_no_border_selector);
            tvShowAll.setTextColor(Utilities.getColor(R.color.white, getContext()));
            tvShowApprovalRequest.setBackgroundResource(R.drawable.pf_selector_white_no_border);
            tvShowApprovalRequest.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, getContext()));
        }else {
            tvShowApprovalRequest.setBackgroundResource(R.drawable.pf_highlight_accent_no_border_selector);
            tvShowApprovalRequest.setTextColor(Utilities.getColor(R.color.white, getContext()));
            tvShowAll.setBackgroundResource(R.drawable.pf_selector_white_no_border);
            tvShowAll.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, getContext()));
        }

    }

    @Override
    public void loadPromotionRequest(List<PromotionRequestBaseModel> data, int sortColumnIndex, SortState sortState) {
        // A fresh adapter is attached before any items are set, so rows from an earlier load are
        // not carried over.
        mTableViewAdapter = new TableViewAdapter(getContext());
        mTableView.setAdapter(mTableViewAdapter);
        // One empty list per data row; the loop below fills row i from getRowInfo, so both lists
        // have to have the same length as data.
        List<List<Cell>> stub = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            stub.add(new ArrayList<>());
        }

        // Row headers are numbered from 1; for three rows they read "1", "2", "3".
        List<RowHeader> rowHeaders = getRowHeaderList(data.size());
        List<List<Cell>> rowInfo = getRowInfo(data);
        List<ColumnHeader> columnHeaders = getColumnHeaderList();

        List<RowHeader> _rowHeaderList = new ArrayList<>(rowHeaders);
        for (int i = 0; i < rowInfo.size(); i++) {
            stub.get(i).addAll(rowInfo.get(i));
        }
        List<ColumnHeader> _columnHeaderList = new ArrayList<>(columnHeaders);
        mTableViewAdapter.setAllItems(_columnHeaderList, _rowHeaderList, stub);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        /**
         * This is how you set the width of each column.
         * Each helper call sets one column's scaled width and returns the running total width.
         * */
        int     holidayDate     = (int) requireContext().getResources().getDimension(R.dimen._60sdp);
        // The first call passes the column's own width as the running-total argument and 0 as the
        // last argument, while every later call passes the previous total and the column's width.
        int     nextWidth       = TableHelpersKt.setScaledColumnWidth(displayMetrics.densityDpi, SCREEN_DENSITY, holidayDate, mTableView, Column.HOLIDAY_DATE.getCode(), holidayDate, 0);
        int     holiday         = (int) requireContext().getResources().getDimension(R.dimen._80sdp);
        nextWidth = TableHelpersKt.setScaledColumnWidth(displayMetrics.densityDpi, SCREEN_DENSITY, holiday, mTableView, Column.HOLIDAY.getCode(), nextWidth, holiday);
        int     approve         = (int) requireContext().getResources().getDimension(R.dimen._48sdp);
        nextWidth = TableHelpersKt.setScaledColumnWidth(displayMetrics.densityDpi, SCREEN_DENSITY, approve, mTableView, Column.APPROVE.getCode(), nextWidth, approve);
        int     status          = (int) requireContext().getResources().getDimension(R.dimen._80sdp);
        nextWidth = TableHelpersKt.setScaledColumnWidth(displayMetrics.densityDpi, SCREEN_DENSITY, status, mTableView, Column.STATUS.getCode(), nextWidth, status);
        int     templateCode    = (int) requireContext().getResources().getDimension(R.dimen._80sdp);
        nextWidth = TableHelpersKt.setScaledColumnWidth(displayMetrics.densityDpi, SCREEN_DENSITY, templateCode, mTableView, Column.TEMPLATE_CODE.getCode(), nextWidth, templateCode);
        int     email           = (int) requireContext().getResources().getDimension(R.dimen._36sdp);
        nextWidth = TableHelpersKt.setScaledColumnWidth(displayMetrics.densityDpi, SCREEN_DENSITY, email, mTableView, Column.EMAIL.getCode(), nextWidth, email);
        int     sms             = (int) requireContext().getResources().getDimension(R.dimen._36sdp);
        nextWidth = TableHelpersKt.setScaledColumnWidth(displayMetrics.densityDpi, SCREEN_DENSITY, sms, mTableView, Column.SMS.getCode(), nextWidth, sms);
        int     requestTime     = (int) requireContext().getResources().getDimension(R.dimen._84sdp);
        nextWidth = TableHelpersKt.setScaledColumnWidth(displayMetrics.densityDpi, SCREEN_DENSITY, requestTime, mTableView, Column.REQUEST_TIME.getCode(), nextWidth, requestTime);
        int     requestedBy     = (int) requireContext().getResources().getDimension(R.dimen._120sdp);
        // The last column gets whatever width ScreenUtil derives from the total of the first eight
        // columns and its own base width.
        float   lastColumnWidth = ScreenUtil.getLastColumnwidth(requireContext(), nextWidth, requestedBy);
        // The width is scaled by densityDpi / SCREEN_DENSITY and rounded; with densityDpi 480,
        // SCREEN_DENSITY 320 and a width of 200, this gives 1.5 × 200 = 300.
        mTableView.setColumnWidth(Column.EMPLOYEE.getCode(), Math.round(displayMetrics.densityDpi / SCREEN_DENSITY * lastColumnWidth));


        // A new adapter starts unsorted, so the previous sort column and direction are applied
        // again, and the table scrolls so that column is in view.
        if (!sortState.equals(SortState.UNSORTED)) {
            /*Sorting the datatable from initial sortColumn and sortState*/
            mTableView.sortColumn(sortColumnIndex, sortState);
            mTableView.scrollToColumnPosition(sortColumnIndex);
        }
        // Clears the highlight that setSelectedRow may have left, so that no row looks selected
        // after a reload.
        clearGridSelection();
    }

    private void clearGridSelection() {
        try {
            // Any exception from clearing the selection is printed and ignored, so a failure here
            // never stops the reload or the filter switch.
            mTableView.getSelectionHandler().clearSelection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCellClicked(@NonNull RecyclerView.ViewHolder cellView, int column, int row) {
        // Highlights the whole row, whichever column was tapped, and the presenter is then told
        // the row index, not the column.
        mTableView.setSelectedRow(row);
        getPresenter().showProofForRow(row);
    }

    @Override
    public void onCellLongPressed(@NonNull RecyclerView.ViewHolder cellView, int column, int row) {

    }

    @Override
    public void onColumnHeaderClicked(@NonNull RecyclerView.ViewHolder columnHeaderView, int column) {
        // The sort status is read at the moment of the click and passed to the presenter, which
        // then decides how to sort and reload.
        SortState sortState = mTableView.getSortingStatus(column);
        getPresenter().sort(column, sortState);
    }

    @Override
    public void onColumnHeaderLongPressed(@NonNull RecyclerView.ViewHolder columnHeaderView, int column) {

    }

    @Override
    public void onRowHeaderClicked(@NonNull RecyclerView.ViewHolder rowHeaderView, int row) {

    }

    @Override
    public void onRowHeaderLongPressed(@NonNull RecyclerView.ViewHolder rowHeaderView, int row) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_promotion_history, container, false);
        // Fills the @BindView fields and click bindings; they stay set until onDestroyView calls
        // unbind.
        unbinder = ButterKnife.bind(this, view);

        // The 5 : 8 ratio with no margin is the same layout that togglePromotionScreen restores
        // when the web view pane is shown.
        double screenPercentageWidth = 5;
        double screenPercentageHeight = 8;
        int horizontalMargin = 0;
        setGridWidth(screenPercentageWidth, screenPercentageHeight, horizontalMargin);
        setupSwipeListener();

        mTableView.setHasFixedWidth(false);
        mTableView.setShowVerticalSeparators(false);
        mTableView.setTableViewListener(this);

        // Data is requested here only while the fragment is visible to the user.
        if(getUserVisibleHint()){
            getPresenter().refreshPromotionRequest();
        }

        SCREEN_DENSITY = ScreenUtil.getScreenDensity(requireContext());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view, so any later call that touches a view field fails with
        // NullPointerException.
        unbinder.unbind();
    }

    private List<ColumnHeader> getColumnHeaderList() {
        List<ColumnHeader> list = new ArrayList<>();
        // The headers are added in Column order, so each header's index in the list matches its
        // code and the index used when widths are set.
        list.add(new ColumnHeader(String.valueOf(Column.HOLIDAY_DATE.getCode()), "Holiday Date"));
        list.add(new ColumnHeader(String.valueOf(Column.HOLIDAY.getCode()), "Holiday"));
        list.add(new ColumnHeader(String.valueOf(Column.APPROVE.getCode()), "Approve"));
        list.add(new ColumnHeader(String.valueOf(Column.STATUS.getCode()), "Order Status"));
        list.add(new ColumnHeader(String.valueOf(Column.TEMPLATE_CODE.getCode()), "Template"));
        list.add(new ColumnHeader(String.valueOf(Column.EMAIL.getCode()), "Email"));
        list.add(new ColumnHeader(String.valueOf(Column.SMS.getCode()), "SMS"));
        list.add(new ColumnHeader(String.valueOf(Column.REQUEST_TIME.getCode()), "Requested Time"));
        list.add(new ColumnHeader(String.valueOf(Column.EMPLOYEE.getCode()), "Requested by"));
        return list;
    }

    private List<RowHeader> getRowHeaderList(int size) {
        List<RowHeader> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(new RowHeader(String.valueOf(i), String.valueOf(i + 1)));
        }
        return list;
    }

    /**
     * Builds one list of nine cells per request, in Column order. The first cell's id is the code
     * plus "-" plus the row, for example "0-3" for row 3. The id for each later cell is made by
     * appending the next column's "code-row" to the builder that collectCell returns after adding
     * the previous cell.
     */
    private List<List<Cell>> getRowInfo(List<PromotionRequestBaseModel> data) {
        List<List<Cell>> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ArrayList<Cell> dataList = new ArrayList<>();
             String holidayDate = TableHelpersKt.collectCell(dataList, new Cell(Column.HOLIDAY_DATE.getCode() + "-" + i, DateUtils.format(data.get(i).getHolidayDate(), "MM/dd/yyyy", Locale.US)))
                    . append(Column.HOLIDAY.getCode()).append("-").append(i).toString();
             String holiday     = TableHelpersKt.collectCell(dataList, new Cell(holidayDate, data.get(i).getHolidayName()))
                     .append(Column.APPROVE.getCode()).append("-").append(i).toString();
             // A NONE approval status shows as an empty cell, and any other status shows as the
             // status object.
             String approve     = TableHelpersKt.collectCell(dataList,
                            data.get(i).getApproveStatus().equals(ApproveStatus.NONE) ? new Cell(holiday, "") : new Cell(holiday, data.get(i).getApproveStatus()))
                     .append(Column.STATUS.getCode()).append("-").append(i).toString();
             String status      = TableHelpersKt.collectCell(dataList, new Cell(approve, data.get(i).getRequestStatus()))
                     .append(Column.TEMPLATE_CODE.getCode()).append("-").append(i).toString();
             String templateCode    = TableHelpersKt.collectCell(dataList, new Cell(status, data.get(i).getTemplateCode()))
                     .append(Column.EMAIL.getCode()).append("-").append(i).toString();
             String email       = TableHelpersKt.collectCell(dataList, new Cell(templateCode, convertBoolean(data.get(i).getIsEmail())))
                     .append(Column.SMS.getCode()).append("-").append(i).toString();
             String sms         = TableHelpersKt.collectCell(dataList, new Cell(email, convertBoolean(data.get(i).getIsSms())))
                     .append(Column.REQUEST_TIME.getCode()).append("-").append(i).toString();
            String requestTime  = TableHelpersKt.collectCell(dataList, new Cell(sms, DateUtils.format(data.get(i).getRequestTime(), "MM/dd/yyyy h:mm a", Locale.US)))
                     .append(Column.EMPLOYEE.getCode()).append("-").append(i).toString();
            // The last cell is added directly because no id has to be built after it.
            dataList.add(new Cell(requestTime, data.get(i).getRequestBy().getNickName()));
            list.add(dataList);
        }
        return list;
    }

    private String convertBoolean(boolean isTrue) {
        // Shows boolean flags in the Email and SMS columns as "YES" or "NO".
        return isTrue ? "YES" : "NO";
    }

    private void refreshSelectedProof() {
        getPresenter().showSelectedProof();
        // The spinner is stopped right after the request is made, without waiting for the page to
        // load.
        containerSwWebview.setRefreshing(false);
    }

    // Ratio example  screenPercentageWidth : 5, screenPercentageHeight : 8
    private void setGridWidth(double screenPercentageWidth, double screenPercentageHeight, int horizontalMargin ) {
        // The width comes from ScreenUtil for the given ratio and margin, and passing it to
        // setLayoutParams makes the container lay itself out again at that width.
        int width2 = ScreenUtil.calculateLayoutWidth2(requireContext(), screenPercentageWidth, screenPercentageHeight, horizontalMargin);
        ViewGroup.LayoutParams layoutParams = containerTableView.getLayoutParams();
        layoutParams.width = width2;
        containerTableView.setLayoutParams(layoutParams);
    }

    private void setupSwipeListener() {
        // The swipe gesture on the web view container is routed through SwitchDispatcher, which
        // receives this fragment and a fixed code.
        containerSwWebview.setOnRefreshListener(new SwitchDispatcher(this, 27));
    }

    @OnClick({R.id.tvShowAll, R.id.tvShowApprovalRequest})
    public void onViewClicked(View view) {
        // The old selection and proof page are cleared first, so neither is left showing once the
        // list changes filter.
        clearGridSelection();
        showHome();

        switch (view.getId()) {
            case R.id.tvShowAll:
                // true asks for every request, and false asks only for approval requests; the same
                // flag drives highLightButtons.
                getPresenter().showPromotionRequest(true);
                break;
            case R.id.tvShowApprovalRequest:
                getPresenter().showPromotionRequest(false);
                break;
        }
    }

    public void setParm(PFTiPresenter presenter) {
        this.parentPresenter = presenter;
    }

    @Override
    public void showProof(String proofUrl) {

        // TextUtils.isEmpty is true for both null and "", and in either case the web view is
        // blanked and hidden.
        if (TextUtils.isEmpty(proofUrl)) {
            showHome();
            return;
        }


        webView.setVisibility(View.VISIBLE);

        webView.getSettings().setJavaScriptEnabled(true);
        // Cached copies of a page are used when present, and the network is used only when there
        // is no cached copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links followed inside the page load in this same web view and do not open
                // another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            public void onLoadResource(WebView view, String url) {
            }

            public void onPageFinished(WebView view, String url) {
                // Redraws the view's state once loading ends.
                webView.refreshDrawableState();
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });

        // The background and the load are posted to the view's message queue, so they run after
        // the settings and client above are in place and the view has been made visible.
        webView.post(() -> {
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.loadUrl(proofUrl);
        });
    }

    @Override
    public void togglePromotionScreen() {
        // Hiding the pane gives the table a 1 : 1 ratio less twice the screen margin; showing the
        // pane again brings back the 5 : 8 ratio with no margin.
        if (containerWebview.getVisibility() == View.VISIBLE) {
            containerWebview.setVisibility(View.GONE);

            double screenPercentageWidth = 1;
            double screenPercentageHeight = 1;
            int horizontalMargin = getResources().getDimensionPixelSize(R.dimen.screen_margin) * 2;
            setGridWidth(screenPercentageWidth, screenPercentageHeight, horizontalMargin);
        } else {
            containerWebview.setVisibility(View.VISIBLE);
            double screenPercentageWidth = 5;
            double screenPercentageHeight = 8;
            int horizontalMargin = 0;
            setGridWidth(screenPercentageWidth, screenPercentageHeight, horizontalMargin);
        }
    }

    @Override
    public void updateApprovalStatus(int selectedRow, ApproveStatus approvalCode) {
        try {
            // Builds the id "2-row" (for example "2-5" for row 5), which follows the APPROVE
            // column's "code-row" format used in getRowInfo.
            String cellId = String.format("%s-%s", 2, selectedRow);
            Cell cell = new Cell(cellId, String.valueOf(approvalCode));
            // Swaps only the APPROVE cell of the given row in the current adapter, without
            // reloading the table.
            mTableViewAdapter.changeCellItem(2, selectedRow, cell);
        } catch (Exception exception) {
            // Any failure is shown to the user in an error dialog with the exception's message and
            // stack trace.
            showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(), exception.getMessage());
        }
    }

    private void showHome() {
        // Loading "about:blank" replaces the current proof page before the view is hidden.
        webView.loadUrl("about:blank");
        webView.setVisibility(View.GONE);
    }
}
