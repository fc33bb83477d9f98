/*
 * Turns a duration typed on the keypad into an appointment for one waiting-list row, choosing the
 * technician from the row's items or by asking the user. onOkClicked parses the number and rejects
 * zero, then looks for the first item whose user info has an id; if one is found, it creates the
 * appointment at once through WaitingListPresenter.createAppointmentFor. Otherwise it lists
 * today's schedulable employees and shows a selection list whose answer goes to assignEmployee,
 * which matches the chosen item's tag to an employee id before creating the appointment.
 * Exceptions in either step are shown as an error dialog on the presenter's view.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.waitinglist;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.enums.Enums;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.model.WaitingListItemBaseModel;
import com.pelrirex.pos.ui.dialog.DialogHelper;
import com.pelrirex.pos.ui.dialog.DialogKeyPad;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;

import java.util.Iterator;
import java.util.List;

class DurationCallback implements DialogKeyPad.IDialogKeyPadCallback {
    public final WaitingListPresenter presenter;
    /**
     * The row fixed when the keypad was built. Both the direct path and the later selection act on
     * this row, not on whatever is selected in the presenter when OK is pressed.
     */
    private final WaitingListBaseModel row;

    public DurationCallback(WaitingListPresenter p, WaitingListBaseModel row) {
        this.presenter = p;
        this.row = row;
    }

    @Override
    public void onCancelClicked() {}

    @Override
    public void onOkClicked(String enteredText) {
        WaitingListPresenter presenter = this.presenter;
        try {
            EmployeeBaseModel employeeBaseModel = null;
            // Integer.parseInt throws NumberFormatException on empty or non-numeric text such as
            // "" or "12a", and the catch below shows that as an error dialog. Only zero is turned
            // away below, so a value such as -5 is passed on as typed.
            int duration = Integer.parseInt(enteredText);
            if (duration != 0) {
                List<WaitingListItemBaseModel> m = row.getWaitingListItems();

                // The first item that already has a technician decides the employee
                Iterator<WaitingListItemBaseModel> iterator = m.iterator();
                while (iterator.hasNext()) {
                    WaitingListItemBaseModel me = iterator.next();
                    // getUserInfo() is dereferenced directly, so each item must carry a user info
                    // object. TextUtils.isEmpty treats a null id and "" alike as unassigned.
                    if (!TextUtils.isEmpty(me.getUserInfo().getId())) {
                        // The loop stops at the first assigned item even if this lookup returns
                        // null; in that case the code falls through to the employee selection list
                        // below.
                        employeeBaseModel = POSApplication.lookupWrapper.getLookUpEmployee().getItem(me.getUserInfo().getId());
                        break;
                    }
                }

                if (employeeBaseModel == null) {
                    // get(0) takes the first loaded company's unassigned-holder setting. If no
                    // company is loaded, the resulting exception is caught and shown as an error.
                    List<EmployeeBaseModel> employees = this.presenter.employeeSchedulerBl.getEmployeesForApptBook(
                            DateUtils.today(),
                            false,
                            ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getApptSetting().getIsUseUnAssignHolder(),
                            "",
                            Enums.ApptBy.All,
                            POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels());

                    // With an empty candidate list, no selection dialog is shown, only the
                    // message.
                    if (employees.size() > 0) {
                        List<SelectItem> employeeList = DialogHelper.getEmployeeList(employees);
                        DurationCallback self = this;
                        // The choice arrives later through the lambda, for the row taken when the
                        // keypad opened.
                        WaitingListPresenter.getView(presenter).showSelectList(
                                WaitingListPresenter.getContext(presenter).getString(R.string.t419),
                                employeeList,
                                s -> self.assignEmployee(employees, duration, s));
                    } else {
                        WaitingListPresenter.getView(presenter).showMessage(
                                UiUtilities.DialogTitleType.MESSAGE,
                                null,
                                WaitingListPresenter.getContext(presenter).getString(R.string.t413));
                    }
                } else {
                    WaitingListPresenter.createAppointmentFor(presenter,
                            row,
                            employeeBaseModel,
                            duration);
                }
            } else {
                WaitingListPresenter.getView(presenter).showMessage(
                        UiUtilities.DialogTitleType.MESSAGE,
                        null,
                        "Duration cannot be ZERO");
            }
        } catch (Exception ex) {
            WaitingListPresenter.getView(presenter).showMessage(
                    UiUtilities.DialogTitleType.ERROR,
                    ex.getStackTrace(),
                    ex.getMessage());
        }
    }

    /**
     * Runs after the user picks from the list. When no employee id equals the picked tag, nothing
     * is created and no message is shown. When several match, the first in the scheduler's order
     * is used.
     */
    private void assignEmployee(List<EmployeeBaseModel> employees, int duration, SelectItem cmbo) {
        WaitingListPresenter presenter = this.presenter;
        try {
            List<EmployeeBaseModel> selectedEmployee = RetroStream
                    .getStream(employees)
                    .filter(employee -> hasMatchingTag(cmbo, employee))
                    .collect(Collectors.toList());

            if (selectedEmployee.size() > 0) {
                WaitingListPresenter.createAppointmentFor(presenter,
                        row,
                        selectedEmployee.get(0),
                        duration);
            }
        } catch (Exception ex) {
            WaitingListPresenter.getView(presenter).showMessage(
                    UiUtilities.DialogTitleType.ERROR,
                    ex.getStackTrace(),
                    ex.getMessage());
        }
    }

    private static boolean hasMatchingTag(SelectItem item, EmployeeBaseModel employee) {
        // employee.getId() must be non-null. The tag is compared as an Object, so a tag that is
        // not a String never matches.
        return employee.getId().equals(item.getTag());
    }
}
