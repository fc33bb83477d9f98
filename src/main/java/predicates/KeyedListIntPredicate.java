/*
 * An index test over a fixed list and a string key. Each test call receives a list position and,
 * by mode, either asks a helper about that position or compares the id of the entry there with the
 * key.
 */
package predicates;

import com.annimon.stream.function.IntPredicate;
import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.model.AppointmentServiceModel;

import java.util.List;

public final class KeyedListIntPredicate implements IntPredicate {
	public final List items;
	public final int mode;
	public final String key;

	public KeyedListIntPredicate(List items, String key, int mode) {
		this.mode = mode;
		this.items = items;
		this.key = key;
	}

	@Override
	public final boolean test(int value) {
		switch (this.mode) {
			case 0:
				return AppointmentBl.matchesListItemIdForTime(items, key, value);
			case 1:
				return AppointmentBl.matchesPackageGroupAtForTime(items, key, value);
			case 2:
				return AppointmentBl.matchesListItemId(items, key, value);
			case 3:
				return AppointmentBl.matchesPackageGroupAtForMove(items, key, value);
			case 4:
				return TicketBl.isSameServicePackageGroup(items, key, value);
			case 5:
				// Same check as ChangeTime.isItemIdAtIndexForDuration (private there).
				return ((AppointmentServiceModel) items.get(value)).getId().equals(key);
			default:
				// Same check as ChangeTime.isItemIdAtIndexForTime (private there).
				return ((AppointmentServiceModel) items.get(value)).getId().equals(key);
		}
	}
}
