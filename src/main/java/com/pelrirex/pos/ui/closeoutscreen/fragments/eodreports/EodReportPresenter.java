/*
 * Drives the end-of-day close-out screen: it loads report text and the staff attendance list into
 * an EodReportView, prints the shown report, and starts clock-in and clock-out commands. It
 * registers itself with its CloseOutPresenter and, through CallBackListener, pulls the date range
 * and DailyReportRepo from it when showAttendance runs, which happens on the first attachView.
 * Every report load builds its text with ThermalPrintBl and records reportType, so printReport
 * later labels the printout with the last report loaded. Employee selection lives on the
 * AttendanceModel objects in mAttendanceList and is shared with the adapter. Whole-shop reports
 * clear it, and a row tap sets it.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports;

import static com.pelrirex.pos.util.UiUtilities.DialogTitleType.ERROR;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.Jobs.DailyReportRepo;
import com.pelrirex.pos.printer.PrinterWrapper.ReportType;
import com.pelrirex.pos.ui.Invoker;
import com.pelrirex.pos.ui.closeoutscreen.CloseOutPresenter;
import com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports.eodcommands.ClockBackInCmd;
import com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports.eodcommands.ClockOutAllCmd;
import com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports.eodcommands.ClockOutCmd;
import com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports.eodcommands.EndOfDay;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.Utilities;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiView;

public class EodReportPresenter extends PFTiPresenter {
    @Inject
    public ThermalPrintBl thermalPrintBl;
    /**
     * The parent presenter, seen only through CallBackListener. It is the sole source of the
     * dates, the repository and the cancel and refresh actions.
     */
    private CallBackListener closeOutPresenter;
    private EodReportView view;
    /**
     * Both dates stay null until showAttendance copies them from the parent, and every report
     * query passes them unchanged.
     */
    private Date fromDate, toDate;
    /**
     * Stays null until showAttendance runs. The three shop-wide report loads do nothing while it
     * is null.
     */
    private DailyReportRepo dailyReportRepo;
    /**
     * The selection flags on these elements are read and cleared here and set by the adapter's row
     * clicks. The presenter and the adapter therefore share this state.
     */
    private List<AttendanceModel> mAttendanceList;
    /**
     * Holds the type of the last report loaded, or null before any load. printReport hands it to
     * the printer with the current view text.
     */
    private ReportType reportType;
    /**
     * Becomes true only when showAttendance ran with a view attached. While it is false, the next
     * attachView loads the data.
     */
    private boolean isGotIt;
    private Context context;

    public EodReportPresenter(CloseOutPresenter closeOutPresenter, Context context) {
        // Registration happens before any field is set, so the parent can call back into this
        // presenter right after it is constructed.
        closeOutPresenter.setEodReportPresenter(this);
        this.closeOutPresenter = closeOutPresenter;
        this.context = context;
        // Fills thermalPrintBl. Every report load depends on it, so this must happen before any
        // load.
        POSApplication.ServicesComponent.inject(this);
    }

    @Override
    public final void attachView(@NonNull TiView v) {
        // The view field is assigned before super.attachView. The cast throws ClassCastException
        // for any TiView that is not an EodReportView.
        super.attachView(view = (EodReportView) v);
        if (!isGotIt) {
            showAttendance();
        }
    }

    public void cancelClick() {
        closeOutPresenter.cancelClick();
    }

    /**
     * Loads the whole-shop sales report, then clears any employee highlight, because the shown
     * report no longer belongs to one person. With no repository it does nothing and shows no
     * message. Any failure goes to an error dialog.
     */
    public final void loadTotalSaleReport() {
        try {
            if (dailyReportRepo != null) {
                reportType = ReportType.TOTAL_SALE;
                String report = thermalPrintBl.getTotalSale(dailyReportRepo, fromDate, toDate);
                view.loadReport(report, Utilities.getReportFontSize(context));
                deSelectItems();
            }
        } catch (Exception exception) {
            view.showMessage(ERROR, exception.getStackTrace(), exception.getMessage());
        }
    }

    /**
     * Follows the same steps as loadTotalSaleReport, but loads the drawer sales report.
     */
    public final void loadDrawerSaleReport() {
        try {
            if (dailyReportRepo != null) {
                reportType = ReportType.DRAWER_SALE;
                String report = thermalPrintBl.getDrawerSale(dailyReportRepo, fromDate, toDate);
                view.loadReport(report, Utilities.getReportFontSize(context));
                deSelectItems();
            }
        } catch (Exception exception) {
            view.showMessage(ERROR, exception.getStackTrace(), exception.getMessage());
        }
    }

    /**
     * Follows the same steps as loadTotalSaleReport, but loads the per-employee sales summary.
     */
    public final void loadEmployeeSaleSummaryReport() {
        try {
            if (dailyReportRepo != null) {
                reportType = ReportType.EMPLOYEE_SALE_SUMMARY;
                String report = thermalPrintBl.getEmployeeSaleSummary(dailyReportRepo, fromDate, toDate);
                view.loadReport(report, Utilities.getReportFontSize(context));
                deSelectItems();
            }
        } catch (Exception exception) {
            view.showMessage(ERROR, exception.getStackTrace(), exception.getMessage());
        }
    }

    /**
     * Replaces the attendance list from the repository and clears any selection flags it carries,
     * then gives it to the view with the employee lookup for badges. If the repository is still
     * null, the resulting exception is shown as an error dialog.
     */
    public void getAttendance() {
        try {
            mAttendanceList = dailyReportRepo.getAttendance();
            // Collects the indexes of the selected rows. For example, flags false, true, true give
            // [1, 2].
            List<Integer> selectedItems = IntStream.range(0, mAttendanceList.size()).filter(i -> mAttendanceList.get(i).getIsSelected()).boxed().collect(Collectors.toList());
            if (selectedItems.size() > 0)
                for (int index : selectedItems) {
                    mAttendanceList.get(index).setIsSelected(false);
                }
            view.loadAttendance(mAttendanceList, POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels());
        } catch (Exception e) {
            view.showMessage(ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Only asks the view to redraw when at least one row was actually unselected, so a redraw is
     * skipped when nothing was selected.
     */
    private void deSelectItems() {
        try {
            if (mAttendanceList != null) {
                List<Integer> selectedItems = IntStream.range(0, mAttendanceList.size()).filter(i -> mAttendanceList.get(i).getIsSelected()).boxed().collect(Collectors.toList());
                if (selectedItems.size() > 0) {
                    for (int index : selectedItems) {
                        mAttendanceList.get(index).setIsSelected(false);
                    }
                    view.refreshAttendanceList();
                }
            }
        } catch (Exception e) {
            view.showMessage(ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    public final void clockBackIn() {
        // Only clocking back in is gated by Utilities.isGoodTogo. Clocking out one person or
        // everyone runs without that check.
        if (Utilities.isGoodTogo(context)) {
            EndOfDay endOfDay = new EndOfDay(view, this, context);
            // Each command gets a new EndOfDay wrapping the view, this presenter and the context,
            // plus the current attendance list. Invoker runs it.
            Invoker.run(new ClockBackInCmd(endOfDay, mAttendanceList));
        }
    }

    public final void clockOutAll() {
        EndOfDay endOfDay = new EndOfDay(view, this, context);
        Invoker.run(new ClockOutAllCmd(endOfDay, mAttendanceList));
    }

    public final void clockOut() {
        EndOfDay endOfDay = new EndOfDay(view, this, context);
        Invoker.run(new ClockOutCmd(endOfDay, mAttendanceList));
    }

    /**
     * Prints exactly the text the view currently shows. A null or empty text prints nothing.
     */
    public final void printReport() {
        String reportText = view.getReportText();
        if (!TextUtils.isEmpty(reportText)) {
            POSApplication.printerWrapper.printReport(reportType, "", reportText);
        }
    }

    /**
     * Index is a position in mAttendanceList as set by the adapter. An out-of-range index or a
     * null repository ends up in the error dialog. It does not clear the selection, because the
     * caller has just set it.
     */
    public void onSelectEmployee(int index) {
        try {
            reportType = ReportType.EMPLOYEE_SALE;
            String report = thermalPrintBl.getEmployeeSale(dailyReportRepo, fromDate, toDate, mAttendanceList.get(index).getId());
            view.loadReport(report, Utilities.getReportFontSize(context));
        } catch (Exception exception) {
            view.showMessage(ERROR, exception.getStackTrace(), exception.getMessage());
        }
    }

    public void refreshData() {
        closeOutPresenter.refreshData();
    }

    /**
     * Order matters here: the dates and repository must be copied before getAttendance and
     * loadTotalSaleReport read them. If no view is attached yet, it only leaves isGotIt false, so
     * the next attachView retries.
     */
    public void showAttendance() {
        try {
            if (view != null){
                isGotIt = true;
                fromDate = closeOutPresenter.getFromDate();
                toDate = closeOutPresenter.getToDate();
                dailyReportRepo = closeOutPresenter.getDailyReportRepo();
                getAttendance();
                loadTotalSaleReport();
            }
            else {
                isGotIt = false;
            }
        } catch (Exception exception) {
            view.showMessage(ERROR, exception.getStackTrace(), exception.getMessage());
        }
    }

    /**
     * Lists everything this presenter needs from its parent: the cancel and refresh actions, the
     * report date range, and the repository that backs every query.
     */
    public interface CallBackListener {
        void cancelClick();

        void refreshData();

        Date getFromDate();

        Date getToDate();

        DailyReportRepo getDailyReportRepo();
    }
}
