/*
 * Checks that the drawer's Sync / Clock In command puts back a queue entry that is stored as not
 * working although its tech is clocked in. repository() builds a QueueRtRepository over the
 * application's two realtime databases. storedQueue reads all of the store's queues off the main
 * thread, picks one by id and turns it into the base model that the test edits and asserts on. The
 * test breaks Ben's stored entry, runs the command through its confirm dialog, waits for the done
 * toast, then checks both the store and the queue panel.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.QueueModel;
import com.pelrirex.pos.repository.QueueRtRepository;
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

import java.util.Collections;
import java.util.List;

/** Sync / Clock In: the queue is rebuilt from today's clock-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class SyncClockInTest {
    private static final long TIMEOUT_MS = 20000;

    /**
     * A new repository is built on each call from the application's current databases and internet
     * flag.
     */
    private static QueueRtRepository repository() {
        POSApplication app = POSApplication.POSApp;
        return new QueueRtRepository(app.getRealtimeDatabase(), app.getRealtimeDatabase2(), app.getIsInternetOn());
    }

    private static QueueBaseModel storedQueue(String id) throws Exception {
        POSApplication app = POSApplication.POSApp;
        List<QueueModel> queues = StoreFixture.onBackground(() -> repository().getAllQueues(app.getUid(), false));
        // Optional.get throws NoSuchElementException when no stored queue has this id, so a
        // missing entry fails the test at once.
        QueueModel stored = queues.stream().filter(q -> q.getId().equals(id)).findFirst().get();
        return new DtoMakerBl().makeQueueBaseModel(stored, StoreFixture.STORE_CHANNEL, app.getUid());
    }

    @Test
    public void clockedInTechLeftOutOfTheQueueIsPutBack() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard().get();
        // another station left Ben's queue entry as not working, though he is clocked in
        QueueBaseModel ben = storedQueue(StoreFixture.QUEUE_BEN_ID);
        // Both marks of a working entry are cleared: the working flag and the attendance id, which
        // the final check expects to be Ben's clock-in id again.
        ben.setIsWorking(false);
        ben.getAttendanceInfo().setId("");
        StoreFixture.save(Collections.singletonList(new DtoMakerBl().makeQueueModel(ben)));
        // Confirms that the saved change took hold before the sync runs, so the later true cannot
        // come from the starting data.
        assertFalse(storedQueue(StoreFixture.QUEUE_BEN_ID).getIsWorking());

        DrawerMenu.press(dashboard, dashboard.getString(R.string.nd_group_sync), dashboard.getString(R.string.nd_sync_clock_in));
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith(dashboard.getString(R.string.t405)) != null, TIMEOUT_MS));
        // Presses Ok in the dialog found by its t405 message.
        DrawerMenu.press(Screen.dialogWith(dashboard.getString(R.string.t405)).getWindow().getDecorView(), "Ok");

        // The t406 toast marks the end of the sync, and the stored checks below run only after it.
        DrawerMenu.await(dashboard, () -> dashboard.getString(R.string.t406).equals(ShadowToast.getTextOfLatestToast()), TIMEOUT_MS);
        QueueBaseModel synced = storedQueue(StoreFixture.QUEUE_BEN_ID);
        assertTrue(synced.getIsWorking());
        assertEquals(StoreFixture.ATTENDANCE_BEN_ID, synced.getAttendanceInfo().getId());
        // Anna's entry must come out working too, so the rebuild does not drop the other
        // clocked-in tech.
        assertTrue(storedQueue(StoreFixture.QUEUE_ANNA_ID).getIsWorking());
        // The queue panel must show Ben again, as the second entry.
        DrawerMenu.await(dashboard, () -> Screen.texts(dashboard.findViewById(R.id.container_queue)).contains("#2 BEN"), TIMEOUT_MS);
    }
}
