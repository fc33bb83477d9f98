/*
 * Dagger factory for LookUpPromotionTemplateCategory: it holds a provider for the category
 * repository, and each get call takes a repository from that provider and passes it to the
 * constructor. The static create wraps a provider, while newInstance builds the lookup directly
 * from a repository already in hand.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.IPromotionTemplateCategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LookUpPromotionTemplateCategory_Factory implements Factory<LookUpPromotionTemplateCategory> {
  // Consulted on every get call, not once when the factory is built.
  private final Provider<IPromotionTemplateCategoryRepository> promotionTemplateCategoryRepositoryProvider;

  public LookUpPromotionTemplateCategory_Factory(
      Provider<IPromotionTemplateCategoryRepository> promotionTemplateCategoryRepositoryProvider) {
    this.promotionTemplateCategoryRepositoryProvider = promotionTemplateCategoryRepositoryProvider;
  }

  @Override
  public LookUpPromotionTemplateCategory get() {
    return newInstance(promotionTemplateCategoryRepositoryProvider.get());
  }

  public static LookUpPromotionTemplateCategory_Factory create(
      Provider<IPromotionTemplateCategoryRepository> promotionTemplateCategoryRepositoryProvider) {
    return new LookUpPromotionTemplateCategory_Factory(promotionTemplateCategoryRepositoryProvider);
  }

  // Bypasses the provider; equivalent to calling the injected constructor.
  public static LookUpPromotionTemplateCategory newInstance(
      IPromotionTemplateCategoryRepository promotionTemplateCategoryRepository) {
    return new LookUpPromotionTemplateCategory(promotionTemplateCategoryRepository);
  }
}
