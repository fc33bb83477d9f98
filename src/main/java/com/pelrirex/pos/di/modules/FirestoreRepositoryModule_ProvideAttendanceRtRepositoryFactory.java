/*
 * Supplies an IAttendanceRtRepository to Dagger by building an AttendanceRtRepository from two
 * FirebaseDatabase handles and an internet-on flag. Each get() call reads all three providers and
 * passes the values, with the module, to the static provideAttendanceRtRepository. That method
 * constructs a fresh repository.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.repository.AttendanceRtRepository;
import com.pelrirex.pos.repository.IAttendanceRtRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideAttendanceRtRepositoryFactory
    implements Factory<IAttendanceRtRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseDatabase> realTimeDbEndpointProvider;

  /**
   * Same type as realTimeDbEndpointProvider, so a swap of the two would compile and silently hand
   * each database to the wrong repository parameter.
   */
  private final Provider<FirebaseDatabase> realtimeDatabaseServerProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideAttendanceRtRepositoryFactory(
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
   * Arguments are evaluated in order, endpoint, server, then flag. A null Boolean throws
   * NullPointerException during unboxing. Two calls produce two separate repositories.
   */
  @Override
  public IAttendanceRtRepository get() {
    return provideAttendanceRtRepository(
        module,
        realTimeDbEndpointProvider.get(),
        realtimeDatabaseServerProvider.get(),
        isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideAttendanceRtRepositoryFactory create(
      FirestoreRepositoryModule module,
      Provider<FirebaseDatabase> realTimeDbEndpointProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideAttendanceRtRepositoryFactory(
        module,
        realTimeDbEndpointProvider,
        realtimeDatabaseServerProvider,
        isInternetOnProvider);
  }

  /**
   * The boolean is passed by value, so the repository keeps this call's flag. checkNotNull returns
   * the argument when non-null and throws NullPointerException with the message otherwise.
   */
  public static IAttendanceRtRepository provideAttendanceRtRepository(
      FirestoreRepositoryModule instance,
      FirebaseDatabase realTimeDbEndpoint,
      FirebaseDatabase realtimeDatabaseServer,
      boolean isInternetOn) {
    return Preconditions.checkNotNull(
        new AttendanceRtRepository(realTimeDbEndpoint, realtimeDatabaseServer, isInternetOn),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
