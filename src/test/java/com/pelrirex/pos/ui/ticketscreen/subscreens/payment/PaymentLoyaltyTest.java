/*
 * Pays the ticket with loyalty points through a Points button placed ahead of the station's other
 * buttons. @Before adds that button to PaymentScreen and has the customer picked before Pay is
 * pressed. open seeds the loyalty program, a customer with the given balance and the Points
 * payment type, and sets a fixed redemption of 100 points for $5.00. One test redeems enough
 * points to clear the $9.18 due; the other has too few points for any reward.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.LoyaltyRedemptionType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.PaymentTypeBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.balance.GiftCardFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * Paying with loyalty points (see {@link PaymentScreen}): Julia, in the store's points program, is
 * the ticket's customer; the store redeems 100 points for $5.00 and the station has a "Points" button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class PaymentLoyaltyTest {
    /**
     * The station button and the payment type record share this id, so both refer to the same
     * type.
     */
    private static final String PAYMENT_LOYALTY_ID = StoreFixture.id("pay-loyalty");

    private PaymentScreen screen;

    @Before
    public void devices() throws Exception {
        screen = new PaymentScreen();
        screen.moreButtons = new String[][]{{PAYMENT_LOYALTY_ID, "Points", "LOYALTY"}};
        // Runs after the item is added and before Pay is pressed.
        screen.beforePay = GiftCardFixture::pickCustomer;
    }

    @After
    public void unplug() throws Exception {
        screen.close();
    }

    /**
     * points is the customer's balance; the redemption rule goes in through the company settings
     * consumer.
     */
    private void open(int points) throws Exception {
        screen.open(() -> {
            PaymentTypeBaseModel loyalty = StoreFixture.document(new PaymentTypeBaseModel(), PAYMENT_LOYALTY_ID);
            loyalty.setPaymentName("Points");
            loyalty.setPaymentTypeId(PaymentType.LOYALTY);
            loyalty.setIsActive(true);
            loyalty.setIsAllowTip(false);
            loyalty.setIsAllowChange(false);
            loyalty.setOrder(6);
            return Arrays.asList(GiftCardFixture.loyaltyProgram(), GiftCardFixture.customer(points), loyalty);
        }, company -> {
            company.getLoyaltyRedemption().setRedemptionType(LoyaltyRedemptionType.FIXED);
            company.getLoyaltyRedemption().setIsRedemptionPct(false);
            // 100 points for $5.00 makes 20 points a dollar.
            company.getLoyaltyRedemption().setRedemptionPoints(100);
            company.getLoyaltyRedemption().setRedemptionAmount(5.0);
        });
    }

    @Test
    public void loyaltyPointsPayTheTicket() throws Exception {
        open(500);
        screen.pay("", "Points");
        // 500 points are worth $25.00: the reward pays the $9.18 due for the points it is worth (20 a dollar)
        View rewards = screen.awaitFragment("SelectRewardFragment").getView();
        // $9.18 × 20 = 183.6 points, which the reward shows as 183 pts.
        assertTrue(Screen.describe(screen.dashboard), Screen.idleUntil(() -> Screen.texts(rewards).containsAll(Arrays.asList("$9.18 OFF", "183 pts")), PaymentScreen.TIMEOUT_MS));
        PaymentScreen.click(rewards, "$9.18 OFF");
        View loyalty = screen.awaitFragment("ProcessLoyaltyFragment").getView();
        // 500 - 183 = 317 points are left after the redemption.
        assertTrue(Screen.describe(screen.dashboard), Screen.idleUntil(() -> Screen.texts(loyalty).containsAll(Arrays.asList("500 pts", "-183 pts", "317 pts")), PaymentScreen.TIMEOUT_MS));
        screen.ok();
        assertTrue(Screen.describe(screen.dashboard), screen.awaitAmountDue("$0.00"));

        TicketPaymentBaseModel payment = PaymentScreen.storedPayments(PaymentScreen.storedTicket(screen.ticketId())).stream()
                .filter(p -> p.getPaymentType() == PaymentType.LOYALTY).findFirst().orElseThrow(AssertionError::new);
        assertEquals(9.18, payment.getAmount(), 0.001);
    }

    @Test
    public void tooFewPointsForARewardAreRefused() throws Exception {
        // 50 points is under the 100 a reward needs, so none qualifies and the due stays $9.18.
        open(50);
        screen.pay("", "Points");
        assertTrue(Screen.describe(screen.dashboard), Screen.idleUntil(() -> Screen.dialogWith("There are no qualified rewards") != null,
                PaymentScreen.TIMEOUT_MS));
        assertEquals("$9.18", screen.amountDue());
    }
}
