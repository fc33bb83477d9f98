/*
 * Starts, checks in or reopens the appointment tied to the ticket held in ticketParm, with
 * startAppointment as the entry point. That method validates the ticket first and may change item
 * selection and service status in place. It then hands one of three private routines to TinyTask
 * through AppointmentTask, together with a fresh JobCombo. Each routine sets the appointment
 * status through appointmentBl, links or updates the waiting-list entry, and saves the combo
 * through dbService. On success the ticket or its screen is closed through the presenter or view,
 * and any failure is shown as an error dialog. The public static methods are bridges that let
 * AppointmentTask and CheckInFilter reach private members and fields.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.appointments;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.WaitingListBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.FirestoreEntity;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketView;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processdebit.ProcessDebitDispatcher;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import app.helpers.HelperUtils;

import java.util.List;

import javax.inject.Inject;

public class CheckInAppointment {
	/**
	 * The injected fields are set by the inject call at the end of the constructor and stay null
	 * until it runs.
	 */
	@Inject
	public DtoMakerBl dtoMakerBl;
	@Inject
	public TicketBl ticketBl;
	@Inject
	public RuleBl ruleBl;
	@Inject
	public AppointmentBl appointmentBl;
	@Inject
	public WaitingListBl waitingListBl;
	@Inject
	public DBService dbService;
	private final FastTicketView view;
	private final FastTicketPresenter ticketPresenter;
	private final Context context;
	/**
	 * Shared, mutable ticket state: startAppointment edits item selection and service status, and
	 * the check-in routines write the linked waiting-list id back into its ticket model.
	 */
	private final TicketParm ticketParm;

	public CheckInAppointment(final FastTicketView view, final FastTicketPresenter ticketPresenter, final Context context, final TicketParm ticketParm) {
		this.view = view;
		this.ticketPresenter = ticketPresenter;
		this.context = context;
		this.ticketParm = ticketParm;
		// Runs after the final fields are assigned, so every injected field is ready once the
		// constructor returns.
		POSApplication.ServicesComponent.inject(this);
	}

	/**
	 * Service covers both plain services and service package items; the same pair of types is
	 * tested inline in startAppointment and isServiceItemAtIndex.
	 */
	private static boolean isServiceMenuItem(TicketItemBaseModel item) {
		return item.getMenuItemType().equals(MenuItemType.SERVICE) || item.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM);
	}

	private static boolean isServiceDoneStatus(TicketItemBaseModel item) {
		return item.getServiceStatus().equals(ServiceStatus.DONE);
	}

	/**
	 * Calls equals on the entry's id, so an entry with a null appointment id throws
	 * NullPointerException.
	 */
	private boolean sameTicketAppointment(WaitingListBaseModel entry) {
		return entry.getAppointmentId().equals(ticketParm.getTicketBaseModel().getAppointmentId());
	}

	private static boolean isWaitStatus(WaitingListBaseModel entry) {
		return entry.getServiceStatus().equals(ServiceStatus.WAIT);
	}

	/**
	 * Takes one of three paths: a reopen when isOkToCancelStartAppointment allows it, a direct
	 * check-in when the ticket has no items, or a check-in that first puts the chosen service
	 * items in service. Exceptions raised here are caught and shown as an error dialog rather than
	 * passed to the caller.
	 */
	public final void startAppointment(boolean isCancelAppointment) {
		try {
			//Appointment Business Models and Appointments and Waiting Lists will be saved and initiated
			final JobCombo apptCombo = new JobCombo();
			//If the ticket is already part of an appointment that has not started check to see if this is a cancellation to re-open it, no need to start a service
			if (isOkToCancelStartAppointment(isCancelAppointment)) {
				// Kind 0 runs reopenAppointment; success closes the ticket screen, and failure
				// shows the exception's message and stack trace.
				TinyTask.perform(new AppointmentTask(this, apptCombo, 0)).whenDone(new IDoThis<Boolean>() {
					public void onSuccess(Boolean ok) {
						getView(CheckInAppointment.this).closeTicketScreen();
					}

					public void onFail(Exception e) {
						getView(CheckInAppointment.this).showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
					}

					@Override
					public GifDialog getDialog() {
						return null;
					}
				}).go();
			} else if (ticketParm.getTicketItems().size() == 0) {
				// A ticket with no items has nothing to put in service, so kind 1 only checks in
				// the appointment and its waiting-list entry, then closes the ticket.
				TinyTask.perform(new AppointmentTask(this, apptCombo, 1)).whenDone(new IDoThis<Boolean>() {
					public void onSuccess(Boolean ok) {
						getTicketPresenter(CheckInAppointment.this).closeTicket(false, true, false, true, false, false, false);
					}

					public void onFail(Exception e) {
						getView(CheckInAppointment.this).showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
					}

					@Override
					public GifDialog getDialog() {
						return null;
					}
				}).go();
			} else {
				//check for selected items first
				List<Integer> appointmentItems = ticketBl.getSelectedItemIndexes(ticketParm);
				// With no selection, the first service item is used instead. For example, items
				// [non-service, service, service] give index 1, which is marked selected and
				// redrawn so the screen shows what will start.
				if (appointmentItems.size() == 0) {
					//fall back to the first service item on the ticket
					int selectedServiceIndex = IntStream.range(0, ticketParm.getTicketItems().size()).filter(new CheckInFilter(this, 2)).findFirst().orElse(-1);
					if (selectedServiceIndex != -1) {
						// Adds to the list returned by getSelectedItemIndexes, so that list must
						// be mutable.
						appointmentItems.add(selectedServiceIndex);
						ticketParm.getTicketItems().get(selectedServiceIndex).setIsSelected(true);
						this.ticketPresenter.refreshTicketItemList(selectedServiceIndex);
					}
				}
				// Still empty only when nothing was selected and the ticket has no service items,
				// which ends in the t194 message.
				if (appointmentItems.size() > 0) {
					//make sure that every service item has an attendance record
					for (TicketItemBaseModel t : ticketParm.getTicketItems()) {
						// Checks every service item on the ticket, not just the selected ones; the
						// first one without an attendance id stops the start before any item is
						// changed or any task runs.
						if ((t.getMenuItemType().equals(MenuItemType.SERVICE) || t.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM)) && TextUtils
								.isEmpty(t.getAttendanceInfo().getId())) {
							view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, String.format("%s %s", t.getUserInfo().getNickName().toUpperCase(), context.getString(R.string.t191)));
							return;
						}
					}
					//get a return status if tickets selected or all  can be started or not
					String s = ruleBl.isAllowMultipleTicketsGood(ticketParm, appointmentItems);
					// A null or empty result from isAllowMultipleTicketsGood lets the start go
					// ahead; any other text is shown under t193 in a monospace dialog.
					if (TextUtils.isEmpty(s)) {
						boolean changesMade = false;
						// Non-service indexes are skipped. changesMade becomes true for each
						// service index, even when a DONE item is left unchanged under the cancel
						// flag, so only a selection with no service items reaches t192.
						for (int itemIndex : appointmentItems) {
							if (ticketParm.getTicketItems().get(itemIndex).getMenuItemType().equals(MenuItemType.SERVICE) || ticketParm.getTicketItems().get(itemIndex).getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM)) {
								// When the cancel flag is set but reopen was refused, DONE items
								// keep their status and times; other service items restart with a
								// new start time and the default end date, as in the normal path.
								if (isCancelAppointment) {
									if (!ticketParm.getTicketItems().get(itemIndex).getServiceStatus().equals(ServiceStatus.DONE)) {
										ticketParm.getTicketItems().get(itemIndex).setServiceStatus(ServiceStatus.IN_SERVICE);
										ticketParm.getTicketItems().get(itemIndex).setServiceStartTime(DateUtils.now());
										ticketParm.getTicketItems().get(itemIndex).setServiceEndTime(DateUtils.getDefaultDate());
									}
								} else {
									ticketParm.getTicketItems().get(itemIndex).setServiceStatus(ServiceStatus.IN_SERVICE);
									ticketParm.getTicketItems().get(itemIndex).setServiceStartTime(DateUtils.now());
									ticketParm.getTicketItems().get(itemIndex).setServiceEndTime(DateUtils.getDefaultDate());
								}
								changesMade = true;
							}
						}
						// The items were already changed in ticketParm before the task; kind 2
						// runs checkInStartFromList, and success closes the ticket.
						if (changesMade) {
							TinyTask.perform(new AppointmentTask(this, apptCombo, 2)).whenDone(new IDoThis<Boolean>() {
								public void onSuccess(Boolean ok) {
									getTicketPresenter(CheckInAppointment.this).closeTicket(false, true, false, true, false, false, false);
								}

								public void onFail(Exception e) {
									getView(CheckInAppointment.this).showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
								}

								@Override
								public GifDialog getDialog() {
									return null;
								}
							}).go();
						} else {
							view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t192));
						}
					} else {
						view.showMessageMonoSpace(UiUtilities.DialogTitleType.MESSAGE, null, false, String.format("%s\n\n%s", context.getString(R.string.t193), s));
					}
				} else {
					view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t194));
				}
			}
		} catch (Exception e) {
			view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
		}
	}

	/**
	 * Returns the appointment to NEW and puts its waiting-list entry back to WAIT, with an empty
	 * ticket id and ticket number 0. It also queues the ticket DTO for removal after dropping it
	 * from the lookup ticket list. It saves the combo whatever it holds and always returns TRUE,
	 * so a failure reaches onFail only as an exception.
	 */
	private Boolean reopenAppointmentCombo(JobCombo apptCombo) {
		appointmentBl.updateAppointmentStatus(apptCombo, ticketParm.getTicketBaseModel().getAppointmentId(), AppointmentStatus.NEW);
		WaitingListBaseModel waitingList = null;
		if (!TextUtils.isEmpty(ticketParm.getTicketBaseModel().getWaitingListId())) {
			waitingList = waitingListBl.updateWaitingList(ticketParm.getTicketBaseModel().getWaitingListId(), "", 0, ServiceStatus.WAIT);
			if (waitingList != null) {
				apptCombo.getAddObjects().add(waitingList);
			}
		}
		// The DTO built from the ticket, items and payments supplies the id for the lookup removal
		// and is itself queued as a remove object.
		FirestoreEntity ticketDto = dtoMakerBl.makeTicketString(ticketParm.getTicketBaseModel(), ticketParm.getTicketItems(), ticketParm.getTicketPayments());
		POSApplication.lookupWrapper.getLookUpTicketDto().removeTicket(ticketDto.getId());
		apptCombo.getRemoveObjects().add(ticketDto);
		dbService.saveBatchComboAsync(apptCombo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);
		return Boolean.TRUE;
	}

	/**
	 * Sets the appointment to CHECK_IN and moves its waiting-list entry to IN_SERVICE with this
	 * ticket's id and number. When the ticket has no waiting-list id, an entry is first taken from
	 * the lookup waiting list: it must share the appointment id and pass ProcessDebitDispatcher
	 * filter 28, and it is linked to the ticket.
	 */
	private Boolean checkInAndStartService(JobCombo apptCombo) {
		appointmentBl.updateAppointmentStatus(apptCombo, ticketParm.getTicketBaseModel().getAppointmentId(), AppointmentStatus.CHECK_IN);
		//End Appointment Business Models
		//Waiting List Business Models
		WaitingListBaseModel waitingList = null;
		if (!TextUtils.isEmpty(ticketParm.getTicketBaseModel().getWaitingListId())) {
			//there is a waiting list record, now update
			waitingList = waitingListBl.updateWaitingList(ticketParm.getTicketBaseModel().getWaitingListId(), ticketParm.getTicketBaseModel().getId(), HelperUtils.getTicketNumber(ticketParm), ServiceStatus.IN_SERVICE);
			if (waitingList != null) {
				apptCombo.getAddObjects().add(waitingList);
			}
		} else {
			//now start looking for the waiting list record
			List<WaitingListBaseModel> availWaitingList = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpWaitingList().getWaitingListBaseModels()).filter(new CheckInFilter(this, 1)).filter(new ProcessDebitDispatcher(28)).collect(Collectors.toList());
			if (availWaitingList.size() > 0) {
				//we found the waiting list record, link it to the ticket
				ticketParm.getTicketBaseModel().setWaitingListId(availWaitingList.get(0).getId());
				waitingList = waitingListBl.updateWaitingList(ticketParm.getTicketBaseModel().getWaitingListId(), ticketParm.getTicketBaseModel().getId(), HelperUtils.getTicketNumber(ticketParm), ServiceStatus.IN_SERVICE);
				if (waitingList != null) {
					apptCombo.getAddObjects().add(waitingList);
				}
			}
		}
		// Saves only when the combo has something to add or remove; the result is TRUE either way.
		if ((apptCombo.getAddObjects().size() > 0) || (apptCombo.getRemoveObjects().size() > 0)) {
			dbService.saveBatchComboAsync(apptCombo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);
		}
		//End Waiting List Business Models
		return Boolean.TRUE;
	}

	// Entry points used by CheckInFilter, AppointmentTask and the shared stream filters
	public static boolean isWaitingStatus(WaitingListBaseModel entry) {
		return isWaitStatus(entry);
	}

	private boolean sameAppointmentId(WaitingListBaseModel entry) {
		return entry.getAppointmentId().equals(ticketParm.getTicketBaseModel().getAppointmentId());
	}

	/**
	 * matchesAppointmentId and matchesTicketAppointment make the same comparison; CheckInFilter
	 * picks one of them by its kind.
	 */
	public static boolean matchesAppointmentId(CheckInAppointment template, WaitingListBaseModel entry) {
		return template.sameAppointmentId(entry);
	}

	/**
	 * Bridges for AppointmentTask kinds 0, 1 and 2; each returns what its private routine returns,
	 * which is TRUE.
	 */
	public static Boolean reopenAppointment(CheckInAppointment template, JobCombo combo) {
		return template.reopenAppointmentCombo(combo);
	}

	public static Boolean runCheckInAndStartService(CheckInAppointment template, JobCombo combo) {
		return template.checkInAndStartService(combo);
	}

	public static Boolean checkInAndStartFromList(CheckInAppointment template, JobCombo combo) {
		return template.checkInStartFromList(combo);
	}

	public static boolean isWaitingEntry(WaitingListBaseModel entry) {
		return isWaitStatusEntry(entry);
	}

	/**
	 * Used by the task callbacks in startAppointment to reach the view and presenter.
	 */
	public static FastTicketView getView(CheckInAppointment template) {
		return template.view;
	}

	public static boolean isServiceDone(TicketItemBaseModel item) {
		return isServiceDoneStatus(item);
	}

	public static FastTicketPresenter getTicketPresenter(CheckInAppointment template) {
		return template.ticketPresenter;
	}

	public static boolean isServiceItem(TicketItemBaseModel item) {
		return isServiceMenuItem(item);
	}

	public static boolean matchesTicketAppointment(CheckInAppointment template, WaitingListBaseModel entry) {
		return template.sameTicketAppointment(entry);
	}

	private static boolean isWaitStatusEntry(WaitingListBaseModel entry) {
		return entry.getServiceStatus().equals(ServiceStatus.WAIT);
	}

	/**
	 * Bridge for CheckInFilter's int test; i must be a valid index into the ticket items.
	 */
	public static boolean isServiceItemAt(CheckInAppointment template, int i) {
		return template.isServiceItemAtIndex(i);
	}

	/**
	 * Same steps as checkInAndStartService, run after the selected items were put in service. Its
	 * lookup search uses CheckInFilter kind 0 and ProcessDebitDispatcher filter 25 instead of kind
	 * 1 and filter 28.
	 */
	private Boolean checkInStartFromList(JobCombo apptCombo) {
		appointmentBl.updateAppointmentStatus(apptCombo, ticketParm.getTicketBaseModel().getAppointmentId(), AppointmentStatus.CHECK_IN);
		//End Appointment Business Models
		//Waiting List Business Models
		WaitingListBaseModel waitingList = null;
		if (!TextUtils.isEmpty(ticketParm.getTicketBaseModel().getWaitingListId()))
		{
			//there is a waiting list record, now update
			waitingList = waitingListBl.updateWaitingList(ticketParm.getTicketBaseModel().getWaitingListId(), ticketParm.getTicketBaseModel().getId(), HelperUtils.getTicketNumber(ticketParm), ServiceStatus.IN_SERVICE);
			if (waitingList != null) {
				apptCombo.getAddObjects().add(waitingList);
			}
		} else {
			//now start looking for the waiting list record
			List<WaitingListBaseModel> availWaitingList = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpWaitingList().getWaitingListBaseModels()).filter(new CheckInFilter(this, 0)).filter(new ProcessDebitDispatcher(25)).collect(Collectors.toList());
			if (availWaitingList.size() > 0) {
				//we found the waiting list record, link it to the ticket
				ticketParm.getTicketBaseModel().setWaitingListId(availWaitingList.get(0).getId());
				waitingList = waitingListBl.updateWaitingList(ticketParm.getTicketBaseModel().getWaitingListId(), ticketParm.getTicketBaseModel().getId(), HelperUtils.getTicketNumber(ticketParm), ServiceStatus.IN_SERVICE);
				if (waitingList != null) {
					apptCombo.getAddObjects().add(waitingList);
				}
			}
		}
		if ((apptCombo.getAddObjects().size() > 0) || (apptCombo.getRemoveObjects().size() > 0)) {
			dbService.saveBatchComboAsync(apptCombo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);
		}
		//End Waiting List Business Models
		return Boolean.TRUE;
	}

	/**
	 * Reads the item list at call time, so an index taken from an earlier list may point to a
	 * different item or be out of range.
	 */
	private boolean isServiceItemAtIndex(int i) {
		return (ticketParm.getTicketItems().get(i).getMenuItemType().equals(MenuItemType.SERVICE) || ticketParm.getTicketItems().get(i).getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM));
	}

	/**
	 * Clears every item's selection whenever the cancel flag is set, and the selection stays
	 * cleared even when this returns false and the start continues.
	 */
	private boolean isOkToCancelStartAppointment(boolean isCancelAppointment) {
		if (isCancelAppointment) {
			for (TicketItemBaseModel selectedItem : ticketParm.getTicketItems()) {
				selectedItem.setIsSelected(false);//clear all selected indexes
			}
		}
		// Reopen is allowed only with the cancel flag set, no payments, and no item passing both
		// ProcessDebitDispatcher filters 26 and 27. For example, a ticket with one payment falls
		// through to the other paths.
		return isCancelAppointment && ticketParm.getTicketPayments().size() == 0 && RetroStream.getStream(ticketParm.getTicketItems()).filter(new ProcessDebitDispatcher(26)).filter(new ProcessDebitDispatcher(27)).count() == 0;
	}
}
