/*
 * Sets the two repository fields of a LogBl that is already built. injectMembers reads the
 * providers held from construction one at a time, and each value goes through a static setter that
 * writes the field directly. Each call to injectMembers asks the providers again, so injecting the
 * same instance twice overwrites both fields with whatever the providers return then.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.repository.IGiftCardLogRtRepository;
import com.pelrirex.pos.repository.IVisitLogRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogBl_MembersInjector implements MembersInjector<LogBl> {
  public final Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider;

  public final Provider<IVisitLogRepository> visitLogRepositoryProvider;

  public LogBl_MembersInjector(Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider,
      Provider<IVisitLogRepository> visitLogRepositoryProvider) {
    this.giftCardLogRtRepositoryProvider = giftCardLogRtRepositoryProvider;
    this.visitLogRepositoryProvider = visitLogRepositoryProvider;
  }

  public static MembersInjector<LogBl> create(
      Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider,
      Provider<IVisitLogRepository> visitLogRepositoryProvider) {
    return new LogBl_MembersInjector(giftCardLogRtRepositoryProvider, visitLogRepositoryProvider);
  }

  @Override
  public void injectMembers(LogBl instance) {
    // The gift card log repository is written before the visit log repository, so if the second
    // get fails the first field is already set.
    injectGiftCardLogRtRepository(instance, giftCardLogRtRepositoryProvider.get());
    injectVisitLogRepository(instance, visitLogRepositoryProvider.get());
  }

  public static void injectGiftCardLogRtRepository(LogBl instance,
      IGiftCardLogRtRepository giftCardLogRtRepository) {
    instance.giftCardLogRtRepository = giftCardLogRtRepository;
  }

  public static void injectVisitLogRepository(LogBl instance,
      IVisitLogRepository visitLogRepository) {
    instance.visitLogRepository = visitLogRepository;
  }
}
