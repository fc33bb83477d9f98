/*
 * Drives the appointment book through its on-screen controls under Robolectric and checks what
 * each job leaves behind: slips captured by StationPrinter, entries reported by saved(), and the
 * rows shown by the book, its tabs and its log. Each test starts a dashboard through
 * ApptBookFixture and books appointments for ANNA and BEN. It then clicks views and answers
 * dialogs with press, and waits with await for the screen to settle before asserting. The private
 * helpers at the end reach views that have no fixed id: a date picker's month grid, a tab panel
 * page found by its fragment class name, and the log's technician column. StationPrinter's plugIn,
 * printed and unplug are static calls, so its state lives outside any one test.
 */
package com.pelrirex.pos.ui.apptbookscreen;

import static com.pelrirex.pos.ui.apptbookscreen.ApptBookFixture.ANNA;
import static com.pelrirex.pos.ui.apptbookscreen.ApptBookFixture.BEN;
import static com.pelrirex.pos.ui.apptbookscreen.ApptBookFixture.await;
import static com.pelrirex.pos.ui.apptbookscreen.ApptBookFixture.appointments;
import static com.pelrirex.pos.ui.apptbookscreen.ApptBookFixture.book;
import static com.pelrirex.pos.ui.apptbookscreen.ApptBookFixture.makeAppointment;
import static com.pelrirex.pos.ui.apptbookscreen.ApptBookFixture.press;
import static com.pelrirex.pos.ui.apptbookscreen.ApptBookFixture.saved;
import static com.pelrirex.pos.ui.apptbookscreen.ApptBookFixture.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.StationPrinter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** More of the appointment book's jobs: printing, confirming an online request, check-out, the cancel list, the employee filter, the log by tech. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class ApptBookMoreJobsTest {

    /**
     * Runs after every test, whether or not that test plugged the printer in, so captured slips do
     * not carry into the next test.
     */
    @After
    public void unplug() {
        StationPrinter.unplug();
    }

    @Test
    public void selectedAndAllEmployeesAppointmentsPrintOnTheStationPrinter() throws Exception {
        // startBookWith takes a supplier of station devices; here the list holds one plugged-in
        // StationPrinter, so the print jobs below can be read back from StationPrinter.printed().
        DashboardActivity dashboard = ApptBookFixture.startBookWith(() -> Collections.singletonList(StationPrinter.plugIn()));
        makeAppointment(dashboard, ANNA, 10, "Manicure");
        makeAppointment(dashboard, BEN, 11, "Pedicure");
        ApptBookScreenActivity book = book(dashboard);

        // Selecting Anna's 10:00 appointment makes her the employee that the Selected Employee
        // option prints for.
        select(book, ANNA, 10);
        book.getView().findViewById(R.id.tvPrintAppointment).performClick();
        press(dashboard, "Print Options", "Selected Employee");

        // The slip shows up after the click rather than at once, so the test waits for it. It must
        // carry Anna's header line, her service and CARLA DIAZ, and must not name Ben's service in
        // any letter case.
        await(dashboard, () -> StationPrinter.printed().size() == 1);
        String slip = StationPrinter.printed().get(0);
        assertTrue(slip, slip.contains("Emp Name       : Anna") && slip.contains("Manicure") && slip.contains("CARLA DIAZ"));
        assertFalse(slip, slip.toUpperCase().contains("PEDICURE"));

        // all employees: one more slip each, each with that employee's appointment only
        book.getView().findViewById(R.id.tvPrintAppointment).performClick();
        // After this print the list holds 3 slips: index 0 from the first print, then one slip for
        // each employee.
        press(dashboard, "Print Options", "All Employees");
        await(dashboard, () -> StationPrinter.printed().size() == 3);
        // The two employee slips may come in either order, so Anna's is picked by its header line,
        // and Ben's is whichever of indexes 1 and 2 is not Anna's.
        String anna = StationPrinter.printed().get(1).contains("Emp Name       : Anna") ? StationPrinter.printed().get(1) : StationPrinter.printed().get(2);
        String ben = StationPrinter.printed().get(1).equals(anna) ? StationPrinter.printed().get(2) : StationPrinter.printed().get(1);
        assertTrue(anna, anna.contains("Emp Name       : Anna") && anna.contains("Manicure") && !anna.toUpperCase().contains("PEDICURE"));
        assertTrue(ben, ben.contains("Emp Name       : Ben") && ben.contains("Pedicure") && !ben.toUpperCase().contains("MANICURE"));
    }

    @Test
    public void onlineRequestConfirmedIsSavedAsConfirmed() throws Exception {
        DashboardActivity dashboard = ApptBookFixture.startBook();
        makeAppointment(dashboard, BEN, 11, "Pedicure");

        // Online requests are reached through the edit button's menu; see openOnlineRequests.
        View requests = openOnlineRequests(dashboard);
        Screen.viewWithText(requests, "Confirm").performClick();
        // the request opens on the make-appointment screen, marked confirmed; OK saves it
        await(dashboard, () -> ApptBookFixture.makeScreen(dashboard) != null);
        ApptBookFixture.makeScreen(dashboard).getView().findViewById(R.id.tvOk).performClick();

        // Waiting on both conditions keeps the assertions below from running before the confirmed
        // request has been saved.
        await(dashboard, () -> ApptBookFixture.makeScreen(dashboard) == null && isOnlineConfirmed());
        // The book still shows one appointment and the saved status stays New; the confirmation
        // shows only in the online-confirmed flag awaited above.
        assertEquals(Arrays.asList("Ben 11:00 11:00 AM (30m) 1) Carla D Pedicure"), appointments(book(dashboard)));
        assertEquals(Arrays.asList("Ben 11:00 Pedicure New"), saved());
    }

    @Test
    public void appointmentCheckedOutFromItsStatus() throws Exception {
        DashboardActivity dashboard = ApptBookFixture.startBook();
        makeAppointment(dashboard, BEN, 11, "Pedicure");
        ApptBookScreenActivity book = book(dashboard);

        select(book, BEN, 11);
        book.getView().findViewById(R.id.tvUpdateStatus).performClick();
        press(dashboard, "Appointment Status", "Check Out");

        // The lambda calls savedQuietly because saved() can throw checked exceptions; the wait
        // ends once the single saved entry reads CheckOut.
        await(dashboard, () -> savedQuietly().equals(Arrays.asList("Ben 11:00 Pedicure CheckOut")));
        // A checked-out appointment still appears in the book at its time.
        assertEquals(Arrays.asList("Ben 11:00 11:00 AM (30m) 1) Carla D Pedicure"), appointments(book));
    }

    @Test
    public void cancelledAppointmentIsListedAndRebookedFromTheCancelTab() throws Exception {
        DashboardActivity dashboard = ApptBookFixture.startBook();
        makeAppointment(dashboard, ANNA, 10, "Manicure");
        ApptBookScreenActivity book = book(dashboard);
        select(book, ANNA, 10);
        book.getView().findViewById(R.id.tvUpdateStatus).performClick();
        press(dashboard, "Appointment Status", "Cancel");
        // Cancelling asks twice: first the status menu, then the dialog identified by string t61.
        press(dashboard, dashboard.getString(R.string.t61), "Ok");
        await(dashboard, () -> appointments(book).isEmpty());

        // Page 3 is the Cancel tab; the wait ends once the cancelled entry's "(C) Carla D" text
        // appears.
        View cancelled = tab(dashboard, 3);
        await(dashboard, () -> Screen.texts(cancelled).toString().contains("(C) Carla D"));
        ((ExpandableListView) cancelled.findViewById(R.id.expApptCancellation)).expandGroup(0);
        // Group 0 is expanded on the line above so that its rows exist. The view at flat position
        // 0 is then clicked, and Rebook acts on it.
        ExpandableListView list = cancelled.findViewById(R.id.expApptCancellation);
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        cancelled.findViewById(R.id.tvRebook).performClick();
        // Rebook asks for a confirmation whose message says the appointments will be set to NEW.
        // Ok puts Anna's 10:00 Manicure back as New and removes it from the cancel list.
        press(dashboard, "current appointments will be set to NEW", "Ok");

        await(dashboard, () -> appointments(book).equals(Arrays.asList("Anna 10:00 10:00 AM (30m) 1) Carla D Manicure")));
        assertEquals(Arrays.asList("Anna 10:00 Manicure New"), saved());
        await(dashboard, () -> !Screen.texts(cancelled).toString().contains("(C) Carla D"));
    }

    @Test
    public void filterTabShowsTheChosenEmployeeOnly() throws Exception {
        DashboardActivity dashboard = ApptBookFixture.startBook();
        makeAppointment(dashboard, ANNA, 10, "Manicure");
        makeAppointment(dashboard, BEN, 11, "Pedicure");
        ApptBookScreenActivity book = book(dashboard);

        // Page 2 is the employee filter tab, listing ALL and each employee's name in capitals.
        View filter = tab(dashboard, 2);
        await(dashboard, () -> Screen.texts(filter).containsAll(Arrays.asList("ALL", "ANNA", "BEN")));
        Screen.viewWithText(filter, "BEN").performClick();

        // the book keeps one column, Ben's
        await(dashboard, () -> book.mWeekView.getGroupList().size() == 1);
        assertEquals(BEN, book.mWeekView.getGroupList().get(0).getId());
        Screen.viewWithText(filter, "ALL").performClick();
        // Choosing ALL brings back both columns and both appointments.
        await(dashboard, () -> book.mWeekView.getGroupList().size() == 2 && appointments(book).size() == 2);
    }

    @Test
    public void appointmentLogShowsAndSortsByTechnician() throws Exception {
        DashboardActivity dashboard = ApptBookFixture.startBook();
        makeAppointment(dashboard, BEN, 11, "Pedicure");
        makeAppointment(dashboard, ANNA, 10, "Manicure");
        View log = ApptBookFixture.openLog(dashboard);
        RecyclerView rows = log.findViewById(R.id.rc_appt_list);
        // Waits for both log rows; technicians reads only rows the RecyclerView has already
        // attached as children.
        await(dashboard, () -> technicians(rows).size() == 2);

        // The first tap on the technician header puts Anna's nickname first; the second tap
        // reverses the order.
        log.findViewById(R.id.tvTechNameLabel).performClick();
        await(dashboard, () -> technicians(rows).equals(Arrays.asList(StoreFixture.ANNA_NICK, "Ben")));
        log.findViewById(R.id.tvTechNameLabel).performClick();
        await(dashboard, () -> technicians(rows).equals(Arrays.asList("Ben", StoreFixture.ANNA_NICK)));
    }

    /** Today picked as the log's date range lists today's changes. */
    @Test
    public void appointmentLogForTodayPickedAsItsDateRange() throws Exception {
        DashboardActivity dashboard = ApptBookFixture.startBook();
        makeAppointment(dashboard, BEN, 11, "Pedicure");
        View log = ApptBookFixture.openLog(dashboard);
        RecyclerView rows = log.findViewById(R.id.rc_appt_list);
        await(dashboard, () -> technicians(rows).equals(Arrays.asList("Ben")));

        // the calendar button, today tapped as the first and the last day, Save
        log.findViewById(R.id.imgDate).performClick();
        // The date picker is found by its fragment tag, then the test waits until its dialog is
        // showing.
        await(dashboard, () -> dashboard.getSupportFragmentManager().findFragmentByTag("MATERIAL_DATE_PICKER") != null);
        DialogFragment picker = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("MATERIAL_DATE_PICKER");
        await(dashboard, () -> picker.getDialog() != null && picker.getDialog().isShowing());
        View calendar = picker.getDialog().getWindow().getDecorView();
        // The picker's grid items are compared as UTC-midnight millis. Today is therefore built as
        // a UTC calendar with every field cleared, then set to the local year, month and date: a
        // local date of 5 March gives 5 March 00:00 UTC.
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        today.clear();
        today.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DATE));
        await(dashboard, () -> dayCell(calendar, today.getTimeInMillis()) != null);
        // Two taps on the same cell make today both the first and the last day of the range.
        for (int tap = 0; tap < 2; tap++) {
            GridView month = dayCell(calendar, today.getTimeInMillis());
            int day = position(month, today.getTimeInMillis());
            // getChildAt takes a child index, so the adapter position is offset by the first
            // visible position: day at position 12 with 7 first visible is child 5.
            month.performItemClick(month.getChildAt(day - month.getFirstVisiblePosition()), day, month.getItemIdAtPosition(day));
        }
        // Confirming applies the range; the title then reads "Appointment Log" over today
        // formatted in US English as day name, short month, day and year.
        calendar.findViewById(com.google.android.material.R.id.confirm_button).performClick();

        // the log now covers today, and still lists today's change
        assertEquals("Appointment Log\n" + DateUtils.format(DateUtils.today(), "EEEE MMM d, yyyy", Locale.US),
                ((TextView) log.findViewById(R.id.tvScreenName)).getText().toString());
        await(dashboard, () -> technicians(rows).equals(Arrays.asList("Ben")));
    }

    /** The month grid of the date picker that holds the day (its UTC midnight), or null. */
    private static GridView dayCell(View root, long day) {
        // Depth-first search of the view tree. A GridView matches only if its adapter holds the
        // day, so grids for other months are passed over and their children searched instead.
        if (root instanceof GridView && position((GridView) root, day) >= 0) {
            return (GridView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                GridView found = dayCell(((ViewGroup) root).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int position(GridView month, long day) {
        // A grid with no adapter gives -1, because the loop condition fails at once.
        for (int i = 0; month.getAdapter() != null && i < month.getAdapter().getCount(); i++) {
            // Long.valueOf(day).equals matches only an item that is a Long equal to day; null
            // items and items of other types never match.
            if (Long.valueOf(day).equals(month.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    /** The log's technician column, top row first. */
    private static List<String> technicians(RecyclerView rows) {
        List<String> techs = new ArrayList<>();
        // Reads the technician text of attached rows in child order; rows not laid out are not in
        // the list.
        for (int i = 0; i < rows.getChildCount(); i++) {
            techs.add(((TextView) rows.getChildAt(i).findViewById(R.id.tvTechnician)).getText().toString());
        }
        return techs;
    }

    /** The page of the book's tab panel (0 Main, 1 Unassigned, 2 Filter, 3 Cancel), shown. */
    private static View tab(DashboardActivity dashboard, int page) {
        // The tab panel is found by fragment tag, and the requested page is made current through
        // its ViewPager so that the page fragment gets a view.
        Fragment tabs = dashboard.getSupportFragmentManager().findFragmentByTag("ApptBookTabFragment");
        ((ViewPager) tabs.getView().findViewById(R.id.make_appointment_viewPager)).setCurrentItem(page);
        // Maps the page index to a fragment class name; an index outside 0..3 throws
        // ArrayIndexOutOfBoundsException.
        String kind = new String[]{"AppointmentInfoFragment", "UnAssignAppointmentFragment", "AppointmentEmployeeFragment", "CancelApptFragment"}[page];
        await(dashboard, () -> pageView(tabs, kind) != null);
        return pageView(tabs, kind);
    }

    /** The view of the tab panel's page of this kind, or null while it has none. */
    private static View pageView(Fragment tabs, String kind) {
        // Matches by simple class name, so the first child fragment of that class wins, and it
        // gives null while that fragment has no view.
        for (Fragment fragment : tabs.getChildFragmentManager().getFragments()) {
            if (fragment.getClass().getSimpleName().equals(kind)) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static View openOnlineRequests(DashboardActivity dashboard) {
        // The edit button opens a menu; its Online Appointments item is chosen, and the requests
        // show as the fragment tagged IxlaFenFragment.
        book(dashboard).getView().findViewById(R.id.fabEdit).performClick();
        press(dashboard, "Online Appointments", "Online Appointments");
        await(dashboard, () -> Screen.visibleFragments(dashboard).contains("IxlaFenFragment"));
        return dashboard.getSupportFragmentManager().findFragmentByTag("IxlaFenFragment").getView();
    }

    private static boolean isOnlineConfirmed() {
        try {
            // An empty saved list throws IndexOutOfBoundsException here. That exception, like any
            // other, is rethrown as an AssertionError, so the method throws no checked exception
            // when called from the await lambda.
            return ApptBookFixture.savedServices().get(0).getIsOnlineConfirm();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> savedQuietly() {
        try {
            return saved();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
