// Stand-in for the scroll calendar library's MonthScrollListener (not served by Maven Central):
// decides how far the calendar's months reach after and before the given month.
package pl.rafman.scrollcalendar.contract;

public interface MonthScrollListener {
    boolean shouldAddNextMonth(int year, int month);

    boolean shouldAddPreviousMonth(int year, int month);
}
