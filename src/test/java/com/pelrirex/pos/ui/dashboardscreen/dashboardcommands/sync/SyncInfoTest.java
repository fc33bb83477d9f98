/*
 * Exercises three Sync commands of the dashboard drawer, each after data in the store was changed
 * under a running dashboard. Each test starts the dashboard, checks the old value, presses the
 * Sync item, accepts the t408 confirmation and waits for the new value to reach a stored ticket,
 * the queue lookup or a stored clock-in. customerOf reads a ticket back from Firestore and parses
 * out its customer, while queueOf searches the dashboard's in-memory queue lookup, so the
 * assertions cover both storage and what the dashboard holds.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.repository.AttendanceRtRepository;
import com.pelrirex.pos.repository.FirestoreEmployeeRepository;
import com.pelrirex.pos.repository.FirestoreTicketDtoRepository;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.customerscreen.CustomerFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.DrawerMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** The drawer's Sync: records made before a change in the back office take the new values. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class SyncInfoTest {
    private static final long TIMEOUT_MS = 20000;

    @Test
    public void customerInfoIsSyncedIntoHerTicketOfToday() throws Exception {
        // This is the id that customerOf reads the ticket by, built from the same key t7 that the
        // ticket below is created with.
        String ticketId = StoreFixture.id("t7");
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Arrays.asList(CustomerFixture.helen(),
                CustomerFixture.ticket("t7", 7, 0, CustomerFixture.HELEN_ID, "Manicure", StoreFixture.MANICURE_PRICE))).get();
        // Before the sync the ticket's customer has an empty first name, so a later Helen can only
        // come from the sync.
        assertEquals("", customerOf(ticketId).getFirstName());

        DrawerMenu.press(dashboard, "Sync", "Customer Info");
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith(dashboard.getString(R.string.t408)) != null, TIMEOUT_MS));
        DrawerMenu.press(Screen.dialogWith(dashboard.getString(R.string.t408)).getWindow().getDecorView(), "Ok");

        // Waits on the t412 toast rather than a fixed delay, and the Firestore reads below run
        // only after it.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> dashboard.getString(R.string.t412).equals(ShadowToast.getTextOfLatestToast()), TIMEOUT_MS));
        CustomerInfoBaseModel customer = customerOf(ticketId);
        assertEquals("Helen", customer.getFirstName());
        assertEquals("Lo", customer.getLastName());
        assertEquals("5557778888", customer.getPhone());
    }

    /** The customer on the ticket as Firestore keeps it. */
    private static CustomerInfoBaseModel customerOf(String ticketId) throws Exception {
        POSApplication app = POSApplication.POSApp;
        // The read runs on a background thread; get(0) takes the first returned document and
        // throws IndexOutOfBoundsException when none comes back.
        TicketDtoBaseModel ticket = StoreFixture.onBackground(() -> new FirestoreTicketDtoRepository(app.getFirestoreDatabase(), true)
                .getTicket(ticketId, app.getUid())).get(0);
        TicketParm parm = new TicketParm();
        // parseTicket fills the empty TicketParm from the stored document, and the customer is
        // then taken from its ticket model.
        new DtoMakerBl().parseTicket(parm, ticket);
        return parm.getTicketBaseModel().getCustomerInfo();
    }

    @Test
    public void renamedEmployeeIsSyncedIntoTheQueueAndHerClockIn() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard().get();
        // the back office gives Ben the nickname Benny
        POSApplication app = POSApplication.POSApp;
        // Reads Ben's employee record from Firestore off the main thread, changes the nickname and
        // saves it back as the back office would.
        EmployeeBaseModel ben = StoreFixture.onBackground(() -> new FirestoreEmployeeRepository(app.getFirestoreDatabase(), true)
                .findById(StoreFixture.EMPLOYEE_BEN_ID, app.getUid(), EmployeeBaseModel.class));
        ben.setNickName("Benny");
        StoreFixture.save(Collections.singletonList(ben));
        // First waits for the employee lookup to hold the new nickname, then confirms that the
        // queue still shows the old name, so a later change on screen is the sync's doing.
        assertTrue(Screen.idleUntil(() -> "Benny".equals(POSApplication.lookupWrapper.getLookUpEmployee().getItem(StoreFixture.EMPLOYEE_BEN_ID).getNickName()), TIMEOUT_MS));
        assertTrue(Screen.texts(dashboard.findViewById(R.id.container_queue)).contains("#2 BEN"));

        DrawerMenu.press(dashboard, "Sync", "Employee Nick Names");
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith(dashboard.getString(R.string.t408)) != null, TIMEOUT_MS));
        DrawerMenu.press(Screen.dialogWith(dashboard.getString(R.string.t408)).getWindow().getDecorView(), "Ok");

        // The queue card shows the new nickname in capitals, as #2 BENNY.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.texts(dashboard.findViewById(R.id.container_queue)).contains("#2 BENNY"), TIMEOUT_MS));
        // The stored clock-in record must carry the new nickname too, read back from the realtime
        // database.
        AttendanceModel clockIn = StoreFixture.onBackground(() -> new AttendanceRtRepository(app.getRealtimeDatabase(), app.getRealtimeDatabase2(), true)
                .findById(StoreFixture.ATTENDANCE_BEN_ID, app.getUid(), AttendanceModel.class));
        assertEquals("Benny", clockIn.getUserInfo().getNickName());
    }

    @Test
    public void newCustomerFacingNameIsSyncedIntoTheQueue() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard().get();
        // the back office gives Ben the customer-facing name Benjamin; his nickname stays Ben
        POSApplication app = POSApplication.POSApp;
        EmployeeBaseModel ben = StoreFixture.onBackground(() -> new FirestoreEmployeeRepository(app.getFirestoreDatabase(), true)
                .findById(StoreFixture.EMPLOYEE_BEN_ID, app.getUid(), EmployeeBaseModel.class));
        // Only the customer-facing name changes; the last check proves that the sync leaves the
        // nickname as Ben.
        ben.setCustomerFacingName("Benjamin");
        StoreFixture.save(Collections.singletonList(ben));
        assertTrue(Screen.idleUntil(() -> "Benjamin".equals(POSApplication.lookupWrapper.getLookUpEmployee().getItem(StoreFixture.EMPLOYEE_BEN_ID).getCustomerFacingName()), TIMEOUT_MS));

        DrawerMenu.press(dashboard, "Sync", "Employee Nick Names");
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith(dashboard.getString(R.string.t408)) != null, TIMEOUT_MS));
        DrawerMenu.press(Screen.dialogWith(dashboard.getString(R.string.t408)).getWindow().getDecorView(), "Ok");

        // Polls the queue lookup rather than the store, because queueOf reads the dashboard's
        // in-memory entries.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> "Benjamin".equals(queueOf(StoreFixture.QUEUE_BEN_ID).getCustomerFacingName()), TIMEOUT_MS));
        assertEquals("Ben", queueOf(StoreFixture.QUEUE_BEN_ID).getUserInfo().getNickName());
    }

    /** The queue entry as the dashboard's queue lookup holds it. */
    private static QueueBaseModel queueOf(String queueId) {
        // Linear search by id that throws AssertionError instead of returning nothing, so a
        // missing entry fails with its id in the message.
        for (QueueBaseModel queue : POSApplication.lookupWrapper.getLookupQueue().getQueueBaseModels()) {
            if (queue.getId().equals(queueId)) {
                return queue;
            }
        }
        throw new AssertionError("no queue entry " + queueId);
    }
}
