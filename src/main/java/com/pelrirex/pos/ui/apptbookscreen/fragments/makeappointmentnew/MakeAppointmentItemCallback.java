/*
 * Holds the arguments of one employee-pick dialog in final fields. When the dialog reports a
 * choice, it passes them to the presenter together with the chosen SelectItem in a single call.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew;

import com.pelrirex.pos.model.dto.ProductDto;
import com.pelrirex.pos.ui.dialog.DialogSelectList;
import com.pelrirex.pos.ui.dialog.SelectItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog callback that forwards the picked item, the captured list, the product and the flag to
 * the presenter's handler.
 */
public final class MakeAppointmentItemCallback implements DialogSelectList.IDialogSelectListCallback {
    public final MakeAppointmentNewPresenter presenter;

    public final List items;

    public final ProductDto product;

    public final boolean forceSelect;

    /**
     * The list is kept by reference, not copied, so changes the caller makes to it before a pick
     * are seen by the presenter.
     */
    public MakeAppointmentItemCallback(MakeAppointmentNewPresenter presenter, ArrayList items,
            ProductDto product, boolean forceSelect) {
        this.presenter = presenter;
        this.items = items;
        this.product = product;
        this.forceSelect = forceSelect;
    }

    @Override
    public void onItemSelected(SelectItem selectItem) {
        presenter.selectEmployeeFromList(items, product, forceSelect, selectItem);
    }
}
