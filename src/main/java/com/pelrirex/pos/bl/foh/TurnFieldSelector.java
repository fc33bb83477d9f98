/*
 * Supplies turn-calculation code with filter, numeric and mapping steps from one case number. test
 * checks ticket items or tickets through TurnBl. applyAsDouble reads or computes an amount from
 * ticket items, item details or plain Doubles. apply picks a turn level id, a service end time or
 * a service count. Each method has its own case set and default, so a case number cannot be moved
 * from one method to another.
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.ToDoubleFunction;
import com.pelrirex.pos.model.ItemDetailBaseModel;
import com.pelrirex.pos.model.QueueTicketInfoBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;

// Predicate, numeric selector and selector for turn calculations; the case is chosen by type.
public final class TurnFieldSelector implements Predicate, ToDoubleFunction, Function {

    /**
     * For example, 5 sends a TicketBaseModel to the default TurnBl.S in test, but sends a ticket
     * item to TurnBl.O in applyAsDouble.
     */
    public final int type;

    public TurnFieldSelector(int type) {
        this.type = type;
    }

    @Override
    public boolean test(Object o) {
        switch (this.type) {
            // Cases 0 to 4, 6, 9 to 11 and 27 cast to ticket items. Cases 12 to 15, 28 and the
            // default cast to tickets.
            case 0:
                return TurnBl.M((TicketItemBaseModel) o);
            case 1:
                return TurnBl.a((TicketItemBaseModel) o);
            case 2:
                return TurnBl.i0((TicketItemBaseModel) o);
            case 3:
                return TurnBl.t((TicketItemBaseModel) o);
            case 4:
                return TurnBl.w((TicketItemBaseModel) o);
            case 6:
                // Case 6 reads the not-count-turn flag directly instead of going through TurnBl.
                return ((TicketItemBaseModel) o).getIsNotCountTurn();
            case 9:
                return TurnBl.l((TicketItemBaseModel) o);
            case 10:
                return TurnBl.g((TicketItemBaseModel) o);
            case 11:
                return TurnBl.v0((TicketItemBaseModel) o);
            case 12:
                return TurnBl.b((TicketBaseModel) o);
            case 13:
                return TurnBl.m((TicketBaseModel) o);
            case 14:
                return TurnBl.H((TicketBaseModel) o);
            case 15:
                return TurnBl.n((TicketBaseModel) o);
            case 27:
                return TurnBl.C((TicketItemBaseModel) o);
            case 28:
                return TurnBl.h((TicketBaseModel) o);
            default:
                return TurnBl.S((TicketBaseModel) o);
        }
    }

    @Override
    public double applyAsDouble(Object o) {
        switch (this.type) {
            // The default, 17 and 19 all read the regular amount from an item detail.
            default:
                return ((ItemDetailBaseModel) o).getRegularAmount();
            case 5:
                return TurnBl.O((TicketItemBaseModel) o);
            case 7:
                return TurnBl.z((TicketItemBaseModel) o);
            case 17:
                return ((ItemDetailBaseModel) o).getRegularAmount();
            case 18:
                return TurnBl.u0((ItemDetailBaseModel) o);
            case 19:
                return ((ItemDetailBaseModel) o).getRegularAmount();
            case 22:
                // Cases 22 and 24 cast the element to Double, so they expect a stream of boxed
                // amounts, not models.
                return TurnBl.Z((Double) o);
            case 24:
                return TurnBl.x((Double) o);
        }
    }

    @Override
    public Object apply(Object o) {
        switch (this.type) {
            // The default, 16 and 20 return the turn level id. Cases 21 and 23 return the service
            // count, and 8 returns the service end time.
            default:
                return ((ItemDetailBaseModel) o).getTurnLevelId();
            case 8:
                return ((TicketItemBaseModel) o).getServiceEndTime();
            case 16:
                return ((ItemDetailBaseModel) o).getTurnLevelId();
            case 20:
                return ((ItemDetailBaseModel) o).getTurnLevelId();
            case 21:
                return ((QueueTicketInfoBaseModel) o).getServiceCount();
            case 23:
                return ((QueueTicketInfoBaseModel) o).getServiceCount();
        }
    }
}
