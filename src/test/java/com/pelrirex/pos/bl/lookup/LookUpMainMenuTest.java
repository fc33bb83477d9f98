/*
 * Checks that LookUpMainMenu lays out a category's service products in grid slots by position and
 * then follows later product saves, price changes and deletes. Setup creates a fresh store and
 * builds the product and category repositories on the app's Firestore. The test writes one
 * category and two products and loads the menu, category and product lookups in that order. It
 * then changes the catalog and waits with idleUntil until each change appears. The grid helper
 * reads only the first category's products, and the price helper reads the menu's search entries.
 */
package com.pelrirex.pos.bl.lookup;

import static org.junit.Assert.assertEquals;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.CategoryBaseModel;
import com.pelrirex.pos.model.CategoryType;
import com.pelrirex.pos.model.InventoryBaseModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.ParentGroupBaseModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.ProductSalonBaseModel;
import com.pelrirex.pos.model.SectionRevenueItemPriceBaseModel;
import com.pelrirex.pos.model.dto.MenuSearchDto;
import com.pelrirex.pos.repository.FirestoreCategoryRepository;
import com.pelrirex.pos.repository.FirestoreProductRepository;
import com.pelrirex.pos.testsupport.DataFixture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


/**
 * The ticket screen's menu of services, built from the store's categories and products in
 * Firestore (read once, then kept live by the product lookup's listener on the product
 * repository).
 */
@RunWith(RobolectricTestRunner.class)
public class LookUpMainMenuTest {
    /**
     * Supplies the uid and channel that every saved category and product is stamped with.
     */
    private DataFixture store;
    private FirestoreProductRepository products;
    private FirestoreCategoryRepository categories;

    @Before
    public void connect() {
        store = DataFixture.newStore();
        POSApplication app = POSApplication.POSApp;
        // Both repositories are built on the app's Firestore handle and internet flag.
        products = new FirestoreProductRepository(app.getFirestoreDatabase(), app.getIsInternetOn());
        categories = new FirestoreCategoryRepository(app.getFirestoreDatabase(), app.getIsInternetOn());
    }

    /**
     * Builds a SERVICE product in the given category, with position choosing its grid slot. The
     * price goes on the first section revenue item of its only parent group, which is where the
     * menu's search entries pick it up (see the pedicure price change below).
     */
    private ProductBaseModel service(CategoryBaseModel category, String name, int position, double price) {
        ProductBaseModel product = new ProductBaseModel();
        product.getUid().add(store.uid);
        product.setChannels(store.channel);
        product.setCategoryId(category.getId());
        product.setMenuName(name);
        product.setPosition(position);
        ProductSalonBaseModel salon = new ProductSalonBaseModel();
        salon.setMenuItemType(MenuItemType.SERVICE);
        product.setProductSalon(salon);
        product.setInventory(new InventoryBaseModel());
        product.getInventory().setBarcodeId("");
        SectionRevenueItemPriceBaseModel regular = new SectionRevenueItemPriceBaseModel();
        regular.setPrice(price);
        ParentGroupBaseModel group = new ParentGroupBaseModel();
        group.getSectionRevenueItems().add(regular);
        product.getParentGroups().add(group);
        return product;
    }

    private void save(ProductBaseModel product) {
        // The repository call runs through DataFixture.inBackground, which hands back the call's
        // result, so the test goes on only after the save has returned.
        DataFixture.inBackground(() -> products.save(product, store.channel, store.uid));
    }

    private static List<String> grid(LookUpMainMenu menu) {
        List<String> names = new ArrayList<>();
        // Only the first category group is read, which is enough because the test creates a single
        // category; an empty name marks an unfilled slot.
        for (ProductBaseModel product : menu.getProductForCategoryBaseModels().get(0).getProductForCategories()) {
            names.add(product.getMenuName());
        }
        return names;
    }

    private static double price(LookUpMainMenu menu, String name) {
        for (MenuSearchDto item : menu.getMenuSearchDtos()) {
            if (item.getItemName().equals(name)) {
                return item.getPrice();
            }
        }
        // -1 cannot equal any price the test waits for, so a missing item keeps the wait going
        // instead of throwing.
        return -1;
    }

    @Test
    public void menuShowsTheCatalogAndFollowsItsChanges() throws Exception {
        CategoryBaseModel nails = new CategoryBaseModel();
        nails.getUid().add(store.uid);
        nails.setChannels(store.channel);
        nails.setCategoryName("Nails");
        nails.setCategoryType(CategoryType.SERVICE);
        DataFixture.inBackground(() -> categories.save(nails, store.channel, store.uid));
        ProductBaseModel manicure = service(nails, "Manicure", 1, 25.0);
        ProductBaseModel pedicure = service(nails, "Pedicure", 3, 35.0);
        save(manicure);
        save(pedicure);

        LookupWrapper lookups = POSApplication.lookupWrapper;
        LookUpMainMenu menu = lookups.getLookUpMainMenu();
        // The menu's getAll runs first, then the category lookup, then the product lookup with
        // both flag values, all inside one background call.
        DataFixture.inBackground(() -> {
            menu.getAll();
            lookups.getLookUpCategory().getAll(false);
            lookups.getLookUpProduct().getAll(false);
            lookups.getLookUpProduct().getAll(true);
            return null;
        });
        // the empty second slot is kept for the grid
        assertEquals(Arrays.asList("Manicure", "", "Pedicure"), grid(menu));
        assertEquals("Nails", menu.getCategory(nails.getId()).getCategoryName());

        // Position 2 fills the blank slot; no getAll is repeated, so only the live listener can
        // put it on the grid.
        save(service(nails, "Gel polish", 2, 15.0));
        DataFixture.idleUntil(() -> grid(menu).equals(Arrays.asList("Manicure", "Gel polish", "Pedicure")), "gel polish on the menu");

        // The same pedicure object is changed and saved again, so the existing product is updated
        // rather than a second Pedicure added.
        pedicure.getParentGroups().get(0).getSectionRevenueItems().get(0).setPrice(40.0);
        save(pedicure);
        DataFixture.idleUntil(() -> price(menu, "Pedicure") == 40.0, "the new pedicure price");

        // Removing manicure leaves its slot blank rather than shifting the other two forward.
        products.delete(manicure, store.uid);
        DataFixture.idleUntil(() -> grid(menu).equals(Arrays.asList("", "Gel polish", "Pedicure")), "manicure off the menu");
    }
}
