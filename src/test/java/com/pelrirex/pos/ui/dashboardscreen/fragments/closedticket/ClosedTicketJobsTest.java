/*
 * Drives the Closed Tickets tab with Epson's Discovery holding one USB receipt printer and Printer
 * collecting every job sent to it; unplug clears both after each test. startOnClosedTickets adds
 * the device, starts the dashboard with the tickets plus a station profile set to that printer,
 * opens the tab, presses its refresh and waits for three listed tickets, and each test acts from
 * that state. Rows are found by their ticket number text and climbed up to the list's child,
 * ticketMenu opens a row's menu through its initials, and printing is checked through the jobs
 * collected for USB_TARGET.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.closedticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.epson.epos2.discovery.DeviceInfo;
import com.epson.epos2.discovery.Discovery;
import com.epson.epos2.printer.Printer;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.PrinterBrand;
import com.pelrirex.pos.model.PrinterConnType;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.closeoutscreen.ClosedDay;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.DrawerMenu;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The Closed Tickets tab on a day of three closed tickets (ClosedDay): the list, its search and
 * sort, the receipt in the left pane, reprints on the station printer and reopening a ticket.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class ClosedTicketJobsTest {
    private static final long TIMEOUT_MS = 20000;
    /**
     * The same string both registers the device in Discovery and keys the sent jobs read back, so
     * the two must stay equal.
     */
    private static final String USB_TARGET = "USB:/dev/bus/usb/001/002";

    @After
    public void unplug() {
        // Clears the registered device and the collected jobs so that no test sees another test's
        // printer or prints.
        Discovery.clearDevices();
        Printer.clearSentJobs();
    }

    @Test
    public void closedTicketsAreListedAndSortedByTotal() throws Exception {
        // Ticket 2 passes 7 in the argument that the Total comment below counts as the tip: 29.18
        // plus 7 gives 36.18.
        DashboardActivity dashboard = startOnClosedTickets(() -> Arrays.asList(
                ClosedDay.ticket(1, ClosedDay.ANNA, PaymentType.CASH, 0, StoreFixture.SERVICE_PEDICURE_ID),
                ClosedDay.ticket(2, ClosedDay.BEN, PaymentType.CREDIT, 7, StoreFixture.SERVICE_MANICURE_ID, StoreFixture.PRODUCT_POLISH_ID),
                ClosedDay.ticket(3, ClosedDay.ANNA, PaymentType.CASH, 0, StoreFixture.SERVICE_MANICURE_ID)));

        // by number first (the company sorts ascending); the list shows the top rows
        assertEquals(List.of("0-1", "0-2"), ticketNumbers(dashboard));
        // the Total column shows 35.00, 36.18 (29.18 with the tip) and 20.00
        dashboard.findViewById(R.id.colTotal).performClick();
        // The first click sorts Total ascending: 20.00 (0-3), 35.00 (0-1), 36.18 (0-2), so the two
        // rows shown are 0-3 then 0-1.
        assertTrue(Screen.idleUntil(() -> ticketNumbers(dashboard).equals(List.of("0-3", "0-1")), TIMEOUT_MS));
        dashboard.findViewById(R.id.colTotal).performClick();
        // A second click reverses the order to 36.18 then 35.00, so the rows shown are 0-2 then
        // 0-1.
        assertTrue(Screen.idleUntil(() -> ticketNumbers(dashboard).equals(List.of("0-2", "0-1")), TIMEOUT_MS));
    }

    @Test
    public void dashboardSearchFindsAClosedTicketByNumber() throws Exception {
        DashboardActivity dashboard = startOnClosedTickets();

        ((SearchView) dashboard.findViewById(R.id.svDashboard)).setQuery("3", false);

        // The query is set without submitting, so the list must narrow on the text change alone,
        // down to 0-3 only.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> ticketNumbers(dashboard).equals(List.of("0-3")), TIMEOUT_MS));
    }

    @Test
    public void selectedTicketShowsItsReceiptAndReprintsIt() throws Exception {
        DashboardActivity dashboard = startOnClosedTickets();

        // Waits until the left receipt pane's text contains Pedicure, which the test takes as
        // ticket 0-2's receipt being loaded.
        row(dashboard, "0-2").performClick();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> String.join("\n", receiptPane(dashboard)).contains("Pedicure"), TIMEOUT_MS));

        ticketMenu(dashboard, "0-2", "Print Receipt");
        // Exactly one job must reach the USB target, and joining its pieces gives the printed text
        // checked below.
        assertTrue(Screen.idleUntil(() -> Printer.sentJobs(USB_TARGET).size() == 1, TIMEOUT_MS));
        String printed = String.join("", Printer.sentJobs(USB_TARGET).get(0));
        assertTrue(printed, printed.contains("Pedicure"));
    }

    @Test
    public void cardSlipIsReprinted() throws Exception {
        DashboardActivity dashboard = startOnClosedTickets();

        // Print Slip on ticket 0-2 must send one job to the same printer.
        ticketMenu(dashboard, "0-2", "Print Slip");

        assertTrue(Screen.idleUntil(() -> Printer.sentJobs(USB_TARGET).size() == 1, TIMEOUT_MS));
    }

    @Test
    public void ticketReopensWithAManagerPassword() throws Exception {
        DashboardActivity dashboard = startOnClosedTickets();

        ticketMenu(dashboard, "0-1", "Open Ticket");
        // The manager password typed on the keypad titled Password allows the reopen, which shows
        // as FastTicketFragment becoming visible.
        DrawerMenu.enterOnKeypad(dashboard, "Password", StoreFixture.MANAGER_PASSWORD);

        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> DrawerMenu.shows(dashboard, "FastTicketFragment"), TIMEOUT_MS));
    }

    @Test
    public void reopenIsRefusedToATechnician() throws Exception {
        DashboardActivity dashboard = startOnClosedTickets();

        ticketMenu(dashboard, "0-1", "Open Ticket");
        // Ben's password must bring up the refusal dialog, and the ticket editor must stay hidden.
        DrawerMenu.enterOnKeypad(dashboard, "Password", StoreFixture.BEN_PASSWORD);

        assertTrue(Screen.idleUntil(() -> Screen.dialogWith("You are not allowed to do this.") != null, TIMEOUT_MS));
        assertFalse(Screen.visibleFragments(dashboard).contains("FastTicketFragment"));
    }

    // ---- steps ----------------------------------------------------------------------------------

    /** The three closed tickets, a station printer; the Closed Tickets tab refreshed by the user. */
    private static DashboardActivity startOnClosedTickets() throws Exception {
        // Uses ClosedDay.threeTickets as the ticket records.
        return startOnClosedTickets(ClosedDay::threeTickets);
    }

    private static DashboardActivity startOnClosedTickets(Callable<List<?>> tickets) throws Exception {
        // The device is added before the dashboard starts, so it is already present when the app
        // first runs.
        Discovery.addDevice(new DeviceInfo(1, USB_TARGET, "RECEIPT PRINTER", "", "", ""));
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> {
            // The records are copied into an ArrayList because the callable may return a
            // fixed-size list such as Arrays.asList, and add would then throw.
            List<Object> records = new ArrayList<>(tickets.call());
            ProfileBaseModel profile = StoreFixture.stationProfile();
            // The station profile is marked as an Epson station printer on USB, which matches the
            // device added above.
            profile.getPrinterOption().setIsStationPrinter(true);
            profile.getPrinterOption().setPrinterBrand(PrinterBrand.EPSON);
            profile.getPrinterOption().setPrinterConnType(PrinterConnType.USB);
            records.add(profile);
            return records;
        }).get();
        ((View) Screen.viewWithText(dashboard.findViewById(R.id.container_tab), "Closed Tickets").getParent()).performClick();
        // The refresh view is found, waited on until it is shown and only then clicked, because
        // clicking it is what fills the list.
        View refresh = refreshOf(dashboard);
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(refresh::isShown, TIMEOUT_MS));
        refresh.performClick();
        // listed counts adapter items rather than visible rows, so it reaches 3 even though only
        // two rows show.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> listed(dashboard) == 3, TIMEOUT_MS));
        return dashboard;
    }

    private static View refreshOf(DashboardActivity dashboard) {
        View list = dashboard.findViewById(R.id.rcClosedTicket);
        // Climbs the parents from the list until an ancestor contains a tvRefresh view.
        while (list.findViewById(R.id.tvRefresh) == null) {
            list = (View) list.getParent();
        }
        return list.findViewById(R.id.tvRefresh);
    }

    /** How many tickets the list holds (the screen shows the top rows). */
    private static int listed(DashboardActivity dashboard) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) dashboard.findViewById(R.id.rcClosedTicket)).getAdapter();
        // A list that has no adapter yet counts as zero.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The ticket numbers ("station-number") of the rows shown, top down. */
    private static List<String> ticketNumbers(DashboardActivity dashboard) {
        List<String> numbers = new ArrayList<>();
        for (String text : Screen.texts(dashboard.findViewById(R.id.rcClosedTicket))) {
            // Keeps only texts made of digits, a dash and digits, such as 0-2, which drops names,
            // totals like 35.00 and other row text.
            if (text.matches("\\d+-\\d+")) {
                numbers.add(text);
            }
        }
        return numbers;
    }

    private static View row(DashboardActivity dashboard, String number) {
        View item = Screen.viewWithText(dashboard.findViewById(R.id.rcClosedTicket), number);
        assertNotNull(Screen.describe(dashboard), item);
        // Climbs to the RecyclerView's direct child, then returns its
        // container_closed_ticket_item.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        return item.findViewById(R.id.container_closed_ticket_item);
    }

    /** Taps the row's initials and picks the item of the menu they open. */
    private static void ticketMenu(DashboardActivity dashboard, String number, String item) {
        View row = row(dashboard, number);
        // row returns the inner container, so the climb starts again to reach the list's child,
        // where tvInitial sits.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tvInitial).performClick();
        // Waits for a dialog that holds the item's text, then clicks the parent of that text view
        // inside the dialog.
        assertTrue(Screen.idleUntil(() -> Screen.dialogWith(item) != null, TIMEOUT_MS));
        ((View) Screen.viewWithText(Screen.dialogWith(item).getWindow().getDecorView(), item).getParent()).performClick();
    }

    private static List<String> receiptPane(DashboardActivity dashboard) {
        return Screen.texts(dashboard.findViewById(R.id.container_receipt));
    }
}
