/*
 * Checks the refusals of the payment screen, each on Anna's $9.18 ticket opened by PaymentScreen.
 * The cases are too large a tender for a type without change, cash passwords, closing with money
 * still due, paying a ticket already paid, and gift cards that are unknown or short. assertRefused
 * waits for the message, then checks that no payment was listed or sent to the terminal. Where a
 * payment is taken, the tests check the amount due and the stored gift card instead.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.EGiftCardAccountBaseModel;
import com.pelrirex.pos.repository.FirestoreGiftCardAccountRepository;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.ticketscreen.TicketScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The rules the payment screen applies before it takes a payment, and what it says when it refuses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class PaymentRulesTest {
    private PaymentScreen screen;

    @Before
    public void devices() throws Exception {
        screen = new PaymentScreen();
    }

    @After
    public void unplug() throws Exception {
        screen.close();
    }

    @Test
    public void typeWithoutChangeCannotTakeMoreThanTheDue() throws Exception {
        screen.open();
        // House Account does not allow change, so $20 against the $9.18 due is refused.
        screen.pay("20", "House Account");

        assertRefused("Tender Amount cannot exceed Due Amount");
    }

    @Test
    public void cashNeedsThePasswordOfSomeoneAllowedToTakeIt() throws Exception {
        screen.open();
        screen.pay("5", "Cash");
        // 9999 is no one's password, and Anna's password is known but she may not take cash, so
        // each is refused with its own message.
        Screen.enterOnKeypad("9999");
        assertRefused(screen.dashboard.getString(R.string.t286));
        // The first refusal is dismissed before the second try.
        screen.answer(screen.dashboard.getString(R.string.t286), "Ok");

        screen.pay("5", "Cash");
        Screen.enterOnKeypad(StoreFixture.ANNA_PASSWORD);
        assertRefused(screen.dashboard.getString(R.string.t94));
    }

    @Test
    public void ticketWithSomethingStillDueDoesNotClose() throws Exception {
        screen.open();
        screen.pay("5", "House Account");
        // $9.18 - $5.00 leaves $4.18 due, so Close Ticket shows a message and the ticket stays
        // open and unclosed in the store.
        assertTrue(Screen.describe(screen.dashboard), screen.awaitAmountDue("$4.18"));
        screen.ok();

        assertTrue(Screen.describe(screen.dashboard), Screen.idleUntil(() -> Screen.dialogWith(screen.dashboard.getString(R.string.t197)) != null, PaymentScreen.TIMEOUT_MS));
        assertNotNull(screen.ticketScreen());
        assertFalse(PaymentScreen.storedTicket(screen.ticketId()).getIsClose());
    }

    @Test
    public void paidTicketTakesNoMorePayments() throws Exception {
        screen.open();
        screen.pay("", "Credit Card");
        screen.awaitFragment("ProcessCCFragment");
        screen.ok();
        assertTrue(Screen.describe(screen.dashboard), screen.awaitAmountDue("$0.00"));

        // A $5 check after the ticket is paid in full is refused, and the terminal still holds
        // only the one card sale.
        screen.pay("5", "Check");
        assertTrue(Screen.describe(screen.dashboard), Screen.idleUntil(() -> Screen.dialogWith(screen.dashboard.getString(R.string.m9)) != null, PaymentScreen.TIMEOUT_MS));
        assertEquals(1, screen.terminal.getBatch().size());
    }

    @Test
    public void unknownGiftCardIsRefused() throws Exception {
        screen.open();
        payByGiftCard("700999");

        assertRefused(screen.dashboard.getString(R.string.t77));
    }

    @Test
    public void giftCardWithTooLittleBalancePaysWhatItHas() throws Exception {
        // Gift card 700200 is seeded with $5.00 left of $25.00.
        screen.open(() -> {
            EGiftCardAccountBaseModel card = StoreFixture.document(new EGiftCardAccountBaseModel(), StoreFixture.id("gift-700200"));
            card.setCardNumber("700200");
            card.setOriginalAmount(25.0);
            card.setCurrentAmount(5.0);
            return Arrays.asList(card);
        }, company -> { });
        payByGiftCard("700200");

        // The card pays only its $5.00, leaving $4.18 due and nothing on the card.
        assertTrue(Screen.describe(screen.dashboard), screen.awaitAmountDue("$4.18"));
        assertEquals(Arrays.asList("Gift", "$5.00", "Trans payment"), screen.listedPayments());
        FirestoreGiftCardAccountRepository cards = new FirestoreGiftCardAccountRepository(POSApplication.POSApp.getFirestoreDatabase(), true);
        List<EGiftCardAccountBaseModel> stored = StoreFixture.onBackground(() -> cards.getByCardNumber("700200", POSApplication.POSApp.getUid()));
        assertEquals(0.0, stored.get(0).getCurrentAmount(), 0.001);
    }

    /**
     * Opens the gift card screen, types the number into its field and presses OK to charge it.
     */
    private void payByGiftCard(String number) {
        screen.pay("", "Gift Card");
        ((EditText) screen.awaitFragment("ProcessGiftFragment").getView().findViewById(R.id.etGiftNumber)).setText(number);
        screen.ok();
    }

    /** The message shows, and the ticket still owes all of it with no payment taken. */
    private void assertRefused(String message) {
        assertTrue(Screen.describe(screen.dashboard), Screen.idleUntil(() -> Screen.dialogWith(message) != null, PaymentScreen.TIMEOUT_MS));
        // Idles a further 300 ms after the message so that queued work has run before the checks.
        Screen.idleFor(300);
        // A refusal may close the payment screen, so the due and the list are checked only while
        // it shows; the empty terminal batch is checked either way.
        if (screen.fragment("PaymentFragment") != null) {
            assertEquals("$9.18", screen.amountDue());
            assertEquals(Collections.emptyList(), screen.listedPayments());
        }
        assertTrue(screen.terminal.getBatch().isEmpty());
    }
}
