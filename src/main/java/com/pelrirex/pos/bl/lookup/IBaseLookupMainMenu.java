/*
 * Contract for the main-menu lookup. It covers loading all data, finding a product by id, by id
 * plus guid, or by barcode, and finding a category or its index. It also builds per-category
 * product lists from given category and product lists, and gets the package items for a prepaid
 * package and mix-match category.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.model.CategoryBaseModel;
import com.pelrirex.pos.model.PrepaidPackageMapBaseModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.ProductForCategoryBaseModel;

import java.util.List;

public interface IBaseLookupMainMenu {
    void getAll();
    ProductBaseModel getProductItem(String id) throws Exception;
    ProductBaseModel getProductItem(String productId, String guidId) throws Exception;
    ProductBaseModel getProductBarcode(String barCode) throws Exception;
    CategoryBaseModel getCategory(String id) throws Exception;
    List<ProductForCategoryBaseModel> getMainMenu(List<CategoryBaseModel> categoryBaseModels, List<ProductBaseModel> productBaseModels);
    int getCategoryIndex(String id);
    List<PrepaidPackageMapBaseModel> getMixMatchItems(String prepaidPkgId, String mixMatchCatId) throws Exception;
}
