package com.pelrirex.pos.ui.dashboardscreen;

import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.dialog.DialogSelectList;
import com.pelrirex.pos.ui.dialog.SelectItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One class serves two callers through the same list. ChangeStorePasswordCallback uses it for store
 * selection, and CashDrawerPasswordCallback for the background log save.
 */
public final class CallbackWithList implements DialogSelectList.IDialogSelectListCallback, IReturnResult {
    public final DialogKeyPadPassword.IDialogKeyPadPasswordCallback callback;
    public final List list;

    public CallbackWithList(DialogKeyPadPassword.IDialogKeyPadPasswordCallback passwordCallback, ArrayList items) {
        this.callback = passwordCallback;
        this.list = items;
    }

    @Override
    public final Object execute() {
        // This cast only holds when the instance was built with CashDrawerPasswordCallback. Otherwise it
        // throws ClassCastException.
        return CashDrawerPasswordCallback.saveBatch((CashDrawerPasswordCallback) this.callback, this.list);
    }

    @Override
    public final void onItemSelected(SelectItem selectItem) {
        // This cast only holds when the instance was built with ChangeStorePasswordCallback and its
        // sorted store list.
        ChangeStorePasswordCallback.selectStore((ChangeStorePasswordCallback) this.callback, this.list, selectItem);
    }
}
