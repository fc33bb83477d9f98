/*
 * Seeds one activity-log record for a ticket voided today, starts the dashboard and opens the
 * Manager menu's Activity Log with the manager's password. It then waits until the log screen
 * shows that record's note. The record is built by a private factory and handed to the fixture's
 * seeding callback, so it is stored before the dashboard loads its data.
 */
package com.pelrirex.pos.ui.activitylog;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.ActivityLogModel;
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

/** The activity log from the dashboard's Manager menu lists what was done today. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class ActivityLogTest {

    /** A ticket voided by the manager today, as the ticket screen logs it. */
    private static ActivityLogModel voidedTicket() {
        ActivityLogModel log = new ActivityLogModel();
        log.setId(StoreFixture.id("log-void-3"));
        log.setAction(ActivityLogAction.VOID_TICKET);
        log.setTicketNum(3);
        log.setTicketId(StoreFixture.id("ticket-3"));
        log.setNotes("Rung up twice");
        log.setStationNum(StoreFixture.STATION_NUM);
        // Business date and create time are each set twice, as epoch millis and as yyyy-MM-dd
        // HH:mm:ss text in the US locale, so the record falls on today whichever of the two fields
        // is read.
        log.setBusinessDateNum(DateUtils.today().getTime());
        log.setBusinessDate(DateUtils.format(DateUtils.today(), "yyyy-MM-dd HH:mm:ss", Locale.US));
        log.setCreateTimeNum(DateUtils.now().getTime());
        log.setCreateTime(DateUtils.format(DateUtils.now(), "yyyy-MM-dd HH:mm:ss", Locale.US));
        // The acting user attached to the record is identified only by the fixture's manager id;
        // the names fill out the user info.
        UserInfoBaseModel manager = new UserInfoBaseModel();
        manager.setId(StoreFixture.EMPLOYEE_MANAGER_ID);
        manager.setFirstName("Mary");
        manager.setLastName("Lee");
        manager.setNickName("Mary");
        log.setUserInfo(manager);
        return log;
    }

    @Test
    public void activityLogListsTodaysVoidedTicket() throws Exception {
        // The Callable is the fixture's seeding step, so the record is in the store before the
        // dashboard first loads; get() yields the started dashboard.
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Arrays.asList(voidedTicket())).get();
        ClosedDay.chooseFunction(dashboard, "Manager", "Activity Log");
        ClosedDay.enterPassword(StoreFixture.MANAGER_PASSWORD);
        // Polls for up to 30 seconds; if the wait runs out, the assertion message is
        // Screen.describe's account of the dashboard.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> {
            // The fragment is looked up by tag on every poll because it may not exist yet; a null
            // fragment or view counts as not shown instead of failing.
            androidx.fragment.app.Fragment log = dashboard.getSupportFragmentManager().findFragmentByTag("ActivityLogFragment");
            View screen = log == null ? null : log.getView();
            // The note is set only on the seeded record, so finding it shows that this record was
            // rendered and not just an empty log.
            return screen != null && screen.isShown() && Screen.texts(screen).toString().contains("Rung up twice");
        }, 30000));
    }
}
