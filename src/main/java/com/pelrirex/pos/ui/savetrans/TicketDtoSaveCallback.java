/*
 * Bundles two presenter callbacks keyed by one ticket id: execute downloads the signature bitmap
 * for that id, and test checks a TicketDtoSaveBaseModel through either the restore match or the
 * receipt match, chosen by kind.
 */
package com.pelrirex.pos.ui.savetrans;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.TicketDtoSaveBaseModel;

public final class TicketDtoSaveCallback implements Predicate, IReturnResult {
    public final int kind;
    public final SaveTransPresenter presenter;
    public final int id;

    @Override
    public final Object execute() throws Exception {
        return this.presenter.downloadSignatureBitmap(this.id);
    }

    @Override
    public final boolean test(Object obj) {
        // kind 0 selects isRestoreMatch, and any other value, such as 1, selects isReceiptMatch;
        // obj is cast without a check, so an item of any other type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return this.presenter.isRestoreMatch(this.id, (TicketDtoSaveBaseModel) obj);
            default:
                return this.presenter.isReceiptMatch(this.id, (TicketDtoSaveBaseModel) obj);
        }
    }

    public TicketDtoSaveCallback(SaveTransPresenter presenter, int id, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.id = id;
    }
}
