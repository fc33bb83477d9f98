/*
 * Provides a LookUpPromotionTemplateCategory backed by an IPromotionTemplateCategoryRepository.
 * The factory keeps the module and the repository provider from construction. Each get() resolves
 * that provider and hands the repository to the static provide method, which constructs and
 * returns a new lookup. Because nothing is stored, repeated requests produce separate lookups.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpPromotionTemplateCategory;
import com.pelrirex.pos.repository.IPromotionTemplateCategoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookupPromotionTemplateCategoryFactory implements Factory<LookUpPromotionTemplateCategory> {
  private final FirestoreRepositoryModule module;

  /**
   * Queried once per get(), so whether lookups share a repository depends on the provider supplied
   * at construction.
   */
  private final Provider<IPromotionTemplateCategoryRepository> promotionTemplateCategoryRepositoryProvider;

  /**
   * Only stores its arguments; no provider is called until get() runs.
   */
  public FirestoreRepositoryModule_ProvideLookupPromotionTemplateCategoryFactory(
      FirestoreRepositoryModule module,
      Provider<IPromotionTemplateCategoryRepository> promotionTemplateCategoryRepositoryProvider) {
    this.module = module;
    this.promotionTemplateCategoryRepositoryProvider = promotionTemplateCategoryRepositoryProvider;
  }

  @Override
  public LookUpPromotionTemplateCategory get() {
    return provideLookupPromotionTemplateCategory(module, promotionTemplateCategoryRepositoryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookupPromotionTemplateCategoryFactory create(
      FirestoreRepositoryModule module,
      Provider<IPromotionTemplateCategoryRepository> promotionTemplateCategoryRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookupPromotionTemplateCategoryFactory(module, promotionTemplateCategoryRepositoryProvider);
  }

  /**
   * Static, so callers that already hold a repository can build the lookup without a factory, with
   * the same null check.
   */
  public static LookUpPromotionTemplateCategory provideLookupPromotionTemplateCategory(
      FirestoreRepositoryModule instance,
      IPromotionTemplateCategoryRepository promotionTemplateCategoryRepository) {
    return Preconditions.checkNotNull(new LookUpPromotionTemplateCategory(promotionTemplateCategoryRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
