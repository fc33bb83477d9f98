package com.pelrirex.pos.ui.ticketscreen.subscreens.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.epson.epos2.discovery.DeviceInfo;
import com.epson.epos2.discovery.Discovery;
import com.epson.epos2.printer.Printer;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.creditproc.CreditProcWrapper;
import com.pelrirex.pos.model.EDCType;
import com.pelrirex.pos.model.PaxCommType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.PaymentTypeBaseModel;
import com.pelrirex.pos.model.PrinterBrand;
import com.pelrirex.pos.model.PrinterConnType;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.model.ProfilePaymentTypeBaseModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.TerminalPaxBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.repository.FirestoreTicketDtoRepository;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.ticketscreen.FastTicketFragment;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import standin.paxterminal.PaxTerminalStandIn;

/**
 * The payment screen of a new ticket on the seeded store: this station has an Epson receipt printer
 * with a cash drawer, a PAX terminal (the stand-in on loopback) and the payment buttons Cash, Credit
 * Card, Check, House Account (a store type), Gift Card and Debit Card; the ticket is Anna's, from the queue,
 * with a Nail Polish ($8.50 + 8% tax = $9.18).
 */
final class PaymentScreen {
    static final long TIMEOUT_MS = 20000;
    static final String USB_TARGET = "USB:/dev/bus/usb/001/002";
    private static final String SERIAL = "53150000001";
    private static final String PAYMENT_CHECK_ID = StoreFixture.id("pay-check");
    private static final String PAYMENT_OTHER_ID = StoreFixture.id("pay-other");
    private static final String PAYMENT_GIFT_ID = StoreFixture.id("pay-gift");
    private static final String PAYMENT_DEBIT_ID = StoreFixture.id("pay-debit");

    final PaxTerminalStandIn terminal;
    DashboardActivity dashboard;
    /** The station's card processing; set before {@link #open}. */
    EDCType edcType = EDCType.PAX;
    /** More payment buttons of the station ({id, name, PaymentType}), put first; set before {@link #open}. */
    String[][] moreButtons = {};
    /** What the cashier does on the ticket before pressing Pay (picks a customer...); set before {@link #open}. */
    Consumer<DashboardActivity> beforePay = dashboard -> { };
    /** A change of this station's profile (a signature tablet...); set before {@link #open}. */
    Consumer<ProfileBaseModel> stationChange = profile -> { };

    PaymentScreen() throws Exception {
        terminal = PaxTerminalStandIn.start();
        terminal.setIdentity(SERIAL, "TERMINAL");
        Discovery.addDevice(new DeviceInfo(1, USB_TARGET, "RECEIPT PRINTER", "", "", ""));
    }

    void close() throws Exception {
        terminal.close();
        Discovery.clearDevices();
        Printer.clearSentJobs();
    }

    /** Starts the store and opens the payment screen of the new ticket. */
    void open() throws Exception {
        open(ArrayList::new, company -> { });
    }

    /** As {@link #open()}, with the test's own records and company settings. */
    void open(Callable<List<?>> ownRecords, Consumer<SharedCompanyBaseModel> settings) throws Exception {
        dashboard = StoreFixture.startDashboard(() -> {
            SharedCompanyBaseModel company = StoreFixture.storeCompany();
            company.setRoundingDigits(2);
            settings.accept(company);
            List<Object> records = new ArrayList<>(Arrays.asList(company, station(),
                    paymentType(PAYMENT_CHECK_ID, "Check", PaymentType.CHECK, true),
                    paymentType(PAYMENT_OTHER_ID, "House Account", PaymentType.MISC, false),
                    paymentType(PAYMENT_GIFT_ID, "Gift Card", PaymentType.GIFT, false),
                    paymentType(PAYMENT_DEBIT_ID, "Debit Card", PaymentType.DEBIT, false)));
            records.addAll(ownRecords.call());
            return records;
        }).get();
        // a tap on Anna in the queue starts her ticket
        View anna = Screen.viewWithText(dashboard.findViewById(R.id.container_queue), "#1 ANNA");
        while (!(anna.getParent() instanceof RecyclerView)) {
            anna = (View) anna.getParent();
        }
        anna.findViewById(R.id.card_view_queue).performClick();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> ticketScreen() != null
                && onTicketScreen(R.id.tvPay).isShown(), TIMEOUT_MS));
        // the menu grid lays out no buttons under Robolectric: the item goes in as its button puts it
        FastTicketPresenter ticket = ticketScreen().getPresenter();
        ticket.onMenuItemClick(POSApplication.lookupWrapper.getLookUpMainMenu().getProductItem(StoreFixture.CATEGORY_RETAIL_ID,
                StoreFixture.PRODUCT_POLISH_ID), StoreFixture.CATEGORY_RETAIL_ID);
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> ticket.getTicketParm().getTicketItems().size() == 1, TIMEOUT_MS));
        assertTrue(Screen.describe(dashboard), Screen.shownDialogs().isEmpty());
        beforePay.accept(dashboard);
        onTicketScreen(R.id.tvPay).performClick();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> fragment("PaymentFragment") != null
                && Screen.viewWithText(fragment("PaymentFragment").getView(), "Cash") != null, TIMEOUT_MS));
        // a station with a terminal checks it first (CreditProcWrapper refuses card requests until it answers)
        assertTrue(Screen.describe(dashboard), edcType != EDCType.PAX || Screen.idleUntil(PaymentScreen::terminalOn, TIMEOUT_MS));
    }

    /** Whether the station's terminal has answered its check (CreditProcWrapper keeps it in a private field). */
    private static boolean terminalOn() {
        try {
            Field on = CreditProcWrapper.class.getDeclaredField("isTerminalOn");
            on.setAccessible(true);
            return POSApplication.POSApp.getCreditProcWrapper() != null && on.getBoolean(POSApplication.POSApp.getCreditProcWrapper());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    FastTicketFragment ticketScreen() {
        return (FastTicketFragment) fragment("FastTicketFragment");
    }

    /** The visible fragment with this tag, or null. */
    Fragment fragment(String tag) {
        Fragment fragment = dashboard.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isVisible() ? fragment : null;
    }

    Fragment awaitFragment(String tag) {
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> fragment(tag) != null, TIMEOUT_MS));
        return fragment(tag);
    }

    View onTicketScreen(int id) {
        return ticketScreen().getView().findViewById(id);
    }

    /** Presses the ticket screen's OK / Close Ticket button. */
    void ok() {
        onTicketScreen(R.id.tvOk).performClick();
    }

    String ticketId() {
        return ticketScreen().getPresenter().getTicketParm().getTicketBaseModel().getId();
    }

    String amountDue() {
        Fragment payment = fragment("PaymentFragment");
        return payment == null ? null : ((TextView) payment.getView().findViewById(R.id.tvAmountDue)).getText().toString();
    }

    boolean awaitAmountDue(String amount) {
        return Screen.idleUntil(() -> amount.equals(amountDue()), TIMEOUT_MS);
    }

    /** The payments the payment screen lists. */
    List<String> listedPayments() {
        Fragment payment = fragment("PaymentFragment");
        View list = payment == null ? null : payment.getView().findViewById(R.id.rc_payment);
        return list != null && list.isShown() ? Screen.texts(list) : new ArrayList<>();
    }

    /** Keys the amount on the payment screen's keypad (none for blank) and presses the payment type's button. */
    void pay(String amount, String button) {
        View screen = fragment("PaymentFragment").getView();
        if (!amount.isEmpty()) {
            keys(screen, amount);
        }
        click(screen, button);
    }

    /** Taps the card of the listed payment that shows this text, once it shows. */
    void tapPayment(String text) {
        View list = fragment("PaymentFragment").getView().findViewById(R.id.rc_payment);
        Screen.idleUntil(() -> Screen.viewWithText(list, text) != null, TIMEOUT_MS);
        View item = Screen.viewWithText(list, text);
        assertNotNull(text + ": " + Screen.describe(dashboard), item);
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.findViewById(R.id.container_trans_payment).performClick();
    }

    /** Clears the keypad under root and presses the keys. */
    static void keys(View root, String keys) {
        View keypad = root.findViewById(R.id.numberKeyboard);
        Screen.viewWithText(keypad, "C").performClick();
        for (char key : keys.toCharArray()) {
            Screen.viewWithText(keypad, String.valueOf(key)).performClick();
        }
    }

    /** Presses the clickable view under root that shows this text, once it shows. */
    static void click(View root, String text) {
        Screen.idleUntil(() -> Screen.viewWithText(root, text) != null, TIMEOUT_MS);
        View view = Screen.viewWithText(root, text);
        assertNotNull(text + ": " + Screen.texts(root), view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue(text + " is not clickable", view.isClickable());
        view.performClick();
    }

    /** Presses the button of the dialog showing this text. */
    void answer(String dialogText, String button) {
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith(dialogText) != null, TIMEOUT_MS));
        click(Screen.dialogWith(dialogText).getWindow().getDecorView(), button);
    }

    /** What the printer received, as one text per job. */
    static List<String> printed() {
        List<String> jobs = new ArrayList<>();
        for (List<String> job : Printer.sentJobs(USB_TARGET)) {
            jobs.add(String.join("", job));
        }
        return jobs;
    }

    /** The ticket as the database holds it, through the app's repository. */
    static TicketDtoBaseModel storedTicket(String id) throws Exception {
        FirestoreTicketDtoRepository repository = new FirestoreTicketDtoRepository(POSApplication.POSApp.getFirestoreDatabase(), true);
        List<TicketDtoBaseModel> found = StoreFixture.onBackground(() -> repository.getTicket(id, POSApplication.POSApp.getUid()));
        assertEquals(1, found.size());
        return found.get(0);
    }

    /** The stored ticket's payments, read back as the app reads them. */
    static List<TicketPaymentBaseModel> storedPayments(TicketDtoBaseModel ticket) {
        List<TicketPaymentBaseModel> payments = new ArrayList<>();
        for (String payment : ticket.getTicketPayments()) {
            payments.add(new DtoMakerBl().parseTicketPaymentString(payment, ticket.getChannels(), ticket.getUid()));
        }
        return payments;
    }

    /** This station's profile: an Epson printer with a cash drawer, a PAX terminal and the payment buttons. */
    private ProfileBaseModel station() throws Exception {
        ProfileBaseModel profile = StoreFixture.stationProfile();
        profile.setIsCashDrawer(true);
        profile.getPrinterOption().setIsStationPrinter(true);
        profile.getPrinterOption().setPrinterBrand(PrinterBrand.EPSON);
        profile.getPrinterOption().setPrinterConnType(PrinterConnType.USB);
        profile.getCreditCardOption().setEdcType(edcType);
        TerminalPaxBaseModel pax = profile.getCreditCardOption().getTerminalPax();
        pax.setCommType(PaxCommType.TCP);
        pax.setDestIp(terminal.getHost());
        pax.setDestPort(terminal.getPort());
        pax.setTimeOut(60000);
        pax.setSerialNo(SERIAL);
        String[][] buttons = {{StoreFixture.PAYMENT_CASH_ID, "Cash", "CASH"}, {StoreFixture.PAYMENT_CREDIT_ID, "Credit Card", "CREDIT"},
                {PAYMENT_CHECK_ID, "Check", "CHECK"}, {PAYMENT_OTHER_ID, "House Account", "MISC"}, {PAYMENT_GIFT_ID, "Gift Card", "GIFT"},
                {PAYMENT_DEBIT_ID, "Debit Card", "DEBIT"}};
        buttons = java.util.stream.Stream.concat(Arrays.stream(moreButtons), Arrays.stream(buttons)).toArray(String[][]::new);
        for (int i = 0; i < buttons.length; i++) {
            ProfilePaymentTypeBaseModel button = new ProfilePaymentTypeBaseModel();
            button.setPaymentTypeId(buttons[i][0]);
            button.setName(buttons[i][1]);
            button.setPaymentType(PaymentType.valueOf(buttons[i][2]));
            button.setIsEnabled(true);
            button.setPosition(String.valueOf(i));
            profile.getProfilePaymentTypes().add(button);
        }
        stationChange.accept(profile);
        return profile;
    }

    private static PaymentTypeBaseModel paymentType(String id, String name, PaymentType type, boolean allowTip) throws Exception {
        PaymentTypeBaseModel paymentType = StoreFixture.document(new PaymentTypeBaseModel(), id);
        paymentType.setPaymentName(name);
        paymentType.setPaymentTypeId(type);
        paymentType.setIsActive(true);
        paymentType.setIsAllowTip(allowTip);
        paymentType.setIsAllowChange(false);
        paymentType.setOrder(5);
        return paymentType;
    }
}
