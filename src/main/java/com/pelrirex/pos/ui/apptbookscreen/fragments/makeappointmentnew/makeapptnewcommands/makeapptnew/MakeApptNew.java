/*
 * Validates an appointment from the booking screen and saves it, either with the employees already
 * on its services or after moving every service onto an un-assign holder employee. Both public
 * entry points apply the same gates: the prior-day rule, at least one service and a selected
 * customer. They then reach doSaveAppointment, which adds missing customer kits, may ask to rebook
 * a cancelled or no-show appointment, and fills one JobCombo. saveAppointmentAndNotify then runs
 * through TinyTask and persists that JobCombo, caches it, unlocks the appointment and calls the
 * web API. Results and errors go back through the view, and success goes to the presenter.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.makeapptnew;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.EmployeeSchedulerBl;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.AppointmentType;
import com.pelrirex.pos.model.ApptLogModel;
import com.pelrirex.pos.model.ApptLogType;
import com.pelrirex.pos.model.CustomerResponseStatus;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.KitBaseModel;
import com.pelrirex.pos.model.RetentionType;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.SharedCustomerDtoBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.AppointmentWrapper;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.IMakeAppointment;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.ui.helpers.PFTiView;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Holds no state of its own between calls apart from the injected services and the three
 * constructor arguments, so one instance can serve repeated saves.
 */
public class MakeApptNew
{
    /**
     * Filled, like the other injected fields below, by the inject call at the end of the
     * constructor; calling any method before that would find these null.
     */
    @Inject
    public DBService dbService;
    @Inject
    public DtoMakerBl dtoMakerBl;
    @Inject
    public RuleBl ruleBl;
    @Inject
    public WebApiBl webApiBl;
    @Inject
    public AppointmentBl appointmentBl;
    @Inject
    public LogBl logBl;
    @Inject
    public EmployeeSchedulerBl employeeSchedulerBl;

    /**
     * Receives every message, confirmation and selection dialog raised by the checks and by failed
     * saves.
     */
    private final PFTiView view;
    /**
     * Told only after a background save has returned successfully, never on validation failures or
     * cancelled dialogs.
     */
    private final IMakeAppointment makeAppointmentPresenter;
    private final Context context;

    public MakeApptNew(PFTiView view, IMakeAppointment makeAppointmentPresenter, Context context)
    {
        this.view = view;
        this.makeAppointmentPresenter = makeAppointmentPresenter;
        this.context = context;
        // Must stay in the constructor, because every public method relies on the injected rule,
        // scheduler and persistence services.
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Each gate is checked in order and the first failing one stops the save; when the prior-day
     * rule returns false no message is raised here. Held-on-list appointments skip the employee
     * and working-hour checks but still go through the time-conflict check, with isHeldOnList
     * passed as true.
     */
    public final void saveAppointment(boolean isNewAppt, AppointmentType appointmentType, AppointmentWrapper appointmentWrapper, UserInfoBaseModel userInfo)
    {
       try
       {
           // is allow appointment prior today?
           if (ruleBl.isAllowAppointmentPriorToday(context, appointmentWrapper.getAppointmentInfoDto().getBeginTime()))
           {
               // is there services?
               if (appointmentWrapper.getAppointmentServiceModels().size() > 0)
               {
                    // is there a customer?
                   if (appointmentWrapper.getAppointmentInfoDto().getSelectedCustomer() != null)
                   {
                       // Starts true so that a held-on-list appointment, which skips both employee
                       // checks, can go on to the conflict check.
                       boolean canMakeApp = true;
                       boolean isHeldOnList = false;
                       // is the appointment type held on list?
                       if (!appointmentType.equals(AppointmentType.HELD_ON_LIST))
                       {
                           // are there services without an assigned employee?
                           if (RetroStream.getStream(appointmentWrapper.getAppointmentServiceModels()).filter(MakeApptNew::isUserIdEmpty).collect(Collectors.toList()).size() == 0)
                           {
                               // Are in a day we can select working hours?
                               canMakeApp = employeeSchedulerBl.isAllowMakeAppointmentWorkingHour(context, DateUtils.formatDate(appointmentWrapper.getAppointmentInfoDto().getBeginTime(), "MM/dd/yyyy", Locale.US), appointmentWrapper.getAppointmentServiceModels());
                           } else
                           {
                               // At least one service has an empty employee id, so working hours
                               // cannot be checked and the save stops with a message.
                               canMakeApp = false;
                               view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t322));
                           }
                       } else
                       {
                           // Passed to the time-conflict rule so it can treat services that are
                           // not tied to an employee differently.
                           isHeldOnList = true;
                       }

                       if (canMakeApp)
                       {
                           // Output parameter that the conflict rule fills with the text shown to
                           // the user when it reports a conflict.
                           ParmOut<String> message = new ParmOut<>();
                           // is time conflict?
                           if (!ruleBl.isThereTimeConflict(context, isHeldOnList, appointmentWrapper.getAppointmentInfoDto().getAppointmentId(), appointmentWrapper.getAppointmentServiceModels(), false, message))
                           {
                               // No conflict, so the save proceeds with the type and services
                               // exactly as given.
                               doSaveAppointment(appointmentWrapper, appointmentWrapper.getAppointmentServiceModels(), appointmentType, isNewAppt, userInfo);
                           } else
                           {
                               // The text comes from the conflict rule, so the dialog shows
                               // whatever conflict it described.
                               String newMessage = message.getValue();

                               // Ok saves despite the conflict; cancel does nothing, so the
                               // appointment stays unsaved and the screen keeps its data.
                               view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, newMessage, true, true, new BsMessage.IBsMessageCallback()
                               {
                                   @Override
                                   public void onOkClicked()
                                   {
                                       try
                                       {
                                           // the user chose to override the time conflict
                                           doSaveAppointment(appointmentWrapper, appointmentWrapper.getAppointmentServiceModels(), appointmentType, isNewAppt, userInfo);

                                       } catch (Exception e)
                                       {
                                           // The callback runs after this method has returned,
                                           // outside the outer try, so it needs its own catch to
                                           // show errors.
                                           view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                                       }
                                   }

                                   @Override
                                   public void onCancelClicked()
                                   {

                                   }
                               });

                           }
                       }
                   } else
                       view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t320));
               }else
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t319));
           }
       }catch (Exception e)
       {
           // Catches failures from the rule checks and the dialog setup; doSaveAppointment catches
           // its own errors, so those do not reach here.
           view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
       }
    }

    /**
     * Passes the same three gates as saveAppointment, then moves every service onto an un-assign
     * holder. With one holder this happens at once; with several, the user picks one from a list.
     * The save is always of type REGULAR, and only the working-hour check runs before it.
     */
    public final void saveUnAssignAppointment(boolean isNewAppt, AppointmentWrapper appointmentWrapper, UserInfoBaseModel userInfo)
    {
        try
        {
            // is allow appointment prior today?
            if (ruleBl.isAllowAppointmentPriorToday(context, appointmentWrapper.getAppointmentInfoDto().getBeginTime()))
            {
                // is there services?
                if (appointmentWrapper.getAppointmentServiceModels().size() > 0)
                {
                    // is there a customer?
                    if (appointmentWrapper.getAppointmentInfoDto().getSelectedCustomer() != null)
                    {
                        // Sorted by start time so the range counted for each holder runs from the
                        // earliest start to the end of the service that starts last. For 9:00–9:30
                        // and 9:15–10:00 the range is 9:00 to 10:00.
                        List<AppointmentServiceModel> appointmentServices = RetroStream.getStream(appointmentWrapper.getAppointmentServiceModels()).sorted(MakeApptNew::compareByServiceStart).collect(Collectors.toList());
                        // Only employees flagged as un-assign holders in the lookup, ordered by
                        // nickname so the selection list reads alphabetically.
                        List<EmployeeBaseModel> employees = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels())
                                .filter(MakeApptNew::isUnAssignHolder)
                                .sortBy(EmployeeBaseModel::getNickName)
                                .collect(Collectors.toList());

                        // Are unassign holder setup?
                        if (employees.size() > 0)
                        {
                            // is there only one un assign holder?
                            if ((employees.size() == 1))
                            {
                                // set the appointment to the holder
                                // is the appointment in the scope of time for the day?

                                for (AppointmentServiceModel a : appointmentWrapper.getAppointmentServiceModels())
                                {
                                    // Overwrites the employee fields on each service's user info
                                    // in place, so the wrapper keeps the holder even if the
                                    // working-hour check below fails.
                                    a.getUserInfo().setId(employees.get(0).getId());
                                    a.getUserInfo().setFirstName(employees.get(0).getFirstName());
                                    a.getUserInfo().setLastName(employees.get(0).getLastName());
                                    a.getUserInfo().setNickName(employees.get(0).getNickName());
                                    // Changed to REGULAR because once a holder is set the service
                                    // is an ordinary assigned one.
                                    a.setAppointmentType(AppointmentType.REGULAR);
                                }

                                // is time okay?
                                if (employeeSchedulerBl.isAllowMakeAppointmentWorkingHour(context, DateUtils.formatDate(appointmentWrapper.getAppointmentInfoDto().getBeginTime(), "MM/dd/yyyy", Locale.US), appointmentWrapper.getAppointmentServiceModels()))
                                {
                                    // Runs only when working hours allow; otherwise nothing
                                    // further happens in this method.
                                    doSaveAppointment(appointmentWrapper, appointmentWrapper.getAppointmentServiceModels(), AppointmentType.REGULAR, isNewAppt, userInfo);
                                }

                            }else
                            {
                                // One list entry per holder, in the same nickname order as
                                // employees.
                                List<SelectItem> selectItems = new ArrayList<>();
                                for(EmployeeBaseModel e : employees)
                                {
                                    // Looks up, for this holder, the appointment count within the
                                    // range from the sorted services, passing the current
                                    // appointment id and date as well; the result is shown beside
                                    // the holder's name.
                                    int employeeAppointments = appointmentBl.getAppointmentForTimeRange(appointmentWrapper.getAppointmentInfoDto().getAppointmentId(), e.getId(), appointmentWrapper.getAppointmentInfoDto().getAppointmentDate(), new Date(appointmentServices.get(0).getServiceStartTimeNum()), new Date(appointmentServices.get(appointmentServices.size() - 1).getServiceEndTimeNum()));
                                    selectItems.add(new SelectItem()
                                    {
                                        {
                                            // The entry is built as an anonymous subclass whose
                                            // initializer block sets its fields; the tag holds the
                                            // employee id so the choice can be matched back.
                                            setDialogType(DialogType.SEARCH_MENU);
                                            setTag(e.getId());
                                            setName(e.getNickName());
                                            // For example a count of 3 gives "3 Appointments".
                                            setName2(String.format("%s Appointments", employeeAppointments));
                                        };
                                    });
                                }

                                // now show the dialog with an on received listener
                                    view.showSelectList("Select Un-Assign Holder", selectItems, selectedItem ->
                                    {
                                            // Matches the chosen entry back to the holder whose id
                                            // equals the tag set above.
                                            List<EmployeeBaseModel> uaHolders = RetroStream.getStream(employees).filter(employee -> matchesEmployeeTag(selectedItem, employee)).collect(Collectors.toList());
                                            // If no holder matches the tag, the callback ends and
                                            // nothing is changed or saved.
                                            if (uaHolders.size() > 0)
                                            {
                                                for (AppointmentServiceModel a : appointmentWrapper.getAppointmentServiceModels())
                                                {
                                                    // Same in-place assignment as the single-holder
                                                    // branch, using the chosen holder.
                                                    a.getUserInfo().setId(uaHolders.get(0).getId());
                                                    a.getUserInfo().setFirstName(uaHolders.get(0).getFirstName());
                                                    a.getUserInfo().setLastName(uaHolders.get(0).getLastName());
                                                    a.getUserInfo().setNickName(uaHolders.get(0).getNickName());
                                                    a.setAppointmentType(AppointmentType.REGULAR);
                                                }

                                                // is time okay?
                                                if (employeeSchedulerBl.isAllowMakeAppointmentWorkingHour(context, DateUtils.formatDate(appointmentWrapper.getAppointmentInfoDto().getBeginTime(), "MM/dd/yyyy", Locale.US), appointmentWrapper.getAppointmentServiceModels()))
                                                {
                                                    // Saves only if the chosen holder's working hours
                                                    // allow the services on that date.
                                                    doSaveAppointment(appointmentWrapper, appointmentWrapper.getAppointmentServiceModels(), AppointmentType.REGULAR, isNewAppt, userInfo);
                                                }
                                            }
                                    });
                            }
                        }else
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Un-Assign appointment holders are not setup");

                    } else
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t320));
                }else
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t319));
            }
        }catch (Exception e)
        {
            // Any exception from the gates, the lookups or the dialog setup ends up as an error
            // message instead of propagating.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Used as a stream filter; an empty employee id marks a service that has no employee assigned.
     */
    public static boolean isUserIdEmpty(AppointmentServiceModel a)
    {
        return lambdaIsUserIdEmpty(a);
    }

    private static boolean lambdaIsUserIdEmpty(AppointmentServiceModel a)
    {
        // Calls isEmpty on the id, so the id is expected to be non-null; an empty string counts as
        // unassigned.
        return a.getUserInfo().getId().isEmpty();
    }

    /**
     * Stream filter that keeps employees whose salon settings mark them as un-assign appointment
     * holders.
     */
    public static boolean isUnAssignHolder(EmployeeBaseModel employeeBaseModel)
    {
        return lambdaIsUnAssignHolder(employeeBaseModel);
    }

    private static boolean lambdaIsUnAssignHolder(EmployeeBaseModel employeeBaseModel)
    {
        return employeeBaseModel.getEmployeeSalon().getIsUnAssignApptHolder();
    }

    /**
     * Used to find which holder a selection entry stands for.
     */
    public static boolean matchesEmployeeTag(SelectItem selectItem, EmployeeBaseModel employeeBaseModel)
    {
        return lambdaMatchesEmployeeTag(selectItem, employeeBaseModel);
    }

    private static boolean lambdaMatchesEmployeeTag(SelectItem selectItem, EmployeeBaseModel employeeBaseModel)
    {
        // Compares the employee id with the entry's tag, which saveUnAssignAppointment sets to
        // that same id.
        return employeeBaseModel.getId().equals(selectItem.getTag());
    }

    /**
     * Receives the type decided by the caller and applies it to the appointment before anything is
     * built. For cancelled or no-show appointments the save waits for the user's rebook choice.
     */
    private void doSaveAppointment(AppointmentWrapper appointmentWrapper, List<AppointmentServiceModel> appointmentServiceModels, AppointmentType appointmentType, boolean isNewAppt, UserInfoBaseModel userInfo)
    {
        try
        {
            // Collects every object to add or remove in this save; it is filled here and in
            // saveAppointmentAndNotify, then handed to the business layer and the database
            // service.
            JobCombo jobCombo = new JobCombo();

            // Set first so the appointment info carries the final type into both save paths.
            appointmentWrapper.getAppointmentInfoDto().setAppointmentType(appointmentType);

            // if the status is cancel or no show we need to save it as a new appt

            List<KitBaseModel> newKits = getNewCustomerKit(appointmentServiceModels, appointmentWrapper.getAppointmentInfoDto().getSelectedCustomer());

            // New kits are appended to the customer's own list before the customer dto is built,
            // so the dto includes them.
            if (newKits.size() != 0)
            {
                for (KitBaseModel k : newKits)
                {
                    appointmentWrapper.getAppointmentInfoDto().getSelectedCustomer().getKits().add(k);
                }
            }
            // Any status other than cancel or no-show is saved straight away with only the
            // customer dto queued.
            if (!appointmentWrapper.getAppointmentInfoDto().getAppointmentStatus().equals(AppointmentStatus.CANCEL) && !appointmentWrapper.getAppointmentInfoDto().getAppointmentStatus().equals(AppointmentStatus.NO_SHOW))
            {
                // Built after the kits were added, so the serialized customer includes them.
                SharedCustomerDtoBaseModel sharedCustomerDtoBaseModel = dtoMakerBl.makeCustomerString(appointmentWrapper.getAppointmentInfoDto().getSelectedCustomer());
                jobCombo.getAddObjects().add(sharedCustomerDtoBaseModel);

                // saveAppointmentAndNotify runs through TinyTask while the dialog from getDialog
                // is shown; success reaches the presenter and a thrown exception reaches onFail.
                TinyTask.perform(() -> saveAppointmentAndNotify(appointmentServiceModels, jobCombo, appointmentWrapper, userInfo, isNewAppt)).whenDone(new IDoThis<Boolean>()
                {
                    @Override
                    public GifDialog getDialog()
                    {
                        // Supplies the progress dialog shown while the save runs.
                        return AsyncDialog.createDialog(context);
                    }

                    @Override
                    public void onSuccess(Boolean result)
                    {
                        // Lets the presenter react to a completed save.
                        makeAppointmentPresenter.onMakeAppointmentOk();
                    }

                    @Override
                    public void onFail(Exception exception)
                    {
                        // Errors from the background save are shown here, since the surrounding
                        // catch has already been left behind.
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(), exception.getMessage());
                    }
                }).go();

            } else // message the user that we are creating a new appt
            {
                // is the appointment coming from cancel
                view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE,  "This is a Cancel/NoShow appointment. Do you want to rebook?", true, true, new BsMessage.IBsMessageCallback()
                {
                    // On ok the matching counter goes down by one but stops at zero. A cancel
                    // count of 2 becomes 1, a cancel count of 0 stays 0, and the no-show count is
                    // used for any status other than cancel.
                    @Override
                    public void onOkClicked()
                    {

                        // polish the wrapper data..
                        if (appointmentWrapper.getAppointmentInfoDto().getAppointmentStatus().equals(AppointmentStatus.CANCEL))
                        {
                            // take it from the cancel values
                            if (appointmentWrapper.getAppointmentInfoDto().getSelectedCustomer().getApptCancelCount() > 0)
                                appointmentWrapper.getAppointmentInfoDto().getSelectedCustomer().setApptCancelCount(appointmentWrapper.getAppointmentInfoDto().getSelectedCustomer().getApptCancelCount() - 1);
                        } else
                        {
                            // take it from the no show values..
                            if (appointmentWrapper.getAppointmentInfoDto().getSelectedCustomer().getApptNoShowCount() > 0)
                                appointmentWrapper.getAppointmentInfoDto().getSelectedCustomer().setApptNoShowCount(appointmentWrapper.getAppointmentInfoDto().getSelectedCustomer().getApptNoShowCount() - 1);
                        }

                        // make the customer dto and add it to the list of objects
                        SharedCustomerDtoBaseModel sharedCustomerDtoBaseModel = dtoMakerBl.makeCustomerString(appointmentWrapper.getAppointmentInfoDto().getSelectedCustomer());
                        // Made after the counter change so the saved customer carries the lowered
                        // count.
                        jobCombo.getAddObjects().add(sharedCustomerDtoBaseModel);

                        // The appointment and each service below become NEW, so it is saved as a
                        // fresh booking rather than a cancelled one.
                        appointmentWrapper.getAppointmentInfoDto().setAppointmentStatus(AppointmentStatus.NEW);

                        // make each service a new appt
                        for (AppointmentServiceModel a : appointmentServiceModels)
                        {
                            // Each service is reset to NEW with no customer response, and a rebook
                            // log entry is queued for each one.
                            a.setAppointmentStatus(AppointmentStatus.NEW);
                            a.setCustomerResponseStatus(CustomerResponseStatus.NONE);

                            // create an appointment log
                            ApptLogModel apptLogModel = logBl.createApptLog(ApptLogType.REBOOK, a,  userInfo);
                            // add the constructed object to  the list of objects to save when we call save async
                            jobCombo.getAddObjects().add(apptLogModel);
                        }

                        // now save the appt
                        TinyTask.perform(() -> saveAppointmentAndNotify(appointmentServiceModels, jobCombo, appointmentWrapper, userInfo, isNewAppt)).whenDone(new IDoThis<Boolean>()
                        {
                            // Same background save and callbacks as the direct path, now with the
                            // rebook logs in the combo.
                            @Override
                            public GifDialog getDialog()
                            {
                                return AsyncDialog.createDialog(context);
                            }

                            @Override
                            public void onSuccess(Boolean result)
                            {
                                makeAppointmentPresenter.onMakeAppointmentOk();
                            }

                            @Override
                            public void onFail(Exception exception)
                            {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(), exception.getMessage());
                            }
                        }).go();
                    }

                    // Nothing is saved and no counters change, though kits added to the customer's
                    // list earlier in this method stay in that list.
                    @Override
                    public void onCancelClicked()
                    {

                    }
                });
            }
        }catch (Exception e)
        {
            // Errors raised while preparing either path are shown instead of thrown back to the
            // caller.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Returns kits named by services that the customer does not have yet, as bare entries holding
     * only the name. The match against the customer's kits ignores case. The duplicate check
     * within one call is exact, so services naming "Perm" and "perm" for a customer with neither
     * yield two kits.
     */
    private List<KitBaseModel> getNewCustomerKit(List<AppointmentServiceModel> appointmentServiceModels, SharedCustomerBaseModel customer)
    {
        // Add kits
        List<String> kitAdded = new ArrayList<>();
        // Results only; the customer's own list is not changed here.
        List<KitBaseModel> newKits = new ArrayList<>();

        // Services without a kit name are skipped.
        for (AppointmentServiceModel appointmentServiceModel : appointmentServiceModels)
        {
            // is the service a kit?
            if (!TextUtils.isEmpty(appointmentServiceModel.getKitName()))
            {
                // does the customer not have the kit yet?
                List<KitBaseModel> hasKit = RetroStream.getStream(customer.getKits()).filter(kit -> hasSameKitName(appointmentServiceModel, kit)).collect(Collectors.toList());

                // Any case-insensitive match in the customer's kits means the kit already exists.
                if (hasKit.size() == 0)
                {
                    // we test here if we not already added the kit
                    if (!kitAdded.contains(appointmentServiceModel.getKitName()))
                    {
                        // Only the name is taken from the service; id, description and number are
                        // each set to a single space.
                        KitBaseModel kitBaseModel = new KitBaseModel();
                        kitBaseModel.setId(" ");
                        kitBaseModel.setKitName(appointmentServiceModel.getKitName());
                        kitBaseModel.setDescription(" ");
                        kitBaseModel.setKitNumber(" ");
                        newKits.add(kitBaseModel);
                        // Remembers the exact name so later services with the same kit name are
                        // not added twice.
                        kitAdded.add(appointmentServiceModel.getKitName());
                    }
                }
            }
        }
        // Empty when no service names a new kit, and the caller then adds nothing.
        return newKits;
    }

    // async the process as we are waiting
    Boolean saveAppointmentAndNotify(List<AppointmentServiceModel> appointmentServiceModels, JobCombo jobCombo, AppointmentWrapper appointmentWrapper, UserInfoBaseModel userInfo, boolean isNewAppt)
    {
        // Read before saving so it holds the online-confirm flag the first service had before this
        // edit. It needs at least one service, which both public entry points check.
        boolean appInitConfirm = appointmentServiceModels.get(0).getIsOnlineConfirm();

        // now save the appointment
        appointmentBl.saveAppointment(jobCombo, appointmentWrapper.getAppointmentInfoDto(), appointmentServiceModels, appointmentWrapper.getOrigAppointmentServiceModels(), appointmentWrapper.getRemoveAppointmentServices(), userInfo);

        // if the appointment confirmation got switched from off to on then
        // log the online confirmation for each service
        if (!appInitConfirm && appointmentWrapper.getAppointmentInfoDto().getIsOnlineConfirm() && appointmentWrapper.getAppointmentInfoDto().getRetentionType().equals(RetentionType.ONLINE))
        {
            // Applies only when confirmation went from off to on and retention is ONLINE; one
            // confirm log is queued per service.
            for (AppointmentServiceModel a : appointmentServiceModels)
            {
                ApptLogModel apptLogModel = logBl.createApptLog(ApptLogType.CONFIRM_ONLINE_APPT, a,  userInfo);
                // add the constructed object to  the list of objects to save when we call save async
                jobCombo.getAddObjects().add(apptLogModel);
            }
        }

        // The order is cache first, then the appointment lock for this station is released, then
        // the batch is sent. It is skipped when the combo has nothing to add or remove.
        if (jobCombo.getRemoveObjects().size() > 0 || jobCombo.getAddObjects().size() > 0)
        {
            // save to the local cache
            dbService.saveAppointmentToCache(jobCombo);
            // release the appointment lock
            dbService.unLockAppointment(appointmentWrapper.getAppointmentInfoDto().getAppointmentId(), POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum());
            // save the batch asynchronously
            dbService.saveBatchComboAsync(jobCombo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);
        }

        // if the conditions are met for api confirm..
        if (isNewAppt || (!appInitConfirm &&  appointmentWrapper.getAppointmentInfoDto().getIsOnlineConfirm() && appointmentWrapper.getAppointmentInfoDto().getRetentionType().equals(RetentionType.ONLINE)))
        {
            // notify the api on a new appt or when converting to online confirmation
            webApiBl.sendApptConfirm(appointmentWrapper.getAppointmentInfoDto().getAppointmentId(), appointmentWrapper.getAppointmentInfoDto().getSelectedCustomer().getCellPhone(), appointmentWrapper.getAppointmentInfoDto().getSelectedCustomer().getEmail(), isNewAppt);
        }
        // send app mob push..
        if (isNewAppt)
        {
             // A push notification is sent only for new appointments, using the application's API
             // key.
             webApiBl.sendNewApptPushNotify(appointmentWrapper.getAppointmentInfoDto().getAppointmentId(), POSApplication.POSApp.getEnvieAPIKey());
        }

        // Always returns true; failures surface as exceptions, which TinyTask routes to onFail.
        return true;
    }

    /**
     * Comparator for sorting services by their numeric start time, earliest first.
     */
    public static int compareByServiceStart(AppointmentServiceModel a, AppointmentServiceModel b)
    {
        return lambdaCompareByServiceStart(a, b);
    }

    private static int lambdaCompareByServiceStart(AppointmentServiceModel a, AppointmentServiceModel b)
    {
        // compareTo is called on the returned start value, so it must not be null.
        return (a.getServiceStartTimeNum()).compareTo(b.getServiceStartTimeNum());
    }

    /**
     * Used as a stream filter to find a customer kit with the service's kit name.
     */
    public static boolean hasSameKitName(AppointmentServiceModel checkedService, KitBaseModel c)
    {
        return lambdaHasSameKitName(checkedService, c);
    }
    private static boolean lambdaHasSameKitName(AppointmentServiceModel checkedService, KitBaseModel c)
    {
        // Case is ignored, so "Color" on the service matches "COLOR" on the customer.
        return  c.getKitName().equalsIgnoreCase(checkedService.getKitName());
    }
}
