package com.pelrirex.pos.ui.balance;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.EGiftCardAccountBaseModel;
import com.pelrirex.pos.model.GenderType;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.LoyaltyProgramBaseModel;
import com.pelrirex.pos.model.LoyaltyProgramType;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.SharedCustomerDtoBaseModel;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.PaymentTypeBaseModel;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.model.ProfilePaymentTypeBaseModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.repository.FirestoreGiftCardAccountRepository;
import com.pelrirex.pos.repository.GiftCardLogRtRepository;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.ticketscreen.FastTicketFragment;
import com.pelrirex.pos.ui.searchcustomer.SearchCustomerFragment;

import java.util.List;

/**
 * Steps and records of the gift card, loyalty and package tests: the Balance screen, a ticket of
 * Anna's paid in cash or by gift card, gift cards and their log read back through the app's repositories.
 */
public final class GiftCardFixture {
    public static final long TIMEOUT_MS = 30000;
    public static final String PAYMENT_GIFT_ID = StoreFixture.id("pay-gift");

    private GiftCardFixture() {
    }

    /** The dashboard's Balance button, the manager's password, and the Balance screen. */
    public static BalanceFragment openBalance(DashboardActivity dashboard) {
        dashboard.findViewById(R.id.tvBalance).performClick();
        assertTrue(Screen.idleUntil(() -> Screen.dialogWith("Password") != null, TIMEOUT_MS));
        Screen.enterOnKeypad(StoreFixture.MANAGER_PASSWORD);
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.visibleFragments(dashboard).contains("BalanceFragment"), TIMEOUT_MS));
        BalanceFragment balance = (BalanceFragment) dashboard.getSupportFragmentManager().findFragmentByTag("BalanceFragment");
        assertNotNull(balance);
        return balance;
    }

    /** Types the number on the Balance screen, presses Search and waits for the balance. */
    public static String search(BalanceFragment balance, String number) {
        balance.etCardNumber.setText(number);
        balance.tvSearch.performClick();
        assertTrue(Screen.describe(balance.requireActivity()), Screen.idleUntil(() -> balance.tvBalance.getText().length() > 0, TIMEOUT_MS));
        return balance.tvBalance.getText().toString();
    }

    /** Opens a new ticket for the first technician in the queue, as pressing her card does. */
    public static void openAnnasTicket(DashboardActivity dashboard) {
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.viewWithText(dashboard.findViewById(R.id.container_queue), "#1 ANNA") != null, TIMEOUT_MS));
        View anna = Screen.viewWithText(dashboard.findViewById(R.id.container_queue), "#1 ANNA");
        while (!(anna.getParent() instanceof RecyclerView)) {
            anna = (View) anna.getParent();
        }
        anna.findViewById(R.id.card_view_queue).performClick();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> dashboard.findViewById(R.id.tvPay) != null
                && dashboard.findViewById(R.id.tvPay).isShown(), TIMEOUT_MS));
    }

    /** The menu grid lays out no buttons under Robolectric: adds the item as its button does. */
    public static void addMenuItem(DashboardActivity dashboard, String categoryId, String productId) throws Exception {
        FastTicketFragment ticket = (FastTicketFragment) dashboard.getSupportFragmentManager().findFragmentByTag("FastTicketFragment");
        RecyclerView items = dashboard.findViewById(R.id.rcTicketItems);
        int rows = items.getAdapter().getItemCount(), dialogs = Screen.shownDialogs().size();
        ticket.getPresenter().onMenuItemClick(POSApplication.lookupWrapper.getLookUpMainMenu().getProductItem(categoryId, productId), categoryId);
        // the item's row on the ticket, or what the ticket asks first (a password, a message)
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> items.getAdapter().getItemCount() > rows
                || Screen.shownDialogs().size() > dialogs, TIMEOUT_MS));
    }

    /** Pay, Cash for the whole amount (the manager's password for the drawer), and the change dialog's Ok. */
    public static void payCash(DashboardActivity dashboard) {
        dashboard.findViewById(R.id.tvPay).performClick();
        assertTrue(Screen.idleUntil(() -> Screen.viewWithText(dashboard.getWindow().getDecorView(), "Cash") != null, TIMEOUT_MS));
        click(dashboard, "Cash");
        assertTrue(Screen.idleUntil(() -> Screen.dialogWith("Password") != null, TIMEOUT_MS));
        Screen.enterOnKeypad(StoreFixture.MANAGER_PASSWORD);
        closeWithChange(dashboard);
    }

    /** The change dialog's Ok, which closes the paid ticket; waits for the dashboard. */
    public static void closeWithChange(DashboardActivity dashboard) {
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith("Change") != null, TIMEOUT_MS));
        Screen.viewWithText(Screen.dialogWith("Change").getWindow().getDecorView(), "Ok").performClick();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> StoreFixture.isDashboardShown(dashboard)
                && !Screen.visibleFragments(dashboard).contains("FastTicketFragment"), TIMEOUT_MS));
    }

    /** Presses the shown view with this text (or the nearest parent that takes the click). */
    public static void click(DashboardActivity dashboard, String text) {
        View view = Screen.viewWithText(dashboard.getWindow().getDecorView(), text);
        assertNotNull(text + "\n" + Screen.describe(dashboard), view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** This station's profile with Cash and Gift Card buttons on the payment screen. */
    public static ProfileBaseModel station() throws Exception {
        ProfileBaseModel profile = StoreFixture.stationProfile();
        addButton(profile, StoreFixture.PAYMENT_CASH_ID, "Cash", PaymentType.CASH, 0);
        addButton(profile, PAYMENT_GIFT_ID, "Gift Card", PaymentType.GIFT, 1);
        return profile;
    }

    private static void addButton(ProfileBaseModel profile, String id, String name, PaymentType type, int position) {
        ProfilePaymentTypeBaseModel button = new ProfilePaymentTypeBaseModel();
        button.setPaymentTypeId(id);
        button.setName(name);
        button.setPaymentType(type);
        button.setIsEnabled(true);
        button.setPosition(String.valueOf(position));
        profile.getProfilePaymentTypes().add(button);
    }

    /** The store's Gift Card payment type. */
    public static PaymentTypeBaseModel giftPaymentType() throws Exception {
        PaymentTypeBaseModel paymentType = StoreFixture.document(new PaymentTypeBaseModel(), PAYMENT_GIFT_ID);
        paymentType.setPaymentName("Gift Card");
        paymentType.setPaymentTypeId(PaymentType.GIFT);
        paymentType.setIsActive(true);
        paymentType.setIsAllowTip(false);
        paymentType.setIsAllowChange(false);
        paymentType.setOrder(2);
        return paymentType;
    }

    /** The store with gift card numbers keyed in on the keypad. */
    public static SharedCompanyBaseModel company() throws Exception {
        SharedCompanyBaseModel company = StoreFixture.storeCompany();
        company.getGiftCardInfo().setIsManualEntry(true);
        return company;
    }

    /** A gift card activated today with this balance. */
    public static EGiftCardAccountBaseModel card(String number, double amount) throws Exception {
        EGiftCardAccountBaseModel card = StoreFixture.document(new EGiftCardAccountBaseModel(), StoreFixture.id("gc-" + number));
        card.setCardNumber(number);
        card.setOriginalAmount(amount);
        card.setCurrentAmount(amount);
        card.setLastUsedAmount(0.0);
        card.setActivationDate(DateUtils.today());
        card.setFirstUsedDate(DateUtils.getDefaultDate());
        card.setLastUsedDate(DateUtils.getDefaultDate());
        card.setExpireDate(DateUtils.getDefaultDate());
        return card;
    }

    public static final String LOYALTY_PROGRAM_ID = StoreFixture.id("loyalty-dollar");
    public static final String CUSTOMER_ID = StoreFixture.id("cust-julia");
    public static final String CUSTOMER_PHONE = "5550001234";

    /** The store's loyalty program: one point for each dollar spent, from a $10 spend. */
    public static LoyaltyProgramBaseModel loyaltyProgram() throws Exception {
        LoyaltyProgramBaseModel program = StoreFixture.document(new LoyaltyProgramBaseModel(), LOYALTY_PROGRAM_ID);
        program.setProgramName("Points");
        program.setProgramType(LoyaltyProgramType.DOLLAR);
        program.setDollarSpent(1.0);
        program.setDollarPoint(1.0);
        program.setMinimumSpend(10.0);
        program.setIsActive(true);
        return program;
    }

    /** Julia, a customer with this many points in the store's loyalty program. */
    public static SharedCustomerDtoBaseModel customer(int points) throws Exception {
        SharedCustomerBaseModel customer = StoreFixture.document(new SharedCustomerBaseModel(), CUSTOMER_ID);
        customer.setFirstName("Julia");
        customer.setLastName("Park");
        customer.setFullName("Julia Park");
        customer.setCellPhone(CUSTOMER_PHONE);
        customer.setGender(GenderType.FEMALE);
        customer.setIsActive(true);
        customer.setCreateDate(DateUtils.now());
        customer.setFirstVisit(DateUtils.getDefaultDate());
        customer.setLastVisit(DateUtils.getDefaultDate());
        customer.setLastFBCheckIn(DateUtils.getDefaultDate());
        customer.setLoyaltyProgramId(LOYALTY_PROGRAM_ID);
        customer.setPointsEarned(points);
        customer.setPointsRedeemed(0);
        customer.setPointsBalance(points);
        return new DtoMakerBl().makeCustomerString(customer);
    }

    /** Julia picked as the ticket's customer, as the customer search's row does (its drop-down is a stand-in list). */
    public static void pickCustomer(DashboardActivity dashboard) {
        SearchCustomerFragment search = (SearchCustomerFragment) dashboard.getSupportFragmentManager().findFragmentByTag("SearchCustomerFragment");
        SharedCustomerBaseModel julia = POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerInfo(CUSTOMER_ID);
        search.getPresenter().applyTicketCustomer(julia);
        search.getPresenter().setCustomerInfo(julia);
        assertTrue(Screen.idleUntil(() -> Screen.texts(dashboard.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("Julia Park")), TIMEOUT_MS));
    }

    /** The card with this number, read back through the app's repository (null if none). */
    public static EGiftCardAccountBaseModel storedCard(String number) throws Exception {
        List<EGiftCardAccountBaseModel> cards = StoreFixture.onBackground(() ->
                new FirestoreGiftCardAccountRepository(POSApplication.POSApp.getFirestoreDatabase(), true)
                        .getByCardNumber(number, POSApplication.POSApp.getUid()));
        return cards.isEmpty() ? null : cards.get(0);
    }

    /** The card's log, read back through the app's repository. */
    public static List<GiftCardLogModel> storedLog(String number) throws Exception {
        POSApplication app = POSApplication.POSApp;
        return StoreFixture.onBackground(() -> new GiftCardLogRtRepository(app.getRealtimeDatabase(), app.getRealtimeDatabase2(), true)
                .getGiftCardLog(number, app.getUid(), true));
    }
}
