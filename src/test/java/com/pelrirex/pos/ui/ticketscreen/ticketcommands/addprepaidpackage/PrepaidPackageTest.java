/*
 * Drives the dashboard through a cash sale of a prepaid-package product and checks what the sale
 * leaves behind. The test seeds a station, loyalty program, customer and the package built by
 * fiveManicures, opens a ticket, picks the customer, adds the package and pays. It polls the
 * package lookup until the customer owns a package, then checks its service and count. Finally it
 * opens a new ticket for the same customer and waits for the customer package screen to list the
 * service, count and session price.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addprepaidpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PackageUsageType;
import com.pelrirex.pos.model.PrePaidPackageModel;
import com.pelrirex.pos.model.PrepaidPackageMapBaseModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.balance.GiftCardFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** A prepaid package sold on a ticket shows on the customer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class PrepaidPackageTest {
    /**
     * Id under which fiveManicures stores the package product and which addMenuItem picks from the
     * retail category.
     */
    static final String PACKAGE_ID = StoreFixture.id("prd-5-manicures");

    @Test
    public void packageSoldOnATicketShowsOnTheCustomer() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Arrays.asList(GiftCardFixture.station(),
                GiftCardFixture.loyaltyProgram(), GiftCardFixture.customer(0), fiveManicures())).get();
        GiftCardFixture.openAnnasTicket(dashboard);
        GiftCardFixture.pickCustomer(dashboard);
        GiftCardFixture.addMenuItem(dashboard, StoreFixture.CATEGORY_RETAIL_ID, PACKAGE_ID);
        // The ticket row names the package "PPI x 5 sessions", not by its product name; waiting
        // for that row keeps payment from starting before the item is on the ticket.
        assertTrue(Screen.idleUntil(() -> Screen.viewWithText(dashboard.findViewById(R.id.rcTicketItems), "PPI x 5 sessions") != null, 10000));
        GiftCardFixture.payCash(dashboard);

        // The package shows in the lookup only after the sale is processed, so the lookup is
        // polled for up to 10 seconds; Screen.describe supplies the failure message.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> POSApplication.lookupWrapper.getLookUpPrePaidPackage().getPrePaidPackageModels().stream()
                .anyMatch(p -> GiftCardFixture.CUSTOMER_ID.equals(p.getCustomerId())), 10000));
        List<PrePaidPackageModel> packages = POSApplication.lookupWrapper.getLookUpPrePaidPackage().getPrePaidPackageModels().stream()
                .filter(p -> GiftCardFixture.CUSTOMER_ID.equals(p.getCustomerId())).collect(Collectors.toList());
        // One package for the customer, tied to the manicure service rather than to the package
        // product, with all five sessions left.
        assertEquals(1, packages.size());
        assertEquals(StoreFixture.SERVICE_MANICURE_ID, packages.get(0).getMenuItemId());
        assertEquals(5.0, packages.get(0).getRemainingCount(), 0.001);

        // on the customer of the next ticket: the Package button lists it
        GiftCardFixture.openAnnasTicket(dashboard);
        GiftCardFixture.pickCustomer(dashboard);
        // tvPackage on the new ticket opens the fragment tagged CustomerPackageFragment, whose
        // view is searched next.
        dashboard.findViewById(R.id.tvPackage).performClick();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.visibleFragments(dashboard).contains("CustomerPackageFragment"), 10000));
        // The texts must include the service name, the remaining count printed from a double (5.0)
        // and the per-session price of 18.0 from the package map.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.texts(dashboard.getSupportFragmentManager().findFragmentByTag("CustomerPackageFragment").getView())
                .containsAll(Arrays.asList("Manicure", "5.0", "$18.00")), 10000));
    }

    /** Five manicures, paid for at once. */
    static ProductBaseModel fiveManicures() throws Exception {
        // Priced at 90.0, which matches five sessions at 18.0 each: 5 × 18 = 90.
        ProductBaseModel product = StoreFixture.storeProduct(PACKAGE_ID, "5 Manicures", StoreFixture.CATEGORY_RETAIL_ID, MenuItemType.PRE_PAID_PACKAGE, 90.0, 2);
        PrepaidPackageMapBaseModel polish = new PrepaidPackageMapBaseModel();
        // The map ties the package to the manicure service: not mix-and-match, counted by
        // sessions, five uses.
        polish.setMapMenuItemId(StoreFixture.SERVICE_MANICURE_ID);
        polish.setIsMixMatch(false);
        polish.setPrice(18.0);
        polish.setUsageType(PackageUsageType.NUM_OF_SESSION);
        polish.setUsageCount(5.0);
        // Appended to the list the product already holds, so storeProduct must return a product
        // whose package-map list exists.
        product.getProductSalon().getPrePaidPackageMaps().add(polish);
        return product;
    }
}
