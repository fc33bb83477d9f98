/*
 * Dagger members injector for SyncInfo. It holds Providers for the database service, queue logic,
 * DTO maker, lock repository and appointment-log repository. injectMembers fetches one value from
 * each and assigns it to the matching SyncInfo field, so SyncInfo depends on this call having run
 * before it uses any of them.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.sync;

import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.QueueBl;
import com.pelrirex.pos.repository.IApptLogRtRepository;
import com.pelrirex.pos.repository.ILockRepository;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncInfo_MembersInjector implements MembersInjector<SyncInfo> {
  private final Provider<DBService> dbServiceProvider;

  private final Provider<QueueBl> queueBlProvider;

  private final Provider<DtoMakerBl> dtoMakerBlProvider;

  private final Provider<ILockRepository> lockRepositoryProvider;

  private final Provider<IApptLogRtRepository> apptLogRtRepositoryProvider;

  public SyncInfo_MembersInjector(Provider<DBService> dbServiceProvider,
      Provider<QueueBl> queueBlProvider, Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<ILockRepository> lockRepositoryProvider,
      Provider<IApptLogRtRepository> apptLogRtRepositoryProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.queueBlProvider = queueBlProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.lockRepositoryProvider = lockRepositoryProvider;
    this.apptLogRtRepositoryProvider = apptLogRtRepositoryProvider;
  }

  /**
   * Only captures the five providers; resolution is postponed until injectMembers, so an unbound
   * dependency fails there and not here.
   */
  public static MembersInjector<SyncInfo> create(Provider<DBService> dbServiceProvider,
      Provider<QueueBl> queueBlProvider, Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<ILockRepository> lockRepositoryProvider,
      Provider<IApptLogRtRepository> apptLogRtRepositoryProvider) {
    return new SyncInfo_MembersInjector(dbServiceProvider, queueBlProvider, dtoMakerBlProvider,
        lockRepositoryProvider, apptLogRtRepositoryProvider);
  }

  @Override
  public void injectMembers(SyncInfo instance) {
    // Fields are set in the order of these calls, each with its own get(). An exception from a
    // later Provider leaves the earlier fields already assigned.
    injectDbService(instance, dbServiceProvider.get());
    injectQueueBl(instance, queueBlProvider.get());
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectLockRepository(instance, lockRepositoryProvider.get());
    injectApptLogRtRepository(instance, apptLogRtRepositoryProvider.get());
  }

  /**
   * The method and parameter names differ from the target field: injectDbService writes
   * SyncInfo.databaseService, so renaming that field means changing this assignment too.
   */
  public static void injectDbService(SyncInfo instance, DBService databaseService) {
    instance.databaseService = databaseService;
  }

  public static void injectQueueBl(SyncInfo instance, QueueBl queueBl) {
    instance.queueBl = queueBl;
  }

  public static void injectDtoMakerBl(SyncInfo instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }

  /**
   * The repositories are typed by their interfaces, so the Provider decides which implementation
   * SyncInfo receives; any value, including null, replaces the current field.
   */
  public static void injectLockRepository(SyncInfo instance, ILockRepository lockRepository) {
    instance.lockRepository = lockRepository;
  }

  public static void injectApptLogRtRepository(SyncInfo instance,
      IApptLogRtRepository apptLogRtRepository) {
    instance.apptLogRtRepository = apptLogRtRepository;
  }
}
