/*
 * Drives the ticket-payment report: it sets the report date, loads that day's data into a
 * TicketPaymentRepo shared with five tab presenters, and asks the tab whose index is in
 * mSelectedTab to redraw. The constructor registers with the dashboard presenter; attachView takes
 * the current business day, starts the load, sets the header and builds the tabs; picked dates and
 * reloadUi repeat the load. Tab presenters register through setters and read data through
 * getTicketPaymentRepo, while backToDashboard drops the repo and hands control back.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.Jobs.TicketPaymentRepo;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.batchhistory.BatchHistoryPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.giftactivations.GiftCardActivationPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.payments.PaymentsPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.serviceproduct.ServiceProductPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.TicketsPresenter;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.grandcentrix.thirtyinch.TiView;

public class TicketPaymentPresenter extends PFTiPresenter implements TicketsPresenter.CallBackListener,
        ServiceProductPresenter.CallBackListener,
        GiftCardActivationPresenter.CallBackListener,
        PaymentsPresenter.CallBackListener,
        BatchHistoryPresenter.CallBackListener {
    private final CallBackListener dashboardPresenter;
    private final Context context;
    private UserInfoBaseModel logUserRec;
    private TicketPaymentView view;
    private Date reportDate;
    /**
     * Index in the order built by getTabs: 0 tickets, 1 service products, 2 gift activations, 3
     * payments, 4 batch history.
     */
    private int mSelectedTab;
    /**
     * Replaced on each load and nulled by backToDashboard; a finished background load compares its
     * own repo against this field.
     */
    private TicketPaymentRepo ticketPaymentRepo;
    private TicketsPresenter ticketsPresenter;
    private ServiceProductPresenter serviceProductPresenter;
    private GiftCardActivationPresenter giftCardActivationPresenter;
    private PaymentsPresenter paymentsPresenter;

    public TicketPaymentPresenter(DashboardPresenter dashboardPresenter, Context context, UserInfoBaseModel logUserRec) {
        dashboardPresenter.setTicketPaymentPresenter(this);
        this.dashboardPresenter = dashboardPresenter;
        this.context = context;
        this.logUserRec = logUserRec;
    }

    private void getReportData() {
        try {

            // A new repo per load keeps a tab from showing data mixed from two dates.
            ticketPaymentRepo = new TicketPaymentRepo();
            // A date equal to the first business day in the lookup list is loaded on the calling
            // thread and the tab is redrawn at once; any other date goes to a background task. An
            // empty list or a null reportDate throws and lands in the catch below.
            if (reportDate.equals(((BusinessDayBaseModel) POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0)).getBusinessDate())) {
                ticketPaymentRepo.getData(reportDate, reportDate, true);
                onSelectTab();
            } else {
                // Past business days are loaded in the background behind a progress dialog
                final TicketPaymentRepo repo = ticketPaymentRepo;
                final Date date = reportDate;
                TinyTask.perform(() -> loadReportData(repo, date)).whenDone(new IDoThis<Boolean>() {
                    @Override
                    public GifDialog getDialog() {
                        return AsyncDialog.createDialog(context, context.getString(R.string.t8));
                    }

                    @Override
                    public void onFail(Exception e) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {

                        // Redraws only if this repo is still current; if another date was loaded
                        // meanwhile or backToDashboard cleared the field, the result is ignored.
                        if (repo == ticketPaymentRepo)
                            onSelectTab();
                    }
                }).go();
            }

        } catch (Exception ex) {
            // Catches failures raised before or while starting the load, such as an error from the
            // synchronous getData, and shows them as an error dialog.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    private Boolean loadReportData(TicketPaymentRepo repo, Date date) throws IllegalAccessException, InstantiationException {
        // Runs inside the background task; returning true reports success, while a thrown
        // exception reaches onFail.
        repo.getData(date, date, true);
        return true;
    }

    /**
     * Titles must stay in this order, because onSelectTab and the fragment's tab listener use the
     * same indices.
     */
    private void getTabs() {
        List<String> tabs = new ArrayList<>();
        tabs.add(context.getString(R.string.tab_ticket_payment_tickets));
        tabs.add(context.getString(R.string.tab_ticket_payment_service_products));
        tabs.add(context.getString(R.string.tab_ticket_payment_gift_activations));
        tabs.add(context.getString(R.string.tab_ticket_payment_payments));
        tabs.add(context.getString(R.string.tab_ticket_payment_batch_history));
        view.loadTicketPaymentTabs(tabs, logUserRec);
    }

    @Override
    public final void attachView(@NonNull TiView tiView) {
        // Stored first because the load and the tab setup below both call into the view.
        view = (TicketPaymentView) tiView;
        super.attachView(view);
        // reportDate must be set before getReportData, which compares and loads it.
        reportDate = ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate();
        // Any tab presenter not registered yet is still null here, so the redraw inside the load
        // skips it.
        getReportData();
        view.setHeaderDate(reportDate);
        getTabs();
        dashboardPresenter.showScreenReady(TicketPaymentFragment.TAG);
    }

    public final void backToDashboard() {
        // Nulling the repo makes getTicketPaymentRepo return null and keeps a still-running load
        // from redrawing a tab.
        if (ticketPaymentRepo != null) {
            ticketPaymentRepo.clearData();
            ticketPaymentRepo = null;
        }
        // Only the stored index is reset here; reloadUi is what moves the TabLayout back to the
        // first tab.
        mSelectedTab = 0;
        dashboardPresenter.showDashboard();
    }

    /**
     * Repeats the attachView sequence without rebuilding tabs: back to the current business day
     * and the first tab. Needs an attached view.
     */
    public void reloadUi(UserInfoBaseModel logUser) {
        this.logUserRec = logUser;
        reportDate = ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate();
        getReportData();
        view.setHeaderDate(reportDate);
        view.selectTab(0);
        dashboardPresenter.showScreenReady(TicketPaymentFragment.TAG);
    }

    @Override
    public TicketPaymentRepo getTicketPaymentRepo() {
        return ticketPaymentRepo;
    }

    public void setReportDate(Date reportDate) {
        // A new date triggers a full reload; the same date reuses the loaded repo and only redraws
        // the current tab.
        if (!reportDate.equals(this.reportDate)) {
            this.reportDate = reportDate;
            view.setHeaderDate(reportDate);
            getReportData();
        } else {
            this.reportDate = reportDate;
            view.setHeaderDate(reportDate);
            onSelectTab();
        }
    }

    private void onSelectTab() {
        // Each case is null-checked since a tab presenter stays null until its setter is called;
        // an index outside 0 to 4 does nothing.
        switch (mSelectedTab) {
            case 0:
                if (ticketsPresenter != null)
                    ticketsPresenter.showTickets();
                break;
            case 1:
                if (serviceProductPresenter != null)
                    serviceProductPresenter.showServiceProduct();
                break;
            case 2:
                if (giftCardActivationPresenter != null)
                    giftCardActivationPresenter.showGiftCardActivations();
                break;
            case 3:
                if (paymentsPresenter != null)
                    paymentsPresenter.showPayments();
                break;
            case 4:
                if (batchHistoryPresenter != null)
                    batchHistoryPresenter.showCreditTransactions();
                break;
        }
    }

    public final void setmSelectedTab(int mSelectedTab) {
        this.mSelectedTab = mSelectedTab;
    }

    public void setTicketsPresenter(TicketsPresenter ticketsPresenter) {
        this.ticketsPresenter = ticketsPresenter;
    }

    public void setServiceProductPresenter(ServiceProductPresenter serviceProductPresenter) {
        this.serviceProductPresenter = serviceProductPresenter;
    }

    public void setGiftCardActivationPresenter(GiftCardActivationPresenter giftCardActivationPresenter) {
        this.giftCardActivationPresenter = giftCardActivationPresenter;
    }

    public void setPaymentsPresenter(PaymentsPresenter paymentsPresenter) {
        this.paymentsPresenter = paymentsPresenter;
    }
    private BatchHistoryPresenter batchHistoryPresenter;
    /**
     * Acts as a setter: stores the presenter that case 4 of onSelectTab redraws.
     */
    public void getBatchHistoryPresenter(BatchHistoryPresenter batchHistoryPresenter){
        this.batchHistoryPresenter=batchHistoryPresenter;
    }

    /**
     * Implemented by the dashboard presenter: showScreenReady gets the fragment's TAG after each
     * attach or reload, and showDashboard follows dropping the report data.
     */
    public interface CallBackListener {
        void showScreenReady(String screenName);

        void showDashboard();
    }
}
