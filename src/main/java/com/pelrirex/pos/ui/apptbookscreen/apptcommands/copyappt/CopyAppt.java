/*
 * Copies an existing appointment to a new time and employee on the appointment book.
 * saveCopyAppointment checks the employee, the allowed services and the date, shifts the services
 * by one offset and reassigns them, then checks working hours and time conflicts before calling
 * doSaveAppointment or doSaveBlockAppointment. Those two run saveAppointmentCombo or
 * saveBlockAppointmentCombo through TinyTask: AppointmentBl fills a new JobCombo, and DBService
 * writes it to the cache and to a batch save. On success the presenter reloads and clears the copy
 * state, and failures end in a dialog on the view. The four injected services are set in the
 * constructor, before any other method can run.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.copyappt;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.foh.EmployeeSchedulerBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.AppointmentWrapper;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenView;
import com.pelrirex.pos.ui.apptbookscreen.ApptScreenDispatcher;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Keeps the view, presenter and context it is given, plus four services held in public fields so
 * the members injector can assign them.
 */
public class CopyAppt {

    private final ApptBookScreenView view;
    private final ApptBookScreenPresenter apptBookScreenPresenter;
    private final Context context;
    
    @Inject
    public DBService dbService;

    @Inject
    public RuleBl ruleBl;

    @Inject
    public AppointmentBl appointmentBl;

    @Inject
    public EmployeeSchedulerBl employeeSchedulerBl;




    public CopyAppt(ApptBookScreenView apptBookScreenView, ApptBookScreenPresenter apptBookScreenPresenter, Context context){

        this.view = apptBookScreenView;
        this.apptBookScreenPresenter = apptBookScreenPresenter;
        this.context =  context;

        // Fills dbService, ruleBl, appointmentBl and employeeSchedulerBl, which every save path
        // below uses.
        POSApplication.ServicesComponent.inject(this);

    }

    // Entry point used by DeferredCall to run the appointment save in the background
    public static Boolean runSaveAppointment(CopyAppt copyAppt, JobCombo jobCombo, AppointmentWrapper appointmentWrapper, List appointmentServiceModelsList, UserInfoBaseModel bookByUser) {
        // Being static in this class lets DeferredCall reach the private saveAppointmentCombo; the
        // raw List is passed through unchanged.
        return copyAppt.saveAppointmentCombo(jobCombo, appointmentWrapper, appointmentServiceModelsList, bookByUser);
    }
    
    /**
     * Refuses the save with a message when the wrapper has no selected customer; otherwise runs
     * the save through TinyTask. Failures reported by the task and exceptions thrown while
     * starting it both end in an error dialog.
     */
    private void doSaveAppointment(final AppointmentWrapper appointmentWrapper, final List<AppointmentServiceModel> appointmentServiceModelsList,  final UserInfoBaseModel bookByUser) {

        try {
            
            if (appointmentWrapper.getAppointmentInfoDto().getSelectedCustomer() != null) {


                // A new JobCombo for each save, so it collects only the objects AppointmentBl adds
                // or removes for this copy.
                final JobCombo jobCombo = new JobCombo();
                
                TinyTask.perform(() -> saveAppointmentCombo(jobCombo, appointmentWrapper, appointmentServiceModelsList, bookByUser))
                        .whenDone(new IDoThis<Boolean>() {
                            @Override
                            public void onSuccess(Boolean result) {
                                
                                // Reloads the book so the saved copy appears, then clears the
                                // presenter's appointment data, copy parameters and mode buttons.
                                apptBookScreenPresenter.refreshAppointments();
                                apptBookScreenPresenter.clearApptData();
                                apptBookScreenPresenter.onClearCopyAppointmentParm();
                                apptBookScreenPresenter.turnOffModeButtons();
                                
                            }

                            @Override
                            public void onFail(Exception e) {

                                view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());

                            }
                            
                            @Override
                            public GifDialog getDialog() {
                                // No GifDialog is supplied for this task.
                                return null;
                            }

                        }  ).go();
                
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Can't find customer for this appointment. Please edit this appointment with the correct customer and try again");
            }

        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
        

    }    
    
    /**
     * Same flow as doSaveAppointment for block entries, but without the selected-customer check.
     */
    private void doSaveBlockAppointment(final AppointmentWrapper appointmentWrapper) {

        try {

            final JobCombo jobCombo = new JobCombo();

            TinyTask.perform(() -> saveBlockAppointmentCombo(jobCombo, appointmentWrapper))
                    .whenDone(new IDoThis<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {
                            
                            apptBookScreenPresenter.refreshAppointments();
                            apptBookScreenPresenter.clearApptData();
                            apptBookScreenPresenter.onClearCopyAppointmentParm();
                            apptBookScreenPresenter.turnOffModeButtons();
                            
                        }

                        @Override
                        public void onFail(Exception e) {

                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());

                        }

                        @Override
                        public GifDialog getDialog() {
                            return null;
                        }
                        
                    }).go();
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }
    
    /**
     * Lets AppointmentBl record the new, original and removed services into jobCombo, then writes
     * only when that produced changes. It always returns true, so TinyTask can report failure only
     * through an exception thrown here.
     */
    private Boolean saveAppointmentCombo(final JobCombo jobCombo, final AppointmentWrapper appointmentWrapper, final List<AppointmentServiceModel> appointmentServiceModelsList, UserInfoBaseModel bookByUser) {

        //Save Appointment
        appointmentBl.saveAppointment(jobCombo, appointmentWrapper.getAppointmentInfoDto(), appointmentServiceModelsList, appointmentWrapper.getOrigAppointmentServiceModels(), appointmentWrapper.getRemoveAppointmentServices(), bookByUser);

        // An empty combo means nothing changed, so neither the cache nor the batch save is
        // touched.
        if (jobCombo.getRemoveObjects().size() > 0 || jobCombo.getAddObjects().size() > 0) {

            // The cache is written before the batch save starts; the batch uses the channel and
            // the app uid from POSApplication.
            dbService.saveAppointmentToCache(jobCombo);

            dbService.saveBatchComboAsync(jobCombo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);

        }

        return true;
    }

    /**
     * Block counterpart of saveAppointmentCombo: AppointmentBl fills jobCombo from the whole
     * wrapper, and the same change test controls both writes.
     */
    private Boolean saveBlockAppointmentCombo(final JobCombo jobCombo, final AppointmentWrapper appointmentWrapper) {

        appointmentBl.saveBlockAppointment(jobCombo, appointmentWrapper);

        if (jobCombo.getAddObjects().size() > 0 || jobCombo.getRemoveObjects().size() > 0) {

            dbService.saveAppointmentToCache(jobCombo);

            dbService.saveBatchComboAsync(jobCombo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);

        }

        return true;
    } 

    /**
     * Checks the copy and rewrites appointmentWrapper in place for the chosen time and employee,
     * then saves it. Each rejection shows a message and returns without saving. A false result
     * from isAllowAppointmentPriorToday, or an empty filtered service list, ends the method with
     * no message from this code. Any exception is caught and shown as an error dialog.
     */
    public final void saveCopyAppointment(AppointmentWrapper appointmentWrapper, final Date selectedTime, final String selectedUserId, final UserInfoBaseModel bookByUser){

        try {

            // An id that is not in the employee lookup gives null, which leads to the "Cannot find
            // the selected employee" message.
            EmployeeBaseModel selectedEmployee = POSApplication.lookupWrapper.getLookUpEmployee().getItem(selectedUserId);
            if (selectedEmployee != null) {
                // A null or empty string from the rule means the employee may do every service;
                // any other text is shown, and the presenter's copy state is cleared.
                String errorMessage = ruleBl.isServiceAllowForEmployee(appointmentWrapper.getAppointmentServiceModels(), selectedUserId);
                if (TextUtils.isEmpty(errorMessage)) {
                    // One UserInfoBaseModel built from the employee record is shared by all
                    // services of the copy.
                    UserInfoBaseModel userInfoDto = new UserInfoBaseModel();
                    userInfoDto.setId(selectedEmployee.getId());
                    userInfoDto.setFirstName(selectedEmployee.getFirstName());
                    userInfoDto.setLastName(selectedEmployee.getLastName());
                    userInfoDto.setNickName(selectedEmployee.getNickName());

                    // Set before the prior-today rule so that the rule judges the new time, not
                    // the original one; the wrapper keeps this time even when the rule rejects it.
                    appointmentWrapper.getAppointmentInfoDto().setBeginTime(selectedTime);

                    //check serviceDate prior to today
                    if (ruleBl.isAllowAppointmentPriorToday(context, appointmentWrapper.getAppointmentInfoDto().getBeginTime())){


                        // With no services, the copy is refused with the R.string.t319 message.
                        if (appointmentWrapper.getAppointmentServiceModels().size() > 0) {

                            // The appointment date comes from selectedTime through the MM/dd/yyyy
                            // pattern.
                            appointmentWrapper.getAppointmentInfoDto().setAppointmentDate(DateUtils.formatDate(selectedTime, "MM/dd/yyyy", Locale.US));

                            // Only services that pass the ApptScreenDispatcher filter are searched
                            // for the anchor service below. If none pass, the method ends without
                            // saving and without a message.
                            List<AppointmentServiceModel> appointmentServiceModels = RetroStream.getStream(appointmentWrapper.getAppointmentServiceModels())
                                    .filter(new ApptScreenDispatcher(12))
                                    .collect(Collectors.toList());

                            if (appointmentServiceModels.size() > 0) {



								// The anchor is the filtered service whose id equals
								// getSelectedAppointmentServiceId(). The value
								// subtractDateToMinutes returns for its start and selectedTime
								// becomes the shift for all services. If no service matches,
								// addMinute stays 0 and the start times do not change.
								int addMinute = 0;
								for (AppointmentServiceModel inSilversvc : appointmentServiceModels) {
								    if (inSilversvc.getId().equals(appointmentWrapper.getSelectedAppointmentServiceId())) {
								        Date sstart = new Date(inSilversvc.getServiceStartTimeNum().longValue());
								        addMinute = DateUtils.subtractDateToMinutes(sstart, selectedTime);
								        break;
                                    }
                                }
								
                                //re-set appointment time
                                for (AppointmentServiceModel appointmentServiceModel : appointmentWrapper.getAppointmentServiceModels()) {

                                    // Every service is moved by the same addMinute amount, not
                                    // only the filtered ones. Both the text and the numeric start
                                    // time are rewritten so they stay in agreement.
                                    Date dt = new Date(appointmentServiceModel.getServiceStartTimeNum().longValue());
                                    dt = DateUtils.add(dt, 12, addMinute);
                                    appointmentServiceModel.setServiceStartTime(DateUtils.format(dt, "yyyy-MM-dd HH:mm:ss", Locale.US));
                                    appointmentServiceModel.setServiceStartTimeNum((double) dt.getTime());

                                    // Each service is reassigned to the selected employee and
                                    // marked as booked by bookByUser.
                                    appointmentServiceModel.setUserInfo(userInfoDto);
                                    appointmentServiceModel.setBookByUserInfo(bookByUser);

                                }

                                if (appointmentWrapper.getAppointmentServiceModels().size() > 0) {
                                    // Sorting by numeric start puts the earliest service first,
                                    // and the appointment's begin time is reset to that service.
                                    // Later steps read get(0) for the customer and the block flag.
                                    Collections.sort(appointmentWrapper.getAppointmentServiceModels(), (first, second) -> first.getServiceStartTimeNum().compareTo(second.getServiceStartTimeNum()));
                                    appointmentWrapper.getAppointmentInfoDto().setBeginTime(new Date(appointmentWrapper.getAppointmentServiceModels().get(0).getServiceStartTimeNum().longValue()));
                                }



                                //services without an assigned employee
                                List<AppointmentServiceModel> employeeFirstModel = RetroStream.getStream(appointmentWrapper.getAppointmentServiceModels())
                                        .filter(service -> service.getUserInfo().getId().isEmpty())
                                        .collect(Collectors.toList());

                                // Every service was just given userInfoDto, so the empty-id list
                                // is non-empty only when the selected employee's id is empty. In
                                // that case the R.string.t322 message is shown and nothing is
                                // saved. Otherwise the working-hour check for the day of the begin
                                // time decides.
                                boolean isAllowToContinue = false;
                                if (employeeFirstModel.size() == 0) {
                                    Date serviceDate = DateUtils.formatDate(appointmentWrapper.getAppointmentInfoDto().getBeginTime(), "MM/dd/yyyy", Locale.US);
                                    if (employeeSchedulerBl.isAllowMakeAppointmentWorkingHour(context, serviceDate, appointmentWrapper.getAppointmentServiceModels())) {
                                        isAllowToContinue = true;
                                    }
                                } else { //return error
                                    isAllowToContinue = false;
                                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE,null, context.getString(R.string.t322));
                                }

                                if (isAllowToContinue) {

                                    //get customer of the first service
                                    List<SharedCustomerBaseModel> customerRecList = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerBaseModels())
                                            .filter(customer -> customer.getId().equals(appointmentWrapper.getAppointmentServiceModels().get(0).getCustomerInfo().getId()))
                                            .collect(Collectors.toList());

                                    // The customer is looked up by the first service's customer
                                    // id. If none matches, the wrapper keeps its earlier selected
                                    // customer, which doSaveAppointment then checks for null.
                                    SharedCustomerBaseModel customerRec = null;
                                    if (customerRecList.size() > 0) {
                                        customerRec = customerRecList.get(0);
                                        appointmentWrapper.getAppointmentInfoDto().setSelectedCustomer(customerRec);
                                    }

                                    //check for time conflict
                                    ParmOut<String> out = new ParmOut<>();
                                    // Returns true when there is a conflict and puts its text in
                                    // out; the user is then asked whether to save anyway.
                                    boolean isConflict = ruleBl.isThereTimeConflict(context, false, appointmentWrapper.getAppointmentInfoDto().getAppointmentId(), appointmentWrapper.getAppointmentServiceModels(), false, out);

                                    if (!isConflict) {

                                        //save it
                                        if (appointmentWrapper.getAppointmentServiceModels().get(0).getIsBlock()){

                                            // After sorting, the first service's block flag
                                            // chooses between the block save and the customer
                                            // appointment save.
                                            doSaveBlockAppointment(appointmentWrapper);

                                        }else{

                                            doSaveAppointment(appointmentWrapper, appointmentWrapper.getAppointmentServiceModels(), bookByUser);

                                        }


                                    }else{ //ooop there is a time conflict, need to ask the user whether to proceed or no.

                                        String message = out.getValue();
                                        // Confirming saves along the same block or regular branch
                                        // as the no-conflict case. Cancelling leaves the rewritten
                                        // wrapper unsaved.
                                        view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, message, true, true, new BsMessage.IBsMessageCallback() {
                                            @Override
                                            public void onOkClicked() {

                                                //save appointment
                                                try {

                                                    if (appointmentWrapper.getAppointmentServiceModels().get(0).getIsBlock()){

                                                        doSaveBlockAppointment(appointmentWrapper);

                                                    }else{

                                                        doSaveAppointment(appointmentWrapper, appointmentWrapper.getAppointmentServiceModels(), bookByUser);

                                                    }

                                                } catch (Exception e) {
                                                    // This callback runs after the outer try has
                                                    // finished, so errors from starting the save must be
                                                    // caught here.
                                                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                                                }

                                            }

                                            @Override
                                            public void onCancelClicked() {


                                            }
                                        });

                                    }



                                }

                            }

                        } else {
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t319));
                        }
                    }

                }else{
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, errorMessage);

                    // After a rule rejection the book is reloaded and the copy data cleared, but
                    // the mode buttons are left as they are.
                    apptBookScreenPresenter.refreshAppointments();
                    apptBookScreenPresenter.clearApptData();
                    apptBookScreenPresenter.onClearCopyAppointmentParm();

                }


            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE,null, "Cannot find the selected employee");
            }


        } catch (Exception ex) {

            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());



        }


    }

    /**
     * The check the copy makes inline: the service has no employee yet.
     */
    public static boolean hasNoEmployee(AppointmentServiceModel service) {
        // Throws if the service has no user info or its id is null, since both are dereferenced.
        return service.getUserInfo().getId().isEmpty();
    }
}
