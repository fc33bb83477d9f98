/*
 * Exercises labor management for Mary, whose attendance records are built by marysShift with times
 * placed with at(hour) relative to DateUtils.today(). openLaborManagement goes Functions, Manager,
 * Labor Management, then the manager's password. openMarysAttendance scrolls to and picks Mary,
 * and editMarysMorning loads her morning shift into the editor. typeTime and addShift drive the
 * time and date picker dialogs. Tests check the hours shown in the attendance list and the record
 * stored in the realtime database.
 */
package com.pelrirex.pos.ui.labormanagementscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.JobCodeInfoBaseModel;
import com.pelrirex.pos.model.PayrollType;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.repository.AttendanceRtRepository;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.DrawerMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Labor management: a manager corrects an employee's attendance and the hours shown follow. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class LaborManagementTest {
    /**
     * The morning shift's id, used both to read the stored record and to find its row in the list.
     */
    private static final String SHIFT_ID = StoreFixture.id("att-mary-morning");
    private static final long TIMEOUT_MS = 20000;

    @Test
    public void editedClockOutChangesTheHoursShown() throws Exception {
        // Only the morning shift is seeded, so the edit cannot clash with another shift.
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Collections.singletonList(marysMorning())).get();
        View attendance = editMarysMorning(dashboard);

        // Opens the clock-out time picker, types 3, 0, 0 and PM, and confirms with the positive
        // button.
        dashboard.findViewById(R.id.imgClockOutTime).performClick();
        assertTrue(Screen.idleUntil(() -> Screen.dialogWith("PM") != null, TIMEOUT_MS));
        Dialog picker = Screen.dialogWith("PM");
        for (String key : new String[]{"3", "0", "0", "PM"}) {
            Screen.viewWithText(picker.getWindow().getDecorView(), key).performClick();
        }
        ((AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the field to show 3:00 PM before pressing Update, so the update carries the
        // new time.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> "3:00 PM".equals(Screen.texts(dashboard.findViewById(R.id.tvClockOutTime)).get(0)), TIMEOUT_MS));
        dashboard.findViewById(R.id.tvUpdate).performClick();

        // 9 AM to 3 PM is 6 hours, which shows as "6.00" in the attendance list.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.viewWithText(attendance, "6.00") != null, TIMEOUT_MS));
        AttendanceModel saved = StoreFixture.onBackground(() -> new AttendanceRtRepository(POSApplication.POSApp.getRealtimeDatabase(),
                POSApplication.POSApp.getRealtimeDatabase2(), true).findById(SHIFT_ID, POSApplication.POSApp.getUid(), AttendanceModel.class));
        // The stored clock-out must equal 3 PM today exactly, with a delta of 0.
        assertEquals(at(15).getTime(), saved.getClockOutTimeNum(), 0);
        assertEquals(6.0, saved.getTotalHour(), 0.001);
    }

    @Test
    public void aRefusedEditShowsTheShiftAsStoredAgain() throws Exception {
        // The afternoon shift is seeded too, so the new clock-out lands inside it.
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Arrays.asList(marysMorning(), marysAfternoon())).get();
        ListView attendance = editMarysMorning(dashboard);

        // 9 AM to 3 PM overlaps her 2 PM shift: the rule refuses it
        typeTime(dashboard, R.id.imgClockOutTime, new String[]{"3", "0", "0", "PM"});
        dashboard.findViewById(R.id.tvUpdate).performClick();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith(dashboard.getString(R.string.t245)) != null, TIMEOUT_MS));
        // After refusal, the list row must go back to the stored 1 PM clock-out; clockOutOf
        // returns 0 until the row appears, which never matches.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> clockOutOf(attendance, SHIFT_ID) == at(13).getTime(), TIMEOUT_MS));
    }

    /** Labor management, Mary, and her 9 AM to 1 PM shift chosen for editing; returns her attendance list. */
    private static ListView editMarysMorning(DashboardActivity dashboard) {
        ListView attendance = openMarysAttendance(dashboard);
        // 9 AM to 1 PM gives "4.00", which shows the list has loaded.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.viewWithText(attendance, "4.00") != null, TIMEOUT_MS));
        // The row shows the clock-in formatted as MM/dd/yyyy h:mm a in US locale, ending in "9:00
        // AM", so that text finds the morning row.
        press(attendance, DateUtils.format(at(9), "MM/dd/yyyy h:mm a", Locale.US));
        // The editor showing 1:00 PM proves the morning shift was loaded into it.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> "1:00 PM".equals(Screen.texts(dashboard.findViewById(R.id.tvClockOutTime)).get(0)), TIMEOUT_MS));
        return attendance;
    }

    /** Labor management and Mary chosen; returns her attendance list. */
    private static ListView openMarysAttendance(DashboardActivity dashboard) {
        openLaborManagement(dashboard);
        // Mary comes last (by nickname): scroll down to her
        ListView employees = dashboard.findViewById(R.id.lvEmployees);
        // A ListView only creates views for visible rows, so the list is scrolled to the last
        // position before Mary's row is searched.
        employees.setSelection(employees.getCount() - 1);
        assertTrue(Screen.idleUntil(() -> Screen.viewWithText(employees, "Mary") != null, TIMEOUT_MS));
        press(employees, "Mary");
        return dashboard.findViewById(R.id.lvAttendance);
    }

    /** The clock-out shown in the attendance list for the shift with that id. */
    private static double clockOutOf(ListView attendance, String id) {
        // Walks adapter items rather than row views, so off-screen rows count too; returns 0 when
        // no row has the id.
        for (int i = 0; i < attendance.getAdapter().getCount(); i++) {
            AttendanceModel row = (AttendanceModel) attendance.getAdapter().getItem(i);
            if (id.equals(row.getId())) {
                return row.getClockOutTimeNum();
            }
        }
        return 0;
    }

    @Test
    public void twoShiftsAddedOnAnEmptyDayBothShowWithTheirTotal() throws Exception {
        // No records are seeded, so the day starts empty.
        DashboardActivity dashboard = StoreFixture.startDashboard().get();
        ListView attendance = openMarysAttendance(dashboard);
        // Also waits until no dialog is shown, so the first addShift does not meet a leftover
        // dialog.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> attendance.getAdapter() != null && attendance.getAdapter().isEmpty()
                && Screen.shownDialogs().isEmpty(), TIMEOUT_MS));

        // The keys 1, 2, 0, 0 and PM type 12:00 PM, giving a 3-hour shift; the list then shows
        // that row and a total row, both 3.0.
        addShift(dashboard, new String[]{"9", "0", "0", "AM"}, new String[]{"1", "2", "0", "0", "PM"});
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> hours(attendance).equals(Arrays.asList(3.0, 3.0)), 60000));
        // 1 PM to 3 PM adds 2 hours, so the rows become 3.0 and 2.0, with a total of 5.0.
        addShift(dashboard, new String[]{"1", "0", "0", "PM"}, new String[]{"3", "0", "0", "PM"});

        // both shifts, then the total row
        assertTrue(Screen.describe(dashboard) + hours(attendance), Screen.idleUntil(() -> hours(attendance).equals(Arrays.asList(3.0, 2.0, 5.0)), 60000));
    }

    /** The regular hours of the attendance list's rows, the total row last. */
    private static List<Double> hours(ListView attendance) {
        // Collects the regular hour of every adapter item, including the total row.
        List<Double> hours = new ArrayList<>();
        for (int i = 0; i < attendance.getAdapter().getCount(); i++) {
            hours.add(((AttendanceModel) attendance.getAdapter().getItem(i)).getRegularHour());
        }
        return hours;
    }

    /** New, today's date, the clock-in and clock-out times typed on the time pad, Save. */
    private static void addShift(DashboardActivity dashboard, String[] in, String[] out) {
        DrawerMenu.click(dashboard.findViewById(R.id.tvNew));
        DrawerMenu.click(dashboard.findViewById(R.id.imgClockInDate));
        assertTrue(Screen.idleUntil(() -> datePicker() != null, TIMEOUT_MS));
        // Accepts the date picker with the date it opens on.
        datePicker().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        typeTime(dashboard, R.id.imgClockInTime, in);
        typeTime(dashboard, R.id.imgClockOutTime, out);
        // Waits until every picker is closed and the clock-out date is filled before pressing
        // Update.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.shownDialogs().isEmpty()
                && !Screen.texts(dashboard.findViewById(R.id.tvClockOutDate)).get(0).isEmpty(), TIMEOUT_MS));
        dashboard.findViewById(R.id.tvUpdate).performClick();
    }

    private static void typeTime(DashboardActivity dashboard, int button, String[] keys) {
        dashboard.findViewById(button).performClick();
        assertTrue(Screen.idleUntil(() -> Screen.dialogWith("PM") != null, TIMEOUT_MS));
        Dialog picker = Screen.dialogWith("PM");
        for (String key : keys) {
            Screen.viewWithText(picker.getWindow().getDecorView(), key).performClick();
        }
        ((AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the picker to close, so that the next lookup by "PM" cannot find this dialog
        // again.
        assertTrue(Screen.idleUntil(() -> !picker.isShowing(), TIMEOUT_MS));
    }

    /**
     * Returns the first shown DatePickerDialog, or null while none is shown.
     */
    private static android.app.DatePickerDialog datePicker() {
        for (Dialog dialog : Screen.shownDialogs()) {
            if (dialog instanceof android.app.DatePickerDialog) {
                return (android.app.DatePickerDialog) dialog;
            }
        }
        return null;
    }

    /** Presses the clickable part of the list row that shows the text. */
    static void press(View list, String text) {
        View row = Screen.viewWithText(list, text);
        // Climbs from the view holding the text to the list's direct child, which is the row.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        clickable(row).performClick();
    }

    /**
     * Depth-first search returning the view itself or its first descendant with a click listener,
     * or null.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Functions, Manager, Labor Management, the manager's password. */
    static void openLaborManagement(DashboardActivity dashboard) {
        dashboard.findViewById(R.id.tvFunctions).performClick();
        menuItem("Manager");
        menuItem("Labor Management");
        DrawerMenu.enterOnKeypad(dashboard, "Password", StoreFixture.MANAGER_PASSWORD);
        // Also waits for the employee list to have rows, since openMarysAttendance scrolls it
        // right away.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.visibleFragments(dashboard).contains("LaborManagementFragment")
                && ((ListView) dashboard.findViewById(R.id.lvEmployees)).getCount() > 0, TIMEOUT_MS));
    }

    private static void menuItem(String item) {
        // Presses the parent of the matching label in the shown dialog, as in the Functions menu.
        assertTrue(item, Screen.idleUntil(() -> Screen.dialogWith(item) != null, TIMEOUT_MS));
        View label = Screen.viewWithText(Screen.dialogWith(item).getWindow().getDecorView(), item);
        ((View) label.getParent()).performClick();
    }

    /**
     * Adds this many hours to DateUtils.today(); for example, at(15) is the 3 PM that the tests
     * compare against.
     */
    private static Date at(int hour) {
        return DateUtils.add(DateUtils.today(), Calendar.HOUR_OF_DAY, hour);
    }

    /** Mary worked from 9 AM to 1 PM today at $15 an hour, hourly. */
    private static AttendanceModel marysMorning() {
        return marysShift(SHIFT_ID, 9, 13);
    }

    /** And from 2 PM to 4 PM. */
    private static AttendanceModel marysAfternoon() {
        return marysShift(StoreFixture.id("att-mary-afternoon"), 14, 16);
    }

    /**
     * The user's id is the manager employee's, so Mary is the one whose password opens the screen.
     * Times are stored both as "yyyy-MM-dd HH:mm:ss" strings in US locale and as millisecond
     * numbers.
     */
    private static AttendanceModel marysShift(String id, int in, int out) {
        AttendanceModel attendance = new AttendanceModel();
        attendance.setId(id);
        UserInfoBaseModel user = new UserInfoBaseModel();
        user.setId(StoreFixture.EMPLOYEE_MANAGER_ID);
        user.setFirstName("Mary");
        user.setLastName("Lee");
        user.setNickName("Mary");
        attendance.setUserInfo(user);
        JobCodeInfoBaseModel job = new JobCodeInfoBaseModel();
        job.setId(StoreFixture.JOB_TECH_ID);
        job.setJobName("Technician");
        attendance.setJobCodeInfo(job);
        Date today = DateUtils.today();
        attendance.setBusinessDate(DateUtils.format(today, "yyyy-MM-dd HH:mm:ss", Locale.US));
        attendance.setClockInTime(DateUtils.format(at(in), "yyyy-MM-dd HH:mm:ss", Locale.US));
        attendance.setClockOutTime(DateUtils.format(at(out), "yyyy-MM-dd HH:mm:ss", Locale.US));
        attendance.setBusinessDateNum((double) today.getTime());
        attendance.setClockInTimeNum((double) at(in).getTime());
        attendance.setClockOutTimeNum((double) at(out).getTime());
        attendance.setPayrollType(PayrollType.HOURLY);
        attendance.setRegularRate(15.0);
        // Hours are out minus in, and pay is 15 times that, with regular equal to total; for
        // example, 9 to 13 gives 4 hours and 60.0.
        attendance.setRegularHour((double) (out - in));
        attendance.setTotalHour((double) (out - in));
        attendance.setRegularPay(15.0 * (out - in));
        attendance.setTotalPay(15.0 * (out - in));
        return attendance;
    }
}
