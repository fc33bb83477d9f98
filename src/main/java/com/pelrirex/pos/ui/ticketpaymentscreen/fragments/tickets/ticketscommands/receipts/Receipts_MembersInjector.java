/*
 * Sets the three business-helper fields of a Receipts instance from Dagger providers. The
 * constructor and create only store the providers; injectMembers asks each one for its value and
 * assigns them in turn, DtoMakerBl, ThermalPrintBl, then WebApiBl. The static inject methods write
 * the public fields of Receipts directly, which is why those fields cannot be private.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.receipts;

import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.bl.foh.WebApiBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Receipts_MembersInjector implements MembersInjector<Receipts> {
  private final Provider<DtoMakerBl> dtoMakerBlProvider;

  private final Provider<ThermalPrintBl> thermalPrintBlProvider;

  private final Provider<WebApiBl> webApiBlProvider;

  public Receipts_MembersInjector(
      Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<ThermalPrintBl> thermalPrintBlProvider,
      Provider<WebApiBl> webApiBlProvider) {
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.thermalPrintBlProvider = thermalPrintBlProvider;
    this.webApiBlProvider = webApiBlProvider;
  }

  public static MembersInjector<Receipts> create(
      Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<ThermalPrintBl> thermalPrintBlProvider,
      Provider<WebApiBl> webApiBlProvider) {
    return new Receipts_MembersInjector(dtoMakerBlProvider, thermalPrintBlProvider, webApiBlProvider);
  }

  @Override
  public void injectMembers(Receipts instance) {
    // Providers are asked for their values only here, once per injected Receipts, not when the
    // injector is built.
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectThermalPrintBl(instance, thermalPrintBlProvider.get());
    injectWebApiBl(instance, webApiBlProvider.get());
  }

  public static void injectDtoMakerBl(Receipts instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }

  public static void injectThermalPrintBl(Receipts instance, ThermalPrintBl thermalPrintBl) {
    instance.thermalPrintBl = thermalPrintBl;
  }

  public static void injectWebApiBl(Receipts instance, WebApiBl webApiBl) {
    instance.webApiBl = webApiBl;
  }
}
