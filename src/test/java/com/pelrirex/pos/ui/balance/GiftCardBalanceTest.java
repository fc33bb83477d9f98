/*
 * Tests the Balance screen's search and reload. A card seeded with $25 is found and reloaded with
 * $20 through the Activate button. Afterwards it should be stored and shown at $45, with one
 * ACTIVATE_ADD_ON log entry of $20 and one history row. An unseeded number should bring up the t77
 * dialog and leave the balance empty.
 */
package com.pelrirex.pos.ui.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.GiftCardLogType;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.DrawerMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/** The Balance button: a gift card's balance and history, its reload, and an unknown number. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class GiftCardBalanceTest {
    /**
     * Seeded only by the reload test, with a $25.00 balance.
     */
    private static final String CARD = "600100";

    @Test
    public void reloadRaisesTheBalanceAndTheLogListsIt() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Collections.singletonList(GiftCardFixture.card(CARD, 25.0))).get();
        BalanceFragment balance = GiftCardFixture.openBalance(dashboard);
        // search() waits until a balance is shown and returns its text.
        assertEquals("$25.00", GiftCardFixture.search(balance, CARD));

        // With a card already found, Activate adds to its balance rather than making a new card.
        balance.tvActivate.performClick();
        Screen.idleUntil(() -> Screen.dialogWith("Enter Amount") != null, GiftCardFixture.TIMEOUT_MS);
        Screen.enterOnKeypad("20");
        // For an existing card, a dialog titled with its current amount asks which way to go; the
        // option with string c36 is picked.
        DrawerMenu.pick("Current Amount = $25.00", dashboard.getString(R.string.c36));
        String done = dashboard.getString(R.string.t72) + " $20.00";
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith(done) != null, GiftCardFixture.TIMEOUT_MS));

        // 25 + 20 = 45, checked in the stored card itself.
        assertEquals(45.0, GiftCardFixture.storedCard(CARD).getCurrentAmount(), 0.001);
        List<GiftCardLogModel> log = GiftCardFixture.storedLog(CARD);
        assertEquals(1, log.size());
        assertEquals(GiftCardLogType.ACTIVATE_ADD_ON, log.get(0).getGiftCardLogType());
        assertEquals(20.0, log.get(0).getAmount(), 0.001);

        // Searching again reloads both the balance and the history list.
        assertEquals("$45.00", GiftCardFixture.search(balance, CARD));
        // The history list holds the single reload entry.
        assertEquals(1, balance.lvGiftHistory.getAdapter().getCount());
    }

    @Test
    public void unknownCardIsRefused() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard().get();
        BalanceFragment balance = GiftCardFixture.openBalance(dashboard);

        // No card with this number is seeded.
        balance.etCardNumber.setText("999999");
        balance.tvSearch.performClick();

        assertTrue(Screen.idleUntil(() -> Screen.dialogWith(dashboard.getString(R.string.t77)) != null, GiftCardFixture.TIMEOUT_MS));
        // The balance stays empty when no card is found.
        assertEquals("", balance.tvBalance.getText().toString());
    }
}
