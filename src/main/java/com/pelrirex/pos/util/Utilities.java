/*
 * Stateless static helpers that turn amounts, percentages, phone numbers, names and dates into
 * display strings, mask customer contact details, round numbers and answer business-day checks.
 * The money and percent printers share one path: roundNumber rounds HALF_UP through a US-locale
 * DecimalFormat, stripNegative turns a value that would print as -0.00 into 0, and only then is
 * String.format applied. The business-day checks and appointment color lookups read the global
 * POSApplication.lookupWrapper and ask for entry 0 of its business-day or company data, so those
 * lookups must be loaded first. The validation helpers show a dialog or toast before returning
 * false.
 */
package com.pelrirex.pos.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.RetentionType;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.dto.DateRangeListDto;
import com.pelrirex.pos.model.dto.PriceDto;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;

public class Utilities {
    /**
     * Only enables the view; the one timed disable here is in preventTwoClick.
     */
    public static void enableView(View view) {
        Utilities.setViewEnabled(view);
    }

    /**
     * Produces unsigned cents as a digit string: Math.abs drops the sign, and removing the point
     * from the two-decimal text leaves cents, e.g. -12.5 -> "12.50" -> "1250" and 0.07 -> "0.07"
     * -> "007".
     */
    public static String convertAmountToPaxFormat(double amount) {
        String strRequestAmount = Utilities.print2Decimal(Math.abs(amount));
        return strRequestAmount.replace(".", "").replace("$", "").replace(",", "");
    }

    /**
     * WAIT maps to "W", IN_SERVICE to "S" and every other status to "D"; a null status makes the
     * enum switch throw NullPointerException.
     */
    public static String convertServiceStatus(ServiceStatus serviceStatus) {
        switch (serviceStatus) {
            case WAIT:
                return "W";
            case IN_SERVICE:
                return "S";
            default:
                return "D";
        }
    }

    /**
     * Scales by the display metrics of the given context and rounds to the nearest whole pixel, so
     * 10 dp at density 2.0 gives 20 px.
     */
    public static int dpToPx(int dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * Shows the first name plus the initial of the last name, e.g. "John", "Smith" -> "John S"; a
     * first name with no last name is returned as is.
     */
    public static String formatCustomerName(String firstName, String lastName) {
        String customerName;
        if (!TextUtils.isEmpty(firstName)) {
            if (!TextUtils.isEmpty(lastName)) {
                customerName = String.format("%s %s", firstName, lastName.substring(0, 1));
            } else {
                customerName = firstName;
            }
        } else {
            // With no first name, the two parts are joined and then trimmed, so an empty first
            // name and "Smith" give "Smith".
            customerName = String.format("%s %s", firstName, lastName).trim();
        }

        return customerName;
    }

    /**
     * A zero in either field means there is no date of birth and yields an empty string. Otherwise
     * both parts are padded to two digits, e.g. 3 and 7 -> "03/07".
     */
    public static String formatDobToDisplay(int dobMonth, int dobDay) {
        String dob = "";
        if (dobMonth != 0 && dobDay != 0) {
            dob = String.format("%s/%s",
                    StringUtils.leftPad(String.valueOf(dobMonth), 2, "0"),
                    StringUtils.leftPad(String.valueOf(dobDay), 2, "0"));
        }
        return dob;
    }

    /**
     * Reformats a number as it is being typed: dashes are removed, the input is cut to 10
     * characters and then grouped. 3 to 7 characters become two groups ("5551234" -> "555-1234").
     * 8 to 10 become three ("5551234567" -> "555-123-4567"). Fewer than 3 are returned without
     * dashes.
     */
    public static String formatPhoneNumber(String phoneNumber) {
        String returnValue = phoneNumber.replace("-", "");
        if (returnValue.length() > 10)
            returnValue = returnValue.substring(0, 10);

        if (returnValue.length() >= 3 && returnValue.length() <= 7) {
            returnValue = String.format("%s-%s", returnValue.substring(0, 3), returnValue.substring(3));
        } else if (returnValue.length() >= 7 && returnValue.length() <= 10) {
            returnValue = String.format("%s-%s-%s", returnValue.substring(0, 3),
                    returnValue.substring(3, 6), returnValue.substring(6));
        }

        return returnValue;
    }

    /**
     * Expects the digits-only form produced by formatPhoneNumberToSave. Only lengths 7, 10, 11 and
     * 12 are grouped; any other length, empty included, returns an empty string.
     */
    public static String formatPhoneNumberToDisplay(String phoneNumber) {
        String returnValue;
        switch (phoneNumber.length()) {
            case 7:
                returnValue = String.format("%s-%s", phoneNumber.substring(0, 3), phoneNumber.substring(3, 7));
                break;
            case 10:
                returnValue = String.format("%s-%s-%s", phoneNumber.substring(0, 3),
                        phoneNumber.substring(3, 6), phoneNumber.substring(6, 10));
                break;
            case 11: //x xxx-xxx-xxxx
                returnValue = String.format("%s %s-%s-%s", phoneNumber.substring(0, 1),
                        phoneNumber.substring(1, 4), phoneNumber.substring(4, 7),
                        phoneNumber.substring(7, 11));
                break;
            case 12: //+xx xxx-xxx-xxxx
                returnValue = String.format("+%s %s-%s-%s", phoneNumber.substring(0, 2),
                        phoneNumber.substring(2, 5), phoneNumber.substring(5, 8),
                        phoneNumber.substring(8, 12));
                break;
            default:
                returnValue = "";
                break;
        }

        return returnValue;
    }

    /**
     * Builds the digits-only form by removing parentheses, dashes, spaces and underscores, e.g.
     * "(555) 123-4567" -> "5551234567".
     */
    public static String formatPhoneNumberToSave(String phoneNumber) {
        String returnValue = phoneNumber
                .replace("(", "")
                .replace(")", "")
                .replace("-", "")
                .replace(" ", "");

        returnValue = returnValue.trim();
        returnValue = returnValue.replace("_", "");

        return returnValue;
    }

    /**
     * Context.getColor exists only from API 23; older devices resolve the resource through
     * ContextCompat.
     */
    public static int getColor(int colorRes, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(colorRes);
        }
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Returns the last count characters of the trimmed value, e.g. ("  5551234567 ", 4) -> "4567".
     * A value no longer than count comes back trimmed but whole. Null or empty input is returned
     * unchanged.
     */
    public static String getLastChars(String value, int count) {
        String customerPhoneNumber = value;
        if (!TextUtils.isEmpty(value)) {
            customerPhoneNumber = value.trim();
            if (customerPhoneNumber.length() > count) {
                int count2 = customerPhoneNumber.length();
                customerPhoneNumber = customerPhoneNumber.substring(count2 - count, count2);
            }
        }
        return customerPhoneNumber;
    }

    /**
     * Rounds to the nearest quarter hour, with a remainder of 8 or more going up, then wraps at
     * 60: 22 -> 15, 23 -> 30, 53 -> 60 -> 0. No hour carry is returned, so 53 and 7 both give 0.
     */
    public static int getNear15Minute(int minute) {
        int mod = minute % 15;
        minute = mod >= 8 ? minute + (15 - mod) : minute - mod;
        return (minute % 60);
    }

    /**
     * Picks a report font size from the screen density bucket: 18 for low, 16 for high, and 17 for
     * medium and every other density, xhigh and above included. If there is no window service,
     * requireNonNull throws NullPointerException.
     */
    public static int getReportFontSize(Context context) {
        int fontSize;
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Objects.requireNonNull(wm).getDefaultDisplay().getMetrics(metrics);

        switch (metrics.densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                fontSize = 18;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                fontSize = 17;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                fontSize = 16;
                break;
            default:
                fontSize = 17;
                break;
        }
        return fontSize;
    }

    /**
     * Resolves the resource through the application context held in POSApplication.POSApp, so no
     * Context is needed; that field must be set before this is called.
     */
    public static String getString(int riddimPt1) {
        String value;
        Context appContext = POSApplication.POSApp.getApplicationContext();
        value = appContext.getString(riddimPt1);
        return value;
    }

    /**
     * Returns the versionName from the package manager, or an empty string when the lookup throws
     * NameNotFoundException.
     */
    public static String getVersion(Context context) {
        String versionCode = "";
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * A whole value loses its fraction, 5.0 -> "5"; any other value uses Double's default text
     * without rounding, 5.25 -> "5.25".
     */
    public static String getWholeNumber(double value) {
        String wholeValue;
        if (value % 1 == 0) {
            wholeValue = String.valueOf(Double.valueOf(value).intValue());
        } else {
            wholeValue = String.valueOf(value);
        }

        return wholeValue;
    }

    /**
     * Like getWholeNumber, but a fractional value is rounded and printed with exactly two
     * decimals: 5.256 -> "5.26" and 5.5 -> "5.50".
     */
    public static String getWholeNumberOr2Decimal(double value) {
        String wholeValue;
        if (value % 1 == 0) {
            wholeValue = String.valueOf(Double.valueOf(value).intValue());
        } else {
            wholeValue = Utilities.print2Decimal(value);
        }

        return wholeValue;
    }

    /**
     * Allows work only when the lookups are loaded and the first business day's date equals
     * DateUtils.today(); each failure shows its own message dialog. Any exception on the way, such
     * as get(0) on an empty business-day list, is printed and treated as not ready.
     */
    public static boolean isGoodTogo(Context context) {
        try {
            if (POSApplication.lookupWrapper == null) {
                UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t229), context);
                return false;
            } else {
                BusinessDayBaseModel foundBusinessDayBaseModel = POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0);
                if (!foundBusinessDayBaseModel.getBusinessDate().equals(DateUtils.today())) {
                    UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t230), context);
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    /**
     * Rejects a range whose DateUtils.subtractDateToDays result is greater than totalDays and
     * shows the limit in a dialog; a span exactly equal to totalDays passes.
     */
    public static boolean isReportWithinDays(Date fromDate, Date toDate, Context context,int totalDays) {
        if (DateUtils.subtractDateToDays(fromDate, toDate) > totalDays) {
            UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, String.format("Report cannot be processed for more than %s days", totalDays), context);
            return false;
        }
        return true;
    }
    /**
     * A year counts as 365 days, so totalYears 2 allows up to 730 days whatever the leap years.
     */
    public static boolean isReportWithinYears(Date fromDate, Date toDate, Context context,int totalYears) {
        if (DateUtils.subtractDateToDays(fromDate, toDate) > 365 * totalYears) {
            UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, String.format("Report cannot be processed for more than %s year", totalYears), context);
            return false;
        }
        return true;
    }

    // The expected password is today's date as MMddyyyy
    public static boolean isTimePwdGood(String pwd) {
        if (DateUtils.format(DateUtils.today(), "MMddyyyy", Locale.US).equals(pwd)) {
            return true;
        } else {
            // On a mismatch a toast is posted and control falls through to return false.
            ToastService.postToastMessage("Wrong password!!!");
        }
        return false;
    }

    /**
     * Both ends must equal the date FohHelper returns for business day 0 under Date.equals, which
     * compares exact milliseconds, so a date carrying a time of day does not match.
     */
    public static boolean isToday(Date fromDate, Date toDate) {
        Date today = ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate();
        return fromDate.equals(today) && toDate.equals(today);
    }

    public static boolean isTodayAndFuture(Date date) {
        // True when the date equals or is after the business date; the business day is fetched
        // once for each comparison.
        if (date.equals(((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate()) || date.after(((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate())) {
            return true;
        } else {
            return false;
        }
    }



    /**
     * Returns false whenever override is off, without looking at the date.
     */
    public static boolean isTodayOverride(Date date, boolean override) {
        if (override) {
            Date today = ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate();
            return date.equals(today);
        }
        return false;
    }

    private static void setViewEnabled(View view) {
        view.setEnabled(true);
    }

    /**
     * Splits at the last space: the final word becomes index 1 and everything before it index 0,
     * e.g. " Mary Ann Smith " -> ["Mary Ann", "Smith"]. A single word goes entirely to index 0,
     * with "" at index 1.
     */
    public static String[] parseFullName(String fullName) {
        String[] parts = {"", ""};
        fullName = fullName.trim();
        String[] names = fullName.split("\\s+");
        if (names.length > 1) {
            parts[1] = fullName.substring(fullName.lastIndexOf(" ") + 1).trim();
            parts[0] = fullName.substring(0, fullName.lastIndexOf(' ')).trim();
        } else {
            parts[0] = fullName;
        }

        return parts;
    }

    /**
     * Disables the view at once and re-enables it 500 ms later through the view's own message
     * queue, so a second tap in that window is ignored.
     */
    public static void preventTwoClick(final View view) {
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), 500);
    }

    public static String print2Decimal(double value) {
        // Adding 0 after rounding turns a negative zero into positive zero, and stripNegative
        // clears small negatives that would still print as -0.00. Locale.US keeps a dot separator,
        // e.g. 3.14159 -> "3.14".
        value = stripNegative(roundNumber(value, 2) + 0);
        return String.format(Locale.US, "%.2f", value);
    }

    public static String print2DecimalPercent(double value) {
        // Rounds exactly as print2Decimal does and appends a literal percent sign, 12.5 ->
        // "12.50%".
        value = stripNegative(roundNumber(value, 2) + 0);
        return String.format(Locale.US, "%.2f%%", value);
    }

    public static String printCurrency(double value) {
        // A negative amount keeps its sign after the dollar sign, -3 -> "$-3.00", since
        // stripNegative only clears values that round to zero.
        value = stripNegative(roundNumber(value, 2) + 0.0);
        return String.format(Locale.US, "$%.2f", value);
    }
    public static String printPercent(double value){
        // After rounding to two places, a whole value prints without decimals, 15.004 -> 15.0 ->
        // "15%", and any other value with two, 12.5 -> "12.50%".
        value = stripNegative(roundNumber(value, 2) + 0);
        if (value % 1 == 0)
            return String.format("%s%%", (int) value);
        else
            return String.format(Locale.US,"%.2f%%", value);
    }


    public static String printThousandSeparater(int value) {
        // Groups digits in threes with US commas, 1234567 -> "1,234,567".
        return NumberFormat.getNumberInstance(Locale.US).format(value);
    }

    public static String removePipes(String value) {
        // Removes every pipe character, "a|b|" -> "ab"; replacePipe below returns the same result.
        return value.replace("|", "");
    }

    public static String replacePipe(String valueStr) {
        return valueStr.replace("|", "");
    }

    public static String reverseExpireDate(String expireDate){
        String result = "";
        // Accepts only a four-character value. Its first two characters go in as monthStr and its
        // last two as dateStr. They are passed to ExpiryDateFormatter.buildExpireDate with dateStr
        // first, e.g. "1225" gives ("25", "12"). Any other input yields "".
        if (!TextUtils.isEmpty(expireDate) && expireDate.length() == 4){
            String dateStr = expireDate.substring(2);
            String monthStr = expireDate.substring(0, 2);

            result = ExpiryDateFormatter.buildExpireDate(dateStr, monthStr);
        }
        return result;
    }

    /**
     * Scales num by currencyDivider, rounds HALF_UP to totalDigit places, and stores both the
     * rounded total and the amount removed by rounding. For example, 3.14159 with divider 1 and 2
     * digits gives total 3.14 and a difference of about 0.00159. A totalDigit of 0 skips rounding
     * and records no difference, while the two-argument overload rounds to a whole number for 0.
     */
    public static PriceDto roundNumber(double num, double currencyDivider, int totalDigit) {
        PriceDto priceDto = new PriceDto();
        double value = (double) (num + 0) * currencyDivider;

        if (totalDigit != 0) {
            String formatString = String.format("#.%s", StringUtils.repeat("#", totalDigit));
            DecimalFormat decimalPlaces = new DecimalFormat(formatString, DecimalFormatSymbols.getInstance(Locale.US));
            decimalPlaces.setRoundingMode(RoundingMode.HALF_UP);
            value = stripNegative(Double.parseDouble(decimalPlaces.format(value)));
            priceDto.setTotalAmount(value);
            // The difference is taken from the unrounded product, so a positive value means
            // rounding went down.
            priceDto.setRoundAmountDiff(((num + 0) * currencyDivider) - value);
        } else {
            priceDto.setTotalAmount(value);
            priceDto.setRoundAmountDiff(0);
        }

        return priceDto;
    }

    public static String showCustomerNameOption(String firstName, String lastName) {
        // Each part is trimmed and the two are joined with one space, so an empty last name leaves
        // a trailing space.
        return String.format("%s %s", firstName.trim(), lastName.trim());
    }

    public static String showEmailOption(String email, boolean isUserAllowedToSeeFull) {
        String emailValue;
        // The address is shown in full when the user may see it or when it is empty. Otherwise a
        // fixed mask replaces the whole address, so neither its length nor its domain shows.
        if (TextUtils.isEmpty(email) || isUserAllowedToSeeFull) {
            emailValue = email;
        } else {
            emailValue = "***@***.com";
        }
        return emailValue;
    }

    public static String showPhoneNumberDigitOnly(String phoneNumber) {
        String phoneNumber4Digits;
        // Keeps the last four characters; null, empty or shorter values are returned unchanged.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < 4) {
            phoneNumber4Digits = phoneNumber;
        } else {
            phoneNumber4Digits = phoneNumber.substring(phoneNumber.length() - 4);
        }
        return phoneNumber4Digits;
    }

    /**
     * With full access the number goes through formatPhoneNumberToDisplay, which yields "" for
     * lengths other than 7, 10, 11 or 12. Without it only the last four digits show, "5551234567"
     * -> "***-***-4567", and a shorter number appears whole after the mask.
     */
    public static String showPhoneNumberOption(String phoneNumber, boolean isUserAllowedToSeeFull) {
        String phoneNumberValue;
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (isUserAllowedToSeeFull) {
                phoneNumberValue = Utilities.formatPhoneNumberToDisplay(phoneNumber);
            } else {
                if (phoneNumber.length() >= 4) {
                    phoneNumberValue = String.format("***-***-%s", phoneNumber.substring(phoneNumber.length() - 4));
                } else {
                    phoneNumberValue = String.format("***-***-%s", phoneNumber);
                }
            }
        } else {
            phoneNumberValue = phoneNumber;
        }

        return phoneNumberValue;
    }

    /**
     * Pauses the calling thread for 200 ms only when lock is null; a non-null lock returns at
     * once. An interrupt ends the sleep early and its stack trace is printed.
     */
    public static void sleeper(Object lock) {
        if (lock == null) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wraps text greedily at spaces so each line stays within width where it can, e.g. "aa bb cc"
     * with width 5 -> "aa bb\ncc". A word longer than width is never split and gets a line of its
     * own.
     */
    public static String splitString(final String string, final int width) {
        StringBuilder builder = new StringBuilder();

        String currentLine = "";
        String[] words = string.split(" ");

        for (String word : words) {
            // The check needs a non-empty current line, so the first word of each line is always
            // accepted, however long it is.
            if (currentLine.length() > 0 && currentLine.length() + 1 + word.length() > width) {
                builder.append(currentLine);
                builder.append("\n");
                currentLine = "";
            }
            if (currentLine.length() > 0)
                currentLine += " ";
            currentLine += word;
        }
        if (currentLine.length() > 0)
            builder.append(currentLine);

        return builder.toString();
    }

    /**
     * Tests the two-decimal text rather than the value: -0.004 renders "$-0.00" and becomes 0.0,
     * while -0.006 renders "$-0.01" and is kept. Every other amount is returned unchanged, not
     * rounded.
     */
    private static double stripNegative(double amount) {
        String amountStr = String.format(Locale.US, "$%.2f", amount);
        return (amountStr.equals("$-0.00")) ? 0.00 : amount;
    }

    public static String formatCheckDefaultDate(long time) {
        // A timestamp equal to DateUtils.getDefaultDate() in milliseconds prints "N/A"; any other
        // is formatted as MM/dd/yyyy with the US locale. The next two overloads differ only in
        // pattern.
        return (time == DateUtils.getDefaultDate().getTime()) ? "N/A" : DateUtils.format(time, "MM/dd/yyyy", Locale.US);
    }

    public static String formatCheckDefaultLongDate(long time) {
        return (time == DateUtils.getDefaultDate().getTime()) ? "N/A" : DateUtils.format(time, "MM/dd/yyyy h:mm a", Locale.US);
    }

    public static String formatCheckDefaultTime(long time) {
        return (time == DateUtils.getDefaultDate().getTime()) ? "N/A" : DateUtils.format(time, "h:mm a", Locale.US);
    }

    /**
     * Resolves a theme attribute, following references because resolveRefs is true, and returns
     * the raw data word, which for a color attribute is its ARGB value. An attribute that does not
     * resolve leaves data at 0.
     */
    public static int getColor(int attr, Resources.Theme theme) {
        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(attr, typedValue, true);
        return typedValue.data;
    }

    public static int getColor(int appointmentStatusColor) {
        // Adds a full alpha channel to a 24-bit RGB value. The hex round trip gives back the same
        // number, and subtracting 16777216 (0x1000000) wraps it into the negative ARGB range, e.g.
        // 0xFF0000 = 16711680 -> -65536 = 0xFFFF0000, opaque red.
        return (Integer.parseInt(Integer.toHexString(appointmentStatusColor), 16) - 16777216);
    }

    /**
     * Rounds HALF_UP to totalDigit places through a US-locale pattern such as "#.##", or to a
     * whole number when totalDigit is 0 (2.5 -> 3, -2.5 -> -3). The formatted text is then parsed
     * back to a double. The pattern has no grouping, so Double.parseDouble accepts what it prints.
     */
    public static double roundNumber(double value, int totalDigit) {
        double number = value + 0;
        DecimalFormat decimalPlaces;
        if (totalDigit != 0) {
            String formatString = String.format("#.%s", StringUtils.repeat("#", totalDigit));
            decimalPlaces = new DecimalFormat(formatString, DecimalFormatSymbols.getInstance(Locale.US));
        } else {
            decimalPlaces = new DecimalFormat("#", DecimalFormatSymbols.getInstance(Locale.US));
        }

        decimalPlaces.setRoundingMode(RoundingMode.HALF_UP);
        number = stripNegative(Double.parseDouble(decimalPlaces.format(number)));

        return number;
    }

    /**
     * When DateUtils.subtractDateToDays reports more than 7, splits the range into consecutive
     * inclusive chunks of eight days; otherwise returns the range as one entry. If DateUtils.add
     * adds days, day 1 to day 20 gives [1-8], [9-16], [17-20].
     */
    public static List<DateRangeListDto> getDateRangList(Date fromDate, Date toDate) {
        List<DateRangeListDto> dateRangeListDtos = new ArrayList<>();
        DateRangeListDto dateRangeListDto;
        Date tmpToDate;
        if (DateUtils.subtractDateToDays(fromDate, toDate) > 7) {
            // End of the first chunk; each later chunk starts one day after the previous end and
            // ends eight days after that end.
            tmpToDate = DateUtils.add(fromDate, Calendar.DAY_OF_MONTH, 7);
            Date lastToDate = tmpToDate;
            Date nextStartDate;
            // A chunk is emitted only while its end is strictly before toDate; a chunk that would
            // reach or pass toDate is left to the remainder step below.
            while (tmpToDate.before(toDate)){
                dateRangeListDto = new DateRangeListDto();
                dateRangeListDto.setFromDate(fromDate);
                dateRangeListDto.setToDate(tmpToDate);
                dateRangeListDtos.add(dateRangeListDto);

                nextStartDate = DateUtils.add(tmpToDate, Calendar.DAY_OF_MONTH, 1);
                fromDate = nextStartDate;
                lastToDate = tmpToDate;
                tmpToDate = DateUtils.add(tmpToDate, Calendar.DAY_OF_MONTH, 8);
            }

            // Remaining days after the last full range
            if (lastToDate.before(toDate)) {
                // For day 1 to day 9 the loop emits [1-8] and this step emits [9-9]; the clamp
                // keeps the start from passing toDate.
                nextStartDate = DateUtils.add(lastToDate, Calendar.DAY_OF_MONTH, 1);
                if (nextStartDate.after(toDate)) {
                    nextStartDate = toDate;
                }
                dateRangeListDto = new DateRangeListDto();
                dateRangeListDto.setFromDate(nextStartDate);
                dateRangeListDto.setToDate(toDate);
                dateRangeListDtos.add(dateRangeListDto);
            }
        } else {
            dateRangeListDto = new DateRangeListDto();
            dateRangeListDto.setFromDate(fromDate);
            dateRangeListDto.setToDate(toDate);
            dateRangeListDtos.add(dateRangeListDto);
        }

        return dateRangeListDtos;
    }

    /**
     * Block slots come before any status. NEW uses the held-on-book color or a color chosen by
     * retention type, with any other type taking the new-customer color. CHECK_IN and CHECK_OUT
     * use their status colors, NO_SHOW and CANCEL are fixed red, and any other status returns 0, a
     * fully transparent color. Configured colors come from company entry 0 and pass through
     * getColor(int) to gain full alpha.
     */
    public static int formatAppointmentBackColor(RetentionType retentionType, AppointmentStatus appointmentStatus, boolean isBlock, boolean isHeldOnBook) {
        if (isBlock) {
            //blk
            return getColor(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getAppointmentStatusColor().getBackBlock());
        }
        switch (appointmentStatus) {
            case NEW:
                if (isHeldOnBook) {
                    return getColor(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getAppointmentStatusColor().getBackHeldOnBook());
                } else {
                    // Every branch of this inner switch returns, so NEW never falls through into
                    // CHECK_IN.
                    switch (retentionType) {
                        case REQUEST:
                            return getColor(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getRetentionStatusColor().getBackReturnRequest());
                        case NON_REQUEST:
                            return getColor(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getRetentionStatusColor().getBackNonRequest());
                        case WALK_IN:
                            return getColor(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getRetentionStatusColor().getBackWalkIn());
                        case ONLINE:
                            return getColor(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getRetentionStatusColor().getBackOnline());

                        default:
                            return getColor(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getRetentionStatusColor().getBackNewCustomer());
                    }
                }
            case CHECK_IN:
                //inService
                return getColor(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getAppointmentStatusColor().getBackInService());

            case CHECK_OUT:
                //checkOut
                return getColor(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getAppointmentStatusColor().getBackCheckOut());

            case NO_SHOW:
                //NoShow
                return Color.RED;

            case CANCEL:
                //Cancelled
                return Color.RED;
        }
        return 0;
    }

    /**
     * Unlike the background, CANCEL and NO_SHOW share NEW's rules here, so they keep their
     * retention or held-on-book text color. Statuses outside the switch return 0.
     */
    public static int formatAppointmentForeColor(RetentionType retentionType, AppointmentStatus appointmentStatus, boolean isBlock, boolean isHeldOnBook) {
        if (isBlock) {
            //blk
            return getColor(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getAppointmentStatusColor().getForeBlock());
        }
        switch (appointmentStatus) {
            case NEW:
            case CANCEL:
            case NO_SHOW:
                if (isHeldOnBook) {
                    return getColor(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getAppointmentStatusColor().getForeHeldOnBook());
                } else {
                    switch (retentionType) {
                        case REQUEST:
                            return getColor(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getRetentionStatusColor().getForeReturnRequest());
                        case NON_REQUEST:
                            return getColor(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getRetentionStatusColor().getForeNonRequest());
                        case WALK_IN:
                            return getColor(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getRetentionStatusColor().getForeWalkIn());
                        case ONLINE:
                            return getColor(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getRetentionStatusColor().getForeOnline());

                        default:
                            return getColor(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getRetentionStatusColor().getForeNewCustomer());
                    }
                }
            case CHECK_IN:
                //inService
                return getColor(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getAppointmentStatusColor().getForeInService());

            case CHECK_OUT:
                //checkOut
                return getColor(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getAppointmentStatusColor().getForeCheckOut());
        }
        return 0;
    }

    public static String formatCheckDefaultDate(Date time) {
        // The Date overloads compare with Date.equals, so only an exact millisecond match with
        // DateUtils.getDefaultDate() prints "N/A".
        return (time.equals(DateUtils.getDefaultDate())) ? "N/A" : DateUtils.format(time, "MM/dd/yyyy", Locale.US);
    }

    public static String formatCheckDefaultLongDate(Date time) {
        return (time.equals(DateUtils.getDefaultDate())) ? "N/A" : DateUtils.format(time, "MM/dd/yyyy h:mm a", Locale.US);
    }

    public static String formatCheckDefaultTime(Date time) {
        return (time.equals(DateUtils.getDefaultDate())) ? "N/A" : com.pelrirex.pos.helper.DateUtils.format(time, "h:mm a", Locale.US);
    }
}
