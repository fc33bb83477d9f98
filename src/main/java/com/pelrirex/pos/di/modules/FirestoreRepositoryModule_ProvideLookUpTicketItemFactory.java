/*
 * Builds a LookUpVoidItem around an ITicketItemRepository each time the dependency graph asks for
 * one. get() pulls the repository from its provider and hands it to the static provide method,
 * which constructs the lookup. Nothing is cached here, so every call yields a new lookup object.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpVoidItem;
import com.pelrirex.pos.repository.ITicketItemRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookUpTicketItemFactory implements Factory<LookUpVoidItem> {
  private final FirestoreRepositoryModule module;

  /**
   * This provider is called on each get(), so whether lookups share one repository depends on how
   * the provider passed in is scoped.
   */
  private final Provider<ITicketItemRepository> ticketItemRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookUpTicketItemFactory(
      FirestoreRepositoryModule module,
      Provider<ITicketItemRepository> ticketItemRepositoryProvider) {
    this.module = module;
    this.ticketItemRepositoryProvider = ticketItemRepositoryProvider;
  }

  @Override
  public LookUpVoidItem get() {
    return provideLookUpTicketItem(module, ticketItemRepositoryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookUpTicketItemFactory create(
      FirestoreRepositoryModule module,
      Provider<ITicketItemRepository> ticketItemRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookUpTicketItemFactory(module, ticketItemRepositoryProvider);
  }

  public static LookUpVoidItem provideLookUpTicketItem(FirestoreRepositoryModule instance,
      ITicketItemRepository ticketItemRepository) {
    // checkNotNull throws NullPointerException with this message on a null value; a freshly
    // constructed object is never null, so the new lookup is returned.
    return Preconditions.checkNotNull(new LookUpVoidItem(ticketItemRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
