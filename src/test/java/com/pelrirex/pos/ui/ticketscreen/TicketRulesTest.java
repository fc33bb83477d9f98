/*
 * Checks the rules the ticket jobs rest on. A fast sale is refused for a wrong password and for a
 * tech without the right. A zero quantity and a blank price both leave a line at no charge. A
 * refund payment over the company's limit is refused. Each test seeds the desk through
 * TicketFixture and drives the screen by hand or through TicketScreen.
 */
package com.pelrirex.pos.ui.ticketscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.epson.epos2.discovery.Discovery;
import com.epson.epos2.printer.Printer;
import com.pelrirex.pos.R;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the ticket jobs rest on: who may open a ticket, empty and zero entries, the refund limit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class TicketRulesTest {

    /**
     * Clears the printer that startDesk adds to the static Discovery list, and its sent jobs, so
     * neither carries into the next test.
     */
    @After
    public void unplug() {
        Discovery.clearDevices();
        Printer.clearSentJobs();
    }

    @Test
    public void fastSaleWithAWrongPasswordIsRefused() throws Exception {
        DashboardActivity dashboard = TicketFixture.startDesk();
        dashboard.findViewById(R.id.tvFastSale).performClick();
        Screen.enterOnKeypad("9999");

        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith(dashboard.getString(R.string.t286)) != null, TicketScreen.TIMEOUT_MS));
        // fragment() returns null for a missing or hidden fragment, so this shows no ticket screen
        // came up.
        assertNull(new TicketScreen(dashboard).fragment("FastTicketFragment"));
    }

    @Test
    public void fastSaleByATechWithoutTheRightIsRefused() throws Exception {
        DashboardActivity dashboard = TicketFixture.startDesk();
        dashboard.findViewById(R.id.tvFastSale).performClick();
        Screen.enterOnKeypad(StoreFixture.ANNA_PASSWORD);

        // This is the same message addItem answers when the current user does not do a service;
        // here it ends the attempt instead.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith(dashboard.getString(R.string.t94)) != null, TicketScreen.TIMEOUT_MS));
        assertNull(new TicketScreen(dashboard).fragment("FastTicketFragment"));
    }

    @Test
    public void zeroQuantityKeepsTheLineAtNoCharge() throws Exception {
        DashboardActivity dashboard = TicketFixture.startDesk();
        TicketScreen ticket = new TicketScreen(dashboard).openFastSale(StoreFixture.MANAGER_PASSWORD);
        // A retail item needs no tech, hence null.
        ticket.addItem("Nail Polish", null);

        ticket.select("Nail Polish");
        ticket.itemFunction("Qty");
        // Zero stays on the line rather than removing it.
        ticket.keyIn("0");

        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.viewWithText(ticket.ticket().getView(), "R x 0 ") != null, TicketScreen.TIMEOUT_MS));
        assertEquals("$0.00", ticket.tax());
        assertEquals("$0.00", ticket.total());
    }

    @Test
    public void priceKeyedBlankIsTakenAsZero() throws Exception {
        DashboardActivity dashboard = TicketFixture.startDesk();
        TicketScreen ticket = new TicketScreen(dashboard).openFastSale(StoreFixture.MANAGER_PASSWORD);
        ticket.addItem("Nail Polish", null);

        ticket.select("Nail Polish");
        ticket.itemFunction("Price");
        // keyIn presses C first, so an empty string sends OK with nothing keyed.
        ticket.keyIn("");

        // keyIn already waited for the keypad to close, so the line can be checked at once; its
        // quantity is still 1.
        assertNotNull(Screen.viewWithText(ticket.ticket().getView(), "R x 1 "));
        assertEquals("$0.00", ticket.tax());
        assertEquals("$0.00", ticket.total());
    }

    @Test
    public void refundOverTheCompanysLimitIsRefused() throws Exception {
        // The limit is lowered from the fixture's $100 to $5.
        DashboardActivity dashboard = TicketFixture.startDesk(company -> company.setMaxRefundPaymentAllow(5.0));
        TicketScreen ticket = new TicketScreen(dashboard);
        VoidAndRefundTicketTest.openRefund(dashboard, ticket, "10");
        TicketScreen.press(ticket.ticket().getView(), "Pay");
        android.view.View payment = ticket.awaitFragment("PaymentFragment").getView();
        assertTrue(Screen.idleUntil(() -> Screen.viewWithText(payment, "Cash") != null, TicketScreen.TIMEOUT_MS));
        android.view.View keypad = payment.findViewById(R.id.numberKeyboard);
        Screen.viewWithText(keypad, "1").performClick();
        // Keys 1 then 0, a $10 payment, twice the limit.
        Screen.viewWithText(keypad, "0").performClick();
        TicketScreen.press(payment, "Cash");

        // The limit follows the message text with two decimals.
        String refusal = dashboard.getString(R.string.t359) + " $5.00";
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith(refusal) != null, TicketScreen.TIMEOUT_MS));
        // The refused payment is not added to the ticket.
        assertTrue(ticket.ticket().getPresenter().getTicketParm().getTicketPayments().isEmpty());
    }
}
