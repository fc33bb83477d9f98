/*
 * Tests stream elements against one queue captured at construction, with an integer choosing the
 * match helper and the element type. Elements may be turn levels, employee queue groups, ticket
 * items, tickets, employees, in-service records or other queues. Each branch casts the element and
 * passes it with the stored queue to a helper in ThermalShowBl, TurnBl or a UI class. No state
 * changes after construction, so one instance can filter any number of elements.
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.EmployeeQueueGroupBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TurnLevelBaseModel;
import com.pelrirex.pos.model.dto.InServiceDto;
import com.pelrirex.pos.ui.clockinotherscreen.adapter.ClockInOtherAdapter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.QueueDetailFragment;
import com.pelrirex.pos.ui.ticketscreen.fragments.itemfunction.ItemFunctionPresenter;

public final class QueueFilterPredicate implements Predicate<Object> {
    public final QueueBaseModel queue;
    public final int caseIndex;

    /**
     * Argument order is index first, then queue, the reverse of the other filter predicates in
     * this package.
     */
    public QueueFilterPredicate(int caseIndex, QueueBaseModel queue) {
        this.caseIndex = caseIndex;
        this.queue = queue;
    }

    @Override
    public boolean test(Object __) {
        // Read once into a local so every branch gets the same reference; a null queue is passed
        // on to the helpers as null.
        QueueBaseModel currentQueue = queue;
        switch (caseIndex) {
            case 0:
                return ThermalShowBl.isSameTurnLevel(currentQueue, (TurnLevelBaseModel) __);

            case 1:
                return ThermalShowBl.isSameUser(currentQueue, (EmployeeQueueGroupBaseModel) __);

            case 2:
                return ThermalShowBl.isSameGroup(currentQueue, (EmployeeQueueGroupBaseModel) __);

            case 3:
                return TurnBl.matchesItemQueueGroup(currentQueue, (TicketItemBaseModel) __);

            case 4:
                return TurnBl.matchesQueueTurnLevelItem(currentQueue, (TurnLevelBaseModel) __);

            case 5:
                return TurnBl.matchesQueueUserItem(currentQueue, (EmployeeQueueGroupBaseModel) __);

            case 6:
                return TurnBl.matchesQueueGroup(currentQueue, (EmployeeQueueGroupBaseModel) __);

            case 7:
                return TurnBl.matchesQueueTurnLevel(currentQueue, (TurnLevelBaseModel) __);

            case 8:
                return TurnBl.matchesQueueUser(currentQueue, (EmployeeQueueGroupBaseModel) __);

            case 9:
                return TurnBl.matchesQueueGroupTicket(currentQueue, (EmployeeQueueGroupBaseModel) __);

            case 10:
                return TurnBl.matchesAttendance(currentQueue, (TicketBaseModel) __);

            case 11:
                return TurnBl.matchesQueueUserGroup(currentQueue, (EmployeeQueueGroupBaseModel) __);

            case 12:
                return TurnBl.matchesQueueGroupDefault(currentQueue, (EmployeeQueueGroupBaseModel) __);

            case 13:
                return TurnBl.matchesQueueTurnLevelDefault(currentQueue, (TurnLevelBaseModel) __);

            case 14:
                // The only branch that passes the queue second, matching that helper's parameter
                // order.
                return ClockInOtherAdapter.MyViewHolder.matchesEmployee((EmployeeBaseModel) __, currentQueue);

            case 15:
                return QueueDetailFragment.matchesInService(currentQueue, (InServiceDto) __);

            case 16:
                return QueueDetailFragment.isSameUser(currentQueue, (InServiceDto) __);

            // Indices 17 and above, or negative ones, treat the element as another queue.
            default:
                return ItemFunctionPresenter.sameEmployee(currentQueue, (QueueBaseModel) __);
        }
    }
}
