/*
 * Supplies LookUpActivityLog instances for dependency injection. Each get() call pulls a
 * repository from the held provider and constructs a new lookup. create wraps a provider in a
 * factory, and newInstance builds a lookup directly from a ready repository.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.IActivityLogRtRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpActivityLog_Factory implements Factory<LookUpActivityLog> {
  private final Provider<IActivityLogRtRepository> activityLogRtRepositoryProvider;

  public LookUpActivityLog_Factory(
      Provider<IActivityLogRtRepository> activityLogRtRepositoryProvider) {
    this.activityLogRtRepositoryProvider = activityLogRtRepositoryProvider;
  }

  @Override
  public LookUpActivityLog get() {
    return newInstance(activityLogRtRepositoryProvider.get());
  }

  public static LookUpActivityLog_Factory create(
      Provider<IActivityLogRtRepository> activityLogRtRepositoryProvider) {
    return new LookUpActivityLog_Factory(activityLogRtRepositoryProvider);
  }

  /**
   * Shared by get() and usable directly when a repository is already at hand.
   */
  public static LookUpActivityLog newInstance(IActivityLogRtRepository activityLogRtRepository) {
    return new LookUpActivityLog(activityLogRtRepository);
  }
}
