/*
 * Builds LookupQueue objects for injection from two upstream providers, a queue repository and a
 * DTO maker. get() pulls one value from each provider and passes both to the static
 * provideLookupQueue, which constructs the queue lookup. create() only wraps the constructor.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.foh.IDtoMakerBl;
import com.pelrirex.pos.bl.lookup.LookupQueue;
import com.pelrirex.pos.repository.IQueueRtRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookupQueueFactory implements Factory<LookupQueue> {
  private final FirestoreRepositoryModule module;

  private final Provider<IQueueRtRepository> queueRtRepositoryProvider;

  private final Provider<IDtoMakerBl> dtoMakerBlProvider;

  public FirestoreRepositoryModule_ProvideLookupQueueFactory(FirestoreRepositoryModule module,
      Provider<IQueueRtRepository> queueRtRepositoryProvider, Provider<IDtoMakerBl> dtoMakerBlProvider) {
    this.module = module;
    this.queueRtRepositoryProvider = queueRtRepositoryProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
  }

  @Override
  public LookupQueue get() {
    // Java evaluates arguments left to right, so the queue repository is fetched before the DTO
    // maker, and each call yields a fresh LookupQueue.
    return provideLookupQueue(module, queueRtRepositoryProvider.get(), dtoMakerBlProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookupQueueFactory create(
      FirestoreRepositoryModule module, Provider<IQueueRtRepository> queueRtRepositoryProvider,
      Provider<IDtoMakerBl> dtoMakerBlProvider) {
    return new FirestoreRepositoryModule_ProvideLookupQueueFactory(module, queueRtRepositoryProvider, dtoMakerBlProvider);
  }

  public static LookupQueue provideLookupQueue(FirestoreRepositoryModule instance,
      IQueueRtRepository queueRtRepository, IDtoMakerBl dtoMakerBl) {
    // checkNotNull throws NullPointerException with this message if handed null; here it receives
    // a newly constructed object.
    return Preconditions.checkNotNull(new LookupQueue(queueRtRepository, dtoMakerBl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
