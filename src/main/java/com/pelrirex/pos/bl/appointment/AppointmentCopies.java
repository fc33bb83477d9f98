/*
 * Turns a list of appointment services into an AppointmentWrapper that holds per-field copies for
 * editing. copyAppointmentInfo makes a new booking: each copy gets a new id, a blank appointment
 * id and reset statuses. copyMoveAppointmentInfo keeps the ids, appointment id and statuses of
 * each service. Both methods take the customer from the first service and share that one customer
 * object across every copy. Both mark which copies are selected: only the chosen service, or, when
 * byEmployee is set, every service that getServiceForEmployee returns for the same appointment and
 * employee as the chosen one.
 */
package com.pelrirex.pos.bl.appointment;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.AppointmentConfirmStatus;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.CustomerResponseStatus;
import com.pelrirex.pos.model.RefererOption;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.AppointmentInfoDto;
import com.pelrirex.pos.model.dto.AppointmentWrapper;
import com.pelrirex.pos.util.RetroStream;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppointmentCopies
{
  /**
   * Returns null for an empty list; a null list throws from size(). Appointment-level fields
   * (date, pre-booking, online confirm, group, retention, type and status) come only from the
   * first service. Example: services a and b with selectedAppointmentServiceId "b" and byEmployee
   * false give two copies, and only b's copy is marked selected.
   */
  public static AppointmentWrapper copyAppointmentInfo(List<AppointmentServiceModel> appointmentServiceModels, String selectedAppointmentServiceId, boolean byEmployee)
  {
    // Guards the get(0) calls below, which would throw on an empty list.
    if (appointmentServiceModels.size() > 0)
    {
      AppointmentWrapper appointmentWrapper = new AppointmentWrapper();
      appointmentWrapper.setAppointmentServiceModels(new ArrayList<>());
      appointmentWrapper.setOrigAppointmentServiceModels(new ArrayList<>());
      appointmentWrapper.setRemoveAppointmentServices(new ArrayList<>());

      // This one customer object is set on every copy, so a change made through any copy is seen
      // by all of them.
      CustomerInfoBaseModel customerInfoBaseModel = new CustomerInfoBaseModel();
      customerInfoBaseModel.setId(appointmentServiceModels.get(0).getCustomerInfo().getId());
      customerInfoBaseModel.setFirstName(appointmentServiceModels.get(0).getCustomerInfo().getFirstName());
      customerInfoBaseModel.setLastName(appointmentServiceModels.get(0).getCustomerInfo().getLastName());
      customerInfoBaseModel.setEmail(appointmentServiceModels.get(0).getCustomerInfo().getEmail());
      customerInfoBaseModel.setPhone(appointmentServiceModels.get(0).getCustomerInfo().getPhone());

      AppointmentInfoDto appointmentInfoDto = new AppointmentInfoDto();
      // A blank appointment id, together with the fresh service ids below, makes the wrapper
      // describe a new appointment rather than the source one.
      appointmentInfoDto.setAppointmentId("");
      appointmentInfoDto.setAppointmentDate(new Date(appointmentServiceModels.get(0).getAppointmentDateNum()));
      appointmentInfoDto.setIsPreBooking(appointmentServiceModels.get(0).getIsPreBooking());
      appointmentInfoDto.setIsOnlineConfirm(appointmentServiceModels.get(0).getIsOnlineConfirm());
      appointmentInfoDto.setIsGroupAppt(appointmentServiceModels.get(0).getIsGroupAppt());
      appointmentInfoDto.setRetentionType(appointmentServiceModels.get(0).getRetentionType());
      appointmentInfoDto.setAppointmentType(appointmentServiceModels.get(0).getAppointmentType());
      appointmentInfoDto.setAppointmentStatus(appointmentServiceModels.get(0).getAppointmentStatus());
      appointmentInfoDto.setSelectedCustomer(null);

      appointmentWrapper.setAppointmentInfoDto(appointmentInfoDto);

      // Stays empty when byEmployee is false, because that path only compares ids with
      // selectedAppointmentServiceId.
      List<AppointmentServiceModel> _appointmentServiceModels = new ArrayList<>();

      if(byEmployee)
        _appointmentServiceModels = getServiceForEmployee(appointmentServiceModels, selectedAppointmentServiceId);


      for (AppointmentServiceModel value : appointmentServiceModels)
      {
        AppointmentServiceModel newModel = new AppointmentServiceModel();
        // Builds a new id through ModelHelper.formatIdFs and the application channel instead of
        // reusing the source id, so the wrapper's selected id must be remapped below.
        newModel.setId(ModelHelper.formatIdFs("", POSApplication.lookupWrapper.getChannel()));
        newModel.setAppointmentDate(value.getAppointmentDate());
        newModel.setServiceStartTime(value.getServiceStartTime());
        newModel.setServiceEndTime(value.getServiceEndTime());
        newModel.setAppointmentDateNum(value.getAppointmentDateNum());
        newModel.setServiceStartTimeNum(value.getServiceStartTimeNum());
        newModel.setServiceEndTimeNum(value.getServiceEndTimeNum());
        newModel.setAppointmentId("");
        newModel.setMenuItemId(value.getMenuItemId());
        newModel.setServicePackageItemGroupId(value.getServicePackageItemGroupId());
        newModel.setServicePackageName(value.getServicePackageName());
        newModel.setItemName(value.getItemName());
        newModel.setItemDescr(value.getItemDescr());
        newModel.setQueueGroupId(value.getQueueGroupId());
        newModel.setIsBlock(value.getIsBlock());
        // Online booking, group colour, status, confirm status and customer response are reset to
        // defaults instead of being copied, so the copy starts out as a fresh booking.
        newModel.setIsBookOnline(false);
        newModel.setPrice(value.getPrice());
        newModel.setDuration(value.getDuration());
        newModel.setKitName(value.getKitName());
        newModel.setNotes(value.getNotes());
        newModel.setGroupApptColor(0);
        newModel.setAppointmentType(value.getAppointmentType());
        newModel.setAppointmentStatus(AppointmentStatus.NEW);
        newModel.setAppointmentConfirmStatus(AppointmentConfirmStatus.NONE);
        newModel.setCustomerResponseStatus(CustomerResponseStatus.NONE);
        newModel.setRetentionType(value.getRetentionType());
        newModel.setCustomerInfo(customerInfoBaseModel);

        // A separate user object is built for each copy; a source service with no user info throws
        // a NullPointerException here, and the same holds for book-by info below.
        UserInfoBaseModel userInfoBaseModel = new UserInfoBaseModel();
        userInfoBaseModel.setId(value.getUserInfo().getId());
        userInfoBaseModel.setFirstName(value.getUserInfo().getFirstName());
        userInfoBaseModel.setLastName(value.getUserInfo().getLastName());
        userInfoBaseModel.setNickName(value.getUserInfo().getNickName());

        newModel.setUserInfo(userInfoBaseModel);

        UserInfoBaseModel bookByUserInfoBaseModel = new UserInfoBaseModel();
        bookByUserInfoBaseModel.setId(value.getBookByUserInfo().getId());
        bookByUserInfoBaseModel.setFirstName(value.getBookByUserInfo().getFirstName());
        bookByUserInfoBaseModel.setLastName(value.getBookByUserInfo().getLastName());
        bookByUserInfoBaseModel.setNickName(value.getBookByUserInfo().getNickName());

        newModel.setBookByUserInfo(bookByUserInfoBaseModel);

        newModel.setMenuItemType(value.getMenuItemType());
        newModel.setApptCount(value.getApptCount());
        newModel.setIsSelected(false);

        // Records the copy's new id, not the source id, as the wrapper's selection. If no service
        // matches, the selected id on the wrapper is never set.
        if (value.getId().equals(selectedAppointmentServiceId))
          appointmentWrapper.setSelectedAppointmentServiceId(newModel.getId());

        newModel.setIsPreBooking(value.getIsPreBooking());
        newModel.setIsOnlineConfirm(value.getIsOnlineConfirm());
        newModel.setIsGroupAppt(value.getIsGroupAppt());
        newModel.setRefererOption(RefererOption.NONE);

        // Example with byEmployee: a (employee E, appointment X, 10:00), b (E, X, 09:00) and c (F,
        // X). Selecting a marks a and b, because both share X and E; c is not marked.
        if (byEmployee)
        {
          for (AppointmentServiceModel  appointmentServiceModel: _appointmentServiceModels)
          {
            // The employee list holds the source models, so the match is made on source ids before
            // any new id is involved.
            if (value.getId().equals(appointmentServiceModel.getId())) {
              newModel.setIsSelected(true);
              break;
            }
          }
        } else if (value.getId().equals(selectedAppointmentServiceId))
        {
          newModel.setIsSelected(true);
        }

        appointmentWrapper.getAppointmentServiceModels().add(newModel);
      }

      return appointmentWrapper;
    }

    return null;
  }

  /**
   * Unlike copyAppointmentInfo, this keeps each service's id, appointment id, statuses, online
   * flag, colour and referer option, and it does not build an AppointmentInfoDto. Empty input
   * returns null, and the first service again supplies the shared customer.
   */
  public static AppointmentWrapper copyMoveAppointmentInfo(List<AppointmentServiceModel> appointmentServiceModels, String selectedAppointmentServiceId, boolean byEmployee)
  {
    if (appointmentServiceModels.size() > 0)
    {
      AppointmentWrapper appointmentWrapper = new AppointmentWrapper();
      appointmentWrapper.setAppointmentServiceModels(new ArrayList<>());
      appointmentWrapper.setOrigAppointmentServiceModels(new ArrayList<>());
      appointmentWrapper.setRemoveAppointmentServices(new ArrayList<>());
      // Because ids are kept, the caller's selected id is stored unchanged instead of being
      // remapped per copy.
      appointmentWrapper.setSelectedAppointmentServiceId(selectedAppointmentServiceId);

      CustomerInfoBaseModel customerInfoBaseModel = new CustomerInfoBaseModel();
      customerInfoBaseModel.setId(appointmentServiceModels.get(0).getCustomerInfo().getId());
      customerInfoBaseModel.setFirstName(appointmentServiceModels.get(0).getCustomerInfo().getFirstName());
      customerInfoBaseModel.setLastName(appointmentServiceModels.get(0).getCustomerInfo().getLastName());
      customerInfoBaseModel.setEmail(appointmentServiceModels.get(0).getCustomerInfo().getEmail());
      customerInfoBaseModel.setPhone(appointmentServiceModels.get(0).getCustomerInfo().getPhone());


      List<AppointmentServiceModel> _appointmentServiceModels = new ArrayList<>();

      if(byEmployee)
        _appointmentServiceModels = getServiceForEmployee(appointmentServiceModels, selectedAppointmentServiceId);

      for (AppointmentServiceModel value : appointmentServiceModels)
      {
        AppointmentServiceModel newModel = new AppointmentServiceModel();
        // Keeps the source id, so the copies can still be matched to the existing services they
        // came from.
        newModel.setId(value.getId());
        newModel.setAppointmentDate(value.getAppointmentDate());
        newModel.setServiceStartTime(value.getServiceStartTime());
        newModel.setServiceEndTime(value.getServiceEndTime());
        newModel.setAppointmentDateNum(value.getAppointmentDateNum());
        newModel.setServiceStartTimeNum(value.getServiceStartTimeNum());
        newModel.setServiceEndTimeNum(value.getServiceEndTimeNum());
        newModel.setAppointmentId(value.getAppointmentId());
        newModel.setMenuItemId(value.getMenuItemId());
        newModel.setServicePackageItemGroupId(value.getServicePackageItemGroupId());
        newModel.setServicePackageName(value.getServicePackageName());
        newModel.setItemName(value.getItemName());
        newModel.setItemDescr(value.getItemDescr());
        newModel.setQueueGroupId(value.getQueueGroupId());
        newModel.setIsBlock(value.getIsBlock());
        newModel.setIsBookOnline(value.getIsBookOnline());
        newModel.setPrice(value.getPrice());
        newModel.setDuration(value.getDuration());
        newModel.setKitName(value.getKitName());
        newModel.setNotes(value.getNotes());
        newModel.setGroupApptColor(value.getGroupApptColor());
        newModel.setAppointmentType(value.getAppointmentType());
        newModel.setAppointmentStatus(value.getAppointmentStatus());
        newModel.setAppointmentConfirmStatus(value.getAppointmentConfirmStatus());
        newModel.setCustomerResponseStatus(value.getCustomerResponseStatus());
        newModel.setRetentionType(value.getRetentionType());
        newModel.setCustomerInfo(customerInfoBaseModel);

        UserInfoBaseModel userInfoBaseModel = new UserInfoBaseModel();
        userInfoBaseModel.setId(value.getUserInfo().getId());
        userInfoBaseModel.setFirstName(value.getUserInfo().getFirstName());
        userInfoBaseModel.setLastName(value.getUserInfo().getLastName());
        userInfoBaseModel.setNickName(value.getUserInfo().getNickName());

        newModel.setUserInfo(userInfoBaseModel);

        UserInfoBaseModel bookByUserInfoBaseModel = new UserInfoBaseModel();
        bookByUserInfoBaseModel.setId(value.getBookByUserInfo().getId());
        bookByUserInfoBaseModel.setFirstName(value.getBookByUserInfo().getFirstName());
        bookByUserInfoBaseModel.setLastName(value.getBookByUserInfo().getLastName());
        bookByUserInfoBaseModel.setNickName(value.getBookByUserInfo().getNickName());

        newModel.setBookByUserInfo(bookByUserInfoBaseModel);

        newModel.setMenuItemType(value.getMenuItemType());
        newModel.setApptCount(value.getApptCount());
        // Cleared first so that only the selection logic below can mark a copy.
        newModel.setIsSelected(false);

        newModel.setIsPreBooking(value.getIsPreBooking());
        newModel.setIsOnlineConfirm(value.getIsOnlineConfirm());
        newModel.setIsGroupAppt(value.getIsGroupAppt());
        newModel.setRefererOption(value.getRefererOption());

        // Same selection rule as in copyAppointmentInfo: with byEmployee, every service of the
        // chosen one's appointment and employee is marked, otherwise only the chosen service is
        // marked.
        if (byEmployee)
        {
          for (AppointmentServiceModel  appointmentServiceModel: _appointmentServiceModels)
          {
            if (value.getId().equals(appointmentServiceModel.getId())) {
              newModel.setIsSelected(true);
              break;
            }
          }
        } else if (value.getId().equals(selectedAppointmentServiceId))
        {
          newModel.setIsSelected(true);
        }

        appointmentWrapper.getAppointmentServiceModels().add(newModel);
      }

      return appointmentWrapper;
    }

    return null;
  }

  /**
   * Finds the service whose id equals selectedAppointmentServiceId, then returns every service in
   * the input that has the same appointment id and the same employee id, sorted by ascending start
   * time. The result includes the selected service itself. It returns an empty list when no id
   * matches, which includes a null selectedAppointmentServiceId, because equals(null) is false.
   */
  public static List<AppointmentServiceModel> getServiceForEmployee(List<AppointmentServiceModel> appointmentServiceModels, String selectedAppointmentServiceId){
     List<AppointmentServiceModel> employeeAppointmentServiceModels = new ArrayList<>();

    // get selected service item
    List<AppointmentServiceModel> selectedAppointmentServiceModels = RetroStream.getStream(appointmentServiceModels).filter(o -> matchesServiceId(selectedAppointmentServiceId, o)).collect(Collectors.toList());

    // If several services share the selected id, only the first one supplies the appointment and
    // employee to match on.
    if(selectedAppointmentServiceModels.size() > 0){
      // Any service whose own appointment id, or whose user info or user id, is null makes the
      // filters below throw, since they call equals on those values.
      String appointmentId = selectedAppointmentServiceModels.get(0).getAppointmentId();
      String employeeId = selectedAppointmentServiceModels.get(0).getUserInfo().getId();

      // services of the same appointment and employee, ordered by start time
      employeeAppointmentServiceModels = RetroStream.getStream(appointmentServiceModels).filter(o -> matchesAppointmentId(appointmentId, o)).filter(o -> matchesEmployeeId(employeeId, o)).sorted((o1, o2) -> compareServiceStartTime(o1, o2)).collect(Collectors.toList());
    }
    return  employeeAppointmentServiceModels;
  }

  /**
   * Calls equals on the item's id, so that id must not be null; a null argument gives false.
   */
  public static boolean matchesServiceId(String id, AppointmentServiceModel item) {
    return item.getId().equals(id);
  }

  public static boolean matchesAppointmentId(String id, AppointmentServiceModel item) {
    return item.getAppointmentId().equals(id);
  }

  /**
   * Matches on the assigned user's id, which is read as the employee id; the item must have user
   * info.
   */
  public static boolean matchesEmployeeId(String id, AppointmentServiceModel item) {
    return item.getUserInfo().getId().equals(id);
  }

  /**
   * Compares the boxed start-time numbers, so a service with no start time throws during sorting;
   * equal times keep their input order, because the sort is stable.
   */
  private static int compareServiceStartTime(AppointmentServiceModel item, AppointmentServiceModel other) {
    return item.getServiceStartTimeNum().compareTo(other.getServiceStartTimeNum());
  }
}
