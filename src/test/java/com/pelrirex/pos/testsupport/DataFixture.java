package com.pelrirex.pos.testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.auth.FirebaseUser;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.lookup.LookupWrapper;
import com.pelrirex.pos.util.FirestoreManager;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import standin.posapi.PosApiStandInStart;

/**
 * What the data tests need of a running store: the app connected to its databases the way the
 * login does after a successful activation (services for server 1, the Firestore manager, a
 * signed-in user whose uid is the store's, the store channel, the lookups), and a way to run the
 * app's blocking repository calls off the main thread while the main looper delivers their answers.
 * Each call makes a new store (its own uid and channel), so tests never see each other's data.
 */
public final class DataFixture {
    private static final AtomicInteger STORES = new AtomicInteger();

    public final String uid;
    public final String channel;

    private DataFixture(String uid, String channel) {
        this.uid = uid;
        this.channel = channel;
    }

    /**
     * Lets an earlier test's background work answer, starts the REST stand-in (so nothing calls the
     * code's fixed addresses) and connects the app to a new store.
     */
    public static DataFixture newStore() {
        Screen.finishEarlierWork();
        inBackground(PosApiStandInStart::start);
        int n = STORES.incrementAndGet();
        POSApplication app = POSApplication.POSApp;
        app.initializeServices(1);
        app.connectDb();
        FirestoreManager manager = FirestoreManager.getSharedInstance(app, app.getServerType(), 1);
        FirebaseUser user = inBackground(() -> manager.signInFireStore("store" + n + "@salon.test", "secret"));
        app.setUid(user.getUid());
        String channel = "corp" + n + ".store" + n;
        app.setDefaultSyncGatewayChannel(channel);
        POSApplication.lookupWrapper = new LookupWrapper(channel);
        return new DataFixture(user.getUid(), channel);
    }

    /** Runs the work on a worker thread, idling the main looper until it ends (10 s at most). */
    public static <T> T inBackground(Callable<T> work) {
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task, "data-test-worker").start();
        idleUntil(task::isDone, "background work to end");
        try {
            return task.get();
        } catch (InterruptedException | ExecutionException e) {
            throw new AssertionError(e.getCause() != null ? e.getCause() : e);
        }
    }

    /** Idles the main looper with short sleeps until the condition holds (10 s at most). */
    public static void idleUntil(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
