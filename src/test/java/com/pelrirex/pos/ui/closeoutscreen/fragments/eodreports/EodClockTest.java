/*
 * Drives the end-of-day attendance list through one clock-out and one clock-in of a single tech,
 * and checks the result in two places. The test opens the report through
 * EodReportTest.openEodReport, taps a row and presses a button. It then waits with waitClockedOut,
 * which repeats clockedOut until it holds and no dialog is shown. clockedOut reads both the app's
 * in-memory lookup and the attendance stored for today, so a change made only on screen or only in
 * storage fails the check.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.repository.AttendanceRtRepository;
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

/** On the end-of-day screen the manager picks one tech, clocks him out, and clocks him back in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class EodClockTest {
    /**
     * A clock-out time equal to the default date's time counts as not clocked out. The comparison
     * is exact, so it holds only while the app stores that very value for an attendance with no
     * clock-out.
     */
    private static final double UNSET = DateUtils.getDefaultDate().getTime();

    /** Whether the tech's attendance, in the app's lookup and as stored, is clocked out. */
    private static boolean clockedOut(String attendanceId, boolean out) throws Exception {
        // With out=true the tech needs a time other than UNSET, and with out=false UNSET itself.
        // anyMatch gives false when the id is missing from the list, so an absent record never
        // passes.
        boolean shown = POSApplication.lookupWrapper.getLookUpAttendance().getAttendanceModels().stream()
                .anyMatch(a -> a.getId().equals(attendanceId) && (a.getClockOutTimeNum() != UNSET) == out);
        AttendanceRtRepository attendance = new AttendanceRtRepository(POSApplication.POSApp.getRealtimeDatabase(),
                POSApplication.POSApp.getRealtimeDatabase2(), true);
        List<AttendanceModel> stored = StoreFixture.onBackground(
                () -> attendance.getTodayAttendance(DateUtils.today(), POSApplication.POSApp.getUid(), true));
        return shown && stored.stream().anyMatch(a -> a.getId().equals(attendanceId) && (a.getClockOutTimeNum() != UNSET) == out);
    }

    /**
     * clockedOut throws checked exceptions, which the lambda cannot, so they are rethrown as
     * AssertionError to fail the test. The wait also needs every dialog closed, so the check holds
     * only after the screen has finished the action.
     */
    private static boolean waitClockedOut(String attendanceId, boolean out) {
        return Screen.idleUntil(() -> {
            try {
                return clockedOut(attendanceId, out) && Screen.shownDialogs().isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 20000);
    }

    @Test
    public void oneTechIsClockedOutAndBackInFromTheEndOfDay() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(ClosedDay::threeTickets).get();
        EodReportTest.openEodReport(dashboard);
        View attendance = ClosedDay.onScreen(dashboard, EodReportTest.CLOSE_OUT, R.id.rcAttendance);

        ClosedDay.tap(attendance, StoreFixture.BEN_NICK);
        ClosedDay.onScreen(dashboard, EodReportTest.CLOSE_OUT, R.id.tvClockOut).performClick();
        assertTrue(Screen.describe(dashboard), waitClockedOut(ClosedDay.BEN.attendanceId, true));
        // This is checked once, not waited for: Anna's record is never touched, so it must already
        // read as clocked in.
        assertTrue("Anna stays clocked in", clockedOut(ClosedDay.ANNA.attendanceId, false));

        // The list is looked up again rather than reused, so the tap goes to the list the screen
        // shows after the clock-out.
        View refreshed = ClosedDay.onScreen(dashboard, EodReportTest.CLOSE_OUT, R.id.rcAttendance);
        ClosedDay.tap(refreshed, StoreFixture.BEN_NICK);
        ClosedDay.onScreen(dashboard, EodReportTest.CLOSE_OUT, R.id.tvClockBackIn).performClick();
        assertTrue(Screen.describe(dashboard), waitClockedOut(ClosedDay.BEN.attendanceId, false));
    }
}
