package com.pelrirex.pos.ui.closeoutscreen;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.Jobs.DailyReportRepo;
import com.pelrirex.pos.model.dto.EmployeeTipDto;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.BatchOutPresenter;
import com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports.EodReportPresenter;
import com.pelrirex.pos.ui.closeoutscreen.fragments.performance.PerformancePresenter;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.splittip.SplitTipPresenter;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;


/**
 * Coordinates the close-out tabs: end-of-day reports (0), batch out (1) and performance (2). It
 * holds the report date range and the report repository that the tab presenters read.
 */
public class CloseOutPresenter extends PFTiPresenter<CloseOutView> implements EodReportPresenter.CallBackListener,
        PerformancePresenter.CallBackListener,
        BatchOutPresenter.CallBackListener,
        SplitTipPresenter.CloseOutCallBackListener {

    private final CallBackListener dashboardPresenter;
    private final Context context;
    private CloseOutView view;
    /**
     * True when the user may pick a from/to range; otherwise one day is reported.
     */
    private boolean isShowDateRange;
    private Date fromDate, toDate;
    private DailyReportRepo dailyReportRepo;
    private int mSelectedTab;
    private EodReportPresenter eodReportPresenter;
    private PerformancePresenter performancePresenter;
    private BatchOutPresenter batchOutPresenter;
    private boolean isTabsPending;

    public CloseOutPresenter(DashboardPresenter dashboardPresenter, Context context, boolean isShowDateRange) {
        // The dashboard holds this presenter from construction on.
        dashboardPresenter.setCloseOutPresenter(this);
        this.dashboardPresenter = dashboardPresenter;
        this.context = context;
        this.isShowDateRange = isShowDateRange;
        POSApplication.ServicesComponent.inject(this);
    }

    @Override
    public final void onAttachView(@NonNull CloseOutView tiView) {
        view = tiView;
        super.onAttachView(view);
        // The range starts on the current business day on every attach. The data is loaded
        // before the tabs are built (when the load ends), because the tab presenters read it when they attach.
        fromDate = getBusinessDate();
        toDate = fromDate;
        isTabsPending = true;
        getReportData();
        view.setHeaderDate(fromDate, toDate);
        dashboardPresenter.showScreenReady(CloseOutFragment.TAG);
    }

    private void showTabsIfPending() {
        if (isTabsPending) {
            isTabsPending = false;
            getTabs();
            showTabUi();
        }
    }

    private Date getBusinessDate() {
        return ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate();
    }

    /**
     * The order here fixes the tab indexes: 0 end-of-day reports, 1 batch out, 2 performance.
     */
    private void getTabs() {
        List<String> tabs = new ArrayList<>();
        tabs.add(context.getString(R.string.tab_close_out_eod_reports));
        tabs.add(context.getString(R.string.tab_close_out_batch_out));
        tabs.add(context.getString(R.string.tab_close_out_performance));
        view.loadCloseOutTabs(tabs);
    }

    private void getReportData() {
        try {
            // Every load makes a new repo, which replaces the data of the previous range.
            if (dailyReportRepo != null) {
                dailyReportRepo.clearData();
            }
            dailyReportRepo = new DailyReportRepo();
            // Every range loads in the background behind a progress dialog (the repo's database
            // reads wait for answers delivered on the main thread), then refreshes the tab.
            final DailyReportRepo repo = dailyReportRepo;
            final Date from = fromDate, to = toDate;
            TinyTask.perform(() -> loadReportData(repo, from, to)).whenDone(new IDoThis<Boolean>() {
                @Override
                public GifDialog getDialog() {
                    return AsyncDialog.createDialog(context, context.getString(R.string.t8));
                }

                @Override
                public void onFail(Exception e) {
                    showTabsIfPending();
                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }

                @Override
                public void onSuccess(Boolean aBoolean) {
                    if (repo != dailyReportRepo) return;
                    showTabsIfPending();
                    refreshTab();
                }
            }).go();
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    private Boolean loadReportData(DailyReportRepo repo, Date from, Date to) {
        repo.getData(from, to, true);
        return true;
    }

    /**
     * Reloads the selected tab from the current data. Tab presenters not registered yet are skipped;
     * they load when their view attaches.
     */
    private void refreshTab() {
        switch (mSelectedTab) {
            case 0:
                if (eodReportPresenter != null)
                    eodReportPresenter.showAttendance();
                break;
            case 1:
                if (batchOutPresenter != null)
                    batchOutPresenter.showCreditTransactions();
                break;
            case 2:
                if (performancePresenter != null)
                    performancePresenter.loadCharts();
                break;
        }
    }

    /**
     * Batch out always works on the open business day, so its header hides the date pickers.
     */
    private void showTabUi() {
        if (mSelectedTab == 1) {
            if (isSplitTipVisible()) {
                view.showSplitTipUi();
            } else {
                view.showBatchOutUi();
            }
        } else {
            view.showEodUi(isShowDateRange);
        }
    }

    public void reloadUi(boolean isShowDateRange) {
        this.isShowDateRange = isShowDateRange;
        mSelectedTab = 0;
        fromDate = getBusinessDate();
        toDate = fromDate;
        view.setHeaderDate(fromDate, toDate);
        view.showDateRange(isShowDateRange);
        view.prepScreen();
        getReportData();
        showTabUi();
        dashboardPresenter.showScreenReady(CloseOutFragment.TAG);
    }

    public boolean isShowDateRange() {
        return isShowDateRange;
    }

    public void setReportDate(Date fromDate, Date toDate) {
        this.fromDate = fromDate;
        this.toDate = toDate;
        view.setHeaderDate(fromDate, toDate);
        getReportData();
    }

    public final void setmSelectedTab(int mSelectedTab) {
        this.mSelectedTab = mSelectedTab;
        showTabUi();
        refreshTab();
    }

    public boolean isSplitTipVisible() {
        return batchOutPresenter != null && batchOutPresenter.isSplitTipVisible();
    }

    /**
     * Drops the loaded data and resets the tab, so the next visit starts on the first tab with a
     * fresh load.
     */
    public final void backToDashboard() {
        if (dailyReportRepo != null) {
            dailyReportRepo.clearData();
            dailyReportRepo = null;
        }
        mSelectedTab = 0;
        dashboardPresenter.showDashboard();
    }

    public void setEodReportPresenter(EodReportPresenter eodReportPresenter) {
        this.eodReportPresenter = eodReportPresenter;
    }

    public void setPerformancePresenter(PerformancePresenter performancePresenter) {
        this.performancePresenter = performancePresenter;
    }

    public void setCloseOutPresenter(BatchOutPresenter batchOutPresenter) {
        this.batchOutPresenter = batchOutPresenter;
    }

    @Override
    public void cancelClick() {
        view.cancelClick();
    }

    @Override
    public void refreshData() {
        getReportData();
    }

    @Override
    public Date getFromDate() {
        return fromDate;
    }

    @Override
    public Date getToDate() {
        return toDate;
    }

    @Override
    public DailyReportRepo getDailyReportRepo() {
        return dailyReportRepo;
    }

    @Override
    public void showBatchOutUi() {
        view.showBatchOutUi();
    }

    @Override
    public void showSplitTipUi() {
        view.showSplitTipUi();
    }

    @Override
    public void doSplitTips(List<EmployeeTipDto> employeeTipDtos) {
        batchOutPresenter.doSplitTips(employeeTipDtos);
    }

    public interface CallBackListener {
        void showScreenReady(String screenName);

        void showDashboard();
    }
}
