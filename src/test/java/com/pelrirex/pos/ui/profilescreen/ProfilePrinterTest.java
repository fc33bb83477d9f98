/*
 * Covers the receipt printer of the workstation profile screen, with one discovered Epson device
 * at TCP:127.0.0.1. start seeds that device and an Epson Wi-Fi station profile and then starts the
 * dashboard; openProfile reaches Settings / Workstation Profile through the drawer; storedPrinter
 * reads the profile back from Firestore. The first test searches, picks the device from the
 * Printers dialog, checks the screen, the toast and the stored IP and model name, and then prints
 * a test page. The second test checks that before any search the app warns by toast and the test
 * button sends nothing.
 */
package com.pelrirex.pos.ui.profilescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.epson.epos2.discovery.DeviceInfo;
import com.epson.epos2.discovery.Discovery;
import com.epson.epos2.discovery.FilterOption;
import com.epson.epos2.printer.Printer;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.PrinterBrand;
import com.pelrirex.pos.model.PrinterConnType;
import com.pelrirex.pos.model.PrinterOptionBaseModel;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.repository.FirestoreProfileRepository;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.DrawerMenu;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * The workstation profile (Settings / Workstation Profile): search the network for the profile's
 * receipt printer, keep the one picked in the profile, and print a test page on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class ProfilePrinterTest {
    /**
     * This is the discovery target of the one device; the printer's jobs are looked up by it, and
     * it is also stored as the profile's model name.
     */
    private static final String TARGET = "TCP:127.0.0.1";

    @After
    public void unplug() {
        // Discovery devices and sent printer jobs are static, so both are cleared after each test.
        Discovery.clearDevices();
        Printer.clearSentJobs();
    }

    /** The store; this station's profile names an Epson network printer not searched for yet. */
    private static DashboardActivity start() throws Exception {
        Discovery.addDevice(new DeviceInfo(FilterOption.TYPE_PRINTER, TARGET, "TM-T88VI", "127.0.0.1", "", ""));
        return StoreFixture.startDashboard(() -> {
            ProfileBaseModel profile = StoreFixture.stationProfile();
            profile.getPrinterOption().setIsStationPrinter(true);
            profile.getPrinterOption().setPrinterBrand(PrinterBrand.EPSON);
            profile.getPrinterOption().setPrinterConnType(PrinterConnType.WIFI);
            return Arrays.asList(profile);
        }).get();
    }

    private static View openProfile(DashboardActivity dashboard) {
        DrawerMenu.press(dashboard, dashboard.getString(R.string.nd_group_setting),
                dashboard.getString(R.string.nd_setting_workstation_profile));
        // Waits until ProfileFragment.TAG is visible, so its view exists when it is fetched on the
        // next line.
        DrawerMenu.await(dashboard,
                () -> Screen.visibleFragments(dashboard).contains(ProfileFragment.TAG), 10000);
        return dashboard.getSupportFragmentManager().findFragmentByTag(ProfileFragment.TAG).getView();
    }

    private static PrinterOptionBaseModel storedPrinter() throws Exception {
        List<ProfileBaseModel> profiles = StoreFixture.onBackground(() -> new FirestoreProfileRepository(
                POSApplication.POSApp.getFirestoreDatabase(), true).getAll(POSApplication.POSApp.getUid()));
        // findFirst().get() throws if PROFILE_ID is missing, and every call does a new read, so
        // each assert below sees stored data.
        return profiles.stream().filter(p -> StoreFixture.PROFILE_ID.equals(p.getId())).findFirst().get().getPrinterOption();
    }

    @Test
    public void printerFoundOnNetworkIsKeptInProfileAndPrintsTestPage() throws Exception {
        DashboardActivity dashboard = start();
        View profile = openProfile(dashboard);

        DrawerMenu.click(profile.findViewById(R.id.imgConnectReceiptPrinter));
        DrawerMenu.pick("Printers", TARGET);
        TextView ipAddress = profile.findViewById(R.id.etIpAddress);
        DrawerMenu.await(dashboard, () -> "127.0.0.1".contentEquals(ipAddress.getText())
                && dashboard.getString(R.string.t367).equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertEquals(PrinterBrand.EPSON.toString(), ((TextView) profile.findViewById(R.id.etReceiptPrinter)).getText().toString());
        assertEquals("127.0.0.1", storedPrinter().getIpAddress());
        // The stored model name is the discovery target string, not the device name TM-T88VI.
        assertEquals(TARGET, storedPrinter().getModelName());

        DrawerMenu.click(profile.findViewById(R.id.imgTestReceiptPrinter));
        // Exactly one job must reach the printer at TARGET within 10 s.
        assertTrue(Screen.idleUntil(() -> Printer.sentJobs(TARGET).size() == 1, 10000));
        // The job's strings are joined into one page; t456 is trimmed so that surrounding
        // whitespace in the resource cannot break the match.
        String page = String.join("", Printer.sentJobs(TARGET).get(0));
        assertTrue(page, page.contains(dashboard.getString(R.string.t456).trim()));
    }

    @Test
    public void printerNotSearchedYetAsksForSearchAndPrintsNothing() throws Exception {
        DashboardActivity dashboard = start();
        // The warning toast is already raised while the dashboard starts, before the profile
        // screen opens, because no search has been run yet.
        assertEquals("Printer is not setup. Please search for printer and try again", ShadowToast.getTextOfLatestToast());
        View profile = openProfile(dashboard);

        DrawerMenu.click(profile.findViewById(R.id.imgTestReceiptPrinter));
        // No event marks a print that never happens, so the test idles for 500 ms and then expects
        // an empty job list.
        Screen.idleFor(500);
        assertTrue(Printer.sentJobs(TARGET).isEmpty());
    }
}
