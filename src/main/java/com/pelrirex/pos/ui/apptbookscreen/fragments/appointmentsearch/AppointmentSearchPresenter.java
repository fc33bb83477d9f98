/*
 * Drives the appointment search window. When a view attaches, the presenter prepares it, loads
 * search rows from AppointmentBl and passes them to the view with the business date. When the user
 * picks a row, onEdit or onCheckIn filters the lookup's appointment services with
 * AppointmentSearchFilter and uses only the first match. Depending on that match's status and
 * date, the presenter either reports back through CallBackListener to the book-screen presenter or
 * shows a message. The view field is set only in attachView, so every method that touches the view
 * needs attachView to have run first.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentsearch;

import android.content.Context;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.lookup.LookupShortcuts;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.dto.AppointmentSearchDto;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiView;

/**
 * AppointmentSearchPresenter Class is use for managed the appointment search window.
 */
public class AppointmentSearchPresenter extends PFTiPresenter {

    /**
     * Define the CallBackListener.
     */
    public interface CallBackListener {
        void onCheckInAppointmentClose(String calendarName, String contactId,String userId ,Date selectedDate, boolean isSkip);
        void closeAppointmentSearch(String calendarName, String contactId,String userId, boolean isEdit);
    }

    /** Inject appointmentBl. */
    @Inject
    public AppointmentBl appointmentBl;

    /** View of the AppointmentSearchPresenter. */
    private AppointmentSearchView view;
    /** Context of the AppointmentSearchPresenter. */
    private final Context context;
    /** CallBack of the AppointmentSearchPresenter. */
    private final CallBackListener apptBookScreenPresenter;

    /**
     * Initialize CallBackListener listener.
     */
    public AppointmentSearchPresenter(ApptBookScreenPresenter apptBookScreenPresenter, Context context) {
        this.context = context;
        // Injection runs inside the constructor, so appointmentBl is already set when attachView
        // calls showAppointments.
        POSApplication.ServicesComponent.inject(this);
        this.apptBookScreenPresenter = apptBookScreenPresenter;
    }

    @Override
    public final void attachView(@NonNull TiView view) {
        // The cast requires the attached view to implement AppointmentSearchView.
        this.view = (AppointmentSearchView) view;
        super.attachView(this.view);
        this.view.initialize();
        // initialize runs before the first load, so the view is prepared before loadAppointments
        // reaches it. Passing false leaves out past appointments.
        showAppointments(false);
    }

    public final void dismiss() {
        // Empty ids and false report a plain close with no appointment selected.
        apptBookScreenPresenter.closeAppointmentSearch("", "", "", false);
    }

    public final void showAppointments(boolean showPastAppointments) {
        // The fetch goes through TinyTask. getDialog supplies the loading dialog, onFail shows the
        // error with its stack trace, and onSuccess hands the rows to the view.
        TinyTask.perform(()-> appointmentBl.getAppointmentSearch(showPastAppointments)).whenDone(new IDoThis<List<AppointmentSearchDto>>() {

            @Override
            public GifDialog getDialog() {
                return AsyncDialog.createDialog(context,"Loading...");
            }

            @Override
            public void onFail(Exception e) {
                view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
            }
            @Override
            public void onSuccess(List<AppointmentSearchDto> value) {
                // The rows are paired with the business date that FohHelper reads from the lookup
                // wrapper.
                view.loadAppointments(value, ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate());
            }
        }).go();


    }

    public void onCheckIn(AppointmentSearchDto dto) {
        // Only the first matching service is examined. An empty result skips every branch, so
        // nothing is reported or shown.
        List<AppointmentServiceModel> resultList= (List) LookupShortcuts.streamAppointmentServices(POSApplication.lookupWrapper).filter(new AppointmentSearchFilter(dto,1)).collect(Collectors.toList());
        if(resultList.size() > 0){
            // Cancelled and no-show appointments are passed on with isSkip true, whatever their
            // date.
            if (resultList.get(0).getAppointmentStatus().equals(AppointmentStatus.CANCEL) ||resultList.get(0).getAppointmentStatus().equals(AppointmentStatus.NO_SHOW) ) {
                apptBookScreenPresenter.onCheckInAppointmentClose(resultList.get(0).getAppointmentId(),resultList.get(0).getId(),resultList.get(0).getUserInfo().getId(),new Date(resultList.get(0).getAppointmentDateNum().longValue()), true);
            } else{
                // This is exact millisecond equality. An appointment number of 1000 matches only a
                // business date whose getTime is 1000, so any difference, even in time of day,
                // leads to the t439 message.
                if(resultList.get(0).getAppointmentDateNum().doubleValue()==((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate().getTime()) {
                    // On the business day, only NEW appointments go on for check-in with isSkip
                    // false. Any other status gets the t299 message.
                    if(resultList.get(0).getAppointmentStatus().equals(AppointmentStatus.NEW)){
                        apptBookScreenPresenter.onCheckInAppointmentClose(resultList.get(0).getAppointmentId(),resultList.get(0).getId(),resultList.get(0).getUserInfo().getId(),new Date(resultList.get(0).getAppointmentDateNum().longValue()), false);
                    }else{
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t299));
                    }
                }else{
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t439));
                }
            }
        }
    }


/**
 * Both matchers compare only appointment ids, so every service sharing the row's appointment id
 * passes.
 */
static boolean matchesEditAppointment(AppointmentSearchDto dto, AppointmentServiceModel appointment){
    return appointment.getAppointmentId().equals(dto.getAppointmentId());
}

    static boolean matchesCheckInAppointment(AppointmentSearchDto dto, AppointmentServiceModel appointment){
        return appointment.getAppointmentId().equals(dto.getAppointmentId());
    }
    public void onEdit(AppointmentSearchDto dto) {

        List<AppointmentServiceModel> resultList =
                (List) LookupShortcuts.streamAppointmentServices(POSApplication.lookupWrapper).filter(new AppointmentSearchFilter(dto,0)).collect(Collectors.toList());

        // As in onCheckIn, an empty match list ends the call without any message.
        if(resultList.size() > 0){
            // NEW appointments are passed on with isEdit false. Cancelled or no-show ones go with
            // isEdit true, and any other status shows the t43 message.
            if(resultList.get(0).getAppointmentStatus().equals(AppointmentStatus.NEW)){
                apptBookScreenPresenter.closeAppointmentSearch(resultList.get(0).getAppointmentId(), resultList.get(0).getId(),resultList.get(0).getUserInfo().getId(),false);
            }else{
                if (resultList.get(0).getAppointmentStatus().equals(AppointmentStatus.CANCEL) ||resultList.get(0).getAppointmentStatus().equals(AppointmentStatus.NO_SHOW) ) {
                 apptBookScreenPresenter.closeAppointmentSearch(resultList.get(0).getAppointmentId(),resultList.get(0).getId(),resultList.get(0).getUserInfo().getId(), true);
                }else{
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t43));
                }
            }
        }

    }

    public void updateCount(int appointmentCount) {
        // Forwards the count to the view. Calling this before attachView fails on the null view.
        this.view.updateCount(appointmentCount);
    }
}
