/*
 * Supplies an OrderSmsPresenter with its WebApiBl by assigning the presenter's webApiBl field
 * directly. injectMembers takes a fresh value from the provider on each call, while the static
 * injectWebApiBl lets a caller pass the value itself.
 */
package com.pelrirex.pos.ui.ordersms;

import com.pelrirex.pos.bl.foh.WebApiBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderSmsPresenter_MembersInjector
    implements MembersInjector<OrderSmsPresenter> {
  private final Provider<WebApiBl> webApiBlProvider;

  public OrderSmsPresenter_MembersInjector(Provider<WebApiBl> webApiBlProvider) {
    this.webApiBlProvider = webApiBlProvider;
  }

  public static MembersInjector<OrderSmsPresenter> create(Provider<WebApiBl> webApiBlProvider) {
    return new OrderSmsPresenter_MembersInjector(webApiBlProvider);
  }

  @Override
  public void injectMembers(OrderSmsPresenter instance) {
    injectWebApiBl(instance, webApiBlProvider.get());
  }

  public static void injectWebApiBl(OrderSmsPresenter instance, WebApiBl webApiBl) {
    instance.webApiBl = webApiBl;
  }
}
