/*
 * Dagger factory for TurnBl. It holds providers for TurnBl's two collaborators, resolves both on
 * every get call to build a new TurnBl, and offers newInstance for building one from objects
 * already in hand.
 */
package com.pelrirex.pos.bl.foh;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TurnBl_Factory implements Factory<TurnBl> {
  private final Provider<IThermalShowBl> thermalShowBlProvider;

  private final Provider<IDtoMakerBl> dtoMakerBlProvider;

  public TurnBl_Factory(Provider<IThermalShowBl> thermalShowBlProvider,
      Provider<IDtoMakerBl> dtoMakerBlProvider) {
    this.thermalShowBlProvider = thermalShowBlProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
  }

  @Override
  public TurnBl get() {
    // thermalShowBlProvider is asked first, so if it throws, dtoMakerBlProvider is never called.
    return new TurnBl(thermalShowBlProvider.get(), dtoMakerBlProvider.get());
  }

  public static TurnBl_Factory create(Provider<IThermalShowBl> thermalShowBlProvider,
      Provider<IDtoMakerBl> dtoMakerBlProvider) {
    return new TurnBl_Factory(thermalShowBlProvider, dtoMakerBlProvider);
  }

  public static TurnBl newInstance(IThermalShowBl thermalShowBl, IDtoMakerBl dtoMakerBl) {
    return new TurnBl(thermalShowBl, dtoMakerBl);
  }
}
