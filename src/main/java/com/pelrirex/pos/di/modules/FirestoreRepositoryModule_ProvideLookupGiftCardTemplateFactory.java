/*
 * Creates a LookUpGiftCardTemplate over an IGiftCardTemplateRepository whenever one is requested.
 * The module and repository provider are kept from construction. get() asks the provider for the
 * repository and delegates to the static provide method, which builds a new lookup each time.
 * Nothing produced here is cached between calls.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpGiftCardTemplate;
import com.pelrirex.pos.repository.IGiftCardTemplateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookupGiftCardTemplateFactory implements Factory<LookUpGiftCardTemplate> {
  private final FirestoreRepositoryModule module;

  /**
   * The repository is resolved lazily through this provider at each get(), not when the factory is
   * created.
   */
  private final Provider<IGiftCardTemplateRepository> giftCardTemplateRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookupGiftCardTemplateFactory(
      FirestoreRepositoryModule module,
      Provider<IGiftCardTemplateRepository> giftCardTemplateRepositoryProvider) {
    this.module = module;
    this.giftCardTemplateRepositoryProvider = giftCardTemplateRepositoryProvider;
  }

  @Override
  public LookUpGiftCardTemplate get() {
    return provideLookupGiftCardTemplate(module, giftCardTemplateRepositoryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookupGiftCardTemplateFactory create(
      FirestoreRepositoryModule module,
      Provider<IGiftCardTemplateRepository> giftCardTemplateRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookupGiftCardTemplateFactory(module, giftCardTemplateRepositoryProvider);
  }

  /**
   * The single place where the lookup is instantiated; get() only supplies the repository it
   * resolved.
   */
  public static LookUpGiftCardTemplate provideLookupGiftCardTemplate(
      FirestoreRepositoryModule instance,
      IGiftCardTemplateRepository giftCardTemplateRepository) {
    // A new object is never null, so checkNotNull returns it unchanged instead of throwing.
    return Preconditions.checkNotNull(new LookUpGiftCardTemplate(giftCardTemplateRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
