/*
 * Sets the ThermalShowBl and DtoMakerBl fields of an existing TurnBl as a Dagger MembersInjector.
 * The Providers are only stored at construction and are asked for values each time injectMembers
 * runs.
 */
package com.pelrirex.pos.bl.foh;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TurnBl_MembersInjector implements MembersInjector<TurnBl> {
  public final Provider<ThermalShowBl> thermalShowBlProvider;

  public final Provider<DtoMakerBl> dtoMakerBlProvider;

  public TurnBl_MembersInjector(Provider<ThermalShowBl> thermalShowBlProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider) {
    this.thermalShowBlProvider = thermalShowBlProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
  }

  public static MembersInjector<TurnBl> create(Provider<ThermalShowBl> thermalShowBlProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider) {
    return new TurnBl_MembersInjector(thermalShowBlProvider, dtoMakerBlProvider);
  }

  /**
   * Assigns thermalShowBl first and dtoMakerBl second. If the second Provider throws, the first
   * field is still set.
   */
  @Override
  public void injectMembers(TurnBl instance) {
    injectThermalShowBl(instance, thermalShowBlProvider.get());
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
  }

  public static void injectThermalShowBl(TurnBl instance, ThermalShowBl thermalShowBl) {
    instance.thermalShowBl = thermalShowBl;
  }

  public static void injectDtoMakerBl(TurnBl instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }
}
