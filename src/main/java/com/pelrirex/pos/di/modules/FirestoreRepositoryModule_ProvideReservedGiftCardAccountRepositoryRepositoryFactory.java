/*
 * Supplies IReservedGiftCardAccountRepository instances backed by
 * FirestoreReservedGiftCardAccountRepository. get() reads a FirebaseFirestore and an internet-on
 * flag from its two providers and forwards them, with the module, to the static provide method.
 * That method constructs the repository and passes it through checkNotNull. Each get() call yields
 * a new repository, since this factory keeps no instance of its own.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreReservedGiftCardAccountRepository;
import com.pelrirex.pos.repository.IReservedGiftCardAccountRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideReservedGiftCardAccountRepositoryRepositoryFactory implements Factory<IReservedGiftCardAccountRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  /**
   * Boxed Boolean provider; its value is unboxed on each get(), so a null here throws
   * NullPointerException before any repository is built.
   */
  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideReservedGiftCardAccountRepositoryRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public IReservedGiftCardAccountRepository get() {
    // The database is fetched before the flag, and both are read at call time, so the repository
    // receives whatever the providers return at that moment.
    return provideReservedGiftCardAccountRepositoryRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideReservedGiftCardAccountRepositoryRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideReservedGiftCardAccountRepositoryRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static IReservedGiftCardAccountRepository provideReservedGiftCardAccountRepositoryRepository(
      FirestoreRepositoryModule instance, FirebaseFirestore database, boolean isInternetOn) {
    // checkNotNull throws NullPointerException with this message if given null.
    return Preconditions.checkNotNull(new FirestoreReservedGiftCardAccountRepository(database, isInternetOn),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
