/*
 * Robolectric tests that drive the dashboard's turn queue through its views and then check both
 * the queue's texts and the tech's entry as read back from the database. Each test starts a fresh
 * dashboard from StoreFixture, with Anna at "#1 ANNA" and Ben at "#2 BEN". A tap on a card starts
 * a service, and a long press opens a menu whose items may ask for a password or a number on a
 * keypad. The stored checks go through storedQueue, which reads every queue with QueueRtRepository
 * on a background thread and maps the tech's entry with DtoMakerBl. storedQueueNow wraps this for
 * use inside polling lambdas.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.QueueModel;
import com.pelrirex.pos.repository.QueueRtRepository;
import com.pelrirex.pos.testsupport.Documents;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.DrawerMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** The turn queue on the dashboard: a tech's card and its menu, behind the employee password. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class QueueJobsTest {
    /**
     * Upper bound for each wait, in milliseconds (20 seconds).
     */
    private static final long TIMEOUT_MS = 20000;

    @Test
    public void movedTechStandsInTheNewPlace() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard().get();

        moveBenToTheTop(dashboard);

        // Putting Ben at position 1 pushes Anna down from #1 to #2.
        assertTrue(queue(dashboard).contains("#2 ANNA"));
        // the stored entry, read back from the database
        assertEquals(1, storedQueue(StoreFixture.QUEUE_BEN_ID).getMvoveToPos().intValue());
    }

    @Test
    public void clearedPositionPutsTheTechBackInTurn() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard().get();
        // Setup that leaves Ben shown as "#1 BEN*" with a stored move position of 1.
        moveBenToTheTop(dashboard);

        // The card's text carries a "*" while a moved position is set, so the menu is opened from
        // "#1 BEN*".
        queueMenu(dashboard, "#1 BEN*", "Remove Move");
        DrawerMenu.enterOnKeypad(dashboard, "Password", StoreFixture.MANAGER_PASSWORD);

        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> queue(dashboard).contains("#2 BEN"), TIMEOUT_MS));
        assertTrue(queue(dashboard).contains("#1 ANNA"));
        // -1 is the stored value with no move position. The untouched entry in
        // technicianWithoutTheRightCannotMoveATech reads the same.
        assertEquals(-1, storedQueue(StoreFixture.QUEUE_BEN_ID).getMvoveToPos().intValue());
    }

    @Test
    public void lateTurnIsAddedAndRemoved() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard().get();

        queueMenu(dashboard, "#2 BEN", "Late Turn");
        // The Late Turn item asks for a count on an "Adjust Turn" keypad rather than a password.
        // Here 2 late turns are entered.
        DrawerMenu.enterOnKeypad(dashboard, "Adjust Turn", "2");
        assertTrue(Screen.idleUntil(() -> "Late turns added successful".equals(ShadowToast.getTextOfLatestToast()), TIMEOUT_MS));
        // The write can land after the toast, so the stored entry is polled until it holds one
        // penalty record.
        assertTrue(Screen.idleUntil(() -> storedQueueNow(StoreFixture.QUEUE_BEN_ID).getPenaltyTicketInfo().size() == 1, TIMEOUT_MS));
        QueueBaseModel ben = storedQueue(StoreFixture.QUEUE_BEN_ID);
        // One penalty record with a service count of 2 is added, and the roll-up count rises by
        // the same 2.0 from 0.
        assertEquals(2.0, ben.getPenaltyTicketInfo().get(0).getServiceCount(), 0.001);
        assertEquals(2.0, ben.getRollUpServiceCount(), 0.001);

        // Removal has no keypad step. It clears every penalty record and brings the roll-up count
        // back to 0.0.
        queueMenu(dashboard, "#2 BEN", "Remove Late Turn");
        assertTrue(Screen.idleUntil(() -> "All late turns have been removed".equals(ShadowToast.getTextOfLatestToast()), TIMEOUT_MS));
        ben = storedQueue(StoreFixture.QUEUE_BEN_ID);
        assertTrue(ben.getPenaltyTicketInfo().isEmpty());
        assertEquals(0.0, ben.getRollUpServiceCount(), 0.001);
    }

    @Test
    public void goAgainMarksTheTech() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard().get();

        queueMenu(dashboard, "#1 ANNA", "Go Again");
        DrawerMenu.enterOnKeypad(dashboard, "Password", StoreFixture.MANAGER_PASSWORD);

        // Go Again asks for a password before the flag is set, and the stored entry is polled
        // until the flag is true.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> storedQueueNow(StoreFixture.QUEUE_ANNA_ID).getIsGoAgain(), TIMEOUT_MS));
    }

    @Test
    public void tappedTechStartsAService() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard().get();

        // A plain tap on the card, not a long press, opens the FastTicketFragment to start a
        // service.
        card(Screen.viewWithText(dashboard.findViewById(R.id.container_queue), "#1 ANNA")).performClick();

        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> DrawerMenu.shows(dashboard, "FastTicketFragment"), TIMEOUT_MS));
    }

    @Test
    public void techTappedOnAnEarlierBusinessDayCanBeTappedAgainOnceTheDayIsToday() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard().get();
        // the station is still on yesterday's business day
        BusinessDayBaseModel day = POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0);
        Date today = day.getBusinessDate();
        day.setBusinessDate(DateUtils.add(today, Calendar.DAY_OF_MONTH, -1));
        // The message string the app shows for this case is read from resources, so the check
        // follows the app's own text.
        String notToday = dashboard.getString(R.string.t230);

        card(Screen.viewWithText(dashboard.findViewById(R.id.container_queue), "#1 ANNA")).performClick();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith(notToday) != null, TIMEOUT_MS));
        Screen.dialogWith(notToday).dismiss();

        // With the date restored, the same tap now passes and opens the ticket screen.
        day.setBusinessDate(today);
        card(Screen.viewWithText(dashboard.findViewById(R.id.container_queue), "#1 ANNA")).performClick();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> DrawerMenu.shows(dashboard, "FastTicketFragment"), TIMEOUT_MS));
    }

    @Test
    public void techWithAnAppointmentSoonIsStartedOnlyAfterTheWarning() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> {
            SharedCompanyBaseModel company = StoreFixture.storeCompany();
            // The threshold is 30 minutes. Ben's appointment starts 10 minutes from now (now +
            // 600000 ms), which is inside it, so tapping him must warn first.
            company.getCompanySalon().getApptSetting().setCheckApptThreshold(30);
            AppointmentServiceModel appointment = Documents.complete(new AppointmentServiceModel());
            appointment.setId(StoreFixture.id("appt-ben"));
            appointment.setAppointmentId(StoreFixture.id("appt-ben"));
            UserInfoBaseModel ben = new UserInfoBaseModel();
            ben.setId(StoreFixture.EMPLOYEE_BEN_ID);
            ben.setNickName(StoreFixture.BEN_NICK);
            appointment.setUserInfo(ben);
            appointment.setItemName("Pedicure");
            appointment.setAppointmentStatus(AppointmentStatus.NEW);
            // The appointment is dated today and starts later today, and both values are stored as
            // epoch milliseconds.
            appointment.setAppointmentDateNum(DateUtils.today().getTime());
            appointment.setServiceStartTimeNum(DateUtils.now().getTime() + 10 * 60000L);
            // The company and the appointment are seeded together as the store's records.
            return Arrays.asList(company, appointment);
        }).get();

        card(Screen.viewWithText(dashboard.findViewById(R.id.container_queue), "#2 BEN")).performClick();
        String warning = dashboard.getString(R.string.t96);
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith(warning) != null, TIMEOUT_MS));
        // The warning lists the upcoming service as "=> PEDICURE", taken from the appointment's
        // item name.
        assertNotNull(Screen.dialogWith("=> PEDICURE"));
        // No ticket screen opens while the warning is up.
        assertTrue(!Screen.visibleFragments(dashboard).contains("FastTicketFragment"));

        // Pressing Ok on the warning lets the start go ahead.
        Screen.viewWithText(Screen.dialogWith(warning).getWindow().getDecorView(), "Ok").performClick();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> DrawerMenu.shows(dashboard, "FastTicketFragment"), TIMEOUT_MS));
    }

    @Test
    public void technicianWithoutTheRightCannotMoveATech() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard().get();

        queueMenu(dashboard, "#2 BEN", "Move");
        // Anna's password is accepted as a login, but her role lacks the right to move techs.
        DrawerMenu.enterOnKeypad(dashboard, "Password", StoreFixture.ANNA_PASSWORD);

        assertTrue(Screen.idleUntil(() -> Screen.dialogWith("You are not allowed to do this.") != null, TIMEOUT_MS));
        // The refused move leaves the stored position at -1.
        assertEquals(-1, storedQueue(StoreFixture.QUEUE_BEN_ID).getMvoveToPos().intValue());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard().get();

        queueMenu(dashboard, "#1 ANNA", "Go Again");
        // No fixture employee has the password "9999", so the app answers "Wrong password."
        // instead of the permission refusal.
        DrawerMenu.enterOnKeypad(dashboard, "Password", "9999");

        assertTrue(Screen.idleUntil(() -> Screen.dialogWith("Wrong password.") != null, TIMEOUT_MS));
        // A short idle gives any pending write time to land before checking that the flag stayed
        // false.
        Screen.idleFor(500);
        assertTrue(!storedQueue(StoreFixture.QUEUE_ANNA_ID).getIsGoAgain());
    }

    /**
     * Chooses Move, passes the manager's password, enters position 1 on the next keypad, and waits
     * for the starred "#1 BEN*" card.
     */
    private static void moveBenToTheTop(DashboardActivity dashboard) {
        queueMenu(dashboard, "#2 BEN", "Move");
        DrawerMenu.enterOnKeypad(dashboard, "Password", StoreFixture.MANAGER_PASSWORD);
        DrawerMenu.enterOnKeypad(dashboard, "Enter New Position", "1");
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> queue(dashboard).contains("#1 BEN*"), TIMEOUT_MS));
    }

    private static List<String> queue(DashboardActivity dashboard) {
        // Every text under the queue container, e.g. "#1 ANNA" and "#2 BEN", in view order.
        return Screen.texts(dashboard.findViewById(R.id.container_queue));
    }

    /** Long-presses the tech's card and picks the menu item. */
    private static void queueMenu(DashboardActivity dashboard, String card, String item) {
        // Finds the card by its exact display text. A missing card fails at once, with the screen
        // description as the message.
        View title = Screen.viewWithText(dashboard.findViewById(R.id.container_queue), card);
        assertNotNull(Screen.describe(dashboard), title);
        card(title).performLongClick();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith(item) != null, TIMEOUT_MS));
        ((View) Screen.viewWithText(Screen.dialogWith(item).getWindow().getDecorView(), item).getParent()).performClick();
    }

    /** The card of the queue item that shows this view. */
    private static View card(View inItem) {
        View item = inItem;
        // Climbs until the direct child of the RecyclerView, the item root, is reached. The click
        // target is the card inside it, not the text view the search started from.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        return item.findViewById(R.id.card_view_queue);
    }

    /** The tech's queue entry as the database holds it, through the app's repository and mapper. */
    private static QueueBaseModel storedQueue(String id) throws Exception {
        POSApplication app = POSApplication.POSApp;
        // A new repository is built on each call, from the application's two realtime databases
        // and its connectivity flag, so each read goes to storage rather than to the screen's
        // state.
        QueueRtRepository repository = new QueueRtRepository(app.getRealtimeDatabase(), app.getRealtimeDatabase2(), app.getIsInternetOn());
        // The repository call is made through StoreFixture.onBackground, off the main thread, with
        // the app's uid.
        List<QueueModel> queues = StoreFixture.onBackground(() -> repository.getAllQueues(app.getUid(), false));
        // get() throws NoSuchElementException when no stored queue has this id.
        QueueModel stored = queues.stream().filter(q -> q.getId().equals(id)).findFirst().get();
        // Maps the raw entry into the same base model the app uses, for the store channel and the
        // app's uid.
        return new DtoMakerBl().makeQueueBaseModel(stored, StoreFixture.STORE_CHANNEL, app.getUid());
    }

    private static QueueBaseModel storedQueueNow(String id) {
        // Turns any checked failure into an AssertionError, so the call fits the idleUntil
        // lambdas, which do not declare checked exceptions.
        try {
            return storedQueue(id);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
