/*
 * Drives the ticket's customer search and the e-mailed receipt at close. The desk is seeded with
 * extra records through TicketFixture.startDeskWith: a gift-card customer, or a station profile
 * set to ask about the receipt plus a customer with an e-mail address. pickCustomer types into the
 * searchable spinner, finds the matching row in the popup list and waits for the name on the
 * ticket. The stored ticket and the requests sent for the e-mail receipt are then checked. The
 * @After hook clears printer state.
 */
package com.pelrirex.pos.ui.ticketscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.epson.epos2.discovery.Discovery;
import com.epson.epos2.printer.Printer;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.GenderType;
import com.pelrirex.pos.model.PrintOption;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.api.SendEmailReceiptRequestWebApiDto;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.balance.GiftCardFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;

import gr.escsoft.michaelprimez.searchablespinner.SearchableSpinner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import standin.posapi.PosApiStandIn;
import standin.posapi.ReceivedRequest;

/** A customer found by the ticket's customer search and kept on the stored ticket; her receipt e-mailed at the close. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class TicketCustomerJobsTest {
    /**
     * Set on the seeded customer and expected back as the e-mail address of the receipt request.
     */
    private static final String CARLA_EMAIL = "carla@mail.test";

    @After
    public void unplug() {
        Discovery.clearDevices();
        Printer.clearSentJobs();
    }

    @Test
    public void customerFoundBySearchIsKeptOnTheTicket() throws Exception {
        // The list holds the record startDeskWith adds to the desk's store before the dashboard
        // opens.
        DashboardActivity dashboard = TicketFixture.startDeskWith(() -> Arrays.asList(GiftCardFixture.customer(0)));
        TicketScreen ticket = new TicketScreen(dashboard).openFastSale(StoreFixture.MANAGER_PASSWORD);
        ticket.addItem("Nail Polish", null);

        View search = pickCustomer(ticket, "555000", "Julia");
        // The search view is the one pickCustomer returned; its texts must show the full name once
        // the pick lands.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.texts(search).stream().anyMatch(t -> t.startsWith("Julia Park")), TicketScreen.TIMEOUT_MS));

        String ticketId = ticket.ticketId();
        TicketScreen.press(ticket.ticket().getView(), "Done");
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> ticket.ticket() == null, TicketScreen.TIMEOUT_MS));
        CustomerInfoBaseModel customer = TicketScreen.storedTicketParm(ticketId).getTicketBaseModel().getCustomerInfo();
        assertEquals(GiftCardFixture.CUSTOMER_ID, customer.getId());
        assertEquals(GiftCardFixture.CUSTOMER_PHONE, customer.getPhone());
    }

    @Test
    public void emailReceiptAskedForAtTheChangeIsSentForTheCustomer() throws Exception {
        // Two records are seeded together: the station profile that asks at the change, and the
        // customer as a string made by DtoMakerBl.
        DashboardActivity dashboard = TicketFixture.startDeskWith(() -> Arrays.asList(askToPrint(), customerWithEmail()));
        TicketScreen ticket = new TicketScreen(dashboard).openFastSale(StoreFixture.MANAGER_PASSWORD);
        ticket.addItem("Nail Polish", null);
        pickCustomer(ticket, "Carla", "Carla");
        String ticketId = ticket.ticketId();

        TicketScreen.press(ticket.ticket().getView(), "Pay");
        View payment = ticket.awaitFragment("PaymentFragment").getView();
        assertTrue(Screen.idleUntil(() -> Screen.viewWithText(payment, "Cash") != null, TicketScreen.TIMEOUT_MS));
        View keypad = payment.findViewById(R.id.numberKeyboard);
        // Keys 1 then 0 enter a 10 tender. The polish is 8.50 + 0.68 = 9.18, so the change is
        // $0.82.
        Screen.viewWithText(keypad, "1").performClick();
        Screen.viewWithText(keypad, "0").performClick();
        TicketScreen.press(payment, "Cash");
        // The cash press may show a password prompt first or go straight to the change dialog;
        // either ends the wait.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith("$0.82") != null || Screen.dialogWith("Password") != null, TicketScreen.TIMEOUT_MS));
        if (Screen.dialogWith("$0.82") == null) {
            Screen.enterOnKeypad(StoreFixture.MANAGER_PASSWORD);
        }
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith("$0.82") != null, TicketScreen.TIMEOUT_MS));
        // The change dialog is the one showing $0.82. Its Email Receipt button closes the ticket
        // and sends the receipt request.
        TicketScreen.press(Screen.dialogWith("$0.82").getWindow().getDecorView(), "Email Receipt");

        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> ticket.ticket() == null, TicketScreen.TIMEOUT_MS));
        List<ReceivedRequest> sent = PosApiStandIn.received("PostSendEmailReceipt");
        assertEquals(1, sent.size());
        SendEmailReceiptRequestWebApiDto request = sent.get(0).getBodyAs(SendEmailReceiptRequestWebApiDto.class);
        // The request body is decoded and must name the paid ticket and the seeded e-mail address.
        assertEquals(ticketId, request.ticketId);
        assertEquals(CARLA_EMAIL, request.emailAddress);
        assertTrue(TicketScreen.storedTicket(ticketId).getIsClose());
    }

    /** Opens the ticket's customer search, types the text and picks the row that shows rowText; waits for the customer's name. */
    private static View pickCustomer(TicketScreen ticket, String text, String rowText) {
        // Waits for the search fragment to be attached before using its view.
        View search = ticket.awaitFragment("SearchCustomerFragment").getView();
        search.findViewById(R.id.imgCustomerSearch).performClick();
        SearchableSpinner customers = search.findViewById(R.id.spSearchCustomer);
        ((EditText) customers.getChildAt(1)).setText(text);
        // The popup opened by the spinner is the latest popup window on the application, and its
        // content view is the row list.
        ListView rows = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The wait polls until rowWith returns an index above zero. The same index is then
        // recomputed for the click.
        assertTrue(Screen.idleUntil(() -> rowWith(rows, rowText) > 0, TicketScreen.TIMEOUT_MS));
        int row = rowWith(rows, rowText);
        // The row view is built from the adapter and passed with its position and id, as a user
        // tap on that row would be.
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, rows.getAdapter().getItemId(row));
        // The pick is confirmed only when the ticket's customer-name label starts with the same
        // rowText used to choose the row.
        assertTrue(Screen.describe(ticket.ticket().requireActivity()), Screen.idleUntil(() -> ((TextView) search.findViewById(R.id.tvCustomerName)).getText().toString().startsWith(rowText), TicketScreen.TIMEOUT_MS));
        return search;
    }

    /** This station, asking at the change how the receipt is wanted. */
    private static ProfileBaseModel askToPrint() throws Exception {
        // Starts from the fixture's station profile and changes only the receipt option.
        ProfileBaseModel station = TicketFixture.station();
        station.getPrinterOption().setPrintReceiptOption(PrintOption.ASK_TO_PRINT);
        return station;
    }

    private static Object customerWithEmail() throws Exception {
        SharedCustomerBaseModel carla = StoreFixture.document(new SharedCustomerBaseModel(), StoreFixture.id("cust-carla"));
        carla.setFirstName("Carla");
        carla.setLastName("Diaz");
        carla.setFullName("Carla Diaz");
        carla.setCellPhone("5550101234");
        carla.setEmail(CARLA_EMAIL);
        carla.setGender(GenderType.FEMALE);
        carla.setIsActive(true);
        carla.setCreateDate(DateUtils.now());
        carla.setFirstVisit(DateUtils.getDefaultDate());
        carla.setLastVisit(DateUtils.getDefaultDate());
        carla.setLastFBCheckIn(DateUtils.getDefaultDate());
        // Returns the string form made by DtoMakerBl, not the model itself, which is why the
        // return type is Object.
        return new DtoMakerBl().makeCustomerString(carla);
    }

    /**
     * Builds each row's view from the adapter and returns the first index whose texts contain the
     * text.
     */
    private static int rowWith(ListView rows, String text) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (Screen.texts(rows.getAdapter().getView(i, null, rows)).toString().contains(text)) {
                return i;
            }
        }
        // No row matches, so -1 is returned, which the wait in pickCustomer treats as not found
        // yet.
        return -1;
    }
}
