/*
 * Declares the calls a presenter makes on the make-appointment screen: setting it up and clearing
 * it, opening an appointment with its queue grid and employee list, swapping in customer, history,
 * price, menu and employee-selection fragments, and reading appointment details back. It extends
 * PFTiView, and every method carries ThirtyInch's @CallOnMainThread so that presenter calls are
 * delivered on the Android main thread.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointment;

import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.dto.AppointmentInfoDto;
import com.pelrirex.pos.model.dto.AppointmentItemInfoDto;
import com.pelrirex.pos.model.dto.AppointmentWrapper;
import com.pelrirex.pos.model.dto.ProductDto;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.Date;
import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface MakeAppointmentView extends PFTiView {

  @CallOnMainThread
  void initialize();

  @CallOnMainThread
  void clearData();

  @CallOnMainThread
  void performOkClick();

  @CallOnMainThread
  void performCancelClick();

  @CallOnMainThread
  void closeCurrentChildFragment();

  /**
   * The isGroup flag comes with the queue grid and employee list; toggleGroupButton and
   * showSelectEmployeeFragment take a group flag of their own.
   */
  @CallOnMainThread
  void openAppointment(AppointmentWrapper appt, List<QueueGroupModel> queueGrid, List<EmployeeBaseModel> empList, boolean isGroup);

  @CallOnMainThread
  boolean isCustomerDetailVisible();

  @CallOnMainThread
  boolean isMenuFragmentVisible();

  /**
   * Despite its name it returns nothing and takes the header DTO as a parameter, whereas
   * getAppointmentItemInfo below returns its DTO.
   */
  @CallOnMainThread
  void getAppointmentHeaderInfo(final AppointmentInfoDto model);

  @CallOnMainThread
  AppointmentItemInfoDto getAppointmentItemInfo();

  @CallOnMainThread
  void showNewCustomerFragment(String customerName, String referenceUid, boolean reset);

  @CallOnMainThread
  void showCustomerHistoryFragment(String customerId);

  @CallOnMainThread
  void showNoShowCancels(int noShow, int noCancel, String customerId);

  @CallOnMainThread
  void setBeginTime(Date beginTime);

  @CallOnMainThread
  void toggleGroupButton(boolean enable);

  @CallOnMainThread
  void refreshMakeApptItemList(int index);

  @CallOnMainThread
  void closeKeyboard();

  @CallOnMainThread
  void loadKitFormula(List<String> data);

  @CallOnMainThread
  void showRequestPriceFragment();

  @CallOnMainThread
  void loadMainMenuFragment(PFTiPresenter parent);

  @CallOnMainThread
  void loadSearchCustomerFragment(PFTiPresenter parent, SharedCustomerBaseModel customer, boolean newAppointment);

  @CallOnMainThread
  void showSelectEmployeeFragment(Date beginTime, boolean isGroup, ProductDto product);
}
