/*
 * Supplies ITicketDtoRepository instances backed by FirestoreTicketDtoRepository. get() reads a
 * FirebaseFirestore and an internet-on flag from its providers and passes them to the static
 * provideTicketDtoRepository2. That method constructs the repository and returns it through
 * checkNotNull. Each get() produces a separate instance.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreTicketDtoRepository;
import com.pelrirex.pos.repository.ITicketDtoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideTicketDtoRepository2Factory implements Factory<ITicketDtoRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  /**
   * Boxed flag provider; unboxing a null value in get() throws NullPointerException.
   */
  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideTicketDtoRepository2Factory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public ITicketDtoRepository get() {
    // Both providers are queried again on each call, database first, so no value is cached between
    // calls.
    return provideTicketDtoRepository2(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideTicketDtoRepository2Factory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideTicketDtoRepository2Factory(module, databaseProvider, isInternetOnProvider);
  }

  public static ITicketDtoRepository provideTicketDtoRepository2(FirestoreRepositoryModule instance,
      FirebaseFirestore database, boolean isInternetOn) {
    // The repository receives the flag as a primitive captured at this call.
    return Preconditions.checkNotNull(new FirestoreTicketDtoRepository(database, isInternetOn),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
