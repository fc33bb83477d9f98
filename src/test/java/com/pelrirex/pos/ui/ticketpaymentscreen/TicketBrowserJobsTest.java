package com.pelrirex.pos.ui.ticketpaymentscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AutoReminder;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.GiftCardLogType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.SchedulerBaseModel;
import com.pelrirex.pos.model.SendSurveyQueueBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.FirestoreSendSurveyQueueRepository;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.balance.GiftCardFixture;
import com.pelrirex.pos.ui.closeoutscreen.ClosedDay;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import standin.posapi.PosApiStandIn;

/**
 * The ticket and payment browser's other jobs: the day's gift card activations, and on a chosen
 * ticket the receipt by e-mail and the survey sent again to its customer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class TicketBrowserJobsTest {
    /**
     * Fragment tag of the browser, used both in the wait and to fetch its root view.
     */
    private static final String BROWSER = "TicketPaymentFragment";
    private static final String EMAIL = "julia@example.com";

    /** A $50 gift card activated by Anna on ticket 4 today, as selling a gift card logs it. */
    private static GiftCardLogModel activation() {
        // Each date is stored twice, as a formatted yyyy-MM-dd HH:mm:ss string and as milliseconds
        // in a double, the way this log record holds it.
        GiftCardLogModel log = new GiftCardLogModel();
        log.setId(StoreFixture.id("giftlog-1"));
        log.setGiftCardLogType(GiftCardLogType.ACTIVATE_NEW);
        log.setCardNumber("6000777788889999");
        log.setAmount(50.0);
        log.setBalance(50.0);
        log.setTicketNum(4);
        log.setBusinessDate(DateUtils.format(DateUtils.today(), "yyyy-MM-dd HH:mm:ss", Locale.US));
        log.setBusinessDateNum((double) DateUtils.today().getTime());
        log.setCreateTime(DateUtils.format(DateUtils.now(), "yyyy-MM-dd HH:mm:ss", Locale.US));
        log.setCreateTimeNum((double) DateUtils.now().getTime());
        UserInfoBaseModel anna = new UserInfoBaseModel();
        anna.setId(StoreFixture.EMPLOYEE_ANNA_ID);
        anna.setNickName(StoreFixture.ANNA_NICK);
        log.setUserInfo(anna);
        return log;
    }

    /** Anna's cash Manicure of today (ticket 1) rung up for Julia, a customer with e-mail and cell phone. */
    private static List<?> juliasTicket() throws Exception {
        TicketParm parm = new TicketParm();
        // parseTicket fills parm from a plain ClosedDay ticket, so that a customer can be attached
        // before the ticket is rebuilt.
        new DtoMakerBl().parseTicket(parm, ClosedDay.ticket(1, ClosedDay.ANNA, PaymentType.CASH, 0, StoreFixture.SERVICE_MANICURE_ID));
        CustomerInfoBaseModel julia = new CustomerInfoBaseModel();
        julia.setId(GiftCardFixture.CUSTOMER_ID);
        julia.setFirstName("Julia");
        julia.setLastName("Park");
        julia.setPhone(GiftCardFixture.CUSTOMER_PHONE);
        julia.setEmail(EMAIL);
        parm.getTicketBaseModel().setCustomerInfo(julia);
        // makeTicketString rebuilds the stored form from the base model, items and payments, so
        // the saved ticket now carries Julia.
        TicketDtoBaseModel ticket = new DtoMakerBl().makeTicketString(parm.getTicketBaseModel(), parm.getTicketItems(), parm.getTicketPayments());
        // Returns the ticket stored under the base model's id, plus a customer record from
        // GiftCardFixture.
        return Arrays.asList(StoreFixture.document(ticket, parm.getTicketBaseModel().getId()), GiftCardFixture.customer(0));
    }

    /** Opens the browser as the manager; returns it once its first tab lists the day's tickets. */
    private static View openBrowser(DashboardActivity dashboard, String shown) {
        ClosedDay.chooseFunction(dashboard, "Ticket Payments");
        ClosedDay.enterPassword(StoreFixture.MANAGER_PASSWORD);
        // The wait needs the tabs shown, no dialog open (so the password dialog has closed), and
        // the expected text present, all within 30 seconds.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> {
            View tabs = ClosedDay.onScreen(dashboard, BROWSER, R.id.tabTicketPayments);
            return tabs != null && tabs.isShown() && Screen.shownDialogs().isEmpty()
                    && Screen.texts(dashboard.getSupportFragmentManager().findFragmentByTag(BROWSER).getView()).toString().contains(shown);
        }, 30000));
        return dashboard.getSupportFragmentManager().findFragmentByTag(BROWSER).getView();
    }

    /** Taps the ticket's customer cell, then (once its receipt shows) the ticket menu's item with this title. */
    private static void onJuliasTicket(DashboardActivity dashboard, View screen, String menuItem) {
        // Tapping the customer cell selects the ticket; the receipt text fills in asynchronously,
        // so the menu is opened only once it is non-empty.
        ClosedDay.tap(screen, "Julia Park");
        TextView receipt = screen.findViewById(R.id.tvReceiptContent);
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> receipt.length() > 0, 20000));
        // fabEdit opens the ticket menu, which is searched for the wanted item by its title.
        screen.findViewById(R.id.fabEdit).performClick();
        Dialog menu = ClosedDay.awaitDialogWith(menuItem);
        ClosedDay.tap(menu.getWindow().getDecorView(), menuItem);
    }

    @Test
    public void giftActivationsTabListsTheDaysActivations() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> {
            List<Object> records = new java.util.ArrayList<>(ClosedDay.threeTickets());
            records.add(activation());
            return records;
        }).get();
        // The browser is awaited on "29.18", a text that appears once the three seeded tickets are
        // listed.
        View screen = openBrowser(dashboard, "29.18");
        ((TabLayout) screen.findViewById(R.id.tabTicketPayments)).getTabAt(2).select();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> {
            String shown = Screen.texts(screen).toString();
            // The card number and the amount formatted as $50.00 must both appear somewhere in the
            // tab's texts.
            return shown.contains("6000777788889999") && shown.contains("$50.00");
        }, 20000));
    }

    @Test
    public void receiptOfTheChosenTicketIsEmailedToItsCustomer() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(TicketBrowserJobsTest::juliasTicket).get();
        View screen = openBrowser(dashboard, "Julia Park");
        onJuliasTicket(dashboard, screen, "Email Receipt");
        // The dialog with string t330 is what this test waits for after the send.
        assertNotNull(ClosedDay.awaitDialogWith(dashboard.getString(R.string.t330)));
        // received() with no name returns every recorded request, so its joined text is searched
        // for the e-mail address and the ticket id.
        String sent = PosApiStandIn.received().toString();
        assertTrue(sent, sent.contains(EMAIL) && sent.contains(StoreFixture.id("ticket-1")));
    }

    @Test
    public void receiptEmailedAfterASortIsTheChosenTickets() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> {
            List<Object> records = new java.util.ArrayList<>(juliasTicket());
            records.add(ClosedDay.ticket(2, ClosedDay.BEN, PaymentType.CASH, 0, StoreFixture.SERVICE_PEDICURE_ID));
            return records;
        }).get();
        View screen = openBrowser(dashboard, "Julia Park");
        ClosedDay.tap(screen, "Julia Park");
        TextView receipt = screen.findViewById(R.id.tvReceiptContent);
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> receipt.length() > 0, 20000));
        // the ticket number header reorders the day's tickets (Julia's ticket 1 no longer first)
        ClosedDay.tap(screen, dashboard.getString(R.string.c127));
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> receipt.length() == 0, 20000));

        // The menu is opened with no receipt shown, yet the request must still name Julia's
        // ticket-1, so the choice made before the sort must survive it.
        screen.findViewById(R.id.fabEdit).performClick();
        Dialog menu = ClosedDay.awaitDialogWith("Email Receipt");
        ClosedDay.tap(menu.getWindow().getDecorView(), "Email Receipt");
        assertNotNull(ClosedDay.awaitDialogWith(dashboard.getString(R.string.t330)));
        String sent = PosApiStandIn.received().toString();
        assertTrue(sent, sent.contains(EMAIL) && sent.contains(StoreFixture.id("ticket-1")));
    }

    @Test
    public void surveyIsSentAgainToTheChosenTicketsCustomer() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> {
            List<Object> records = new java.util.ArrayList<>(juliasTicket());
            // the store's scheduler settings: surveys by SMS
            SchedulerBaseModel scheduler = StoreFixture.document(new SchedulerBaseModel(), StoreFixture.id("scheduler"));
            scheduler.setIsSendSurvey(true);
            scheduler.setSendSurveyMethod(AutoReminder.SMS);
            records.add(scheduler);
            return records;
        }).get();
        View screen = openBrowser(dashboard, "Julia Park");
        onJuliasTicket(dashboard, screen, "Resend Survey");
        // Resending the survey asks for the manager password before it queues anything.
        ClosedDay.enterPassword(StoreFixture.MANAGER_PASSWORD);
        // The dialog with string t161 is the point after which the test looks for the queued
        // survey.
        assertNotNull(ClosedDay.awaitDialogWith(dashboard.getString(R.string.t161)));

        // Built on the app's own database and internet flag, so it reads what the app wrote.
        FirestoreSendSurveyQueueRepository queue = new FirestoreSendSurveyQueueRepository(
                POSApplication.POSApp.getFirestoreDatabase(), POSApplication.POSApp.getIsInternetOn());
        List<SendSurveyQueueBaseModel> queued = new java.util.ArrayList<>();
        // Polls until exactly one queue entry exists for ticket-1, clearing the list each time so
        // earlier results don't add up.
        assertTrue("survey queued", Screen.idleUntil(() -> {
            try {
                queued.clear();
                queued.addAll(StoreFixture.onBackground(
                        () -> queue.getByTicketId(StoreFixture.id("ticket-1"), POSApplication.POSApp.getUid())));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return queued.size() == 1;
        }, 20000));
        // The queued survey is addressed to Julia's customer id, the one attached to the ticket.
        assertEquals(GiftCardFixture.CUSTOMER_ID, queued.get(0).getCustomerInfo().getId());
    }
}
