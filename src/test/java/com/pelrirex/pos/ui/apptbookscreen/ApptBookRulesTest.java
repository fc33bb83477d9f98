/*
 * Checks the guards that the appointment book's jobs rest on, driving the screens the same way as
 * the other book tests. The book is refused to users without the right, an appointment with no
 * service is not saved, a clash with an existing slot needs the user's Ok, and a move to a
 * technician who does not do the service is refused. Each test checks both the dialog shown and
 * what saved() holds afterward, so a refused action must leave the stored appointments as they
 * were. assertRefused is shared by the two access tests.
 */
package com.pelrirex.pos.ui.apptbookscreen;

import static com.pelrirex.pos.ui.apptbookscreen.ApptBookFixture.ANNA;
import static com.pelrirex.pos.ui.apptbookscreen.ApptBookFixture.BEN;
import static com.pelrirex.pos.ui.apptbookscreen.ApptBookFixture.await;
import static com.pelrirex.pos.ui.apptbookscreen.ApptBookFixture.appointments;
import static com.pelrirex.pos.ui.apptbookscreen.ApptBookFixture.book;
import static com.pelrirex.pos.ui.apptbookscreen.ApptBookFixture.makeAppointment;
import static com.pelrirex.pos.ui.apptbookscreen.ApptBookFixture.makeScreen;
import static com.pelrirex.pos.ui.apptbookscreen.ApptBookFixture.openMakeAppointment;
import static com.pelrirex.pos.ui.apptbookscreen.ApptBookFixture.pick;
import static com.pelrirex.pos.ui.apptbookscreen.ApptBookFixture.press;
import static com.pelrirex.pos.ui.apptbookscreen.ApptBookFixture.saved;
import static com.pelrirex.pos.ui.apptbookscreen.ApptBookFixture.select;
import static com.pelrirex.pos.ui.apptbookscreen.ApptBookFixture.todayAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelrirex.pos.R;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.DrawerMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The rules the appointment book's jobs rest on: who may open it, what an appointment needs, who may take it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class ApptBookRulesTest {

    @Test
    public void bookRefusedToTheDefaultUserWithoutTheRight() throws Exception {
        // the seeded store: no password asked, the default appointment user (House) has no rights
        DashboardActivity dashboard = StoreFixture.startDashboard().get();
        dashboard.findViewById(R.id.tvApptBook).performClick();
        assertRefused(dashboard);
    }

    @Test
    public void bookRefusedToATechniciansPassword() throws Exception {
        // Here the tap leads to a password keypad, and Anna's technician password is entered on
        // it.
        DashboardActivity dashboard = ApptBookFixture.startStore();
        dashboard.findViewById(R.id.tvApptBook).performClick();
        DrawerMenu.enterOnKeypad(dashboard, "Password", StoreFixture.ANNA_PASSWORD);
        assertRefused(dashboard);
    }

    private static void assertRefused(DashboardActivity dashboard) {
        // Waits for the dialog with string t94; a null book(dashboard) shows that the book screen
        // did not open behind it.
        await(dashboard, () -> Screen.dialogWith(dashboard.getString(R.string.t94)) != null);
        assertNull(book(dashboard));
    }

    @Test
    public void appointmentWithoutAServiceIsNotSaved() throws Exception {
        DashboardActivity dashboard = ApptBookFixture.startBook();
        // A customer is picked but no service, so OK should bring up the dialog with string t319
        // and save nothing.
        View make = openMakeAppointment(dashboard, ANNA, 10);
        pick(make.findViewById(R.id.spSearchCustomer), "Carla", "Carla");

        make.findViewById(R.id.tvOk).performClick();

        await(dashboard, () -> Screen.dialogWith(dashboard.getString(R.string.t319)) != null);
        assertNotNull("the make-appointment screen stays", makeScreen(dashboard));
        assertTrue(saved().isEmpty());
    }

    @Test
    public void appointmentOverAnothersTimeIsSavedOnlyWhenTheUserAccepts() throws Exception {
        DashboardActivity dashboard = ApptBookFixture.startBook();
        makeAppointment(dashboard, ANNA, 10, "Manicure");

        View make = openMakeAppointment(dashboard, ANNA, 10);
        pick(make.findViewById(R.id.spSearchCustomer), "Carla", "Carla");
        pick(make.findViewById(R.id.spSearchMenuItem), "Mani", "Manicure");
        make.findViewById(R.id.tvOk).performClick();
        // The clash message names the existing Manicure with its 10:00 AM to 10:30 AM slot, the 30
        // minutes shown in the book rows.
        String conflict = "These appointments overlap:\n          => MANICURE (10:00 AM - 10:30 AM)";
        press(dashboard, conflict, "Cancel");
        // With Cancel there is no dialog to wait for, so the test idles 500 ms to let any late
        // save show before checking that only the first appointment is stored.
        Screen.idleFor(500);
        assertNotNull("the make-appointment screen stays", makeScreen(dashboard));
        assertEquals(Arrays.asList("Anna 10:00 Manicure New"), saved());

        make.findViewById(R.id.tvOk).performClick();
        // Ok saves the second appointment over the same slot, giving two identical saved entries.
        press(dashboard, conflict, "Ok");
        await(dashboard, () -> appointments(book(dashboard)).size() == 2);
        assertEquals(Arrays.asList("Anna 10:00 Manicure New", "Anna 10:00 Manicure New"), saved());
    }

    @Test
    public void moveToATechWhoDoesNotDoTheServiceIsRefused() throws Exception {
        DashboardActivity dashboard = ApptBookFixture.startBook();
        makeAppointment(dashboard, BEN, 11, "Pedicure");
        ApptBookScreenActivity book = book(dashboard);

        // Move mode is switched on first, then the appointment is selected; the empty-slot tap at
        // 13:00 in Anna's column is the move target.
        book.getView().findViewById(R.id.tvMove).performClick();
        select(book, BEN, 11);
        book.onEmptyViewClicked(todayAt(13, 0), ANNA);

        // Anna does not do Ben's Pedicure, so the refusal names it, and both the book and the
        // saved entry keep it at 11:00 under Ben.
        await(dashboard, () -> Screen.dialogWith("Employee is not allowed to perform this service\n\nPEDICURE") != null);
        assertEquals(Arrays.asList("Ben 11:00 11:00 AM (30m) 1) Carla D Pedicure"), appointments(book));
        assertEquals(Arrays.asList("Ben 11:00 Pedicure New"), saved());
    }
}
