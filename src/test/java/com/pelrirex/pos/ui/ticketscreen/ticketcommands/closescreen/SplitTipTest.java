/*
 * Runs Close Ticket on a fast-sale ticket with services by two technicians and a $10 tip paid by a
 * hand-keyed card, then works the split-tip screen. After the manager password opens that screen,
 * Even Split must leave no tip balance and a $6 share for the ANNA row is refused, since only $5
 * is left. Closing then stores $5 of non-cash tip on each item. The @After hook clears Discovery's
 * devices and Printer's sent jobs, which are static and would carry into later tests.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.closescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.epson.epos2.discovery.Discovery;
import com.epson.epos2.printer.Printer;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.EDCType;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.ticketscreen.TicketFixture;
import com.pelrirex.pos.ui.ticketscreen.TicketScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Close Ticket on a ticket whose card tip covers two techs' services: the split-tip screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class SplitTipTest {

    @After
    public void unplug() {
        Discovery.clearDevices();
        Printer.clearSentJobs();
    }

    @Test
    public void evenSplitStoresHalfTheTipOnEachTechAndAShareAboveTheTipLeftIsRefused() throws Exception {
        DashboardActivity dashboard = TicketFixture.startDeskWith(() -> {
            // this station takes cards keyed by hand
            ProfileBaseModel station = TicketFixture.station();
            // OFF_LINE makes the Credit Card payment open ProcessOfflineCCFragment, where the card
            // number is keyed in.
            station.getCreditCardOption().setEdcType(EDCType.OFF_LINE);
            return Arrays.asList(station);
        });
        // openFastSale needs the manager password; each addItem names a service and the technician
        // label it goes to.
        TicketScreen ticket = new TicketScreen(dashboard).openFastSale(StoreFixture.MANAGER_PASSWORD);
        ticket.addItem("Manicure", "#1 ANNA");
        ticket.addItem("Pedicure", "#2 BEN");
        // Kept because the ticket screen is gone after closing; the stored ticket is looked up by
        // this id.
        String ticketId = ticket.ticketId();
        // a $10 tip, and the card pays it all
        ticket.ticket().getView().findViewById(R.id.tvTipsLabel).performClick();
        // The tip is keyed on AddTipFragment's keypad and confirmed with tvPay; the fragment is
        // then awaited to close.
        keys(ticket.awaitFragment("AddTipFragment").getView(), "10");
        ticket.ticket().getView().findViewById(R.id.tvPay).performClick();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> !Screen.visibleFragments(dashboard).contains("AddTipFragment"), TicketScreen.TIMEOUT_MS));
        TicketScreen.press(ticket.ticket().getView(), "Pay");
        TicketScreen.press(ticket.awaitFragment("PaymentFragment").getView(), "Credit Card");
        View card = ticket.awaitFragment("ProcessOfflineCCFragment").getView();
        keys(card, "4242");
        card.findViewById(R.id.tvVisa).performClick();
        // The payment line shows the $55.00 ticket plus the $10.00 tip, so the card covers both.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.viewWithText(ticket.awaitFragment("PaymentFragment").getView(),
                "$55.00 + $10.00") != null, TicketScreen.TIMEOUT_MS));

        // Close Ticket; Ben, the ticket's last tech, may not split tips: the manager's password opens the split-tip screen
        ticket.ticket().getView().findViewById(R.id.tvPay).performClick();
        // tvPay now closes the ticket; the ticket's last technician may not split tips, so a
        // password dialog comes first.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith("Password") != null, TicketScreen.TIMEOUT_MS));
        Screen.enterOnKeypad(StoreFixture.MANAGER_PASSWORD);
        View split = ticket.awaitFragment("SplitTipFragment").getView();
        TicketScreen.press(split, "Even Split");
        // $10 split evenly is $5 per technician, leaving a tip balance of $0.00.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> "$0.00".equals(((TextView) split.findViewById(R.id.tvTipBalance)).getText().toString()), TicketScreen.TIMEOUT_MS));

        // $6 for Anna is more than the $5 left after Ben's share
        TicketScreen.pressInRow(split.findViewById(R.id.rc_split_tip), "ANNA", R.id.card_split_tip);
        Screen.enterOnKeypad("6");
        String refusal = dashboard.getString(R.string.t184);
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith(refusal) != null, TicketScreen.TIMEOUT_MS));
        TicketScreen.press(Screen.dialogWith(refusal).getWindow().getDecorView(), "Ok");

        ticket.ticket().getView().findViewById(R.id.tvPay).performClick();
        // ticket() returns null once the ticket screen is gone, which marks the close as done with
        // the even split kept.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> ticket.ticket() == null, TicketScreen.TIMEOUT_MS));
        List<TicketItemBaseModel> items = TicketScreen.storedTicketParm(ticketId).getTicketItems();
        assertEquals(2, items.size());
        for (TicketItemBaseModel item : items) {
            // Each of the two items carries half of the $10 card tip as non-cash tip.
            assertEquals(item.getItemName(), 5.0, item.getItemNumbers().getNonCashTip(), 0.001);
        }
    }

    /**
     * Presses each character's key on the view's numberKeyboard in order, e.g. "10" presses 1 then
     * 0; a character with no key makes performClick throw on the null view.
     */
    private static void keys(View screen, String keys) {
        View keypad = screen.findViewById(R.id.numberKeyboard);
        for (char key : keys.toCharArray()) {
            Screen.viewWithText(keypad, String.valueOf(key)).performClick();
        }
    }
}
