/*
 * Builds a LookUpCommand on demand for the dependency graph. get() pulls a command repository from
 * its provider and hands it to the static provideLookUpCommand, which constructs the result. Each
 * get() call asks the provider again and creates a new LookUpCommand.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpCommand;
import com.pelrirex.pos.repository.ICommandRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookUpCommandFactory implements Factory<LookUpCommand> {
  private final FirestoreRepositoryModule module;

  private final Provider<ICommandRepository> commandRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookUpCommandFactory(
      FirestoreRepositoryModule module, Provider<ICommandRepository> commandRepositoryProvider) {
    this.module = module;
    this.commandRepositoryProvider = commandRepositoryProvider;
  }

  @Override
  public LookUpCommand get() {
    // The repository provider is queried here rather than in the constructor, so each call uses
    // whatever that provider supplies at that moment.
    return provideLookUpCommand(module, commandRepositoryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookUpCommandFactory create(
      FirestoreRepositoryModule module, Provider<ICommandRepository> commandRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookUpCommandFactory(module, commandRepositoryProvider);
  }

  public static LookUpCommand provideLookUpCommand(FirestoreRepositoryModule module,
      ICommandRepository commandRepository) {
    // checkNotNull returns the new instance unchanged; on null it throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(new LookUpCommand(commandRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
