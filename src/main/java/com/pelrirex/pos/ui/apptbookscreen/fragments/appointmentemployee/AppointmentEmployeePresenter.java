/*
 * Builds the filter list for the appointment book. The list holds either the staff on the
 * appointment date, taken from EmployeeSchedulerBl, or the service departments, taken from the
 * shared department lookup. Each entry is mapped to an AppointmentByDto and sent to the view
 * together with the stored card height. In day view, an "ALL" entry with an empty id is put first
 * when the list has items. Selections are forwarded to the screen presenter through
 * CallBackListener, and refreshEmployeeSelection reloads the list and then marks one entry
 * selected.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentemployee;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.foh.EmployeeSchedulerBl;
import com.pelrirex.pos.enums.Enums;
import com.pelrirex.pos.model.DepartmentBaseModel;
import com.pelrirex.pos.model.DepartmentType;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.dto.AppointmentByDto;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiView;

public class AppointmentEmployeePresenter extends PFTiPresenter {


    @Inject
    public EmployeeSchedulerBl employeeSchedulerBl;
    /**
     * Set in attachView; loadEmployees does nothing while it is null.
     */
    private AppointmentEmployeeView view;
    private final CallBackListener appointmentScreenPresenter;
    private List<AppointmentByDto> appointmentByDtos;
    /**
     * True once loadEmployees has run with a view attached, so attachView does not load again on a
     * later attach. It is reset when a load finds no view.
     */
    private boolean isGotIt;

    /**
     * Registers this presenter with the screen presenter before keeping it as the callback, then
     * fills employeeSchedulerBl through the app's injection component. That field is null until
     * inject returns.
     */
    public AppointmentEmployeePresenter(ApptBookScreenPresenter appointmentScreenPresenter) {
        appointmentScreenPresenter.setAppointmentEmployeePresenter(this);
        this.appointmentScreenPresenter = appointmentScreenPresenter;
        POSApplication.ServicesComponent.inject(this);
    }

    @Override
    public final void attachView(@NonNull TiView view) {
        this.view = (AppointmentEmployeeView) view;
        super.attachView(view);
        (this.view).initialize();
        if (!isGotIt) loadEmployees();
    }

    public final void selectEmployee(@NonNull String empId, @NonNull String nickName, @NonNull Enums.ApptBy apptBy) {
        try {
            // Closes open searches before switching the book to the chosen employee or department.
            // Errors are only printed.
            if (appointmentScreenPresenter != null) {
                appointmentScreenPresenter.closeAllSearch();
                appointmentScreenPresenter.showEmployeesForApptBook2(empId, nickName, apptBy);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadDepartments() {
        try {
            this.appointmentByDtos = new ArrayList<>();
            // Only departments whose type equals SERVICE are listed.
            final List<DepartmentBaseModel> filteredServices = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpDepartment().getDepartmentBaseModels())
                    .filter(deptItem -> isServiceDepartment(deptItem))
                    .collect(Collectors.toList());
            for (DepartmentBaseModel model : filteredServices) {
                AppointmentByDto item = new AppointmentByDto();
                item.setId(model.getId());
                item.setName(model.getDeptName());
                appointmentByDtos.add(item);
            }

            if (appointmentByDtos.size() > 0) {
                // The "ALL" entry is added only in day view and only when there is at least one
                // real entry, so an empty result stays empty.
                if (appointmentScreenPresenter.getIsDayView())
                    appointmentByDtos.add(0, new AppointmentByDto() {{
                        setId("");
                        setName("ALL");
                        setIsSelected(false);
                    }});
            }

            // A height of zero makes the fragment measure the list and report the height back
            // through setCardHeight.
            view.loadList(appointmentByDtos, Enums.ApptBy.DEPT, POSApplication.POSApp.getScreenSize().getApptFilterContainerHeight());
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    public final void loadEmployees() {
        try {
            if (view != null) {
                isGotIt = true;
                appointmentByDtos = new ArrayList<>();
                final Date appointmentDate = appointmentScreenPresenter.getAppointmentDate();
                // Loads the employees for the appointment date. The unassign-holder setting comes
                // from the first company record; it is passed through here and also decides the
                // filtering below.
                final List<EmployeeBaseModel> employeesForApptBook = employeeSchedulerBl.getEmployeesForApptBook(appointmentDate, false, ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getApptSetting().getIsUseUnAssignHolder(), "", Enums.ApptBy.EMPLOYEE, POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels());

                // When the setting is on, employees flagged as the unassigned-appointment holder
                // are left out of the list; otherwise every returned employee is listed.
                if (((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getApptSetting().getIsUseUnAssignHolder()) {
                    for (EmployeeBaseModel model : employeesForApptBook) {
                        if (!model.getEmployeeSalon().getIsUnAssignApptHolder()) {
                            AppointmentByDto item = new AppointmentByDto();
                            item.setId(model.getId());
                            item.setName(model.getNickName());
                            item.setBackColor(model.getEmployeeSalon().getBackColor());
                            appointmentByDtos.add(item);
                        }
                    }
                } else {
                    for (EmployeeBaseModel model : employeesForApptBook) {
                        AppointmentByDto item = new AppointmentByDto();
                        item.setId(model.getId());
                        item.setName(model.getNickName());
                        item.setBackColor(model.getEmployeeSalon().getBackColor());
                        appointmentByDtos.add(item);
                    }
                }


                if (appointmentByDtos.size() > 0) {
                    if (appointmentScreenPresenter.getIsDayView())
                        appointmentByDtos.add(0, new AppointmentByDto() {{
                            setId("");
                            setName("ALL");
                            setIsSelected(false);
                        }});
                }

                view.loadList(appointmentByDtos, Enums.ApptBy.EMPLOYEE, POSApplication.POSApp.getScreenSize().getApptFilterContainerHeight());
            } else isGotIt = false;
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    private void unSelectedItem(List<AppointmentByDto> lstModel) {
        if (lstModel != null) {

            RetroStream.getStream(lstModel)
                    .filter(AppointmentEmployeePresenter::isNotNull)
                    .forEach(AppointmentEmployeePresenter::clearDtoSelection);
        }
    }

    /**
     * Rebuilds the employee list, clears every selection flag, then marks the first entry whose id
     * equals employeeId. For example, with [ALL "", E1, E2] and employeeId E2 the index is 2, and
     * an id not in the list leaves nothing selected.
     */
    public void refreshEmployeeSelection(String employeeId) {
        try {
            loadEmployees();
            if (appointmentByDtos.size() > 0) {
                unSelectedItem(appointmentByDtos);
                int index = IntStream.range(0, appointmentByDtos.size())
                        .filter(i -> isSameEmployee(this, employeeId, i))
                        .findFirst().orElse(-1);
                if (index != -1) {
                    AppointmentByDto data = appointmentByDtos.get(index);
                    data.setIsSelected(true);
                }

                // The flags were set on the same list objects handed to loadList, so redrawing the
                // adapter shows the new selection.
                view.refreshEmployeeList();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showDayViewUi() {
        view.showDayView();
    }

    public void showWeekViewUi() {
        view.showWeekView();
    }

    private static boolean isNotNull(AppointmentByDto x) {
        return Objects.nonNull(x);
    }

    public static void clearDtoSelection(AppointmentByDto dt) {
        dt.setIsSelected(false);
    }

    /**
     * Compares ids with equals, so the match is exact and case-sensitive.
     */
    private boolean matchesEmployeeAt(@NonNull String employeeId, int i) {
        return appointmentByDtos.get(i).getId().equals(employeeId);
    }

    /**
     * Stores the measured card height in the app-wide screen-size object, where both loads read
     * it.
     */
    public void setCardHeight(int cardHeight) {
        POSApplication.POSApp.getScreenSize().setApptFilterContainerHeight(cardHeight);
    }

    private static boolean isSameEmployee(final AppointmentEmployeePresenter presenter, final String empId, final int index) {
        return presenter.matchesEmployeeAt(empId, index);
    }

    public static boolean isServiceDepartment(final DepartmentBaseModel departmentBaseModel) {
        return isServiceDepartmentModel(departmentBaseModel);
    }

    private static boolean isServiceDepartmentModel(final DepartmentBaseModel model) {
        return model.getDeptType().equals(DepartmentType.SERVICE);
    }


    /**
     * Implemented by the screen presenter. It supplies the appointment date and view mode and
     * receives the user's selection.
     */
    public interface CallBackListener {
        void closeAllSearch();

        boolean getIsDayView();

        Date getAppointmentDate();

        void showEmployeesForApptBook2(String empId, String nickName, Enums.ApptBy apptBy);
    }

}
