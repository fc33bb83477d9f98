/*
 * Loads the cancelled and no-show appointment services for the booking screen's date, folds them
 * into one UnAssignApptDto per appointment and hands that list to the attached view. The parent
 * screen presenter is registered with this presenter on construction and is also held as a
 * CallBackListener. Through that listener it supplies the date and carries out undo, edit, delete
 * and close-search. The unAssignApptDtos list is rebuilt on each successful load and is read by
 * the selection and action methods. Each action filters for selected entries and acts only on the
 * first one.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.cancelappt;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.appointment.AppointmentServiceBl;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.CustomerResponseStatus;
import com.pelrirex.pos.model.dto.UnAssignApptDto;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;


public class CancelApptPresenter extends PFTiPresenter<CancelApptView> {

    @Inject
    public AppointmentServiceBl appointmentServiceBl;

    /**
     * Null until the first successful load, and replaced by a new list on every later load;
     * selectAppointment called before a load throws a NullPointerException, which its catch shows
     * as an error.
     */
    private List<UnAssignApptDto> unAssignApptDtos;
    private CancelApptView view;
    /**
     * Typed as the callback interface, so the ApptBookScreenPresenter passed to the constructor
     * must implement CallBackListener.
     */
    private final CallBackListener appointmentScreenPresenter;
    /**
     * True once a load has been started with a view attached, so reattaching the view does not
     * reload; reset to false when a load is requested with no view.
     */
    private boolean isGotIt;
    /**
     * Set by the constructor and by refresh, but each load overwrites it with the date read from
     * the screen presenter before querying.
     */
    private Date apptDate;

    /**
     * Registration happens before injection; no data is loaded here, the first load waits for
     * attachView.
     */
    public CancelApptPresenter(ApptBookScreenPresenter appointmentScreenPresenter, Date date) {

        // Register itself
        appointmentScreenPresenter.setCancelApptPresenter(this);

        this.appointmentScreenPresenter = appointmentScreenPresenter;
        this.apptDate = date;
        POSApplication.ServicesComponent.inject(this);
    }

    @Override
    public final void attachView(@NonNull CancelApptView view) {
        // The view field is assigned before the super call, so the load started just below can
        // report to it.
        super.attachView(this.view = view);
        if (!isGotIt) {
            getCancelNoShowAppointments();
        }
    }

    public final void closeAllSearch() {
        if (appointmentScreenPresenter != null) {
            appointmentScreenPresenter.closeAllSearch();
        }
    }

    /**
     * Deletes only the first selected appointment in list order; with nothing selected it does
     * nothing.
     */
    public final void deleteSelectedAppointment() {
        try {
            List<UnAssignApptDto> uaDto = RetroStream.getStream(unAssignApptDtos)
                    .filter(new IsSelectedPredicate(2)).collect(Collectors.toList());

            if (uaDto.size() > 0) {
                // The selected flag is not cleared here.
                appointmentScreenPresenter.deleteByAppointmentId(uaDto.get(0).getAppointmentId());
            }

        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR,
                    e.getStackTrace(),
                    e.getMessage());
        }
    }

    /**
     * Edits the first selected appointment and passes, as the employee id, the user of its first
     * service model; every DTO built by the load holds at least one model, so get(0) has an
     * element.
     */
    public final void editSelectedAppointment() {
        try {
            List<UnAssignApptDto> uaDto = RetroStream.getStream(unAssignApptDtos)
                    .filter(new IsSelectedPredicate(1)).collect(Collectors.toList());

            if (uaDto.size() > 0) {
                appointmentScreenPresenter.editCancelNoShowAppointment(
                        uaDto.get(0).getAppointmentId(),
                        uaDto.get(0).getAppointmentServiceModels().get(0).getUserInfo().getId());
            }

        } catch (Exception e) {

            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    public final void getCancelNoShowAppointments() {

        // Without a view there is nowhere to show results, so the load is skipped and the flag
        // cleared to allow a load on the next attach.
        if (view != null) {
            isGotIt = true;

            apptDate = appointmentScreenPresenter.getAppointmentDate();

            // The query runs through TinyTask and its result comes back through the IDoThis
            // callbacks; any failure is shown as an error message on the view.
            TinyTask.perform(() -> appointmentServiceBl.getTodayCancelNoShowAppointmentServices(apptDate)).whenDone(new IDoThis<List<AppointmentServiceModel>>() {
                @Override
                public GifDialog getDialog() {
                    return null;
                }

                @Override
                public void onFail(Exception ex) {
                    view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                }

                @Override
                public void onSuccess(List<AppointmentServiceModel> appointmentServiceModels) {
                    // A fresh list is made even when the result is empty, so the view then
                    // receives an empty list.
                    unAssignApptDtos = new ArrayList<>();

                    if (appointmentServiceModels.size() > 0) {

                        // Sorting by id first is required: the loop below starts a new DTO
                        // whenever the id changes, so unsorted input would split one appointment
                        // into several rows.
                        Collections.sort(appointmentServiceModels, new ApptSortComparator(0));

                        // Prefix rule: status CANCEL with response EMAIL_CANCEL or SMS_CANCEL
                        // gives "(OC)", any other CANCEL gives "(C)", and every other status gives
                        // "(NS)", each followed by the formatted customer name.
                        String customerInfo =
                                appointmentServiceModels.get(0).getAppointmentStatus().equals(AppointmentStatus.CANCEL) ?
                                        (appointmentServiceModels.get(0).getCustomerResponseStatus().equals(CustomerResponseStatus.EMAIL_CANCEL) ||
                                                appointmentServiceModels.get(0).getCustomerResponseStatus().equals(CustomerResponseStatus.SMS_CANCEL)) ?
                                                String.format("(OC) %s", Utilities.formatCustomerName(appointmentServiceModels.get(0).getCustomerInfo().getFirstName(), appointmentServiceModels.get(0).getCustomerInfo().getLastName())) :
                                                String.format("(C) %s", Utilities.formatCustomerName(appointmentServiceModels.get(0).getCustomerInfo().getFirstName(), appointmentServiceModels.get(0).getCustomerInfo().getLastName())) :
                                        String.format("(NS) %s", Utilities.formatCustomerName(appointmentServiceModels.get(0).getCustomerInfo().getFirstName(), appointmentServiceModels.get(0).getCustomerInfo().getLastName()));

                        // The first DTO is seeded from element 0 with an empty model list; the
                        // loop then adds element 0 to it, because its id matches.
                        UnAssignApptDto unAssignApptDto = new UnAssignApptDto();
                        unAssignApptDto.setCustomerName(customerInfo);
                        unAssignApptDto.setAppointmentDate(new Date(appointmentServiceModels.get(0).getAppointmentDateNum()));
                        unAssignApptDto.setAppointmentId(appointmentServiceModels.get(0).getAppointmentId());
                        unAssignApptDto.setBeginTime(new Date(appointmentServiceModels.get(0).getServiceStartTimeNum()));
                        unAssignApptDto.setAppointmentStatus(appointmentServiceModels.get(0).getAppointmentStatus());
                        unAssignApptDto.setCustomerResponseStatus(appointmentServiceModels.get(0).getCustomerResponseStatus());
                        unAssignApptDto.setIsSelected(false);

                        unAssignApptDto.setAppointmentServiceModels(new ArrayList<>());

                        // Example: sorted ids A, A, B give a DTO for A holding two services; at B
                        // the A DTO is appended and a new DTO starts with B's service.
                        for (AppointmentServiceModel item : appointmentServiceModels) {
                            if (unAssignApptDto.getAppointmentId().equals(item.getAppointmentId())) {
                                unAssignApptDto.getAppointmentServiceModels().add(item);
                            } else {
                                // The finished group is stored before the variable is pointed at a
                                // new DTO.
                                unAssignApptDtos.add(unAssignApptDto);

                                customerInfo =
                                        item.getAppointmentStatus().equals(AppointmentStatus.CANCEL) ?
                                                (item.getCustomerResponseStatus().equals(CustomerResponseStatus.EMAIL_CANCEL) ||
                                                        item.getCustomerResponseStatus().equals(CustomerResponseStatus.SMS_CANCEL)) ?
                                                        String.format("(OC) %s", Utilities.formatCustomerName(item.getCustomerInfo().getFirstName(), item.getCustomerInfo().getLastName())) :
                                                        String.format("(C) %s", Utilities.formatCustomerName(item.getCustomerInfo().getFirstName(), item.getCustomerInfo().getLastName())) :
                                                String.format("(NS) %s", Utilities.formatCustomerName(item.getCustomerInfo().getFirstName(), item.getCustomerInfo().getLastName()));

                                unAssignApptDto = new UnAssignApptDto();
                                unAssignApptDto.setCustomerName(customerInfo);
                                unAssignApptDto.setAppointmentDate(new Date(item.getAppointmentDateNum()));
                                unAssignApptDto.setAppointmentId(item.getAppointmentId());
                                unAssignApptDto.setBeginTime(new Date(item.getServiceStartTimeNum()));
                                unAssignApptDto.setAppointmentStatus(item.getAppointmentStatus());
                                unAssignApptDto.setCustomerResponseStatus(item.getCustomerResponseStatus());
                                unAssignApptDto.setIsSelected(false);
                                unAssignApptDto.setAppointmentId(item.getAppointmentId());

                                unAssignApptDto.setAppointmentServiceModels(new ArrayList<>());
                                unAssignApptDto.getAppointmentServiceModels().add(item);
                            }
                        }

                        // The last group is never followed by an id change, so it is added after
                        // the loop.
                        unAssignApptDtos.add(unAssignApptDto);

                        // Begin time is taken from each appointment's first service after sorting,
                        // which is its earliest start, so rows end up in order of when each
                        // appointment starts.
                        Collections.sort(unAssignApptDtos, new ApptSortComparator(1));
                    }

                    // The view method is marked to run on the main thread, so it can be called
                    // from this callback.
                    view.loadCancelNoshowAppointments(unAssignApptDtos);
                }
            }).go();
        } else {
            isGotIt = false;
        }

    }


    /**
     * Only sets the flag and clears no others, so several rows can be selected; the actions then
     * use the earliest selected row in list order. A bad position throws, and the catch shows it
     * as an error.
     */
    public final void selectAppointment(int position) {
        try {

            unAssignApptDtos.get(position).setIsSelected(true);
            view.refreshAdapter();

        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR,
                    e.getStackTrace(),
                    e.getMessage());
        }
    }

    /**
     * Undoes the first selected appointment, passing its appointment date and id to the screen
     * presenter.
     */
    public final void undoSelectedAppointment() {
        try {
            List<UnAssignApptDto> uaDto = RetroStream.getStream(unAssignApptDtos)
                    .filter(new IsSelectedPredicate(0)).collect(Collectors.toList());

            if (uaDto.size() > 0) {
                appointmentScreenPresenter.undoCancelNoShowAppointment(uaDto.get(0).getAppointmentDate(),
                        uaDto.get(0).getAppointmentId());
            }

        } catch (Exception e) {

            view.showMessage(UiUtilities.DialogTitleType.ERROR,
                    e.getStackTrace(),
                    e.getMessage());
        }
    }


    /**
     * Stores the given date and reloads; if no view is attached the load is skipped.
     */
    public void refreshCancelNoShowAppointments(Date apptDate) {
        this.apptDate = apptDate;
        getCancelNoShowAppointments();
    }

    /**
     * Callbacks the screen presenter implements, so this presenter can read the screen date and
     * pass actions on the list to it.
     */
    public interface CallBackListener {
        Date getAppointmentDate();

        void undoCancelNoShowAppointment(Date appointmentDate, String appointmentId);

        void closeAllSearch();

        void deleteByAppointmentId(String appointmentId);

        void editCancelNoShowAppointment(String appointmentId, String employeeId);
    }
}
