package com.pelrirex.pos.ui.apptbookscreen.apptcommands.unassignappt;

import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.ApptLogModel;
import com.pelrirex.pos.model.ApptLogType;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.CustomerResponseStatus;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.SharedCustomerDtoBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.Date;
import java.util.List;

/**
 * Callback for the rebook confirmation. Cancel does nothing. OK runs the whole rebook in one
 * background task, then refreshes the book and the unassigned list for appointmentDate.
 */
class UnAssignAppt$4 implements BsMessage.IBsMessageCallback {
    public final UnAssignAppt self;
    public final String appointmentId;
    public final Date appointmentDate;
    public final UserInfoBaseModel model;

    public UnAssignAppt$4(final UnAssignAppt this$0, final Date appointmentDate, final String appointmentId, final UserInfoBaseModel model) {
        super();

        this.self = this$0;
        this.appointmentId = appointmentId;
        this.appointmentDate = appointmentDate;
        this.model = model;
    }

    @Override
    public void onCancelClicked() { }

    @Override
    public void onOkClicked() {
        TinyTask.perform(() -> {
            // Runs inside the background task, so a failed lookup arrives in onFail below.
            List<AppointmentServiceModel> appointmentServiceModelList = self.appointmentServiceRtRepository.getAppointmentServices(appointmentId, POSApplication.POSApp.getUid());
            // With no services nothing is written, but the task still returns TRUE and the lists
            // still refresh.
            if (appointmentServiceModelList.size() > 0) {
                final JobCombo jobCombo = new JobCombo();
                final AppointmentStatus newStatus = appointmentDate.before(((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate())
                        ? AppointmentStatus.CHECK_OUT : AppointmentStatus.NEW;
                // A cancelled appointment lowers the cancel count, any other the no-show count.
                boolean isCanceled = appointmentServiceModelList.get(0).getAppointmentStatus().equals(AppointmentStatus.CANCEL);
                int noShowDelta = isCanceled ? 0 : 1;
                int cancelDelta = isCanceled ? 1 : 0;
                // Each service and its REBOOK log entry go into the same combo, so they are saved
                // in one batch.
                for (AppointmentServiceModel appointmentServiceModel : appointmentServiceModelList) {
                    appointmentServiceModel.setAppointmentStatus(newStatus);
                    appointmentServiceModel.setCustomerResponseStatus(CustomerResponseStatus.NONE);
                    jobCombo.getAddObjects().add(appointmentServiceModel);

                    ApptLogModel apptLog = self.logBl.createApptLog(ApptLogType.REBOOK,
                            appointmentServiceModel, model);
                    jobCombo.getAddObjects().add(apptLog);
                }
                // The customer comes from the first service only. A customer missing from the
                // lookup skips the count update.
                final SharedCustomerBaseModel customerInfo = POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerInfo(appointmentServiceModelList.get(0).getCustomerInfo().getId());
                if (customerInfo != null) {
                    // The guards keep counts from going below zero. For example, with cancel count
                    // 3 and no-show count 0, a cancelled appointment gives cancel count 2 and
                    // no-show count 0.
                    if (customerInfo.getApptNoShowCount() > 0) {
                        customerInfo.setApptNoShowCount(customerInfo.getApptNoShowCount() - noShowDelta);
                    }
                    if (customerInfo.getApptCancelCount() > 0) {
                        customerInfo.setApptCancelCount(customerInfo.getApptCancelCount() - cancelDelta);
                    }
                    // The updated customer is saved in the same batch as the services.
                    SharedCustomerDtoBaseModel dto = self.dtoMakerBl.makeCustomerString(customerInfo);
                    jobCombo.getAddObjects().add(dto);
                }
                if (jobCombo.getAddObjects().size() > 0 || jobCombo.getRemoveObjects().size() > 0) {
                    // The cache is updated before the batch save, inside the same background task.
                    self.dbService.saveAppointmentToCache(jobCombo);
                    self.dbService.saveBatchComboAsync(jobCombo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);
                }
            }
            return Boolean.TRUE;
        }).whenDone(new IDoThis<Boolean>() {
            @Override
            public GifDialog getDialog() {
                return null;
            }

            @Override
            public void onSuccess(final Boolean bool) {
                UnAssignAppt.getApptBookScreenPresenter(self).refreshAppointments();
                UnAssignAppt.getApptBookScreenPresenter(self).refreshUnAssignAppointments(appointmentDate);
            }

            @Override
            public void onFail(Exception ex) {
                // A GlobalConst.LOCK_ON_STATION message is shown plainly. Every other failure is
                // shown as an error with its stack trace.
                if (ex.getMessage() != null) {
                    if (ex.getMessage().contains(GlobalConst.LOCK_ON_STATION)) {
                        UnAssignAppt.getView(self).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, ex.getMessage());
                    } else {
                        UnAssignAppt.getView(self).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                    }
                } else {
                    UnAssignAppt.getView(self).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                }
            }
        }).go();
    }
}
