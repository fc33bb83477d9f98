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
        // The casts below depend on kind. Kinds 0 and 2 need a SaveTransPresenter and a List, and
        // any other kind needs a SaveTransPresenter and a Date. A mismatch throws
        // ClassCastException.
        switch (this.kind) {
            default: {
                return ((SaveTransPresenter)object2).loadTodayPayments((Date)object);
            }
            case 2: {
                return ((SaveTransPresenter)object2).getTicketFromSaved((List)object);
            }
            case 0: 
        }
        return ((SaveTransPresenter)object2).runRestoreTicket((List)object);
    }

    /**
     * Ignores kind. When this is used as a dialog callback, target must be a SaveTransPresenter
     * and argument a FragmentManager.
     */
    @Override
    public final void onItemSelected(SelectItem selectItem) {
        Object object = this.target;
        Object object2 = this.argument;
        ((SaveTransPresenter)object).handleReconcileOption((FragmentManager)object2, selectItem);
    }
}
