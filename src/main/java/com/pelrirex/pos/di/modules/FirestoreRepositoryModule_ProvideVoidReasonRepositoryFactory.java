/*
 * Builds an IVoidReasonRepository from a FirebaseFirestore handle and a connectivity flag. get()
 * asks both providers for a value and passes them to the static provide method, which constructs a
 * new FirestoreVoidReasonRepository each time. create() only wraps the constructor.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreVoidReasonRepository;
import com.pelrirex.pos.repository.IVoidReasonRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideVoidReasonRepositoryFactory implements Factory<IVoidReasonRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideVoidReasonRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public IVoidReasonRepository get() {
    // The boolean parameter forces unboxing, so a null from isInternetOnProvider ends in
    // NullPointerException. The repository receives the flag's value at this moment rather than
    // the provider.
    return provideVoidReasonRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideVoidReasonRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideVoidReasonRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static IVoidReasonRepository provideVoidReasonRepository(FirestoreRepositoryModule instance,
      FirebaseFirestore database, boolean isInternetOn) {
    // Since the object has just been created, it cannot be null and the check always passes.
    return Preconditions.checkNotNull(new FirestoreVoidReasonRepository(database, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
