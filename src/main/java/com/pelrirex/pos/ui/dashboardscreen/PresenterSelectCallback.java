/*
 * Routes a choice from a select list back to DashboardPresenter, picking the handler by the index
 * given at construction.
 */
package com.pelrirex.pos.ui.dashboardscreen;

import com.pelrirex.pos.ui.dialog.DialogSelectList;
import com.pelrirex.pos.ui.dialog.SelectItem;

public final class PresenterSelectCallback implements DialogSelectList.IDialogSelectListCallback {
    public final int index;
    public final DashboardPresenter presenter;

    public PresenterSelectCallback(DashboardPresenter dashboardPresenter, int selectIndex) {
        this.index = selectIndex;
        this.presenter = dashboardPresenter;
    }

    @Override
    public final void onItemSelected(SelectItem selectItem) {
        int selectIndex = this.index;
        DashboardPresenter dashboardPresenter = this.presenter;
        // Only 0 selects applyKeyboardOption. Every other value, such as 1 or -1, goes to
        // applyMiscPrintOption.
        switch (selectIndex) {
            case 0:
                dashboardPresenter.applyKeyboardOption(selectItem);
                return;
            default:
                dashboardPresenter.applyMiscPrintOption(selectItem);
                return;
        }
    }
}
