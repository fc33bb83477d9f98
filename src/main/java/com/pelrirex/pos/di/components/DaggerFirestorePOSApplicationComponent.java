/*
 * Implements the application component by wiring a single injection. inject hands a POSApplication
 * to injectPOSApplication, which builds a DispatchingAndroidInjector for activities and stores it
 * on the application through POSApplication_MembersInjector. The component keeps no state, so
 * builder() and create() both reach the same parameterless constructor. The Builder's module
 * setters only null-check their argument before returning the builder.
 */
package com.pelrirex.pos.di.components;

import android.app.Activity;

import com.google.common.collect.ImmutableMap;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.POSApplication_MembersInjector;
import com.pelrirex.pos.di.modules.BlModule;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class DaggerFirestorePOSApplicationComponent implements FirestorePOSApplicationComponent {
  private DaggerFirestorePOSApplicationComponent() {

  }

  public static DaggerFirestorePOSApplicationComponent.Builder builder() {
    return new DaggerFirestorePOSApplicationComponent.Builder();
  }

  public static FirestorePOSApplicationComponent create() {
    return new DaggerFirestorePOSApplicationComponent.Builder().build();
  }

  /**
   * Each call builds a new injector from two empty ImmutableMaps, so it holds no activity-specific
   * injector factories.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newInstance(ImmutableMap.of(), ImmutableMap.of());
  }

  private POSApplication injectPOSApplication(POSApplication instance) {
    POSApplication_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfActivity());
    return instance;
  }

  @Override
  public void inject(POSApplication application) {
    injectPOSApplication(application);
  }

  public static final class Builder {
    private Builder() {
    }

    public FirestorePOSApplicationComponent build() {
      return new DaggerFirestorePOSApplicationComponent();
    }

    @Deprecated
    public DaggerFirestorePOSApplicationComponent.Builder blModule(BlModule blModule) {
      // The module is checked for null and then dropped; the built component never reads it.
      Preconditions.checkNotNull(blModule);
      return this;
    }

    @Deprecated
    public DaggerFirestorePOSApplicationComponent.Builder firestoreRepositoryModule(FirestoreRepositoryModule firestoreRepositoryModule) {
      Preconditions.checkNotNull(firestoreRepositoryModule);
      return this;
    }
  }
}
