// Stand-in for the WeekView of the appointment book's fork of android-week-view (the fork is not
// served by any registry; the library 1.2.6 it grew from is on the class path and does the drawing,
// scrolling and zooming). It adds what the book calls on top of the library:
// - group mode (on unless setmUserGroupMode(false)): one column per WeekViewGroup, headed by the
//   group's name, showing the events whose group id is the column's id at their time of day. The
//   columns are laid out as the consecutive days of the library's view, starting at the first date
//   given to setEvents; taps report that date with the tapped time and the column's group id.
//   Without group mode the events are shown on their own dates and taps report the first group's id.
// - events handed over as a list (setEvents / getEvents); before the first setEvents the month change
//   listener supplies them, as in the library.
// - listeners whose calls carry the group id, and the add-event, drop and event-moved listeners.
// The library cannot limit the hours shown, label the time column in steps other than an hour, draw
// the new-event placeholder, drag events or take drops, so the book hours only scroll the view to the
// opening time, and the add-event, drop and event-moved listeners, the time resolutions and the zoom
// focus point are kept but never used.
package com.alamkanak.weekview.fork;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.alamkanak.weekview.DateTimeInterpreter;
import com.alamkanak.weekview.MonthLoader;
import com.alamkanak.weekview.WeekViewGroup;
import com.alamkanak.weekview.WeekViewLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WeekView extends com.alamkanak.weekview.WeekView {

    public interface EventClickListener {
        void onEventClick(WeekViewEvent event, RectF eventRect);
    }

    public interface EventLongPressListener {
        void onEventLongPress(WeekViewEvent event, RectF eventRect);
    }

    public interface EmptyViewClickListener {
        void onEmptyViewClicked(Calendar time, String groupId);
    }

    public interface EmptyViewLongPressListener {
        void onEmptyViewLongPress(Calendar time, String groupId);
    }

    public interface AddEventClickListener {
        void onAddEventClicked(Calendar startTime, Calendar endTime, String groupId);
    }

    public interface DropListener {
        void onDrop(View view, Calendar date);
    }

    public interface EventMovedListener {
        void onEventMoved(WeekViewEvent event, Calendar movedDate, Calendar movedToDate);
    }

    private boolean mUserGroupMode = true;
    private List<WeekViewGroup> mGroupList = new ArrayList<>();
    private int mNoOfVisibleGroups = 1;
    private List<WeekViewEvent> mEvents;
    private boolean mEventsSet;
    private Calendar mFirstDate = startOfDay(Calendar.getInstance());
    private MonthLoader mMonthLoader;
    private DateTimeInterpreter mBaseInterpreter;

    private int mMinTime;
    private int mMinMinute;
    private int mMaxTime = 24;
    private int mMaxMinute;
    private int mTimeColumnResolution = 60;
    private int mNewEventTimeResolutionInMinutes = 15;
    private boolean mZoomFocusPointEnabled;
    private float mZoomFocusPoint;
    private AddEventClickListener mAddEventClickListener;
    private DropListener mDropListener;
    private EventMovedListener mEventMovedListener;

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setWeekViewLoader(new WeekViewLoader() {
            @Override
            public double toWeekViewPeriodIndex(Calendar instance) {
                return !mEventsSet && mMonthLoader != null ? mMonthLoader.toWeekViewPeriodIndex(instance) : 0;
            }

            @Override
            public List<? extends com.alamkanak.weekview.WeekViewEvent> onLoad(int periodIndex) {
                if (!mEventsSet) {
                    return mMonthLoader != null ? mMonthLoader.onLoad(periodIndex) : new ArrayList<WeekViewEvent>();
                }
                return periodIndex == 0 ? shownEvents() : new ArrayList<WeekViewEvent>();
            }
        });
        mBaseInterpreter = super.getDateTimeInterpreter();
        super.setDateTimeInterpreter(new DateTimeInterpreter() {
            @Override
            public String interpretDate(Calendar date) {
                if (mUserGroupMode) {
                    WeekViewGroup group = groupAt(date);
                    return group != null ? group.getName() : "";
                }
                return mBaseInterpreter.interpretDate(date);
            }

            @Override
            public String interpretTime(int hour) {
                return mBaseInterpreter.interpretTime(hour);
            }
        });
    }

    // ---- group mode and events ----

    public void setmUserGroupMode(boolean userGroupMode) {
        mUserGroupMode = userGroupMode;
        if (userGroupMode) {
            super.setNumberOfVisibleDays(mNoOfVisibleGroups);
            super.goToDate(startOfDay(mFirstDate));
        }
        notifyDatasetChanged();
    }

    public void setGroupList(List<WeekViewGroup> groupList) {
        mGroupList = groupList != null ? groupList : new ArrayList<WeekViewGroup>();
        notifyDatasetChanged();
    }

    public List<WeekViewGroup> getGroupList() {
        return mGroupList;
    }

    /** Number of group columns shown at once in group mode (at least one). */
    public void setNoOfVisibleGroups(int noOfVisibleGroups) {
        mNoOfVisibleGroups = Math.max(1, noOfVisibleGroups);
        if (mUserGroupMode) {
            super.setNumberOfVisibleDays(mNoOfVisibleGroups);
        }
    }

    /**
     * Replaces the events shown (null shows none). firstDate is the date of the first group column.
     */
    public void setEvents(List<WeekViewEvent> events, Calendar firstDate) {
        mEvents = events;
        mEventsSet = true;
        Calendar first = startOfDay(firstDate);
        if (!first.equals(mFirstDate)) {
            mFirstDate = first;
            if (mUserGroupMode) {
                super.goToDate(startOfDay(mFirstDate));
            }
        }
        notifyDatasetChanged();
    }

    /** The list last given to setEvents, itself, or null. */
    public List<WeekViewEvent> getEvents() {
        return mEvents;
    }

    private List<WeekViewEvent> shownEvents() {
        List<WeekViewEvent> shown = new ArrayList<>();
        if (mEvents == null) {
            return shown;
        }
        if (!mUserGroupMode) {
            shown.addAll(mEvents);
            return shown;
        }
        for (WeekViewEvent event : mEvents) {
            int column = indexOfGroup(event.getGroupId());
            if (column < 0) {
                continue;
            }
            Calendar start = atColumn(column, event.getStartTime());
            Calendar end = (Calendar) start.clone();
            end.add(Calendar.MILLISECOND, (int) (event.getEndTime().getTimeInMillis() - event.getStartTime().getTimeInMillis()));
            if (end.get(Calendar.DAY_OF_YEAR) != start.get(Calendar.DAY_OF_YEAR) || end.get(Calendar.YEAR) != start.get(Calendar.YEAR)) {
                end = (Calendar) start.clone();
                end.set(Calendar.HOUR_OF_DAY, 23);
                end.set(Calendar.MINUTE, 59);
            }
            shown.add(new WeekViewEvent(event, start, end));
        }
        return shown;
    }

    private int indexOfGroup(String groupId) {
        for (int i = 0; i < mGroupList.size(); i++) {
            if (mGroupList.get(i).getId() != null && mGroupList.get(i).getId().equals(groupId)) {
                return i;
            }
        }
        return -1;
    }

    /** The day of the given column with the time of day of time. */
    private Calendar atColumn(int column, Calendar time) {
        Calendar c = startOfDay(mFirstDate);
        c.add(Calendar.DATE, column);
        c.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
        c.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
        c.set(Calendar.SECOND, time.get(Calendar.SECOND));
        return c;
    }

    private int columnOf(Calendar day) {
        long diff = startOfDay(day).getTimeInMillis() - mFirstDate.getTimeInMillis();
        return (int) Math.round(diff / 86400000.0);
    }

    private WeekViewGroup groupAt(Calendar day) {
        int column = columnOf(day);
        return column >= 0 && column < mGroupList.size() ? mGroupList.get(column) : null;
    }

    /** The group id a tap at time belongs to: the column's group, or the first group without group mode. */
    private String groupIdAt(Calendar time) {
        if (mUserGroupMode) {
            WeekViewGroup group = groupAt(time);
            return group != null ? group.getId() : "";
        }
        return mGroupList.size() > 0 ? mGroupList.get(0).getId() : "";
    }

    /** A tapped time as the app sees it: in group mode on the first date, else as it is. */
    private Calendar bookTime(Calendar time) {
        return mUserGroupMode ? atColumn(0, time) : time;
    }

    private static WeekViewEvent appEvent(com.alamkanak.weekview.WeekViewEvent event) {
        WeekViewEvent shown = (WeekViewEvent) event;
        return shown.mSource != null ? shown.mSource : shown;
    }

    private static Calendar startOfDay(Calendar day) {
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    // ---- navigation ----

    /**
     * Shows date (in group mode the group columns from the first one); with scrollToHour the view
     * also scrolls to date's hour.
     */
    public void goToDate(Calendar date, boolean scrollToHour) {
        int hour = date.get(Calendar.HOUR_OF_DAY);
        super.goToDate(mUserGroupMode ? startOfDay(mFirstDate) : startOfDay(date));
        if (scrollToHour) {
            goToHour(hour);
        }
    }

    public void goToToday(boolean scrollToHour) {
        goToDate(Calendar.getInstance(), scrollToHour);
    }

    // ---- book hours and resolutions ----

    public void setMinTime(int minTime) {
        mMinTime = minTime;
        goToHour(mMinTime + mMinMinute / 60.0);
    }

    public void setMinMinute(int minMinute) {
        mMinMinute = minMinute;
        goToHour(mMinTime + mMinMinute / 60.0);
    }

    public void setMaxTime(int maxTime) {
        mMaxTime = maxTime;
    }

    public void setMaxMinute(int maxMinute) {
        mMaxMinute = maxMinute;
    }

    public void setTimeColumnResolution(int minutes) {
        mTimeColumnResolution = minutes;
    }

    public void setNewEventTimeResolutionInMinutes(int minutes) {
        mNewEventTimeResolutionInMinutes = minutes;
    }

    public void setZoomFocusPointEnabled(boolean zoomFocusPointEnabled) {
        mZoomFocusPointEnabled = zoomFocusPointEnabled;
    }

    public void setZoomFocusPoint(float zoomFocusPoint) {
        mZoomFocusPoint = zoomFocusPoint;
    }

    // ---- listeners ----

    @Override
    public void setMonthChangeListener(MonthLoader.MonthChangeListener listener) {
        mMonthLoader = listener != null ? new MonthLoader(listener) : null;
        notifyDatasetChanged();
    }

    public void setOnEventClickListener(EventClickListener listener) {
        super.setOnEventClickListener(listener == null ? null
                : (event, eventRect) -> listener.onEventClick(appEvent(event), eventRect));
    }

    public void setEventLongPressListener(EventLongPressListener listener) {
        super.setEventLongPressListener(listener == null ? null
                : (event, eventRect) -> listener.onEventLongPress(appEvent(event), eventRect));
    }

    public void setEmptyViewClickListener(EmptyViewClickListener listener) {
        super.setEmptyViewClickListener(listener == null ? null
                : time -> listener.onEmptyViewClicked(bookTime(time), groupIdAt(time)));
    }

    public void setEmptyViewLongPressListener(EmptyViewLongPressListener listener) {
        super.setEmptyViewLongPressListener(listener == null ? null
                : time -> listener.onEmptyViewLongPress(bookTime(time), groupIdAt(time)));
    }

    public void setAddEventClickListener(AddEventClickListener listener) {
        mAddEventClickListener = listener;
    }

    public void setDropListener(DropListener listener) {
        mDropListener = listener;
    }

    public void setmEventMovedListener(EventMovedListener listener) {
        mEventMovedListener = listener;
    }
}
