/*
 * Sends a chosen terminal procedure to the credit-processing wrapper stored on POSApplication and
 * turns the callbacks that come back into text on the setup view. runTerminalProc records the
 * request and prints a start line. It then calls the wrapper at once, or first opens a keypad or
 * date picker whose answer makes the call. currentTerminalProc is set just before each wrapper
 * call, and ccResponse switches on it to choose the success text. A response is therefore read as
 * belonging to the procedure most recently sent. Connecting builds a new wrapper, plus a reader
 * wrapper for two EDC types, and the later procedures use it.
 */
package com.pelrirex.pos.ui.paxsetup.paxsetucommmand;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.ccprocessing.CcResponseDto;
import com.pelrirex.pos.bl.ccprocessing.InputParmDto;
import com.pelrirex.pos.bl.ccprocessing.TerminalDto;
import com.pelrirex.pos.bl.ccprocessing.syvivia.SyviViaWrapper;
import com.pelrirex.pos.bl.ccprocessing.syvivia.dto.EmvDto;
import com.pelrirex.pos.bl.foh.ThermalShowBl;
import com.pelrirex.pos.creditproc.CreditProcWrapper;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.EDCType;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.dto.BatchDto;
import com.pelrirex.pos.repository.IProfileRepository;
import com.pelrirex.pos.ui.dialog.BsDateTimePicker;
import com.pelrirex.pos.ui.dialog.DialogKeyPad;
import com.pelrirex.pos.ui.paxsetup.PaxSetupPresenter;
import com.pelrirex.pos.ui.paxsetup.PaxSetupView;
import com.pelrirex.pos.util.NetworkUtil;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Runs terminal maintenance procedures from the setup screen and receives their results through
 * the credit-processing and SyviVia callbacks. Results are shown on the view; none are returned to
 * the caller.
 */
public class TerminalFunctions implements CreditProcWrapper.CreditProcCallBack, SyviViaWrapper.onSyviviaListener {
    private final PaxSetupView view;
    private final PaxSetupPresenter paxSetupPresenter;
    private final Context context;
    /**
     * Last procedure requested through runTerminalProc, including one still waiting on a dialog;
     * only printUi reads it, for the start line.
     */
    private TerminalProc terminalProc;
    /**
     * Procedure whose wrapper call was issued last, which ccResponse switches on; it stays NONE
     * until the first such call, and CONNECT_DEVICE and TERMINAL_IP never change it.
     */
    private TerminalProc currentTerminalProc = TerminalProc.NONE;

    /**
     * Filled by the injection in the constructor; read only in ccResponse, to format terminal
     * info.
     */
    @Inject
    public ThermalShowBl thermalShowBl;

    /**
     * Read only by setTerminalIp, to persist the profile after the IP changes.
     */
    @Inject
    @Named("profileRepository")
    public IProfileRepository profileRepository;

    public TerminalFunctions(PaxSetupView view, PaxSetupPresenter paxSetupPresenter, Context context) {
        this.view = view;
        this.paxSetupPresenter = paxSetupPresenter;
        this.context = context;
        // Injection runs after the final fields are assigned and fills thermalShowBl and
        // profileRepository; nothing earlier in the constructor reads them.
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Stores a new credit-processing wrapper for the profile's EDC type and initializes it with
     * this object as callback, so its later ccInitResponse and ccResponse calls land here. Every
     * other procedure calls whatever wrapper is stored on POSApp, so connecting replaces the one
     * they use.
     */
    private void getCreditProc(FragmentManager fragmentManager) {
        try {
            TerminalDto terminalDto = POSApplication.lookupWrapper.getLookUpProfile()
                    .getMyTerminalInfo();
            POSApplication.POSApp.setCreditProcWrapper(new CreditProcWrapper(POSApplication.lookupWrapper.getLookUpProfile()
                    .getMyProfile().getCreditCardOption().getEdcType()));
            POSApplication.POSApp.getCreditProcWrapper().initialize(context, terminalDto,
                    fragmentManager, true, this);

            // Only Magensa types, test or live, also get a new SyviVia reader wrapper and a connect
            // attempt.
            if (POSApplication.lookupWrapper.getLookUpProfile()
                    .getMyProfile().getCreditCardOption().getEdcType().equals(EDCType.MAGENSA_TEST) ||
                    POSApplication.lookupWrapper.getLookUpProfile()
                        .getMyProfile().getCreditCardOption().getEdcType().equals(EDCType.MAGENSA_LIVE)) {
                POSApplication.syviViaWrapper = new SyviViaWrapper();
                POSApplication.syviViaWrapper.connectDevice(context, this);
            }
        } catch (Exception exc) {
            // If initialize throws, the new wrapper has already been stored on POSApp; only the
            // error is shown.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, exc.getStackTrace(), exc.getMessage());
        }
    }

    /**
     * Both status callbacks from the reader wrapper are accepted but display nothing.
     */
    @Override
    public void onStatus(String status) {
    }

    @Override
    public void onNotifyStatus(String type, String message) {
    }

    @Override
    public void onReadEmv(EmvDto emvDto) {
        // An empty error message means the read worked, and nothing is shown. On an error the
        // shared SyviVia wrapper is dropped, so the next connect creates a new one.
        if (!TextUtils.isEmpty(emvDto.errorMessage)) {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, emvDto.errorMessage);
            POSApplication.syviViaWrapper = null;
        }
    }

    @Override
    public void ccInitResponse(String errorCode, String errorText, String sn, String keySn) {
        try {
            // A null or empty errorCode counts as success. For errorText "Timeout" and sn "123"
            // with any non-empty code the line is "Timeout - 123"; the code itself is not printed.
            if (!TextUtils.isEmpty(errorCode)) {
                printUi(false, String.format("%s - %s", errorText, sn));
            } else {
                printUi(false, String.format("Successful - %s", sn));
            }
        } catch (Exception exc) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, exc.getStackTrace(), exc.getMessage());
        }
    }

    @Override
    public void ccBatchResponse(List<BatchDto> batchDtos) {
        //Not used
    }

    @Override
    public void ccResponse(CcResponseDto ccResponseDto) {
        // A null or empty return code means success; any other code is shown as "code - text" in a
        // message dialog, whatever procedure is current.
        if (TextUtils.isEmpty(ccResponseDto.getReturnCode())) {
            // The message is chosen from the procedure last sent, not from anything in the
            // response, so each answer is matched to the most recent call.
            switch (currentTerminalProc) {
                case INIT:
                    printUi(false, context.getString(R.string.t100));
                    break;
                case REBOOT:
                    printUi(false, context.getString(R.string.t101));
                    break;
                case GET_CARD_INFO:
                    // One line per track; a null track prints as "null" through String.format.
                    String msg = String.format("TRACK1: %s\nTRACK2: %s\nTRACK3: %s",
                            ccResponseDto.getTrack1(),
                            ccResponseDto.getTrack2(),
                            ccResponseDto.getTrack3());
                    printUi(false, msg);
                    break;
                case SET_BATCH_NO:
                    printUi(false, context.getString(R.string.t102));
                    break;
                case SET_DATE_TIME:
                    printUi(false, context.getString(R.string.t103));
                    break;
                case TURN_ON_DEMO:
                    printUi(false, context.getString(R.string.t104));
                    break;
                case TURN_OFF_DEMO:
                    printUi(false, context.getString(R.string.t105));
                    break;
                case TURN_ON_DHCP:
                    printUi(false, context.getString(R.string.t106));
                    break;
                case TURN_OFF_DHCP:
                    printUi(false, context.getString(R.string.t107));
                    break;
                // Terminal info goes to the settings panel through showPaxSetting instead of the
                // printed log.
                case TERMINAL_INFO:
                    String terminalInfo = thermalShowBl.getTerminalInfo(ccResponseDto.getTerminalInfoDto());
                    view.showPaxSetting(terminalInfo);
                    break;
                // A connect result, and NONE, print nothing.
                case CONNECT_DEVICE:
                default:
                    break;
            }
        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, String.format("%s - %s",
                    ccResponseDto.getReturnCode(),
                    ccResponseDto.getErrorText()));
        }
    }

    /**
     * Does nothing when the profile is missing. Otherwise it reads the IP from a keypad, stores
     * the formatted value on the profile's terminal settings, saves the profile and then asks the
     * presenter for the settings again.
     */
    private void setTerminalIp() {
        if (POSApplication.lookupWrapper.getLookUpProfile()
                    .getMyProfile() != null) {
            view.showKeypad(KeyPadType.STRING, 0.0, "Enter Terminal IP", true, new DialogKeyPad.IDialogKeyPadCallback() {
                @Override
                public void onCancelClicked() {

                }

                @Override
                public void onOkClicked(String value) {
                    try {
                        if (!TextUtils.isEmpty(value)) {
                            String[] ipSplit = value.split("\\.");
                            if (ipSplit.length == 4) {
                                String ip = NetworkUtil.formatIp(value);

                                // The in-memory profile is changed before the save runs, so it
                                // keeps the new IP even when the save then fails.
                                POSApplication.lookupWrapper.getLookUpProfile()
                                        .getMyProfile().getCreditCardOption().getTerminalPax().setDestIp(ip);

                                // The task returns TRUE unconditionally; onSuccess ignores the
                                // value and only reloads the profile settings.
                                TinyTask.perform(() -> {
                                    profileRepository.save(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile(),
                                            POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());

                                    return Boolean.TRUE;
                                }).whenDone(new IDoThis<Boolean>() {
                                    @Override
                                    public GifDialog getDialog() {
                                        return null;
                                    }

                                    @Override
                                    public void onSuccess(Boolean blah) {
                                        paxSetupPresenter.getProfileSettings();
                                    }

                                    @Override
                                    public void onFail(Exception ex) {
                                        view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                                    }
                                }).go();
                            } else {
                                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "IP is not in the correct format");
                            }
                        } else {
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Terminal IP was not set");
                        }
                    } catch(Exception exc) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, exc.getStackTrace(), exc.getMessage());
                    }
                }
            });
        }
    }

    /**
     * With isStartProc true the message argument is ignored and the line is built from
     * terminalProc's enum name, e.g. "*REBOOT - Started"; otherwise the message is printed as
     * given.
     */
    private void printUi(boolean isStartProc, String message) {
        if (isStartProc) {
            view.printToUi(String.format("*%s - Started", terminalProc));
        } else {
            view.printToUi(message);
        }
    }

    /**
     * SET_BATCH_NO becomes current only here, after the keypad returned a number, so a cancelled
     * keypad leaves the previous procedure current.
     */
    private void setBatchNo(TerminalDto terminalDto, int batchNo) {
        try {
            currentTerminalProc = TerminalProc.SET_BATCH_NO;
            POSApplication.POSApp.getCreditProcWrapper().setBatchNo(terminalDto, batchNo, context, this);

        } catch (Exception exc) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, exc.getStackTrace(), exc.getMessage());
        }
    }

    /**
     * Like setBatchNo, this marks the procedure current only once a date was picked.
     */
    private void setTerminalDateTime(TerminalDto terminalDto, Date date) {
        try {
            currentTerminalProc = TerminalProc.SET_DATE_TIME;
            POSApplication.POSApp.getCreditProcWrapper().setDateTime(terminalDto, date, context, this);

        } catch (Exception exc) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, exc.getStackTrace(), exc.getMessage());
        }
    }

    /**
     * terminalProc must be stored before printUi(true), because the start line reads that field.
     */
    public final void runTerminalProc(TerminalProc terminalProc, FragmentManager fragmentManager) {
        this.terminalProc = terminalProc;

        TerminalDto terminalDto = POSApplication.lookupWrapper.getLookUpProfile()
                .getMyTerminalInfo();
        // The timeout is set on every run before any branch, so the keypad and date-picker
        // callbacks later send this same object with it.
        terminalDto.setTimeOut("10000"); //Timeout for these calls
        // The start line is printed for every procedure, including ones that then wait on a dialog
        // or fail.
        printUi(true, "");

        try {
            switch (terminalProc) {
                case CONNECT_DEVICE:
                    // No currentTerminalProc change here, so a connect result falls to the empty
                    // case in ccResponse.
                    getCreditProc(fragmentManager);

                    break;
                case INIT:
                    currentTerminalProc = TerminalProc.INIT;
                    POSApplication.POSApp.getCreditProcWrapper().init(terminalDto, context, this);

                    break;
                case REBOOT:
                    currentTerminalProc = TerminalProc.REBOOT;
                    POSApplication.POSApp.getCreditProcWrapper().reboot(terminalDto, context, this);

                    break;
                case GET_CARD_INFO:
                    currentTerminalProc = TerminalProc.GET_CARD_INFO;
                    InputParmDto inputParmDto = new InputParmDto();
                    // Reads the manual-entry flag from the first company model; an empty list
                    // throws here and the outer catch shows it.
                    inputParmDto.setIsGiftManualEntry(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany()
                            .getCompanyBaseModels().get(0)).getGiftCardInfo().getIsManualEntry());
                    POSApplication.POSApp.getCreditProcWrapper().getCardInfo(terminalDto, inputParmDto, context, this);

                    break;
                case SET_BATCH_NO:
                    view.showKeypad(KeyPadType.STRING, 0.0, "Batch #", true, new DialogKeyPad.IDialogKeyPadCallback() {
                        @Override
                        public void onCancelClicked() {

                        }

                        @Override
                        public void onOkClicked(String double_) {
                            try {
                                // The keypad text is parsed as an int: "42" sends batch 42, while
                                // "4.5", "" or a value outside int range throws
                                // NumberFormatException, which is shown below.
                                setBatchNo(terminalDto, Integer.parseInt(double_));
                            } catch(Exception exc) {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, exc.getStackTrace(), exc.getMessage());
                            }
                        }
                    });

                    break;
                case SET_DATE_TIME:
                    // Only a picked date sends the update. The picker opens on the first
                    // business-day model's business date, and onSelectTime does nothing.
                    new BsDateTimePicker(fragmentManager, new BsDateTimePicker.IDateTimePickerCallback() {
                        @Override
                        public void onSelectDate(Date date) {
                            setTerminalDateTime(terminalDto, date);
                        }

                        @Override
                        public void onSelectTime(Date date) {
                        }
                    }).showDatePicker(((BusinessDayBaseModel) POSApplication.lookupWrapper.getLookUpBusinessDay()
                            .getBusinessDayBaseModels().get(0)).getBusinessDate());

                    break;
                case TURN_ON_DEMO:
                    currentTerminalProc = TerminalProc.TURN_ON_DEMO;
                    POSApplication.POSApp.getCreditProcWrapper().turnOnDemoMode(terminalDto, context, this);

                    break;
                case TURN_OFF_DEMO:
                    currentTerminalProc = TerminalProc.TURN_OFF_DEMO;
                    POSApplication.POSApp.getCreditProcWrapper().turnOffDemoMode(terminalDto, context, this);

                    break;
                case TURN_ON_DHCP:
                    currentTerminalProc = TerminalProc.TURN_ON_DHCP;
                    POSApplication.POSApp.getCreditProcWrapper().turnOnDhcp(terminalDto, context, this);

                    break;
                case TURN_OFF_DHCP:
                    currentTerminalProc = TerminalProc.TURN_OFF_DHCP;
                    POSApplication.POSApp.getCreditProcWrapper().turnOffDhcp(terminalDto, context, this);

                    break;
                case TERMINAL_INFO:
                    currentTerminalProc = TerminalProc.TERMINAL_INFO;
                    POSApplication.POSApp.getCreditProcWrapper().getTerminalInfo(terminalDto, context, this);

                    break;
                // Unlike the other branches, nothing is sent to the terminal here and
                // currentTerminalProc keeps its value.
                case TERMINAL_IP:
                    setTerminalIp();

                    break;
                // Covers NONE, which does nothing after the start line.
                default:
            }
        } catch (Exception exc) {
            // Only errors thrown while dispatching reach here; the keypad and picker callbacks run
            // later and handle their own.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, exc.getStackTrace(), exc.getMessage());
        }
    }

    /**
     * NONE is only the starting value of currentTerminalProc; runTerminalProc has no branch for
     * it.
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
        CONNECT_DEVICE,
        NONE

    }
}
