/*
 * Buys the SMS add-on from the drawer's Purchase menu against a back end that records every
 * request. start registers one add-on package, and openOrderSms opens the screen behind a password
 * and waits for the packs to render. sign draws one stroke on the signature pad. The tests check
 * three cases. A signed order of the 100 and 300 packs is sent once and answered as unpaid, and
 * the chosen packs stay on screen. An unsigned order is never sent. A technician's password does
 * not open the screen.
 */
package com.pelrirex.pos.ui.ordersms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.api.SubscriptionPackageParentWebApiDto;
import com.pelrirex.pos.model.api.SubscriptionPackageWebApiDto;
import com.pelrirex.pos.model.api.SubscriptionPropertyWebApiDto;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.DrawerMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import standin.posapi.PosApiStandIn;

/**
 * Purchase / SMS: the store's SMS add-on is offered in packs; the order, signed, goes to the back
 * end, which does not take payment here, and the screen says so and keeps the order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class OrderSmsTest {
    /**
     * Text of the dialog expected after the back end declines payment.
     */
    private static final String UNPAID = "The add-on was not purchased: payment was not received.";

    private DashboardActivity dashboard;

    /** The store's SMS add-on: 100 SMS credits a pack at $0.05 an SMS. */
    private void start() throws Exception {
        // The supplier runs while the dashboard starts, so the package list is registered before
        // the screen requests it. It returns an empty list, so no store documents are seeded.
        dashboard = StoreFixture.startDashboard(() -> {
            SubscriptionPropertyWebApiDto credits = new SubscriptionPropertyWebApiDto();
            credits.key = "SMSCredits";
            credits.value = 1;
            SubscriptionPackageWebApiDto sms = new SubscriptionPackageWebApiDto();
            sms.id = "addon-sms";
            sms.name = "SMS";
            sms.price = "0.05";
            sms.isAddOn = true;
            sms.isPayPerCredit = true;
            sms.properties = new ArrayList<>(Arrays.asList(credits));
            SubscriptionPackageParentWebApiDto packages = new SubscriptionPackageParentWebApiDto();
            packages.smsResetDate = "01/01/2027";
            packages.subscriptionPackages = new ArrayList<>(Arrays.asList(sms));
            // Sets the packages the back end returns when the add-on list is requested.
            PosApiStandIn.setAddOnPackages(packages);
            return Collections.emptyList();
        }).get();
    }

    private View openOrderSms(String password) {
        DrawerMenu.press(dashboard, dashboard.getString(R.string.nd_group_purchase), dashboard.getString(R.string.nd_group_purchase_sms));
        DrawerMenu.typeOnKeypad(password);
        // The result of this wait is not asserted; the lookup and the await on the pack labels
        // that follow fail if the screen did not open.
        Screen.idleUntil(() -> Screen.visibleFragments(dashboard).contains("OrderSmsFragment"), 5000);
        View screen = dashboard.getSupportFragmentManager().findFragmentByTag("OrderSmsFragment").getView();
        // Pack buttons carry the count and the name on two lines; the 100 pack appearing means the
        // packages have loaded.
        DrawerMenu.await(dashboard, () -> Screen.viewWithText(screen, "100\nSMS") != null, 10000);
        return screen;
    }

    private static void sign(View screen) {
        // The pad is the first child of canvasLayout. A down, move and up sequence 10 ms apart
        // draws one stroke, so the order counts as signed.
        View pad = ((ViewGroup) screen.findViewById(R.id.canvasLayout)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 20, 0));
    }

    @Test
    public void signedOrderReachesBackEndWhichAnswersUnpaid() throws Exception {
        start();
        View screen = openOrderSms(StoreFixture.MANAGER_PASSWORD);

        // Choosing the 100 and 300 packs orders 100 + 300 = 400 credits, and the request body must
        // contain that number with the add-on id.
        DrawerMenu.press(screen, "100\nSMS");
        DrawerMenu.press(screen, "300\nSMS");
        DrawerMenu.click(screen.findViewById(R.id.tvNext));
        sign(screen);
        DrawerMenu.click(screen.findViewById(R.id.tvPlaceOrder));

        DrawerMenu.await(dashboard, () -> Screen.dialogWith(UNPAID) != null, 20000);
        // Exactly one purchase request must be recorded, so the order is not sent twice.
        assertEquals(1, PosApiStandIn.received("PostBuyAddOn").size());
        String sent = PosApiStandIn.received("PostBuyAddOn").get(0).getBody();
        assertTrue(sent, sent.contains("addon-sms") && sent.contains("400"));
        // the order stays for another try
        assertNotNull(Screen.viewWithText(screen, "100 SMS"));
        assertNotNull(Screen.viewWithText(screen, "300 SMS"));
    }

    @Test
    public void unsignedOrderIsNotSent() throws Exception {
        start();
        View screen = openOrderSms(StoreFixture.MANAGER_PASSWORD);

        DrawerMenu.press(screen, "100\nSMS");
        DrawerMenu.click(screen.findViewById(R.id.tvNext));
        // With no signature the pad stays empty, so placing the order must stop at the prompt and
        // send nothing.
        DrawerMenu.click(screen.findViewById(R.id.tvPlaceOrder));

        assertTrue(Screen.idleUntil(() -> Screen.dialogWith("Please sign for this order") != null, 5000));
        assertTrue(PosApiStandIn.received("PostBuyAddOn").isEmpty());
    }

    @Test
    public void technicianWithoutTheRightCannotOpenIt() throws Exception {
        start();
        DrawerMenu.press(dashboard, dashboard.getString(R.string.nd_group_purchase), dashboard.getString(R.string.nd_group_purchase_sms));
        // A technician's password is entered instead of the manager's; the dashboard must answer
        // with the t94 string and must not show the fragment.
        DrawerMenu.typeOnKeypad(StoreFixture.ANNA_PASSWORD);

        assertTrue(Screen.idleUntil(() -> Screen.dialogWith(dashboard.getString(R.string.t94)) != null, 5000));
        assertTrue(!Screen.visibleFragments(dashboard).contains("OrderSmsFragment"));
    }
}
