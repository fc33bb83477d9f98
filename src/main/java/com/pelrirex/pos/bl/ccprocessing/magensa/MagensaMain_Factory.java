/*
 * Dagger factory for MagensaMain: create returns one shared factory, while get and newInstance
 * build a new MagensaMain on every call.
 */
package com.pelrirex.pos.bl.ccprocessing.magensa;

import dagger.internal.Factory;

public final class MagensaMain_Factory implements Factory<MagensaMain> {
  private static final MagensaMain_Factory INSTANCE = new MagensaMain_Factory();

  public static MagensaMain_Factory create() {
    return INSTANCE;
  }

  public static MagensaMain newInstance() {
    return new MagensaMain();
  }

  @Override
  public MagensaMain get() {
    return newInstance();
  }
}
