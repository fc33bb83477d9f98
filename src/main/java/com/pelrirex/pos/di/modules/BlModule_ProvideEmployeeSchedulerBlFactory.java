/*
 * Produces IEmployeeSchedulerBl instances without any dependencies. get() forwards the stored
 * module to provideEmployeeSchedulerBl, which builds a new EmployeeSchedulerBl and returns it
 * after a null check. Each call therefore yields a distinct object.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.foh.EmployeeSchedulerBl;
import com.pelrirex.pos.bl.foh.IEmployeeSchedulerBl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BlModule_ProvideEmployeeSchedulerBlFactory implements Factory<IEmployeeSchedulerBl> {
  private final BlModule module;

  public BlModule_ProvideEmployeeSchedulerBlFactory(BlModule module) {
    this.module = module;
  }

  @Override
  public IEmployeeSchedulerBl get() {
    return provideEmployeeSchedulerBl(module);
  }

  public static BlModule_ProvideEmployeeSchedulerBlFactory create(BlModule module) {
    return new BlModule_ProvideEmployeeSchedulerBlFactory(module);
  }

  public static IEmployeeSchedulerBl provideEmployeeSchedulerBl(BlModule instance) {
    // The BlModule argument is ignored, and the null check cannot fail on a newly constructed
    // object.
    return Preconditions.checkNotNull(new EmployeeSchedulerBl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
