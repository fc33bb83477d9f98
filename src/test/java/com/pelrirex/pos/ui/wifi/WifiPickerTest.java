/*
 * Checks the Wi-Fi picker against Robolectric's shadow WifiManager. openPicker loads three scan
 * results, runs the picker's command through Invoker and waits for a non-empty list; two results
 * share the name SalonStaff, so two rows appear, the stronger staff network first. One test joins
 * the secured network by typing a password into the dialog, the other joins the open network with
 * no dialog. Both find the saved configuration by quoted SSID and check it is the network last
 * enabled.
 */
package com.pelrirex.pos.ui.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrirex.pos.R;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.Invoker;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.DrawerMenu;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenScreen;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenWifiActivityCmd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowScanResult;

import java.util.Arrays;

/**
 * The Wi-Fi picker: the networks in range, strongest first and each once, and a connection to a
 * secured one with the password typed in. Nothing in the program's menus opens it; the test runs
 * its command (OpenWifiActivityCmd) as a caller would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class WifiPickerTest {
    /**
     * Upper bound in milliseconds for each wait in these tests.
     */
    private static final long TIMEOUT_MS = 10000;

    /**
     * Taken from the application context; its shadow is where scan results are loaded and joined
     * networks read back.
     */
    private static WifiManager wifi(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private static RecyclerView openPicker(DashboardActivity dashboard) {
        // Levels are -70 for SalonGuest and -80 and -40 for SalonStaff; staff ranking above guest
        // shows the merged staff row keeps the -40 reading.
        shadowOf(wifi(dashboard)).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("SalonGuest", "00:11:22:33:44:01", "[ESS]", -70, 2412),
                ShadowScanResult.newInstance("SalonStaff", "00:11:22:33:44:02", "[WPA2-PSK-CCMP][ESS]", -80, 2437),
                ShadowScanResult.newInstance("SalonStaff", "00:11:22:33:44:03", "[WPA2-PSK-CCMP][ESS]", -40, 5180)));
        Invoker.run(new OpenWifiActivityCmd(new OpenScreen(dashboard, dashboard.getPresenter(), dashboard)));
        // The fragment and then its list are awaited separately, since the adapter fills after the
        // fragment shows.
        DrawerMenu.await(dashboard, () -> Screen.visibleFragments(dashboard).contains(WifiFragment.TAG), TIMEOUT_MS);
        RecyclerView list = dashboard.findViewById(R.id.rcWiFi);
        DrawerMenu.await(dashboard, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, TIMEOUT_MS);
        return list;
    }

    private static String ssidOf(View row) {
        return ((TextView) row.findViewById(R.id.tvSsid)).getText().toString();
    }

    @Test
    public void securedNetworkIsJoinedWithThePasswordTyped() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard().get();
        RecyclerView list = openPicker(dashboard);
        // Three scan results collapse to two rows.
        assertEquals(2, list.getAdapter().getItemCount());
        View staff = DrawerMenu.row(list, 0);
        assertEquals("SalonStaff", ssidOf(staff));
        assertEquals("SalonGuest", ssidOf(DrawerMenu.row(list, 1)));

        DrawerMenu.click(staff.findViewById(R.id.container_wifi));
        // A WPA2 network asks for a password in the dialog that holds etInput.
        assertTrue(Screen.idleUntil(() -> passwordDialog() != null, TIMEOUT_MS));
        ((EditText) passwordDialog().findViewById(R.id.etInput)).setText("lotus-staff");
        DrawerMenu.click(passwordDialog().findViewById(R.id.dialog_universal_info_ok));

        // WifiConfiguration keeps SSID and key in double quotes, hence the quoted literals.
        WifiConfiguration joined = wifi(dashboard).getConfiguredNetworks().stream()
                .filter(c -> "\"SalonStaff\"".equals(c.SSID)).findFirst().orElse(null);
        assertNotNull(joined);
        assertEquals("\"lotus-staff\"", joined.preSharedKey);
        // The joined network must be the one the shadow manager enabled last.
        assertEquals(joined.networkId, shadowOf(wifi(dashboard)).getLastEnabledNetwork().first.intValue());
    }

    @Test
    public void openNetworkIsJoinedWithoutAPassword() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard().get();
        RecyclerView list = openPicker(dashboard);

        DrawerMenu.click(DrawerMenu.row(list, 1).findViewById(R.id.container_wifi));

        // An [ESS]-only network opens no password dialog and is saved with key management NONE.
        assertEquals(null, passwordDialog());
        WifiConfiguration joined = wifi(dashboard).getConfiguredNetworks().stream()
                .filter(c -> "\"SalonGuest\"".equals(c.SSID)).findFirst().orElse(null);
        assertNotNull(joined);
        assertTrue(joined.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
        assertEquals(joined.networkId, shadowOf(wifi(dashboard)).getLastEnabledNetwork().first.intValue());
    }

    /**
     * First shown dialog holding an etInput field, or null when none is showing.
     */
    private static Dialog passwordDialog() {
        for (Dialog dialog : Screen.shownDialogs()) {
            if (dialog.findViewById(R.id.etInput) != null) {
                return dialog;
            }
        }
        return null;
    }
}
