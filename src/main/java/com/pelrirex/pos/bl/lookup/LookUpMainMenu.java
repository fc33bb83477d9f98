/*
 * Builds the point-of-sale main menu from categories and products. Each category gets a grid entry
 * holding its visible products in position order, with blank placeholder products filling any
 * position gaps. A flat list of search rows is built alongside it, with category headers, visible
 * items and hidden retail items, sorted for display. getAll loads both collections for the current
 * user and calls getMainMenu. The lookups by category, product id, barcode and mix-and-match
 * package read only the grid list, which is static. That grid is therefore shared by every
 * instance and is replaced by each build, while the search list belongs to the instance.
 */
package com.pelrirex.pos.bl.lookup;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.CategoryBaseModel;
import com.pelrirex.pos.model.CategoryType;
import com.pelrirex.pos.model.InventoryBaseModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.ParentGroupBaseModel;
import com.pelrirex.pos.model.PrepaidPackageMapBaseModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.ProductForCategoryBaseModel;
import com.pelrirex.pos.model.SectionRevenueItemPriceBaseModel;
import com.pelrirex.pos.model.dto.MenuSearchDto;
import com.pelrirex.pos.repository.ICategoryRepository;
import com.pelrirex.pos.repository.IProductRepository;
import com.pelrirex.pos.util.RetroStream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import lombok.val;

public class LookUpMainMenu implements IBaseLookupMainMenu {

    //#region Variables
    private final ICategoryRepository categoryRepository;
    private final IProductRepository productRepository;
    /**
     * Static, so every instance reads the grid from the last build made by any instance. The
     * constructor resets it to empty, which also clears it for the others.
     */
    private static List<ProductForCategoryBaseModel> productForCategoryBaseModels;
    /**
     * Null until getAll or getMainMenu runs on this instance.
     */
    private List<MenuSearchDto> menuSearchDtos;
    //#endregion

    //#region Constructor
    @Inject
    public LookUpMainMenu(@Named("categoryRepository") ICategoryRepository categoryRepository,
                          @Named("productRepository") IProductRepository productRepository) {
        this.categoryRepository = categoryRepository;
        this.productRepository = productRepository;
        productForCategoryBaseModels = new ArrayList<>();
    }
    //#endregion

    //#region Interface
    @Override
    public void getAll() {

        // Both lists are cleared first, so when there are no categories the lookups see an empty
        // menu and products are never fetched.
        productForCategoryBaseModels = new ArrayList<>();
        menuSearchDtos = new ArrayList<>();

        val categories = this.categoryRepository.getAll(POSApplication.POSApp.getUid());

        if (categories.size() > 0){

            val products = this.productRepository.getAll(POSApplication.POSApp.getUid());
            // getMainMenu also stores its result in the static field itself; this assignment
            // stores the same list.
            productForCategoryBaseModels = getMainMenu(categories, products);

        }

    }

    @Override
    public CategoryBaseModel getCategory(String categoryId) throws Exception {

        try{
            // Matches on the id of the nested category model. It returns the first match or null,
            // and rethrows failures as a plain Exception carrying only the message.
            val productForCategories = RetroStream.getStream(productForCategoryBaseModels)
                    .filter(item -> item.getCategory().getId().equals(categoryId))
                    .collect(Collectors.toList());

            return productForCategories.size() > 0 ? productForCategories.get(0).getCategory() : null;

        }
        catch (Exception ex){
            throw new Exception(ex.getMessage());
        }
    }

    @Override
    public int getCategoryIndex(String categoryId) {


        // Compares the grid entry id, which getMainMenu sets to the category id, so the index
        // follows the category input order. For categories [A, B, C], "B" gives 1, and an unknown
        // id gives -1.
        return IntStream.range(0, LookUpMainMenu.productForCategoryBaseModels.size())
                .filter(i -> LookUpMainMenu.productForCategoryBaseModels.get(i).getId().equals(categoryId))
                .findFirst()
                .orElse(-1);
    }

    @Override
    public List<ProductForCategoryBaseModel> getMainMenu(List<CategoryBaseModel> incomingCategories, List<ProductBaseModel> incomingProducts) {

        // Replaced at the start, so the search rows from any earlier call are dropped even when
        // the inputs are null. With null inputs, both the returned list and the static grid end up
        // empty.
        menuSearchDtos = new ArrayList<>();

        val productForCategoryBaseModelList = new ArrayList<ProductForCategoryBaseModel>();

        if (incomingCategories != null && incomingProducts!= null){

            int addedProductIndex;
            // The index of the category in input order. It is copied into every search row of that
            // category so the final sort keeps each category's rows together.
            int categoryPosition = 0;

            for (val category : incomingCategories) {

                val productForCategoryBaseModel = new ProductForCategoryBaseModel();

                productForCategoryBaseModel.setProductForCategories(new ArrayList<>());

                productForCategoryBaseModel.setCategory(category);
                productForCategoryBaseModel.setId(category.getId());

                val menuSearchDto = new MenuSearchDto();
                menuSearchDto.setItemNames(new ArrayList<>());
                menuSearchDto.setCategoryId(category.getId());
                menuSearchDto.setMenuItemId("");
                menuSearchDto.setItemName(category.getCategoryName());
                // Header row for the category. Its itemNames collects the lowercased name and
                // barcode of every item listed under it, so a search text can reach a category
                // through its items.
                menuSearchDto.setIsCategoy(true);
                menuSearchDto.setPrice(0.0);
                menuSearchDto.setBackColor(0);
                menuSearchDto.setBarcodeId("");
                menuSearchDto.setCategoryPosition(categoryPosition);

                // A category whose type is null throws NullPointerException here.
                if (category.getCategoryType().equals(CategoryType.SERVICE))
                    menuSearchDto.setMenuItemType(MenuItemType.SERVICE);
                else
                    menuSearchDto.setMenuItemType(MenuItemType.NONE);

                menuSearchDtos.add(menuSearchDto);
                // Remembers the header's index so the product loops can add to its itemNames. The
                // index stays valid because the search list is not sorted until every category has
                // been processed.
                addedProductIndex = menuSearchDtos.size() - 1;

                // The position of the last product placed. Starting at 0 means grid positions are
                // counted from 1.
                int lastPosition = 0;

                // Hidden products are left out of the grid, and the rest are ordered by their
                // position.
                val productsForCategory = RetroStream.getStream(incomingProducts)
                        .filter(item -> item.getCategoryId().equals(category.getId()))
                        .filter(item -> !item.getIsHide())
                        .sortBy(item -> item.getPosition())
                        .collect(Collectors.toList());

                if (productsForCategory.size() > 0){

                    for(val product: productsForCategory){

                        val position = product.getPosition();

                        // Fill the gap before this position with blank placeholder items
                        if (position > lastPosition + 1){

                            // Fills each missing position with a blank product. For example, with
                            // positions 1 and 4, product 1 is placed and lastPosition becomes 1;
                            // at 4, since 4 > 2, blanks are added for 2 and 3 before product 4. A
                            // repeated position adds no blanks, and the second product takes the
                            // next slot.
                            for (int i = lastPosition + 1; i < product.getPosition(); i++){

                                // Blanks have an empty id and category id, one empty parent group
                                // and empty inventory fields. They go only into the grid, never
                                // into the search rows.
                                final ProductBaseModel clearProductBaseModel = new ProductBaseModel();
                                final ParentGroupBaseModel clearParentGroupBaseModel = new ParentGroupBaseModel();

                                clearProductBaseModel.setParentGroups(new ArrayList<>());
                                clearProductBaseModel.getParentGroups().add(clearParentGroupBaseModel);

                                clearProductBaseModel.setCategoryId("");
                                clearProductBaseModel.setPosition(i);
                                clearProductBaseModel.setId("");
                                clearProductBaseModel.setMenuName("");
                                clearProductBaseModel.setIsHide(false);
                                clearProductBaseModel.setMenuNumber("");
                                clearProductBaseModel.setInventory(new InventoryBaseModel());
                                clearProductBaseModel.getInventory().setAlternateSku("");
                                clearProductBaseModel.getInventory().setBarcodeId("");
                                clearProductBaseModel.getInventory().setIsTrackItem(false);
                                clearProductBaseModel.getInventory().setItemNo("");
                                clearProductBaseModel.getInventory().setQty(0.0);

                                productForCategoryBaseModel.getProductForCategories().add(clearProductBaseModel);
                            }

                        }

                        productForCategoryBaseModel.getProductForCategories().add(product);

                        val menuSearchDto1 = new MenuSearchDto();
                        menuSearchDto1.setItemNames(new ArrayList<>());
                        menuSearchDto1.setCategoryId(category.getId());
                        menuSearchDto1.setMenuItemId(product.getId());
                        menuSearchDto1.setItemName(product.getMenuName());
                        // Uses the price of the first section revenue item of the first parent
                        // group. An empty parent group or item list throws
                        // IndexOutOfBoundsException, which ends the whole build.
                        menuSearchDto1.setPrice(product.getParentGroups().get(0).getSectionRevenueItems().get(0).getPrice());
                        menuSearchDto1.setCategoryPosition(categoryPosition);
                        menuSearchDto1.setMenuItemType(product.getProductSalon().getMenuItemType());
                        menuSearchDto1.setBackColor(product.getBackColor());
                        menuSearchDto1.setBarcodeId(product.getInventory().getBarcodeId());

                        menuSearchDto1.setIsCategoy(false);
                        menuSearchDtos.add(menuSearchDto1);

                        menuSearchDtos.get(addedProductIndex).getItemNames().add(product.getMenuName().toLowerCase());
                        // A null barcode is indexed as an empty string, while a null menu name
                        // throws NullPointerException.
                        menuSearchDtos.get(addedProductIndex).getItemNames().add(product.getInventory().getBarcodeId() == null ? "" : product.getInventory().getBarcodeId().toLowerCase());

                        lastPosition = product.getPosition();

                    }
                }

                // Hidden products of RETAIL type still get search rows, sorted by menu name, but
                // they are not placed in the grid. This means getProductBarcode and
                // getProductItem, which read the grid, do not return them.
                val products = RetroStream.getStream(incomingProducts)
                        .filter(item -> item.getCategoryId().equals(category.getId()))
                        .filter(ProductBaseModel::getIsHide)
                        .filter(item -> item.getProductSalon().getMenuItemType().equals(MenuItemType.RETAIL))
                        .sortBy(ProductBaseModel::getMenuName)
                        .collect(Collectors.toList());

                if (products.size() > 0){

                    for(val product: products){

                        val menuSearchDto1 = new MenuSearchDto();
                        menuSearchDto1.setItemNames(new ArrayList<>());
                        menuSearchDto1.setCategoryId(category.getId());
                        menuSearchDto1.setMenuItemId(product.getId());
                        menuSearchDto1.setItemName(product.getMenuName());
                        menuSearchDto1.setPrice(product.getParentGroups().get(0).getSectionRevenueItems().get(0).getPrice());
                        menuSearchDto1.setCategoryPosition(categoryPosition);
                        menuSearchDto1.setMenuItemType(product.getProductSalon().getMenuItemType());
                        menuSearchDto1.setBackColor(product.getBackColor());
                        menuSearchDto1.setBarcodeId(product.getInventory().getBarcodeId());

                        menuSearchDto1.setIsCategoy(false);
                        menuSearchDtos.add(menuSearchDto1);

                        menuSearchDtos.get(addedProductIndex).getItemNames().add(product.getMenuName().toLowerCase());
                        menuSearchDtos.get(addedProductIndex).getItemNames().add(product.getInventory().getBarcodeId() == null ? "" : product.getInventory().getBarcodeId().toLowerCase());

                    }

                }

                // Every category gets a grid entry, even one with no products.
                productForCategoryBaseModelList.add(productForCategoryBaseModel);

                categoryPosition ++;
            }

            // Sort by category position, categories before their items, then by item name
            Collections.sort(menuSearchDtos, (dto1, dto2) -> {

                // For example, header "Drinks" and items "Tea" and "Coffee", all at category
                // position 0, sort as Drinks, Coffee, Tea. Boolean.compare with the arguments
                // swapped puts the header (true) first. Items are then ordered by name rather than
                // grid position, and compareTo is case-sensitive, so "Zebra" comes before "apple".
                int categoryDiff = Integer.compare(dto1.getCategoryPosition(), dto2.getCategoryPosition());
                if (categoryDiff != 0) {
                    return categoryDiff;
                }

                int isCategoryDiff = Boolean.compare(dto2.getIsCategoy(), dto1.getIsCategoy());
                if (isCategoryDiff != 0) {
                    return isCategoryDiff;
                }

                return dto1.getItemName().compareTo(dto2.getItemName());
            });

        }

        // Replaces the static grid that every instance reads.
        productForCategoryBaseModels = productForCategoryBaseModelList;

        return productForCategoryBaseModelList;
    }

    public List<MenuSearchDto> getMenuSearchDtos() {
        return this.menuSearchDtos;
    }

    @Override
    public List<PrepaidPackageMapBaseModel> getMixMatchItems(String categoryId, String productId) throws Exception {

        try{

            // Searches only the given category, then the product with the given id, and returns
            // that product's prepaid package maps whose mix-and-match flag is TRUE. When nothing
            // matches it returns an empty list.
            return RetroStream.getStream(LookUpMainMenu.productForCategoryBaseModels)
                    .filter(element -> element.getId().equals(categoryId))
                    .map(ProductForCategoryBaseModel::getProductForCategories)
                    .flatMap(RetroStream::getStream)
                    .filter(element -> element.getId().equals(productId))
                    .map(element -> element.getProductSalon().getPrePaidPackageMaps())
                    .flatMap(RetroStream::getStream)
                    .filter(element -> element.getIsMixMatch().equals(Boolean.TRUE))
                    .collect(Collectors.toList());
        }
        catch (Exception ex){
            throw new Exception(ex.getMessage());
        }

    }

    @Override
    public ProductBaseModel getProductBarcode(String barcodeId) throws Exception {

        try{

            // Scans grid cells in category order and then position order, including blank
            // placeholders. The first cell whose barcode or alternate SKU equals the input wins,
            // or null is returned. A cell with a null barcode or SKU throws NullPointerException.
            val products = RetroStream.getStream(LookUpMainMenu.productForCategoryBaseModels)
                    .map(ProductForCategoryBaseModel::getProductForCategories)
                    .flatMap(RetroStream::getStream)
                    .filter(productBaseModel -> productBaseModel.getInventory().getBarcodeId().equals(barcodeId) ||
                            productBaseModel.getInventory().getAlternateSku().equals(barcodeId))
                    .collect(Collectors.toList());

            return products.size() > 0 ? products.get(0) : null;
        }
        catch (Exception ex){
            throw new Exception(ex.getMessage());
        }

    }

    public List<ProductForCategoryBaseModel> getProductForCategoryBaseModels() {
        return LookUpMainMenu.productForCategoryBaseModels;
    }

    @Override
    public ProductBaseModel getProductItem(String productItemId) throws Exception {

        try{

            // Returns the first product with this id across all categories, or null.
            val products = RetroStream.getStream(LookUpMainMenu.productForCategoryBaseModels)
                    .map(ProductForCategoryBaseModel::getProductForCategories)
                    .flatMap(RetroStream::getStream)
                    .filter(element -> element.getId().equals(productItemId))
                    .collect(Collectors.toList());

            return products.size() > 0 ? products.get(0) : null;

        }
        catch (Exception ex){
            throw new Exception(ex.getMessage());
        }

    }

    @Override
    public ProductBaseModel getProductItem(String categoryId, String productItemId) throws Exception {

        try{

            // Same as the single-argument form, but only the grid entry with this category id is
            // searched.
            val products = RetroStream.getStream(LookUpMainMenu.productForCategoryBaseModels)
                    .filter(element -> element.getId().equals(categoryId))
                    .map(ProductForCategoryBaseModel::getProductForCategories)
                    .flatMap(RetroStream::getStream)
                    .filter(element -> element.getId().equals(productItemId))
                    .collect(Collectors.toList());

            return products.size() > 0 ? products.get(0) : null;
        }
        catch (Exception ex){
            throw new Exception(ex.getMessage());
        }

    }
    //#endregion

    public static boolean matchesCategoryIndexId(int i, String categoryId) {
        // Reads the static grid at index i; an index out of range throws
        // IndexOutOfBoundsException.
        return LookUpMainMenu.productForCategoryBaseModels.get(i).getId().equals(categoryId);
    }

    public static boolean matchesProductForCategoryId(String categoryId, ProductForCategoryBaseModel element) {
        return element.getId().equals(categoryId);
    }

    public static boolean matchesProductId(ProductBaseModel element, String productId) {
        return element.getId().equals(productId);
    }

    public static boolean matchesCategory(String categoryId, ProductForCategoryBaseModel item) {
        return item.getCategory().getId().equals(categoryId);
    }

    public static boolean matchesBarcode(ProductBaseModel productBaseModel, String barcodeId) {
        // True when either the barcode or the alternate SKU equals the input, as in
        // getProductBarcode.
        return productBaseModel.getInventory().getBarcodeId().equals(barcodeId) ||
                productBaseModel.getInventory().getAlternateSku().equals(barcodeId);
    }

    public static boolean matchesProductItemId(ProductBaseModel element, String productItemId) {
        return element.getId().equals(productItemId);
    }

    public static boolean matchesMixMatchCategoryId(String categoryId, ProductForCategoryBaseModel element) {
        return element.getId().equals(categoryId);
    }

    public static boolean matchesMixMatchProductId(ProductBaseModel element, String productId) {
        return element.getId().equals(productId);
    }

    /**
     * Gives the same order as the sort inside getMainMenu: category position first, then headers
     * before items, then a case-sensitive comparison of item names.
     */
    public static int compareMenuSearchDtos(MenuSearchDto dto1, MenuSearchDto dto2) {
        int categoryDiff = Integer.compare(dto1.getCategoryPosition(), dto2.getCategoryPosition());
        if (categoryDiff != 0) {
            return categoryDiff;
        }
        int isCategoryDiff = Boolean.compare(dto2.getIsCategoy(), dto1.getIsCategoy());
        if (isCategoryDiff != 0) {
            return isCategoryDiff;
        }
        return dto1.getItemName().compareTo(dto2.getItemName());
    }
}
