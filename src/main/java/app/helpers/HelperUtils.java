/*
 * Static one-line helpers that other code calls in place of repeating short expressions. Some read
 * values through model chains (an employee's override-schedule flag, a ticket's total and number,
 * the employees held by a lookup). Some wrap a Stream in a filter built from the given arguments,
 * and some do integer arithmetic. The rest build text with StringBuilder, where several append
 * into a caller's builder and so change it. No state is kept between calls, so they can be called
 * in any order.
 */
package app.helpers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.annimon.stream.Stream;
import com.esotericsoftware.kryo.KryoException;
import com.pax.poslink.POSLinkCommon;
import com.pax.poslink.util.LogStaticWrapper;
import com.pelrirex.pos.bl.dailyproc.DailyIntFilter;
import com.pelrirex.pos.bl.foh.IntDateFilter;
import com.pelrirex.pos.bl.foh.StringIntFilter;
import com.pelrirex.pos.bl.foh.IntFilter;
import com.pelrirex.pos.bl.lookup.LookupWrapper;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class HelperUtils {

    public static boolean isOverrideScheduleToday(EmployeeBaseModel employee, Date date) {
        return Utilities.isTodayOverride(date, employee.getEmployeeSalon().getWorkHours().getIsOverrideSchedule());
    }

    /**
     * Multiplies before dividing, so integer truncation happens once at the end: value 7, scale 3,
     * divisor 2, base 1 gives 21 / 2 = 10, plus 1 = 11. A divisor of 0 throws ArithmeticException,
     * and a large product can overflow int.
     */
    public static int scaleAndOffset(int value, int scale, int divisor, int base) {
        return (value * scale) / divisor + base;
    }

    public static Stream filterByKind(int kind, Stream stream) {
        return stream.filter(new IntFilter(kind));
    }

    public static double getTicketTotal(TicketParm ticketParm) {
        return ticketParm.getTicketBaseModel().getTicketTotals().getTotal();
    }

    /**
     * Adds before scaling: a 2, b 3, scale 4, base 1 gives 5 * 4 + 1 = 21.
     */
    public static int addThenScale(int a, int b, int scale, int base) {
        return (a + b) * scale + base;
    }

    public static int getTicketNumber(TicketParm ticketParm) {
        return ticketParm.getTicketBaseModel().getTicketNum();
    }

    public static int lengthPlus(String text, int offset) {
        // String.valueOf turns a null text into "null", so null gives 4 plus the offset rather
        // than throwing.
        return String.valueOf(text).length() + offset;
    }

    public static View inflateView(ViewGroup parent, int layoutId, ViewGroup rootView, boolean attachToRoot) {
        // The parent supplies only the Context; the inflated view is attached to rootView, which
        // need not be the parent, and only when attachToRoot is true.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, rootView, attachToRoot);
    }

    public static Stream filterByDailyProcessIndex(int index, Stream stream) {
        return stream.filter(new DailyIntFilter(index));
    }

    public static String concatWithInt(int capacity, String prefix, int value) {
        // The capacity only sizes the builder's first buffer; longer output still grows it.
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }

    public static String concatTwoInts(int capacity, String prefix, int first, String separator, int second) {
        return new StringBuilder(capacity).append(prefix).append(first).append(separator).append(second).toString();
    }

    public static String substringTrimmed(String s, int fromEnd, int fromStart) {
        // Takes fromEnd before fromStart: "abcdef" with fromEnd 1 and fromStart 2 gives
        // substring(2, 5) = "cde". A sum larger than the length throws IndexOutOfBoundsException.
        return s.substring(fromStart, s.length() - fromEnd);
    }

    public static String concatLong(String prefix, long value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concatLongWithSuffix(String prefix, long value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static void logError(String prefix, int code, LogStaticWrapper.ILog logger) {
        logger.e(new StringBuilder(prefix).append(code).toString());
    }

    public static Stream<EmployeeBaseModel> getEmployeeStream(LookupWrapper wrapper) {
        return RetroStream.getStream(wrapper.getLookUpEmployee().getEmployeeBaseModels());
    }

    public static void appendFormattedWithSuffix(String format, Object[] args, StringBuilder sb, String suffix) {
        // Appends into the caller's builder, so earlier content stays in front of the formatted
        // text.
        sb.append(String.format(format, args));
        sb.append(suffix);
    }

    public static Stream filterByDateKind(int kind, Date date, Stream stream) {
        return stream.filter(new IntDateFilter(kind, date));
    }

    public static <T> Stream<T> filterById(String text, int kind, Stream<T> stream) {
        return stream.filter(new StringIntFilter(text, kind));
    }

    public static Object getFromEnd(List list, int offset) {
        // An offset of 1 returns the last element; an offset of 0, or one larger than the size,
        // throws IndexOutOfBoundsException.
        return list.get(list.size() - offset);
    }

    public static String appendFormattedAndGetText(String format, Object[] args, StringBuilder builder) {
        builder.append(String.format(format, args));
        return builder.toString();
    }

    public static StringBuilder concatThree(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    /**
     * Each value comes before its key in the parameter list. The ints are boxed to Integer, and a
     * repeated key keeps the value put last.
     */
    public static void putFourEntries(int v1, HashMap map, String k1, int v2, String k2,
                                       int v3, String k3, int v4, String k4) {
        map.put(k1, v1);
        map.put(k2, v2);
        map.put(k3, v3);
        map.put(k4, v4);
    }

    public static String appendReadFromExt(String ext, String tag, StringBuilder sb) {
        sb.append(POSLinkCommon.readFromExt(ext, tag));
        return sb.toString();
    }

    public static void addTraceWithClassName(Class cls, StringBuilder sb, String msg, KryoException ex) {
        sb.append(cls.getName());
        sb.append(msg);
        // The trace gets the builder's whole content, including anything already in it, not just
        // the class name and message.
        ex.addTrace(sb.toString());
    }

    public static String appendClassName(Class cls, StringBuilder sb, String msg) {
        sb.append(cls.getName());
        sb.append(msg);
        return sb.toString();
    }

    public static String appendObjectClassName(Object obj, StringBuilder sb, String msg) {
        sb.append(obj.getClass().getName());
        sb.append(msg);
        return sb.toString();
    }
}
