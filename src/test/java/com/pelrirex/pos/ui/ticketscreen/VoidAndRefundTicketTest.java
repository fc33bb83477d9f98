/*
 * Tests whole-ticket operations on the ticket screen: voiding a saved ticket with a reason, and
 * opening a refund from the dashboard's Functions menu and paying it out. Each test starts the
 * desk with TicketFixture and works the screen through TicketScreen. The results are checked
 * through storedTicket and storedTicketParm, which give the stored ticket record and its
 * parameters with items. Both refund tests use openRefund, which leaves the ticket screen showing
 * the REFUND line.
 */
package com.pelrirex.pos.ui.ticketscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.epson.epos2.discovery.Discovery;
import com.epson.epos2.printer.Printer;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.model.TicketDtoBaseModel;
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

/** A whole ticket voided, and a refund from the dashboard's Functions menu. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class VoidAndRefundTicketTest {

    /**
     * Empties the static device list and printer jobs so the next test starts with neither.
     */
    @After
    public void unplug() {
        Discovery.clearDevices();
        Printer.clearSentJobs();
    }

    @Test
    public void savedTicketIsVoidedWithItsReason() throws Exception {
        DashboardActivity dashboard = TicketFixture.startDesk();
        TicketScreen ticket = new TicketScreen(dashboard).openFastSale(StoreFixture.MANAGER_PASSWORD);
        ticket.addItem("Nail Polish", null);
        String ticketId = ticket.ticketId();
        // Done keeps the ticket open in service; it is opened again from there
        TicketScreen.press(ticket.ticket().getView(), "Done");
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> ticket.ticket() == null, TicketScreen.TIMEOUT_MS));
        // Done has already marked the item as sent in the stored ticket before the ticket is
        // reopened.
        assertTrue(TicketScreen.storedTicketParm(ticketId).getTicketItems().get(0).getIsSent());
        // The saved fast sale reopens from the dashboard's tab container under the label #0 MARY.
        TicketScreen.press(dashboard.findViewById(R.id.container_tab), "#0 MARY");
        ticket.awaitTicket();

        TicketScreen.press(ticket.ticket().getView(), "Void Ticket");
        // Picking the reason in SelectVoidReasonFragment completes the void with no further
        // button, and the ticket screen then closes.
        TicketScreen.pressInRow(ticket.awaitFragment("SelectVoidReasonFragment").getView(), TicketFixture.VOID_REASON, R.id.container_void_reason);
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> ticket.ticket() == null, TicketScreen.TIMEOUT_MS));

        TicketDtoBaseModel stored = TicketScreen.storedTicket(ticketId);
        assertTrue(stored.getIsVoid());
        assertTrue(stored.getIsClose());
        TicketParm parm = TicketScreen.storedTicketParm(ticketId);
        assertEquals(TicketFixture.VOID_REASON, parm.getTicketBaseModel().getVoidTicketInfo().getReason());
        // The void records the ticket's whole total, $9.18 for the Nail Polish.
        assertEquals(9.18, parm.getTicketBaseModel().getVoidTicketInfo().getAmount(), 0.001);
        assertTrue(parm.getTicketItems().get(0).getIsTicketVoid());
    }

    @Test
    public void refundOpensWithTheManagersPasswordAndPaysCashOut() throws Exception {
        DashboardActivity dashboard = TicketFixture.startDesk();
        TicketScreen ticket = new TicketScreen(dashboard);
        openRefund(dashboard, ticket, "10");
        // A refund is entered as a negative total: 10 keyed gives $-10.00.
        assertEquals("$-10.00", ticket.total());
        String ticketId = ticket.ticketId();

        // The cash payout brings the due to $0.00, after which the stored ticket is a closed
        // return.
        ticket.payCash("10", null, "$0.00");

        TicketParm stored = TicketScreen.storedTicketParm(ticketId);
        assertTrue(stored.getTicketBaseModel().getIsReturn());
        assertTrue(stored.getTicketBaseModel().getIsClose());
        assertEquals(-10.0, stored.getTicketBaseModel().getTicketTotals().getTotal(), 0.001);
        assertEquals("REFUND", stored.getTicketItems().get(0).getItemName());
        TicketDtoBaseModel dto = TicketScreen.storedTicket(ticketId);
        assertEquals(1, dto.getTicketPayments().size());
        // Payments are stored as strings; DtoMakerBl parses the single payment back, and its
        // amount is negative like the total.
        assertEquals(-10.0, new DtoMakerBl().parseTicketPaymentString(dto.getTicketPayments().get(0), dto.getChannels(), dto.getUid()).getAmount(), 0.001);
    }

    @Test
    public void refundClearedOnTheKeypadRefundsTheAmountShown() throws Exception {
        DashboardActivity dashboard = TicketFixture.startDesk();
        TicketScreen ticket = new TicketScreen(dashboard);
        // 25 keyed, then cleared with C: the screen shows $0.00, and that is what is refunded
        openRefund(dashboard, ticket, "25C");
        assertEquals("$0.00", ticket.total());
    }

    /** Functions, Refund, the manager's password, and an open refund of this many dollars. */
    static void openRefund(DashboardActivity dashboard, TicketScreen ticket, String dollars) {
        // The Functions menu shows as a dialog, so the test waits for the one holding Refund
        // before pressing it.
        dashboard.findViewById(R.id.tvFunctions).performClick();
        assertTrue("menu", Screen.idleUntil(() -> Screen.dialogWith("Refund") != null, TicketScreen.TIMEOUT_MS));
        TicketScreen.press(Screen.dialogWith("Refund").getWindow().getDecorView(), "Refund");
        // Refund asks for a password on the keypad; the manager's opens
        // OpenDiscountRefundFragment.
        Screen.enterOnKeypad(StoreFixture.MANAGER_PASSWORD);
        View refund = ticket.awaitFragment("OpenDiscountRefundFragment").getView();
        View keypad = refund.findViewById(R.id.numberKeyboard);
        // Each character is pressed as a keypad key, so dollars may hold digits and C, which
        // clears what was keyed, as in 25C.
        for (char key : dollars.toCharArray()) {
            Screen.viewWithText(keypad, String.valueOf(key)).performClick();
        }
        // Refund $ applies the keyed amount and OK on the ticket screen adds it; the wait ends
        // when a REFUND line shows on the ticket.
        TicketScreen.press(refund, "Refund $");
        ticket.ticket().getView().findViewById(R.id.tvOk).performClick();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.viewWithText(ticket.ticket().getView(), "REFUND") != null, TicketScreen.TIMEOUT_MS));
    }
}
