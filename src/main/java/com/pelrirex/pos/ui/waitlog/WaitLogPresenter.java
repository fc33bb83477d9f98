/*
 * Drives the wait-log screen: on attach it reads the current business date, fetches that day's
 * waiting-list entries for the app's uid through the injected repository inside a TinyTask, sorts
 * them ascending by wait number and hands them to the view along with a game-day flag from RuleBl
 * and a company search setting. Column clicks arrive through sort, which reorders the same cached
 * waitList in place with one of twelve comparators, six columns each way, and pushes it back to
 * the view. The constructor registers this presenter with the dashboard presenter, and
 * CallBackListener is how it reports readiness or asks to return. The view field must be set
 * before loadWaitList or sort run, because both call it.
 */
package com.pelrirex.pos.ui.waitlog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evrencoskun.tableview.sort.SortState;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.repository.IWaitingListRepository;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class WaitLogPresenter extends PFTiPresenter<WaitLogView> {


    /**
     * Implemented by the dashboard presenter, the only receiver of these calls; showScreenReady is
     * passed the fixed string "WaitLogFragment".
     */
    public interface CallBackListener {
        void showDashboard();
        void showScreenReady(String fragment);
    }

    private final Context context;
    private WaitLogView view;
    private final CallBackListener dashboardPresenter;
    /**
     * Holds the last date passed to loadWaitList; onAttachView and reloadUi both reset it from
     * business day 0.
     */
    private Date reportDate;
    /**
     * Null until the first successful load; each load replaces it, and sort reorders this same
     * list object in place.
     */
    private List<WaitingListBaseModel> waitList;
    private boolean isViewPhoneEmail;

    @Inject
    @Named("waitingListRepository")
    public IWaitingListRepository waitingListRepository;

    @Inject
    public RuleBl ruleBl;

    /**
     * Registers itself with the dashboard before injection runs, so ruleBl and
     * waitingListRepository stay null until the inject call at the end returns.
     */
    public WaitLogPresenter(DashboardPresenter dashboardPresenter, Context context, boolean isViewPhoneEmail) {
        dashboardPresenter.setWaitLogPresenter(this);
        this.dashboardPresenter = dashboardPresenter;

        this.isViewPhoneEmail = isViewPhoneEmail;
        this.context = context;

        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Called from the TinyTask lambda in loadWaitList; results are limited to the given business
     * date and the current app uid.
     */
    public List<WaitingListBaseModel> fetchWaitingList(Date businessDate) {
        return waitingListRepository.getWaitingList(businessDate, POSApplication.POSApp.getUid());
    }

    /**
     * Each Desc comparator swaps lhs and rhs of its ascending twin instead of negating the result,
     * so it gives exactly the reverse order.
     */
    private static int compareByWaitNumDesc(WaitingListBaseModel lhs, WaitingListBaseModel rhs){
        return rhs.getWaitListNum().compareTo(lhs.getWaitListNum());
    }

    private static int compareByPhone(WaitingListBaseModel lhs, WaitingListBaseModel rhs){
        return lhs.getCustomerInfo().getPhone().compareTo(rhs.getCustomerInfo().getPhone());
    }

    /**
     * Compares the trimmed "first last" string, so a customer with first "Ann" and an empty last
     * name compares as "Ann" rather than "Ann ".
     */
    private static int compareByCustomerName(WaitingListBaseModel lhs, WaitingListBaseModel rhs){

                return String.format("%s %s", lhs.getCustomerInfo().getFirstName(), lhs.getCustomerInfo().getLastName()).trim()
                    .compareTo(String.format("%s %s", rhs.getCustomerInfo().getFirstName(), rhs.getCustomerInfo().getLastName()).trim());

    }

    private static int compareByReferer(WaitingListBaseModel lhs, WaitingListBaseModel rhs){
        return lhs.getRefererOption().compareTo(rhs.getRefererOption());
    }

    private static int compareByCreateTimeDesc(WaitingListBaseModel lhs, WaitingListBaseModel rhs){
        return rhs.getCreateTime().compareTo(lhs.getCreateTime());
    }

    private static int compareByTicketNumDesc(WaitingListBaseModel lhs, WaitingListBaseModel rhs){
        return rhs.getTicketNum().compareTo(lhs.getTicketNum());
    }

    private static int compareByPhoneDesc(WaitingListBaseModel lhs, WaitingListBaseModel rhs){
        return rhs.getCustomerInfo().getPhone().compareTo(lhs.getCustomerInfo().getPhone());
    }

    private static int compareByCustomerNameDesc(WaitingListBaseModel lhs, WaitingListBaseModel rhs){

                return String.format("%s %s", rhs.getCustomerInfo().getFirstName(), rhs.getCustomerInfo().getLastName()).trim()
                    .compareTo(String.format("%s %s", lhs.getCustomerInfo().getFirstName(), lhs.getCustomerInfo().getLastName()).trim());
    }

    private static int compareByRefererDesc(WaitingListBaseModel lhs, WaitingListBaseModel rhs){
        return rhs.getRefererOption().compareTo(lhs.getRefererOption());
    }

    private static int compareByWaitNum(WaitingListBaseModel lhs, WaitingListBaseModel rhs){
        return lhs.getWaitListNum().compareTo(rhs.getWaitListNum());
    }

    private static int compareByCreateTime(WaitingListBaseModel lhs, WaitingListBaseModel rhs){
        return lhs.getCreateTime().compareTo(rhs.getCreateTime());
    }

    private static int compareByTicketNum(WaitingListBaseModel lhs, WaitingListBaseModel rhs){
        return lhs.getTicketNum().compareTo(rhs.getTicketNum());
    }

    /**
     * The view is stored before anything else because loadWaitList and its callbacks read this
     * field, not the parameter.
     */
    @Override
    public final void onAttachView(@NonNull WaitLogView view) {
        this.view = view;
        super.onAttachView(view);
        // Business day index 0 is cast to BusinessDayBaseModel to get the date that drives the
        // initial load.
        reportDate = ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate();
        view.initialize();
        loadWaitList(reportDate);
        dashboardPresenter.showScreenReady("WaitLogFragment");
    }

    public final void backToDashboard(){
        dashboardPresenter.showDashboard();
    }

    /**
     * Used when the phone/email visibility setting changes; unlike onAttachView it skips
     * view.initialize() and only refetches and redraws.
     */
    public void reloadUi(boolean isViewPhoneEmail){

        this.isViewPhoneEmail = isViewPhoneEmail;
        reportDate = ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate();
        loadWaitList(reportDate);
        dashboardPresenter.showScreenReady("WaitLogFragment");
    }

    /**
     * Sorts waitList in place by the column code and returns the state to use on the next click.
     * An unknown column code leaves the order as is but still flips the state and reloads the
     * view. Exceptions are printed and shown to the user; one thrown by a comparator returns the incoming state
     * unchanged.
     */
    public SortState sort(int column, SortState sortState){
        // With waitList still null (no load finished) or empty, nothing is sorted or redrawn and
        // the incoming state comes back unchanged.
        try{
            if(waitList != null && waitList.size() > 0) {
                // An ascending state sorts ascending and returns DESCENDING; any other state sorts descending and returns ASCENDING.
                if (!sortState.equals(SortState.UNSORTED)  && !sortState.equals(SortState.DESCENDING)) {
                    // Column codes are matched in order; a code matching none of the six leaves
                    // waitList untouched.
                    if (column == WaitLogFragment.Column.WAIT_NUM.getCode())
                        Collections.sort(waitList, WaitLogPresenter::compareByWaitNum);
                    else if (column == WaitLogFragment.Column.CREATE_TIME.getCode())
                        Collections.sort(waitList, WaitLogPresenter::compareByCreateTime);
                    else if (column == WaitLogFragment.Column.TICKET.getCode())
                        Collections.sort(waitList, WaitLogPresenter::compareByTicketNum);
                    else if (column == WaitLogFragment.Column.PHONE.getCode())
                        Collections.sort(waitList, WaitLogPresenter::compareByPhone);
                    else if (column == WaitLogFragment.Column.CUSTOMER.getCode())
                        Collections.sort(waitList, WaitLogPresenter::compareByCustomerName);
                    else if (column == WaitLogFragment.Column.REFERER.getCode())
                        Collections.sort(waitList, WaitLogPresenter::compareByReferer);
                    sortState = SortState.DESCENDING;
                } else {
                    if (column == WaitLogFragment.Column.WAIT_NUM.getCode())
                        Collections.sort(waitList, WaitLogPresenter::compareByWaitNumDesc);
                    else if (column == WaitLogFragment.Column.CREATE_TIME.getCode())
                       Collections.sort(waitList, WaitLogPresenter::compareByCreateTimeDesc);
                    else if (column == WaitLogFragment.Column.TICKET.getCode())
                        Collections.sort(waitList, WaitLogPresenter::compareByTicketNumDesc);
                    else if (column == WaitLogFragment.Column.PHONE.getCode())
                        Collections.sort(waitList, WaitLogPresenter::compareByPhoneDesc);
                    else if (column == WaitLogFragment.Column.CUSTOMER.getCode())
                        Collections.sort(waitList, WaitLogPresenter::compareByCustomerNameDesc);
                    else if (column == WaitLogFragment.Column.REFERER.getCode())
                        Collections.sort(waitList, WaitLogPresenter::compareByRefererDesc);
                    sortState = SortState.ASCENDING;
                }

                // Both lookups read element 0; an empty list throws here and is reported by the
                // catch, after the state has already been flipped.
                view.loadWaitLog(waitList, isViewPhoneEmail,
                        ruleBl.isPlayGameToday(POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate()),
                        POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsCustSearchLastFourDigits());
            }
        }catch (Exception ex){
            ex.printStackTrace();
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }

        return sortState;
    }

    /**
     * Updates reportDate and the view's date label at once, before the fetch completes, so the
     * label can show a date whose data is still loading or failed.
     */
    public final void loadWaitList(final Date date){
        reportDate = date;
        view.setReportDate(date);
        TinyTask.perform(() -> fetchWaitingList(date))
                .whenDone(new IDoThis<List<WaitingListBaseModel>>() {
                    @Override
                    public GifDialog getDialog() {
                        // A "Loading" dialog is supplied for TinyTask to show while the fetch
                        // runs.
                        return AsyncDialog.createDialog(context, "Loading");
                    }

                    @Override
                    public void onFail(Exception ex) {
                        // On failure waitList keeps whatever the previous load stored, so later
                        // sort calls still work on the old entries.
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                    }

                    @Override
                    public void onSuccess(List<WaitingListBaseModel> waitingListBaseModels) {
                        waitList = waitingListBaseModels;
                        // Every fresh load starts ascending by wait number, whatever sort state
                        // the table header last showed.
                        Collections.sort(waitList, WaitLogPresenter::compareByWaitNum);
                        view.loadWaitLog(waitList, isViewPhoneEmail, ruleBl.isPlayGameToday(((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate()),
                                POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsCustSearchLastFourDigits());
                    }
                }).go();
    }
}
