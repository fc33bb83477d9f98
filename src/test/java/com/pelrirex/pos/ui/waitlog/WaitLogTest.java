/*
 * Seeds two waiting-list entries for today and checks that the manager's Wait Log screen lists
 * them in number order. entry builds each document as the waiting list leaves a new, waiting
 * customer, and the test opens the log from the Manager menu with the manager password. It polls
 * for up to 30 seconds until the fragment is shown with both names and no dialog is open, then
 * compares the positions of the two names in the screen text.
 */
package com.pelrirex.pos.ui.waitlog;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.DiscountMethod;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.WaitTotalBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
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

/** The wait log from the dashboard's Manager menu lists today's waiting-list entries by number. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class WaitLogTest {
    /**
     * Tag of the log fragment in the support fragment manager.
     */
    private static final String WAIT_LOG = "WaitLogFragment";

    private static WaitingListBaseModel entry(int number, String first, String last) throws Exception {
        WaitingListBaseModel entry = StoreFixture.document(new WaitingListBaseModel(), StoreFixture.id("wait-" + number));
        // Dated today so the entry falls in the day the log lists.
        entry.setBusinessDate(DateUtils.today());
        entry.setWaitListNum(number);
        entry.setServiceStatus(ServiceStatus.WAIT);
        entry.setCreateTime(DateUtils.now());
        // not yet started, done or booked, as the waiting list leaves a new entry
        entry.setStartTime(DateUtils.getDefaultDate());
        entry.setDoneTime(DateUtils.getDefaultDate());
        entry.setAppointmentTime(DateUtils.getDefaultDate());
        // Every entry gets a wait total, here with no spin and an amount discount method.
        WaitTotalBaseModel total = new WaitTotalBaseModel();
        total.setIsSpin(false);
        total.setDiscountMethod(DiscountMethod.AMOUNT);
        entry.setWaitTotal(total);
        CustomerInfoBaseModel customer = new CustomerInfoBaseModel();
        customer.setId(StoreFixture.id("cust-" + number));
        customer.setFirstName(first);
        customer.setLastName(last);
        // Phone built from the number, e.g. 5550101 for entry 1.
        customer.setPhone("555010" + number);
        entry.setCustomerInfo(customer);
        return entry;
    }

    @Test
    public void waitLogListsTodaysEntriesByNumber() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Arrays.asList(
                entry(1, "Lily", "Park"), entry(2, "Tom", "Hill"))).get();
        ClosedDay.chooseFunction(dashboard, "Manager", "Wait Log");
        // Opening Wait Log asks for a password before the fragment shows.
        ClosedDay.enterPassword(StoreFixture.MANAGER_PASSWORD);
        // The fragment, its view, both rows and the closing of the password dialog can come in any
        // order, so all are checked in one polled condition.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> {
            androidx.fragment.app.Fragment log = dashboard.getSupportFragmentManager().findFragmentByTag(WAIT_LOG);
            View screen = log == null ? null : log.getView();
            return screen != null && screen.isShown() && Screen.texts(screen).toString().contains("Lily Park")
                    && Screen.texts(screen).toString().contains("Tom Hill") && Screen.shownDialogs().isEmpty();
        }, 30000));
        View screen = dashboard.getSupportFragmentManager().findFragmentByTag(WAIT_LOG).getView();
        String rows = Screen.texts(screen).toString();
        // Lily Park (number 1) must come before Tom Hill (number 2) in the joined screen texts.
        assertTrue(rows, rows.indexOf("Lily Park") < rows.indexOf("Tom Hill"));
    }
}
