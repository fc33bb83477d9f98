/*
 * Covers the full Payroll screen one tech at a time. openPayroll first sets both techs to payroll
 * pay with a 60/40 check and cash split, keeps them, and then opens the screen from FUNCTIONS,
 * Manager, Payroll. The first test follows a tech's pay from the summary through Save, a read-back
 * from PayrollHistoryRepository, Print, and finally the history tab. The second test checks that a
 * large cash amount leaves the check amount unchanged, and the third saves a zero payroll for a
 * day with no tickets. chooseOption is the shared path through the Save and Print option dialogs,
 * and @After empties the printer and discovery state a test leaves behind.
 */
package com.pelrirex.pos.ui.payrollscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.epson.epos2.discovery.Discovery;
import com.epson.epos2.printer.Printer;
import com.google.android.material.tabs.TabLayout;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.PayrollHistoryModel;
import com.pelrirex.pos.repository.PayrollHistoryRepository;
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

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * Payroll from the dashboard's Manager menu, for a day of closed tickets: a tech's payroll shows
 * the commission her tickets earned and her card tips, is saved, shows in her payroll history and
 * prints.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class PayrollTest {
    /**
     * This tag serves both the on-screen lookups and the fetch of the fragment's root view.
     */
    private static final String PAYROLL = "PayrollFragment";

    /**
     * Discovery and Printer hold static state, so both are emptied after every test.
     */
    @After
    public void unplug() {
        Discovery.clearDevices();
        Printer.clearSentJobs();
    }

    /**
     * The techs paid by payroll (the back office's "sales employee" and payroll settings: 60% by
     * check, 40% in cash), then FUNCTIONS,
     * Manager, Payroll and the manager's password; returns the screen once it lists the techs.
     */
    private static View openPayroll(DashboardActivity dashboard) throws Exception {
        // Unlike PayrollFixture.payTechsByPayroll, this loop sets no non-cash tip percentage; each
        // tech is fetched by id from the lookup, changed, and passed to ClosedDay.keep.
        for (String id : Arrays.asList(StoreFixture.EMPLOYEE_ANNA_ID, StoreFixture.EMPLOYEE_BEN_ID)) {
            EmployeeBaseModel tech = POSApplication.lookupWrapper.getLookUpEmployee().getItem(id);
            tech.getEmployeeSalon().setIsSalesEmployee(true);
            tech.getEmployeeSalon().setCheckPct(60.0);
            tech.getEmployeeSalon().setCashPct(40.0);
            ClosedDay.keep(tech);
        }
        ClosedDay.chooseFunction(dashboard, "Manager", "Payroll");
        ClosedDay.enterPassword(StoreFixture.MANAGER_PASSWORD);
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> {
            View list = ClosedDay.onScreen(dashboard, PAYROLL, R.id.rcEmployees);
            // The wait ends only once the list is shown with ANNA_NICK, so the caller's tap by
            // nick can find that row.
            return list != null && list.isShown() && Screen.viewWithText(list, StoreFixture.ANNA_NICK) != null;
        }, 30000));
        return dashboard.getSupportFragmentManager().findFragmentByTag(PAYROLL).getView();
    }

    /** Picks one entry of the option list the button opens. */
    private static void chooseOption(View button, String title, String option) {
        button.performClick();
        // the screen runs the click 100 ms later, once the keyboard is hidden
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        // The dialog is found by its title text, and the option is tapped inside the dialog's
        // decor view because it lives in the dialog's window, not on the screen.
        Dialog options = ClosedDay.awaitDialogWith(title);
        ClosedDay.tap(options.getWindow().getDecorView(), option);
    }

    @Test
    public void techsPayrollShowsHerCommissionAndTipsIsSavedShowsInHistoryAndPrints() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(ClosedDay::threeTickets).get();
        // The printer is connected before Payroll opens, so Print has a target.
        ClosedDay.connectStationPrinter(dashboard);
        View screen = openPayroll(dashboard);

        ClosedDay.tap(screen.findViewById(R.id.rcEmployees), StoreFixture.ANNA_NICK);
        // (20 + 35) × 60% = 33.00 commission, and the card tip adds 5.00; the test waits for both
        // in the summary text.
        TextView summary = screen.findViewById(R.id.tvPayrollSummary);
        // Manicure 20 + Pedicure 35 at 60% commission, and the 5.00 card tip
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> summary.getText().toString().contains("33.00")
                && summary.getText().toString().contains("5.00"), 30000));

        // The path is Save Options, then Employee Payroll, and success is the dialog carrying
        // t326's text.
        chooseOption(screen.findViewById(R.id.tvSave), "Save Options", "Employee Payroll");
        assertNotNull(ClosedDay.awaitDialogWith(dashboard.getString(R.string.t326)));
        PayrollHistoryRepository history = new PayrollHistoryRepository(POSApplication.POSApp.getRealtimeDatabase(),
                POSApplication.POSApp.getRealtimeDatabase2(), true);
        // The tech's saved history is read back, and exactly one record must exist after a single
        // save.
        List<PayrollHistoryModel> saved = StoreFixture.onBackground(
                () -> history.getPayrollHistory(StoreFixture.EMPLOYEE_ANNA_ID, POSApplication.POSApp.getUid(), true));
        assertEquals(1, saved.size());

        chooseOption(screen.findViewById(R.id.tvPrint), "Print Options", "Employee Payroll");
        // Exactly one print job, the tech's payroll, must carry the 33.00 commission.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> ClosedDay.printed().size() == 1, 10000));
        assertTrue(ClosedDay.printed().get(0), ClosedDay.printed().get(0).contains("33.00"));

        // Every open dialog is dismissed before the tab is switched below.
        for (Dialog dialog : Screen.shownDialogs()) {
            dialog.dismiss();
        }
        ((TabLayout) screen.findViewById(R.id.tabPayroll)).getTabAt(4).select();
        // After index 4 is selected, the screen's visible texts must show the saved 33.00.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.texts(screen).toString().contains("33.00"), 20000));
    }

    @Test
    public void aCashPaymentAboveTheTotalPayLeavesTheCheckPaymentAsItWas() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(ClosedDay::threeTickets).get();
        View screen = openPayroll(dashboard);

        ClosedDay.tap(screen.findViewById(R.id.rcEmployees), StoreFixture.ANNA_NICK);
        EditText check = screen.findViewById(R.id.etCheckPayment);
        EditText cash = screen.findViewById(R.id.etCashPayment);
        // Waits until the payroll has filled both payment fields, and only then reads the check
        // amount.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> check.getText().length() > 0 && cash.getText().length() > 0, 30000));
        String checkPayment = check.getText().toString();

        // The cash field gets 500, above the tech's total pay, and the check field must keep its
        // earlier text exactly.
        cash.setText("500");
        assertEquals(checkPayment, check.getText().toString());
    }

    @Test
    public void payrollOfADayWithoutTicketsIsZeroAndIsSavedAsSuch() throws Exception {
        // No ticket supplier is passed, so the day has no sales and the expected total is $0.00.
        DashboardActivity dashboard = StoreFixture.startDashboard().get();
        View screen = openPayroll(dashboard);

        ClosedDay.tap(screen.findViewById(R.id.rcEmployees), StoreFixture.BEN_NICK);
        TextView total = screen.findViewById(R.id.tvTotalPayroll);
        // The wait also needs every dialog closed before Save is pressed.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> "$0.00".contentEquals(total.getText())
                && Screen.shownDialogs().isEmpty(), 30000));

        chooseOption(screen.findViewById(R.id.tvSave), "Save Options", "Employee Payroll");
        assertNotNull(ClosedDay.awaitDialogWith(dashboard.getString(R.string.t326)));
        PayrollHistoryRepository history = new PayrollHistoryRepository(POSApplication.POSApp.getRealtimeDatabase(),
                POSApplication.POSApp.getRealtimeDatabase2(), true);
        List<PayrollHistoryModel> saved = StoreFixture.onBackground(
                () -> history.getPayrollHistory(StoreFixture.EMPLOYEE_BEN_ID, POSApplication.POSApp.getUid(), true));
        assertEquals(1, saved.size());
        // The save must give one payroll record for the tech, with one entry in its history list.
        assertEquals(1, saved.get(0).getHistory().size());
    }
}
