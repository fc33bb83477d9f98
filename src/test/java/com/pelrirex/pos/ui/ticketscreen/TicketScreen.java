package com.pelrirex.pos.ui.ticketscreen;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.FirestoreTicketDtoRepository;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;


/** What the ticket tests do on the ticket screen, as a user does it: the buttons, lists and keypads. */
public final class TicketScreen {
    public static final long TIMEOUT_MS = 20000;

    private final DashboardActivity dashboard;

    public TicketScreen(DashboardActivity dashboard) {
        this.dashboard = dashboard;
    }

    /** Presses Fast Sale on the dashboard and enters the password; waits for the ticket screen. */
    public TicketScreen openFastSale(String password) {
        dashboard.findViewById(R.id.tvFastSale).performClick();
        Screen.enterOnKeypad(password);
        awaitTicket();
        return this;
    }

    /** Waits for the ticket screen to show: the dashboard shows it once the ticket is loaded and takes input. */
    void awaitTicket() {
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> fragment("FastTicketFragment") != null
                && Screen.viewWithText(fragment("FastTicketFragment").getView(), "Pay") != null && ticket().getView().isShown(), TIMEOUT_MS));
    }

    /**
     * Presses a menu button; for a service the current user does not do, answers the message and picks the tech.
     * Waits for the ticket's total to take the item.
     */
    public void addItem(String menuItem, String tech) {
        String totalBefore = total();
        press(awaitFragment("CategoryFragment").getView(), menuItem);
        if (tech != null) {
            String refusal = dashboard.getString(R.string.t94);
            assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith(refusal) != null, TIMEOUT_MS));
            press(Screen.dialogWith(refusal).getWindow().getDecorView(), "Ok");
            pressInRow(awaitFragment("ItemFunctionFragment").getView(), tech, R.id.card_view_queue);
        }
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> !totalBefore.equals(total()), TIMEOUT_MS));
    }

    /** Selects the ticket line of this item, which opens the item functions. */
    void select(String item) {
        RecyclerView lines = ticket().getView().findViewById(R.id.rcTicketItems);
        for (int i = 0; Screen.viewWithText(lines, item) == null && i < lines.getAdapter().getItemCount(); i++) {
            lines.scrollToPosition(i);
            Screen.idleUntil(() -> !lines.isLayoutRequested(), TIMEOUT_MS);
        }
        press(lines, item);
        awaitFragment("ItemFunctionFragment");
    }

    /** Presses an item function (Qty, Price, Void Item...) for the selected line. */
    void itemFunction(String function) {
        press(awaitFragment("ItemFunctionFragment").getView(), function);
    }

    /** Keys a number on the ticket screen's keypad (quantity, price) and presses OK; waits for the keypad to close. */
    void keyIn(String keys) {
        View keypad = awaitFragment("ChangePriceQtyFragment").getView().findViewById(R.id.numberKeyboard);
        Screen.viewWithText(keypad, "C").performClick();
        for (char key : keys.toCharArray()) {
            Screen.viewWithText(keypad, String.valueOf(key)).performClick();
        }
        ticket().getView().findViewById(R.id.tvOk).performClick();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> fragment("ChangePriceQtyFragment") == null, TIMEOUT_MS));
    }

    /** Voids the selected line for this reason; waits for the reasons to close. */
    void voidSelected(String reason) {
        itemFunction("Void Item");
        pressInRow(awaitFragment("SelectVoidReasonFragment").getView(), reason, R.id.container_void_reason);
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> fragment("SelectVoidReasonFragment") == null, TIMEOUT_MS));
    }

    /**
     * Pays in cash: keys the amount on the payment keypad, presses Cash, gives the password that
     * takes the cash (null: none asked), answers the change message, and waits for the ticket screen to close.
     */
    void payCash(String amount, String password, String change) {
        if (fragment("PaymentFragment") == null) {
            press(ticket().getView(), "Pay");
        }
        View payment = awaitFragment("PaymentFragment").getView();
        assertTrue(Screen.idleUntil(() -> Screen.viewWithText(payment, "Cash") != null, TIMEOUT_MS));
        View keypad = payment.findViewById(R.id.numberKeyboard);
        Screen.viewWithText(keypad, "C").performClick();
        for (char key : amount.toCharArray()) {
            Screen.viewWithText(keypad, String.valueOf(key)).performClick();
        }
        press(payment, "Cash");
        if (password != null) {
            Screen.enterOnKeypad(password);
        }
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith(change) != null, TIMEOUT_MS));
        press(Screen.dialogWith(change).getWindow().getDecorView(), "Ok");
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> ticket() == null, TIMEOUT_MS));
    }

    String tax() {
        return text(R.id.tvTax);
    }

    String ticketDiscount() {
        return text(R.id.tvTicketDiscount);
    }

    String total() {
        return text(R.id.tvTotal);
    }

    public String ticketId() {
        return ticket().getPresenter().getTicketParm().getTicketBaseModel().getId();
    }

    public FastTicketFragment ticket() {
        return (FastTicketFragment) fragment("FastTicketFragment");
    }

    Fragment fragment(String tag) {
        Fragment fragment = dashboard.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isVisible() ? fragment : null;
    }

    public Fragment awaitFragment(String tag) {
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> fragment(tag) != null, TIMEOUT_MS));
        return fragment(tag);
    }

    private String text(int id) {
        return ((TextView) ticket().getView().findViewById(id)).getText().toString();
    }

    /**
     * Presses the clickable view (or its nearest clickable parent) that shows this text, once it shows, and lets the
     * main looper take the click (ButterKnife's buttons take the next click only then).
     */
    public static void press(View root, String text) {
        Screen.idleUntil(() -> Screen.viewWithText(root, text) != null, TIMEOUT_MS);
        View view = Screen.viewWithText(root, text);
        assertNotNull(text + ": " + Screen.texts(root), view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the view with this id in the list row that shows the text, as {@link #press} does. */
    public static void pressInRow(View root, String text, int id) {
        assertTrue(text + ": " + Screen.texts(root), Screen.idleUntil(() -> Screen.viewWithText(root, text) != null, TIMEOUT_MS));
        View row = Screen.viewWithText(root, text);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The ticket as the database holds it, read through the app's repository and parsed as the app parses it. */
    public static TicketParm storedTicketParm(String id) throws Exception {
        TicketParm parm = new TicketParm();
        new DtoMakerBl().parseTicket(parm, storedTicket(id));
        return parm;
    }

    /** The ticket as the database holds it (void or not), read through the app's repository. */
    static TicketDtoBaseModel storedTicket(String id) throws Exception {
        FirestoreTicketDtoRepository repository = new FirestoreTicketDtoRepository(POSApplication.POSApp.getFirestoreDatabase(), true);
        TicketDtoBaseModel found = StoreFixture.onBackground(() -> repository.findById(id, POSApplication.POSApp.getUid(), TicketDtoBaseModel.class));
        assertNotNull("ticket " + id, found);
        return found;
    }
}
