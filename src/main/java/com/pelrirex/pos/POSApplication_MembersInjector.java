/*
 * Dagger members injector for POSApplication: it keeps a provider and, on injectMembers, takes a
 * DispatchingAndroidInjector from it and assigns that to the app's public field. The static helper
 * does the assignment directly, which only works because that field is not private.
 */
package com.pelrirex.pos;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class POSApplication_MembersInjector implements MembersInjector<POSApplication> {
  private final Provider<DispatchingAndroidInjector<Activity>>
      dispatchingAndroidInjectorProvider;

  public POSApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<POSApplication> create(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider) {
    return new POSApplication_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(POSApplication instance) {
    // The provider is queried at each injection, not at construction.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  public static void injectDispatchingAndroidInjector(
      POSApplication instance,
      DispatchingAndroidInjector<Activity> dispatchingAndroidInjector) {
    instance.dispatchingActivityInjector = dispatchingAndroidInjector;
  }
}
