/*
 * Fills the four public injected fields of ReceiptPresenter from the Provider objects it holds.
 * Each injectMembers call takes one value from every provider, in this order: DtoMakerBl,
 * ThermalPrintBl, ThermalShowBl, TurnBl. Whether those values are new or shared depends on how the
 * providers are scoped. The static create method just calls the constructor, and the static inject
 * methods let each field be set on its own.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.receipt;

import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.bl.foh.ThermalShowBl;
import com.pelrirex.pos.bl.foh.TurnBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiptPresenter_MembersInjector implements MembersInjector<ReceiptPresenter> {
  private final Provider<DtoMakerBl> dtoMakerBlProvider;

  private final Provider<ThermalPrintBl> thermalPrintBlProvider;

  private final Provider<ThermalShowBl> thermalShowBlProvider;

  private final Provider<TurnBl> turnBlProvider;

  public ReceiptPresenter_MembersInjector(Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<ThermalPrintBl> thermalPrintBlProvider,
      Provider<ThermalShowBl> thermalShowBlProvider, Provider<TurnBl> turnBlProvider) {
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.thermalPrintBlProvider = thermalPrintBlProvider;
    this.thermalShowBlProvider = thermalShowBlProvider;
    this.turnBlProvider = turnBlProvider;
  }

  public static MembersInjector<ReceiptPresenter> create(Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<ThermalPrintBl> thermalPrintBlProvider,
      Provider<ThermalShowBl> thermalShowBlProvider, Provider<TurnBl> turnBlProvider) {
    return new ReceiptPresenter_MembersInjector(dtoMakerBlProvider, thermalPrintBlProvider, thermalShowBlProvider, turnBlProvider);
  }

  /**
   * Calling this again replaces all four fields with new values from the providers.
   */
  @Override
  public void injectMembers(ReceiptPresenter instance) {
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectThermalPrintBl(instance, thermalPrintBlProvider.get());
    injectThermalShowBl(instance, thermalShowBlProvider.get());
    injectTurnBl(instance, turnBlProvider.get());
  }

  /**
   * A direct field write; it only works because the presenter's injected fields are public.
   */
  public static void injectDtoMakerBl(ReceiptPresenter instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }

  public static void injectThermalPrintBl(ReceiptPresenter instance,
      ThermalPrintBl thermalPrintBl) {
    instance.thermalPrintBl = thermalPrintBl;
  }

  public static void injectThermalShowBl(ReceiptPresenter instance,
      ThermalShowBl thermalShowBl) {
    instance.thermalShowBl = thermalShowBl;
  }

  public static void injectTurnBl(ReceiptPresenter instance, TurnBl turnBl) {
    instance.turnBl = turnBl;
  }
}
