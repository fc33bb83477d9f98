package com.pelrirex.pos.ui.savetrans;

import androidx.fragment.app.FragmentManager;

import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.ui.dialog.DialogSelectList;
import com.pelrirex.pos.ui.dialog.SelectItem;

import java.util.Date;
import java.util.List;

/**
 * Shared callback for the save-transaction screen; {@code kind} selects the work done in {@link #execute()}.
 */
public final class SaveTransCallback
implements IReturnResult,
DialogSelectList.IDialogSelectListCallback {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SaveTransCallback(int n, Object object, Object object2) {
        this.kind = n;
        this.target = object;
        this.argument = object2;
    }

    @Override
    public final Object execute() throws Exception {
        Object object = this.argument;
        Object object2 = this.target;
        // The casts below depend on kind. Kind 2 needs a SaveTransPresenter and a List, kind 0
        // needs a SaveTransPresenter$3$1 and a List, and any other kind needs a SaveTransPresenter
        // and a Date. A mismatch throws ClassCastException.
        switch (this.kind) {
            default: {
                return SaveTransPresenter.loadTodayPayments((SaveTransPresenter)object2, (Date)object);
            }
            case 2: {
                return SaveTransPresenter.getTicketFromSaved((SaveTransPresenter)object2, (List)object);
            }
            case 0: 
        }
        return SaveTransPresenter$3$1.runRestoreTicket((SaveTransPresenter$3$1)object2, (List)object);
    }

    /**
     * Ignores kind. When this is used as a dialog callback, target must be a SaveTransPresenter
     * and argument a FragmentManager.
     */
    @Override
    public final void onItemSelected(SelectItem selectItem) {
        Object object = this.target;
        Object object2 = this.argument;
        SaveTransPresenter.handleReconcileOption((SaveTransPresenter)object, (FragmentManager)object2, selectItem);
    }
}
