/*
 * Supplies a LookUpTurnLevel wired to an ITurnLevelRepository. Each get() resolves the repository
 * through its provider and passes it to the static provide method, which constructs a new lookup.
 * No instance is kept between calls, so two requests give two distinct objects.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpTurnLevel;
import com.pelrirex.pos.repository.ITurnLevelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookUpTurnLevelFactory implements Factory<LookUpTurnLevel> {
  private final FirestoreRepositoryModule module;

  private final Provider<ITurnLevelRepository> turnLevelRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookUpTurnLevelFactory(
      FirestoreRepositoryModule module,
      Provider<ITurnLevelRepository> turnLevelRepositoryProvider) {
    this.module = module;
    this.turnLevelRepositoryProvider = turnLevelRepositoryProvider;
  }

  @Override
  public LookUpTurnLevel get() {
    // The repository is fetched here rather than in the constructor, so it is only resolved when a
    // lookup is actually requested.
    return provideLookUpTurnLevel(module, turnLevelRepositoryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookUpTurnLevelFactory create(
      FirestoreRepositoryModule module,
      Provider<ITurnLevelRepository> turnLevelRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookUpTurnLevelFactory(module, turnLevelRepositoryProvider);
  }

  public static LookUpTurnLevel provideLookUpTurnLevel(FirestoreRepositoryModule instance,
      ITurnLevelRepository turnLevelRepository) {
    // The null check passes every time because the value comes straight from a constructor call.
    return Preconditions.checkNotNull(new LookUpTurnLevel(turnLevelRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
