/*
 * Checks the Quick Payroll screen from start to finish. The day's three tickets are seeded,
 * PayrollFixture puts the techs on payroll pay, the station printer is connected, and the screen
 * is opened from FUNCTIONS, Manager, Quick Payroll with the manager's password. A tap on one
 * tech's row must fill the slip view with her commission, tip and total, and Print All must send
 * exactly two print jobs to the printer.
 */
package com.pelrirex.pos.ui.payrollquickscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.epson.epos2.discovery.Discovery;
import com.epson.epos2.printer.Printer;
import com.pelrirex.pos.R;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.closeoutscreen.ClosedDay;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.payrollscreen.PayrollFixture;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Quick payroll from the dashboard's Manager menu: today's payroll of each tech paid by payroll,
 * a tech's slip on a tap, and every slip printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class QuickPayrollTest {
    /**
     * This tag serves both the on-screen lookups and the fetch of the fragment's root view.
     */
    private static final String QUICK_PAYROLL = "QuickPayrollFragment";

    @After
    public void unplug() {
        // Discovery and Printer keep their devices and sent jobs in static state, so both are
        // emptied after the test for whichever test runs next.
        Discovery.clearDevices();
        Printer.clearSentJobs();
    }

    @Test
    public void quickPayrollListsTodaysPayShowsATechsSlipAndPrintsAll() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(ClosedDay::threeTickets).get();
        PayrollFixture.payTechsByPayroll();
        ClosedDay.connectStationPrinter(dashboard);
        ClosedDay.chooseFunction(dashboard, "Manager", "Quick Payroll");
        ClosedDay.enterPassword(StoreFixture.MANAGER_PASSWORD);
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> {
            View list = ClosedDay.onScreen(dashboard, QUICK_PAYROLL, R.id.rcEmployees);
            // The wait also requires that no dialog is showing, so the tap below is not blocked by
            // one that is still open.
            return list != null && list.isShown() && Screen.viewWithText(list, StoreFixture.BEN_NICK) != null
                    && Screen.shownDialogs().isEmpty();
        }, 30000));
        View screen = dashboard.getSupportFragmentManager().findFragmentByTag(QUICK_PAYROLL).getView();

        // Anna's row (not its Print button)
        View row = Screen.viewWithText(screen.findViewById(R.id.rcEmployees), StoreFixture.ANNA_NICK);
        // Climbs from the matched text view up to the RecyclerView's direct child, the whole row,
        // so the lookup below searches only within this row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.container_quick_payroll).performClick();
        // Worked numbers: (20 + 35) × 60% = 33.00 commission, plus the 5.00 tip, gives 38.00 total
        // pay.
        TextView slip = screen.findViewById(R.id.tvContent);
        // Manicure 20 + Pedicure 35 at 60% commission, and the 5.00 card tip
        assertTrue(slip.getText().toString(), Screen.idleUntil(() -> slip.getText().toString().matches(
                "(?s).*Total Commission\\s+\\$33\\.00.*Tips\\s+\\$5\\.00.*Total Pay\\s+\\$38\\.00.*"), 10000));

        screen.findViewById(R.id.tvPrintAll).performClick();
        // The result of this wait is not asserted; if the count is wrong, the assertEquals below
        // fails with the printed jobs as its message.
        Screen.idleUntil(() -> ClosedDay.printed().size() == 2, 10000);
        assertEquals(ClosedDay.printed().toString(), 2, ClosedDay.printed().size());
        // The first job must be the tapped tech's slip, which holds her 38.00 total.
        assertTrue(ClosedDay.printed().get(0), ClosedDay.printed().get(0).contains("38.00"));
    }
}
