package com.pelrirex.pos.di.components;

import com.pelrirex.pos.bl.InternetStatus;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.EmployeeSchedulerBl;
import com.pelrirex.pos.bl.foh.MembershipBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.bl.navdrawer.NavDrawerBl;
import com.pelrirex.pos.creditproc.CreditProcWrapper;
import com.pelrirex.pos.creditproc.CreditProcWrapper_MembersInjector;
import com.pelrirex.pos.model.Jobs.DailyReportRepo;
import com.pelrirex.pos.model.Jobs.DailyReportRepo_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.changetime.ChangeTime;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.changetime.ChangeTime_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.checkinout.CheckInOutAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.checkinout.CheckInOutAppt_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.confirmOnlineAppt.ConfirmOnlineAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.confirmOnlineAppt.ConfirmOnlineAppt_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.copyappt.CopyAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.copyappt.CopyAppt_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.deleteappt.DeleteAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.deleteappt.DeleteAppt_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.fragments.customerhistory.CustomerHistoryPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.customerhistory.CustomerHistoryPresenter_MembersInjector;
import com.pelrirex.pos.ui.clockinotherscreen.ClockInOtherPresenter;
import com.pelrirex.pos.ui.clockinotherscreen.ClockInOtherPresenter_MembersInjector;
import com.pelrirex.pos.ui.customerdetail.CustomerDetailPresenter;
import com.pelrirex.pos.ui.customerdetail.CustomerDetailPresenter_MembersInjector;
import com.pelrirex.pos.ui.customerscreen.CustomerPresenter;
import com.pelrirex.pos.ui.customerscreen.CustomerPresenter_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.clockinout.ClockInOut;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.clockinout.ClockInOut_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.fragments.closedticket.ClosedTicketPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.closedticket.ClosedTicketPresenter_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.subscreens.customerpackage.CustomerPackagePresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.customerpackage.CustomerPackagePresenter_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.coupon.CouponTicketAndItem;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.coupon.CouponTicketAndItem_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.appointments.CheckInAppointment;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.appointments.CheckInAppointment_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.changeprice.ChangePrice;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.changeprice.ChangePrice_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.changeqty.ChangeQty;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.changeqty.ChangeQty_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.changetech.ChangeTech;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.changetech.ChangeTech_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.closescreen.CloseTicketScreen;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.closescreen.CloseTicketScreen_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.combineticket.CombineTicket;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.combineticket.CombineTicket_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.customers.Customers;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.customers.Customers_MembersInjector;

// Wires injected dependencies into presentation, command and job objects.
public final class DaggerServicesComponent implements ServicesComponent {
  /**
   * Each inject method sets the listed members on the instance it is given and returns that same
   * object, so a caller can inject and use it in one expression. Members not listed in a method
   * are left as the object already had them.
   */
  private ChangePrice injectChangePrice(ChangePrice instance) {
    ChangePrice_MembersInjector.injectDbService(instance, getDBService());
    ChangePrice_MembersInjector.injectTicketBl(instance, getTicketBl());
    ChangePrice_MembersInjector.injectRuleBl(instance, getRuleBl());
    return instance;
  }

  private ChangeQty injectChangeQty(ChangeQty instance) {
    ChangeQty_MembersInjector.injectDbService(instance, getDBService());
    ChangeQty_MembersInjector.injectTicketBl(instance, getTicketBl());
    ChangeQty_MembersInjector.injectRuleBl(instance, getRuleBl());
    return instance;
  }

  private ChangeTech injectChangeTech(ChangeTech instance) {
    ChangeTech_MembersInjector.injectDbService(instance, getDBService());
    ChangeTech_MembersInjector.injectTicketBl(instance, getTicketBl());
    ChangeTech_MembersInjector.injectLogBl(instance, getLogBl());
    ChangeTech_MembersInjector.injectTicketItemBl(instance, getTicketItemBl());
    return instance;
  }

  private ChangeTime injectChangeTime(ChangeTime instance) {
    ChangeTime_MembersInjector.injectDbService(instance, getDBService());
    ChangeTime_MembersInjector.injectLogBl(instance, getLogBl());
    ChangeTime_MembersInjector.injectRuleBl(instance, getRuleBl());
    ChangeTime_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
    // A new EmployeeSchedulerBl is created for every ChangeTime. ClockInOtherPresenter and
    // CopyAppt each get their own separate instance the same way, so no scheduler object is held
    // by two of these.
    ChangeTime_MembersInjector.injectEmployeeSchedulerBl(instance, new EmployeeSchedulerBl());
    return instance;
  }

  private CheckInAppointment injectCheckInAppointment(CheckInAppointment instance) {
    CheckInAppointment_MembersInjector.injectDbService(instance, getDBService());
    // DtoMakerBl is a new object on every injection here, as in every other method of this
    // component that sets one.
    CheckInAppointment_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    CheckInAppointment_MembersInjector.injectTicketBl(instance, getTicketBl());
    CheckInAppointment_MembersInjector.injectRuleBl(instance, getRuleBl());
    CheckInAppointment_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
    CheckInAppointment_MembersInjector.injectWaitingListBl(instance, getWaitingListBl());
    return instance;
  }

  private CheckInOutAppt injectCheckInOutAppt(CheckInOutAppt instance) {
    CheckInOutAppt_MembersInjector.injectDbService(instance, getDBService());
    CheckInOutAppt_MembersInjector.injectRuleBl(instance, getRuleBl());
    CheckInOutAppt_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
    return instance;
  }

  private ClockInOtherPresenter injectClockInOtherPresenter(ClockInOtherPresenter instance) {
    ClockInOtherPresenter_MembersInjector.injectDbService(instance, getDBService());
    ClockInOtherPresenter_MembersInjector.injectAttendanceBl(instance, getAttendanceBl());
    ClockInOtherPresenter_MembersInjector.injectQueueBl(instance, getQueueBl());
    ClockInOtherPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    ClockInOtherPresenter_MembersInjector.injectEmployeeSchedulerBl(instance, new EmployeeSchedulerBl());
    ClockInOtherPresenter_MembersInjector.injectThermalPrintBl(instance, getThermalPrintBl());
    ClockInOtherPresenter_MembersInjector.injectTurnBl(instance, getTurnBl());
    return instance;
  }

  private ClockInOut injectClockInOut(ClockInOut instance) {
    ClockInOut_MembersInjector.injectDbService(instance, getDBService());
    ClockInOut_MembersInjector.injectRuleBl(instance, getRuleBl());
    ClockInOut_MembersInjector.injectAttendanceBl(instance, getAttendanceBl());
    ClockInOut_MembersInjector.injectQueueBl(instance, getQueueBl());
    ClockInOut_MembersInjector.injectThermalPrintBl(instance, getThermalPrintBl());
    ClockInOut_MembersInjector.injectTurnBl(instance, getTurnBl());
    return instance;
  }

  /**
   * This is the widest injection here, with thirteen members. It mixes objects from getters with
   * three objects built on the spot.
   */
  private CloseTicketScreen injectCloseTicketScreen(CloseTicketScreen instance) {
    CloseTicketScreen_MembersInjector.injectDbService(instance, getDBService());
    CloseTicketScreen_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    CloseTicketScreen_MembersInjector.injectTicketBl(instance, getTicketBl());
    CloseTicketScreen_MembersInjector.injectCustomerBl(instance, getCustomerBl());
    CloseTicketScreen_MembersInjector.injectGiftCardAccountBl(instance, getGiftCardAccountBl());
    CloseTicketScreen_MembersInjector.injectThermalPrintBl(instance, getThermalPrintBl());
    CloseTicketScreen_MembersInjector.injectRuleBl(instance, getRuleBl());
    // TotalBl, MembershipBl and DtoMakerBl are built fresh each time this screen is injected. None
    // of them is shared with Customers or any other injected object, so anything they hold belongs
    // to this screen alone.
    CloseTicketScreen_MembersInjector.injectTotalBl(instance, new TotalBl());
    CloseTicketScreen_MembersInjector.injectWaitingListBl(instance, getWaitingListBl());
    CloseTicketScreen_MembersInjector.injectLogBl(instance, getLogBl());
    CloseTicketScreen_MembersInjector.injectWebApiBl(instance, getWebApiBl());
    CloseTicketScreen_MembersInjector.injectMembershipBl(instance, new MembershipBl());
    // The loyalty log repository is the only repository this command receives. Its other data
    // access goes through the DB service and the business-logic objects set above.
    CloseTicketScreen_MembersInjector.injectLoyaltyLogRtRepository(instance, getNamedILoyaltyLogRtRepository());
    return instance;
  }

  private ClosedTicketPresenter injectClosedTicketPresenter(ClosedTicketPresenter instance) {
    ClosedTicketPresenter_MembersInjector.injectTicketBl(instance, getTicketBl());
    ClosedTicketPresenter_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    ClosedTicketPresenter_MembersInjector.injectDbService(instance, getDBService());
    ClosedTicketPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    return instance;
  }

  private CombineTicket injectCombineTicket(CombineTicket instance) {
    CombineTicket_MembersInjector.injectDbService(instance, getDBService());
    CombineTicket_MembersInjector.injectRuleBl(instance, getRuleBl());
    CombineTicket_MembersInjector.injectTicketBl(instance, getTicketBl());
    return instance;
  }

  private ConfirmOnlineAppt injectConfirmOnlineAppt(ConfirmOnlineAppt instance) {
    ConfirmOnlineAppt_MembersInjector.injectDbService(instance, getDBService());
    ConfirmOnlineAppt_MembersInjector.injectWebApiBl(instance, getWebApiBl());
    ConfirmOnlineAppt_MembersInjector.injectRuleBl(instance, getRuleBl());
    ConfirmOnlineAppt_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
    ConfirmOnlineAppt_MembersInjector.injectLogBl(instance, getLogBl());
    return instance;
  }

  private CopyAppt injectCopyAppt(CopyAppt instance) {
    CopyAppt_MembersInjector.injectDbService(instance, getDBService());
    CopyAppt_MembersInjector.injectRuleBl(instance, getRuleBl());
    CopyAppt_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
    CopyAppt_MembersInjector.injectEmployeeSchedulerBl(instance, new EmployeeSchedulerBl());
    return instance;
  }

  private CouponTicketAndItem injectCouponTicketAndItem(CouponTicketAndItem instance) {
    CouponTicketAndItem_MembersInjector.injectDbService(instance, getDBService());
    CouponTicketAndItem_MembersInjector.injectRuleBl(instance, getRuleBl());
    CouponTicketAndItem_MembersInjector.injectTicketBl(instance, getTicketBl());
    CouponTicketAndItem_MembersInjector.injectPromotionBl(instance, getPromotionBl());
    CouponTicketAndItem_MembersInjector.injectDiscountBl(instance, getDiscountBl());
    return instance;
  }

  /**
   * Card processing is wired with just two collaborators and no DB service. Anything else
   * CreditProcWrapper uses does not come from this component.
   */
  private CreditProcWrapper injectCreditProcWrapper(CreditProcWrapper instance) {
    CreditProcWrapper_MembersInjector.injectCcProcessingBl(instance, getCcProcessingBl());
    CreditProcWrapper_MembersInjector.injectTicketPaymentBl(instance, getTicketPaymentBl());
    return instance;
  }

  /**
   * This presenter gets no DB service. Its data comes from three named repositories, plus the
   * loyalty and thermal print objects.
   */
  private CustomerDetailPresenter injectCustomerDetailPresenter(CustomerDetailPresenter instance) {
    CustomerDetailPresenter_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    CustomerDetailPresenter_MembersInjector.injectLoyaltyBl(instance, getLoyaltyBl());
    CustomerDetailPresenter_MembersInjector.injectThermalPrintBl(instance, getThermalPrintBl());
    CustomerDetailPresenter_MembersInjector.injectTicketDtoRtRepository(instance, getNamedITicketDtoRtRepository());
    CustomerDetailPresenter_MembersInjector.injectSurveyRepository(instance, getNamedISurveyRepository());
    CustomerDetailPresenter_MembersInjector.injectAppointmentServiceRtRepository(instance, getNamedIAppointmentServiceRtRepository());
    return instance;
  }

  /**
   * Appointment history is wired with both the appointment service logic and the named appointment
   * service repository, but no DB service.
   */
  private CustomerHistoryPresenter injectCustomerHistoryPresenter(
      CustomerHistoryPresenter instance) {
    CustomerHistoryPresenter_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
    CustomerHistoryPresenter_MembersInjector.injectAppointmentServiceBl(instance, getAppointmentServiceBl());
    CustomerHistoryPresenter_MembersInjector.injectAppointmentServiceRtRepository(instance, getNamedIAppointmentServiceRtRepository());
    return instance;
  }

  /**
   * Only the DB service and the log object are set. The package presenter receives no rule or
   * ticket logic from this component.
   */
  private CustomerPackagePresenter injectCustomerPackagePresenter(
      CustomerPackagePresenter instance) {
    CustomerPackagePresenter_MembersInjector.injectDbService(instance, getDBService());
    CustomerPackagePresenter_MembersInjector.injectLogBl(instance, getLogBl());
    return instance;
  }

  private CustomerPresenter injectCustomerPresenter(CustomerPresenter instance) {
    CustomerPresenter_MembersInjector.injectDbService(instance, getDBService());
    CustomerPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    CustomerPresenter_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    CustomerPresenter_MembersInjector.injectWebApiBl(instance, getWebApiBl());
    CustomerPresenter_MembersInjector.injectTicketDtoRepository(instance, getNamedITicketDtoRepository());
    CustomerPresenter_MembersInjector.injectAppointmentServiceRtRepository(instance, getNamedIAppointmentServiceRtRepository());
    CustomerPresenter_MembersInjector.injectCustomerDtoRepository(instance, getNamedICustomerDtoRepository());
    return instance;
  }

  private Customers injectCustomers(Customers instance) {
    Customers_MembersInjector.injectDbService(instance, getDBService());
    // Customers gets its own TotalBl, separate from the one handed to CloseTicketScreen.
    Customers_MembersInjector.injectTotalBl(instance, new TotalBl());
    Customers_MembersInjector.injectCustomerBl(instance, getCustomerBl());
    Customers_MembersInjector.injectTicketItemBl(instance, getTicketItemBl());
    return instance;
  }

  /**
   * The report repository gets no DB service and no business-logic getters. It reads through six
   * named repositories and a fresh DtoMakerBl.
   */
  private DailyReportRepo injectDailyReportRepo(DailyReportRepo instance) {
    DailyReportRepo_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    DailyReportRepo_MembersInjector.injectTicketDtoRtRepository(instance, getNamedITicketDtoRtRepository());
    DailyReportRepo_MembersInjector.injectAttendanceRtRepository(instance, getNamedIAttendanceRtRepository());
    DailyReportRepo_MembersInjector.injectVoidItemRepository(instance, getNamedIVoidItemRepository());
    DailyReportRepo_MembersInjector.injectDropCashRtRepository(instance, getNamedIDropCashRtRepository());
    DailyReportRepo_MembersInjector.injectGiftCardLogRtRepository(instance, getNamedIGiftCardLogRtRepository());
    DailyReportRepo_MembersInjector.injectOnlineGiftCardOrderRtRepository(instance, getNamedIOnlineGiftCardOrderRtRepository());
    return instance;
  }

  private DashboardPresenter injectDashboardPresenter(DashboardPresenter instance) {
    DashboardPresenter_MembersInjector.injectDbService(instance, getDBService());
    DashboardPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    DashboardPresenter_MembersInjector.injectLogBl(instance, getLogBl());
    DashboardPresenter_MembersInjector.injectNavDrawerBl(instance, new NavDrawerBl());
    // NavDrawerBl and InternetStatus are constructed here rather than fetched from a getter. Each
    // dashboard presenter gets its own pair, and injecting it again replaces both with new
    // objects.
    DashboardPresenter_MembersInjector.injectInternetStatus(instance, new InternetStatus());
    DashboardPresenter_MembersInjector.injectCommandBl(instance, getCommandBl());
    DashboardPresenter_MembersInjector.injectDatabaseQuery(instance, getDatabaseQuery());
    DashboardPresenter_MembersInjector.injectThermalPrintBl(instance, getThermalPrintBl());
    return instance;
  }

  private DeleteAppt injectDeleteAppt(DeleteAppt instance) {
    DeleteAppt_MembersInjector.injectDbService(instance, getDBService());
    DeleteAppt_MembersInjector.injectRuleBl(instance, getRuleBl());
    DeleteAppt_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
    DeleteAppt_MembersInjector.injectWebApiBl(instance, getWebApiBl());
    return instance;
  }

}
