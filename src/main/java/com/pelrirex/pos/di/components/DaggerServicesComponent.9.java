package com.pelrirex.pos.di.components;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.EmployeeSchedulerBl;
import com.pelrirex.pos.bl.foh.SwiperBl;
import com.pelrirex.pos.bl.foh.ThermalShowBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.model.Jobs.PayrollRepo;
import com.pelrirex.pos.model.Jobs.PayrollRepo_MembersInjector;
import com.pelrirex.pos.printer.PrinterWrapper;
import com.pelrirex.pos.printer.PrinterWrapper_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.printappt.PrintAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.printappt.PrintAppt_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.regularappt.RegularAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.regularappt.RegularAppt_MembersInjector;
import com.pelrirex.pos.ui.closeoutscreen.fragments.performance.PerformancePresenter;
import com.pelrirex.pos.ui.closeoutscreen.fragments.performance.PerformancePresenter_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.QueueDetailPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.QueueDetailPresenter_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup.QueuePresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup.QueuePresenter_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.fragments.receipt.ReceiptPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.receipt.ReceiptPresenter_MembersInjector;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket.SaveTicket;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket.SaveTicket_MembersInjector;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.reservelist.ReserveListPresenter;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.reservelist.ReserveListPresenter_MembersInjector;
import com.pelrirex.pos.ui.payrollquickscreen.QuickPayrollPresenter;
import com.pelrirex.pos.ui.payrollquickscreen.QuickPayrollPresenter_MembersInjector;
import com.pelrirex.pos.ui.payrollscreen.PayrollPresenter;
import com.pelrirex.pos.ui.payrollscreen.PayrollPresenter_MembersInjector;
import com.pelrirex.pos.ui.payrollscreen.fragments.payrollhistory.PayrollHistoryPresenter;
import com.pelrirex.pos.ui.payrollscreen.fragments.payrollhistory.PayrollHistoryPresenter_MembersInjector;
import com.pelrirex.pos.ui.payrollscreen.fragments.payrollsummary.PayrollSummaryPresenter;
import com.pelrirex.pos.ui.payrollscreen.fragments.payrollsummary.PayrollSummaryPresenter_MembersInjector;
import com.pelrirex.pos.ui.promotiontemplate.promotioncommand.Promotions;
import com.pelrirex.pos.ui.promotiontemplate.promotioncommand.Promotions_MembersInjector;
import com.pelrirex.pos.ui.registerzomo.RegisterZomoPresenter;
import com.pelrirex.pos.ui.registerzomo.RegisterZomoPresenter_MembersInjector;
import com.pelrirex.pos.ui.requesthistory.fragments.promotionrequest.PromotionRequestPresenter;
import com.pelrirex.pos.ui.requesthistory.fragments.promotionrequest.PromotionRequestPresenter_MembersInjector;
import com.pelrirex.pos.ui.savetrans.SaveTransPresenter;
import com.pelrirex.pos.ui.savetrans.SaveTransPresenter_MembersInjector;
import com.pelrirex.pos.ui.searchcustomer.SearchCustomerPresenter;
import com.pelrirex.pos.ui.searchcustomer.SearchCustomerPresenter_MembersInjector;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.receipts.Receipts;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.receipts.Receipts_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.scanmembership.ScanMemberShip;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.scanmembership.ScanMemberShip_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processcreditcard.ProcessCCPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processcreditcard.ProcessCCPresenter_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processdebit.ProcessDebitPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processdebit.ProcessDebitPresenter_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processgiftcard.ProcessGiftPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processgiftcard.ProcessGiftPresenter_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processtipadjust.ProcessTipAdjustPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processtipadjust.ProcessTipAdjustPresenter_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectcoupon.SelectCouponPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectcoupon.SelectCouponPresenter_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.voidticket.RemovePayments;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.voidticket.RemovePayments_MembersInjector;

/**
 * Dagger component for ServicesComponent. Each private inject method fills the fields of an object
 * that already exists and returns that same object, so a caller can build the target, pass it in
 * and go on using the returned reference. Collaborators written as "new X()" here are built fresh
 * on every call and are never shared between two targets, or between two injections of one target.
 * Values from the get methods come from this component, and whether those are shared is decided in
 * those getters, not here.
 */
public final class DaggerServicesComponent implements ServicesComponent {

  private PayrollHistoryPresenter injectPayrollHistoryPresenter(PayrollHistoryPresenter instance) {
    PayrollHistoryPresenter_MembersInjector.injectDbService(instance, DaggerServicesComponent.this.getDBService());
    PayrollHistoryPresenter_MembersInjector.injectPayrollBl(instance, DaggerServicesComponent.this.getPayrollBl());
    PayrollHistoryPresenter_MembersInjector.injectThermalPrintBl(instance, DaggerServicesComponent.this.getThermalPrintBl());
    return instance;
  }

  private PayrollPresenter injectPayrollPresenter(PayrollPresenter instance) {
    PayrollPresenter_MembersInjector.injectDbService(instance, DaggerServicesComponent.this.getDBService());
    // This presenter gets its own DtoMakerBl; state held in it is not seen by PayrollRepo,
    // QueuePresenter or any other target that also receives one.
    PayrollPresenter_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    PayrollPresenter_MembersInjector.injectWorkHourBl(instance, DaggerServicesComponent.this.getWorkHourBl());
    PayrollPresenter_MembersInjector.injectPayrollBl(instance, DaggerServicesComponent.this.getPayrollBl());
    PayrollPresenter_MembersInjector.injectThermalPrintBl(instance, DaggerServicesComponent.this.getThermalPrintBl());
    PayrollPresenter_MembersInjector.injectTicketDtoRepository(instance, getNamedITicketDtoRepository());
    return instance;
  }

  /**
   * PayrollRepo receives only a fresh DtoMakerBl and three repositories; it gets no database
   * service or business-logic object through injection.
   */
  private PayrollRepo injectPayrollRepo(PayrollRepo instance) {
    PayrollRepo_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    PayrollRepo_MembersInjector.injectPayrollHistoryRepository(instance, getNamedIPayrollHistoryRepository());
    PayrollRepo_MembersInjector.injectPayrollDailyItemRepository(instance, getNamedIPayrollDailyItemRepository());
    PayrollRepo_MembersInjector.injectLoanRtRepository(instance, getNamedILoanRtRepository());
    return instance;
  }

  private PayrollSummaryPresenter injectPayrollSummaryPresenter(PayrollSummaryPresenter instance) {
    PayrollSummaryPresenter_MembersInjector.injectThermalPrintBl(instance, DaggerServicesComponent.this.getThermalPrintBl());
    // ThermalShowBl is created new here, while ThermalPrintBl comes from the component getter.
    // This presenter and ReceiptPresenter never hold the same ThermalShowBl.
    PayrollSummaryPresenter_MembersInjector.injectThermalShowBl(instance, new ThermalShowBl());
    PayrollSummaryPresenter_MembersInjector.injectPayrollBl(instance, DaggerServicesComponent.this.getPayrollBl());
    return instance;
  }

  private PerformancePresenter injectPerformancePresenter(PerformancePresenter instance) {
    PerformancePresenter_MembersInjector.injectCustomerVisitCounterRtRepository(instance, getNamedICustomerVisitCounterRtRepository());
    return instance;
  }

  private PrintAppt injectPrintAppt(PrintAppt instance) {
    PrintAppt_MembersInjector.injectThermalPrintBl(instance, DaggerServicesComponent.this.getThermalPrintBl());
    // EmployeeSchedulerBl is created only in this method, one new instance per PrintAppt.
    PrintAppt_MembersInjector.injectEmployeeSchedulerBl(instance, new EmployeeSchedulerBl());
    PrintAppt_MembersInjector.injectAppointmentServiceRtRepository(instance, getNamedIAppointmentServiceRtRepository());
    return instance;
  }

  private PrinterWrapper injectPrinterWrapper(PrinterWrapper instance) {
    PrinterWrapper_MembersInjector.injectThermalPrintBl(instance, DaggerServicesComponent.this.getThermalPrintBl());
    PrinterWrapper_MembersInjector.injectWebApiBl(instance, DaggerServicesComponent.this.getWebApiBl());
    return instance;
  }

  private ProcessCCPresenter injectProcessCCPresenter(ProcessCCPresenter instance) {
    // The card, debit and tip-adjust presenters each get their own TotalBl, so totals state held
    // in one is not visible to the others.
    ProcessCCPresenter_MembersInjector.injectTotalBl(instance, new TotalBl());
    return instance;
  }

  private ProcessDebitPresenter injectProcessDebitPresenter(ProcessDebitPresenter instance) {
    ProcessDebitPresenter_MembersInjector.injectTotalBl(instance, new TotalBl());
    return instance;
  }

  private ProcessGiftPresenter injectProcessGiftPresenter(ProcessGiftPresenter instance) {
    // SwiperBl is created new here and again for ReserveListPresenter, so the two never share a
    // swiper object.
    ProcessGiftPresenter_MembersInjector.injectSwiperBl(instance, new SwiperBl());
    // RuleBl comes from the component getter, as it does for the queue, coupon, membership,
    // appointment and save-ticket targets.
    ProcessGiftPresenter_MembersInjector.injectRuleBl(instance, DaggerServicesComponent.this.getRuleBl());
    ProcessGiftPresenter_MembersInjector.injectGiftCardAccountRepository(instance, getNamedIGiftCardAccountRepository());
    return instance;
  }

  private ProcessTipAdjustPresenter injectProcessTipAdjustPresenter(ProcessTipAdjustPresenter instance) {
    ProcessTipAdjustPresenter_MembersInjector.injectWebApiBl(instance, DaggerServicesComponent.this.getWebApiBl());
    ProcessTipAdjustPresenter_MembersInjector.injectTotalBl(instance, new TotalBl());
    return instance;
  }

  private PromotionRequestPresenter injectPromotionRequestPresenter(PromotionRequestPresenter instance) {
    PromotionRequestPresenter_MembersInjector.injectDbService(instance, DaggerServicesComponent.this.getDBService());
    // This presenter and Promotions use the same getter for the promotion request repository, so
    // they share an instance only if that getter returns one.
    PromotionRequestPresenter_MembersInjector.injectPromotionRequestRepository(instance, getNamedIPromotionRequestRepository());
    return instance;
  }

  private Promotions injectPromotions(Promotions instance) {
    Promotions_MembersInjector.injectDbService(instance, DaggerServicesComponent.this.getDBService());
    Promotions_MembersInjector.injectLogBl(instance, DaggerServicesComponent.this.getLogBl());
    Promotions_MembersInjector.injectPromotionRequestRepository(instance, getNamedIPromotionRequestRepository());
    return instance;
  }

  private QueueDetailPresenter injectQueueDetailPresenter(QueueDetailPresenter instance) {
    QueueDetailPresenter_MembersInjector.injectTurnBl(instance, DaggerServicesComponent.this.getTurnBl());
    QueueDetailPresenter_MembersInjector.injectRuleBl(instance, DaggerServicesComponent.this.getRuleBl());
    return instance;
  }

  private QueuePresenter injectQueuePresenter(QueuePresenter instance) {
    QueuePresenter_MembersInjector.injectDbService(instance, DaggerServicesComponent.this.getDBService());
    // Queue presenters take TurnBl, RuleBl, QueueBl and AttendanceBl from getters, but get a fresh
    // DtoMakerBl.
    QueuePresenter_MembersInjector.injectTurnBl(instance, DaggerServicesComponent.this.getTurnBl());
    QueuePresenter_MembersInjector.injectQueueBl(instance, DaggerServicesComponent.this.getQueueBl());
    QueuePresenter_MembersInjector.injectRuleBl(instance, DaggerServicesComponent.this.getRuleBl());
    QueuePresenter_MembersInjector.injectAttendanceBl(instance, DaggerServicesComponent.this.getAttendanceBl());
    QueuePresenter_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    return instance;
  }

  private QuickPayrollPresenter injectQuickPayrollPresenter(QuickPayrollPresenter instance) {
    QuickPayrollPresenter_MembersInjector.injectPayrollBl(instance, DaggerServicesComponent.this.getPayrollBl());
    QuickPayrollPresenter_MembersInjector.injectThermalPrintBl(instance, DaggerServicesComponent.this.getThermalPrintBl());
    QuickPayrollPresenter_MembersInjector.injectWorkHourBl(instance, DaggerServicesComponent.this.getWorkHourBl());
    // QuickPayrollPresenter has the same payroll, printing, work-hour and ticket-repository
    // collaborators as PayrollPresenter, but no database service and no DtoMakerBl.
    QuickPayrollPresenter_MembersInjector.injectTicketDtoRepository(instance, getNamedITicketDtoRepository());
    return instance;
  }

  private ReceiptPresenter injectReceiptPresenter(ReceiptPresenter instance) {
    ReceiptPresenter_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    ReceiptPresenter_MembersInjector.injectThermalPrintBl(instance, DaggerServicesComponent.this.getThermalPrintBl());
    ReceiptPresenter_MembersInjector.injectThermalShowBl(instance, new ThermalShowBl());
    ReceiptPresenter_MembersInjector.injectTurnBl(instance, DaggerServicesComponent.this.getTurnBl());
    return instance;
  }

  private Receipts injectReceipts(Receipts instance) {
    Receipts_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    Receipts_MembersInjector.injectThermalPrintBl(instance, DaggerServicesComponent.this.getThermalPrintBl());
    Receipts_MembersInjector.injectWebApiBl(instance, DaggerServicesComponent.this.getWebApiBl());
    return instance;
  }

  private RegisterZomoPresenter injectRegisterZomoPresenter(RegisterZomoPresenter instance) {
    // WebApiBl is the only collaborator of this presenter.
    RegisterZomoPresenter_MembersInjector.injectWebApiBl(instance, DaggerServicesComponent.this.getWebApiBl());
    return instance;
  }

  private RegularAppt injectRegularAppt(RegularAppt instance) {
    RegularAppt_MembersInjector.injectRuleBl(instance, DaggerServicesComponent.this.getRuleBl());
    RegularAppt_MembersInjector.injectAppointmentBl(instance, DaggerServicesComponent.this.getAppointmentBl());
    RegularAppt_MembersInjector.injectDbService(instance, DaggerServicesComponent.this.getDBService());
    return instance;
  }

  /**
   * RemovePayments reads and writes through the same repository getters as SaveTicket for gift
   * card accounts, ticket DTOs and the activity log. Its TotalBl and DtoMakerBl are private to
   * this instance.
   */
  private RemovePayments injectRemovePayments(RemovePayments instance) {
    RemovePayments_MembersInjector.injectDbService(instance, DaggerServicesComponent.this.getDBService());
    RemovePayments_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    RemovePayments_MembersInjector.injectLoyaltyBl(instance, DaggerServicesComponent.this.getLoyaltyBl());
    RemovePayments_MembersInjector.injectLogBl(instance, DaggerServicesComponent.this.getLogBl());
    RemovePayments_MembersInjector.injectTotalBl(instance, new TotalBl());
    // Gift card accounts reach this object only through the repository, not through
    // GiftCardAccountBl, which only SaveTicket receives.
    RemovePayments_MembersInjector.injectGiftCardAccountRepository(instance, getNamedIGiftCardAccountRepository());
    RemovePayments_MembersInjector.injectTicketDtoRepository(instance, getNamedITicketDtoRepository());
    RemovePayments_MembersInjector.injectActivityLogRtRepository(instance, getNamedIActivityLogRtRepository());
    RemovePayments_MembersInjector.injectTicketPaymentRepository(instance, getNamedITicketPaymentRepository());
    return instance;
  }

  private ReserveListPresenter injectReserveListPresenter(ReserveListPresenter instance) {
    ReserveListPresenter_MembersInjector.injectDbService(instance, DaggerServicesComponent.this.getDBService());
    ReserveListPresenter_MembersInjector.injectSwiperBl(instance, new SwiperBl());
    return instance;
  }

  /**
   * SaveTicket is the widest target here, with twenty-one collaborators. It gets both
   * ITicketDtoRepository and ITicketDtoRtRepository, plus ITicketDtoSaveRepository, from three
   * separate getters; swapping one for another would compile only if the field types match.
   */
  private SaveTicket injectSaveTicket(SaveTicket instance) {
    SaveTicket_MembersInjector.injectDbService(instance, DaggerServicesComponent.this.getDBService());
    SaveTicket_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    SaveTicket_MembersInjector.injectRuleBl(instance, DaggerServicesComponent.this.getRuleBl());
    // TotalBl and DtoMakerBl are new for each SaveTicket, so a totals or DTO state built during
    // one save is not carried into the next.
    SaveTicket_MembersInjector.injectTotalBl(instance, new TotalBl());
    SaveTicket_MembersInjector.injectLogBl(instance, DaggerServicesComponent.this.getLogBl());
    SaveTicket_MembersInjector.injectTicketBl(instance, DaggerServicesComponent.this.getTicketBl());
    SaveTicket_MembersInjector.injectFixTicketBl(instance, DaggerServicesComponent.this.getFixTicketBl());
    SaveTicket_MembersInjector.injectTicketItemBl(instance, DaggerServicesComponent.this.getTicketItemBl());
    SaveTicket_MembersInjector.injectTurnBl(instance, DaggerServicesComponent.this.getTurnBl());
    SaveTicket_MembersInjector.injectPayrollBl(instance, DaggerServicesComponent.this.getPayrollBl());
    SaveTicket_MembersInjector.injectWorkHourBl(instance, DaggerServicesComponent.this.getWorkHourBl());
    // Gift cards are reached both through GiftCardAccountBl and directly through the account and
    // log repositories.
    SaveTicket_MembersInjector.injectGiftCardAccountBl(instance, DaggerServicesComponent.this.getGiftCardAccountBl());
    SaveTicket_MembersInjector.injectTicketDtoRepository(instance, getNamedITicketDtoRepository());
    SaveTicket_MembersInjector.injectTicketDtoSaveRepository(instance, getNamedITicketDtoSaveRepository());
    SaveTicket_MembersInjector.injectDailySurchargeRtRepository(instance, getNamedIDailySurchargeRtRepository());
    SaveTicket_MembersInjector.injectAttendanceRtRepository(instance, getNamedIAttendanceRtRepository());
    SaveTicket_MembersInjector.injectGiftCardAccountRepository(instance, getNamedIGiftCardAccountRepository());
    SaveTicket_MembersInjector.injectGiftCardLogRtRepository(instance, getNamedIGiftCardLogRtRepository());
    SaveTicket_MembersInjector.injectLoyaltyLogRtRepository(instance, getNamedILoyaltyLogRtRepository());
    SaveTicket_MembersInjector.injectActivityLogRtRepository(instance, getNamedIActivityLogRtRepository());
    SaveTicket_MembersInjector.injectTicketDtoRtRepository(instance, getNamedITicketDtoRtRepository());
    return instance;
  }

  /**
   * SaveTransPresenter shares the ticket save and ticket read repositories with SaveTicket, but
   * gets its own TotalBl and DtoMakerBl.
   */
  private SaveTransPresenter injectSaveTransPresenter(SaveTransPresenter instance) {
    SaveTransPresenter_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    SaveTransPresenter_MembersInjector.injectThermalPrintBl(instance, DaggerServicesComponent.this.getThermalPrintBl());
    SaveTransPresenter_MembersInjector.injectWebApiBl(instance, DaggerServicesComponent.this.getWebApiBl());
    SaveTransPresenter_MembersInjector.injectDbService(instance, DaggerServicesComponent.this.getDBService());
    SaveTransPresenter_MembersInjector.injectFixTicketBl(instance, DaggerServicesComponent.this.getFixTicketBl());
    SaveTransPresenter_MembersInjector.injectTotalBl(instance, new TotalBl());
    SaveTransPresenter_MembersInjector.injectLogBl(instance, DaggerServicesComponent.this.getLogBl());
    SaveTransPresenter_MembersInjector.injectTicketBl(instance, DaggerServicesComponent.this.getTicketBl());
    // The save repository is set before the read repository here and after it in SaveTicket; the
    // shown calls only assign fields, so neither order is relied on by this component.
    SaveTransPresenter_MembersInjector.injectTicketDtoSaveRepository(instance, getNamedITicketDtoSaveRepository());
    SaveTransPresenter_MembersInjector.injectTicketDtoRepository(instance, getNamedITicketDtoRepository());
    return instance;
  }

  private ScanMemberShip injectScanMemberShip(ScanMemberShip instance) {
    ScanMemberShip_MembersInjector.injectDbService(instance, DaggerServicesComponent.this.getDBService());
    ScanMemberShip_MembersInjector.injectRuleBl(instance, DaggerServicesComponent.this.getRuleBl());
    ScanMemberShip_MembersInjector.injectDiscountBl(instance, DaggerServicesComponent.this.getDiscountBl());
    // DtoMakerBl is new here, as in every other target that receives one.
    ScanMemberShip_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    return instance;
  }

  /**
   * LoyaltyBl is the only collaborator of this presenter; RemovePayments gets it from the same
   * getter.
   */
  private SearchCustomerPresenter injectSearchCustomerPresenter(SearchCustomerPresenter instance) {
    SearchCustomerPresenter_MembersInjector.injectLoyaltyBl(instance, DaggerServicesComponent.this.getLoyaltyBl());
    return instance;
  }

  private SelectCouponPresenter injectSelectCouponPresenter(SelectCouponPresenter instance) {
    SelectCouponPresenter_MembersInjector.injectRuleBl(instance, DaggerServicesComponent.this.getRuleBl());
    // PromotionBl is received only by this presenter.
    SelectCouponPresenter_MembersInjector.injectPromotionBl(instance, DaggerServicesComponent.this.getPromotionBl());
    return instance;
  }
}
