/*
 * Pays Anna's $9.18 Nail Polish ticket with each of the station's payment buttons through the
 * PaymentScreen helper. Each test checks the amount due, the terminal's batch and the stored
 * payments. @Before builds a PaymentScreen, which starts the terminal and registers the receipt
 * printer, and @After closes both. Tests that change the station set PaymentScreen's fields before
 * open. payAllByCard and closeAndCheckStored hold the shared pay-in-full and close-and-verify
 * steps, and payment picks one stored payment by its type.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.EDCType;
import com.pelrirex.pos.model.EGiftCardAccountBaseModel;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.SignatureDevice;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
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
import java.util.List;

import standin.paxterminal.PaxTerminalStandIn;
import standin.posapi.PosApiStandIn;

/**
 * Paying a ticket as the cashier does on the payment screen (see {@link PaymentScreen}): each way
 * of paying brings the amount due to zero as the code computes it, and the payment and the closed
 * ticket are in the database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class PaymentJobsTest {
    /**
     * Created fresh for each test, so the terminal and its batch start empty.
     */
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
    public void cardThenCashWithChangePayTheTicketAndCloseIt() throws Exception {
        screen.open();
        // $9.18 is the $8.50 Nail Polish plus 8% tax.
        assertTrue(Screen.describe(screen.dashboard), screen.awaitAmountDue("$9.18"));

        // Keying 4.18 pays part by card; the terminal records the sale as 418 cents, and $9.18 -
        // $4.18 leaves $5.00 due.
        screen.pay("4.18", "Credit Card");
        screen.awaitFragment("ProcessCCFragment");
        screen.ok();
        assertTrue(Screen.describe(screen.dashboard), screen.awaitAmountDue("$5.00"));
        assertEquals(1, screen.terminal.getBatch().size());
        assertEquals(418, screen.terminal.getBatch().get(0).amountCents);

        // Anna may not take cash: the manager's password lets it through; $10 leaves $5 change
        screen.pay("10", "Cash");
        Screen.enterOnKeypad(StoreFixture.MANAGER_PASSWORD);
        assertTrue(Screen.describe(screen.dashboard), Screen.idleUntil(() -> Screen.dialogWith("Change") != null, PaymentScreen.TIMEOUT_MS));
        assertTrue(Screen.texts(Screen.dialogWith("Change").getWindow().getDecorView()).contains("$5.00"));
        // The cash payment sends a job to the USB receipt printer, and the first job's text must
        // contain PULSE.
        assertTrue(PaymentScreen.printed().toString(), PaymentScreen.printed().get(0).contains("PULSE"));
        // The id is read while the ticket screen still exists, since ticketId goes through the
        // ticket fragment that closing removes.
        String ticketId = screen.ticketId();
        screen.answer("Change", "Ok");
        assertTrue(Screen.describe(screen.dashboard), Screen.idleUntil(() -> screen.ticketScreen() == null, PaymentScreen.TIMEOUT_MS));

        TicketDtoBaseModel stored = PaymentScreen.storedTicket(ticketId);
        assertTrue(stored.getIsClose());
        List<TicketPaymentBaseModel> payments = PaymentScreen.storedPayments(stored);
        assertEquals(2, payments.size());
        TicketPaymentBaseModel card = payment(payments, PaymentType.CREDIT);
        assertEquals(4.18, card.getAmount(), 0.001);
        assertEquals(screen.terminal.getBatch().get(0).authCode, card.getCreditCardInfo().getAuthCode());
        // The cash payment is stored as the $5.00 that was due, not the $10.00 handed over.
        assertEquals(5.0, payment(payments, PaymentType.CASH).getAmount(), 0.001);
    }

    @Test
    public void debitCardPaysTheTicketAtTheTerminal() throws Exception {
        screen.open();
        // A blank amount keys nothing, so the button pays the whole $9.18, which the terminal gets
        // as 918 cents.
        screen.pay("", "Debit Card");
        screen.awaitFragment("ProcessDebitFragment");
        screen.ok();
        assertTrue(Screen.describe(screen.dashboard), screen.awaitAmountDue("$0.00"));

        assertEquals(1, screen.terminal.getBatch().size());
        assertEquals(918, screen.terminal.getBatch().get(0).amountCents);
        closeAndCheckStored(PaymentType.DEBIT, 9.18);
    }

    @Test
    public void cardKeyedByHandPaysWhenTheStationHasNoTerminal() throws Exception {
        // OFF_LINE goes into the station profile at open, and open then skips its wait for the
        // terminal check.
        screen.edcType = EDCType.OFF_LINE;
        screen.open();
        screen.pay("", "Credit Card");
        View offline = screen.awaitFragment("ProcessOfflineCCFragment").getView();
        // The card's last four digits are keyed, and the Visa button picks the brand, listed as
        // Visa (4242).
        PaymentScreen.keys(offline, "4242");
        offline.findViewById(R.id.tvVisa).performClick();
        assertTrue(Screen.describe(screen.dashboard), screen.awaitAmountDue("$0.00"));
        assertEquals(Arrays.asList("Visa (4242)", "$9.18", "Trans payment"), screen.listedPayments());

        // Nothing reaches the terminal when the card is keyed by hand.
        assertTrue(screen.terminal.getBatch().isEmpty());
        closeAndCheckStored(PaymentType.CREDIT, 9.18);
    }

    @Test
    public void checkPaysTheTicket() throws Exception {
        screen.open();
        screen.pay("", "Check");
        PaymentScreen.keys(screen.awaitFragment("ProcessCheckFragment").getView(), "1001");
        screen.ok();
        assertTrue(Screen.describe(screen.dashboard), screen.awaitAmountDue("$0.00"));
        assertEquals(Arrays.asList("Check", "$9.18", "Trans payment"), screen.listedPayments());

        closeAndCheckStored(PaymentType.CHECK, 9.18);
    }

    @Test
    public void storePaymentTypePaysTheTicket() throws Exception {
        screen.open();
        // House Account is a store (MISC) type: it pays at once with no sub-screen, and paying in
        // full brings up the Change dialog whose Ok closes the ticket.
        screen.pay("", "House Account");
        assertTrue(Screen.describe(screen.dashboard), screen.awaitAmountDue("$0.00"));
        assertEquals(Arrays.asList("House Account", "$9.18", "Trans payment"), screen.listedPayments());
        String ticketId = screen.ticketId();
        screen.answer("Change", "Ok");
        assertTrue(Screen.describe(screen.dashboard), Screen.idleUntil(() -> screen.ticketScreen() == null, PaymentScreen.TIMEOUT_MS));

        TicketDtoBaseModel stored = PaymentScreen.storedTicket(ticketId);
        assertTrue(stored.getIsClose());
        assertEquals(9.18, payment(PaymentScreen.storedPayments(stored), PaymentType.MISC).getAmount(), 0.001);
    }

    @Test
    public void giftCardPaysTheTicketAndKeepsTheRestOnTheCard() throws Exception {
        // Gift card 700100 is seeded with $50.00, and the company settings are left unchanged.
        screen.open(() -> {
            EGiftCardAccountBaseModel card = StoreFixture.document(new EGiftCardAccountBaseModel(), StoreFixture.id("gift-700100"));
            card.setCardNumber("700100");
            card.setOriginalAmount(50.0);
            card.setCurrentAmount(50.0);
            return Arrays.asList(card);
        }, company -> { });
        screen.pay("", "Gift Card");
        View gift = screen.awaitFragment("ProcessGiftFragment").getView();
        ((EditText) gift.findViewById(R.id.etGiftNumber)).setText("700100");
        screen.ok();
        assertTrue(Screen.describe(screen.dashboard), screen.awaitAmountDue("$0.00"));

        FirestoreGiftCardAccountRepository cards = new FirestoreGiftCardAccountRepository(POSApplication.POSApp.getFirestoreDatabase(), true);
        List<EGiftCardAccountBaseModel> stored = StoreFixture.onBackground(() -> cards.getByCardNumber("700100", POSApplication.POSApp.getUid()));
        // $50.00 - $9.18 = $40.82 stays on the card, read back through the app's repository on a
        // background thread.
        assertEquals(40.82, stored.get(0).getCurrentAmount(), 0.001);
        TicketPaymentBaseModel payment = payment(PaymentScreen.storedPayments(PaymentScreen.storedTicket(screen.ticketId())), PaymentType.GIFT);
        assertEquals(9.18, payment.getAmount(), 0.001);
    }

    @Test
    public void tipAdjustAddsTheTipToTheCardPayment() throws Exception {
        payAllByCard();
        screen.tapPayment("VISA (1111)");
        // Keying 2 adds a $2.00 tip to the card payment, which the list then shows as $9.18 +
        // $2.00.
        PaymentScreen.keys(screen.awaitFragment("ProcessTipAdjustFragment").getView(), "2");
        screen.ok();

        assertTrue(Screen.describe(screen.dashboard), Screen.idleUntil(() -> screen.listedPayments().contains("$9.18 + $2.00"), PaymentScreen.TIMEOUT_MS));
        // the adjust sent to the terminal carries the tip in cents
        String[] adjust = screen.terminal.getRequestFields(screen.terminal.getRequests().size() - 1);
        assertTrue(Arrays.toString(adjust), Arrays.asList(adjust).contains("200"));
        TicketPaymentBaseModel card = payment(PaymentScreen.storedPayments(PaymentScreen.storedTicket(screen.ticketId())), PaymentType.CREDIT);
        // The tip is stored apart from the amount, which stays $9.18.
        assertEquals(9.18, card.getAmount(), 0.001);
        assertEquals(2.0, card.getTip(), 0.001);
    }

    @Test
    public void cardSaleOnATerminalThatCapturesSignaturesStoresTheSignature() throws Exception {
        // Set before open, so station() applies it to the profile the store is seeded with.
        screen.stationChange = profile -> profile.getCreditCardOption().setSignatureDevice(SignatureDevice.PAX);
        payAllByCard();

        // the terminal's signature goes up to the web service, and the payment keeps where it was stored
        assertTrue(Screen.describe(screen.dashboard), Screen.idleUntil(() -> PosApiStandIn.received("PostUploadSignature").size() == 1, PaymentScreen.TIMEOUT_MS));
        TicketPaymentBaseModel card = payment(PaymentScreen.storedPayments(PaymentScreen.storedTicket(screen.ticketId())), PaymentType.CREDIT);
        // The stored signature must contain the path that the signature upload answered with.
        assertTrue(card.getCreditCardInfo().getSignature(), card.getCreditCardInfo().getSignature().contains(PosApiStandIn.SIGNATURE_PATH));
    }

    @Test
    public void voidedCardPaymentIsReversedAtTheTerminal() throws Exception {
        payAllByCard();
        screen.tapPayment("VISA (1111)");
        // Void on the tip adjust screen asks for the manager's password and then a confirm.
        screen.awaitFragment("ProcessTipAdjustFragment").getView().findViewById(R.id.tvVoid).performClick();
        Screen.enterOnKeypad(StoreFixture.MANAGER_PASSWORD);
        screen.answer("Remove this payment?", "Ok");

        assertTrue(Screen.describe(screen.dashboard), screen.awaitAmountDue("$9.18"));
        assertEquals(Arrays.asList(), screen.listedPayments());
        // the terminal voided the sale, and the ticket is stored without the payment
        PaxTerminalStandIn.Transaction sale = screen.terminal.getBatch().get(0);
        assertTrue(sale.voided);
        // The reversal is a second batch entry with transaction type 16 for the full 918 cents.
        assertEquals("16", screen.terminal.getBatch().get(1).transType);
        assertEquals(918, screen.terminal.getBatch().get(1).amountCents);
        assertTrue(PaymentScreen.storedTicket(screen.ticketId()).getTicketPayments().isEmpty());
    }

    /**
     * Opens the ticket and pays all $9.18 by credit card with a blank amount, waiting until
     * nothing is due.
     */
    private void payAllByCard() throws Exception {
        screen.open();
        screen.pay("", "Credit Card");
        screen.awaitFragment("ProcessCCFragment");
        screen.ok();
        assertTrue(Screen.describe(screen.dashboard), screen.awaitAmountDue("$0.00"));
    }

    /** Closes the paid ticket with the ticket screen's Close Ticket button; the stored ticket is closed with the payment. */
    private void closeAndCheckStored(PaymentType type, double amount) throws Exception {
        // Read before OK, because OK closes the ticket fragment that ticketId reads through.
        String ticketId = screen.ticketId();
        screen.ok();
        assertTrue(Screen.describe(screen.dashboard), Screen.idleUntil(() -> screen.ticketScreen() == null, PaymentScreen.TIMEOUT_MS));
        TicketDtoBaseModel stored = PaymentScreen.storedTicket(ticketId);
        assertTrue(stored.getIsClose());
        assertEquals(amount, payment(PaymentScreen.storedPayments(stored), type).getAmount(), 0.001);
    }

    /**
     * Returns the first stored payment of that type; if there is none, the test fails with the
     * type named.
     */
    private static TicketPaymentBaseModel payment(List<TicketPaymentBaseModel> payments, PaymentType type) {
        return payments.stream().filter(p -> p.getPaymentType() == type).findFirst()
                .orElseThrow(() -> new AssertionError("no " + type + " payment"));
    }
}
