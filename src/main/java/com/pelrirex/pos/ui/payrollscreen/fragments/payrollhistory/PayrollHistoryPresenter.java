/*
 * Presents a list of past payroll calculations, shows a printable report for the entry the user
 * picks, prints that report, and deletes an entry. Payroll parameters and the repository come from
 * the payroll screen's presenter through CallBackListener, and the constructor registers this
 * presenter with it. Loading waits until a view is attached: showPayrollHistory dispatches the
 * work off the calling thread, and onAttachView retries it through the isGotIt flag when no view
 * was present earlier. The loaded list is kept in a field and handed to the view. Deletion
 * searches that same list, updates the repository, and then runs a background task whose success
 * refreshes the view.
 */
package com.pelrirex.pos.ui.payrollscreen.fragments.payrollhistory;

import android.content.Context;
import android.os.AsyncTask;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.annimon.stream.IntStream;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.bl.lookup.LookupShortcuts;
import com.pelrirex.pos.model.Jobs.PayrollRepo;
import com.pelrirex.pos.model.PayrollCalcBaseModel;
import com.pelrirex.pos.model.PayrollHistoryModel;
import com.pelrirex.pos.model.dto.PayrollParm;
import com.pelrirex.pos.printer.PrinterWrapper;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointment.CallbackDispatcher;
import com.pelrirex.pos.ui.closeoutscreen.fragments.performance.SwitchDispatcher;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.loans.ComparatorLambdaDispatcher;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.onlineorder.adapter.StreamOperation;
import com.pelrirex.pos.ui.payrollscreen.PayrollPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ScreenActionRunnable;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiView;

public class PayrollHistoryPresenter extends PFTiPresenter {

    /**
     * Both injected fields are filled by the injection at the end of the constructor and are null
     * until then.
     */
    @Inject
    public ThermalPrintBl thermalPrintBl;
    @Inject
    public DBService dbService;

    private final Context context;

    private PayrollHistoryView view;
    /**
     * Refers to the repository's payroll list after a load and is null before the first load, so
     * deletePayrollHistory and isSelectedAt fail until then.
     */
    private List<PayrollCalcBaseModel> payrollCalcBaseModels;

    /**
     * Set to true once showPayrollHistory has dispatched a load with a view present; while it is
     * false, each onAttachView call starts another attempt.
     */
    private boolean isGotIt;

    /**
     * Typed as the callback interface even though the constructor receives the whole
     * PayrollPresenter, which therefore implements it.
     */
    private final CallBackListener payrollPresenter;

    public PayrollHistoryPresenter(PayrollPresenter payrollPresenter, Context context) {
        // Registers this presenter with the payroll screen's presenter before any field is
        // assigned.
        payrollPresenter.setPayrollHistoryPresenter(this);
        this.payrollPresenter = payrollPresenter;
        this.context = context;

        // Injects thermalPrintBl and dbService; any use of them before this line would see null.
        POSApplication.ServicesComponent.inject(this);
    }

    //region private method

    private void loadPayrollHistoryData() {
        try {
            PayrollParm payrollParm = payrollPresenter.getParm();
            PayrollRepo payrollRepo = payrollPresenter.getPayrollRepo();

            // If either value is missing, the method returns without error and the view keeps
            // whatever it already showed.
            if (payrollParm != null && payrollRepo != null) {
                payrollCalcBaseModels = payrollRepo.getPayrollDataWrapper().getPayrollCalcBaseModels();
                Collections.sort(payrollRepo.getPayrollDataWrapper().
                        getPayrollCalcBaseModels(), new ComparatorLambdaDispatcher(3));

                RetroStream.getStream(payrollCalcBaseModels).filter(new StreamOperation(24)).
                        forEach(new StreamOperation(25));
                // The view receives this same list instance, so selection flags later set on its
                // items are shared with the presenter.
                view.loadPayrollHistory(payrollCalcBaseModels);
            }
        } catch (Exception ex) {
            // Errors during loading reach the user as an error dialog instead of propagating.
            view.showMessage(UiUtilities.DialogTitleType.ERROR,
                    ex.getStackTrace(),
                    ex.getMessage());
        }
    }

    /**
     * Compares other against _this, which reverses the natural order so that later pay dates sort
     * first: when _this was paid on an earlier date than other, the result is positive and _this
     * is placed after other.
     */
    private static int comparePayToDate(PayrollCalcBaseModel _this, PayrollCalcBaseModel other) {
        return other.getPayDate().compareTo(_this.getPayDate());
    }

    private static void clearSelection(PayrollCalcBaseModel newItem) {
        newItem.setIsSelected(false);
    }

    /**
     * The index must lie within the loaded list; otherwise get throws IndexOutOfBoundsException.
     */
    private boolean isSelectedAt(int value) {
        return payrollCalcBaseModels.get(value).getIsSelected();
    }

    /**
     * Wraps the single combined model in a list because the batch save takes a list, and tags it
     * with the current channel and application uid. Returns TRUE as soon as the call returns; an
     * exception from the call propagates to the caller instead.
     */
    private Boolean saveDeletedHistoryBatch(PayrollHistoryModel combinedModel) {
        ArrayList<Object> data = new ArrayList<>();
        data.add(combinedModel);
        dbService.saveBatchAsync(data, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        return Boolean.TRUE;
    }

    //endregion private method

    //region public method

    public void showPayrollHistory() {
        // Without a view the load has nowhere to deliver results, so the flag is cleared and
        // onAttachView starts the load later.
        if (view != null) {
            isGotIt = true;
            // The work runs on AsyncTask's shared background executor rather than on the caller's
            // thread.
            AsyncTask.execute(new ScreenActionRunnable(this, 14));
        } else {
            isGotIt = Boolean.valueOf(false);
        }
    }

    public void deletePayrollHistory(String selectedPayroll) {

        // Failures before the background task starts, such as a list that was never loaded, are
        // shown as an error dialog.
        try {
            //find selected pay calc item
            int foundAt = IntStream.range(0, (payrollCalcBaseModels.size())).filter(
                    new SwitchDispatcher(this, 23))
                    .findFirst().orElse(-1);

            // An index of -1 means no row matched, and in that case nothing changes.
            if (foundAt != -1) {
                //remove pay calc item from list
                PayrollRepo payrollRepo = payrollPresenter.getPayrollRepo();

                // The repository entry is identified by its pay, from and to dates, not by its
                // position in the list.
                payrollRepo.removePayCalc(payrollCalcBaseModels.get(foundAt).getPayDate(),
                        payrollCalcBaseModels.get(foundAt).getFromDate(), payrollCalcBaseModels.get(foundAt).getToDate());

                // Runs after the removal, so the combined model is built once the entry is gone
                // from the repository.
                PayrollHistoryModel combinedModel = payrollRepo.combineAllPayCalc(selectedPayroll);

                // The background task shows a progress dialog created from this presenter's
                // context. On success the view refreshes its list; on failure the view shows the
                // exception.
                TinyTask.perform(new CallbackDispatcher(26, this, combinedModel))
                        .whenDone(new IDoThis<Boolean>() {
                            @Override
                            public GifDialog getDialog() {
                                return AsyncDialog.createDialog(contextOf(PayrollHistoryPresenter.this));
                            }

                            @Override
                            public void onFail(Exception exception) {
                                viewOf(PayrollHistoryPresenter.this)
                                        .showMessage(UiUtilities.DialogTitleType.ERROR,
                                                exception.getStackTrace(),
                                                exception.getMessage());
                            }

                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                viewOf(PayrollHistoryPresenter.this).refreshList();
                            }
                        }).go();
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR,
                    ex.getStackTrace(),
                    ex.getMessage());
        }
    }

    public void onSelectItem(PayrollCalcBaseModel payrollCalcBaseModel) {
        // Renders the chosen payroll for the report pane, using the first company's print settings
        // to decide whether details and percentages are included.
        SpannableStringBuilder sb = thermalPrintBl.getEmployeePayroll(payrollCalcBaseModel,
                LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getPrintSetting().getIsPayrollDetails(),
                LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getPrintSetting().getIsPayrollPercent(),
                true);

        view.loadPayrollContent(sb, Utilities.getReportFontSize(context));
    }

    public void printPayrollReport() {
        String reportText = view.getReportText();
        // TextUtils.isEmpty is true for null as well as for empty text, so a null or empty report
        // never reaches the printer.
        if(!TextUtils.isEmpty(reportText)){
            POSApplication.printerWrapper.printReport(PrinterWrapper.ReportType.EMPLOYEE_PAYROLL,
                    LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getBusinessName(),
                    reportText);
        }
    }

    /**
     * The static methods below forward to private members, so code that holds only a presenter
     * reference can reach them.
     */
    public static void deselectModel(PayrollCalcBaseModel newItem) {
        clearSelection(newItem);
    }

    public static void loadPayrollData(PayrollHistoryPresenter payrollHistoryPresenter) {
        payrollHistoryPresenter.loadPayrollHistoryData();
    }

    public static int comparePayDate(PayrollCalcBaseModel _this, PayrollCalcBaseModel other) {
        return comparePayToDate(_this, other);
    }

    public static boolean isItemSelected(PayrollHistoryPresenter payrollHistoryPresenter, int value) {
        return payrollHistoryPresenter.isSelectedAt(value);
    }

    public static Context contextOf(PayrollHistoryPresenter payrollHistoryPresenter) {
        return payrollHistoryPresenter.context;
    }

    public static PayrollHistoryView viewOf(PayrollHistoryPresenter payrollHistoryPresenter) {
        return payrollHistoryPresenter.view;
    }

    public static Boolean payrollHistoryTask(PayrollHistoryPresenter payrollHistoryPresenter, PayrollHistoryModel combinedModel) {
        return payrollHistoryPresenter.saveDeletedHistoryBatch(combinedModel);
    }

    //endregion public method

    @Override
    public final void onAttachView(@NonNull TiView view) {
        // The cast and the field assignment happen inside the argument, before the superclass sees
        // the view. A view that is not a PayrollHistoryView throws ClassCastException here.
        super.onAttachView(this.view = (PayrollHistoryView) view);
        // Starts the first load on attach; once isGotIt is true, reattaching does not reload.
        if (!isGotIt) {
            showPayrollHistory();
        }
    }

    /**
     * Either getter may return null, and loadPayrollHistoryData treats that as having no data to
     * show.
     */
    public interface CallBackListener {
        PayrollParm getParm();

        PayrollRepo getPayrollRepo();
    }
}
