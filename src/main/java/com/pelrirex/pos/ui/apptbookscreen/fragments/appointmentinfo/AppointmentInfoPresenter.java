/*
 * Presenter for the appointment-info panel of the appointment book. It keeps the currently
 * selected appointment service and passes edit, delete, copy/move mode, duration and time-change
 * actions to the book screen presenter through CallBackListener. The screen presenter learns of
 * this presenter in the constructor, and attachView seeds the view with the screen's current date.
 * showApptData sets the record that changeDurationIfNotCombined and changeAppointmentTime act on,
 * and clearApptData removes it. With no record, those two show the t46 message instead of
 * forwarding. Whether services are combined comes from the salon appointment setting of company
 * index 0.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentinfo;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.appointment.AppointmentCopies;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.lookup.LookupShortcuts;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiView;

public class AppointmentInfoPresenter extends PFTiPresenter {

    @Inject
    public RuleBl ruleBl;

    /**
     * Holds the book screen presenter only through the CallBackListener interface. It stays null
     * if the constructor throws before the assignment.
     */
    private CallBackListener appointmentScreenPresenter;
    /**
     * The selected appointment service. Null means nothing is selected, which the change methods
     * report with the t46 message.
     */
    private AppointmentServiceModel appointmentServiceRec;
    /**
     * Set in attachView and never cleared in this class. setCalendarDate, toggleCopyMoveButton and
     * the t46 message path therefore rely on attachView having run, while clearApptData and
     * showApptData go through getView() instead.
     */
    private AppointmentInfoView view;
    private Context context;

    public AppointmentInfoPresenter(ApptBookScreenPresenter appointmentScreenPresenter, Context context) {
        // Registering with the screen presenter comes before any field is set. An exception
        // anywhere here is printed and swallowed, so the callback field can remain null, which the
        // null checks in closeAllSearch and closeAppointmentScreen allow for.
        try {
            appointmentScreenPresenter.setAppointmentInfoPresenter(this);
            this.appointmentScreenPresenter = appointmentScreenPresenter;
            this.context = context;
            POSApplication.ServicesComponent.inject(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void attachView(@NonNull TiView view) {
        // The cast throws ClassCastException unless the attached view implements
        // AppointmentInfoView.
        this.view = (AppointmentInfoView) view;
        super.attachView(view);
        // Once attached, the view gets the screen's current date, and the screen's mode buttons
        // are turned off.
        this.view.initialize(appointmentScreenPresenter.getCurrentDate());
        appointmentScreenPresenter.turnOffModeButtons();
    }

    /**
     * Forwards a duration change for the selected record only when the combine-service setting is
     * off. When it is on nothing happens, and with no selection the t46 message is shown.
     */
    public final void changeDurationIfNotCombined() {
        if (appointmentServiceRec != null) {
            if (!LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon()
                    .getApptSetting().getIsCombineService()) {
                appointmentScreenPresenter.changeDuration(appointmentServiceRec.getId());
            }
        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t46));
        }
    }

    /**
     * The selection is dropped before the view is touched, so the change methods report t46
     * afterwards even when no view is attached.
     */
    public void clearApptData() {
        appointmentServiceRec = null;
        if (getView() != null) {
            ((AppointmentInfoView) getView()).clearData();
        }
    }

    public final void closeAllSearch() {
        if (appointmentScreenPresenter != null) {
            appointmentScreenPresenter.closeAllSearch();
        }
    }

    public final void changeAppointmentTime(FragmentManager fragmentManager) {
        if (appointmentServiceRec != null) {
            appointmentScreenPresenter.changeAppointmentTime(fragmentManager, appointmentServiceRec.getId());
        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t46));
        }
    }

    /**
     * Unlike the close methods, delete and edit call the callback without a null check.
     */
    public void delete() {
        appointmentScreenPresenter.onDeleteAppointment();
    }

    public final void closeAppointmentScreen() {
        if (appointmentScreenPresenter != null) {
            appointmentScreenPresenter.closeScreen();
        }
    }

    public void edit() {
        appointmentScreenPresenter.onEditAppointment();
    }

    public final void loadAppointmentForDate(Date date) {
        appointmentScreenPresenter.loadAppointmentForDate(date);
    }

    public final boolean getIsCopyModeOn() {
        return appointmentScreenPresenter.getIsCopyModeOn();
    }

    public final boolean getIsMoveModeOn() {
        return appointmentScreenPresenter.getIsMoveModeOn();
    }

    public void setCalendarDate(Date date) {
        view.setCalendarDate(date);
    }

    public final void setIsCopyModeOn(boolean copyModeOn) {
        appointmentScreenPresenter.setIsCopyModeOn(copyModeOn);
    }

    public final void setIsMoveModeOn(boolean moveModeOn) {
        appointmentScreenPresenter.setIsMoveModeOn(moveModeOn);
    }

    /**
     * The record is stored before the view check, so the selection updates even when no view is
     * attached. Any exception is printed and swallowed, including a null record reaching
     * getDuration, in which case the field is left null.
     */
    public void showApptData(List<AppointmentServiceModel> listUnfilter, AppointmentServiceModel appointmentServiceRec, boolean isNotAvail) {
        try {
            this.appointmentServiceRec = appointmentServiceRec;
            if (getView() != null) {
                int duration = appointmentServiceRec.getDuration();
                SharedCompanyBaseModel base = (SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0);
                // With combined services the employee's service durations are summed
                if (base.getCompanySalon().getApptSetting().getIsCombineService().booleanValue()) {
                    // Sums the durations of the services that getServiceForEmployee returns for
                    // this record's id. For example, 30, 15 and 45 give 90, which replaces the
                    // record's own duration.
                    duration = RetroStream.getStream(AppointmentCopies.getServiceForEmployee(listUnfilter, appointmentServiceRec.getId())).collect(Collectors.summingInt(c -> c.getDuration()));
                }
                ((AppointmentInfoView) getView()).showData(appointmentServiceRec, isNotAvail, duration, ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getApptSetting().getIsCombineService());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void toggleCopyMoveButton(boolean showCopyBtn, boolean showMoveBtn) {
        view.toggleCopyMoveButton(showCopyBtn, showMoveBtn);
    }

    /**
     * The operations this presenter needs from the book screen presenter. The constructor's
     * ApptBookScreenPresenter argument is stored as this type.
     */
    public interface CallBackListener {
        Date getCurrentDate();

        void onDeleteAppointment();

        void onEditAppointment();

        void setIsCopyModeOn(boolean copyModeOn);

        boolean getIsCopyModeOn();

        void setIsMoveModeOn(boolean moveModeOn);

        boolean getIsMoveModeOn();

        void onClearCopyAppointmentParm();

        void changeDuration(String appointmentId);

        void loadAppointmentForDate(Date date);

        void changeAppointmentTime(FragmentManager fragmentManager, String appointmentId);

        void closeAllSearch();

        void closeScreen();

        void turnOffModeButtons();
    }
}
