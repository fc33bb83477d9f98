/*
 * Builds LookUpCommand objects for Dagger. Each get() call pulls a repository from the held
 * Provider and passes it to a new lookup. create wraps a provider in a factory, and newInstance
 * builds a lookup from a repository supplied directly.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.ICommandRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpCommand_Factory implements Factory<LookUpCommand> {
  private final Provider<ICommandRepository> commandRepositoryProvider;

  public LookUpCommand_Factory(Provider<ICommandRepository> commandRepositoryProvider) {
    this.commandRepositoryProvider = commandRepositoryProvider;
  }

  @Override
  public LookUpCommand get() {
    return newInstance(commandRepositoryProvider.get());
  }

  public static LookUpCommand_Factory create(
      Provider<ICommandRepository> commandRepositoryProvider) {
    return new LookUpCommand_Factory(commandRepositoryProvider);
  }

  public static LookUpCommand newInstance(ICommandRepository commandRepository) {
    return new LookUpCommand(commandRepository);
  }
}
