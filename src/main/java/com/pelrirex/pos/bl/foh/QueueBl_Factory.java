/*
 * Dagger factory that builds QueueBl from providers of the DTO maker, the turn logic and the queue
 * repository. get resolves all three on each call and passes them through newInstance to the
 * QueueBl constructor.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.repository.IQueueRtRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QueueBl_Factory implements Factory<QueueBl> {
  private final Provider<IDtoMakerBl> dtoMakerBlProvider;

  private final Provider<ITurnBl> turnBlProvider;

  private final Provider<IQueueRtRepository> queueRtRepositoryProvider;

  public QueueBl_Factory(
      Provider<IDtoMakerBl> dtoMakerBlProvider,
      Provider<ITurnBl> turnBlProvider,
      Provider<IQueueRtRepository> queueRtRepositoryProvider) {
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.turnBlProvider = turnBlProvider;
    this.queueRtRepositoryProvider = queueRtRepositoryProvider;
  }

  @Override
  public QueueBl get() {
    // Returns a new QueueBl on each call, asking the providers in constructor order.
    return newInstance(
        dtoMakerBlProvider.get(), turnBlProvider.get(), queueRtRepositoryProvider.get());
  }

  public static QueueBl_Factory create(
      Provider<IDtoMakerBl> dtoMakerBlProvider,
      Provider<ITurnBl> turnBlProvider,
      Provider<IQueueRtRepository> queueRtRepositoryProvider) {
    return new QueueBl_Factory(dtoMakerBlProvider, turnBlProvider, queueRtRepositoryProvider);
  }

  /**
   * Builds a QueueBl from dependencies that are already resolved, without providers.
   */
  public static QueueBl newInstance(
      IDtoMakerBl dtoMakerBl, ITurnBl turnBl, IQueueRtRepository queueRtRepository) {
    return new QueueBl(dtoMakerBl, turnBl, queueRtRepository);
  }
}
