/*
 * Supplies a LookUpActivityLog built around an IActivityLogRtRepository. The factory keeps a
 * provider for that repository. Each get call resolves it and wraps the result in a new
 * LookUpActivityLog through the static provide method.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpActivityLog;
import com.pelrirex.pos.repository.IActivityLogRtRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookUpActivityLogFactory implements Factory<LookUpActivityLog> {
  private final FirestoreRepositoryModule module;

  /**
   * Resolved on every get call and never at construction, so creating this factory does not create
   * the repository.
   */
  private final Provider<IActivityLogRtRepository> activityLogRtRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookUpActivityLogFactory(
      FirestoreRepositoryModule module,
      Provider<IActivityLogRtRepository> activityLogRtRepositoryProvider) {
    this.module = module;
    this.activityLogRtRepositoryProvider = activityLogRtRepositoryProvider;
  }

  @Override
  public LookUpActivityLog get() {
    return provideLookUpActivityLog(module, activityLogRtRepositoryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookUpActivityLogFactory create(
      FirestoreRepositoryModule module,
      Provider<IActivityLogRtRepository> activityLogRtRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookUpActivityLogFactory(module, activityLogRtRepositoryProvider);
  }

  public static LookUpActivityLog provideLookUpActivityLog(FirestoreRepositoryModule instance,
      IActivityLogRtRepository activityLogRtRepository) {
    // Each call yields a separate LookUpActivityLog. Whether two of them share one repository
    // depends on how the provider is scoped.
    return Preconditions.checkNotNull(new LookUpActivityLog(activityLogRtRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
