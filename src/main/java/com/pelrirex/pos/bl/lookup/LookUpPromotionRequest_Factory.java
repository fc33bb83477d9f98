/*
 * Dagger Factory that builds LookUpPromotionRequest from providers of its promotion request
 * repository and web API dependencies.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.bl.foh.IWebApiBl;
import com.pelrirex.pos.repository.IPromotionRequestRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpPromotionRequest_Factory implements Factory<LookUpPromotionRequest> {
  private final Provider<IPromotionRequestRepository> promotionRequestRepositoryProvider;

  private final Provider<IWebApiBl> webApiBlProvider;

  public LookUpPromotionRequest_Factory(
      Provider<IPromotionRequestRepository> promotionRequestRepositoryProvider,
      Provider<IWebApiBl> webApiBlProvider) {
    this.promotionRequestRepositoryProvider = promotionRequestRepositoryProvider;
    this.webApiBlProvider = webApiBlProvider;
  }

  @Override
  public LookUpPromotionRequest get() {
    return newInstance(
        promotionRequestRepositoryProvider.get(),
        webApiBlProvider.get()
    );
  }

  public static LookUpPromotionRequest_Factory create(
      Provider<IPromotionRequestRepository> promotionRequestRepositoryProvider,
      Provider<IWebApiBl> webApiBlProvider) {
    return new LookUpPromotionRequest_Factory(promotionRequestRepositoryProvider, webApiBlProvider);
  }

  /**
   * Arguments follow the constructor order: repository first, then web API.
   */
  public static LookUpPromotionRequest newInstance(
      IPromotionRequestRepository promotionRequestRepository, IWebApiBl webApiBl) {
    return new LookUpPromotionRequest(promotionRequestRepository, webApiBl);
  }
}
