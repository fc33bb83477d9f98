/*
 * Fills four dependency fields of an existing TicketPaymentBl as a Dagger MembersInjector: two
 * repositories, a DtoMakerBl and a TotalBl. The constructor and create only keep the Providers.
 * Each call to injectMembers then pulls one value from every Provider and writes it through a
 * static setter that assigns the field directly, so those fields must remain non-private and in
 * this package's reach.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.repository.IMiscRepository;
import com.pelrirex.pos.repository.ITicketPaymentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TicketPaymentBl_MembersInjector implements MembersInjector<TicketPaymentBl> {
  public final Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider;

  public final Provider<IMiscRepository> miscRepositoryProvider;

  public final Provider<DtoMakerBl> dtoMakerBlProvider;

  public final Provider<TotalBl> totalBlProvider;

  public TicketPaymentBl_MembersInjector(
      Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider,
      Provider<IMiscRepository> miscRepositoryProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider, Provider<TotalBl> totalBlProvider) {
    this.ticketPaymentRepositoryProvider = ticketPaymentRepositoryProvider;
    this.miscRepositoryProvider = miscRepositoryProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.totalBlProvider = totalBlProvider;
  }

  public static MembersInjector<TicketPaymentBl> create(
      Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider,
      Provider<IMiscRepository> miscRepositoryProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider, Provider<TotalBl> totalBlProvider) {
    return new TicketPaymentBl_MembersInjector(ticketPaymentRepositoryProvider, miscRepositoryProvider, dtoMakerBlProvider, totalBlProvider);
  }

  /**
   * Runs the four setters in a fixed order, each right after its own get(). If a later Provider
   * such as totalBlProvider throws, the repositories and DtoMakerBl already written stay set while
   * totalBl does not. A Provider returning null is stored as null without any error.
   */
  @Override
  public void injectMembers(TicketPaymentBl instance) {
    injectTicketPaymentRepository(instance, ticketPaymentRepositoryProvider.get());
    injectMiscRepository(instance, miscRepositoryProvider.get());
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectTotalBl(instance, totalBlProvider.get());
  }

  /**
   * Overwrites the field on every call. Code that calls this directly, outside injectMembers,
   * replaces any value injected earlier.
   */
  public static void injectTicketPaymentRepository(TicketPaymentBl instance,
      ITicketPaymentRepository ticketPaymentRepository) {
    instance.ticketPaymentRepository = ticketPaymentRepository;
  }

  public static void injectMiscRepository(TicketPaymentBl instance,
      IMiscRepository miscRepository) {
    instance.miscRepository = miscRepository;
  }

  public static void injectDtoMakerBl(TicketPaymentBl instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }

  public static void injectTotalBl(TicketPaymentBl instance, TotalBl totalBl) {
    instance.totalBl = totalBl;
  }
}
