/*
 * Drives the dashboard's ticket and payment browser against a day of stored tickets. It picks the
 * "Ticket Payments" function, passes the manager password, then waits for the browser fragment to
 * show the day's totals with no dialog left open. It reads the ticket amounts from that fragment's
 * view, switches the browser's tab bar to its fourth tab and waits for that tab's rows to appear.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.pelrirex.pos.R;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.closeoutscreen.ClosedDay;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The ticket and payment browser from the dashboard: the day's tickets and its payments. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class TicketPaymentBrowserTest {
    /**
     * Fragment tag used both to find the browser's view and to hand to ClosedDay.onScreen.
     */
    private static final String BROWSER = "TicketPaymentFragment";

    @Test
    public void browserListsTheDaysTicketsAndPayments() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(ClosedDay::threeTickets).get();
        ClosedDay.chooseFunction(dashboard, "Ticket Payments");
        ClosedDay.enterPassword(StoreFixture.MANAGER_PASSWORD);
        // The wait needs three things together: the browser screen is found, its texts include
        // 29.18, and every dialog (the password prompt included) is gone. The short-circuit on
        // screen keeps findFragmentByTag from running before the fragment exists.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> {
            View screen = ClosedDay.onScreen(dashboard, BROWSER, R.id.tabTicketPayments);
            return screen != null && Screen.texts(dashboard.getSupportFragmentManager().findFragmentByTag(BROWSER).getView())
                    .toString().contains("29.18") && Screen.shownDialogs().isEmpty();
        }, 30000));
        View screen = dashboard.getSupportFragmentManager().findFragmentByTag(BROWSER).getView();
        String tickets = Screen.texts(screen).toString();
        assertTrue(tickets, tickets.contains("20.00") && tickets.contains("35.00"));

        ((TabLayout) screen.findViewById(R.id.tabTicketPayments)).getTabAt(3).select();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.texts(screen).toString().contains("AUTH02"), 20000));
    }
}
