/*
 * Runs card sales through CreditProcWrapper against a PAX terminal server listening on loopback,
 * started fresh for each test. Setup starts the terminal with a fixed serial number and builds an
 * activity. Each test then writes a station profile whose PAX TCP settings point at that server,
 * builds the wrapper for the profile's EDC type, registers it on the app, initializes it, and
 * waits for the init code before sending a sale. The terminal keeps its received requests and its
 * batch, so tests can check both the app's answer and what the terminal got. The terminal is
 * closed after every test.
 */
package com.pelrirex.pos.creditproc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.ccprocessing.CcResponseDto;
import com.pelrirex.pos.bl.ccprocessing.InputParmDto;
import com.pelrirex.pos.bl.ccprocessing.TerminalDto;
import com.pelrirex.pos.model.EDCType;
import com.pelrirex.pos.model.PaxCommType;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.model.TerminalPaxBaseModel;
import com.pelrirex.pos.model.dto.BatchDto;
import com.pelrirex.pos.testsupport.DataFixture;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationProfile;
import com.pelrirex.pos.util.Utilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.paxterminal.PaxTerminalStandIn;

/**
 * Card payments on a PAX terminal as the payment screens run them: the station profile's terminal,
 * CreditProcWrapper for the profile's EDC type, initialize (the terminal check), then the sale
 * through CcProcessingBl and PaxMain to the terminal on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditProcWrapperPaxTest {
    /**
     * The serial number the terminal reports; a profile with the same serial passes the check with
     * init code "".
     */
    private static final String SERIAL = "53150000001";

    private PaxTerminalStandIn terminal;
    private FragmentActivity activity;

    @Before
    public void station() throws Exception {
        terminal = PaxTerminalStandIn.start();
        terminal.setIdentity(SERIAL, "TERMINAL");
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void closeTerminal() throws Exception {
        // Closing frees the loopback port so the next test's terminal can start.
        terminal.close();
    }

    /** The profile's PAX terminal at the stand-in, configured with the given serial number. */
    private TerminalDto profileTerminal(String serialNo) {
        DataFixture store = DataFixture.newStore();
        ProfileBaseModel profile = StationProfile.forThisDevice();
        profile.getCreditCardOption().setEdcType(EDCType.PAX);
        TerminalPaxBaseModel pax = profile.getCreditCardOption().getTerminalPax();
        pax.setCommType(PaxCommType.TCP);
        pax.setDestIp(terminal.getHost());
        pax.setDestPort(terminal.getPort());
        pax.setTimeOut(60000);
        pax.setSerialNo(serialNo);
        StationProfile.load(store, profile);
        // Read back from the profile lookup after loading, so the terminal info carries the host,
        // port and serial just set.
        return POSApplication.lookupWrapper.getLookUpProfile().getMyTerminalInfo();
    }

    private CreditProcWrapper initializedWrapper(TerminalDto terminalDto, Answers answers) {
        // The EDC type comes from the loaded profile, which is PAX, and the wrapper is set as the
        // app's before initialize runs.
        CreditProcWrapper wrapper = new CreditProcWrapper(POSApplication.lookupWrapper.getLookUpProfile()
                .getMyProfile().getCreditCardOption().getEdcType());
        POSApplication.POSApp.setCreditProcWrapper(wrapper);
        wrapper.initialize(activity, terminalDto, activity.getSupportFragmentManager(), false, answers);
        // initialize answers through the callback; waiting for initCode makes sure the terminal
        // check has finished before any sale is sent.
        DataFixture.idleUntil(() -> answers.initCode != null, "the terminal check");
        return wrapper;
    }

    private static InputParmDto creditSale(String transId, double amount) {
        InputParmDto input = new InputParmDto();
        input.setTerminalTransactionType(InputParmDto.TerminalTransactionType.CREDITCARD);
        input.setTransId(transId);
        // 25.50 reaches the terminal as 2550 cents and comes back in the answer as "25.50".
        input.setAmount(Utilities.convertAmountToPaxFormat(amount));
        input.setTipAmt(Utilities.convertAmountToPaxFormat(0));
        input.setIsGetSignature(false);
        return input;
    }

    @Test
    public void saleReachesTerminalAndComesBackApproved() {
        TerminalDto terminalDto = profileTerminal(SERIAL);
        Answers answers = new Answers();
        CreditProcWrapper wrapper = initializedWrapper(terminalDto, answers);
        // An empty init code means the terminal check passed.
        assertEquals("", answers.initCode);

        wrapper.sale(terminalDto, creditSale("42", 25.50), activity, answers);
        DataFixture.idleUntil(() -> answers.sale != null, "the sale's answer");

        // One batch entry holds the amount in cents and the transId as its ECR reference number;
        // the auth code the terminal issues is passed back unchanged.
        assertEquals(1, terminal.getBatch().size());
        assertEquals(2550, terminal.getBatch().get(0).amountCents);
        assertEquals("42", terminal.getBatch().get(0).ecrRefNum);
        assertEquals("", answers.sale.getReturnCode());
        assertEquals("25.50", answers.sale.getAuthorizedAmount());
        assertEquals(terminal.getBatch().get(0).authCode, answers.sale.getAuthCode());
        assertEquals("42", answers.sale.getTransId());
    }

    @Test
    public void terminalWithAnotherSerialNumberIsRefusedAndGetsNoSale() {
        TerminalDto terminalDto = profileTerminal("99990000009");
        Answers answers = new Answers();
        CreditProcWrapper wrapper = initializedWrapper(terminalDto, answers);
        // "0001" is the code the check returns when the terminal's serial differs from the
        // profile's.
        assertEquals("0001", answers.initCode);
        // Counted after the check, so the check's own requests are excluded and any later increase
        // could only come from the sale.
        int requests = terminal.getRequests().size();

        wrapper.sale(terminalDto, creditSale("43", 10), activity, answers);
        // Gives a sale time to be sent; an unchanged request count, an empty batch and no sale
        // answer together show nothing was sent.
        Screen.idleFor(100);

        assertEquals(requests, terminal.getRequests().size());
        assertTrue(terminal.getBatch().isEmpty());
        assertNull(answers.sale);
        // Instead of a sale answer, the refusal appears as a dialog showing string resource t446.
        DataFixture.idleUntil(() -> Screen.dialogWith(activity.getString(R.string.t446)) != null, "the refusal");
    }

    /** What the payment screen receives from the wrapper. */
    private static final class Answers implements CreditProcWrapper.CreditProcCallBack {
        /**
         * Stays null until ccInitResponse fires, which is what initializedWrapper waits on.
         */
        String initCode;
        CcResponseDto sale;

        @Override
        public void ccResponse(CcResponseDto dto) {
            // "103" answers are the terminal's progress messages
            if (!"103".equals(dto.getReturnCode())) {
                sale = dto;
            }
        }

        @Override
        public void ccInitResponse(String errorNumber, String errorText, String serialNo, String msg) {
            initCode = errorNumber;
        }

        @Override
        public void ccBatchResponse(List<BatchDto> batchDtos) {
        }

        @Override
        public void onNotifyStatus(String status, String message) {
        }
    }
}
