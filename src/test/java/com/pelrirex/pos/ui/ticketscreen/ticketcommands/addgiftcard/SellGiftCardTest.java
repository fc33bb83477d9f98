/*
 * Runs the dashboard under Robolectric to sell gift cards on a ticket and to pay with one, then
 * reads back the stored card and its log. Each test starts the dashboard with the company and
 * station from GiftCardFixture plus a gift card product or a card and its payment type, and then
 * opens a ticket. sellCard holds the selling steps the tests share: the menu item, the manager
 * password, the number keyed on the activation keypad, and the pay button. One test runs under a
 * German locale to check that an amount with cents survives.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addgiftcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.GiftCardLogType;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.balance.BalanceFragment;
import com.pelrirex.pos.ui.balance.GiftCardFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** A gift card sold on a ticket, and one paid with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class SellGiftCardTest {
    private static final long TIMEOUT_MS = GiftCardFixture.TIMEOUT_MS;
    /**
     * Package-visible, and used as the product id of the gift card menu item in the three selling
     * tests.
     */
    static final String GIFT_CARD_ID = StoreFixture.id("prd-giftcard");

    @Test
    public void cardSoldOnAPaidTicketIsFoundWithTheAmountSold() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Arrays.asList(GiftCardFixture.company(), GiftCardFixture.station(),
                StoreFixture.storeProduct(GIFT_CARD_ID, "Gift Card", StoreFixture.CATEGORY_RETAIL_ID, MenuItemType.GIFT_CARD, 50.0, 1))).get();
        GiftCardFixture.openAnnasTicket(dashboard);
        sellCard(dashboard, "700200");
        // Waits until the ticket shows the item row with the card number in parentheses.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.viewWithText(dashboard.findViewById(R.id.rcTicketItems), "Gift Card (700200)") != null, TIMEOUT_MS));

        GiftCardFixture.payCash(dashboard);

        // Paying cash closes the ticket. The card then holds the 50.0 price, and the log has
        // exactly one ACTIVATE_NEW entry for that same amount.
        assertEquals(50.0, GiftCardFixture.storedCard("700200").getCurrentAmount(), 0.001);
        List<GiftCardLogModel> log = GiftCardFixture.storedLog("700200");
        assertEquals(1, log.size());
        assertEquals(GiftCardLogType.ACTIVATE_NEW, log.get(0).getGiftCardLogType());
        assertEquals(50.0, log.get(0).getAmount(), 0.001);
        BalanceFragment balance = GiftCardFixture.openBalance(dashboard);
        // The balance screen's search must show the stored amount formatted as "$50.00".
        assertEquals("$50.00", GiftCardFixture.search(balance, "700200"));
    }

    /** A station whose language writes decimals with a comma sells a card priced with cents. */
    @Test
    @Config(qualifiers = "+de-rDE")
    public void cardWithCentsSoldOnACommaDecimalStationKeepsItsAmount() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Arrays.asList(GiftCardFixture.company(), GiftCardFixture.station(),
                StoreFixture.storeProduct(GIFT_CARD_ID, "Gift Card", StoreFixture.CATEGORY_RETAIL_ID, MenuItemType.GIFT_CARD, 25.5, 1))).get();
        GiftCardFixture.openAnnasTicket(dashboard);
        sellCard(dashboard, "700500");
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.viewWithText(dashboard.findViewById(R.id.rcTicketItems), "Gift Card (700500)") != null, TIMEOUT_MS));

        GiftCardFixture.payCash(dashboard);

        // The stored balance must stay 25.5, neither rounded nor misread through the comma.
        assertEquals(25.5, GiftCardFixture.storedCard("700500").getCurrentAmount(), 0.001);
    }

    @Test
    public void sameCardTwiceOnATicketIsRefused() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Arrays.asList(GiftCardFixture.company(), GiftCardFixture.station(),
                StoreFixture.storeProduct(GIFT_CARD_ID, "Gift Card", StoreFixture.CATEGORY_RETAIL_ID, MenuItemType.GIFT_CARD, 50.0, 1))).get();
        GiftCardFixture.openAnnasTicket(dashboard);
        sellCard(dashboard, "700400");
        // The first sale must show on the ticket before the same number is tried a second time.
        assertTrue(Screen.idleUntil(() -> Screen.viewWithText(dashboard.findViewById(R.id.rcTicketItems), "Gift Card (700400)") != null, TIMEOUT_MS));

        sellCard(dashboard, "700400");

        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith("This Gift Card # is already on this ticket") != null, TIMEOUT_MS));
        // Pausing lets any late update reach the list before the rows are counted, so exactly one
        // row for the number must remain.
        Screen.idleFor(300);
        assertEquals(1, Screen.texts(dashboard.findViewById(R.id.rcTicketItems)).stream().filter("Gift Card (700400)"::equals).count());
    }

    /** The gift card item of the menu, the manager's password (Anna may not sell gift cards), the number keyed in, and OK. */
    private static void sellCard(DashboardActivity dashboard, String number) throws Exception {
        // Adding the gift card item asks for a password, because the ticket's employee may not
        // sell gift cards.
        GiftCardFixture.addMenuItem(dashboard, StoreFixture.CATEGORY_RETAIL_ID, GIFT_CARD_ID);
        assertTrue(Screen.idleUntil(() -> Screen.dialogWith("Password") != null, TIMEOUT_MS));
        Screen.enterOnKeypad(StoreFixture.MANAGER_PASSWORD);
        assertTrue(Screen.idleUntil(() -> Screen.visibleFragments(dashboard).contains("ActivateGiftCardFragment"), TIMEOUT_MS));
        // Keys are looked up only inside the activation fragment's keypad, so each digit clicks
        // that keypad's button and no other view with the same label.
        View keypad = dashboard.getSupportFragmentManager().findFragmentByTag("ActivateGiftCardFragment").getView().findViewById(R.id.numberKeyboard);
        for (char digit : number.toCharArray()) {
            Screen.viewWithText(keypad, String.valueOf(digit)).performClick();
        }
        // On the activation screen, tvPay confirms the keyed number.
        dashboard.findViewById(R.id.tvPay).performClick();
    }

    @Test
    public void paymentByACardLowersItsBalanceAndTheLogListsIt() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Arrays.asList(GiftCardFixture.company(), GiftCardFixture.station(),
                GiftCardFixture.giftPaymentType(), GiftCardFixture.card("700300", 30.0))).get();
        GiftCardFixture.openAnnasTicket(dashboard);
        GiftCardFixture.addMenuItem(dashboard, StoreFixture.CATEGORY_RETAIL_ID, StoreFixture.PRODUCT_POLISH_ID);
        dashboard.findViewById(R.id.tvPay).performClick();
        assertTrue(Screen.idleUntil(() -> Screen.viewWithText(dashboard.getWindow().getDecorView(), "Gift Card") != null, TIMEOUT_MS));
        GiftCardFixture.click(dashboard, "Gift Card");
        assertTrue(Screen.idleUntil(() -> Screen.visibleFragments(dashboard).contains("ProcessGiftFragment"), TIMEOUT_MS));
        View keypad = dashboard.getSupportFragmentManager().findFragmentByTag("ProcessGiftFragment").getView().findViewById(R.id.numberKeyboard);
        for (char digit : "700300".toCharArray()) {
            Screen.viewWithText(keypad, String.valueOf(digit)).performClick();
        }
        dashboard.findViewById(R.id.tvPay).performClick();
        GiftCardFixture.closeWithChange(dashboard);

        List<GiftCardLogModel> log = GiftCardFixture.storedLog("700300");
        assertEquals(log.toString(), 1, log.size());
        assertEquals(GiftCardLogType.REDEEM, log.get(0).getGiftCardLogType());
        // A redemption is logged as a negative amount, so negating it gives the amount paid. For
        // example, a log of -12.5 means 12.5 was paid, and the balance must then be 30.0 - 12.5 =
        // 17.5.
        double paid = -log.get(0).getAmount();
        assertTrue(String.valueOf(paid), paid > 0);
        assertEquals(30.0 - paid, GiftCardFixture.storedCard("700300").getCurrentAmount(), 0.001);
    }
}
