package com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentinfo;

import pl.rafman.scrollcalendar.contract.DateWatcher;
import pl.rafman.scrollcalendar.contract.OnDateClickListener;

/**
 * A single object serves the scroll calendar as both click listener and date watcher. Each
 * callback goes to a static helper on AppointmentInfoFragment, passing the fragment along.
 */
public final class AppointmentInfoDateListener implements OnDateClickListener, DateWatcher {

  public final AppointmentInfoFragment fragment;

  public AppointmentInfoDateListener(AppointmentInfoFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The int returned is the calendar's state for that day, as produced by getDateState.
   */
  @Override // pl.rafman.scrollcalendar.contract.DateWatcher
  public final int getStateForDate(int year, int month, int day) {
    return AppointmentInfoFragment.getDateState(this.fragment, year, month, day);
  }

  @Override // pl.rafman.scrollcalendar.contract.OnDateClickListener
  public final void onCalendarDayClicked(int year, int month, int day) {
    AppointmentInfoFragment.onDayClicked(this.fragment, year, month, day);
  }
}
