/*
 * Binds the batch history presenter to one integer so it can be handed either to the async
 * wrapper, which loads a signature bitmap, or to a stream filter, which matches ticket DTOs
 * against that same integer.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.batchhistory;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.TicketDtoBaseModel;

public final class PresenterTask implements IReturnResult, Predicate {
    public final int index;
    public final BatchHistoryPresenter presenter;
    
    public PresenterTask(BatchHistoryPresenter presenter, int index) {
        this.presenter = presenter;
        this.index = index;
    }
    
    @Override
    public final Object execute() throws Exception {
        // Runs wherever the async wrapper executes tasks and returns the bitmap as a plain Object.
        return presenter.loadSignatureBitmap(index);
    }
    
    @Override
    public final boolean test(Object obj) {
        int i = index;
        // The filtered stream must hold ticket DTOs. Any other element type fails this cast.
        TicketDtoBaseModel ticketDto = (TicketDtoBaseModel) obj;
        return presenter.matchesTicketId(i, ticketDto);
    }
}
