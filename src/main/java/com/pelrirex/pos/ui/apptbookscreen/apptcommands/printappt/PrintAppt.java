/*
 * Prints appointment slips on the thermal printer for the appointment book. showPrintOptions opens
 * a list of print options, and the chosen item's tag picks one employee, every employee on the
 * day's book, or one selected service; handlePrintOption turns that choice into a list of
 * nicknames. When the first company's print setting asks for service history, the customers'
 * earlier appointments are loaded through TinyTask and sorted before printing; otherwise an empty
 * history list is used. Either way, doPrintAppointment or doPrintSelectedAppointment filters the
 * day's appointments per nickname, builds one report string per nickname through ThermalPrintBl
 * and sends each one to the shared printer wrapper.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.printappt;

import android.text.TextUtils;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.EmployeeSchedulerBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.enums.Enums;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.AppointmentType;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.printer.PrinterWrapper;
import com.pelrirex.pos.repository.IAppointmentServiceRtRepository;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenView;
import com.pelrirex.pos.ui.dialog.DialogHelper;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import static com.annimon.stream.Collectors.toList;
import static com.pelrirex.pos.util.RetroStream.getStream;

public class PrintAppt {
	/**
	 * Filled in by the inject call in the constructor and null before it; the print helpers and
	 * handlePrintOption depend on all three.
	 */
	@Inject
	public ThermalPrintBl thermalPrintBl;
	@Inject
	public EmployeeSchedulerBl employeeSchedulerBl;
	@Inject
	@Named("appointmentServiceRtRepository")
	public IAppointmentServiceRtRepository appointmentServiceRtRepository;
	private final ApptBookScreenView view;

	public PrintAppt(ApptBookScreenView view) {
		this.view = view;
		// Must run before any print path is used, because those paths call the injected fields.
		POSApplication.ServicesComponent.inject(this);
	}

	/**
	 * For each nickname, keeps that employee's appointments (nickname compared ignoring case) that
	 * are not blocks, not held on the list, not cancelled and not no-show, and asks ThermalPrintBl
	 * for a report. A nickname with no such appointments, or whose report is null or empty, adds
	 * nothing. For example, with nicknames [Ann, Bo] where Bo has only a cancelled appointment,
	 * one report prints. All reports are built before any is printed, so an exception while
	 * building stops the run before anything reaches the printer.
	 */
	private void doPrintAppointment(
		List<AppointmentServiceModel> appointmentList,
		List<AppointmentServiceModel> historyList,
		List<String> nickNames,
		Date selectedDate,
		boolean includeServiceHistoryPrint) {
		ArrayList<String> appts = new ArrayList();
		for (String nickName : nickNames) {
			List<AppointmentServiceModel> apptSorted =
				getStream(appointmentList)
					.filter(item -> item.getUserInfo().getNickName().equalsIgnoreCase(nickName))
					.filter(item -> !item.getIsBlock())
					.filter(item -> !item.getAppointmentType().equals(AppointmentType.HELD_ON_LIST))
					.filter(item -> !item.getAppointmentStatus().equals(AppointmentStatus.CANCEL))
					.filter(item -> !item.getAppointmentStatus().equals(AppointmentStatus.NO_SHOW))
					.collect(toList());
			if (apptSorted.size() > 0) {
				String reportData = thermalPrintBl.getEmployeeAppointment(selectedDate, nickName, apptSorted, historyList, includeServiceHistoryPrint);
				if (!TextUtils.isEmpty(reportData)) {
					appts.add(reportData);
				}
			}
		}
		for (String apptString : appts) {
			POSApplication.printerWrapper.printReport(PrinterWrapper.ReportType.APPOINTMENTS, "", apptString);
		}
	}

	/**
	 * Same pipeline as doPrintAppointment, except the first filter matches the service id instead
	 * of the nickname, so every nickname in the list would get a report of the same service.
	 * handlePrintOption passes exactly one nickname here, so at most one report prints. Nothing
	 * prints if the selected service is a block, held on the list, cancelled or no-show.
	 */
	private void doPrintSelectedAppointment(
		List<AppointmentServiceModel> apptList,
		List<AppointmentServiceModel> customerHistoryList,
		List<String> nickNames,
		String selectedApptId,
		Date selectedDate,
		boolean includeServiceHistoryPrint) {
		ArrayList<String> appts = new ArrayList();
		for (String nickName : nickNames) {
			List<AppointmentServiceModel> apptSorted =
				getStream(apptList)
					.filter(item -> item.getId().equals(selectedApptId))
					.filter(item -> !item.getIsBlock())
					.filter(item -> !item.getAppointmentType().equals(AppointmentType.HELD_ON_LIST))
					.filter(item -> !item.getAppointmentStatus().equals(AppointmentStatus.CANCEL))
					.filter(item -> !item.getAppointmentStatus().equals(AppointmentStatus.NO_SHOW))
					.collect(toList());
			if (apptSorted.size() > 0) {
				String reportData = thermalPrintBl.getEmployeeAppointment(selectedDate, nickName, apptSorted, customerHistoryList, includeServiceHistoryPrint);
				if (!TextUtils.isEmpty(reportData)) {
					appts.add(reportData);
				}
			}
		}
		for (String apptString : appts) {
			POSApplication.printerWrapper.printReport(PrinterWrapper.ReportType.APPOINTMENTS, "", apptString);
		}
	}

	/**
	 * Nothing is printed here; all work waits for the item passed to the selection callback.
	 */
	public final void showPrintOptions(List<AppointmentServiceModel> todayAppointments, Date apptDate, String userId, String selectedServiceId) {
		List<SelectItem> printOptions = DialogHelper.getPrintAppointmentOption();
		view.showSelectList("Print Options", printOptions, item -> handlePrintOption(this, userId, apptDate, selectedServiceId, todayAppointments, item));
	}

	/**
	 * Static and given the PrintAppt explicitly, so it can act on any instance. Any exception in
	 * the synchronous part, such as a non-numeric tag or an empty company list at get(0), is shown
	 * as an error message and nothing prints.
	 */
	public static void handlePrintOption(PrintAppt printApptCmd,
	                                      String userId,
	                                      Date apptDate,
	                                      String selectedServiceId,
	                                      List<AppointmentServiceModel> todayAppointments,
	                                      SelectItem item) {
		try {
			boolean doPrint = false;
			boolean printSelectedm = false;
			List<String> nickNamesToPrint = new ArrayList<>();
			// 0: selected employee, 1: all employees of the day, 2: selected appointment only
			switch (Integer.parseInt(item.getTag())) {
				// Needs both a user id and a matching employee; otherwise a message explains the
				// problem and doPrint stays false.
				case 0:
					if (!TextUtils.isEmpty(userId)) {
						EmployeeBaseModel emp = POSApplication.lookupWrapper.getLookUpEmployee().getItem(userId);
						if (emp != null) {
							nickNamesToPrint.add(emp.getNickName());
							doPrint = true;
						} else {
							printApptCmd.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Cannot find this employee");
						}
					} else {
						printApptCmd.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Please select an appointment belonging to an Employee you want to print");
					}
					break;
				// Asks EmployeeSchedulerBl for the employees on the book for that date, using the
				// first company's sort-by-order and unassigned-holder settings, then keeps
				// distinct nicknames in the returned order. No message is shown if that list is
				// empty, so the later print loops simply do nothing.
				case 1:
					doPrint = true;
					nickNamesToPrint = getStream(printApptCmd.employeeSchedulerBl.getEmployeesForApptBook(apptDate,
						((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getApptSetting().getIsSortTechByOrder(),
						((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getApptSetting().getIsUseUnAssignHolder(),
						"", Enums.ApptBy.All, POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels()))
						.map(employee -> employee.getNickName()).distinct().collect(toList());
					break;
				// Same checks as case 0, plus a selected service id. printSelectedm is set before
				// the employee lookup, but it only takes effect once doPrint is true.
				case 2:
					if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(selectedServiceId)) {
						printSelectedm = true;
						EmployeeBaseModel empSelected = POSApplication.lookupWrapper.getLookUpEmployee().getItem(userId);
						if (empSelected != null) {
							nickNamesToPrint.add(empSelected.getNickName());
							doPrint = true;
						} else {
							printApptCmd.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Cannot find this employee");
						}
					} else {
						printApptCmd.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Please select an appointment belonging to an Employee you want to print");
					}
					break;
			}

			// These copies exist because the anonymous callback below can capture only effectively
			// final locals. Case 1 reassigns nickNamesToPrint, so that list gets a copy too.
			boolean finalDoPrint = doPrint;
			boolean finalPrintSelectedm = printSelectedm;

			// Reached for tags other than 0, 1 or 2 and for failed lookups; any message has
			// already been shown.
			if (!finalDoPrint) {
				return;
			}

			// Used as the empty history when the service-history setting is off.
			List<AppointmentServiceModel> finalAppointmentList = new ArrayList<>();
			if (((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getPrintSetting().getIsServiceHistoryForAppt()) {
				// Takes every distinct customer on the whole day's list, not only those of the
				// employees being printed.
				List<String> customerIds = getStream(todayAppointments)
					.map(appointment -> appointment.getCustomerInfo().getId())
					.distinct()
					.collect(toList());
				List<String> finalCustomerIds = customerIds;
				List<String> finalNickNamesToPrint = nickNamesToPrint;
				if (customerIds.size() > 0) {
					// The task body loads each customer's appointment history for the app's uid.
					// It keeps only entries dated strictly before the current business date from
					// FohHelper, so with a cutoff time T an entry at T is dropped and one at T-1
					// is kept.
					TinyTask.perform(() -> {
							List<AppointmentServiceModel> allHistory = new ArrayList<>();
							for (String id : finalCustomerIds) {
								Date cutoffDate = ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate();
								List<AppointmentServiceModel> oldHistory = printApptCmd.appointmentServiceRtRepository.getCustomerAppointmentHistory(id, POSApplication.POSApp.getUid());
								if (oldHistory.size() > 0) {
									List<AppointmentServiceModel> filteredHistory = getStream(oldHistory).filter(history -> history.getAppointmentDateNum() < cutoffDate.getTime()).collect(toList());
									if (filteredHistory.size() > 0) {
										allHistory.addAll(filteredHistory);
									}
								}
							}
							return allHistory;
						})
						.whenDone(new IDoThis<List<AppointmentServiceModel>>() {
							@Override
							public void onSuccess(List<AppointmentServiceModel> customerAppointmentHistory) {
								// Orders by service start time, then appointment id, then
								// duration, so entries sharing a start time come out in a fixed
								// order; an empty result skips the sort.
								if (customerAppointmentHistory.size() > 0) {
									Collections.sort(customerAppointmentHistory, (o1, o2) -> {
										int comparison = o1.getServiceStartTimeNum().compareTo(o2.getServiceStartTimeNum());
										if (comparison != 0) {
											return comparison;
										}
										comparison = o1.getAppointmentId().compareTo(o2.getAppointmentId());
										if (comparison != 0) {
											return comparison;
										}
										return o1.getDuration().compareTo(o2.getDuration());
									});
								}
								if (!finalPrintSelectedm) {
									printApptCmd.doPrintAppointment(todayAppointments, customerAppointmentHistory, finalNickNamesToPrint, apptDate,
										((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getPrintSetting().getIsServiceHistoryForAppt());
								} else {
									printApptCmd.doPrintSelectedAppointment(todayAppointments, customerAppointmentHistory, finalNickNamesToPrint, selectedServiceId, apptDate,
										((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getPrintSetting().getIsServiceHistoryForAppt());
								}
							}

							@Override
							public void onFail(Exception e) {
								// A failed history load is reported, but the print still runs with
								// an empty history list.
								printApptCmd.view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
								if (!finalPrintSelectedm) {
									printApptCmd.doPrintAppointment(todayAppointments, new ArrayList<>(), finalNickNamesToPrint, apptDate,
										((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getPrintSetting().getIsServiceHistoryForAppt());
								} else {
									printApptCmd.doPrintSelectedAppointment(todayAppointments, new ArrayList<>(), finalNickNamesToPrint, selectedServiceId, apptDate,
										((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getPrintSetting().getIsServiceHistoryForAppt());
								}
							}

							@Override
							public GifDialog getDialog() {
								return null;
							}
						}).go();
				}
			} else {
				if (!printSelectedm) {
					printApptCmd.doPrintAppointment(todayAppointments, finalAppointmentList, nickNamesToPrint, apptDate,
						((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getPrintSetting().getIsServiceHistoryForAppt());
				} else {
					printApptCmd.doPrintSelectedAppointment(todayAppointments, finalAppointmentList, nickNamesToPrint, selectedServiceId, apptDate,
						((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getPrintSetting().getIsServiceHistoryForAppt());
				}
			}
		} catch (Exception ex) {
			printApptCmd.view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
		}
	}

	/**
	 * The checks the print commands make inline: the employee's nickname (ignoring case), the
	 * service's own id, and history dated before the given day.
	 */
	public static boolean hasNickName(String nickName, AppointmentServiceModel item) {
		return item.getUserInfo().getNickName().equalsIgnoreCase(nickName);
	}

	public static boolean hasId(String selectedApptId, AppointmentServiceModel item) {
		return item.getId().equals(selectedApptId);
	}

	public static boolean isBeforeDate(Date cutoffDate, AppointmentServiceModel history) {
		return history.getAppointmentDateNum() < cutoffDate.getTime();
	}
}
