/*
 * Dagger factory for LookUpPromotionTemplate: each get call takes a promotion template repository
 * from the held provider and builds a new lookup with it. create wraps a provider, and newInstance
 * builds the lookup directly from a given repository.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.IPromotionTemplateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LookUpPromotionTemplate_Factory implements Factory<LookUpPromotionTemplate> {
  // Read again on every get call.
  private final Provider<IPromotionTemplateRepository> promotionTemplateRepositoryProvider;

  public LookUpPromotionTemplate_Factory(
      Provider<IPromotionTemplateRepository> promotionTemplateRepositoryProvider) {
    this.promotionTemplateRepositoryProvider = promotionTemplateRepositoryProvider;
  }

  @Override
  public LookUpPromotionTemplate get() {
    return newInstance(promotionTemplateRepositoryProvider.get());
  }

  public static LookUpPromotionTemplate_Factory create(
      Provider<IPromotionTemplateRepository> promotionTemplateRepositoryProvider) {
    return new LookUpPromotionTemplate_Factory(promotionTemplateRepositoryProvider);
  }

  // Builds the lookup without going through the provider.
  public static LookUpPromotionTemplate newInstance(
      IPromotionTemplateRepository promotionTemplateRepository) {
    return new LookUpPromotionTemplate(promotionTemplateRepository);
  }
}
