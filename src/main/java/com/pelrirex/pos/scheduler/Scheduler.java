/*
 * Schedules one wall-clock alarm that broadcasts to AlarmReceiver, and can cancel it. startAlarm
 * must run before stopAlarmManager on the same instance, because both use the PendingIntent that
 * startAlarm stores.
 */
package com.pelrirex.pos.scheduler;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.Date;

public class Scheduler {
    private PendingIntent pendingIntent;
    private static final int ALARM_REQUEST_CODE = 133;

    public Scheduler() {
    }

    private void triggerAlarmManager(Context context, Date timeToRun) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(timeToRun);
            AlarmManager alarmManager = (AlarmManager) context
                    .getSystemService(Context.ALARM_SERVICE);

            // RTC_WAKEUP fires at the given wall-clock time and wakes the device; any error here
            // is only printed.
            alarmManager.set(AlarmManager.RTC_WAKEUP,
                    cal.getTimeInMillis(), pendingIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("WrongConstant")
    public void startAlarm(Context context, Date timeToRun) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        // A fixed request code with the same AlarmReceiver intent yields a matching PendingIntent
        // on each call, so a new set replaces the earlier alarm instead of adding a second one.
        pendingIntent = PendingIntent.getBroadcast(
                context, ALARM_REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE);

        triggerAlarmManager(context, timeToRun);
    }

    public void stopAlarmManager(Context context) {
        AlarmManager manager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        manager.cancel(pendingIntent);
    }
}
