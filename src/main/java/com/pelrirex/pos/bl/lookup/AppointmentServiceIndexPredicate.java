package com.pelrirex.pos.bl.lookup;

import com.annimon.stream.function.IntPredicate;
import com.pelrirex.pos.model.AppointmentServiceModel;

/**
 * Index predicate comparing an appointment service model with the item at a given index; {@code kind} selects the check.
 */
public final class AppointmentServiceIndexPredicate implements IntPredicate {
    public final int kind;
    public final LookUpAppointmentService service;
    public final AppointmentServiceModel model;

    public AppointmentServiceIndexPredicate(LookUpAppointmentService service,
                                     AppointmentServiceModel model,
                                     int kind){
        this.kind = kind;
        this.service = service;
        this.model = model;
    }

    /**
     * Only i varies between calls; service and model stay as given at construction. Kind 0 runs
     * the add check, and any other value runs the update check. i is passed on without a range
     * check here.
     */
    @Override
    public boolean test(int i) {
        switch (kind) {
            case 0: return LookUpAppointmentService.matchesItemAtForAdd(service, model, i);
            default: return LookUpAppointmentService.matchesItemAtForUpdate(service, model, i);
        }
    }
}
