/*
 * Defines the calls the make-appointment presenter makes on its screen. They cover loading
 * appointments, employees, customers and menu search results, setting business hours and the begin
 * time, showing booking steps, and opening a finished appointment with its queue groups and staff.
 * Every method carries ThirtyInch's CallOnMainThread, so the presenter may call from background
 * work while the view code runs on the Android main thread. The presenter reads state back only
 * through isCustomerDetailVisible and getAppointmentItemInfo.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew;

import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.WorkHourBaseModel;
import com.pelrirex.pos.model.dto.AppointmentInfoDto;
import com.pelrirex.pos.model.dto.AppointmentItemInfoDto;
import com.pelrirex.pos.model.dto.AppointmentWrapper;
import com.pelrirex.pos.model.dto.MenuSearchDto;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.Date;
import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface MakeAppointmentNewView extends PFTiView {
    @CallOnMainThread
    void initialize(boolean today);
    @CallOnMainThread
    void closeCurrentChildFragment();
    /**
     * Appointment services, employees and the work hours for the selected date arrive in one call,
     * so the view receives everything it needs for that day at once.
     */
    @CallOnMainThread
    void loadAppointments(Date selectedDate, List<AppointmentServiceModel> list, List<EmployeeBaseModel> employeeBaseModels, WorkHourBaseModel workHour, boolean refreshGroup);
    /**
     * The open and close times come with the slot interval in an int; setBusinessClose below takes
     * the same two times without an interval.
     */
    @CallOnMainThread
    void setBusinessHours(Date openTime, Date closeTime, int timeInterval);
    @CallOnMainThread
    void setBusinessClose(Date openTime, Date closeTime);
    @CallOnMainThread
    boolean isCustomerDetailVisible();
    @CallOnMainThread
    void performOkClick();
    @CallOnMainThread
    void performCancelClick();
    @CallOnMainThread
    void clearData();
    @CallOnMainThread
    void setBeginTime(Date beginTime);
    @CallOnMainThread
    void showSteps(int step);

    @CallOnMainThread
    void refreshMakeApptItemList(int selectedProduct, boolean isDeleted);

    @CallOnMainThread
    void updateItemCount(double itemCount);


    @CallOnMainThread
    void loadMenuSearch(List<MenuSearchDto> lstMenuSearch, boolean searchStr);
    @CallOnMainThread
    void loadEmployeesForBook(List<EmployeeBaseModel> list, int position, boolean forGroup, boolean clearAll);
    @CallOnMainThread
    void showNewCustomerFragment(String firstName, String lastName, boolean showFromMakeAppt);
    @CallOnMainThread
    void toggleGroupButton(boolean isGroupAppt);
    @CallOnMainThread
    void loadCustomers(List<SharedCustomerBaseModel> list, boolean clear, boolean moreData, boolean showMenuSearch);
    @CallOnMainThread
    void closeSearchCustomer();
    @CallOnMainThread
    void closeSearchEmployee();
    @CallOnMainThread
    void closeSearchMenuItem();
    @CallOnMainThread
    void loadEmployees(List<EmployeeBaseModel> empList, Date selectedDate, boolean isGroup);
    @CallOnMainThread
    void setTechNameForAppointment(String techName);

    @CallOnMainThread
    void showCustomerInfo(SharedCustomerBaseModel customerInfo, boolean isNew);
    @CallOnMainThread
    void closeKeyboard();

    /**
     * Takes the DTO as an argument and returns nothing, so any result reaches the presenter only
     * through the object passed in.
     */
    @CallOnMainThread
    void getAppointmentHeaderInfo(AppointmentInfoDto appointmentInfoDto);
    @CallOnMainThread
    AppointmentItemInfoDto getAppointmentItemInfo();
    @CallOnMainThread
    void openAppointment(AppointmentWrapper appointmentWrapper , List<QueueGroupModel> queueGroups, List<EmployeeBaseModel> employeeBaseModelList, boolean isNewAppointment);
}
