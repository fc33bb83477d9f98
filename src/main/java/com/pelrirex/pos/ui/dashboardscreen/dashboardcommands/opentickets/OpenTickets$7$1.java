package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.ui.dialog.DialogKeyPad;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.List;

 class OpenTickets$7$1 implements DialogKeyPad.IDialogKeyPadCallback {public final  OpenTickets$7 parent;public  OpenTickets$7$1( OpenTickets$7 parent){this.parent=parent;}public 

void onOkClicked(String returnVal) {
                                    // Any exception here, including a NumberFormatException from a
                                    // non-numeric ticket number, is shown as an error dialog.
                                    try {
                                        // The ticket number is parsed inside the filter. If there
                                        // are no tickets it is never parsed, so any input then
                                        // gets the t98 message instead of an error.
                                        List<TicketBaseModel> tickets = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketBaseModels())
                                                .filter(t -> t.getTicketNum().equals(Integer.valueOf(returnVal))).collect(Collectors.toList());
                                        if (tickets.size() > 0) {
                                            // Unlocking and logging run off the UI thread. Only
                                            // the first ticket with that number is unlocked.
                                            TinyTask.perform(() -> {
                                                // The current station number is passed along with
                                                // the ticket id.
                                                parent.openTickets.dbService.unLockTicket(tickets.get(0).getId(), POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum());

                                                //save activity log
                                                List<Object> batch = new ArrayList<>();
                                                // The log entry uses the business date of business
                                                // day 0. In the note, %S prints the station number
                                                // in upper case.
                                                batch.add(parent.openTickets.logBl.createActivityLog(ActivityLogAction.UNLOCK_TICKET,
                                                        ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate(),
                                                        tickets.get(0).getId(), tickets.get(0).getTicketNum().intValue(),
                                                        POSApplication.lookupWrapper.getLookUpEmployee().getUserInfoByPwd(returnVal),
                                                        String.format("TICKET #%s, UNLOCK FROM STATION = %S", tickets.get(0).getTicketNum(), POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum())));

                                                // The log batch is saved asynchronously, so the task
                                                // returns true before that save finishes.
                                                parent.openTickets.dbService.saveBatchAsync(batch, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
                                                return true;
                                            })
                                                    .whenDone(new OpenTickets$7$1$1(this))
                                                    .go();
                                        } else {
                                            OpenTickets.getView(parent.openTickets).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, Utilities.getString(R.string.t98));
                                        }

                                    } catch (Exception e) {
                                        OpenTickets.getView(parent.openTickets).showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                                    }
                                }

public 

void onCancelClicked() {

                                }           }
