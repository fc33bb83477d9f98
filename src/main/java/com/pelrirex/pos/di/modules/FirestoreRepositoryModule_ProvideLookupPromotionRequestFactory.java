/*
 * Builds a LookUpPromotionRequest from two collaborators: an IPromotionRequestRepository and an
 * IWebApiBl. The factory stores a provider for each, plus the module. get() resolves both
 * providers and passes the results to the static provide method, which constructs a new lookup on
 * every call. No lookup is cached, so each request gets its own object.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.foh.IWebApiBl;
import com.pelrirex.pos.bl.lookup.LookUpPromotionRequest;
import com.pelrirex.pos.repository.IPromotionRequestRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookupPromotionRequestFactory implements Factory<LookUpPromotionRequest> {
  private final FirestoreRepositoryModule module;

  private final Provider<IPromotionRequestRepository> promotionRequestRepositoryProvider;

  private final Provider<IWebApiBl> webApiBlProvider;

  public FirestoreRepositoryModule_ProvideLookupPromotionRequestFactory(
      FirestoreRepositoryModule module,
      Provider<IPromotionRequestRepository> promotionRequestRepositoryProvider,
      Provider<IWebApiBl> webApiBlProvider) {
    this.module = module;
    this.promotionRequestRepositoryProvider = promotionRequestRepositoryProvider;
    this.webApiBlProvider = webApiBlProvider;
  }

  @Override
  public LookUpPromotionRequest get() {
    // Arguments are evaluated left to right, so the repository provider runs before the web API
    // provider; if the first throws, the second is never called.
    return provideLookupPromotionRequest(module, promotionRequestRepositoryProvider.get(), webApiBlProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookupPromotionRequestFactory create(
      FirestoreRepositoryModule module,
      Provider<IPromotionRequestRepository> promotionRequestRepositoryProvider,
      Provider<IWebApiBl> webApiBlProvider) {
    return new FirestoreRepositoryModule_ProvideLookupPromotionRequestFactory(module, promotionRequestRepositoryProvider, webApiBlProvider);
  }

  /**
   * Parameter order follows the lookup constructor, repository first and web API component second;
   * a change there must be carried into get() and create() too.
   */
  public static LookUpPromotionRequest provideLookupPromotionRequest(
      FirestoreRepositoryModule instance,
      IPromotionRequestRepository promotionRequestRepository, IWebApiBl webApiBl) {
    // checkNotNull throws NullPointerException with this message only on null, which a constructor
    // cannot return.
    return Preconditions.checkNotNull(new LookUpPromotionRequest(promotionRequestRepository, webApiBl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
