/*
 * Checks two effects of a package the fixture customer already owns for the Manicure service. The
 * first test sells a manicure and a polish to that customer, then reads the package back through
 * the realtime repository on a background thread and expects one of five sessions used. The second
 * prices a manicure with a $5 request, picks the customer so her package takes over the manicure's
 * price, then removes her and expects the $25 total to return. Both seed the package from
 * fiveManicuresOfJulia alongside the manicure service built by manicure.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addprepaidpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PackageUsageType;
import com.pelrirex.pos.model.PrePaidPackageModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.repository.PrePaidPackageRtRepository;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.balance.GiftCardFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.ticketscreen.TicketScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/** A service put on the ticket of a customer who holds a package for it uses one session of the package. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class PrepaidPackageUseTest {
    /**
     * Serves as the package's id and its package-map id, and is the key the repository is queried
     * by after the sale.
     */
    private static final String PACKAGE_MAP_ID = StoreFixture.id("pkg-julia-manicure");

    @Test
    public void manicureOnJuliasTicketLowersHerPackageCount() throws Exception {
        // The package is seeded as already owned, so the sale only has to use a session of it, not
        // sell one.
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Arrays.asList(GiftCardFixture.station(),
                GiftCardFixture.loyaltyProgram(), GiftCardFixture.customer(0),
                manicure(),
                StoreFixture.storeProduct(StoreFixture.PRODUCT_POLISH_ID, "Nail Polish", StoreFixture.CATEGORY_RETAIL_ID, MenuItemType.RETAIL, StoreFixture.POLISH_PRICE, 0),
                fiveManicuresOfJulia())).get();
        GiftCardFixture.openAnnasTicket(dashboard);
        GiftCardFixture.pickCustomer(dashboard);
        // the Manicure button: Anna's own service goes on her ticket
        TicketScreen.press(dashboard.getSupportFragmentManager().findFragmentByTag("CategoryFragment").getView(), "Manicure");
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.viewWithText(dashboard.findViewById(R.id.rcTicketItems), "Manicure") != null, 10000));
        GiftCardFixture.addMenuItem(dashboard, StoreFixture.CATEGORY_RETAIL_ID, StoreFixture.PRODUCT_POLISH_ID);
        GiftCardFixture.payCash(dashboard);

        POSApplication app = POSApplication.POSApp;
        // The first package the repository returns for the id is checked; five sessions minus the
        // one manicure leaves 4.0.
        PrePaidPackageModel stored = StoreFixture.onBackground(() -> new PrePaidPackageRtRepository(app.getRealtimeDatabase(), app.getRealtimeDatabase2(), true)
                .getCustomerByServicePackageGroupId(PACKAGE_MAP_ID, app.getUid())).get(0);
        assertEquals(4.0, stored.getRemainingCount(), 0.001);
    }

    @Test
    public void requestOnAServiceKeepsItsPriceWhenJuliasPackageComesAndGoes() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Arrays.asList(GiftCardFixture.station(),
                GiftCardFixture.loyaltyProgram(), GiftCardFixture.customer(0), manicure(), fiveManicuresOfJulia())).get();
        GiftCardFixture.openAnnasTicket(dashboard);
        TicketScreen ticket = new TicketScreen(dashboard);
        TicketScreen.press(ticket.awaitFragment("CategoryFragment").getView(), "Manicure");
        // With no customer picked, the manicure alone brings the total to $20.00.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> "$20.00".equals(total(dashboard)), 10000));
        // a $5 request on the Manicure (the manager's password, if Anna may not add one)
        TicketScreen.press(dashboard.findViewById(R.id.rcTicketItems), "Manicure");
        TicketScreen.press(ticket.awaitFragment("ItemFunctionFragment").getView(), "Request");
        // Either a password dialog or the request screen may come up, depending on whether the
        // ticket's employee may add requests; the manager password is entered only in the first
        // case.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith("Password") != null || Screen.visibleFragments(dashboard).contains("RequestFragment"), TicketScreen.TIMEOUT_MS));
        if (Screen.dialogWith("Password") != null) {
            Screen.enterOnKeypad(StoreFixture.MANAGER_PASSWORD);
        }
        View request = ticket.awaitFragment("RequestFragment").getView();
        ((EditText) request.findViewById(R.id.etRequest)).setText("French tips");
        ((EditText) request.findViewById(R.id.etPrice)).setText("5");
        // The request is saved by the ticket's tvOk button, not from RequestFragment; $20 plus the
        // $5 request gives the $25.00 awaited next.
        ticket.ticket().getView().findViewById(R.id.tvOk).performClick();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> "$25.00".equals(total(dashboard)), TicketScreen.TIMEOUT_MS));

        // Julia's package pays the Manicure; taking her off the ticket brings back its price and the request
        GiftCardFixture.pickCustomer(dashboard);
        // Picking the customer lets her package pay the manicure; only a change away from $25.00
        // is awaited, not a particular value.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> !"$25.00".equals(total(dashboard)), TicketScreen.TIMEOUT_MS));
        // tvDelete in SearchCustomerFragment takes the customer off the ticket; the total must
        // return to exactly $25.00, so both the manicure price and the request survive the package
        // coming and going.
        dashboard.getSupportFragmentManager().findFragmentByTag("SearchCustomerFragment").getView().findViewById(R.id.tvDelete).performClick();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> "$25.00".equals(total(dashboard)), TicketScreen.TIMEOUT_MS));
    }

    /**
     * Reads the shown total, e.g. "$25.00", which the waits compare as text.
     */
    private static String total(DashboardActivity dashboard) {
        return ((TextView) dashboard.findViewById(R.id.tvTotal)).getText().toString();
    }

    /** Manicure, done by the queue group's technicians. */
    private static ProductBaseModel manicure() throws Exception {
        // A service in the nails category whose id, SERVICE_MANICURE_ID, is the menu item the
        // package names.
        ProductBaseModel product = StoreFixture.storeProduct(StoreFixture.SERVICE_MANICURE_ID, "Manicure", StoreFixture.CATEGORY_NAILS_ID, MenuItemType.SERVICE, StoreFixture.MANICURE_PRICE, 0);
        // The ArrayList copies hand the product mutable lists; Arrays.asList alone returns a
        // fixed-size list.
        product.getProductSalon().setAllowedEmployees(new ArrayList<>(Arrays.asList(StoreFixture.EMPLOYEE_ANNA_ID, StoreFixture.EMPLOYEE_BEN_ID)));
        product.getProductSalon().setAllowedQueueGroupId(new ArrayList<>(Arrays.asList(StoreFixture.QUEUE_GROUP_ID)));
        return product;
    }

    /** Julia's package of five manicures at $18, as a closed sale stores it. */
    private static PrePaidPackageModel fiveManicuresOfJulia() {
        // Built as a stored package instead of through a sale; customerId ties it to
        // GiftCardFixture's customer and menuItemId to the manicure service.
        PrePaidPackageModel model = new PrePaidPackageModel();
        model.setId(PACKAGE_MAP_ID);
        model.setCustomerId(GiftCardFixture.CUSTOMER_ID);
        model.setFirstName("Julia");
        model.setLastName("Park");
        model.setPackageMapId(PACKAGE_MAP_ID);
        model.setMenuItemId(StoreFixture.SERVICE_MANICURE_ID);
        model.setMenuName("Manicure");
        model.setPrice(18.0);
        model.setUsageType(PackageUsageType.NUM_OF_SESSION);
        // Purchase and expiry are both today, as text in yyyy-MM-dd HH:mm:ss and as epoch
        // milliseconds held in a double.
        model.setPurchaseDate(DateUtils.format(DateUtils.today(), "yyyy-MM-dd HH:mm:ss", Locale.US));
        model.setPurchaseDateNum((double) DateUtils.today().getTime());
        model.setExpireDate(DateUtils.format(DateUtils.today(), "yyyy-MM-dd HH:mm:ss", Locale.US));
        model.setExpireDateNum((double) DateUtils.today().getTime());
        // Five sessions bought and five left, so one manicure brings remainingCount to 4.0.
        model.setUsageCount(5.0);
        model.setRemainingCount(5.0);
        return model;
    }
}
