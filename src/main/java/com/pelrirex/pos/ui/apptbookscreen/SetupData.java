/*
 * Prepares appointment-service data for the book's calendar. With group-by-employee on, the
 * services are filtered and grouped, each group is sorted, and each run of services with the same
 * employee is folded into one copied entry. That entry's description lists the time range,
 * customer and items, and getAppointmentTotals then overwrites its start, end and duration. With
 * grouping off, the list passes through untouched. The public comparators and predicate are static
 * helpers that callers can use on their own.
 */
package com.pelrirex.pos.ui.apptbookscreen;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.lookup.ModelComparator;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.CustomerResponseStatus;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.ApptServiceDto;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import app.helpers.HelperUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SetupData {
    /**
     * Calls equals on the item type, so a service whose menu item type is null throws
     * NullPointerException.
     */
    public static boolean isNotServicePackage(AppointmentServiceModel et) {
        return !et.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE);
    }

    /**
     * Employee ids are Strings compared lexicographically, so id "10" sorts before "9"; ties fall
     * back to the numeric start time.
     */
    public static int compareByUserThenStart(AppointmentServiceModel o1, AppointmentServiceModel o2) {
        int userCompare = o1.getUserInfo().getId().compareTo(o2.getUserInfo().getId());
        if (userCompare != 0) {
            return userCompare;
        } else {
            return o1.getServiceStartTimeNum().compareTo(o2.getServiceStartTimeNum());
        }
    }

    /**
     * Orders by start Date and breaks ties with the end Date, so two services starting at 9:00 put
     * the one ending 9:30 before the one ending 10:00.
     */
    public static int compareByStartThenEnd(ApptServiceDto o1, ApptServiceDto o2) {
        int startCompare = o1.getServiceStartTime().compareTo(o2.getServiceStartTime());
        if (startCompare != 0) {
            return startCompare;
        } else {
            return o1.getServiceEndTime().compareTo(o2.getServiceEndTime());
        }
    }

    /**
     * Builds nested customer and employee objects fresh rather than reusing the source's, so
     * setters called later on the copy's user info leave the source untouched. Throws
     * NullPointerException if the customer, user or booked-by info is null. The copy always starts
     * unselected.
     */
    private static AppointmentServiceModel copyAppointmentServiceCombine(AppointmentServiceModel as) {
        AppointmentServiceModel newAs = new AppointmentServiceModel();

        newAs.setId(as.getId());
        newAs.setAppointmentDate(as.getAppointmentDate());
        newAs.setServiceStartTime(as.getServiceStartTime());
        newAs.setServiceEndTime(as.getServiceEndTime());
        newAs.setAppointmentDateNum(as.getAppointmentDateNum());
        newAs.setServiceStartTimeNum(as.getServiceStartTimeNum());
        newAs.setServiceEndTimeNum(as.getServiceEndTimeNum());
        newAs.setAppointmentId(as.getAppointmentId());
        newAs.setMenuItemId(as.getMenuItemId());
        newAs.setServicePackageItemGroupId(as.getServicePackageItemGroupId());
        newAs.setServicePackageName(as.getServicePackageName());
        newAs.setItemName(as.getItemName());
        newAs.setItemDescr(as.getItemDescr());
        newAs.setQueueGroupId(as.getQueueGroupId());
        newAs.setIsBlock(as.getIsBlock());
        newAs.setIsBookOnline(as.getIsBookOnline());
        newAs.setPrice(as.getPrice());
        newAs.setDuration(as.getDuration());
        newAs.setKitName(as.getKitName());
        newAs.setNotes(as.getNotes());
        newAs.setGroupApptColor(as.getGroupApptColor());
        newAs.setAppointmentType(as.getAppointmentType());
        newAs.setAppointmentStatus(as.getAppointmentStatus());
        newAs.setAppointmentConfirmStatus(as.getAppointmentConfirmStatus());
        newAs.setCustomerResponseStatus(as.getCustomerResponseStatus());
        newAs.setRetentionType(as.getRetentionType());


        CustomerInfoBaseModel customer = new CustomerInfoBaseModel();
        customer.setId(as.getCustomerInfo().getId());
        customer.setFirstName(as.getCustomerInfo().getFirstName());
        customer.setLastName(as.getCustomerInfo().getLastName());
        customer.setEmail(as.getCustomerInfo().getEmail());
        customer.setPhone(as.getCustomerInfo().getPhone());
        newAs.setCustomerInfo(customer);

        //Employee Info
        UserInfoBaseModel employeeInfo = new UserInfoBaseModel();
        employeeInfo.setId(as.getUserInfo().getId());
        employeeInfo.setFirstName(as.getUserInfo().getFirstName());
        employeeInfo.setLastName(as.getUserInfo().getLastName());
        employeeInfo.setNickName(as.getUserInfo().getNickName());
        newAs.setUserInfo(employeeInfo);

        //Booked BY
        UserInfoBaseModel createByEmployeeInfo = new UserInfoBaseModel();
        createByEmployeeInfo.setId(as.getBookByUserInfo().getId());
        createByEmployeeInfo.setFirstName(as.getBookByUserInfo().getFirstName());
        createByEmployeeInfo.setLastName(as.getBookByUserInfo().getLastName());
        createByEmployeeInfo.setNickName(as.getBookByUserInfo().getNickName());
        newAs.setBookByUserInfo(createByEmployeeInfo);

        newAs.setMenuItemType(as.getMenuItemType());
        newAs.setApptCount(as.getApptCount());

        newAs.setIsSelected(false);
        return newAs;
    }

    /**
     * A block shows just its name, while a service shows the name followed by its duration, for
     * example "Cut(30)".
     */
    private static String createItemShow(AppointmentServiceModel as) {
        String itemNameShow = "";
        if (as.getIsBlock()) {
            itemNameShow = String.format("%s", as.getItemName());
        } else {
            itemNameShow = String.format("%s(%s)", as.getItemName(), as.getDuration());
        }
        return itemNameShow;
    }

    /**
     * The end is derived as start plus duration minutes rather than read from the stored end time:
     * a 10:00 start with duration 45 gives 10:45.
     */
    private static ApptServiceDto createService(AppointmentServiceModel as) {
        ApptServiceDto service = new ApptServiceDto();

        service.setMenuItemId(as.getMenuItemId());
        service.setItemName(as.getItemName());
        service.setPrice(as.getPrice());
        service.setDuration(as.getDuration());

        Date serviceStart = new Date(as.getServiceStartTimeNum().longValue());
        Date endTime = DateUtils.add(new Date(as.getServiceStartTimeNum().longValue()), Calendar.MINUTE, as.getDuration());

        service.setServiceStartTime(serviceStart);
        service.setServiceEndTime(endTime);

        return service;
    }

    /**
     * Needs a non-empty service list, since it reads the first element unguarded. Both times use
     * "h:mm", and only the end time's AM/PM picks the suffix, so 11:30 to 12:15 prints
     * "11:30-12:15p". The header is inserted in front of the item lines already in str, and the
     * whole buffer is returned.
     */
    private static String formatAppointmentFinal(AppointmentServiceModel as, List<ApptServiceDto> apptServiceDtoList, StringBuilder str) {
        Date startTime = apptServiceDtoList.get(0).getServiceStartTime();
        Date endTime = ((ApptServiceDto) HelperUtils.getFromEnd(apptServiceDtoList, 1)).getServiceEndTime();


        Calendar cal = Calendar.getInstance();
        cal.setTime(endTime);

        String[] TM = {"a", "p"};
        String am_pm = "a";

        if (cal.get(Calendar.AM_PM) == 0) { //AM
            am_pm = TM[0];
        } else {
            am_pm = TM[1];
        }

        String timeShow = String.format("%s-%s%s", DateUtils.format(startTime, "h:mm", Locale.US), DateUtils.format(endTime, "h:mm", Locale.US), am_pm);
        String returnText = "";

        if (as.getIsBlock()) {
            returnText = String.format("%s\n", timeShow);
        } else {
            // Non-block entries add a second line with the appointment count and the formatted
            // customer name.
            returnText = String.format("%s\n%s) %s\n", timeShow, as.getApptCount(), Utilities.formatCustomerName(as.getCustomerInfo().getFirstName(), as.getCustomerInfo().getLastName()));
        }

        // Email or SMS cancellations get one extra line from string resource t57 under the header.
        str.insert(0, (as.getCustomerResponseStatus().equals(CustomerResponseStatus.EMAIL_CANCEL) || as.getCustomerResponseStatus().equals(CustomerResponseStatus.SMS_CANCEL)) ? String.format("%s%s\n", returnText, Utilities.getString(R.string.t57)) : returnText);

        return str.toString();
    }

    /**
     * With grouping off, the same list instance is returned, not a copy.
     */
    public static List<AppointmentServiceModel> getAppointmentData(List<AppointmentServiceModel> appointmentServiceModelList, boolean groupByEmployee) {
        if (groupByEmployee) {
            return getAppointmentForEachEmployee(appointmentServiceModelList);
        } else {
            return appointmentServiceModelList;
        }
    }

    private static List<AppointmentServiceModel> getAppointmentForEachEmployee(List<AppointmentServiceModel> appointmentServiceModelList) {
        //Combine the consecutive services of each employee into one entry
        List<AppointmentServiceModel> singleEmpData = new ArrayList<>();

        // Keeps the services that pass EmployeeSchedulerFilter(1) and groups them by the String
        // key from EmployeeSchedulerFilter(2); the groups are collected into a list of map
        // entries.
        List<Map.Entry<String, List<AppointmentServiceModel>>> empGroup =
                (List<Map.Entry<String, List<AppointmentServiceModel>>>) RetroStream.getStream(appointmentServiceModelList)
                .filter(new EmployeeSchedulerFilter(1))
                .groupBy(new EmployeeSchedulerFilter(2))
                .collect(Collectors.toList());

        for (Map.Entry<String, List<AppointmentServiceModel>> entry : empGroup) {
            List<AppointmentServiceModel> appointmentList = entry.getValue();
            // Sorts the grouped list in place, so the order within each group comes from
            // ModelComparator(22).
            Collections.sort(appointmentList, new ModelComparator(22));

            // Empty groups are skipped, which also ensures the loop below appends at least one
            // item line before any trimming.
            if (appointmentList.size() > 0) {
                String firstEmp = appointmentList.get(0).getUserInfo().getId(); //employee id

                // as, sb, apptServiceDtoList and firstEmp hold the entry being built; the first
                // service always matches firstEmp, so each entry starts with one line and one
                // service.
                AppointmentServiceModel as = copyAppointmentServiceCombine(appointmentList.get(0));

                as.getUserInfo().setId(appointmentList.get(0).getUserInfo().getId());
                as.getUserInfo().setFirstName(appointmentList.get(0).getUserInfo().getFirstName());
                as.getUserInfo().setLastName(appointmentList.get(0).getUserInfo().getLastName());
                as.getUserInfo().setNickName(appointmentList.get(0).getUserInfo().getNickName());

                StringBuilder sb = new StringBuilder();
                List<ApptServiceDto> apptServiceDtoList = new ArrayList<>();

                for (AppointmentServiceModel ap : appointmentList) {
                    //Append until new employee is on the line
                    if (ap.getUserInfo().getId().equals(firstEmp)) {
                        apptServiceDtoList.add(createService(ap));

                        String itemNameShow = createItemShow(ap);
                        sb.append(itemNameShow);
                        sb.append("\n");
                    } else {
                        //close out the current employee
                        sb.deleteCharAt(sb.length() - 1); //remove dirty /n
                        as.setItemDescr(formatAppointmentFinal(as, apptServiceDtoList, sb));

                        // Runs after the description is built, and overwrites the entry's start,
                        // end and duration from its service list.
                        getAppointmentTotals(as, apptServiceDtoList);

                        singleEmpData.add(as);

                        //then change employee
                        AppointmentServiceModel tempas = copyAppointmentServiceCombine(ap);
                        firstEmp = ap.getUserInfo().getId();
                        sb = new StringBuilder();
                        apptServiceDtoList = new ArrayList<>();

                        tempas.getUserInfo().setId(ap.getUserInfo().getId());
                        tempas.getUserInfo().setFirstName(ap.getUserInfo().getFirstName());
                        tempas.getUserInfo().setLastName(ap.getUserInfo().getLastName());
                        tempas.getUserInfo().setNickName(ap.getUserInfo().getNickName());

                        apptServiceDtoList.add(createService(ap));

                        String itemNameShow = createItemShow(ap);
                        sb.append(itemNameShow);
                        sb.append("\n");

                        as = tempas;
                        firstEmp = as.getUserInfo().getId();
                    }
                }

                //finish the last employee's entry
                sb.deleteCharAt(sb.length() - 1);
                as.setItemDescr(formatAppointmentFinal(as, apptServiceDtoList, sb));
                getAppointmentTotals(as, apptServiceDtoList);
                singleEmpData.add(as);
            }
        }
        return singleEmpData;
    }

    private static void getAppointmentTotals(AppointmentServiceModel as, List<ApptServiceDto> apptServiceDtoList) {
        //sort my appointments, keep in order

        Collections.sort(apptServiceDtoList, new ModelComparator(23));

        // Duration is the sum of the values from EmployeeSchedulerFilter(3), and the end is the
        // first start after the sort plus that sum. Two 30-minute services at 9:00 and 10:00 give
        // duration 60 and end 10:00, so gaps between services are not counted.
        int duration = (Integer) RetroStream.getStream(apptServiceDtoList).collect(Collectors.summingInt(new EmployeeSchedulerFilter(3)));
        Date startTime = apptServiceDtoList.get(0).getServiceStartTime();
        Date endTime = DateUtils.add(startTime, Calendar.MINUTE, duration);

        // Sets the same instants twice, as "yyyy-MM-dd HH:mm:ss" strings in the US locale and as
        // epoch milliseconds held in Doubles.
        as.setServiceStartTime(DateUtils.format(startTime, "yyyy-MM-dd HH:mm:ss", Locale.US));
        as.setServiceEndTime(DateUtils.format(endTime, "yyyy-MM-dd HH:mm:ss", Locale.US));
        as.setServiceStartTimeNum(Double.valueOf(startTime.getTime()));
        as.setServiceEndTimeNum(Double.valueOf(endTime.getTime()));
        as.setDuration(duration);
    }
}
