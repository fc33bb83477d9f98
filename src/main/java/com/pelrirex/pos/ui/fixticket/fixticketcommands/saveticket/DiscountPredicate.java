/*
 * Serves two unrelated roles through one Object field: as an async task it reloads the current
 * saved ticket from the repository, and as a stream predicate it keeps only discounts found on a
 * ticket's discount list.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.DiscountBaseModel;

import java.util.List;

public final class DiscountPredicate implements Predicate<Object>, IReturnResult {
    // a SaveTicket when used as a task, a discount list when used as a predicate
    public final Object ticket;

    public DiscountPredicate(Object ticket) {
        this.ticket = ticket;
    }

    @Override
    public final Object execute() {
        // The lookup uses the current ticket's id together with the application user id.
        return ((SaveTicket) ticket).ticketDtoSaveRepository.getSavedTicket(
                SaveTicket.getTicketParm((SaveTicket) ticket).getTicketBaseModel().getId(), POSApplication.POSApp.getUid());
    }

    @Override
    public final boolean test(Object discount) {
        // The field is cast to List, so only an instance built with a discount list works as a
        // predicate.
        return FixDiscount.isDiscountOnTicket((List) ticket, (DiscountBaseModel) discount);
    }
}
