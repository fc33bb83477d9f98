/*
 * Drives the Balance screen's loyalty mode on a dashboard seeded with a loyalty program and one
 * customer holding 120 points, following a user's steps: switch mode, search by phone, then
 * subtract points. Every wait polls with Screen.idleUntil under the GiftCardFixture timeout, and a
 * failed wait prints Screen.describe of the dashboard.
 */
package com.pelrirex.pos.ui.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.LoyaltyLogModel;
import com.pelrirex.pos.model.LoyaltyLogType;
import com.pelrirex.pos.repository.LoyaltyLogRtRepository;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The Balance screen's Loyalty Card: a customer's points by phone, and a redemption. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class LoyaltyCardTest {
    /**
     * Taken from GiftCardFixture, so the balance tests all wait the same bound.
     */
    private static final long TIMEOUT_MS = GiftCardFixture.TIMEOUT_MS;

    @Test
    public void redeemingPointsLowersTheCustomersBalance() throws Exception {
        // get() blocks until the dashboard has started over the seeded loyalty program and
        // customer.
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Arrays.asList(GiftCardFixture.loyaltyProgram(),
                GiftCardFixture.customer(120))).get();
        BalanceFragment balance = GiftCardFixture.openBalance(dashboard);
        balance.tvLoyaltyCard.performClick();
        // The card-number field's hint changing to string c21 is what the test waits on before it
        // searches.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> dashboard.getString(R.string.c21).contentEquals(balance.etCardNumber.getHint()), TIMEOUT_MS));
        // The search returns the balance shown, and 120 matches the points the fixture customer
        // was seeded with.
        assertEquals("120", GiftCardFixture.search(balance, GiftCardFixture.CUSTOMER_PHONE));

        balance.tvSubtract.performClick();
        assertTrue(Screen.idleUntil(() -> Screen.dialogWith("Enter Points") != null, TIMEOUT_MS));
        Screen.enterOnKeypad("20");
        // After the points keypad, a second dialog with string t411 appears; the test types a note
        // into its etInput and presses its OK button.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith(dashboard.getString(R.string.t411)) != null, TIMEOUT_MS));
        Dialog reason = Screen.dialogWith(dashboard.getString(R.string.t411));
        ((EditText) reason.findViewById(R.id.etInput)).setText("Free polish");
        reason.findViewById(R.id.dialog_universal_info_ok).performClick();

        // 120 − 20 = 100 on the balance label shows the redemption reached the screen.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> "100".equals(balance.tvBalance.getText().toString()), TIMEOUT_MS));
        POSApplication app = POSApplication.POSApp;
        // The log is read on a background thread through the realtime repository, by the
        // customer's phone and the app's uid; one entry of −20 points, typed as a manual
        // redemption, shows exactly one record was written.
        List<LoyaltyLogModel> log = StoreFixture.onBackground(() -> new LoyaltyLogRtRepository(app.getRealtimeDatabase(), app.getRealtimeDatabase2(), true)
                .getLoyaltyLogByCell(GiftCardFixture.CUSTOMER_PHONE, app.getUid(), true));
        assertEquals(1, log.size());
        assertEquals(LoyaltyLogType.POS_MANUAL_REDEMPTION, log.get(0).getLoyaltyLogType());
        assertEquals(-20, (int) log.get(0).getPoints());
    }

    @Test
    public void unknownPhoneIsRefused() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Arrays.asList(GiftCardFixture.loyaltyProgram(),
                GiftCardFixture.customer(120))).get();
        BalanceFragment balance = GiftCardFixture.openBalance(dashboard);
        balance.tvLoyaltyCard.performClick();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> dashboard.getString(R.string.c21).contentEquals(balance.etCardNumber.getHint()), TIMEOUT_MS));
        // A number that does not match the seeded customer's phone.
        balance.etCardNumber.setText("5559999999");
        balance.tvSearch.performClick();

        // The search answers with a dialog carrying string t82 instead of a balance.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith(dashboard.getString(R.string.t82)) != null, TIMEOUT_MS));
    }
}
