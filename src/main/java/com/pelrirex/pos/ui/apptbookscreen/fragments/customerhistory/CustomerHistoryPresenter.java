/*
 * Loads one customer's appointment history off the main thread and passes it to the view with the
 * newest dates first. The constructor injects the repository, attachView stores the view and
 * starts getAppts, the background task calls back into fetchCustomerAppointments, and the IDoThis
 * callbacks route the result or the error to the view. Each attach starts a new load.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.customerhistory;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.repository.IAppointmentServiceRtRepository;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import net.grandcentrix.thirtyinch.TiView;

public class CustomerHistoryPresenter extends PFTiPresenter {
  private final String customerId;
  private final Context context;
  /**
   * Set in attachView before the load starts, so both callbacks have a view to report to.
   */
  private CustomerHistoryView view;
  @Inject
  @Named("appointmentServiceRtRepository")
  public IAppointmentServiceRtRepository appointmentServiceRtRepository;

  public CustomerHistoryPresenter(Context context, String customerId) {
    this.context = context;
    this.customerId = customerId;
    // Fills appointmentServiceRtRepository here, so it is set before attachView can trigger a
    // load.
    POSApplication.ServicesComponent.inject(this);
  }

  // Entry point used by the background task to load the history
  public static List loadCustomerAppointments(CustomerHistoryPresenter presenter) {
    return presenter.fetchCustomerAppointments();
  }

  private void getAppts() {
    // The task receives this presenter; a "Processing" dialog from getDialog accompanies it, and
    // onFail or onSuccess report the outcome to the stored view.
    TinyTask.perform(new CustomerAppointmentsTask(this, 25)).whenDone(new IDoThis<List<AppointmentServiceModel>>() {
      @Override
      public GifDialog getDialog() {
        return AsyncDialog.createDialog(context, "Processing");
      }

      @Override
      public void onFail(Exception error) {
        view.showMessage(UiUtilities.DialogTitleType.ERROR, error.getStackTrace(), error.getMessage());
      }

      @Override
      public void onSuccess(List<AppointmentServiceModel> appts) {
        if (appts.size() > 0) {
          // Sorts by appointmentDateNum descending, then by serviceStartTimeNum ascending within
          // one date: dates 7 and 5 put 7 first, and two entries on date 7 starting at 2 and 9
          // come out as 2 then 9. An empty list skips the sort but is still passed to the view.
          Collections.sort(appts, (apptA, apptB) -> {
            int result = apptB.getAppointmentDateNum().compareTo(apptA.getAppointmentDateNum());
            if (result != 0) return result;
            return apptA.getServiceStartTimeNum().compareTo(apptB.getServiceStartTimeNum());
          });
        }

        view.showCustomerAppts(appts);
      }
    }).go();
  }

  private List<AppointmentServiceModel> fetchCustomerAppointments() {
    var appointments = appointmentServiceRtRepository
        .getCustomerAppointmentHistory(customerId, POSApplication.POSApp.getUid());
    return appointments;
  }

  @Override
  public final void attachView(@NonNull TiView view) {
    // Store the view before super.attachView and getAppts so the callbacks started by getAppts can
    // use it.
    this.view = (CustomerHistoryView) view;
    super.attachView(view);
    getAppts();
  }
}
