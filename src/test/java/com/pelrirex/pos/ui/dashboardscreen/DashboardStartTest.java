/*
 * Starts the dashboard over the store fixture and checks what the start shows and stores. One test
 * reads the business name, the footer date, the queue and the tabs. Another keeps the
 * ActivityController so it can destroy the activity, then proves its clock no longer updates. The
 * last seeds a business day and attendance from yesterday, reads the business day and both
 * attendance records back through their repositories, and checks the queue.
 */
package com.pelrirex.pos.ui.dashboardscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.repository.AttendanceRtRepository;
import com.pelrirex.pos.repository.FirestoreBusinessDayRepository;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The start behind the activation: StartConnection loads the store and the dashboard shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class DashboardStartTest {

    @Test
    public void startShowsTheStoreItsQueueAndTheTabs() throws Exception {
        // No overrides: the dashboard starts over the plain store fixture.
        DashboardActivity dashboard = StoreFixture.startDashboard().get();

        assertEquals(StoreFixture.BUSINESS_NAME, Screen.texts(dashboard.findViewById(R.id.tvBusinessName)).get(0));
        // The footer shows today's date formatted as MM/dd/yyyy in the US locale.
        assertEquals(DateUtils.format(DateUtils.today(), "MM/dd/yyyy", Locale.US),
                Screen.texts(dashboard.findViewById(R.id.tvFooter)).get(0));
        // the clocked-in employees, in the order they clocked in
        List<String> queue = Screen.texts(dashboard.findViewById(R.id.container_queue));
        // containsAll does not check position, so the clock-in order is checked only through the
        // #1 and #2 labels.
        assertTrue(queue.toString(), queue.containsAll(Arrays.asList(StoreFixture.QUEUE_GROUP_NAME, "#1 ANNA", "#2 BEN")));
        List<String> tabs = Screen.texts(dashboard.findViewById(R.id.container_tab));
        assertTrue(tabs.toString(), tabs.containsAll(Arrays.asList("In Service", "Waiting List", "Closed Tickets", "Turn Details")));
    }

    @Test
    public void aClosedDashboardNoLongerTicksItsClock() throws Exception {
        // The controller is kept, not just the activity, so the test can drive pause, stop and
        // destroy later.
        ActivityController<DashboardActivity> controller = StoreFixture.startDashboard();
        TextView functions = controller.get().findViewById(R.id.tvFunctions);
        // Advances the paused main looper by 2 seconds so the delayed clock update has run; the
        // label then holds text containing ' - #'.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(functions.getText().toString(), functions.getText().toString().contains(" - #"));

        controller.pause().stop().destroy();
        // Overwrites the label after destroy: a tick still scheduled within the next 2 seconds
        // would replace 'closed', so unchanged text shows that the ticks stopped.
        functions.setText("closed");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("closed", functions.getText().toString());
    }

    @Test
    public void startOnANewDayClosesYesterdayClocksTheTechsOutAndEmptiesTheQueue() throws Exception {
        // One calendar day before today, from DateUtils.add on DAY_OF_MONTH with -1.
        Date yesterday = DateUtils.add(DateUtils.today(), DateUtils.DAY_OF_MONTH, -1);
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> {
            // the store's business day is yesterday, Anna and Ben still clocked in; this is its data-reset station
            POSApplication.POSApp.setCurrentBusinessDate(yesterday);
            BusinessDayBaseModel day = StoreFixture.document(new BusinessDayBaseModel(), StoreFixture.BUSINESS_DAY_ID);
            day.setBusinessDate(yesterday);
            ProfileBaseModel station = StoreFixture.stationProfile();
            station.setIsDataReset(true);
            return Arrays.asList(day, station,
                    StoreFixture.attendance(StoreFixture.ATTENDANCE_ANNA_ID, StoreFixture.EMPLOYEE_ANNA_ID, "Anna", "Tran", StoreFixture.ANNA_NICK, yesterday, 2),
                    StoreFixture.attendance(StoreFixture.ATTENDANCE_BEN_ID, StoreFixture.EMPLOYEE_BEN_ID, "Ben", "Nguyen", StoreFixture.BEN_NICK, yesterday, 1));
        }).get();

        // After the start the footer shows today, not the seeded yesterday.
        assertEquals(DateUtils.format(DateUtils.today(), "MM/dd/yyyy", Locale.US),
                Screen.texts(dashboard.findViewById(R.id.tvFooter)).get(0));
        POSApplication app = POSApplication.POSApp;
        // Reads the stored business day back through its repository, run through
        // StoreFixture.onBackground, to check that its date moved to today.
        BusinessDayBaseModel day = StoreFixture.onBackground(() -> (BusinessDayBaseModel) new FirestoreBusinessDayRepository(app.getFirestoreDatabase(), true)
                .findById(StoreFixture.BUSINESS_DAY_ID, app.getUid(), BusinessDayBaseModel.class));
        assertEquals(DateUtils.today(), day.getBusinessDate());
        AttendanceRtRepository attendance = new AttendanceRtRepository(app.getRealtimeDatabase(), app.getRealtimeDatabase2(), true);
        for (String id : Arrays.asList(StoreFixture.ATTENDANCE_ANNA_ID, StoreFixture.ATTENDANCE_BEN_ID)) {
            AttendanceModel tech = StoreFixture.onBackground(() -> attendance.findById(id, app.getUid(), AttendanceModel.class));
            // A clock-out still equal to DateUtils.getDefaultDate() counts as none, so any other
            // value shows that the start clocked the tech out.
            assertTrue(id, tech.getClockOutTimeNum() != DateUtils.getDefaultDate().getTime());
        }
        List<String> queue = Screen.texts(dashboard.findViewById(R.id.container_queue));
        // The group heading stays while no entry starts with '#', so no tech is left numbered in
        // the queue.
        assertTrue(queue.toString(), queue.contains(StoreFixture.QUEUE_GROUP_NAME) && queue.stream().noneMatch(text -> text.startsWith("#")));
    }
}
