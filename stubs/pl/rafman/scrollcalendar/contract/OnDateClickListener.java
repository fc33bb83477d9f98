// Stand-in for the scroll calendar library's OnDateClickListener (not served by Maven Central):
// told which day was tapped. Month is zero-based, as in Calendar.MONTH.
package pl.rafman.scrollcalendar.contract;

public interface OnDateClickListener {
    void onCalendarDayClicked(int year, int month, int day);
}
