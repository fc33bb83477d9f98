/*
 * Checks the employee service detail report end to end: the dashboard starts with a printer
 * plugged in and three tickets, one of them assigned to Ben. Anna opens the report from the
 * Functions dialog with her password. The test waits for her table to fill, checks its rows, then
 * prints and reads back the one printed report. The printer plugged in by the fixture is unplugged
 * after each test.
 */
package com.pelrirex.pos.ui.employeeservicedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelrirex.pos.R;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.customerscreen.CustomerFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.DrawerMenu;
import com.pelrirex.pos.ui.dashboardscreen.StationPrinter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The employee service detail report: a technician sees and prints the services she did today. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class EmployeeServiceDetailTest {
    private static final long TIMEOUT_MS = 20000;

    /**
     * Undoes the StationPrinter.plugIn() done in the fixture, so no printer or printed output
     * carries into the next test.
     */
    @After
    public void unplug() {
        StationPrinter.unplug();
    }

    @Test
    public void technicianSeesAndPrintsHerServicesOfToday() throws Exception {
        String customer = StoreFixture.id("cust-any");
        // Seeds t1 (manicure) and t3 (pedicure) with the fixture's default tech, and t2 (pedicure)
        // with Ben's employee id and nick; the last assertion relies on t2 being left out of
        // Anna's report.
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Arrays.asList(StationPrinter.plugIn(),
                CustomerFixture.ticket("t1", 1, 0, customer, "Manicure", StoreFixture.MANICURE_PRICE),
                CustomerFixture.ticket("t2", 2, 0, customer, "Pedicure", StoreFixture.PEDICURE_PRICE,
                        StoreFixture.EMPLOYEE_BEN_ID, StoreFixture.BEN_NICK),
                CustomerFixture.ticket("t3", 3, 0, customer, "Pedicure", StoreFixture.PEDICURE_PRICE))).get();

        dashboard.findViewById(R.id.tvFunctions).performClick();
        assertTrue(Screen.idleUntil(() -> Screen.dialogWith("Employee Service Detail") != null, TIMEOUT_MS));
        // Finds the entry inside the shown dialog's views and presses its parent, the row that
        // holds the label, rather than the text view itself.
        View label = Screen.viewWithText(Screen.dialogWith("Employee Service Detail").getWindow().getDecorView(), "Employee Service Detail");
        ((View) label.getParent()).performClick();
        DrawerMenu.enterOnKeypad(dashboard, "Password", StoreFixture.ANNA_PASSWORD);

        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.visibleFragments(dashboard).contains("EmployeeServiceDetailFragment"), TIMEOUT_MS));
        View screen = dashboard.getSupportFragmentManager().findFragmentByTag("EmployeeServiceDetailFragment").getView();
        View table = screen.findViewById(R.id.table_view1);
        // The table fills after the fragment shows, so the test waits for a "Pedicure" cell before
        // reading every text at once.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.texts(table).contains("Pedicure"), TIMEOUT_MS));
        List<String> shown = Screen.texts(table);
        assertTrue(shown.toString(), shown.contains("Manicure") && shown.contains("$55.00"));

        screen.findViewById(R.id.tvPrintEmployee).performClick();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> StationPrinter.printed().size() == 1, TIMEOUT_MS));
        String report = StationPrinter.printed().get(0);
        assertTrue(report, report.contains(StoreFixture.ANNA_NICK) && report.contains("Manicure") && report.contains("Pedicure"));
        // Counts occurrences by splitting: with limit -1 trailing empty parts are kept, so "x
        // Pedicure" gives ["x ", ""], that is 2 parts and 1 occurrence; exactly one of the two
        // pedicures must be printed.
        assertEquals(report, 1, report.split("Pedicure", -1).length - 1);
    }
}
