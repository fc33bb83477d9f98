/*
 * Drives the ticket screen through TicketScreen to move work between tickets, then reads the
 * result back from the database. Each test first saves Ben's ticket holding a Pedicure through
 * savedTicketOfBen, then opens a fast sale with the manager's password. It picks Ben's row in the
 * CombineFragment list by his stored ticket number and presses OK. items returns the stored
 * ticket's non-void item names in the order the ticket holds them, so the asserted lists also
 * check that order.
 */
package com.pelrirex.pos.ui.ticketscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.epson.epos2.discovery.Discovery;
import com.epson.epos2.printer.Printer;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.stream.Collectors;

/** An item moved from a fast sale to Ben's saved ticket; a fast sale combined into Ben's ticket. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class TransferAndCombineTest {

    /**
     * Discovery and Printer keep discovered devices and sent jobs in static state, so both are
     * emptied after each test for the next one.
     */
    @After
    public void unplug() {
        Discovery.clearDevices();
        Printer.clearSentJobs();
    }

    @Test
    public void itemTransferredToAnotherTicketIsStoredThere() throws Exception {
        DashboardActivity dashboard = TicketFixture.startDesk();
        TicketScreen ticket = new TicketScreen(dashboard);
        String bensTicket = savedTicketOfBen(dashboard, ticket);

        ticket.openFastSale(StoreFixture.MANAGER_PASSWORD);
        ticket.addItem("Nail Polish", null);
        ticket.addItem("Manicure", "#1 ANNA");
        ticket.select("Nail Polish");
        ticket.itemFunction("Transfer");
        // The combine list labels its rows by stored ticket number and customer, so the row text
        // is built from Ben's saved ticket rather than from its id.
        String row = "#" + TicketScreen.storedTicket(bensTicket).getTicketNum() + " BEN";
        TicketScreen.pressInRow(ticket.awaitFragment("CombineFragment").getView(), row, R.id.card_view_in_service);
        ticket.ticket().getView().findViewById(R.id.tvOk).performClick();

        // With Nail Polish moved away, only Anna's Manicure is left on the fast sale, and its
        // total is $20.00. The stored ticket may change later than the screen does, hence a second
        // wait on Ben's items.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> "$20.00".equals(ticket.total()), TicketScreen.TIMEOUT_MS));
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> items(bensTicket).contains("Nail Polish"), TicketScreen.TIMEOUT_MS));
        assertEquals("[Pedicure, Nail Polish]", items(bensTicket).toString());
    }

    @Test
    public void combinedTicketTakesTheOtherTicketsItems() throws Exception {
        DashboardActivity dashboard = TicketFixture.startDesk();
        TicketScreen ticket = new TicketScreen(dashboard);
        String bensTicket = savedTicketOfBen(dashboard, ticket);

        ticket.openFastSale(StoreFixture.MANAGER_PASSWORD);
        ticket.addItem("Nail Polish", null);
        String ticketId = ticket.ticketId();
        ticket.ticket().getView().findViewById(R.id.tvCombine).performClick();
        String row = "#" + TicketScreen.storedTicket(bensTicket).getTicketNum() + " BEN";
        TicketScreen.pressInRow(ticket.awaitFragment("CombineFragment").getView(), row, R.id.card_view_in_service);
        ticket.ticket().getView().findViewById(R.id.tvOk).performClick();

        // $44.18 is the fast sale's $9.18 Nail Polish plus Ben's ticket, so Ben's ticket brings
        // $35.00.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> "$44.18".equals(ticket.total()), TicketScreen.TIMEOUT_MS));
        TicketScreen.press(ticket.ticket().getView(), "Done");
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> ticket.ticket() == null, TicketScreen.TIMEOUT_MS));
        // The combined items are stored under the fast sale's id, Ben's Pedicure first, and Ben's
        // ticket is gone from the app's ticket lookup.
        assertEquals("[Pedicure, Nail Polish]", items(ticketId).toString());
        assertEquals(null, POSApplication.lookupWrapper.getLookUpTicketDto().getItem(bensTicket));
    }

    /** Opens Ben's ticket from the queue, adds his Pedicure (his own service, added straight away) and saves it with Done; returns its id. */
    private static String savedTicketOfBen(DashboardActivity dashboard, TicketScreen ticket) {
        TicketScreen.pressInRow(dashboard.findViewById(R.id.container_queue), "#2 BEN", R.id.card_view_queue);
        ticket.awaitTicket();
        ticket.addItem("Pedicure", null);
        // The id is read before Done, because after Done the ticket fragment is awaited as null.
        String id = ticket.ticketId();
        TicketScreen.press(ticket.ticket().getView(), "Done");
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> ticket.ticket() == null, TicketScreen.TIMEOUT_MS));
        return id;
    }

    /** The names of the ticket's items that are not void, as stored. */
    private static List<String> items(String ticketId) {
        // Failures while reading the stored ticket are rethrown as the unchecked AssertionError,
        // so callers, including the wait conditions, declare nothing and any failure fails the
        // test.
        try {
            return TicketScreen.storedTicketParm(ticketId).getTicketItems().stream().filter(i -> !i.getIsVoid())
                    .map(TicketItemBaseModel::getItemName).collect(Collectors.toList());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
