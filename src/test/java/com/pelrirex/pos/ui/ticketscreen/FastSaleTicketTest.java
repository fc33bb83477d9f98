/*
 * Runs fast sales from the dashboard and checks the on-screen totals, the stored ticket and the
 * printed receipt. Each test starts a desk through TicketFixture, opens a fast sale with the
 * manager password and works it through the TicketScreen helper. Every amount asserted follows
 * from a 20.00 Manicure, an 8.50 Nail Polish and 0.68 tax on one polish. Stored tickets are read
 * back by the id taken before payment. Receipts are read from the printer's sent jobs, so the
 * @After hook clears them.
 */
package com.pelrirex.pos.ui.ticketscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.epson.epos2.discovery.Discovery;
import com.epson.epos2.printer.Printer;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketTotalBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A fast sale from the dashboard: items of each kind, quantity, price, a voided item, discounts, cash and close. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class FastSaleTicketTest {

    /**
     * Clears the discovered printers and the sent print jobs, so one test's receipt never
     * satisfies another test's receipt check.
     */
    @After
    public void unplug() {
        Discovery.clearDevices();
        Printer.clearSentJobs();
    }

    @Test
    public void fastSaleTakesItemsChangesAndAVoidAndClosesWithCash() throws Exception {
        DashboardActivity dashboard = TicketFixture.startDesk();
        TicketScreen ticket = new TicketScreen(dashboard).openFastSale(StoreFixture.MANAGER_PASSWORD);

        ticket.addItem("Manicure", "#1 ANNA");
        ticket.addItem("Nail Polish", null);
        // Tax falls on the polish alone: 0.68 on 8.50. The total is 20.00 + 8.50 + 0.68 = 29.18.
        assertEquals("$0.68", ticket.tax());
        assertEquals("$29.18", ticket.total());

        ticket.select("Nail Polish");
        ticket.itemFunction("Qty");
        ticket.keyIn("2");
        // With two polishes, tax doubles to 1.36 and the total becomes 20.00 + 17.00 + 1.36 =
        // 38.36.
        assertEquals("$1.36", ticket.tax());
        assertEquals("$38.36", ticket.total());

        ticket.select("Manicure");
        ticket.itemFunction("Price");
        ticket.keyIn("25");
        // The new 25 price replaces the Manicure's 20, adding 5: 25 + 17 + 1.36 = 43.36. Tax is
        // unchanged because the Manicure carries none.
        assertEquals("$43.36", ticket.total());

        ticket.select("Nail Polish");
        ticket.voidSelected(TicketFixture.VOID_REASON);
        // Voiding the only taxed line leaves tax at zero and just the 25.00 Manicure.
        assertEquals("$0.00", ticket.tax());
        assertEquals("$25.00", ticket.total());

        String ticketId = ticket.ticketId();
        // Tendering 30 against 25.00 leaves $5.00 change.
        ticket.payCash("30", StoreFixture.MANAGER_PASSWORD, "$5.00");

        TicketDtoBaseModel stored = TicketScreen.storedTicket(ticketId);
        assertTrue(stored.getIsClose());
        TicketParm parm = TicketScreen.storedTicketParm(ticketId);
        assertEquals(1, parm.getTicketItems().size());
        TicketItemBaseModel manicure = parm.getTicketItems().get(0);
        assertEquals("Manicure", manicure.getItemName());
        assertEquals(StoreFixture.EMPLOYEE_ANNA_ID, manicure.getUserInfo().getId());
        assertEquals(25.0, manicure.getItemNumbers().getTotalAmount(), 0.001);
        // Only the Manicure survives in the stored items, so the voided polish is not kept as a
        // line. The item and ticket totals both hold the 25 price.
        assertEquals(25.0, parm.getTicketBaseModel().getTicketTotals().getTotal(), 0.001);
        // The receipt is printed asynchronously, so the test waits for it before checking the
        // amount.
        assertTrue("receipt", Screen.idleUntil(() -> receipt().contains("Manicure"), TicketScreen.TIMEOUT_MS));
        assertTrue(receipt(), receipt().contains("25.00"));
    }

    @Test
    public void itemAndTicketDiscounts() throws Exception {
        DashboardActivity dashboard = TicketFixture.startDesk();
        TicketScreen ticket = new TicketScreen(dashboard).openFastSale(StoreFixture.MANAGER_PASSWORD);
        ticket.addItem("Manicure", "#1 ANNA");
        ticket.addItem("Nail Polish", null);
        // 10 % off the Manicure
        ticket.select("Manicure");
        ticket.itemFunction("Discount Item");
        TicketScreen.press(ticket.awaitFragment("SelectDiscountFragment").getView(), TicketFixture.DISCOUNT);
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.viewWithText(ticket.ticket().getView(), "$-2.00") != null, TicketScreen.TIMEOUT_MS));
        // Ten percent of the 20.00 Manicure is 2.00, so 18.00 + 8.50 + 0.68 = 27.18.
        assertEquals("$27.18", ticket.total());

        // then 10 % off the ticket (26.50), the polish taxed after it
        TicketScreen.press(ticket.ticket().getView(), "Pay");
        TicketScreen.press(ticket.awaitFragment("PaymentFragment").getView(), "Discount Ticket");
        TicketScreen.press(ticket.awaitFragment("SelectDiscountFragment").getView(), TicketFixture.DISCOUNT);
        // The ticket discount is 10% of 26.50, which is 2.65. Tax on the polish drops by 0.07 to
        // 0.61, giving 26.50 - 2.65 + 0.61 = 24.46.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> "$24.46".equals(ticket.total()), TicketScreen.TIMEOUT_MS));
        assertEquals("$-2.65", ticket.ticketDiscount());
        assertEquals("$0.61", ticket.tax());

        String ticketId = ticket.ticketId();
        // Paying 25 against 24.46 leaves $0.54 change. Passing null means no password is entered
        // at this payment.
        ticket.payCash("25", null, "$0.54");
        TicketParm stored = TicketScreen.storedTicketParm(ticketId);
        // the stored total is before the ticket discount, which is kept in its roll-ups
        TicketTotalBaseModel totals = stored.getTicketBaseModel().getTicketTotals();
        // The 27.18 total is the pre-ticket-discount figure; the payment total below is what was
        // actually paid.
        assertEquals(27.18, totals.getTotal(), 0.001);
        assertEquals(-2.65, totals.getRollUpTicketDiscountAmount(), 0.001);
        assertEquals(-0.07, totals.getRollUpTicketDiscountTax(), 0.001);
        assertEquals(24.46, totals.getPaymentTotal(), 0.001);
        assertEquals(TicketFixture.DISCOUNT, stored.getTicketBaseModel().getTicketDiscounts().get(0).getName());
    }

    @Test
    public void taxRemovedBeforeAnyItemStaysOffTheItemsAddedAfter() throws Exception {
        DashboardActivity dashboard = TicketFixture.startDesk();
        TicketScreen ticket = new TicketScreen(dashboard).openFastSale(StoreFixture.MANAGER_PASSWORD);
        // Tax is removed on an empty ticket, before any item is added.
        TicketScreen.press(ticket.ticket().getView(), "Add Remove Tax");
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith("Remove Tax") != null, TicketScreen.TIMEOUT_MS));
        TicketScreen.press(Screen.dialogWith("Remove Tax").getWindow().getDecorView(), "Remove Tax");

        ticket.addItem("Nail Polish", null);
        assertEquals("$0.00", ticket.tax());
        // The polish comes in untaxed: 8.50 with no 0.68 added.
        assertEquals("$8.50", ticket.total());
    }

    /**
     * Joins every job sent to the USB target, each job's own parts joined first, into one string
     * for contains checks.
     */
    private static String receipt() {
        return String.join("", Printer.sentJobs(TicketFixture.USB_TARGET).stream().map(job -> String.join("", job)).toArray(String[]::new));
    }
}
