/*
 * Runs the close-out screen's EOD reports tab against the fixed three-ticket day and against a
 * one-customer day paid in cash and by card. openEodReport, which EodClockTest also uses, picks
 * Close Out, enters the manager password and waits until the report text contains "Sale
 * Received:". The first test checks the totals and switches to the per-tech summary. It then
 * prints that summary through the station printer set up beforehand and clocks everyone out,
 * checking both the app's lookup and the stored attendance. unplug clears the discovered devices
 * and the sent print jobs after each test, so none carry into the next.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.epson.epos2.discovery.Discovery;
import com.epson.epos2.printer.Printer;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.repository.AttendanceRtRepository;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.closeoutscreen.ClosedDay;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * End of day from the dashboard: FUNCTIONS, Close Out, the manager's password; the close-out
 * screen opens on its EOD reports tab with the day's totals, prints them, and clocks everyone out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class EodReportTest {
    /**
     * The tag passed to ClosedDay.onScreen with each view id on the close-out screen.
     */
    static final String CLOSE_OUT = "CloseOutFragment";

    @After
    public void unplug() {
        Discovery.clearDevices();
        Printer.clearSentJobs();
    }

    /** Opens Close Out as the manager and waits for the EOD report text. */
    static TextView openEodReport(DashboardActivity dashboard) {
        ClosedDay.chooseFunction(dashboard, "Close Out");
        ClosedDay.enterPassword(StoreFixture.MANAGER_PASSWORD);
        // Returns only after the text is shown and already holds a total, so callers can read
        // figures without waiting again. The screen gets up to 30000 ms to open.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> {
            TextView report = ClosedDay.onScreen(dashboard, CLOSE_OUT, R.id.tvReceiptContent);
            return report != null && report.isShown() && report.getText().toString().contains("Sale Received:");
        }, 30000));
        // The view is looked up again after the wait, because the one found inside the lambda
        // cannot leave it.
        return ClosedDay.onScreen(dashboard, CLOSE_OUT, R.id.tvReceiptContent);
    }

    @Test
    public void endOfDayReportShowsTheDaysTotalsPrintsAndClocksEveryoneOut() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(ClosedDay::threeTickets).get();
        ClosedDay.printPaymentsAndCashInReport();
        ClosedDay.connectStationPrinter(dashboard);

        TextView report = openEodReport(dashboard);
        String text = report.getText().toString();
        // 20 + 35 + 20 + 8.50 in services and retail, 0.68 tax on the polish, a 5.00 card tip
        assertTrue(text, text.matches("(?s).*Sale Received:\\s+\\$84\\.18.*"));
        assertTrue(text, text.matches("(?s).*Sub Total:\\s+\\$83\\.50.*"));
        assertTrue(text, text.matches("(?s).*Tax:\\s+\\$0\\.68.*"));
        assertTrue(text, text.matches("(?s).*Tips:\\s+\\$5\\.00.*"));
        assertTrue(text, text.matches("(?s).*Refunds:\\s+\\$0\\.00.*"));
        assertTrue(text, text.matches("(?s).*Credit Amt:\\s+\\$35\\.00.*"));

        ClosedDay.onScreen(dashboard, CLOSE_OUT, R.id.tvEmployeeSaleSummary).performClick();
        // each tech's sales (Manicure and Pedicure; Manicure and the polish) and card tips
        String anna = "(?s).*\\nAnna\\s+0\\.00\\s+5\\.00\\s+55\\.00\\n.*", ben = "(?s).*\\nBen\\s+0\\.00\\s+0\\.00\\s+28\\.50\\n.*";
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> report.getText().toString().matches(anna)
                && report.getText().toString().matches(ben), 20000));
        String byTech = report.getText().toString();
        assertTrue(byTech, byTech.matches(anna));
        assertTrue(byTech, byTech.matches(ben));

        ClosedDay.onScreen(dashboard, CLOSE_OUT, R.id.tvPrint).performClick();
        // Exactly one print job must be sent. The check that it contains 28.50 ties that job to
        // the per-tech summary shown last.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> ClosedDay.printed().size() == 1, 10000));
        assertTrue(ClosedDay.printed().get(0), ClosedDay.printed().get(0).contains("28.50"));

        ClosedDay.onScreen(dashboard, CLOSE_OUT, R.id.tvClockOutAll).performClick();
        // The same default-date marker as in EodClockTest, standing for a clock-out that has not
        // happened.
        double unset = DateUtils.getDefaultDate().getTime();
        assertTrue(Screen.idleUntil(() -> POSApplication.lookupWrapper.getLookUpAttendance().getAttendanceModels().stream()
                .allMatch(a -> a.getClockOutTimeNum() != unset), 20000));
        AttendanceRtRepository attendance = new AttendanceRtRepository(POSApplication.POSApp.getRealtimeDatabase(),
                POSApplication.POSApp.getRealtimeDatabase2(), true);
        // Storage is read every 200 ms until each record is clocked out or 20 s pass. The do-while
        // reads at least once, and a timeout is not reported here: the asserts below fail instead,
        // naming the record's id.
        long end = System.currentTimeMillis() + 20000;
        List<AttendanceModel> stored;
        do {
            Screen.idleFor(200);
            stored = StoreFixture.onBackground(
                    () -> attendance.getTodayAttendance(DateUtils.today(), POSApplication.POSApp.getUid(), true));
        } while (!stored.stream().allMatch(a -> a.getClockOutTimeNum() != unset) && System.currentTimeMillis() < end);
        // Two attendance records are expected for the fixture day.
        assertEquals(2, stored.size());
        for (AttendanceModel a : stored) {
            // With a delta of 0.0 this demands a clock-out time other than the marker, using the
            // record's id as the message.
            assertNotEquals(a.getId(), unset, a.getClockOutTimeNum(), 0.0);
        }
    }

    @Test
    public void cashSurchargeStaysOutOfTheCreditTotal() throws Exception {
        // Anna's Manicure paid in cash with a 2.00 surcharge, her Pedicure by card with a $5 tip
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Arrays.asList(
                ClosedDay.ticket(1, ClosedDay.ANNA, PaymentType.CASH, 0, payment -> payment.setSurcharge(2.0), StoreFixture.SERVICE_MANICURE_ID),
                ClosedDay.ticket(2, ClosedDay.ANNA, PaymentType.CREDIT, 5, StoreFixture.SERVICE_PEDICURE_ID))).get();
        ClosedDay.printPaymentsAndCashInReport();

        // Only the report text is checked here; unlike the first test, no printer is connected.
        String text = openEodReport(dashboard).getText().toString();
        // the card's 35.00 and its 5.00 tip; the cash surcharge is cash received
        assertTrue(text, text.matches("(?s).*Credit Total:\\s+\\$40\\.00.*"));
    }
}
