/*
 * Drives the dashboard's Cash In / Out screen under Robolectric and checks each result in three
 * places: the tech's cash log on screen, the drop-cash records read back through
 * DropCashRtRepository, and the Close Out report text. openPaidInOut is the shared way in: it
 * chooses the function, enters the manager password and returns only once the tech list holds
 * ANNA_NICK. storedFor reads back what was written for one attendance id. The second test checks
 * two refusals in order, first with no tech chosen and then with a tech chosen, and that nothing
 * was stored.
 */
package com.pelrirex.pos.ui.paidinout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.DropCashModel;
import com.pelrirex.pos.model.PaidType;
import com.pelrirex.pos.repository.DropCashRtRepository;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.closeoutscreen.ClosedDay;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Cash in / out from the dashboard: the manager pays a tech out of the drawer; the entry shows in
 * her cash log, is stored, and the end-of-day report counts it in the cash reconciliation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class PaidInOutTest {
    /**
     * Fragment tag used both to find views through ClosedDay.onScreen and to fetch the fragment's
     * root view; if it does not match the tag the screen is added under, the waits fail.
     */
    private static final String PAID_IN_OUT = "PaidInOutFragment";

    /** FUNCTIONS, Cash In / Out, the manager's password; returns the screen once it lists the techs. */
    private static View openPaidInOut(DashboardActivity dashboard) {
        ClosedDay.chooseFunction(dashboard, "Cash In / Out");
        ClosedDay.enterPassword(StoreFixture.MANAGER_PASSWORD);
        // Waits up to 30 s for the list to be shown with a row for ANNA_NICK, so a later tap by
        // nick finds that row; Screen.describe supplies the failure message.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> {
            View list = ClosedDay.onScreen(dashboard, PAID_IN_OUT, R.id.lvEmployees);
            return list != null && list.isShown() && Screen.viewWithText(list, StoreFixture.ANNA_NICK) != null;
        }, 30000));
        // getView gives the fragment's root, so callers can look up the keypad, lists and buttons
        // inside that one screen.
        return dashboard.getSupportFragmentManager().findFragmentByTag(PAID_IN_OUT).getView();
    }

    private static List<DropCashModel> storedFor(String attendanceId) throws Exception {
        // A new repository over both realtime database handles, with true as its third argument,
        // reads the drop-cash entries back from storage.
        DropCashRtRepository repository = new DropCashRtRepository(POSApplication.POSApp.getRealtimeDatabase(),
                POSApplication.POSApp.getRealtimeDatabase2(), true);
        // The fetch runs through StoreFixture.onBackground, and the list it returns for this
        // attendance id and the app's uid is handed to the caller.
        return StoreFixture.onBackground(() -> repository.getDropCashForAttendance(attendanceId, POSApplication.POSApp.getUid()));
    }

    @Test
    public void paidOutShowsInTheTechsCashLogIsStoredAndCountsInTheEndOfDayReport() throws Exception {
        // The dashboard starts with the tickets from ClosedDay::threeTickets, so Close Out later
        // has a day to report on.
        DashboardActivity dashboard = StoreFixture.startDashboard(ClosedDay::threeTickets).get();
        ClosedDay.printPaymentsAndCashInReport();
        View screen = openPaidInOut(dashboard);

        ClosedDay.tap(screen.findViewById(R.id.lvEmployees), StoreFixture.ANNA_NICK);
        // A set adapter on the cash log marks the chosen tech's log as loaded, and the amount is
        // typed only after that.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> ((ListView) screen.findViewById(R.id.lvCashLog)).getAdapter() != null, 20000));
        ClosedDay.type(screen.findViewById(R.id.numberKeyboard), "10");
        screen.findViewById(R.id.tvCashOut).performClick();

        View log = screen.findViewById(R.id.lvCashLog);
        // The log is read as the text of all its views; the entry shows as 10.00 while it is
        // stored below as -10.0.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.texts(log).toString().contains("10.00"), 20000));
        List<DropCashModel> stored = storedFor(StoreFixture.ATTENDANCE_ANNA_ID);
        assertEquals(1, stored.size());
        // A cash-out is stored with a negative sign: typing 10 gives -10.0, compared within 0.001.
        assertEquals(-10.0, stored.get(0).getAmount(), 0.001);
        assertEquals(PaidType.PAID_OUT, stored.get(0).getDropType());
        // getReceiveBy must hold the manager whose password opened the screen, not the tech who
        // was paid.
        assertEquals(StoreFixture.EMPLOYEE_MANAGER_ID, stored.get(0).getReceiveBy().getId());

        // Cancel closes the screen, and the test waits for the dashboard before it chooses Close
        // Out from the functions.
        screen.findViewById(R.id.tvCancel).performClick();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> StoreFixture.isDashboardShown(dashboard), 30000));
        ClosedDay.chooseFunction(dashboard, "Close Out");
        ClosedDay.enterPassword(StoreFixture.MANAGER_PASSWORD);
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> {
            TextView report = ClosedDay.onScreen(dashboard, "CloseOutFragment", R.id.tvReceiptContent);
            // (?s) lets .* cross the receipt's line breaks; the pattern needs a literal +Cash
            // Out:, then any whitespace, then $10.00.
            return report != null && report.getText().toString().matches("(?s).*\\+Cash Out:\\s+\\$10\\.00.*");
        }, 30000));
    }

    @Test
    public void cashOutWithoutAnEmployeeOrWithABlankAmountIsRefusedAndNothingIsStored() throws Exception {
        // No ticket supplier is passed here, since neither refusal depends on the day's sales.
        DashboardActivity dashboard = StoreFixture.startDashboard().get();
        View screen = openPaidInOut(dashboard);

        // 500 is typed while no tech is chosen, so the refusal must be the dialog carrying t158's
        // text.
        ClosedDay.type(screen.findViewById(R.id.numberKeyboard), "500");
        screen.findViewById(R.id.tvCashOut).performClick();
        assertNotNull(ClosedDay.awaitDialogWith(dashboard.getString(R.string.t158)));

        // BEN_NICK is picked first, so the next refusal, t157, can only come from the amount.
        ClosedDay.tap(screen.findViewById(R.id.lvEmployees), StoreFixture.BEN_NICK);
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> ((ListView) screen.findViewById(R.id.lvCashLog)).getAdapter() != null, 20000));
        ClosedDay.type(screen.findViewById(R.id.numberKeyboard), "C");
        screen.findViewById(R.id.tvCashOut).performClick();
        assertNotNull(ClosedDay.awaitDialogWith(dashboard.getString(R.string.t157)));
        // After both refusals the record list for that attendance must still be empty.
        assertTrue(storedFor(StoreFixture.ATTENDANCE_BEN_ID).isEmpty());
    }
}
