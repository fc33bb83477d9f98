/*
 * Tests a streamed appointment service against two fixed date pairs. The pairs and the element go
 * to one of three overlap helpers chosen by mode, and a non-AppointmentServiceModel element throws
 * ClassCastException.
 */
package predicates;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.model.AppointmentServiceModel;

import java.util.Date;

public final class DateRangePredicate implements Predicate {
	public final Date windowStart;
	public final Date windowEnd;
	public final Date slotStart;
	public final Date slotEnd;
	public final int mode;

	/**
	 * The mode is the last argument here. The four dates reach the helper unchanged and in this
	 * same order.
	 */
	public DateRangePredicate(Date windowStart, Date windowEnd, Date slotStart, Date slotEnd, int mode) {
		this.mode = mode;
		this.windowStart = windowStart;
		this.windowEnd = windowEnd;
		this.slotStart = slotStart;
		this.slotEnd = slotEnd;
	}

	@Override
	public final boolean test(Object param) {
		switch (this.mode) {
			case 0:
				return AppointmentBl.overlapsTimeRange(windowStart, windowEnd, slotStart, slotEnd, (AppointmentServiceModel) param);
			case 1:
				return RuleBl.overlapsTimeRange(windowStart, windowEnd, slotStart, slotEnd, (AppointmentServiceModel) param);
			// Any mode other than 0 or 1 selects the Alt variant.
			default:
				return RuleBl.overlapsTimeRangeAlt(windowStart, windowEnd, slotStart, slotEnd, (AppointmentServiceModel) param);
		}
	}
}
