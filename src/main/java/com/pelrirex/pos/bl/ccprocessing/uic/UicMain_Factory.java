/*
 * Dagger factory for UicMain: one shared factory instance, while get and newInstance each build a
 * new UicMain with its no-argument constructor.
 */
package com.pelrirex.pos.bl.ccprocessing.uic;

import dagger.internal.Factory;

public final class UicMain_Factory implements Factory<UicMain> {
  private static final UicMain_Factory INSTANCE = new UicMain_Factory();

  @Override
  public UicMain get() {
    return newInstance();
  }

  public static UicMain_Factory create() {
    return INSTANCE;
  }

  public static UicMain newInstance() {
    return new UicMain();
  }
}
