/*
 * Supplies a QueueBl with a DtoMakerBl, a TurnBl and a queue repository after the object is
 * constructed. It reads three stored providers when injectMembers runs and stores each result
 * through a static per-field setter.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.repository.IQueueRtRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QueueBl_MembersInjector implements MembersInjector<QueueBl> {
  public final Provider<DtoMakerBl> dtoMakerBlProvider;

  public final Provider<TurnBl> turnBlProvider;

  public final Provider<IQueueRtRepository> queueRtRepositoryProvider;

  public QueueBl_MembersInjector(Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<TurnBl> turnBlProvider, Provider<IQueueRtRepository> queueRtRepositoryProvider) {
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.turnBlProvider = turnBlProvider;
    this.queueRtRepositoryProvider = queueRtRepositoryProvider;
  }

  public static MembersInjector<QueueBl> create(Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<TurnBl> turnBlProvider, Provider<IQueueRtRepository> queueRtRepositoryProvider) {
    return new QueueBl_MembersInjector(dtoMakerBlProvider, turnBlProvider, queueRtRepositoryProvider);
  }

  @Override
  public void injectMembers(QueueBl instance) {
    // Each injectMembers call queries all three providers again, and whether the same objects come
    // back depends on how each provider was bound, not on this class.
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectTurnBl(instance, turnBlProvider.get());
    injectQueueRtRepository(instance, queueRtRepositoryProvider.get());
  }

  public static void injectDtoMakerBl(QueueBl instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }

  public static void injectTurnBl(QueueBl instance, TurnBl turnBl) {
    instance.turnBl = turnBl;
  }

  /**
   * Writes the field without any check, so a null repository is stored as null.
   */
  public static void injectQueueRtRepository(QueueBl instance,
      IQueueRtRepository queueRtRepository) {
    instance.queueRtRepository = queueRtRepository;
  }
}
