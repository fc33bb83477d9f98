/*
 * Prints waiting list slips as queue entries arrive, then deletes the printed entries from the
 * queue. startListener registers this object for one date and channel. Each successful callback
 * prints every model it receives, whatever the change type, and collects them into a JobCombo that
 * is saved on a background thread. On a callback error the listener is removed and a toast is
 * shown.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.foh.IThermalPrintBl;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.WaitingListPrintQueueModel;
import com.pelrirex.pos.repository.IWaitingListPrintQueueRepository;
import com.pelrirex.pos.services.IDBService;
import com.pelrirex.pos.util.ToastService;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang.NotImplementedException;

public class LookUpWaitingListPrintQueue implements IBaseLookup<WaitingListPrintQueueModel>, ICallBackService<List<WaitingListPrintQueueModel>> {

    private final IWaitingListPrintQueueRepository waitingListPrintQueueRepository;
    private final IThermalPrintBl thermalPrintBl;
    private final IDBService dbService;

    @Inject
    public LookUpWaitingListPrintQueue(
        @Named("waitingListPrintQueueRepository") IWaitingListPrintQueueRepository waitingListPrintQueueRepository,
        @Named("thermalPrintBl") IThermalPrintBl thermalPrintBl, @Named("DBService") IDBService dbService) {
        this.waitingListPrintQueueRepository = waitingListPrintQueueRepository;
        this.thermalPrintBl = thermalPrintBl;
        this.dbService = dbService;
    }

    @Override
    public void getAll(boolean useListener) {
        throw new NotImplementedException();
    }

    @Override
    public void killListener() {
        waitingListPrintQueueRepository.removeListener();
    }

    public void startListener(Date dateNum, String channel) {
        try {
            // Failures while registering are shown as a toast and not thrown.
            waitingListPrintQueueRepository.setListener(this, WaitingListPrintQueueModel.class, dateNum, POSApplication.POSApp.getUid(),
                channel);
        } catch (Exception ex) {
            ToastService.postToastMessage(ex.getMessage());
        }
    }

    @Override
    public WaitingListPrintQueueModel getItem(String id) {
        throw new NotImplementedException();
    }

    @Override
    public void yourDataHasChanged(List<WaitingListPrintQueueModel> ms, DocumentChange.Type type, boolean isRange, String errorMessage) {
        if (TextUtils.isEmpty(errorMessage)) {
            // type and isRange are not read; every model in ms is printed.
            printWaitingList(ms);
        } else {
            try {
                killListener();
                ToastService.postToastMessage(this.getClass().getName().concat(" - yourDataHasChanged"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    private void printWaitingList(List<WaitingListPrintQueueModel> waitingLists) {
        try {
            // Without a printer wrapper nothing is printed and nothing is queued for removal, so
            // the entries stay in the queue.
            if (POSApplication.printerWrapper != null) {
                JobCombo c = new JobCombo();
                for (WaitingListPrintQueueModel w : waitingLists) {
                    String text = thermalPrintBl.getWaitTicket(
                        w.getAppointmentId(),
                        new Date(w.getCreateDateNum().longValue()),
                        w.getIsSpin(),
                        w.getGameAmount().intValue(),
                        w.getDiscountMethod(),
                        w.getCustomerInfo(),
                        w.getWaitingListItems());

                    // The wait list number becomes the slip's label text, and copies sets how many
                    // slips are printed.
                    POSApplication.printerWrapper.printWaitSlip(String.valueOf(w.getWaitListNum()), text,
                        w.getCopies());
                    // Only entries whose print call returned are queued for removal; if one
                    // throws, the loop stops and nothing collected so far is saved.
                    c.getRemoveObjects().add(w);
                }



                if (c.getRemoveObjects().size() > 0) {
                    // Saving runs on a new thread, so the callback returns without waiting for the
                    // database write.
                    new Thread(() -> {
                        saveWaitingListCombo(c);
                    }).start();
                }
            }
        } catch (Exception ex) {
            ToastService.postToastMessage(String.format("printWaitingList: %s", ex.getMessage()));
        }
    }

    /**
     * Removes printed items from the print queue.
     */
    private void saveWaitingListCombo(JobCombo c) {
        try {
            // Uses the channel held by the lookup wrapper at save time, not the channel passed to
            // startListener; failures are shown as a toast.
            dbService.saveBatchCombo(c, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);
        } catch (Exception ex) {
            ToastService.postToastMessage(String.format("printWaitingList-saveBatchCombo: %s", ex.getMessage()));
        }
    }

}
