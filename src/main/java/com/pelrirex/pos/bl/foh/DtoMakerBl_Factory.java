/*
 * Builds DtoMakerBl objects; they need no dependencies, so a single stateless factory instance is
 * shared.
 */
package com.pelrirex.pos.bl.foh;

import dagger.internal.Factory;

public final class DtoMakerBl_Factory implements Factory<DtoMakerBl> {
  private static final DtoMakerBl_Factory INSTANCE = new DtoMakerBl_Factory();

  @Override
  public DtoMakerBl get() {
    return new DtoMakerBl();
  }

  /**
   * Always returns the same shared factory.
   */
  public static DtoMakerBl_Factory create() {
    return INSTANCE;
  }

  public static DtoMakerBl newInstance() {
    return new DtoMakerBl();
  }
}
