package com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentinfo;

import pl.rafman.scrollcalendar.contract.DateWatcher;
import pl.rafman.scrollcalendar.contract.OnDateClickListener;

/**
 * A single object serves the scroll calendar as both click listener and date watcher. Each
 * callback goes to the fragment's own handler.
 */
public final class AppointmentInfoDateListener implements OnDateClickListener, DateWatcher {

  public final AppointmentInfoFragment fragment;

  public AppointmentInfoDateListener(AppointmentInfoFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The int returned is the calendar's state for that day, as produced by doGetStateForDate.
   */
  @Override // pl.rafman.scrollcalendar.contract.DateWatcher
  public final int getStateForDate(int year, int month, int day) {
    return this.fragment.doGetStateForDate(year, month, day);
  }

  @Override // pl.rafman.scrollcalendar.contract.OnDateClickListener
  public final void onCalendarDayClicked(int year, int month, int day) {
    this.fragment.handleCalendarDayClicked(year, month, day);
  }
}
