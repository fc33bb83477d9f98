/*
 * Finds the block appointment services on one date that have no appointment attached, asks the
 * user to confirm, and then removes them through the database service. The constructor fills the
 * injected fields first. The lookup data supplies the records, and the view shows the
 * confirmation, the progress dialog and the result. Removals are saved in batches of at most 499
 * records.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.tools;

import android.content.Context;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.lookup.LookupShortcuts;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.repository.ICustomerDtoRepository;
import com.pelrirex.pos.repository.IMiscRepository;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dashboardscreen.DashboardView;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

public class MiscFunction {
    /**
     * Filled by the injection call in the constructor, so these fields stay null until it has run.
     */
    @Inject
    @Named("miscRepository")
    public IMiscRepository miscRepository;
    @Inject
    @Named("customerDtoRepository")
    public ICustomerDtoRepository customerDtoRepository;
    @Inject
    public DBService dbService;
    /**
     * Every message and confirmation goes through the view; the context is used only to build the
     * progress dialog.
     */
    private DashboardView view;
    private Context context;
    public MiscFunction( DashboardView view, Context context) {
        this.view = view;
        this.context = context;
       // Assigns the three @Inject fields; dbService must be set here before
       // deleteBlockAppointments can save anything.
       POSApplication.ServicesComponent.inject(this);
    }

    public void  deleteBlockAppointments(Date date) {
        // The search runs on the calling thread. It keeps only block entries whose appointment id
        // is empty and whose date number equals date.getTime() exactly, so the given Date must
        // match the stored millisecond value, not just the same calendar day.
        final List<AppointmentServiceModel>
           blockAppointments = LookupShortcuts.streamAppointmentServices(POSApplication.lookupWrapper)
                .filter(AppointmentServiceModel::getIsBlock)
                .filter((asb) -> asb.getAppointmentId().equals(""))
                .filter((aa) -> aa.getAppointmentDateNum() == date.getTime())
                .collect(Collectors.toList());

        // With no matches there is no confirmation; the user only sees a message naming the date
        // as MM/dd/yyyy.
        if (blockAppointments.size() > 0) {
            String msg = String.format("Delete Block Appointments\n\nDELETE DATE = %s, RECORDS = %s ???", DateUtils.format(date,"MM/dd/yyyy", Locale.US),blockAppointments.size());
            view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE,msg,true,true, new BsMessage.IBsMessageCallback() {
                @Override
                public void onOkClicked() {
                    // The task returns TRUE once every batch has been passed to saveBatchCombo.
                    // whenDone attaches the dialog and the callbacks, and go() is called last.
                    TinyTask.perform(() -> {
                        final JobCombo appJob = new JobCombo();
                        appJob.getRemoveObjects().addAll(blockAppointments);
                        // Nothing is ever added to the add list here, so the count is just the
                        // number of blocks found; 499 or fewer go out in a single save.
                        int appCount = appJob.getRemoveObjects().size() + appJob.getAddObjects().size();
                        if (appCount <=  499) {
                            if (appJob.getAddObjects().size() > 0 || appJob.getRemoveObjects().size() > 0) {
                                Utilities.sleeper(dbService.saveBatchCombo(appJob, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(),true));
                            }
                        } else {
                            // too many records for one batch: save them in chunks of 499
                            JobCombo x = new JobCombo();
                            // The new batch gets fresh lists, so it never shares records with
                            // appJob.
                            x.setRemoveObjects(new ArrayList<>());
                            x.setAddObjects(new ArrayList<>());
                            while (appJob.getRemoveObjects().size() > 0) {
                                // Each pass either moves the head record into x or, once x holds
                                // 499, saves x and starts a new remove list. For 1200 records this
                                // saves 499 and 499 inside the loop and the remaining 202 after
                                // it.
                                if (x.getRemoveObjects().size() < 499) {
                                    x.getRemoveObjects().add(appJob.getRemoveObjects().get(0));
                                    appJob.getRemoveObjects().remove(0);
                                } else {
                                    Utilities.sleeper(dbService.saveBatchCombo(x, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(),true));
                                    x.setRemoveObjects(new ArrayList<>());
                                }
                            }

                            // Saves the last partial batch; it is skipped when the total is an
                            // exact multiple of 499.
                            if (x.getRemoveObjects().size() > 0) {
                                Utilities.sleeper(dbService.saveBatchCombo(x, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(),true));
                            }
                        }

                        return Boolean.TRUE;

                    }).whenDone(new IDoThis<Boolean>() {
                        @Override
                        public GifDialog getDialog() {
                            return AsyncDialog.createDialog(context,"Deleting");
                        }
                        @Override
                        public void onFail(Exception e) {
                            // Any exception from the task lands here. Batches saved before the
                            // failure are not undone by this code.
                            view.showMessage(UiUtilities.DialogTitleType.ERROR,e.getStackTrace(),e.getMessage());
                        }

                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE,null,"Done");
                        }
                    }).go();
                }

                @Override
                public void onCancelClicked() {
                }
            });

        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE,null,String.format("There are no block appointments for %s",DateUtils.format(date,"MM/dd/yyyy", Locale.US)));
        }
    }
}
