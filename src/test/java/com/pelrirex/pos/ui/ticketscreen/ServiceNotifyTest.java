/*
 * Checks that the Send Notification control on a ticket line posts one start-of-service notice
 * carrying the line's tech, service and ticket number. The test opens a queue ticket for the #2
 * tech, adds a Pedicure, reads the ticket number from the presenter, presses the control in the
 * Pedicure row and inspects the requests recorded under GetSendStartServiceNotify. The @After hook
 * resets printer state.
 */
package com.pelrirex.pos.ui.ticketscreen;

import static org.junit.Assert.assertEquals;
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

import java.util.Arrays;
import java.util.List;

import standin.posapi.PosApiStandIn;
import standin.posapi.ReceivedRequest;

/**
 * The start-of-service notice to the tech (REST GetSendStartServiceNotify): the code sends it from
 * the ticket line's own Send Notification action, not when the service is started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class ServiceNotifyTest {

    @After
    public void unplug() {
        Discovery.clearDevices();
        Printer.clearSentJobs();
    }

    @Test
    public void sendNotificationOnTheLineTellsTheTechOfTheService() throws Exception {
        DashboardActivity dashboard = TicketFixture.startDesk();
        TicketScreen.pressInRow(dashboard.findViewById(R.id.container_queue), "#2 BEN", R.id.card_view_queue);
        TicketScreen ticket = new TicketScreen(dashboard);
        ticket.awaitTicket();
        ticket.addItem("Pedicure", null);
        // The number is read from the presenter's ticket model before the press, so the expected
        // path can be built from it.
        int ticketNum = ticket.ticket().getPresenter().getTicketParm().getTicketBaseModel().getTicketNum();

        // The press targets the tvSendNotification view inside the Pedicure row of the item list.
        TicketScreen.pressInRow(ticket.ticket().getView().findViewById(R.id.rcTicketItems), "Pedicure", R.id.tvSendNotification);

        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> !notices().isEmpty(), TicketScreen.TIMEOUT_MS));
        // Ben, the Pedicure, no customer ("1"), the ticket's number
        assertEquals(Arrays.asList(StoreFixture.EMPLOYEE_BEN_ID, StoreFixture.SERVICE_PEDICURE_ID, "1", String.valueOf(ticketNum)),
                notices().get(0).getPathParams());
        // Exactly one notice: one press produces one request, with no repeat send.
        assertEquals(1, notices().size());
    }

    /**
     * Requests recorded for the GetSendStartServiceNotify call, in the order received; empty until
     * the press sends one.
     */
    private static List<ReceivedRequest> notices() {
        return PosApiStandIn.received("GetSendStartServiceNotify");
    }
}
