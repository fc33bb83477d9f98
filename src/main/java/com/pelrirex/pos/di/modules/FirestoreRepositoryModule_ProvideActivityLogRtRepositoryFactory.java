/*
 * Supplies an IActivityLogRtRepository to Dagger by building an ActivityLogRtRepository from two
 * FirebaseDatabase handles and an internet-on flag. get() pulls one value from each provider and
 * passes them, together with the module, to the static provideActivityLogRtRepository. That method
 * constructs a new repository on every call.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.repository.ActivityLogRtRepository;
import com.pelrirex.pos.repository.IActivityLogRtRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideActivityLogRtRepositoryFactory
    implements Factory<IActivityLogRtRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseDatabase> realTimeDbEndpointProvider;

  /**
   * This provider has the same type as realTimeDbEndpointProvider, so the compiler cannot catch
   * the two being swapped. Their order in the constructor, in get() and in the repository call
   * must stay matched.
   */
  private final Provider<FirebaseDatabase> realtimeDatabaseServerProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideActivityLogRtRepositoryFactory(
      FirestoreRepositoryModule module,
      Provider<FirebaseDatabase> realTimeDbEndpointProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.realTimeDbEndpointProvider = realTimeDbEndpointProvider;
    this.realtimeDatabaseServerProvider = realtimeDatabaseServerProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  /**
   * The Boolean from isInternetOnProvider is unboxed into a boolean parameter, so a null value
   * would throw NullPointerException. The repository receives the flag as it stood at this call
   * and sees no later change through it.
   */
  @Override
  public IActivityLogRtRepository get() {
    return provideActivityLogRtRepository(
        module,
        realTimeDbEndpointProvider.get(),
        realtimeDatabaseServerProvider.get(),
        isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideActivityLogRtRepositoryFactory create(
      FirestoreRepositoryModule module,
      Provider<FirebaseDatabase> realTimeDbEndpointProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideActivityLogRtRepositoryFactory(
        module,
        realTimeDbEndpointProvider,
        realtimeDatabaseServerProvider,
        isInternetOnProvider);
  }

  /**
   * checkNotNull hands back its argument when it is not null and otherwise throws
   * NullPointerException with the message below.
   */
  public static IActivityLogRtRepository provideActivityLogRtRepository(
      FirestoreRepositoryModule instance,
      FirebaseDatabase realTimeDbEndpoint,
      FirebaseDatabase realtimeDatabaseServer,
      boolean isInternetOn) {
    return Preconditions.checkNotNull(
        new ActivityLogRtRepository(realTimeDbEndpoint, realtimeDatabaseServer, isInternetOn),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
