/*
 * Drives the appointment book end to end through ApptBookFixture. Each test starts a seeded store,
 * opens the book with the manager's password, makes or seeds appointments, and then acts through
 * the book's buttons, its dialogs and the week view's click callbacks, which are called directly.
 * Results are checked in three places: the events the week view draws, the appointment services
 * read back through the app's realtime repository, and the web API requests recorded by
 * PosApiStandIn. Every wait goes through the fixture's await, which polls until its condition
 * holds or fails with a description of the screen.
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
import static com.pelrirex.pos.ui.apptbookscreen.ApptBookFixture.todayAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.alamkanak.weekview.fork.WeekViewEvent;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.AppointmentConfirmStatus;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.CustomerResponseStatus;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.LockModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.api.SendApptCancelWebApiDto;
import com.pelrirex.pos.repository.AppointmentServiceRtRepository;
import com.pelrirex.pos.repository.FirestoreEmployeeRepository;
import com.pelrirex.pos.repository.LockRepository;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.deleteappt.DeleteAppt;
import com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentinfo.AppointmentInfoFragment;
import com.pelrirex.pos.ui.apptbookscreen.fragments.unassignappointment.UnAssignAppointmentFragment;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.DrawerMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.posapi.PosApiStandIn;
import standin.posapi.ReceivedRequest;

/** The appointment book's jobs, done as the front desk does them from the dashboard's Appt Book button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class ApptBookJobsTest {

    /**
     * Two bookings on different techs and hours. appointments() keeps the week view's event order,
     * while saved() sorts its lines, so the second expected list is in alphabetical order.
     */
    @Test
    public void twoAppointmentsForTwoTechsShowAtTheirTimesAndTheCustomerIsNotified() throws Exception {
        DashboardActivity dashboard = ApptBookFixture.startBook();

        // Each makeAppointment returns only once the make screen has closed and the book has
        // gained an event, so the second booking starts from a settled book.
        makeAppointment(dashboard, ANNA, 10, "Manicure");
        makeAppointment(dashboard, BEN, 11, "Pedicure");

        // Each line is the tech, the start as HH:mm, and then the week view's label flattened to
        // one line, showing the start time, the 30-minute length, the customer and the service.
        assertEquals(Arrays.asList("Anna 10:00 10:00 AM (30m) 1) Carla D Manicure", "Ben 11:00 11:00 AM (30m) 1) Carla D Pedicure"),
                appointments(book(dashboard)));
        assertEquals(Arrays.asList("Anna 10:00 Manicure New", "Ben 11:00 Pedicure New"), saved());
        // each new appointment: the SMS confirmation (the store's setting) and the push notice, by its id
        await(dashboard, () -> PosApiStandIn.received("GetSendNewApptPushNotify").size() == 2
                && PosApiStandIn.received("GetSendApptConfirmation").size() == 2);
        // For each confirmation, path parameter 1 must be Sms and parameter 0 must start with the
        // store channel followed by a dot.
        for (ReceivedRequest confirmation : PosApiStandIn.received("GetSendApptConfirmation")) {
            assertEquals("Sms", confirmation.getPathParams().get(1));
            assertTrue(confirmation.getPathParams().get(0).startsWith(StoreFixture.STORE_CHANNEL + "."));
        }
    }

    /**
     * Move mode takes three steps: tvMove, a tap on the appointment, then a tap on an empty slot
     * in another column. The service keeps its name and status.
     */
    @Test
    public void appointmentMovedToAnotherTechAndTime() throws Exception {
        DashboardActivity dashboard = ApptBookFixture.startBook();
        makeAppointment(dashboard, ANNA, 10, "Manicure");
        ApptBookScreenActivity book = book(dashboard);

        book.getView().findViewById(R.id.tvMove).performClick();
        select(book, ANNA, 10);
        // onEmptyViewClicked is the week view's empty-slot callback; it gets the target time and
        // the column's tech id.
        book.onEmptyViewClicked(todayAt(13, 0), BEN);

        // Comparing the whole list proves that the 10:00 event in ANNA's column is gone, not just
        // that a new one appeared.
        await(dashboard, () -> appointments(book).equals(Arrays.asList("Ben 13:00 1:00 PM (30m) 1) Carla D Manicure")));
        assertEquals(Arrays.asList("Ben 13:00 Manicure New"), saved());
    }

    /**
     * The time is changed through the info panel that opens for the selected appointment, not by
     * dragging on the book.
     */
    @Test
    public void appointmentTimeChangedFromItsInfo() throws Exception {
        DashboardActivity dashboard = ApptBookFixture.startBook();
        makeAppointment(dashboard, BEN, 11, "Pedicure");
        ApptBookScreenActivity book = book(dashboard);

        select(book, BEN, 11);
        infoPanel(dashboard).findViewById(R.id.tvApptTime).performClick();
        // The picker is taken as the newest dialog showing PM.
        await(dashboard, () -> Screen.dialogWith("PM") != null);
        AlertDialog picker = (AlertDialog) Screen.dialogWith("PM");
        // Keys 1, 2, 0, 0 and PM enter 12:00 PM, which moves the 11:00 booking an hour later; the
        // positive button confirms it.
        for (String key : new String[]{"1", "2", "0", "0", "PM"}) {
            Screen.viewWithText(picker.getWindow().getDecorView(), key).performClick();
        }
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        await(dashboard, () -> appointments(book).equals(Arrays.asList("Ben 12:00 12:00 PM (30m) 1) Carla D Pedicure")));
        assertEquals(Arrays.asList("Ben 12:00 Pedicure New"), saved());
    }

    @Test
    public void durationTooLongForTheKeypadShowsAnErrorAndKeepsTheAppointment() throws Exception {
        DashboardActivity dashboard = ApptBookFixture.startBook();
        makeAppointment(dashboard, BEN, 11, "Pedicure");
        ApptBookScreenActivity book = book(dashboard);

        select(book, BEN, 11);
        infoPanel(dashboard).findViewById(R.id.tvDuration).performClick();
        // Eleven nines are entered as the new duration on the keypad.
        DrawerMenu.enterOnKeypad(dashboard, "Duration", "99999999999");

        // The answer is a dialog showing the entered number; the event keeps its 30-minute label,
        // and the stored duration stays 30.
        await(dashboard, () -> Screen.dialogWith("99999999999") != null);
        assertEquals(Arrays.asList("Ben 11:00 11:00 AM (30m) 1) Carla D Pedicure"), appointments(book));
        // savedServices holds only this customer's services, and a single booking was made, so
        // index 0 is that Pedicure.
        assertEquals(30, ApptBookFixture.savedServices().get(0).getDuration().intValue());
    }

    /**
     * Copy mode works like move but keeps the original, so ANNA's 10:00 and BEN's 15:00 both exist
     * on the book and in storage.
     */
    @Test
    public void appointmentCopiedToAnotherTech() throws Exception {
        DashboardActivity dashboard = ApptBookFixture.startBook();
        makeAppointment(dashboard, ANNA, 10, "Manicure");
        ApptBookScreenActivity book = book(dashboard);

        book.getView().findViewById(R.id.tvCopy).performClick();
        select(book, ANNA, 10);
        book.onEmptyViewClicked(todayAt(15, 0), BEN);

        // Waits for the second event first; the exact lines are then compared in the book's order.
        await(dashboard, () -> appointments(book).size() == 2);
        assertEquals(Arrays.asList("Anna 10:00 10:00 AM (30m) 1) Carla D Manicure", "Ben 15:00 3:00 PM (30m) 1) Carla D Manicure"),
                appointments(book));
        assertEquals(Arrays.asList("Anna 10:00 Manicure New", "Ben 15:00 Manicure New"), saved());
    }

    /**
     * The status dialog's Cancel, then Ok in the confirmation dialog whose text is string resource
     * t61. The event leaves the book, but the stored service stays, with status Cancel.
     */
    @Test
    public void appointmentCancelledLeavesTheBook() throws Exception {
        DashboardActivity dashboard = ApptBookFixture.startBook();
        makeAppointment(dashboard, ANNA, 10, "Manicure");
        ApptBookScreenActivity book = book(dashboard);

        select(book, ANNA, 10);
        book.getView().findViewById(R.id.tvUpdateStatus).performClick();
        press(dashboard, "Appointment Status", "Cancel");
        press(dashboard, dashboard.getString(R.string.t61), "Ok");

        await(dashboard, () -> appointments(book).isEmpty());
        assertEquals(Arrays.asList("Anna 10:00 Manicure Cancel"), saved());
    }

    /**
     * On the combined book the label has another form: the text of string resource t57, a
     * 10:00-10:30a range, and the service with its minutes as Manicure(30), including a trailing
     * space.
     */
    @Test
    public void appointmentTheCustomerCancelledByEmailSaysSoOnTheCombinedBook() throws Exception {
        DashboardActivity dashboard = ApptBookFixture.startCombinedBook();
        makeAppointment(dashboard, ANNA, 10, "Manicure");

        // the customer's e-mail reply cancels it: the back end marks its services, the book redraws it
        AppointmentServiceModel service = ApptBookFixture.savedServices().get(0);
        // Only the stored service is changed and saved back, with no action in the UI, so the book
        // has to redraw from the stored change alone.
        service.setCustomerResponseStatus(CustomerResponseStatus.EMAIL_CANCEL);
        StoreFixture.save(Arrays.asList(service));

        String cancelled = dashboard.getString(R.string.t57);
        await(dashboard, () -> appointments(book(dashboard)).toString().contains(cancelled));
        assertEquals(Arrays.asList("Anna 10:00 " + cancelled + " 10:00-10:30a 1) Carla D " + cancelled + " Manicure(30) "),
                appointments(book(dashboard)));
    }

    /**
     * Confirmed by SMS sends one GetSendApptReminder request whose path parameters are the
     * appointment id and Sms; the stored confirm status later becomes SMS.
     */
    @Test
    public void smsReminderIsSentAndConfirmsTheAppointment() throws Exception {
        DashboardActivity dashboard = ApptBookFixture.startBook();
        makeAppointment(dashboard, BEN, 11, "Pedicure");
        ApptBookScreenActivity book = book(dashboard);

        select(book, BEN, 11);
        book.getView().findViewById(R.id.tvUpdateStatus).performClick();
        press(dashboard, "Appointment Status", "Confirmed by SMS");

        await(dashboard, () -> PosApiStandIn.received("GetSendApptReminder").size() == 1);
        AppointmentServiceModel service = ApptBookFixture.savedServices().get(0);
        assertEquals(Arrays.asList(service.getAppointmentId(), "Sms"), PosApiStandIn.received("GetSendApptReminder").get(0).getPathParams());
        // A BooleanSupplier cannot throw checked exceptions, so a repository failure is rethrown
        // as AssertionError and fails the test instead of reading as false.
        await(dashboard, () -> {
            try {
                return ApptBookFixture.savedServices().get(0).getAppointmentConfirmStatus() == AppointmentConfirmStatus.SMS;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void blockOfTimeShowsAndIsDeleted() throws Exception {
        DashboardActivity dashboard = ApptBookFixture.startBook();
        ApptBookScreenActivity book = book(dashboard);

        // a long press on Anna's, then Ben's column opens the block time screen: 4:00 PM to 5:00 PM, OK
        for (String tech : new String[]{ANNA, BEN}) {
            // A long press on an empty slot opens the block time screen; the time pickers then set
            // the range to 4:00 PM through 5:00 PM.
            book.onEmptyViewLongPress(todayAt(16, 0), tech);
            await(dashboard, () -> Screen.visibleFragments(dashboard).contains("BlockTimeFragment"));
            for (String key : new String[]{"4", "0", "0", "PM"}) {
                Screen.viewWithText(dashboard.findViewById(R.id.fromTimePicker), key).performClick();
            }
            for (String key : new String[]{"5", "0", "0", "PM"}) {
                Screen.viewWithText(dashboard.findViewById(R.id.toTimePicker), key).performClick();
            }
            book.getView().findViewById(R.id.tvOk).performClick();
            // blocks() gives the tech id, the start and the length in minutes, so 16:00 60 is one
            // hour from 4 PM in that tech's column.
            await(dashboard, () -> blocks(book).contains(tech + " 16:00 60"));
        }
        // One stored block for each of the two techs.
        assertEquals(2, savedBlocks().size());

        // both stored without an appointment id, as the book also takes blocks: deleting Anna's leaves Ben's
        List<Object> withoutId = new ArrayList<>();
        // Every service stored for today is saved back with an empty appointment id.
        for (AppointmentServiceModel service : todayServices()) {
            service.setAppointmentId("");
            withoutId.add(service);
        }
        StoreFixture.save(withoutId);
        // Waits until the app's in-memory lookup holds each block with an empty id, so the delete
        // below acts on the id-less form.
        await(dashboard, () -> POSApplication.lookupWrapper.getLookUpAppointmentService().getAppointmentServiceModels().stream()
                .filter(AppointmentServiceModel::getIsBlock).allMatch(service -> service.getAppointmentId().isEmpty()));
        // ANNA's block event is clicked through the week view's event callback; get() fails the
        // test if no such event exists.
        WeekViewEvent block = book.mWeekView.getEvents().stream().filter(e -> e.isBlock() && ANNA.equals(e.getGroupId())).findFirst().get();
        book.onEventClick(block, null);
        book.getView().findViewById(R.id.tvDelete).performClick();
        press(dashboard, "Delete this appointment?", "Ok");

        // Deleting one id-less block must leave the other, both on the book and in storage.
        await(dashboard, () -> blocks(book).equals(Arrays.asList(BEN + " 16:00 60")));
        assertEquals(Arrays.asList(BEN + " 16:00 60"), savedBlocks());
    }

    @Test
    public void searchFindsTheAppointmentByCustomer() throws Exception {
        DashboardActivity dashboard = ApptBookFixture.startBook();
        makeAppointment(dashboard, BEN, 11, "Pedicure");

        book(dashboard).getView().findViewById(R.id.imgSearchAppointment).performClick();
        await(dashboard, () -> Screen.visibleFragments(dashboard).contains("AppointmentSearchFragment"));
        View search = dashboard.getSupportFragmentManager().findFragmentByTag("AppointmentSearchFragment").getView();
        RecyclerView list = search.findViewById(R.id.rc_appt_search_list);
        // The query is set only once the results list has an adapter.
        await(dashboard, () -> list.getAdapter() != null);
        ((SearchView) search.findViewById(R.id.svAppointments)).setQuery("Diaz", false);

        // The last name matches exactly one row, whose texts include the time, the service, and
        // the full name with the formatted phone on the next line.
        await(dashboard, () -> list.getChildCount() == 1);
        List<String> row = Screen.texts(list.getChildAt(0));
        assertTrue(row.toString(), row.containsAll(Arrays.asList("11:00 AM", "Pedicure", "Carla Diaz\n555-010-1234")));
        ((SearchView) search.findViewById(R.id.svAppointments)).setQuery("Lopez", false);
        // A name with no appointment empties the list.
        await(dashboard, () -> list.getChildCount() == 0);
    }

    @Test
    public void checkInOpensTheAppointmentsTicket() throws Exception {
        DashboardActivity dashboard = ApptBookFixture.startBook();
        makeAppointment(dashboard, BEN, 11, "Pedicure");
        ApptBookScreenActivity book = book(dashboard);

        select(book, BEN, 11);
        book.getView().findViewById(R.id.tvCheckIn).performClick();

        await(dashboard, () -> Screen.visibleFragments(dashboard).contains("FastTicketFragment"));
        View ticket = dashboard.getSupportFragmentManager().findFragmentByTag("FastTicketFragment").getView();
        // The ticket fills in after its fragment shows, so this waits for the check-in title with
        // the tech and for the customer's name before reading the texts.
        await(dashboard, () -> !Screen.texts(ticket).isEmpty() && Screen.texts(ticket).get(0).startsWith("Check In Appointment\nBen") && Screen.texts(ticket).contains("Carla Diaz"));
        List<String> shown = Screen.texts(ticket);
        // the ticket's title names the check-in and the tech; the appointment's service and customer are on it
        assertTrue(shown.toString(), shown.get(0).startsWith("Check In Appointment\nBen (Nails)"));
        // The $35.00 is the Pedicure's price in the seeded catalogue.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Pedicure", "$35.00", "Carla Diaz")));
    }

    @Test
    public void onlineRequestRejectedIsCancelledWithANoticeToTheCustomer() throws Exception {
        DashboardActivity dashboard = ApptBookFixture.startBook();
        makeAppointment(dashboard, BEN, 11, "Pedicure");

        // The appointment just made on the book is listed among the online requests.
        View requests = openOnlineRequests(dashboard);
        assertTrue(Screen.texts(requests).containsAll(Arrays.asList("11:00 AM", "Pedicure", "Carla Diaz")));
        Screen.viewWithText(requests, "Reject").performClick();
        press(dashboard, "Are you sure you want to REJECT this appointment?", "Ok");

        await(dashboard, () -> PosApiStandIn.received("PostSendApptCancel").size() == 1);
        // The cancel notice body is read as SendApptCancelWebApiDto: the first name, the phone
        // digits as stored, and beginTime equal to today's 11:00 in epoch millis.
        SendApptCancelWebApiDto notice = PosApiStandIn.received("PostSendApptCancel").get(0).getBodyAs(SendApptCancelWebApiDto.class);
        assertEquals("Carla", notice.firstName);
        assertEquals("5550101234", notice.phone);
        assertEquals(todayAt(11, 0).getTimeInMillis(), notice.beginTime);
        await(dashboard, () -> !Screen.texts(requests).contains("Carla Diaz"));
        // After the rejection the customer's history holds no service at all.
        assertTrue(saved().isEmpty());
    }

    /** Rejecting an appointment that another station already removed: nothing to reject, and the lock is let go. */
    @Test
    public void rejectWithNothingToRejectReleasesTheAppointmentsLock() throws Exception {
        // No appointment is made, and the id appt-gone is never stored.
        DashboardActivity dashboard = ApptBookFixture.startBook();
        ApptBookScreenActivity book = book(dashboard);
        String aptId = StoreFixture.id("appt-gone");

        // rejectAppointmentFor is called directly on a DeleteAppt built from the book, its
        // presenter and the dashboard, acting as the user the lookup finds by the manager's
        // password.
        DeleteAppt.rejectAppointmentFor(new DeleteAppt(book, book.getPresenter(), dashboard), aptId, "", "", "", 0,
                POSApplication.lookupWrapper.getLookUpEmployee().getUserInfoByPwd(StoreFixture.MANAGER_PASSWORD), null);

        // A dialog with string resource t40 marks the outcome.
        await(dashboard, () -> Screen.dialogWith(dashboard.getString(R.string.t40)) != null);
        LockRepository locks = new LockRepository(POSApplication.POSApp.getRealtimeDatabase(), POSApplication.POSApp.getRealtimeDatabase2(),
                POSApplication.POSApp.getIsInternetOn());
        // The lock's id is escaped with escapeToFB, as the app keys it. The lock must exist and
        // have getIsLock false, not just be absent.
        LockModel lock = StoreFixture.onBackground(() -> locks.findById(ModelHelper.escapeToFB(aptId), POSApplication.POSApp.getUid(), LockModel.class));
        assertTrue(lock != null && !lock.getIsLock());
    }

    @Test
    public void unassignedAppointmentIsAssignedToATech() throws Exception {
        DashboardActivity dashboard = ApptBookFixture.startBook();
        ApptBookScreenActivity book = book(dashboard);
        // The make screen is filled as usual but closed with the book's Un Assign instead of OK.
        View make = ApptBookFixture.openMakeAppointment(dashboard, ANNA, 10);
        ApptBookFixture.pick(make.findViewById(R.id.spSearchCustomer), "Carla", "Carla");
        ApptBookFixture.pick(make.findViewById(R.id.spSearchMenuItem), "Mani", "Manicure");
        // Un Assign: saved without a tech, on the Unassigned tab instead of the book
        book.getView().findViewById(R.id.tvUnAssign).performClick();
        await(dashboard, () -> ApptBookFixture.makeScreen(dashboard) == null);
        Fragment tabs = dashboard.getSupportFragmentManager().findFragmentByTag("ApptBookTabFragment");
        ((ViewPager) tabs.getView().findViewById(R.id.make_appointment_viewPager)).setCurrentItem(1);
        View unassigned = null;
        for (Fragment fragment : tabs.getChildFragmentManager().getFragments()) {
            if (fragment instanceof UnAssignAppointmentFragment) {
                unassigned = fragment.getView();
            }
        }
        // Copied to an effectively final local so the lambdas below can use it.
        View list = unassigned;
        await(dashboard, () -> Screen.texts(list).contains("Carla D\n10:00 AM"));
        assertTrue(appointments(book).isEmpty());
        // The leading space is the stored tech id, which is empty here and which tech() returns
        // unchanged.
        assertEquals(Arrays.asList(" 10:00 Manicure New"), saved());

        // the appointment opened in the list, Assign, a tap on Ben's column, OK
        ((ExpandableListView) unassigned.findViewById(R.id.expUnAssignAppt)).expandGroup(0);
        // Assign, then a tap on BEN's column at 14:00, chooses the tech; the tapped hour is not
        // taken, as the next check shows.
        unassigned.findViewById(R.id.tvAssign).performClick();
        book.onEmptyViewClicked(todayAt(14, 0), BEN);
        press(dashboard, "Assign this appointment to the selected employee?", "Ok");

        // Ben takes it at its own time; it leaves the Unassigned list
        await(dashboard, () -> appointments(book).equals(Arrays.asList("Ben 10:00 10:00 AM (30m) 1) Carla D Manicure")));
        // Storage agrees: one service for BEN at 10:00, still New.
        assertEquals(Arrays.asList("Ben 10:00 Manicure New"), saved());
        await(dashboard, () -> !Screen.texts(list).contains("Carla D\n10:00 AM"));
    }

    @Test
    public void appointmentLogListsTheDaysChanges() throws Exception {
        DashboardActivity dashboard = ApptBookFixture.startBook();
        makeAppointment(dashboard, BEN, 11, "Pedicure");
        // openLog returns the log fragment's view once it is visible; its texts are then polled
        // until the change appears.
        View log = ApptBookFixture.openLog(dashboard);
        // today's one change: Carla's new appointment, made by Mary (who opened the book)
        await(dashboard, () -> Screen.texts(log).containsAll(Arrays.asList("Carla Diaz", "Mary", "NewAppt")));
    }

    @Test
    public void appointmentMadeOnTheFormerScreen() throws Exception {
        DashboardActivity dashboard = ApptBookFixture.startBookWithFormerScreen();
        ApptBookScreenActivity book = book(dashboard);

        // On this store a slot tap opens the former screen as two fragments, the make screen and
        // the customer search, each found by its tag.
        book.onEmptyViewClicked(todayAt(10, 0), ANNA);
        await(dashboard, () -> Screen.visibleFragments(dashboard).containsAll(Arrays.asList("MakeAppointmentFragment", "SearchCustomerFragment")));
        View customer = dashboard.getSupportFragmentManager().findFragmentByTag("SearchCustomerFragment").getView();
        ApptBookFixture.pick(customer.findViewById(R.id.spSearchCustomer), "Carla", "Carla");
        // the service from the book's menu search, then the book's OK
        ApptBookFixture.pick(book.getView().findViewById(R.id.spSearchMenuItem), "Mani", "Manicure");
        book.getView().findViewById(R.id.tvOk).performClick();

        await(dashboard, () -> appointments(book).equals(Arrays.asList("Anna 10:00 10:00 AM (30m) 1) Carla D Manicure")));
        assertEquals(Arrays.asList("Anna 10:00 Manicure New"), saved());
        // One new-appointment push notice is sent for the single booking.
        await(dashboard, () -> PosApiStandIn.received("GetSendNewApptPushNotify").size() == 1);
    }

    @Test
    public void bookOpenedWithAPasswordBooksAsThatEmployeeWhereNoDefaultUserIsSet() throws Exception {
        DashboardActivity dashboard = ApptBookFixture.startStore();
        // the back office: the book asks no password of a default user, and House is no longer that user
        SharedCompanyBaseModel company = (SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0);
        // The change is made on the in-memory company object and saved together with the House
        // employee in one call.
        company.getCompanySalon().getEnforceLogonSetting().setIsAppointment(false);
        POSApplication app = POSApplication.POSApp;
        EmployeeBaseModel house = StoreFixture.onBackground(() -> new FirestoreEmployeeRepository(app.getFirestoreDatabase(), true)
                .findById(StoreFixture.EMPLOYEE_HOUSE_ID, app.getUid(), EmployeeBaseModel.class));
        house.getEmployeeSalon().setIsDefaultAppointment(false);
        StoreFixture.save(new ArrayList<>(Arrays.asList(company, house)));
        // Waits until the default appointment user's id is empty, so the book has no default user
        // when it opens.
        await(dashboard, () -> POSApplication.lookupWrapper.getLookUpEmployee().getDefaultApptDto().getId().isEmpty());

        // the book then asks for a password: the manager's
        ApptBookFixture.openBook(dashboard);
        makeAppointment(dashboard, ANNA, 10, "Manicure");

        // The stored bookBy user is the employee whose password opened the book: the manager.
        assertEquals(StoreFixture.EMPLOYEE_MANAGER_ID, ApptBookFixture.savedServices().get(0).getBookByUserInfo().getId());
    }

    /** The book's menu, Online Appointments: the list of online requests not yet confirmed. */
    private static View openOnlineRequests(DashboardActivity dashboard) {
        // fabEdit opens the book's menu dialog, and the entry is pressed by its text.
        book(dashboard).getView().findViewById(R.id.fabEdit).performClick();
        press(dashboard, "Online Appointments", "Online Appointments");
        // The online request list is the fragment tagged IxlaFenFragment.
        await(dashboard, () -> Screen.visibleFragments(dashboard).contains("IxlaFenFragment"));
        return dashboard.getSupportFragmentManager().findFragmentByTag("IxlaFenFragment").getView();
    }

    private static View infoPanel(DashboardActivity dashboard) {
        // Searches the tab host's child fragments for the info panel and fails the test if none is
        // present.
        Fragment tabs = dashboard.getSupportFragmentManager().findFragmentByTag("ApptBookTabFragment");
        for (Fragment fragment : tabs.getChildFragmentManager().getFragments()) {
            if (fragment instanceof AppointmentInfoFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no appointment info panel");
    }

    /** The book's blocks as "tech-id HH:mm minutes". */
    private static List<String> blocks(ApptBookScreenActivity book) {
        List<String> blocks = new ArrayList<>();
        for (WeekViewEvent event : book.mWeekView.getEvents()) {
            if (event.isBlock()) {
                // Length in whole minutes: 16:00 to 17:00 is 3,600,000 ms divided by 60000, which
                // gives 60.
                long minutes = (event.getEndTime().getTimeInMillis() - event.getStartTime().getTimeInMillis()) / 60000;
                blocks.add(event.getGroupId() + " " + DateUtils.format(event.getStartTime().getTime(), "HH:mm", java.util.Locale.US) + " " + minutes);
            }
        }
        return blocks;
    }

    /** Today's blocks as the app's repository reads them from the realtime stand-in. */
    private static List<String> savedBlocks() throws Exception {
        List<String> blocks = new ArrayList<>();
        for (AppointmentServiceModel service : todayServices()) {
            if (service.getIsBlock()) {
                // Tech id, start HH:mm and the stored duration, the same form blocks() gives the
                // book's events, so both sides can be compared as strings.
                blocks.add(service.getUserInfo().getId() + " " + DateUtils.format(new java.util.Date(service.getServiceStartTimeNum()), "HH:mm", java.util.Locale.US)
                        + " " + service.getDuration());
            }
        }
        return blocks;
    }

    private static List<AppointmentServiceModel> todayServices() throws Exception {
        POSApplication app = POSApplication.POSApp;
        // Today's services for the store channel, read through the app's repository inside
        // StoreFixture.onBackground.
        return StoreFixture.onBackground(() -> new AppointmentServiceRtRepository(app.getRealtimeDatabase(), app.getRealtimeDatabase2(), true)
                .getTodayAppointments(DateUtils.today(), app.getUid(), StoreFixture.STORE_CHANNEL, true));
    }
}
