/*
 * Handles the answer to a batch-out confirmation. OK looks up the credit-card terminals and, if
 * there are any, marks the BatchOut for closing and asks the credit processor to close all of
 * them, with BatchOut receiving the result; cancel does nothing.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.batch;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.dto.BatchDto;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.util.UiUtilities;

import java.util.List;

public class BatchOutConfirmCallback implements BsMessage.IBsMessageCallback {
    public final BatchOut batchOut;

    public BatchOutConfirmCallback(BatchOut batchOut) {
        this.batchOut = batchOut;
    }

    @Override
    public void onOkClicked() {
        try {
            List<BatchDto> batchDtos = this.batchOut.dailyProcessBl.getCreditCardTerminals(true, "");
            if (batchDtos.size() > 0) {
                // This is set before the request so that ccBatchResponse takes the close branch;
                // with no terminals, nothing starts and no message appears.
                this.batchOut.batchOption = BatchOut.BatchOption.BATCH_CLOSE;
                POSApplication.POSApp.getCreditProcWrapper().batchCloseAllTerminal(batchDtos, batchOut.context, batchOut);
            }
        } catch (Exception ex) {
            this.batchOut.view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    @Override
    public void onCancelClicked() {
    }
}
