/*
 * Builds the list of unconfirmed online appointments for the current business day, one row per
 * appointment, and passes it to the view. Each row joins that appointment's services into
 * newline-separated item, start-time and technician text. Confirm, reject and delete find the
 * selected rows with ApptStreamFunctions and send the first one's appointment id to the parent
 * screen presenter through CallBackListener. The constructor registers this presenter with the
 * parent. The list is built when a view attaches, and the actions read it, so they expect a load
 * to have run first.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.ixlafen;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.dto.IxlaFenDto;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities.DialogTitleType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.grandcentrix.thirtyinch.TiView;

public class IxlaFenPresenter extends PFTiPresenter {
    private final Context context;
    /**
     * The constructor assigns an ApptBookScreenPresenter here, so that class must implement
     * CallBackListener; every action that changes data is sent to it.
     */
    private final CallBackListener apptBookScreenPresenter;
    private IxlaFenView view;
    /**
     * Stays null until getIxlaFen runs; each load replaces it with a fresh list that the view also
     * receives.
     */
    private List<IxlaFenDto> ixlaFenDtos;

    public IxlaFenPresenter(ApptBookScreenPresenter apptBookScreenPresenter, Context context) {
        this.context = context;
        apptBookScreenPresenter.setIxlaFenPresenter(this);
        this.apptBookScreenPresenter = apptBookScreenPresenter;
    }

    @Override
    public final void attachView(@NonNull TiView view) {
        // The cast fails unless the attached view implements IxlaFenView. It is stored before
        // super.attachView so the view is already set when the list loads.
        this.view = (IxlaFenView) view;

        super.attachView(view);

        // Rebuilds the list on every attach, so a re-attached view always gets rows built from the
        // current lookup data.
        getIxlaFen();
    }

    public void cancelAppt() {
        try {
            // Collects every selected row, but only the first one's appointment id is sent on OK,
            // even when several are selected.
            List<IxlaFenDto> ixlaFenDtosx = (List<IxlaFenDto>) RetroStream.getStream(ixlaFenDtos).filter(new ApptStreamFunctions(ApptStreamFunctions.CONFIRM_APPT_REJECT)).collect(Collectors.toList());
            if (ixlaFenDtosx.size() > 0) {
                // The anonymous callback captures ixlaFenDtosx, so OK acts on the selection taken
                // when reject was pressed, not on the selection when the dialog closes.
                view.showMessageWithCallback(DialogTitleType.MESSAGE, "Are you sure you want to REJECT this appointment?", true, true, new BsMessage.IBsMessageCallback() {
                    @Override
                    public void onOkClicked() {
                        IxlaFenPresenter.this.apptBookScreenPresenter.rejectAppointment(ixlaFenDtosx.get(0).getAppointmentId());
                    }

                    @Override
                    public void onCancelClicked() {

                    }
                });

            } else {
                view.showMessage(DialogTitleType.MESSAGE, null, "Please select an appointment to cancel");
            }

        } catch (Exception ex) {
            // Any exception thrown while filtering or showing the dialog is caught here and shown
            // as an error dialog with its message and stack trace.
            view.showMessage(DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    public void ixlaFen(boolean isConfirmAll) {

        try {
            if (isConfirmAll) {
                // Only confirm-all asks for confirmation; a single confirm in the else branch
                // calls the parent straight away.
                view.showMessageWithCallback(DialogTitleType.MESSAGE, "Are you sure you want to confirm ALL appointment?", true, true, new BsMessage.IBsMessageCallback() {
                    @Override
                    public void onOkClicked() {
                        IxlaFenPresenter.this.apptBookScreenPresenter.confirmOnlineAppt("");
                    }

                    @Override
                    public void onCancelClicked() {

                    }
                });
            } else {
                // Same selection filter as reject and delete, under its own kind; the first
                // selected row wins.
                List<IxlaFenDto> ixlaFenDtosx = (List<IxlaFenDto>) RetroStream.getStream(ixlaFenDtos).filter(new ApptStreamFunctions(ApptStreamFunctions.CONFIRM_APPT_CONFIRM)).collect(Collectors.toList());
                if (ixlaFenDtosx.size() > 0) {
                    apptBookScreenPresenter.confirmOnlineAppt(ixlaFenDtosx.get(0).getAppointmentId());
                } else {
                    view.showMessage(DialogTitleType.MESSAGE, null, "Please select an appointment to confirm");
                }
            }


        } catch (Exception ex) {
            view.showMessage(DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }

    }


    public final void delete() {

        try {
            // Delete follows the same pattern as reject: filter the selected rows, ask first, then
            // send the first row's id to the parent.
            List<IxlaFenDto> ixlaFenDtosx = (List<IxlaFenDto>) RetroStream.getStream(ixlaFenDtos).filter(new ApptStreamFunctions(ApptStreamFunctions.CONFIRM_APPT_DELETE)).collect(Collectors.toList());
            if (ixlaFenDtosx.size() > 0) {
                view.showMessageWithCallback(DialogTitleType.MESSAGE, "Are you sure you want to delete?",
                        true, true, new BsMessage.IBsMessageCallback() {
                            @Override
                            public void onOkClicked() {
                                IxlaFenPresenter.this.apptBookScreenPresenter.deleteUnConfirmOnlineAppt(ixlaFenDtosx.get(0).getAppointmentId());
                            }

                            @Override
                            public void onCancelClicked() {

                            }
                        });
            } else {
                view.showMessage(DialogTitleType.MESSAGE, null, "Please select an appointment to delete");
            }

        } catch (Exception ex) {
            view.showMessage(DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }


    public final void close() {
        apptBookScreenPresenter.closeIxlaFen();
    }


    @SuppressWarnings("Convert2MethodRef")
    public void getIxlaFen() {
        try {
            ixlaFenDtos = new ArrayList<>();
            // Takes the first business day entry; if the list is empty, get(0) throws, and the
            // catch at the end of this method shows it as an error without loading the view.
            BusinessDayBaseModel businessDayBaseModel = POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0);
            Date appointmentDate = businessDayBaseModel.getBusinessDate();

            List<AppointmentServiceModel> appointmentServiceModelList = POSApplication.lookupWrapper.getLookUpAppointmentService().getUnConfirmOnlineAppt(appointmentDate);
            // order by appointment date, then by begin time
            Collections.sort(appointmentServiceModelList, (first, second) -> {
                int compareTo = first.getAppointmentDateNum().compareTo(second.getAppointmentDateNum());
                if (compareTo != 0) {
                    return compareTo;
                }
                return first.getBeginTimeNum().compareTo(second.getBeginTimeNum());
            });


            // one group per appointment
            List<Map.Entry<String, List<AppointmentServiceModel>>> list =
                    RetroStream.getStream(appointmentServiceModelList).
                            groupBy(s -> s.getAppointmentDateNum() + s.getBeginTimeNum() + s.getAppointmentId())
                            .sortBy(s -> s.getKey())
                            .collect(Collectors.toList());

            for (Map.Entry<String, List<AppointmentServiceModel>> e : list) {
                List<AppointmentServiceModel> appointmentServiceModelx = e.getValue();

                // services ordered by start time, then by duration
                Collections.sort(appointmentServiceModelx, (first, second) -> {
                    int compareTo = first.getServiceStartTimeNum().compareTo(second.getServiceStartTimeNum());
                    if (compareTo != 0) {
                        return compareTo;
                    }
                    return first.getDuration().compareTo(second.getDuration());
                });

                if (appointmentServiceModelx.size() > 0) {
                    IxlaFenDto ixlaFenDto = new IxlaFenDto();
                    ixlaFenDto.setAppointmentId(appointmentServiceModelx.get(0).getAppointmentId());
                    // The date shown for the row comes from the first service after the sort above
                    // and is formatted in US month/day/year form.
                    ixlaFenDto.setAppointmentDate(DateUtils.format(new Date(appointmentServiceModelx.get(0).getAppointmentDateNum().longValue()), "MM/dd/yyyy", Locale.US));
                    StringBuilder serviceItems = new StringBuilder();
                    StringBuilder serviceItemsStartTime = new StringBuilder();
                    StringBuilder tech = new StringBuilder();

                    // Each service adds exactly one line to each of the three columns, so line i
                    // of the item, time and tech texts all refer to the same service.
                    for (AppointmentServiceModel appointmentServiceModelxx : appointmentServiceModelx) {
                        serviceItems.append(appointmentServiceModelxx.getItemName());
                        serviceItems.append("\n");

                        serviceItemsStartTime.append(DateUtils.format(new Date(appointmentServiceModelxx.getServiceStartTimeNum().longValue()), "h:mm a", Locale.US));
                        serviceItemsStartTime.append("\n");

                        // A service with no technician id shows the localized next-available text
                        // instead of a nickname.
                        if (!TextUtils.isEmpty(appointmentServiceModelxx.getUserInfo().getId())) {
                            tech.append(appointmentServiceModelxx.getUserInfo().getNickName());
                            tech.append("\n");
                        } else {
                            tech.append(context.getString(R.string.next_available));
                            tech.append("\n");
                        }
                    }

                    // Each column text ends with one extra newline, and the group has at least one
                    // service here, so cutting the last character is safe; for example,
                    // "Cut\nColor\n" becomes "Cut\nColor".
                    ixlaFenDto.setServiceStartTime(serviceItemsStartTime.toString().substring(0, serviceItemsStartTime.toString().length() - 1));
                    ixlaFenDto.setItemName(serviceItems.toString().substring(0, serviceItems.toString().length() - 1));
                    ixlaFenDto.setTech(tech.toString().substring(0, tech.toString().length() - 1));

                    // The customer name comes from the first service as "First Last";
                    // String.format writes a null part as the text "null".
                    ixlaFenDto.setCustomerName(String.format("%s %s",
                            appointmentServiceModelx.get(0).getCustomerInfo().getFirstName(),
                            appointmentServiceModelx.get(0).getCustomerInfo().getLastName()));

                    ixlaFenDtos.add(ixlaFenDto);
                }
            }

            // The view gets the list only after every row is built; if any step throws, no partial
            // list is shown.
            view.loadIxlaFen(ixlaFenDtos);

        } catch (Exception ex) {
            view.showMessage(DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }


    /**
     * Implemented by the parent screen presenter, which carries out each action; the ids passed
     * come from the appointmentId of the selected row.
     */
    public interface CallBackListener {
        void deleteUnConfirmOnlineAppt(String appointmentId);

        void confirmOnlineAppt(String appointmentId);

        void rejectAppointment(String appointmentId);

        void closeIxlaFen();
    }

    /**
     * The key getIxlaFen groups the services by: date, begin time and appointment id.
     */
    public static String appointmentGroupKey(AppointmentServiceModel s) {
        return s.getAppointmentDateNum() + s.getBeginTimeNum() + s.getAppointmentId();
    }
}
