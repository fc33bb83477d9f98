/*
 * Exercises the customer screen end to end: adding, searching, editing, kits, the ticket history,
 * refusing a bad phone number and refusing to delete a customer who has tickets. Every test seeds
 * Helen, opens the screen through openCustomers, and usually picks her through select. After each
 * action a test checks the list on screen, then the Firestore copy read through repository(), and
 * often the station's SQLite copy read through local. openCustomers, select, search and listed are
 * package-visible, so CustomerReviewsTest reaches the screen the same way.
 */
package com.pelrirex.pos.ui.customerscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.SharedCustomerDtoBaseModel;
import com.pelrirex.pos.repository.FirestoreCustomerDtoRepository;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.DrawerMenu;
import com.pelrirex.pos.ui.localdb.DatabaseQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The customer screen: list, add, find, edit, and the customer's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class CustomerScreenTest {
    private static final long TIMEOUT_MS = 20000;

    @Test
    public void newCustomerIsAddedAndFoundByNameAndPhone() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Collections.singletonList(CustomerFixture.helen())).get();
        openCustomers(dashboard);

        dashboard.findViewById(R.id.tvNew).performClick();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> dashboard.findViewById(R.id.etFirstLastName).isShown(), TIMEOUT_MS));
        ((EditText) dashboard.findViewById(R.id.etFirstLastName)).setText("Grace Kim");
        ((EditText) dashboard.findViewById(R.id.etCellPhone)).setText("555-012-3456");
        dashboard.findViewById(R.id.tvOk).performClick();
        // listed compares whole texts, so "Grace Kim" must be a row's exact text.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> listed(dashboard).contains("Grace Kim"), TIMEOUT_MS));

        // A lowercase part of the name and a run of digits from the phone both find her. Helen's
        // absence shows the list is filtered, not just reordered.
        search(dashboard, "grace");
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> listed(dashboard).contains("Grace Kim") && !listed(dashboard).contains("Helen Lo"), TIMEOUT_MS));
        search(dashboard, "555012");
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> listed(dashboard).contains("Grace Kim") && !listed(dashboard).contains("Helen Lo"), TIMEOUT_MS));
        // An empty query brings the full list back.
        search(dashboard, "");
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> listed(dashboard).contains("Helen Lo"), TIMEOUT_MS));

        List<SharedCustomerDtoBaseModel> byPhone = StoreFixture.onBackground(() -> repository().getCustomerByPhone("5550123456", POSApplication.POSApp.getUid()));
        assertEquals(1, byPhone.size());
        assertEquals("Grace Kim", byPhone.get(0).getFullName());
        // the station's local customer table follows
        String id = byPhone.get(0).getId();
        // local(id) is called twice, and the null check first keeps the second call from failing
        // while the row is not written yet.
        assertTrue(Screen.idleUntil(() -> local(id) != null && "5550123456".equals(local(id).getCellPhone()), TIMEOUT_MS));
    }

    @Test
    public void anEditedCustomerKeepsTheChange() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Collections.singletonList(CustomerFixture.helen())).get();
        openCustomers(dashboard);

        select(dashboard, "Helen Lo");
        ((EditText) dashboard.findViewById(R.id.etFirstLastName)).setText("Helen Lowe");
        ((EditText) dashboard.findViewById(R.id.etCellPhone)).setText("555-777-9999");
        dashboard.findViewById(R.id.tvOk).performClick();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> listed(dashboard).contains("Helen Lowe"), TIMEOUT_MS));
        // Exact-text matching means "Helen Lowe" does not count as "Helen Lo", so this proves the
        // old name is gone from the list.
        assertTrue(listed(dashboard).toString(), !listed(dashboard).contains("Helen Lo"));

        SharedCustomerDtoBaseModel saved = StoreFixture.onBackground(() -> repository().findById(CustomerFixture.HELEN_ID, POSApplication.POSApp.getUid(), SharedCustomerDtoBaseModel.class));
        assertEquals("Helen Lowe", saved.getFullName());
        assertEquals("5557779999", saved.getCellPhone());
        assertTrue(Screen.idleUntil(() -> local(CustomerFixture.HELEN_ID) != null && "Helen Lowe".equals(local(CustomerFixture.HELEN_ID).getFullName()), TIMEOUT_MS));
    }

    /** A keyboard's word suggestion leaves a space after the last name. */
    @Test
    public void aNameTypedWithATrailingSpaceIsSavedAsFirstAndLastName() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Collections.singletonList(CustomerFixture.helen())).get();
        openCustomers(dashboard);

        select(dashboard, "Helen Lo");
        ((EditText) dashboard.findViewById(R.id.etFirstLastName)).setText("Helen Lowe ");
        dashboard.findViewById(R.id.tvOk).performClick();
        // The stored first and last names are compared exactly, so a kept trailing space, or a
        // split that made it a separate part, would fail the asserts below.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> listed(dashboard).contains("Helen Lowe"), TIMEOUT_MS));

        SharedCustomerDtoBaseModel saved = StoreFixture.onBackground(() -> repository().findById(CustomerFixture.HELEN_ID, POSApplication.POSApp.getUid(), SharedCustomerDtoBaseModel.class));
        assertEquals("Helen", saved.getFirstName());
        assertEquals("Lowe", saved.getLastName());
    }

    @Test
    public void aKitAddedToACustomerIsKept() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Collections.singletonList(CustomerFixture.helen())).get();
        openCustomers(dashboard);

        select(dashboard, "Helen Lo");
        EditText kit = dashboard.findViewById(R.id.etKit);
        kit.setText("Gel 12");
        // Pressing Done on the keyboard is how the screen takes the kit. Idling 100 ms gets past
        // the 50 ms delay noted below.
        kit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // the screen takes the kit 50 ms after the keyboard is hidden
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View kits = dashboard.findViewById(R.id.rcCustomerKit);
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.texts(kits).contains("Gel 12"), TIMEOUT_MS));
        dashboard.findViewById(R.id.tvOk).performClick();

        // Her stored kits must contain the new kit. Her local row must list exactly this one kit
        // and keep her active.
        assertTrue(Screen.idleUntil(() -> savedKits().contains("Gel 12"), TIMEOUT_MS));
        assertTrue(Screen.idleUntil(() -> local(CustomerFixture.HELEN_ID) != null && localKits(CustomerFixture.HELEN_ID).contains("Gel 12"), TIMEOUT_MS));
        assertTrue(local(CustomerFixture.HELEN_ID).getIsActive());
        assertEquals(Collections.singletonList("Gel 12"), localKits(CustomerFixture.HELEN_ID));
        // Selecting her again reloads her detail, which shows the kit outlives the reload.
        select(dashboard, "Helen Lo");
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.texts(kits).contains("Gel 12"), TIMEOUT_MS));
    }

    /** The names of the customer's kits in the station's local customer table. */
    private static List<String> localKits(String id) {
        List<String> names = new ArrayList<>();
        // Assumes local(id) is not null; every caller checks that first.
        for (String kit : local(id).getKits()) {
            // Each stored kit is a string that parseKit turns back into a kit, and only its name
            // is kept.
            names.add(new DtoMakerBl().parseKit(kit).getKitName());
        }
        return names;
    }

    /** The kits of Helen's stored record, as text. */
    private static String savedKits() {
        try {
            // The exception is wrapped because this runs inside idleUntil's lambda, where checked
            // exceptions cannot pass.
            return StoreFixture.onBackground(() -> repository().findById(CustomerFixture.HELEN_ID, POSApplication.POSApp.getUid(), SharedCustomerDtoBaseModel.class)).getKits().toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void customerDetailShowsTheTicketsMadeForHer() throws Exception {
        // Tickets are seeded in their Realtime Database form. t5 is from 3 days ago and t2 from 10
        // days ago, both hers; t9 belongs to another customer.
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Arrays.asList(CustomerFixture.helen(),
                CustomerFixture.realtime(CustomerFixture.ticket("t5", 5, 3, CustomerFixture.HELEN_ID, "Manicure", StoreFixture.MANICURE_PRICE)),
                CustomerFixture.realtime(CustomerFixture.ticket("t2", 2, 10, CustomerFixture.HELEN_ID, "Pedicure", StoreFixture.PEDICURE_PRICE)),
                CustomerFixture.realtime(CustomerFixture.ticket("t9", 9, 3, StoreFixture.id("cust-other"), "Nail Polish", StoreFixture.POLISH_PRICE)))).get();
        openCustomers(dashboard);

        select(dashboard, "Helen Lo");
        dashboard.findViewById(R.id.tvTicketView).performClick();
        RecyclerView tickets = dashboard.findViewById(R.id.rcTickets);
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> tickets.getAdapter() != null && tickets.getAdapter().getItemCount() > 0, TIMEOUT_MS));
        // her two tickets, newest first (#5 three days ago, then #2); the other customer's is not among them
        assertEquals(2, tickets.getAdapter().getItemCount());
        // A ticket row shows the date, the total and the ticket number. day(3) renders the same
        // date the fixture gave ticket 5.
        assertEquals(Arrays.asList(day(3), "$20.00", "5"), Screen.texts(tickets.getChildAt(0)));
        RecyclerView items = dashboard.findViewById(R.id.rcCustomerItems);
        assertEquals(2, items.getAdapter().getItemCount());
        // An item row shows the date, the ticket number, the item name, the tech's nick name and
        // the amount.
        assertEquals(Arrays.asList(day(3), "5", "Manicure", StoreFixture.ANNA_NICK, "$20.00"), Screen.texts(items.getChildAt(0)));

        View ticket = Screen.viewWithText(tickets.getChildAt(0), "5");
        // Climbs from the number's text view to the first ancestor with a click listener, which is
        // the clickable part of the ticket row.
        while (!ticket.hasOnClickListeners()) {
            ticket = (View) ticket.getParent();
        }
        ticket.performClick();
        TextView receipt = dashboard.findViewById(R.id.container_customer_details).findViewById(R.id.tvReceiptContent);
        // The receipt is looked up inside the detail container, so the test reads the customer
        // detail's receipt and not another view with the same id.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> receipt.getText().toString().contains("Manicure"), TIMEOUT_MS));
    }

    @Test
    public void aCellPhoneOfTheWrongLengthIsRefused() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Collections.singletonList(CustomerFixture.helen())).get();
        openCustomers(dashboard);

        dashboard.findViewById(R.id.tvNew).performClick();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> dashboard.findViewById(R.id.etFirstLastName).isShown(), TIMEOUT_MS));
        ((EditText) dashboard.findViewById(R.id.etFirstLastName)).setText("Ivy Ng");
        ((EditText) dashboard.findViewById(R.id.etCellPhone)).setText("555-0123");
        dashboard.findViewById(R.id.tvOk).performClick();

        // The expected dialog text comes from the string resource, so the test follows the app's
        // own wording.
        String refusal = dashboard.getString(R.string.t85);
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith(refusal) != null, TIMEOUT_MS));
        assertTrue(listed(dashboard).toString(), !listed(dashboard).contains("Ivy Ng"));
        // Nothing is stored under the typed number's digits.
        assertEquals(0, StoreFixture.onBackground(() -> repository().getCustomerByPhone("5550123", POSApplication.POSApp.getUid())).size());
    }

    @Test
    public void aCustomerWithTicketsIsNotDeleted() throws Exception {
        // Here the ticket is seeded in its Firestore form, unlike in the detail test.
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Arrays.asList(CustomerFixture.helen(),
                CustomerFixture.ticket("t5", 5, 3, CustomerFixture.HELEN_ID, "Manicure", StoreFixture.MANICURE_PRICE))).get();
        openCustomers(dashboard);

        select(dashboard, "Helen Lo");
        dashboard.findViewById(R.id.tvDelete).performClick();
        String confirm = dashboard.getString(R.string.t90);
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith(confirm) != null, TIMEOUT_MS));
        // The Ok button is found and pressed inside the confirmation dialog's own view tree.
        Screen.viewWithText(Screen.dialogWith(confirm).getWindow().getDecorView(), "Ok").performClick();

        String refusal = dashboard.getString(R.string.t91);
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith(refusal) != null, TIMEOUT_MS));
        assertTrue(listed(dashboard).toString(), listed(dashboard).contains("Helen Lo"));
        SharedCustomerDtoBaseModel kept = StoreFixture.onBackground(() -> repository().findById(CustomerFixture.HELEN_ID, POSApplication.POSApp.getUid(), SharedCustomerDtoBaseModel.class));
        // Besides staying listed, she stays active in storage.
        assertTrue(kept.getIsActive());
    }

    private static String day(int daysAgo) {
        // Formats in the US locale as MM/dd/yyyy; with daysAgo 3 this is the date three days
        // before today.
        return DateUtils.format(DateUtils.add(DateUtils.today(), Calendar.DATE, -daysAgo), "MM/dd/yyyy", Locale.US);
    }

    /** The customer as the station's local SQLite customer table keeps it, or null. */
    private static SharedCustomerDtoBaseModel local(String id) {
        // Reads the station's SQLite customer table through DatabaseQuery.
        return new DatabaseQuery(new DtoMakerBl()).getById(id);
    }

    private static FirestoreCustomerDtoRepository repository() {
        return new FirestoreCustomerDtoRepository(POSApplication.POSApp.getFirestoreDatabase(), null, true);
    }

    /** The texts of the customer list as it shows now. */
    static List<String> listed(DashboardActivity dashboard) {
        return Screen.texts(dashboard.findViewById(R.id.rcCustomer));
    }

    /**
     * Passing false sets the text without submitting it, so the list must filter as the query
     * changes.
     */
    static void search(DashboardActivity dashboard, String text) {
        ((SearchView) dashboard.findViewById(R.id.svCustomer)).setQuery(text, false);
    }

    /** Presses the customer's row in the list; returns once her details show. */
    static void select(DashboardActivity dashboard, String name) {
        // Climbs from the matched text to the row that holds container_customer_items, then clicks
        // that container.
        View row = Screen.viewWithText(dashboard.findViewById(R.id.rcCustomer), name);
        while (row.findViewById(R.id.container_customer_items) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.container_customer_items).performClick();
        // Waits until the name field shows exactly this name, which proves the detail loaded for
        // the chosen row.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> name.equals(((EditText) dashboard.findViewById(R.id.etFirstLastName)).getText().toString()), TIMEOUT_MS));
    }

    /** Functions, Customers, the manager's password: the customer screen. */
    static void openCustomers(DashboardActivity dashboard) {
        dashboard.findViewById(R.id.tvFunctions).performClick();
        // The Functions menu shows as a dialog, and its Customers entry is clicked through the
        // label's parent view.
        assertTrue("menu", Screen.idleUntil(() -> Screen.dialogWith("Customers") != null, TIMEOUT_MS));
        View label = Screen.viewWithText(Screen.dialogWith("Customers").getWindow().getDecorView(), "Customers");
        ((View) label.getParent()).performClick();
        DrawerMenu.enterOnKeypad(dashboard, "Password", StoreFixture.MANAGER_PASSWORD);
        // Waits for the fragment and at least one listed row, so callers can find rows right away.
        // This needs a seeded customer, which every test here provides.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.visibleFragments(dashboard).contains("CustomerFragment")
                && listed(dashboard).size() > 0, TIMEOUT_MS));
    }

}
