/*
 * Maps between the model enums and the short codes or display strings used for them, and each
 * lookup falls back to a fixed default instead of failing on an unknown value. Each string-to-enum
 * and enum-to-string pair round-trips for every case listed here, defaults included: NONE gives
 * "None", and "None" gives NONE again.
 */
package com.pelrirex.pos.util;

import com.pelrirex.pos.model.AppointmentConfirmStatus;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.GenderType;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.RetentionType;

public class EnumConverter {


    /**
     * Matching ignores case, so "mastercard" becomes "MC". Any other name, such as "Visa", comes
     * back unchanged, and a null argument throws NullPointerException.
     */
    public static String convertCreditCardType(String creditCardType) {

        if (creditCardType.equalsIgnoreCase("MASTERCARD"))
            return "MC";
        else if (creditCardType.equalsIgnoreCase("DISCOVER"))
            return "DSCVR";
        else
            return creditCardType;

    }

    public static String convertMenuItemType(MenuItemType menuItemType) {
        // Constants without a case here map to "S". A null argument throws NullPointerException
        // when the switch reads it.
        switch (menuItemType) {
            case RETAIL:
                return "R";
            case PRE_PAID_PACKAGE:
                return "PP";
            case PRE_PAID_PACKAGE_ITEM:
                return "PPI";
            case SERVICE_PACKAGE:
                return "SP";
            case SERVICE_PACKAGE_ITEM:
                return "SPI";
            case GIFT_CARD:
                return "G";
            case MEMBERSHIP:
                return "M";
            default:
                return "S";
        }
    }

    public static AppointmentConfirmStatus getAppointmentConfirmStatus(String confirmStatus) {
        // Comparison is case-sensitive, so "email" or "SMS" fall through to NONE, as does any
        // unlisted text; null throws NullPointerException.
        if (confirmStatus.equals("Email")) {
            return AppointmentConfirmStatus.EMAIL;
        } else if (confirmStatus.equals("Phone")) {
            return AppointmentConfirmStatus.PHONE;
        } else if (confirmStatus.equals("Voicemail")) {
            return AppointmentConfirmStatus.VOICEMAIL;
        } else if (confirmStatus.equals("Sms")) {
            return AppointmentConfirmStatus.SMS;
        } else
            return AppointmentConfirmStatus.NONE;

    }

    public static String getAppointmentConfirmStatusString(AppointmentConfirmStatus confirmStatus) {

        switch (confirmStatus) {
            case EMAIL:
                return "Email";
            case PHONE:
                return "Phone";
            case VOICEMAIL:
                return "Voicemail";
            case SMS:
                return "Sms";
            default:
                return "None";
        }
    }

    public static AppointmentStatus getAppointmentStatus(String status) {
        // A switch on a null String throws NullPointerException. Any unlisted text, such as
        // "Checked-In", yields NEW.
        switch (status) {
            case "Check-In":
                return AppointmentStatus.CHECK_IN;

            case "Check-Out":

                return AppointmentStatus.CHECK_OUT;

            case "Cancel":
                return AppointmentStatus.CANCEL;

            case "No-Show":
                return AppointmentStatus.NO_SHOW;

            case "New":
                return AppointmentStatus.NEW;

        }
        return AppointmentStatus.NEW;
    }


    public static String getAppointmentStatusString(
            AppointmentStatus appointmentStatus) {
        switch (appointmentStatus) {

            case CHECK_IN:
                return "Check-In";

            case CHECK_OUT:
                return "Check-Out";

            case CANCEL:
                return "Cancel";

            case NO_SHOW:
                return "No-Show";

            case NEW:
                return "New";

        }
        // Reached for any constant without a case above, which then comes out as "New".
        return "New";
    }

    public static GenderType getGenderEnum(String genderString) {
        // Anything but "male" in any letter case, such as "Other", maps to FEMALE; null throws
        // NullPointerException.
        if (genderString.equalsIgnoreCase("Male")) {
            return GenderType.MALE;

        } else {
            return GenderType.FEMALE;
        }

    }

    public static String getGenderString(GenderType genderEnum) {
        // Any value other than MALE, null included, gives "Female".
        if (genderEnum == GenderType.MALE) {
            return "Male";

        } else {
            return "Female";
        }

    }

    public static String getRetentionString(RetentionType retentionType) {

        switch (retentionType) {

            case REQUEST:
                return "Request";
            case NON_REQUEST:
                return "Non-Request";
            case WALK_IN:
                return "Walk-In";
            case ONLINE:
                return "Online";
            case NEW_CUSTOMER:
                return "New Customer";

        }
        // Reached for any constant without a case above.
        return "New Customer";
    }

    public static RetentionType getRetentionType(String retentionString) {
        // "New Customer" has no case of its own and reaches NEW_CUSTOMER through the fallback, as
        // does any unknown or differently cased text such as "walk-in".
        switch (retentionString) {

            case "Request":
                return RetentionType.REQUEST;
            case "Non-Request":
                return RetentionType.NON_REQUEST;
            case "Walk-In":
                return RetentionType.WALK_IN;
            case "Online":
                return RetentionType.ONLINE;

        }
        return RetentionType.NEW_CUSTOMER;

    }

}
