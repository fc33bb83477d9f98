/*
 * Dagger members injector that fills the dependency fields of an already-built StartConnection. It
 * keeps one Provider per dependency and, when injectMembers runs, asks each provider for a value
 * and writes it into the matching field of the given instance. The public static inject methods do
 * the single assignments, so generated component code can set one field without holding an
 * injector. Because the fields are written directly rather than through setters, StartConnection
 * must expose them to this package. Whether each value is newly built or shared depends on how the
 * provider was bound, not on this class.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.initialize;

import com.pelrirex.pos.bl.dailyproc.DailyProcessBl;
import com.pelrirex.pos.bl.foh.AttendanceBl;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.PayrollBl;
import com.pelrirex.pos.bl.foh.QueueBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.repository.IAttendanceRtRepository;
import com.pelrirex.pos.repository.IBusinessDayRepository;
import com.pelrirex.pos.repository.IDataResetRepository;
import com.pelrirex.pos.repository.IStoreActivationRepository;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.localdb.DatabaseQuery;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartConnection_MembersInjector implements MembersInjector<StartConnection> {
    /**
     * Providers are stored unresolved; get() is only called inside injectMembers, so no dependency
     * is created while the injector is constructed, and each injection asks the provider again.
     */
    private final Provider<DBService> dbServiceProvider;

    private final Provider<WebApiBl> webApiBlProvider;

    private final Provider<RuleBl> ruleBlProvider;

    private final Provider<DailyProcessBl> dailyProcessBlProvider;

    private final Provider<PayrollBl> payrollBlProvider;

    private final Provider<AttendanceBl> attendanceBlProvider;

    private final Provider<QueueBl> queueBlProvider;

    private final Provider<DtoMakerBl> dtoMakerBlProvider;

    private final Provider<DatabaseQuery> databaseQueryProvider;

    private final Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider;

    private final Provider<IBusinessDayRepository> businessDayRepositoryProvider;

    private final Provider<IDataResetRepository> dataResetRepositoryProvider;

    private final Provider<IStoreActivationRepository> storeActivationRepositoryProvider;

    /**
     * Only stores the thirteen providers and calls none of them, so construction has no side
     * effects. A null provider is not rejected here and would fail later, at its get() call in
     * injectMembers.
     */
    public StartConnection_MembersInjector(Provider<DBService> dbServiceProvider,
            Provider<WebApiBl> webApiBlProvider, Provider<RuleBl> ruleBlProvider,
            Provider<DailyProcessBl> dailyProcessBlProvider,
            Provider<PayrollBl> payrollBlProvider, Provider<AttendanceBl> attendanceBlProvider,
            Provider<QueueBl> queueBlProvider, Provider<DtoMakerBl> dtoMakerBlProvider,
            Provider<DatabaseQuery> databaseQueryProvider,
            Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider,
            Provider<IBusinessDayRepository> businessDayRepositoryProvider,
            Provider<IDataResetRepository> dataResetRepositoryProvider,
            Provider<IStoreActivationRepository> storeActivationRepositoryProvider) {
        this.dbServiceProvider = dbServiceProvider;
        this.webApiBlProvider = webApiBlProvider;
        this.ruleBlProvider = ruleBlProvider;
        this.dailyProcessBlProvider = dailyProcessBlProvider;
        this.payrollBlProvider = payrollBlProvider;
        this.attendanceBlProvider = attendanceBlProvider;
        this.queueBlProvider = queueBlProvider;
        this.dtoMakerBlProvider = dtoMakerBlProvider;
        this.databaseQueryProvider = databaseQueryProvider;
        this.attendanceRtRepositoryProvider = attendanceRtRepositoryProvider;
        this.businessDayRepositoryProvider = businessDayRepositoryProvider;
        this.dataResetRepositoryProvider = dataResetRepositoryProvider;
        this.storeActivationRepositoryProvider = storeActivationRepositoryProvider;
    }

    /**
     * Static factory that returns a new injector over the same providers as the constructor.
     * Generated component code obtains injectors through this factory.
     */
    public static MembersInjector<StartConnection> create(Provider<DBService> dbServiceProvider,
            Provider<WebApiBl> webApiBlProvider, Provider<RuleBl> ruleBlProvider,
            Provider<DailyProcessBl> dailyProcessBlProvider,
            Provider<PayrollBl> payrollBlProvider, Provider<AttendanceBl> attendanceBlProvider,
            Provider<QueueBl> queueBlProvider, Provider<DtoMakerBl> dtoMakerBlProvider,
            Provider<DatabaseQuery> databaseQueryProvider,
            Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider,
            Provider<IBusinessDayRepository> businessDayRepositoryProvider,
            Provider<IDataResetRepository> dataResetRepositoryProvider,
            Provider<IStoreActivationRepository> storeActivationRepositoryProvider) {
        return new StartConnection_MembersInjector(dbServiceProvider, webApiBlProvider, ruleBlProvider,
                dailyProcessBlProvider, payrollBlProvider, attendanceBlProvider, queueBlProvider, dtoMakerBlProvider,
                databaseQueryProvider, attendanceRtRepositoryProvider, businessDayRepositoryProvider,
                dataResetRepositoryProvider, storeActivationRepositoryProvider);
    }

    @Override
    public void injectMembers(StartConnection instance) {
        // dbService is written first and storeActivationRepository last. Each step is a separate
        // field write that reads no other field, so reordering these lines changes only which
        // provider is asked first.
        injectDbService(instance, dbServiceProvider.get());
        injectWebApiBl(instance, webApiBlProvider.get());
        injectRuleBl(instance, ruleBlProvider.get());
        injectDailyProcessBl(instance, dailyProcessBlProvider.get());
        injectPayrollBl(instance, payrollBlProvider.get());
        injectAttendanceBl(instance, attendanceBlProvider.get());
        injectQueueBl(instance, queueBlProvider.get());
        injectDtoMakerBl(instance, dtoMakerBlProvider.get());
        injectDatabaseQuery(instance, databaseQueryProvider.get());
        injectAttendanceRtRepository(instance, attendanceRtRepositoryProvider.get());
        injectBusinessDayRepository(instance, businessDayRepositoryProvider.get());
        injectDataResetRepository(instance, dataResetRepositoryProvider.get());
        injectStoreActivationRepository(instance, storeActivationRepositoryProvider.get());
    }

    /**
     * Writes the value straight into the package-visible field. A null instance throws
     * NullPointerException, while a null value is stored as given with no check.
     */
    public static void injectAttendanceBl(StartConnection instance, AttendanceBl attendanceBl) {
        instance.attendanceBl = attendanceBl;
    }

    /**
     * Same direct field write as the other inject methods. It is public static so a component can
     * set just this dependency, for example when StartConnection is built by hand.
     */
    public static void injectAttendanceRtRepository(StartConnection instance,
            IAttendanceRtRepository attendanceRtRepository) {
        instance.attendanceRtRepository = attendanceRtRepository;
    }

    public static void injectBusinessDayRepository(StartConnection instance,
            IBusinessDayRepository businessDayRepository) {
        instance.businessDayRepository = businessDayRepository;
    }

    public static void injectDailyProcessBl(StartConnection instance, DailyProcessBl dailyProcessBl) {
        instance.dailyProcessBl = dailyProcessBl;
    }

    public static void injectDataResetRepository(StartConnection instance,
            IDataResetRepository dataResetRepository) {
        instance.dataResetRepository = dataResetRepository;
    }

    public static void injectDatabaseQuery(StartConnection instance, DatabaseQuery databaseQuery) {
        instance.databaseQuery = databaseQuery;
    }

    /**
     * Assigns the DBService without validating it. A later call replaces whatever value an earlier
     * injection left in the field.
     */
    public static void injectDbService(StartConnection instance, DBService dbService) {
        instance.dbService = dbService;
    }

    public static void injectDtoMakerBl(StartConnection instance, DtoMakerBl dtoMakerBl) {
        instance.dtoMakerBl = dtoMakerBl;
    }

    public static void injectPayrollBl(StartConnection instance, PayrollBl payrollBl) {
        instance.payrollBl = payrollBl;
    }

    public static void injectQueueBl(StartConnection instance, QueueBl queueBl) {
        instance.queueBl = queueBl;
    }

    public static void injectRuleBl(StartConnection instance, RuleBl ruleBl) {
        instance.ruleBl = ruleBl;
    }

    public static void injectStoreActivationRepository(StartConnection instance,
            IStoreActivationRepository storeActivationRepository) {
        instance.storeActivationRepository = storeActivationRepository;
    }

    /**
     * The last of the static setters. A new field on StartConnection needs its own provider field,
     * constructor and create parameter, an inject method like this one, and a call in
     * injectMembers.
     */
    public static void injectWebApiBl(StartConnection instance, WebApiBl webApiBl) {
        instance.webApiBl = webApiBl;
    }
}
