package com.pelrirex.pos.bl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.posapi.PosApiStandInStart;

/**
 * The dashboard checks the internet every five seconds while it runs: a lost connection shows the
 * "no internet" bar and turns the app's internet flag off; its return hides them again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class InternetStatusTest {

    /** Lets the polling run (five seconds a round) until the condition holds. */
    private static boolean pollUntil(BooleanSupplier condition) {
        for (int round = 0; round < 6; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            if (Screen.idleUntil(condition, 3000)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void lostAndRegainedConnectionShowsOnTheDashboard() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard().get();
        String reachable = System.getProperty(PosApiStandInStart.INTERNET_CHECK_PORT_PROPERTY);
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }

        System.setProperty(PosApiStandInStart.INTERNET_CHECK_PORT_PROPERTY, String.valueOf(closedPort));
        assertTrue(pollUntil(() -> dashboard.findViewById(R.id.tvInternetStatus).isShown() && !POSApplication.POSApp.getIsInternetOn()));

        System.setProperty(PosApiStandInStart.INTERNET_CHECK_PORT_PROPERTY, reachable);
        assertTrue(pollUntil(() -> !dashboard.findViewById(R.id.tvInternetStatus).isShown() && POSApplication.POSApp.getIsInternetOn()));
    }
}
