/*
 * Runs three menu jobs of the ticket screen end to end: adding a service package, picking an item
 * from the menu search, and choosing a size for a sized product. Each test seeds the desk through
 * TicketFixture, adding its own records after the activation. It opens a fast sale with the
 * manager's password and drives the screen through TicketScreen. It checks the shown tax and
 * total, and some tests also check the ticket read back from the database after Done. The package,
 * sized polish and size records are built by the static helpers at the end.
 */
package com.pelrirex.pos.ui.ticketscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.epson.epos2.discovery.Discovery;
import com.epson.epos2.printer.Printer;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.ServicePackageMapBaseModel;
import com.pelrirex.pos.model.SizeBaseModel;
import com.pelrirex.pos.model.SizePriceBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.dto.MenuSearchDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;

import gr.escsoft.michaelprimez.searchablespinner.SearchableSpinner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Menu jobs of the ticket screen: a service package with its services, a search of the menu, a size. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class TicketMenuJobsTest {
    /**
     * Ids of the records only these tests add; StoreFixture.id makes them the same way as the
     * fixture's own ids.
     */
    private static final String PACKAGE_ID = StoreFixture.id("svc-spa-package");
    private static final String GEL_POLISH_ID = StoreFixture.id("prd-gel-polish");
    private static final String SIZE_SMALL_ID = StoreFixture.id("size-small");
    private static final String SIZE_LARGE_ID = StoreFixture.id("size-large");

    /**
     * TicketFixture.startDesk adds the USB printer to the static Discovery list on every start, so
     * the list and the printer's sent jobs are cleared after each test to keep them from reaching
     * the next one.
     */
    @After
    public void unplug() {
        Discovery.clearDevices();
        Printer.clearSentJobs();
    }

    @Test
    public void servicePackageAddsItsServicesAndIsStored() throws Exception {
        DashboardActivity dashboard = TicketFixture.startDeskWith(() -> Arrays.asList(spaPackage()));
        TicketScreen ticket = new TicketScreen(dashboard).openFastSale(StoreFixture.MANAGER_PASSWORD);

        // The package's services allow only Anna and Ben, so the manager who opened the sale is
        // refused; passing a tech makes addItem answer that message and pick the tech's queue row.
        ticket.addItem("Spa Package", "#1 ANNA");
        // Only the package was pressed, so a Pedicure line on the ticket shows that its mapped
        // services were expanded into lines.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.viewWithText(ticket.ticket().getView(), "Pedicure") != null, TicketScreen.TIMEOUT_MS));
        // Services from TicketFixture.service are untaxed, so the total is just the package's $50,
        // which also equals the mapped 20 + 30.
        assertEquals("$50.00", ticket.total());

        // The id is read before Done, because ticket() returns null once the screen closes.
        String ticketId = ticket.ticketId();
        TicketScreen.press(ticket.ticket().getView(), "Done");
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> ticket.ticket() == null, TicketScreen.TIMEOUT_MS));
        List<TicketItemBaseModel> items = TicketScreen.storedTicketParm(ticketId).getTicketItems();
        // One SERVICE_PACKAGE line followed by one SERVICE_PACKAGE_ITEM line for each of the two
        // mapped services.
        assertEquals(3, items.size());
        assertEquals(MenuItemType.SERVICE_PACKAGE, items.get(0).getMenuItemType());
        for (TicketItemBaseModel item : items.subList(1, 3)) {
            assertEquals(MenuItemType.SERVICE_PACKAGE_ITEM, item.getMenuItemType());
            // Each service line carries the package line's group id, which ties it to its package,
            // and was done by the tech picked when adding.
            assertEquals(items.get(0).getServicePackageItemGroupId(), item.getServicePackageItemGroupId());
            assertEquals(StoreFixture.EMPLOYEE_ANNA_ID, item.getUserInfo().getId());
        }
    }

    @Test
    public void searchingTheMenuAddsTheChosenItem() throws Exception {
        DashboardActivity dashboard = TicketFixture.startDesk();
        TicketScreen ticket = new TicketScreen(dashboard).openFastSale(StoreFixture.MANAGER_PASSWORD);

        SearchableSpinner search = ticket.ticket().getView().findViewById(R.id.spSearchMenuItem);
        // The spinner's first child opens the search popup and its second child is the filter text
        // box.
        search.getChildAt(0).performClick();
        ((EditText) search.getChildAt(1)).setText("polish");
        ListView results = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Waits until the filter settles at two rows, one of them the Nail Polish item (position
        // skips category rows).
        assertTrue(Screen.idleUntil(() -> position(results, "Nail Polish") >= 0 && results.getAdapter().getCount() == 2, TicketScreen.TIMEOUT_MS));
        int position = position(results, "Nail Polish");
        // The view for the click is built by the adapter itself, and the row's position is passed
        // as both position and id.
        results.performItemClick(results.getAdapter().getView(position, null, results), position, position);

        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.viewWithText(ticket.ticket().getView().findViewById(R.id.rcTicketItems), "Nail Polish") != null, TicketScreen.TIMEOUT_MS));
        // $9.18 − $0.68 leaves $8.50 as the polish's price before tax.
        assertEquals("$0.68", ticket.tax());
        assertEquals("$9.18", ticket.total());
        TicketParm parm = ticket.ticket().getPresenter().getTicketParm();
        assertEquals(StoreFixture.PRODUCT_POLISH_ID, parm.getTicketItems().get(0).getMenuItemId());
    }

    @Test
    public void sizedProductIsAddedAtTheChosenSizesPrice() throws Exception {
        DashboardActivity dashboard = TicketFixture.startDeskWith(() -> Arrays.asList(size(SIZE_SMALL_ID, "Small", "S"),
                size(SIZE_LARGE_ID, "Large", "L"), gelPolish()));
        TicketScreen ticket = new TicketScreen(dashboard).openFastSale(StoreFixture.MANAGER_PASSWORD);

        // Pressing a product with size prices opens the size picker instead of adding the item at
        // once.
        TicketScreen.press(ticket.awaitFragment("CategoryFragment").getView(), "Gel Polish");
        TicketScreen.pressInRow(ticket.awaitFragment("SelectSizeFragment").getView(), "Large", R.id.container_size);
        // The picker closes once a size is taken, and only then are the totals checked.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> ticket.fragment("SelectSizeFragment") == null, TicketScreen.TIMEOUT_MS));
        // $16.20 − $1.20 gives $15, Large's price rather than the base $10 the product was made
        // with.
        assertEquals("$1.20", ticket.tax());
        assertEquals("$16.20", ticket.total());

        String ticketId = ticket.ticketId();
        TicketScreen.press(ticket.ticket().getView(), "Done");
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> ticket.ticket() == null, TicketScreen.TIMEOUT_MS));
        TicketItemBaseModel polish = TicketScreen.storedTicketParm(ticketId).getTicketItems().get(0);
        assertEquals(GEL_POLISH_ID, polish.getMenuItemId());
        // The stored line keeps the chosen size's price, so it reads 15, not 10.
        assertEquals(15.0, polish.getItemNumbers().getTotalAmount(), 0.001);
    }

    @Test
    public void sizedProductWhoseSizesTheStoreLacksIsNotAdded() throws Exception {
        // The size records are left out here, so the product's size prices name sizes the store
        // lacks.
        DashboardActivity dashboard = TicketFixture.startDeskWith(() -> Arrays.asList(gelPolish()));
        TicketScreen ticket = new TicketScreen(dashboard).openFastSale(StoreFixture.MANAGER_PASSWORD);

        TicketScreen.press(ticket.awaitFragment("CategoryFragment").getView(), "Gel Polish");
        // The check is for nothing happening, so there is no condition to wait for; a fixed idle
        // gives the app time to react before the absence is checked.
        Screen.idleFor(300);

        assertEquals(null, ticket.fragment("SelectSizeFragment"));
        assertTrue(ticket.ticket().getPresenter().getTicketParm().getTicketItems().isEmpty());
        assertEquals("$0.00", ticket.total());
    }

    /** A retail polish sold in two sizes: Small $10, Large $15. */
    private static ProductBaseModel gelPolish() throws Exception {
        ProductBaseModel product = StoreFixture.storeProduct(GEL_POLISH_ID, "Gel Polish", StoreFixture.CATEGORY_RETAIL_ID, MenuItemType.RETAIL, 10.0, 1);
        String[] sizes = {SIZE_SMALL_ID, SIZE_LARGE_ID};
        double[] prices = {10.0, 15.0};
        for (int i = 0; i < sizes.length; i++) {
            SizePriceBaseModel sizePrice = new SizePriceBaseModel();
            sizePrice.setSizeId(sizes[i]);
            sizePrice.setPrice(prices[i]);
            // Expects storeProduct to have made one parent group holding one revenue item; the
            // size prices hang on that item.
            product.getParentGroups().get(0).getSectionRevenueItems().get(0).getSizePrices().add(sizePrice);
        }
        return product;
    }

    private static SizeBaseModel size(String id, String name, String abbr) throws Exception {
        SizeBaseModel size = StoreFixture.document(new SizeBaseModel(), id);
        size.setName(name);
        size.setAbbr(abbr);
        return size;
    }

    /** A $50 package of the Manicure and the Pedicure, in the Nails category. */
    private static ProductBaseModel spaPackage() throws Exception {
        // Built from a service, so it keeps the Nails category, the Anna and Ben restriction, the
        // queue group and no tax; position 2 follows Manicure (0) and Pedicure (1).
        ProductBaseModel product = TicketFixture.service(PACKAGE_ID, "Spa Package", 50.0, 2);
        product.setMenuItemType(MenuItemType.SERVICE_PACKAGE);
        // The type is set on both the product and its salon part, as TicketFixture.service does
        // for SERVICE.
        product.getProductSalon().setMenuItemType(MenuItemType.SERVICE_PACKAGE);
        String[] services = {StoreFixture.SERVICE_MANICURE_ID, StoreFixture.SERVICE_PEDICURE_ID};
        double[] prices = {20.0, 30.0};
        for (int i = 0; i < services.length; i++) {
            ServicePackageMapBaseModel map = new ServicePackageMapBaseModel();
            map.setMapMenuItemId(services[i]);
            map.setPrice(prices[i]);
            product.getProductSalon().getServicePackageMaps().add(map);
        }
        return product;
    }

    /**
     * Returns the index of the first row that is not a category and whose name matches exactly, or
     * −1 while the results lack it.
     */
    private static int position(ListView results, String name) {
        for (int i = 0; i < results.getAdapter().getCount(); i++) {
            MenuSearchDto row = (MenuSearchDto) results.getAdapter().getItem(i);
            if (!row.getIsCategoy() && name.equals(row.getItemName())) {
                return i;
            }
        }
        return -1;
    }
}
