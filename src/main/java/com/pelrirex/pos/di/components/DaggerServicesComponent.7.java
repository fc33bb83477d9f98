package com.pelrirex.pos.di.components;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.SwiperBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.model.Jobs.FixTicketRepo;
import com.pelrirex.pos.model.Jobs.FixTicketRepo_MembersInjector;
import com.pelrirex.pos.model.Jobs.JobSaveCustomer;
import com.pelrirex.pos.model.Jobs.JobSaveCustomer_MembersInjector;
import com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports.EodReportPresenter;
import com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports.EodReportPresenter_MembersInjector;
import com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports.eodcommands.EndOfDay;
import com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports.eodcommands.EndOfDay_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.downloader.Downloader;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.downloader.Downloader_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.fragments.inservice.InServicePresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.inservice.InServicePresenter_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.fragments.login.LoginPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.login.LoginPresenter_MembersInjector;
import com.pelrirex.pos.ui.deleteallsales.DeleteSalePresenter;
import com.pelrirex.pos.ui.deleteallsales.DeleteSalePresenter_MembersInjector;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword_MembersInjector;
import com.pelrirex.pos.ui.employeeservicedetail.EmployeeServiceDetailPresenter;
import com.pelrirex.pos.ui.employeeservicedetail.EmployeeServiceDetailPresenter_MembersInjector;
import com.pelrirex.pos.ui.fixticket.FixTicketPresenter;
import com.pelrirex.pos.ui.fixticket.FixTicketPresenter_MembersInjector;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket.FixDiscount;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket.FixDiscount_MembersInjector;
import com.pelrirex.pos.ui.fixticket.fragments.employees.FixEmployeePresenter;
import com.pelrirex.pos.ui.fixticket.fragments.employees.FixEmployeePresenter_MembersInjector;
import com.pelrirex.pos.ui.fixticket.fragments.payments.FixPaymentPresenter;
import com.pelrirex.pos.ui.fixticket.fragments.payments.FixPaymentPresenter_MembersInjector;
import com.pelrirex.pos.ui.giftcardtemplate.GiftCardTemplatePresenter;
import com.pelrirex.pos.ui.giftcardtemplate.GiftCardTemplatePresenter_MembersInjector;
import com.pelrirex.pos.ui.labormanagementscreen.LaborManagementPresenter;
import com.pelrirex.pos.ui.labormanagementscreen.LaborManagementPresenter_MembersInjector;
import com.pelrirex.pos.ui.loans.LoanPresenter;
import com.pelrirex.pos.ui.loans.LoanPresenter_MembersInjector;
import com.pelrirex.pos.ui.profilescreen.profilecommands.DoPrinter;
import com.pelrirex.pos.ui.profilescreen.profilecommands.DoPrinter_MembersInjector;
import com.pelrirex.pos.ui.requesthistory.fragments.giftcardrequest.GiftCardHistoryPresenter;
import com.pelrirex.pos.ui.requesthistory.fragments.giftcardrequest.GiftCardHistoryPresenter_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.fragments.itemfunction.ItemFunctionPresenter;
import com.pelrirex.pos.ui.ticketscreen.fragments.itemfunction.ItemFunctionPresenter_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.subscreens.getcustomerInfo.GetCustomerInfoPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.getcustomerInfo.GetCustomerInfoPresenter_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.discountticket.DiscountTicket;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.discountticket.DiscountTicket_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.ItemDiscount.ItemDiscount;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.ItemDiscount.ItemDiscount_MembersInjector;

/**
 * Fills the injectable fields of objects created elsewhere. Each private inject method takes an
 * existing instance, assigns its fields through the matching MembersInjector helper and returns
 * that same instance, so a caller can inject and use it in one expression. No method here
 * constructs the target or checks it for null.
 */
public final class DaggerServicesComponent implements ServicesComponent {

  /**
   * Fields are assigned one after another in the order written, so the instance is complete only
   * once the method returns. Whether a getter's value is shared with other targets is decided by
   * that getter, not here.
   */
  private EodReportPresenter injectEodReportPresenter(EodReportPresenter instance) {
    EodReportPresenter_MembersInjector.injectThermalPrintBl(instance, getThermalPrintBl());
    return instance;
  }


  /**
   * Assigns only WebApiBl.
   */
  private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
    LoginPresenter_MembersInjector.injectWebApiBl(instance, getWebApiBl());
    return instance;
  }

  /**
   * The profile repository comes from a getter, while DBService comes from the same getter used by
   * most targets in this class.
   */
  private DoPrinter injectDoPrinter(DoPrinter instance) {
    DoPrinter_MembersInjector.injectDbService(instance, getDBService());
    DoPrinter_MembersInjector.injectProfileRepository(instance, getNamedIProfileRepository());
    return instance;
  }
  /**
   * Uses the same gift card order repository getter as GiftCardHistoryPresenter.
   */
  private GiftCardTemplatePresenter injectGiftCardTemplatePresenter(
      GiftCardTemplatePresenter instance) {
    GiftCardTemplatePresenter_MembersInjector.injectDbService(instance, getDBService());
    GiftCardTemplatePresenter_MembersInjector.injectWebApiBl(instance, getWebApiBl());
    GiftCardTemplatePresenter_MembersInjector.injectLogBl(instance, getLogBl());
    GiftCardTemplatePresenter_MembersInjector.injectGiftCardOrderRepository(instance,
        getNamedIGiftCardOrderRepository());
    return instance;
  }

  private LaborManagementPresenter injectLaborManagementPresenter(
      LaborManagementPresenter instance) {
    LaborManagementPresenter_MembersInjector.injectDbService(instance, getDBService());
    // DtoMakerBl is built with new on every call rather than fetched from a getter, so each
    // injected target gets its own instance and no state in it is shared with other targets. The
    // same holds for every new DtoMakerBl, new TotalBl and new SwiperBl in this class.
    LaborManagementPresenter_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    LaborManagementPresenter_MembersInjector.injectAttendanceBl(instance, getAttendanceBl());
    LaborManagementPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    LaborManagementPresenter_MembersInjector.injectLogBl(instance, getLogBl());
    LaborManagementPresenter_MembersInjector.injectPayrollBl(instance, getPayrollBl());
    LaborManagementPresenter_MembersInjector.injectThermalPrintBl(instance, getThermalPrintBl());
    // The AttendanceRt and DailySurchargeRt repositories come from the same getters used for
    // FixTicketRepo, so both objects receive whatever those getters return.
    LaborManagementPresenter_MembersInjector.injectAttendanceRtRepository(instance,
        getNamedIAttendanceRtRepository());
    LaborManagementPresenter_MembersInjector.injectDailySurchargeRtRepository(instance,
        getNamedIDailySurchargeRtRepository());
    LaborManagementPresenter_MembersInjector.injectPayrollDailyItemRepository(instance,
        getNamedIPayrollDailyItemRepository());
    return instance;
  }

  /**
   * Receives the DB service plus the rule, attendance, queue and turn logic. TurnBl comes from the
   * same getter as FastTicketPresenter's.
   */
  private EndOfDay injectEndOfDay(EndOfDay instance) {
    EndOfDay_MembersInjector.injectDbService(instance, getDBService());
    EndOfDay_MembersInjector.injectRuleBl(instance, getRuleBl());
    EndOfDay_MembersInjector.injectAttendanceBl(instance, getAttendanceBl());
    EndOfDay_MembersInjector.injectQueueBl(instance, getQueueBl());
    EndOfDay_MembersInjector.injectTurnBl(instance, getTurnBl());
    return instance;
  }

  private DialogKeyPadPassword injectDialogKeyPadPassword(DialogKeyPadPassword instance) {
    // A fresh SwiperBl per dialog, so two dialogs open at once never share one;
    // FixPaymentPresenter gets its own separate SwiperBl the same way.
    DialogKeyPadPassword_MembersInjector.injectSwiperBl(instance, new SwiperBl());
    DialogKeyPadPassword_MembersInjector.injectRuleBl(instance, getRuleBl());
    return instance;
  }

  private InServicePresenter injectInServicePresenter(InServicePresenter instance) {
    InServicePresenter_MembersInjector.injectTicketBl(instance, getTicketBl());
    InServicePresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    InServicePresenter_MembersInjector.injectLogBl(instance, getLogBl());
    InServicePresenter_MembersInjector.injectDbService(instance, getDBService());
    return instance;
  }

  private FastTicketPresenter injectFastTicketPresenter(FastTicketPresenter instance) {
    FastTicketPresenter_MembersInjector.injectDbService(instance, getDBService());
    FastTicketPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    FastTicketPresenter_MembersInjector.injectTicketBl(instance, getTicketBl());
    // TotalBl is created per presenter, so a total computed on one ticket screen is not visible to
    // FixTicketPresenter or FixPaymentPresenter, which each receive their own new TotalBl.
    FastTicketPresenter_MembersInjector.injectTotalBl(instance, new TotalBl());
    FastTicketPresenter_MembersInjector.injectTurnBl(instance, getTurnBl());
    FastTicketPresenter_MembersInjector.injectWebApiBl(instance, getWebApiBl());
    return instance;
  }

  private GetCustomerInfoPresenter injectGetCustomerInfoPresenter(
      GetCustomerInfoPresenter instance) {
    GetCustomerInfoPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    GetCustomerInfoPresenter_MembersInjector.injectCustomerBl(instance, getCustomerBl());
    GetCustomerInfoPresenter_MembersInjector.injectDbService(instance, getDBService());
    GetCustomerInfoPresenter_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    return instance;
  }

  /**
   * Needs only a new DtoMakerBl and the thermal print logic. No DB service is assigned.
   */
  private EmployeeServiceDetailPresenter injectEmployeeServiceDetailPresenter(
      EmployeeServiceDetailPresenter instance) {
    EmployeeServiceDetailPresenter_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    EmployeeServiceDetailPresenter_MembersInjector.injectThermalPrintBl(instance,
        getThermalPrintBl());
    return instance;
  }

  private ItemDiscount injectItemDiscount(ItemDiscount instance) {
    ItemDiscount_MembersInjector.injectDbService(instance, getDBService());
    ItemDiscount_MembersInjector.injectTicketBl(instance, getTicketBl());
    ItemDiscount_MembersInjector.injectRuleBl(instance, getRuleBl());
    ItemDiscount_MembersInjector.injectDiscountBl(instance, getDiscountBl());
    return instance;
  }

  /**
   * DtoMakerBl and TotalBl are assigned first as new objects, then TicketBl, RuleBl and DBService
   * come from getters.
   */
  private FixTicketPresenter injectFixTicketPresenter(FixTicketPresenter instance) {
    FixTicketPresenter_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    FixTicketPresenter_MembersInjector.injectTotalBl(instance, new TotalBl());
    FixTicketPresenter_MembersInjector.injectTicketBl(instance, getTicketBl());
    FixTicketPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    FixTicketPresenter_MembersInjector.injectDbService(instance, getDBService());
    return instance;
  }

  /**
   * Gets both FixTicketBl and TicketBl, each from its own getter, along with RuleBl.
   */
  private FixDiscount injectFixDiscount(FixDiscount instance) {
    FixDiscount_MembersInjector.injectRuleBl(instance, getRuleBl());
    FixDiscount_MembersInjector.injectFixTicketBl(instance, getFixTicketBl());
    FixDiscount_MembersInjector.injectTicketBl(instance, getTicketBl());
    return instance;
  }

  /**
   * Assigns only AttendanceBl. Any other field the presenter declares for injection would stay
   * unset.
   */
  private FixEmployeePresenter injectFixEmployeePresenter(FixEmployeePresenter instance) {
    FixEmployeePresenter_MembersInjector.injectAttendanceBl(instance, getAttendanceBl());
    return instance;
  }

  /**
   * Of the nine dependencies here, TotalBl and SwiperBl are new per presenter. The other seven,
   * including the gift card account repository, come from getters.
   */
  private FixPaymentPresenter injectFixPaymentPresenter(FixPaymentPresenter instance) {
    FixPaymentPresenter_MembersInjector.injectTotalBl(instance, new TotalBl());
    FixPaymentPresenter_MembersInjector.injectTicketBl(instance, getTicketBl());
    FixPaymentPresenter_MembersInjector.injectTicketPaymentBl(instance, getTicketPaymentBl());
    FixPaymentPresenter_MembersInjector.injectLogBl(instance, getLogBl());
    FixPaymentPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    FixPaymentPresenter_MembersInjector.injectLoyaltyBl(instance, getLoyaltyBl());
    FixPaymentPresenter_MembersInjector.injectWebApiBl(instance, getWebApiBl());
    FixPaymentPresenter_MembersInjector.injectSwiperBl(instance, new SwiperBl());
    FixPaymentPresenter_MembersInjector.injectGiftCardAccountRepository(instance,
        getNamedIGiftCardAccountRepository());
    return instance;
  }

  /**
   * Gets the same TicketDto, AttendanceRt, GiftCardLogRt and DailySurchargeRt repository getters
   * that the presenters use, so whatever sharing those getters provide also applies to this
   * object.
   */
  private FixTicketRepo injectFixTicketRepo(FixTicketRepo instance) {
    FixTicketRepo_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    FixTicketRepo_MembersInjector.injectTicketDtoRepository(instance, getNamedITicketDtoRepository());
    FixTicketRepo_MembersInjector.injectAttendanceRtRepository(instance,
        getNamedIAttendanceRtRepository());
    FixTicketRepo_MembersInjector.injectGiftCardLogRtRepository(instance,
        getNamedIGiftCardLogRtRepository());
    FixTicketRepo_MembersInjector.injectDailySurchargeRtRepository(instance,
        getNamedIDailySurchargeRtRepository());
    return instance;
  }

  /**
   * Assigns only RuleBl.
   */
  private ItemFunctionPresenter injectItemFunctionPresenter(ItemFunctionPresenter instance) {
    ItemFunctionPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    return instance;
  }

  /**
   * Assigns SlideShowBl before DBService.
   */
  private Downloader injectDownloader(Downloader instance) {
    Downloader_MembersInjector.injectSlideShowBl(instance, getSlideShowBl());
    Downloader_MembersInjector.injectDbService(instance, getDBService());
    return instance;
  }

  private GiftCardHistoryPresenter injectGiftCardHistoryPresenter(
      GiftCardHistoryPresenter instance) {
    GiftCardHistoryPresenter_MembersInjector.injectDbService(instance, getDBService());
    GiftCardHistoryPresenter_MembersInjector.injectGiftCardOrderRepository(instance,
        getNamedIGiftCardOrderRepository());
    return instance;
  }

  /**
   * Gets a new DtoMakerBl per job instance along with RuleBl and the corporate customer
   * repository.
   */
  private JobSaveCustomer injectJobSaveCustomer(JobSaveCustomer instance) {
    JobSaveCustomer_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    JobSaveCustomer_MembersInjector.injectRuleBl(instance, getRuleBl());
    JobSaveCustomer_MembersInjector.injectCorpCustomerRepository(instance,
        getNamedICorpCustomerRepository());
    return instance;
  }

  private DiscountTicket injectDiscountTicket(DiscountTicket instance) {
    DiscountTicket_MembersInjector.injectDbService(instance, getDBService());
    DiscountTicket_MembersInjector.injectRuleBl(instance, getRuleBl());
    DiscountTicket_MembersInjector.injectDiscountBl(instance, getDiscountBl());
    return instance;
  }

  /**
   * Sets eighteen dependencies, most of them repositories, on the presenter. Any repository field
   * the presenter adds must also be assigned here, or it is left unset after injection.
   * TicketDtoRepository is assigned last, after the other repositories.
   */
  private DeleteSalePresenter injectDeleteSalePresenter(DeleteSalePresenter instance) {
    DeleteSalePresenter_MembersInjector.injectDbService(instance, getDBService());
    DeleteSalePresenter_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    DeleteSalePresenter_MembersInjector.injectDatabaseQuery(instance, getDatabaseQuery());
    DeleteSalePresenter_MembersInjector.injectMiscRepository(instance, getNamedIMiscRepository());
    DeleteSalePresenter_MembersInjector.injectTicketRepository(instance,
        getNamedITicketRepository());
    DeleteSalePresenter_MembersInjector.injectTicketDtoSaveRepository(instance,
        getNamedITicketDtoSaveRepository());
    DeleteSalePresenter_MembersInjector.injectTicketItemRepository(instance,
        getNamedITicketItemRepository());
    DeleteSalePresenter_MembersInjector.injectTicketPaymentRepository(instance,
        getNamedITicketPaymentRepository());
    DeleteSalePresenter_MembersInjector.injectWaitingListRepository(instance,
        getNamedIWaitingListRepository());
    DeleteSalePresenter_MembersInjector.injectSendSurveyQueueRepository(instance,
        getNamedISendSurveyQueueRepository());
    DeleteSalePresenter_MembersInjector.injectGiftCardLogRtRepository(instance,
        getNamedIGiftCardLogRtRepository());
    DeleteSalePresenter_MembersInjector.injectLoyaltyLogRtRepository(instance,
        getNamedILoyaltyLogRtRepository());
    DeleteSalePresenter_MembersInjector.injectCustomerRepository(instance,
        getNamedICustomerRepository());
    DeleteSalePresenter_MembersInjector.injectCustomerDtoRepository(instance,
        getNamedICustomerDtoRepository());
    DeleteSalePresenter_MembersInjector.injectGiftCardAccountRepository(instance,
        getNamedIGiftCardAccountRepository());
    DeleteSalePresenter_MembersInjector.injectPromotionClaimLogRepository(instance,
        getNamedIPromotionClaimLogRepository());
    DeleteSalePresenter_MembersInjector.injectQueueRtRepository(instance,
        getNamedIQueueRtRepository());
    DeleteSalePresenter_MembersInjector.injectTicketDtoRepository(instance,
        getNamedITicketDtoRepository());
    return instance;
  }

  /**
   * Assigns DBService and the loan repository.
   */
  private LoanPresenter injectLoanPresenter(LoanPresenter instance) {
    LoanPresenter_MembersInjector.injectDbService(instance, getDBService());
    LoanPresenter_MembersInjector.injectLoanRtRepository(instance, getNamedILoanRtRepository());
    return instance;
  }
}
