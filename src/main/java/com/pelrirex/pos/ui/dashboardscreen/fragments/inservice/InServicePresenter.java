/*
 * Drives the dashboard's in-service ticket panel. It loads tickets from the lookup caches, orders
 * them and hands them to the view with layout settings, and it opens a ticket after an optional
 * password and role check. Loading is throttled by the time of the last successful load.
 * onAttachView loads only once per presenter unless a load found no view or no lookups. The last
 * loaded list stays in a field so refreshList can update the running minutes in place, and opening
 * a ticket locks it on a background task before asking the dashboard, through CallBackListener, to
 * open it.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.inservice;

import android.content.Context;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.ProcType;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.InServiceDto;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class InServicePresenter extends PFTiPresenter<InServiceView> {

    /**
     * Typed as the callback interface, so the DashboardPresenter passed to the constructor must
     * implement CallBackListener.
     */
    private final CallBackListener dashboardPresenter;
    private final Context context;
    private final int containerWidth;
    @Inject
    public DBService dbService;
    @Inject
    public RuleBl ruleBl;
    /**
     * Time of the last load that reached the view; null makes the next load run regardless of the
     * throttle.
     */
    private Date lastRefresh;
    private InServiceView view;
    /**
     * Set true once a load runs with both lookups and a view present, even if the throttle then
     * skips it; it stops onAttachView from loading again.
     */
    private boolean isGotIt;
    /**
     * Done tickets followed by the rest, as last handed to loadInService; refreshList edits these
     * same objects.
     */
    private List<InServiceDto> inServiceDtos;

    public InServicePresenter(@NonNull DashboardPresenter dashboardPresenter, @NonNull Context context, int containerWidth) {
        this.containerWidth = containerWidth;
        try {
            // Registers with the dashboard before the other fields are set; a failure here is only
            // printed and construction goes on.
            dashboardPresenter.setInServicePresenter(InServicePresenter.this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.dashboardPresenter = dashboardPresenter;
        this.context = context;
        // Fills dbService and ruleBl, which are null until this runs.
        POSApplication.ServicesComponent.inject(this);
    }

    @Override
    public final void onAttachView(@NonNull InServiceView view) {
        this.view = view;
        super.onAttachView(view);
        this.view.initialize();
        loadWallPaper();
        if (!isGotIt) {
            loadInServiceTickets();
        }
    }

    public void loadWallPaper() {
        this.view.loadBackground(POSApplication.POSApp.getInServiceBitmap(), POSApplication.POSApp.getScreenSize().getWallPaperContainerHeight(), this.containerWidth);
    }

    /**
     * Opens a tapped ticket, but only when isGoodTogo passes. When the first company's open-ticket
     * logon setting is on, a password is asked for first; otherwise the ticket opens straight
     * away. Each path except a failed isGoodTogo check ends with updateIsClick(false) so the view
     * accepts taps again.
     */
    public void onSelectInServiceClick(String ticketId, String employeeId, String employeeName, int tableNo, int tableIdx, boolean keepTicketMode) {
        try {
            if (Utilities.isGoodTogo(this.context)) {
                // An empty company list makes get(0) throw; the outer catch then shows the error
                // and resets the click flag.
                if (((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getEnforceLogonSetting().getIsOpenTicket()) {
                    // load key Pad password
                    view.showKeypadPassword(KeyPadType.PASSWORD, 0.00, "Password", true,
                            new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                                @Override
                                public void onOkClicked(String password) {
                                    try {
                                        // The employee is found by the typed password alone; no
                                        // match shows message t112.
                                        EmployeeBaseModel employee = POSApplication.lookupWrapper.getLookUpEmployee().getItemByPwd(password);
                                        if (employee != null) {
                                            // OPEN_ANY_TICKET is checked first, so a role with
                                            // both rights may open any ticket. With only
                                            // OPEN_MY_TICKET, the typed employee's id must equal
                                            // the ticket's employeeId: employee "7" typing a
                                            // password for a ticket of employee "9" sees t111
                                            // followed by the owner's name in upper case.
                                            if (ruleBl.isFunctionAllowByRole(FunctionAccessConst.OPEN_ANY_TICKET, employee.getRoleId(), POSApplication.lookupWrapper.getLookUpRole().getRoleBaseModels())) {
                                                // The ticket's own employeeId is passed on, not the
                                                // id of the employee who typed the password.
                                                doSelectInServiceClick(ticketId, tableNo, employeeId, tableIdx, keepTicketMode);
                                            } else if (ruleBl.isFunctionAllowByRole(FunctionAccessConst.OPEN_MY_TICKET, employee.getRoleId(), POSApplication.lookupWrapper.getLookUpRole().getRoleBaseModels())) {
                                                if (employee.getId().equals(employeeId)) {
                                                    doSelectInServiceClick(ticketId, tableNo, employeeId, tableIdx, keepTicketMode);
                                                } else {
                                                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, String.format("%s %s", context.getString(R.string.t111), employeeName.toUpperCase()));
                                                }
                                            } else {
                                                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t94));
                                            }
                                        } else {
                                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t112));
                                        }
                                    } catch (Exception ex) {
                                        view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                                    } finally {
                                        view.updateIsClick(false);
                                    }
                                }
                                @Override
                                public void onCancelClicked() {
                                    view.updateIsClick(false);
                                }
                            });
                } else {
                    // doSelectInServiceClick only starts the background task, so the click flag is
                    // reset before the lock finishes.
                    doSelectInServiceClick(ticketId, tableNo, employeeId, tableIdx, keepTicketMode);
                    view.updateIsClick(false);
                }
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
            view.updateIsClick(false);
        }
    }

    /**
     * Resolves the user info on the calling thread, then in a background task asks dbService to
     * lock the ticket. lockTicket fills the list with records to save, and only a non-empty list
     * is sent to saveBatchAsync with the channel and the app's uid.
     */
    private void doSelectInServiceClick(String ticketId, int tableNo, String employeeId, int tableIdx, boolean keepTicketMode) {
        UserInfoBaseModel userInfo = POSApplication.lookupWrapper.getLookUpEmployee().getUserInfo(employeeId);
        TinyTask.perform(() -> {
            ArrayList<Object> objects = new ArrayList<>();
            dbService.lockTicket(objects, ticketId, tableNo, tableIdx, userInfo);
            if (objects.size() > 0) {
                dbService.saveBatchAsync(objects, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
            }
            return true;
        }).whenDone(new IDoThis<Boolean>() {
            @Override
            public GifDialog getDialog() {
                // Supplies the dialog TinyTask uses for this task, with an empty message.
                return AsyncDialog.createDialog(context, "");
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                // Opens the ticket with empty customer fields, isFromCheckIn false and
                // ProcType.OPEN_TICKET; the task's Boolean result is not read.
                dashboardPresenter.openTicket(ticketId, "", "", "", employeeId, "", false, keepTicketMode, "", ProcType.OPEN_TICKET);
            }

            @Override
            public void onFail(Exception err) {
                // A failure without a message is treated as an empty message.
                // A station-lock failure is shown as a plain message, and anything else as an
                // error with a stack trace.
                if (Objects.toString(err.getMessage(), "").contains(GlobalConst.LOCK_ON_STATION)) {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, err.getMessage());
                } else {
                    view.showMessage(UiUtilities.DialogTitleType.ERROR, err.getStackTrace(), err.getMessage());
                }
            }
        }).go();
    }

    /**
     * Reloads only while the view reports itself resumed; the load still obeys the refresh
     * throttle, and any error is only printed.
     */
    public void refreshInService() {
        try {
            if (this.view.getIsResumed()) {
                loadInServiceTickets();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rebuilds the list only when lookups and a view exist, the throttle allows it and at least
     * one business day is loaded. If the throttle or an empty business-day list stops it, nothing
     * changes, not even lastRefresh. Errors, including a comparator throwing on a null key, are
     * printed and leave the previous list in place.
     */
    public final void loadInServiceTickets() {
        try {
            if (POSApplication.lookupWrapper != null) {
                if (view != null) {
                    isGotIt = true;
                    List<InServiceDto> listOpt1;
                    List<InServiceDto> listOpt2;
                    // Layout size stays 4 unless the dashboard's right side reports "min" in any
                    // letter case, which gives 2.
                    int layoutSize = 4;

                    if (isRefresh(lastRefresh) && POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().size() > 0) {
                        if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile() != null) {
                            List<InServiceDto> tmp = POSApplication.lookupWrapper.getLookUpTicketDto().getInServiceTickets();
                            // Done tickets go first and all others after them; each ticket falls
                            // in exactly one of the two lists.
                            listOpt1 = RetroStream.getStream(tmp).filter(InServicePresenter::isStatusDone).collect(Collectors.toList());
                            listOpt2 = RetroStream.getStream(tmp).filter(InServicePresenter::isStatusNotDone).collect(Collectors.toList());
                            // Each branch sorts both lists ascending on the same key, since the
                            // comparators without Asc give the same order as those with it. With
                            // no default branch, any other setting leaves both lists in the order
                            // the lookup returned.
                            switch (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getProfileSettingSalon().getSortServiceWaitListBy()) {
                                case TICKET_NO:
                                    // Ticket numbers compare numerically, so 9 sorts before 10.
                                    Collections.sort(listOpt1, InServicePresenter::compareTicketNums);
                                    Collections.sort(listOpt2, InServicePresenter::compareTicketNumsAsc);
                                    break;
                                case EMPLOYEE:
                                    // Nick names compare by String.compareTo, so case matters:
                                    // "Zed" sorts before "amy".
                                    Collections.sort(listOpt1, InServicePresenter::compareNickNames);
                                    Collections.sort(listOpt2, InServicePresenter::compareNickNamesAsc);
                                    break;
                                case WAIT_TIME:
                                    // The earliest service start comes first in each list.
                                    Collections.sort(listOpt1, InServicePresenter::compareStartTimes);
                                    Collections.sort(listOpt2, InServicePresenter::compareStartTimesAsc);

                            }
                            inServiceDtos = new ArrayList<>();
                            inServiceDtos.addAll(listOpt1);
                            inServiceDtos.addAll(listOpt2);
                            if (dashboardPresenter.getRightSize().equalsIgnoreCase("min")) {
                                layoutSize = 2;
                            }
                            // Card height comes from the shared screen size, which setCardHeight
                            // writes.
                            view.loadInService(inServiceDtos, POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getProfileSettingSalon().getIsShowPriceServiceTicket(), layoutSize, POSApplication.POSApp.getScreenSize().getDashBoardInServiceContainerHeight());
                            // Set only after the view has the list, so a load that throws is
                            // retried on the next call.
                            lastRefresh = DateUtils.now();

                        } else {
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t110));
                        }
                    }
                }
                else {
                    // Without a view the flag is cleared so the next onAttachView loads.
                    isGotIt = false;
                }
            }
            else {
                isGotIt = false;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns true when there was no earlier load or at least LAST_REFRESH_MILLI milliseconds have
     * passed since it; a call sooner than that returns false, and an error while checking gives
     * true.
     */
    private boolean isRefresh(Date lastRefresh) {
        boolean isRefresh = true;
        try {
            if (lastRefresh != null) {
                if ((DateUtils.now().getTime() - lastRefresh.getTime()) < GlobalConst.LAST_REFRESH_MILLI) {
                    isRefresh = false;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isRefresh;
    }

    /**
     * Recomputes the minute counters in place for tickets in service or waiting, then asks the
     * view to redraw once if any changed. Done tickets keep their old value, and nothing happens
     * before the first load.
     */
    public final void refreshList() {
        try {
            if (this.inServiceDtos != null) {
                boolean isNeedRefresh = false;
                for (int i = 0; i < this.inServiceDtos.size(); i++) {
                    int runningTime = 0;
                    if (this.inServiceDtos.get(i).getServiceStatus().equals(ServiceStatus.IN_SERVICE)) {
                        // An in-service ticket is measured against its planned end, the start plus
                        // its duration in minutes: a 10:00 start with 45 minutes gives an end of
                        // 10:45.
                        Date endTime = DateUtils.add(this.inServiceDtos.get(i).getServiceStartTime(), Calendar.MINUTE, this.inServiceDtos.get(i).getDuration());
                        runningTime = DateUtils.subtractDateToMinutes(DateUtils.now(), endTime);
                        this.inServiceDtos.get(i).setRunningDuration(runningTime);
                        isNeedRefresh = true;
                    } else if (this.inServiceDtos.get(i).getServiceStatus().equals(ServiceStatus.WAIT)) {
                        // A waiting ticket is measured from its start time to now.
                        runningTime = DateUtils.subtractDateToMinutes(this.inServiceDtos.get(i).getServiceStartTime(), DateUtils.now());
                        this.inServiceDtos.get(i).setRunningDuration(runningTime);
                        isNeedRefresh = true;
                    }
                }
                if (isNeedRefresh) {
                    view.refreshInServiceList(0);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void resizeRightSide() {
        // Resizes first so getRightSize already reflects the new size when the layout is chosen.
        // The reload bypasses the refresh throttle so the new layout applies at once.
        dashboardPresenter.resizeRightSide();
        lastRefresh = null;
        loadInServiceTickets();
    }

    public void search(String value) {
        this.view.searchList(value);
    }

    /**
     * Stores the height in the shared screen size; loadInServiceTickets reads it back on its next
     * load.
     */
    public void setCardHeight(int cardHeight) {
        POSApplication.POSApp.getScreenSize().setDashBoardInServiceContainerHeight(cardHeight);
    }

    // used to sort Service list
    private static int compareTicketNumsAsc(InServiceDto s1, InServiceDto s2) {
        // Compares as ints, so ticket 3 comes before ticket 12.
        return Integer.compare(s1.getTicketNum(), s2.getTicketNum());
    }

    // used to sort Service list
    private static int compareNickNamesAsc(InServiceDto s1, InServiceDto s2) {
        return s1.getNickName().compareTo(s2.getNickName());
    }

    // used to sort Service list
    private static int compareStartTimesAsc(InServiceDto s1, InServiceDto s2) {
        // Date.compareTo throws on a null start time.
        return s1.getServiceStartTime().compareTo(s2.getServiceStartTime());
    }

    /**
     * Orders the done tickets; it gives the same ascending order as compareTicketNumsAsc.
     */
    private static int compareTicketNums(InServiceDto s1, InServiceDto s2) {
        return compareTicketNumsAsc(s1, s2);
    }

    private static int compareNickNames(InServiceDto s1, InServiceDto s2) {
        return s1.getNickName().compareTo(s2.getNickName());
    }

    private static int compareStartTimes(InServiceDto s1, InServiceDto s2) {
        return s1.getServiceStartTime().compareTo(s2.getServiceStartTime());
    }

    /**
     * Splits the list into its two sorted groups; isStatusNotDone is its exact negation.
     */
    public static boolean isStatusDone(InServiceDto it) {
        return it.getServiceStatus().equals(ServiceStatus.DONE);
    }

    public static boolean isStatusNotDone(InServiceDto it) {
        return !it.getServiceStatus().equals(ServiceStatus.DONE);
    }

    /**
     * Callbacks into the dashboard, implemented by the DashboardPresenter given to the
     * constructor.
     */
    public interface CallBackListener {
        /**
         * This presenter calls it only with ProcType.OPEN_TICKET.
         */
        void openTicket(String ticketId, String customerId, String customerName, String customerNumber, String employeeId, String employeeName, boolean isFromCheckIn, boolean keepTicketMode, String externalEmployeeId, ProcType procType);

        void resizeRightSide();

        /**
         * loadInServiceTickets compares this to "min", ignoring case, to choose layout size 2
         * instead of 4.
         */
        String getRightSize();
    }


}
