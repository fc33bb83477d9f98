/*
 * Supplies IThermalShowBl instances that need no dependencies. get() delegates to the static
 * provideThermalShowBl, which creates a new ThermalShowBl on every call and checks it for null
 * before returning it.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.foh.IThermalShowBl;
import com.pelrirex.pos.bl.foh.ThermalShowBl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BlModule_ProvideThermalShowBlFactory implements Factory<IThermalShowBl> {
  private final BlModule module;

  public BlModule_ProvideThermalShowBlFactory(BlModule module) {
    this.module = module;
  }

  @Override
  public IThermalShowBl get() {
    return provideThermalShowBl(module);
  }

  public static BlModule_ProvideThermalShowBlFactory create(BlModule module) {
    return new BlModule_ProvideThermalShowBlFactory(module);
  }

  public static IThermalShowBl provideThermalShowBl(BlModule instance) {
    // checkNotNull returns the new object unchanged or throws NullPointerException with this
    // message if it is null.
    return Preconditions.checkNotNull(
        new ThermalShowBl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
