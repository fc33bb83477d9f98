/*
 * Receives card-processing and USB communication callbacks for the dashboard and turns their
 * results into messages for the user. The constructor stores the context and dashboard view, then
 * has the application's services component fill the three injected fields, so those fields are
 * ready once construction returns. Credit responses carrying a return code and EMV reads carrying
 * an error message are shown through the view's message dialog, and plain communicator messages
 * become toasts.
 */
package com.pelrirex.pos.ui.dashboardscreen;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.ccprocessing.CcResponseDto;
import com.pelrirex.pos.bl.ccprocessing.magensa.MagensaMainTest;
import com.pelrirex.pos.bl.ccprocessing.syvivia.SyviViaWrapper;
import com.pelrirex.pos.bl.ccprocessing.syvivia.dto.EmvDto;
import com.pelrirex.pos.bl.dailyproc.DailyProcessBl;
import com.pelrirex.pos.creditproc.CreditProcWrapper;
import com.pelrirex.pos.model.dto.BatchDto;
import com.pelrirex.pos.repository.ITicketRepository;
import com.pelrirex.pos.repository.IVoidReasonRepository;
import com.pelrirex.pos.usbcom.CommunicatorWrapper;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.UiUtilities;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class TestObj implements SyviViaWrapper.onSyviviaListener, CommunicatorWrapper.CommCallback, CreditProcWrapper.CreditProcCallBack {

    public Context context;
    public DashboardView view;

    @Inject
    public DailyProcessBl dailyProcessBl;
    @Inject
    @Named("voidReasonRepository")
    public IVoidReasonRepository voidReasonRepository;
    @Inject
    @Named("ticketRepository")
    public ITicketRepository ticketRepository;

    public TestObj(Context context, DashboardView view) {
        this.context = context;
        this.view = view;
        // Injection runs here rather than by the caller, so every instance built with this
        // constructor has dailyProcessBl, voidReasonRepository and ticketRepository set before any
        // callback arrives.
        POSApplication.ServicesComponent.inject(this);
    }

    // Round-trips the EMV data through Gson serialization
    private void testGson(EmvDto emvDto) {
        String source = null;
        source = new Gson().toJson(emvDto);

        EmvDto newEmvDto = null;
        newEmvDto = new Gson().fromJson(source, EmvDto.class);
    }

    @Override
    public void ccResponse(CcResponseDto ccResponseDto) {
        try {
            // Only a non-empty return code produces a dialog; for example code "12" with error
            // text "Timeout" shows "12 - Timeout", while a null or empty code shows nothing.
            if (!TextUtils.isEmpty(ccResponseDto.getReturnCode())) {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, String.format("%s - %s", ccResponseDto.getReturnCode(), ccResponseDto.getErrorText()));
            }
        } catch (Exception e) {
            // Any exception raised while reading the response, including one from a null
            // ccResponseDto, is shown as an error dialog with its stack trace instead of reaching
            // the caller.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    @Override
    public void onReadEmv(EmvDto emvDto) {
        // The serialization round trip runs before the error check, so it happens for failed reads
        // as well as successful ones.
        testGson(emvDto);
        // A null or empty errorMessage is treated as a successful read.
        if (TextUtils.isEmpty(emvDto.errorMessage)) {
            MagensaMainTest test = new MagensaMainTest();
        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, emvDto.errorMessage);
        }
    }

    @Override
    public void onStatus(String s) {

    }

    @Override
    public void receiveMessage(String message) {
        // The message text goes to the toast service unchanged.
        ToastService.postToastMessage(message);
    }

    @Override
    public void ccInitResponse(String s, String s1, String s2, String s3) {
    }

    @Override
    public void onNotifyStatus(String s, String s1) {
    }

    @Override
    public void ccBatchResponse(List<BatchDto> list) {
    }
}
