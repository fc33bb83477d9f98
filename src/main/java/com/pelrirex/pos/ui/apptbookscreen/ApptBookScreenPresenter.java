/*
 * Drives the appointment book screen. It loads the business hours, the employee columns and the
 * appointment services for a date and hands them to the view, and it turns user actions into
 * command objects run through Invoker. Child fragment presenters register through the setter
 * methods and call back through the interfaces this class implements, and many forwarding methods
 * check first that the child exists. State shared across calls is the current date, the day/week
 * mode, the employee or department filter and todayAppointmentServices, which many commands
 * receive as their working list. attachView must run before anything touches the view, because it
 * stores the view, builds the copy/move mode holder, sets the current date and starts the first
 * load.
 */
package com.pelrirex.pos.ui.apptbookscreen;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.appointment.AppointmentCopies;
import com.pelrirex.pos.bl.appointment.AppointmentServiceBl;
import com.pelrirex.pos.bl.foh.EmployeeSchedulerBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.enums.Enums;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.AppointmentConfirmStatus;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.AppointmentType;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.CustomerResponseStatus;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.AppointmentWrapper;
import com.pelrirex.pos.model.dto.MenuSearchDto;
import com.pelrirex.pos.model.dto.ProductDto;
import com.pelrirex.pos.model.dto.TicketDto;
import com.pelrirex.pos.ui.Invoker;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.ApptStatus.ApptStatus;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.ApptStatus.CancelNoShowApptCmd;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.ApptStatus.IxlaFenCmd;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.ApptStatus.ResetApptCmd;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.blockappt.BlockAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.blockappt.BlockApptAllEmployeesCmd;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.blockappt.BlockApptCmd;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.changetime.ChangeDurationCmd;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.changetime.ChangeTime;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.changetime.ChangeTimeCmd;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.checkinout.CheckInCmd;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.checkinout.CheckInOutAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.checkinout.CheckOutCmd;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.confirmOnlineAppt.ConfirmOnlineAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.confirmOnlineAppt.ConfirmOnlineApptNewCmd;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.confirmOnlineAppt.DeleteUnIxlaFenCmd;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.copyappt.CopyAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.copyappt.SaveCopyApptCmd;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.deleteappt.DeleteAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.deleteappt.DeleteApptByIdCmd;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.deleteappt.DeleteApptCmd;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.deleteappt.RejectApptCmd;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.moveappt.MoveApptCombine;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.moveappt.MoveApptCombineClickCmd;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.moveappt.MoveApptCombineDragCmd;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.printappt.PrintAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.printappt.PrintApptCmd;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.regularappt.EditApptCmd;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.regularappt.RegularAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.regularappt.ShowApptInfoCmd;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.regularappt.UnlockApptCmd;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.unassignappt.AssignApptCmd;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.unassignappt.EditUnAssignApptCmd;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.unassignappt.EditUnCancelApptCmd;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.unassignappt.UnAssignAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.unassignappt.UndoCancelNoshowApptCmd;
import com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentemployee.AppointmentEmployeePresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentinfo.AppointmentInfoPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentsearch.AppointmentSearchPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.apptbooktab.ApptBookTabPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.blocktime.BlockTimePresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.cancelappt.CancelApptPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.ixlafen.IxlaFenPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointment.MakeAppointmentPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.MakeAppointmentNewPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.recurringappt.RecurringApptPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.selectemployee.SelectEmployeePresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.unassignappointment.UnAssignAppointmentPresenter;
import com.pelrirex.pos.ui.customerdetail.CustomerDetailPresenter;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.mainmenu.MenuItemPresenter;
import com.pelrirex.pos.ui.searchcustomer.SearchCustomerPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.changepriceqty.ChangePriceQtyPresenter;
import com.pelrirex.pos.util.LocalStorage;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiView;

/**
 * Implements the callback interfaces of twelve child presenters so that they all call back into
 * this one object. The child presenters it keeps are not created here; they are handed in later
 * through setter methods.
 */
public class ApptBookScreenPresenter extends PFTiPresenter implements
        AppointmentEmployeePresenter.CallBackListener,
        AppointmentInfoPresenter.CallBackListener,
        UnAssignAppointmentPresenter.CallBackListener,
        MakeAppointmentPresenter.CallBackListener,
        MenuItemPresenter.ApptBookCallBackListener,
        SearchCustomerPresenter.ApptBookCallBackListener,
        SelectEmployeePresenter.CallBackListener,
        CancelApptPresenter.CallBackListener,
        MakeAppointmentNewPresenter.CallBackListener,
        IxlaFenPresenter.CallBackListener,
        AppointmentSearchPresenter.CallBackListener,
        RecurringApptPresenter.CallBackListener {
    /**
     * Holds the DashboardPresenter from the constructor, typed as this class's CallBackListener.
     * Through it the screen can only check in a ticket, return to the dashboard or report that it
     * is ready.
     */
    private final CallBackListener dashboardPresenter;
    private final Context context;
    /**
     * Filled by POSApplication.ServicesComponent.inject in the constructor. They are null before
     * that call, so nothing in the constructor may use them earlier.
     */
    @Inject
    public EmployeeSchedulerBl employeeSchedulerBl;
    @Inject
    public AppointmentBl appointmentBl;
    @Inject
    public RuleBl ruleBl;
    @Inject
    public AppointmentServiceBl appointmentServiceBl;
    /**
     * Set to true by attachView and cleared by the first successful day load or by
     * refreshAppointments. setLoadFlag uses it so that screen readiness is reported to the
     * dashboard just once.
     */
    private boolean isFirstLoad;
    private ChangePriceQtyPresenter changePriceQtyPresenter;
    /**
     * Created in attachView and again in reloadUi. The copy/move mode getters and setters delegate
     * to it, so they cannot work before attachView has run.
     */
    private CopyMoveMode copyMoveMode;
    private MakeAppointmentNewPresenter makeAppointmentNewPresenter;
    private MakeAppointmentPresenter makeAppointmentPresenter;
    private SearchCustomerPresenter searchCustomerPresenter;
    private AppointmentEmployeePresenter appointmentEmployeePresenter;
    private AppointmentInfoPresenter appointmentInfoPresenter;
    private UnAssignAppointmentPresenter unAssignAppointmentPresenter;
    private CancelApptPresenter cancelApptPresenter;
    private BlockTimePresenter blockTimePresenter;
    private CustomerDetailPresenter customerDetailPresenter;
    private IxlaFenPresenter ixlaFenPresenter;
    /**
     * Caches RuleBl's isAllowViewPhoneEmail answer for the user given to the constructor or to
     * reloadUi. It is passed along to the edit, info, search and make-appointment flows.
     */
    private boolean isViewPhoneEmail;
    /**
     * Set when the screen is opened from the online-confirmation path. While it is true, refreshUi
     * also opens the confirmation panel, and onMakeAppointmentOk reopens that panel as long as
     * unconfirmed appointments remain.
     */
    private boolean isConfirmOnlineAppt;
    /**
     * Id and names of the employee whose id was passed in, copied from the employee lookup. It
     * stays unchanged when the lookup returns null, and many commands receive it as the acting
     * user.
     */
    private UserInfoBaseModel defaultApptDto;
    private ApptBookScreenView view;
    /**
     * The date the book is showing. setupUi and reloadUi reset it through DateUtils.formatDate
     * with an MM/dd/yyyy pattern, and loadAppointmentForDate and setCurrentDate move it.
     */
    private Date currentDate;
    /**
     * Working list of appointment services. Loads replace the whole list rather than editing it,
     * and many commands receive the current reference. A command built while a load is running may
     * therefore get the empty placeholder list.
     */
    private List<AppointmentServiceModel> todayAppointmentServices;
    private String mGroupName;
    /**
     * True (day view) by default. Week view changes which branch loadBookForDate takes and makes
     * showEmployeesForApptBook2 refuse department filtering.
     */
    private boolean isDayView = true;
    private ApptBookTabPresenter apptBookTabPresenter;
    /**
     * This id and mCurrentViewBy together form the book's filter. An empty id with All shows every
     * column; EMPLOYEE or DEPT with an id narrows the columns. The id also filters
     * loadAppointmentsForRange.
     */
    private String mCurrentViewById = "";
    private Enums.ApptBy mCurrentViewBy = Enums.ApptBy.All;
    /**
     * Employee columns for the current date and filter. getEmployeesForBook and
     * showEmployeesForApptBook2 rebuild it, and the block-all and assign commands receive it.
     */
    private List<EmployeeBaseModel> employeesForApptBook;

    /**
     * The order of steps matters. The presenter first registers itself with the dashboard,
     * injection then fills the BL fields, and only after that can setIsViewPhoneEmail call ruleBl.
     * No view is attached yet, so all screen work waits for attachView.
     */
    public ApptBookScreenPresenter(DashboardPresenter dashboardPresenter, Context context, String userId, boolean isComingFromConfirm) {
        dashboardPresenter.setApptBookScreenPresenter(this);
        this.dashboardPresenter = dashboardPresenter;
        this.context = context;
        // Fills the @Inject fields; setIsViewPhoneEmail below needs ruleBl to be set.
        POSApplication.ServicesComponent.inject(this);
        isConfirmOnlineAppt = isComingFromConfirm;
        setDefaultApptUserInfo(userId);
        setIsViewPhoneEmail(userId);
    }

    /**
     * Both branches reload the book for currentDate with the loading flag on. The confirmation
     * branch then also opens the panel of unconfirmed online appointments.
     */
    private void refreshUi() {
        if (isConfirmOnlineAppt) {
            loadBookForDate(currentDate, true);
            showUnConfirmOnlineAppt();
        } else {
            loadBookForDate(currentDate, true);
        }
    }

    /**
     * Builds defaultApptDto as an anonymous UserInfoBaseModel subclass whose instance initializer
     * copies the id, first name, last name and nick name. When the lookup returns null the
     * previous value is kept. Any exception is shown as an error dialog.
     */
    private void setDefaultApptUserInfo(String userId) {
        try {
            EmployeeBaseModel defaultEmp = POSApplication.lookupWrapper.getLookUpEmployee().getItem(userId);
            if (defaultEmp != null) {
                defaultApptDto = new UserInfoBaseModel() {
                    {
                        setId(defaultEmp.getId());
                        setFirstName(defaultEmp.getFirstName());
                        setLastName(defaultEmp.getLastName());
                        setNickName(defaultEmp.getNickName());
                    }
                };
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Asks RuleBl once per user and keeps the answer in isViewPhoneEmail for the later flows.
     */
    private void setIsViewPhoneEmail(String userId) {
        isViewPhoneEmail = ruleBl.isAllowViewPhoneEmail(userId);
    }

    /**
     * Called at the end of each successful day load. Only the first call after attachView reaches
     * the dashboard, because the flag is cleared straight after.
     */
    private void setLoadFlag() {
        if (isFirstLoad) {
            dashboardPresenter.showScreenReady("ApptBookScreenActivity");
            isFirstLoad = false;
        }
    }

    /**
     * Sets currentDate before anything reads it, initializes the view with the combine-service
     * setting, then draws the toolbar, the header and the tab fragment for that date. refreshUi,
     * which follows in attachView, depends on currentDate being set here.
     */
    private void setupUi() {
        currentDate = DateUtils.formatDate(DateUtils.now(), "MM/dd/yyyy", Locale.US);
        // get(0) reads the first company model. Every appointment setting this presenter uses
        // comes from that first entry.
        view.initialize(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsCombineService());
        view.setupToolbar();
        updateHeaderDate(currentDate);
        view.loadTabFragment(currentDate);
    }

    private void showUnConfirmOnlineAppt() {
        showConfirmOnlineAppt();
    }

    /**
     * Rebuilds employeesForApptBook from the scheduler for currentDate. It uses the company sort
     * and unassign-holder settings, the current filter and the full employee lookup. On an
     * exception the old list is kept and an error dialog is shown.
     */
    private void getEmployeesForBook() {
        try {
            employeesForApptBook = employeeSchedulerBl.getEmployeesForApptBook(currentDate, POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsSortTechByOrder(),
                    POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseUnAssignHolder(), mCurrentViewById, mCurrentViewBy, POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels());
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Like the other action methods, this builds a receiver object and a command and passes the
     * command to Invoker.run. The command gets whatever list the last load stored.
     */
    public final void deleteAppointment(String appointmentServiceId) {
        DeleteAppt deleteAppt = new DeleteAppt(view, this, context);
        Invoker.run(new DeleteApptCmd(deleteAppt, defaultApptDto, todayAppointmentServices, appointmentServiceId));
    }

    /**
     * The final false is the same flag that editConfirmOnlineAppointment passes as true.
     */
    public final void editAppointment(String appointmentId, String appointmentServiceId) {
        RegularAppt regularAppt = new RegularAppt(view, context);
        Invoker.run(new EditApptCmd(regularAppt, defaultApptDto, todayAppointmentServices, appointmentId, appointmentServiceId, isViewPhoneEmail, false));
    }

    /**
     * Takes one of two paths. When both dates count as today or later, the fetch runs
     * synchronously and its list is returned. Otherwise the fetch runs through TinyTask and the
     * method returns an empty list at once; the fetched data reaches the view later through
     * loadWeeklyAppointments.
     */
    public final List<AppointmentServiceModel> loadAppointmentsForRange(Date fromDate, Date toDate) {

        if (Utilities.isTodayAndFuture(fromDate) && Utilities.isTodayAndFuture(toDate)) {
            // Reset first so that a failed fetch returns an empty list rather than the previous
            // data.
            todayAppointmentServices = new ArrayList<>();
            try {
                todayAppointmentServices = appointmentServiceBl.getTodayAppointmentForEmployee(mCurrentViewById,
                        fromDate,
                        toDate);
            } catch (Exception e) {
                view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
            }

        } else {
            TinyTask.perform(() -> fetchEmployeeAppointments(fromDate, toDate))
                    .whenDone((new IDoThis<List<AppointmentServiceModel>>() {
                        @Override
                        public GifDialog getDialog() {
                            // Supplies a dialog only when fromDate falls before the business date
                            // of the first business-day model. For later dates it returns null
                            // instead of a dialog.
                            BusinessDayBaseModel businessDayBaseModel = POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0);
                            Date openDay = businessDayBaseModel.getBusinessDate();
                            // Only fromDate decides this; toDate is not checked.
                            boolean isOldDay = fromDate.before(openDay);
                            if (isOldDay) {
                                return AsyncDialog.createDialog(context);
                            }
                            return null;
                        }

                        @Override
                        public void onFail(Exception e) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                        }

                        @Override
                        public void onSuccess(List<AppointmentServiceModel> data) {

                            ParmOut<Date> dateParmOut = new ParmOut<>();

                            // RuleBl decides whether this earlier date may be viewed and fills
                            // dateParmOut with a date. When the rule refuses, the list is emptied
                            // and a toast shows the t381 text followed by that date in MM/dd/yyyy.
                            if (ruleBl.isAllowViewApptPriorDate(fromDate, dateParmOut)) {
                                // A null result becomes an empty list, so loadWeeklyAppointments
                                // is never given null.
                                if (data != null) {
                                    todayAppointmentServices = data;
                                } else {
                                    todayAppointmentServices = new ArrayList<>();
                                }
                            } else {
                                todayAppointmentServices = new ArrayList<>();

                                ToastService.postToastMessage(String.format("%s %s", context.getString(R.string.t381), DateUtils.format(dateParmOut.getValue(), "MM/dd/yyyy", Locale.US)));
                            }
                            // In this path only this callback delivers the fetched data to the
                            // view; the method's return value does not carry it.
                            view.loadWeeklyAppointments(todayAppointmentServices);
                        }
                    })).go();
            // The caller receives this empty list in this branch, not the fetched data.
            todayAppointmentServices = new ArrayList<>();
        }

        return todayAppointmentServices;
    }

    /**
     * Filters by the current view-by id, so the same date range can give different lists after the
     * filter changes.
     */
    private List<AppointmentServiceModel> fetchEmployeeAppointments(Date fromDate, Date toDate) {
        return appointmentServiceBl.getTodayAppointmentForEmployee(mCurrentViewById,
                fromDate,
                toDate);
    }

    public final Enums.ApptBy getCurrentViewBy() {
        return mCurrentViewBy;
    }

    public final String getCurrentViewById() {
        return mCurrentViewById;
    }

    /**
     * False while no unassigned-appointment child has been registered.
     */
    public final boolean isUnAssignOn() {
        return unAssignAppointmentPresenter != null && unAssignAppointmentPresenter.getIsAssignOn();
    }

    /**
     * Loads the book for one date, gated by the business hours from the company lookup: when
     * getBusinessHours returns false, nothing on screen changes. In day view the services load in
     * the background and onSuccess feeds the view. In week view the view is only moved to the
     * date. setLoading is passed through to view.loadAppointments.
     */
    public final void loadBookForDate(Date date, boolean setLoading) {
        try {
            ParmOut<Boolean> isOpen = new ParmOut<>();
            ParmOut<Date> sTime = new ParmOut<>();
            ParmOut<Date> endTime = new ParmOut<>();

            // isOpen, sTime and endTime are out parameters filled by getBusinessHours. onSuccess
            // reads them again, so they must exist before the background task starts.
            if (POSApplication.lookupWrapper.getLookUpCompany().getBusinessHours(date, isOpen, sTime, endTime)) {
                // The slot interval comes from the company appointment setting and is applied
                // together with the day's start and end times.
                view.setBusinessHours(sTime.getValue(), endTime.getValue(), POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getTimeInterval());
                // The employee columns are rebuilt synchronously before the fetch so that
                // onSuccess can sort and show them.
                getEmployeesForBook();

                if (isDayView) {

                    // Registers this presenter with the appointment service lookup on every
                    // day-view load.
                    POSApplication.lookupWrapper.getLookUpAppointmentService().setAppointmentScreenPresenter(this);

                    // Cleared before the background fetch, so anything that reads the list while
                    // the task runs sees it empty.
                    todayAppointmentServices = new ArrayList<>();

                    TinyTask.perform(() -> appointmentServiceBl.getTodayAppointments(date))
                            .whenDone((new IDoThis<List<AppointmentServiceModel>>() {
                                @Override
                                public GifDialog getDialog() {
                                    // Both branches return a dialog. Only the text differs:
                                    // "Loading" is used for dates before the open business day.
                                    BusinessDayBaseModel businessDayBaseModel = POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0);
                                    Date openDay = businessDayBaseModel.getBusinessDate();
                                    boolean isOldDay = date.before(openDay);
                                    if (isOldDay) {
                                        return AsyncDialog.createDialog(context, "Loading");
                                    }
                                    return AsyncDialog.createDialog(context);
                                }

                                @Override
                                public void onFail(Exception error) {
                                    // A failed load shows the error and then sends the user back
                                    // to the dashboard.
                                    view.showMessage(UiUtilities.DialogTitleType.ERROR, error.getStackTrace(), error.getMessage());
                                    dashboardPresenter.showDashboard();
                                }

                                @Override
                                public void onSuccess(List<AppointmentServiceModel> appointmentServiceModels) {
                                    ParmOut<Date> dateParmOut = new ParmOut<>();
                                    // When RuleBl refuses the earlier date, the columns are not
                                    // reloaded and the list is emptied. The appointment view, the
                                    // unassigned lists and the closed check below still run, using
                                    // that empty list.
                                    if (ruleBl.isAllowViewApptPriorDate(date, dateParmOut)) {
                                        todayAppointmentServices = appointmentServiceModels;
                                        // Sorting uses currentDate rather than the date parameter.
                                        // The two are equal when the load comes from refreshUi or
                                        // refreshAppointments.
                                        employeeSchedulerBl.sortEmployees(employeesForApptBook, currentDate,
                                                POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsSortTechByOrder(),
                                                POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseUnAssignHolder());

                                        // The columns are shown using the profile's show-employees
                                        // option together with the company's header-color and
                                        // unassign-holder settings.
                                        view.loadEmployeesForBook(employeesForApptBook,
                                                POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getProfileSettingSalon().getShowEmployeesOnBook(),
                                                POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseEmpColorForApptHeader(),
                                                POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseUnAssignHolder());
                                    } else {
                                        todayAppointmentServices = new ArrayList<>();
                                        ToastService.postToastMessage(String.format("%s %s", context.getString(R.string.t381), DateUtils.format(dateParmOut.getValue(), "MM/dd/yyyy", Locale.US)));
                                    }
                                    // SetupData derives the display list according to the
                                    // combine-service setting. todayAppointmentServices is not
                                    // replaced by this result.
                                    List<AppointmentServiceModel> appts = SetupData.getAppointmentData(todayAppointmentServices, POSApplication.lookupWrapper
                                            .getLookUpCompany()
                                            .getCompanyBaseModels()
                                            .get(0)
                                            .getCompanySalon()
                                            .getApptSetting()
                                            .getIsCombineService());

                                    view.loadAppointments(date, appts, employeesForApptBook,
                                            POSApplication.lookupWrapper
                                                    .getLookUpCompany()
                                                    .getCompanyBaseModels()
                                                    .get(0)
                                                    .getBusinessHour(), setLoading);
                                    // Runs after the main view update, so the unassigned,
                                    // cancelled and online-cancel indicators use the same date.
                                    refreshUnAssignAppointments(date);
                                    // The book is drawn as closed when the day is marked closed or
                                    // when no employee column is left, for example after a filter
                                    // that matches nobody.
                                    if (!isOpen.getValue() || employeesForApptBook.size() == 0) {
                                        view.setBusinessClose(sTime.getValue(), endTime.getValue());
                                    }
                                    // Reports readiness only on the first successful load after
                                    // attachView.
                                    setLoadFlag();
                                }
                            })).go();
                } else {
                    // Week view does no fetch here; the view is only moved to the date.
                    view.goToDateOnBook(date, true);
                }
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Opens the appointment form only if RuleBl allows booking on currentDate. The tapped
     * startTime is combined with currentDate through DateUtils.concatenateDateTime. The form and
     * the toolbar both read the new-UI setting.
     */
    public final void openMakeAppointment(String empId, Date startTime) {
        try {
            if (ruleBl.isAllowAppointmentPriorToday(context, currentDate)) {
                Date newStartTime = DateUtils.concatenateDateTime(currentDate, startTime);
                view.loadMakeAppointmentFragment("", empId, newStartTime, isViewPhoneEmail, POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseApptNewUi(), false);
                view.showToolBar(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseApptNewUi(),
                        POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseUnAssignHolder());
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * A drag move finds the appointment by id in the working list. moveAppointmentByClick instead
     * uses a wrapper prepared earlier by getMoveAppointmentWrapper.
     */
    public final void moveAppointmentByDrag(String appointmentId, String empId, Date startTime) {
        try {
            Date newStartTime = DateUtils.concatenateDateTime(currentDate, startTime);
            MoveApptCombine moveAppt = new MoveApptCombine(view, this, context);
            Invoker.run(new MoveApptCombineDragCmd(moveAppt, defaultApptDto, todayAppointmentServices, appointmentId, empId, newStartTime));
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    public final void moveAppointmentByClick(AppointmentWrapper orig, String empId, Date startTime) {
        try {
            Date newStartTime = DateUtils.concatenateDateTime(currentDate, startTime);
            MoveApptCombine moveAppt = new MoveApptCombine(view, this, context);
            Invoker.run(new MoveApptCombineClickCmd(moveAppt, defaultApptDto, orig, empId, newStartTime));
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    public final void openBlockTime(String empId) {
        view.loadBlockTimeFragment(currentDate, empId);
        view.showToolBar(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseApptNewUi(),
                POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseUnAssignHolder());
    }

    /**
     * The status argument is passed through unchanged, so one entry point serves both cancel and
     * no-show.
     */
    public final void cancelOrNoShowAppointment(String appointmentServiceId, AppointmentStatus status) {
        ApptStatus apptStatus = new ApptStatus(view, this, context);
        Invoker.run(new CancelNoShowApptCmd(apptStatus, appointmentServiceId, status, defaultApptDto));
    }

    /**
     * Check-in and check-out both require Utilities.isGoodTogo(context) to be true first. When it
     * is false, the call does nothing.
     */
    public final void checkInAppointmentById(String appointmentId, String appointmentServiceId) {
        if (Utilities.isGoodTogo(context)) {
            CheckInOutAppt checkInOutAppt = new CheckInOutAppt(view, this, context);
            Invoker.run(new CheckInCmd(checkInOutAppt, todayAppointmentServices, appointmentId, appointmentServiceId));
        }

    }

    public final void checkOutAppointment(String appointmentServiceId) {
        if (Utilities.isGoodTogo(context)) {
            CheckInOutAppt checkInOutAppt = new CheckInOutAppt(view, this, context);
            Invoker.run(new CheckOutCmd(checkInOutAppt, todayAppointmentServices, appointmentServiceId));
        }
    }

    public final void confirmAppointment(String appointmentServiceId, AppointmentConfirmStatus status) {
        ApptStatus apptStatus = new ApptStatus(view, this, context);
        Invoker.run(new IxlaFenCmd(apptStatus, todayAppointmentServices, appointmentServiceId, status));
    }

    /**
     * Category rows are ignored. For an item row, the product is looked up by category id and item
     * id and then follows the same path as a direct menu tap. A message is shown when the lookup
     * finds nothing.
     */
    public final void onMenuSearchItemClick(MenuSearchDto item) {
        try {
            if (!item.getIsCategoy()) {

                ProductBaseModel productBaseModel = POSApplication.lookupWrapper.getLookUpMainMenu().getProductItem(item.getCategoryId(), item.getMenuItemId());
                if (productBaseModel != null) {
                    onMenuItemClick(productBaseModel, item.getCategoryId());
                } else {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Can't find this item");
                }
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }

    }

    /**
     * Sends OK to whichever form the new-UI setting selects. If that child presenter has not been
     * registered, the resulting exception is caught and shown as an error.
     */
    public final void performMakeAppointmentOk() {
        try {
            if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseApptNewUi()) {
                makeAppointmentNewPresenter.performOk();
            } else {
                makeAppointmentPresenter.performOk();
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    public final void resetAppointment(String appointmentServiceId) {
        ApptStatus apptStatus = new ApptStatus(view, this, context);
        Invoker.run(new ResetApptCmd(apptStatus, todayAppointmentServices, appointmentServiceId));
    }

    /**
     * Checks the block-time form in this order: start time set, end time set, end strictly after
     * start (an equal time fails), then the scope. A non-empty employeeId blocks that employee. An
     * empty or null one blocks all book columns, but only within one calendar day. When isSave is
     * false the fragment is just closed.
     */
    public final void handleBlockTime(String employeeId, boolean isSave) {
        try {
            if (isSave) {
                boolean isAllDay = blockTimePresenter.getIsAllDay();
                Date fromTime = blockTimePresenter.getFromTime();
                if (fromTime == null) {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t361));
                    return;
                }
                Date toTime = blockTimePresenter.getToTime();
                if (toTime == null) {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t362));
                    return;
                }
                if (toTime.after(fromTime)) {

                    // TextUtils.isEmpty treats null and "" alike, so both lead to the
                    // all-employees path.
                    if (!TextUtils.isEmpty(employeeId)) {
                        BlockAppt blockAppt = new BlockAppt(view, this, context);
                        Invoker.run(new BlockApptCmd(blockAppt, defaultApptDto, employeeId, fromTime, toTime, isAllDay));
                    } else {
                        // The same-day test compares both times formatted as MM/dd/yyyy. For
                        // example, 10:00 to 14:00 on one day passes, while 22:00 to 01:00 the next
                        // morning gives the one-day message.
                        if (DateUtils.formatDate(fromTime, "MM/dd/yyyy", Locale.US).equals(
                                DateUtils.formatDate(toTime, "MM/dd/yyyy", Locale.US)
                        )) {
                            BlockAppt blockAppt = new BlockAppt(view, this, context);
                            // The all-employees command receives the current column list as its
                            // employees.
                            Invoker.run(new BlockApptAllEmployeesCmd(blockAppt, defaultApptDto, fromTime, toTime, isAllDay, employeesForApptBook));
                        } else {
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Block for all employees can only be done for 1 day");
                        }
                    }

                } else {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t67));
                }
            } else {

                // The cancel path closes the fragment and restores the toolbar without any
                // validation.
                view.closeBlockTimeFragment();

                view.showToolBar(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseApptNewUi(),
                        POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseUnAssignHolder());

            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    public final void openAppointmentSearch() {
        view.loadAppointmentSearch(isViewPhoneEmail);
        view.showToolBar(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseApptNewUi(),
                POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseUnAssignHolder());
    }

    public final void showConfirmOnlineAppt() {
        view.loadConfirmOnlineAppt();
        view.showToolBar(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseApptNewUi(),
                POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseUnAssignHolder());
    }

    public final void printAppointment(String appointmentId, String appointmentServiceId) {
        PrintAppt printAppt = new PrintAppt(view);
        Invoker.run(new PrintApptCmd(printAppt, todayAppointmentServices, currentDate, appointmentId, appointmentServiceId));
    }

    /**
     * Finds the service whose own id equals the given id, then collects every service in the
     * working list that shares the first match's appointment id. For an appointment with services
     * s1, s2 and s3, passing s2's id collects all three. Returns null when nothing matches. The
     * copy helper is also told whether services are combined.
     */
    public final AppointmentWrapper getCopyAppointmentWrapper(String appointmentId) {
        // When the working list is empty, nothing matches and null is returned.
        List<AppointmentServiceModel> origAppointment = RetroStream.getStream(todayAppointmentServices).filter(item -> isSameIdAsCopy(appointmentId, item)).collect(Collectors.toList());

        if (origAppointment.size() > 0) {
            //get all related appointments
            List<AppointmentServiceModel> orig = RetroStream.getStream(todayAppointmentServices)
                    .filter(item -> isSameAppointmentIdAsFirstForCopy(origAppointment, item))
                    .collect(Collectors.toList());

            if (orig.size() > 0) {
                return AppointmentCopies.copyAppointmentInfo(orig, appointmentId, POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsCombineService());
            }
            return null;
        } else {
            return null;
        }

    }

    /**
     * Does the same lookup as getCopyAppointmentWrapper but builds the result with
     * copyMoveAppointmentInfo.
     */
    public final AppointmentWrapper getMoveAppointmentWrapper(String appointmentId) {
        List<AppointmentServiceModel> origAppointment = RetroStream.getStream(todayAppointmentServices).filter(item -> isSameIdAsMove(appointmentId, item)).collect(Collectors.toList());

        if (origAppointment.size() > 0) {
            //get all related appointments
            List<AppointmentServiceModel> orig = RetroStream.getStream(todayAppointmentServices)
                    .filter(item -> isSameAppointmentIdAsFirstForMove(origAppointment, item))
                    .collect(Collectors.toList());

            if (orig.size() > 0) {
                return AppointmentCopies.copyMoveAppointmentInfo(orig, appointmentId, POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsCombineService());
            }
            return null;
        } else {
            return null;
        }

    }

    /**
     * Derives an earlier date with DateUtils.subtract and asks RuleBl whether that date may be
     * viewed. The answer goes to the header together with the date; the filled-in out date is not
     * used.
     */
    public final void updateHeaderDate(Date date) {
        Date prevDate = DateUtils.subtract(date, 5, 1);
        ParmOut<Date> dateParmOut = new ParmOut<>();

        view.setHeaderDate(date, ruleBl.isAllowViewApptPriorDate(prevDate, dateParmOut));
    }

    /**
     * Only stores the mode. Callers switch the UI through showDayViewUi or showWeekViewUi.
     */
    public final void setDayView(boolean dayView) {
        isDayView = dayView;
    }

    /**
     * The order of steps matters. The view is stored before super.attachView and setupUi, and
     * isFirstLoad is set so that the first load reports readiness. copyMoveMode is built with
     * whatever info presenter is registered so far; setAppointmentInfoPresenter forwards one that
     * arrives later. setupUi sets currentDate, which refreshUi then loads.
     */
    @Override
    public final void attachView(@NonNull TiView view) {
        this.view = (ApptBookScreenView) view;
        super.attachView(view);
        isFirstLoad = true;
        copyMoveMode = new CopyMoveMode(this.view, this, appointmentInfoPresenter);
        setupUi();
        refreshUi();
    }

    /**
     * Picks the employee to filter by: the first column by default, or the previously selected
     * employee if it is still among the columns. For example, previous e7 with columns [e3, e7]
     * keeps e7, while previous e9 falls back to e3. With no columns, the selection label is
     * blanked.
     */
    public final void selectFirstEmployee() {
        String prevEmpId = mCurrentViewById;
        // Cleared up front, so under a department filter the id and group name stay empty and
        // nothing else happens.
        mCurrentViewById = "";
        mGroupName = "";

        try {
            if (!mCurrentViewBy.equals(Enums.ApptBy.DEPT)) {
                if (employeesForApptBook.size() > 0) {
                    mCurrentViewById = employeesForApptBook.get(0).getId();
                    mGroupName = employeesForApptBook.get(0).getNickName();

                    // An empty previous id skips the search and keeps the first column.
                    if (!TextUtils.isEmpty(prevEmpId)) {
                        List<EmployeeBaseModel> employees = RetroStream.getStream(employeesForApptBook)
                                .filter(employee -> hasEmployeeId(prevEmpId, employee))
                                .collect(Collectors.toList());

                        if (employees.size() > 0) {
                            mCurrentViewById = employees.get(0).getId();
                            mGroupName = employees.get(0).getNickName();
                        }
                    }

                    // Switches the tab presenter to index 2 before the selection is shown.
                    apptBookTabPresenter.selectTab(2);

                    view.setSelectedEmployee(mGroupName);
                    // In week view the filter is only stored and labelled; the columns are rebuilt
                    // only in day view.
                    if (isDayView) {
                        showEmployeesForApptBook2(mCurrentViewById, mGroupName, Enums.ApptBy.EMPLOYEE);
                    }
                    // The employee list child, if registered, highlights the chosen id.
                    if (appointmentEmployeePresenter != null) {
                        appointmentEmployeePresenter.refreshEmployeeSelection(mCurrentViewById);
                    }
                } else {
                    view.setSelectedEmployee("");
                }
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    public final void showApptInfo(String appointmentId) {
        RegularAppt regularAppt = new RegularAppt(view, context);
        Invoker.run(new ShowApptInfoCmd(regularAppt, appointmentInfoPresenter, todayAppointmentServices, appointmentId, isViewPhoneEmail));
    }

    /**
     * Replaces the lookup's previous-date appointment cache with a fresh empty list before
     * returning to the dashboard.
     */
    public final void backToDashboard() {
        closeSearchMenuItem();
        POSApplication.lookupWrapper.getLookUpAppointmentService().setPrevDateAppointmentServiceCache(new ArrayList<>());

        dashboardPresenter.showDashboard();
    }

    /**
     * Each child is told only if it is registered; the view is updated in every case.
     */
    public final void showDayViewUi() {
        if (apptBookTabPresenter != null) {
            apptBookTabPresenter.showDayViewUi();
        }

        if (appointmentEmployeePresenter != null) {
            appointmentEmployeePresenter.showDayViewUi();
        }

        view.showDayViewUi();


    }

    /**
     * Passes the caller's FragmentManager through to the change-time command together with the
     * working list and the acting user.
     */
    @Override
    public void changeAppointmentTime(FragmentManager fragmentManager, String appointmentId) {
        ChangeTime changeTime = new ChangeTime(view, this, context);
        Invoker.run(new ChangeTimeCmd(changeTime, fragmentManager, todayAppointmentServices, defaultApptDto, appointmentId));
    }

    @Override
    public void changeDuration(String appointmentId) {
        ChangeTime changeTime = new ChangeTime(view, this, context);
        Invoker.run(new ChangeDurationCmd(changeTime, defaultApptDto, todayAppointmentServices, appointmentId));
    }

    public void checkIn(TicketDto checkInTicketWrapper) {
        dashboardPresenter.checkInAppointment(checkInTicketWrapper);
    }

    /**
     * The info panel is cleared and the appointment colors reset only when the info child exists.
     */
    public void clearApptData() {
        if (appointmentInfoPresenter != null) {
            appointmentInfoPresenter.clearApptData();
            view.resetApptColor();
        }
    }

    /**
     * Exceptions while closing are only printed with printStackTrace and are not shown to the
     * user.
     */
    @Override
    public void closeAllSearch() {
        try {
            if (searchCustomerPresenter != null) {
                searchCustomerPresenter.closeCustomerSearchDropDown();
            }
            view.closeSearchMenuItem();
            view.setSearchDefaultSize(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Has four outcomes. Cancelled with an appointment id: close the search and open the
     * cancel/no-show edit for idTo. Cancelled without an id: just close. Not cancelled with both
     * ids: close and open the normal edit. Otherwise: just close. Every branch restores the
     * toolbar.
     */
    @Override
    public void closeAppointmentSearch(String appointmentId, String idFrom, String idTo, boolean isCanceled) {
        if (isCanceled) {
            if (!TextUtils.isEmpty(appointmentId)) {
                view.closeAppointmentSearchFragment(true);
                view.showToolBar(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseApptNewUi(),
                        POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseUnAssignHolder());

                editCancelNoShowAppointment(appointmentId, idTo);
            } else {
                view.closeAppointmentSearchFragment(true);
                view.showToolBar(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseApptNewUi(),
                        POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseUnAssignHolder());

            }

        } else {
            if (!TextUtils.isEmpty(idFrom) && !TextUtils.isEmpty(idTo)) {
                view.closeAppointmentSearchFragment(false);
                view.showToolBar(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseApptNewUi(),
                        POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseUnAssignHolder());

                //show appt
                RegularAppt regularAppt = new RegularAppt(view, context);
                // This edit uses the lookup's full appointment service list rather than
                // todayAppointmentServices.
                Invoker.run(new EditApptCmd(regularAppt, defaultApptDto,
                        POSApplication.lookupWrapper.getLookUpAppointmentService().getAppointmentServiceModels(), idFrom, idTo, isViewPhoneEmail, false));
            } else {
                view.closeAppointmentSearchFragment(true);
                view.showToolBar(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseApptNewUi(),
                        POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseUnAssignHolder());

            }
        }
    }

    public void closeBlockTimeFragment() {

        view.closeBlockTimeFragment();
        view.showToolBar(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseApptNewUi(),
                POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseUnAssignHolder());
    }

    @Override
    public void closeIxlaFen() {
        view.closeIxlaFenFragment();
        view.showToolBar(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseApptNewUi(),
                POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseUnAssignHolder());
    }

    @Override
    public void closeRecurringAppt(boolean isCancel) {
        view.closeRecurringOptions(isCancel);
    }

    @Override
    public void closeScreen() {

        try {
            closeAllSearch();
            view.closeMe();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void closeSearchMenuItem() {
        try {
            view.closeSearchMenuItem();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void confirmOnlineAppt(String appointmentId) {
        ConfirmOnlineAppt confirm = new ConfirmOnlineAppt(view, this, context);
        Invoker.run(new ConfirmOnlineApptNewCmd(confirm, defaultApptDto, appointmentId));
    }

    /**
     * Week-view counterpart of showDayViewUi; children are told only if they are registered.
     */
    public final void showWeekViewUi() {
        if (apptBookTabPresenter != null) {
            apptBookTabPresenter.showWeekViewUi();
        }

        if (appointmentEmployeePresenter != null) {
            appointmentEmployeePresenter.showWeekViewUi();
        }

        view.showWeekViewUi();
    }

    /**
     * Deletes by appointment id and currentDate, unlike deleteAppointment, which works from a
     * service id and the working list.
     */
    @Override
    public void deleteByAppointmentId(String appointmentId) {
        DeleteAppt deleteAppt = new DeleteAppt(view, this, context);
        Invoker.run(new DeleteApptByIdCmd(deleteAppt, defaultApptDto, appointmentId, currentDate));
    }

    /**
     * Passes the registered IxlaFen child presenter to the command together with the appointment
     * id and the acting user.
     */
    @Override
    public void deleteUnConfirmOnlineAppt(String appointmentId) {
        ConfirmOnlineAppt confirmOnlineAppt = new ConfirmOnlineAppt(view, this, context);
        Invoker.run(new DeleteUnIxlaFenCmd(confirmOnlineAppt, defaultApptDto, appointmentId, ixlaFenPresenter));

    }

    public final void unlockAppointment(String appointmentServiceId) {
        RegularAppt regularAppt = new RegularAppt(view, context);
        Invoker.run(new UnlockApptCmd(regularAppt, todayAppointmentServices, appointmentServiceId));
    }

    /**
     * Uses the employee lookup's own default appointment user instead of this presenter's
     * defaultApptDto.
     */
    @Override
    public void editCancelNoShowAppointment(String appointmentId, String appointmentServiceId) {
        UnAssignAppt unAssignAppt = new UnAssignAppt(view, this, context);
        Invoker.run(new EditUnCancelApptCmd(unAssignAppt, POSApplication.lookupWrapper.getLookUpEmployee().getDefaultApptDto(),
                appointmentId, appointmentServiceId, isViewPhoneEmail));
    }

    /**
     * Works like editAppointment, but on the lookup's full service list and with the final flag
     * set to true.
     */
    public void editConfirmOnlineAppointment(String appointmentId, String appointmentServiceId) {
        RegularAppt editConfirmOnlineAppt = new RegularAppt(view, context);
        Invoker.run(new EditApptCmd(editConfirmOnlineAppt, defaultApptDto,
                POSApplication.lookupWrapper.getLookUpAppointmentService().getAppointmentServiceModels(), appointmentId, appointmentServiceId, isViewPhoneEmail, true));
    }

    @Override
    public void editUnAssignAppointment(String appointmentId, String appointmentServiceId) {
        UnAssignAppt unAssignAppt = new UnAssignAppt(view, this, context);
        Invoker.run(new EditUnAssignApptCmd(unAssignAppt, defaultApptDto, appointmentId, appointmentServiceId, isViewPhoneEmail));
    }

    /**
     * getAppointmentDate and getCurrentDate return the same field.
     */
    @Override
    public Date getAppointmentDate() {
        return currentDate;
    }

    @Override
    public Date getCurrentDate() {
        return currentDate;
    }

    @Override
    public UserInfoBaseModel getDefaultApptDto() {
        return defaultApptDto;
    }

    /**
     * Parses the price child's entered text with Double.parseDouble. Empty or non-numeric text
     * throws NumberFormatException to the caller, since nothing here catches it.
     */
    @Override
    public double getEnterPrice() {
        return Double.parseDouble(changePriceQtyPresenter.getEnterValue());
    }

    @Override
    public boolean getIsCopyModeOn() {
        return copyMoveMode.isCopyModeOn();
    }

    @Override
    public boolean getIsDayView() {
        return isDayView;
    }

    @Override
    public boolean getIsMoveModeOn() {
        return copyMoveMode.isMoveModeOn();
    }

    /**
     * Only the older make-appointment form is consulted; without it the count is 0.
     */
    @Override
    public double getItemCount() {
        if (makeAppointmentPresenter != null) {
            return makeAppointmentPresenter.getItemCount();
        }

        return 0;
    }

    @Override
    public SharedCustomerBaseModel getSelectedCustomer() {
        return searchCustomerPresenter.getSelectedCustomer();
    }

    /**
     * Moves the book to a date picked from the calendar: the header and the earlier-date flag are
     * updated and the week view is re-initialized. The appointments reload only if
     * refreshAppointments finds the view resumed and in day view.
     */
    @Override
    public void loadAppointmentForDate(Date date) {
        currentDate = date;
        Date prevDate = DateUtils.subtract(currentDate, 5, 1);
        ParmOut<Date> dateParmOut = new ParmOut<>();

        view.setHeaderDateFromCalendar(currentDate, ruleBl.isAllowViewApptPriorDate(prevDate, dateParmOut));
        view.initializeWeekView();
        refreshAppointments();
    }

    /**
     * Only the older form uses this list. Service and package items are kept and sorted by
     * compareMenuSearchItems before display, with the keyboard preference read from LocalStorage.
     */
    public final void loadMenuItemSearch() {
        try {
            if (!POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseApptNewUi()) {
                List<MenuSearchDto> menuSearchDtos = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpMainMenu().getMenuSearchDtos()).filter(ApptBookScreenPresenter::isServiceOrPackageMenuItem)
                        .collect(Collectors.toList());
                Collections.sort(menuSearchDtos, ApptBookScreenPresenter::compareMenuSearchItems);
                view.loadMenuSearch(menuSearchDtos, LocalStorage.getIsUseKeyboard(context));
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    public final void onCancelClick() {
        try {
            if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseApptNewUi()) {
                makeAppointmentNewPresenter.performCancel();
            } else {
                makeAppointmentPresenter.performCancel();
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * isUndoCheckIn chooses between calling undoCancelNoShowAppointment for
     * cancelAppointmentServiceId and checking in the given appointment. In both cases the search
     * is first closed with false.
     */
    @Override
    public void onCheckInAppointmentClose(String cancelAppointmentServiceId, String appointmentId, String appointmentServiceId, Date startTime, boolean isUndoCheckIn) {
        view.closeAppointmentSearchFragment(false);
        view.showToolBar(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseApptNewUi(),
                POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseUnAssignHolder());

        if (isUndoCheckIn) {
            undoCancelNoShowAppointment(startTime, cancelAppointmentServiceId);
        } else {
            checkInAppointmentById(appointmentId, appointmentServiceId);
        }
    }

    /**
     * Clears the copy source in the view and the info panel together.
     */
    @Override
    public void onClearCopyAppointmentParm() {
        view.setCopyAppointmentWrapper(null);
        clearApptData();
    }

    @Override
    public void onDeleteAppointment() {
        view.deleteAppointment();
    }

    @Override
    public void onEditAppointment() {
        view.editAppointment();
    }

    @Override
    public void onEditCustomer(String customerId) {
        try {
            if (makeAppointmentPresenter != null) {
                makeAppointmentPresenter.editCustomer(customerId);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Cancel always ends the online-confirmation flow by clearing isConfirmOnlineAppt, unlike OK.
     */
    @Override
    public void onMakeAppointmentCancel() {
        try {
            if (searchCustomerPresenter != null) {
                searchCustomerPresenter.closeCustomerSearchDropDown();
            }
            updateHeaderDate(currentDate);
            view.closeMakeAppointmentFragment(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseApptNewUi());
            view.showToolBar(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseApptNewUi(),
                    POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseUnAssignHolder());
            isConfirmOnlineAppt = false;

        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * After the form closes, the online-confirmation flow continues only while unconfirmed online
     * appointments remain; otherwise the flag is cleared.
     */
    @Override
    public void onMakeAppointmentOk() {
        try {
            if (searchCustomerPresenter != null) {
                searchCustomerPresenter.closeCustomerSearchDropDown();
            }

            updateHeaderDate(currentDate);
            view.closeMakeAppointmentFragment(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseApptNewUi());

            view.showToolBar(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseApptNewUi(),
                    POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseUnAssignHolder());

            if (isConfirmOnlineAppt) {
                Date businessDate = POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate();
                // Unconfirmed appointments are looked up for the open business day's date, not for
                // currentDate.
                List<AppointmentServiceModel> confirmOnlineAppt = POSApplication.lookupWrapper.getLookUpAppointmentService().getUnConfirmOnlineAppt(businessDate);
                if (confirmOnlineAppt.size() > 0) {
                    showUnConfirmOnlineAppt();
                } else {
                    isConfirmOnlineAppt = false;
                }
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Closes all searches before forwarding to the older form's presenter, which must be
     * registered.
     */
    @Override
    public void onMenuItemClick(ProductBaseModel item, String categoryId) {
        closeAllSearch();
        makeAppointmentPresenter.onMenuItemClick(item, categoryId);
    }

    @Override
    public void onNewCustomerClick(String customerId) {
        if (makeAppointmentPresenter != null) {
            makeAppointmentPresenter.onNewCustomerClick(customerId);
        }
    }

    @Override
    public void onSelectEmployeeClick(EmployeeBaseModel item, boolean isCloseMenuSearch, String comboItemId, ProductDto productDto) {
        if (makeAppointmentPresenter != null) {
            makeAppointmentPresenter.onSelectEmployeeClick(item, isCloseMenuSearch, comboItemId, productDto);
        }
    }

    /**
     * The guard stops a screen that is not resumed, or is in week view, from fetching. Clearing
     * isFirstLoad means a refresh never triggers the one-time readiness report.
     */
    public void refreshAppointments() {
        if (view.getIsResumed() && isDayView) {
            isFirstLoad = false;
            loadBookForDate(currentDate, false);
        }
    }

    /**
     * Refreshes the registered unassigned and cancelled lists for the date, then turns on the
     * online-cancel indicator if at least one matching service exists. Errors are only printed.
     */
    public void refreshUnAssignAppointments(Date date) {
        try {

            if (unAssignAppointmentPresenter != null) {
                unAssignAppointmentPresenter.refreshUnAssignAppointments(date);
            }
            if (cancelApptPresenter != null) {
                cancelApptPresenter.refreshCancelNoShowAppointments(date);
            }

            // Counts services in the lookup's full list that are dated exactly on date, have
            // CANCEL status and have an SMS or e-mail cancel response.
            long cancelOnline = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAppointmentService().getAppointmentServiceModels())
                    .filter(item -> matchesAppointmentDate(date, item))
                    .filter(ApptBookScreenPresenter::hasCancelStatus)
                    .filter(ApptBookScreenPresenter::hasCustomerCancelResponse).count();
            view.showOnlineCancelStatus(cancelOnline > 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void rejectAppointment(String appointmentId) {
        DeleteAppt deleteAppt = new DeleteAppt(view, this, context);
        Invoker.run(new RejectApptCmd(deleteAppt, appointmentId, defaultApptDto, ixlaFenPresenter));
    }

    /**
     * Resets the screen for a new user without reattaching the view. It builds a new copy/move
     * holder, sets the filter back to All with no id, recomputes the user data and the
     * phone/e-mail rule, and sets the date to today. The view is then cleared and reloaded.
     * Readiness is reported directly at the end, independent of isFirstLoad.
     */
    public void reloadUi(String userId, boolean isConfirmOnlineAppointment) {
        copyMoveMode = new CopyMoveMode(view, this, appointmentInfoPresenter);
        isConfirmOnlineAppt = isConfirmOnlineAppointment;
        mCurrentViewById = "";
        mCurrentViewBy = Enums.ApptBy.All;

        setDefaultApptUserInfo(userId);
        setIsViewPhoneEmail(userId);
        // Derives today's date the same way setupUi does.
        currentDate = DateUtils.formatDate(DateUtils.now(), "MM/dd/yyyy", Locale.US);
        view.prepNewScreen();

        updateHeaderDate(currentDate);

        refreshUi();
        // The modes are cleared after refreshUi has started the reload.
        copyMoveMode.clearCopyMoveModes();
        // The tab presenter is set back to index 0 and day view only if it has registered.
        if (apptBookTabPresenter != null) {

            apptBookTabPresenter.selectTab(0);
            apptBookTabPresenter.showDayViewUi();
        }
        // Always reports readiness, even when no load has finished yet.
        dashboardPresenter.showScreenReady("ApptBookScreenActivity");
    }

    /**
     * Sends the save to the form selected by the new-UI setting, passing the appointment type
     * unchanged.
     */
    public final void saveAppointment(AppointmentType apptType) {
        try {
            if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseApptNewUi()) {
                makeAppointmentNewPresenter.saveAppointment(apptType);
            } else {
                // The older form closes the customer search dropdown before saving.
                searchCustomerPresenter.closeCustomerSearchDropDown();
                makeAppointmentPresenter.saveAppointment(apptType);
            }

        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    @Override
    public SharedCustomerBaseModel saveCustomerInfo() {
        return customerDetailPresenter.onSaveCustomerClick();
    }

    public void setAppointmentEmployeePresenter(AppointmentEmployeePresenter appointmentEmployeePresenter) {
        this.appointmentEmployeePresenter = appointmentEmployeePresenter;
    }

    /**
     * Also forwards the child to copyMoveMode, which attachView must already have created.
     */
    public void setAppointmentInfoPresenter(AppointmentInfoPresenter appointmentInfoPresenter) {
        this.appointmentInfoPresenter = appointmentInfoPresenter;
        copyMoveMode.setAppointmentInfoPresenter(appointmentInfoPresenter);
    }

    public void setApptBookTabPresenter(ApptBookTabPresenter apptBookTabPresenter) {
        this.apptBookTabPresenter = apptBookTabPresenter;
    }

    public void setBlockTimePresenter(BlockTimePresenter blockTimePresenter) {
        this.blockTimePresenter = blockTimePresenter;
    }

    public final void setCalendarDate(Date date) {
        if (appointmentInfoPresenter != null) {
            appointmentInfoPresenter.setCalendarDate(date);
        }
    }

    public void setCancelApptPresenter(CancelApptPresenter cancelApptPresenter) {
        this.cancelApptPresenter = cancelApptPresenter;
    }

    public void setChangePriceQtyPresenter(ChangePriceQtyPresenter changePriceQtyPresenter) {
        this.changePriceQtyPresenter = changePriceQtyPresenter;
    }

    public void setIxlaFenPresenter(IxlaFenPresenter ixlaFenPresenter) {
        this.ixlaFenPresenter = ixlaFenPresenter;
    }

    /**
     * Changes the date without reloading the book or updating the header.
     */
    public void setCurrentDate(Date currentDate) {
        this.currentDate = currentDate;
    }

    public void setCustomerDetailPresenter(CustomerDetailPresenter customerDetailPresenter) {
        this.customerDetailPresenter = customerDetailPresenter;

    }

    @Override
    public void setCustomerSearchActive(boolean isActive) {
        searchCustomerPresenter.setActive(isActive);
    }

    public void setIsConfirmOnlineAppt(boolean confirmOnlineAppt) {
        isConfirmOnlineAppt = confirmOnlineAppt;
    }

    @Override
    public void setIsCopyModeOn(boolean value) {
        copyMoveMode.setCopyModeOn(value);
    }

    @Override
    public void setIsMoveModeOn(boolean value) {
        copyMoveMode.setMoveModeOn(value);
    }

    public void setMakeAppointmentNewPresenter(MakeAppointmentNewPresenter makeAppointmentNewPresenter) {
        this.makeAppointmentNewPresenter = makeAppointmentNewPresenter;
    }

    public void setMakeAppointmentPresenter(MakeAppointmentPresenter makeAppointmentPresenter) {
        this.makeAppointmentPresenter = makeAppointmentPresenter;
    }

    public void setSearchCustomerPresenter(SearchCustomerPresenter searchCustomerPresenter) {
        this.searchCustomerPresenter = searchCustomerPresenter;
    }

    @Override
    public void setSelectedCustomerData(SharedCustomerBaseModel customer) {
        searchCustomerPresenter.addNewCustomerData(customer);
    }

    @Override
    public void setTicketCustomerInfo(SharedCustomerBaseModel item) {
        if (makeAppointmentPresenter != null) {
            makeAppointmentPresenter.setTicketCustomerInfo(item);
        }
    }

    public void setUnAssignAppointmentPresenter(UnAssignAppointmentPresenter unAssignAppointmentPresenter) {
        this.unAssignAppointmentPresenter = unAssignAppointmentPresenter;
    }

    /**
     * Applies an employee or department filter. A department filter is accepted only in day view;
     * in week view it is refused and the previous filter stays. Any other apptBy is stored as
     * EMPLOYEE. In day view the columns are rebuilt, sorted and shown. In week view a non-empty id
     * moves the book to currentDate, and an empty id shows the t68 message.
     */
    @Override
    public void showEmployeesForApptBook2(String id, String groupName, Enums.ApptBy apptBy) {
        try {
            // Only the DEPT branch refuses week view; the employee branch below handles week view
            // itself.
            if (apptBy.equals(Enums.ApptBy.DEPT)) {
                if (isDayView) {
                    mGroupName = groupName;
                    mCurrentViewBy = apptBy;
                    mCurrentViewById = id;
                    // The scheduler receives the id and DEPT, so the columns narrow to that group.
                    employeesForApptBook = employeeSchedulerBl.getEmployeesForApptBook(currentDate, POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsSortTechByOrder(),
                            POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseUnAssignHolder(), id, apptBy, POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels());

                    view.setSelectedEmployee(mGroupName);

                    employeeSchedulerBl.sortEmployees(employeesForApptBook, currentDate, POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsSortTechByOrder(),
                            POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseUnAssignHolder());
                    view.loadEmployeesForBook(employeesForApptBook, POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getProfileSettingSalon().getShowEmployeesOnBook(),
                            POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseEmpColorForApptHeader(),
                            POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseUnAssignHolder());
                } else {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Cannot show appointments by department for Week View");
                }
            } else {
                mGroupName = groupName;
                mCurrentViewBy = Enums.ApptBy.EMPLOYEE;
                mCurrentViewById = id;
                // The filter is stored before the day/week split, so week view also keeps it, even
                // when the id is empty and the message is shown.
                if (isDayView) {
                    employeesForApptBook = employeeSchedulerBl.getEmployeesForApptBook(currentDate,
                            POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsSortTechByOrder(),
                            POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseUnAssignHolder(),
                            id,
                            mCurrentViewBy,
                            POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels());
                    view.setSelectedEmployee(mGroupName);
                    employeeSchedulerBl.sortEmployees(employeesForApptBook, currentDate,
                            POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsSortTechByOrder(),
                            POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseUnAssignHolder());
                    view.loadEmployeesForBook(employeesForApptBook, POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getProfileSettingSalon().getShowEmployeesOnBook(),
                            POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseEmpColorForApptHeader(),
                            POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseUnAssignHolder());
                } else if (!TextUtils.isEmpty(id)) {
                    view.setSelectedEmployee(mGroupName);
                    view.goToDateOnBook(currentDate, true);
                } else {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t68));
                }
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    @Override
    public void showUnAssignMenu(boolean show, boolean cancel) {
        view.showUnAssignMenu(show, cancel);
    }

    /**
     * Chooses the make-appointment toolbar from the given type and the two company settings.
     */
    @Override
    public void toggleMenu(ApptBookScreenActivity.ShowAppointmentToolbarType toolbarType) {
        view.showMakeAppointmentToolBar(toolbarType, POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseApptNewUi(),
                POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseUnAssignHolder());
    }

    @Override
    public void turnOffModeButtons() {
        copyMoveMode.clearCopyMoveModes();
    }

    @Override
    public void undoCancelNoShowAppointment(Date startTime, String appointmentServiceId) {
        UnAssignAppt unCancelNoShow = new UnAssignAppt(view, this, context);
        Invoker.run(new UndoCancelNoshowApptCmd(unCancelNoShow, startTime, appointmentServiceId, defaultApptDto));
    }

    /**
     * The total comes from AppointmentBl over the given list and is shown only if the customer
     * search child exists.
     */
    @Override
    public void updateItemCount(List<AppointmentServiceModel> appointmentServiceModels) {
        if (searchCustomerPresenter != null) {
            searchCustomerPresenter.updateItemCount(appointmentBl.getTotalAppointmentCount(appointmentServiceModels));
        }
    }

    /**
     * The assign command gets the unassigned child, the current columns and currentDate, so it
     * works against what the book is showing.
     */
    public final void assignAppointment(String appointmentServiceId) {
        UnAssignAppt assignAppt = new UnAssignAppt(view, this, context);
        Invoker.run(new AssignApptCmd(assignAppt, unAssignAppointmentPresenter, defaultApptDto, appointmentServiceId, employeesForApptBook, currentDate));
    }

    public final void cancelMakeAppointment() {
        try {
            if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseApptNewUi()) {
                makeAppointmentNewPresenter.onCancelClick();
            } else {
                makeAppointmentPresenter.onCancelClick();
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    public final void closeCustomerSearch() {
        try {
            if (searchCustomerPresenter != null) {
                searchCustomerPresenter.closeCustomerSearchDropDown();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The copy is placed on currentDate at the tapped slot's time, in the employee column empId.
     */
    public final void copyAppointment(AppointmentWrapper orig, String empId, Date startTime) {
        try {
            Date newStartTime = DateUtils.concatenateDateTime(currentDate, startTime);
            CopyAppt copyAppt = new CopyAppt(view, this, context);
            Invoker.run(new SaveCopyApptCmd(copyAppt, orig, newStartTime, empId, defaultApptDto));
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Used as the filter in loadMenuItemSearch; every other menu item type is left out.
     */
    public static boolean isServiceOrPackageMenuItem(MenuSearchDto item) {
        return item.getMenuItemType().equals(MenuItemType.SERVICE) || item.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE);
    }

    /**
     * Orders rows by category position ascending, then category rows before item rows at the same
     * position (Boolean.compare with the arguments swapped), then by item name. For example,
     * position 1 sorts before 2; at position 1 a category row comes before item Alpha, and Alpha
     * comes before Beta.
     */
    private static int compareMenuSearchItems(MenuSearchDto o1, MenuSearchDto o2) {
        int pos = Integer.compare(o1.getCategoryPosition(), o2.getCategoryPosition());
        if (pos != 0) {
            return pos;
        }
        pos = Boolean.compare(o2.getIsCategoy(), o1.getIsCategoy());
        if (pos != 0) {
            return pos;
        }
        return o1.getItemName().compareTo(o2.getItemName());
    }

    /**
     * Requires exact equality between the stored numeric date and the Date's millisecond value. A
     * stored 1000 matches only a Date whose getTime() is 1000, so any time-of-day difference fails
     * the match.
     */
    public static boolean matchesAppointmentDate(Date date, AppointmentServiceModel appointmentServiceModel) {
        return appointmentServiceModel.getAppointmentDateNum().doubleValue() == date.getTime();
    }

    public static boolean hasCancelStatus(AppointmentServiceModel appointmentServiceModel) {
        return appointmentServiceModel.getAppointmentStatus().equals(AppointmentStatus.CANCEL);
    }

    /**
     * True for either the SMS or the e-mail cancel response.
     */
    public static boolean hasCustomerCancelResponse(AppointmentServiceModel appointmentServiceModel) {
        return appointmentServiceModel.getCustomerResponseStatus().equals(CustomerResponseStatus.SMS_CANCEL) || appointmentServiceModel.getCustomerResponseStatus().equals(CustomerResponseStatus.EMAIL_CANCEL);
    }

    /**
     * Matches on the service's own id, not on its appointment id.
     */
    public static boolean isSameIdAsCopy(String copyAppointmentServiceId, AppointmentServiceModel appointmentServiceModel) {
        return appointmentServiceModel.getId().equals(copyAppointmentServiceId);
    }

    /**
     * Compares against the appointment id of the first element of a raw List. The caller must pass
     * a non-empty list of AppointmentServiceModel; getCopyAppointmentWrapper checks the size
     * first.
     */
    private static boolean isSameAppointmentIdAsFirstForCopy(List copyItems, AppointmentServiceModel appointmentServiceModel) {
        return appointmentServiceModel.getAppointmentId().equals(((AppointmentServiceModel) copyItems.get(0)).getAppointmentId());
    }

    public static boolean isSameIdAsMove(String moveAppointmentServiceId, AppointmentServiceModel appointmentServiceModel) {
        return appointmentServiceModel.getId().equals(moveAppointmentServiceId);
    }

    /**
     * Same rule as the copy variant, used by getMoveAppointmentWrapper.
     */
    private static boolean isSameAppointmentIdAsFirstForMove(List moveItems, AppointmentServiceModel appointmentServiceModel) {
        return appointmentServiceModel.getAppointmentId().equals(((AppointmentServiceModel) moveItems.get(0)).getAppointmentId());
    }

    /**
     * Used by selectFirstEmployee to find the previously chosen employee among the current
     * columns.
     */
    public static boolean hasEmployeeId(String employeeId, EmployeeBaseModel employeeBaseModel) {
        return employeeBaseModel.getId().equals(employeeId);
    }

    /**
     * Implemented by DashboardPresenter, since the constructor stores that type in a field of this
     * interface type.
     */
    public interface CallBackListener {
        void checkInAppointment(TicketDto checkInTicketWrapper);

        void showDashboard();

        /**
         * Receives the screen name ApptBookScreenActivity from both setLoadFlag and reloadUi.
         */
        void showScreenReady(String name);
    }
}
