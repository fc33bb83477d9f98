/*
 * Supplies a LookUpAllData built from a ticket DTO repository and a ticket payment repository. The
 * factory stores one provider for each. Every get call resolves both and passes them to the static
 * provide method, which constructs the lookup object with the DTO repository first and the payment
 * repository second.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpAllData;
import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.repository.ITicketPaymentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookUpAllDataFactory implements Factory<LookUpAllData> {
  private final FirestoreRepositoryModule module;

  private final Provider<ITicketDtoRepository> ticketDtoRepositoryProvider;

  /**
   * Has a different type from the DTO provider, so passing the two in the wrong order fails to
   * compile instead of binding wrongly.
   */
  private final Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookUpAllDataFactory(FirestoreRepositoryModule module,
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider,
      Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider) {
    this.module = module;
    this.ticketDtoRepositoryProvider = ticketDtoRepositoryProvider;
    this.ticketPaymentRepositoryProvider = ticketPaymentRepositoryProvider;
  }

  /**
   * Both repositories are fetched fresh on each call. Whether they are shared across LookUpAllData
   * instances depends on the scoping of the providers.
   */
  @Override
  public LookUpAllData get() {
    return provideLookUpAllData(module, ticketDtoRepositoryProvider.get(), ticketPaymentRepositoryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookUpAllDataFactory create(
      FirestoreRepositoryModule module,
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider,
      Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookUpAllDataFactory(module, ticketDtoRepositoryProvider, ticketPaymentRepositoryProvider);
  }

  public static LookUpAllData provideLookUpAllData(FirestoreRepositoryModule instance,
      ITicketDtoRepository ticketDtoRepository,
      ITicketPaymentRepository ticketPaymentRepository) {
    // One new LookUpAllData per call. checkNotNull only passes through the constructed object,
    // since new never yields null.
    return Preconditions.checkNotNull(new LookUpAllData(ticketDtoRepository, ticketPaymentRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
