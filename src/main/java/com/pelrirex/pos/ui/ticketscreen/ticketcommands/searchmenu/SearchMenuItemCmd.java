/*
 * Command holding a search text and a category presenter from construction; executing it runs
 * SearchMenu.searchMenuItem with them, so a menu search can be triggered through the ICommand
 * interface.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.searchmenu;

import com.pelrirex.pos.ui.ICommand;
import com.pelrirex.pos.ui.mainmenu.CategoryPresenter;

public class SearchMenuItemCmd implements ICommand {
    private final SearchMenu searchMenu;
    private final String menuName;
    private final CategoryPresenter categoryPresenter;

    public SearchMenuItemCmd(SearchMenu searchMenu, String menuName, CategoryPresenter categoryPresenter) {
        this.searchMenu = searchMenu;
        this.menuName = menuName;
        this.categoryPresenter = categoryPresenter;
    }

    @Override
    public void execute() {
        searchMenu.searchMenuItem(menuName, categoryPresenter);
    }
}
