/*
 * Declares the Dagger object graph that fills the `@Inject` members of presenters, command
 * objects, repositories, jobs and hardware wrappers that are built elsewhere, not by the graph.
 * The graph injects fields and methods, not constructors. An object passes itself, or is passed,
 * to the `inject` overload for its own type, and its members are then set from bindings in the
 * three listed modules. Dagger writes the implementation at compile time and fails the build if
 * any member of any listed target cannot be satisfied. Objects bound with `@Singleton` are shared
 * only among targets injected through the same component instance, so callers must reuse one
 * instance for that sharing to hold.
 */
package com.pelrirex.pos.di.components;

import com.pelrirex.pos.bl.TestData;
import com.pelrirex.pos.bl.TestQuery;
import com.pelrirex.pos.bl.lookup.LookupWrapper;
import com.pelrirex.pos.creditproc.CreditProcWrapper;
import com.pelrirex.pos.di.modules.BlModule;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule;
import com.pelrirex.pos.di.modules.RestAPIModule;
import com.pelrirex.pos.model.Jobs.DailyReportRepo;
import com.pelrirex.pos.model.Jobs.FixTicketRepo;
import com.pelrirex.pos.model.Jobs.JobSaveCustomer;
import com.pelrirex.pos.model.Jobs.PayrollRepo;
import com.pelrirex.pos.model.Jobs.TicketPaymentRepo;
import com.pelrirex.pos.printer.PrinterWrapper;
import com.pelrirex.pos.ui.activategiftcard.ActivateGiftCardPresenter;
import com.pelrirex.pos.ui.activatemembership.ActivateMembershipPresenter;
import com.pelrirex.pos.ui.activitylog.ActivityLogPresenter;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.ApptStatus.ApptStatus;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.blockappt.BlockAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.changetime.ChangeTime;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.checkinout.CheckInOutAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.confirmOnlineAppt.ConfirmOnlineAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.copyappt.CopyAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.deleteappt.DeleteAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.moveappt.MoveApptCombine;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.printappt.PrintAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.regularappt.RegularAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.unassignappt.UnAssignAppt;
import com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentemployee.AppointmentEmployeePresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentinfo.AppointmentInfoPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentsearch.AppointmentSearchPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.cancelappt.CancelApptPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.customerhistory.CustomerHistoryPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointment.MakeAppointmentPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.MakeAppointmentNewPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.addapptmiscnew.AddApptMiscNew;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.additemsnew.AddItemsNew;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.makeapptnew.MakeApptNew;
import com.pelrirex.pos.ui.apptbookscreen.fragments.selectemployee.SelectEmployeePresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.unassignappointment.UnAssignAppointmentPresenter;
import com.pelrirex.pos.ui.apptlog.ApptLogPresenter;
import com.pelrirex.pos.ui.balance.BalancePresenter;
import com.pelrirex.pos.ui.balance.balancecommands.activatecard.ActivateGiftCard;
import com.pelrirex.pos.ui.balance.balancecommands.loyaltycard.LoyaltyCard;
import com.pelrirex.pos.ui.clockinotherscreen.ClockInOtherPresenter;
import com.pelrirex.pos.ui.closeoutscreen.CloseOutPresenter;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.BatchOutPresenter;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.adjusttips.AdjustTips;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.batch.BatchOut;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.batch.BatchOutBase;
import com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports.EodReportPresenter;
import com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports.eodcommands.EndOfDay;
import com.pelrirex.pos.ui.closeoutscreen.fragments.performance.PerformancePresenter;
import com.pelrirex.pos.ui.customerdetail.CustomerDetailPresenter;
import com.pelrirex.pos.ui.customerscreen.CustomerPresenter;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.dashboardscreen.TestObj;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.installapp.InstallApp;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.clockinout.ClockInOut;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.downloader.Downloader;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.initialize.StartConnection;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenScreen;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets.OpenTicketComplex;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets.OpenTickets;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.sync.SyncInfo;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.terminal.Terminal;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.tools.MiscFunction;
import com.pelrirex.pos.ui.dashboardscreen.fragments.closedticket.ClosedTicketPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.inservice.InServicePresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.login.LoginPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.QueueDetailPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup.QueuePresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.receipt.ReceiptPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.selectwaitinglist.SelectWaitingListPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.tabs.TabsPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.waitinglist.WaitingListPresenter;
import com.pelrirex.pos.ui.deleteallsales.DeleteSalePresenter;
import com.pelrirex.pos.ui.dialog.DialogKeyPadActivation;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.employeeservicedetail.EmployeeServiceDetailPresenter;
import com.pelrirex.pos.ui.fixticket.FixTicketPresenter;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.newticket.NewTicket;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket.FixDiscount;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket.SaveTicket;
import com.pelrirex.pos.ui.employeescreen.EmployeePresenter;
import com.pelrirex.pos.ui.fixticket.fragments.employees.FixEmployeePresenter;
import com.pelrirex.pos.ui.fixticket.fragments.payments.FixPaymentPresenter;
import com.pelrirex.pos.ui.giftcardtemplate.GiftCardTemplatePresenter;
import com.pelrirex.pos.ui.labormanagementscreen.LaborManagementPresenter;
import com.pelrirex.pos.ui.loans.LoanPresenter;
import com.pelrirex.pos.ui.mainmenu.WaitQueuePresenter;
import com.pelrirex.pos.ui.membershipscreen.MembershipPresenter;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.onlineorder.OnlineGCPresenter;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.reservelist.ReserveListPresenter;
import com.pelrirex.pos.ui.ordersms.OrderSmsPresenter;
import com.pelrirex.pos.ui.packagemaintenance.PackageMaintenancePresenter;
import com.pelrirex.pos.ui.paidinout.PaidInOutPresenter;
import com.pelrirex.pos.ui.paxsetup.PaxSetupPresenter;
import com.pelrirex.pos.ui.paxsetup.paxsetucommmand.TerminalFunctions;
import com.pelrirex.pos.ui.payrollquickscreen.QuickPayrollPresenter;
import com.pelrirex.pos.ui.payrollscreen.PayrollPresenter;
import com.pelrirex.pos.ui.payrollscreen.fragments.loansummary.LoanSummaryPresenter;
import com.pelrirex.pos.ui.payrollscreen.fragments.payrollhistory.PayrollHistoryPresenter;
import com.pelrirex.pos.ui.payrollscreen.fragments.payrollsummary.PayrollSummaryPresenter;
import com.pelrirex.pos.ui.payrollscreen.fragments.servicedetail.ServiceDetailPresenter;
import com.pelrirex.pos.ui.profilescreen.ProfilePresenter;
import com.pelrirex.pos.ui.profilescreen.profilecommands.DoPrinter;
import com.pelrirex.pos.ui.promotiontemplate.promotioncommand.Promotions;
import com.pelrirex.pos.ui.registerzomo.RegisterZomoPresenter;
import com.pelrirex.pos.ui.requesthistory.fragments.giftcardrequest.GiftCardHistoryPresenter;
import com.pelrirex.pos.ui.requesthistory.fragments.promotionrequest.PromotionRequestPresenter;
import com.pelrirex.pos.ui.savetrans.SaveTransPresenter;
import com.pelrirex.pos.ui.searchcustomer.SearchCustomerPresenter;
import com.pelrirex.pos.ui.ticketmanager.TicketManagerPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.TicketPaymentFragment;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.batchhistory.BatchHistoryPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.giftactivations.GiftCardActivationPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.payments.PaymentsPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.serviceproduct.ServiceProductPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.TicketsPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.receipts.Receipts;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.surveys.Surveys;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.WaitTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.fragments.itemfunction.ItemFunctionPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.combine.CombinePresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.customerpackage.CustomerPackagePresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.getcustomerInfo.GetCustomerInfoPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.PaymentPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.autopayloyalty.AutoPayLoyalty;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.coupon.CouponTicketAndItem;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.discountticket.DiscountTicket;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.scanmembership.ScanMemberShip;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processcreditcard.ProcessCCPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processdebit.ProcessDebitPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processgiftcard.ProcessGiftPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processtipadjust.ProcessTipAdjustPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectcoupon.SelectCouponPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectdiscount.SelectDiscountPresenter;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.ItemDiscount.ItemDiscount;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addgiftcard.AddGiftCard;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addmembership.AddMembership;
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
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.changetech.ChangeTech;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.closescreen.CloseTicketScreen;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.combineticket.CombineTicket;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.customers.Customers;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay.Payment;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay.VoidPayment;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.selectitem.SelectTicketItem;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.setservicestatus.SetServiceStatusTime;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.splititem.SplitItem;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.startticket.StartTickets;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.transfer.TransferItem;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.voiditem.VoidItem;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.voidticket.RemovePayments;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.voidticket.VoidTicket;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.waitinglist.WaitItem;
import com.pelrirex.pos.ui.turnhistoryscreen.TurnHistoryPresenter;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.TurnPresenter;
import com.pelrirex.pos.ui.waitlog.WaitLogPresenter;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {FirestoreRepositoryModule.class, RestAPIModule.class, BlModule.class})
public interface ServicesComponent {
    // Java picks one of these overloads by the static type of the argument at the call site, not
    // by its runtime class. A target's injected fields stay unset until its call is made, so the
    // call must run before the target first reads them.
    void inject(LookupWrapper target);
    // The credit processing wrapper is filled from the same graph as the UI classes, so a scoped
    // object it receives is the same one the presenters see when they share this component
    // instance.
    void inject(CreditProcWrapper target);
    // The printer wrapper works the same way: its members are set when this call runs, and it
    // reads whatever the modules bind for each of its injected fields.
    void inject(PrinterWrapper target);
    // Members injection covers only the declared parameter type and its supertypes. If a subclass
    // instance is passed to an overload for a parent type, the subclass's own `@Inject` fields are
    // not set.
    void inject(TestData target);
    // Jobs and repositories are not screens, but they get their members the same way. An instance
    // that is used before this call runs still has unset fields.
    void inject(JobSaveCustomer target);
    // Each repository below has its own overload, because Dagger builds a separate members
    // injector per declared type rather than one that inspects the runtime class.
    void inject(PayrollRepo target);
    void inject(DailyReportRepo target);
    void inject(TicketPaymentRepo target);
    // Unscoped bindings give a fresh object for every injected member, so two repositories share
    // an object only when its binding is scoped to this component.
    void inject(FixTicketRepo target);

    // Declared like the other targets; its injected members are checked against the module
    // bindings at compile time in the same way.
    void inject(TestQuery target);

    // Screen presenters are created by the UI code and then injected, which lets them keep
    // constructors without parameters while still getting repository and service objects.
    void inject(GiftCardTemplatePresenter target);

    void inject(PackageMaintenancePresenter target);

    void inject(MembershipPresenter target);

    void inject(EmployeePresenter target);

    // Command objects such as this one are injected on their own, not through the presenter that
    // uses them. Each must be passed here before its fields are used.
    void inject(Promotions target);

    //region Fix Ticket
    void inject(FixEmployeePresenter target);

    // Presenters for one screen are injected separately. They share an object only when its
    // binding is `@Singleton` and both went through the same component instance.
    void inject(FixPaymentPresenter target);

    void inject(FixTicketPresenter target);

    // Fix-ticket commands are listed next to their presenter but are separate targets. If a new
    // command class gets `@Inject` members, it needs its own overload here, or no call can reach
    // them.
    void inject(FixDiscount target);
    void inject(SaveTicket target);
    void inject(NewTicket target);
    //endregion
    //region Customer
    void inject(CustomerPresenter target);

    // Removing an overload while callers still pass that type fails to compile, unless a supertype
    // overload exists. In that case the call quietly binds to the supertype method, and only the
    // supertype's members are filled.
    void inject(CustomerDetailPresenter target);

    //endregion
    //region Turn History
    void inject(TurnHistoryPresenter target);
    // Turn-history presenters get their members the same way as the dashboard classes below, from
    // the same three modules.
    void inject(TurnPresenter target);
    //endregion
    //region Dashboard
    void inject(DashboardPresenter target);
    // Dashboard commands follow one pattern: the presenter or screen builds the command, then
    // injects it so it can reach the services the modules bind.
    void inject(StartConnection target);
    void inject(ClockInOut target);
    void inject(Downloader target);
    void inject(Terminal target);
    void inject(InstallApp target);
    // Like every target here, this type is checked at compile time. A member with no binding
    // anywhere in the graph stops the build.
    void inject(TestObj target);
    void inject(OpenScreen target);
    void inject(OpenTickets target);
    void inject(OpenTicketComplex target);
    void inject(SyncInfo target);
    // This is the last of the dashboard commands. The fragment presenters that follow get their
    // members only when their own overload is called.
    void inject(MiscFunction target);

    void inject(TabsPresenter target);

    void inject(QueuePresenter target);
    // The queue and queue-detail presenters are separate keys. Injecting one never touches the
    // other.
    void inject(QueueDetailPresenter target);

    void inject(WaitingListPresenter target);

    void inject(InServicePresenter target);

    void inject(ClosedTicketPresenter target);
    // The closed-ticket and receipt presenters each get their own copy of any unscoped binding
    // they declare.
    void inject(ReceiptPresenter target);

    void inject(SelectWaitingListPresenter target);

    // The login presenter is injected like the others. Any scoped object it receives is the same
    // instance later screens see through this component.
    void inject(LoginPresenter target);
    //endregion
    //region Ticket Payment Screen
    void inject(BatchHistoryPresenter target);

    // The ticket-payment fragments below are injected independently. The order in which these
    // calls run does not change which scoped objects they get, because each scoped object is made
    // once per component instance.
    void inject(GiftCardActivationPresenter target);

    void inject(PaymentsPresenter target);

    void inject(TicketsPresenter target);

    // This target is a fragment, not a presenter. Members injection works on any class with
    // `@Inject` members, whatever it extends.
    void inject(TicketPaymentFragment target);
    void inject(ServiceProductPresenter target);

    // The receipt and survey commands are separate targets from `TicketsPresenter`. The
    // presenter's injection does not reach them.
    void inject(Receipts target);
    void inject(Surveys target);

    //endregion
    //region Payroll
    void inject(PayrollHistoryPresenter target);

    void inject(LoanSummaryPresenter target);
    void inject(ServiceDetailPresenter target);
    // The payroll presenters get their bindings from the same modules as `PayrollRepo` above.
    void inject(PayrollSummaryPresenter target);

    void inject(PayrollPresenter target);
    void inject(QuickPayrollPresenter target);
    // The employee service detail presenter sits with the payroll group, but its injection does
    // not depend on the payroll presenters having been injected first.
    void inject(EmployeeServiceDetailPresenter target);
    //endregion
    //region Ticket Screen
    void inject(WaitTicketPresenter target);
    // The two ticket presenters are distinct declared types, so each needs its own overload even
    // if they declare the same injected members.
    void inject(FastTicketPresenter target);

    void inject(WaitItem target);
    void inject(StartTickets target);
    void inject(VoidItem target);
    void inject(SelectTicketItem target);
    void inject(TransferItem target);
    void inject(SplitItem target);
    void inject(SetServiceStatusTime target);
    void inject(ChangeTech target);
    void inject(ChangeQty target);
    void inject(AddTip target);
    void inject(ChangePrice target);
    // Each ticket command below is injected on its own. A command created after the presenter
    // still needs its own call before use.
    void inject(CheckInAppointment target);

    void inject(AddTax target);
    void inject(AddServicePackage target);
    void inject(AddServiceItem target);
    void inject(AddRetail target);
    void inject(AddRequest target);

    void inject(AddRefund target);
    void inject(AddPrepaidPackage target);
    void inject(AddMembership target);
    void inject(AddGiftCard target);
    // The `Add*` commands and the item discount command each depend only on their own `@Inject`
    // members. Adding a field to one does not affect the others.
    void inject(ItemDiscount target);

    void inject(ItemFunctionPresenter target);
    void inject(Payment target);
    void inject(CombineTicket target);
    void inject(VoidTicket target);
    // Void ticket and remove payments are separate types with separate overloads, so each must be
    // injected on its own.
    void inject(RemovePayments target);

    void inject(VoidPayment target);
    void inject(CloseTicketScreen target);
    // This ends the ticket command overloads. The subscreen presenters that follow get the same
    // module bindings.
    void inject(Customers target);

    //endregion
    //region Ticket Screen Subscreens
    void inject(SelectDiscountPresenter target);
    void inject(SelectCouponPresenter target);
    void inject(ProcessTipAdjustPresenter target);
    void inject(ProcessGiftPresenter target);
    void inject(ProcessCCPresenter target);
    // The payment presenter and its commands listed below are injected one by one. Sharing between
    // them again relies on `@Singleton` bindings and on using a single component instance.
    void inject(PaymentPresenter target);
    void inject(GetCustomerInfoPresenter target);
    void inject(CustomerPackagePresenter target);
    void inject(CombinePresenter target);
    void inject(ProcessDebitPresenter target);
    void inject(DiscountTicket target);
    void inject(CouponTicketAndItem target);
    void inject(AutoPayLoyalty target);
    // The membership scan command is handled like the other payment commands, with its own
    // overload keyed by its exact type.
    void inject(ScanMemberShip target);
    //endregion
    //region Other Screens
    void inject(DeleteSalePresenter target);
    void inject(RegisterZomoPresenter target);
    void inject(OrderSmsPresenter target);
    void inject(SearchCustomerPresenter target);
    void inject(PaxSetupPresenter target);
    void inject(PaidInOutPresenter target);
    void inject(TicketManagerPresenter target);
    void inject(GiftCardHistoryPresenter target);
    void inject(PromotionRequestPresenter target);
    // This begins the other-screen presenters. Each gets its members from the shared graph only
    // when it is explicitly passed here.
    void inject(SaveTransPresenter target);

    void inject(MakeAppointmentNewPresenter target);
    void inject(AddApptMiscNew target);
    void inject(MakeApptNew target);
    // Each of the new make-appointment classes, the presenter and its three commands, has its own
    // overload. Injecting the presenter leaves the commands unset.
    void inject(AddItemsNew target);

    void inject(LoanPresenter target);

    void inject(LaborManagementPresenter target);
    void inject(CheckInOutAppt target);

    // Appointment book commands are separate injection targets from `ApptBookScreenPresenter`,
    // which is listed further down.
    void inject(ApptStatus target);
    void inject(RegularAppt target);
    void inject(UnAssignAppt target);
    void inject(UnAssignAppointmentPresenter target);
    void inject(MoveApptCombine target);
    void inject(PrintAppt target);
    void inject(BlockAppt target);
    void inject(CopyAppt target);
    void inject(ChangeTime target);
    void inject(SelectEmployeePresenter target);
    void inject(ConfirmOnlineAppt target);
    void inject(DeleteAppt target);
    void inject(MakeAppointmentPresenter target);
    void inject(AppointmentEmployeePresenter target);
    void inject(AppointmentSearchPresenter target);
    void inject(AppointmentInfoPresenter target);
    void inject(CancelApptPresenter target);
    void inject(CustomerHistoryPresenter target);
    void inject(DialogKeyPadPassword target);
    // The dialogs are injected just like the presenters. Any view or dialog class with `@Inject`
    // members needs its own entry here.
    void inject(DialogKeyPadActivation target);

    void inject(ProfilePresenter target);


    // The printer command from the profile screen gets whatever the modules bind. It is not wired
    // through `PrinterWrapper` by this component.
    void inject(DoPrinter target);

    void inject(PerformancePresenter target);
    // The terminal functions from the setup screen are another standalone target, injected by
    // explicit call.
    void inject(TerminalFunctions target);
    //CLOSE OUT
    void inject(CloseOutPresenter target);
    // The end-of-day command is injected separately from the close-out and EOD report presenters.
    void inject(EndOfDay target);
    void inject(EodReportPresenter target);
    void inject(BatchOutPresenter target);
    void inject(AdjustTips target);
    // The two batch-out overloads are keyed by different declared types. A reference typed as
    // `BatchOutBase` selects this method at compile time, whatever its runtime class, and fills
    // only the members visible from that type.
    void inject(BatchOutBase target);
    void inject(BatchOut target);
    // The clock-in-other presenter is grouped with the close-out entries but is injected
    // independently of them.
    void inject(ClockInOtherPresenter target);

    //Balance
    void inject(BalancePresenter target);
    // The balance commands are injected separately from `BalancePresenter`, which only gets its
    // own members.
    void inject(ActivateGiftCard target);
    void inject(LoyaltyCard target);

    //Appt Log
    void inject(ApptLogPresenter target);

    //Appt Book
    void inject(ApptBookScreenPresenter target);

    //Activate Card
    void inject(ActivateGiftCardPresenter target);

    // The activation presenters for gift cards and memberships are separate keys, each with its
    // own members injector.
    void inject(ActivateMembershipPresenter target);

    //Online gift card orders
    void inject(OnlineGCPresenter target);
    // The reserve list presenter is injected like the online order presenter, from the same module
    // bindings.
    void inject(ReserveListPresenter target);

    //Activity Log
    void inject(ActivityLogPresenter target);

    // The wait queue presenter is listed outside any group comment but is handled exactly like
    // every other target.
    void inject(WaitQueuePresenter target);

    //Wait Log
    void inject(WaitLogPresenter target);
    //endregion

}
