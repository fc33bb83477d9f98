/*
 * Contract through which the appointment-book presenter drives its screen: loading employees and
 * appointments into the day or week view, opening and closing side fragments, toggling toolbars,
 * and moving the calendar to a date. Almost every method is annotated with ThirtyInch's
 * CallOnMainThread, which lets the presenter call it from a background thread and have it run on
 * the main thread.
 */
package com.pelrirex.pos.ui.apptbookscreen;

import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.WorkHourBaseModel;
import com.pelrirex.pos.model.dto.AppointmentWrapper;
import com.pelrirex.pos.model.dto.MenuSearchDto;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.Date;
import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface ApptBookScreenView extends PFTiView {

    @CallOnMainThread
    void initializeWeekView();

    @CallOnMainThread void prepNewScreen();

    @CallOnMainThread
    void initialize(boolean isFromPreparedExists);

    @CallOnMainThread
    void loadTabFragment(Date currentDate);

    /**
     * Takes the employee list together with the index to preselect and two flags, so the view can
     * pick the selection without searching the list itself.
     */
    @CallOnMainThread
    void loadEmployeesForBook(List<EmployeeBaseModel> employeeModelList, int selectedEmployeePos, boolean isNewEmp, boolean isMultipleEmployeeFound);

    @CallOnMainThread void setSelectedEmployee(String empId);

    @CallOnMainThread
    void loadWeeklyAppointments(List<AppointmentServiceModel> list);

    /**
     * Receives the date, services, employees, work hours and the group-by-employee flag together,
     * so one call redraws the day.
     */
    @CallOnMainThread
    void loadAppointments(Date currentDate, List<AppointmentServiceModel> appointmentServiceModelList, List<EmployeeBaseModel> empList, WorkHourBaseModel workHour, boolean isGroupByEmployee);

    @CallOnMainThread
    void loadMenuSearch(List<MenuSearchDto> menuSearchDtoList, boolean showCouponCode);

    @CallOnMainThread
    void closeMe();

    @CallOnMainThread
    void showToolBar(boolean disable, boolean readOnly);

    /**
     * Carries no CallOnMainThread annotation, so the call runs on whatever thread the presenter
     * makes it from.
     */
    void loadBlockTimeFragment(Date currentDate, String empId);

    @CallOnMainThread
    void showDayViewUi();

    @CallOnMainThread
    void showWeekViewUi();

    @CallOnMainThread
    void showOnlineCancelStatus(boolean hideEditDeleteOption);

    @CallOnMainThread
    void setupToolbar();

    @CallOnMainThread
    void formatDateShow(Date currentDate);

    @CallOnMainThread
    void loadRecurringOptions();

    @CallOnMainThread
    void loadConfirmOnlineAppt();

    @CallOnMainThread
    void showToolTip(String toolTip);

    @CallOnMainThread
    void loadAppointmentSearch(boolean noNeedToLoadData);

    @CallOnMainThread
    void setHeaderDate(Date selectedDate, boolean showNextAppt);

    @CallOnMainThread
    void setHeaderDateFromCalendar(Date selectedDate, boolean showNextAppt);

    /**
     * Start and end bound the bookable part of the day; interval is passed through unchanged from
     * the caller.
     */
    @CallOnMainThread
    void setBusinessHours(Date startDate, Date endDate, int interval);

    @CallOnMainThread
    void setBusinessClose(Date startDate, Date endDate);

    @CallOnMainThread
    void goToCurrentHour();

    /**
     * Hands the view the appointment being copied, which a later tap on the book can use as the
     * source.
     */
    @CallOnMainThread
    void setCopyAppointmentWrapper(AppointmentWrapper appointmentWrapper);

    /**
     * showNextAppt is forwarded just as in setHeaderDate and setHeaderDateFromCalendar, which take
     * the same pair of arguments.
     */
    @CallOnMainThread
    void goToDateOnBook(Date useSelectedDate, boolean showNextAppt);

    @CallOnMainThread
    void setSearchDefaultSize(boolean returnToOriginalSize);

    @CallOnMainThread
    void resetApptColor();

    /**
     * CopyMoveMode calls this after each mode change; turning one mode on clears the other, so
     * copy and move never arrive here both true.
     */
    @CallOnMainThread void toggleCopyMoveButton(boolean copy, boolean move);

    @CallOnMainThread void closeIxlaFenFragment();

    /**
     * The hidePanel flag appears on several close methods, so a caller can close one fragment and
     * choose whether the surrounding panel stays open.
     */
    @CallOnMainThread void closeAppointmentSearchFragment(boolean hidePanel);

    @CallOnMainThread void closeRecurringOptions(boolean hidePanel);

    @CallOnMainThread void closeMakeAppointmentFragment(boolean hidePanel);
    @CallOnMainThread void closeBlockTimeFragment();

    /**
     * A single entry point for opening the booking fragment; the isQuickSale, isAssign and
     * isBlockTime flags pick the variant, and customerId, scanValue and apptTime prefill it.
     */
    @CallOnMainThread
    void loadMakeAppointmentFragment(String customerId, String scanValue, Date apptTime, boolean isQuickSale, boolean isAssign, boolean isBlockTime);

    @CallOnMainThread void closeSearchMenuItem();

    @CallOnMainThread void editAppointment();

    @CallOnMainThread void deleteAppointment();

    /**
     * The toolbar variant comes from the activity's nested ShowAppointmentToolbarType enum; the
     * two booleans further adjust it for block time and service packages.
     */
    @CallOnMainThread void showMakeAppointmentToolBar(ApptBookScreenActivity.ShowAppointmentToolbarType showApptOptions, boolean blocktime, boolean isServicePackage);

    @CallOnMainThread void showUnAssignMenu(boolean showBlockOption, boolean showTransScreen);

}
