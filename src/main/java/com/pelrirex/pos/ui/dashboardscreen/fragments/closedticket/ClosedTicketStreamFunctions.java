package com.pelrirex.pos.ui.dashboardscreen.fragments.closedticket;

import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.ToDoubleFunction;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.dto.ClosedTicketDto;
import com.pelrirex.pos.model.dto.InServiceDto;
import com.pelrirex.pos.ui.dashboardscreen.fragments.closedticket.adapter.ClosedTicketAdapter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.inservice.InServicePresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.QueueDetailPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.adapter.QueueGroupRcAdapter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup.QueuePresenter;
import com.pelrirex.pos.util.RetroStream;

import java.util.List;

/**
 * Function is used raw, so apply takes and returns Object and the result type depends on kind.
 */
public final class ClosedTicketStreamFunctions implements Predicate<Object>, Consumer<Object>, ToDoubleFunction<Object>, Function {
    public final int kind;

    public ClosedTicketStreamFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object arg0) {
        // Kinds handled here are 0, 1, 2, 4, 5, 19, 21, 24, 25, 27 and 28; kinds 19 and 21 give
        // the same getIsSelected check.
        switch (this.kind) {
            case 0:
                return ClosedTicketPresenter.isNotVoidPayment((TicketPaymentBaseModel) arg0);
            case 1:
                return ClosedTicketPresenter.isCardPayment((TicketPaymentBaseModel) arg0);
            case 2:
                return ClosedTicketAdapter.isSelectedTicket((ClosedTicketDto) arg0);
            case 4:
                return InServicePresenter.isStatusDone((InServiceDto) arg0);
            case 5:
                return InServicePresenter.isStatusNotDone((InServiceDto) arg0);
            case 19:
                return ((QueueGroupModel) arg0).getIsSelected();
            case 21:
                return ((QueueGroupModel) arg0).getIsSelected();
            case 24:
                return QueuePresenter.isNewAppointment((AppointmentServiceModel) arg0);
            case 25:
                return QueuePresenter.isAppointmentToday((AppointmentServiceModel) arg0);
            case 27:
                return ((QueueBaseModel) arg0).getIsAddToQueue();
            case 28:
                return QueuePresenter.isServiceDone((QueueBaseModel) arg0);
            // Any other kind, including those handled by accept or apply, reaches
            // isMovePositionUnset and needs a QueueBaseModel argument.
            default:
                return QueuePresenter.isMovePositionUnset((QueueBaseModel) arg0);
        }
    }

    @Override
    public final void accept(Object arg0) {
        switch (this.kind) {
            case 3:
                ClosedTicketAdapter.clearSelection((ClosedTicketDto) arg0);
                break;
            case 20:
                QueueDetailPresenter.deselectQueueGroup((QueueGroupModel) arg0);
                break;
            // Only kinds 3 and 20 have their own branch; every other kind deselects through
            // QueueGroupRcAdapter.deselectModel.
            default:
                QueueGroupRcAdapter.deselectModel((QueueGroupModel) arg0);
                break;
        }
    }

    @Override
    public final double applyAsDouble(Object arg0) {
        // Ignores kind entirely: every instance maps a QueueBaseModel to its roll-up service
        // count, returned as a double.
        return ((QueueBaseModel) arg0).getRollUpServiceCount();
    }

    @Override
    public final Object apply(Object arg0) {
        switch (this.kind) {
            case 7:
                return ((QueueBaseModel) arg0).getQueueTicketInfo();
            case 8:
                // Kind 8 takes a List element and returns RetroStream.getStream of it, so the
                // argument must be a List, not a model.
                return RetroStream.getStream((List) arg0);
            case 9:
                return QueueDetailPresenter.sortNickName((QueueBaseModel) arg0);
            case 10:
                return QueueDetailPresenter.tileNickName((QueueBaseModel) arg0);
            case 11:
                return QueueDetailPresenter.clockInTime((QueueBaseModel) arg0);
            case 12:
                return QueueDetailPresenter.groupNickName((QueueBaseModel) arg0);
            case 13:
                return QueueDetailPresenter.displayNickName((QueueBaseModel) arg0);
            case 14:
                return QueueDetailPresenter.selectNickName((QueueBaseModel) arg0);
            case 15:
                return QueueDetailPresenter.userNickName((QueueBaseModel) arg0);
            case 16:
                return QueueDetailPresenter.clockInTimeForSort((QueueBaseModel) arg0);
            case 17:
                return QueueDetailPresenter.queueNickName((QueueBaseModel) arg0);
            case 18:
                return QueueDetailPresenter.sortKeyNickName((QueueBaseModel) arg0);
            case 23:
                return ((QueueGroupModel) arg0).getPosition();
            // Kinds without a case break out here instead of returning.
            default:
                break;
        }

        // Reached by every unlisted kind; the argument must then be an AppointmentServiceModel,
        // and its service start time number is returned as the Object result.
        return ((AppointmentServiceModel) arg0).getServiceStartTimeNum();
    }
}
