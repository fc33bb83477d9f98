/*
 * Supplies a Boolean connectivity flag to Dagger, read from the application-wide
 * POSApplication.POSApp object on every get call rather than stored in the factory or the module.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.POSApplication;

import dagger.internal.Factory;

public final class FirestoreRepositoryModule_ProvideInternetConnectionFactory implements Factory<Boolean> {
  private final FirestoreRepositoryModule module;

  public FirestoreRepositoryModule_ProvideInternetConnectionFactory(
      FirestoreRepositoryModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideInternetConnection(module);
  }

  public static FirestoreRepositoryModule_ProvideInternetConnectionFactory create(
      FirestoreRepositoryModule module) {
    return new FirestoreRepositoryModule_ProvideInternetConnectionFactory(module);
  }

  public static boolean provideInternetConnection(FirestoreRepositoryModule instance) {
    // The primitive result is autoboxed by get, and each call re-reads the current state, so any
    // consumer that stores the value holds a snapshot.
    return POSApplication.POSApp.getIsInternetOn();
  }
}
