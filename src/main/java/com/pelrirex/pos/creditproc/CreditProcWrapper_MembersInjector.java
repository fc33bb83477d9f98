/*
 * Dagger members injector for CreditProcWrapper. It holds providers for the card processing and
 * ticket payment logic and writes their values into the wrapper's fields after the wrapper has
 * been created.
 */
package com.pelrirex.pos.creditproc;

import com.pelrirex.pos.bl.ccprocessing.CcProcessingBl;
import com.pelrirex.pos.bl.foh.TicketPaymentBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreditProcWrapper_MembersInjector implements MembersInjector<CreditProcWrapper> {
  private final Provider<CcProcessingBl> ccProcessingBlProvider;

  private final Provider<TicketPaymentBl> ticketPaymentBlProvider;

  public CreditProcWrapper_MembersInjector(
      Provider<CcProcessingBl> ccProcessingBlProvider,
      Provider<TicketPaymentBl> ticketPaymentBlProvider) {
    this.ccProcessingBlProvider = ccProcessingBlProvider;
    this.ticketPaymentBlProvider = ticketPaymentBlProvider;
  }

  public static MembersInjector<CreditProcWrapper> create(
      Provider<CcProcessingBl> ccProcessingBlProvider,
      Provider<TicketPaymentBl> ticketPaymentBlProvider) {
    return new CreditProcWrapper_MembersInjector(ccProcessingBlProvider, ticketPaymentBlProvider);
  }

  @Override
  public void injectMembers(CreditProcWrapper instance) {
    // Each call fetches new values from both providers, card processing first, so injecting the
    // same instance twice replaces both fields.
    injectCcProcessingBl(instance, ccProcessingBlProvider.get());
    injectTicketPaymentBl(instance, ticketPaymentBlProvider.get());
  }

  /**
   * These static helpers assign the wrapper's fields directly from another class, so those fields
   * on CreditProcWrapper cannot be private.
   */
  public static void injectCcProcessingBl(CreditProcWrapper instance, CcProcessingBl ccProcessingBl) {
    instance.ccProcessingBl = ccProcessingBl;
  }

  public static void injectTicketPaymentBl(CreditProcWrapper instance,
      TicketPaymentBl ticketPaymentBl) {
    instance.ticketPaymentBl = ticketPaymentBl;
  }
}
