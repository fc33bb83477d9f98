/*
 * Supplies one pager page per entry in the category list. getCount sizes the pager from that list.
 * getItem builds a new fragment for a position and hands it the shared parent presenter plus that
 * entry's category id. getPageTitle labels the tab with the category name. The isLoadMenuItems
 * flag, fixed at construction, makes every page either a MenuItemFragment or a WaitQueueFragment.
 */
package com.pelrirex.pos.ui.mainmenu.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelrirex.pos.model.ProductForCategoryBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.mainmenu.MenuItemFragment;
import com.pelrirex.pos.ui.mainmenu.WaitQueueFragment;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CategoryAdapter extends FragmentStatePagerAdapter {

    /**
     * Read by position for the count, each page and each title, so all three stay in step as long
     * as this list does.
     */
    private final List<ProductForCategoryBaseModel> productForCategoryBaseModels;

    private final PFTiPresenter parentPresenter;

    /**
     * True gives menu item pages and false gives wait queue pages, for every position.
     */
    private final boolean isLoadMenuItems;

    public CategoryAdapter(FragmentManager fragmentManager, List<ProductForCategoryBaseModel> productForCategoryBaseModels, PFTiPresenter parent, boolean isLoadMenuItems) {
        super(fragmentManager);
        this.productForCategoryBaseModels = productForCategoryBaseModels;
        this.parentPresenter = parent;
        this.isLoadMenuItems = isLoadMenuItems;
    }

    @Override
    public int getCount() {
        return productForCategoryBaseModels.size();
    }

    @Override
    @NotNull
    public Fragment getItem(int position) {

        // Both branches pass the same presenter and category id; only the fragment type differs. A
        // new instance is made on each call, since the pager calls this whenever it needs a page
        // it does not hold.
        if(isLoadMenuItems) {
            MenuItemFragment productItemsFragment = new MenuItemFragment();
            productItemsFragment.setParm(parentPresenter,
                    productForCategoryBaseModels.get(position).getCategory().getId());
            return productItemsFragment;
        }else{
            WaitQueueFragment productItemsFragment = new WaitQueueFragment();
            productItemsFragment.setParm(parentPresenter,
                    productForCategoryBaseModels.get(position).getCategory().getId());
            return productItemsFragment;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return productForCategoryBaseModels.get(position).getCategory().getCategoryName();
    }
}
