/*
 * Bundles many small stream callbacks in one class, where the integer kind given at construction
 * picks both the method a caller should use and the branch inside it. test filters queue entries,
 * waiting list entries and ticket items; accept passes a waiting list entry to
 * SelectWaitingListPresenter.unselect; apply returns a key from an appointment or waiting list
 * entry. Each branch casts its argument, so the kind must match the element type of the stream it
 * is used on.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup;

import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.ui.dashboardscreen.fragments.selectwaitinglist.SelectWaitingListPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.waitinglist.WaitingListPresenter;

/**
 * Lambdas
 */

public final class QueueFunctions implements Predicate<Object>, Function, Consumer<Object> {

    public final int kind;

    public QueueFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object o) {//NOSONAR
        // Several kinds repeat a check: 0, 5 and 12 keep working entries, 1, 6 and 13 keep entries
        // of the current business date, and 4 and 11 keep entries added to the queue.
        switch (this.kind) {
            case 0:
                return ((QueueBaseModel) o).getIsWorking();

            case 1:
                return SelectWaitingListPresenter.isCurrentBusinessDate((QueueBaseModel) o);

            case 2:
                // The service status is the receiver of equals, so a null status throws
                // NullPointerException.
                return ((QueueBaseModel) o).getServiceStatus().equals(ServiceStatus.DONE);

            case 27:
                return !((TicketItemBaseModel) o).getIsTicketVoid();

            case 28:
                return !((TicketItemBaseModel) o).getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM);

            case 3:
                // Keeps entries whose move-to-position is not -1; the literal is boxed before
                // equals compares it.
                return !((QueueBaseModel) o).getMvoveToPos().equals(-1);

            case 4:
                return ((QueueBaseModel) o).getIsAddToQueue();

            case 5:
                return ((QueueBaseModel) o).getIsWorking();

            case 6:
                return SelectWaitingListPresenter.isCurrentBusinessDate((QueueBaseModel) o);

            // Kinds 8, 14, 16 and 24 fall through to one shared test of the selected flag.
            case 8:

            case 14:

            case 16:

            case 24:
                return ((WaitingListBaseModel) o).getIsSelected();

            case 10:
                return SelectWaitingListPresenter.isServiceNotDone((WaitingListBaseModel) o);

            case 11:
                return ((QueueBaseModel) o).getIsAddToQueue();

            case 12:
                return ((QueueBaseModel) o).getIsWorking();

            case 13:
                return SelectWaitingListPresenter.isCurrentBusinessDate((QueueBaseModel) o);

            case 18:
                return WaitingListPresenter.isWaitingModel((WaitingListBaseModel) o);

            case 20:
                return WaitingListPresenter.isInServiceModel((WaitingListBaseModel) o);

            case 22:
                return WaitingListPresenter.isDoneModel((WaitingListBaseModel) o);

            case 26:
                return ((TicketItemBaseModel) o).getIsClose();

            // Any kind not listed, such as 25, keeps ticket items that are not service packages.
            default:
                return !((TicketItemBaseModel) o).getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE);
        }
    }

    @Override
    public final void accept(Object o) {//NOSONAR
        // Every kind clears the selected flag of a WaitingListBaseModel.
        switch (this.kind) {
            case 9:
                SelectWaitingListPresenter.unselect((WaitingListBaseModel) o);
                break;

            case 15:
                SelectWaitingListPresenter.unselect((WaitingListBaseModel) o);
                break;

            case 17:
                SelectWaitingListPresenter.unselect((WaitingListBaseModel) o);
                break;

            default:
                SelectWaitingListPresenter.unselect((WaitingListBaseModel) o);
                break;

        }
    }

    @Override
    public final Object apply(Object o) {//NOSONAR
        // Kind 7 yields an appointment's start-time number; every other kind yields the waiting
        // list number.
        switch (this.kind) {
            case 7:
                return ((AppointmentServiceModel) o).getServiceStartTimeNum();

            case 19:
                return ((WaitingListBaseModel) o)
                        .getWaitListNum();

            case 21:
                return ((WaitingListBaseModel) o)
                        .getWaitListNum();

            default:

        }
        return ((WaitingListBaseModel) o).getWaitListNum();
    }
}
