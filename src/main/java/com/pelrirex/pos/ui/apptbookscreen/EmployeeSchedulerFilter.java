package com.pelrirex.pos.ui.apptbookscreen;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.ToIntFunction;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.dto.ApptServiceDto;

/**
 * Stream function object for SetupData; kind selects the behaviour: 1 keeps the services that are
 * not service packages, 2 groups services by employee id, 3 gives a service line's duration.
 */
public final class EmployeeSchedulerFilter implements Predicate<Object>, Function, ToIntFunction {
    public final int kind;

    public EmployeeSchedulerFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object item) {
        return SetupData.isNotServicePackage((AppointmentServiceModel) item);
    }

    @Override
    public final Object apply(Object item) {
        return ((AppointmentServiceModel) item).getUserInfo().getId();
    }

    @Override
    public final int applyAsInt(Object item) {
        return ((ApptServiceDto) item).getDuration();
    }
}
