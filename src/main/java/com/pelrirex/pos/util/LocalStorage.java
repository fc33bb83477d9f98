/*
 * Reads and writes station settings in one private SharedPreferences file, reached through the
 * application context. getStationInfo and saveStationInfo move a whole StationInfo at once, while
 * the single-value savers change one key each; every write except the one in nextNumber uses
 * apply, which returns before the data reaches disk. nextNumber keeps local counters for each
 * counter name and station that restart on every business date, and it is synchronized and uses
 * commit so two calls in this process cannot get the same number.
 */
package com.pelrirex.pos.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelrirex.pos.model.dto.StationInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Values this station keeps between runs, in the "pospref" preference file that other classes
 * also read ("activationCode", "StationName", "themeCode").
 */
public class LocalStorage {

    /**
     * Changing this file name or any key below leaves the values already stored under the old name
     * unread.
     */
    private static final String PREF_NAME = "pospref";

    private static final String ACTIVATION_CODE = "activationCode";
    private static final String MAIN_ACTIVATION_CODE = "mainActivationCode";
    private static final String STATION_NAME = "StationName";
    private static final String THEME_CODE = "themeCode";
    private static final String API_KEY = "apiKey";
    private static final String CORP_CHANNEL = "corpChannel";
    private static final String CORP_UIDS = "corpUids";
    private static final String DEVICE_ID = "deviceId";
    private static final String DEVICE_PREFIX = "devicePrefix";
    private static final String IS_FRANCHISE = "isFranchise";
    private static final String STORE_CHANNEL = "storeChannel";
    private static final String TIME_ZONE = "timeZone";
    private static final String UID = "uid";
    private static final String STORE_ACTIVATION = "storeActivation";
    private static final String LAST_SAVE_CUSTOMER = "lastSaveCustomer";
    private static final String LAST_EXIT_TIME = "lastExitTime";
    private static final String IS_DEVICE_LOADED = "isDeviceLoaded";
    private static final String IS_USE_KEYBOARD = "isUseKeyboard";
    private static final String NEXT_TICKET_NUMBER = "nextTicketNumber";
    private static final String NEXT_TRAN_NUMBER = "nextTranNumber";
    private static final String NEXT_WAIT_NUMBER = "nextWaitNumber";

    public static SharedPreferences getPreference(Context context) {
        // Because the application context is used, every caller gets the same file whatever
        // context it passes.
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getPreference() {
        // For callers that have no context; POSApplication.POSApp has to be set before the first
        // call.
        return getPreference(com.pelrirex.pos.POSApplication.POSApp);
    }

    public static StationInfo getStationInfo(Context context) {
        SharedPreferences preferences = getPreference(context);
        StationInfo stationInfo = new StationInfo();
        stationInfo.setActivationCode(preferences.getString(ACTIVATION_CODE, ""));
        stationInfo.setMainActivationCode(preferences.getString(MAIN_ACTIVATION_CODE, ""));
        stationInfo.setStationName(preferences.getString(STATION_NAME, ""));
        stationInfo.setApiKey(preferences.getString(API_KEY, ""));
        stationInfo.setCorpChannel(preferences.getString(CORP_CHANNEL, ""));
        // A stored string set has no order, so corp uids come back in any order and without
        // duplicates.
        stationInfo.setCorpUids(new ArrayList<>(preferences.getStringSet(CORP_UIDS, new HashSet<>())));
        stationInfo.setDeviceId(preferences.getString(DEVICE_ID, ""));
        stationInfo.setDevicePrefix(preferences.getString(DEVICE_PREFIX, ""));
        stationInfo.setIsFranchise(preferences.getBoolean(IS_FRANCHISE, false));
        stationInfo.setStoreChannel(preferences.getString(STORE_CHANNEL, ""));
        stationInfo.setTimeZone(preferences.getString(TIME_ZONE, ""));
        stationInfo.setUid(preferences.getString(UID, ""));
        return stationInfo;
    }

    public static void saveStationInfo(Context context, StationInfo stationInfo) {
        SharedPreferences.Editor editor = getPreference(context).edit();
        editor.putString(ACTIVATION_CODE, stationInfo.getActivationCode());
        editor.putString(MAIN_ACTIVATION_CODE, stationInfo.getMainActivationCode());
        editor.putString(STATION_NAME, stationInfo.getStationName());
        editor.putString(API_KEY, stationInfo.getApiKey());
        editor.putString(CORP_CHANNEL, stationInfo.getCorpChannel());
        // A null list is written as null, which removes the key, and duplicate uids collapse in
        // the HashSet.
        editor.putStringSet(CORP_UIDS, stationInfo.getCorpUids() == null ? null : new HashSet<>(stationInfo.getCorpUids()));
        editor.putString(DEVICE_ID, stationInfo.getDeviceId());
        editor.putString(DEVICE_PREFIX, stationInfo.getDevicePrefix());
        editor.putBoolean(IS_FRANCHISE, stationInfo.getIsFranchise());
        editor.putString(STORE_CHANNEL, stationInfo.getStoreChannel());
        editor.putString(TIME_ZONE, stationInfo.getTimeZone());
        editor.putString(UID, stationInfo.getUid());
        editor.apply();
    }

    /**
     * Switches this station to another store's activation code and device prefix. The main
     * activation code is kept.
     */
    public static void saveActivationCode(Context context, String activationCode, String devicePrefix) {
        // Only these two keys change; the main activation code and every other setting stay as
        // they are.
        getPreference(context).edit()
                .putString(ACTIVATION_CODE, activationCode)
                .putString(DEVICE_PREFIX, devicePrefix)
                .apply();
    }

    /**
     * Puts back the activation code this station was first activated with, and drops the device
     * prefix that belongs to another store's activation.
     */
    public static void resetActivationCodeToMain(Context context) {
        SharedPreferences preferences = getPreference(context);
        // The main code is read before the edit; if none was ever saved, the working code becomes
        // empty.
        preferences.edit()
                .putString(ACTIVATION_CODE, preferences.getString(MAIN_ACTIVATION_CODE, ""))
                .putString(DEVICE_PREFIX, "")
                .apply();
    }

    /**
     * No test activation codes are known to this build, so every code is treated as a real one.
     */
    public static boolean isTestCode(String activationCode) {
        return false;
    }

    public static Set<String> getStoreActivation(Context context) {
        // getStringSet hands back the stored instance, so a caller should copy it before changing
        // it and write it back through saveStoreActivation.
        return getPreference(context).getStringSet(STORE_ACTIVATION, new HashSet<>());
    }

    public static void saveStoreActivation(Context context, Set<String> storeActivation) {
        // Replaces the whole stored set with the given one.
        getPreference(context).edit().putStringSet(STORE_ACTIVATION, storeActivation).apply();
    }

    /**
     * @return the time customers were last saved to the local database, or null if never.
     */
    public static Date getLastSaveCustomer(Context context) {
        // -1 marks "never saved", since any time after 1970 is a non-negative number of
        // milliseconds.
        long time = getPreference(context).getLong(LAST_SAVE_CUSTOMER, -1);
        return time < 0 ? null : new Date(time);
    }

    public static void saveLastSaveCustomer(Context context, Date date) {
        SharedPreferences.Editor editor = getPreference(context).edit();
        if (date == null) {
            // A null date removes the key, so the getter returns null again.
            editor.remove(LAST_SAVE_CUSTOMER);
        } else {
            editor.putLong(LAST_SAVE_CUSTOMER, date.getTime());
        }
        editor.apply();
    }

    public static void saveLastExitTime(Context context, String time) {
        getPreference(context).edit().putString(LAST_EXIT_TIME, time).apply();
    }

    public static void saveIsDeviceLoaded(Context context, boolean isDeviceLoaded) {
        getPreference(context).edit().putBoolean(IS_DEVICE_LOADED, isDeviceLoaded).apply();
    }

    public static boolean getIsUseKeyboard(Context context) {
        // False until a value has been saved.
        return getPreference(context).getBoolean(IS_USE_KEYBOARD, false);
    }

    public static void saveIsUseKeyboard(Context context, boolean isUseKeyboard) {
        getPreference(context).edit().putBoolean(IS_USE_KEYBOARD, isUseKeyboard).apply();
    }

    public static void saveTheme(Context context, String themeCode) {
        getPreference(context).edit().putString(THEME_CODE, themeCode).apply();
    }

    public static void saveTimeZone(Context context, String timeZone) {
        getPreference(context).edit().putString(TIME_ZONE, timeZone).apply();
    }

    /**
     * Local ticket numbers, counted per business date and station, for when the shared counter
     * cannot be reached.
     */
    public static int getNextTicketNumber(Date businessDate, int stationNum) {
        // Each kind of counter uses its own keys, so ticket, transaction and wait numbers count
        // independently.
        return nextNumber(NEXT_TICKET_NUMBER, businessDate, stationNum);
    }

    public static int getNextTranNumber(Date businessDate, int stationNum) {
        return nextNumber(NEXT_TRAN_NUMBER, businessDate, stationNum);
    }

    public static int getNextWaitNumber(Date businessDate, int stationNum) {
        return nextNumber(NEXT_WAIT_NUMBER, businessDate, stationNum);
    }

    /**
     * The counter restarts at 1 on a new business date.
     */
    private static synchronized int nextNumber(String counter, Date businessDate, int stationNum) {
        SharedPreferences preferences = getPreference();
        // Only the calendar day in the device's default time zone counts, so two business dates on
        // the same day share one counter.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(businessDate);
        // For example, counter nextTicketNumber at station 3 uses the keys nextTicketNumber_3_day
        // and nextTicketNumber_3.
        String dayKey = String.format(Locale.US, "%s_%s_day", counter, stationNum);
        String valueKey = String.format(Locale.US, "%s_%s", counter, stationNum);
        // On the same stored day the last value plus one is used (7 gives 8); on a new day, or
        // with no record, the count starts at 1.
        int next = day.equals(preferences.getString(dayKey, "")) ? preferences.getInt(valueKey, 0) + 1 : 1;
        // commit writes to disk before returning, unlike the apply used by the other writes.
        preferences.edit().putString(dayKey, day).putInt(valueKey, next).commit();
        return next;
    }
}
