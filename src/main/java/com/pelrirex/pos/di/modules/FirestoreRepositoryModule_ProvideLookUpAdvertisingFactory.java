/*
 * Supplies a LookUpAdvertising wrapped around an IAdvertisingRepository. create stores the
 * repository provider, and get resolves it on each call and passes the result to the static
 * provide method, which builds the lookup object.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpAdvertising;
import com.pelrirex.pos.repository.IAdvertisingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookUpAdvertisingFactory implements Factory<LookUpAdvertising> {
  private final FirestoreRepositoryModule module;

  private final Provider<IAdvertisingRepository> advertisingRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookUpAdvertisingFactory(
      FirestoreRepositoryModule module,
      Provider<IAdvertisingRepository> advertisingRepositoryProvider) {
    this.module = module;
    this.advertisingRepositoryProvider = advertisingRepositoryProvider;
  }

  /**
   * The repository is fetched at call time, so a lookup made later receives whatever instance the
   * provider returns at that moment.
   */
  @Override
  public LookUpAdvertising get() {
    return provideLookUpAdvertising(module, advertisingRepositoryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookUpAdvertisingFactory create(
      FirestoreRepositoryModule module,
      Provider<IAdvertisingRepository> advertisingRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookUpAdvertisingFactory(module, advertisingRepositoryProvider);
  }

  public static LookUpAdvertising provideLookUpAdvertising(FirestoreRepositoryModule instance,
      IAdvertisingRepository advertisingRepository) {
    // A new LookUpAdvertising is made per call; the null check cannot fail on a constructor
    // result.
    return Preconditions.checkNotNull(new LookUpAdvertising(advertisingRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
