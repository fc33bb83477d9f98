/*
 * Places an order of printed gift cards: the store is seeded with a ROSE template and a price of
 * 500 cards for $300. The manager opens gift cards from the drawer with the password, chooses the
 * template and quantity, and submits. The test then reads every order back from Firestore and
 * checks the single saved order's template, quantity, total and requester.
 */
package com.pelrirex.pos.ui.giftcardtemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.GiftCardOrderBaseModel;
import com.pelrirex.pos.model.GiftCardPriceBaseModel;
import com.pelrirex.pos.model.GiftCardTemplateBaseModel;
import com.pelrirex.pos.repository.FirestoreGiftCardOrderRepository;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.DrawerMenu;
import com.pelrirex.pos.ui.promotiontemplate.PromotionRequestTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** An order of printed gift cards from a template. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class GiftCardOrderTest {
    private static final long TIMEOUT_MS = 30000;

    @Test
    public void orderOfPrintedCardsFromATemplateIsSaved() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Arrays.asList(template(), price())).get();
        // Presses the purchase group in the drawer, then its gift cards entry, both looked up by
        // their string resources.
        DrawerMenu.press(dashboard, dashboard.getString(R.string.nd_group_purchase), dashboard.getString(R.string.nd_group_purchase_gift_cards));
        assertTrue(Screen.idleUntil(() -> Screen.dialogWith("Password") != null, TIMEOUT_MS));
        Screen.enterOnKeypad(StoreFixture.MANAGER_PASSWORD);
        assertTrue(Screen.idleUntil(() -> Screen.visibleFragments(dashboard).contains("GiftCardTemplateFragment"), TIMEOUT_MS));
        assertTrue(Screen.idleUntil(() -> Screen.texts(dashboard.getWindow().getDecorView()).contains("ROSE"), TIMEOUT_MS));
        // Uses the press helper from PromotionRequestTest to press the ROSE template.
        PromotionRequestTest.press(dashboard.getWindow().getDecorView(), "ROSE");
        dashboard.findViewById(R.id.tvSelectQty).performClick();
        // Picks "500 cards" in the choice dialog titled with string c168.
        DrawerMenu.pick(dashboard.getString(R.string.c168), "500 cards");
        // The summary line joins the price's product name with its price, so "500 cards for
        // $300.00" confirms the choice took effect.
        assertTrue(Screen.idleUntil(() -> Screen.texts(dashboard.getWindow().getDecorView()).contains("500 cards for $300.00"), TIMEOUT_MS));
        dashboard.findViewById(R.id.tvPlaceOrder).performClick();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith("Request has been submitted") != null, TIMEOUT_MS));

        // Reads every order of this store on a background thread through the repository.
        List<GiftCardOrderBaseModel> orders = StoreFixture.onBackground(() -> new FirestoreGiftCardOrderRepository(
                POSApplication.POSApp.getFirestoreDatabase(), true).getAll(POSApplication.POSApp.getUid()));
        // Exactly one order is expected, so a second save of the same request would fail here.
        assertEquals(1, orders.size());
        assertEquals("ROSE", orders.get(0).getTemplateCode());
        assertEquals(500.0, orders.get(0).getQty(), 0.001);
        assertEquals(300.0, orders.get(0).getTotal(), 0.001);
        // The requester is the employee whose password was typed on the keypad.
        assertEquals(StoreFixture.EMPLOYEE_MANAGER_ID, orders.get(0).getRequestBy().getId());
    }

    /** A card design the store can order. */
    static GiftCardTemplateBaseModel template() throws Exception {
        GiftCardTemplateBaseModel template = StoreFixture.document(new GiftCardTemplateBaseModel(), StoreFixture.id("gct-rose"));
        template.setTemplateCode("ROSE");
        template.setImage("");
        template.setMessage("Roses on gold");
        return template;
    }

    /** The price of 500 printed cards. */
    static GiftCardPriceBaseModel price() throws Exception {
        GiftCardPriceBaseModel price = StoreFixture.document(new GiftCardPriceBaseModel(), StoreFixture.id("gcp-500"));
        price.setProductName("500 cards");
        // Quantity 500 and price 300 are the values behind the summary line and the saved order's
        // qty and total.
        price.setQty(500.0);
        price.setPrice(300.0);
        return price;
    }
}
