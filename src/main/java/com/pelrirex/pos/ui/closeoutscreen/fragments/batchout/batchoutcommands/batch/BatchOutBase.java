/*
 * Drives the batch close for the close-out screen. The constructor stores the view, presenter and
 * context, then fills the @Inject services through POSApplication.ServicesComponent. closeBatch
 * runs saveBatchClose through TinyTask behind a "Processing" dialog. saveBatchClose gathers
 * payment updates for every completed terminal batch into one list and saves them in a single
 * database call. On success the batch summary may be printed, depending on a company setting, and
 * is shown on screen; on failure the exception is shown. handleCcResponse shows a card-processing
 * return code and its error text to the user.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.batch;

import android.content.Context;
import android.text.TextUtils;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.ccprocessing.CcResponseDto;
import com.pelrirex.pos.bl.dailyproc.DailyProcessBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.bl.foh.TicketPaymentBl;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.dto.BatchDto;
import com.pelrirex.pos.printer.PrinterWrapper;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.BatchOutPresenter;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.BatchOutView;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class BatchOutBase {
    @Inject
    public DBService dbService;

    @Inject
    public ThermalPrintBl thermalPrintBl;

    @Inject
    public TicketPaymentBl ticketPaymentBl;

    @Inject
    public DailyProcessBl dailyProcessBl;

    /**
     * Stored in batchOption; handleCcResponse compares it against DELETE_TRANS.
     */
    public enum BatchOption {BATCH_SUMMARY, BATCH_CLOSE, BATCH_CLEAR, DELETE_TRANS}

    // Holds all the views to talk to the display
    public final BatchOutView view;
    public final BatchOutPresenter presenter;

    // I have to hold a global batch option
    public BatchOption batchOption;
    /**
     * Never assigned in this class. saveBatchClose hands whatever value it holds at that moment to
     * each per-terminal payment update.
     */
    public Date batchDate;
    public final Context context;

    public BatchOutBase(BatchOutView view, BatchOutPresenter presenter, Context context) {
        this.view = view;
        this.presenter = presenter;
        this.context = context;
        // Injection happens last in the constructor, so the @Inject service fields are still null
        // during the assignments above it.
        POSApplication.ServicesComponent.inject(this);
    }

    private Boolean saveBatchClose(List<BatchDto> batchDtos) {
        // Change payments
        List<Object> list = new ArrayList<>();

        // Only batches whose isDone flag is true contribute, and each of them must carry a
        // terminal DTO. Each call appends that terminal's updates to the shared list, so three
        // finished terminals produce one combined list.
        for (BatchDto b : batchDtos) {
            if (b.getIsDone()) {
                ticketPaymentBl.updateBatchNumForTransByTerminal(list, batchDate, b.getTerminalDto().getTerminalNum());
            }
        }
        // If no batch is done, or the done ones add nothing, the list stays empty and no save is
        // made. The method returns true either way.
        if (list.size() > 0)
            Utilities.sleeper(dbService.saveBatch(list, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
        return true;
    }

    /**
     * Static entry point that runs the private close-save on a given instance. The raw List is
     * passed on unchecked as a List of BatchDto.
     */
    public static Boolean batchTask(BatchOutBase batchOutBase, List batchDtos) {
        return batchOutBase.saveBatchClose(batchDtos);
    }

    private Boolean saveResponse() {
        List<Object> daoUpdateList = new ArrayList<>();

        daoUpdateList.add(null);
        dbService.saveBatchAsync(daoUpdateList, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        return true;
    }

    public final void closeBatch(List<BatchDto> batchDtos) {
        // Exceptions thrown by saveBatchClose reach onFail. onSuccess performs the print and
        // display steps.
        TinyTask.perform(() -> saveBatchClose(batchDtos)).whenDone(new IDoThis<Boolean>() {
            @Override
            public GifDialog getDialog() {
                return AsyncDialog.createDialog(context, "Processing");
            }

            @Override
            public void onFail(Exception e) {
                view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                // See if we want to print after close
                boolean printAfterClose = POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsPrintAfterBatchOut();
                // Get the list of batches
                List<BatchDto> batchDtos1 = batchDtos;

                if (printAfterClose) {
                    // get the full summary report
                    String reportText = thermalPrintBl.getBatchSummary(batchDtos1, true);
                    POSApplication.printerWrapper.printReport(PrinterWrapper.ReportType.BATCH_REPORT, "", reportText);
                }
                // Show information about the batch
                String reportText = thermalPrintBl.getBatchSummary(batchDtos1, false);
                //reset credit summary
                presenter.showCreditTransactions();

                // Show the text report
                view.showMessageMonoSpace(UiUtilities.DialogTitleType.BATCH_CLOSE, null, false, reportText);
            }
        }).go();
    }

    public final void handleCcResponse(CcResponseDto ccResponseDto) {
        try {
            // TextUtils.isEmpty treats a null and an empty return code alike as the no-error path.
            // Any other code is shown as "code - text", for example a code "X" with error text "Y"
            // appears as "X - Y", and the method returns.
            if (TextUtils.isEmpty(ccResponseDto.getReturnCode())) {
                // batchOption must be set before this point. A null value throws here, and the
                // catch below reports it as an error dialog.
                if (batchOption.equals(BatchOption.DELETE_TRANS))
                    ;
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, String.format("%s - %s", ccResponseDto.getReturnCode(), ccResponseDto.getErrorText()));
                return;
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }
}
