/*
 * Supplies LookupQueue instances through Dagger's Factory interface. The factory keeps one
 * provider for the queue repository and one for the DTO maker; get() draws a value from each and
 * hands both to newInstance, which calls the two-argument constructor. create wraps the providers
 * in a factory, and newInstance builds an instance straight from ready values.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.bl.foh.IDtoMakerBl;
import com.pelrirex.pos.repository.IQueueRtRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookupQueue_Factory implements Factory<LookupQueue> {
  private final Provider<IQueueRtRepository> queueRtRepositoryProvider;

  private final Provider<IDtoMakerBl> dtoMakerBlProvider;

  public LookupQueue_Factory(Provider<IQueueRtRepository> queueRtRepositoryProvider,
      Provider<IDtoMakerBl> dtoMakerBlProvider) {
    this.queueRtRepositoryProvider = queueRtRepositoryProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
  }

  @Override
  public LookupQueue get() {
    // Java evaluates arguments left to right, so the repository provider is queried before the DTO
    // maker provider on every call.
    return newInstance(queueRtRepositoryProvider.get(), dtoMakerBlProvider.get());
  }

  public static LookupQueue_Factory create(Provider<IQueueRtRepository> queueRtRepositoryProvider,
      Provider<IDtoMakerBl> dtoMakerBlProvider) {
    return new LookupQueue_Factory(queueRtRepositoryProvider, dtoMakerBlProvider);
  }

  public static LookupQueue newInstance(IQueueRtRepository queueRtRepository,
      IDtoMakerBl dtoMakerBl) {
    return new LookupQueue(queueRtRepository, dtoMakerBl);
  }
}
