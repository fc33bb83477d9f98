/*
 * Searches the loaded product lookup for products whose menu name contains the typed text,
 * ignoring case, and shows the matches sorted by name in a selection list. Picking an entry runs
 * selectSearchResult, which splits the entry's tag to find the category tab and the product inside
 * it, then hands the product to the ticket presenter. The static matchers read the shared
 * POSApplication.lookupWrapper, so the product and main-menu lookups must be loaded before a
 * search runs. Any exception at either step becomes an error message in the view.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.searchmenu;

import android.content.Context;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.ui.dialog.DialogHelper;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.ui.mainmenu.CategoryPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketView;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;

import java.util.List;

public class SearchMenu {
    private final FastTicketView view;
    private final FastTicketPresenter ticketPresenter;
    private final Context context;

    public SearchMenu(FastTicketView view, FastTicketPresenter ticketPresenter, Context context) {

        this.view = view;
        this.ticketPresenter = ticketPresenter;
        this.context = context;
    }

    /**
     * Builds the result list and registers selectSearchResult as the list's callback, passing this
     * instance so the static handler can reach the view and presenter.
     */
    public final void searchMenuItem(String menuName, CategoryPresenter categoryPresenter)
    {
        try {
            // The search text may appear anywhere in the name, so "cut" matches both "Haircut" and
            // "CUTICLE care"; the results are then ordered by compareMenuNames.
            List<ProductBaseModel> m = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpProduct().getProductBaseModels())
                    .filter(p -> matchesMenuName(p, menuName))
                    .sorted(SearchMenu::compareMenuNames).collect(Collectors.toList());
            // With no matches, a plain message is shown and no list opens.
            if (m.size() > 0) {
                List<SelectItem> arrSearchMenus = DialogHelper.getSearchMenuItemResults(m);
                view.showSelectList(context.getString(R.string.c148), arrSearchMenus,
                        selectedObj -> selectSearchResult(this, categoryPresenter, selectedObj));
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t217));
            }
        } catch (Exception ex) {
            // Catches failures from the lookup, such as a null menu name reaching matchesMenuName,
            // and shows them instead of letting them propagate.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    public static void selectSearchResult(SearchMenu self, CategoryPresenter categoryPresenter, SelectItem selectedObj) {
        try {
            // tag holds "categoryId,productId"
            final String[] stringArray = selectedObj.getTag().split(",");
            // Walks the main-menu category positions and keeps the first whose category id equals
            // the tag's first part; for tag "12,34" with category ids [5, 12] this gives 1, and
            // with no match it gives -1.
            int index = IntStream.range(0, POSApplication.lookupWrapper.getLookUpMainMenu().getProductForCategoryBaseModels().size()).filter(position -> matchesCategoryId(position, stringArray)).findFirst().orElse(-1);

            if (index != -1) {
                // The matching tab is selected before the product is passed on, so the ticket sees
                // the same category the item came from.
                categoryPresenter.selectTab(index);
                // Only products of the found category are searched for the tag's second part, so
                // the same product id listed under another category is not picked.
                List<ProductBaseModel> m = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpMainMenu().getProductForCategoryBaseModels().get(index).getProductForCategories()).filter(p -> matchesProductId(stringArray, p)).collect(Collectors.toList());
                if (m.size() > 0) {
                    // Only the first matching product is used, and the category id string from the
                    // tag goes with it; when no category or product matches, nothing happens.
                    self.ticketPresenter.onMenuItemClick(m.get(0), stringArray[0]);
                }
            }
        } catch (Exception ex) {
            self.view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    public static boolean matchesMenuName(ProductBaseModel p, String menuName) {
        return p.getMenuName().toLowerCase().contains(menuName.toLowerCase());
    }

    public static int compareMenuNames(ProductBaseModel productBaseModel1, ProductBaseModel productBaseModel2) {
        return productBaseModel1.getMenuName().compareToIgnoreCase(productBaseModel2.getMenuName());
    }

    public static boolean matchesProductId(String[] stringArray, ProductBaseModel productBaseModel) {
        // A tag without a comma has no second element and throws here, which the caller's catch
        // reports.
        return productBaseModel.getId().equals(stringArray[1]);
    }

    public static boolean matchesCategoryId(int index, String[] stringArray) {
        return POSApplication.lookupWrapper.getLookUpMainMenu().getProductForCategoryBaseModels().get(index).getCategory().getId()
                .equals(stringArray[0]);
    }
}
