package com.pelrirex.pos.di.components;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.EmployeeSchedulerBl;
import com.pelrirex.pos.bl.foh.SwiperBl;
import com.pelrirex.pos.bl.foh.ThermalShowBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.ui.activategiftcard.ActivateGiftCardPresenter;
import com.pelrirex.pos.ui.activategiftcard.ActivateGiftCardPresenter_MembersInjector;
import com.pelrirex.pos.ui.activatemembership.ActivateMembershipPresenter;
import com.pelrirex.pos.ui.activatemembership.ActivateMembershipPresenter_MembersInjector;
import com.pelrirex.pos.ui.activitylog.ActivityLogPresenter;
import com.pelrirex.pos.ui.activitylog.ActivityLogPresenter_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.ApptStatus.ApptStatus;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.ApptStatus.ApptStatus_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.blockappt.BlockAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.blockappt.BlockAppt_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentemployee.AppointmentEmployeePresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentemployee.AppointmentEmployeePresenter_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentinfo.AppointmentInfoPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentinfo.AppointmentInfoPresenter_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentsearch.AppointmentSearchPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentsearch.AppointmentSearchPresenter_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.fragments.cancelappt.CancelApptPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.cancelappt.CancelApptPresenter_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.addapptmiscnew.AddApptMiscNew;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.addapptmiscnew.AddApptMiscNew_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.additemsnew.AddItemsNew;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.additemsnew.AddItemsNew_MembersInjector;
import com.pelrirex.pos.ui.apptlog.ApptLogPresenter;
import com.pelrirex.pos.ui.apptlog.ApptLogPresenter_MembersInjector;
import com.pelrirex.pos.ui.balance.BalancePresenter;
import com.pelrirex.pos.ui.balance.BalancePresenter_MembersInjector;
import com.pelrirex.pos.ui.balance.balancecommands.activatecard.ActivateGiftCard;
import com.pelrirex.pos.ui.balance.balancecommands.activatecard.ActivateGiftCard_MembersInjector;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.BatchOutPresenter;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.BatchOutPresenter_MembersInjector;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.adjusttips.AdjustTips;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.adjusttips.AdjustTips_MembersInjector;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.batch.BatchOutBase;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.batch.BatchOutBase_MembersInjector;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.batchhistory.BatchHistoryPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.batchhistory.BatchHistoryPresenter_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.autopayloyalty.AutoPayLoyalty;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.autopayloyalty.AutoPayLoyalty_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addgiftcard.AddGiftCard;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addgiftcard.AddGiftCard_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addmembership.AddMembership;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addmembership.AddMembership_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addprepaidpackage.AddPrepaidPackage;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addprepaidpackage.AddPrepaidPackage_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addrefund.AddRefund;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addrefund.AddRefund_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addrequest.AddRequest;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addrequest.AddRequest_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addretail.AddRetail;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addretail.AddRetail_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addserviceitem.AddServiceItem;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addserviceitem.AddServiceItem_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addservicepackage.AddServicePackage;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addservicepackage.AddServicePackage_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addtax.AddTax;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addtax.AddTax_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addtip.AddTip;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addtip.AddTip_MembersInjector;

/**
 * Fills the dependencies of commands and presenters that already exist. Each inject method
 * receives an object built elsewhere, sets its members through that type's MembersInjector, and
 * returns the same reference, so callers can inject and use it in one expression.
 */
public final class DaggerServicesComponent implements ServicesComponent {

  /**
   * All eight members are assigned before the instance is returned. Code inside ActivateGiftCard
   * that runs before this method finishes cannot rely on them being set.
   */
  private ActivateGiftCard injectActivateGiftCard(ActivateGiftCard instance) {
    // The get calls (getDBService, getRuleBl and the rest) go through this component. Whether
    // those objects are shared across injections is decided by the getters, not by this method.
    ActivateGiftCard_MembersInjector.injectDbService(instance, getDBService());
    ActivateGiftCard_MembersInjector.injectRuleBl(instance, getRuleBl());
    ActivateGiftCard_MembersInjector.injectGiftCardAccountBl(instance, getGiftCardAccountBl());
    ActivateGiftCard_MembersInjector.injectThermalPrintBl(instance, getThermalPrintBl());
    ActivateGiftCard_MembersInjector.injectLogBl(instance, getLogBl());
    // SwiperBl is built with new here, not fetched through a getter. Each call therefore gives
    // this command its own SwiperBl, and no other injected object holds that one. Any state kept
    // in it stays local to this ActivateGiftCard.
    ActivateGiftCard_MembersInjector.injectSwiperBl(instance, new SwiperBl());
    ActivateGiftCard_MembersInjector.injectGiftCardAccountRepository(instance, getNamedIGiftCardAccountRepository());
    ActivateGiftCard_MembersInjector.injectGiftCardLogRtRepository(instance, getNamedIGiftCardLogRtRepository());
    return instance;
  }

  private ActivateGiftCardPresenter injectActivateGiftCardPresenter(ActivateGiftCardPresenter instance) {
    ActivateGiftCardPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    // This presenter also gets a fresh SwiperBl, separate from the one handed to ActivateGiftCard.
    // The two never see each other's swiper state, even when both are injected for the same
    // screen.
    ActivateGiftCardPresenter_MembersInjector.injectSwiperBl(instance, new SwiperBl());
    return instance;
  }

  private ActivateMembershipPresenter injectActivateMembershipPresenter(ActivateMembershipPresenter instance) {
    ActivateMembershipPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    ActivateMembershipPresenter_MembersInjector.injectSwiperBl(instance, new SwiperBl());
    return instance;
  }

  private ActivityLogPresenter injectActivityLogPresenter(ActivityLogPresenter instance) {
    // DtoMakerBl is created per injection with its no-argument constructor. ActivityLogPresenter,
    // AdjustTips, ApptStatus and BatchHistoryPresenter each end up with a separate instance.
    ActivityLogPresenter_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    ActivityLogPresenter_MembersInjector.injectThermalPrintBl(instance, getThermalPrintBl());
    ActivityLogPresenter_MembersInjector.injectActivityLogRtRepository(instance, getNamedIActivityLogRtRepository());
    ActivityLogPresenter_MembersInjector.injectTicketDtoRepository(instance, getNamedITicketDtoRepository());
    return instance;
  }

  private AddApptMiscNew injectAddApptMiscNew(AddApptMiscNew instance) {
    AddApptMiscNew_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
    return instance;
  }

  private AddGiftCard injectAddGiftCard(AddGiftCard instance) {
    AddGiftCard_MembersInjector.injectTicketItemBl(instance, getTicketItemBl());
    AddGiftCard_MembersInjector.injectRuleBl(instance, getRuleBl());
    AddGiftCard_MembersInjector.injectTicketBl(instance, getTicketBl());
    AddGiftCard_MembersInjector.injectGiftCardAccountRepository(instance, getNamedIGiftCardAccountRepository());
    return instance;
  }

  private AddItemsNew injectAddItemsNew(AddItemsNew instance) {
    AddItemsNew_MembersInjector.injectRuleBl(instance, getRuleBl());
    AddItemsNew_MembersInjector.injectTicketItemBl(instance, getTicketItemBl());
    AddItemsNew_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
    return instance;
  }

  private AddMembership injectAddMembership(AddMembership instance) {
    AddMembership_MembersInjector.injectTicketItemBl(instance, getTicketItemBl());
    AddMembership_MembersInjector.injectRuleBl(instance, getRuleBl());
    AddMembership_MembersInjector.injectTicketBl(instance, getTicketBl());
    AddMembership_MembersInjector.injectGiftCardAccountRepository(instance, getNamedIGiftCardAccountRepository());
    return instance;
  }

  private AddPrepaidPackage injectAddPrepaidPackage(AddPrepaidPackage instance) {
    AddPrepaidPackage_MembersInjector.injectTicketItemBl(instance, getTicketItemBl());
    AddPrepaidPackage_MembersInjector.injectRuleBl(instance, getRuleBl());
    AddPrepaidPackage_MembersInjector.injectTicketBl(instance, getTicketBl());
    return instance;
  }

  private AddRefund injectAddRefund(AddRefund instance) {
    AddRefund_MembersInjector.injectTicketBl(instance, getTicketBl());
    return instance;
  }

  private AddRequest injectAddRequest(AddRequest instance) {
    AddRequest_MembersInjector.injectTicketBl(instance, getTicketBl());
    AddRequest_MembersInjector.injectRuleBl(instance, getRuleBl());
    // A new TotalBl on every injection means AddRequest, AddTax, AddTip and AdjustTips never hold
    // the same TotalBl. Anything one of them stores in it is invisible to the others.
    AddRequest_MembersInjector.injectTotalBl(instance, new TotalBl());
    return instance;
  }

  private AddRetail injectAddRetail(AddRetail instance) {
    AddRetail_MembersInjector.injectTicketBl(instance, getTicketBl());
    AddRetail_MembersInjector.injectTicketItemBl(instance, getTicketItemBl());
    AddRetail_MembersInjector.injectRuleBl(instance, getRuleBl());
    return instance;
  }

  private AddServiceItem injectAddServiceItem(AddServiceItem instance) {
    AddServiceItem_MembersInjector.injectDbService(instance, getDBService());
    AddServiceItem_MembersInjector.injectRuleBl(instance, getRuleBl());
    AddServiceItem_MembersInjector.injectTicketBl(instance, getTicketBl());
    AddServiceItem_MembersInjector.injectTicketItemBl(instance, getTicketItemBl());
    return instance;
  }

  private AddServicePackage injectAddServicePackage(AddServicePackage instance) {
    AddServicePackage_MembersInjector.injectRuleBl(instance, getRuleBl());
    AddServicePackage_MembersInjector.injectTicketBl(instance, getTicketBl());
    AddServicePackage_MembersInjector.injectTicketItemBl(instance, getTicketItemBl());
    return instance;
  }

  private AddTax injectAddTax(AddTax instance) {
    AddTax_MembersInjector.injectDbService(instance, getDBService());
    AddTax_MembersInjector.injectRuleBl(instance, getRuleBl());
    AddTax_MembersInjector.injectLogBl(instance, getLogBl());
    AddTax_MembersInjector.injectTotalBl(instance, new TotalBl());
    AddTax_MembersInjector.injectTicketItemBl(instance, getTicketItemBl());
    return instance;
  }

  private AddTip injectAddTip(AddTip instance) {
    AddTip_MembersInjector.injectDbService(instance, getDBService());
    AddTip_MembersInjector.injectRuleBl(instance, getRuleBl());
    AddTip_MembersInjector.injectTotalBl(instance, new TotalBl());
    AddTip_MembersInjector.injectLogBl(instance, getLogBl());
    return instance;
  }

  /**
   * AdjustTips mixes component-provided objects with two it owns outright: TotalBl and DtoMakerBl,
   * both created on this call.
   */
  private AdjustTips injectAdjustTips(AdjustTips instance) {
    AdjustTips_MembersInjector.injectDbService(instance, getDBService());
    AdjustTips_MembersInjector.injectRuleBl(instance, getRuleBl());
    AdjustTips_MembersInjector.injectTotalBl(instance, new TotalBl());
    AdjustTips_MembersInjector.injectTicketBl(instance, getTicketBl());
    AdjustTips_MembersInjector.injectTicketPaymentBl(instance, getTicketPaymentBl());
    AdjustTips_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    AdjustTips_MembersInjector.injectTicketDtoRepository(instance, getNamedITicketDtoRepository());
    return instance;
  }

  private AppointmentEmployeePresenter injectAppointmentEmployeePresenter(AppointmentEmployeePresenter instance) {
    // EmployeeSchedulerBl is created fresh for each injection. This presenter,
    // ApptBookScreenPresenter and BlockAppt each work with their own scheduler object.
    AppointmentEmployeePresenter_MembersInjector.injectEmployeeSchedulerBl(instance, new EmployeeSchedulerBl());
    return instance;
  }

  private AppointmentInfoPresenter injectAppointmentInfoPresenter(AppointmentInfoPresenter instance) {
    AppointmentInfoPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    AppointmentInfoPresenter_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
    return instance;
  }

  private AppointmentSearchPresenter injectAppointmentSearchPresenter(AppointmentSearchPresenter instance) {
    AppointmentSearchPresenter_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
    return instance;
  }

  private ApptBookScreenPresenter injectApptBookScreenPresenter(ApptBookScreenPresenter instance) {
    ApptBookScreenPresenter_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
    ApptBookScreenPresenter_MembersInjector.injectAppointmentServiceBl(instance, getAppointmentServiceBl());
    ApptBookScreenPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    ApptBookScreenPresenter_MembersInjector.injectEmployeeSchedulerBl(instance, new EmployeeSchedulerBl());
    return instance;
  }

  private ApptLogPresenter injectApptLogPresenter(ApptLogPresenter instance) {
    ApptLogPresenter_MembersInjector.injectWorkHourBl(instance, getWorkHourBl());
    // ThermalShowBl is likewise new per injection, so ApptLogPresenter and AutoPayLoyalty never
    // share one.
    ApptLogPresenter_MembersInjector.injectThermalShowBl(instance, new ThermalShowBl());
    ApptLogPresenter_MembersInjector.injectApptLogRtRepository(instance, getNamedIApptLogRtRepository());
    return instance;
  }

  private ApptStatus injectApptStatus(ApptStatus instance) {
    ApptStatus_MembersInjector.injectDbService(instance, getDBService());
    ApptStatus_MembersInjector.injectRuleBl(instance, getRuleBl());
    ApptStatus_MembersInjector.injectWebApiBl(instance, getWebApiBl());
    ApptStatus_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
    ApptStatus_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    ApptStatus_MembersInjector.injectLogBl(instance, getLogBl());
    return instance;
  }

  private AutoPayLoyalty injectAutoPayLoyalty(AutoPayLoyalty instance) {
    AutoPayLoyalty_MembersInjector.injectLoyaltyBl(instance, getLoyaltyBl());
    AutoPayLoyalty_MembersInjector.injectThermalShowBl(instance, new ThermalShowBl());
    return instance;
  }

  private BalancePresenter injectBalancePresenter(BalancePresenter instance) {
    BalancePresenter_MembersInjector.injectSwiperBl(instance, new SwiperBl());
    BalancePresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    return instance;
  }

  private BatchHistoryPresenter injectBatchHistoryPresenter(BatchHistoryPresenter instance) {
    BatchHistoryPresenter_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    BatchHistoryPresenter_MembersInjector.injectThermalPrintBl(instance, getThermalPrintBl());
    BatchHistoryPresenter_MembersInjector.injectWebApiBl(instance, getWebApiBl());
    BatchHistoryPresenter_MembersInjector.injectDbService(instance, getDBService());
    BatchHistoryPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    BatchHistoryPresenter_MembersInjector.injectLogBl(instance, getLogBl());
    BatchHistoryPresenter_MembersInjector.injectTicketDtoRepository(instance, getNamedITicketDtoRepository());
    return instance;
  }

  /**
   * Every dependency here comes from a component getter. No new objects are created for
   * BatchOutBase.
   */
  private BatchOutBase injectBatchOutBase(BatchOutBase instance) {
    BatchOutBase_MembersInjector.injectDbService(instance, getDBService());
    BatchOutBase_MembersInjector.injectThermalPrintBl(instance, getThermalPrintBl());
    BatchOutBase_MembersInjector.injectTicketPaymentBl(instance, getTicketPaymentBl());
    BatchOutBase_MembersInjector.injectDailyProcessBl(instance, getDailyProcessBl());
    BatchOutBase_MembersInjector.injectRuleBl(instance, getRuleBl());
    BatchOutBase_MembersInjector.injectLogBl(instance, getLogBl());
    return instance;
  }

  private BatchOutPresenter injectBatchOutPresenter(BatchOutPresenter instance) {
    BatchOutPresenter_MembersInjector.injectTicketBl(instance, getTicketBl());
    return instance;
  }

  private BlockAppt injectBlockAppt(BlockAppt instance) {
    BlockAppt_MembersInjector.injectDbService(instance, getDBService());
    BlockAppt_MembersInjector.injectRuleBl(instance, getRuleBl());
    BlockAppt_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
    BlockAppt_MembersInjector.injectEmployeeSchedulerBl(instance, new EmployeeSchedulerBl());
    return instance;
  }

  private CancelApptPresenter injectCancelApptPresenter(CancelApptPresenter instance) {
    CancelApptPresenter_MembersInjector.injectAppointmentServiceBl(instance, getAppointmentServiceBl());
    return instance;
  }
}
