/*
 * Carries out edits on the service items of an appointment being built: notes, kits, duration,
 * start time and removal. Each action works on the items selected through AppointmentBl. When none
 * are selected it falls back to one item: the row position passed in, or for notes and kits the
 * last item. The business changes go to AppointmentBl, and the IMakeAppointment host is then told
 * to refresh its list. Any exception is caught and shown as an error dialog through the PFTiView,
 * so none reaches the caller.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.addapptmiscnew;

import android.content.Context;

import com.annimon.stream.Optional;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.dto.AppointmentWrapper;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.IMakeAppointment;
import com.pelrirex.pos.ui.dialog.DialogKeyPad;
import com.pelrirex.pos.ui.helpers.PFTiView;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class AddApptMiscNew {

    private final PFTiView view;
    private final IMakeAppointment makeAppointment;
    private final Context context;

    @Inject
    public AppointmentBl appointmentBl;

    /**
     * The injection call fills appointmentBl, and every other method uses it, so it must finish
     * before any of them runs.
     */
    public AddApptMiscNew(PFTiView view, IMakeAppointment makeAppointment, Context context) {
        this.view = view;
        this.makeAppointment = makeAppointment;
        this.context = context;
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * If the services list is non-empty and nothing is selected, the last item is used. With three
     * services and none selected, the result is [2]. On failure the error is shown and an empty
     * list is returned, so callers then do nothing.
     */
    private List<Integer> getAvailableIndex(AppointmentWrapper appointmentWrapper) {
        List<Integer> selectedItemIndexes = new ArrayList<>();
        try {
            selectedItemIndexes = appointmentBl.getSelectedApptItemIndexes2(appointmentWrapper.getAppointmentServiceModels());

            if (selectedItemIndexes.size() == 0 && appointmentWrapper.getAppointmentServiceModels().size() > 0) {
                selectedItemIndexes.add(appointmentWrapper.getAppointmentServiceModels().size() - 1);
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }

        return selectedItemIndexes;
    }

    public final void addNotes(String notes, AppointmentWrapper appointmentWrapper) {
        try {
            List<Integer> selectedItemIndexes = getAvailableIndex(appointmentWrapper);

            // An empty index list means there is no item to change, so the list is neither
            // refreshed nor the keyboard closed.
            if (selectedItemIndexes.size() > 0) {
                appointmentBl.addRemoveNotes(appointmentWrapper.getAppointmentServiceModels(), selectedItemIndexes, notes);
                makeAppointment.refreshList();
                makeAppointment.closeKeyboard();
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    public final void addKit(String kitName, AppointmentWrapper appointmentWrapper) {
        try {
            // Pipe characters are stripped before the kit name is stored.
            kitName = Utilities.removePipes(kitName);
            List<Integer> selectedItemIndexes = getAvailableIndex(appointmentWrapper);
            if (selectedItemIndexes.size() > 0) {
                appointmentBl.addRemoveKit(appointmentWrapper.getAppointmentServiceModels(), selectedItemIndexes, kitName);
                makeAppointment.refreshList();
                makeAppointment.closeKeyboard();
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    public final void changeDuration(int position, AppointmentWrapper appointmentWrapper) {
        // The keypad is integer-only and opens with 0; the work happens only in onOkClicked, and
        // cancelling leaves the appointment unchanged.
        new DialogKeyPad(context, new DialogKeyPad.IDialogKeyPadCallback() {
            @Override
            public void onOkClicked(String inputText) {
                try {
                    // Text that is not a number throws here and is shown by the catch below as an
                    // error.
                    int duration = Integer.parseInt(inputText);
                    if (duration != 0) {
                        List<Integer> selectedItemIndexes = appointmentBl.getSelectedApptItemIndexes2(appointmentWrapper.getAppointmentServiceModels());

                        // A position of -1 means no row was given, so with nothing selected an
                        // empty list goes to changeDuration.
                        if (selectedItemIndexes.size() == 0 && (position != -1)) {
                            selectedItemIndexes.add(position);
                        }

                        appointmentBl.changeDuration(appointmentWrapper, selectedItemIndexes, duration);
                        makeAppointment.refreshList();
                    } else
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Duration cannot be ZERO");
                } catch (Exception e) {
                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }
            }

            @Override
            public void onCancelClicked() {

            }
        }).showDialog(KeyPadType.INTEGER, 0.0, "Duration", false);
    }

    public final void changeItemTime(int position, Date newTime, AppointmentWrapper appointmentWrapper) {
        try {
            List<Integer> selectedItemIndexes = appointmentBl.getSelectedApptItemIndexes2(appointmentWrapper.getAppointmentServiceModels());
            if (selectedItemIndexes.size() == 0 && (position != -1)) {
                selectedItemIndexes.add(position);
            }

            // Only the time of day from newTime is kept; it is joined to the appointment's own
            // date.
            Date fullChangedTime = DateUtils.concatenateDateTime(appointmentWrapper.getAppointmentInfoDto().getAppointmentDate(), newTime);

            // Each target item gets both the formatted string and the epoch-millisecond form of
            // the new start time, and these two must stay in step.
            for (int itemPosition : selectedItemIndexes) {
                appointmentWrapper.getAppointmentServiceModels().get(itemPosition).setServiceStartTime(DateUtils.format(fullChangedTime, "yyyy-MM-dd HH:mm:ss", Locale.US));
                appointmentWrapper.getAppointmentServiceModels().get(itemPosition).setServiceStartTimeNum((double) fullChangedTime.getTime());
            }

            // earliest service start time becomes the appointment's begin time
            Optional<Long> minSorting = RetroStream.getStream(appointmentWrapper.getAppointmentServiceModels())
                    .map(AppointmentServiceModel::getServiceStartTimeNum).min(Double::compare);

            if (minSorting.get() != null) {
                appointmentWrapper.getAppointmentInfoDto().setBeginTime(new Date(minSorting.get().longValue()));
                makeAppointment.setBeginTime(new Date(minSorting.get().longValue()));
            }

            makeAppointment.refreshList();

        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    public final void removeItem(int position, AppointmentWrapper appointmentWrapper) {
        try {
            List<Integer> selectedItemIndexes = appointmentBl.getSelectedApptItemIndexes2(appointmentWrapper.getAppointmentServiceModels());
            if (selectedItemIndexes.size() == 0 && (position != -1)) {
                selectedItemIndexes.add(position);
            }

            appointmentBl.removeAppItem(appointmentWrapper, selectedItemIndexes);
            // For a non-group appointment, the items' times are recomputed after removal; group
            // appointments keep their remaining times as they are.
            if (!appointmentWrapper.getAppointmentInfoDto().getIsGroupAppt())
                appointmentBl.resetApptTimeForEachItem(appointmentWrapper);
            makeAppointment.refreshList();
            makeAppointment.closeCurrentChildFragment();
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }
}
