/*
 * Supplies an IAppointmentServiceRtRepository to Dagger by building an
 * AppointmentServiceRtRepository from two FirebaseDatabase handles and an internet-on flag. get()
 * resolves the three providers and hands their values, with the module, to the static
 * provideAppointmentServiceRtRepository. That method returns a new repository each time.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.repository.AppointmentServiceRtRepository;
import com.pelrirex.pos.repository.IAppointmentServiceRtRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideAppointmentServiceRtRepositoryFactory
    implements Factory<IAppointmentServiceRtRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseDatabase> realTimeDbEndpointProvider;

  /**
   * Shares its type with realTimeDbEndpointProvider, so only argument position tells the two
   * databases apart. Swapping them anywhere in this class would still compile.
   */
  private final Provider<FirebaseDatabase> realtimeDatabaseServerProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideAppointmentServiceRtRepositoryFactory(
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
   * Providers are resolved left to right: endpoint, then server, then the flag. If an earlier one
   * throws, the later ones are not asked. Unboxing a null Boolean here throws
   * NullPointerException.
   */
  @Override
  public IAppointmentServiceRtRepository get() {
    return provideAppointmentServiceRtRepository(
        module,
        realTimeDbEndpointProvider.get(),
        realtimeDatabaseServerProvider.get(),
        isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideAppointmentServiceRtRepositoryFactory create(
      FirestoreRepositoryModule module,
      Provider<FirebaseDatabase> realTimeDbEndpointProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideAppointmentServiceRtRepositoryFactory(
        module,
        realTimeDbEndpointProvider,
        realtimeDatabaseServerProvider,
        isInternetOnProvider);
  }

  /**
   * The flag is copied as a primitive, so the new repository keeps the value from this call.
   * checkNotNull returns a non-null argument as is and throws NullPointerException with the
   * message otherwise.
   */
  public static IAppointmentServiceRtRepository provideAppointmentServiceRtRepository(
      FirestoreRepositoryModule instance,
      FirebaseDatabase realTimeDbEndpoint,
      FirebaseDatabase realtimeDatabaseServer,
      boolean isInternetOn) {
    return Preconditions.checkNotNull(
        new AppointmentServiceRtRepository(realTimeDbEndpoint, realtimeDatabaseServer, isInternetOn),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
