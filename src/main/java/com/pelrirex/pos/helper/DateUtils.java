/*
 * Static helpers that turn Date values into text and back with SimpleDateFormat patterns, build
 * and shift dates with the default Calendar, and measure spans between two dates. Every method
 * creates its own formatter or Calendar, and the fields are only constants, so calls share no
 * mutable state. Several methods drop the time of day by formatting a Date with a date-only
 * pattern and parsing the text back, which yields local midnight. A parse failure is handled in
 * one of three ways: formatDate(String, ...) rethrows it unchecked, parseDateTime returns null,
 * and convertUTCToLocal returns an empty string.
 */
package com.pelrirex.pos.helper;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;

public class DateUtils {

    /**
     * Patterns for SimpleDateFormat. Lowercase h is the 12-hour clock and pairs with the "a" AM/PM
     * marker, while H and HH are the 24-hour clock; a quoted 'T' or 'Z' is matched as literal
     * text, not as a zone offset.
     */
    public static final String FORMAT_DATE = "MM/dd/yyyy";
    public static final String FORMAT_DATE_FULL = "EEEE MMM d, yyyy";
    public static final String FORMAT_DATE_TIME = "dd-MM-yyyy h:mm a";
    public static final String FORMAT_DATE_TIME_SEC = "dd-MM-yyyy h:mm:ss a";
    public static final String FORMAT_DATE_RT = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_MONTH_DATE = "MM/dd";
    public static final String FORMAT_MONTH_YEAR = "MMM, yyyy";
    public static final String FORMAT_POSTGRES_DATE = "yyyy-MM-dd";
    public static final String FORMAT_POSTGRES_TIME = "H:mm:ss";
    public static final String FORMAT_POSTGRES_TIMESTAMP = "yyyy-MM-dd H:mm:ss";
    public static final String ALMOST_ISO_8601_FORMATTER = "yyyy-MM-dd'T'HH:mm:ss.SS";
    public static final String ALMOST_ISO_8601_FORMATTER2 = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    public static final String ALMOST_ISO_8601_FORMATTER_ZULU = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    public static final String ISO_8601_FORMATTER = "yyyy-MM-dd HH:mm:ss.SS";
    /**
     * Integer aliases of Calendar field ids, passed to add, subtract, getDateTimeValue and
     * getDayOfWeek. HOUR is the 12-hour field and HOUR_OF_DAY the 24-hour one.
     */
    public static final int DAY_OF_WEEK = Calendar.DAY_OF_WEEK;
    public static final int DAY_OF_MONTH = Calendar.DATE;
    public static final int MONTH = Calendar.MONTH;
    public static final int YEAR = Calendar.YEAR;
    public static final int HOUR = Calendar.HOUR;
    public static final int HOUR_OF_DAY = Calendar.HOUR_OF_DAY;
    public static final int MINUTE = Calendar.MINUTE;
    public static final int SECOND = Calendar.SECOND;
    public static final int MILLI = Calendar.MILLISECOND;
    public static final String FORMAT_TIME2 = "h:mm";
    public static final String FORMAT_TIME3 = "hh:mm a";
    public static final String FORMAT_DATE2 = "dd-MM-yyyy";
    public static final String FORMAT_DATE_TIME2 = "MM/dd/yyyy h:mm a";
    public static final String FORMAT_DATE_TIME_SEC2 = "MM/dd/yyyy h:mm:ss a";
    public static final String FORMAT_TIME_SEC = "h:mm:ss a";
    public static final String FORMAT_TIME = "h:mm a";
    public static final String FORMAT_DATE3 = "MMddyyyy";
    public static final String FORMAT_DATE_TIME_PAX = "yyyyMMddHHmmss";

    /**
     * Parses text with the given pattern in the default time zone. A ParseException is not
     * declared; it reaches the caller through sneakyThrow as the original checked exception.
     */
    public static Date formatDate(String date, String format, Locale locale) {
        Date date2 = null;
        try {
            SimpleDateFormat sourceDatef = new SimpleDateFormat(format, locale);
            date2 = sourceDatef.parse(date);
        } catch (ParseException e) {
            // sneakyThrow itself throws, so this statement never completes; the throw keyword only
            // tells the compiler that no value needs returning on this path.
            throw sneakyThrow(e);
        }
        return date2;
    }

    /**
     * Round-trips the date through the pattern, so any field the pattern lacks is reset. With
     * FORMAT_DATE a value at 14:37 comes back at 00:00 of the same local day. Returns null if the
     * formatted text can't be parsed back.
     */
    public static Date formatDate(Date date, String format, Locale locale) {
        SimpleDateFormat sourceDatef = new SimpleDateFormat(format, locale);
        return parseDateTime(sourceDatef.format(date), format, locale);
    }

    /**
     * Unlike formatDate(String, ...), text that doesn't match the pattern gives null rather than
     * an exception, so callers must check for null.
     */
    public static Date parseDateTime(String value, String formatDate, Locale locale) {
        try {
            SimpleDateFormat df = new SimpleDateFormat(formatDate, locale);
            return df.parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Reads one Calendar field in the default time zone; MONTH comes back zero-based, so the first
     * month is 0.
     */
    public static int getDateTimeValue(Date date, int dateTimeType) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(dateTimeType);
    }

    public static String format(Date date, String format, Locale locale) {
        return new SimpleDateFormat(format, locale).format(date);
    }

    /**
     * time is milliseconds since the epoch, rendered in the default time zone.
     */
    public static String format(long time, String format, Locale locale) {
        DateFormat dateFmt = new SimpleDateFormat(format, locale);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return dateFmt.format(calendar.getTime());
    }

    public static String now(String format, Locale locale) {
        return format(Calendar.getInstance().getTime(), format, locale);
    }

    /**
     * Calendar.add carries into larger fields, so adding 1 to DAY_OF_MONTH on a month's last day
     * moves into the next month; a negative amount moves backwards.
     */
    public static Date add(Date date, int fieldType, int amount) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(fieldType, amount);
        return cal.getTime();
    }

    public static Date now() {
        return Calendar.getInstance().getTime();
    }

    /**
     * Month is 1-based here, unlike Calendar.MONTH. Strict parsing against the fixed leap year
     * 2020 rejects impossible pairs: month 2 with date 29 passes, month 2 with date 30 or month 13
     * fails. Single digits are zero-padded first, so 3 and 7 become "07-03-2020".
     */
    public static boolean isValidDate(int month, int date) {
        String dateString = String.format("%s-%s-%s", StringUtils.leftPad(String.valueOf(date), 2, "0"),
                StringUtils.leftPad(String.valueOf(month), 2, "0"), "2020");
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        df.setLenient(false);
        try {
            df.parse(dateString.trim());
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Adds one day and then takes away one second, so a midnight input gives 23:59:59 of that same
     * day; an input with a time of day gives one second before that time on the next day.
     */
    public static Date addEndOfDayTime(Date now) {
        Date tomorrow = DateUtils.add(now, DateUtils.DAY_OF_MONTH, 1);
        return DateUtils.add(tomorrow, DateUtils.SECOND, -1);
    }

    /**
     * calendar.set(1920, 0, 1) keeps the current time of day (month 0 is January); the FORMAT_DATE
     * round trip then resets it to midnight.
     */
    public static Date getDefaultDate1920() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(1920, 0, 1);
        return formatDate(calendar.getTime(), FORMAT_DATE, Locale.US);
    }

    /**
     * monthOfYear is zero-based as in Calendar.MONTH and hourOfDay uses the 24-hour clock;
     * milliseconds are cleared so equal arguments give equal Dates.
     */
    public static Date getDate(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute, int second) {
        Calendar cal = Calendar.getInstance();
        cal.set(YEAR, year);
        cal.set(MONTH, monthOfYear);
        cal.set(DAY_OF_MONTH, dayOfMonth);
        cal.set(HOUR_OF_DAY, hourOfDay);
        cal.set(MINUTE, minute);
        cal.set(SECOND, second);
        cal.set(MILLI, 0);
        return cal.getTime();
    }

    /**
     * Same as add(Date, ...) with the current moment as the starting point.
     */
    public static Date add(int fieldType, int amount) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(now());
        cal.add(fieldType, amount);
        return cal.getTime();
    }

    /**
     * Constants run Monday first, an order that differs from Calendar's Sunday-first numbering.
     */
    public enum DayOfWeekCustom {
        MON, TUE, WED, THU, FRI, SAT, SUN
    }

    /**
     * Reads a UTC timestamp, with or without a 'T' separator and a trailing Z, and renders it in
     * the device's default time zone as FORMAT_DATE_TIME2. For example, a "...T18:30:00" input
     * viewed in a zone five hours behind UTC becomes "... 1:30 PM". A ParseException prints its
     * stack trace and gives "".
     */
    public static String convertUTCToLocal(String utcDate) {
        try {
            Date val;
            String last = TextUtils.substring(utcDate, utcDate.length() - 1, utcDate.length());//check if last is zulu = z
            if (!last.equals("Z")) {
                // Guarantees a trailing Z so the replacement below always has something to turn
                // into an offset.
                utcDate = utcDate.concat("Z");//concat to make date format understand
            }
            SimpleDateFormat df;
            // The pattern is chosen by the separator: a space form and an ISO 'T' form are both
            // accepted.
            if (utcDate.indexOf("T") == -1)
                df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ", Locale.US);
            else {
                df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
            }
            // The unquoted Z pattern letter reads numeric offsets such as +0000, so the trailing
            // literal Z is rewritten as +0000 to mark the value as UTC.
            val = df.parse(utcDate.replaceAll("Z$", "+0000"));

            return format(val, FORMAT_DATE_TIME2, Locale.US);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Only this formatter is switched to UTC, so the output is the same instant written in UTC
     * with milliseconds and a literal Z suffix, whatever the device zone is.
     */
    public static String convertLocalToUTC(Date dt) {
        DateFormat df = new SimpleDateFormat(ALMOST_ISO_8601_FORMATTER_ZULU, Locale.US);
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        return df.format(dt);
    }

    /**
     * dateTimeType is expected to be DAY_OF_WEEK. Any value outside Calendar.MONDAY through
     * Calendar.SATURDAY, including Calendar.SUNDAY, falls to SUN.
     */
    public static DayOfWeekCustom getDayOfWeek(Date date, int dateTimeType) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        switch (c.get(dateTimeType)) {
            case Calendar.MONDAY:
                return DayOfWeekCustom.MON;
            case Calendar.TUESDAY:
                return DayOfWeekCustom.TUE;
            case Calendar.WEDNESDAY:
                return DayOfWeekCustom.WED;
            case Calendar.THURSDAY:
                return DayOfWeekCustom.THU;
            case Calendar.FRIDAY:
                return DayOfWeekCustom.FRI;
            case Calendar.SATURDAY:
                return DayOfWeekCustom.SAT;
            default:
                return DayOfWeekCustom.SUN;
        }
    }

    /**
     * Uses its own numbering, 1 for Monday up to 6 for Saturday; 7, 0 and every other value give
     * SUN. This differs from Calendar, where 1 is Sunday.
     */
    public static DayOfWeekCustom getDayOfWeek(int day) {
        switch (day) {
            case 1:
                return DayOfWeekCustom.MON;
            case 2:
                return DayOfWeekCustom.TUE;
            case 3:
                return DayOfWeekCustom.WED;
            case 4:
                return DayOfWeekCustom.THU;
            case 5:
                return DayOfWeekCustom.FRI;
            case 6:
                return DayOfWeekCustom.SAT;
            default:
                return DayOfWeekCustom.SUN;
        }
    }

    /**
     * Takes the calendar day from the first argument and the time of day, to the minute, from the
     * second. For example, a first argument at 09:00 on some day and a second at 14:37:52 give
     * 2:37 PM on that day, with the seconds dropped by FORMAT_TIME.
     */
    public static Date concatenateDateTime(Date dateTime, Date date) {
        return formatDate(format(dateTime, DateUtils.FORMAT_DATE, Locale.US) + " " + format(date, DateUtils.FORMAT_TIME, Locale.US), DateUtils.FORMAT_DATE_TIME2, Locale.US);
    }

    /**
     * Same as getDefaultDate1920 but for the first of January 1900, at local midnight.
     */
    public static Date getDefaultDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(1900, 0, 1);
        return formatDate(calendar.getTime(), FORMAT_DATE, Locale.US);
    }

    /**
     * Truncates to the start of the hour: 14:37:52.123 becomes 14:00:00.000 on the same day. The
     * fields are copied one by one into a fresh Calendar, and each read creates its own Calendar.
     */
    public static Date getFullHour(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, DateUtils.getDateTimeValue(date, DateUtils.YEAR));
        cal.set(Calendar.MONTH, DateUtils.getDateTimeValue(date, DateUtils.MONTH));
        cal.set(Calendar.DAY_OF_MONTH, DateUtils.getDateTimeValue(date, DateUtils.DAY_OF_MONTH));
        cal.set(Calendar.HOUR_OF_DAY, DateUtils.getDateTimeValue(date, DateUtils.HOUR_OF_DAY));
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * The time of day is kept; only the day-of-month field moves to the first day.
     */
    public static Date getFirstDayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int firstDayOfMonth = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DATE, firstDayOfMonth);

        return calendar.getTime();
    }

    /**
     * getActualMaximum follows the month's real length, so February gives 28 or 29 depending on
     * the year; the time of day is kept.
     */
    public static Date getLastDayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int lastDateOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DATE, lastDateOfMonth);

        return calendar.getTime();
    }

    /**
     * Returns epoch milliseconds for the current time shifted back by the given number of months;
     * 3 gives the same time three months ago, and a negative number moves forward.
     */
    public static long getLastNumberOfMonth(int number) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -1 * number);

        return cal.getTimeInMillis();
    }

    /**
     * Math.abs makes the sign of amount irrelevant, so 5 and -5 both move the date back five
     * units.
     */
    public static Date subtract(Date date, int type, int amount) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(type, -Math.abs(amount));
        return cal.getTime();
    }

    /**
     * The FORMAT_DATE round trip gives today at local midnight, or null if the text can't be
     * parsed back.
     */
    public static Date today() {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat format = new SimpleDateFormat(DateUtils.FORMAT_DATE, Locale.US);
        String strDate = format.format(date);
        return DateUtils.parseDateTime(strDate, DateUtils.FORMAT_DATE, Locale.US);
    }

    /**
     * Counts fixed 24-hour blocks and truncates toward zero: 36 hours gives 1 and -36 hours gives
     * -1. The result is negative when to is before from.
     */
    public static int subtractDateToDays(Date from, Date to) {
        long diff = to.getTime() - from.getTime();
        return (int) (diff / (24 * 60 * 60 * 1000));
    }

    /**
     * Whole seconds, truncated toward zero; 1999 ms gives 1.
     */
    public static int subtractDateToSeconds(Date from, Date to) {
        long diff = to.getTime() - from.getTime();
        return (int) (diff / (1000));
    }

    /**
     * Whole minutes, truncated toward zero; 119 seconds gives 1.
     */
    public static int subtractDateToMinutes(Date from, Date to) {
        long diff = to.getTime() - from.getTime();
        return (int) (diff / (60 * 1000));
    }

    /**
     * Reads any Calendar field in the default time zone, just like getDateTimeValue.
     */
    public static int getHourMinSec(Date date, int type) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(type);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At each call site T is inferred as an unchecked type, so the compiler asks for no throws
        // clause; the cast is erased at runtime and the original exception object propagates
        // unchanged.
        throw (T) thrown;
    }
}
