/*
 * Tests an appointment service entry against one stored operand, using one of three QueuePresenter
 * checks picked by the integer kind fixed at construction. Kinds 0 and 1 cast the operand to a
 * Date and test whether the start time falls after or before it.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.QueueBaseModel;

import java.io.Serializable;
import java.util.Date;

public final class AppointmentFilter implements Predicate {

    public final int kind;
    public final Serializable operand;

    public AppointmentFilter(Serializable operand, int kind) {
        this.kind = kind;
        this.operand = operand;
    }

    @Override
    public final boolean test(Object o) {//NOSONAR
        switch (this.kind) {
            case 0:
                return QueuePresenter.isStartedAfter((Date) this.operand,
                        (AppointmentServiceModel) o);

            case 1:
                return QueuePresenter.isStartedBefore((Date) this.operand,
                        (AppointmentServiceModel) o);

            // Every kind other than 0 and 1 lands here, so the operand must then be a
            // QueueBaseModel or the cast throws ClassCastException.
            default:
                return QueuePresenter.isSameUser((AppointmentServiceModel) o,
                        (QueueBaseModel) this.operand);
        }
    }
}
