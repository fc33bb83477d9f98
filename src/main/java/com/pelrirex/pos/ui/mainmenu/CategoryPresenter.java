/*
 * Builds the list of product categories shown as tabs and keeps track of which tab is selected.
 * The constructor registers this presenter with a FastTicketPresenter or WaitTicketPresenter
 * parent. On attachView it initializes the view, loads and filters the categories from the
 * application's main-menu lookup, hands them to the view, and then selects the default category's
 * tab. The filtered list is shared state: tab positions reported by the view index into it for
 * getCategory, and setDefaultCategory searches it by category id.
 */
package com.pelrirex.pos.ui.mainmenu;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.CategoryBaseModel;
import com.pelrirex.pos.model.CategoryType;
import com.pelrirex.pos.model.ProductForCategoryBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.WaitTicketPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;

import java.util.List;

import net.grandcentrix.thirtyinch.TiView;

public class CategoryPresenter extends PFTiPresenter
{
    private CategoryView view;
    private final PFTiPresenter presenter;
    private final String defaultCategoryId;
    private int selectedCategoryIndex = -1;
    private List<ProductForCategoryBaseModel> productForCategoryBaseModels;

    public CategoryPresenter(PFTiPresenter parentPresenter, String defaultCategory)
    {
        this.presenter = parentPresenter;
        this.defaultCategoryId = defaultCategory;

        // Registration lets the parent ticket presenter reach this one. A parent of any other type
        // is still kept and used in getCategories, but it is not registered.
        if (presenter instanceof FastTicketPresenter)
        {
            ((FastTicketPresenter) presenter).setCategoryPresenter(this);
        }
        else if (presenter instanceof WaitTicketPresenter)
        {
            ((WaitTicketPresenter) presenter).setCategoryPresenter(this);
        }
    }

    @Override
    public final void attachView(@NonNull TiView view)
    {
        // The attached view must implement CategoryView or this cast throws. The order below
        // matters: initialize adds the tab listener before any tab exists, and setDefaultCategory
        // runs last because it searches the list that getCategories fills.
        this.view = (CategoryView) view;
        super.attachView(this.view);
        this.view.initialize();
        getCategories();
        setDefaultCategory(defaultCategoryId);
    }

    /**
     * Every branch drops deleted, hidden and mobile-only categories and sorts by ascending
     * category position, so positions 3, 1 and 2 become tabs 0, 1 and 2 in the order 1, 2, 3. The
     * wait-ticket branch and the fallback branch keep only SERVICE categories, and the wait-ticket
     * branch alone hides fast items. On an exception the view shows an error and the list keeps
     * its earlier value, which is null on first load.
     */
    private void getCategories()
    {
        try
        {

            if (presenter instanceof FastTicketPresenter)
            {
                productForCategoryBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpMainMenu().getProductForCategoryBaseModels())
                        .filter(dispatchee -> !dispatchee.getCategory().getIsHide())
                        .filter(dispatchee -> !dispatchee.isDeleted())
                        .filter(dispatchee -> !dispatchee.getCategory().getIsMobileOnly())
                        .sortBy(dispatchee -> dispatchee.getCategory().getPosition())
                        .collect(Collectors.toList());

                this.view.loadCategories(productForCategoryBaseModels, presenter, true);
            }
            else if (presenter instanceof WaitTicketPresenter)
            {

                productForCategoryBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpMainMenu().getProductForCategoryBaseModels())
                        .filter(dispatchee -> !dispatchee.isDeleted())
                        .filter(dispatchee -> !dispatchee.getCategory().getIsHide())
                        .filter(dispatchee -> dispatchee.getCategory().getCategoryType().equals(CategoryType.SERVICE)) // keep only services
                        .filter(dispatchee -> !dispatchee.getCategory().getIsMobileOnly())
                        .sortBy(dispatchee -> dispatchee.getCategory().getPosition())
                        .collect(Collectors.toList());

                this.view.loadCategories(productForCategoryBaseModels, presenter, false);
            }
            else
            {


                productForCategoryBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpMainMenu().getProductForCategoryBaseModels())
                        .filter(dispatchee -> !dispatchee.isDeleted() && !dispatchee.getCategory().getIsMobileOnly())
                        .filter(dispatchee -> !dispatchee.getCategory().getIsHide())
                        .filter(dispatchee -> dispatchee.getCategory().getCategoryType().equals(CategoryType.SERVICE)) // keep only services
                        .sortBy(dispatchee -> dispatchee.getCategory().getPosition())
                        .collect(Collectors.toList());

                this.view.loadCategories(productForCategoryBaseModels, presenter, true);
            }


        }
        catch (Exception ex)
        {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    public CategoryBaseModel getCategory()
    {
        // Returns null until a tab has been selected. After that the selected index must lie
        // inside the current list.
        if (selectedCategoryIndex != -1)
        {
            return productForCategoryBaseModels.get(selectedCategoryIndex).getCategory();
        }

        return null;
    }

    public void goToFirstCategory()
    {
        // selectTab in the view ignores an index with no tab, so an empty list leaves nothing
        // selected.
        view.selectTab(0);
    }

    /**
     * Only stores the index. It does not move the visible tab; selectTab does that.
     */
    public final void setSelectedCategoryIndex(int selectedCategoryIndex)
    {
        this.selectedCategoryIndex = selectedCategoryIndex;
    }

    public void selectTab(int index)
    {
        view.selectTab(index);
    }

    public void setDefaultCategory(String categoryId)
    {
        // Scans the list in order for the first category whose id equals categoryId. For example,
        // ids [a, b, c] with "b" give index 1, and tab 1 is selected. An empty or null id, a null
        // list or no match leaves the selection unchanged.
        if (!TextUtils.isEmpty(categoryId) && productForCategoryBaseModels != null)
        {
            int index = IntStream.range(0, productForCategoryBaseModels.size())
                    .filter(dispatchee -> matchesIndex(this, categoryId, dispatchee))
                    .findFirst().orElse(-1);
            if (index != -1)
            {
                view.selectTab(index);
            }
        }
    }

    public static boolean matchesIndex(CategoryPresenter presenter, String categoryId, int dispatchee)
    {
        // The int argument is a position in the presenter's filtered list, not a category id.
        return presenter.productForCategoryBaseModels.get(dispatchee).getCategory().getId().equals(categoryId);
    }
}
