package com.pelrirex.pos.ui.profilescreen.profilecommands;

import selvilor.SearchPortInfo;

import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.ui.dialog.DialogSelectList;
import com.pelrirex.pos.ui.dialog.SelectItem;

import java.util.List;

/**
 * This class serves two roles. As a list-selection callback it dispatches on kind. As an async
 * task, execute needs receiver to be a DoPrinter and argument a SearchPortInfo array.
 */
public final class DoPrinterCallback implements DialogSelectList.IDialogSelectListCallback, IReturnResult {
    // selects which handler receives the selected item
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public DoPrinterCallback(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void onItemSelected(SelectItem selectItem) {
        int kind = this.kind;
        Object receiver = this.receiver;
        Object argument = this.argument;
        // kind must match the receiver's type, or the cast throws ClassCastException: 0 is the
        // SAM4S search result (DoPrinter.Sam4sSearchDoneCallback), 1 the Hanasis scan (DoPrinter.HanasisPrinterScanner), 2 the SNBC search
        // (DoPrinter.SnbcSearchDoneCallback), and any other kind the Star search (DoPrinter.StarSearchDoneCallback).
        switch (kind) {
            case 0:
                ((DoPrinter.Sam4sSearchDoneCallback) receiver).connectSelectedPrinter((List) argument, selectItem);
                return;
            case 1:
                ((DoPrinter.HanasisPrinterScanner) receiver).connectSelectedPrinter((List) argument, selectItem);
                return;
            case 2:
                ((DoPrinter.SnbcSearchDoneCallback) receiver).connectSelectedPrinter((List) argument, selectItem);
                return;
            default:
                ((DoPrinter.StarSearchDoneCallback) receiver).connectSelectedPrinter((List) argument, selectItem);
                return;
        }
    }

    /**
     * execute ignores kind.
     */
    @Override
    public final Object execute() {
        return ((DoPrinter) this.receiver).findSnbcPrinters((SearchPortInfo[]) this.argument);
    }
}
