/*
 * Drives the Fix Ticket screen on a closed day whose only ticket is Anna's cash-paid manicure,
 * with an optional number of store ticket discounts seeded beside it. openFixTicket starts the
 * dashboard into the shared dashboard field and enters Fix Ticket with a password, and
 * selectTicket then sets the shared screen field to the fragment's view. selectTicketAndItem and
 * pressTech work on that view, so calls must run in that order. Rows are built through the lists'
 * adapters with DrawerMenu.row and pressed. stored reads the saved ticket back from Firestore, so
 * tests can check what was persisted as well as what is on screen.
 */
package com.pelrirex.pos.ui.fixticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.swipe.SwipeLayout;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.model.ApplyWhenOption;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.FirestoreTicketDtoRepository;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.closeoutscreen.ClosedDay;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.DrawerMenu;
import com.pelrirex.pos.ui.fixticket.fragments.payments.FixPaymentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Manager / Fix Ticket: a closed ticket of the day is corrected and saved. The screen's lists have
 * no room in its layout here, so their rows are built by the lists' own adapters and pressed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class FixTicketTest {
    /**
     * Set by openFixTicket, or directly in adjustingAPaymentIsLogged; every helper reads it.
     */
    private DashboardActivity dashboard;
    /**
     * Root view of FixTicketFragment, null until selectTicket runs.
     */
    private View screen;

    private void openFixTicket(String password) throws Exception {
        openFixTicket(password, 0);
    }

    /** Opens Fix Ticket on the day's one ticket (Anna's manicure), the store having this many ticket discounts. */
    private void openFixTicket(String password, int ticketDiscounts) throws Exception {
        // The supplier returns every fixture document: ticket 1 of Anna, paid in cash, followed by
        // the discounts.
        dashboard = StoreFixture.startDashboard(() -> {
            List<Object> all = new ArrayList<>(Arrays.asList(ClosedDay.ticket(1, ClosedDay.ANNA, PaymentType.CASH, 0, StoreFixture.SERVICE_MANICURE_ID)));
            // Numbering from 1 gives the discounts ids disc-1 to disc-n; for example, 4 gives
            // disc-1, disc-2, disc-3 and disc-4.
            for (int number = 1; number <= ticketDiscounts; number++) {
                all.add(ticketDiscount(number));
            }
            return all;
        }).get();
        ClosedDay.chooseFunction(dashboard, "Manager", "Fix Ticket");
        DrawerMenu.typeOnKeypad(password);
    }

    private void selectTicket() {
        DrawerMenu.await(dashboard, () -> Screen.visibleFragments(dashboard).contains("FixTicketFragment"), 10000);
        screen = dashboard.getSupportFragmentManager().findFragmentByTag("FixTicketFragment").getView();
        // Takes row 0 of the tickets list and checks that it shows ticket "1" before pressing it,
        // so a wrong or reordered list fails here and not at a later step.
        View ticket = DrawerMenu.row(screen.findViewById(R.id.rcTickets), 0);
        assertEquals("1", Screen.texts(ticket.findViewById(R.id.tvTicketNum)).get(0));
        DrawerMenu.click(ticket.findViewById(R.id.container_service_product_employee));
    }

    private void selectTicketAndItem() {
        selectTicket();
        View item = DrawerMenu.row(screen.findViewById(R.id.rcTicketItems), 0);
        assertEquals("Manicure", Screen.texts(item.findViewById(R.id.tvItemName)).get(0));
        // Presses the SwipeLayout's surface view, the front layer of the row, since that is where
        // the row's click is handled.
        DrawerMenu.click(((SwipeLayout) item.findViewById(R.id.swipe)).getSurfaceView());
    }

    /** Presses the tech with this nick name in the Employees tab. */
    private void pressTech(String nick) {
        Fragment fragment = dashboard.getSupportFragmentManager().findFragmentByTag("FixTicketFragment");
        RecyclerView techs = null;
        // Searches the child fragments for the one whose view holds rc_fix_employee; if more than
        // one matches, the last one wins.
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child.getView() != null && child.getView().findViewById(R.id.rc_fix_employee) != null) {
                techs = child.getView().findViewById(R.id.rc_fix_employee);
            }
        }
        // Builds each adapter position's row and matches the upper-cased nick, since the list
        // shows nicks in capitals; for example, "Ben" is looked for as "BEN".
        for (int i = 0; i < techs.getAdapter().getItemCount(); i++) {
            View row = DrawerMenu.row(techs, i);
            if (Screen.viewWithText(row, nick.toUpperCase()) != null) {
                DrawerMenu.click(row.findViewById(R.id.container_employee));
                return;
            }
        }
        throw new AssertionError("no tech " + nick);
    }

    /**
     * Reads the ticket through the repository on a background thread, takes the first result, and
     * parses it into a TicketParm with the app's DtoMakerBl, so assertions use the same model
     * accessors as the screen.
     */
    private static TicketParm stored(String ticketId) throws Exception {
        TicketDtoBaseModel dto = StoreFixture.onBackground(() -> new FirestoreTicketDtoRepository(POSApplication.POSApp.getFirestoreDatabase(), true)
                .getTicket(ticketId, POSApplication.POSApp.getUid())).get(0);
        TicketParm parm = new TicketParm();
        new DtoMakerBl().parseTicket(parm, dto);
        return parm;
    }

    @Test
    public void ticketGetsItsNewTechAndKeepsItsAmounts() throws Exception {
        openFixTicket(StoreFixture.MANAGER_PASSWORD);
        selectTicketAndItem();

        // Reassigns the selected manicure item to Ben before saving.
        pressTech(StoreFixture.BEN_NICK);
        DrawerMenu.click(screen.findViewById(R.id.tvSave));
        String confirmSave = "Save the changes to this ticket?";
        DrawerMenu.await(dashboard, () -> Screen.dialogWith(confirmSave) != null, 10000);
        DrawerMenu.press(Screen.dialogWith(confirmSave).getWindow().getDecorView(), "Ok");

        // The t135 toast is the signal that the save went through; the stored document may still
        // lag behind, hence the polling that follows.
        DrawerMenu.await(dashboard, () -> dashboard.getString(R.string.t135).equals(ShadowToast.getTextOfLatestToast()), 20000);
        String id = StoreFixture.id("ticket-1");
        DrawerMenu.await(dashboard, () -> {
            try {
                // Checked exceptions from stored() are rethrown as AssertionError because the wait
                // condition cannot throw them.
                return StoreFixture.EMPLOYEE_BEN_ID.equals(stored(id).getTicketItems().get(0).getUserInfo().getId());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 20000);
        TicketParm saved = stored(id);
        TicketItemBaseModel item = saved.getTicketItems().get(0);
        // Beyond the new user, the item must carry Ben's attendance record, while the item total,
        // ticket total and payment amount all stay at the manicure price.
        assertEquals(StoreFixture.ATTENDANCE_BEN_ID, item.getAttendanceInfo().getId());
        assertEquals(StoreFixture.MANICURE_PRICE, item.getItemNumbers().getTotalAmount(), 0.001);
        assertEquals(StoreFixture.MANICURE_PRICE, saved.getTicketBaseModel().getTicketTotals().getTotal(), 0.001);
        assertEquals(StoreFixture.MANICURE_PRICE, saved.getTicketPayments().get(0).getAmount(), 0.001);
    }

    @Test
    public void techPressedWithNoItemSelectedAsksForAnItem() throws Exception {
        openFixTicket(StoreFixture.MANAGER_PASSWORD);
        selectTicket();

        // No item is selected here, so pressing a tech should only raise the t140 dialog.
        pressTech(StoreFixture.BEN_NICK);

        DrawerMenu.await(dashboard, () -> Screen.dialogWith(dashboard.getString(R.string.t140)) != null, 5000);
        // The stored ticket still has Anna's id, proving that nothing was saved.
        assertEquals(StoreFixture.EMPLOYEE_ANNA_ID, stored(StoreFixture.id("ticket-1")).getTicketItems().get(0).getUserInfo().getId());
    }

    @Test
    public void adjustingAPaymentIsLogged() throws Exception {
        // Builds the ticket as a credit payment and marks its card info as batched through the
        // payment customizer.
        dashboard = StoreFixture.startDashboard(() -> Arrays.asList(ClosedDay.ticket(1, ClosedDay.ANNA, PaymentType.CREDIT, 0,
                payment -> payment.getCreditCardInfo().setIsBatch(true), StoreFixture.SERVICE_MANICURE_ID))).get();
        ClosedDay.chooseFunction(dashboard, "Manager", "Fix Ticket");
        DrawerMenu.typeOnKeypad(StoreFixture.MANAGER_PASSWORD);
        selectTicket();

        FixTicketFragment fixTicket = (FixTicketFragment) dashboard.getSupportFragmentManager().findFragmentByTag("FixTicketFragment");
        ((ViewPager) screen.findViewById(R.id.fix_ticket_viewPager)).setCurrentItem(2);
        // The payments page may not be created yet, so the condition first checks for its view
        // before checking that the list is shown.
        DrawerMenu.await(dashboard, () -> payments(fixTicket) != null && payments(fixTicket).findViewById(R.id.rc_fix_payments).isShown(), 10000);
        View payments = payments(fixTicket);
        DrawerMenu.click(DrawerMenu.row(payments.findViewById(R.id.rc_fix_payments), 0).findViewById(R.id.container_trans_payment));
        DrawerMenu.await(dashboard, () -> payments.findViewById(R.id.container_adjust_tip).isShown(), 10000);
        ((EditText) payments.findViewById(R.id.etTip)).setText("5.00");
        DrawerMenu.click(payments.findViewById(R.id.tvOk));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60)); // Ok is handled 50 ms after the press

        // Checks the presenter's in-memory ticket, not Firestore: the tip becomes 5.0 and an
        // activity log records the change from $0.00 to $5.00.
        DrawerMenu.await(dashboard, () -> fixTicket.getPresenter().getTicketParm().getTicketPayments().get(0).getTip() == 5.0, 10000);
        assertTrue(fixTicket.getPresenter().getTicketParm().getActivityLogs().stream()
                .anyMatch(log -> log.getNotes().contains("TIP = $0.00 => $5.00")));
    }

    /**
     * Returns the view of the first FixPaymentFragment child that has one, or null so that waits
     * can poll until the page exists.
     */
    private static View payments(Fragment fixTicket) {
        for (Fragment child : fixTicket.getChildFragmentManager().getFragments()) {
            if (child instanceof FixPaymentFragment && child.getView() != null) {
                return child.getView();
            }
        }
        return null;
    }

    /** A ticket discount of the store, good any day. */
    private static DiscountBaseModel ticketDiscount(int number) throws Exception {
        // Creates the document under the id disc-n and marks it always applicable, active and for
        // the whole ticket.
        DiscountBaseModel discount = StoreFixture.document(new DiscountBaseModel(), StoreFixture.id("disc-" + number));
        discount.setDiscountName("Discount " + number);
        discount.setApplyWhenOption(ApplyWhenOption.ALWAYS);
        discount.setIsActive(true);
        discount.setIsForTicket(true);
        return discount;
    }

    @Test
    public void addDiscountListShowsThreeRowsBelowTheCommissionButtons() throws Exception {
        // Four discounts are seeded so that the list has more rows than the three it is expected
        // to show.
        openFixTicket(StoreFixture.MANAGER_PASSWORD, 4);
        selectTicket();

        DrawerMenu.click(screen.findViewById(R.id.tvDiscountTicket));
        Dialog dialog = ClosedDay.awaitDialogWith("Add Discount");
        ListView list = dialog.findViewById(R.id.dialog_select_list_listview);
        // Both the commission type buttons and the cancel button must be shown together with the
        // list.
        assertTrue(dialog.findViewById(R.id.container_commission_type).isShown() && dialog.findViewById(R.id.dialog_select_list_cancel).isShown());
        // The list must hold at least three child rows and be at least three times the first row's
        // height; for example, 48 px rows need a list of at least 144 px.
        assertTrue("list " + list.getHeight() + "px, rows " + Screen.texts(list), Screen.idleUntil(() -> list.getChildCount() >= 3
                && list.getHeight() >= 3 * list.getChildAt(0).getHeight(), 10000));
    }
}
