/*
 * Sends dialog selections back to the payroll fragment. A list-dialog item goes to either the save
 * or the print handler depending on kind. A bottom-sheet menu item always goes to the time-frame
 * handler, whatever the kind.
 */
package com.pelrirex.pos.ui.payrollscreen;

import android.view.MenuItem;

import com.pelrirex.pos.ui.dialog.BsMenu;
import com.pelrirex.pos.ui.dialog.DialogSelectList;
import com.pelrirex.pos.ui.dialog.SelectItem;

public final class PayrollSelectCallback implements DialogSelectList.IDialogSelectListCallback, BsMenu.IBsDashboardMenuCallback {
    public final PayrollFragment fragment;
    // Chooses which fragment handler a selected list item goes to.
    public final int kind;


    public PayrollSelectCallback(PayrollFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(SelectItem item) {
        int i = kind;
        PayrollFragment fragment = this.fragment;
        switch (i) {
            case 0: fragment.handleSaveSelection(item); return;
            // Any kind other than 0, such as 1, routes the item to print handling.
            default: fragment.handlePrintSelection(item); return;
        }
    }

    @Override
    public final void onSelectedItem(MenuItem item) {
        // The kind field is not read here, so both save and print instances apply the time frame
        // the same way.
        this.fragment.applyTimeFrameItem(item);
    }
}
