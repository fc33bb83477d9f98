/*
 * Tests releasing a ticket lock held by another station. start seeds customer Helen and ticket #7,
 * launches the dashboard, then writes a lock for that ticket as station 2 and checks it was
 * stored. unlock opens the flow through the presenter and types a password. After a manager's
 * password the ticket number is asked for, and the tests check the stored lock's flag, the
 * activity log entry for the current business day, or the refusal dialogs. A technician's password
 * or an unknown number leaves the lock set.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.LockModel;
import com.pelrirex.pos.repository.ActivityLogRtRepository;
import com.pelrirex.pos.repository.LockRepository;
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

import java.util.Arrays;
import java.util.Date;

/**
 * Tools / Unlock Ticket: a ticket left locked by another station (which went down while it had
 * the ticket open) is released by a manager, by its number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class UnlockTicketTest {
    /**
     * Upper bound for each polling wait: 20000 ms.
     */
    private static final long TIMEOUT_MS = 20000;
    /**
     * Derived from "t7", the short id the seeded ticket is given.
     */
    private static final String TICKET_ID = StoreFixture.id("t7");

    /** The store with ticket #7 of today, locked by station 2. */
    private static DashboardActivity start() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Arrays.asList(CustomerFixture.helen(),
                CustomerFixture.ticket("t7", 7, 0, CustomerFixture.HELEN_ID, "Manicure", StoreFixture.MANICURE_PRICE))).get();
        LockModel lock = new LockModel();
        // The lock key is the ticket id passed through ModelHelper.escapeToFB; storedLock escapes
        // the same way, so both address one record.
        lock.setId(ModelHelper.escapeToFB(TICKET_ID));
        // Station 2 holds the lock, not this station.
        lock.setStationNum(2);
        lock.setIsLock(true);
        // The lock is written off the main thread, and the write must report success.
        assertTrue(StoreFixture.onBackground(() -> repository().lock(lock, POSApplication.POSApp.getUid())));
        // The lock must be stored before the test starts unlocking.
        assertTrue(storedLock().getIsLock());
        return dashboard;
    }

    private static LockRepository repository() {
        POSApplication app = POSApplication.POSApp;
        // Each call builds a new repository from the app's current databases and connectivity
        // flag.
        return new LockRepository(app.getRealtimeDatabase(), app.getRealtimeDatabase2(), app.getIsInternetOn());
    }

    private static LockModel storedLock() throws Exception {
        // Reads the current lock record by the escaped ticket id.
        return StoreFixture.onBackground(() -> repository().findById(ModelHelper.escapeToFB(TICKET_ID),
                POSApplication.POSApp.getUid(), LockModel.class));
    }

    /**
     * The dashboard's drawer dispatches "Unlock Ticket" to DashboardPresenter.unlockTicket, but the
     * program's drawer (NavDrawerBl) lists no such item, so the test calls what the item would.
     */
    private static void unlock(DashboardActivity dashboard, String password) {
        dashboard.getPresenter().unlockTicket();
        // The flow starts with a password dialog.
        assertTrue(Screen.idleUntil(() -> Screen.dialogWith("Password") != null, TIMEOUT_MS));
        Screen.enterOnKeypad(password);
    }

    @Test
    public void managerUnlocksTicketByItsNumber() throws Exception {
        DashboardActivity dashboard = start();

        unlock(dashboard, StoreFixture.MANAGER_PASSWORD);
        // Only after a manager's password does the ticket number dialog appear.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith("Ticket #") != null, TIMEOUT_MS));
        Screen.enterOnKeypad("7");

        // Checked exceptions from the read are rethrown as AssertionError, so a failed read fails
        // the test instead of being retried.
        DrawerMenu.await(dashboard, () -> {
            try {
                return !storedLock().getIsLock();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, TIMEOUT_MS);
        // The not-found dialog must not have appeared.
        assertNull(Screen.dialogWith("Cannot find this ticket to unlock"));
    }

    @Test
    public void unlockIsLoggedForTheManagerWhoAuthorizedIt() throws Exception {
        DashboardActivity dashboard = start();

        unlock(dashboard, StoreFixture.MANAGER_PASSWORD);
        assertTrue(Screen.idleUntil(() -> Screen.dialogWith("Ticket #") != null, TIMEOUT_MS));
        Screen.enterOnKeypad("7");

        // The log query needs the business date, taken from the lookup's business day at index 0.
        Date businessDate = ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate();
        ActivityLogRtRepository logs = new ActivityLogRtRepository(POSApplication.POSApp.getRealtimeDatabase(),
                POSApplication.POSApp.getRealtimeDatabase2(), POSApplication.POSApp.getIsInternetOn());
        // Polls until at least one log entry exists for the ticket on that date.
        DrawerMenu.await(dashboard, () -> {
            try {
                return StoreFixture.onBackground(() -> logs.getActivityLogByTicketId(businessDate, TICKET_ID,
                        POSApplication.POSApp.getUid(), true)).size() > 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, TIMEOUT_MS);
        ActivityLogModel log = StoreFixture.onBackground(() -> logs.getActivityLogByTicketId(businessDate, TICKET_ID,
                POSApplication.POSApp.getUid(), true)).get(0);
        assertEquals(ActivityLogAction.UNLOCK_TICKET, log.getAction());
        // The entry names the manager whose password authorized the unlock, not whoever runs the
        // station.
        assertEquals(StoreFixture.EMPLOYEE_MANAGER_ID, log.getUserInfo().getId());
    }

    @Test
    public void technicianIsRefusedAndTheTicketStaysLocked() throws Exception {
        DashboardActivity dashboard = start();

        unlock(dashboard, StoreFixture.ANNA_PASSWORD);

        // A technician gets R.string.t94's refusal dialog.
        assertTrue(Screen.idleUntil(() -> Screen.dialogWith(dashboard.getString(R.string.t94)) != null, TIMEOUT_MS));
        // The ticket number is never asked for.
        assertNull(Screen.dialogWith("Ticket #"));
        assertTrue(storedLock().getIsLock());
    }

    @Test
    public void unknownTicketNumberIsSaidAndNothingIsUnlocked() throws Exception {
        DashboardActivity dashboard = start();

        unlock(dashboard, StoreFixture.MANAGER_PASSWORD);
        assertTrue(Screen.idleUntil(() -> Screen.dialogWith("Ticket #") != null, TIMEOUT_MS));
        // No ticket numbered 99 was seeded.
        Screen.enterOnKeypad("99");

        // R.string.t98's dialog is expected, and the lock stays set.
        assertTrue(Screen.idleUntil(() -> Screen.dialogWith(dashboard.getString(R.string.t98)) != null, TIMEOUT_MS));
        assertTrue(storedLock().getIsLock());
    }
}
