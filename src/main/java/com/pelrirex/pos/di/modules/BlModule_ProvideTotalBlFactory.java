/*
 * Supplies ITotalBl instances: each get() call builds a new TotalBl, which takes no dependencies,
 * so two calls give two distinct objects. The held BlModule is forwarded to provideTotalBl.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.foh.ITotalBl;
import com.pelrirex.pos.bl.foh.TotalBl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BlModule_ProvideTotalBlFactory implements Factory<ITotalBl> {
  private final BlModule module;

  public BlModule_ProvideTotalBlFactory(BlModule module) {
    this.module = module;
  }

  @Override
  public ITotalBl get() {
    return provideTotalBl(module);
  }

  public static BlModule_ProvideTotalBlFactory create(BlModule module) {
    return new BlModule_ProvideTotalBlFactory(module);
  }

  public static ITotalBl provideTotalBl(BlModule instance) {
    // checkNotNull hands the fresh TotalBl straight back, since a new expression always yields an
    // object.
    return Preconditions.checkNotNull(new TotalBl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
