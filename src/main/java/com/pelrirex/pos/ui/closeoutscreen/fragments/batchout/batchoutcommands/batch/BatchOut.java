/*
 * Receives credit-card batch results and, depending on the requested operation, either shows a
 * summary or records and reports a batch close. The caller sets batchOption before starting the
 * terminal request (BatchOutConfirmCallback sets BATCH_CLOSE), and ccBatchResponse reads it to
 * choose the branch. For a close, the terminals marked done are passed for batch-number updates
 * and the result is saved in the background. On success the summary is printed if the company
 * setting asks for it, and it is shown either way. The other CreditProcCallBack methods do
 * nothing.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.batch;

import android.content.Context;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.ccprocessing.CcResponseDto;
import com.pelrirex.pos.bl.dailyproc.DailyProcessBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.bl.foh.TicketPaymentBl;
import com.pelrirex.pos.creditproc.CreditProcWrapper;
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

public class BatchOut implements CreditProcWrapper.CreditProcCallBack {
    @Inject
    public DBService dbService;

    @Inject
    public ThermalPrintBl thermalPrintBl;

    @Inject
    public TicketPaymentBl ticketPaymentBl;

    @Inject
    public DailyProcessBl dailyProcessBl;

    /**
     * Passed to updateBatchNumForTransByTerminal for each finished terminal; nothing in this class
     * assigns it.
     */
    public Date batchDate;
    public Context context;
    public BatchOutView view;
    public BatchOutPresenter batchOutPresenter;

    /**
     * Must be set before the terminal request; if it is null when ccBatchResponse runs, the switch
     * throws a NullPointerException.
     */
    public BatchOption batchOption;

    public enum BatchOption{
        BATCH_SUMMARY,
        BATCH_CLOSE,
    }

    public BatchOut(BatchOutView view, BatchOutPresenter batchOutPresenter, Context context) {
        this.view = view;
        this.batchOutPresenter = batchOutPresenter;
        this.context = context;

        // Fills the four injected fields through the application's Dagger component, so they can
        // be used once the constructor returns.
        POSApplication.ServicesComponent.inject(this);
    }

    @Override
    public void ccResponse(CcResponseDto ccResponseDto) {

    }

    @Override
    public void ccBatchResponse(final List<BatchDto> batchDtos) {
        switch (this.batchOption) {
            case BATCH_CLOSE:
                TinyTask.<Boolean>perform(new IReturnResult<Boolean>() {
                    @Override
                    public Boolean execute() throws Exception {
                        // Acts as an accumulator. Each done terminal's update call is handed this
                        // list, and the save below runs only if the list is non-empty afterwards.
                        List<Object> queueTransWebModels = new ArrayList<>();
                        for (BatchDto batchDto : batchDtos){
                            // Terminals whose batch is not done are skipped and add nothing to the
                            // list.
                            if(batchDto.getIsDone()){
                                BatchOut.this.ticketPaymentBl.updateBatchNumForTransByTerminal(
                                        queueTransWebModels, BatchOut.this.batchDate, batchDto.getTerminalDto().getTerminalNum());
                            }
                        }

                        if (queueTransWebModels.size() > 0) {
                            // save batch
                            Utilities.sleeper(BatchOut.this.dbService.saveBatch(queueTransWebModels,
                                    POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
                        }
                        // The task always returns true; a failure reaches onFail only as an
                        // exception thrown from this block.
                        return true;
                    }
                }).whenDone(new IDoThis<Boolean>() {
                    @Override
                    public GifDialog getDialog() {
                        return AsyncDialog.createDialog(BatchOut.this.context, "Processing");
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        // Only the first company model's print-after-batch setting is checked. The
                        // printed copy asks getBatchSummary with true, while the on-screen copy
                        // uses false.
                        if(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsPrintAfterBatchOut()){
                            // print batch
                            String batchText = BatchOut.this.thermalPrintBl.getBatchSummary(batchDtos, true);
                            POSApplication.printerWrapper.printReport(PrinterWrapper.ReportType.BATCH_REPORT, "", batchText);
                        }
                        String summaryText = BatchOut.this.thermalPrintBl.getBatchSummary(batchDtos, false);
                        // The credit transaction list is refreshed before the summary dialog
                        // opens.
                        BatchOut.this.batchOutPresenter.showCreditTransactions();
                        BatchOut.this.view.showMessageMonoSpace(UiUtilities.DialogTitleType.BATCH_CLOSE, null, false, summaryText);
                    }

                    @Override
                    public void onFail(Exception ex) {
                        BatchOut.this.view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                    }
                }).go();
                break;
            case BATCH_SUMMARY:
                // A summary only shows text; nothing is updated, saved or run in the background.
                String summaryText = this.thermalPrintBl.getBatchSummary(batchDtos, false);
                this.view.showMessageMonoSpace(UiUtilities.DialogTitleType.BATCH_SUMMARY, null, false, summaryText);
        }

    }

    @Override
    public void ccInitResponse(String errorNumber, String errorText, String serialNo, String msg) {

    }

    @Override
    public void onNotifyStatus(String method, String status) {

    }
}
