package com.pelrirex.pos.ui.closeoutscreen.fragments.batchout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.epson.epos2.discovery.Discovery;
import com.epson.epos2.printer.Printer;
import com.evrencoskun.tableview.TableView;
import com.google.android.material.tabs.TabLayout;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.creditproc.CreditProcWrapper;
import com.pelrirex.pos.model.EDCType;
import com.pelrirex.pos.model.PaxCommType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.TerminalPaxBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.dto.BatchDto;
import com.pelrirex.pos.bl.ccprocessing.CcResponseDto;
import com.pelrirex.pos.bl.ccprocessing.InputParmDto;
import com.pelrirex.pos.bl.ccprocessing.TerminalDto;
import com.pelrirex.pos.repository.FirestoreTicketDtoRepository;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.closeoutscreen.ClosedDay;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.util.Utilities;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import standin.paxterminal.PaxTerminalStandIn;

/**
 * Batch out from the close-out screen: the day's card payments, taken on the station's PAX terminal,
 * are settled at the terminal, marked batched in the store's records, and the batch report prints.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class BatchOutTest {
    /**
     * Tag of the close-out fragment in the dashboard's fragment manager; the tab layout and the
     * screen's view are looked up by it.
     */
    private static final String CLOSE_OUT = "CloseOutFragment";
    private static final String SERIAL = "53150000001";

    /**
     * Set only by stationWithCardPaymentOnTerminal; the surcharge test never starts one, so there
     * it stays null.
     */
    private PaxTerminalStandIn terminal;

    @After
    public void unplug() throws Exception {
        // Null when the test ran without a terminal.
        if (terminal != null) {
            terminal.close();
        }
        // Drops the printer device connectStationPrinter registered, so the next test discovers
        // only its own.
        Discovery.clearDevices();
        // Clears the print jobs so that ClosedDay.printed() in the next test holds just that
        // test's jobs, which the printed().size() == 1 check relies on.
        Printer.clearSentJobs();
    }

    /**
     * The station as its settings leave it: a PAX terminal on the network and a USB receipt
     * printer, the batch report printed after a batch out; the card payments of ticket 2 ($35.00;
     * a sale sends no tip, its $5.00 is left to a tip adjust) and ticket 3 ($20.00) taken on the
     * terminal as the payment screen takes them.
     */
    private DashboardActivity stationWithCardPaymentOnTerminal() throws Exception {
        // Started before the dashboard because its host and port go into the profile below.
        terminal = PaxTerminalStandIn.start();
        terminal.setIdentity(SERIAL, "TERMINAL");
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Arrays.asList(
                ClosedDay.ticket(2, ClosedDay.ANNA, PaymentType.CREDIT, 5, StoreFixture.SERVICE_PEDICURE_ID),
                ClosedDay.ticket(3, ClosedDay.BEN, PaymentType.CREDIT, 0, StoreFixture.SERVICE_MANICURE_ID))).get();
        ProfileBaseModel profile = POSApplication.lookupWrapper.getLookUpProfile().getMyProfile();
        profile.getCreditCardOption().setEdcType(EDCType.PAX);
        TerminalPaxBaseModel pax = profile.getCreditCardOption().getTerminalPax();
        pax.setCommType(PaxCommType.TCP);
        pax.setDestIp(terminal.getHost());
        pax.setDestPort(terminal.getPort());
        pax.setTimeOut(60000);
        pax.setSerialNo(SERIAL);
        ClosedDay.keep(profile);
        SharedCompanyBaseModel company = (SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0);
        // With this set, batch out prints the batch report, which the first test expects as the
        // only print job.
        company.setIsPrintAfterBatchOut(true);
        ClosedDay.keep(company);
        // Registers the Epson device and waits for the connected toast (string t367).
        ClosedDay.connectStationPrinter(dashboard);
        // the station's terminal, checked as the dashboard's start checks it
        TerminalDto terminalDto = POSApplication.lookupWrapper.getLookUpProfile().getMyTerminalInfo();
        CreditProcWrapper wrapper = new CreditProcWrapper(EDCType.PAX);
        POSApplication.POSApp.setCreditProcWrapper(wrapper);
        Answers answers = new Answers();
        wrapper.initialize(dashboard, terminalDto, dashboard.getSupportFragmentManager(), false, answers);
        // initCode stays null until ccInitResponse arrives, so waiting for an empty error number
        // needs the reply to have come and to carry no error.
        assertTrue(Screen.idleUntil(() -> "".equals(answers.initCode), 20000));

        // Each row is ticket number, amount in dollars, tip. The trans id is the ticket number,
        // the same one ClosedDay.ticket puts on that ticket's card payment; amount and tip are
        // converted to PAX format through Utilities.
        double[][] sales = {{2, 35, 5}, {3, 20, 0}}; // ticket, amount, tip
        for (double[] paid : sales) {
            InputParmDto sale = new InputParmDto();
            sale.setTerminalTransactionType(InputParmDto.TerminalTransactionType.CREDITCARD);
            sale.setTransId(String.valueOf((int) paid[0]));
            sale.setAmount(Utilities.convertAmountToPaxFormat(paid[1]));
            sale.setTipAmt(Utilities.convertAmountToPaxFormat(paid[2]));
            sale.setIsGetSignature(false);
            // The batch size before the sale; the wait below needs it to grow by one, so each sale
            // is on the terminal before the next is sent, and the batch holds 2 after the loop.
            int taken = terminal.getBatch().size();
            wrapper.sale(terminalDto, sale, dashboard, answers);
            assertTrue(Screen.idleUntil(() -> terminal.getBatch().size() == taken + 1, 20000));
        }
        return dashboard;
    }

    /** What the payment screen receives from the terminal. */
    private static final class Answers implements CreditProcWrapper.CreditProcCallBack {
        /**
         * Null until the terminal has answered initialize, then its error number.
         */
        String initCode;

        /**
         * The tests check no other callback, so the rest do nothing.
         */
        @Override
        public void ccResponse(CcResponseDto dto) {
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

    /** FUNCTIONS, Close Out, the manager's password, then the Batch Out tab with its card payments. */
    private static View openBatchOut(DashboardActivity dashboard) {
        ClosedDay.chooseFunction(dashboard, "Close Out");
        ClosedDay.enterPassword(StoreFixture.MANAGER_PASSWORD);
        // The tab layout appearing means the manager's password opened the close-out screen.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> ClosedDay.onScreen(dashboard, CLOSE_OUT, R.id.tabCloseOut) != null, 30000));
        TabLayout tabs = ClosedDay.onScreen(dashboard, CLOSE_OUT, R.id.tabCloseOut);
        // Tab 1 is the Batch Out tab.
        tabs.getTabAt(1).select();
        View screen = dashboard.getSupportFragmentManager().findFragmentByTag(CLOSE_OUT).getView();
        // AUTH02 is the auth code ClosedDay.ticket gives ticket 2's card payment ("AUTH0" + 2);
        // its row showing with no dialog open means the list has loaded, and later dialog waits
        // see only new dialogs.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.viewWithText(screen, "AUTH02") != null
                && Screen.shownDialogs().isEmpty(), 30000));
        return screen;
    }

    @Test
    public void batchOutSettlesTheCardPaymentAtTheTerminalMarksItBatchedAndPrints() throws Exception {
        DashboardActivity dashboard = stationWithCardPaymentOnTerminal();
        View screen = openBatchOut(dashboard);

        screen.findViewById(R.id.tvBatchOut).performClick();
        Dialog confirm = ClosedDay.awaitDialogWith("Are you sure you want to BATCH OUT?");
        // Pressing Ok on the confirm dialog starts the settlement.
        Screen.viewWithText(confirm.getWindow().getDecorView(), "Ok").performClick();

        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> terminal.getBatch().isEmpty()
                && ClosedDay.printed().size() == 1, 30000));
        // Batched payments leave the tab's list, so ticket 2's row disappears.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.viewWithText(screen, "AUTH02") == null, 20000));
        // the summary counts both sales and adds them up, printed and on screen
        String report = ClosedDay.printed().get(0);
        // Count 2 and total $55.00 = $35.00 + $20.00, the two sale amounts without ticket 2's
        // $5.00 tip.
        assertTrue(report, report.contains("BATCH COUNT    : 2") && report.contains("BATCH TOTAL    : $55.00"));
        // The on-screen summary uses narrower spacing than the printed one, so it is matched on
        // its own text.
        String summary = Screen.texts(ClosedDay.awaitDialogWith("BATCH COUNT  : 2").getWindow().getDecorView()).toString();
        assertTrue(summary, summary.contains("BATCH TOTAL  : $55.00"));

        // Ticket 2 is read back from Firestore on a background thread and its first payment string
        // parsed as the app parses it; the batch flag and batch date show the stored record was
        // updated.
        FirestoreTicketDtoRepository tickets = new FirestoreTicketDtoRepository(POSApplication.POSApp.getFirestoreDatabase(), true);
        List<TicketDtoBaseModel> stored = StoreFixture.onBackground(
                () -> tickets.getTicket(StoreFixture.id("ticket-2"), POSApplication.POSApp.getUid()));
        assertEquals(1, stored.size());
        TicketPaymentBaseModel payment = new DtoMakerBl().parseTicketPaymentString(stored.get(0).getTicketPayments().get(0),
                StoreFixture.STORE_CHANNEL, stored.get(0).getUid());
        assertTrue(payment.getCreditCardInfo().getIsBatch());
        assertNotNull(payment.getCreditCardInfo().getBatchDate());
    }

    /**
     * Runs with no terminal, so unplug finds terminal null. Surcharges of $1.05 and $0.60 go on
     * the two card payments, and ticket 3's payment is marked AIDL.
     */
    @Test
    public void aStruckOutPaymentsSurchargeIsLeftOutOfTheTotals() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Arrays.asList(
                ClosedDay.ticket(2, ClosedDay.ANNA, PaymentType.CREDIT, 0, payment -> payment.setSurcharge(1.05), StoreFixture.SERVICE_PEDICURE_ID),
                ClosedDay.ticket(3, ClosedDay.BEN, PaymentType.CREDIT, 0, payment -> {
                    payment.setSurcharge(0.60);
                    payment.setCommType(PaxCommType.AIDL);
                }, StoreFixture.SERVICE_MANICURE_ID))).get();
        SharedCompanyBaseModel company = (SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0);
        // The company surcharge amount is saved with keep before the tab is opened, so the lookup
        // already holds it.
        company.getSurcharge().setSurchargeAmount(3.0);
        ClosedDay.keep(company);

        View screen = openBatchOut(dashboard);

        // ticket 3's AIDL payment is struck out: neither its $20.00 nor its $0.60 surcharge counts
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.texts(screen).contains("Surcharge\n$1.05"), 30000));
        // Only ticket 2 counts: $35.00 + $1.05 surcharge = $36.05.
        assertTrue(Screen.texts(screen).toString(), Screen.texts(screen).contains("Total\n$36.05"));
    }

    @Test
    public void adjustedTipGoesToTheTerminalAndIsStoredOnTheTicket() throws Exception {
        DashboardActivity dashboard = stationWithCardPaymentOnTerminal();
        View screen = openBatchOut(dashboard);
        // Requests the terminal has received so far; the check below needs at least one more after
        // the adjust.
        int requests = terminal.getRequests().size();

        // Tapping ticket 2's row selects it in the payments table, and getSelectedRow stays -1
        // until it does.
        ClosedDay.tap(screen, "AUTH02");
        TableView payments = screen.findViewById(R.id.table_view1);
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> payments.getSelectedRow() != -1, 30000));
        // The 7 typed on the screen's keypad becomes the new tip for the selected payment.
        ClosedDay.type(screen.findViewById(R.id.numberKeyboard), "7");
        screen.findViewById(R.id.tvAdjustTips).performClick();

        // 7.00 on screen with no dialog open means the adjust finished.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.viewWithText(screen, "7.00") != null
                && Screen.shownDialogs().isEmpty(), 30000));
        assertTrue(terminal.getRequests().size() > requests);
        FirestoreTicketDtoRepository tickets = new FirestoreTicketDtoRepository(POSApplication.POSApp.getFirestoreDatabase(), true);
        List<TicketDtoBaseModel> stored = StoreFixture.onBackground(
                () -> tickets.getTicket(StoreFixture.id("ticket-2"), POSApplication.POSApp.getUid()));
        TicketPaymentBaseModel payment = new DtoMakerBl().parseTicketPaymentString(stored.get(0).getTicketPayments().get(0),
                StoreFixture.STORE_CHANNEL, stored.get(0).getUid());
        // The stored tip is now 7.0, in place of the $5.00 the ticket was made with.
        assertEquals(7.0, payment.getTip(), 0.001);
    }
}
