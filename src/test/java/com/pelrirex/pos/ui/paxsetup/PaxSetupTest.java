/*
 * Runs each button of the PAX terminal setup screen against a terminal object that listens on a
 * local host and port, then checks both the status text the screen shows and the requests and
 * variables the terminal recorded. The @Before method starts the terminal first, because the
 * station profile it seeds points at that terminal's host and port, and then opens Settings /
 * Terminal through the drawer; the @After method closes the terminal. run presses one button and
 * waits on the status log, commands reduces the recorded requests to their leading codes, and the
 * IP tests read the profile back from Firestore or from the in-memory lookup.
 */
package com.pelrirex.pos.ui.paxsetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.EDCType;
import com.pelrirex.pos.model.PaxCommType;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.model.TerminalPaxBaseModel;
import com.pelrirex.pos.repository.FirestoreProfileRepository;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.DrawerMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import standin.paxterminal.PaxTerminalStandIn;

/**
 * The PAX terminal setup screen (Settings / Terminal): each button runs its procedure on the
 * profile's terminal and the screen shows the terminal's answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class PaxSetupTest {
    /**
     * The terminal is given this serial as its identity and the profile stores the same value; the
     * initialize and info answers must echo it.
     */
    private static final String SERIAL = "53150000001";

    private PaxTerminalStandIn terminal;
    private DashboardActivity dashboard;
    private View screen;

    @Before
    public void openTerminalSetup() throws Exception {
        // This must come before the profile is built, because the profile copies the terminal's
        // host and port.
        terminal = PaxTerminalStandIn.start();
        terminal.setIdentity(SERIAL, "A920");
        dashboard = StoreFixture.startDashboard(() -> {
            ProfileBaseModel profile = StoreFixture.stationProfile();
            // With EDC type PAX and TCP comm, the profile's terminal is the one at the host and
            // port set below.
            profile.getCreditCardOption().setEdcType(EDCType.PAX);
            TerminalPaxBaseModel pax = profile.getCreditCardOption().getTerminalPax();
            pax.setCommType(PaxCommType.TCP);
            pax.setDestIp(terminal.getHost());
            pax.setDestPort(terminal.getPort());
            pax.setTimeOut(60000);
            pax.setSerialNo(SERIAL);
            // The supplier's list holds only this profile, and StoreFixture.startDashboard is
            // handed that list.
            return Arrays.asList(profile);
        }).get();
        DrawerMenu.press(dashboard, dashboard.getString(R.string.nd_group_setting), dashboard.getString(R.string.nd_setting_terminal));
        // Waits until the fragment tagged PaxSetupFragment.TAG is visible, so its view exists when
        // it is fetched on the next line.
        DrawerMenu.await(dashboard,
                () -> Screen.visibleFragments(dashboard).contains(PaxSetupFragment.TAG), 10000);
        screen = dashboard.getSupportFragmentManager().findFragmentByTag(PaxSetupFragment.TAG).getView();
    }

    @After
    public void closeTerminal() throws Exception {
        // Closing the terminal after each test lets the next @Before start a fresh one.
        terminal.close();
    }

    /** Presses the button and waits until the status log shows the answer. */
    private void run(int button, String answer) {
        screen.findViewById(button).performClick();
        TextView status = screen.findViewById(R.id.tvStatus);
        // The check uses endsWith rather than equals because the status text keeps earlier lines
        // and only the newest answer sits at its end; the wait lasts up to 20 s.
        DrawerMenu.await(dashboard, () -> status.getText().toString().endsWith(answer), 20000);
    }

    private List<String> commands() {
        // Each recorded request is cut at its first separator character and only the leading field
        // is kept, in the order the requests arrived.
        return terminal.getRequests().stream().map(r -> r.split("\u001c")[0]).collect(Collectors.toList());
    }

    @Test
    public void eachProcedureReachesTerminalAndShowsItsAnswer() {
        run(R.id.tvInitialize, "Successful - " + SERIAL);
        // Every press waits for its own answer before the next one, so the terminal receives the
        // procedures one at a time and in button order.
        run(R.id.tvTestTerminal, dashboard.getString(R.string.t100));
        run(R.id.tvReboot, dashboard.getString(R.string.t101));
        run(R.id.tvDemoOn, dashboard.getString(R.string.t104));
        run(R.id.tvDhcpOff, dashboard.getString(R.string.t107));
        // This press only starts Set Batch Number; the number itself comes from the keypad next,
        // and the t102 success text is awaited separately.
        run(R.id.tvSetBatchNumber, "*SET_BATCH_NO - Started");
        DrawerMenu.typeOnKeypad("42");
        TextView status = screen.findViewById(R.id.tvStatus);
        assertTrue(Screen.idleUntil(() -> status.getText().toString().endsWith(dashboard.getString(R.string.t102)), 20000));
        // Terminal info writes to a different view, tvPaxSetting, and that view must come to
        // contain the serial.
        DrawerMenu.click(screen.findViewById(R.id.tvTerminalInfo));
        TextView info = screen.findViewById(R.id.tvPaxSetting);
        DrawerMenu.await(dashboard, () -> info.getText().toString().contains(SERIAL), 20000);

        // initialize (with its variable reads), test, reboot, demo on, DHCP off, batch number, info
        assertEquals(Arrays.asList("A00", "A00", "A00", "A26", "A04", "A04", "A04", "A00", "A02"), commands().subList(0, 9));
        // The terminal's stored variables show that the demo, DHCP and batch steps changed its
        // state, beyond the answers the screen displayed.
        assertEquals("Y", terminal.getVariable("demoMode"));
        assertEquals("N", terminal.getVariable("dhcp"));
        assertEquals("42", terminal.getVariable("batchNo"));
    }

    @Test
    public void terminalIpTypedOnKeypadIsKeptInProfileAndShown() throws Exception {
        // The IP step is started first, and the dotted address is then typed on the keypad.
        run(R.id.tvSetTerminalIp, "*TERMINAL_IP - Started");
        DrawerMenu.typeOnKeypad("192.168.1.77");
        TextView settings = screen.findViewById(R.id.tvReceiptContent);
        // The accepted address must appear in the screen's settings text within 10 s.
        DrawerMenu.await(dashboard, () -> settings.getText().toString().contains("192.168.1.77"), 10000);
        // All profiles for the uid are read from Firestore; findFirst().get() throws if PROFILE_ID
        // is absent, and that fails the test.
        List<ProfileBaseModel> profiles = StoreFixture.onBackground(() -> new FirestoreProfileRepository(
                POSApplication.POSApp.getFirestoreDatabase(), true).getAll(POSApplication.POSApp.getUid()));
        assertEquals("192.168.1.77", profiles.stream().filter(p -> StoreFixture.PROFILE_ID.equals(p.getId()))
                .findFirst().get().getCreditCardOption().getTerminalPax().getDestIp());
    }

    @Test
    public void terminalIpWithoutFourPartsIsRefused() {
        run(R.id.tvSetTerminalIp, "*TERMINAL_IP - Started");
        DrawerMenu.typeOnKeypad("192.168.1");
        // 192.168.1 has only three parts, so the format dialog must appear within 5 s.
        assertTrue(Screen.idleUntil(() -> Screen.dialogWith("IP is not in the correct format") != null, 5000));
        // The in-memory profile must still hold the address set in @Before, the terminal's host,
        // so the refused input changed nothing.
        assertEquals(terminal.getHost(), POSApplication.lookupWrapper.getLookUpProfile().getMyProfile()
                .getCreditCardOption().getTerminalPax().getDestIp());
    }
}
