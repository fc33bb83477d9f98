package com.pelrirex.pos.di.components;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.EmployeeSchedulerBl;
import com.pelrirex.pos.bl.foh.ThermalShowBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.bl.lookup.LookupWrapper;
import com.pelrirex.pos.bl.lookup.LookupWrapper_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.moveappt.MoveApptCombine;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.moveappt.MoveApptCombine_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointment.MakeAppointmentPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointment.MakeAppointmentPresenter_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.MakeAppointmentNewPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.MakeAppointmentNewPresenter_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.makeapptnew.MakeApptNew;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.makeapptnew.MakeApptNew_MembersInjector;
import com.pelrirex.pos.ui.balance.balancecommands.loyaltycard.LoyaltyCard;
import com.pelrirex.pos.ui.balance.balancecommands.loyaltycard.LoyaltyCard_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenScreen;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenScreen_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets.OpenTicketComplex;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets.OpenTicketComplex_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets.OpenTickets;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets.OpenTickets_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.tools.MiscFunction;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.tools.MiscFunction_MembersInjector;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.newticket.NewTicket;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.newticket.NewTicket_MembersInjector;
import com.pelrirex.pos.ui.membershipscreen.MembershipPresenter;
import com.pelrirex.pos.ui.membershipscreen.MembershipPresenter_MembersInjector;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.onlineorder.OnlineGCPresenter;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.onlineorder.OnlineGCPresenter_MembersInjector;
import com.pelrirex.pos.ui.ordersms.OrderSmsPresenter;
import com.pelrirex.pos.ui.ordersms.OrderSmsPresenter_MembersInjector;
import com.pelrirex.pos.ui.packagemaintenance.PackageMaintenancePresenter;
import com.pelrirex.pos.ui.packagemaintenance.PackageMaintenancePresenter_MembersInjector;
import com.pelrirex.pos.ui.paidinout.PaidInOutPresenter;
import com.pelrirex.pos.ui.paidinout.PaidInOutPresenter_MembersInjector;
import com.pelrirex.pos.ui.paxsetup.PaxSetupPresenter;
import com.pelrirex.pos.ui.paxsetup.PaxSetupPresenter_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.PaymentPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.PaymentPresenter_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay.Payment;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay.Payment_MembersInjector;

/**
 * Fills the injected members of presenters, commands and LookupWrapper that were created
 * elsewhere. Each inject method works on the object passed in and returns that same object, so a
 * caller can inject and keep using the reference in one expression.
 */
public final class DaggerServicesComponent implements ServicesComponent {

      /**
       * LookupWrapper gets 47 lookup members, then the database query and three repositories, for
       * 51 calls in total. A lookup added to LookupWrapper needs its own call here. Members with
       * no call keep whatever value the instance already had.
       */
      private LookupWrapper injectLookupWrapper(LookupWrapper instance) {
        LookupWrapper_MembersInjector.injectLookUpMainMenu(instance, getLookUpMainMenu());
        LookupWrapper_MembersInjector.injectLookUpCategory(instance, getLookUpCategory());
        LookupWrapper_MembersInjector.injectLookUpCommission(instance, getLookUpCommission());
        LookupWrapper_MembersInjector.injectLookUpCompany(instance, getLookUpCompany());
        LookupWrapper_MembersInjector.injectLookUpDepartment(instance, getLookUpDepartment());
        LookupWrapper_MembersInjector.injectLookUpDiscount(instance, getLookUpDiscount());
        LookupWrapper_MembersInjector.injectLookUpEmployee(instance, getLookUpEmployee());
        LookupWrapper_MembersInjector.injectLookUpEmployeeQueueGroup(instance, getLookUpEmployeeQueueGroup());
        LookupWrapper_MembersInjector.injectLookUpJobCode(instance, getLookUpJobCode());
        LookupWrapper_MembersInjector.injectLookUpLoyaltyProgram(instance, getLookUpLoyaltyProgram());
        LookupWrapper_MembersInjector.injectLookUpPaymentType(instance, getLookUpPaymentType());
        LookupWrapper_MembersInjector.injectLookUpProduct(instance, getLookUpProduct());
        LookupWrapper_MembersInjector.injectLookUpProfile(instance, getLookUpProfile());
        LookupWrapper_MembersInjector.injectLookUpRole(instance, getLookUpRole());
        LookupWrapper_MembersInjector.injectLookUpSize(instance, getLookUpSize());
        LookupWrapper_MembersInjector.injectLookUpTax(instance, getLookUpTax());
        LookupWrapper_MembersInjector.injectLookUpVoidReason(instance, getLookUpVoidReason());
        LookupWrapper_MembersInjector.injectLookUpBusinessDay(instance, getLookUpBusinessDay());
        LookupWrapper_MembersInjector.injectLookUpAttendance(instance, getLookUpAttendance());
        LookupWrapper_MembersInjector.injectLookupQueueGroup(instance, getLookupQueueGroup());
        LookupWrapper_MembersInjector.injectLookupQueue(instance, getLookupQueue());
        LookupWrapper_MembersInjector.injectLookUpTurnLevel(instance, getLookUpTurnLevel());
        LookupWrapper_MembersInjector.injectLookUpWaitingList(instance, getLookUpWaitingList());
        LookupWrapper_MembersInjector.injectLookUpWaitingListPrintQueue(instance, getLookUpWaitingListPrintQueue());
        LookupWrapper_MembersInjector.injectLookUpScheduler(instance, getLookUpScheduler());
        LookupWrapper_MembersInjector.injectLookUpPromotion(instance, getLookUpPromotion());
        LookupWrapper_MembersInjector.injectLookUpVoidItem(instance, getLookUpVoidItem());
        LookupWrapper_MembersInjector.injectLookUpTicketDto(instance, getLookUpTicketDto());
        LookupWrapper_MembersInjector.injectLookUpPrePaidPackage(instance, getLookUpPrePaidPackage());
        LookupWrapper_MembersInjector.injectLookUpAppointmentService(instance, getLookUpAppointmentService());
        LookupWrapper_MembersInjector.injectLookUpAllData(instance, getLookUpAllData());
        LookupWrapper_MembersInjector.injectLookupDropCash(instance, getLookupDropCash());
        LookupWrapper_MembersInjector.injectLookUpGiftCardLog(instance, getLookUpGiftCardLog());
        LookupWrapper_MembersInjector.injectLookUpAdvertising(instance, getLookUpAdvertising());
        LookupWrapper_MembersInjector.injectLookUpPromotionRequest(instance, getLookUpPromotionRequest());
        LookupWrapper_MembersInjector.injectLookUpDailySurcharge(instance, getLookUpDailySurcharge());
        LookupWrapper_MembersInjector.injectLookUpGiftCardOrder(instance, getLookUpGiftCardOrder());
        LookupWrapper_MembersInjector.injectLookUpGiftCardTemplate(instance, getLookUpGiftCardTemplate());
        LookupWrapper_MembersInjector.injectLookUpPromotionTemplate(instance, getLookUpPromotionTemplate());
        LookupWrapper_MembersInjector.injectLookUpPromotionTemplateCategory(instance, getLookUpPromotionTemplateCategory());
        LookupWrapper_MembersInjector.injectLookUpGiftCardPrice(instance, getLookUpGiftCardPrice());
        LookupWrapper_MembersInjector.injectLookUpCommand(instance, getLookUpCommand());
        LookupWrapper_MembersInjector.injectLookUpOnlineGiftCardOrder(instance, getLookUpOnlineGiftCardOrder());
        LookupWrapper_MembersInjector.injectLookUpReserveGiftCard(instance, getLookUpReserveGiftCard());
        LookupWrapper_MembersInjector.injectLookUpMembership(instance, getLookUpMembership());
        LookupWrapper_MembersInjector.injectLookUpCustomerDto(instance, getLookUpCustomerDto());
        LookupWrapper_MembersInjector.injectLookUpActivityLog(instance, getLookUpActivityLog());
        LookupWrapper_MembersInjector.injectDatabaseQuery(instance, getDatabaseQuery());
        LookupWrapper_MembersInjector.injectLoaderRepository(instance, getNamedILoaderRepository());
        LookupWrapper_MembersInjector.injectLoaderRtRepository(instance, getNamedILoaderRtRepository());
        // The getNamedICustomerDtoRepository getter also supplies MiscFunction, so both targets
        // read through whatever that getter returns.
        LookupWrapper_MembersInjector.injectCustomerDtoRepository(instance, getNamedICustomerDtoRepository());
        return instance;
      }

      private LoyaltyCard injectLoyaltyCard(LoyaltyCard instance) {
        LoyaltyCard_MembersInjector.injectDbService(instance, getDBService());
        // A new DtoMakerBl is made for every LoyaltyCard injected, so no two targets share one.
        // The same holds for every other new DtoMakerBl, EmployeeSchedulerBl, TotalBl and
        // ThermalShowBl in this class.
        LoyaltyCard_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
        LoyaltyCard_MembersInjector.injectRuleBl(instance, getRuleBl());
        LoyaltyCard_MembersInjector.injectLogBl(instance, getLogBl());
        LoyaltyCard_MembersInjector.injectLoyaltyBl(instance, getLoyaltyBl());
        LoyaltyCard_MembersInjector.injectLoyaltyLogRtRepository(instance, getNamedILoyaltyLogRtRepository());
        return instance;
      }

      private MakeAppointmentNewPresenter injectMakeAppointmentNewPresenter(MakeAppointmentNewPresenter instance) {
        MakeAppointmentNewPresenter_MembersInjector.injectDbService(instance, getDBService());
        MakeAppointmentNewPresenter_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
        MakeAppointmentNewPresenter_MembersInjector.injectCustomerBl(instance, getCustomerBl());
        MakeAppointmentNewPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
        MakeAppointmentNewPresenter_MembersInjector.injectWebApiBl(instance, getWebApiBl());
        MakeAppointmentNewPresenter_MembersInjector.injectAppointmentServiceBl(instance, getAppointmentServiceBl());
        // EmployeeSchedulerBl is built here rather than taken from a getter of this component.
        // MakeAppointmentNewPresenter, MakeApptNew and MoveApptCombine therefore each hold a
        // distinct one.
        MakeAppointmentNewPresenter_MembersInjector.injectEmployeeSchedulerBl(instance, new EmployeeSchedulerBl());
        return instance;
      }

      private MakeAppointmentPresenter injectMakeAppointmentPresenter(MakeAppointmentPresenter instance) {
        MakeAppointmentPresenter_MembersInjector.injectDbService(instance, getDBService());
        MakeAppointmentPresenter_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
        MakeAppointmentPresenter_MembersInjector.injectCustomerBl(instance, getCustomerBl());
        MakeAppointmentPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
        MakeAppointmentPresenter_MembersInjector.injectWebApiBl(instance, getWebApiBl());
        return instance;
      }

      private MakeApptNew injectMakeApptNew(MakeApptNew instance) {
        MakeApptNew_MembersInjector.injectDbService(instance, getDBService());
        MakeApptNew_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
        MakeApptNew_MembersInjector.injectRuleBl(instance, getRuleBl());
        MakeApptNew_MembersInjector.injectWebApiBl(instance, getWebApiBl());
        MakeApptNew_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
        MakeApptNew_MembersInjector.injectLogBl(instance, getLogBl());
        MakeApptNew_MembersInjector.injectEmployeeSchedulerBl(instance, new EmployeeSchedulerBl());
        return instance;
      }

      /**
       * MembershipPresenter is given only the DB service. Anything else it needs is not set by
       * this class.
       */
      private MembershipPresenter injectMembershipPresenter(MembershipPresenter instance) {
        MembershipPresenter_MembersInjector.injectDbService(instance, getDBService());
        return instance;
      }

      private MiscFunction injectMiscFunction(MiscFunction instance) {
        MiscFunction_MembersInjector.injectDbService(instance, getDBService());
        MiscFunction_MembersInjector.injectMiscRepository(instance, getNamedIMiscRepository());
        MiscFunction_MembersInjector.injectCustomerDtoRepository(instance, getNamedICustomerDtoRepository());
        return instance;
      }

      private MoveApptCombine injectMoveApptCombine(MoveApptCombine instance) {
        MoveApptCombine_MembersInjector.injectDbService(instance, getDBService());
        MoveApptCombine_MembersInjector.injectRuleBl(instance, getRuleBl());
        MoveApptCombine_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
        MoveApptCombine_MembersInjector.injectEmployeeSchedulerBl(instance, new EmployeeSchedulerBl());
        return instance;
      }

      private NewTicket injectNewTicket(NewTicket instance) {
        NewTicket_MembersInjector.injectDbService(instance, getDBService());
        NewTicket_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
        NewTicket_MembersInjector.injectTicketBl(instance, getTicketBl());
        NewTicket_MembersInjector.injectRuleBl(instance, getRuleBl());
        NewTicket_MembersInjector.injectAttendanceBl(instance, getAttendanceBl());
        return instance;
      }

      private OnlineGCPresenter injectOnlineGCPresenter(OnlineGCPresenter instance) {
        OnlineGCPresenter_MembersInjector.injectDbService(instance, getDBService());
        OnlineGCPresenter_MembersInjector.injectOnlineGiftCardOrderRtRepository(instance, getNamedIOnlineGiftCardOrderRtRepository());
        return instance;
      }

      private OpenScreen injectOpenScreen(OpenScreen instance) {
        OpenScreen_MembersInjector.injectRuleBl(instance, getRuleBl());
        OpenScreen_MembersInjector.injectDbService(instance, getDBService());
        OpenScreen_MembersInjector.injectSlideShowBl(instance, getSlideShowBl());
        OpenScreen_MembersInjector.injectBookAuthRepository(instance, getNamedIBookAuthRepository());
        return instance;
      }

      private OpenTicketComplex injectOpenTicketComplex(OpenTicketComplex instance) {
        OpenTicketComplex_MembersInjector.injectDbService(instance, getDBService());
        OpenTicketComplex_MembersInjector.injectTicketBl(instance, getTicketBl());
        OpenTicketComplex_MembersInjector.injectWaitingListBl(instance, getWaitingListBl());
        OpenTicketComplex_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
        return instance;
      }

      private OpenTickets injectOpenTickets(OpenTickets instance) {
        OpenTickets_MembersInjector.injectDbService(instance, getDBService());
        OpenTickets_MembersInjector.injectRuleBl(instance, getRuleBl());
        OpenTickets_MembersInjector.injectAttendanceBl(instance, getAttendanceBl());
        OpenTickets_MembersInjector.injectQueueBl(instance, getQueueBl());
        OpenTickets_MembersInjector.injectLogBl(instance, getLogBl());
        return instance;
      }

      private OrderSmsPresenter injectOrderSmsPresenter(OrderSmsPresenter instance) {
        OrderSmsPresenter_MembersInjector.injectWebApiBl(instance, getWebApiBl());
        return instance;
      }

      private PackageMaintenancePresenter injectPackageMaintenancePresenter(PackageMaintenancePresenter instance) {
        PackageMaintenancePresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
        return instance;
      }

      private PaidInOutPresenter injectPaidInOutPresenter(PaidInOutPresenter instance) {
        PaidInOutPresenter_MembersInjector.injectDbService(instance, getDBService());
        PaidInOutPresenter_MembersInjector.injectDropCashRtRepository(instance, getNamedIDropCashRtRepository());
        return instance;
      }

      private PaxSetupPresenter injectPaxSetupPresenter(PaxSetupPresenter instance) {
        // PaxSetupPresenter receives a single member, a new ThermalShowBl, and nothing from this
        // component's getters.
        PaxSetupPresenter_MembersInjector.injectThermalShowBl(instance, new ThermalShowBl());
        return instance;
      }

      private Payment injectPayment(Payment instance) {
        Payment_MembersInjector.injectDbService(instance, getDBService());
        Payment_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
        Payment_MembersInjector.injectRuleBl(instance, getRuleBl());
        Payment_MembersInjector.injectLoyaltyBl(instance, getLoyaltyBl());
        Payment_MembersInjector.injectTicketBl(instance, getTicketBl());
        Payment_MembersInjector.injectTicketItemBl(instance, getTicketItemBl());
        Payment_MembersInjector.injectLogBl(instance, getLogBl());
        // Payment and PaymentPresenter each get a separate new TotalBl, so the TotalBl held by one
        // is never the one held by the other.
        Payment_MembersInjector.injectTotalBl(instance, new TotalBl());
        Payment_MembersInjector.injectTicketPaymentBl(instance, getTicketPaymentBl());
        Payment_MembersInjector.injectWebApiBl(instance, getWebApiBl());
        // Payment takes three repositories from three different getNamed getters. Each inject call
        // must stay paired with its own getter, or a member receives the wrong repository.
        Payment_MembersInjector.injectGiftCardAccountRepository(instance, getNamedIGiftCardAccountRepository());
        Payment_MembersInjector.injectTicketDtoRepository(instance, getNamedITicketDtoRepository());
        Payment_MembersInjector.injectTicketDtoSaveRepository(instance, getNamedITicketDtoSaveRepository());
        return instance;
      }

      private PaymentPresenter injectPaymentPresenter(PaymentPresenter instance) {
        PaymentPresenter_MembersInjector.injectTotalBl(instance, new TotalBl());
        PaymentPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
        PaymentPresenter_MembersInjector.injectLoyaltyBl(instance, getLoyaltyBl());
        PaymentPresenter_MembersInjector.injectThermalPrintBl(instance, getThermalPrintBl());
        PaymentPresenter_MembersInjector.injectWebApiBl(instance, getWebApiBl());
        PaymentPresenter_MembersInjector.injectCustomerBl(instance, getCustomerBl());
        PaymentPresenter_MembersInjector.injectPromotionBl(instance, getPromotionBl());
        PaymentPresenter_MembersInjector.injectTicketBl(instance, getTicketBl());
        PaymentPresenter_MembersInjector.injectLogBl(instance, getLogBl());
        PaymentPresenter_MembersInjector.injectDbService(instance, getDBService());
        PaymentPresenter_MembersInjector.injectTicketPaymentRepository(instance, getNamedITicketPaymentRepository());
        PaymentPresenter_MembersInjector.injectCorpCustomerRepository(instance, getNamedICorpCustomerRepository());
        return instance;
      }
}
