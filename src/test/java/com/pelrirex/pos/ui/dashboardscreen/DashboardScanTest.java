/*
 * Drives the dashboard as a barcode scanner would. The fixture gives Nail Polish a barcode,
 * openAnnasTicket taps Anna's queue card and waits for her ticket, and scan sends the code to the
 * activity as key events. The tests then read the ticket's item list, or the latest toast, to see
 * whether the scanned product was added or reported as unknown.
 */
package com.pelrirex.pos.ui.dashboardscreen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** A barcode scanner (a keyboard to the station) on the ticket a tech's turn opened. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class DashboardScanTest {
    private static final long TIMEOUT_MS = 20000;
    /**
     * Stored on the polish's inventory in openAnnasTicket and typed in the first test, so both
     * sides use the same value.
     */
    private static final String POLISH_BARCODE = "40123455";

    @Test
    public void scannedProductGoesOnTheOpenTicket() throws Exception {
        DashboardActivity dashboard = openAnnasTicket();

        scan(dashboard, POLISH_BARCODE);

        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> ticketLines(dashboard).contains("Nail Polish"), TIMEOUT_MS));
    }

    @Test
    public void unknownBarcodeIsReported() throws Exception {
        DashboardActivity dashboard = openAnnasTicket();

        scan(dashboard, "99999999");

        assertTrue(Screen.idleUntil(() -> "Cannot find this item".equals(ShadowToast.getTextOfLatestToast()), TIMEOUT_MS));
        // The unknown code must leave the ticket without the polish.
        assertFalse(ticketLines(dashboard).contains("Nail Polish"));
    }

    /** The Nail Polish carries a barcode; Anna is tapped in the queue, which opens her ticket. */
    private static DashboardActivity openAnnasTicket() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> {
            ProductBaseModel polish = StoreFixture.storeProduct(StoreFixture.PRODUCT_POLISH_ID, "Nail Polish",
                    StoreFixture.CATEGORY_RETAIL_ID, MenuItemType.RETAIL, StoreFixture.POLISH_PRICE, 0);
            polish.getInventory().setBarcodeId(POLISH_BARCODE);
            return Collections.singletonList(polish);
        }).get();
        View anna = Screen.viewWithText(dashboard.findViewById(R.id.container_queue), "#1 ANNA");
        // Climbs from the text view to the view whose parent is the RecyclerView, which is the
        // queue row, because the card to click lives inside that row rather than at the text.
        while (!(anna.getParent() instanceof RecyclerView)) {
            anna = (View) anna.getParent();
        }
        anna.findViewById(R.id.card_view_queue).performClick();
        // Her ticket counts as open once DrawerMenu.shows finds FastTicketFragment visible and the
        // ready container shown.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> DrawerMenu.shows(dashboard, "FastTicketFragment"), TIMEOUT_MS));
        return dashboard;
    }

    /** Types the code as a scanner does, key by key, ending with Enter. */
    private static void scan(DashboardActivity dashboard, String code) {
        for (char digit : code.toCharArray()) {
            // Key codes for 0 to 9 are consecutive, so '4' becomes KEYCODE_0 + 4, which is
            // KEYCODE_4; the code must therefore hold only digits.
            int keyCode = KeyEvent.KEYCODE_0 + (digit - '0');
            // Each key goes down and then up, as a keyboard-style scanner sends it.
            dashboard.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            dashboard.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }
        // Enter follows the digits and ends the code, as a scanner sends it.
        dashboard.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        dashboard.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** The ticket's lines (the menu beside them shows the products too). */
    private static String ticketLines(DashboardActivity dashboard) {
        // Joined with newlines so that one contains call searches every line; only rcTicketItems
        // inside the FastTicketFragment view is read.
        return String.join("\n", Screen.texts(dashboard.getSupportFragmentManager().findFragmentByTag("FastTicketFragment").getView().findViewById(R.id.rcTicketItems)));
    }
}
