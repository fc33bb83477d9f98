/*
 * Supplies LookUpPromotionTemplate objects for injection. The factory holds a promotion template
 * repository provider; on each get() it pulls a repository from that provider and hands it to the
 * static provide method, which constructs the lookup. create() and the public constructor are two
 * equivalent ways to build the factory, and the static method can be called directly with a
 * repository already in hand.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpPromotionTemplate;
import com.pelrirex.pos.repository.IPromotionTemplateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookupPromotionTemplateFactory implements Factory<LookUpPromotionTemplate> {
  private final FirestoreRepositoryModule module;

  private final Provider<IPromotionTemplateRepository> promotionTemplateRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookupPromotionTemplateFactory(FirestoreRepositoryModule module,
      Provider<IPromotionTemplateRepository> promotionTemplateRepositoryProvider) {
    this.module = module;
    this.promotionTemplateRepositoryProvider = promotionTemplateRepositoryProvider;
  }

  @Override
  public LookUpPromotionTemplate get() {
    // The repository provider is asked on every call, so each call builds a new lookup object
    // around whatever repository that provider returns at that moment.
    return provideLookupPromotionTemplate(module, promotionTemplateRepositoryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookupPromotionTemplateFactory create(
      FirestoreRepositoryModule module,
      Provider<IPromotionTemplateRepository> promotionTemplateRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookupPromotionTemplateFactory(module, promotionTemplateRepositoryProvider);
  }

  public static LookUpPromotionTemplate provideLookupPromotionTemplate(
      FirestoreRepositoryModule instance, IPromotionTemplateRepository promotionTemplateRepository) {
    return Preconditions.checkNotNull(new LookUpPromotionTemplate(promotionTemplateRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
