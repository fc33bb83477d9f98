/*
 * Seeds one surcharge and one loan for EMPLOYEE_ANNA_ID, opens Payroll with the manager's
 * password, picks that tech and checks two of the screen's tabs. Tab index 2 must list the
 * surcharge's 8.00 hours and $3.50, and tab index 3 must list the $45.00 loan and carry the title
 * Loan Summary. annasSurcharge and annasLoan build the two records by hand, and user gives each
 * record the id and nickname of its employee. The records go in through the supplier handed to
 * StoreFixture.startDashboard, and PayrollFixture puts the techs on payroll before the screen
 * opens.
 */
package com.pelrirex.pos.ui.payrollscreen;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.DailySurchargeModel;
import com.pelrirex.pos.model.LoanModel;
import com.pelrirex.pos.model.LoanType;
import com.pelrirex.pos.model.PayLoanType;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.closeoutscreen.ClosedDay;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Locale;

/** The payroll screen's Daily Surcharge and Loan Summary tabs show the selected tech's surcharges and loans. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class PayrollTabsTest {
    /**
     * This tag serves both the on-screen lookups and the fetch of the fragment's root view.
     */
    private static final String PAYROLL = "PayrollFragment";

    /**
     * Only the id and the nickname are set; every other field of the user info keeps its default.
     */
    private static UserInfoBaseModel user(String id, String nick) {
        UserInfoBaseModel user = new UserInfoBaseModel();
        user.setId(id);
        user.setNickName(nick);
        return user;
    }

    /** Anna's surcharge of today, as clocking her out leaves it: 8 hours, $3.50. */
    private static DailySurchargeModel annasSurcharge() {
        DailySurchargeModel surcharge = new DailySurchargeModel();
        surcharge.setId(StoreFixture.id("surcharge-anna"));
        // The business date is kept twice, as yyyy-MM-dd HH:mm:ss text under Locale.US and as
        // epoch milliseconds, both taken from DateUtils.today().
        surcharge.setBusinessDate(DateUtils.format(DateUtils.today(), "yyyy-MM-dd HH:mm:ss", Locale.US));
        surcharge.setBusinessDateNum((double) DateUtils.today().getTime());
        surcharge.setUserInfo(user(StoreFixture.EMPLOYEE_ANNA_ID, StoreFixture.ANNA_NICK));
        // The tab must show 8.0 hours as 8.00 and the 3.5 surcharge as $3.50.
        surcharge.setWorkHours(8.0);
        surcharge.setSurcharge(3.5);
        return surcharge;
    }

    /** A $45 loan issued to Anna today by the manager, as the loans screen stores it. */
    private static LoanModel annasLoan() {
        LoanModel loan = new LoanModel();
        loan.setId(StoreFixture.id("loan-anna"));
        loan.setUserInfo(user(StoreFixture.EMPLOYEE_ANNA_ID, StoreFixture.ANNA_NICK));
        // The receiver is the manager, matched by EMPLOYEE_MANAGER_ID.
        loan.setReceiveBy(user(StoreFixture.EMPLOYEE_MANAGER_ID, "Mary"));
        loan.setLoanType(LoanType.ISSUE_LOAN);
        loan.setPayLoanType(PayLoanType.MANUAL);
        loan.setAmount(45.0);
        // The balance equals the amount, so nothing has been paid back, and the tab must show
        // $45.00.
        loan.setBalance(45.0);
        loan.setBusinessDate(DateUtils.format(DateUtils.today(), "yyyy-MM-dd HH:mm:ss", Locale.US));
        loan.setBusinessDateNum((double) DateUtils.today().getTime());
        // The create time comes from DateUtils.now(), whereas the business date above comes from
        // today().
        loan.setCreateTime(DateUtils.format(DateUtils.now(), "yyyy-MM-dd HH:mm:ss", Locale.US));
        loan.setCreateTimeNum((double) DateUtils.now().getTime());
        return loan;
    }

    @Test
    public void dailySurchargeAndLoanSummaryTabsShowTheTechsSurchargeAndLoan() throws Exception {
        // The supplier's list holds the surcharge and the loan instead of tickets.
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Arrays.asList(annasSurcharge(), annasLoan())).get();
        PayrollFixture.payTechsByPayroll();
        ClosedDay.chooseFunction(dashboard, "Manager", "Payroll");
        ClosedDay.enterPassword(StoreFixture.MANAGER_PASSWORD);
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> {
            View list = ClosedDay.onScreen(dashboard, PAYROLL, R.id.rcEmployees);
            return list != null && list.isShown() && Screen.viewWithText(list, StoreFixture.ANNA_NICK) != null;
        }, 30000));
        View screen = dashboard.getSupportFragmentManager().findFragmentByTag(PAYROLL).getView();
        ClosedDay.tap(screen.findViewById(R.id.rcEmployees), StoreFixture.ANNA_NICK);
        // Picking the tech may show a dialog, so the tabs are switched only after every dialog is
        // gone.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.shownDialogs().isEmpty(), 30000));

        TabLayout tabs = screen.findViewById(R.id.tabPayroll);
        // getTabAt is zero-based, so index 2 is the third tab.
        tabs.getTabAt(2).select();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> {
            View rows = screen.findViewById(R.id.rcDailySurcharge);
            return rows != null && rows.isShown() && Screen.texts(rows).toString().contains("$3.50")
                    && Screen.texts(rows).toString().contains("8.00");
        }, 20000));

        tabs.getTabAt(3).select();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> {
            View rows = screen.findViewById(R.id.lvLoans);
            return rows != null && rows.isShown() && Screen.texts(rows).toString().contains("$45.00");
        }, 20000));
        // Only the title of tab 3 is checked; contentEquals compares it as a CharSequence without
        // converting it.
        assertTrue("Loan Summary".contentEquals(tabs.getTabAt(3).getText()));
    }
}
