package kotlin.collections;

import com.annimon.stream.Stream;
import com.pelrirex.pos.bl.lookup.LookupWrapper;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.util.RetroStream;

/**
 * Lookup shortcuts of the app that the recovered code calls under this obfuscated class name
 * (kotlin.collections.a): d streams the loaded appointment services, g gives the company record at
 * an index.
 */
public final class a {
    private a() {
    }

    public static Stream<AppointmentServiceModel> d(LookupWrapper wrapper) {
        return RetroStream.getStream(wrapper.getLookUpAppointmentService().getAppointmentServiceModels());
    }

    /** The index is used as given, with no range check here. */
    public static SharedCompanyBaseModel g(LookupWrapper wrapper, int index) {
        return wrapper.getLookUpCompany().getCompanyBaseModels().get(index);
    }
}
