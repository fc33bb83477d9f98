package com.pelrirex.pos.di.components;
import com.pelrirex.pos.bl.appointment.IAppointmentBl;
import com.pelrirex.pos.bl.foh.ICustomerBl;
import com.pelrirex.pos.bl.foh.IDiscountBl;
import com.pelrirex.pos.bl.foh.IDtoMakerBl;
import com.pelrirex.pos.bl.foh.IEmployeeSchedulerBl;
import com.pelrirex.pos.bl.foh.IGiftCardAccountBl;
import com.pelrirex.pos.bl.foh.ILogBl;
import com.pelrirex.pos.bl.foh.ILoyaltyBl;
import com.pelrirex.pos.bl.foh.IPayrollBl;
import com.pelrirex.pos.bl.foh.IRuleBl;
import com.pelrirex.pos.bl.foh.IThermalShowBl;
import com.pelrirex.pos.bl.foh.ITicketItemBl;
import com.pelrirex.pos.bl.foh.ITicketPaymentBl;
import com.pelrirex.pos.bl.foh.ITotalBl;
import com.pelrirex.pos.bl.foh.ITurnBl;
import com.pelrirex.pos.bl.foh.IWaitingListBl;
import com.pelrirex.pos.bl.foh.IWebApiBl;
import com.pelrirex.pos.bl.foh.PayrollBl;
import com.pelrirex.pos.bl.foh.PromotionBl;
import com.pelrirex.pos.bl.foh.QueueBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.SlideShowBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TicketItemBl;
import com.pelrirex.pos.bl.foh.TicketPaymentBl;
import com.pelrirex.pos.bl.foh.TurnBl;
import com.pelrirex.pos.bl.foh.WaitingListBl;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.bl.workhours.WorkHourBl;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideInternetConnectionFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideTicketDtoRtRepository2Factory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideTicketDtoSaveRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideTicketItemRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideTicketPaymentRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideTicketRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideTurnLevelRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideVisitLogRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideVoidItemRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideVoidReasonRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideWaitingListPrintQueueRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideWaitingListRepositoryFactory;
import com.pelrirex.pos.repository.ITicketDtoRtRepository;
import com.pelrirex.pos.repository.ITicketDtoSaveRepository;
import com.pelrirex.pos.repository.ITicketItemRepository;
import com.pelrirex.pos.repository.ITicketPaymentRepository;
import com.pelrirex.pos.repository.ITicketRepository;
import com.pelrirex.pos.repository.ITurnLevelRepository;
import com.pelrirex.pos.repository.IVisitLogRepository;
import com.pelrirex.pos.repository.IVoidItemRepository;
import com.pelrirex.pos.repository.IVoidReasonRepository;
import com.pelrirex.pos.repository.IWaitingListPrintQueueRepository;
import com.pelrirex.pos.repository.IWaitingListRepository;
import com.pelrirex.pos.services.IDBService;

import javax.inject.Provider;

/**
 * Wires the business-logic objects to their repositories. Repositories are built on demand by
 * calling the module's factories. Business objects are obtained through the Provider fields below.
 */
public final class DaggerServicesComponent implements ServicesComponent {
  /**
   * Every Provider field must be assigned before any get method runs. Each get method dereferences
   * these fields directly, so a null field throws NullPointerException at the call.
   */
  private Provider<IDBService> provideDBServiceProvider;

  private Provider<ILogBl> provideLogBlProvider;

  private Provider<IWebApiBl> provideWebApiBlProvider;

  private Provider<IEmployeeSchedulerBl> provideEmployeeSchedulerBlProvider;

  private Provider<ICustomerBl> provideCustomerBlProvider;

  private Provider<IDiscountBl> provideDiscountBlProvider;

  private Provider<ILoyaltyBl> provideLoyaltyBlProvider;

  private Provider<ITotalBl> provideTotalBlProvider;

  private Provider<IRuleBl> provideRuleBlProvider;

  private Provider<ITurnBl> provideTurnBlProvider;

  private Provider<IGiftCardAccountBl> provideGiftCardAccountBlProvider;

  private Provider<IThermalShowBl> provideThermalShowBlProvider;

  private Provider<IAppointmentBl> provideAppointmentBlProvider;

  private Provider<ITicketPaymentBl> provideTicketPaymentBlProvider;

  private Provider<ITicketItemBl> provideTicketItemBlProvider;

  private Provider<IDtoMakerBl> provideDtoMakerBlProvider;

  private Provider<IWaitingListBl> provideWaitingListBlProvider;

  private Provider<IPayrollBl> providePayrollBlProvider;

  /**
   * The one module instance every repository method passes to its factories. It is final, so all
   * repositories in this component come from the same module.
   */
  private final FirestoreRepositoryModule firestoreRepositoryModule;

  /**
   * Builds a new WaitingListBl on every call. Nothing here keeps the result.
   */
  private WaitingListBl getWaitingListBl()
      {
  return new WaitingListBl(getNamedIMiscRepository());
  }

  /**
   * Each call asks the module again for the real-time database, its server and the connection,
   * then for the repository. This method keeps nothing between calls. The factory name ends in 2
   * and is used as it stands.
   */
  private ITicketDtoRtRepository getNamedITicketDtoRtRepository(){
    // Reads the field once into a local so the argument list below names one reference. It shadows
    // the field on purpose and changes no behaviour.
    FirestoreRepositoryModule firestoreRepositoryModule = this.firestoreRepositoryModule;
    return FirestoreRepositoryModule_ProvideTicketDtoRtRepository2Factory.provideTicketDtoRtRepository2(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  /**
   * Firestore-backed repositories take two inputs from the module: the Firestore database and the
   * connection. The real-time ones take three: database, server and connection. Swapping a factory
   * between the two kinds changes its argument list.
   */
  private ITicketDtoSaveRepository getNamedITicketDtoSaveRepository(){
    FirestoreRepositoryModule firestoreRepositoryModule = this.firestoreRepositoryModule;
    return FirestoreRepositoryModule_ProvideTicketDtoSaveRepositoryFactory.provideTicketDtoSaveRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  private ITicketItemRepository getNamedITicketItemRepository(){
    FirestoreRepositoryModule firestoreRepositoryModule = this.firestoreRepositoryModule;
    return FirestoreRepositoryModule_ProvideTicketItemRepositoryFactory.provideTicketItemRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  private ITicketPaymentRepository getNamedITicketPaymentRepository(){
    FirestoreRepositoryModule firestoreRepositoryModule = this.firestoreRepositoryModule;
    return FirestoreRepositoryModule_ProvideTicketPaymentRepositoryFactory.provideTicketPaymentRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }



  private ITicketRepository getNamedITicketRepository(){
    FirestoreRepositoryModule firestoreRepositoryModule = this.firestoreRepositoryModule;
    return FirestoreRepositoryModule_ProvideTicketRepositoryFactory.provideTicketRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  private ITurnLevelRepository getNamedITurnLevelRepository(){
    FirestoreRepositoryModule firestoreRepositoryModule = this.firestoreRepositoryModule;
    return FirestoreRepositoryModule_ProvideTurnLevelRepositoryFactory.provideTurnLevelRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  /**
   * Backed by the real-time database, like the ticket DTO, void item and print queue repositories.
   * It is not backed by Firestore.
   */
  private IVisitLogRepository getNamedIVisitLogRepository(){
    FirestoreRepositoryModule firestoreRepositoryModule = this.firestoreRepositoryModule;
    return FirestoreRepositoryModule_ProvideVisitLogRepositoryFactory.provideVisitLogRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  private IWaitingListRepository getNamedIWaitingListRepository(){
    FirestoreRepositoryModule firestoreRepositoryModule = this.firestoreRepositoryModule;
    return FirestoreRepositoryModule_ProvideWaitingListRepositoryFactory.provideWaitingListRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  private IVoidItemRepository getNamedIVoidItemRepository(){
    FirestoreRepositoryModule firestoreRepositoryModule = this.firestoreRepositoryModule;
    return FirestoreRepositoryModule_ProvideVoidItemRepositoryFactory.provideVoidItemRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  private IVoidReasonRepository getNamedIVoidReasonRepository(){
    FirestoreRepositoryModule firestoreRepositoryModule = this.firestoreRepositoryModule;
    return FirestoreRepositoryModule_ProvideVoidReasonRepositoryFactory.provideVoidReasonRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  private IWaitingListPrintQueueRepository getNamedIWaitingListPrintQueueRepository(){
    FirestoreRepositoryModule firestoreRepositoryModule = this.firestoreRepositoryModule;
    return FirestoreRepositoryModule_ProvideWaitingListPrintQueueRepositoryFactory.provideWaitingListPrintQueueRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }


  /**
   * Java evaluates arguments left to right. So the DtoMaker, Rule and ThermalShow providers are
   * queried before the two payroll repositories are built. Any side effect of those get() calls
   * happens in that order.
   */
  private PayrollBl getPayrollBl()
      {
  // RuleBl is reached through its provider, not through getRuleBl. Whether the same instance comes
  // back each time depends on how that provider was assigned.
  return new PayrollBl(this.provideDtoMakerBlProvider.get(), this.provideRuleBlProvider
  .get(), this.provideThermalShowBlProvider
  .get(), getNamedIPayrollDailyItemRepository(), getNamedIPayrollDailyCalcRepository());
  }

  /**
   * Reads provideTotalBlProvider without "this.". It is the same field as elsewhere.
   */
  private PromotionBl getPromotionBl()
  {
    return new PromotionBl(provideTotalBlProvider.get(), getNamedIPromotionClaimRepository(), getNamedIPromotionClaimLogRepository(), getNamedIMiscRepository());
  }
  /**
   * QueueBl and RuleBl both take the queue real-time repository. Each call to a get method builds
   * that repository anew, so the two do not share an instance through this code.
   */
  private QueueBl getQueueBl(){
    return new QueueBl(this.provideDtoMakerBlProvider.get(), this.provideTurnBlProvider.get(), getNamedIQueueRtRepository());
  }

  /**
   * The ticket item, ticket and payment repositories here come from the same helpers TicketBl and
   * TicketPaymentBl use. Each call still creates its own instance.
   */
  private RuleBl getRuleBl()
  {
    return new RuleBl(provideTotalBlProvider.get(), provideEmployeeSchedulerBlProvider.get(), getNamedITicketItemRepository(),  getNamedIDropCashRtRepository(), getNamedITicketRepository(), getNamedITicketPaymentRepository(), getNamedIQueueRtRepository(), getNamedIAttendanceRtRepository(), getNamedICustomerDtoRepository());


  }

  private SlideShowBl getSlideShowBl(){
    return new SlideShowBl(this.provideWebApiBlProvider.get());
  }
  private ThermalPrintBl getThermalPrintBl()

  {
    return new ThermalPrintBl(this.provideRuleBlProvider.get(), this.provideLoyaltyBlProvider.get());
  }

  /**
   * Fourteen business objects come from providers and fourteen repositories are built inline. The
   * repositories are created in argument order, left to right. A change to the TicketBl
   * constructor order must match this list exactly, because several arguments share a type family.
   * A misplaced repository of a compatible type would compile.
   */
  private TicketBl getTicketBl()
  {
    // TicketBl depends on the PayrollBl provider, and PayrollBl depends on the Rule provider. Both
    // must be set before this line runs.
    return new TicketBl(this.provideTicketItemBlProvider.get(), this.provideTicketPaymentBlProvider.get(), this.provideTotalBlProvider.get(), this.provideRuleBlProvider.get(), this.provideGiftCardAccountBlProvider.get(), this.provideLogBlProvider.get(), this.provideAppointmentBlProvider.get(), this.provideCustomerBlProvider.get(), this.provideDiscountBlProvider.get(), this.provideLoyaltyBlProvider.get(), this.provideDBServiceProvider.get(), this.provideDtoMakerBlProvider.get(), this.providePayrollBlProvider.get(), this.provideWaitingListBlProvider.get(), getNamedITicketDtoRepository(), getNamedIDailySurchargeRtRepository(), getNamedIAttendanceRtRepository(), getNamedITicketItemRepository(), getNamedIGiftCardLogRtRepository(), getNamedIGiftCardAccountRepository(), getNamedISendSurveyQueueRepository(), getNamedILoyaltyLogRtRepository(), getNamedIPromotionClaimLogRepository(), getNamedIMiscRepository(), getNamedIProductRepository(), getNamedIActivityLogRtRepository(), getNamedITicketDtoRtRepository(), getNamedIVoidItemRepository());
  }

  private TicketItemBl getTicketItemBl()
  {
    return new TicketItemBl(this.provideTotalBlProvider.get(), this.provideLogBlProvider.get());

  }

  /**
   * The payment repository is built here and again in getRuleBl. Each gets its own instance from
   * this code.
   */
  private TicketPaymentBl getTicketPaymentBl()
  {
    return new TicketPaymentBl(getNamedITicketPaymentRepository(), getNamedIMiscRepository(), this.provideDtoMakerBlProvider.get(), this.provideTotalBlProvider.get());

  }

  /**
   * TurnBl receives only business objects and no repository directly.
   */
  private TurnBl getTurnBl()
  {
    return new TurnBl(this.provideThermalShowBlProvider.get(), this.provideDtoMakerBlProvider.get());
  }

  /**
   * WebApiBl is the only object here built solely from API repositories. SlideShowBl reaches it
   * only through provideWebApiBlProvider.
   */
  private WebApiBl getWebApiBl()
  {
    return new WebApiBl(getNamedIPosApiRepository(), getNamedILoginApiRepository());
  }

  /**
   * WorkHourBl shares the attendance real-time repository type with RuleBl and TicketBl. Each call
   * still builds a separate instance.
   */
  private WorkHourBl getWorkHourBl()
  {
    return new WorkHourBl(getNamedIAttendanceRtRepository());
  }

}
