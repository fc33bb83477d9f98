/*
 * Builds an ITicketDtoRtRepository from two FirebaseDatabase handles and a connectivity flag.
 * get() pulls one value from each provider and passes them, in order, to the static provide
 * method. That method constructs a new TicketDtoRtRepository on every call.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.repository.ITicketDtoRtRepository;
import com.pelrirex.pos.repository.TicketDtoRtRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideTicketDtoRtRepository2Factory implements Factory<ITicketDtoRtRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseDatabase> realtimeDatabaseProvider;

  /**
   * This has the same type as realtimeDatabaseProvider, so swapping the two still compiles. Only
   * the argument order in get() routes each handle to the matching constructor parameter.
   */
  private final Provider<FirebaseDatabase> realtimeDatabaseServerProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideTicketDtoRtRepository2Factory(
      FirestoreRepositoryModule module, Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.realtimeDatabaseProvider = realtimeDatabaseProvider;
    this.realtimeDatabaseServerProvider = realtimeDatabaseServerProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public ITicketDtoRtRepository get() {
    // Providers are read left to right on each call. The Boolean is unboxed into the boolean
    // parameter, so a null flag throws NullPointerException before any repository is built.
    return provideTicketDtoRtRepository2(module, realtimeDatabaseProvider.get(), realtimeDatabaseServerProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideTicketDtoRtRepository2Factory create(
      FirestoreRepositoryModule module, Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideTicketDtoRtRepository2Factory(module, realtimeDatabaseProvider, realtimeDatabaseServerProvider, isInternetOnProvider);
  }

  public static ITicketDtoRtRepository provideTicketDtoRtRepository2(
      FirestoreRepositoryModule instance, FirebaseDatabase realtimeDatabase,
      FirebaseDatabase realtimeDatabaseServer, boolean isInternetOn) {
    // A freshly constructed object is never null, so this check always passes and the new
    // repository is returned unchanged.
    return Preconditions.checkNotNull(new TicketDtoRtRepository(realtimeDatabase, realtimeDatabaseServer, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
