/*
 * Dagger factory for TotalBl, which takes no dependencies. One shared factory instance therefore
 * suffices, while get still returns a new TotalBl on each call.
 */
package com.pelrirex.pos.bl.foh;

import dagger.internal.Factory;

public final class TotalBl_Factory implements Factory<TotalBl> {
  private static final TotalBl_Factory INSTANCE = new TotalBl_Factory();

  @Override
  public TotalBl get() {
    return new TotalBl();
  }

  public static TotalBl_Factory create() {
    return INSTANCE;
  }

  public static TotalBl newInstance() {
    return new TotalBl();
  }
}
