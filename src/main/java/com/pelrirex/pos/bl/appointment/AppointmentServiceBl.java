/*
 * Builds new appointment line items and answers per-date appointment queries. The two create
 * methods fill every field of a fresh AppointmentServiceModel, turning a start time and a minute
 * duration into both formatted strings and epoch-millisecond numbers. When a date counts as today
 * or later, the query methods read the in-memory appointment list held by
 * POSApplication.lookupWrapper. For other dates they use a separate past-date cache held there,
 * and fill it from the injected repository when it has nothing for the requested date. The three
 * single-date queries share that one cache, so whichever runs first for a date loads it for the
 * others.
 */
package com.pelrirex.pos.bl.appointment;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AppointmentConfirmStatus;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.AppointmentType;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.CustomerResponseStatus;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.RefererOption;
import com.pelrirex.pos.model.RetentionType;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.repository.IAppointmentServiceRtRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

public class AppointmentServiceBl implements IAppointmentServiceBl
{

    // region Constructor

    private final IAppointmentServiceRtRepository appointmentServiceRtRepository;

    /**
     * AppointmentServiceBl_Factory calls this constructor with the instance its provider supplies;
     * the name qualifier picks which IAppointmentServiceRtRepository binding is injected.
     */
    @Inject
    public AppointmentServiceBl(@Named("appointmentServiceRtRepository") IAppointmentServiceRtRepository appointmentServiceRtRepository)
    {

        this.appointmentServiceRtRepository = appointmentServiceRtRepository;
    }

    // endregion

    /*************************** Implements (Public) Methods Here ***************************/

    // region Public implement functions

    @Override
    public AppointmentServiceModel createAppointmentItem(
            UserInfoBaseModel userInfo,
            String queueGroupId,
            String queueId,
            String kitName,
            String notes,
            Date startTime,
            String servicePackageName,
            String servicePackageItemGroupId,
            MenuItemType menuItemType,
            double price,
            String menuItemId,
            String itemName,
            int duration)
    {
        // Builds a regular, non-block item from the chosen service and staff member without
        // touching the repository or shared state. Every field is set from an argument or a fixed
        // starting value: status NEW, no confirmation or customer response, retention
        // NEW_CUSTOMER, no referer, and every flag false. A null userInfo or startTime throws a
        // NullPointerException.
        AppointmentServiceModel appointmentServiceModel = new AppointmentServiceModel();

        appointmentServiceModel.setAppointmentId("");
        // The appointment date comes from DateUtils.getDefaultDate(), not from startTime, so the
        // booking date and the service times are set independently. All three strings use the same
        // 24-hour pattern with Locale.US.
        appointmentServiceModel.setAppointmentDate(
                DateUtils.format(DateUtils.getDefaultDate(), "yyyy-MM-dd HH:mm:ss", Locale.US));
        appointmentServiceModel.setServiceStartTime(DateUtils.format(startTime, "yyyy-MM-dd HH:mm:ss", Locale.US));
        // End time is start plus duration minutes; a 10:00 start with duration 45 gives 10:45, and
        // a zero duration makes end equal start.
        Date endTime = DateUtils.add(startTime, Calendar.MINUTE, duration);
        appointmentServiceModel.setServiceEndTime(DateUtils.format(endTime, "yyyy-MM-dd HH:mm:ss", Locale.US));

        // Numeric copies are epoch milliseconds held as doubles; for the example above the end
        // number is the start number plus 2,700,000. The query methods match appointmentDateNum to
        // Date.getTime() by exact equality, so a date must be the same instant to match.
        appointmentServiceModel.setAppointmentDateNum((double) DateUtils.getDefaultDate().getTime());
        appointmentServiceModel.setServiceStartTimeNum((double) startTime.getTime());
        appointmentServiceModel.setServiceEndTimeNum((double) endTime.getTime());

        appointmentServiceModel.setMenuItemId(menuItemId);

        appointmentServiceModel.setServicePackageItemGroupId(servicePackageItemGroupId);
        appointmentServiceModel.setServicePackageName(servicePackageName);

        // Service package items get == before the name and a two-line description with the package
        // name first: package Spa Day with item Facial gives name ==Facial and description Spa
        // Day, a newline, then ==Facial. Every other type uses the plain item name for both.
        if (menuItemType == MenuItemType.SERVICE_PACKAGE_ITEM)
        {
            appointmentServiceModel.setItemName(String.format("==%s", itemName));
            appointmentServiceModel.setItemDescr(String.format("%s\n==%s", servicePackageName, itemName));
        }
        else
        {
            appointmentServiceModel.setItemName(itemName);
            appointmentServiceModel.setItemDescr(itemName);
        }

        appointmentServiceModel.setQueueGroupId(queueGroupId);
        appointmentServiceModel.setIsBlock(false);
        appointmentServiceModel.setIsBookOnline(false);
        appointmentServiceModel.setPrice(price);
        appointmentServiceModel.setDuration(duration);
        appointmentServiceModel.setKitName(kitName);
        appointmentServiceModel.setNotes(notes);
        appointmentServiceModel.setAppointmentType(AppointmentType.REGULAR);
        appointmentServiceModel.setAppointmentStatus(AppointmentStatus.NEW);
        appointmentServiceModel.setAppointmentConfirmStatus(AppointmentConfirmStatus.NONE);
        appointmentServiceModel.setCustomerResponseStatus(CustomerResponseStatus.NONE);
        appointmentServiceModel.setRetentionType(RetentionType.NEW_CUSTOMER);
        appointmentServiceModel.setCustomerInfo(new CustomerInfoBaseModel());

        // Only the id and the three name fields are copied into a new UserInfoBaseModel, so the
        // item does not share the caller's object and other fields of userInfo are not carried
        // over.
        UserInfoBaseModel userInfoBaseModel = new UserInfoBaseModel();
        userInfoBaseModel.setId(userInfo.getId());
        userInfoBaseModel.setFirstName(userInfo.getFirstName());
        userInfoBaseModel.setLastName(userInfo.getLastName());
        userInfoBaseModel.setNickName(userInfo.getNickName());

        appointmentServiceModel.setUserInfo(userInfoBaseModel);
        appointmentServiceModel.setMenuItemType(menuItemType);
        appointmentServiceModel.setIsSelected(false);
        appointmentServiceModel.setIsPreBooking(false);
        appointmentServiceModel.setIsOnlineConfirm(false);
        appointmentServiceModel.setIsGroupAppt(false);
        appointmentServiceModel.setRefererOption(RefererOption.NONE);

        return appointmentServiceModel;
    }

    /**
     * Builds a block item that reserves an employee's time with no service: item name Block, empty
     * description, price 0, MenuItemType.NONE, no menu item, package, kit or queue group, and
     * isBlock true. Timing fields are computed exactly as in createAppointmentItem, and the reason
     * is stored as the notes.
     */
    @Override
    public AppointmentServiceModel createBlockAppointmentItem(
            EmployeeBaseModel employee,
            UserInfoBaseModel currentLoginEmployee, String reason,
            Date startDate,
            int duration)
    {
        AppointmentServiceModel appointmentServiceModel = new AppointmentServiceModel();

        appointmentServiceModel.setAppointmentId("");
        appointmentServiceModel.setAppointmentDate(
                DateUtils.format(DateUtils.getDefaultDate(), "yyyy-MM-dd HH:mm:ss", Locale.US));
        appointmentServiceModel.setServiceStartTime(DateUtils.format(startDate, "yyyy-MM-dd HH:mm:ss", Locale.US));
        Date endDate = DateUtils.add(startDate, Calendar.MINUTE, duration);
        appointmentServiceModel.setServiceEndTime(DateUtils.format(endDate, "yyyy-MM-dd HH:mm:ss", Locale.US));

        appointmentServiceModel.setAppointmentDateNum((double) DateUtils.getDefaultDate().getTime());
        appointmentServiceModel.setServiceStartTimeNum((double) startDate.getTime());
        appointmentServiceModel.setServiceEndTimeNum((double) endDate.getTime());

        appointmentServiceModel.setMenuItemId("");

        appointmentServiceModel.setServicePackageItemGroupId("");
        appointmentServiceModel.setServicePackageName("");

        appointmentServiceModel.setItemName("Block");
        appointmentServiceModel.setItemDescr("");

        appointmentServiceModel.setQueueGroupId("");
        appointmentServiceModel.setIsBlock(true);
        appointmentServiceModel.setIsBookOnline(false);

        appointmentServiceModel.setPrice(0.0);
        appointmentServiceModel.setDuration(duration);
        appointmentServiceModel.setKitName("");
        appointmentServiceModel.setNotes(reason);
        appointmentServiceModel.setAppointmentType(AppointmentType.REGULAR);
        appointmentServiceModel.setAppointmentStatus(AppointmentStatus.NEW);
        appointmentServiceModel.setAppointmentConfirmStatus(AppointmentConfirmStatus.NONE);
        appointmentServiceModel.setCustomerResponseStatus(CustomerResponseStatus.NONE);
        appointmentServiceModel.setRetentionType(RetentionType.NEW_CUSTOMER);
        appointmentServiceModel.setCustomerInfo(new CustomerInfoBaseModel());

        // The blocked employee becomes the item's user and the logged-in employee is recorded
        // separately as the booker, which createAppointmentItem does not set. Each copy takes only
        // the id and the three name fields.
        UserInfoBaseModel userInfo = new UserInfoBaseModel();
        userInfo.setId(employee.getId());
        userInfo.setFirstName(employee.getFirstName());
        userInfo.setLastName(employee.getLastName());
        userInfo.setNickName(employee.getNickName());

        appointmentServiceModel.setUserInfo(userInfo);

        UserInfoBaseModel bookByUser = new UserInfoBaseModel();
        bookByUser.setId(currentLoginEmployee.getId());
        bookByUser.setFirstName(currentLoginEmployee.getFirstName());
        bookByUser.setLastName(currentLoginEmployee.getLastName());
        bookByUser.setNickName(currentLoginEmployee.getNickName());

        appointmentServiceModel.setBookByUserInfo(bookByUser);

        appointmentServiceModel.setMenuItemType(MenuItemType.NONE);
        appointmentServiceModel.setIsSelected(false);
        appointmentServiceModel.setIsPreBooking(false);
        appointmentServiceModel.setIsOnlineConfirm(false);
        appointmentServiceModel.setIsGroupAppt(false);
        appointmentServiceModel.setRefererOption(RefererOption.NONE);

        return appointmentServiceModel;
    }

    /**
     * Returns one employee's appointments dated from scanMonth through currentDate, both ends
     * inclusive, without held-on-list entries. An item counts only when its user id equals id
     * exactly.
     */
    @Override
    public List<AppointmentServiceModel> getTodayAppointmentForEmployee(String id, Date scanMonth, Date currentDate)
    {
        // The in-memory list is used only when both dates pass Utilities.isTodayAndFuture; if
        // either fails, the whole range goes to the repository along with the app uid, and no
        // cache is read or filled on that path.
        if (Utilities.isTodayAndFuture(scanMonth) && Utilities.isTodayAndFuture(currentDate))
        {
            return RetroStream
                    .getStream(POSApplication.lookupWrapper.getLookUpAppointmentService().getAppointmentServiceModels())
                    .filter(item -> item.getAppointmentDateNum() >= scanMonth.getTime())
                    .filter(item -> item.getAppointmentDateNum() <= currentDate.getTime())
                    .filter(item -> item.getUserInfo().getId().equals(id))
                    .filter(item -> !item.getAppointmentType().equals(AppointmentType.HELD_ON_LIST))
                    .collect(Collectors.toList());
        }

        return appointmentServiceRtRepository
                .getTodayAppointmentsForEmployee(
                        id,
                        scanMonth,
                        currentDate,
                        POSApplication.POSApp
                                .getUid());
    }

    /**
     * Returns one date's appointments other than held-on-list ones. For today or later it filters
     * the in-memory list, matching appointmentDateNum to appointmentDate.getTime() exactly, so a
     * Date with a different time of day than the stored value matches nothing.
     */
    @Override
    public List<AppointmentServiceModel> getTodayAppointments(Date appointmentDate)
    {

        if (Utilities.isTodayAndFuture(appointmentDate))
        {
            return RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAppointmentService().getAppointmentServiceModels())
                    .filter(item -> item.getAppointmentDateNum().doubleValue() == appointmentDate.getTime())
                    .filter(item -> !item.getAppointmentType().equals(AppointmentType.HELD_ON_LIST))
                    .collect(Collectors.toList());
        }

        // For other dates the shared past-date cache is checked first; a cache holding only
        // another date's entries counts zero here and leads to a reload.
        long appointmentCount =
                RetroStream
                        .getStream(POSApplication.lookupWrapper
                                .getLookUpAppointmentService()
                                .getPrevDateAppointmentServiceCache())
                        .filter(item -> item.getAppointmentDateNum().doubleValue() == appointmentDate.getTime())
                        .count();

        // The past-date cache holds nothing for this date yet, so load it from the server
        if (appointmentCount == 0)
        {
            // The repository receives the date, the app uid, the lookup channel and true, and its
            // result is stored as the past-date cache. If the server has nothing for that date the
            // count stays zero, so every later call fetches again.
            List<AppointmentServiceModel> appointmentServiceModels =
                    appointmentServiceRtRepository
                            .getTodayAppointments(
                                    appointmentDate,
                                    POSApplication.POSApp.getUid(),
                                    POSApplication.lookupWrapper.getChannel(),
                                    true);

            POSApplication.lookupWrapper.getLookUpAppointmentService().setPrevDateAppointmentServiceCache(appointmentServiceModels);
        }

        // This return applies no date filter, so it yields every non-held entry in the cache as
        // left by the step above, while the cancel and unassigned queries filter by date again.
        return RetroStream
                .getStream(POSApplication.lookupWrapper
                        .getLookUpAppointmentService()
                        .getPrevDateAppointmentServiceCache())
                .filter(item -> !item.getAppointmentType().equals(AppointmentType.HELD_ON_LIST))
                .collect(Collectors.toList());
    }

    /**
     * Returns one date's CANCEL and NO_SHOW items ordered by ascending service start time, with
     * the same today-or-past-cache split as getTodayAppointments. Held-on-list items are not
     * excluded, so a cancelled held item is included.
     */
    @Override
    public List<AppointmentServiceModel> getTodayCancelNoShowAppointmentServices(Date appointmentDate)
    {

        if (Utilities.isTodayAndFuture(appointmentDate))
        {
            return RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAppointmentService().getAppointmentServiceModels())
                    .filter(item -> item.getAppointmentDateNum().doubleValue() == appointmentDate.getTime())
                    .filter(item -> item.getAppointmentStatus().equals(AppointmentStatus.CANCEL)
                            || item.getAppointmentStatus().equals(AppointmentStatus.NO_SHOW))
                    .sortBy(AppointmentServiceModel::getServiceStartTimeNum)
                    .collect(Collectors.toList());
        }

        // The single-date queries share this cache, so a date already loaded by
        // getTodayAppointments or getTodayUnAssignAppointmentServices is reused here without
        // another server call.
        long appointmentCount =
                RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAppointmentService().getPrevDateAppointmentServiceCache())
                        .filter(item -> item.getAppointmentDateNum().doubleValue() == appointmentDate.getTime())
                        .count();

        // The past-date cache holds nothing for this date yet, so load it from the server
        if (appointmentCount == 0)
        {
            List<AppointmentServiceModel> appointmentServiceModels =
                    appointmentServiceRtRepository
                            .getTodayAppointments(
                                    appointmentDate,
                                    POSApplication.POSApp.getUid(),
                                    POSApplication.lookupWrapper.getChannel(),
                                    true);

            POSApplication.lookupWrapper
                    .getLookUpAppointmentService()
                    .setPrevDateAppointmentServiceCache(appointmentServiceModels);
        }

        // The date filter is applied to the cache again, so entries for any other date are dropped
        // from the result.
        return RetroStream
                .getStream(POSApplication.lookupWrapper
                        .getLookUpAppointmentService()
                        .getPrevDateAppointmentServiceCache())
                .filter(item -> item.getAppointmentDateNum().doubleValue() == appointmentDate.getTime())
                .filter(item -> item.getAppointmentStatus().equals(AppointmentStatus.CANCEL)
                        || item.getAppointmentStatus().equals(AppointmentStatus.NO_SHOW))
                .sortBy(AppointmentServiceModel::getServiceStartTimeNum)
                .collect(Collectors.toList());
    }

    /**
     * Returns only the HELD_ON_LIST items for one date, ordered by ascending service start time;
     * these are the items getTodayAppointments and getTodayAppointmentForEmployee leave out.
     */
    @Override
    public List<AppointmentServiceModel> getTodayUnAssignAppointmentServices(Date appointmentDate)
    {

        if (Utilities.isTodayAndFuture(appointmentDate))
        {
            List<AppointmentServiceModel> appointmentServiceModels =
                    RetroStream
                            .getStream(POSApplication.lookupWrapper.getLookUpAppointmentService().getAppointmentServiceModels())
                            .filter(item -> item.getAppointmentType().equals(AppointmentType.HELD_ON_LIST))
                            .filter(item -> item.getAppointmentDateNum().doubleValue() == appointmentDate.getTime())
                            .sortBy(AppointmentServiceModel::getServiceStartTimeNum)
                            .collect(Collectors.toList());
            return appointmentServiceModels;
        }

        long appointmentCount =
                RetroStream
                        .getStream(POSApplication.lookupWrapper.getLookUpAppointmentService().getPrevDateAppointmentServiceCache())
                        .filter(item -> item.getAppointmentDateNum().doubleValue() == appointmentDate.getTime())
                        .count();

        // The past-date cache holds nothing for this date yet, so load it from the server
        if (appointmentCount == 0)
        {
            List<AppointmentServiceModel> appointmentServiceModels =
                    appointmentServiceRtRepository
                            .getTodayAppointments(
                                    appointmentDate,
                                    POSApplication.POSApp.getUid(),
                                    POSApplication.lookupWrapper.getChannel(),
                                    true);

            POSApplication.lookupWrapper
                    .getLookUpAppointmentService()
                    .setPrevDateAppointmentServiceCache(appointmentServiceModels);
        }

        // Same filters as the today branch, applied to the cache; type is checked before date, the
        // reverse of the cancel query, which does not change the result.
        List<AppointmentServiceModel> appointmentServiceModels =
                RetroStream
                        .getStream(POSApplication.lookupWrapper
                                .getLookUpAppointmentService()
                                .getPrevDateAppointmentServiceCache())
                        .filter(item -> item.getAppointmentType().equals(AppointmentType.HELD_ON_LIST))
                        .filter(item -> item.getAppointmentDateNum().doubleValue() == appointmentDate.getTime())
                        .sortBy(AppointmentServiceModel::getServiceStartTimeNum)
                        .collect(Collectors.toList());
        return appointmentServiceModels;
    }

    // endregion
}
