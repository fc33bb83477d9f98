/*
 * Supplies IQueueBl instances by pulling a dto maker, a turn component and a queue repository from
 * injected providers and passing them to a new QueueBl. The factory keeps the module and the three
 * providers. get() resolves fresh dependencies on every call and hands them to the static
 * provideQueueBl, which callers can also use directly when they already hold the dependencies.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.foh.IDtoMakerBl;
import com.pelrirex.pos.bl.foh.IQueueBl;
import com.pelrirex.pos.bl.foh.ITurnBl;
import com.pelrirex.pos.bl.foh.QueueBl;
import com.pelrirex.pos.repository.IQueueRtRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BlModule_ProvideQueueBlFactory implements Factory<IQueueBl> {
  private final BlModule module;

  private final Provider<IDtoMakerBl> dtoMakerBlProvider;

  private final Provider<ITurnBl> turnBlProvider;

  private final Provider<IQueueRtRepository> queueRtRepositoryProvider;

  public BlModule_ProvideQueueBlFactory(
      BlModule module,
      Provider<IDtoMakerBl> dtoMakerBlProvider,
      Provider<ITurnBl> turnBlProvider,
      Provider<IQueueRtRepository> queueRtRepositoryProvider) {
    this.module = module;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.turnBlProvider = turnBlProvider;
    this.queueRtRepositoryProvider = queueRtRepositoryProvider;
  }

  @Override
  public IQueueBl get() {
    // Java evaluates arguments left to right, so the providers are asked in the order dto maker,
    // turn, repository, and every call here builds a separate QueueBl.
    return provideQueueBl(
        module, dtoMakerBlProvider.get(), turnBlProvider.get(), queueRtRepositoryProvider.get());
  }

  public static BlModule_ProvideQueueBlFactory create(
      BlModule module,
      Provider<IDtoMakerBl> dtoMakerBlProvider,
      Provider<ITurnBl> turnBlProvider,
      Provider<IQueueRtRepository> queueRtRepositoryProvider) {
    return new BlModule_ProvideQueueBlFactory(
        module, dtoMakerBlProvider, turnBlProvider, queueRtRepositoryProvider);
  }

  /**
   * The module argument is accepted but not read; the result depends only on the three
   * dependencies.
   */
  public static IQueueBl provideQueueBl(
      BlModule instance,
      IDtoMakerBl dtoMakerBl,
      ITurnBl turnBl,
      IQueueRtRepository queueRtRepository) {
    // checkNotNull returns the value unchanged when it is non-null and otherwise throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        new QueueBl(dtoMakerBl, turnBl, queueRtRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
