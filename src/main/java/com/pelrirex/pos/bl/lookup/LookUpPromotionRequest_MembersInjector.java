/*
 * Sets the webApiBl field of an existing LookUpPromotionRequest from a provider. injectMembers
 * gets one value and passes it to the static setter, which can also be called on its own.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.bl.foh.WebApiBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LookUpPromotionRequest_MembersInjector implements MembersInjector<LookUpPromotionRequest> {
  public final Provider<WebApiBl> webApiBlProvider;

  public LookUpPromotionRequest_MembersInjector(Provider<WebApiBl> webApiBlProvider) {
    this.webApiBlProvider = webApiBlProvider;
  }

  public static MembersInjector<LookUpPromotionRequest> create(
      Provider<WebApiBl> webApiBlProvider) {
    return new LookUpPromotionRequest_MembersInjector(webApiBlProvider);
  }

  @Override
  public void injectMembers(LookUpPromotionRequest instance) {
    injectWebApiBl(instance, webApiBlProvider.get());
  }

  public static void injectWebApiBl(LookUpPromotionRequest instance, WebApiBl webApiBl) {
    // Direct assignment, so a null argument is stored as is.
    instance.webApiBl = webApiBl;
  }
}
