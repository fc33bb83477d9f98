/*
 * Declares the appointment business operations: preparing and creating appointments and blocks,
 * editing item times, staff, duration, notes and kits, saving, moving, status and time updates,
 * assignment, rejection and deletion, and lookups by time range and search. Many operations take
 * an AppointmentWrapper or a list of AppointmentServiceModel items together with a list of
 * selected item indexes into that list. The save, move, update, assign, reject and delete
 * operations each take a JobCombo as first argument.
 */
package com.pelrirex.pos.bl.appointment;

import com.pelrirex.pos.model.AppointmentConfirmStatus;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.AppointmentInfoDto;
import com.pelrirex.pos.model.dto.AppointmentSearchDto;
import com.pelrirex.pos.model.dto.AppointmentWrapper;

import java.util.Date;
import java.util.List;

public interface IAppointmentBl {
  /**
   * Declares IllegalAccessException and InstantiationException, so callers must catch or rethrow
   * both.
   */
  void prepCurrentAppt(AppointmentWrapper apptWrapperModel, Date selectionDate,
      String queueGroupId, UserInfoBaseModel currentLoginEmployee) throws IllegalAccessException, InstantiationException;

  void resetApptTime(AppointmentWrapper apptWrapper);

  void resetApptTimeForEachItem(AppointmentWrapper apptWrapper);

  void resetGroupApptTime(AppointmentWrapper apptWrapper);

  /**
   * Returns a String and declares a bare Exception, so every caller must handle any checked
   * exception.
   */
  String changeEmployee(AppointmentWrapper apptWrapper, List<Integer> selectedApptItemIndexes,
      EmployeeBaseModel employeeModel,
      String serviceTime,
      boolean isUpdateServiceTime,
      boolean isChangeEmployeeOnMultiAppt,
      List<ProductBaseModel> tabProducts) throws Exception;

  /**
   * Service fields arrive as separate values with the service time as a String, unlike the Date
   * start time that IAppointmentServiceBl.createAppointmentItem takes.
   */
  void addAppointmentItem(AppointmentWrapper apptWrapper,
      UserInfoBaseModel currentLoginEmployee,
      String queueGroupId,
      String notes,
      String kitName,
      String serviceTime,
      String serviceId,
      String siName,
      MenuItemType siItemType,
      double siOriPrice,
      String siId,
      String siDescr,
      int siDuration);

  void removeAppItem(AppointmentWrapper apptWrapper, List<Integer> selectedApptItemIndexes);

  void addRemoveNotes(List<AppointmentServiceModel> apptItems, List<Integer> selectedApptItemIndexes, String notes);

  void addRemoveKit(List<AppointmentServiceModel> apptItems, List<Integer> selectedApptItemIndexes, String siId);

  /**
   * Begin time comes back as a long, while the total count below is returned as a double.
   */
  long getAppointmentBeginTime(List<AppointmentServiceModel> apptItems);

  double getTotalAppointmentCount(List<AppointmentServiceModel> apptItems);

  /**
   * Items to keep, items to remove and ids already deleted arrive as three separate lists.
   */
  void saveAppointment(JobCombo jobCombo,
      AppointmentInfoDto appointmentInfoDto,
      List<AppointmentServiceModel> apptItems,
      List<AppointmentServiceModel> apptItemsToBeRemove,
      List<String> apptItemIdsDeleted,
      UserInfoBaseModel currentLoginEmployee);

  void saveBlockAppointment(JobCombo jobCombo, AppointmentWrapper blockApptWrapper);

  void moveAppointment(JobCombo jobCombo, String apptGroupId, Date fromSelectedDate,
      EmployeeBaseModel toEmployee, List<AppointmentServiceModel> appointmentServiceModelList,
      UserInfoBaseModel currentLoginEmployee);

  void changeDuration(AppointmentWrapper apptWrapper, List<Integer> selectedApptItemIndexes, int duration);

  void newAppointment(AppointmentWrapper apptWrapperModel, Date selectionDate, Date serviceTime, UserInfoBaseModel currentLoginEmployee);

  /**
   * Unlike newAppointment and prepCurrentAppt, which take a wrapper and return nothing, this
   * returns an AppointmentWrapper.
   */
  AppointmentWrapper createBlockAppointment(EmployeeBaseModel selectedEmp, UserInfoBaseModel currentLoginEmployee,
      Date selectionDate, int reservationDuration, String reserveNotes);

  /**
   * Takes the start time as a String but the stop time, current time and service date as Date
   * values, and returns an int.
   */
  int getAppointmentForTimeRange(String empId, String startTimeStr, Date stopTime, Date now, Date serviceDate);

  List<AppointmentSearchDto> getAppointmentSearch(boolean isByTime);

  void updateAppointmentStatus(JobCombo jobCombo, String apptGroupId, AppointmentStatus newApptStatus);

  void updateAppointmentConfirmStatus(JobCombo jobCombo, String apptGroupId, AppointmentConfirmStatus confirmStatus);

  void updateAppointmentTime(JobCombo jobCombo,
      String apptGroupId,
      List<AppointmentServiceModel> apptItems,
      Date requrestedTime,
      UserInfoBaseModel currentLoginEmployee);

  List<Integer> getSelectedApptItemIndexes2(List<AppointmentServiceModel> apptItems);

  /**
   * Declares a bare Exception, like changeEmployee.
   */
  void assignAppointment(JobCombo jobCombo,
      String apptGroupId,
      EmployeeBaseModel newEmp,
      List<EmployeeBaseModel> allEmployeeFromServer,
      UserInfoBaseModel currentLoginEmployee) throws Exception;

  void rejectAppointment(JobCombo jobCombo, String apptGroupId, UserInfoBaseModel currentLoginEmployee);

  void deleteAppointment(JobCombo jobCombo, String apptGroupId, UserInfoBaseModel currentLoginEmployee);
}
