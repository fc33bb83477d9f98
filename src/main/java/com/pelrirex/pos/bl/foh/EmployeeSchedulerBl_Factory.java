/*
 * Creates EmployeeSchedulerBl objects for injection; with no dependencies, it keeps a single
 * shared factory that create() hands out.
 */
package com.pelrirex.pos.bl.foh;

import dagger.internal.Factory;

public final class EmployeeSchedulerBl_Factory implements Factory<EmployeeSchedulerBl> {
  private static final EmployeeSchedulerBl_Factory INSTANCE = new EmployeeSchedulerBl_Factory();

  @Override
  public EmployeeSchedulerBl get() {
    // A new object is built on every call.
    return new EmployeeSchedulerBl();
  }

  public static EmployeeSchedulerBl_Factory create() {
    return INSTANCE;
  }

  public static EmployeeSchedulerBl newInstance() {
    return new EmployeeSchedulerBl();
  }
}
