/*
 * Supplies ITurnBl instances by building a new TurnBl from an IThermalShowBl and an IDtoMakerBl
 * each time get() is called. Both providers are kept from construction and resolved only in get(),
 * the IThermalShowBl first. A failure there therefore means the IDtoMakerBl is never requested.
 * provideTurnBl then constructs the object and returns it through Preconditions.checkNotNull.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.foh.IDtoMakerBl;
import com.pelrirex.pos.bl.foh.IThermalShowBl;
import com.pelrirex.pos.bl.foh.ITurnBl;
import com.pelrirex.pos.bl.foh.TurnBl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BlModule_ProvideTurnBlFactory implements Factory<ITurnBl> {
  private final BlModule module;

  private final Provider<IThermalShowBl> thermalShowBlProvider;

  private final Provider<IDtoMakerBl> dtoMakerBlProvider;

  public BlModule_ProvideTurnBlFactory(BlModule module, Provider<IThermalShowBl> thermalShowBlProvider, Provider<IDtoMakerBl> dtoMakerBlProvider) {
    this.module = module;
    this.thermalShowBlProvider = thermalShowBlProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
  }

  @Override
  public ITurnBl get() {
    return provideTurnBl(module, thermalShowBlProvider.get(), dtoMakerBlProvider.get());
  }

  public static BlModule_ProvideTurnBlFactory create(BlModule module, Provider<IThermalShowBl> thermalShowBlProvider, Provider<IDtoMakerBl> dtoMakerBlProvider) {
    return new BlModule_ProvideTurnBlFactory(module, thermalShowBlProvider, dtoMakerBlProvider);
  }

  /**
   * Callable directly with already resolved dependencies, bypassing the providers. It builds a new
   * TurnBl on every call.
   */
  public static ITurnBl provideTurnBl(BlModule instance, IThermalShowBl thermalShowBl, IDtoMakerBl dtoMakerBl) {
    return Preconditions.checkNotNull(new TurnBl(thermalShowBl, dtoMakerBl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
