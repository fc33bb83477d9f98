/*
 * Seeds one online order for card 800100 along with reserved card numbers, then opens the online
 * gift card screen behind the manager's password. Processing the order must set its processed flag
 * in the realtime database. It must also remove 800100 from the reserve lookup while 800200 stays.
 * In the reserved list, adding a new number must put it in the lookup and the list, and adding a
 * number already present must bring up a refusal dialog. open, reserve, order and reserved hold
 * the shared steps and fixture data.
 */
package com.pelrirex.pos.ui.onlinegiftcardorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.OnlineGiftCardDeliveryMethod;
import com.pelrirex.pos.model.OnlineGiftCardOrderActivationBaseModel;
import com.pelrirex.pos.model.OnlineGiftCardOrderModel;
import com.pelrirex.pos.model.ReservedGiftCardAccountBaseModel;
import com.pelrirex.pos.repository.OnlineGiftCardOrderRtRepository;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** An online gift card order processed from the dashboard's online gift card button, and the reserved list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class OnlineGiftCardOrderTest {
    private static final long TIMEOUT_MS = 30000;
    /**
     * Id of the seeded order, read back in the first test through findById.
     */
    private static final String ORDER_ID = StoreFixture.id("online-order-1");
    /**
     * Card on the order; the first test also seeds it as reserved, so processing must release it.
     */
    private static final String CARD = "800100";

    @Test
    public void processingAnOrderMarksItAndReleasesItsReservedCard() throws Exception {
        // Seeding the order's own card plus an unrelated reserved card shows that processing
        // releases only the card on the processed order.
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Arrays.asList(order(), reserved(CARD), reserved("800200"))).get();
        // The button is pressed only after it is shown on the loaded dashboard.
        assertTrue(Screen.idleUntil(() -> dashboard.findViewById(R.id.tvOnlineGiftCard).isShown(), TIMEOUT_MS));
        View screen = open(dashboard, R.id.tvOnlineGiftCard);
        View orders = screen.findViewById(R.id.rcGiftCards);
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.viewWithText(orders, CARD) != null, TIMEOUT_MS));

        View row = Screen.viewWithText(orders, CARD);
        // The matched view is nested in the row; the loop climbs parents until a view holds
        // container_online_gift_card, the clickable part of the row.
        while (row.findViewById(R.id.container_online_gift_card) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.container_online_gift_card).performClick();
        // Opening the order shows its details, recognised by the order number 1042 set in order().
        assertTrue(Screen.idleUntil(() -> Screen.viewWithText(screen, "1042") != null, TIMEOUT_MS));
        screen.findViewById(R.id.tvProcessCard).performClick();
        // Once processed, the order leaves the list, so its card number disappears from the list.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.viewWithText(orders, CARD) == null, TIMEOUT_MS));

        POSApplication app = POSApplication.POSApp;
        OnlineGiftCardOrderModel stored = StoreFixture.onBackground(() -> new OnlineGiftCardOrderRtRepository(app.getRealtimeDatabase(), app.getRealtimeDatabase2(), true)
                .findById(ORDER_ID, app.getUid(), OnlineGiftCardOrderModel.class));
        assertTrue(stored.getIsProcessed());
        // The reserve lookup updates asynchronously, so the test waits for 800100 to go. 800200
        // belongs to no order and must remain.
        assertTrue(Screen.idleUntil(() -> !POSApplication.lookupWrapper.getLookUpReserveGiftCard().isCardExist(CARD), TIMEOUT_MS));
        assertTrue(POSApplication.lookupWrapper.getLookUpReserveGiftCard().isCardExist("800200"));
    }

    @Test
    public void reservedCardIsListedAndADuplicateIsRefused() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Arrays.asList(order(), reserved("800200"))).get();
        assertTrue(Screen.idleUntil(() -> dashboard.findViewById(R.id.tvOnlineGiftCard).isShown(), TIMEOUT_MS));
        View screen = open(dashboard, R.id.tvOnlineGiftCard);
        View reservedList = screen.findViewById(R.id.rcReserveList);
        assertTrue(Screen.idleUntil(() -> Screen.viewWithText(reservedList, "800200") != null, TIMEOUT_MS));

        // 800300 is new, so adding it must reach both the lookup and the shown list.
        reserve(screen, "800300");
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> POSApplication.lookupWrapper.getLookUpReserveGiftCard().isCardExist("800300"), TIMEOUT_MS));
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.viewWithText(reservedList, "800300") != null, TIMEOUT_MS));

        // 800200 is already reserved, so the same steps must be refused with a dialog.
        reserve(screen, "800200");
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith("This card already exist") != null, TIMEOUT_MS));
    }

    /** Keys the number into the reserved list's field and presses Add Card. */
    private static void reserve(View screen, String number) {
        ((EditText) screen.findViewById(R.id.etCardNumber)).setText(number);
        screen.findViewById(R.id.tvAddCard).performClick();
    }

    /** Presses the dashboard button, the manager's password, and returns the online gift card screen. */
    private static View open(DashboardActivity dashboard, int button) {
        dashboard.findViewById(button).performClick();
        // The button first asks for a password in a dialog, and the keypad entry must wait until
        // that dialog shows.
        assertTrue(Screen.idleUntil(() -> Screen.dialogWith("Password") != null, TIMEOUT_MS));
        Screen.enterOnKeypad(StoreFixture.MANAGER_PASSWORD);
        // The screen counts as open once its fragment tag is among the visible fragments; the tag
        // lookup below uses the same name.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.visibleFragments(dashboard).contains("OnlineGiftCardOrderFragment"), TIMEOUT_MS));
        View screen = dashboard.getSupportFragmentManager().findFragmentByTag("OnlineGiftCardOrderFragment").getView();
        assertNotNull(screen);
        return screen;
    }

    /** Order 1042: one $50 card mailed to Julia Park, paid online today. */
    private static OnlineGiftCardOrderModel order() {
        OnlineGiftCardOrderModel order = new OnlineGiftCardOrderModel();
        order.setId(ORDER_ID);
        order.setOrderNumber(1042);
        order.setAmount(50.0);
        order.setFirstName("Julia");
        order.setLastName("Park");
        order.setEmail("julia@example.test");
        order.setDeliveryMethod(OnlineGiftCardDeliveryMethod.MAIL);
        order.setMailAddress("5 Elm Road");
        order.setMailCity("Springfield");
        order.setMailState("IL");
        order.setMailZip("62701");
        order.setPaymentTransId("T-77");
        order.setPaymentCardNumber("XXXX4242");
        order.setPaymentCardExp("12/30");
        // The purchase date is stored as epoch milliseconds in a double.
        order.setPurchaseDateNum((double) DateUtils.now().getTime());
        OnlineGiftCardOrderActivationBaseModel card = new OnlineGiftCardOrderActivationBaseModel();
        card.setCardNumber(CARD);
        card.setAmount(50.0);
        // The card is appended to the list the getter returns, which attaches one card carrying
        // the order's full $50.
        order.getCardNumbers().add(card);
        return order;
    }

    /** A card number the store keeps for online orders. */
    private static ReservedGiftCardAccountBaseModel reserved(String number) throws Exception {
        // Each reserved number gets its own id, derived from the number, so several can be seeded
        // together. isUsed false marks the number as free.
        ReservedGiftCardAccountBaseModel card = StoreFixture.document(new ReservedGiftCardAccountBaseModel(), StoreFixture.id("reserved-" + number));
        card.setCardNumber(number);
        card.setIsUsed(false);
        return card;
    }
}
