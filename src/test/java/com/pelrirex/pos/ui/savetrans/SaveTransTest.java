/*
 * Covers the Tools menu, which is offered while the store's admin password has not expired. The
 * start helper seeds the store with that password valid for one more day and with the saved copy
 * of ticket #1, optionally alongside the ticket itself. openAndSelectFirstRow opens the saved
 * transactions with the admin password and selects the card payment row. From there one test
 * restores a missing ticket and another is stopped because the ticket still exists. Further tests
 * check the surcharge totals, a wrong admin password, and the Device Info dialog text.
 */
package com.pelrirex.pos.ui.savetrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.model.PaxCommType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketDtoSaveBaseModel;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.repository.FirestoreTicketDtoRepository;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.closeoutscreen.ClosedDay;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.DrawerMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The Tools menu (offered while the store's admin password is valid). Admin (saved transactions):
 * the copy kept of each paid ticket, listed by its payments; a ticket lost from the day's tickets
 * is restored from it. Device Info: the screen's density and size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class SaveTransTest {
    /**
     * Typed on the keypad and also written to the store's company record by the fixtures, so the
     * two always match.
     */
    private static final String ADMIN_PASSWORD = "9090";

    private DashboardActivity dashboard;

    /**
     * The store, its admin password set in the back office until tomorrow, and the saved copy of
     * ticket #1 (Anna's Pedicure by card); ticketKept: the ticket itself too.
     */
    private void start(boolean ticketKept) throws Exception {
        dashboard = StoreFixture.startDashboard(() -> {
            SharedCompanyBaseModel company = StoreFixture.storeCompany();
            company.setAdminPwd(ADMIN_PASSWORD);
            // Expiry is now plus 86,400,000 ms, one day, so the password is still valid while the
            // test runs.
            company.setAdminPwdExpire(new Date(DateUtils.now().getTime() + 86400000L));
            TicketDtoBaseModel ticket = ClosedDay.ticket(1, ClosedDay.ANNA, PaymentType.CREDIT, 5, StoreFixture.SERVICE_PEDICURE_ID);
            // The saved copy is built with makeTicketSaveString and stored under the ticket's own
            // id, which is how it links back to that ticket.
            TicketDtoSaveBaseModel saved = StoreFixture.document(new DtoMakerBl().makeTicketSaveString(ticket), ticket.getId());
            // With ticketKept false only the saved copy exists, which makes the ticket look lost
            // from the day's tickets.
            return ticketKept ? Arrays.asList(company, saved, ticket) : Arrays.asList(company, saved);
        }).get();
    }

    /** Opens the saved transactions and selects the first payment row. */
    private View openAndSelectFirstRow() {
        DrawerMenu.press(dashboard, dashboard.getString(R.string.nd_group_tool), dashboard.getString(R.string.nd_tool_admin));
        DrawerMenu.typeOnKeypad(ADMIN_PASSWORD);
        DrawerMenu.await(dashboard, () -> Screen.visibleFragments(dashboard).contains("SaveTransFragment"), 10000);
        View screen = dashboard.getSupportFragmentManager().findFragmentByTag("SaveTransFragment").getView();
        // XXXX1111 is the masked card number that the credit payment row shows; waiting for it
        // confirms that the list has loaded.
        DrawerMenu.await(dashboard, () -> Screen.viewWithText(screen, "XXXX1111") != null, 10000);
        DrawerMenu.press(screen, "XXXX1111");
        return screen;
    }

    private static List<TicketDtoBaseModel> ticketsNamed(String id) throws Exception {
        // The query runs through StoreFixture.onBackground and returns every stored ticket with
        // this id, so its size counts copies.
        return StoreFixture.onBackground(() -> new FirestoreTicketDtoRepository(POSApplication.POSApp.getFirestoreDatabase(), true)
                .getTicket(id, POSApplication.POSApp.getUid()));
    }

    @Test
    public void lostTicketIsRestoredFromItsSavedCopy() throws Exception {
        start(false);
        View screen = openAndSelectFirstRow();

        DrawerMenu.click(screen.findViewById(R.id.tvRestoreTicket));
        DrawerMenu.await(dashboard, () -> Screen.dialogWith("Are you sure?") != null, 10000);
        DrawerMenu.press(Screen.dialogWith("Are you sure?").getWindow().getDecorView(), "Ok");

        // The toast confirms the restore; it is checked through Robolectric's ShadowToast.
        DrawerMenu.await(dashboard, () -> "Ticket restored successfully".equals(ShadowToast.getTextOfLatestToast()), 20000);
        String id = StoreFixture.id("ticket-1");
        // The write lands asynchronously, so the check polls until exactly one ticket exists;
        // checked exceptions are wrapped in AssertionError because the lambda cannot throw them.
        assertTrue(Screen.idleUntil(() -> {
            try {
                return ticketsNamed(id).size() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 10000));
        // The restored ticket keeps number 1 from its saved copy.
        assertEquals(Integer.valueOf(1), ticketsNamed(id).get(0).getTicketNum());
    }

    @Test
    public void ticketStillThereIsNotRestoredTwice() throws Exception {
        start(true);
        View screen = openAndSelectFirstRow();

        DrawerMenu.click(screen.findViewById(R.id.tvRestoreTicket));

        DrawerMenu.await(dashboard, () -> Screen.dialogWith("This ticket already exist. Look for Ticket #1 under Fix Ticket screen") != null, 10000);
        assertEquals(null, Screen.dialogWith("Are you sure?"));
    }

    @Test
    public void aStruckOutPaymentsSurchargeIsLeftOutOfTheTotals() throws Exception {
        dashboard = StoreFixture.startDashboard(() -> {
            SharedCompanyBaseModel company = StoreFixture.storeCompany();
            company.setAdminPwd(ADMIN_PASSWORD);
            company.setAdminPwdExpire(new Date(DateUtils.now().getTime() + 86400000L));
            company.getSurcharge().setSurchargeAmount(3.0);
            // Ticket 2 is a plain card payment carrying a 1.05 surcharge.
            TicketDtoBaseModel card = ClosedDay.ticket(2, ClosedDay.ANNA, PaymentType.CREDIT, 0, payment -> payment.setSurcharge(1.05), StoreFixture.SERVICE_PEDICURE_ID);
            TicketDtoBaseModel aidl = ClosedDay.ticket(3, ClosedDay.BEN, PaymentType.CREDIT, 0, payment -> {
                payment.setSurcharge(0.60);
                // The AIDL comm type is what gets ticket 3's payment struck out, so its 0.60
                // surcharge is not added: the surcharge shows $1.05, not $1.65.
                payment.setCommType(PaxCommType.AIDL);
            }, StoreFixture.SERVICE_MANICURE_ID);
            return Arrays.asList(company,
                    StoreFixture.document(new DtoMakerBl().makeTicketSaveString(card), card.getId()),
                    StoreFixture.document(new DtoMakerBl().makeTicketSaveString(aidl), aidl.getId()));
        }).get();
        DrawerMenu.press(dashboard, dashboard.getString(R.string.nd_group_tool), dashboard.getString(R.string.nd_tool_admin));
        DrawerMenu.typeOnKeypad(ADMIN_PASSWORD);
        DrawerMenu.await(dashboard, () -> Screen.visibleFragments(dashboard).contains("SaveTransFragment"), 10000);
        View screen = dashboard.getSupportFragmentManager().findFragmentByTag("SaveTransFragment").getView();

        // ticket 3's AIDL payment is struck out: neither its $20.00 nor its $0.60 surcharge counts
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.texts(screen).contains("Surcharge\n$1.05"), 10000));
        // Label and value appear as one text joined by a newline, so the whole string must match
        // exactly.
        assertTrue(Screen.texts(screen).toString(), Screen.texts(screen).contains("Total\n$36.05"));
    }

    @Test
    public void wrongAdminPasswordKeepsTheScreenClosed() throws Exception {
        start(false);
        DrawerMenu.press(dashboard, dashboard.getString(R.string.nd_group_tool), dashboard.getString(R.string.nd_tool_admin));
        // Any value other than ADMIN_PASSWORD; the screen must not open afterwards.
        DrawerMenu.typeOnKeypad("1111");

        DrawerMenu.await(dashboard, () -> Screen.dialogWith("Wrong password!!!") != null, 5000);
        assertTrue(!Screen.visibleFragments(dashboard).contains("SaveTransFragment"));
    }

    @Test
    public void deviceInfoShowsTheScreen() throws Exception {
        start(false);
        DrawerMenu.press(dashboard, dashboard.getString(R.string.nd_group_tool), dashboard.getString(R.string.nd_tool_device_info));

        android.util.DisplayMetrics metrics = dashboard.getResources().getDisplayMetrics();
        // The expected text is built from the same display metrics the app reads, so it follows
        // whatever the fixture's qualifiers set; width and height are cast to float, so a width of
        // 1280 prints as 1280.0.
        String info = String.format("DENSITY = %s - MEDIUM, WIDTH = %s, HEIGHT = %s",
                metrics.densityDpi, (float) metrics.widthPixels, (float) metrics.heightPixels);
        DrawerMenu.await(dashboard, () -> Screen.dialogWith(info) != null, 5000);
    }
}
