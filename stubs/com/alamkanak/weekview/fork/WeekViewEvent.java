// Stand-in for the WeekViewEvent of the appointment book's fork of android-week-view (the fork is not
// served by any registry; the library 1.2.6 it grew from is on the class path). It is the library
// event plus what the book stores on each event: a string identifier, the column (group) id, the
// retention, status and confirm names, the block / held-on-book / unavailable / group flags, a text
// color and status icons (kept with the event; the library draws neither). An unavailable slot whose
// color was never set is drawn grey.
package com.alamkanak.weekview.fork;

import android.graphics.Color;

import java.util.Calendar;

public class WeekViewEvent extends com.alamkanak.weekview.WeekViewEvent {
    private String mIdentifier;
    private String mGroupId;
    private String mRetentionTypString;
    private String mAppointmentStatusString;
    private String mAppointmentConfirmStatusString;
    private boolean mBlock;
    private boolean mHeldOnBook;
    private boolean mUnavailable;
    private boolean mAssignOnGroup;
    private int mGroupColor;
    private int mTextColor;
    private int[] mIcons = new int[0];
    /** The event this one draws in a group column (see WeekView), or null for an event of the app. */
    WeekViewEvent mSource;

    public WeekViewEvent(String identifier, String name, Calendar startTime, Calendar endTime, String groupId,
                         String retentionTypString, String appointmentStatusString, String appointmentConfirmStatusString,
                         boolean block, boolean heldOnBook, boolean assignOnGroup, int groupColor) {
        this(identifier, name, startTime, endTime, groupId, retentionTypString, appointmentStatusString,
                appointmentConfirmStatusString, block, heldOnBook, false, assignOnGroup, groupColor);
    }

    public WeekViewEvent(String identifier, String name, Calendar startTime, Calendar endTime, String groupId,
                         String retentionTypString, String appointmentStatusString, String appointmentConfirmStatusString,
                         boolean block, boolean heldOnBook, boolean unavailable, boolean assignOnGroup, int groupColor) {
        super(0, name, startTime, endTime);
        mIdentifier = identifier;
        mGroupId = groupId;
        mRetentionTypString = retentionTypString;
        mAppointmentStatusString = appointmentStatusString;
        mAppointmentConfirmStatusString = appointmentConfirmStatusString;
        mBlock = block;
        mHeldOnBook = heldOnBook;
        mUnavailable = unavailable;
        mAssignOnGroup = assignOnGroup;
        mGroupColor = groupColor;
    }

    /** A copy of source placed at another start and end, drawn with the source's current name and colors. */
    WeekViewEvent(WeekViewEvent source, Calendar startTime, Calendar endTime) {
        this(source.mIdentifier, source.getName(), startTime, endTime, source.mGroupId, source.mRetentionTypString,
                source.mAppointmentStatusString, source.mAppointmentConfirmStatusString, source.mBlock,
                source.mHeldOnBook, source.mUnavailable, source.mAssignOnGroup, source.mGroupColor);
        setId(source.getId());
        mSource = source;
    }

    @Override
    public String getName() {
        return mSource != null ? mSource.getName() : super.getName();
    }

    @Override
    public int getColor() {
        if (mSource != null) {
            return mSource.getColor();
        }
        if (mUnavailable && super.getColor() == 0) {
            return Color.LTGRAY;
        }
        return super.getColor();
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    /** The library's numeric event id as text. */
    public String getEventId() {
        return String.valueOf(getId());
    }

    public String getGroupId() {
        return mGroupId;
    }

    public String getRetentionTypString() {
        return mRetentionTypString;
    }

    public String getAppointmentStatusString() {
        return mAppointmentStatusString;
    }

    public boolean isBlock() {
        return mBlock;
    }

    public boolean isHeldOnBook() {
        return mHeldOnBook;
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
    }

    public void setIcons(int[] icons) {
        mIcons = icons;
    }
}
