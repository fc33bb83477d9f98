/*
 * Exercises clock-in, clock-out and clock-in-others from the dashboard under Robolectric. Each
 * test starts the dashboard with extra seeded documents (cindy or printingStation), opens a
 * Functions menu item through runMenuItem and types a password on the keypad. It then polls with
 * Screen.idleUntil until the queue panel, a dialog or the printer's job list shows the outcome.
 * openAttendance reads the attendance repository off the main thread to tell whether an employee
 * has an open record. The @After hook unplugs the station printer, so discovered devices and
 * recorded jobs do not carry into the next test.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.clockinout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.PayrollType;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.WorkHourBaseModel;
import com.pelrirex.pos.repository.AttendanceRtRepository;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.DrawerMenu;
import com.pelrirex.pos.ui.dashboardscreen.StationPrinter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Clock in, clock out and clock in others from the dashboard's Functions menu. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class ClockInOutTest {
    /**
     * Cindy's document id, shared by the seeded employee, her queue entry's user info and the
     * openAttendance lookups.
     */
    private static final String CINDY_ID = StoreFixture.id("emp-cindy");
    /**
     * The password the clock-in tests type on the keypad; it has to match what cindy() stores or
     * her clock-in fails as in the wrong-password test.
     */
    private static final String CINDY_PASSWORD = "4444";
    /**
     * Upper bound for every polling wait in this class: 20000 ms.
     */
    private static final long TIMEOUT_MS = 20000;

    @Test
    public void employeeClocksInAndJoinsTheQueue() throws Exception {
        // Cindy's employee and queue documents are seeded before the dashboard starts; get() waits
        // for the started activity.
        DashboardActivity dashboard = StoreFixture.startDashboard(ClockInOutTest::cindy).get();

        runMenuItem(dashboard, "Clock In");
        DrawerMenu.enterOnKeypad(dashboard, "Password", CINDY_PASSWORD);

        // Waits until the queue panel lists her as "#3 CINDY"; Screen.describe supplies a dump of
        // the screen as the failure message.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> queue(dashboard).contains("#3 CINDY"), TIMEOUT_MS));
        // The clock-in must also write an open attendance, not only change the screen.
        assertNotNull(openAttendance(CINDY_ID));
    }

    @Test
    public void employeeClocksOutLeavesTheQueueAndHisSalesSlipPrints() throws Exception {
        // printingStation plugs in the USB printer and turns on sales printing at clock-out before
        // the dashboard starts.
        DashboardActivity dashboard = StoreFixture.startDashboard(ClockInOutTest::printingStation).get();

        runMenuItem(dashboard, "Clock Out");
        DrawerMenu.enterOnKeypad(dashboard, "Password", StoreFixture.BEN_PASSWORD);

        // Waits for Ben's entry to leave the queue.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> !queue(dashboard).contains("#2 BEN"), TIMEOUT_MS));
        // ANNA must still be listed, so only the employee who clocked out was removed.
        assertTrue(queue(dashboard).toString(), queue(dashboard).contains("#1 ANNA"));
        // Ben's attendance is read back by its fixture id on a background thread.
        AttendanceModel ben = StoreFixture.onBackground(() -> attendance().findById(StoreFixture.ATTENDANCE_BEN_ID, POSApplication.POSApp.getUid(), AttendanceModel.class));
        // A clock-out time still equal to the default date would mean the record was left open.
        assertTrue(ben.getClockOutTimeNum() != DateUtils.getDefaultDate().getTime());
        // The slip is printed after the queue changes, so it is polled on its own; exactly one job
        // is expected.
        assertTrue("slip", Screen.idleUntil(() -> StationPrinter.printed().size() == 1, TIMEOUT_MS));
        String slip = StationPrinter.printed().get(0);
        // The joined text of the single job must name Ben.
        assertTrue(slip, slip.contains("Ben"));
    }

    @Test
    public void managerClocksInAnotherEmployee() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(ClockInOutTest::cindy).get();

        // This item needs a manager's password before the list of other employees opens.
        runMenuItem(dashboard, "Clock In Others");
        DrawerMenu.enterOnKeypad(dashboard, "Password", StoreFixture.MANAGER_PASSWORD);
        // The list fills after the fragment is shown, so the wait needs both the fragment and
        // Cindy's row.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.visibleFragments(dashboard).contains("ClockInOtherFragment")
                && Screen.viewWithText(dashboard.findViewById(R.id.rcClockInOther), "Cindy") != null, TIMEOUT_MS));
        View row = Screen.viewWithText(dashboard.findViewById(R.id.rcClockInOther), "Cindy");
        // viewWithText returns the text view itself; climbing its parents reaches the row that
        // holds the tvClockIn button.
        while (row.findViewById(R.id.tvClockIn) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tvClockIn).performClick();

        // Cindy dropping out of the list is the sign that her clock-in was accepted.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.viewWithText(dashboard.findViewById(R.id.rcClockInOther), "Cindy") == null, TIMEOUT_MS));
        // The fragment is closed before the queue panel is checked.
        dashboard.findViewById(R.id.tvCancel).performClick();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> queue(dashboard).contains("#3 CINDY"), TIMEOUT_MS));
        assertNotNull(openAttendance(CINDY_ID));
    }

    @Test
    public void clockInWithAWrongPasswordIsRefused() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(ClockInOutTest::cindy).get();

        runMenuItem(dashboard, "Clock In");
        DrawerMenu.enterOnKeypad(dashboard, "Password", "9999");

        // The refusal text is read from resources, so the test follows whatever wording
        // R.string.t93 holds.
        String refusal = dashboard.getString(R.string.t93);
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith(refusal) != null, TIMEOUT_MS));
        // A refused password must write no attendance.
        assertEquals(null, openAttendance(CINDY_ID));
    }

    @Test
    public void aSecondClockInIsRefused() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(ClockInOutTest::cindy).get();
        runMenuItem(dashboard, "Clock In");
        DrawerMenu.enterOnKeypad(dashboard, "Password", CINDY_PASSWORD);
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> queue(dashboard).contains("#3 CINDY"), TIMEOUT_MS));
        // The first attendance id is kept to compare after the second attempt.
        String first = openAttendance(CINDY_ID).getId();

        runMenuItem(dashboard, "Clock In");
        DrawerMenu.enterOnKeypad(dashboard, "Password", CINDY_PASSWORD);

        String refusal = dashboard.getString(R.string.t83);
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith(refusal) != null, TIMEOUT_MS));
        // The open attendance found is still the first one.
        assertEquals(first, openAttendance(CINDY_ID).getId());
    }

    @Test
    public void anEmployeeNotScheduledTodayCannotClockIn() throws Exception {
        // Started with no extra documents, so only the store fixture's employees exist.
        DashboardActivity dashboard = StoreFixture.startDashboard().get();

        runMenuItem(dashboard, "Clock In");
        DrawerMenu.enterOnKeypad(dashboard, "Password", StoreFixture.MANAGER_PASSWORD);

        // The test expects the dialog with R.string.m28's text for this clock-in.
        String refusal = dashboard.getString(R.string.m28);
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith(refusal) != null, TIMEOUT_MS));
        // No attendance is written for the refused clock-in.
        assertEquals(null, openAttendance(StoreFixture.EMPLOYEE_MANAGER_ID));
    }

    @Test
    public void aTechnicianCannotClockInOthers() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(ClockInOutTest::cindy).get();

        runMenuItem(dashboard, "Clock In Others");
        // Anna's password is used; R.string.t94's dialog is expected instead of the list.
        DrawerMenu.enterOnKeypad(dashboard, "Password", StoreFixture.ANNA_PASSWORD);

        String refusal = dashboard.getString(R.string.t94);
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith(refusal) != null, TIMEOUT_MS));
        // The list fragment must never be opened after the refusal.
        assertTrue(!Screen.visibleFragments(dashboard).contains("ClockInOtherFragment"));
    }

    @After
    public void unplug() {
        // Runs after each test, including those that never plugged the printer in.
        StationPrinter.unplug();
    }

    /** The employee's open attendance of today as the attendance repository reads it, or null. */
    private static AttendanceModel openAttendance(String employeeId) throws Exception {
        // Today's attendance is fetched off the main thread through a new repository.
        List<AttendanceModel> today = StoreFixture.onBackground(() -> attendance().getTodayAttendance(DateUtils.today(), POSApplication.POSApp.getUid(), false));
        for (AttendanceModel attendance : today) {
            // A record counts as open while its clock-out time equals the default date's time; the
            // first such record is returned, or null if none is found.
            if (attendance.getUserInfo().getId().equals(employeeId) && attendance.getClockOutTimeNum() == DateUtils.getDefaultDate().getTime()) {
                return attendance;
            }
        }
        return null;
    }

    /** The station's printer, and the company's setting to print sales at clock-out. */
    private static List<?> printingStation() throws Exception {
        // The printer is added to Discovery before the profile that names it is built.
        ProfileBaseModel profile = StationPrinter.plugIn();
        SharedCompanyBaseModel company = StoreFixture.storeCompany();
        // Turns on printing the employee's sales at clock-out on the company record seeded
        // alongside the profile.
        company.getCompanySalon().getPrintSetting().setIsSalesOnClockOut(true);
        return Arrays.asList(profile, company);
    }

    private static AttendanceRtRepository attendance() {
        POSApplication app = POSApplication.POSApp;
        // Each call builds a new repository from the app's current databases and connectivity
        // flag.
        return new AttendanceRtRepository(app.getRealtimeDatabase(), app.getRealtimeDatabase2(), app.getIsInternetOn());
    }

    private static List<String> queue(DashboardActivity dashboard) {
        // All texts inside the queue container, such as "#1 ANNA".
        return Screen.texts(dashboard.findViewById(R.id.container_queue));
    }

    /** Opens the dashboard's Functions menu and presses one of its items. */
    static void runMenuItem(DashboardActivity dashboard, String item) {
        dashboard.findViewById(R.id.tvFunctions).performClick();
        // Waits until a dialog containing the item's text is shown.
        assertTrue("menu", Screen.idleUntil(() -> Screen.dialogWith(item) != null, TIMEOUT_MS));
        // The label is found inside that dialog's window; the click is sent to the label's parent
        // rather than to the label itself.
        View label = Screen.viewWithText(Screen.dialogWith(item).getWindow().getDecorView(), item);
        ((View) label.getParent()).performClick();
    }

    /** Cindy: a technician scheduled every day, not clocked in, with her (idle) queue entry. */
    private static List<?> cindy() throws Exception {
        // StoreFixture.document creates the employee under Cindy's id.
        EmployeeBaseModel employee = StoreFixture.document(new EmployeeBaseModel(), CINDY_ID);
        employee.setFirstName("Cindy");
        employee.setLastName("Pham");
        employee.setNickName("Cindy");
        employee.setCustomerFacingName("Cindy");
        employee.setPassword(CINDY_PASSWORD);
        employee.setRoleId(StoreFixture.ROLE_TECH_ID);
        employee.setJobId(StoreFixture.JOB_TECH_ID);
        employee.setIsActive(true);
        // A mutable list is passed, not the fixed-size one from Arrays.asList.
        employee.setDeptIds(new ArrayList<>(Arrays.asList(StoreFixture.DEPARTMENT_ID)));
        employee.getEmployeeSalon().setPayrollType(PayrollType.COMMISSION);
        employee.getEmployeeSalon().setIsPerformService(true);
        employee.getEmployeeSalon().setIsSellProduct(true);
        employee.getEmployeeSalon().setIsAddToApptBook(true);
        // Her default queue group is the store's group, the one the queue entry below belongs to.
        employee.getEmployeeSalon().setDefaultQueueGroupId(StoreFixture.QUEUE_GROUP_ID);
        WorkHourBaseModel hours = employee.getEmployeeSalon().getWorkHours();
        // All seven days are set, so she is scheduled on whatever day the test runs.
        hours.setIsMon(true);
        hours.setIsTue(true);
        hours.setIsWed(true);
        hours.setIsThu(true);
        hours.setIsFri(true);
        hours.setIsSat(true);
        hours.setIsSun(true);

        // Her queue entry, seeded so that clocking in has an entry to show.
        QueueBaseModel queue = new QueueBaseModel();
        queue.setId(StoreFixture.id("queue-cindy"));
        queue.setGroupId(StoreFixture.QUEUE_GROUP_ID);
        queue.setGroupName(StoreFixture.QUEUE_GROUP_NAME);
        queue.setBusinessDate(DateUtils.getDefaultDate());
        AttendanceInfoBaseModel attendanceInfo = new AttendanceInfoBaseModel();
        // Attendance info with blank fields and a default-date clock-in marks the entry as not
        // tied to any attendance.
        attendanceInfo.setId("");
        attendanceInfo.setClockInTime(DateUtils.getDefaultDate());
        attendanceInfo.setJobTitle("");
        attendanceInfo.setQueueGroupId("");
        queue.setAttendanceInfo(attendanceInfo);
        UserInfoBaseModel user = new UserInfoBaseModel();
        user.setId(CINDY_ID);
        user.setFirstName("Cindy");
        user.setLastName("Pham");
        user.setNickName("Cindy");
        queue.setUserInfo(user);
        queue.setCustomerFacingName("Cindy");
        queue.setIsAddToQueue(true);
        queue.setIsPerformService(true);
        queue.setIsSellProduct(true);
        queue.setIsWorking(false);
        // Position 2; the tests expect her to appear as "#3 CINDY" once clocked in.
        queue.setPosition(2);
        queue.setLastServiceAmount(0.0);
        queue.setLastDoneTime(DateUtils.getDefaultDate());
        queue.setRollUpServiceCount(0.0);
        queue.setRollUpTotalSale(0.0);
        queue.setServiceStatus(ServiceStatus.DONE);
        queue.setMvoveToPos(-1);
        // The queue entry is converted through DtoMakerBl and seeded together with the employee.
        return Arrays.asList(employee, new DtoMakerBl().makeQueueModel(queue));
    }
}
