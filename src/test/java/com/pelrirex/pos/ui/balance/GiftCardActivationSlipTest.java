/*
 * Tests activating a card number the store does not have, from the Balance screen, with a station
 * printer plugged in. Entering 30 in the amount dialog should store a $30 card and an ACTIVATE_NEW
 * log entry, and print exactly one slip with the business name, card number, activated amount and
 * balance. The printer is unplugged after each test.
 */
package com.pelrirex.pos.ui.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.GiftCardLogType;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.StationPrinter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/** A new card activated from the Balance screen, and its slip at the station's printer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class GiftCardActivationSlipTest {
    /**
     * No card with this number is seeded, so Activate makes a new one.
     */
    private static final String CARD = "600500";

    @After
    public void unplug() {
        StationPrinter.unplug();
    }

    @Test
    public void activatingANewCardPrintsItsSlip() throws Exception {
        // The plugged-in printer is passed to startDashboard as the one extra store record.
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Collections.singletonList(StationPrinter.plugIn())).get();
        BalanceFragment balance = GiftCardFixture.openBalance(dashboard);

        balance.etCardNumber.setText(CARD);
        balance.tvActivate.performClick();
        assertTrue(Screen.idleUntil(() -> Screen.dialogWith("Enter Amount") != null, GiftCardFixture.TIMEOUT_MS));
        Screen.enterOnKeypad("30");
        // The confirmation is string t72 followed by the amount formatted as $30.00.
        String done = dashboard.getString(R.string.t72) + " $30.00";
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith(done) != null, GiftCardFixture.TIMEOUT_MS));

        assertEquals(30.0, GiftCardFixture.storedCard(CARD).getCurrentAmount(), 0.001);
        assertEquals(GiftCardLogType.ACTIVATE_NEW, GiftCardFixture.storedLog(CARD).get(0).getGiftCardLogType());
        assertTrue(Screen.idleUntil(() -> !StationPrinter.printed().isEmpty(), GiftCardFixture.TIMEOUT_MS));
        List<String> printed = StationPrinter.printed();
        // Exactly one print job; the message lists everything printed if not.
        assertEquals(printed.toString(), 1, printed.size());
        String slip = printed.get(0);
        assertTrue(slip, slip.contains(StoreFixture.BUSINESS_NAME.toUpperCase()));
        // (?s) lets .* cross lines, " +" allows any run of padding spaces, and \n requires the
        // value to end its line, as in "Gift Card#    600500".
        assertTrue(slip, slip.matches("(?s).*Gift Card# +" + CARD + "\n.*"));
        assertTrue(slip, slip.matches("(?s).*Activated Amount +\\$30\\.00\n.*"));
        assertTrue(slip, slip.matches("(?s).*Balance +\\$30\\.00\n.*"));
    }
}
