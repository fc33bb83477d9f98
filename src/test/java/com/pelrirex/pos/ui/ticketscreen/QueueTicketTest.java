/*
 * Opens tickets from the dashboard's queue of techs, or as fast sales, and checks what the ticket
 * screen and the stored ticket keep. It covers a request and a change of tech on a line, starting
 * a service, employee-qualified services and splitting a service between two techs. Steps that may
 * or may not raise a password dialog wait for either outcome, then enter the manager password only
 * if the dialog appeared. Amounts follow from a 35.00 Pedicure, a 20.00 Manicure and an 8.50 Nail
 * Polish taxed 0.68. The @After hook clears printer state between tests.
 */
package com.pelrirex.pos.ui.ticketscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.epson.epos2.discovery.Discovery;
import com.epson.epos2.printer.Printer;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.TicketItemBaseModel;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A ticket opened from the queue: the tech's own service, a product, a request, a change of tech and
 * close; a service started; the tech's own service added straight away, one she may not do through the
 * tech picker; a service split between two techs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class QueueTicketTest {

    /**
     * Resets printer discovery and sent jobs so no printed output carries over to the next test.
     */
    @After
    public void unplug() {
        Discovery.clearDevices();
        Printer.clearSentJobs();
    }

    @Test
    public void queueTicketTakesARequestAndAChangeOfTechAndCloses() throws Exception {
        DashboardActivity dashboard = TicketFixture.startDesk();
        // Pressing the #2 tech's queue card opens a ticket for that tech, so no fast-sale password
        // is needed.
        TicketScreen.pressInRow(dashboard.findViewById(R.id.container_queue), "#2 BEN", R.id.card_view_queue);
        TicketScreen ticket = new TicketScreen(dashboard);
        ticket.awaitTicket();
        ticket.addItem("Pedicure", null);
        ticket.addItem("Nail Polish", null);
        assertEquals("$0.68", ticket.tax());
        // 35.00 + 8.50 + 0.68 = 44.18; only the polish is taxed.
        assertEquals("$44.18", ticket.total());

        // Ben may not add a request: the manager's password lets it through
        ticket.select("Pedicure");
        ticket.itemFunction("Request");
        // The manager password must be entered before the request fragment appears.
        Screen.enterOnKeypad(StoreFixture.MANAGER_PASSWORD);
        View request = ticket.awaitFragment("RequestFragment").getView();
        ((EditText) request.findViewById(R.id.etRequest)).setText("French tips");
        ((EditText) request.findViewById(R.id.etPrice)).setText("5");
        // The OK is pressed on the ticket view, not the request fragment, to commit the request's
        // text and price.
        ticket.ticket().getView().findViewById(R.id.tvOk).performClick();
        // The 5.00 request adds untaxed to the Pedicure: 44.18 + 5 = 49.18.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> "$49.18".equals(ticket.total()), TicketScreen.TIMEOUT_MS));

        // the Pedicure goes to Anna
        ticket.select("Pedicure");
        TicketScreen.pressInRow(ticket.awaitFragment("ItemFunctionFragment").getView(), "#1 ANNA", R.id.card_view_queue);
        // Changing tech may ask for a password or go straight through, so the wait accepts either
        // the password dialog or the new tech label on the ticket.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith("Password") != null || Screen.viewWithText(ticket.ticket().getView(), "Anna - (Nails)") != null, TicketScreen.TIMEOUT_MS));
        if (Screen.dialogWith("Password") != null) {
            Screen.enterOnKeypad(StoreFixture.MANAGER_PASSWORD);
        }
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.viewWithText(ticket.ticket().getView(), "Anna - (Nails)") != null, TicketScreen.TIMEOUT_MS));

        String ticketId = ticket.ticketId();
        // Tendering 50 against 49.18 leaves $0.82 change.
        ticket.payCash("50", StoreFixture.MANAGER_PASSWORD, "$0.82");

        TicketParm stored = TicketScreen.storedTicketParm(ticketId);
        assertTrue(stored.getTicketBaseModel().getIsClose());
        assertEquals(49.18, stored.getTicketBaseModel().getTicketTotals().getTotal(), 0.001);
        // The Pedicure is looked up by name, so the check does not depend on the order of stored
        // items.
        TicketItemBaseModel pedicure = stored.getTicketItems().stream().filter(i -> "Pedicure".equals(i.getItemName())).findFirst().get();
        assertEquals(StoreFixture.EMPLOYEE_ANNA_ID, pedicure.getUserInfo().getId());
        assertEquals(1, pedicure.getRequests().size());
        assertEquals("French tips", pedicure.getRequests().get(0).getName());
        assertEquals(5.0, pedicure.getRequests().get(0).getTotalAmount(), 0.001);
        assertEquals(2, stored.getTicketItems().size());
    }

    @Test
    public void startingTheServiceSavesTheTicketAndTakesTheTechOutOfTheQueue() throws Exception {
        DashboardActivity dashboard = TicketFixture.startDesk();
        TicketScreen.pressInRow(dashboard.findViewById(R.id.container_queue), "#2 BEN", R.id.card_view_queue);
        TicketScreen ticket = new TicketScreen(dashboard);
        ticket.awaitTicket();
        ticket.addItem("Pedicure", null);
        String ticketId = ticket.ticketId();

        // Pressing the Start control in the Pedicure row closes the ticket screen, as the next
        // wait shows.
        TicketScreen.pressInRow(ticket.ticket().getView().findViewById(R.id.rcTicketItems), "Pedicure", R.id.tvStart);

        // The ticket fragment going away is the first sign of the start; the second is the tech's
        // card leaving the queue.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> ticket.ticket() == null, TicketScreen.TIMEOUT_MS));
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.viewWithText(dashboard.findViewById(R.id.container_queue), "#2 BEN") == null, TicketScreen.TIMEOUT_MS));
        // The stored line is read only after both waits, once the save has had time to finish.
        TicketItemBaseModel pedicure = TicketScreen.storedTicketParm(ticketId).getTicketItems().get(0);
        assertEquals(ServiceStatus.IN_SERVICE, pedicure.getServiceStatus());
        assertTrue(pedicure.getIsSent());
    }

    @Test
    public void techsOwnServiceGoesStraightOnHerTicketAndOneSheMayNotDoThroughThePicker() throws Exception {
        // services qualified by employee: Waxing is Ben's only
        DashboardActivity dashboard = TicketFixture.startDesk(company -> company.getCompanySalon().getBusinessProcess().setIsUseEmployeeForQualifyItem(true), () -> {
            ProductBaseModel waxing = TicketFixture.service(StoreFixture.id("svc-waxing"), "Waxing", 15.0, 2);
            waxing.getProductSalon().setAllowedEmployees(new ArrayList<>(Arrays.asList(StoreFixture.EMPLOYEE_BEN_ID)));
            return Arrays.asList(waxing);
        });
        TicketScreen.pressInRow(dashboard.findViewById(R.id.container_queue), "#1 ANNA", R.id.card_view_queue);
        TicketScreen ticket = new TicketScreen(dashboard);
        ticket.awaitTicket();

        // Anna's own Manicure: no message, no tech picker
        ticket.addItem("Manicure", null);
        // Adding a service the ticket's own tech may do raises neither the t94 message dialog nor
        // the item function fragment.
        assertNull(Screen.describe(dashboard), Screen.dialogWith(dashboard.getString(R.string.t94)));
        assertNull(ticket.fragment("ItemFunctionFragment"));
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.viewWithText(ticket.ticket().getView().findViewById(R.id.rcTicketItems), "Manicure") != null, TicketScreen.TIMEOUT_MS));
        // a service she may not do goes through the message and the tech picker
        ticket.addItem("Waxing", "#1 BEN");

        // The Waxing line above was routed through the tech picker, so the stored order is
        // Manicure first, then Waxing.
        String ticketId = ticket.ticketId();
        TicketScreen.press(ticket.ticket().getView(), "Done");
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> ticket.ticket() == null, TicketScreen.TIMEOUT_MS));
        List<TicketItemBaseModel> items = TicketScreen.storedTicketParm(ticketId).getTicketItems();
        assertEquals("Manicure", items.get(0).getItemName());
        assertEquals(StoreFixture.EMPLOYEE_ANNA_ID, items.get(0).getUserInfo().getId());
        // The own service takes both the tech's employee id and the attendance id from her queue
        // entry.
        assertEquals(StoreFixture.ATTENDANCE_ANNA_ID, items.get(0).getAttendanceInfo().getId());
        assertEquals(StoreFixture.EMPLOYEE_BEN_ID, items.get(1).getUserInfo().getId());
    }

    @Test
    public void serviceSplitBetweenTwoTechsKeepsItsPrice() throws Exception {
        DashboardActivity dashboard = TicketFixture.startDesk();
        TicketScreen ticket = new TicketScreen(dashboard).openFastSale(StoreFixture.MANAGER_PASSWORD);
        ticket.addItem("Manicure", "#1 ANNA");
        String ticketId = ticket.ticketId();

        ticket.select("Manicure");
        ticket.itemFunction("Split Item");
        // In the split picker the row is found within container_queue, not card_view_queue as in
        // the queue itself.
        TicketScreen.pressInRow(ticket.awaitFragment("ItemFunctionFragment").getView(), "#2 BEN", R.id.container_queue);
        ticket.ticket().getView().findViewById(R.id.tvOk).performClick();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> ticket.fragment("ItemFunctionFragment") == null, TicketScreen.TIMEOUT_MS));
        // The split keeps the ticket at the Manicure's 20.00 instead of charging each tech the
        // full price.
        assertEquals("$20.00", ticket.total());

        TicketScreen.press(ticket.ticket().getView(), "Done");
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> ticket.ticket() == null, TicketScreen.TIMEOUT_MS));
        List<TicketItemBaseModel> halves = TicketScreen.storedTicketParm(ticketId).getTicketItems();
        assertEquals(2, halves.size());
        assertEquals(StoreFixture.EMPLOYEE_ANNA_ID, halves.get(0).getUserInfo().getId());
        assertEquals(StoreFixture.EMPLOYEE_BEN_ID, halves.get(1).getUserInfo().getId());
        for (TicketItemBaseModel half : halves) {
            // Each half is quantity 0.5 at 10.00, and the two halves sum back to the 20.00 price.
            assertEquals(0.5, half.getItemNumbers().getQty(), 0.001);
            assertEquals(10.0, half.getItemNumbers().getTotalAmount(), 0.001);
        }
    }
}
