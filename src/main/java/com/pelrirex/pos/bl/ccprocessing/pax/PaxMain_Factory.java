/*
 * Dagger factory for PaxMain. It keeps one shared factory, and each get() builds a fresh PaxMain
 * through the no-argument constructor, with nothing cached.
 */
package com.pelrirex.pos.bl.ccprocessing.pax;

import dagger.internal.Factory;

public final class PaxMain_Factory implements Factory<PaxMain> {
  private static final PaxMain_Factory INSTANCE = new PaxMain_Factory();

  public static PaxMain_Factory create() {
    return INSTANCE;
  }

  public static PaxMain newInstance() {
    return new PaxMain();
  }

  @Override
  public PaxMain get() {
    return newInstance();
  }
}
