/*
 * Supplies LookUpGiftCardTemplate objects for Dagger, taking the template repository from a
 * Provider at the time each instance is built.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.IGiftCardTemplateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpGiftCardTemplate_Factory implements Factory<LookUpGiftCardTemplate> {
  private final Provider<IGiftCardTemplateRepository> giftCardTemplateRepositoryProvider;

  public LookUpGiftCardTemplate_Factory(
      Provider<IGiftCardTemplateRepository> giftCardTemplateRepositoryProvider) {
    this.giftCardTemplateRepositoryProvider = giftCardTemplateRepositoryProvider;
  }

  /**
   * Pulls a repository from the provider on every call and wraps it, so each call returns a
   * distinct lookup with its own separate list.
   */
  @Override
  public LookUpGiftCardTemplate get() {
    return newInstance(giftCardTemplateRepositoryProvider.get());
  }

  public static LookUpGiftCardTemplate_Factory create(
      Provider<IGiftCardTemplateRepository> giftCardTemplateRepositoryProvider) {
    return new LookUpGiftCardTemplate_Factory(giftCardTemplateRepositoryProvider);
  }

  /**
   * Constructs a lookup directly from a repository already in hand.
   */
  public static LookUpGiftCardTemplate newInstance(
      IGiftCardTemplateRepository giftCardTemplateRepository) {
    return new LookUpGiftCardTemplate(giftCardTemplateRepository);
  }
}
