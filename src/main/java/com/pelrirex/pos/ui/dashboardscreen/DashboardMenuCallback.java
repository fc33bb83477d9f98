/*
 * Routes a picked dashboard menu item to one of three DashboardActivity handlers, chosen by the
 * index fixed at construction.
 */
package com.pelrirex.pos.ui.dashboardscreen;

import android.view.MenuItem;

import com.pelrirex.pos.ui.dialog.BsMenu;

public final class DashboardMenuCallback implements BsMenu.IBsDashboardMenuCallback {
    public final int index;
    public final DashboardActivity activity;

    public DashboardMenuCallback(DashboardActivity dashboardActivity, int menuIndex) {
        this.index = menuIndex;
        this.activity = dashboardActivity;
    }

    @Override
    public final void onSelectedItem(MenuItem menuItem) {
        int menuIndex = this.index;
        DashboardActivity dashboardActivity = this.activity;
        // 0 goes to runMainMenuItem and 1 goes to runManagerMenuItem. Any other value, negatives
        // included, falls through to runPromotionMenuItem.
        switch (menuIndex) {
            case 0:
                dashboardActivity.runMainMenuItem(menuItem);
                return;
            case 1:
                dashboardActivity.runManagerMenuItem(menuItem);
                return;
            default:
                dashboardActivity.runPromotionMenuItem(menuItem);
                return;
        }
    }
}
