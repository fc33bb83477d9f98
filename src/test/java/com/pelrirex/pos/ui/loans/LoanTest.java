/*
 * Drives the loan screen through a Robolectric run of the dashboard. openLoans chooses Manager >
 * Loans, enters the manager's password and waits for the staff list. The test then issues $50 to
 * the tech, takes $20 back, and checks the shown total and the number of log rows. Last, it reads
 * the stored loans through LoanRtRepository on a background thread and sums their amounts, which
 * must equal the $30 the screen shows.
 */
package com.pelrirex.pos.ui.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.LoanModel;
import com.pelrirex.pos.model.LoanType;
import com.pelrirex.pos.repository.LoanRtRepository;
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
 * Employee loans from the dashboard's Manager menu: the manager issues a loan to a tech and takes
 * part of it back; both show in her loan log with the balance, and are stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class LoanTest {
    /**
     * Tag of the loan fragment; the wait in openLoans and the final lookup both depend on it.
     */
    private static final String LOANS = "LoanFragment";

    /** FUNCTIONS, Manager, Loans, the manager's password; returns the screen once it lists the staff. */
    static View openLoans(DashboardActivity dashboard) {
        ClosedDay.chooseFunction(dashboard, "Manager", "Loans");
        ClosedDay.enterPassword(StoreFixture.MANAGER_PASSWORD);
        // Polls for up to 30 seconds because the staff list fills asynchronously. The list counts
        // as ready only when it exists, is shown and holds a row with the tech's nickname. On
        // timeout the assertion message is the screen description.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> {
            View list = ClosedDay.onScreen(dashboard, LOANS, R.id.lvEmployees);
            return list != null && list.isShown() && Screen.viewWithText(list, StoreFixture.ANNA_NICK) != null;
        }, 30000));
        // Reached only after the wait has seen the list inside this fragment, so the tag lookup
        // finds a fragment with a view.
        return dashboard.getSupportFragmentManager().findFragmentByTag(LOANS).getView();
    }

    @Test
    public void issuedAndPaidLoansShowInTheTechsLoanLogWithTheBalanceAndAreStored() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard().get();
        View screen = openLoans(dashboard);
        TextView total = screen.findViewById(R.id.tvTotal);

        // Selecting the tech loads her loans. The total must first read the label with $0.00 and
        // no dialog may be open, so later amounts start from zero.
        ClosedDay.tap(screen.findViewById(R.id.lvEmployees), StoreFixture.ANNA_NICK);
        String none = dashboard.getString(R.string.c44) + ": $0.00"; // her loans, none yet
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> none.contentEquals(total.getText()) && Screen.shownDialogs().isEmpty(), 20000));
        // Amounts are keyed on the screen's number keyboard before the action is pressed; issuing
        // 50 brings the total to $50.00.
        ClosedDay.type(screen.findViewById(R.id.numberKeyboard), "50");
        screen.findViewById(R.id.tvIssueLoan).performClick();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> total.getText().toString().endsWith("$50.00"), 20000));

        // Paying back 20 gives 50 − 20 = 30, so the total ends with $30.00 and the log holds two
        // rows, one for each action.
        ClosedDay.type(screen.findViewById(R.id.numberKeyboard), "20");
        screen.findViewById(R.id.tvPayLoan).performClick();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> total.getText().toString().endsWith("$30.00"), 20000));
        assertEquals(2, ((android.widget.ListView) screen.findViewById(R.id.lvLoanLog)).getAdapter().getCount());

        // Reads the realtime databases the app uses, apart from the screen, to confirm both
        // actions were stored.
        LoanRtRepository loans = new LoanRtRepository(POSApplication.POSApp.getRealtimeDatabase(),
                POSApplication.POSApp.getRealtimeDatabase2(), true);
        List<LoanModel> stored = StoreFixture.onBackground(
                () -> loans.getEmployeeLoanForUser(StoreFixture.EMPLOYEE_ANNA_ID, POSApplication.POSApp.getUid(), true));
        assertEquals(2, stored.size());
        double balance = 0;
        // A payment is stored with a negative amount, so the sum is the balance: 50 + (−20) = 30.
        // Every entry must name the manager as the person who received it.
        for (LoanModel loan : stored) {
            balance += loan.getAmount();
            assertEquals(StoreFixture.EMPLOYEE_MANAGER_ID, loan.getReceiveBy().getId());
        }
        assertEquals(30.0, balance, 0.001);
        assertTrue(stored.stream().anyMatch(loan -> loan.getLoanType() == LoanType.PAY_LOAN && loan.getAmount() == -20.0));
    }
}
