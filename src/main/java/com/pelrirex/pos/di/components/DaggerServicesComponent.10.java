package com.pelrirex.pos.di.components;
import com.pelrirex.pos.bl.TestData;
import com.pelrirex.pos.bl.TestData_MembersInjector;
import com.pelrirex.pos.bl.TestQuery;
import com.pelrirex.pos.bl.TestQuery_MembersInjector;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.EmployeeSchedulerBl;
import com.pelrirex.pos.bl.foh.ThermalShowBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.model.Jobs.TicketPaymentRepo;
import com.pelrirex.pos.model.Jobs.TicketPaymentRepo_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.unassignappt.UnAssignAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.unassignappt.UnAssignAppt_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.fragments.selectemployee.SelectEmployeePresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.selectemployee.SelectEmployeePresenter_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.fragments.unassignappointment.UnAssignAppointmentPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.unassignappointment.UnAssignAppointmentPresenter_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.initialize.StartConnection;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.initialize.StartConnection_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.sync.SyncInfo;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.sync.SyncInfo_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.terminal.Terminal;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.terminal.Terminal_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.fragments.selectwaitinglist.SelectWaitingListPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.selectwaitinglist.SelectWaitingListPresenter_MembersInjector;
import com.pelrirex.pos.ui.paxsetup.paxsetucommmand.TerminalFunctions;
import com.pelrirex.pos.ui.paxsetup.paxsetucommmand.TerminalFunctions_MembersInjector;
import com.pelrirex.pos.ui.payrollscreen.fragments.servicedetail.ServiceDetailPresenter;
import com.pelrirex.pos.ui.payrollscreen.fragments.servicedetail.ServiceDetailPresenter_MembersInjector;
import com.pelrirex.pos.ui.ticketmanager.TicketManagerPresenter;
import com.pelrirex.pos.ui.ticketmanager.TicketManagerPresenter_MembersInjector;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.surveys.Surveys;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.surveys.Surveys_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectdiscount.SelectDiscountPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectdiscount.SelectDiscountPresenter_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay.VoidPayment;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay.VoidPayment_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.setservicestatus.SetServiceStatusTime;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.setservicestatus.SetServiceStatusTime_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.splititem.SplitItem;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.splititem.SplitItem_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.startticket.StartTickets;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.startticket.StartTickets_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.transfer.TransferItem;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.transfer.TransferItem_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.voiditem.VoidItem;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.voiditem.VoidItem_MembersInjector;

/**
 * Implements ServicesComponent by filling the injectable members of each target type. Each injectX
 * method fills an object that was built elsewhere and hands back that same object, so callers can
 * inject and keep using it in one expression. Members that take a `new` object get a fresh
 * instance on every call and share it with no other target. Members that take a getX or getNamedIX
 * call depend on whatever those getters return, which this class does not decide here.
 */
public final class DaggerServicesComponent implements ServicesComponent {
  /**
   * The presenters in this group each take the getRuleBl result for their RuleBl member.
   */
  private SelectDiscountPresenter injectSelectDiscountPresenter(SelectDiscountPresenter instance) {
    SelectDiscountPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    return instance;
  }

  private SelectEmployeePresenter injectSelectEmployeePresenter(SelectEmployeePresenter instance) {
    SelectEmployeePresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    // EmployeeSchedulerBl is built new on each call, so two presenters injected one after the
    // other never share scheduler state.
    SelectEmployeePresenter_MembersInjector.injectEmployeeSchedulerBl(instance, new EmployeeSchedulerBl());
    return instance;
  }

  private SelectWaitingListPresenter injectSelectWaitingListPresenter(SelectWaitingListPresenter instance) {
    SelectWaitingListPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    return instance;
  }

  private ServiceDetailPresenter injectServiceDetailPresenter(ServiceDetailPresenter instance) {
    ServiceDetailPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    return instance;
  }

  /**
   * SetServiceStatusTime is the only target here that combines the ticket, ticket item, rule and
   * web API logic without a DbService.
   */
  private SetServiceStatusTime injectSetServiceStatusTime(SetServiceStatusTime instance) {
    SetServiceStatusTime_MembersInjector.injectTicketBl(instance, getTicketBl());
    SetServiceStatusTime_MembersInjector.injectTicketItemBl(instance, getTicketItemBl());
    SetServiceStatusTime_MembersInjector.injectRuleBl(instance, getRuleBl());
    SetServiceStatusTime_MembersInjector.injectWebApiBl(instance, getWebApiBl());
    return instance;
  }

  private SplitItem injectSplitItem(SplitItem instance) {
    SplitItem_MembersInjector.injectDbService(instance, getDBService());
    SplitItem_MembersInjector.injectTicketBl(instance, getTicketBl());
    SplitItem_MembersInjector.injectTicketItemBl(instance, getTicketItemBl());
    SplitItem_MembersInjector.injectRuleBl(instance, getRuleBl());
    // TotalBl is built new for each SplitItem, so totals state never carries over between two
    // split operations.
    SplitItem_MembersInjector.injectTotalBl(instance, new TotalBl());
    return instance;
  }

  /**
   * StartConnection takes the widest set of members of any command in this class. Adding a new
   * member to StartConnection means adding a matching call here, or that member stays unset.
   */
  private StartConnection injectStartConnection(StartConnection instance) {
    StartConnection_MembersInjector.injectDbService(instance, getDBService());
    StartConnection_MembersInjector.injectWebApiBl(instance, getWebApiBl());
    StartConnection_MembersInjector.injectRuleBl(instance, getRuleBl());
    StartConnection_MembersInjector.injectDailyProcessBl(instance, getDailyProcessBl());
    StartConnection_MembersInjector.injectPayrollBl(instance, getPayrollBl());
    StartConnection_MembersInjector.injectAttendanceBl(instance, getAttendanceBl());
    StartConnection_MembersInjector.injectQueueBl(instance, getQueueBl());
    // DtoMakerBl is built new here, while the other members come from getters. Changing it to a
    // getter would change how long it lives and who shares it, not just where it comes from.
    StartConnection_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    StartConnection_MembersInjector.injectDatabaseQuery(instance, getDatabaseQuery());
    // The four repository members below use the getNamedI getters, which keeps their source apart
    // from the plain getX business-logic getters above. Swapping one kind for the other would give
    // StartConnection a different object for the same role.
    StartConnection_MembersInjector.injectAttendanceRtRepository(instance, getNamedIAttendanceRtRepository());
    StartConnection_MembersInjector.injectBusinessDayRepository(instance, getNamedIBusinessDayRepository());
    StartConnection_MembersInjector.injectDataResetRepository(instance, getNamedIDataResetRepository());
    StartConnection_MembersInjector.injectStoreActivationRepository(instance, getNamedIStoreActivationRepository());
    return instance;
  }

  private StartTickets injectStartTickets(StartTickets instance) {
    StartTickets_MembersInjector.injectDbService(instance, getDBService());
    StartTickets_MembersInjector.injectTicketBl(instance, getTicketBl());
    StartTickets_MembersInjector.injectLogBl(instance, getLogBl());
    // StartTickets gets its own TotalBl, separate from the ones given to SplitItem, VoidItem and
    // VoidPayment.
    StartTickets_MembersInjector.injectTotalBl(instance, new TotalBl());
    StartTickets_MembersInjector.injectLoyaltyLogRtRepository(instance, getNamedILoyaltyLogRtRepository());
    return instance;
  }

  private Surveys injectSurveys(Surveys instance) {
    Surveys_MembersInjector.injectDbService(instance, getDBService());
    Surveys_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    Surveys_MembersInjector.injectRuleBl(instance, getRuleBl());
    Surveys_MembersInjector.injectTicketBl(instance, getTicketBl());
    // ThermalShowBl is built new on every injection, as it is for Terminal and TerminalFunctions.
    // None of these three ever share one instance through this class.
    Surveys_MembersInjector.injectThermalShowBl(instance, new ThermalShowBl());
    Surveys_MembersInjector.injectTicketRepository(instance, getNamedITicketRepository());
    return instance;
  }

  /**
   * SyncInfo receives the lock and appointment log repositories alongside the queue logic. Its
   * DtoMakerBl is built new on each call.
   */
  private SyncInfo injectSyncInfo(SyncInfo instance) {
    SyncInfo_MembersInjector.injectDbService(instance, getDBService());
    SyncInfo_MembersInjector.injectQueueBl(instance, getQueueBl());
    SyncInfo_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    SyncInfo_MembersInjector.injectLockRepository(instance, getNamedILockRepository());
    SyncInfo_MembersInjector.injectApptLogRtRepository(instance, getNamedIApptLogRtRepository());
    return instance;
  }

  /**
   * Terminal needs the same ThermalShowBl and profile repository that TerminalFunctions gets, plus
   * the daily process logic and the daily batch status repository.
   */
  private Terminal injectTerminal(Terminal instance) {
    Terminal_MembersInjector.injectThermalShowBl(instance, new ThermalShowBl());
    Terminal_MembersInjector.injectProfileRepository(instance, getNamedIProfileRepository());
    Terminal_MembersInjector.injectDailyProcessBl(instance, getDailyProcessBl());
    Terminal_MembersInjector.injectDailyBatchStatusRepository(instance, getNamedIDailyBatchStatusRepository());
    return instance;
  }

  private TerminalFunctions injectTerminalFunctions(TerminalFunctions instance) {
    TerminalFunctions_MembersInjector.injectThermalShowBl(instance, new ThermalShowBl());
    TerminalFunctions_MembersInjector.injectProfileRepository(instance, getNamedIProfileRepository());
    return instance;
  }

  /**
   * TestData gets only repositories and one new DtoMakerBl, and none of the getX business-logic
   * objects. Every repository comes from a getNamedI getter.
   */
  private TestData injectTestData(TestData instance) {
    TestData_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    TestData_MembersInjector.injectTicketRepository(instance, getNamedITicketRepository());
    TestData_MembersInjector.injectTicketDtoSaveRepository(instance, getNamedITicketDtoSaveRepository());
    TestData_MembersInjector.injectTicketItemRepository(instance, getNamedITicketItemRepository());
    TestData_MembersInjector.injectTicketPaymentRepository(instance, getNamedITicketPaymentRepository());
    TestData_MembersInjector.injectWaitingListRepository(instance, getNamedIWaitingListRepository());
    TestData_MembersInjector.injectSendSurveyQueueRepository(instance, getNamedISendSurveyQueueRepository());
    TestData_MembersInjector.injectGiftCardLogRtRepository(instance, getNamedIGiftCardLogRtRepository());
    TestData_MembersInjector.injectLoyaltyLogRtRepository(instance, getNamedILoyaltyLogRtRepository());
    TestData_MembersInjector.injectCustomerRepository(instance, getNamedICustomerRepository());
    TestData_MembersInjector.injectCustomerDtoRepository(instance, getNamedICustomerDtoRepository());
    TestData_MembersInjector.injectGiftCardAccountRepository(instance, getNamedIGiftCardAccountRepository());
    TestData_MembersInjector.injectPromotionClaimLogRepository(instance, getNamedIPromotionClaimLogRepository());
    TestData_MembersInjector.injectQueueRtRepository(instance, getNamedIQueueRtRepository());
    TestData_MembersInjector.injectTicketDtoRepository(instance, getNamedITicketDtoRepository());
    return instance;
  }

  /**
   * TestQuery gets only repositories, one per named getter, with no business-logic members at all.
   * Adding a new repository type to TestQuery means adding both a getter call here and a matching
   * member on TestQuery.
   */
  private TestQuery injectTestQuery(TestQuery instance) {
    TestQuery_MembersInjector.injectTicketRepository(instance, getNamedITicketRepository());
    TestQuery_MembersInjector.injectTicketItemRepository(instance, getNamedITicketItemRepository());
    TestQuery_MembersInjector.injectTicketPaymentRepository(instance, getNamedITicketPaymentRepository());
    TestQuery_MembersInjector.injectWaitingListRepository(instance, getNamedIWaitingListRepository());
    TestQuery_MembersInjector.injectSendSurveyQueueRepository(instance, getNamedISendSurveyQueueRepository());
    TestQuery_MembersInjector.injectGiftCardAccountRepository(instance, getNamedIGiftCardAccountRepository());
    TestQuery_MembersInjector.injectPromotionClaimLogRepository(instance, getNamedIPromotionClaimLogRepository());
    TestQuery_MembersInjector.injectAdvertisingRepository(instance, getNamedIAdvertisingRepository());
    TestQuery_MembersInjector.injectBusinessDayRepository(instance, getNamedIBusinessDayRepository());
    TestQuery_MembersInjector.injectCategoryRepository(instance, getNamedICategoryRepository());
    TestQuery_MembersInjector.injectCommissionRepository(instance, getNamedICommissionRepository());
    TestQuery_MembersInjector.injectCompanyRepository(instance, getNamedICompanyRepository());
    TestQuery_MembersInjector.injectCorpCustomerRepository(instance, getNamedICorpCustomerRepository());
    TestQuery_MembersInjector.injectDepartmentRepository(instance, getNamedIDepartmentRepository());
    TestQuery_MembersInjector.injectDiscountRepository(instance, getNamedIDiscountRepository());
    TestQuery_MembersInjector.injectEmployeeQueueGroupRepository(instance, getNamedIEmployeeQueueGroupRepository());
    TestQuery_MembersInjector.injectEmployeeRepository(instance, getNamedIEmployeeRepository());
    TestQuery_MembersInjector.injectGiftCardOrderRepository(instance, getNamedIGiftCardOrderRepository());
    TestQuery_MembersInjector.injectJobCodeRepository(instance, getNamedIJobCodeRepository());
    TestQuery_MembersInjector.injectLoyaltyProgramRepository(instance, getNamedILoyaltyProgramRepository());
    TestQuery_MembersInjector.injectPaymentTypeRepository(instance, getNamedIPaymentTypeRepository());
    TestQuery_MembersInjector.injectProductRepository(instance, getNamedIProductRepository());
    TestQuery_MembersInjector.injectProfileRepository(instance, getNamedIProfileRepository());
    TestQuery_MembersInjector.injectPromotionClaimRepository(instance, getNamedIPromotionClaimRepository());
    TestQuery_MembersInjector.injectPromotionRepository(instance, getNamedIPromotionRepository());
    TestQuery_MembersInjector.injectPromotionRequestRepository(instance, getNamedIPromotionRequestRepository());
    TestQuery_MembersInjector.injectRoleRepository(instance, getNamedIRoleRepository());
    TestQuery_MembersInjector.injectSchedulerRepository(instance, getNamedISchedulerRepository());
    TestQuery_MembersInjector.injectSizeRepository(instance, getNamedISizeRepository());
    TestQuery_MembersInjector.injectTaxRepository(instance, getNamedITaxRepository());
    TestQuery_MembersInjector.injectTurnLevelRepository(instance, getNamedITurnLevelRepository());
    TestQuery_MembersInjector.injectVoidReasonRepository(instance, getNamedIVoidReasonRepository());
    TestQuery_MembersInjector.injectGiftCardTemplateRepository(instance, getNamedIGiftCardTemplateRepository());
    TestQuery_MembersInjector.injectPromotionTemplateRepository(instance, getNamedIPromotionTemplateRepository());
    TestQuery_MembersInjector.injectSurveyRepository(instance, getNamedISurveyRepository());
    TestQuery_MembersInjector.injectReservedGiftCardAccountRepository(instance, getNamedIReservedGiftCardAccountRepository());
    return instance;
  }

  /**
   * TicketManagerPresenter receives both getNamedITicketDtoRepository and
   * getNamedITicketDtoRtRepository. These are two different getters, so the presenter can hold two
   * different objects for those two roles.
   */
  private TicketManagerPresenter injectTicketManagerPresenter(TicketManagerPresenter instance) {
    TicketManagerPresenter_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    TicketManagerPresenter_MembersInjector.injectTicketBl(instance, getTicketBl());
    TicketManagerPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    TicketManagerPresenter_MembersInjector.injectLogBl(instance, getLogBl());
    TicketManagerPresenter_MembersInjector.injectTicketDtoRepository(instance, getNamedITicketDtoRepository());
    TicketManagerPresenter_MembersInjector.injectTicketDtoRtRepository(instance, getNamedITicketDtoRtRepository());
    TicketManagerPresenter_MembersInjector.injectPayrollDailyItemRepository(instance, getNamedIPayrollDailyItemRepository());
    TicketManagerPresenter_MembersInjector.injectCustomerDtoRepository(instance, getNamedICustomerDtoRepository());
    TicketManagerPresenter_MembersInjector.injectActivityLogRtRepository(instance, getNamedIActivityLogRtRepository());
    return instance;
  }

  /**
   * TicketPaymentRepo is itself an injection target here, even though it has repository-like
   * members of its own. It receives a new DtoMakerBl and three named repositories.
   */
  private TicketPaymentRepo injectTicketPaymentRepo(TicketPaymentRepo instance) {
    TicketPaymentRepo_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    TicketPaymentRepo_MembersInjector.injectTicketDtoRtRepository(instance, getNamedITicketDtoRtRepository());
    TicketPaymentRepo_MembersInjector.injectGiftCardLogRtRepository(instance, getNamedIGiftCardLogRtRepository());
    TicketPaymentRepo_MembersInjector.injectAttendanceRtRepository(instance, getNamedIAttendanceRtRepository());
    return instance;
  }

  /**
   * TransferItem and VoidItem are the two targets that receive getTurnBl.
   */
  private TransferItem injectTransferItem(TransferItem instance) {
    TransferItem_MembersInjector.injectDbService(instance, getDBService());
    TransferItem_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    TransferItem_MembersInjector.injectRuleBl(instance, getRuleBl());
    TransferItem_MembersInjector.injectTicketBl(instance, getTicketBl());
    TransferItem_MembersInjector.injectTurnBl(instance, getTurnBl());
    return instance;
  }

  /**
   * This presenter gets only the appointment service logic. It has no RuleBl, unlike the other
   * fragment presenters in this class.
   */
  private UnAssignAppointmentPresenter injectUnAssignAppointmentPresenter(UnAssignAppointmentPresenter instance) {
    UnAssignAppointmentPresenter_MembersInjector.injectAppointmentServiceBl(instance, getAppointmentServiceBl());
    return instance;
  }

  /**
   * UnAssignAppt gets getAppointmentBl, which is a different getter from the
   * getAppointmentServiceBl that UnAssignAppointmentPresenter receives.
   */
  private UnAssignAppt injectUnAssignAppt(UnAssignAppt instance) {
    UnAssignAppt_MembersInjector.injectDbService(instance, getDBService());
    UnAssignAppt_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
    UnAssignAppt_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    UnAssignAppt_MembersInjector.injectLogBl(instance, getLogBl());
    UnAssignAppt_MembersInjector.injectAppointmentServiceRtRepository(instance, getNamedIAppointmentServiceRtRepository());
    return instance;
  }

  /**
   * Each call creates two new objects, a DtoMakerBl and a TotalBl. Injecting three VoidItem
   * instances therefore creates three of each, while the getter-supplied members follow whatever
   * the getters return.
   */
  private VoidItem injectVoidItem(VoidItem instance) {
    VoidItem_MembersInjector.injectDbService(instance, getDBService());
    VoidItem_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    VoidItem_MembersInjector.injectRuleBl(instance, getRuleBl());
    VoidItem_MembersInjector.injectTicketBl(instance, getTicketBl());
    VoidItem_MembersInjector.injectTurnBl(instance, getTurnBl());
    VoidItem_MembersInjector.injectTotalBl(instance, new TotalBl());
    VoidItem_MembersInjector.injectLogBl(instance, getLogBl());
    VoidItem_MembersInjector.injectCustomerBl(instance, getCustomerBl());
    return instance;
  }

  /**
   * VoidPayment is the only target here that receives getLoyaltyBl. Its gift card repository comes
   * from the same named getter that TestData and TestQuery use.
   */
  private VoidPayment injectVoidPayment(VoidPayment instance) {
    VoidPayment_MembersInjector.injectDbService(instance, getDBService());
    VoidPayment_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    VoidPayment_MembersInjector.injectRuleBl(instance, getRuleBl());
    VoidPayment_MembersInjector.injectLoyaltyBl(instance, getLoyaltyBl());
    VoidPayment_MembersInjector.injectLogBl(instance, getLogBl());
    VoidPayment_MembersInjector.injectTotalBl(instance, new TotalBl());
    VoidPayment_MembersInjector.injectGiftCardAccountRepository(instance, getNamedIGiftCardAccountRepository());
    return instance;
  }
}
