/*
 * Dagger factory for LookUpVoidItem: get asks the provider for a repository on every call and
 * hands it to newInstance, so each get builds a new lookup that starts with its own empty list.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.ITicketItemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpVoidItem_Factory implements Factory<LookUpVoidItem> {
  private final Provider<ITicketItemRepository> ticketItemRepositoryProvider;

  public LookUpVoidItem_Factory(Provider<ITicketItemRepository> ticketItemRepositoryProvider) {
    this.ticketItemRepositoryProvider = ticketItemRepositoryProvider;
  }

  @Override
  public LookUpVoidItem get() {
    return newInstance(ticketItemRepositoryProvider.get());
  }

  public static LookUpVoidItem_Factory create(
      Provider<ITicketItemRepository> ticketItemRepositoryProvider) {
    return new LookUpVoidItem_Factory(ticketItemRepositoryProvider);
  }

  /**
   * Lets code that already holds a repository build the lookup without a provider.
   */
  public static LookUpVoidItem newInstance(ITicketItemRepository ticketItemRepository) {
    return new LookUpVoidItem(ticketItemRepository);
  }
}
