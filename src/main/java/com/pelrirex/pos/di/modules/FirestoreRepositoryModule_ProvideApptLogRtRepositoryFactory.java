/*
 * Supplies an IApptLogRtRepository to Dagger by building an ApptLogRtRepository from two
 * FirebaseDatabase handles and an internet-on flag. get() obtains a value from each provider and
 * forwards them to the static provideApptLogRtRepository, which constructs a new repository.
 * create is the static path to the constructor.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.repository.ApptLogRtRepository;
import com.pelrirex.pos.repository.IApptLogRtRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideApptLogRtRepositoryFactory
    implements Factory<IApptLogRtRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseDatabase> realTimeDbEndpointProvider;

  /**
   * Because both database providers have the same type, keeping their order matched in the
   * constructor, get() and create is what stops them being mixed up.
   */
  private final Provider<FirebaseDatabase> realtimeDatabaseServerProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideApptLogRtRepositoryFactory(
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
   * The three providers are consulted in argument order on every call, with no caching. The
   * Boolean is unboxed on the way in, so a null flag throws NullPointerException.
   */
  @Override
  public IApptLogRtRepository get() {
    return provideApptLogRtRepository(
        module,
        realTimeDbEndpointProvider.get(),
        realtimeDatabaseServerProvider.get(),
        isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideApptLogRtRepositoryFactory create(
      FirestoreRepositoryModule module,
      Provider<FirebaseDatabase> realTimeDbEndpointProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideApptLogRtRepositoryFactory(
        module,
        realTimeDbEndpointProvider,
        realtimeDatabaseServerProvider,
        isInternetOnProvider);
  }

  /**
   * checkNotNull passes the new repository through when it is not null and throws
   * NullPointerException with the message otherwise.
   */
  public static IApptLogRtRepository provideApptLogRtRepository(
      FirestoreRepositoryModule instance,
      FirebaseDatabase realTimeDbEndpoint,
      FirebaseDatabase realtimeDatabaseServer,
      boolean isInternetOn) {
    return Preconditions.checkNotNull(
        new ApptLogRtRepository(realTimeDbEndpoint, realtimeDatabaseServer, isInternetOn),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
