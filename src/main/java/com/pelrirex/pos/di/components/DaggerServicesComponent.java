/*
 * Supplies the app's screens, ticket commands, background jobs and lookup loader with repositories
 * and business-logic objects. These are drawn from a Firestore module, a REST module and a
 * business-logic module. The Builder collects the three modules, and the private constructor
 * stores them and runs initialize. initialize chains module factories into Provider fields, and
 * most business-logic providers there build their object once per component. Separately, the
 * private getX and getNamedIX methods assemble objects on each call, mixing in values from the
 * shared providers, and the private injectX methods pass those results to each target's
 * MembersInjector. The public inject overloads only forward to those injectX methods.
 */
package com.pelrirex.pos.di.components;

import com.pelrirex.pos.bl.foh.IDtoMakerBl;
import com.pelrirex.pos.bl.foh.IThermalPrintBl;
import com.pelrirex.pos.bl.foh.LoyaltyBl;
import com.pelrirex.pos.bl.lookup.LookUpPromotionTemplate;
import com.pelrirex.pos.bl.lookup.LookUpPromotionTemplateCategory;
import com.pelrirex.pos.bl.lookup.LookUpReserveGiftCard;
import com.pelrirex.pos.bl.lookup.LookUpRole;
import com.pelrirex.pos.bl.lookup.LookUpScheduler;
import com.pelrirex.pos.bl.lookup.LookUpSize;
import com.pelrirex.pos.bl.lookup.LookUpTax;
import com.pelrirex.pos.bl.lookup.LookUpTicketDto;
import com.pelrirex.pos.bl.lookup.LookUpTurnLevel;
import com.pelrirex.pos.bl.lookup.LookUpVoidItem;
import com.pelrirex.pos.bl.lookup.LookUpVoidReason;
import com.pelrirex.pos.bl.lookup.LookUpWaitingList;
import com.pelrirex.pos.bl.lookup.LookUpWaitingListPrintQueue;
import com.pelrirex.pos.bl.lookup.LookupDropCash;
import com.pelrirex.pos.bl.lookup.LookupQueue;
import com.pelrirex.pos.bl.lookup.LookupQueueGroup;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideActivityLogRtRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideAdvertisingRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideAppointmentServiceRtRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideApptLogRtRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideAttendanceRtRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideBookAuthRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideBusinessDayRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideCategoryRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideCommandRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideCommissionRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideCompanyRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideCorpCustomerRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideCustomerDtoRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideCustomerRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideCustomerVisitCounterRtRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideDailyBatchStatusRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideDailySurchargeRtRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideDataResetRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideInternetConnectionFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory;
import com.pelrirex.pos.repository.IActivityLogRtRepository;
import com.pelrirex.pos.repository.IAdvertisingRepository;
import com.pelrirex.pos.repository.IAppointmentServiceRtRepository;
import com.pelrirex.pos.repository.IApptLogRtRepository;
import com.pelrirex.pos.repository.IAttendanceRtRepository;
import com.pelrirex.pos.repository.IBookAuthRepository;
import com.pelrirex.pos.repository.IBusinessDayRepository;
import com.pelrirex.pos.repository.ICategoryRepository;
import com.pelrirex.pos.repository.ICommandRepository;
import com.pelrirex.pos.repository.ICommissionRepository;
import com.pelrirex.pos.repository.ICompanyRepository;
import com.pelrirex.pos.repository.ICorpCustomerRepository;
import com.pelrirex.pos.repository.ICustomerDtoRepository;
import com.pelrirex.pos.repository.ICustomerRepository;
import com.pelrirex.pos.repository.ICustomerVisitCounterRtRepository;
import com.pelrirex.pos.repository.IDailyBatchStatusRepository;
import com.pelrirex.pos.repository.IDailySurchargeRtRepository;
import com.pelrirex.pos.repository.IDataResetRepository;
import com.pelrirex.pos.services.IDBService;
import com.pelrirex.pos.ui.localdb.DatabaseQuery;

import javax.inject.Provider;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.bl.InternetStatus;
import com.pelrirex.pos.bl.TestData;
import com.pelrirex.pos.bl.TestData_MembersInjector;
import com.pelrirex.pos.bl.TestQuery;
import com.pelrirex.pos.bl.TestQuery_MembersInjector;
import com.pelrirex.pos.bl.appointment.IAppointmentBl;
import com.pelrirex.pos.bl.appointment.IAppointmentServiceBl;
import com.pelrirex.pos.bl.ccprocessing.magensa.IMagensaMain;
import com.pelrirex.pos.bl.ccprocessing.pax.IPaxMain;
import com.pelrirex.pos.bl.ccprocessing.uic.IUicMain;
import com.pelrirex.pos.bl.ccprocessing.CcProcessingBl;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.EmployeeSchedulerBl;
import com.pelrirex.pos.bl.foh.IAttendanceBl;
import com.pelrirex.pos.bl.foh.ICustomerBl;
import com.pelrirex.pos.bl.foh.IDiscountBl;
import com.pelrirex.pos.bl.foh.IEmployeeSchedulerBl;
import com.pelrirex.pos.bl.foh.IGiftCardAccountBl;
import com.pelrirex.pos.bl.foh.ILogBl;
import com.pelrirex.pos.bl.foh.ILoyaltyBl;
import com.pelrirex.pos.bl.foh.IPayrollBl;
import com.pelrirex.pos.bl.foh.IQueueBl;
import com.pelrirex.pos.bl.foh.IRuleBl;
import com.pelrirex.pos.bl.foh.IThermalShowBl;
import com.pelrirex.pos.bl.foh.ITicketBl;
import com.pelrirex.pos.bl.foh.ITicketItemBl;
import com.pelrirex.pos.bl.foh.ITicketPaymentBl;
import com.pelrirex.pos.bl.foh.ITotalBl;
import com.pelrirex.pos.bl.foh.ITurnBl;
import com.pelrirex.pos.bl.foh.IWaitingListBl;
import com.pelrirex.pos.bl.foh.IWebApiBl;
import com.pelrirex.pos.bl.foh.MembershipBl;
import com.pelrirex.pos.bl.foh.PayrollBl;
import com.pelrirex.pos.bl.foh.PromotionBl;
import com.pelrirex.pos.bl.foh.QueueBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.SlideShowBl;
import com.pelrirex.pos.bl.foh.SwiperBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.bl.foh.ThermalShowBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TicketItemBl;
import com.pelrirex.pos.bl.foh.TicketPaymentBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.bl.foh.TurnBl;
import com.pelrirex.pos.bl.foh.WaitingListBl;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.bl.lookup.LookupWrapper;
import com.pelrirex.pos.bl.lookup.LookupWrapper_MembersInjector;
import com.pelrirex.pos.bl.navdrawer.NavDrawerBl;
import com.pelrirex.pos.bl.workhours.WorkHourBl;
import com.pelrirex.pos.creditproc.CreditProcWrapper;
import com.pelrirex.pos.creditproc.CreditProcWrapper_MembersInjector;
import com.pelrirex.pos.di.modules.BlModule;
import com.pelrirex.pos.di.modules.BlModule_ProvideAppointmentBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideAppointmentServiceBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideAttendanceBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideCustomerBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideDiscountBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideDtoMakerBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideEmployeeSchedulerBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideGiftCardAccountBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideLogBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideLoyaltyBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideMagensaMainFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvidePaxMainFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvidePayrollBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideQueueBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideRuleBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideThermalPrintBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideThermalShowBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideTicketBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideTicketItemBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideTicketPaymentBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideTotalBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideTurnBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideUicMainFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideWaitingListBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideWebApiBlFactory;
import com.pelrirex.pos.di.modules.BlModule_ProvideWorkHourBlFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideDBServiceFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideDatabaseQueryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideDropCashRtRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideGiftCardAccountRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideGiftCardLogRtRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideLockRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideLoyaltyLogRtRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideMiscRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvidePayrollDailyCalcRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvidePayrollDailyItemRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvidePayrollHistoryRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvidePrePaidPackageRtRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideProductRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideProfileRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvidePromotionClaimLogRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvidePromotionClaimRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvidePromotionRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvidePromotionRequestRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvidePromotionTemplateCategoryRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvidePromotionTemplateRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideQueueGroupRtRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideQueueRtRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideReservedGiftCardAccountRepositoryRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideRoleRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideSchedulerRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideSendSurveyQueueRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideSizeRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideStoreActivationRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideSurveyRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideTaxRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideTicketDtoRepository2Factory;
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
import com.pelrirex.pos.di.modules.RestAPIModule;
import com.pelrirex.pos.di.modules.RestAPIModule_ProvideLoginApiRepositoryFactory;
import com.pelrirex.pos.di.modules.RestAPIModule_ProvidePosApiRepositoryFactory;
import com.pelrirex.pos.di.modules.RestAPIModule_ProvidePosApiServiceFactory;
import com.pelrirex.pos.di.modules.RestAPIModule_ProvideRetrofitFactory;
import com.pelrirex.pos.model.Jobs.DailyReportRepo;
import com.pelrirex.pos.model.Jobs.DailyReportRepo_MembersInjector;
import com.pelrirex.pos.model.Jobs.FixTicketRepo;
import com.pelrirex.pos.model.Jobs.FixTicketRepo_MembersInjector;
import com.pelrirex.pos.model.Jobs.JobSaveCustomer;
import com.pelrirex.pos.model.Jobs.JobSaveCustomer_MembersInjector;
import com.pelrirex.pos.model.Jobs.PayrollRepo;
import com.pelrirex.pos.model.Jobs.PayrollRepo_MembersInjector;
import com.pelrirex.pos.model.Jobs.TicketPaymentRepo;
import com.pelrirex.pos.model.Jobs.TicketPaymentRepo_MembersInjector;
import com.pelrirex.pos.printer.PrinterWrapper;
import com.pelrirex.pos.printer.PrinterWrapper_MembersInjector;
import com.pelrirex.pos.repository.IDropCashRtRepository;
import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.repository.IGiftCardLogRtRepository;
import com.pelrirex.pos.repository.ILockRepository;
import com.pelrirex.pos.repository.ILoyaltyLogRtRepository;
import com.pelrirex.pos.repository.IMiscRepository;
import com.pelrirex.pos.repository.IPayrollDailyCalcRepository;
import com.pelrirex.pos.repository.IPayrollDailyItemRepository;
import com.pelrirex.pos.repository.IPayrollHistoryRepository;
import com.pelrirex.pos.repository.IPrePaidPackageRtRepository;
import com.pelrirex.pos.repository.IProductRepository;
import com.pelrirex.pos.repository.IProfileRepository;
import com.pelrirex.pos.repository.IPromotionClaimLogRepository;
import com.pelrirex.pos.repository.IPromotionClaimRepository;
import com.pelrirex.pos.repository.IPromotionRepository;
import com.pelrirex.pos.repository.IPromotionRequestRepository;
import com.pelrirex.pos.repository.IPromotionTemplateCategoryRepository;
import com.pelrirex.pos.repository.IPromotionTemplateRepository;
import com.pelrirex.pos.repository.IQueueGroupRtRepository;
import com.pelrirex.pos.repository.IQueueRtRepository;
import com.pelrirex.pos.repository.IReservedGiftCardAccountRepository;
import com.pelrirex.pos.repository.IRoleRepository;
import com.pelrirex.pos.repository.ISchedulerRepository;
import com.pelrirex.pos.repository.ISendSurveyQueueRepository;
import com.pelrirex.pos.repository.ISizeRepository;
import com.pelrirex.pos.repository.IStoreActivationRepository;
import com.pelrirex.pos.repository.ISurveyRepository;
import com.pelrirex.pos.repository.ITaxRepository;
import com.pelrirex.pos.repository.ITicketDtoRepository;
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
import com.pelrirex.pos.repository.api.ILoginApiRepository;
import com.pelrirex.pos.repository.api.IPosApiRepository;
import com.pelrirex.pos.repository.api.PosApiService;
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
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.moveappt.MoveApptCombine;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.moveappt.MoveApptCombine_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.printappt.PrintAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.printappt.PrintAppt_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.regularappt.RegularAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.regularappt.RegularAppt_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.unassignappt.UnAssignAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.unassignappt.UnAssignAppt_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentemployee.AppointmentEmployeePresenter;
import com.pelrirex.pos.ui.employeescreen.EmployeePresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentemployee.AppointmentEmployeePresenter_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentinfo.AppointmentInfoPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentinfo.AppointmentInfoPresenter_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentsearch.AppointmentSearchPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentsearch.AppointmentSearchPresenter_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.fragments.cancelappt.CancelApptPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.cancelappt.CancelApptPresenter_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.fragments.customerhistory.CustomerHistoryPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.customerhistory.CustomerHistoryPresenter_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointment.MakeAppointmentPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointment.MakeAppointmentPresenter_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.MakeAppointmentNewPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.MakeAppointmentNewPresenter_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.addapptmiscnew.AddApptMiscNew;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.addapptmiscnew.AddApptMiscNew_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.additemsnew.AddItemsNew;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.additemsnew.AddItemsNew_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.makeapptnew.MakeApptNew;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.makeapptnew.MakeApptNew_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.fragments.selectemployee.SelectEmployeePresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.selectemployee.SelectEmployeePresenter_MembersInjector;
import com.pelrirex.pos.ui.apptbookscreen.fragments.unassignappointment.UnAssignAppointmentPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.unassignappointment.UnAssignAppointmentPresenter_MembersInjector;
import com.pelrirex.pos.ui.apptlog.ApptLogPresenter;
import com.pelrirex.pos.ui.apptlog.ApptLogPresenter_MembersInjector;
import com.pelrirex.pos.ui.balance.BalancePresenter;
import com.pelrirex.pos.ui.balance.BalancePresenter_MembersInjector;
import com.pelrirex.pos.ui.balance.balancecommands.activatecard.ActivateGiftCard;
import com.pelrirex.pos.ui.balance.balancecommands.activatecard.ActivateGiftCard_MembersInjector;
import com.pelrirex.pos.ui.balance.balancecommands.loyaltycard.LoyaltyCard;
import com.pelrirex.pos.ui.balance.balancecommands.loyaltycard.LoyaltyCard_MembersInjector;
import com.pelrirex.pos.ui.clockinotherscreen.ClockInOtherPresenter;
import com.pelrirex.pos.ui.clockinotherscreen.ClockInOtherPresenter_MembersInjector;
import com.pelrirex.pos.ui.closeoutscreen.CloseOutPresenter;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.BatchOutPresenter;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.BatchOutPresenter_MembersInjector;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.adjusttips.AdjustTips;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.adjusttips.AdjustTips_MembersInjector;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.batch.BatchOut;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.batch.BatchOutBase;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.batch.BatchOutBase_MembersInjector;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.batch.BatchOut_MembersInjector;
import com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports.EodReportPresenter;
import com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports.EodReportPresenter_MembersInjector;
import com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports.eodcommands.EndOfDay;
import com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports.eodcommands.EndOfDay_MembersInjector;
import com.pelrirex.pos.ui.closeoutscreen.fragments.performance.PerformancePresenter;
import com.pelrirex.pos.ui.closeoutscreen.fragments.performance.PerformancePresenter_MembersInjector;
import com.pelrirex.pos.ui.customerdetail.CustomerDetailPresenter;
import com.pelrirex.pos.ui.customerdetail.CustomerDetailPresenter_MembersInjector;
import com.pelrirex.pos.ui.customerscreen.CustomerPresenter;
import com.pelrirex.pos.ui.customerscreen.CustomerPresenter_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.dashboardscreen.TestObj;
import com.pelrirex.pos.ui.dashboardscreen.TestObj_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.installapp.InstallApp;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.installapp.InstallApp_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.clockinout.ClockInOut;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.clockinout.ClockInOut_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.downloader.Downloader;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.downloader.Downloader_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.initialize.StartConnection;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.initialize.StartConnection_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenScreen;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenScreen_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets.OpenTicketComplex;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets.OpenTicketComplex_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets.OpenTickets;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets.OpenTickets_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.sync.SyncInfo;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.sync.SyncInfo_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.terminal.Terminal;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.terminal.Terminal_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.tools.MiscFunction;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.tools.MiscFunction_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.fragments.closedticket.ClosedTicketPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.closedticket.ClosedTicketPresenter_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.fragments.inservice.InServicePresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.inservice.InServicePresenter_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.fragments.login.LoginPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.login.LoginPresenter_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.QueueDetailPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.QueueDetailPresenter_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup.QueuePresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup.QueuePresenter_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.fragments.receipt.ReceiptPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.receipt.ReceiptPresenter_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.fragments.selectwaitinglist.SelectWaitingListPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.selectwaitinglist.SelectWaitingListPresenter_MembersInjector;
import com.pelrirex.pos.ui.dashboardscreen.fragments.tabs.TabsPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.waitinglist.WaitingListPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.waitinglist.WaitingListPresenter_MembersInjector;
import com.pelrirex.pos.ui.deleteallsales.DeleteSalePresenter;
import com.pelrirex.pos.ui.deleteallsales.DeleteSalePresenter_MembersInjector;
import com.pelrirex.pos.ui.dialog.DialogKeyPadActivation;
import com.pelrirex.pos.ui.dialog.DialogKeyPadActivation_MembersInjector;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword_MembersInjector;
import com.pelrirex.pos.ui.employeeservicedetail.EmployeeServiceDetailPresenter;
import com.pelrirex.pos.ui.employeeservicedetail.EmployeeServiceDetailPresenter_MembersInjector;
import com.pelrirex.pos.ui.fixticket.FixTicketPresenter;
import com.pelrirex.pos.ui.fixticket.FixTicketPresenter_MembersInjector;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.newticket.NewTicket;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.newticket.NewTicket_MembersInjector;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket.FixDiscount;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket.FixDiscount_MembersInjector;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket.SaveTicket;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket.SaveTicket_MembersInjector;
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
import com.pelrirex.pos.ui.mainmenu.WaitQueuePresenter;
import com.pelrirex.pos.ui.mainmenu.WaitQueuePresenter_MembersInjector;
import com.pelrirex.pos.ui.membershipscreen.MembershipPresenter;
import com.pelrirex.pos.ui.membershipscreen.MembershipPresenter_MembersInjector;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.onlineorder.OnlineGCPresenter;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.onlineorder.OnlineGCPresenter_MembersInjector;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.reservelist.ReserveListPresenter;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.reservelist.ReserveListPresenter_MembersInjector;
import com.pelrirex.pos.ui.ordersms.OrderSmsPresenter;
import com.pelrirex.pos.ui.ordersms.OrderSmsPresenter_MembersInjector;
import com.pelrirex.pos.ui.packagemaintenance.PackageMaintenancePresenter;
import com.pelrirex.pos.ui.packagemaintenance.PackageMaintenancePresenter_MembersInjector;
import com.pelrirex.pos.ui.paidinout.PaidInOutPresenter;
import com.pelrirex.pos.ui.paidinout.PaidInOutPresenter_MembersInjector;
import com.pelrirex.pos.ui.paxsetup.PaxSetupPresenter;
import com.pelrirex.pos.ui.paxsetup.PaxSetupPresenter_MembersInjector;
import com.pelrirex.pos.ui.paxsetup.paxsetucommmand.TerminalFunctions;
import com.pelrirex.pos.ui.paxsetup.paxsetucommmand.TerminalFunctions_MembersInjector;
import com.pelrirex.pos.ui.payrollquickscreen.QuickPayrollPresenter;
import com.pelrirex.pos.ui.payrollquickscreen.QuickPayrollPresenter_MembersInjector;
import com.pelrirex.pos.ui.payrollscreen.PayrollPresenter;
import com.pelrirex.pos.ui.payrollscreen.PayrollPresenter_MembersInjector;
import com.pelrirex.pos.ui.payrollscreen.fragments.loansummary.LoanSummaryPresenter;
import com.pelrirex.pos.ui.payrollscreen.fragments.payrollhistory.PayrollHistoryPresenter;
import com.pelrirex.pos.ui.payrollscreen.fragments.payrollhistory.PayrollHistoryPresenter_MembersInjector;
import com.pelrirex.pos.ui.payrollscreen.fragments.payrollsummary.PayrollSummaryPresenter;
import com.pelrirex.pos.ui.payrollscreen.fragments.payrollsummary.PayrollSummaryPresenter_MembersInjector;
import com.pelrirex.pos.ui.payrollscreen.fragments.servicedetail.ServiceDetailPresenter;
import com.pelrirex.pos.ui.payrollscreen.fragments.servicedetail.ServiceDetailPresenter_MembersInjector;
import com.pelrirex.pos.ui.profilescreen.ProfilePresenter;
import com.pelrirex.pos.ui.profilescreen.profilecommands.DoPrinter;
import com.pelrirex.pos.ui.profilescreen.profilecommands.DoPrinter_MembersInjector;
import com.pelrirex.pos.ui.promotiontemplate.promotioncommand.Promotions;
import com.pelrirex.pos.ui.promotiontemplate.promotioncommand.Promotions_MembersInjector;
import com.pelrirex.pos.ui.registerzomo.RegisterZomoPresenter;
import com.pelrirex.pos.ui.registerzomo.RegisterZomoPresenter_MembersInjector;
import com.pelrirex.pos.ui.requesthistory.fragments.giftcardrequest.GiftCardHistoryPresenter;
import com.pelrirex.pos.ui.requesthistory.fragments.giftcardrequest.GiftCardHistoryPresenter_MembersInjector;
import com.pelrirex.pos.ui.requesthistory.fragments.promotionrequest.PromotionRequestPresenter;
import com.pelrirex.pos.ui.requesthistory.fragments.promotionrequest.PromotionRequestPresenter_MembersInjector;
import com.pelrirex.pos.ui.savetrans.SaveTransPresenter;
import com.pelrirex.pos.ui.savetrans.SaveTransPresenter_MembersInjector;
import com.pelrirex.pos.ui.searchcustomer.SearchCustomerPresenter;
import com.pelrirex.pos.ui.searchcustomer.SearchCustomerPresenter_MembersInjector;
import com.pelrirex.pos.ui.ticketmanager.TicketManagerPresenter;
import com.pelrirex.pos.ui.ticketmanager.TicketManagerPresenter_MembersInjector;
import com.pelrirex.pos.ui.ticketpaymentscreen.TicketPaymentFragment;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.batchhistory.BatchHistoryPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.batchhistory.BatchHistoryPresenter_MembersInjector;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.giftactivations.GiftCardActivationPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.payments.PaymentsPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.serviceproduct.ServiceProductPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.TicketsPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.receipts.Receipts;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.receipts.Receipts_MembersInjector;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.surveys.Surveys;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.surveys.Surveys_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.WaitTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.WaitTicketPresenter_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.fragments.itemfunction.ItemFunctionPresenter;
import com.pelrirex.pos.ui.ticketscreen.fragments.itemfunction.ItemFunctionPresenter_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.subscreens.combine.CombinePresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.customerpackage.CustomerPackagePresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.customerpackage.CustomerPackagePresenter_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.subscreens.getcustomerInfo.GetCustomerInfoPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.getcustomerInfo.GetCustomerInfoPresenter_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.PaymentPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.PaymentPresenter_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.autopayloyalty.AutoPayLoyalty;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.autopayloyalty.AutoPayLoyalty_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.coupon.CouponTicketAndItem;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.coupon.CouponTicketAndItem_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.discountticket.DiscountTicket;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.discountticket.DiscountTicket_MembersInjector;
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
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectdiscount.SelectDiscountPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectdiscount.SelectDiscountPresenter_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.ItemDiscount.ItemDiscount;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.ItemDiscount.ItemDiscount_MembersInjector;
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
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay.Payment;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay.Payment_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay.VoidPayment;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay.VoidPayment_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.selectitem.SelectTicketItem;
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
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.voidticket.RemovePayments;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.voidticket.RemovePayments_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.voidticket.VoidTicket;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.voidticket.VoidTicket_MembersInjector;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.waitinglist.WaitItem;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.waitinglist.WaitItem_MembersInjector;
import com.pelrirex.pos.ui.turnhistoryscreen.TurnHistoryPresenter;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.TurnPresenter;
import com.pelrirex.pos.ui.waitlog.WaitLogPresenter;
import com.pelrirex.pos.ui.waitlog.WaitLogPresenter_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.appointment.AppointmentServiceBl;
import com.pelrirex.pos.bl.foh.AttendanceBl;
import com.pelrirex.pos.bl.foh.CommandBl;
import com.pelrirex.pos.bl.foh.CustomerBl;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.bl.dailyproc.DailyProcessBl;
import com.pelrirex.pos.bl.foh.DiscountBl;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideDepartmentRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideDiscountRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideEmployeeQueueGroupRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideEmployeeRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideGiftCardOrderRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideGiftCardPriceRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideGiftCardTemplateRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideJobCodeRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideLoanRtRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideLoyaltyProgramRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideMembershipRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideOnlineGiftCardOrderRtRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvidePaymentTypeRepositoryFactory;
import com.pelrirex.pos.bl.foh.FixTicketBl;
import com.pelrirex.pos.bl.foh.GiftCardAccountBl;
import com.pelrirex.pos.repository.IDepartmentRepository;
import com.pelrirex.pos.repository.IDiscountRepository;
import com.pelrirex.pos.repository.IEmployeeQueueGroupRepository;
import com.pelrirex.pos.repository.IEmployeeRepository;
import com.pelrirex.pos.repository.IGiftCardOrderRepository;
import com.pelrirex.pos.repository.IGiftCardPriceRepository;
import com.pelrirex.pos.repository.IGiftCardTemplateRepository;
import com.pelrirex.pos.repository.IJobCodeRepository;
import com.pelrirex.pos.repository.ILoaderRepository;
import com.pelrirex.pos.repository.ILoaderRtRepository;
import com.pelrirex.pos.repository.ILoanRtRepository;
import com.pelrirex.pos.repository.ILoyaltyProgramRepository;
import com.pelrirex.pos.repository.IMembershipRepository;
import com.pelrirex.pos.repository.IOnlineGiftCardOrderRtRepository;
import com.pelrirex.pos.repository.IPaymentTypeRepository;
import com.pelrirex.pos.bl.workhours.IWorkHourBl;
import com.pelrirex.pos.repository.LoaderRepository;
import com.pelrirex.pos.repository.LoaderRtRepository;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.lookup.LookUpActivityLog;
import com.pelrirex.pos.bl.lookup.LookUpAdvertising;
import com.pelrirex.pos.bl.lookup.LookUpAllData;
import com.pelrirex.pos.bl.lookup.LookUpAppointmentService;
import com.pelrirex.pos.bl.lookup.LookUpAttendance;
import com.pelrirex.pos.bl.lookup.LookUpBusinessDay;
import com.pelrirex.pos.bl.lookup.LookUpCategory;
import com.pelrirex.pos.bl.lookup.LookUpCommand;
import com.pelrirex.pos.bl.lookup.LookUpCommission;
import com.pelrirex.pos.bl.lookup.LookUpCompany;
import com.pelrirex.pos.bl.lookup.LookUpCustomerDto;
import com.pelrirex.pos.bl.lookup.LookUpDailySurcharge;
import com.pelrirex.pos.bl.lookup.LookUpDepartment;
import com.pelrirex.pos.bl.lookup.LookUpDiscount;
import com.pelrirex.pos.bl.lookup.LookUpEmployee;
import com.pelrirex.pos.bl.lookup.LookUpEmployeeQueueGroup;
import com.pelrirex.pos.bl.lookup.LookUpGiftCardLog;
import com.pelrirex.pos.bl.lookup.LookUpGiftCardOrder;
import com.pelrirex.pos.bl.lookup.LookUpGiftCardPrice;
import com.pelrirex.pos.bl.lookup.LookUpGiftCardTemplate;
import com.pelrirex.pos.bl.lookup.LookUpJobCode;
import com.pelrirex.pos.bl.lookup.LookUpLoyaltyProgram;
import com.pelrirex.pos.bl.lookup.LookUpMainMenu;
import com.pelrirex.pos.bl.lookup.LookUpMembership;
import com.pelrirex.pos.bl.lookup.LookUpOnlineGiftCardOrder;
import com.pelrirex.pos.bl.lookup.LookUpPaymentType;
import com.pelrirex.pos.bl.lookup.LookUpPrePaidPackage;
import com.pelrirex.pos.bl.lookup.LookUpProduct;
import com.pelrirex.pos.bl.lookup.LookUpProfile;
import com.pelrirex.pos.bl.lookup.LookUpPromotion;
import com.pelrirex.pos.bl.lookup.LookUpPromotionRequest;

/*
 * Private accessor methods that build repository, API and business-logic instances from
 * the Firestore, REST and business-logic modules, and the providers they draw on.
 */
// Wires injected dependencies into presentation, command and job objects.
// Dagger-generated component that wires services into their target classes.
/**
 * Builds lookups, business logic and repositories on demand. None of the private getters caches
 * its result, so every call returns a new object, wired from the one module instance and the four
 * providers below.
 *
 * Wires the business-logic objects to their repositories. Repositories are built on demand by
 * calling the module's factories. Business objects are obtained through the Provider fields below.
 *
 * Dagger component implementing ServicesComponent. All wiring happens once in initialize; after
 * that each field is only read. A provider wrapped in DoubleCheck hands out one shared instance
 * per component object. An unwrapped factory runs its module method again on every get(), so each
 * caller gets whatever that method returns at that moment.
 *
 * Fills the dependencies of commands and presenters that already exist. Each inject method
 * receives an object built elsewhere, sets its members through that type's MembersInjector, and
 * returns the same reference, so callers can inject and use it in one expression.
 *
 * Fills the injectable fields of objects created elsewhere. Each private inject method takes an
 * existing instance, assigns its fields through the matching MembersInjector helper and returns
 * that same instance, so a caller can inject and use it in one expression. No method here
 * constructs the target or checks it for null.
 *
 * Fills the injected members of presenters, commands and LookupWrapper that were created
 * elsewhere. Each inject method works on the object passed in and returns that same object, so a
 * caller can inject and keep using the reference in one expression.
 *
 * Dagger component for ServicesComponent. Each private inject method fills the fields of an object
 * that already exists and returns that same object, so a caller can build the target, pass it in
 * and go on using the returned reference. Collaborators written as "new X()" here are built fresh
 * on every call and are never shared between two targets, or between two injections of one target.
 * Values from the get methods come from this component, and whether those are shared is decided in
 * those getters, not here.
 *
 * Implements ServicesComponent by filling the injectable members of each target type. Each injectX
 * method fills an object that was built elsewhere and hands back that same object, so callers can
 * inject and keep using it in one expression. Members that take a `new` object get a fresh
 * instance on every call and share it with no other target. Members that take a getX or getNamedIX
 * call depend on whatever those getters return, which this class does not decide here.
 *
 * Implements ServicesComponent by routing each inject(...) overload to a private helper that sets
 * the target's dependencies through its MembersInjector. Java picks the overload from the
 * argument's declared type at compile time, so a variable typed as a supertype reaches a different
 * overload, or none, than the concrete object would.
 */
public final class DaggerServicesComponent implements ServicesComponent {
    /**
     * Module passed to each Firestore and Realtime Database factory call in the getNamedI
     * repository getters. The builder supplies a default instance when none was given, so the
     * constructor receives a non-null value from build.
     */
    private final FirestoreRepositoryModule firestoreRepositoryModule;

  /**
   * Shared IDBService, built on first get() by the Firestore module's DBService factory.
   * CommandBl, LookUpWaitingListPrintQueue and TicketBl read it, but getDBService constructs a
   * separate DBService for each injected target. A command holding both a dbService field and a
   * TicketBl therefore reaches two DBService objects.
   */
  private Provider<IDBService> provideDBServiceProvider;

  /**
   * Shared DatabaseQuery, built on the first get() from the Firestore module with the shared
   * DtoMakerBl. getNamedICustomerDtoRepository and getLookUpCustomerDto read it. getDatabaseQuery
   * instead constructs a new one per call, and that is what DashboardPresenter,
   * DeleteSalePresenter, StartConnection and LookupWrapper receive in their databaseQuery fields.
   */
  private Provider<DatabaseQuery> provideDatabaseQueryProvider;
    /**
     * Shared IDtoMakerBl, passed to most business-logic getters here as a constructor argument.
     * Inject methods that write new DtoMakerBl() bypass it, so such a target's own DtoMakerBl
     * differs from the one inside the TicketBl or DBService it also receives.
     */
    private Provider<IDtoMakerBl> provideDtoMakerBlProvider;

  /**
   * Shared IThermalPrintBl. Among the getters only getLookUpWaitingListPrintQueue reads it;
   * presenters and commands that print receive a per-injection ThermalPrintBl from
   * getThermalPrintBl instead.
   */
  private Provider<IThermalPrintBl> provideThermalPrintBlProvider;

  /**
   * Builds a new AppointmentBl on each call. The service, log, ticket-item and DTO collaborators
   * come from shared providers, so every AppointmentBl from here shares those four. Only the
   * appointment-service repository is requested afresh. The result is a different object from the
   * one held by provideAppointmentBlProvider, which TicketBl receives.
   */
  private AppointmentBl getAppointmentBl() {
    return new AppointmentBl(provideAppointmentServiceBlProvider.get(), provideLogBlProvider.get(), provideTicketItemBlProvider.get(), provideDtoMakerBlProvider.get(), getNamedIAppointmentServiceRtRepository());
  }

  /**
   * Fresh AppointmentServiceBl over a fresh appointment-service repository request. It is not the
   * service inside the AppointmentBl from getAppointmentBl, which reads
   * provideAppointmentServiceBlProvider. ApptBookScreenPresenter, CustomerHistoryPresenter and
   * MakeAppointmentNewPresenter therefore hold two appointment-service objects: their own and the
   * one behind their AppointmentBl.
   */
  private AppointmentServiceBl getAppointmentServiceBl() {
    return new AppointmentServiceBl(getNamedIAppointmentServiceRtRepository());
  }

  /**
   * Combines the shared WorkHourBl with whatever provideQueueBlProvider returns. That provider is
   * not wrapped in DoubleCheck, so each AttendanceBl built here gets the result of a separate call
   * to the business-logic module's queue method. The daily-surcharge and attendance repositories
   * are requested afresh.
   */
  private AttendanceBl getAttendanceBl() {
    return new AttendanceBl(provideWorkHourBlProvider.get(), provideQueueBlProvider.get(), getNamedIDailySurchargeRtRepository(), getNamedIAttendanceRtRepository());
  }

  /**
   * Wraps the three card-reader mains taken from their DoubleCheck providers. Each CcProcessingBl
   * built here, one per CreditProcWrapper injection, therefore talks to the same Pax, Magensa and
   * Uic objects.
   */
  private CcProcessingBl getCcProcessingBl() {
    return new CcProcessingBl(providePaxMainProvider.get(), provideMagensaMainProvider.get(), provideUicMainProvider.get());
  }

  /**
   * Gives each new CommandBl the shared DBService rather than one from getDBService.
   * DashboardPresenter and InstallApp therefore reach a different DBService through their
   * CommandBl than through their own dbService field.
   */
  private CommandBl getCommandBl() {
    return new CommandBl(provideDBServiceProvider.get());
  }

  /**
   * New CustomerBl over a fresh prepaid-package repository request. It is distinct from the shared
   * ICustomerBl in provideCustomerBlProvider, which TicketBl and FixTicketBl use, so a target such
   * as VoidTicket holds two customer objects.
   */
  private CustomerBl getCustomerBl() {
    return new CustomerBl(getNamedIPrePaidPackageRtRepository());
  }

  /**
   * Constructs DBService directly instead of through the module factory that feeds
   * provideDBServiceProvider. The log and DTO collaborators are shared. The ticket DTO, misc, lock
   * and data-reset repositories come from four fresh module requests on each call.
   */
  private DBService getDBService() {
    return new DBService(provideLogBlProvider.get(), provideDtoMakerBlProvider.get(), getNamedITicketDtoRepository(), getNamedIMiscRepository(), getNamedILockRepository(), getNamedIDataResetRepository());
  }

  /**
   * DailyProcessBl receives the shared AttendanceBl, TicketBl and TicketPaymentBl from providers,
   * not from the per-call getters. BatchOut, BatchOutBase, Terminal, StartConnection and TestObj
   * therefore reach the single TicketBl held by provideTicketBlProvider through it. Building it
   * may trigger the first construction of that TicketBl and everything it depends on.
   */
  private DailyProcessBl getDailyProcessBl() {
    return new DailyProcessBl(provideDtoMakerBlProvider.get(), provideAttendanceBlProvider.get(), provideTicketBlProvider.get(), provideTicketPaymentBlProvider.get(), getNamedITicketDtoRepository());
  }

  /**
   * New DatabaseQuery on each call, sharing only the DtoMakerBl. Because it is not the instance
   * held by provideDatabaseQueryProvider, LookupWrapper's databaseQuery field and the
   * DatabaseQuery inside its customer DTO repository are two objects.
   */
  private DatabaseQuery getDatabaseQuery() {
    return new DatabaseQuery(provideDtoMakerBlProvider.get());
  }

  /**
   * Fresh DiscountBl over the shared ticket-item, total and log objects plus a promotion-claim-log
   * repository from a new module request. It is separate from the DoubleCheck DiscountBl that
   * TicketBl holds.
   */
  private DiscountBl getDiscountBl() {
    return new DiscountBl(provideTicketItemBlProvider.get(), provideTotalBlProvider.get(), provideLogBlProvider.get(), getNamedIPromotionClaimLogRepository());
  }

  /**
   * Assembles FixTicketBl from eight shared providers followed by three repository requests. The
   * positional order must match FixTicketBl's constructor. Here the gift-card log repository comes
   * before the gift-card account repository, the reverse of the order getGiftCardAccountBl uses.
   */
  private FixTicketBl getFixTicketBl() {
    return new FixTicketBl(provideDtoMakerBlProvider.get(), provideLogBlProvider.get(), provideCustomerBlProvider.get(), provideLoyaltyBlProvider.get(), provideTotalBlProvider.get(), provideTicketBlProvider.get(), provideTicketPaymentBlProvider.get(), provideTicketItemBlProvider.get(), getNamedIGiftCardLogRtRepository(), getNamedIGiftCardAccountRepository(), getNamedIPromotionClaimLogRepository());
  }

  /**
   * New GiftCardAccountBl for ActivateGiftCard, CloseTicketScreen and SaveTicket. It is not the
   * instance from provideGiftCardAccountBlProvider, which the TicketBl given to CloseTicketScreen
   * and SaveTicket carries. Each of those two commands thus holds two gift-card account objects.
   */
  private GiftCardAccountBl getGiftCardAccountBl() {
    return new GiftCardAccountBl(provideLogBlProvider.get(), getNamedIGiftCardAccountRepository(), getNamedIGiftCardLogRtRepository());
  }

  /**
   * New LogBl over the gift-card-log and visit-log repositories, the same inputs
   * provideLogBlProvider uses, without sharing that instance. A target that also gets a TicketBl,
   * TicketItemBl or DiscountBl holds its own LogBl plus the shared one inside those objects.
   */
  private LogBl getLogBl() {
    return new LogBl(getNamedIGiftCardLogRtRepository(), getNamedIVisitLogRepository());
  }

  /**
   * Each LookUp getter wraps repositories obtained through the matching getNamed method. All of
   * them are called only from injectLookupWrapper, so each LookupWrapper injection builds a
   * complete new set of lookups.
   */
  private LookUpActivityLog getLookUpActivityLog() {
    return new LookUpActivityLog(getNamedIActivityLogRtRepository());
  }

  /**
   * Takes only the Firestore-backed advertising repository. TestQuery requests the same repository
   * type separately.
   */
  private LookUpAdvertising getLookUpAdvertising() {
    return new LookUpAdvertising(getNamedIAdvertisingRepository());
  }

  /**
   * Pairs the ticket DTO repository with the ticket payment repository. Each comes from its own
   * module request, separate from the requests getLookUpTicketDto makes in the same LookupWrapper
   * injection.
   */
  private LookUpAllData getLookUpAllData() {
    return new LookUpAllData(getNamedITicketDtoRepository(), getNamedITicketPaymentRepository());
  }

  /**
   * Wraps a realtime appointment-service repository request, independent of the one inside
   * AppointmentServiceBl or AppointmentBl.
   */
  private LookUpAppointmentService getLookUpAppointmentService() {
    return new LookUpAppointmentService(getNamedIAppointmentServiceRtRepository());
  }

  /**
   * Wraps a realtime attendance repository request; WorkHourBl, AttendanceBl and RuleBl each make
   * their own request for the same type.
   */
  private LookUpAttendance getLookUpAttendance() {
    return new LookUpAttendance(getNamedIAttendanceRtRepository());
  }

  /**
   * Firestore business-day repository request. StartConnection and TestQuery receive separate
   * requests of the same type.
   */
  private LookUpBusinessDay getLookUpBusinessDay() {
    return new LookUpBusinessDay(getNamedIBusinessDayRepository());
  }

  private LookUpCategory getLookUpCategory() {
    return new LookUpCategory(getNamedICategoryRepository());
  }

  /**
   * The command repository is reached only through this lookup within this component.
   */
  private LookUpCommand getLookUpCommand() {
    return new LookUpCommand(getNamedICommandRepository());
  }

  private LookUpCommission getLookUpCommission() {
    return new LookUpCommission(getNamedICommissionRepository());
  }

  private LookUpCompany getLookUpCompany() {
    return new LookUpCompany(getNamedICompanyRepository());
  }

  /**
   * Receives the shared DatabaseQuery directly, along with a customer DTO repository that was
   * itself built with the same shared DatabaseQuery. Because that provider is DoubleCheck, both
   * references point at one object.
   */
  private LookUpCustomerDto getLookUpCustomerDto() {
    return new LookUpCustomerDto(getNamedICustomerDtoRepository(), provideDtoMakerBlProvider.get(), provideDatabaseQueryProvider.get());
  }

  /**
   * Realtime daily-surcharge repository request. AttendanceBl, TicketBl and several commands ask
   * for the same type independently.
   */
  private LookUpDailySurcharge getLookUpDailySurcharge() {
    return new LookUpDailySurcharge(getNamedIDailySurchargeRtRepository());
  }

  private LookUpDepartment getLookUpDepartment() {
    return new LookUpDepartment(getNamedIDepartmentRepository());
  }

  private LookUpDiscount getLookUpDiscount() {
    return new LookUpDiscount(getNamedIDiscountRepository());
  }

  /**
   * Firestore employee repository; aside from TestQuery, this lookup is the only place it is
   * requested.
   */
  private LookUpEmployee getLookUpEmployee() {
    return new LookUpEmployee(getNamedIEmployeeRepository());
  }

  private LookUpEmployeeQueueGroup getLookUpEmployeeQueueGroup() {
    return new LookUpEmployeeQueueGroup(getNamedIEmployeeQueueGroupRepository());
  }

  private LookUpGiftCardLog getLookUpGiftCardLog() {
    return new LookUpGiftCardLog(getNamedIGiftCardLogRtRepository());
  }

  private LookUpGiftCardOrder getLookUpGiftCardOrder() {
    return new LookUpGiftCardOrder(getNamedIGiftCardOrderRepository());
  }

  private LookUpGiftCardPrice getLookUpGiftCardPrice() {
    return new LookUpGiftCardPrice(getNamedIGiftCardPriceRepository());
  }

  private LookUpGiftCardTemplate getLookUpGiftCardTemplate() {
    return new LookUpGiftCardTemplate(getNamedIGiftCardTemplateRepository());
  }

  private LookUpJobCode getLookUpJobCode() {
    return new LookUpJobCode(getNamedIJobCodeRepository());
  }

  private LookUpLoyaltyProgram getLookUpLoyaltyProgram() {
    return new LookUpLoyaltyProgram(getNamedILoyaltyProgramRepository());
  }

  /**
   * Needs both the category and product repositories. These are requests separate from the ones
   * made for LookUpCategory and LookUpProduct in the same LookupWrapper injection.
   */
  private LookUpMainMenu getLookUpMainMenu() {
    return new LookUpMainMenu(getNamedICategoryRepository(), getNamedIProductRepository());
  }

  private LookUpMembership getLookUpMembership() {
    return new LookUpMembership(getNamedIMembershipRepository());
  }

  /**
   * Realtime online gift-card order repository. DailyReportRepo and OnlineGCPresenter request
   * their own.
   */
  private LookUpOnlineGiftCardOrder getLookUpOnlineGiftCardOrder() {
    return new LookUpOnlineGiftCardOrder(getNamedIOnlineGiftCardOrderRtRepository());
  }

  private LookUpPaymentType getLookUpPaymentType() {
    return new LookUpPaymentType(getNamedIPaymentTypeRepository());
  }

  /**
   * Realtime prepaid-package repository request, separate from the one inside CustomerBl.
   */
  private LookUpPrePaidPackage getLookUpPrePaidPackage() {
    return new LookUpPrePaidPackage(getNamedIPrePaidPackageRtRepository());
  }

  private LookUpProduct getLookUpProduct() {
    return new LookUpProduct(getNamedIProductRepository());
  }

  private LookUpProfile getLookUpProfile() {
    return new LookUpProfile(getNamedIProfileRepository());
  }

  private LookUpPromotion getLookUpPromotion() {
    return new LookUpPromotion(getNamedIPromotionRepository());
  }

  /**
   * The one lookup that reaches the REST side. It takes the shared WebApiBl, which is built lazily
   * from the POS and login API repositories on its first get().
   */
  private LookUpPromotionRequest getLookUpPromotionRequest() {
    return new LookUpPromotionRequest(getNamedIPromotionRequestRepository(), provideWebApiBlProvider.get());
  }

  private LookUpPromotionTemplate getLookUpPromotionTemplate() {
    return new LookUpPromotionTemplate(getNamedIPromotionTemplateRepository());
  }

  private LookUpPromotionTemplateCategory getLookUpPromotionTemplateCategory() {
    return new LookUpPromotionTemplateCategory(getNamedIPromotionTemplateCategoryRepository());
  }

  /**
   * Takes the reserved and regular gift-card account repositories, each requested from the module
   * separately.
   */
  private LookUpReserveGiftCard getLookUpReserveGiftCard() {
    return new LookUpReserveGiftCard(getNamedIReservedGiftCardAccountRepository(), getNamedIGiftCardAccountRepository());
  }

  private LookUpRole getLookUpRole() {
    return new LookUpRole(getNamedIRoleRepository());
  }

  private LookUpScheduler getLookUpScheduler() {
    return new LookUpScheduler(getNamedISchedulerRepository());
  }

  private LookUpSize getLookUpSize() {
    return new LookUpSize(getNamedISizeRepository());
  }

  private LookUpTax getLookUpTax() {
    return new LookUpTax(getNamedITaxRepository());
  }

  /**
   * Pairs a ticket DTO repository request with the shared DtoMakerBl.
   */
  private LookUpTicketDto getLookUpTicketDto() {
    return new LookUpTicketDto(getNamedITicketDtoRepository(), provideDtoMakerBlProvider.get());
  }

  private LookUpTurnLevel getLookUpTurnLevel() {
    return new LookUpTurnLevel(getNamedITurnLevelRepository());
  }

  private LookUpVoidItem getLookUpVoidItem() {
    return new LookUpVoidItem(getNamedITicketItemRepository());
  }

  private LookUpVoidReason getLookUpVoidReason() {
    return new LookUpVoidReason(getNamedIVoidReasonRepository());
  }

  private LookUpWaitingList getLookUpWaitingList() {
    return new LookUpWaitingList(getNamedIWaitingListRepository());
  }

  /**
   * Combines a realtime print-queue repository with the shared ThermalPrintBl and DBService. Both
   * are resolved through DoubleCheck on this call, so a LookupWrapper injection may be what first
   * constructs them and their dependency chains.
   */
  private LookUpWaitingListPrintQueue getLookUpWaitingListPrintQueue() {
    return new LookUpWaitingListPrintQueue(getNamedIWaitingListPrintQueueRepository(), provideThermalPrintBlProvider.get(), provideDBServiceProvider.get());
  }

  private LookupDropCash getLookupDropCash() {
    return new LookupDropCash(getNamedIDropCashRtRepository());
  }

  /**
   * Shares the DtoMakerBl but takes its queue repository from a fresh module request.
   */
  private LookupQueue getLookupQueue() {
    return new LookupQueue(getNamedIQueueRtRepository(), provideDtoMakerBlProvider.get());
  }

  private LookupQueueGroup getLookupQueueGroup() {
    return new LookupQueueGroup(getNamedIQueueGroupRtRepository());
  }

  /**
   * Fresh LoyaltyBl for presenters and commands. ThermalPrintBl and TicketBl use the shared
   * provideLoyaltyBlProvider instance instead, so Payment, for example, holds two LoyaltyBl
   * objects.
   */
  private LoyaltyBl getLoyaltyBl() {
    return new LoyaltyBl(provideDtoMakerBlProvider.get(), getNamedICorpCustomerRepository());
  }

  /**
   * Realtime repositories like this one take three inputs besides the module: the primary realtime
   * database, the server realtime database and the connection flag. Each is obtained by calling
   * the module's method directly, not through the Provider fields. The flag is a Boolean evaluated
   * at this call, so the value passed is whatever the module reported when the repository was
   * requested.
   */
  private IActivityLogRtRepository getNamedIActivityLogRtRepository() {
    return FirestoreRepositoryModule_ProvideActivityLogRtRepositoryFactory.provideActivityLogRtRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  /**
   * Firestore-backed repositories take just the Firestore instance and the connection flag after
   * the module; the two realtime database inputs are not requested.
   */
  private IAdvertisingRepository getNamedIAdvertisingRepository() {
    return FirestoreRepositoryModule_ProvideAdvertisingRepositoryFactory.provideAdvertisingRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  /**
   * Called from three getters and several inject methods. Because nothing here stores the result,
   * AppointmentBl, AppointmentServiceBl, LookUpAppointmentService and a presenter's own field each
   * hold the result of a separate module request.
   */
  private IAppointmentServiceRtRepository getNamedIAppointmentServiceRtRepository() {
    return FirestoreRepositoryModule_ProvideAppointmentServiceRtRepositoryFactory.provideAppointmentServiceRtRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  /**
   * Requested only by ApptLogPresenter and SyncInfo.
   */
  private IApptLogRtRepository getNamedIApptLogRtRepository() {
    return FirestoreRepositoryModule_ProvideApptLogRtRepositoryFactory.provideApptLogRtRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  /**
   * One of the most requested repositories here. getAttendanceBl, getWorkHourBl, getRuleBl,
   * getTicketBl and the lookup each call it, as do SaveTicket, StartConnection,
   * LaborManagementPresenter and the report and repair jobs. A single SaveTicket injection reaches
   * it several times.
   */
  private IAttendanceRtRepository getNamedIAttendanceRtRepository() {
    return FirestoreRepositoryModule_ProvideAttendanceRtRepositoryFactory.provideAttendanceRtRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  /**
   * Requested only for OpenScreen.
   */
  private IBookAuthRepository getNamedIBookAuthRepository() {
    return FirestoreRepositoryModule_ProvideBookAuthRepositoryFactory.provideBookAuthRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  /**
   * Requested by LookUpBusinessDay, StartConnection and TestQuery.
   */
  private IBusinessDayRepository getNamedIBusinessDayRepository() {
    return FirestoreRepositoryModule_ProvideBusinessDayRepositoryFactory.provideBusinessDayRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  private ICategoryRepository getNamedICategoryRepository() {
    return FirestoreRepositoryModule_ProvideCategoryRepositoryFactory.provideCategoryRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  /**
   * Used only by LookUpCommand.
   */
  private ICommandRepository getNamedICommandRepository() {
    return FirestoreRepositoryModule_ProvideCommandRepositoryFactory.provideCommandRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  private ICommissionRepository getNamedICommissionRepository() {
    return FirestoreRepositoryModule_ProvideCommissionRepositoryFactory.provideCommissionRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  private ICompanyRepository getNamedICompanyRepository() {
    return FirestoreRepositoryModule_ProvideCompanyRepositoryFactory.provideCompanyRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  /**
   * Requested by getLoyaltyBl, JobSaveCustomer, PaymentPresenter and TestQuery. The shared
   * LoyaltyBl gets its copy through provideCorpCustomerRepositoryProvider instead.
   */
  private ICorpCustomerRepository getNamedICorpCustomerRepository() {
    return FirestoreRepositoryModule_ProvideCorpCustomerRepositoryFactory.provideCorpCustomerRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  /**
   * Besides the module, Firestore and connection inputs, this factory takes the shared
   * DatabaseQuery. The first call can therefore construct that DatabaseQuery and its DtoMakerBl.
   * getRuleBl calls this, so the first RuleBl assembled here triggers it.
   */
  private ICustomerDtoRepository getNamedICustomerDtoRepository() {
    return FirestoreRepositoryModule_ProvideCustomerDtoRepositoryFactory.provideCustomerDtoRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), provideDatabaseQueryProvider.get(), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  /**
   * Requested only by DeleteSalePresenter and TestData.
   */
  private ICustomerRepository getNamedICustomerRepository() {
    return FirestoreRepositoryModule_ProvideCustomerRepositoryFactory.provideCustomerRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  /**
   * Requested only by PerformancePresenter.
   */
  private ICustomerVisitCounterRtRepository getNamedICustomerVisitCounterRtRepository() {
    return FirestoreRepositoryModule_ProvideCustomerVisitCounterRtRepositoryFactory.provideCustomerVisitCounterRtRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  /**
   * Requested only by Terminal.
   */
  private IDailyBatchStatusRepository getNamedIDailyBatchStatusRepository() {
    return FirestoreRepositoryModule_ProvideDailyBatchStatusRepositoryFactory.provideDailyBatchStatusRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  /**
   * Realtime daily-surcharge repository, used by AttendanceBl, TicketBl, the lookup,
   * LaborManagementPresenter, FixTicketRepo and SaveTicket.
   */
  private IDailySurchargeRtRepository getNamedIDailySurchargeRtRepository() {
    return FirestoreRepositoryModule_ProvideDailySurchargeRtRepositoryFactory.provideDailySurchargeRtRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  /**
   * Realtime data-reset repository. getDBService and StartConnection each request it, so
   * StartConnection's own field and its DBService's copy come from separate requests.
   */
  private IDataResetRepository getNamedIDataResetRepository() {
    return FirestoreRepositoryModule_ProvideDataResetRepositoryFactory.provideDataResetRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

    private IDepartmentRepository getNamedIDepartmentRepository() {
      return FirestoreRepositoryModule_ProvideDepartmentRepositoryFactory.provideDepartmentRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private IDiscountRepository getNamedIDiscountRepository() {
      return FirestoreRepositoryModule_ProvideDiscountRepositoryFactory.provideDiscountRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    /**
     * Realtime drop-cash repository, requested by RuleBl, LookupDropCash, DailyReportRepo and
     * PaidInOutPresenter.
     */
    private IDropCashRtRepository getNamedIDropCashRtRepository() {
      return FirestoreRepositoryModule_ProvideDropCashRtRepositoryFactory.provideDropCashRtRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private IEmployeeQueueGroupRepository getNamedIEmployeeQueueGroupRepository() {
      return FirestoreRepositoryModule_ProvideEmployeeQueueGroupRepositoryFactory.provideEmployeeQueueGroupRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private IEmployeeRepository getNamedIEmployeeRepository() {
      return FirestoreRepositoryModule_ProvideEmployeeRepositoryFactory.provideEmployeeRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    /**
     * Firestore gift-card account repository. Payment, refund, void and gift-card commands receive
     * it directly, and GiftCardAccountBl, FixTicketBl and TicketBl request it as well.
     */
    private IGiftCardAccountRepository getNamedIGiftCardAccountRepository() {
      return FirestoreRepositoryModule_ProvideGiftCardAccountRepositoryFactory.provideGiftCardAccountRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    /**
     * Realtime gift-card log repository, the most shared input to logging: LogBl,
     * GiftCardAccountBl, FixTicketBl, TicketBl and several jobs and commands request it
     * independently.
     */
    private IGiftCardLogRtRepository getNamedIGiftCardLogRtRepository() {
      return FirestoreRepositoryModule_ProvideGiftCardLogRtRepositoryFactory.provideGiftCardLogRtRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private IGiftCardOrderRepository getNamedIGiftCardOrderRepository() {
      return FirestoreRepositoryModule_ProvideGiftCardOrderRepositoryFactory.provideGiftCardOrderRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private IGiftCardPriceRepository getNamedIGiftCardPriceRepository() {
      return FirestoreRepositoryModule_ProvideGiftCardPriceRepositoryFactory.provideGiftCardPriceRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private IGiftCardTemplateRepository getNamedIGiftCardTemplateRepository() {
      return FirestoreRepositoryModule_ProvideGiftCardTemplateRepositoryFactory.provideGiftCardTemplateRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private IJobCodeRepository getNamedIJobCodeRepository() {
      return FirestoreRepositoryModule_ProvideJobCodeRepositoryFactory.provideJobCodeRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    /**
     * Built with new LoaderRepository rather than through a module factory method. Overriding a
     * FirestoreRepositoryModule method therefore changes its Firestore and connection inputs but
     * not the repository class itself. It is requested only for LookupWrapper.
     */
    private ILoaderRepository getNamedILoaderRepository() {
      return new LoaderRepository(FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    /**
     * Like the loader repository above, built with new LoaderRtRepository directly from the three
     * realtime inputs, bypassing any module factory method; requested only for LookupWrapper.
     */
    private ILoaderRtRepository getNamedILoaderRtRepository() {
      return new LoaderRtRepository(FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    /**
     * Realtime loan repository, requested by LoanPresenter and PayrollRepo.
     */
    private ILoanRtRepository getNamedILoanRtRepository() {
      return FirestoreRepositoryModule_ProvideLoanRtRepositoryFactory.provideLoanRtRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    /**
     * Realtime lock repository, requested inside getDBService and by SyncInfo.
     */
    private ILockRepository getNamedILockRepository() {
      return FirestoreRepositoryModule_ProvideLockRepositoryFactory.provideLockRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    /**
     * REST repositories read the shared Retrofit and PosApiService through their DoubleCheck
     * providers rather than calling the module directly. Every login API repository from here is
     * therefore built over the same Retrofit instance.
     */
    private ILoginApiRepository getNamedILoginApiRepository() {
      return RestAPIModule_ProvideLoginApiRepositoryFactory.provideLoginApiRepository(restAPIModule, provideRetrofitProvider.get(), providePosApiServiceProvider.get());
    }

    /**
     * Realtime loyalty log repository, requested by TicketBl and by CloseTicketScreen,
     * LoyaltyCard, SaveTicket, StartTickets, DeleteSalePresenter and TestData.
     */
    private ILoyaltyLogRtRepository getNamedILoyaltyLogRtRepository() {
      return FirestoreRepositoryModule_ProvideLoyaltyLogRtRepositoryFactory.provideLoyaltyLogRtRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private ILoyaltyProgramRepository getNamedILoyaltyProgramRepository() {
      return FirestoreRepositoryModule_ProvideLoyaltyProgramRepositoryFactory.provideLoyaltyProgramRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private IMembershipRepository getNamedIMembershipRepository() {
      return FirestoreRepositoryModule_ProvideMembershipRepositoryFactory.provideMembershipRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    /**
     * Realtime misc repository, requested by DBService, WaitingListBl, PromotionBl, TicketBl,
     * TicketPaymentBl, DeleteSalePresenter and MiscFunction.
     */
    private IMiscRepository getNamedIMiscRepository() {
      return FirestoreRepositoryModule_ProvideMiscRepositoryFactory.provideMiscRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    /**
     * Realtime online gift-card order repository.
     */
    private IOnlineGiftCardOrderRtRepository getNamedIOnlineGiftCardOrderRtRepository() {
      return FirestoreRepositoryModule_ProvideOnlineGiftCardOrderRtRepositoryFactory.provideOnlineGiftCardOrderRtRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private IPaymentTypeRepository getNamedIPaymentTypeRepository() {
      return FirestoreRepositoryModule_ProvidePaymentTypeRepositoryFactory.providePaymentTypeRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    /**
     * Requested only by getPayrollBl; the shared PayrollBl gets its copy through
     * providePayrollDailyCalcRepositoryProvider.
     */
    private IPayrollDailyCalcRepository getNamedIPayrollDailyCalcRepository() {
      return FirestoreRepositoryModule_ProvidePayrollDailyCalcRepositoryFactory.providePayrollDailyCalcRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    /**
     * Shared PosApiService, built on first get() from the REST module and the shared Retrofit.
     * Both REST repository getters pass it alongside Retrofit.
     */
    private Provider<PosApiService> providePosApiServiceProvider;
    /**
     * Shared Retrofit, built once per component from the REST module. The service provider and
     * both REST repository factories depend on it, so its first get() comes from whichever of them
     * is resolved first.
     */
    private Provider<Retrofit> provideRetrofitProvider;
    /**
     * Shared ITurnBl. getQueueBl, getNamedIQueueBl and the unwrapped QueueBl provider all pass
     * this instance, while targets injected with getTurnBl receive a separate TurnBl.
     */
    private Provider<ITurnBl> provideTurnBlProvider;
    /**
     * REST module. The only constructor is private and called only from build, which rejects a
     * missing REST module, so this field is set whenever a component exists.
     */
    private final RestAPIModule restAPIModule;
    /**
     * Business-logic module. Among the getters only getNamedIQueueBl passes it to a module
     * factory; the other business-logic getters construct their classes directly.
     */
    private final BlModule blModule;

    /**
     * Realtime payroll daily item repository, requested by getPayrollBl, LaborManagementPresenter,
     * PayrollRepo and TicketManagerPresenter.
     */
    private IPayrollDailyItemRepository getNamedIPayrollDailyItemRepository() {
        return FirestoreRepositoryModule_ProvidePayrollDailyItemRepositoryFactory.providePayrollDailyItemRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    /**
     * Requested only by PayrollRepo.
     */
    private IPayrollHistoryRepository getNamedIPayrollHistoryRepository() {
        return FirestoreRepositoryModule_ProvidePayrollHistoryRepositoryFactory.providePayrollHistoryRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    /**
     * Same pattern as the login API repository: the module factory method receives the shared
     * Retrofit and PosApiService. Only getWebApiBl calls this.
     */
    private IPosApiRepository getNamedIPosApiRepository() {
        return RestAPIModule_ProvidePosApiRepositoryFactory.providePosApiRepository(restAPIModule, provideRetrofitProvider.get(), providePosApiServiceProvider.get());
    }

    /**
     * Realtime prepaid-package repository, requested by CustomerBl and LookUpPrePaidPackage.
     */
    private IPrePaidPackageRtRepository getNamedIPrePaidPackageRtRepository() {
        return FirestoreRepositoryModule_ProvidePrePaidPackageRtRepositoryFactory.providePrePaidPackageRtRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    /**
     * Firestore product repository, requested by TicketBl, both menu lookups and TestQuery.
     */
    private IProductRepository getNamedIProductRepository() {
        return FirestoreRepositoryModule_ProvideProductRepositoryFactory.provideProductRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    /**
     * Firestore profile repository, requested by LookUpProfile, DoPrinter, Terminal,
     * TerminalFunctions and TestQuery.
     */
    private IProfileRepository getNamedIProfileRepository() {
        return FirestoreRepositoryModule_ProvideProfileRepositoryFactory.provideProfileRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    /**
     * Firestore promotion-claim-log repository. DiscountBl, FixTicketBl, PromotionBl and TicketBl
     * each request it, so a target like CouponTicketAndItem reaches several separately requested
     * copies.
     */
    private IPromotionClaimLogRepository getNamedIPromotionClaimLogRepository() {
        return FirestoreRepositoryModule_ProvidePromotionClaimLogRepositoryFactory.providePromotionClaimLogRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    /**
     * Requested by PromotionBl and TestQuery.
     */
    private IPromotionClaimRepository getNamedIPromotionClaimRepository() {
        return FirestoreRepositoryModule_ProvidePromotionClaimRepositoryFactory.providePromotionClaimRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private IPromotionRepository getNamedIPromotionRepository() {
        return FirestoreRepositoryModule_ProvidePromotionRepositoryFactory.providePromotionRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    /**
     * Firestore promotion-request repository, requested by the lookup, PromotionRequestPresenter,
     * Promotions and TestQuery.
     */
    private IPromotionRequestRepository getNamedIPromotionRequestRepository() {
        return FirestoreRepositoryModule_ProvidePromotionRequestRepositoryFactory.providePromotionRequestRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private IPromotionTemplateCategoryRepository getNamedIPromotionTemplateCategoryRepository() {
        return FirestoreRepositoryModule_ProvidePromotionTemplateCategoryRepositoryFactory.providePromotionTemplateCategoryRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private IPromotionTemplateRepository getNamedIPromotionTemplateRepository() {
        return FirestoreRepositoryModule_ProvidePromotionTemplateRepositoryFactory.providePromotionTemplateRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    /**
     * Builds the queue logic through the business-logic module, like provideQueueBlProvider does,
     * whereas getQueueBl constructs QueueBl directly. The two can differ if the module's queue
     * method returns something other than a plain QueueBl.
     */
    private IQueueBl getNamedIQueueBl() {
        return BlModule_ProvideQueueBlFactory.provideQueueBl(blModule, provideDtoMakerBlProvider.get(), provideTurnBlProvider.get(), getNamedIQueueRtRepository());
    }

    /**
     * Requested only by LookupQueueGroup.
     */
    private IQueueGroupRtRepository getNamedIQueueGroupRtRepository() {
        return FirestoreRepositoryModule_ProvideQueueGroupRtRepositoryFactory.provideQueueGroupRtRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    /**
     * Realtime queue repository, requested by both queue getters, LookupQueue, RuleBl,
     * DeleteSalePresenter and TestData.
     */
    private IQueueRtRepository getNamedIQueueRtRepository() {
        return FirestoreRepositoryModule_ProvideQueueRtRepositoryFactory.provideQueueRtRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    /**
     * The factory's method name repeats the word Repository; it is requested by
     * LookUpReserveGiftCard and TestQuery.
     */
    private IReservedGiftCardAccountRepository getNamedIReservedGiftCardAccountRepository() {
        return FirestoreRepositoryModule_ProvideReservedGiftCardAccountRepositoryRepositoryFactory.provideReservedGiftCardAccountRepositoryRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private IRoleRepository getNamedIRoleRepository() {
        return FirestoreRepositoryModule_ProvideRoleRepositoryFactory.provideRoleRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private ISchedulerRepository getNamedISchedulerRepository() {
        return FirestoreRepositoryModule_ProvideSchedulerRepositoryFactory.provideSchedulerRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    /**
     * Firestore send-survey-queue repository, requested by TicketBl, DeleteSalePresenter, TestData
     * and TestQuery.
     */
    private ISendSurveyQueueRepository getNamedISendSurveyQueueRepository() {
        return FirestoreRepositoryModule_ProvideSendSurveyQueueRepositoryFactory.provideSendSurveyQueueRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private ISizeRepository getNamedISizeRepository() {
        return FirestoreRepositoryModule_ProvideSizeRepositoryFactory.provideSizeRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    /**
     * Requested only by StartConnection.
     */
    private IStoreActivationRepository getNamedIStoreActivationRepository() {
        return FirestoreRepositoryModule_ProvideStoreActivationRepositoryFactory.provideStoreActivationRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    /**
     * Requested by CustomerDetailPresenter and TestQuery.
     */
    private ISurveyRepository getNamedISurveyRepository() {
        return FirestoreRepositoryModule_ProvideSurveyRepositoryFactory.provideSurveyRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    private ITaxRepository getNamedITaxRepository() {
        return FirestoreRepositoryModule_ProvideTaxRepositoryFactory.provideTaxRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

    /**
     * Backed by the module's provideTicketDtoRepository2 method. DBService, DailyProcessBl,
     * TicketBl, two lookups and many presenters and commands request it, each getting a separate
     * module result.
     */
    private ITicketDtoRepository getNamedITicketDtoRepository() {
        return FirestoreRepositoryModule_ProvideTicketDtoRepository2Factory.provideTicketDtoRepository2(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
    }

  /**
   * Shared ILogBl from the business-logic module. TicketItemBl, DiscountBl, GiftCardAccountBl,
   * AppointmentBl, DBService and TicketBl depend on it, while getLogBl serves injected targets
   * with separate LogBl objects.
   */
  private Provider<ILogBl> provideLogBlProvider;

  /**
   * Shared IWebApiBl, read by getSlideShowBl and getLookUpPromotionRequest. getWebApiBl builds a
   * new WebApiBl for presenters and commands.
   */
  private Provider<IWebApiBl> provideWebApiBlProvider;

  /**
   * Shared employee scheduler, used only inside RuleBl here. Targets that need a scheduler receive
   * new EmployeeSchedulerBl() instead.
   */
  private Provider<IEmployeeSchedulerBl> provideEmployeeSchedulerBlProvider;

  private Provider<ICustomerBl> provideCustomerBlProvider;

  private Provider<IDiscountBl> provideDiscountBlProvider;

  private Provider<ILoyaltyBl> provideLoyaltyBlProvider;

  /**
   * Shared ITotalBl. Many getters pass it, while inject methods that write new TotalBl() give the
   * target a separate instance from the one inside its TicketBl, TicketItemBl or DiscountBl.
   */
  private Provider<ITotalBl> provideTotalBlProvider;

  /**
   * Shared IRuleBl. ThermalPrintBl, PayrollBl, TicketBl and the shared TicketBl factory use it,
   * whereas targets receive per-call RuleBl objects from getRuleBl.
   */
  private Provider<IRuleBl> provideRuleBlProvider;

  private Provider<IGiftCardAccountBl> provideGiftCardAccountBlProvider;

  /**
   * Shared IThermalShowBl used by PayrollBl and TurnBl. Presenters that display receive new
   * ThermalShowBl() instead.
   */
  private Provider<IThermalShowBl> provideThermalShowBlProvider;

  private Provider<IAppointmentBl> provideAppointmentBlProvider;

  /**
   * Shared ITicketPaymentBl. DailyProcessBl and TicketBl read it, while commands get
   * getTicketPaymentBl's fresh instance.
   */
  private Provider<ITicketPaymentBl> provideTicketPaymentBlProvider;

  private Provider<ITicketItemBl> provideTicketItemBlProvider;

  /**
   * Shared IWaitingListBl, consumed only by TicketBl. getWaitingListBl serves commands and
   * presenters separately.
   */
  private Provider<IWaitingListBl> provideWaitingListBlProvider;

  private Provider<IPayrollBl> providePayrollBlProvider;

  /**
   * New WaitingListBl over a misc repository request. CheckInAppointment, CloseTicketScreen,
   * OpenTicketComplex, VoidTicket, WaitItem, WaitTicketPresenter and WaitingListPresenter get it,
   * so their waitingListBl is not the one inside their TicketBl.
   */
  private WaitingListBl getWaitingListBl()
      {
  return new WaitingListBl(getNamedIMiscRepository());
  }

  private ITicketDtoRtRepository getNamedITicketDtoRtRepository(){
    // Copies the field into a same-named local that shadows it for the rest of the method. The
    // value passed to every factory call below is the same module either way.
    FirestoreRepositoryModule firestoreRepositoryModule = this.firestoreRepositoryModule;
    // Backed by the module's provideTicketDtoRtRepository2 method, the realtime counterpart of the
    // ticket DTO repository. TicketBl, the report and payment jobs, CustomerDetailPresenter,
    // SaveTicket and TicketManagerPresenter request it.
    return FirestoreRepositoryModule_ProvideTicketDtoRtRepository2Factory.provideTicketDtoRtRepository2(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  private ITicketDtoSaveRepository getNamedITicketDtoSaveRepository(){
    FirestoreRepositoryModule firestoreRepositoryModule = this.firestoreRepositoryModule;
    // Firestore ticket DTO save repository, requested by DeleteSalePresenter, Payment, SaveTicket,
    // SaveTransPresenter and TestData.
    return FirestoreRepositoryModule_ProvideTicketDtoSaveRepositoryFactory.provideTicketDtoSaveRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  private ITicketItemRepository getNamedITicketItemRepository(){
    FirestoreRepositoryModule firestoreRepositoryModule = this.firestoreRepositoryModule;
    // Firestore ticket item repository, requested by RuleBl, TicketBl, LookUpVoidItem, VoidTicket,
    // DeleteSalePresenter, TestData and TestQuery.
    return FirestoreRepositoryModule_ProvideTicketItemRepositoryFactory.provideTicketItemRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  private ITicketPaymentRepository getNamedITicketPaymentRepository(){
    FirestoreRepositoryModule firestoreRepositoryModule = this.firestoreRepositoryModule;
    // Firestore ticket payment repository, requested by RuleBl, TicketPaymentBl, LookUpAllData and
    // several payment-related targets.
    return FirestoreRepositoryModule_ProvideTicketPaymentRepositoryFactory.provideTicketPaymentRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }



  private ITicketRepository getNamedITicketRepository(){
    FirestoreRepositoryModule firestoreRepositoryModule = this.firestoreRepositoryModule;
    // Firestore ticket repository, requested by RuleBl, Surveys, DeleteSalePresenter and the
    // TestObj, TestData and TestQuery targets.
    return FirestoreRepositoryModule_ProvideTicketRepositoryFactory.provideTicketRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  private ITurnLevelRepository getNamedITurnLevelRepository(){
    FirestoreRepositoryModule firestoreRepositoryModule = this.firestoreRepositoryModule;
    return FirestoreRepositoryModule_ProvideTurnLevelRepositoryFactory.provideTurnLevelRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  private IVisitLogRepository getNamedIVisitLogRepository(){
    FirestoreRepositoryModule firestoreRepositoryModule = this.firestoreRepositoryModule;
    // Realtime visit log repository; within this class only getLogBl requests it.
    return FirestoreRepositoryModule_ProvideVisitLogRepositoryFactory.provideVisitLogRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  private IWaitingListRepository getNamedIWaitingListRepository(){
    FirestoreRepositoryModule firestoreRepositoryModule = this.firestoreRepositoryModule;
    // Firestore waiting-list repository, requested by its lookup, WaitLogPresenter,
    // WaitingListPresenter, DeleteSalePresenter, TestData and TestQuery.
    return FirestoreRepositoryModule_ProvideWaitingListRepositoryFactory.provideWaitingListRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  private IVoidItemRepository getNamedIVoidItemRepository(){
    FirestoreRepositoryModule firestoreRepositoryModule = this.firestoreRepositoryModule;
    // Realtime void item repository, requested by TicketBl and DailyReportRepo.
    return FirestoreRepositoryModule_ProvideVoidItemRepositoryFactory.provideVoidItemRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  private IVoidReasonRepository getNamedIVoidReasonRepository(){
    FirestoreRepositoryModule firestoreRepositoryModule = this.firestoreRepositoryModule;
    return FirestoreRepositoryModule_ProvideVoidReasonRepositoryFactory.provideVoidReasonRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }

  private IWaitingListPrintQueueRepository getNamedIWaitingListPrintQueueRepository(){
    FirestoreRepositoryModule firestoreRepositoryModule = this.firestoreRepositoryModule;
    // Realtime waiting-list print queue repository, used only by LookUpWaitingListPrintQueue.
    return FirestoreRepositoryModule_ProvideWaitingListPrintQueueRepositoryFactory.provideWaitingListPrintQueueRepository(firestoreRepositoryModule, FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.provideRealTimeDatabase(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.provideRealTimeDatabaseServer(firestoreRepositoryModule), FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(firestoreRepositoryModule));
  }


  private PayrollBl getPayrollBl()
      {
  // Combines the shared DtoMakerBl, RuleBl and ThermalShowBl with two payroll repository requests.
  // A target that receives both getPayrollBl and getRuleBl, such as LaborManagementPresenter,
  // therefore holds its own RuleBl plus the shared one inside PayrollBl.
  return new PayrollBl(this.provideDtoMakerBlProvider.get(), this.provideRuleBlProvider
  .get(), this.provideThermalShowBlProvider
  .get(), getNamedIPayrollDailyItemRepository(), getNamedIPayrollDailyCalcRepository());
  }

  private PromotionBl getPromotionBl()
  {
    // There is no PromotionBl provider field, so each PromotionBl in this component comes from
    // this getter. It takes the shared TotalBl and three repository requests; CouponTicketAndItem,
    // PaymentPresenter and SelectCouponPresenter receive it.
    return new PromotionBl(provideTotalBlProvider.get(), getNamedIPromotionClaimRepository(), getNamedIPromotionClaimLogRepository(), getNamedIMiscRepository());
  }
  private QueueBl getQueueBl(){
    // Constructs QueueBl directly, bypassing BlModule. A subclass or override of the module's
    // queue method affects provideQueueBlProvider and getNamedIQueueBl but not the QueueBl given
    // to ClockInOut, EndOfDay, QueuePresenter and the other targets that use this getter.
    return new QueueBl(this.provideDtoMakerBlProvider.get(), this.provideTurnBlProvider.get(), getNamedIQueueRtRepository());
  }

  private RuleBl getRuleBl()
  {
    // The most used getter here. Each call combines two shared objects with seven repository
    // requests, and the customer DTO request also touches the shared DatabaseQuery. The argument
    // order mirrors the RuleBl factory call in initialize. Changing RuleBl's constructor means
    // updating both places.
    return new RuleBl(provideTotalBlProvider.get(), provideEmployeeSchedulerBlProvider.get(), getNamedITicketItemRepository(),  getNamedIDropCashRtRepository(), getNamedITicketRepository(), getNamedITicketPaymentRepository(), getNamedIQueueRtRepository(), getNamedIAttendanceRtRepository(), getNamedICustomerDtoRepository());


  }

  private SlideShowBl getSlideShowBl(){
    // Shares the WebApiBl singleton. Downloader, OpenScreen and InstallApp each get their own
    // SlideShowBl around it.
    return new SlideShowBl(this.provideWebApiBlProvider.get());
  }
  private ThermalPrintBl getThermalPrintBl()

  {
    // Uses the shared RuleBl and LoyaltyBl, not getRuleBl or getLoyaltyBl. A target injected with
    // both ruleBl and thermalPrintBl, such as ClockInOut, holds its own RuleBl and, through its
    // printer, the shared one.
    return new ThermalPrintBl(this.provideRuleBlProvider.get(), this.provideLoyaltyBlProvider.get());
  }

  private TicketBl getTicketBl()
  {
    // TicketBl takes 28 positional arguments: 14 shared business objects, then 14 repository
    // requests. The order matches the TicketBl factory call at the end of initialize. Each call
    // runs those 14 module requests; AddGiftCard, for example, triggers 22 repository requests in
    // total: 7 for getRuleBl, 14 here and one for its own gift-card account repository.
    return new TicketBl(this.provideTicketItemBlProvider.get(), this.provideTicketPaymentBlProvider.get(), this.provideTotalBlProvider.get(), this.provideRuleBlProvider.get(), this.provideGiftCardAccountBlProvider.get(), this.provideLogBlProvider.get(), this.provideAppointmentBlProvider.get(), this.provideCustomerBlProvider.get(), this.provideDiscountBlProvider.get(), this.provideLoyaltyBlProvider.get(), this.provideDBServiceProvider.get(), this.provideDtoMakerBlProvider.get(), this.providePayrollBlProvider.get(), this.provideWaitingListBlProvider.get(), getNamedITicketDtoRepository(), getNamedIDailySurchargeRtRepository(), getNamedIAttendanceRtRepository(), getNamedITicketItemRepository(), getNamedIGiftCardLogRtRepository(), getNamedIGiftCardAccountRepository(), getNamedISendSurveyQueueRepository(), getNamedILoyaltyLogRtRepository(), getNamedIPromotionClaimLogRepository(), getNamedIMiscRepository(), getNamedIProductRepository(), getNamedIActivityLogRtRepository(), getNamedITicketDtoRtRepository(), getNamedIVoidItemRepository());
  }

  private TicketItemBl getTicketItemBl()
  {
    // Fresh TicketItemBl over the shared TotalBl and LogBl. Targets such as Customers that also
    // get new TotalBl() hold a different TotalBl from the one inside their TicketItemBl.
    return new TicketItemBl(this.provideTotalBlProvider.get(), this.provideLogBlProvider.get());

  }

  private TicketPaymentBl getTicketPaymentBl()
  {
    // New TicketPaymentBl with ticket-payment and misc repository requests and the shared DTO and
    // total objects. It is separate from the instance DailyProcessBl and TicketBl use, so
    // BatchOut's own ticketPaymentBl is not the one behind its DailyProcessBl.
    return new TicketPaymentBl(getNamedITicketPaymentRepository(), getNamedIMiscRepository(), this.provideDtoMakerBlProvider.get(), this.provideTotalBlProvider.get());

  }

  private TurnBl getTurnBl()
  {
    // Fresh TurnBl over the shared ThermalShowBl and DtoMakerBl, separate from
    // provideTurnBlProvider's instance that every QueueBl built here receives.
    return new TurnBl(this.provideThermalShowBlProvider.get(), this.provideDtoMakerBlProvider.get());
  }

  private WebApiBl getWebApiBl()
  {
    // New WebApiBl over two REST repository requests. Both repositories are built from the shared
    // Retrofit and PosApiService, so separate WebApiBl objects still share the underlying HTTP
    // client setup.
    return new WebApiBl(getNamedIPosApiRepository(), getNamedILoginApiRepository());
  }

  private WorkHourBl getWorkHourBl()
  {
    // Fresh WorkHourBl over an attendance repository request, separate from the shared one inside
    // AttendanceBl.
    return new WorkHourBl(getNamedIAttendanceRtRepository());
  }

  /**
   * Not wrapped, so each get() calls the module's realtime-database method again. It is passed
   * only to the realtime repository factories assembled in initialize.
   */
  private Provider<FirebaseDatabase> provideRealTimeDatabaseProvider;

  /**
   * Server realtime database provider. Like the primary one, it is unwrapped and passed only into
   * realtime repository factories.
   */
  private Provider<FirebaseDatabase> provideRealTimeDatabaseServerProvider;

  /**
   * Firestore database provider, unwrapped. Each Firestore repository factory calls it when that
   * repository is built.
   */
  private Provider<FirebaseFirestore> provideFirestoreDatabaseProvider;

  /**
   * Connection-flag provider. Because it is unwrapped, each repository built through a factory
   * reads the module's flag at that moment rather than a value fixed at startup.
   */
  private Provider<Boolean> provideInternetConnectionProvider;

  /**
   * Repository providers like this one are unwrapped and feed only business-logic factories in
   * initialize. Each time such a factory builds its object, the repository is requested anew;
   * since the consuming business objects are DoubleCheck, that happens once per consumer.
   */
  private Provider<IVisitLogRepository> provideVisitLogRepositoryProvider;

  private Provider<IGiftCardLogRtRepository> provideGiftCardLogRtRepositoryProvider;

  private Provider<IVoidItemRepository> provideVoidItemRepositoryProvider;

  private Provider<IQueueRtRepository> provideQueueRtRepositoryProvider;

  private Provider<IAppointmentServiceRtRepository>
      provideAppointmentServiceRtRepositoryProvider;

  private Provider<IAppointmentServiceBl> provideAppointmentServiceBlProvider;

  private Provider<IPrePaidPackageRtRepository> providePrePaidPackageRtRepositoryProvider;

  private Provider<ILoyaltyLogRtRepository> provideLoyaltyLogRtRepositoryProvider;

  private Provider<ICorpCustomerRepository> provideCorpCustomerRepositoryProvider;

  private Provider<IMiscRepository> provideMiscRepositoryProvider;

  private Provider<ITicketPaymentRepository> provideTicketPaymentRepositoryProvider;

  private Provider<IDropCashRtRepository> provideDropCashRtRepositoryProvider;

  private Provider<ITicketItemRepository> provideTicketItemRepositoryProvider;

  private Provider<IDailySurchargeRtRepository> provideDailySurchargeRtRepositoryProvider;

  private Provider<IPayrollDailyItemRepository> providePayrollDailyItemRepositoryProvider;

  private Provider<IPayrollDailyCalcRepository> providePayrollDailyCalcRepositoryProvider;

  private Provider<IAttendanceRtRepository> provideAttendanceRtRepositoryProvider;

  private Provider<ITicketRepository> provideTicketRepositoryProvider;

  private Provider<ICustomerDtoRepository> provideCustomerDtoRepositoryProvider;

  /**
   * Unwrapped queue-logic provider. Each get() calls the business-logic module again, so
   * getAttendanceBl's repeated reads each receive the result of a new module call.
   */
  private Provider<IQueueBl> provideQueueBlProvider;

  /**
   * Shared IAttendanceBl; only DailyProcessBl reads it among the getters, while targets receive
   * getAttendanceBl's fresh objects.
   */
  private Provider<IAttendanceBl> provideAttendanceBlProvider;

  private Provider<IDataResetRepository> provideDataResetRepositoryProvider;

  private Provider<IProductRepository> provideProductRepositoryProvider;

  private Provider<IActivityLogRtRepository> provideActivityLogRtRepositoryProvider;

  private Provider<ITicketDtoRepository> provideTicketDtoRepository2Provider;

  private Provider<ITicketDtoRtRepository> provideTicketDtoRtRepository2Provider;

  /**
   * Shared ITicketBl, read here only by getDailyProcessBl. It is assigned last in initialize
   * because its factory needs nearly every other provider.
   */
  private Provider<ITicketBl> provideTicketBlProvider;

  private Provider<IPosApiRepository> providePosApiRepositoryProvider;

  private Provider<IWorkHourBl> provideWorkHourBlProvider;

  private Provider<IPaxMain> providePaxMainProvider;

  private Provider<IMagensaMain> provideMagensaMainProvider;

  private Provider<IUicMain> provideUicMainProvider;

  private Provider<IPromotionClaimLogRepository> providePromotionClaimLogRepositoryProvider;

  private Provider<ILoginApiRepository> provideLoginApiRepositoryProvider;

  private Provider<IGiftCardAccountRepository> provideGiftCardAccountRepositoryProvider;

  private Provider<ILockRepository> provideLockRepositoryProvider;

  private Provider<ISendSurveyQueueRepository> provideSendSurveyQueueRepositoryProvider;

  /**
   * Wires the Provider fields in dependency order. Each create call receives the current field
   * values, not references to the fields, so a provider must be assigned before any line that
   * passes it. A reordering would hand null to a factory and fail only on the first get(). No
   * business object is constructed here; DoubleCheck and the factories defer that to the first
   * get().
   */
  private void initialize(
      final FirestoreRepositoryModule firestoreRepositoryModuleParam,
      final RestAPIModule restAPIModuleParam,
      final BlModule blModuleParam) {

    // Providers without dependencies come first so later factories can capture them.
    this.provideTotalBlProvider =
        DoubleCheck.provider(BlModule_ProvideTotalBlFactory.create(blModuleParam));

    // Only RuleBl's factory consumes this shared scheduler.
    this.provideEmployeeSchedulerBlProvider =
        DoubleCheck.provider(BlModule_ProvideEmployeeSchedulerBlFactory.create(blModuleParam));

    // Must precede the DatabaseQuery factory on the next statement, which captures this provider.
    this.provideDtoMakerBlProvider =
        DoubleCheck.provider(BlModule_ProvideDtoMakerBlFactory.create(blModuleParam));

    // Wrapped so the customer DTO repository and LookUpCustomerDto share one DatabaseQuery per
    // component.
    this.provideDatabaseQueryProvider =
        DoubleCheck.provider(
            FirestoreRepositoryModule_ProvideDatabaseQueryFactory.create(
                firestoreRepositoryModuleParam, provideDtoMakerBlProvider));

    // The three infrastructure providers are left unwrapped, so realtime and Firestore instances
    // are requested from the module each time a repository is built.
    this.provideRealTimeDatabaseProvider =
        FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory.create(
            firestoreRepositoryModuleParam);

    this.provideRealTimeDatabaseServerProvider =
        FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory.create(
            firestoreRepositoryModuleParam);

    // The connection flag provider must exist before any repository factory, since all of them
    // capture it.
    this.provideInternetConnectionProvider =
        FirestoreRepositoryModule_ProvideInternetConnectionFactory.create(
            firestoreRepositoryModuleParam);

    // The gift-card log and visit log providers precede LogBl, whose factory captures both.
    this.provideGiftCardLogRtRepositoryProvider =
        FirestoreRepositoryModule_ProvideGiftCardLogRtRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideRealTimeDatabaseProvider,
            provideRealTimeDatabaseServerProvider,
            provideInternetConnectionProvider);

    this.provideVisitLogRepositoryProvider =
        FirestoreRepositoryModule_ProvideVisitLogRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideRealTimeDatabaseProvider,
            provideRealTimeDatabaseServerProvider,
            provideInternetConnectionProvider);

    // LogBl is shared, so the two log repositories behind it are requested once, when LogBl is
    // first built.
    this.provideLogBlProvider =
        DoubleCheck.provider(
            BlModule_ProvideLogBlFactory.create(
                blModuleParam,
                provideGiftCardLogRtRepositoryProvider,
                provideVisitLogRepositoryProvider));

    // Needs TotalBl and LogBl, both assigned above.
    this.provideTicketItemBlProvider =
        DoubleCheck.provider(
            BlModule_ProvideTicketItemBlFactory.create(
                blModuleParam, provideTotalBlProvider, provideLogBlProvider));

    // Assigned only here, just before the first Firestore-backed factory that captures it. The
    // earlier repository factories were realtime-only.
    this.provideFirestoreDatabaseProvider =
        FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.create(
            firestoreRepositoryModuleParam);

    this.provideTicketPaymentRepositoryProvider =
        FirestoreRepositoryModule_ProvideTicketPaymentRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideFirestoreDatabaseProvider,
            provideInternetConnectionProvider);

    this.provideMiscRepositoryProvider =
        FirestoreRepositoryModule_ProvideMiscRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideRealTimeDatabaseProvider,
            provideRealTimeDatabaseServerProvider,
            provideInternetConnectionProvider);

    // TicketPaymentBl needs its two repositories plus DtoMakerBl and TotalBl, all assigned above.
    this.provideTicketPaymentBlProvider =
        DoubleCheck.provider(
            BlModule_ProvideTicketPaymentBlFactory.create(
                blModuleParam,
                provideTicketPaymentRepositoryProvider,
                provideMiscRepositoryProvider,
                provideDtoMakerBlProvider,
                provideTotalBlProvider));

    this.provideTicketItemRepositoryProvider =
        FirestoreRepositoryModule_ProvideTicketItemRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideFirestoreDatabaseProvider,
            provideInternetConnectionProvider);

    this.provideDropCashRtRepositoryProvider =
        FirestoreRepositoryModule_ProvideDropCashRtRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideRealTimeDatabaseProvider,
            provideRealTimeDatabaseServerProvider,
            provideInternetConnectionProvider);

    this.provideTicketRepositoryProvider =
        FirestoreRepositoryModule_ProvideTicketRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideFirestoreDatabaseProvider,
            provideInternetConnectionProvider);

    this.provideQueueRtRepositoryProvider =
        FirestoreRepositoryModule_ProvideQueueRtRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideRealTimeDatabaseProvider,
            provideRealTimeDatabaseServerProvider,
            provideInternetConnectionProvider);

    this.provideAttendanceRtRepositoryProvider =
        FirestoreRepositoryModule_ProvideAttendanceRtRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideRealTimeDatabaseProvider,
            provideRealTimeDatabaseServerProvider,
            provideInternetConnectionProvider);

    // Captures the DatabaseQuery provider as well, so a customer DTO repository built through it
    // shares the component's DatabaseQuery.
    this.provideCustomerDtoRepositoryProvider =
        FirestoreRepositoryModule_ProvideCustomerDtoRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideFirestoreDatabaseProvider,
            provideDatabaseQueryProvider,
            provideInternetConnectionProvider);

    // RuleBl takes two shared business objects and seven repository providers, each assigned in
    // the statements just above; the seven must stay above this line.
    this.provideRuleBlProvider =
        DoubleCheck.provider(
            BlModule_ProvideRuleBlFactory.create(
                blModuleParam,
                provideTotalBlProvider,
                provideEmployeeSchedulerBlProvider,
                provideTicketItemRepositoryProvider,
                provideDropCashRtRepositoryProvider,
                provideTicketRepositoryProvider,
                provideTicketPaymentRepositoryProvider,
                provideQueueRtRepositoryProvider,
                provideAttendanceRtRepositoryProvider,
                provideCustomerDtoRepositoryProvider));

    this.provideGiftCardAccountRepositoryProvider =
        FirestoreRepositoryModule_ProvideGiftCardAccountRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideFirestoreDatabaseProvider,
            provideInternetConnectionProvider);

    // GiftCardAccountBl reuses the gift-card log provider created for LogBl.
    this.provideGiftCardAccountBlProvider =
        DoubleCheck.provider(
            BlModule_ProvideGiftCardAccountBlFactory.create(
                blModuleParam,
                provideLogBlProvider,
                provideGiftCardAccountRepositoryProvider,
                provideGiftCardLogRtRepositoryProvider));

    this.provideAppointmentServiceRtRepositoryProvider =
        FirestoreRepositoryModule_ProvideAppointmentServiceRtRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideRealTimeDatabaseProvider,
            provideRealTimeDatabaseServerProvider,
            provideInternetConnectionProvider);

    // The appointment-service logic is shared, and AppointmentBl on the next statement captures
    // it.
    this.provideAppointmentServiceBlProvider =
        DoubleCheck.provider(
            BlModule_ProvideAppointmentServiceBlFactory.create(
                blModuleParam, provideAppointmentServiceRtRepositoryProvider));

    // AppointmentBl captures five providers; the appointment-service repository provider is passed
    // both here and inside the service logic, so the shared objects get separate repository
    // requests.
    this.provideAppointmentBlProvider =
        DoubleCheck.provider(
            BlModule_ProvideAppointmentBlFactory.create(
                blModuleParam,
                provideAppointmentServiceBlProvider,
                provideLogBlProvider,
                provideTicketItemBlProvider,
                provideDtoMakerBlProvider,
                provideAppointmentServiceRtRepositoryProvider));

    this.providePrePaidPackageRtRepositoryProvider =
        FirestoreRepositoryModule_ProvidePrePaidPackageRtRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideRealTimeDatabaseProvider,
            provideRealTimeDatabaseServerProvider,
            provideInternetConnectionProvider);

    // CustomerBl needs only the prepaid-package repository provider assigned just above.
    this.provideCustomerBlProvider =
        DoubleCheck.provider(
            BlModule_ProvideCustomerBlFactory.create(
                blModuleParam, providePrePaidPackageRtRepositoryProvider));

    this.providePromotionClaimLogRepositoryProvider =
        FirestoreRepositoryModule_ProvidePromotionClaimLogRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideFirestoreDatabaseProvider,
            provideInternetConnectionProvider);

    // DiscountBl depends on the promotion-claim-log provider assigned above and on three shared
    // business objects.
    this.provideDiscountBlProvider =
        DoubleCheck.provider(
            BlModule_ProvideDiscountBlFactory.create(
                blModuleParam,
                provideTicketItemBlProvider,
                provideTotalBlProvider,
                provideLogBlProvider,
                providePromotionClaimLogRepositoryProvider));

    this.provideCorpCustomerRepositoryProvider =
        FirestoreRepositoryModule_ProvideCorpCustomerRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideFirestoreDatabaseProvider,
            provideInternetConnectionProvider);

    // LoyaltyBl captures DtoMakerBl and the corporate customer repository provider.
    this.provideLoyaltyBlProvider =
        DoubleCheck.provider(
            BlModule_ProvideLoyaltyBlFactory.create(
                blModuleParam, provideDtoMakerBlProvider, provideCorpCustomerRepositoryProvider));

    this.provideTicketDtoRepository2Provider =
        FirestoreRepositoryModule_ProvideTicketDtoRepository2Factory.create(
            firestoreRepositoryModuleParam,
            provideFirestoreDatabaseProvider,
            provideInternetConnectionProvider);

    this.provideLockRepositoryProvider =
        FirestoreRepositoryModule_ProvideLockRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideRealTimeDatabaseProvider,
            provideRealTimeDatabaseServerProvider,
            provideInternetConnectionProvider);

    this.provideDataResetRepositoryProvider =
        FirestoreRepositoryModule_ProvideDataResetRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideRealTimeDatabaseProvider,
            provideRealTimeDatabaseServerProvider,
            provideInternetConnectionProvider);

    // DBService is built by the Firestore module's factory, not BlModule, from six providers
    // including the ticket DTO, lock and data-reset repositories assigned just above.
    this.provideDBServiceProvider =
        DoubleCheck.provider(
            FirestoreRepositoryModule_ProvideDBServiceFactory.create(
                firestoreRepositoryModuleParam,
                provideLogBlProvider,
                provideDtoMakerBlProvider,
                provideTicketDtoRepository2Provider,
                provideMiscRepositoryProvider,
                provideLockRepositoryProvider,
                provideDataResetRepositoryProvider));

    this.provideThermalShowBlProvider =
        DoubleCheck.provider(BlModule_ProvideThermalShowBlFactory.create(blModuleParam));

    this.providePayrollDailyItemRepositoryProvider =
        FirestoreRepositoryModule_ProvidePayrollDailyItemRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideRealTimeDatabaseProvider,
            provideRealTimeDatabaseServerProvider,
            provideInternetConnectionProvider);

    this.providePayrollDailyCalcRepositoryProvider =
        FirestoreRepositoryModule_ProvidePayrollDailyCalcRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideRealTimeDatabaseProvider,
            provideRealTimeDatabaseServerProvider,
            provideInternetConnectionProvider);

    // PayrollBl depends on RuleBl and ThermalShowBl, so it must follow both.
    this.providePayrollBlProvider =
        DoubleCheck.provider(
            BlModule_ProvidePayrollBlFactory.create(
                blModuleParam,
                provideDtoMakerBlProvider,
                provideRuleBlProvider,
                provideThermalShowBlProvider,
                providePayrollDailyItemRepositoryProvider,
                providePayrollDailyCalcRepositoryProvider));

    // The shared WaitingListBl captures the misc repository provider.
    this.provideWaitingListBlProvider =
        DoubleCheck.provider(BlModule_ProvideWaitingListBlFactory.create(blModuleParam, provideMiscRepositoryProvider));

    this.provideRetrofitProvider =
        DoubleCheck.provider(RestAPIModule_ProvideRetrofitFactory.create(restAPIModuleParam));

    // The service depends on Retrofit, so Retrofit's provider is assigned first.
    this.providePosApiServiceProvider =
        DoubleCheck.provider(
            RestAPIModule_ProvidePosApiServiceFactory.create(
                restAPIModuleParam, provideRetrofitProvider));

    // ThermalPrintBl needs RuleBl and LoyaltyBl, both assigned earlier.
    this.provideThermalPrintBlProvider =
        DoubleCheck.provider(
            BlModule_ProvideThermalPrintBlFactory.create(
                blModuleParam, provideRuleBlProvider, provideLoyaltyBlProvider));

    // The two REST repository providers are unwrapped. Since WebApiBl on the following lines is
    // DoubleCheck, each is resolved once, for that WebApiBl.
    this.providePosApiRepositoryProvider =
        RestAPIModule_ProvidePosApiRepositoryFactory.create(
            restAPIModuleParam, provideRetrofitProvider, providePosApiServiceProvider);

    this.provideLoginApiRepositoryProvider =
        RestAPIModule_ProvideLoginApiRepositoryFactory.create(
            restAPIModuleParam, provideRetrofitProvider, providePosApiServiceProvider);

    this.provideWebApiBlProvider =
        DoubleCheck.provider(
            BlModule_ProvideWebApiBlFactory.create(
                blModuleParam,
                providePosApiRepositoryProvider,
                provideLoginApiRepositoryProvider));

    // WorkHourBl needs the attendance repository provider, assigned well above.
    this.provideWorkHourBlProvider =
        DoubleCheck.provider(
            BlModule_ProvideWorkHourBlFactory.create(blModuleParam, provideAttendanceRtRepositoryProvider));

    // TurnBl must be assigned before the queue provider below captures it.
    this.provideTurnBlProvider =
        DoubleCheck.provider(
            BlModule_ProvideTurnBlFactory.create(
                blModuleParam, provideThermalShowBlProvider, provideDtoMakerBlProvider));

    // The three card-reader mains have no dependencies and are each shared through DoubleCheck.
    this.providePaxMainProvider =
        DoubleCheck.provider(BlModule_ProvidePaxMainFactory.create(blModuleParam));

    this.provideMagensaMainProvider =
        DoubleCheck.provider(BlModule_ProvideMagensaMainFactory.create(blModuleParam));

    this.provideUicMainProvider =
        DoubleCheck.provider(BlModule_ProvideUicMainFactory.create(blModuleParam));

    // Left unwrapped. The AttendanceBl factory below reads it only when building the shared
    // AttendanceBl, so for that object the module's queue method runs once, while getAttendanceBl
    // reads it again on each call.
    this.provideQueueBlProvider =
        BlModule_ProvideQueueBlFactory.create(
            blModuleParam,
            provideDtoMakerBlProvider,
            provideTurnBlProvider,
            provideQueueRtRepositoryProvider);

    this.provideDailySurchargeRtRepositoryProvider =
        FirestoreRepositoryModule_ProvideDailySurchargeRtRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideRealTimeDatabaseProvider,
            provideRealTimeDatabaseServerProvider,
            provideInternetConnectionProvider);

    // AttendanceBl needs WorkHourBl, the queue provider and two repository providers, all assigned
    // above.
    this.provideAttendanceBlProvider =
        DoubleCheck.provider(
            BlModule_ProvideAttendanceBlFactory.create(
                blModuleParam,
                provideWorkHourBlProvider,
                provideQueueBlProvider,
                provideDailySurchargeRtRepositoryProvider,
                provideAttendanceRtRepositoryProvider));

    this.provideSendSurveyQueueRepositoryProvider =
        FirestoreRepositoryModule_ProvideSendSurveyQueueRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideFirestoreDatabaseProvider,
            provideInternetConnectionProvider);

    this.provideLoyaltyLogRtRepositoryProvider =
        FirestoreRepositoryModule_ProvideLoyaltyLogRtRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideRealTimeDatabaseProvider,
            provideRealTimeDatabaseServerProvider,
            provideInternetConnectionProvider);

    this.provideProductRepositoryProvider =
        FirestoreRepositoryModule_ProvideProductRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideFirestoreDatabaseProvider,
            provideInternetConnectionProvider);

    this.provideActivityLogRtRepositoryProvider =
        FirestoreRepositoryModule_ProvideActivityLogRtRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideRealTimeDatabaseProvider,
            provideRealTimeDatabaseServerProvider,
            provideInternetConnectionProvider);

    this.provideTicketDtoRtRepository2Provider =
        FirestoreRepositoryModule_ProvideTicketDtoRtRepository2Factory.create(
            firestoreRepositoryModuleParam,
            provideRealTimeDatabaseProvider,
            provideRealTimeDatabaseServerProvider,
            provideInternetConnectionProvider);

    this.provideVoidItemRepositoryProvider =
        FirestoreRepositoryModule_ProvideVoidItemRepositoryFactory.create(
            firestoreRepositoryModuleParam,
            provideRealTimeDatabaseProvider,
            provideRealTimeDatabaseServerProvider,
            provideInternetConnectionProvider);

    // TicketBl comes last because its factory captures 28 providers, including the payroll,
    // waiting-list and DBService providers assigned earlier. Moving this statement up would
    // capture null for any provider not yet assigned.
    this.provideTicketBlProvider =
        DoubleCheck.provider(
            BlModule_ProvideTicketBlFactory.create(
                blModuleParam,
                provideTicketItemBlProvider,
                provideTicketPaymentBlProvider,
                provideTotalBlProvider,
                provideRuleBlProvider,
                provideGiftCardAccountBlProvider,
                provideLogBlProvider,
                provideAppointmentBlProvider,
                provideCustomerBlProvider,
                provideDiscountBlProvider,
                provideLoyaltyBlProvider,
                provideDBServiceProvider,
                provideDtoMakerBlProvider,
                providePayrollBlProvider,
                provideWaitingListBlProvider,
                provideTicketDtoRepository2Provider,
                provideDailySurchargeRtRepositoryProvider,
                provideAttendanceRtRepositoryProvider,
                provideTicketItemRepositoryProvider,
                provideGiftCardLogRtRepositoryProvider,
                provideGiftCardAccountRepositoryProvider,
                provideSendSurveyQueueRepositoryProvider,
                provideLoyaltyLogRtRepositoryProvider,
                providePromotionClaimLogRepositoryProvider,
                provideMiscRepositoryProvider,
                provideProductRepositoryProvider,
                provideActivityLogRtRepositoryProvider,
                provideTicketDtoRtRepository2Provider,
                provideVoidItemRepositoryProvider));
  }

  /**
   * Of the eight members, DBService, RuleBl, GiftCardAccountBl, ThermalPrintBl and LogBl are built
   * per call. The gift-card account and log repositories are requested here in addition to the
   * separate requests inside GiftCardAccountBl.
   */
  private ActivateGiftCard injectActivateGiftCard(ActivateGiftCard instance) {
    ActivateGiftCard_MembersInjector.injectDbService(instance, getDBService());
    ActivateGiftCard_MembersInjector.injectRuleBl(instance, getRuleBl());
    ActivateGiftCard_MembersInjector.injectGiftCardAccountBl(instance, getGiftCardAccountBl());
    ActivateGiftCard_MembersInjector.injectThermalPrintBl(instance, getThermalPrintBl());
    ActivateGiftCard_MembersInjector.injectLogBl(instance, getLogBl());
    // A new SwiperBl per injection, so no swiper state is shared with ActivateGiftCardPresenter or
    // other targets.
    ActivateGiftCard_MembersInjector.injectSwiperBl(instance, new SwiperBl());
    ActivateGiftCard_MembersInjector.injectGiftCardAccountRepository(instance, getNamedIGiftCardAccountRepository());
    ActivateGiftCard_MembersInjector.injectGiftCardLogRtRepository(instance, getNamedIGiftCardLogRtRepository());
    return instance;
  }

  /**
   * Only RuleBl and a new SwiperBl are set.
   */
  private ActivateGiftCardPresenter injectActivateGiftCardPresenter(ActivateGiftCardPresenter instance) {
    ActivateGiftCardPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    ActivateGiftCardPresenter_MembersInjector.injectSwiperBl(instance, new SwiperBl());
    return instance;
  }

  /**
   * Same two members as the gift-card activation presenter, each built afresh.
   */
  private ActivateMembershipPresenter injectActivateMembershipPresenter(ActivateMembershipPresenter instance) {
    ActivateMembershipPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    ActivateMembershipPresenter_MembersInjector.injectSwiperBl(instance, new SwiperBl());
    return instance;
  }

  /**
   * The DtoMakerBl here is new, distinct from the shared one inside the injected ThermalPrintBl's
   * collaborators.
   */
  private ActivityLogPresenter injectActivityLogPresenter(ActivityLogPresenter instance) {
    ActivityLogPresenter_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    ActivityLogPresenter_MembersInjector.injectThermalPrintBl(instance, getThermalPrintBl());
    ActivityLogPresenter_MembersInjector.injectActivityLogRtRepository(instance, getNamedIActivityLogRtRepository());
    ActivityLogPresenter_MembersInjector.injectTicketDtoRepository(instance, getNamedITicketDtoRepository());
    return instance;
  }

  /**
   * Sets only AppointmentBl, which carries the shared appointment-service logic.
   */
  private AddApptMiscNew injectAddApptMiscNew(AddApptMiscNew instance) {
    AddApptMiscNew_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
    return instance;
  }

  /**
   * The command's own TicketItemBl and RuleBl are new, while the TicketBl it receives holds the
   * shared TicketItemBl and RuleBl. Changes made through one pair are not seen in the other unless
   * the classes share state elsewhere.
   */
  private AddGiftCard injectAddGiftCard(AddGiftCard instance) {
    AddGiftCard_MembersInjector.injectTicketItemBl(instance, getTicketItemBl());
    AddGiftCard_MembersInjector.injectRuleBl(instance, getRuleBl());
    AddGiftCard_MembersInjector.injectTicketBl(instance, getTicketBl());
    AddGiftCard_MembersInjector.injectGiftCardAccountRepository(instance, getNamedIGiftCardAccountRepository());
    return instance;
  }

  /**
   * Three members, each assembled per call.
   */
  private AddItemsNew injectAddItemsNew(AddItemsNew instance) {
    AddItemsNew_MembersInjector.injectRuleBl(instance, getRuleBl());
    AddItemsNew_MembersInjector.injectTicketItemBl(instance, getTicketItemBl());
    AddItemsNew_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
    return instance;
  }

  /**
   * Same member set and sharing pattern as injectAddGiftCard.
   */
  private AddMembership injectAddMembership(AddMembership instance) {
    AddMembership_MembersInjector.injectTicketItemBl(instance, getTicketItemBl());
    AddMembership_MembersInjector.injectRuleBl(instance, getRuleBl());
    AddMembership_MembersInjector.injectTicketBl(instance, getTicketBl());
    AddMembership_MembersInjector.injectGiftCardAccountRepository(instance, getNamedIGiftCardAccountRepository());
    return instance;
  }

  /**
   * TicketItemBl, RuleBl and TicketBl are built fresh; together they trigger 21 repository
   * requests (7 for RuleBl, 14 for TicketBl).
   */
  private AddPrepaidPackage injectAddPrepaidPackage(AddPrepaidPackage instance) {
    AddPrepaidPackage_MembersInjector.injectTicketItemBl(instance, getTicketItemBl());
    AddPrepaidPackage_MembersInjector.injectRuleBl(instance, getRuleBl());
    AddPrepaidPackage_MembersInjector.injectTicketBl(instance, getTicketBl());
    return instance;
  }

  /**
   * Sets only TicketBl.
   */
  private AddRefund injectAddRefund(AddRefund instance) {
    AddRefund_MembersInjector.injectTicketBl(instance, getTicketBl());
    return instance;
  }

  private AddRequest injectAddRequest(AddRequest instance) {
    AddRequest_MembersInjector.injectTicketBl(instance, getTicketBl());
    AddRequest_MembersInjector.injectRuleBl(instance, getRuleBl());
    // A new TotalBl, while the TicketBl on the line above holds the shared one from
    // provideTotalBlProvider.
    AddRequest_MembersInjector.injectTotalBl(instance, new TotalBl());
    return instance;
  }

  /**
   * Three per-call business objects; no repositories are set directly.
   */
  private AddRetail injectAddRetail(AddRetail instance) {
    AddRetail_MembersInjector.injectTicketBl(instance, getTicketBl());
    AddRetail_MembersInjector.injectTicketItemBl(instance, getTicketItemBl());
    AddRetail_MembersInjector.injectRuleBl(instance, getRuleBl());
    return instance;
  }

  /**
   * The command's DBService comes from getDBService, while its TicketBl carries the shared
   * DBService from provideDBServiceProvider.
   */
  private AddServiceItem injectAddServiceItem(AddServiceItem instance) {
    AddServiceItem_MembersInjector.injectDbService(instance, getDBService());
    AddServiceItem_MembersInjector.injectRuleBl(instance, getRuleBl());
    AddServiceItem_MembersInjector.injectTicketBl(instance, getTicketBl());
    AddServiceItem_MembersInjector.injectTicketItemBl(instance, getTicketItemBl());
    return instance;
  }

  /**
   * Same sharing pattern as AddServiceItem, without a DBService field.
   */
  private AddServicePackage injectAddServicePackage(AddServicePackage instance) {
    AddServicePackage_MembersInjector.injectRuleBl(instance, getRuleBl());
    AddServicePackage_MembersInjector.injectTicketBl(instance, getTicketBl());
    AddServicePackage_MembersInjector.injectTicketItemBl(instance, getTicketItemBl());
    return instance;
  }

  /**
   * Five members. TotalBl is new, and TicketItemBl holds the shared TotalBl, so the command sees
   * two TotalBl objects.
   */
  private AddTax injectAddTax(AddTax instance) {
    AddTax_MembersInjector.injectDbService(instance, getDBService());
    AddTax_MembersInjector.injectRuleBl(instance, getRuleBl());
    AddTax_MembersInjector.injectLogBl(instance, getLogBl());
    AddTax_MembersInjector.injectTotalBl(instance, new TotalBl());
    AddTax_MembersInjector.injectTicketItemBl(instance, getTicketItemBl());
    return instance;
  }

  /**
   * Four members; TotalBl is new and LogBl is per call.
   */
  private AddTip injectAddTip(AddTip instance) {
    AddTip_MembersInjector.injectDbService(instance, getDBService());
    AddTip_MembersInjector.injectRuleBl(instance, getRuleBl());
    AddTip_MembersInjector.injectTotalBl(instance, new TotalBl());
    AddTip_MembersInjector.injectLogBl(instance, getLogBl());
    return instance;
  }

  /**
   * Seven members. TicketBl and TicketPaymentBl are per call, and the ticket DTO repository is
   * requested in addition to the ones inside DBService and TicketBl.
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

  /**
   * The new EmployeeSchedulerBl is not the shared scheduler inside RuleBl.
   */
  private AppointmentEmployeePresenter injectAppointmentEmployeePresenter(AppointmentEmployeePresenter instance) {
    AppointmentEmployeePresenter_MembersInjector.injectEmployeeSchedulerBl(instance, new EmployeeSchedulerBl());
    return instance;
  }

  /**
   * Sets RuleBl and AppointmentBl only.
   */
  private AppointmentInfoPresenter injectAppointmentInfoPresenter(AppointmentInfoPresenter instance) {
    AppointmentInfoPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    AppointmentInfoPresenter_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
    return instance;
  }

  /**
   * Sets AppointmentBl only.
   */
  private AppointmentSearchPresenter injectAppointmentSearchPresenter(AppointmentSearchPresenter instance) {
    AppointmentSearchPresenter_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
    return instance;
  }

  /**
   * Gets its own AppointmentServiceBl plus an AppointmentBl wrapping the shared one, so two
   * appointment-service objects reach this presenter.
   */
  private ApptBookScreenPresenter injectApptBookScreenPresenter(ApptBookScreenPresenter instance) {
    ApptBookScreenPresenter_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
    ApptBookScreenPresenter_MembersInjector.injectAppointmentServiceBl(instance, getAppointmentServiceBl());
    ApptBookScreenPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    ApptBookScreenPresenter_MembersInjector.injectEmployeeSchedulerBl(instance, new EmployeeSchedulerBl());
    return instance;
  }

  /**
   * WorkHourBl is per call and ThermalShowBl is new; the appointment log repository is requested
   * directly.
   */
  private ApptLogPresenter injectApptLogPresenter(ApptLogPresenter instance) {
    ApptLogPresenter_MembersInjector.injectWorkHourBl(instance, getWorkHourBl());
    ApptLogPresenter_MembersInjector.injectThermalShowBl(instance, new ThermalShowBl());
    ApptLogPresenter_MembersInjector.injectApptLogRtRepository(instance, getNamedIApptLogRtRepository());
    return instance;
  }

  /**
   * Six members. DtoMakerBl is new, and WebApiBl and AppointmentBl are assembled per call.
   */
  private ApptStatus injectApptStatus(ApptStatus instance) {
    ApptStatus_MembersInjector.injectDbService(instance, getDBService());
    ApptStatus_MembersInjector.injectRuleBl(instance, getRuleBl());
    ApptStatus_MembersInjector.injectWebApiBl(instance, getWebApiBl());
    ApptStatus_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
    ApptStatus_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    ApptStatus_MembersInjector.injectLogBl(instance, getLogBl());
    return instance;
  }

  /**
   * LoyaltyBl is per call and ThermalShowBl is new.
   */
  private AutoPayLoyalty injectAutoPayLoyalty(AutoPayLoyalty instance) {
    AutoPayLoyalty_MembersInjector.injectLoyaltyBl(instance, getLoyaltyBl());
    AutoPayLoyalty_MembersInjector.injectThermalShowBl(instance, new ThermalShowBl());
    return instance;
  }

  /**
   * Two members, both fresh.
   */
  private BalancePresenter injectBalancePresenter(BalancePresenter instance) {
    BalancePresenter_MembersInjector.injectSwiperBl(instance, new SwiperBl());
    BalancePresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    return instance;
  }

  /**
   * Seven members. DtoMakerBl and ThermalPrintBl are built here, and the ticket DTO repository is
   * requested directly as well as inside DBService.
   */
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
   * Six members. DailyProcessBl carries the shared TicketBl and TicketPaymentBl, while the
   * ticketPaymentBl field gets a fresh one.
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

  /**
   * Four members: the same as injectBatchOutBase minus RuleBl and LogBl.
   */
  private BatchOut injectBatchOut(BatchOut instance) {
    BatchOut_MembersInjector.injectDbService(instance, getDBService());
    BatchOut_MembersInjector.injectThermalPrintBl(instance, getThermalPrintBl());
    BatchOut_MembersInjector.injectTicketPaymentBl(instance, getTicketPaymentBl());
    BatchOut_MembersInjector.injectDailyProcessBl(instance, getDailyProcessBl());
    return instance;
  }

  /**
   * Sets only TicketBl.
   */
  private BatchOutPresenter injectBatchOutPresenter(BatchOutPresenter instance) {
    BatchOutPresenter_MembersInjector.injectTicketBl(instance, getTicketBl());
    return instance;
  }

  /**
   * Four members, including a new EmployeeSchedulerBl separate from the one inside RuleBl.
   */
  private BlockAppt injectBlockAppt(BlockAppt instance) {
    BlockAppt_MembersInjector.injectDbService(instance, getDBService());
    BlockAppt_MembersInjector.injectRuleBl(instance, getRuleBl());
    BlockAppt_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
    BlockAppt_MembersInjector.injectEmployeeSchedulerBl(instance, new EmployeeSchedulerBl());
    return instance;
  }

  /**
   * Sets only a fresh AppointmentServiceBl.
   */
  private CancelApptPresenter injectCancelApptPresenter(CancelApptPresenter instance) {
    CancelApptPresenter_MembersInjector.injectAppointmentServiceBl(instance, getAppointmentServiceBl());
    return instance;
  }
  /**
   * DBService, TicketBl and RuleBl, all per call.
   */
  private ChangePrice injectChangePrice(ChangePrice instance) {
    ChangePrice_MembersInjector.injectDbService(instance, getDBService());
    ChangePrice_MembersInjector.injectTicketBl(instance, getTicketBl());
    ChangePrice_MembersInjector.injectRuleBl(instance, getRuleBl());
    return instance;
  }

  /**
   * Same member set as ChangePrice.
   */
  private ChangeQty injectChangeQty(ChangeQty instance) {
    ChangeQty_MembersInjector.injectDbService(instance, getDBService());
    ChangeQty_MembersInjector.injectTicketBl(instance, getTicketBl());
    ChangeQty_MembersInjector.injectRuleBl(instance, getRuleBl());
    return instance;
  }

  /**
   * Four members. TicketItemBl is per call, separate from the shared one inside TicketBl.
   */
  private ChangeTech injectChangeTech(ChangeTech instance) {
    ChangeTech_MembersInjector.injectDbService(instance, getDBService());
    ChangeTech_MembersInjector.injectTicketBl(instance, getTicketBl());
    ChangeTech_MembersInjector.injectLogBl(instance, getLogBl());
    ChangeTech_MembersInjector.injectTicketItemBl(instance, getTicketItemBl());
    return instance;
  }

  /**
   * Five members, including a new EmployeeSchedulerBl.
   */
  private ChangeTime injectChangeTime(ChangeTime instance) {
    ChangeTime_MembersInjector.injectDbService(instance, getDBService());
    ChangeTime_MembersInjector.injectLogBl(instance, getLogBl());
    ChangeTime_MembersInjector.injectRuleBl(instance, getRuleBl());
    ChangeTime_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
    ChangeTime_MembersInjector.injectEmployeeSchedulerBl(instance, new EmployeeSchedulerBl());
    return instance;
  }

  /**
   * Six members. The WaitingListBl set here is fresh, while TicketBl holds the shared one from
   * provideWaitingListBlProvider.
   */
  private CheckInAppointment injectCheckInAppointment(CheckInAppointment instance) {
    CheckInAppointment_MembersInjector.injectDbService(instance, getDBService());
    CheckInAppointment_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    CheckInAppointment_MembersInjector.injectTicketBl(instance, getTicketBl());
    CheckInAppointment_MembersInjector.injectRuleBl(instance, getRuleBl());
    CheckInAppointment_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
    CheckInAppointment_MembersInjector.injectWaitingListBl(instance, getWaitingListBl());
    return instance;
  }

  /**
   * DBService, RuleBl and AppointmentBl, each per call.
   */
  private CheckInOutAppt injectCheckInOutAppt(CheckInOutAppt instance) {
    CheckInOutAppt_MembersInjector.injectDbService(instance, getDBService());
    CheckInOutAppt_MembersInjector.injectRuleBl(instance, getRuleBl());
    CheckInOutAppt_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
    return instance;
  }

  /**
   * Seven members. The presenter's QueueBl is built with the shared TurnBl, so its own turnBl from
   * getTurnBl differs from the one its queue uses. Its AttendanceBl also carries a separate
   * QueueBl from the unwrapped provider.
   */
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

  /**
   * Same queue and turn split as ClockInOtherPresenter, without the scheduler member.
   */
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
   * Thirteen members, mostly per-call objects. TotalBl and MembershipBl are new, and the loyalty
   * log repository is requested directly in addition to TicketBl's own request.
   */
  private CloseTicketScreen injectCloseTicketScreen(CloseTicketScreen instance) {
    CloseTicketScreen_MembersInjector.injectDbService(instance, getDBService());
    CloseTicketScreen_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    CloseTicketScreen_MembersInjector.injectTicketBl(instance, getTicketBl());
    CloseTicketScreen_MembersInjector.injectCustomerBl(instance, getCustomerBl());
    CloseTicketScreen_MembersInjector.injectGiftCardAccountBl(instance, getGiftCardAccountBl());
    CloseTicketScreen_MembersInjector.injectThermalPrintBl(instance, getThermalPrintBl());
    CloseTicketScreen_MembersInjector.injectRuleBl(instance, getRuleBl());
    CloseTicketScreen_MembersInjector.injectTotalBl(instance, new TotalBl());
    CloseTicketScreen_MembersInjector.injectWaitingListBl(instance, getWaitingListBl());
    CloseTicketScreen_MembersInjector.injectLogBl(instance, getLogBl());
    CloseTicketScreen_MembersInjector.injectWebApiBl(instance, getWebApiBl());
    CloseTicketScreen_MembersInjector.injectMembershipBl(instance, new MembershipBl());
    CloseTicketScreen_MembersInjector.injectLoyaltyLogRtRepository(instance, getNamedILoyaltyLogRtRepository());
    return instance;
  }

  /**
   * Four members; DtoMakerBl is new.
   */
  private ClosedTicketPresenter injectClosedTicketPresenter(ClosedTicketPresenter instance) {
    ClosedTicketPresenter_MembersInjector.injectTicketBl(instance, getTicketBl());
    ClosedTicketPresenter_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    ClosedTicketPresenter_MembersInjector.injectDbService(instance, getDBService());
    ClosedTicketPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    return instance;
  }

  /**
   * DBService, RuleBl and TicketBl, each per call.
   */
  private CombineTicket injectCombineTicket(CombineTicket instance) {
    CombineTicket_MembersInjector.injectDbService(instance, getDBService());
    CombineTicket_MembersInjector.injectRuleBl(instance, getRuleBl());
    CombineTicket_MembersInjector.injectTicketBl(instance, getTicketBl());
    return instance;
  }

  /**
   * Five members; WebApiBl gets new REST repositories over the shared Retrofit.
   */
  private ConfirmOnlineAppt injectConfirmOnlineAppt(ConfirmOnlineAppt instance) {
    ConfirmOnlineAppt_MembersInjector.injectDbService(instance, getDBService());
    ConfirmOnlineAppt_MembersInjector.injectWebApiBl(instance, getWebApiBl());
    ConfirmOnlineAppt_MembersInjector.injectRuleBl(instance, getRuleBl());
    ConfirmOnlineAppt_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
    ConfirmOnlineAppt_MembersInjector.injectLogBl(instance, getLogBl());
    return instance;
  }

  /**
   * Same pattern as BlockAppt.
   */
  private CopyAppt injectCopyAppt(CopyAppt instance) {
    CopyAppt_MembersInjector.injectDbService(instance, getDBService());
    CopyAppt_MembersInjector.injectRuleBl(instance, getRuleBl());
    CopyAppt_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
    CopyAppt_MembersInjector.injectEmployeeSchedulerBl(instance, new EmployeeSchedulerBl());
    return instance;
  }

  /**
   * Five members. PromotionBl and DiscountBl are per call, and DiscountBl uses the shared
   * TicketItemBl and TotalBl.
   */
  private CouponTicketAndItem injectCouponTicketAndItem(CouponTicketAndItem instance) {
    CouponTicketAndItem_MembersInjector.injectDbService(instance, getDBService());
    CouponTicketAndItem_MembersInjector.injectRuleBl(instance, getRuleBl());
    CouponTicketAndItem_MembersInjector.injectTicketBl(instance, getTicketBl());
    CouponTicketAndItem_MembersInjector.injectPromotionBl(instance, getPromotionBl());
    CouponTicketAndItem_MembersInjector.injectDiscountBl(instance, getDiscountBl());
    return instance;
  }

  /**
   * CcProcessingBl wraps the shared card-reader mains, while TicketPaymentBl is per call.
   */
  private CreditProcWrapper injectCreditProcWrapper(CreditProcWrapper instance) {
    CreditProcWrapper_MembersInjector.injectCcProcessingBl(instance, getCcProcessingBl());
    CreditProcWrapper_MembersInjector.injectTicketPaymentBl(instance, getTicketPaymentBl());
    return instance;
  }

  /**
   * Six members, three of them repositories requested directly. LoyaltyBl and ThermalPrintBl are
   * per call.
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
   * AppointmentBl, a separate AppointmentServiceBl and a directly requested appointment-service
   * repository, three sources of appointment-service data.
   */
  private CustomerHistoryPresenter injectCustomerHistoryPresenter(
      CustomerHistoryPresenter instance) {
    CustomerHistoryPresenter_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
    CustomerHistoryPresenter_MembersInjector.injectAppointmentServiceBl(instance, getAppointmentServiceBl());
    CustomerHistoryPresenter_MembersInjector.injectAppointmentServiceRtRepository(instance, getNamedIAppointmentServiceRtRepository());
    return instance;
  }

  /**
   * DBService and LogBl, both per call.
   */
  private CustomerPackagePresenter injectCustomerPackagePresenter(
      CustomerPackagePresenter instance) {
    CustomerPackagePresenter_MembersInjector.injectDbService(instance, getDBService());
    CustomerPackagePresenter_MembersInjector.injectLogBl(instance, getLogBl());
    return instance;
  }

  /**
   * Seven members; the customer DTO and ticket DTO repositories are requested directly.
   */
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

  /**
   * Four members. TotalBl is new, while TicketItemBl wraps the shared TotalBl.
   */
  private Customers injectCustomers(Customers instance) {
    Customers_MembersInjector.injectDbService(instance, getDBService());
    Customers_MembersInjector.injectTotalBl(instance, new TotalBl());
    Customers_MembersInjector.injectCustomerBl(instance, getCustomerBl());
    Customers_MembersInjector.injectTicketItemBl(instance, getTicketItemBl());
    return instance;
  }

  /**
   * Six repositories plus a new DtoMakerBl; no business-logic getter is involved.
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

  /**
   * Eight members. CommandBl wraps the shared DBService, while the dbService field is per call.
   * NavDrawerBl and InternetStatus are new, and DatabaseQuery comes from getDatabaseQuery.
   */
  private DashboardPresenter injectDashboardPresenter(DashboardPresenter instance) {
    DashboardPresenter_MembersInjector.injectDbService(instance, getDBService());
    DashboardPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    DashboardPresenter_MembersInjector.injectLogBl(instance, getLogBl());
    DashboardPresenter_MembersInjector.injectNavDrawerBl(instance, new NavDrawerBl());
    DashboardPresenter_MembersInjector.injectInternetStatus(instance, new InternetStatus());
    DashboardPresenter_MembersInjector.injectCommandBl(instance, getCommandBl());
    DashboardPresenter_MembersInjector.injectDatabaseQuery(instance, getDatabaseQuery());
    DashboardPresenter_MembersInjector.injectThermalPrintBl(instance, getThermalPrintBl());
    return instance;
  }

  /**
   * Four members; WebApiBl is assembled per call.
   */
  private DeleteAppt injectDeleteAppt(DeleteAppt instance) {
    DeleteAppt_MembersInjector.injectDbService(instance, getDBService());
    DeleteAppt_MembersInjector.injectRuleBl(instance, getRuleBl());
    DeleteAppt_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
    DeleteAppt_MembersInjector.injectWebApiBl(instance, getWebApiBl());
    return instance;
  }

  /**
   * Sets only ThermalPrintBl.
   */
  private EodReportPresenter injectEodReportPresenter(EodReportPresenter instance) {
    EodReportPresenter_MembersInjector.injectThermalPrintBl(instance, getThermalPrintBl());
    return instance;
  }


  /**
   * Sets only WebApiBl.
   */
  private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
    LoginPresenter_MembersInjector.injectWebApiBl(instance, getWebApiBl());
    return instance;
  }

  /**
   * DBService plus a profile repository request.
   */
  private DoPrinter injectDoPrinter(DoPrinter instance) {
    DoPrinter_MembersInjector.injectDbService(instance, getDBService());
    DoPrinter_MembersInjector.injectProfileRepository(instance, getNamedIProfileRepository());
    return instance;
  }
  /**
   * Four members; the gift-card order repository is requested directly.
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

  /**
   * Ten members. PayrollBl carries the shared RuleBl and ThermalShowBl, while the ruleBl and
   * thermalPrintBl fields are per call. Three repositories are also requested directly.
   */
  private LaborManagementPresenter injectLaborManagementPresenter(
      LaborManagementPresenter instance) {
    LaborManagementPresenter_MembersInjector.injectDbService(instance, getDBService());
    LaborManagementPresenter_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    LaborManagementPresenter_MembersInjector.injectAttendanceBl(instance, getAttendanceBl());
    LaborManagementPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    LaborManagementPresenter_MembersInjector.injectLogBl(instance, getLogBl());
    LaborManagementPresenter_MembersInjector.injectPayrollBl(instance, getPayrollBl());
    LaborManagementPresenter_MembersInjector.injectThermalPrintBl(instance, getThermalPrintBl());
    LaborManagementPresenter_MembersInjector.injectAttendanceRtRepository(instance,
        getNamedIAttendanceRtRepository());
    LaborManagementPresenter_MembersInjector.injectDailySurchargeRtRepository(instance,
        getNamedIDailySurchargeRtRepository());
    LaborManagementPresenter_MembersInjector.injectPayrollDailyItemRepository(instance,
        getNamedIPayrollDailyItemRepository());
    return instance;
  }

  /**
   * Five members; the QueueBl and TurnBl set here are separate objects.
   */
  private EndOfDay injectEndOfDay(EndOfDay instance) {
    EndOfDay_MembersInjector.injectDbService(instance, getDBService());
    EndOfDay_MembersInjector.injectRuleBl(instance, getRuleBl());
    EndOfDay_MembersInjector.injectAttendanceBl(instance, getAttendanceBl());
    EndOfDay_MembersInjector.injectQueueBl(instance, getQueueBl());
    EndOfDay_MembersInjector.injectTurnBl(instance, getTurnBl());
    return instance;
  }

  /**
   * SwiperBl and RuleBl, both fresh.
   */
  private DialogKeyPadPassword injectDialogKeyPadPassword(DialogKeyPadPassword instance) {
    DialogKeyPadPassword_MembersInjector.injectSwiperBl(instance, new SwiperBl());
    DialogKeyPadPassword_MembersInjector.injectRuleBl(instance, getRuleBl());
    return instance;
  }

  /**
   * Same two members as DialogKeyPadPassword.
   */
  private DialogKeyPadActivation injectDialogKeyPadActivation(DialogKeyPadActivation instance) {
    DialogKeyPadActivation_MembersInjector.injectSwiperBl(instance, new SwiperBl());
    DialogKeyPadActivation_MembersInjector.injectRuleBl(instance, getRuleBl());
    return instance;
  }

  /**
   * Four members, each per call.
   */
  private InServicePresenter injectInServicePresenter(InServicePresenter instance) {
    InServicePresenter_MembersInjector.injectTicketBl(instance, getTicketBl());
    InServicePresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    InServicePresenter_MembersInjector.injectLogBl(instance, getLogBl());
    InServicePresenter_MembersInjector.injectDbService(instance, getDBService());
    return instance;
  }

  /**
   * Six members. TotalBl is new and TurnBl per call; TicketBl holds the shared TotalBl.
   */
  private FastTicketPresenter injectFastTicketPresenter(FastTicketPresenter instance) {
    FastTicketPresenter_MembersInjector.injectDbService(instance, getDBService());
    FastTicketPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    FastTicketPresenter_MembersInjector.injectTicketBl(instance, getTicketBl());
    FastTicketPresenter_MembersInjector.injectTotalBl(instance, new TotalBl());
    FastTicketPresenter_MembersInjector.injectTurnBl(instance, getTurnBl());
    FastTicketPresenter_MembersInjector.injectWebApiBl(instance, getWebApiBl());
    return instance;
  }

  /**
   * Four members; DtoMakerBl is new.
   */
  private GetCustomerInfoPresenter injectGetCustomerInfoPresenter(
      GetCustomerInfoPresenter instance) {
    GetCustomerInfoPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    GetCustomerInfoPresenter_MembersInjector.injectCustomerBl(instance, getCustomerBl());
    GetCustomerInfoPresenter_MembersInjector.injectDbService(instance, getDBService());
    GetCustomerInfoPresenter_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    return instance;
  }

  /**
   * DtoMakerBl is new and ThermalPrintBl per call.
   */
  private EmployeeServiceDetailPresenter injectEmployeeServiceDetailPresenter(
      EmployeeServiceDetailPresenter instance) {
    EmployeeServiceDetailPresenter_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    EmployeeServiceDetailPresenter_MembersInjector.injectThermalPrintBl(instance,
        getThermalPrintBl());
    return instance;
  }

  /**
   * Four members. DiscountBl is per call, separate from TicketBl's shared DiscountBl.
   */
  private ItemDiscount injectItemDiscount(ItemDiscount instance) {
    ItemDiscount_MembersInjector.injectDbService(instance, getDBService());
    ItemDiscount_MembersInjector.injectTicketBl(instance, getTicketBl());
    ItemDiscount_MembersInjector.injectRuleBl(instance, getRuleBl());
    ItemDiscount_MembersInjector.injectDiscountBl(instance, getDiscountBl());
    return instance;
  }

  /**
   * Five members; DtoMakerBl and TotalBl are new.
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
   * FixTicketBl and TicketBl each carry shared business objects, while RuleBl is per call.
   */
  private FixDiscount injectFixDiscount(FixDiscount instance) {
    FixDiscount_MembersInjector.injectRuleBl(instance, getRuleBl());
    FixDiscount_MembersInjector.injectFixTicketBl(instance, getFixTicketBl());
    FixDiscount_MembersInjector.injectTicketBl(instance, getTicketBl());
    return instance;
  }

  /**
   * Sets only AttendanceBl.
   */
  private FixEmployeePresenter injectFixEmployeePresenter(FixEmployeePresenter instance) {
    FixEmployeePresenter_MembersInjector.injectAttendanceBl(instance, getAttendanceBl());
    return instance;
  }

  /**
   * Nine members. SwiperBl and TotalBl are new, and the gift-card account repository is requested
   * directly.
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
   * A new DtoMakerBl and four repository requests; no business-logic getter is called.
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
   * Sets only RuleBl.
   */
  private ItemFunctionPresenter injectItemFunctionPresenter(ItemFunctionPresenter instance) {
    ItemFunctionPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    return instance;
  }

  /**
   * SlideShowBl wraps the shared WebApiBl, while DBService is per call.
   */
  private Downloader injectDownloader(Downloader instance) {
    Downloader_MembersInjector.injectSlideShowBl(instance, getSlideShowBl());
    Downloader_MembersInjector.injectDbService(instance, getDBService());
    return instance;
  }

  /**
   * DBService plus a gift-card order repository request.
   */
  private GiftCardHistoryPresenter injectGiftCardHistoryPresenter(
      GiftCardHistoryPresenter instance) {
    GiftCardHistoryPresenter_MembersInjector.injectDbService(instance, getDBService());
    GiftCardHistoryPresenter_MembersInjector.injectGiftCardOrderRepository(instance,
        getNamedIGiftCardOrderRepository());
    return instance;
  }

  /**
   * Three members; the corporate customer repository is requested directly.
   */
  private JobSaveCustomer injectJobSaveCustomer(JobSaveCustomer instance) {
    JobSaveCustomer_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    JobSaveCustomer_MembersInjector.injectRuleBl(instance, getRuleBl());
    JobSaveCustomer_MembersInjector.injectCorpCustomerRepository(instance,
        getNamedICorpCustomerRepository());
    return instance;
  }

  /**
   * DBService, RuleBl and DiscountBl, each per call.
   */
  private DiscountTicket injectDiscountTicket(DiscountTicket instance) {
    DiscountTicket_MembersInjector.injectDbService(instance, getDBService());
    DiscountTicket_MembersInjector.injectRuleBl(instance, getRuleBl());
    DiscountTicket_MembersInjector.injectDiscountBl(instance, getDiscountBl());
    return instance;
  }

  /**
   * Eighteen members, fifteen of them repositories requested directly in addition to those inside
   * DBService. DatabaseQuery comes from getDatabaseQuery, not the shared provider.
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
   * DBService plus a loan repository request.
   */
  private LoanPresenter injectLoanPresenter(LoanPresenter instance) {
    LoanPresenter_MembersInjector.injectDbService(instance, getDBService());
    LoanPresenter_MembersInjector.injectLoanRtRepository(instance, getNamedILoanRtRepository());
    return instance;
  }

      /**
       * Sets 51 members: 47 lookups, then DatabaseQuery, two loader repositories and a customer
       * DTO repository. Each lookup requests its own repositories, so one injection triggers
       * dozens of module requests and may also construct the shared ThermalPrintBl, DBService and
       * WebApiBl on first use.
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
        // The two loader repositories are constructed directly by their getters rather than
        // through the Firestore module.
        LookupWrapper_MembersInjector.injectLoaderRepository(instance, getNamedILoaderRepository());
        LookupWrapper_MembersInjector.injectLoaderRtRepository(instance, getNamedILoaderRtRepository());
        LookupWrapper_MembersInjector.injectCustomerDtoRepository(instance, getNamedICustomerDtoRepository());
        return instance;
      }

      /**
       * Six members. LoyaltyBl and LogBl are per call, and the loyalty log repository is requested
       * directly.
       */
      private LoyaltyCard injectLoyaltyCard(LoyaltyCard instance) {
        LoyaltyCard_MembersInjector.injectDbService(instance, getDBService());
        LoyaltyCard_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
        LoyaltyCard_MembersInjector.injectRuleBl(instance, getRuleBl());
        LoyaltyCard_MembersInjector.injectLogBl(instance, getLogBl());
        LoyaltyCard_MembersInjector.injectLoyaltyBl(instance, getLoyaltyBl());
        LoyaltyCard_MembersInjector.injectLoyaltyLogRtRepository(instance, getNamedILoyaltyLogRtRepository());
        return instance;
      }

      /**
       * Seven members, including a new EmployeeSchedulerBl and a separate AppointmentServiceBl
       * alongside AppointmentBl.
       */
      private MakeAppointmentNewPresenter injectMakeAppointmentNewPresenter(MakeAppointmentNewPresenter instance) {
        MakeAppointmentNewPresenter_MembersInjector.injectDbService(instance, getDBService());
        MakeAppointmentNewPresenter_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
        MakeAppointmentNewPresenter_MembersInjector.injectCustomerBl(instance, getCustomerBl());
        MakeAppointmentNewPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
        MakeAppointmentNewPresenter_MembersInjector.injectWebApiBl(instance, getWebApiBl());
        MakeAppointmentNewPresenter_MembersInjector.injectAppointmentServiceBl(instance, getAppointmentServiceBl());
        MakeAppointmentNewPresenter_MembersInjector.injectEmployeeSchedulerBl(instance, new EmployeeSchedulerBl());
        return instance;
      }

      /**
       * Five members, without the scheduler and appointment-service objects that the newer
       * presenter receives.
       */
      private MakeAppointmentPresenter injectMakeAppointmentPresenter(MakeAppointmentPresenter instance) {
        MakeAppointmentPresenter_MembersInjector.injectDbService(instance, getDBService());
        MakeAppointmentPresenter_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
        MakeAppointmentPresenter_MembersInjector.injectCustomerBl(instance, getCustomerBl());
        MakeAppointmentPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
        MakeAppointmentPresenter_MembersInjector.injectWebApiBl(instance, getWebApiBl());
        return instance;
      }

      /**
       * Seven members; DtoMakerBl and EmployeeSchedulerBl are new.
       */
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
       * Sets only DBService.
       */
      private MembershipPresenter injectMembershipPresenter(MembershipPresenter instance) {
        MembershipPresenter_MembersInjector.injectDbService(instance, getDBService());
        return instance;
      }

      /**
       * DBService plus misc and customer DTO repository requests; the misc request is separate
       * from the one inside DBService.
       */
      private MiscFunction injectMiscFunction(MiscFunction instance) {
        MiscFunction_MembersInjector.injectDbService(instance, getDBService());
        MiscFunction_MembersInjector.injectMiscRepository(instance, getNamedIMiscRepository());
        MiscFunction_MembersInjector.injectCustomerDtoRepository(instance, getNamedICustomerDtoRepository());
        return instance;
      }

      /**
       * Same four members as BlockAppt.
       */
      private MoveApptCombine injectMoveApptCombine(MoveApptCombine instance) {
        MoveApptCombine_MembersInjector.injectDbService(instance, getDBService());
        MoveApptCombine_MembersInjector.injectRuleBl(instance, getRuleBl());
        MoveApptCombine_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
        MoveApptCombine_MembersInjector.injectEmployeeSchedulerBl(instance, new EmployeeSchedulerBl());
        return instance;
      }

      /**
       * Five members; AttendanceBl is per call and carries its own QueueBl.
       */
      private NewTicket injectNewTicket(NewTicket instance) {
        NewTicket_MembersInjector.injectDbService(instance, getDBService());
        NewTicket_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
        NewTicket_MembersInjector.injectTicketBl(instance, getTicketBl());
        NewTicket_MembersInjector.injectRuleBl(instance, getRuleBl());
        NewTicket_MembersInjector.injectAttendanceBl(instance, getAttendanceBl());
        return instance;
      }

      /**
       * DBService plus an online gift-card order repository request.
       */
      private OnlineGCPresenter injectOnlineGCPresenter(OnlineGCPresenter instance) {
        OnlineGCPresenter_MembersInjector.injectDbService(instance, getDBService());
        OnlineGCPresenter_MembersInjector.injectOnlineGiftCardOrderRtRepository(instance, getNamedIOnlineGiftCardOrderRtRepository());
        return instance;
      }

      /**
       * Four members. SlideShowBl shares WebApiBl, and the book authorization repository is
       * requested only here.
       */
      private OpenScreen injectOpenScreen(OpenScreen instance) {
        OpenScreen_MembersInjector.injectRuleBl(instance, getRuleBl());
        OpenScreen_MembersInjector.injectDbService(instance, getDBService());
        OpenScreen_MembersInjector.injectSlideShowBl(instance, getSlideShowBl());
        OpenScreen_MembersInjector.injectBookAuthRepository(instance, getNamedIBookAuthRepository());
        return instance;
      }

      /**
       * Four members. WaitingListBl is per call, distinct from TicketBl's shared one.
       */
      private OpenTicketComplex injectOpenTicketComplex(OpenTicketComplex instance) {
        OpenTicketComplex_MembersInjector.injectDbService(instance, getDBService());
        OpenTicketComplex_MembersInjector.injectTicketBl(instance, getTicketBl());
        OpenTicketComplex_MembersInjector.injectWaitingListBl(instance, getWaitingListBl());
        OpenTicketComplex_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
        return instance;
      }

      /**
       * Five members; AttendanceBl and QueueBl here are separate objects.
       */
      private OpenTickets injectOpenTickets(OpenTickets instance) {
        OpenTickets_MembersInjector.injectDbService(instance, getDBService());
        OpenTickets_MembersInjector.injectRuleBl(instance, getRuleBl());
        OpenTickets_MembersInjector.injectAttendanceBl(instance, getAttendanceBl());
        OpenTickets_MembersInjector.injectQueueBl(instance, getQueueBl());
        OpenTickets_MembersInjector.injectLogBl(instance, getLogBl());
        return instance;
      }

      /**
       * Sets only WebApiBl.
       */
      private OrderSmsPresenter injectOrderSmsPresenter(OrderSmsPresenter instance) {
        OrderSmsPresenter_MembersInjector.injectWebApiBl(instance, getWebApiBl());
        return instance;
      }

      /**
       * Sets only RuleBl.
       */
      private PackageMaintenancePresenter injectPackageMaintenancePresenter(PackageMaintenancePresenter instance) {
        PackageMaintenancePresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
        return instance;
      }

      /**
       * DBService plus a drop-cash repository request.
       */
      private PaidInOutPresenter injectPaidInOutPresenter(PaidInOutPresenter instance) {
        PaidInOutPresenter_MembersInjector.injectDbService(instance, getDBService());
        PaidInOutPresenter_MembersInjector.injectDropCashRtRepository(instance, getNamedIDropCashRtRepository());
        return instance;
      }

      /**
       * Sets only a new ThermalShowBl.
       */
      private PaxSetupPresenter injectPaxSetupPresenter(PaxSetupPresenter instance) {
        PaxSetupPresenter_MembersInjector.injectThermalShowBl(instance, new ThermalShowBl());
        return instance;
      }

      /**
       * Thirteen members. TicketBl, TicketItemBl and TicketPaymentBl are per call, while TicketBl
       * holds the shared versions of the other two. Three repositories are requested directly.
       */
      private Payment injectPayment(Payment instance) {
        Payment_MembersInjector.injectDbService(instance, getDBService());
        Payment_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
        Payment_MembersInjector.injectRuleBl(instance, getRuleBl());
        Payment_MembersInjector.injectLoyaltyBl(instance, getLoyaltyBl());
        Payment_MembersInjector.injectTicketBl(instance, getTicketBl());
        Payment_MembersInjector.injectTicketItemBl(instance, getTicketItemBl());
        Payment_MembersInjector.injectLogBl(instance, getLogBl());
        Payment_MembersInjector.injectTotalBl(instance, new TotalBl());
        Payment_MembersInjector.injectTicketPaymentBl(instance, getTicketPaymentBl());
        Payment_MembersInjector.injectWebApiBl(instance, getWebApiBl());
        Payment_MembersInjector.injectGiftCardAccountRepository(instance, getNamedIGiftCardAccountRepository());
        Payment_MembersInjector.injectTicketDtoRepository(instance, getNamedITicketDtoRepository());
        Payment_MembersInjector.injectTicketDtoSaveRepository(instance, getNamedITicketDtoSaveRepository());
        return instance;
      }

      /**
       * Twelve members. PromotionBl and CustomerBl are per call, and the ticket payment and
       * corporate customer repositories are requested directly.
       */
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

  /**
   * Qualifying getDBService with DaggerServicesComponent.this names the same method as an
   * unqualified call, since this method is not in an inner class.
   */
  private PayrollHistoryPresenter injectPayrollHistoryPresenter(PayrollHistoryPresenter instance) {
    PayrollHistoryPresenter_MembersInjector.injectDbService(instance, DaggerServicesComponent.this.getDBService());
    PayrollHistoryPresenter_MembersInjector.injectPayrollBl(instance, DaggerServicesComponent.this.getPayrollBl());
    PayrollHistoryPresenter_MembersInjector.injectThermalPrintBl(instance, DaggerServicesComponent.this.getThermalPrintBl());
    return instance;
  }

  /**
   * Six members. PayrollBl carries the shared RuleBl, while WorkHourBl and ThermalPrintBl are per
   * call.
   */
  private PayrollPresenter injectPayrollPresenter(PayrollPresenter instance) {
    PayrollPresenter_MembersInjector.injectDbService(instance, DaggerServicesComponent.this.getDBService());
    PayrollPresenter_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    PayrollPresenter_MembersInjector.injectWorkHourBl(instance, DaggerServicesComponent.this.getWorkHourBl());
    PayrollPresenter_MembersInjector.injectPayrollBl(instance, DaggerServicesComponent.this.getPayrollBl());
    PayrollPresenter_MembersInjector.injectThermalPrintBl(instance, DaggerServicesComponent.this.getThermalPrintBl());
    PayrollPresenter_MembersInjector.injectTicketDtoRepository(instance, getNamedITicketDtoRepository());
    return instance;
  }

  /**
   * A new DtoMakerBl plus payroll history, payroll daily item and loan repository requests.
   */
  private PayrollRepo injectPayrollRepo(PayrollRepo instance) {
    PayrollRepo_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    PayrollRepo_MembersInjector.injectPayrollHistoryRepository(instance, getNamedIPayrollHistoryRepository());
    PayrollRepo_MembersInjector.injectPayrollDailyItemRepository(instance, getNamedIPayrollDailyItemRepository());
    PayrollRepo_MembersInjector.injectLoanRtRepository(instance, getNamedILoanRtRepository());
    return instance;
  }

  /**
   * ThermalShowBl is new, while the PayrollBl set here holds the shared one.
   */
  private PayrollSummaryPresenter injectPayrollSummaryPresenter(PayrollSummaryPresenter instance) {
    PayrollSummaryPresenter_MembersInjector.injectThermalPrintBl(instance, DaggerServicesComponent.this.getThermalPrintBl());
    PayrollSummaryPresenter_MembersInjector.injectThermalShowBl(instance, new ThermalShowBl());
    PayrollSummaryPresenter_MembersInjector.injectPayrollBl(instance, DaggerServicesComponent.this.getPayrollBl());
    return instance;
  }

  /**
   * Sets only the customer visit counter repository.
   */
  private PerformancePresenter injectPerformancePresenter(PerformancePresenter instance) {
    PerformancePresenter_MembersInjector.injectCustomerVisitCounterRtRepository(instance, getNamedICustomerVisitCounterRtRepository());
    return instance;
  }

  /**
   * Three members, including a directly requested appointment-service repository.
   */
  private PrintAppt injectPrintAppt(PrintAppt instance) {
    PrintAppt_MembersInjector.injectThermalPrintBl(instance, DaggerServicesComponent.this.getThermalPrintBl());
    PrintAppt_MembersInjector.injectEmployeeSchedulerBl(instance, new EmployeeSchedulerBl());
    PrintAppt_MembersInjector.injectAppointmentServiceRtRepository(instance, getNamedIAppointmentServiceRtRepository());
    return instance;
  }

  /**
   * ThermalPrintBl and WebApiBl, both per call.
   */
  private PrinterWrapper injectPrinterWrapper(PrinterWrapper instance) {
    PrinterWrapper_MembersInjector.injectThermalPrintBl(instance, DaggerServicesComponent.this.getThermalPrintBl());
    PrinterWrapper_MembersInjector.injectWebApiBl(instance, DaggerServicesComponent.this.getWebApiBl());
    return instance;
  }

  /**
   * Sets only a new TotalBl.
   */
  private ProcessCCPresenter injectProcessCCPresenter(ProcessCCPresenter instance) {
    ProcessCCPresenter_MembersInjector.injectTotalBl(instance, new TotalBl());
    return instance;
  }

  /**
   * Same single member as ProcessCCPresenter.
   */
  private ProcessDebitPresenter injectProcessDebitPresenter(ProcessDebitPresenter instance) {
    ProcessDebitPresenter_MembersInjector.injectTotalBl(instance, new TotalBl());
    return instance;
  }

  /**
   * Three members; the gift-card account repository is requested directly.
   */
  private ProcessGiftPresenter injectProcessGiftPresenter(ProcessGiftPresenter instance) {
    ProcessGiftPresenter_MembersInjector.injectSwiperBl(instance, new SwiperBl());
    ProcessGiftPresenter_MembersInjector.injectRuleBl(instance, DaggerServicesComponent.this.getRuleBl());
    ProcessGiftPresenter_MembersInjector.injectGiftCardAccountRepository(instance, getNamedIGiftCardAccountRepository());
    return instance;
  }

  /**
   * WebApiBl per call and a new TotalBl.
   */
  private ProcessTipAdjustPresenter injectProcessTipAdjustPresenter(ProcessTipAdjustPresenter instance) {
    ProcessTipAdjustPresenter_MembersInjector.injectWebApiBl(instance, DaggerServicesComponent.this.getWebApiBl());
    ProcessTipAdjustPresenter_MembersInjector.injectTotalBl(instance, new TotalBl());
    return instance;
  }

  /**
   * DBService plus a promotion-request repository request.
   */
  private PromotionRequestPresenter injectPromotionRequestPresenter(PromotionRequestPresenter instance) {
    PromotionRequestPresenter_MembersInjector.injectDbService(instance, DaggerServicesComponent.this.getDBService());
    PromotionRequestPresenter_MembersInjector.injectPromotionRequestRepository(instance, getNamedIPromotionRequestRepository());
    return instance;
  }

  /**
   * Three members; LogBl is per call.
   */
  private Promotions injectPromotions(Promotions instance) {
    Promotions_MembersInjector.injectDbService(instance, DaggerServicesComponent.this.getDBService());
    Promotions_MembersInjector.injectLogBl(instance, DaggerServicesComponent.this.getLogBl());
    Promotions_MembersInjector.injectPromotionRequestRepository(instance, getNamedIPromotionRequestRepository());
    return instance;
  }

  /**
   * TurnBl and RuleBl, both per call.
   */
  private QueueDetailPresenter injectQueueDetailPresenter(QueueDetailPresenter instance) {
    QueueDetailPresenter_MembersInjector.injectTurnBl(instance, DaggerServicesComponent.this.getTurnBl());
    QueueDetailPresenter_MembersInjector.injectRuleBl(instance, DaggerServicesComponent.this.getRuleBl());
    return instance;
  }

  /**
   * Six members. The QueueBl here uses the shared TurnBl, so it differs from the turnBl field, and
   * AttendanceBl adds a further QueueBl from the unwrapped provider.
   */
  private QueuePresenter injectQueuePresenter(QueuePresenter instance) {
    QueuePresenter_MembersInjector.injectDbService(instance, DaggerServicesComponent.this.getDBService());
    QueuePresenter_MembersInjector.injectTurnBl(instance, DaggerServicesComponent.this.getTurnBl());
    QueuePresenter_MembersInjector.injectQueueBl(instance, DaggerServicesComponent.this.getQueueBl());
    QueuePresenter_MembersInjector.injectRuleBl(instance, DaggerServicesComponent.this.getRuleBl());
    QueuePresenter_MembersInjector.injectAttendanceBl(instance, DaggerServicesComponent.this.getAttendanceBl());
    QueuePresenter_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    return instance;
  }

  /**
   * Four members; the ticket DTO repository is requested directly.
   */
  private QuickPayrollPresenter injectQuickPayrollPresenter(QuickPayrollPresenter instance) {
    QuickPayrollPresenter_MembersInjector.injectPayrollBl(instance, DaggerServicesComponent.this.getPayrollBl());
    QuickPayrollPresenter_MembersInjector.injectThermalPrintBl(instance, DaggerServicesComponent.this.getThermalPrintBl());
    QuickPayrollPresenter_MembersInjector.injectWorkHourBl(instance, DaggerServicesComponent.this.getWorkHourBl());
    QuickPayrollPresenter_MembersInjector.injectTicketDtoRepository(instance, getNamedITicketDtoRepository());
    return instance;
  }

  /**
   * Four members; DtoMakerBl and ThermalShowBl are new.
   */
  private ReceiptPresenter injectReceiptPresenter(ReceiptPresenter instance) {
    ReceiptPresenter_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    ReceiptPresenter_MembersInjector.injectThermalPrintBl(instance, DaggerServicesComponent.this.getThermalPrintBl());
    ReceiptPresenter_MembersInjector.injectThermalShowBl(instance, new ThermalShowBl());
    ReceiptPresenter_MembersInjector.injectTurnBl(instance, DaggerServicesComponent.this.getTurnBl());
    return instance;
  }

  /**
   * Three members; DtoMakerBl is new.
   */
  private Receipts injectReceipts(Receipts instance) {
    Receipts_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    Receipts_MembersInjector.injectThermalPrintBl(instance, DaggerServicesComponent.this.getThermalPrintBl());
    Receipts_MembersInjector.injectWebApiBl(instance, DaggerServicesComponent.this.getWebApiBl());
    return instance;
  }

  /**
   * Sets only WebApiBl.
   */
  private RegisterZomoPresenter injectRegisterZomoPresenter(RegisterZomoPresenter instance) {
    RegisterZomoPresenter_MembersInjector.injectWebApiBl(instance, DaggerServicesComponent.this.getWebApiBl());
    return instance;
  }

  /**
   * RuleBl, AppointmentBl and DBService, each per call.
   */
  private RegularAppt injectRegularAppt(RegularAppt instance) {
    RegularAppt_MembersInjector.injectRuleBl(instance, DaggerServicesComponent.this.getRuleBl());
    RegularAppt_MembersInjector.injectAppointmentBl(instance, DaggerServicesComponent.this.getAppointmentBl());
    RegularAppt_MembersInjector.injectDbService(instance, DaggerServicesComponent.this.getDBService());
    return instance;
  }

  /**
   * Nine members. DtoMakerBl and TotalBl are new, and four repositories are requested directly.
   */
  private RemovePayments injectRemovePayments(RemovePayments instance) {
    RemovePayments_MembersInjector.injectDbService(instance, DaggerServicesComponent.this.getDBService());
    RemovePayments_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    RemovePayments_MembersInjector.injectLoyaltyBl(instance, DaggerServicesComponent.this.getLoyaltyBl());
    RemovePayments_MembersInjector.injectLogBl(instance, DaggerServicesComponent.this.getLogBl());
    RemovePayments_MembersInjector.injectTotalBl(instance, new TotalBl());
    RemovePayments_MembersInjector.injectGiftCardAccountRepository(instance, getNamedIGiftCardAccountRepository());
    RemovePayments_MembersInjector.injectTicketDtoRepository(instance, getNamedITicketDtoRepository());
    RemovePayments_MembersInjector.injectActivityLogRtRepository(instance, getNamedIActivityLogRtRepository());
    RemovePayments_MembersInjector.injectTicketPaymentRepository(instance, getNamedITicketPaymentRepository());
    return instance;
  }

  /**
   * DBService and a new SwiperBl.
   */
  private ReserveListPresenter injectReserveListPresenter(ReserveListPresenter instance) {
    ReserveListPresenter_MembersInjector.injectDbService(instance, DaggerServicesComponent.this.getDBService());
    ReserveListPresenter_MembersInjector.injectSwiperBl(instance, new SwiperBl());
    return instance;
  }

  /**
   * Twenty-one members. Counting the repositories inside its getters, one injection makes 44
   * repository requests: 4 for DBService, 7 for RuleBl, 2 for LogBl, 14 for TicketBl, 3 for
   * FixTicketBl, 2 for PayrollBl, 1 for WorkHourBl, 2 for GiftCardAccountBl and 9 set directly.
   */
  private SaveTicket injectSaveTicket(SaveTicket instance) {
    SaveTicket_MembersInjector.injectDbService(instance, DaggerServicesComponent.this.getDBService());
    SaveTicket_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    SaveTicket_MembersInjector.injectRuleBl(instance, DaggerServicesComponent.this.getRuleBl());
    SaveTicket_MembersInjector.injectTotalBl(instance, new TotalBl());
    SaveTicket_MembersInjector.injectLogBl(instance, DaggerServicesComponent.this.getLogBl());
    SaveTicket_MembersInjector.injectTicketBl(instance, DaggerServicesComponent.this.getTicketBl());
    SaveTicket_MembersInjector.injectFixTicketBl(instance, DaggerServicesComponent.this.getFixTicketBl());
    SaveTicket_MembersInjector.injectTicketItemBl(instance, DaggerServicesComponent.this.getTicketItemBl());
    SaveTicket_MembersInjector.injectTurnBl(instance, DaggerServicesComponent.this.getTurnBl());
    SaveTicket_MembersInjector.injectPayrollBl(instance, DaggerServicesComponent.this.getPayrollBl());
    SaveTicket_MembersInjector.injectWorkHourBl(instance, DaggerServicesComponent.this.getWorkHourBl());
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
   * Ten members; DtoMakerBl and TotalBl are new.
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
    SaveTransPresenter_MembersInjector.injectTicketDtoSaveRepository(instance, getNamedITicketDtoSaveRepository());
    SaveTransPresenter_MembersInjector.injectTicketDtoRepository(instance, getNamedITicketDtoRepository());
    return instance;
  }

  /**
   * Four members; DiscountBl is per call.
   */
  private ScanMemberShip injectScanMemberShip(ScanMemberShip instance) {
    ScanMemberShip_MembersInjector.injectDbService(instance, DaggerServicesComponent.this.getDBService());
    ScanMemberShip_MembersInjector.injectRuleBl(instance, DaggerServicesComponent.this.getRuleBl());
    ScanMemberShip_MembersInjector.injectDiscountBl(instance, DaggerServicesComponent.this.getDiscountBl());
    ScanMemberShip_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    return instance;
  }

  /**
   * Sets only LoyaltyBl.
   */
  private SearchCustomerPresenter injectSearchCustomerPresenter(SearchCustomerPresenter instance) {
    SearchCustomerPresenter_MembersInjector.injectLoyaltyBl(instance, DaggerServicesComponent.this.getLoyaltyBl());
    return instance;
  }

  /**
   * RuleBl and PromotionBl, both per call.
   */
  private SelectCouponPresenter injectSelectCouponPresenter(SelectCouponPresenter instance) {
    SelectCouponPresenter_MembersInjector.injectRuleBl(instance, DaggerServicesComponent.this.getRuleBl());
    SelectCouponPresenter_MembersInjector.injectPromotionBl(instance, DaggerServicesComponent.this.getPromotionBl());
    return instance;
  }
  /**
   * Sets only RuleBl.
   */
  private SelectDiscountPresenter injectSelectDiscountPresenter(SelectDiscountPresenter instance) {
    SelectDiscountPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    return instance;
  }

  /**
   * RuleBl and a new EmployeeSchedulerBl.
   */
  private SelectEmployeePresenter injectSelectEmployeePresenter(SelectEmployeePresenter instance) {
    SelectEmployeePresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    SelectEmployeePresenter_MembersInjector.injectEmployeeSchedulerBl(instance, new EmployeeSchedulerBl());
    return instance;
  }

  /**
   * Sets only RuleBl.
   */
  private SelectWaitingListPresenter injectSelectWaitingListPresenter(SelectWaitingListPresenter instance) {
    SelectWaitingListPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    return instance;
  }

  /**
   * Sets only RuleBl.
   */
  private ServiceDetailPresenter injectServiceDetailPresenter(ServiceDetailPresenter instance) {
    ServiceDetailPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    return instance;
  }

  /**
   * Four members; TicketItemBl is separate from the shared one inside TicketBl.
   */
  private SetServiceStatusTime injectSetServiceStatusTime(SetServiceStatusTime instance) {
    SetServiceStatusTime_MembersInjector.injectTicketBl(instance, getTicketBl());
    SetServiceStatusTime_MembersInjector.injectTicketItemBl(instance, getTicketItemBl());
    SetServiceStatusTime_MembersInjector.injectRuleBl(instance, getRuleBl());
    SetServiceStatusTime_MembersInjector.injectWebApiBl(instance, getWebApiBl());
    return instance;
  }

  /**
   * Five members; TotalBl is new.
   */
  private SplitItem injectSplitItem(SplitItem instance) {
    SplitItem_MembersInjector.injectDbService(instance, getDBService());
    SplitItem_MembersInjector.injectTicketBl(instance, getTicketBl());
    SplitItem_MembersInjector.injectTicketItemBl(instance, getTicketItemBl());
    SplitItem_MembersInjector.injectRuleBl(instance, getRuleBl());
    SplitItem_MembersInjector.injectTotalBl(instance, new TotalBl());
    return instance;
  }

  /**
   * Thirteen members. DailyProcessBl reaches the shared TicketBl, AttendanceBl and
   * TicketPaymentBl, while the attendanceBl field is per call. Four repositories are requested
   * directly, one of them the data-reset repository that DBService also requests.
   */
  private StartConnection injectStartConnection(StartConnection instance) {
    StartConnection_MembersInjector.injectDbService(instance, getDBService());
    StartConnection_MembersInjector.injectWebApiBl(instance, getWebApiBl());
    StartConnection_MembersInjector.injectRuleBl(instance, getRuleBl());
    StartConnection_MembersInjector.injectDailyProcessBl(instance, getDailyProcessBl());
    StartConnection_MembersInjector.injectPayrollBl(instance, getPayrollBl());
    StartConnection_MembersInjector.injectAttendanceBl(instance, getAttendanceBl());
    StartConnection_MembersInjector.injectQueueBl(instance, getQueueBl());
    StartConnection_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    StartConnection_MembersInjector.injectDatabaseQuery(instance, getDatabaseQuery());
    StartConnection_MembersInjector.injectAttendanceRtRepository(instance, getNamedIAttendanceRtRepository());
    StartConnection_MembersInjector.injectBusinessDayRepository(instance, getNamedIBusinessDayRepository());
    StartConnection_MembersInjector.injectDataResetRepository(instance, getNamedIDataResetRepository());
    StartConnection_MembersInjector.injectStoreActivationRepository(instance, getNamedIStoreActivationRepository());
    return instance;
  }

  /**
   * Five members; TotalBl is new and the loyalty log repository is requested directly.
   */
  private StartTickets injectStartTickets(StartTickets instance) {
    StartTickets_MembersInjector.injectDbService(instance, getDBService());
    StartTickets_MembersInjector.injectTicketBl(instance, getTicketBl());
    StartTickets_MembersInjector.injectLogBl(instance, getLogBl());
    StartTickets_MembersInjector.injectTotalBl(instance, new TotalBl());
    StartTickets_MembersInjector.injectLoyaltyLogRtRepository(instance, getNamedILoyaltyLogRtRepository());
    return instance;
  }

  /**
   * Six members; DtoMakerBl and ThermalShowBl are new.
   */
  private Surveys injectSurveys(Surveys instance) {
    Surveys_MembersInjector.injectDbService(instance, getDBService());
    Surveys_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    Surveys_MembersInjector.injectRuleBl(instance, getRuleBl());
    Surveys_MembersInjector.injectTicketBl(instance, getTicketBl());
    Surveys_MembersInjector.injectThermalShowBl(instance, new ThermalShowBl());
    Surveys_MembersInjector.injectTicketRepository(instance, getNamedITicketRepository());
    return instance;
  }

  /**
   * Five members; the lock repository is requested directly in addition to the one inside
   * DBService.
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
   * Four members. DailyProcessBl reaches shared business objects, and the profile and daily batch
   * status repositories are requested directly.
   */
  private Terminal injectTerminal(Terminal instance) {
    Terminal_MembersInjector.injectThermalShowBl(instance, new ThermalShowBl());
    Terminal_MembersInjector.injectProfileRepository(instance, getNamedIProfileRepository());
    Terminal_MembersInjector.injectDailyProcessBl(instance, getDailyProcessBl());
    Terminal_MembersInjector.injectDailyBatchStatusRepository(instance, getNamedIDailyBatchStatusRepository());
    return instance;
  }

  /**
   * Three members. CommandBl wraps the shared DBService, while the dbService field is per call.
   */
  private InstallApp injectInstallApp(InstallApp instance) {
    InstallApp_MembersInjector.injectDbService(instance, getDBService());
    InstallApp_MembersInjector.injectSlideShowBl(instance, getSlideShowBl());
    InstallApp_MembersInjector.injectCommandBl(instance, getCommandBl());
    return instance;
  }

  /**
   * DailyProcessBl plus void-reason and ticket repository requests.
   */
  private TestObj injectTestObj(TestObj instance) {
    TestObj_MembersInjector.injectDailyProcessBl(instance, getDailyProcessBl());
    TestObj_MembersInjector.injectVoidReasonRepository(instance, getNamedIVoidReasonRepository());
    TestObj_MembersInjector.injectTicketRepository(instance, getNamedITicketRepository());
    return instance;
  }

  /**
   * A new ThermalShowBl and a profile repository request.
   */
  private TerminalFunctions injectTerminalFunctions(TerminalFunctions instance) {
    TerminalFunctions_MembersInjector.injectThermalShowBl(instance, new ThermalShowBl());
    TerminalFunctions_MembersInjector.injectProfileRepository(instance, getNamedIProfileRepository());
    return instance;
  }

  /**
   * A new DtoMakerBl and fourteen directly requested repositories.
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
   * Thirty-six repository requests and no business-logic objects.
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
   * Nine members, five of them repositories requested directly.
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
   * A new DtoMakerBl plus three realtime repository requests.
   */
  private TicketPaymentRepo injectTicketPaymentRepo(TicketPaymentRepo instance) {
    TicketPaymentRepo_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    TicketPaymentRepo_MembersInjector.injectTicketDtoRtRepository(instance, getNamedITicketDtoRtRepository());
    TicketPaymentRepo_MembersInjector.injectGiftCardLogRtRepository(instance, getNamedIGiftCardLogRtRepository());
    TicketPaymentRepo_MembersInjector.injectAttendanceRtRepository(instance, getNamedIAttendanceRtRepository());
    return instance;
  }

  /**
   * Five members; TurnBl is per call.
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
   * Sets only AppointmentServiceBl.
   */
  private UnAssignAppointmentPresenter injectUnAssignAppointmentPresenter(UnAssignAppointmentPresenter instance) {
    UnAssignAppointmentPresenter_MembersInjector.injectAppointmentServiceBl(instance, getAppointmentServiceBl());
    return instance;
  }

  /**
   * Five members; the appointment-service repository is requested directly.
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
   * Eight members. CustomerBl and TotalBl are separate from the shared ones inside TicketBl.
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
   * Seven members; LoyaltyBl is per call and TotalBl new.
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

  /**
   * Passes a placeholder int to reach the public Builder constructor; the value is ignored.
   */
  public static Builder builder() {
    return new Builder(0);
  }

  /**
   * The only constructor, called solely from Builder.build.
   */
  private DaggerServicesComponent(FirestoreRepositoryModule firestoreRepositoryModuleParam, 
      RestAPIModule restAPIModule, 
      BlModule blModule) {

    this.firestoreRepositoryModule = firestoreRepositoryModuleParam;
    this.restAPIModule = restAPIModule;
    this.blModule = blModule;
    // initialize receives the same module objects just stored. It must run after the assignments
    // only if it ever reads the fields; as written it uses its parameters.
    initialize(firestoreRepositoryModuleParam, restAPIModule, blModule);
  }

  /**
   * Eleven members. WaitingListBl, CustomerBl and DiscountBl are per call, separate from the
   * shared ones inside TicketBl, and the ticket item repository is requested directly.
   */
  private VoidTicket injectVoidTicket(VoidTicket instance) {

    VoidTicket_MembersInjector.injectDbService(instance, getDBService());
    VoidTicket_MembersInjector.injectDtoMakerBl(instance, new DtoMakerBl());
    VoidTicket_MembersInjector.injectRuleBl(instance, getRuleBl());
    VoidTicket_MembersInjector.injectTicketBl(instance, getTicketBl());
    VoidTicket_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
    VoidTicket_MembersInjector.injectWaitingListBl(instance, getWaitingListBl());
    VoidTicket_MembersInjector.injectTicketItemBl(instance, getTicketItemBl());
    VoidTicket_MembersInjector.injectLogBl(instance, getLogBl());
    VoidTicket_MembersInjector.injectCustomerBl(instance, getCustomerBl());
    VoidTicket_MembersInjector.injectDiscountBl(instance, getDiscountBl());
    VoidTicket_MembersInjector.injectTicketItemRepository(instance, getNamedITicketItemRepository());
    return instance;
  }


  /**
   * Sets only a fresh WaitingListBl.
   */
  private WaitItem injectWaitItem(WaitItem instance) {

    WaitItem_MembersInjector.injectWaitingListBl(instance, getWaitingListBl());
    return instance;
  }


  /**
   * RuleBl plus a waiting-list repository request.
   */
  private WaitLogPresenter injectWaitLogPresenter(WaitLogPresenter instance) {

    WaitLogPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    WaitLogPresenter_MembersInjector.injectWaitingListRepository(instance, getNamedIWaitingListRepository());
    return instance;
  }


  /**
   * Sets only a QueueBl built with the shared TurnBl.
   */
  private WaitQueuePresenter injectWaitQueuePresenter(WaitQueuePresenter instance) {

    WaitQueuePresenter_MembersInjector.injectQueueBl(instance, getQueueBl());
    return instance;
  }


  /**
   * Five members; WaitingListBl and TicketBl are per call.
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
   * Eight members. EmployeeSchedulerBl is new, and the waiting-list repository is requested
   * directly.
   */
  private WaitingListPresenter injectWaitingListPresenter(WaitingListPresenter instance) {

    WaitingListPresenter_MembersInjector.injectDbService(instance, getDBService());
    WaitingListPresenter_MembersInjector.injectRuleBl(instance, getRuleBl());
    WaitingListPresenter_MembersInjector.injectWaitingListBl(instance, getWaitingListBl());
    WaitingListPresenter_MembersInjector.injectWebApiBl(instance, getWebApiBl());
    WaitingListPresenter_MembersInjector.injectAppointmentBl(instance, getAppointmentBl());
    WaitingListPresenter_MembersInjector.injectThermalPrintBl(instance, getThermalPrintBl());
    WaitingListPresenter_MembersInjector.injectEmployeeSchedulerBl(instance, new EmployeeSchedulerBl());
    WaitingListPresenter_MembersInjector.injectWaitingListRepository(instance, getNamedIWaitingListRepository());
    return instance;
  }


  /**
   * The injectX result is discarded because the interface method returns void.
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

  @Override
  public void inject(WaitingListPresenter waitingListPresenter) {
    injectWaitingListPresenter(waitingListPresenter);
  }

  /**
   * Each call runs the whole 51-member LookupWrapper injection, so repeated calls rebuild every
   * lookup and its repositories.
   */
  @Override
  public void inject(LookupWrapper lookupWrapper) {
    injectLookupWrapper(lookupWrapper);
  }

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

    @Override
    public void inject(ChangeTech changeTech) {
        injectChangeTech(changeTech);
    }

    @Override
    public void inject(CloseTicketScreen closeTicketScreen) {
        injectCloseTicketScreen(closeTicketScreen);
    }

    @Override
    public void inject(Customers customers) {
        injectCustomers(customers);
    }

    @Override
    public void inject(WaitItem waitItem) {
        injectWaitItem(waitItem);
    }

    @Override
    public void inject(StartTickets startTickets) {
        injectStartTickets(startTickets);
    }

    @Override
    public void inject(DiscountTicket discountTicket) {
        injectDiscountTicket(discountTicket);
    }

    @Override
    public void inject(CouponTicketAndItem couponTicketAndItem) {
        injectCouponTicketAndItem(couponTicketAndItem);
    }

    @Override
    public void inject(VoidPayment voidPayment) {
        injectVoidPayment(voidPayment);
    }

    @Override
    public void inject(ClockInOut clockInOut) {
        injectClockInOut(clockInOut);
    }

    @Override
    public void inject(OpenScreen openScreen) {
        injectOpenScreen(openScreen);
    }

    @Override
    public void inject(OpenTickets openTickets) {
        injectOpenTickets(openTickets);
    }

    @Override
    public void inject(Terminal terminal) {
        injectTerminal(terminal);
    }

    @Override
    public void inject(InstallApp installApp) {
        injectInstallApp(installApp);
    }

    @Override
    public void inject(TestObj testObj) {
        injectTestObj(testObj);
    }

    @Override
    public void inject(OpenTicketComplex openTicketComplex) {
        injectOpenTicketComplex(openTicketComplex);
    }

    @Override
    public void inject(ChangeTime changeTime) {
        injectChangeTime(changeTime);
    }

    @Override
    public void inject(BlockAppt blockAppt) {
        injectBlockAppt(blockAppt);
    }

    @Override
    public void inject(DeleteAppt deleteAppt) {
        injectDeleteAppt(deleteAppt);
    }

    @Override
    public void inject(ApptStatus apptStatus) {
        injectApptStatus(apptStatus);
    }

    @Override
    public void inject(CheckInOutAppt checkInOutAppt) {
        injectCheckInOutAppt(checkInOutAppt);
    }

    @Override
    public void inject(UnAssignAppt unAssignAppt) {
        injectUnAssignAppt(unAssignAppt);
    }

    @Override
    public void inject(RegularAppt regularAppt) {
        injectRegularAppt(regularAppt);
    }

    @Override
    public void inject(SaveTicket saveTicket) {
        injectSaveTicket(saveTicket);
    }

    @Override
    public void inject(ActivateGiftCard activateGiftCard) {
        injectActivateGiftCard(activateGiftCard);
    }

    @Override
    public void inject(LoyaltyCard loyaltyCard) {
        injectLoyaltyCard(loyaltyCard);
    }

    @Override
    public void inject(EndOfDay endOfDay) {
        injectEndOfDay(endOfDay);
    }

    @Override
    public void inject(AdjustTips adjustTips) {
        injectAdjustTips(adjustTips);
    }

    @Override
    public void inject(Surveys surveys) {
        injectSurveys(surveys);
    }

    @Override
    public void inject(Receipts receipts) {
        injectReceipts(receipts);
    }

    @Override
    public void inject(StartConnection startConnection) {
        injectStartConnection(startConnection);
    }

    @Override
    public void inject(JobSaveCustomer jobSaveCustomer) {
        injectJobSaveCustomer(jobSaveCustomer);
    }

    @Override
    public void inject(DailyReportRepo dailyReportRepo) {
        injectDailyReportRepo(dailyReportRepo);
    }

    @Override
    public void inject(PayrollRepo payrollRepo) {
        injectPayrollRepo(payrollRepo);
    }

    @Override
    public void inject(TicketPaymentRepo ticketPaymentRepo) {
        injectTicketPaymentRepo(ticketPaymentRepo);
    }

    @Override
    public void inject(FixTicketRepo fixTicketRepo) {
        injectFixTicketRepo(fixTicketRepo);
    }

    @Override
    public void inject(ActivateGiftCardPresenter activateGiftCardPresenter) {
        injectActivateGiftCardPresenter(activateGiftCardPresenter);
    }

    @Override
    public void inject(PayrollHistoryPresenter payrollHistoryPresenter) {
        injectPayrollHistoryPresenter(payrollHistoryPresenter);
    }

    @Override
    public void inject(ConfirmOnlineAppt confirmOnlineAppt) {
        injectConfirmOnlineAppt(confirmOnlineAppt);
    }

    @Override
    public void inject(Promotions promotions) {
        injectPromotions(promotions);
    }

    @Override
    public void inject(PromotionRequestPresenter presenter) {
        injectPromotionRequestPresenter(presenter);
    }

    @Override
    public void inject(GiftCardHistoryPresenter presenter) {
        injectGiftCardHistoryPresenter(presenter);
    }

    @Override
    public void inject(GiftCardTemplatePresenter presenter) {
        injectGiftCardTemplatePresenter(presenter);
    }

    @Override
    public void inject(TestQuery testQuery) {
        injectTestQuery(testQuery);
    }

    @Override
    public void inject(ApptLogPresenter apptLogPresenter) {
        injectApptLogPresenter(apptLogPresenter);
    }

    @Override
    public void inject(PrinterWrapper printerWrapper) {
        injectPrinterWrapper(printerWrapper);
    }

    @Override
    public void inject(DoPrinter doPrinter) {
        injectDoPrinter(doPrinter);
    }

    @Override
    public void inject(OnlineGCPresenter presenter) {
        injectOnlineGCPresenter(presenter);
    }

    @Override
    public void inject(ReserveListPresenter presenter) {
        injectReserveListPresenter(presenter);
    }

    @Override
    public void inject(NewTicket newTicket) {
        injectNewTicket(newTicket);
    }

    @Override
    public void inject(AddMembership addMembership) {
        injectAddMembership(addMembership);
    }

    @Override
    public void inject(ActivateMembershipPresenter activateMembershipPresenter) {
        injectActivateMembershipPresenter(activateMembershipPresenter);
    }

    @Override
    public void inject(MembershipPresenter membershipPresenter) {
        injectMembershipPresenter(membershipPresenter);
    }

    @Override
    public void inject(EmployeePresenter employeePresenter) {
    }

    @Override
    public void inject(ScanMemberShip scanMemberShip) {
        injectScanMemberShip(scanMemberShip);
    }

    @Override
    public void inject(FixDiscount fixDiscount) {
        injectFixDiscount(fixDiscount);
    }

    @Override
    public void inject(CancelApptPresenter cancelApptPresenter) {
        injectCancelApptPresenter(cancelApptPresenter);
    }

    @Override
    public void inject(CopyAppt copyAppt) {
        injectCopyAppt(copyAppt);
    }

    @Override
    public void inject(PrintAppt printAppt) {
        injectPrintAppt(printAppt);
    }

    @Override
    public void inject(AutoPayLoyalty autoPayLoyalty) {
        injectAutoPayLoyalty(autoPayLoyalty);
    }

    @Override
    public void inject(MakeAppointmentNewPresenter makeAppointmentNewPresenter) {
        injectMakeAppointmentNewPresenter(makeAppointmentNewPresenter);
    }

    @Override
    public void inject(MakeApptNew makeApptNew) {
        injectMakeApptNew(makeApptNew);
    }

    @Override
    public void inject(AddItemsNew addItemsNew) {
        injectAddItemsNew(addItemsNew);
    }

    @Override
    public void inject(AddApptMiscNew addApptMiscNew) {
        injectAddApptMiscNew(addApptMiscNew);
    }

    @Override
    public void inject(MoveApptCombine moveApptCombine) {
        injectMoveApptCombine(moveApptCombine);
    }

    @Override
    public void inject(FastTicketPresenter fastTicketPresenter) {
        injectFastTicketPresenter(fastTicketPresenter);
    }

    @Override
    public void inject(WaitTicketPresenter waitTicketPresenter) {
        injectWaitTicketPresenter(waitTicketPresenter);
    }

    @Override
    public void inject(ApptBookScreenPresenter apptBookScreenPresenter) {
        injectApptBookScreenPresenter(apptBookScreenPresenter);
    }

    @Override
    public void inject(ProcessTipAdjustPresenter processTipAdjustPresenter) {
        injectProcessTipAdjustPresenter(processTipAdjustPresenter);
    }

    @Override
    public void inject(SyncInfo syncInfo) {
        injectSyncInfo(syncInfo);
    }

    @Override
    public void inject(EmployeeServiceDetailPresenter employeeServiceDetailPresenter) {
        injectEmployeeServiceDetailPresenter(employeeServiceDetailPresenter);
    }

    @Override
    public void inject(Downloader downloader) {
        injectDownloader(downloader);
    }

    @Override
    public void inject(WaitLogPresenter waitLogPresenter) {
        injectWaitLogPresenter(waitLogPresenter);
    }

    @Override
    public void inject(SaveTransPresenter saveTransPresenter) {
        injectSaveTransPresenter(saveTransPresenter);
    }

    @Override
    public void inject(PaxSetupPresenter paxSetupPresenter) {
        injectPaxSetupPresenter(paxSetupPresenter);
    }

    @Override
    public void inject(TerminalFunctions terminalFunctions) {
        injectTerminalFunctions(terminalFunctions);
    }

    @Override
    public void inject(MiscFunction miscFunction) {
        injectMiscFunction(miscFunction);
    }

    @Override
    public void inject(OrderSmsPresenter orderSmsPresenter) {
        injectOrderSmsPresenter(orderSmsPresenter);
    }

    @Override
    public void inject(PerformancePresenter performancePresenter) {
        injectPerformancePresenter(performancePresenter);
    }

    @Override
    public void inject(RegisterZomoPresenter registerZomoPresenter) {
        injectRegisterZomoPresenter(registerZomoPresenter);
    }

    @Override
    public void inject(DialogKeyPadPassword dialogKeyPadPassword) {
        injectDialogKeyPadPassword(dialogKeyPadPassword);
    }

    @Override
    public void inject(DialogKeyPadActivation dialogKeyPadActivation) {
        injectDialogKeyPadActivation(dialogKeyPadActivation);
    }

    @Override
    public void inject(AppointmentEmployeePresenter appointmentEmployeePresenter) {
        injectAppointmentEmployeePresenter(appointmentEmployeePresenter);
    }

    @Override
    public void inject(AppointmentSearchPresenter appointmentSearchPresenter) {
        injectAppointmentSearchPresenter(appointmentSearchPresenter);
    }

    @Override
    public void inject(GetCustomerInfoPresenter getCustomerInfoPresenter) {
        injectGetCustomerInfoPresenter(getCustomerInfoPresenter);
    }

    @Override
    public void inject(DeleteSalePresenter presenter) {
        injectDeleteSalePresenter(presenter);
    }

    @Override
    public void inject(ProcessDebitPresenter processDebitPresenter) {
        injectProcessDebitPresenter(processDebitPresenter);
    }

    @Override
    public void inject(ProcessCCPresenter processCCPresenter) {
        injectProcessCCPresenter(processCCPresenter);
    }

    @Override
    public void inject(SelectDiscountPresenter selectDiscountPresenter) {
        injectSelectDiscountPresenter(selectDiscountPresenter);
    }

    @Override
    public void inject(TicketManagerPresenter ticketManagerPresenter) {
        injectTicketManagerPresenter(ticketManagerPresenter);
    }

    @Override
    public void inject(QuickPayrollPresenter quickPayrollPresenter) {
        injectQuickPayrollPresenter(quickPayrollPresenter);
    }

    @Override
    public void inject(LoginPresenter loginPresenter) {
        injectLoginPresenter(loginPresenter);
    }

    /**
     * Reached when the argument's static type is BatchOutBase; sets six members, including RuleBl
     * and LogBl.
     */
    @Override
    public void inject(BatchOutBase batchOutBase) {
        injectBatchOutBase(batchOutBase);
    }

    /**
     * Reached when the static type is BatchOut; sets four members and leaves RuleBl and LogBl
     * unset.
     */
    @Override
    public void inject(BatchOut batchOut) {
        injectBatchOut(batchOut);
    }

    public static final class Builder {
        /**
         * Null until its setter is called; build substitutes a default in that case.
         */
        private FirestoreRepositoryModule firestoreRepositoryModule;
        /**
         * Null until restAPIModule is called; build has no default for it.
         */
        private RestAPIModule restAPIModule;
        private BlModule blModule;

        private Builder() {
        }

        /**
         * Public overload whose int argument is ignored; it forwards to the private constructor.
         */
        public Builder(int i) {
            this();
        }

        /**
         * Each call returns a new component. Two components built from one Builder share the
         * module objects but each has its own DoubleCheck singletons.
         */
        public ServicesComponent build() {
            // Falls back to a no-argument FirestoreRepositoryModule when none was supplied.
            if (firestoreRepositoryModule == null) {
                firestoreRepositoryModule = new FirestoreRepositoryModule();
            }
            // Throws IllegalStateException when restAPIModule was never called, because the REST
            // module has no default.
            Preconditions.checkBuilderRequirement(restAPIModule, RestAPIModule.class);
            // Falls back to a no-argument BlModule when none was supplied.
            if (blModule == null) {
                blModule = new BlModule();
            }
            // The arguments must follow the constructor's parameter order: Firestore, REST, then BL.
            // Swapping two modules of different types would not compile.
            return new DaggerServicesComponent(firestoreRepositoryModule, restAPIModule, blModule);
        }

        public Builder firestoreRepositoryModule(FirestoreRepositoryModule firestoreRepositoryModule) {
            // checkNotNull throws NullPointerException on null, so passing null cannot reset this
            // back to the default.
            this.firestoreRepositoryModule = Preconditions.checkNotNull(firestoreRepositoryModule);
            return this;
        }

        public Builder restAPIModule(RestAPIModule restAPIModule) {
            // Rejects null with NullPointerException; a REST module must be set before build.
            this.restAPIModule = Preconditions.checkNotNull(restAPIModule);
            return this;
        }

        public Builder blModule(BlModule blModule) {
            // Rejects null with NullPointerException; omit the call to get the default BlModule.
            this.blModule = Preconditions.checkNotNull(blModule);
            return this;
        }
    }
}
