/*
 * Seeds discovery with a single printer whose target begins with BT:, gives the station profile an
 * Epson Wi-Fi receipt printer, opens Settings / Workstation Profile and starts the receipt-printer
 * search. The test expects the dialog carrying t377's text, which is asserted to read No printers
 * found., and expects no Printers chooser. With only a Bluetooth device found, the search
 * therefore ends as if nothing had been found.
 */
package com.pelrirex.pos.ui.profilescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.epson.epos2.discovery.DeviceInfo;
import com.epson.epos2.discovery.Discovery;
import com.epson.epos2.discovery.FilterOption;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.PrinterBrand;
import com.pelrirex.pos.model.PrinterConnType;
import com.pelrirex.pos.model.ProfileBaseModel;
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

import java.util.Arrays;

/** The profile's printer search when the network holds no receipt printer it can use. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class PrinterSearchTest {

    @After
    public void unplug() {
        // Discovery keeps its device list in static state, so emptying it keeps this printer out
        // of later tests.
        Discovery.clearDevices();
    }

    @Test
    public void searchFindingOnlyABluetoothPrinterSaysNoPrinterWasFound() throws Exception {
        // The device is added before the dashboard starts, so it is already there when the search
        // runs; all its fields after the model name are empty.
        Discovery.addDevice(new DeviceInfo(FilterOption.TYPE_PRINTER, "BT:00:01:90:AA:BB:CC", "TM-P20", "", "", ""));
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> {
            ProfileBaseModel profile = StoreFixture.stationProfile();
            profile.getPrinterOption().setIsStationPrinter(true);
            profile.getPrinterOption().setPrinterBrand(PrinterBrand.EPSON);
            profile.getPrinterOption().setPrinterConnType(PrinterConnType.WIFI);
            return Arrays.asList(profile);
        }).get();
        DrawerMenu.press(dashboard, dashboard.getString(R.string.nd_group_setting),
                dashboard.getString(R.string.nd_setting_workstation_profile));
        DrawerMenu.await(dashboard, () -> Screen.visibleFragments(dashboard).contains(ProfileFragment.TAG), 10000);
        View profile = dashboard.getSupportFragmentManager().findFragmentByTag(ProfileFragment.TAG).getView();

        // This click starts the search for the receipt printer.
        DrawerMenu.click(profile.findViewById(R.id.imgConnectReceiptPrinter));

        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith(dashboard.getString(R.string.t377)) != null, 20000));
        assertEquals("No printers found.", dashboard.getString(R.string.t377));
        // The Printers chooser, which ProfilePrinterTest picks from when a usable printer is
        // found, must not open here.
        assertNull(Screen.dialogWith("Printers"));
    }
}
