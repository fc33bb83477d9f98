package com.pelrirex.pos.di.components;

import com.pelrirex.pos.bl.TestData;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.EmployeeSchedulerBl;
import com.pelrirex.pos.bl.lookup.LookupWrapper;
import com.pelrirex.pos.creditproc.CreditProcWrapper;
import com.pelrirex.pos.di.modules.BlModule;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule;
import com.pelrirex.pos.di.modules.RestAPIModule;
import com.pelrirex.pos.ui.activitylog.ActivityLogPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentinfo.AppointmentInfoPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.customerhistory.CustomerHistoryPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointment.MakeAppointmentPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.selectemployee.SelectEmployeePresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.unassignappointment.UnAssignAppointmentPresenter;
import com.pelrirex.pos.ui.balance.BalancePresenter;
import com.pelrirex.pos.ui.clockinotherscreen.ClockInOtherPresenter;
import com.pelrirex.pos.ui.closeoutscreen.CloseOutPresenter;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.BatchOutPresenter;
import com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports.EodReportPresenter;
import com.pelrirex.pos.ui.customerdetail.CustomerDetailPresenter;
import com.pelrirex.pos.ui.customerscreen.CustomerPresenter;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.closedticket.ClosedTicketPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.inservice.InServicePresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.QueueDetailPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup.QueuePresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.receipt.ReceiptPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.selectwaitinglist.SelectWaitingListPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.tabs.TabsPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.waitinglist.WaitingListPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.waitinglist.WaitingListPresenter_MembersInjector;
import com.pelrirex.pos.ui.fixticket.FixTicketPresenter;
import com.pelrirex.pos.ui.fixticket.fragments.employees.FixEmployeePresenter;
import com.pelrirex.pos.ui.fixticket.fragments.payments.FixPaymentPresenter;
import com.pelrirex.pos.ui.labormanagementscreen.LaborManagementPresenter;
import com.pelrirex.pos.ui.loans.LoanPresenter;
import com.pelrirex.pos.ui.mainmenu.WaitQueuePresenter;
import com.pelrirex.pos.ui.mainmenu.WaitQueuePresenter_MembersInjector;
import com.pelrirex.pos.ui.packagemaintenance.PackageMaintenancePresenter;
import com.pelrirex.pos.ui.paidinout.PaidInOutPresenter;
import com.pelrirex.pos.ui.payrollscreen.PayrollPresenter;
import com.pelrirex.pos.ui.payrollscreen.fragments.loansummary.LoanSummaryPresenter;
import com.pelrirex.pos.ui.payrollscreen.fragments.payrollsummary.PayrollSummaryPresenter;
import com.pelrirex.pos.ui.payrollscreen.fragments.servicedetail.ServiceDetailPresenter;
import com.pelrirex.pos.ui.profilescreen.ProfilePresenter;
import com.pelrirex.pos.ui.searchcustomer.SearchCustomerPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.TicketPaymentFragment;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.batchhistory.BatchHistoryPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.giftactivations.GiftCardActivationPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.payments.PaymentsPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.serviceproduct.ServiceProductPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.TicketsPresenter;
import com.pelrirex.pos.ui.ticketscreen.WaitTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.WaitTicketPresenter_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.fragments.itemfunction.ItemFunctionPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.combine.CombinePresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.customerpackage.CustomerPackagePresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.PaymentPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processgiftcard.ProcessGiftPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectcoupon.SelectCouponPresenter;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.ItemDiscount.ItemDiscount;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addgiftcard.AddGiftCard;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addprepaidpackage.AddPrepaidPackage;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addrefund.AddRefund;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addrequest.AddRequest;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addretail.AddRetail;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addserviceitem.AddServiceItem;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addservicepackage.AddServicePackage;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addtax.AddTax;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addtip.AddTip;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.appointments.CheckInAppointment;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.changeprice.ChangePrice;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.changeqty.ChangeQty;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.combineticket.CombineTicket;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay.Payment;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.selectitem.SelectTicketItem;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.setservicestatus.SetServiceStatusTime;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.splititem.SplitItem;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.transfer.TransferItem;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.voiditem.VoidItem;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.voidticket.RemovePayments;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.voidticket.VoidTicket;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.voidticket.VoidTicket_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.waitinglist.WaitItem;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.waitinglist.WaitItem_MembersInjector;
import com.pelrirex.pos.ui.turnhistoryscreen.TurnHistoryPresenter;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.TurnPresenter;
import com.pelrirex.pos.ui.waitlog.WaitLogPresenter;
import com.pelrirex.pos.ui.waitlog.WaitLogPresenter_MembersInjector;

/**
 * Implements ServicesComponent by routing each inject(...) overload to a private helper that sets
 * the target's dependencies through its MembersInjector. Java picks the overload from the
 * argument's declared type at compile time, so a variable typed as a supertype reaches a different
 * overload, or none, than the concrete object would.
 */
public final class DaggerServicesComponent implements ServicesComponent {
  /**
   * The three modules are fixed at construction and never reassigned, so every injection made by
   * one component instance works from the same modules.
   */
  private final FirestoreRepositoryModule firestoreRepositoryModule;

  private final RestAPIModule restAPIModule;

  private final BlModule blModule;

  /**
   * The constructor is private, so instances can only be created from inside this class.
   */
  private DaggerServicesComponent(FirestoreRepositoryModule firestoreRepositoryModuleParam, 
      RestAPIModule restAPIModule, 
      BlModule blModule) {

    // The fields are assigned before initialize(...) runs, so initialize can read them as well as
    // its parameters.
    this.firestoreRepositoryModule = firestoreRepositoryModuleParam;
    this.restAPIModule = restAPIModule;
    this.blModule = blModule;
    initialize(firestoreRepositoryModuleParam, restAPIModule, blModule);
  }

  /**
   * Sets every dependency VoidTicket receives from this component and returns the same instance it
   * was given, not a copy. A null instance is handed straight to the injector calls without any
   * check here.
   */
  private VoidTicket injectVoidTicket(VoidTicket instance) {

    VoidTicket_MembersInjector.injectDbService(instance, getDBService());
    // A new DtoMakerBl is constructed on every call, so each injected VoidTicket gets its own
    // DtoMakerBl and never shares one with another VoidTicket. Whether the other dependencies are
    // shared depends on their getters.
    VoidTicket_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    VoidTicket_MembersInjector.injectRuleBl(instance, getRuleBl());
    VoidTicket_MembersInjector.injectTicketBl(instance, getTicketBl());
    VoidTicket_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
    VoidTicket_MembersInjector.injectWaitingListBl(instance, getWaitingListBl());
    VoidTicket_MembersInjector.injectTicketItemBl(instance, getTicketItemBl());
    VoidTicket_MembersInjector.injectLogBl(instance, getLogBl());
    VoidTicket_MembersInjector.injectCustomerBl(instance, getCustomerBl());
    VoidTicket_MembersInjector.injectDiscountBl(instance, getDiscountBl());
    // The ticket item repository comes from the named getter. Swapping it for another
    // ITicketItemRepository source would change which binding VoidTicket receives.
    VoidTicket_MembersInjector.injectTicketItemRepository(instance, getNamedITicketItemRepository());
    return instance;
  }


  /**
   * WaitItem receives only the waiting list logic from this component. Any other field it declares
   * is left as it was before the call.
   */
  private WaitItem injectWaitItem(WaitItem instance) {

    WaitItem_MembersInjector.injectWaitingListBl(instance, getWaitingListBl());
    return instance;
  }


  /**
   * WaitLogPresenter gets the rule logic and the named waiting list repository, the same
   * repository getter that injectWaitingListPresenter uses.
   */
  private WaitLogPresenter injectWaitLogPresenter(WaitLogPresenter instance) {

    WaitLogPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    WaitLogPresenter_MembersInjector.injectWaitingListRepository(instance, getNamedIWaitingListRepository());
    return instance;
  }


  /**
   * WaitQueuePresenter receives only the queue logic.
   */
  private WaitQueuePresenter injectWaitQueuePresenter(WaitQueuePresenter instance) {

    WaitQueuePresenter_MembersInjector.injectQueueBl(instance, getQueueBl());
    return instance;
  }


  /**
   * Sets rule, ticket, waiting list, database service and web API dependencies. Each value comes
   * from its getter at the moment of the call, not from the presenter's previous field values.
   */
  private WaitTicketPresenter injectWaitTicketPresenter(WaitTicketPresenter instance) {

    WaitTicketPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    WaitTicketPresenter_MembersInjector.injectTicketBl(instance, getTicketBl());
    WaitTicketPresenter_MembersInjector.injectWaitingListBl(instance, getWaitingListBl());
    WaitTicketPresenter_MembersInjector.injectDbService(instance, getDBService());
    WaitTicketPresenter_MembersInjector.injectWebApiBl(instance, getWebApiBl());
    return instance;
  }


  /**
   * Sets the eight dependencies WaitingListPresenter receives. The steps are independent
   * assignments on the same instance, and all of them complete before the instance is returned.
   */
  private WaitingListPresenter injectWaitingListPresenter(WaitingListPresenter instance) {

    WaitingListPresenter_MembersInjector.injectDbService(instance, getDBService());
    WaitingListPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    WaitingListPresenter_MembersInjector.injectWaitingListBl(instance, getWaitingListBl());
    WaitingListPresenter_MembersInjector.injectWebApiBl(instance, getWebApiBl());
    WaitingListPresenter_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
    WaitingListPresenter_MembersInjector.injectThermalPrintBl(instance, getThermalPrintBl());
    // Like DtoMakerBl in injectVoidTicket, EmployeeSchedulerBl is built fresh on every call, so
    // presenters injected separately never share a scheduler through this method.
    WaitingListPresenter_MembersInjector.injectEmployeeSchedulerBl(instance, new EmployeeSchedulerBl());
    // This is the same named waiting list repository getter used for WaitLogPresenter.
    WaitingListPresenter_MembersInjector.injectWaitingListRepository(instance, getNamedIWaitingListRepository());
    return instance;
  }


  /**
   * Each overload below that calls a helper only forwards its argument. The helper defines which
   * fields are set.
   */
  @Override
  public void inject(ActivityLogPresenter activityLogPresenter) {
    injectActivityLogPresenter(activityLogPresenter);
  }

  @Override
  public void inject(AddGiftCard addGiftCard) {
    injectAddGiftCard(addGiftCard);
  }

  @Override
  public void inject(AddPrepaidPackage addPrepaidPackage) {
    injectAddPrepaidPackage(addPrepaidPackage);
  }

  @Override
  public void inject(AddRefund addRefund) {
    injectAddRefund(addRefund);
  }

  @Override
  public void inject(AddRequest addRequest) {
    injectAddRequest(addRequest);
  }

  @Override
  public void inject(AddRetail addRetail) {
    injectAddRetail(addRetail);
  }

  @Override
  public void inject(AddServiceItem addServiceItem) {
    injectAddServiceItem(addServiceItem);
  }

  @Override
  public void inject(AddServicePackage addServicePackage) {
    injectAddServicePackage(addServicePackage);
  }

  @Override
  public void inject(AddTax addTax) {
    injectAddTax(addTax);
  }

  @Override
  public void inject(AddTip addTip) {
    injectAddTip(addTip);
  }

  @Override
  public void inject(AppointmentInfoPresenter appointmentInfoPresenter) {
    injectAppointmentInfoPresenter(appointmentInfoPresenter);
  }

  @Override
  public void inject(BalancePresenter balancePresenter) {
    injectBalancePresenter(balancePresenter);
  }

  /**
   * This overload and the ones through the TurnPresenter overload have empty bodies. Calling them
   * sets nothing on the argument and has no other effect.
   */
  @Override
  public void inject(CloseOutPresenter closeOutPresenter) {}

  @Override
  public void inject(TabsPresenter tabsPresenter) {}

  @Override
  public void inject(LoanSummaryPresenter loanSummaryPresenter) {}

  @Override
  public void inject(ProfilePresenter profilePresenter) {}

  @Override
  public void inject(TicketPaymentFragment ticketPaymentFragment) {}

  @Override
  public void inject(GiftCardActivationPresenter giftCardActivationPresenter) {}

  @Override
  public void inject(PaymentsPresenter paymentsPresenter) {}

  @Override
  public void inject(ServiceProductPresenter serviceProductPresenter) {}

  @Override
  public void inject(TicketsPresenter ticketsPresenter) {}

  @Override
  public void inject(CombinePresenter combinePresenter) {}

  /**
   * SelectTicketItem is the only ticket command among the empty overloads. All the other ticket
   * commands here forward to a helper.
   */
  @Override
  public void inject(SelectTicketItem selectTicketItem) {}

  @Override
  public void inject(TurnHistoryPresenter turnHistoryPresenter) {}

  @Override
  public void inject(TurnPresenter turnPresenter) {}

  @Override
  public void inject(ItemFunctionPresenter itemFunctionPresenter) {
    injectItemFunctionPresenter(itemFunctionPresenter);
  }

  @Override
  public void inject(ClosedTicketPresenter closedTicketPresenter) {
    injectClosedTicketPresenter(closedTicketPresenter);
  }

  /**
   * Forwards to injectWaitingListPresenter, which also supplies a new EmployeeSchedulerBl on each
   * call.
   */
  @Override
  public void inject(WaitingListPresenter waitingListPresenter) {
    injectWaitingListPresenter(waitingListPresenter);
  }

  @Override
  public void inject(LookupWrapper lookupWrapper) {
    injectLookupWrapper(lookupWrapper);
  }

  /**
   * TestData is injected the same way as the presenters and ticket commands.
   */
  @Override
  public void inject(TestData testData) {
    injectTestData(testData);
  }

  @Override
  public void inject(DashboardPresenter dashboardPresenter) {
    injectDashboardPresenter(dashboardPresenter);
  }

  @Override
  public void inject(PaymentPresenter paymentPresenter) {
    injectPaymentPresenter(paymentPresenter);
  }

  @Override
  public void inject(ClockInOtherPresenter clockInOtherPresenter) {
    injectClockInOtherPresenter(clockInOtherPresenter);
  }

  @Override
  public void inject(CustomerPresenter customerPresenter) {
    injectCustomerPresenter(customerPresenter);
  }

  @Override
  public void inject(PayrollPresenter payrollPresenter) {
    injectPayrollPresenter(payrollPresenter);
  }

  @Override
  public void inject(LaborManagementPresenter laborManagementPresenter) {
    injectLaborManagementPresenter(laborManagementPresenter);
  }

  @Override
  public void inject(BatchOutPresenter batchOutPresenter) {
    injectBatchOutPresenter(batchOutPresenter);
  }

  @Override
  public void inject(EodReportPresenter eodReportPresenter) {
    injectEodReportPresenter(eodReportPresenter);
  }

  @Override
  public void inject(InServicePresenter inServicePresenter) {
    injectInServicePresenter(inServicePresenter);
  }

  @Override
  public void inject(MakeAppointmentPresenter makeAppointmentPresenter) {
    injectMakeAppointmentPresenter(makeAppointmentPresenter);
  }

  @Override
  public void inject(UnAssignAppointmentPresenter unAssignAppointmentPresenter) {
    injectUnAssignAppointmentPresenter(unAssignAppointmentPresenter);
  }

  @Override
  public void inject(ProcessGiftPresenter processGiftPresenter) {
    injectProcessGiftPresenter(processGiftPresenter);
  }

  @Override
  public void inject(CustomerPackagePresenter customerPackagePresenter) {
    injectCustomerPackagePresenter(customerPackagePresenter);
  }

  @Override
  public void inject(CustomerDetailPresenter customerDetailPresenter) {
    injectCustomerDetailPresenter(customerDetailPresenter);
  }

  @Override
  public void inject(ReceiptPresenter receiptPresenter) {
    injectReceiptPresenter(receiptPresenter);
  }

  @Override
  public void inject(PaidInOutPresenter paidInOutPresenter) {
    injectPaidInOutPresenter(paidInOutPresenter);
  }

  @Override
  public void inject(PayrollSummaryPresenter payrollSummaryPresenter) {
    injectPayrollSummaryPresenter(payrollSummaryPresenter);
  }

  @Override
  public void inject(ServiceDetailPresenter serviceDetailPresenter) {
    injectServiceDetailPresenter(serviceDetailPresenter);
  }

  @Override
  public void inject(LoanPresenter loanPresenter) {
    injectLoanPresenter(loanPresenter);
  }

  @Override
  public void inject(BatchHistoryPresenter batchHistoryPresenter) {
    injectBatchHistoryPresenter(batchHistoryPresenter);
  }

  @Override
  public void inject(QueuePresenter queuePresenter) {
    injectQueuePresenter(queuePresenter);
  }

  @Override
  public void inject(SelectEmployeePresenter selectEmployeePresenter) {
    injectSelectEmployeePresenter(selectEmployeePresenter);
  }

  @Override
  public void inject(QueueDetailPresenter queueDetailPresenter) {
    injectQueueDetailPresenter(queueDetailPresenter);
  }

  @Override
  public void inject(PackageMaintenancePresenter packageMaintenancePresenter) {
    injectPackageMaintenancePresenter(packageMaintenancePresenter);
  }

  @Override
  public void inject(SearchCustomerPresenter searchCustomerPresenter) {
    injectSearchCustomerPresenter(searchCustomerPresenter);
  }

  @Override
  public void inject(SelectWaitingListPresenter selectWaitingListPresenter) {
    injectSelectWaitingListPresenter(selectWaitingListPresenter);
  }

  /**
   * Forwards to injectWaitQueuePresenter, which sets only the queue logic.
   */
  @Override
  public void inject(WaitQueuePresenter waitQueuePresenter) {
    injectWaitQueuePresenter(waitQueuePresenter);
  }

  @Override
  public void inject(CreditProcWrapper creditProcWrapper) {
    injectCreditProcWrapper(creditProcWrapper);
  }

  @Override
  public void inject(CustomerHistoryPresenter customerHistoryPresenter) {
    injectCustomerHistoryPresenter(customerHistoryPresenter);
  }

  @Override
  public void inject(RemovePayments removePayments) {
    injectRemovePayments(removePayments);
  }

  @Override
  public void inject(SelectCouponPresenter selectCouponPresenter) {
    injectSelectCouponPresenter(selectCouponPresenter);
  }

  @Override
  public void inject(FixTicketPresenter fixTicketPresenter) {
    injectFixTicketPresenter(fixTicketPresenter);
  }

  @Override
  public void inject(FixEmployeePresenter fixEmployeePresenter) {
    injectFixEmployeePresenter(fixEmployeePresenter);
  }

  @Override
  public void inject(FixPaymentPresenter fixPaymentPresenter) {
    injectFixPaymentPresenter(fixPaymentPresenter);
  }

  @Override
  public void inject(ItemDiscount itemDiscount) {
    injectItemDiscount(itemDiscount);
  }

  @Override
  public void inject(ChangePrice changePrice) {
    injectChangePrice(changePrice);
  }

  @Override
  public void inject(ChangeQty changeQty) {
    injectChangeQty(changeQty);
  }

  @Override
  public void inject(VoidItem voidItem) {
    injectVoidItem(voidItem);
  }

  /**
   * Forwards to injectVoidTicket. That helper's return value is not used here, because the
   * argument itself is the object that was modified.
   */
  @Override
  public void inject(VoidTicket voidTicket) {
    injectVoidTicket(voidTicket);
  }

  @Override
  public void inject(TransferItem transferItem) {
    injectTransferItem(transferItem);
  }

  @Override
  public void inject(CombineTicket combineTicket) {
    injectCombineTicket(combineTicket);
  }

  @Override
  public void inject(SplitItem splitItem) {
    injectSplitItem(splitItem);
  }

  @Override
  public void inject(SetServiceStatusTime setServiceStatusTime) {
    injectSetServiceStatusTime(setServiceStatusTime);
  }

  @Override
  public void inject(CheckInAppointment checkInAppointment) {
    injectCheckInAppointment(checkInAppointment);
  }

  @Override
  public void inject(Payment payment) {
    injectPayment(payment);
  }

}
