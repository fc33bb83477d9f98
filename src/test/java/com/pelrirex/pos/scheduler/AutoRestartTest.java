/*
 * Starts the full dashboard through StoreFixture with a station profile whose restart option and
 * time the test sets, then reads Robolectric's shadow AlarmManager to see what the app scheduled.
 * In the DAILY case the test checks the trigger time, the alarm type and that the pending intent
 * is a broadcast to AlarmReceiver. In the NONE case it checks that no alarm is pending.
 */
package com.pelrirex.pos.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.model.RestartOption;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.Collections;

/**
 * The profile's auto restart: when the dashboard has loaded the store, a daily restart is
 * scheduled for tomorrow at the profile's time, delivered to AlarmReceiver (which restarts the
 * program through POSApplication.restartPos; that restart ends the process, so it is not fired here).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class AutoRestartTest {

    /**
     * The shadow of the application's own AlarmManager, where the app's scheduling lands.
     */
    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) POSApplication.POSApp.getSystemService(Context.ALARM_SERVICE));
    }

    private static void start(RestartOption option, Calendar time) throws Exception {
        // The profile is built inside the callable, which startDashboard calls after activation
        // has set the uid that document() reads. It carries PROFILE_ID, so its save replaces the
        // seeded profile.
        StoreFixture.startDashboard(() -> {
            ProfileBaseModel profile = StoreFixture.stationProfile();
            profile.getAutoScheduler().setAutoRestartPc(option);
            profile.getAutoScheduler().setRestartPcTime(time.getTime());
            return Collections.singletonList(profile);
        });
    }

    /**
     * Today at the given hour and minute with seconds and milliseconds zeroed, so it can be
     * compared with the trigger to the millisecond; at(3, 30) gives today 03:30:00.000.
     */
    private static Calendar at(int hour, int minute) {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        return time;
    }

    @Test
    public void dailyRestartIsScheduledForTomorrowAtTheProfileTime() throws Exception {
        start(RestartOption.DAILY, at(3, 30));

        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertNotNull(alarm);
        // The expected trigger is the same clock time one day later, built the same way the
        // profile's time was.
        Calendar tomorrow = at(3, 30);
        tomorrow.add(Calendar.DATE, 1);
        assertEquals(tomorrow.getTimeInMillis(), alarm.getTriggerAtMs());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // A broadcast intent means the alarm reaches AlarmReceiver as a broadcast rather than by
        // starting an activity or service.
        assertEquals(true, shadowOf(alarm.operation).isBroadcastIntent());
    }

    @Test
    public void noRestartOptionSchedulesNothing() throws Exception {
        // The same time is passed, so only the option differs from the daily case.
        start(RestartOption.NONE, at(3, 30));

        assertNull(alarms().peekNextScheduledAlarm());
    }
}
