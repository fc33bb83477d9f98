/*
 * Checks the dashboard drawer's Advertising entry in two store states. With an active video record
 * and a matching file in the app's marketing/video folder, the fragment tagged AdvertiseFragment
 * shows in the marketing container and the dashboard container is hidden. With nothing seeded, a
 * dialog appears and the dashboard stays on screen.
 */
package com.pelrirex.pos.ui.advertise;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.EAdvertisingBaseModel;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

/** Advertising from the dashboard's drawer: the store's downloaded videos play full screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class AdvertiseJobsTest {
    /**
     * Upper bound for each polling wait, in milliseconds: 20 seconds.
     */
    private static final long TIMEOUT_MS = 20000;

    @Test
    public void downloadedVideoPlaysInPlaceOfTheDashboard() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> {
            // The record is marked active and has its date range switched off, so today's date
            // plays no part in whether it applies.
            EAdvertisingBaseModel video = StoreFixture.document(new EAdvertisingBaseModel(), StoreFixture.id("ad-spring"));
            video.setVideoUrl("https://media.salon.test/ads/spring");
            video.setIsActive(true);
            video.setUseDateRange(false);
            return Collections.singletonList(video);
        }).get();
        // The video file is written after the dashboard starts but before the click; its four
        // bytes only make the file non-empty.
        File videos = new File(dashboard.getFilesDir(), "marketing/video");
        videos.mkdirs();
        Files.write(new File(videos, "spring.mp4").toPath(), new byte[]{0, 0, 0, 24});

        dashboard.findViewById(R.id.tvAdvertising).performClick();

        // The fragment check comes first; the next two lines then confirm that the marketing
        // container took the dashboard container's place.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.visibleFragments(dashboard).contains("AdvertiseFragment"), TIMEOUT_MS));
        assertTrue(dashboard.findViewById(R.id.container_marketing).isShown());
        assertTrue(!dashboard.findViewById(R.id.container_dashboard).isShown());
    }

    @Test
    public void storeWithoutVideosSaysSo() throws Exception {
        // No records are seeded here, so the store has no advertising video.
        DashboardActivity dashboard = StoreFixture.startDashboard().get();

        dashboard.findViewById(R.id.tvAdvertising).performClick();

        // The dialog is matched by the app's own string resource, so the check does not depend on
        // its wording.
        assertTrue(Screen.idleUntil(() -> Screen.dialogWith(dashboard.getString(R.string.t131)) != null, TIMEOUT_MS));
        // The dashboard container stays shown behind the dialog.
        assertTrue(dashboard.findViewById(R.id.container_dashboard).isShown());
    }
}
