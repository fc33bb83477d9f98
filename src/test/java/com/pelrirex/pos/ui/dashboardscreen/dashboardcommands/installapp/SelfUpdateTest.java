/*
 * Tests how the running dashboard reacts to app versions saved for stations. start seeds this
 * station's command record, and publish serves a package at a URL and saves an app-info document
 * for a station kind and version code. Tests then poll until an installer intent appears or the
 * lookup's app-info list changes. A POS version "7" is downloaded and handed to ACTION_VIEW, while
 * a POS version "0" enters the lookup without a download. A CHECK_IN version never enters the
 * lookup, and deleting the only version empties it while the dashboard stays shown.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.installapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.AppInfoBaseModel;
import com.pelrirex.pos.model.CommandBaseModel;
import com.pelrirex.pos.model.ProfileType;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import standin.posapi.PosApiStandIn;

/**
 * The self-update check: a newer app version published for POS stations reaches the running
 * dashboard (LookUpAppInfo's listener), whose InstallApp downloads the package by URL and hands it
 * to the system installer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class SelfUpdateTest {
    /**
     * Upper bound for each polling wait: 20000 ms.
     */
    private static final long TIMEOUT_MS = 20000;
    /**
     * Arbitrary bytes served as the package; only compared byte for byte with the saved file.
     */
    private static final byte[] APK = "new version package".getBytes();

    /** As on a device, the public Download folder lies in the external storage (FileProvider's external-path). */
    @Before
    public void deviceStorage() {
        // Makes the public Download folder resolve under the external storage root, so apkFile
        // points where the downloaded package is written.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    /** The store, and the command record of this station that InstallApp reports the version to. */
    private static DashboardActivity start() throws Exception {
        return StoreFixture.startDashboard(() -> {
            // Command record with this station's profile id.
            CommandBaseModel command = StoreFixture.document(new CommandBaseModel(), StoreFixture.id("cmd-pos1"));
            command.setProfileId(StoreFixture.PROFILE_ID);
            return Collections.singletonList(command);
        }).get();
    }

    /** The back office publishes an app version for a kind of station. */
    private static AppInfoBaseModel publish(String versionCode, ProfileType profileType) throws Exception {
        // One URL per version code, so each published version serves its own file.
        String url = PosApiStandIn.fileUrl("/files/apps/pos-" + versionCode + ".apk");
        PosApiStandIn.putFile(url, APK);
        // The id combines station kind and version code, so different publications do not
        // overwrite each other.
        AppInfoBaseModel appInfo = StoreFixture.document(new AppInfoBaseModel(), StoreFixture.id("app-" + profileType + versionCode));
        appInfo.setVersionCode(versionCode);
        appInfo.setVersionName("2.0." + versionCode);
        appInfo.setApkUrl(url);
        // The package name of the running app, so the version applies to this app.
        appInfo.setAppPackage(POSApplication.POSApp.getPackageName());
        appInfo.setProfileType(profileType);
        StoreFixture.save(Collections.singletonList(appInfo));
        return appInfo;
    }

    private static Intent installerIntent() {
        Intent intent;
        // getNextStartedActivity removes each intent it returns, so intents before the installer's
        // are discarded and a later call sees only newer starts.
        while ((intent = shadowOf(POSApplication.POSApp).getNextStartedActivity()) != null) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    private static File apkFile() {
        // The package is expected in the public Download folder under GlobalConst.APK_NAME.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), GlobalConst.APK_NAME);
    }

    @Test
    public void newerPosVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        DashboardActivity dashboard = start();

        publish("7", ProfileType.POS);

        // A one-element array lets the polling lambda keep the intent it found.
        Intent[] installer = new Intent[1];
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> (installer[0] = installerIntent()) != null, TIMEOUT_MS));
        // The installer intent carries the Android package MIME type.
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        assertArrayEquals(APK, Files.readAllBytes(apkFile().toPath()));
        assertEquals(1, PosApiStandIn.received(PosApiStandIn.FILE_DOWNLOAD).size());
        // The lookup holds the published version "7".
        assertEquals("7", POSApplication.lookupWrapper.getLookUpAppInfo().getAppInfoBaseModels().get(0).getVersionCode());
    }

    @Test
    public void versionForOtherStationKindsIsNotTaken() throws Exception {
        start();

        publish("7", ProfileType.CHECK_IN);

        // Nothing is expected to happen, so the test idles a fixed 1500 ms instead of polling for
        // a change.
        Screen.idleFor(1500);
        assertTrue(POSApplication.lookupWrapper.getLookUpAppInfo().getAppInfoBaseModels().isEmpty());
        assertTrue(PosApiStandIn.received(PosApiStandIn.FILE_DOWNLOAD).isEmpty());
    }

    @Test
    public void installedVersionIsNotDownloadedAgain() throws Exception {
        DashboardActivity dashboard = start();

        publish("0", ProfileType.POS);

        // First waits for the lookup to take version "0".
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> !POSApplication.lookupWrapper.getLookUpAppInfo().getAppInfoBaseModels().isEmpty(), TIMEOUT_MS));
        // Then gives a download time to start; none may.
        Screen.idleFor(1500);
        assertFalse(POSApplication.lookupWrapper.getLookUpAppInfo().getAppInfoBaseModels().isEmpty());
        assertTrue(PosApiStandIn.received(PosApiStandIn.FILE_DOWNLOAD).isEmpty());
        // No installer intent was started.
        assertEquals(null, installerIntent());
    }

    @Test
    public void withdrawingTheOnlyVersionKeepsTheDashboardRunning() throws Exception {
        DashboardActivity dashboard = start();
        AppInfoBaseModel appInfo = publish("0", ProfileType.POS);
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> !POSApplication.lookupWrapper.getLookUpAppInfo().getAppInfoBaseModels().isEmpty(), TIMEOUT_MS));

        // Withdrawing is the same document saved again with its deleted flag set.
        appInfo.setIsDeleted(true);
        StoreFixture.save(Collections.singletonList(appInfo));

        // The deletion must remove the version from the lookup.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> POSApplication.lookupWrapper.getLookUpAppInfo().getAppInfoBaseModels().isEmpty(), TIMEOUT_MS));
        // Emptying the list must not end or replace the dashboard.
        assertTrue(Screen.describe(dashboard), StoreFixture.isDashboardShown(dashboard));
    }
}
