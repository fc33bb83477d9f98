/*
 * Drives a screen listing one employee's service lines for the business day, with a picker over
 * clocked-in employees when all employees are shown. Attaching or reloading either loads the given
 * user's items at once or builds a deduplicated, sorted employee list and waits for
 * onSelectEmployee. The chosen employee's items are filtered from the global ticket item lookup
 * into one list field. sort then reorders that field in place, showReceipt reads it by row index,
 * and printServiceDetails sends it to the printer. Dashboard navigation and screen-ready signals
 * go back through CallBackListener.
 */
package com.pelrirex.pos.ui.employeeservicedetail;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.evrencoskun.tableview.sort.SortState;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.QueueDetailSort;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.dto.EmployeeAttendanceDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.printer.PrinterWrapper;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiView;

/**
 * Keeps mutable screen state between calls, and every public method after the constructor reads
 * the view field. attachView must therefore run before reloadUi, onSelectEmployee, sort,
 * showReceipt or printServiceDetails.
 */
public class EmployeeServiceDetailPresenter extends PFTiPresenter {

    /**
     * Set by the ServicesComponent injection in the constructor; showReceipt uses it to turn a
     * ticket DTO into a TicketParm.
     */
    @Inject
    public DtoMakerBl dtoMakerBl;

    /**
     * Also injected in the constructor; it builds both the single-ticket receipt text and the
     * per-employee service detail report text.
     */
    @Inject
    public ThermalPrintBl thermalPrintBl;

    private final Context context;
    /**
     * Stored as the callback interface even though the constructor receives a DashboardPresenter,
     * so only showDashboard and showScreenReady are reachable from here.
     */
    private final CallBackListener dashboardPresenter;
    private EmployeeServiceDetailView view;
    /**
     * The rows the view currently shows. sort reorders this same list in place, so a later
     * showReceipt row index or single-employee print follows the user's chosen column order.
     */
    private List<TicketItemBaseModel> ticketItemBaseModels;
    private String nickName;
    /**
     * Empty string means no employee is selected; printServiceDetails prints nothing for a single
     * employee in that case.
     */
    private String selectedUserId;
    /**
     * The employee this screen was opened for; only used to pick the employee directly when
     * isShowAllEmployees is false.
     */
    private String userId;
    private boolean isShowAllEmployees;
    private String viewByName;
    /**
     * Built only by getEmployees, that is only in all-employees mode; printServiceDetails(true)
     * iterates it.
     */
    private List<EmployeeAttendanceDto> employeeAttendanceDtos;

    /**
     * Registers itself with the dashboard presenter so the dashboard can later call back into this
     * presenter, for example through reloadUi.
     */
    public EmployeeServiceDetailPresenter(DashboardPresenter dashboardPresenter, Context context, String userId, String viewByName, boolean showAllEmployees) {
        this.context = context;
        this.userId = userId;
        this.viewByName = viewByName;
        this.isShowAllEmployees = showAllEmployees;

        dashboardPresenter.setEmployeeServiceDetailPresenter(this);

        this.dashboardPresenter = dashboardPresenter;

        // Fills the @Inject fields; they must be set before attachView triggers showReceipt or
        // printing paths.
        POSApplication.ServicesComponent.inject(this);
    }

    @Override
    public final void attachView(@NonNull TiView view) {
        // The view is kept before super.attachView so the loading below can call view methods
        // straight away.
        this.view = (EmployeeServiceDetailView) view;

        super.attachView(view);

        ((EmployeeServiceDetailView) view).initialize(isShowAllEmployees, viewByName);
        // Loading runs after initialize so the view has its layout for the chosen mode before
        // employees or service rows are pushed to it.
        loadMyServices();
        // Tells the dashboard this fragment has finished its first load.
        dashboardPresenter.showScreenReady("EmployeeServiceDetailFragment");
    }

    public final void backToDashboard() {
        // Clearing the id means a stale user id is not kept once the dashboard is shown; reloadUi
        // supplies a fresh one.
        userId = "";
        dashboardPresenter.showDashboard();
    }

    /**
     * Reuses an already attached presenter for a new user or mode: it updates the three inputs,
     * re-preps the screen, and reloads exactly as attachView does.
     */
    public void reloadUi(String userId, String viewByName, boolean isShowAllEmployees) {
        this.userId = userId;
        this.viewByName = viewByName;
        this.isShowAllEmployees = isShowAllEmployees;
        view.prepScreen(isShowAllEmployees, viewByName);
        loadMyServices();
        dashboardPresenter.showScreenReady("EmployeeServiceDetailFragment");
    }

    /**
     * Collapses the attendance lookup into one EmployeeAttendanceDto per user id, adds colours
     * from the employee lookup, sorts by the company's queue setting, and sends the list to the
     * view.
     */
    private void getEmployees() {
        List<String> addedEmployees = new ArrayList<>();
        employeeAttendanceDtos = new ArrayList<>();
        for (AttendanceModel attendanceModel: POSApplication.lookupWrapper.getLookUpAttendance().getAttendanceModels()) {
            // Attendance rows with no user id are dropped, so they never appear in the picker or
            // in the all-employee print.
            if (TextUtils.isEmpty(attendanceModel.getUserInfo().getId()))
                continue;

            // Only the first attendance record per user id is kept. For example, if user A has
            // records clocked in at 9:00 and then 13:00 in that lookup order, the 9:00 time is
            // shown and used for sorting. A linear contains check on a list keeps this quadratic
            // in the number of records.
            if (!addedEmployees.contains(attendanceModel.getUserInfo().getId())) {
                EmployeeAttendanceDto employeeAttendanceDto = new EmployeeAttendanceDto();
                employeeAttendanceDto.setUserId(attendanceModel.getUserInfo().getId());
                employeeAttendanceDto.setNickName(attendanceModel.getUserInfo().getNickName());
                employeeAttendanceDto.setFirstName(attendanceModel.getUserInfo().getFirstName());
                employeeAttendanceDto.setLastName(attendanceModel.getUserInfo().getLastName());
                employeeAttendanceDto.setClockInTime(new Date(attendanceModel.getClockInTimeNum()));
                // Colours default to 0 and stay 0 when the employee is not found in the employee
                // lookup.
                employeeAttendanceDto.setBackColor(0);
                employeeAttendanceDto.setForeColor(0);
                // A failed employee or salon lookup is printed and swallowed, so one bad record
                // keeps default colours without stopping the list.
                try {
                    EmployeeBaseModel employeeBaseModel = POSApplication.lookupWrapper.getLookUpEmployee().getItem(attendanceModel.getUserInfo().getId());
                    if (employeeBaseModel != null) {
                        employeeAttendanceDto.setBackColor(employeeBaseModel.getEmployeeSalon().getBackColor());
                        employeeAttendanceDto.setForeColor(employeeBaseModel.getEmployeeSalon().getForeColor());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                employeeAttendanceDtos.add(employeeAttendanceDto);
                addedEmployees.add(employeeAttendanceDto.getUserId());
            }
        }

        // The queue sort setting is read from the first company record only.
        SharedCompanyBaseModel sharedCompanyBaseModel = POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0);
        // ALPHABET sorts by nickname ascending with String.compareTo, which is case-sensitive. Any
        // other setting sorts by clock-in time ascending, earliest first.
        if (sharedCompanyBaseModel.getQueueDetailSort().equals(QueueDetailSort.ALPHABET)) {
            // sort
            Collections.sort(employeeAttendanceDtos, new Comparator<EmployeeAttendanceDto>() {
                @Override
                public int compare(EmployeeAttendanceDto p1, EmployeeAttendanceDto p2) {
                    return p1.getNickName().compareTo(p2.getNickName());//Ascending
                }
            });
        } else {
            Collections.sort(employeeAttendanceDtos, new Comparator<EmployeeAttendanceDto>() {
                @Override
                public int compare(EmployeeAttendanceDto p1, EmployeeAttendanceDto p2) {
                    return p1.getClockInTime().compareTo(p2.getClockInTime());
                }
            });
        }
        view.loadEmployees(employeeAttendanceDtos);
    }

    /**
     * Both selection fields are reset first so state from a previous reload does not leak into the
     * new mode.
     */
    private void loadMyServices() {
        nickName = "";
        selectedUserId = "";
        // In single-employee mode the rows load immediately. In all-employees mode the picker is
        // filled and the rows start empty until the user picks someone.
        if (!isShowAllEmployees) {
            selectedUserId = userId;
            onSelectEmployee(this.userId);
        } else {
            getEmployees();
            onSelectEmployee("");
        }
    }

    /**
     * Builds the row list for one user id and shows it unsorted. Any exception is shown as an
     * error dialog instead of propagating to the caller.
     */
    public void onSelectEmployee(String userId) {
        try {
            selectedUserId = userId;
            nickName = "";
            if (!TextUtils.isEmpty(userId)) {
                EmployeeBaseModel employeeBaseModel = POSApplication.lookupWrapper.getLookUpEmployee().getItem(userId);
                if (employeeBaseModel != null) {
                    // nickName stays empty if the user id is not in the employee lookup; rows are
                    // still loaded, and a single print uses that empty name.
                    nickName = employeeBaseModel.getNickName();
                }

                // Keeps non-null items whose ticket and item are both not void, excludes pre-paid
                // package items and service packages, and keeps only items FohHelper.isItemOwnedBy
                // attributes to this user. The result is ordered by ticket number ascending.
                ticketItemBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketItemBaseModels())
                        .filter(Objects::nonNull)
                        .filter(ticketItem -> !ticketItem.getIsTicketVoid())
                        .filter(ticketItem -> !ticketItem.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM))
                        .filter(ticketItem -> !ticketItem.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE))
                        .filter(ticketItem -> FohHelper.isItemOwnedBy(ticketItem, userId))
                        .filter(ticketItem -> !ticketItem.getIsVoid())
                        .sorted((item1, item2) -> item1.getTicketNum().compareTo(item2.getTicketNum()))
                        .collect(Collectors.toList());
            } else {
                // An empty id gives an empty list rather than null, so sort and showReceipt still
                // have a list to work on.
                ticketItemBaseModels = new ArrayList<>();
            }
            // Column 0 with UNSORTED tells the view no column header is marked, even though the
            // rows are already in ticket number order.
            view.loadServiceDetails(ticketItemBaseModels, 0, SortState.UNSORTED);
        } catch (Exception ex){
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Sorts the shown rows in place by the tapped column and reports the new state. It is a
     * toggle: UNSORTED or DESCENDING becomes ascending, and ASCENDING becomes descending. A column
     * code matching no branch leaves the order unchanged, but the returned state still flips.
     */
    public void sort(int columnIndex, SortState sortState) {
        if (ticketItemBaseModels != null) {
            // For example, tapping the ticket number column while its state is ASCENDING takes the
            // else branch below and reorders by ticket number from highest to lowest.
            if (sortState.equals(SortState.UNSORTED) || sortState.equals(SortState.DESCENDING)) {
                if (columnIndex == EmployeeServiceDetailFragment.Column.PRODUCT.getCode()) {
                    Collections.sort(ticketItemBaseModels, (item1, item2) -> item1.getItemName().compareTo(item2.getItemName()));
                } else if (columnIndex == EmployeeServiceDetailFragment.Column.QTY.getCode()) {
                    Collections.sort(ticketItemBaseModels, (item1, item2) -> item1.getItemNumbers().getQty().compareTo(item2.getItemNumbers().getQty()));
                } else if (columnIndex == EmployeeServiceDetailFragment.Column.ORIGINAL_PRICE.getCode()) {
                    // Original price sorts on a derived value, the original price plus the item's
                    // total package amount. An item at 20.00 with 5.00 package amount sorts as
                    // 25.00.
                    Collections.sort(ticketItemBaseModels, (item1, item2) -> Double.compare(
                            FohHelper.getOriginalPriceAmount(item1) + item1.getItemNumbers().getTotalPackageAmount(),
                            FohHelper.getOriginalPriceAmount(item2) + item2.getItemNumbers().getTotalPackageAmount()));
                } else if (columnIndex == EmployeeServiceDetailFragment.Column.NC_TIP.getCode()) {
                    Collections.sort(ticketItemBaseModels, (item1, item2) -> item1.getItemNumbers().getNonCashTip().compareTo(item2.getItemNumbers().getNonCashTip()));
                } else if (columnIndex == EmployeeServiceDetailFragment.Column.ORIGINAL_DISCOUNT.getCode()) {
                    // The discount column likewise sorts on the original discount plus the
                    // ticket-level discount total.
                    Collections.sort(ticketItemBaseModels, (item1, item2) -> Double.compare(
                            FohHelper.getOriginalDiscountAmount(item1) + item1.getItemNumbers().getTicketDiscountTotalAmount(),
                            FohHelper.getOriginalDiscountAmount(item2) + item2.getItemNumbers().getTicketDiscountTotalAmount()));
                } else if (columnIndex == EmployeeServiceDetailFragment.Column.SERVICE_CHARGE.getCode()) {
                    Collections.sort(ticketItemBaseModels, (item1, item2) -> item1.getItemNumbers().getServiceChargeTotal().compareTo(item2.getItemNumbers().getServiceChargeTotal()));
                } else if (columnIndex == EmployeeServiceDetailFragment.Column.SUPPLY_CHARGE.getCode()) {
                    Collections.sort(ticketItemBaseModels, (item1, item2) -> item1.getItemNumbers().getSupplyCharge().compareTo(item2.getItemNumbers().getSupplyCharge()));
                } else if (columnIndex == EmployeeServiceDetailFragment.Column.START_TIME.getCode()) {
                    Collections.sort(ticketItemBaseModels, (item1, item2) -> item1.getServiceStartTime().compareTo(item2.getServiceStartTime()));
                } else if (columnIndex == EmployeeServiceDetailFragment.Column.END_TIME.getCode()) {
                    Collections.sort(ticketItemBaseModels, (item1, item2) -> item1.getServiceEndTime().compareTo(item2.getServiceEndTime()));
                } else if (columnIndex == EmployeeServiceDetailFragment.Column.MINUTES.getCode()) {
                    // Duration sorts on the minutes between service start and end. A 10:00 to
                    // 10:45 service sorts as 45.
                    Collections.sort(ticketItemBaseModels, (item1, item2) -> Double.compare(
                            DateUtils.subtractDateToMinutes(item1.getServiceStartTime(), item1.getServiceEndTime()),
                            DateUtils.subtractDateToMinutes(item2.getServiceStartTime(), item2.getServiceEndTime())));
                } else if (columnIndex == EmployeeServiceDetailFragment.Column.TICKET_NUM.getCode()) {
                    Collections.sort(ticketItemBaseModels, (item1, item2) -> item1.getTicketNum().compareTo(item2.getTicketNum()));
                }
                // The state sent back to the view is the new one, so the next tap on the same
                // column reverses it.
                sortState = SortState.ASCENDING;
            } else {
                // Mirrors the branches above with item1 and item2 swapped in each comparator,
                // giving the same keys in reverse order.
                if (columnIndex == EmployeeServiceDetailFragment.Column.PRODUCT.getCode()) {
                    Collections.sort(ticketItemBaseModels, (item1, item2) -> item2.getItemName().compareTo(item1.getItemName()));
                } else if (columnIndex == EmployeeServiceDetailFragment.Column.QTY.getCode()) {
                    Collections.sort(ticketItemBaseModels, (item1, item2) -> item2.getItemNumbers().getQty().compareTo(item1.getItemNumbers().getQty()));
                } else if (columnIndex == EmployeeServiceDetailFragment.Column.ORIGINAL_PRICE.getCode()) {
                    Collections.sort(ticketItemBaseModels, (item1, item2) -> Double.compare(
                            FohHelper.getOriginalPriceAmount(item2) + item2.getItemNumbers().getTotalPackageAmount(),
                            FohHelper.getOriginalPriceAmount(item1) + item1.getItemNumbers().getTotalPackageAmount()));
                } else if (columnIndex == EmployeeServiceDetailFragment.Column.NC_TIP.getCode()) {
                    Collections.sort(ticketItemBaseModels, (item1, item2) -> item2.getItemNumbers().getNonCashTip().compareTo(item1.getItemNumbers().getNonCashTip()));
                } else if (columnIndex == EmployeeServiceDetailFragment.Column.ORIGINAL_DISCOUNT.getCode()) {
                    Collections.sort(ticketItemBaseModels, (item1, item2) -> Double.compare(
                            FohHelper.getOriginalDiscountAmount(item2) + item2.getItemNumbers().getTicketDiscountTotalAmount(),
                            FohHelper.getOriginalDiscountAmount(item1) + item1.getItemNumbers().getTicketDiscountTotalAmount()));
                } else if (columnIndex == EmployeeServiceDetailFragment.Column.SERVICE_CHARGE.getCode()) {
                    Collections.sort(ticketItemBaseModels, (item1, item2) -> item2.getItemNumbers().getServiceChargeTotal().compareTo(item1.getItemNumbers().getServiceChargeTotal()));
                } else if (columnIndex == EmployeeServiceDetailFragment.Column.SUPPLY_CHARGE.getCode()) {
                    Collections.sort(ticketItemBaseModels, (item1, item2) -> item2.getItemNumbers().getSupplyCharge().compareTo(item1.getItemNumbers().getSupplyCharge()));
                } else if (columnIndex == EmployeeServiceDetailFragment.Column.START_TIME.getCode()) {
                    Collections.sort(ticketItemBaseModels, (item1, item2) -> item2.getServiceStartTime().compareTo(item1.getServiceStartTime()));
                } else if (columnIndex == EmployeeServiceDetailFragment.Column.END_TIME.getCode()) {
                    Collections.sort(ticketItemBaseModels, (item1, item2) -> item2.getServiceEndTime().compareTo(item1.getServiceEndTime()));
                } else if (columnIndex == EmployeeServiceDetailFragment.Column.MINUTES.getCode()) {
                    Collections.sort(ticketItemBaseModels, (item1, item2) -> Double.compare(
                            DateUtils.subtractDateToMinutes(item2.getServiceStartTime(), item2.getServiceEndTime()),
                            DateUtils.subtractDateToMinutes(item1.getServiceStartTime(), item1.getServiceEndTime())));
                } else if (columnIndex == EmployeeServiceDetailFragment.Column.TICKET_NUM.getCode()) {
                    Collections.sort(ticketItemBaseModels, (item1, item2) -> item2.getTicketNum().compareTo(item1.getTicketNum()));
                }
                sortState = SortState.DESCENDING;
            }

            view.loadServiceDetails(ticketItemBaseModels, columnIndex, sortState);
        }
    }

    /**
     * Shows the receipt of the ticket that owns the tapped row.
     */
    public void showReceipt(int rowIndex) {
        try {
            String cashTransactionNote = "";
            // The receipt pane is cleared first, so if no matching ticket is found the pane stays
            // blank instead of showing the previous receipt.
            view.loadReceipt(cashTransactionNote, Utilities.getReportFontSize(context));


            // Indexes beyond the last row do nothing; the index refers to the list as currently
            // sorted.
            if (rowIndex <= ticketItemBaseModels.size()-1) {
                // Finds the ticket DTO whose id equals the row's ticket id; only the first match
                // is used.
                List<TicketDtoBaseModel> ticketDtos = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketDtoBaseModels())
                        .filter(ticketDto -> ticketDto.getId().equals(ticketItemBaseModels.get(rowIndex).getTicketId()))
                        .collect(Collectors.toList());

                if (ticketDtos.size() > 0) {
                    TicketParm parm = new TicketParm();
                    dtoMakerBl.parseTicket(parm, ticketDtos.get(0));
                    String receipt;

                    // Whether technician names appear follows the current profile's salon setting;
                    // the three remaining flags are always false here.
                    receipt = thermalPrintBl.getReceipt(parm, POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getProfileSettingSalon().getIsPrintTechName() ,false, false, false);
                    view.loadReceipt(receipt, Utilities.getReportFontSize(context));
                }
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Prints service detail reports to the thermal printer; any failure is shown as an error
     * dialog.
     */
    public final void printServiceDetails(boolean isAllEmployee) {
        try {
            if (isAllEmployee) {
                // One SERVICE_DETAIL report is printed per employee in the picker list, in the
                // order getEmployees sorted them.
                for(EmployeeAttendanceDto dto: employeeAttendanceDtos) {
                    // Unlike onSelectEmployee, this matches items whose own user id equals the
                    // employee id rather than calling FohHelper.isItemOwnedBy. Items are always
                    // ordered by ticket number, whatever sort the screen shows.
                    List<TicketItemBaseModel> servicesOwned = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketItemBaseModels())
                            .filter(Objects::nonNull)
                            .filter(ticketItem -> !ticketItem.getIsTicketVoid())
                            .filter(ticketItem -> !ticketItem.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM))
                            .filter(ticketItem -> !ticketItem.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE))
                            .filter(ticketItem -> ticketItem.getUserInfo().getId().equals(dto.getUserId()))
                            .filter(ticketItem -> !ticketItem.getIsVoid())
                            .sorted((item1, item2) -> item1.getTicketNum().compareTo(item2.getTicketNum()))
                            .collect(Collectors.toList());
                    // The report date comes from the first business day record in the lookup.
                    String serviceDetailsReceiptData = thermalPrintBl.getServiceDetails(POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate(), dto.getNickName(), servicesOwned);
                    POSApplication.printerWrapper.printReport(PrinterWrapper.ReportType.SERVICE_DETAIL, "", serviceDetailsReceiptData);
                }
            } else {
                // The single-employee report prints the list exactly as shown, including any
                // column sort the user applied, under the cached nickName.
                if (!TextUtils.isEmpty(selectedUserId)) {
                    String serviceDetailsReceiptData = thermalPrintBl.getServiceDetails(POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate(), nickName, ticketItemBaseModels);
                    POSApplication.printerWrapper.printReport(PrinterWrapper.ReportType.SERVICE_DETAIL, "", serviceDetailsReceiptData);
                }
            }
        }  catch(Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Implemented by the dashboard presenter; it lets this screen return to the dashboard and
     * report that a named fragment has finished loading.
     */
    public interface CallBackListener {
        void showDashboard();
        void showScreenReady(String fragmentname);
    }
}
