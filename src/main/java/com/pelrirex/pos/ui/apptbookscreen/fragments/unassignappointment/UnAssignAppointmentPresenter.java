/*
 * Builds the list of unassigned appointments for the screen's date and acts on the one the user
 * selects. loadUnAssignAppointments fetches the day's unassigned appointment services in a
 * background TinyTask and sorts them. It then folds consecutive services of one appointment into a
 * single UnAssignApptDto and hands the list, ordered by begin time, to the attached view. The
 * selection lives in each dto's selected flag, set by selectAppointment. The edit, delete and id
 * lookups filter the list for it and send the appointment id to the parent screen through
 * CallBackListener.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.unassignappointment;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.appointment.AppointmentServiceBl;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.dto.UnAssignApptDto;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.cancelappt.IsSelectedPredicate;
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

import net.grandcentrix.thirtyinch.TiView;

public class UnAssignAppointmentPresenter extends PFTiPresenter {

    private UnAssignAppointmentView view;
    /**
     * Null until the first successful load, and replaced by a new list on every load, so
     * selections from an earlier load are lost.
     */
    private List<UnAssignApptDto> unAssignApptDtos;
    private final CallBackListener appointmentScreenPresenter;
    /**
     * Assign mode flag that the fragment toggles and reads; this class only stores it.
     */
    private boolean isAssignOn;
    private Date apptDate;
    /**
     * True once a load has started with a view attached; false means the last attempt had no view,
     * so onAttachView retries.
     */
    private boolean isGotIt;

    @Inject
    public AppointmentServiceBl appointmentServiceBl;

    public UnAssignAppointmentPresenter(ApptBookScreenPresenter appointmentScreenPresenter, Date apptDate) {
        // Links the parent screen to this presenter; the parent is kept as a CallBackListener, so
        // ApptBookScreenPresenter must implement that interface.
        appointmentScreenPresenter.setUnAssignAppointmentPresenter(this);
        this.appointmentScreenPresenter = appointmentScreenPresenter;
        this.apptDate = apptDate;

        // Fills the @Inject field appointmentServiceBl, which every load uses.
        POSApplication.ServicesComponent.inject(this);
    }

    @Override
    public final void onAttachView(@NonNull TiView view) {
        // The cast view is stored before super runs, so view is already set when the load below
        // checks it.
        super.onAttachView(this.view = (UnAssignAppointmentView) view);
        if (!isGotIt)
            loadUnAssignAppointments();
    }


    public final void closeAllSearch() {
        if (appointmentScreenPresenter != null) {
            appointmentScreenPresenter.closeAllSearch();
        }
    }

    public final void deleteUnAssignAppointment() {

        try {
            List<UnAssignApptDto> unAssignDtoSelection = RetroStream
                    .getStream(unAssignApptDtos)
                    .filter(new IsSelectedPredicate(2))
                    .collect(Collectors.toList());

            // Only the first matching dto is deleted; if nothing matches, nothing happens.
            if (unAssignDtoSelection.size() > 0)
                appointmentScreenPresenter.deleteByAppointmentId(unAssignDtoSelection.get(0).getAppointmentId());

        } catch (Exception e) {
            // Any failure is reported through the view's error message instead of being passed to
            // the caller.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    public boolean getIsAssignOn() {
        return isAssignOn;
    }

    public String getSelectedAppointment() {
        try {
            List<UnAssignApptDto> selectedUnAssignApptDto =
                    RetroStream.getStream(unAssignApptDtos).filter(new IsSelectedPredicate(0)).collect(Collectors.toList());
            if (selectedUnAssignApptDto.size() > 0)
                return selectedUnAssignApptDto.get(0).getAppointmentId();
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }

        // Falls back to an empty string when nothing matches or the lookup failed.
        return "";
    }

    public final void editSelectedAppointment() {

        try {
            List<UnAssignApptDto> selectedUnAssignApptDto =
                    RetroStream.getStream(unAssignApptDtos).filter(new IsSelectedPredicate(1)).collect(Collectors.toList());
            // The employee id comes from the first service's user; every dto built by the load
            // holds at least one service, so get(0) has an element.
            if (selectedUnAssignApptDto.size() > 0)
                appointmentScreenPresenter.editUnAssignAppointment(
                        selectedUnAssignApptDto.get(0).getAppointmentId(),
                        selectedUnAssignApptDto.get(0).getAppointmentServiceModels().get(0).getUserInfo().getId()
                );

        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    public final void loadUnAssignAppointments() {

        if (view != null) {
            // Set before the async work starts, so an attach during the load does not start a
            // second one.
            isGotIt = true;
            // The date is read again from the parent screen on every load.
            apptDate = appointmentScreenPresenter.getAppointmentDate();

            TinyTask.perform(() -> appointmentServiceBl.getTodayUnAssignAppointmentServices(apptDate)).whenDone(new IDoThis<List<AppointmentServiceModel>>() {

                @Override
                public void onFail(Exception e) {
                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }

                @Override
                public void onSuccess(List<AppointmentServiceModel> todayAppointmentServiceModelList) {

                    // An empty result still reaches the view as an empty list, so the view shows
                    // no groups.
                    unAssignApptDtos = new ArrayList<>();

                    if (todayAppointmentServiceModelList.size() > 0) {

                        // Sorted by appointment so that its services follow each other and are grouped into one dto
                        Collections.sort(todayAppointmentServiceModelList, UnAssignAppointmentPresenter::compareByAppointmentAndStart);

                        // Seeded from the first service; the loop below then adds that same
                        // service as its first match.
                        UnAssignApptDto unAssignDto =
                                new UnAssignApptDto() {
                                    {
                                        setCustomerName(Utilities.formatCustomerName(todayAppointmentServiceModelList.get(0).getCustomerInfo().getFirstName(), todayAppointmentServiceModelList.get(0).getCustomerInfo().getLastName()));
                                        setAppointmentDate(new Date(todayAppointmentServiceModelList.get(0).getAppointmentDateNum()));
                                        setAppointmentId(todayAppointmentServiceModelList.get(0).getAppointmentId());
                                        setBeginTime(new Date(todayAppointmentServiceModelList.get(0).getServiceStartTimeNum()));
                                        setAppointmentStatus(todayAppointmentServiceModelList.get(0).getAppointmentStatus());
                                    }
                                };

                        unAssignDto.setIsSelected(false);
                        unAssignDto.setIsOnline(todayAppointmentServiceModelList.get(0).getIsBookOnline());
                        unAssignDto.setAppointmentServiceModels(new ArrayList<>());

                        // Example: sorted services A 9:00, A 9:30, B 10:00 give dto A with two
                        // services. B then differs, so A is stored and a new dto B starts with its
                        // service, and the add after the loop stores B.
                        for (AppointmentServiceModel aSM : todayAppointmentServiceModelList) {

                            if (unAssignDto.getAppointmentId().equals(aSM.getAppointmentId())) {
                                unAssignDto.getAppointmentServiceModels().add(aSM);
                            } else {
                                unAssignApptDtos.add(unAssignDto);

                                unAssignDto = new UnAssignApptDto() {
                                    {
                                        setCustomerName(Utilities.formatCustomerName(aSM.getCustomerInfo().getFirstName(), aSM.getCustomerInfo().getLastName()));
                                        setAppointmentDate(new Date(aSM.getAppointmentDateNum()));
                                        setAppointmentId(aSM.getAppointmentId());
                                        setBeginTime(new Date(aSM.getServiceStartTimeNum()));
                                        setAppointmentStatus(aSM.getAppointmentStatus());
                                    }
                                };

                                unAssignDto.setIsSelected(false);
                                unAssignDto.setIsOnline(aSM.getIsBookOnline());
                                unAssignDto.setAppointmentId(aSM.getAppointmentId());
                                unAssignDto.setAppointmentServiceModels(new ArrayList<>());
                                unAssignDto.getAppointmentServiceModels().add(aSM);
                            }
                        }

                        unAssignApptDtos.add(unAssignDto);

                        // Begin time is the start of each appointment's earliest service, since
                        // services were sorted by start within an appointment, so groups appear in
                        // the order of their first service.
                        Collections.sort(unAssignApptDtos, UnAssignAppointmentPresenter::compareByBeginTime);
                    }


                    view.loadUnAssignAppointments(unAssignApptDtos);

                }

                @Override
                public GifDialog getDialog() {
                    return null;
                }
            }).go();
        } else {
            // Without a view nothing is fetched; the flag stays false, so the next attach loads.
            isGotIt = false;
        }

    }

    public final void selectAppointment(int position) {
        try {
            // An out-of-range position, or a list that was never loaded, lands in the catch and is
            // shown as an error.
            unAssignApptDtos.get(position).setIsSelected(true);
            view.refreshAdapter();
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    private static int compareByBeginTime(UnAssignApptDto e1, UnAssignApptDto e2) {
        return e1.getBeginTime().compareTo(e2.getBeginTime());
    }

    public final void setIsAssignOn(boolean _isAssignOn) {
        this.isAssignOn = _isAssignOn;
    }

    private static int compareByAppointmentAndStart(AppointmentServiceModel model1, AppointmentServiceModel model2) {
        // Orders by appointment id, then by service start, then by duration, so an appointment's
        // services sit next to each other in time order; for example, of two services at 9:00 the
        // shorter comes first.
        int compare = model1.getAppointmentId().compareTo(model2.getAppointmentId());
        if (compare != 0)
            return compare;

        compare = model1.getServiceStartTimeNum().compareTo(model2.getServiceStartTimeNum());

        if (compare != 0)
            return compare;
        else
            return model1.getDuration().compareTo(model2.getDuration());

    }

    public void refreshUnAssignAppointments(Date apptDate) {
        // Stores the date and reloads; the load itself takes the date from the parent screen.
        this.apptDate=apptDate;
        this.loadUnAssignAppointments();
    }

    public void turnOffUnAssign() {

        // Requires a view to have been attached.
        view.turnOffUnAssignFlag();
    }

    /**
     * Edit and delete requests, the date lookup and closing searches all go to the parent through
     * these calls.
     */
    public interface CallBackListener {

        void editUnAssignAppointment(String appointmentId, String employeeId);

        Date getAppointmentDate();

        void deleteByAppointmentId(String appointmentId);

        void closeAllSearch();

    }

}
