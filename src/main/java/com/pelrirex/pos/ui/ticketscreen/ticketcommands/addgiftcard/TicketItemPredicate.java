/*
 * Chooses one of five stream tests by kind and applies it to the element with the stored value.
 * Kinds 0 to 3 cast the element to TicketItemBaseModel. Any other kind casts it to
 * ProductBaseModel and matches by menu name, so a kind that doesn't suit the stream's element type
 * throws ClassCastException.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addgiftcard;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addmembership.AddMembership;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.searchmenu.SearchMenu;

/**
 * A lambda helper to deal with comparing current ticket items
 */
public final class TicketItemPredicate implements Predicate<Object>
{
    public final int kind;
    public final String value;

    public TicketItemPredicate(String value, int kind)
    {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final boolean test(Object o)
    {
        switch (this.kind)
        {
            case 0:
               return AddGiftCard.hasGiftCardNumber(this.value,(TicketItemBaseModel)o);
            case 1:
               return AddMembership.hasGiftCardNumber(this.value,(TicketItemBaseModel)o);
            case 2:
               // The sense is reversed here: kind 2 passes when the item's ticket id differs from
               // value, so value "A" with an item on ticket "B" passes.
               return AddMembership.isOnOtherTicket(this.value,(TicketItemBaseModel)o);
            case 3:
               return AddMembership.matchesGiftCardNumber(this.value,(TicketItemBaseModel)o);
            default:
               return SearchMenu.matchesMenuName((ProductBaseModel)o,this.value);
        }
    }
}
