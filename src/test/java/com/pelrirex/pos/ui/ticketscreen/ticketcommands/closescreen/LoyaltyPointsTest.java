/*
 * Sells a retail polish for cash to the fixture customer, who starts with 120 points, and checks
 * the loyalty points the closed ticket earns. It polls the customer lookup until the balance
 * passes 120, then reads the customer's loyalty log through the realtime repository on a
 * background thread. The points must equal the whole dollars of the customer's total spent, added
 * once to the balance and recorded as one issuance entry.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.closescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.LoyaltyLogModel;
import com.pelrirex.pos.model.LoyaltyLogType;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.repository.LoyaltyLogRtRepository;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.balance.GiftCardFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The loyalty points a customer earns on a closed ticket. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class LoyaltyPointsTest {

    @Test
    public void closedTicketEarnsTheProgramsPoints() throws Exception {
        // customer(120) starts the customer at 120 points, the base the assertions add to.
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Arrays.asList(GiftCardFixture.station(),
                GiftCardFixture.loyaltyProgram(), GiftCardFixture.customer(120))).get();
        GiftCardFixture.openAnnasTicket(dashboard);
        GiftCardFixture.addMenuItem(dashboard, StoreFixture.CATEGORY_RETAIL_ID, StoreFixture.PRODUCT_POLISH_ID);
        GiftCardFixture.pickCustomer(dashboard);
        GiftCardFixture.payCash(dashboard);
        // Points land only after the sale is processed, so the cached customer is polled until its
        // balance exceeds 120.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerInfo(GiftCardFixture.CUSTOMER_ID).getPointsBalance() > 120, GiftCardFixture.TIMEOUT_MS));
        SharedCustomerBaseModel after = POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerInfo(GiftCardFixture.CUSTOMER_ID);
        POSApplication app = POSApplication.POSApp;
        // The log is fetched by the customer's phone number rather than by customer id.
        List<LoyaltyLogModel> log = StoreFixture.onBackground(() -> new LoyaltyLogRtRepository(app.getRealtimeDatabase(), app.getRealtimeDatabase2(), true)
                .getLoyaltyLogByCell(GiftCardFixture.CUSTOMER_PHONE, app.getUid(), true));
        // one point for each whole dollar paid
        int earned = (int) Math.floor(after.getTotalSpent());
        assertTrue(String.valueOf(earned), earned > 0);
        assertEquals(120 + earned, (int) after.getPointsBalance());
        // Exactly one entry shows the sale issued points once; the log's text is the failure
        // message.
        assertEquals(log.toString(), 1, log.size());
        assertEquals(LoyaltyLogType.ISSUANCE, log.get(0).getLoyaltyLogType());
        assertEquals(earned, (int) log.get(0).getPoints());
    }
}
