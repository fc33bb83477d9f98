/*
 * Creates LookUpTurnLevel instances for the dagger.internal.Factory interface by passing an
 * ITurnLevelRepository from the stored Provider to the constructor.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.ITurnLevelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpTurnLevel_Factory implements Factory<LookUpTurnLevel> {
  private final Provider<ITurnLevelRepository> turnLevelRepositoryProvider;

  public LookUpTurnLevel_Factory(Provider<ITurnLevelRepository> turnLevelRepositoryProvider) {
    this.turnLevelRepositoryProvider = turnLevelRepositoryProvider;
  }

  @Override
  public LookUpTurnLevel get() {
    // Resolves the provider anew and constructs a new LookUpTurnLevel on every call.
    return newInstance(turnLevelRepositoryProvider.get());
  }

  /**
   * Wraps the provider without resolving it, which happens only when get() runs.
   */
  public static LookUpTurnLevel_Factory create(
      Provider<ITurnLevelRepository> turnLevelRepositoryProvider) {
    return new LookUpTurnLevel_Factory(turnLevelRepositoryProvider);
  }

  /**
   * Constructs straight from a repository the caller supplies, with no provider.
   */
  public static LookUpTurnLevel newInstance(ITurnLevelRepository turnLevelRepository) {
    return new LookUpTurnLevel(turnLevelRepository);
  }
}
