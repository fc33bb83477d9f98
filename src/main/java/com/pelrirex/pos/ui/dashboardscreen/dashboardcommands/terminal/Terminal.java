/*
 * Runs the dashboard's payment-terminal actions and handles the card-processing replies.
 * getCreditProc puts a new CreditProcWrapper on the application, built for the profile's EDC type,
 * and initializes it with this object as the callback. A successful ccInitResponse then calls
 * checkBatStatus. On a background thread, that method may store the terminal serial number in the
 * profile. It also probes each AIDL_TCP terminal and marks the unreachable ones as failed, then
 * either asks the wrapper for batch summaries or saves a daily batch status record at once;
 * ccBatchResponse saves the record after a summary. runTerminalProc sets currentTerminalProc
 * before each wrapper call, and ccResponse uses that value to choose the message it shows.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.terminal;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.ccprocessing.CcResponseDto;
import com.pelrirex.pos.bl.ccprocessing.InputParmDto;
import com.pelrirex.pos.bl.ccprocessing.TerminalDto;
import com.pelrirex.pos.bl.ccprocessing.syvivia.SyviViaWrapper;
import com.pelrirex.pos.bl.ccprocessing.syvivia.dto.EmvDto;
import com.pelrirex.pos.bl.dailyproc.DailyProcessBl;
import com.pelrirex.pos.bl.foh.ThermalShowBl;
import com.pelrirex.pos.creditproc.CreditProcWrapper;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AddressBaseModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.DailyBatchStatusBaseModel;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.PaxCommType;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.TerminalStatusBaseModel;
import com.pelrirex.pos.model.dto.BatchDto;
import com.pelrirex.pos.repository.IDailyBatchStatusRepository;
import com.pelrirex.pos.repository.IProfileRepository;
import com.pelrirex.pos.ui.dashboardscreen.DashboardView;
import com.pelrirex.pos.ui.dialog.BsDateTimePicker;
import com.pelrirex.pos.ui.dialog.DialogKeyPad;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.UiUtilities.DialogTitleType;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Dashboard handler for the payment terminal: it gets the credit-processing and SyviVia callbacks
 * and, after a successful init, can check terminal reachability and save the daily batch status.
 */
public class Terminal implements CreditProcWrapper.CreditProcCallBack, SyviViaWrapper.onSyviviaListener {

    /**
     * Used only by checkBatStatus, to save the profile after a serial number is stored in it.
     */
    @Inject
    @Named(value = "profileRepository")
    public IProfileRepository profileRepository;

    /**
     * Receives the DailyBatchStatusBaseModel that saveBatchStatus builds.
     */
    @Inject
    @Named(value = "dailyBatchStatusRepository")
    public IDailyBatchStatusRepository dailyBatchStatusRepository;

    /**
     * Turns the terminal info in a TERMINAL_INFO reply into the text that is shown.
     */
    @Inject
    public ThermalShowBl thermalShowBl;

    /**
     * Supplies the list of credit card terminals that checkBatStatus probes and summarizes.
     */
    @Inject
    public DailyProcessBl dailyProcessBl;

    private DashboardView view;
    private Context context;
    /**
     * When true, checkBatStatus probes terminals and records batch status; when false, it only
     * fills in a missing serial number.
     */
    private boolean isCheckTerminal;
    /**
     * Starts as NONE and is set just before each wrapper call. ccResponse switches on it, so it
     * must match the request whose reply comes back.
     */
    private TerminalProc currentTerminalProc;

    public Terminal(DashboardView view, Context context, boolean isCheckTerminal) {
        this.currentTerminalProc = TerminalProc.NONE;
        this.view = view;
        this.context = context;
        this.isCheckTerminal = isCheckTerminal;
        // Fills the four @Inject fields, which stay null until this line has run.
        POSApplication.ServicesComponent.inject(this);
    }
    /**
     * runTerminalProc and ccResponse have no case for TERMINAL_IP or NONE, so passing either one
     * makes no wrapper call and shows no message.
     */
    public enum TerminalProc {
        INIT,
        REBOOT,
        SET_BATCH_NO,
        SET_DATE_TIME,
        TURN_ON_DEMO,
        TURN_OFF_DEMO,
        TURN_ON_DHCP,
        TURN_OFF_DHCP,
        TERMINAL_INFO,
        GET_CARD_INFO,
        TERMINAL_IP,
        NONE
    }

    /**
     * Runs only when terminal checking is on or the profile has no serial number. All the work
     * runs on an AsyncTask executor thread, and any exception is only printed.
     */
    private void checkBatStatus(String serialNo) {
        if (isCheckTerminal || TextUtils.isEmpty(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getTerminalPax().getSerialNo())) {
            AsyncTask.execute(() -> {
                try {
                    // Stores the serial number reported by init only when the profile has none,
                    // then saves the profile under the current channel and uid.
                    if (TextUtils.isEmpty(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getTerminalPax().getSerialNo())) {
                        POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getTerminalPax().setSerialNoOnSite(serialNo);
                        profileRepository.save(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile(), POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
                    }
                    if (isCheckTerminal) {
                        List<BatchDto> creditCardTerminals = dailyProcessBl.getCreditCardTerminals(true, "");
                        // When there are no terminals, nothing is probed, summarized or saved.
                        if (creditCardTerminals.size() > 0) {
                            // The application setting chooses between a shell ping and a TCP
                            // connect; only AIDL_TCP terminals with a non-empty destination IP are
                            // probed.
                            if (POSApplication.POSApp.getIsPingTool()) {
                                Runtime runtime = Runtime.getRuntime();
                                for (var terminal : creditCardTerminals) {
                                    if (terminal.getTerminalDto().getCommType().equals(PaxCommType.AIDL_TCP)) {
                                        if (!TextUtils.isEmpty(terminal.getTerminalDto().getDestIp())) {
                                            try {
                                                // With -c 1 and -W 5, ping sends one packet and
                                                // waits up to 5 seconds for the reply.
                                                var pingCmd = String.format("/system/bin/ping -c 1 -W %s %s", 5, terminal.getTerminalDto().getDestIp());
                                                var process = runtime.exec(pingCmd);
                                                var exitValue = process.waitFor();
                                                // Ping returns a non-zero exit code when the host
                                                // did not reply, and the terminal is then marked as
                                                // failed.
                                                if (exitValue != 0) { // Ping failed
                                                    setBatchError(terminal);
                                                }
                                            } catch (IOException | InterruptedException e) {
                                                // If the command cannot run or is interrupted, the
                                                // terminal is left as it was and is not marked as
                                                // failed.
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Reachability check by a TCP connect to port 53
                                for (var terminal : creditCardTerminals) {
                                    if (terminal.getTerminalDto().getCommType().equals(PaxCommType.AIDL_TCP)) {
                                        if (!TextUtils.isEmpty(terminal.getTerminalDto().getDestIp())) {
                                            try {
                                                var socket2 = new Socket();
                                                // Waits up to 1500 ms; a refused or timed-out
                                                // connect throws and marks the terminal as failed.
                                                socket2.connect(new InetSocketAddress(terminal.getTerminalDto().getDestIp(), 53), 1500);
                                                socket2.close();
                                            } catch (IOException e) {
                                                setBatchError(terminal);
                                            }
                                        }
                                    }
                                }
                            }
                            // Terminals that are not done yet come first
                            Collections.sort(creditCardTerminals, (batch1, batch2) -> String.valueOf(batch1.getIsDone()).compareTo(String.valueOf(batch2.getIsDone())));
                            if (!creditCardTerminals.get(0).getIsDone()) {
                                var parms = new InputParmDto();
                                parms.setEdcType(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getEdcType());
                                // When at least one terminal is not done, a summary is requested
                                // for the whole list, with this object as the callback.
                                POSApplication.POSApp.getCreditProcWrapper().batchSummaryAllTerminal(creditCardTerminals, parms, context, this, false);
                            } else {
                                // When every terminal is already done, for example because all of
                                // them failed the probe, the record is saved without a summary.
                                saveBatchStatus(creditCardTerminals);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Marking the terminal as done keeps it out of the summary request. The code and message make
     * saveBatchStatus count it as an error and record "001-PING ERROR" for it.
     */
    private void setBatchError(BatchDto terminal) {
        terminal.setIsDone(true);
        terminal.setErrorCode("001");
        terminal.setErrorMessage("PING ERROR");
    }

    /**
     * Builds one status record for the first company, dated the day before today, with one entry
     * for each terminal. It saves the record, and any exception is shown as a toast message.
     */
    private void saveBatchStatus(List<BatchDto> creditCardTerminals)
    {
        try {
            // Counts the terminals that have any batch activity; a terminal counts if its batch
            // count or its batch total is non-zero.
            var emptyTerminalInfo = RetroStream.getStream(creditCardTerminals).filter(o -> o.getBatchCount() != 0 || o.getBatchTotal() != 0.0).count();
            // A terminal counts as an error when its error code is not empty; a null error code
            // throws here and ends in the toast.
            var terminalErrorsCount = RetroStream.getStream(creditCardTerminals).filter(o -> !o.getErrorCode().isEmpty()).count();
            var bususinessDate = DateUtils.add(DateUtils.today(), Calendar.DAY_OF_MONTH, -1);
            // Company details come from the first company model only.
            SharedCompanyBaseModel company = (SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0);
            var dailyBatchStatusDto = new DailyBatchStatusBaseModel();
            dailyBatchStatusDto.setChannels(POSApplication.lookupWrapper.getChannel());
            dailyBatchStatusDto.setUid(new ArrayList<>());
            dailyBatchStatusDto.getUid().add(POSApplication.POSApp.getUid());
            dailyBatchStatusDto.setId(company.getId());
            dailyBatchStatusDto.setBusinessName(company.getBusinessName());
            // The company address is copied field by field into a new AddressBaseModel, so the
            // record does not share the company's address object.
            dailyBatchStatusDto.setAddress(new AddressBaseModel());
            dailyBatchStatusDto.getAddress().setAddress(company.getAddress().getAddress());
            dailyBatchStatusDto.getAddress().setCity(company.getAddress().getCity());
            dailyBatchStatusDto.getAddress().setState(company.getAddress().getState());
            dailyBatchStatusDto.getAddress().setUnitNumber(company.getAddress().getUnitNumber());
            dailyBatchStatusDto.getAddress().setZip(company.getAddress().getZip());
            dailyBatchStatusDto.setMerchantId(company.getMerchantId());
            dailyBatchStatusDto.setBusinessDate(bususinessDate);
            // isPOSBatch is true only when every terminal has a count of 0 and a total of 0.0. For
            // example, counts [0, 3] give a value of 1, so isPOSBatch is false.
            if (emptyTerminalInfo == 0) {
                dailyBatchStatusDto.setIsPOSBatch(true);
            } else {
                dailyBatchStatusDto.setIsPOSBatch(false);
            }
            if (terminalErrorsCount == 0) {
                dailyBatchStatusDto.setIsTerminalError(false);
            } else {
                dailyBatchStatusDto.setIsTerminalError(true);
            }
            dailyBatchStatusDto.setTerminalStatusBaseModels(new ArrayList<>());
            for (var batchDto : creditCardTerminals) {
                var terminalStatusDto = new TerminalStatusBaseModel();
                terminalStatusDto.setStationNum(batchDto.getStationNum());
                terminalStatusDto.setTerminalNum(batchDto.getTerminalDto().getTerminalNum());
                terminalStatusDto.setBatchCount(batchDto.getBatchCount());
                terminalStatusDto.setBatchTotal(batchDto.getBatchTotal());
                // Records "code-message", such as "001-PING ERROR", and an empty string when there
                // is no error.
                if (!TextUtils.isEmpty(batchDto.getErrorCode())) {
                    terminalStatusDto.setErrorMessage(String.format("%s-%s", batchDto.getErrorCode(), batchDto.getErrorMessage()));
                } else {
                    terminalStatusDto.setErrorMessage("");
                }
                dailyBatchStatusDto.getTerminalStatusBaseModels().add(terminalStatusDto);
            }
            dailyBatchStatusRepository.save(dailyBatchStatusDto, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        } catch (Exception e) {
            ToastService.postToastMessage(e.getMessage());
        }
    }

    @Override
    public void ccBatchResponse(List<BatchDto> creditCardTerminals) {
        // Saving is moved off the thread that calls back, so the repository work runs on an
        // AsyncTask executor thread.
        AsyncTask.execute(() -> forwardBatchResponse(creditCardTerminals));
    }

    private void forwardBatchResponse(List<BatchDto> creditCardTerminals) {
        saveBatchStatus(creditCardTerminals);
    }

    @Override
    public void ccInitResponse(String returnCode, String errorMessage, String serialNumber, String device) {
        try {
            // A non-empty return code means init failed, so "code - message" is shown and no batch
            // check runs.
            if (!TextUtils.isEmpty(returnCode)) {
                view.showMessage(DialogTitleType.MESSAGE, null, String.format("%s - %s", returnCode, errorMessage));
            } else {
                checkBatStatus(serialNumber);
            }
        } catch (Exception e) {
            view.showMessage(DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    @Override
    public void ccResponse(CcResponseDto ccResponseDto) {
        // An empty return code means success, and currentTerminalProc chooses the message. A
        // failure shows "code - error text" whatever procedure was running.
        if (TextUtils.isEmpty(ccResponseDto.getReturnCode())) {
            switch (currentTerminalProc) {
                case GET_CARD_INFO:
                    // Shows the three tracks on separate lines, in a monospace dialog.
                    String tracks = String.format("TRACK1: %s\nTRACK2: %s\nTRACK3: %s",
                            ccResponseDto.getTrack1(), ccResponseDto.getTrack2(), ccResponseDto.getTrack3());
                    view.showMessageMonoSpace(DialogTitleType.MESSAGE, null, false, tracks);
                    break;
                case INIT:
                    view.showMessage(DialogTitleType.MESSAGE, null,
                            context.getString(R.string.t100));
                    break;
                case REBOOT:
                    view.showMessage(DialogTitleType.MESSAGE, null,
                            context.getString(R.string.t101));
                    break;
                case SET_BATCH_NO:
                    view.showMessage(DialogTitleType.MESSAGE, null,
                            context.getString(R.string.t102));
                    break;
                case SET_DATE_TIME:
                    view.showMessage(DialogTitleType.MESSAGE, null,
                            context.getString(R.string.t103));
                    break;
                case TURN_ON_DEMO:
                    view.showMessage(DialogTitleType.MESSAGE, null,
                            context.getString(R.string.t104));
                    break;
                case TURN_OFF_DEMO:
                    view.showMessage(DialogTitleType.MESSAGE, null,
                            context.getString(R.string.t105));
                    break;
                case TURN_ON_DHCP:
                    view.showMessage(DialogTitleType.MESSAGE, null,
                            context.getString(R.string.t106));
                    break;
                case TURN_OFF_DHCP:
                    view.showMessage(DialogTitleType.MESSAGE, null,
                            context.getString(R.string.t107));
                    break;
                case TERMINAL_INFO:
                    // The terminal info is formatted by thermalShowBl and shown in a monospace
                    // dialog.
                    var paxInfo = thermalShowBl.getTerminalInfo(ccResponseDto.getTerminalInfoDto());
                    view.showMessageMonoSpace(DialogTitleType.MESSAGE, null, false, paxInfo);
                    break;
            }
        } else {
            view.showMessage(DialogTitleType.MESSAGE, null,
                    String.format("%s - %s", ccResponseDto.getReturnCode(), ccResponseDto.getErrorText()));
        }
    }

    /**
     * Each call replaces the application-wide wrapper with a new one; runTerminalProc later reads
     * whichever wrapper is stored there. An init failure arrives through ccInitResponse, while
     * exceptions are shown at once as an error dialog.
     */
    public void getCreditProc(FragmentManager fragmentManager) {
        try {
            var terminal = POSApplication.lookupWrapper.getLookUpProfile().getMyTerminalInfo();
            POSApplication.POSApp.setCreditProcWrapper(new CreditProcWrapper(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getEdcType()));
            POSApplication.POSApp.getCreditProcWrapper().initialize(context, terminal, fragmentManager, false, this);
        } catch (Exception e) {
            view.showMessage(DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Runs one terminal test procedure, as the PAX setup screen's TerminalFunctions does; the
     * reply comes back to ccResponse, which reads it by currentTerminalProc.
     */
    public void runTerminalProc(TerminalProc terminalProc, FragmentManager fragmentManager) {
        // The timeout is set as the string "10000" on the terminal DTO before any procedure uses
        // it.
        TerminalDto terminalDto = POSApplication.lookupWrapper.getLookUpProfile().getMyTerminalInfo();
        terminalDto.setTimeOut("10000");
        try {
            CreditProcWrapper wrapper = POSApplication.POSApp.getCreditProcWrapper();
            switch (terminalProc) {
                case INIT:
                    // The procedure is recorded before the call so that ccResponse reads the reply
                    // correctly.
                    currentTerminalProc = terminalProc;
                    wrapper.init(terminalDto, context, this);
                    break;
                case REBOOT:
                    currentTerminalProc = terminalProc;
                    wrapper.reboot(terminalDto, context, this);
                    break;
                case GET_CARD_INFO:
                    currentTerminalProc = terminalProc;
                    InputParmDto inputParmDto = new InputParmDto();
                    // The gift-card manual-entry flag comes from the first company model.
                    inputParmDto.setIsGiftManualEntry(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany()
                            .getCompanyBaseModels().get(0)).getGiftCardInfo().getIsManualEntry());
                    wrapper.getCardInfo(terminalDto, inputParmDto, context, this);
                    break;
                case SET_BATCH_NO:
                    // Nothing is sent until OK is pressed, and Cancel does nothing. Text that is
                    // not a number makes Integer.parseInt throw, which shows an error dialog
                    // instead of calling the terminal.
                    view.showKeypad(KeyPadType.STRING, 0.0, "Batch #", true, new DialogKeyPad.IDialogKeyPadCallback() {
                        @Override
                        public void onCancelClicked() {
                        }

                        @Override
                        public void onOkClicked(String text) {
                            try {
                                currentTerminalProc = TerminalProc.SET_BATCH_NO;
                                wrapper.setBatchNo(terminalDto, Integer.parseInt(text), context, Terminal.this);
                            } catch (Exception exc) {
                                view.showMessage(DialogTitleType.ERROR, exc.getStackTrace(), exc.getMessage());
                            }
                        }
                    });
                    break;
                case SET_DATE_TIME:
                    // The picker opens at the first business day's date. Only a selected date
                    // sends SET_DATE_TIME, because onSelectTime is empty.
                    new BsDateTimePicker(fragmentManager, new BsDateTimePicker.IDateTimePickerCallback() {
                        @Override
                        public void onSelectDate(Date date) {
                            try {
                                currentTerminalProc = TerminalProc.SET_DATE_TIME;
                                wrapper.setDateTime(terminalDto, date, context, Terminal.this);
                            } catch (Exception exc) {
                                view.showMessage(DialogTitleType.ERROR, exc.getStackTrace(), exc.getMessage());
                            }
                        }

                        @Override
                        public void onSelectTime(Date date) {
                        }
                    }).showDatePicker(((BusinessDayBaseModel) POSApplication.lookupWrapper.getLookUpBusinessDay()
                            .getBusinessDayBaseModels().get(0)).getBusinessDate());
                    break;
                case TURN_ON_DEMO:
                    currentTerminalProc = terminalProc;
                    wrapper.turnOnDemoMode(terminalDto, context, this);
                    break;
                case TURN_OFF_DEMO:
                    currentTerminalProc = terminalProc;
                    wrapper.turnOffDemoMode(terminalDto, context, this);
                    break;
                case TURN_ON_DHCP:
                    currentTerminalProc = terminalProc;
                    wrapper.turnOnDhcp(terminalDto, context, this);
                    break;
                case TURN_OFF_DHCP:
                    currentTerminalProc = terminalProc;
                    wrapper.turnOffDhcp(terminalDto, context, this);
                    break;
                case TERMINAL_INFO:
                    currentTerminalProc = terminalProc;
                    wrapper.getTerminalInfo(terminalDto, context, this);
                    break;
                // TERMINAL_IP and NONE fall through to this case, so nothing is sent and
                // currentTerminalProc keeps its old value.
                default:
            }
        } catch (Exception exc) {
            view.showMessage(DialogTitleType.ERROR, exc.getStackTrace(), exc.getMessage());
        }
    }

    @Override
    public void onReadEmv(EmvDto emvDto) {
        // An empty error message is ignored. On an error, the global SyviVia wrapper is cleared
        // after the message is shown.
        if (!TextUtils.isEmpty(emvDto.errorMessage)) {
            view.showMessage(DialogTitleType.MESSAGE, null, emvDto.errorMessage);
            POSApplication.syviViaWrapper = null;
        }
    }

    /**
     * Status notices from the SyviVia wrapper are ignored here.
     */
    @Override
    public void onNotifyStatus(String message2, String message3) {

    }

    @Override
    public void onStatus(String status) {

    }
}
