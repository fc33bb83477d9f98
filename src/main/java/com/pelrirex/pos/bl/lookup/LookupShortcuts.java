package com.pelrirex.pos.bl.lookup;

import com.annimon.stream.Stream;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.util.RetroStream;

/**
 * Lookup shortcuts: streamAppointmentServices streams the loaded appointment services, getCompany
 * gives the company record at an index.
 */
public final class LookupShortcuts {
    private LookupShortcuts() {
    }

    public static Stream<AppointmentServiceModel> streamAppointmentServices(LookupWrapper wrapper) {
        return RetroStream.getStream(wrapper.getLookUpAppointmentService().getAppointmentServiceModels());
    }

    /** The index is used as given, with no range check here. */
    public static SharedCompanyBaseModel getCompany(LookupWrapper wrapper, int index) {
        return wrapper.getLookUpCompany().getCompanyBaseModels().get(index);
    }
}
