/*
 * Fills the loyaltyBl field of SearchCustomerPresenter for Dagger; injectMembers fetches a value
 * from the provider on each call and assigns it through the static helper.
 */
package com.pelrirex.pos.ui.searchcustomer;

import com.pelrirex.pos.bl.foh.LoyaltyBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchCustomerPresenter_MembersInjector implements MembersInjector<SearchCustomerPresenter> {
  private final Provider<LoyaltyBl> loyaltyBlProvider;

  public SearchCustomerPresenter_MembersInjector(Provider<LoyaltyBl> loyaltyBlProvider) {
    this.loyaltyBlProvider = loyaltyBlProvider;
  }

  public static MembersInjector<SearchCustomerPresenter> create(
      Provider<LoyaltyBl> loyaltyBlProvider) {
    return new SearchCustomerPresenter_MembersInjector(loyaltyBlProvider);
  }

  @Override
  public void injectMembers(SearchCustomerPresenter instance) {
    injectLoyaltyBl(instance, loyaltyBlProvider.get());
  }

  /**
   * Writes the field directly, so loyaltyBl must stay non-private.
   */
  public static void injectLoyaltyBl(SearchCustomerPresenter instance, LoyaltyBl loyaltyBl) {
    instance.loyaltyBl = loyaltyBl;
  }
}
