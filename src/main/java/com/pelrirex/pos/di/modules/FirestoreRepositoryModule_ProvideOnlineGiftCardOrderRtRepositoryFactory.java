/*
 * Supplies IOnlineGiftCardOrderRtRepository by building an OnlineGiftCardOrderRtRepository from
 * two FirebaseDatabase instances and an internet-on flag. The factory stores one provider per
 * input. get() pulls values from them in the order realtimeDatabase, realtimeDatabaseServer,
 * isInternetOn and passes them to the static provide method. create() builds the factory, and the
 * static method builds a repository straight from ready values.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.repository.IOnlineGiftCardOrderRtRepository;
import com.pelrirex.pos.repository.OnlineGiftCardOrderRtRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideOnlineGiftCardOrderRtRepositoryFactory implements Factory<IOnlineGiftCardOrderRtRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseDatabase> realtimeDatabaseProvider;

  /**
   * Both database providers have type Provider<FirebaseDatabase>, so their order is the only thing
   * that tells the repository which handle is which.
   */
  private final Provider<FirebaseDatabase> realtimeDatabaseServerProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideOnlineGiftCardOrderRtRepositoryFactory(
      FirestoreRepositoryModule module,
      Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.realtimeDatabaseProvider = realtimeDatabaseProvider;
    this.realtimeDatabaseServerProvider = realtimeDatabaseServerProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public IOnlineGiftCardOrderRtRepository get() {
    // A fresh repository is built on each call. The Boolean flag is unboxed here, so a null from
    // isInternetOnProvider throws NullPointerException.
    return provideOnlineGiftCardOrderRtRepository(module, realtimeDatabaseProvider.get(), realtimeDatabaseServerProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideOnlineGiftCardOrderRtRepositoryFactory create(
      FirestoreRepositoryModule module,
      Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideOnlineGiftCardOrderRtRepositoryFactory(module, realtimeDatabaseProvider, realtimeDatabaseServerProvider, isInternetOnProvider);
  }

  public static IOnlineGiftCardOrderRtRepository provideOnlineGiftCardOrderRtRepository(
      FirestoreRepositoryModule instance, FirebaseDatabase realtimeDatabase,
      FirebaseDatabase realtimeDatabaseServer, boolean isInternetOn) {
    // If the provider reported true, true goes into the constructor as a primitive, so a later
    // change in the flag reaches only repositories built by later get() calls.
    return Preconditions.checkNotNull(new OnlineGiftCardOrderRtRepository(realtimeDatabase, realtimeDatabaseServer, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
