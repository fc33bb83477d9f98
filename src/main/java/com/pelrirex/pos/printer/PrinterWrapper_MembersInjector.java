/*
 * Fills PrinterWrapper's thermalPrintBl and webApiBl fields by calling each provider's get once
 * per injectMembers call.
 */
package com.pelrirex.pos.printer;

import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.bl.foh.WebApiBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrinterWrapper_MembersInjector implements MembersInjector<PrinterWrapper> {
  private final Provider<ThermalPrintBl> thermalPrintBlProvider;
  private final Provider<WebApiBl> webApiBlProvider;

  public PrinterWrapper_MembersInjector(
      Provider<ThermalPrintBl> thermalPrintBlProvider, Provider<WebApiBl> webApiBlProvider) {
    this.thermalPrintBlProvider = thermalPrintBlProvider;
    this.webApiBlProvider = webApiBlProvider;
  }

  public static MembersInjector<PrinterWrapper> create(
      Provider<ThermalPrintBl> thermalPrintBlProvider, Provider<WebApiBl> webApiBlProvider) {
    return new PrinterWrapper_MembersInjector(thermalPrintBlProvider, webApiBlProvider);
  }

  /**
   * Sets thermalPrintBl first, then webApiBl. The static helpers below write the fields directly,
   * so those fields cannot be private.
   */
  @Override
  public void injectMembers(PrinterWrapper instance) {
    injectThermalPrintBl(instance, thermalPrintBlProvider.get());
    injectWebApiBl(instance, webApiBlProvider.get());
  }

  public static void injectThermalPrintBl(
      PrinterWrapper instance, ThermalPrintBl thermalPrintBl) {
    instance.thermalPrintBl = thermalPrintBl;
  }

  public static void injectWebApiBl(PrinterWrapper instance, WebApiBl webApiBl) {
    instance.webApiBl = webApiBl;
  }
}
