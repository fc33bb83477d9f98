// Stand-in for the scroll calendar library's DateWatcher (pl.rafman.scrollcalendar, not served by
// Maven Central): gives the state a day is drawn in (ScrollCalendar.DEFAULT ... SELECTED). Month
// is zero-based, as in Calendar.MONTH.
package pl.rafman.scrollcalendar.contract;

public interface DateWatcher {
    int getStateForDate(int year, int month, int day);
}
