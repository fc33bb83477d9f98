/*
 * Dagger members injector that sets MembershipPresenter's public dbService field: injectMembers
 * takes one DBService from the provider per call and assigns it through the static
 * injectDbService, and create builds the injector from a Provider.
 */
package com.pelrirex.pos.ui.membershipscreen;

import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class MembershipPresenter_MembersInjector implements MembersInjector<MembershipPresenter> {
  private final Provider<DBService> dbServiceProvider;

  public MembershipPresenter_MembersInjector(Provider<DBService> dbServiceProvider) {
    this.dbServiceProvider = dbServiceProvider;
  }

  public static MembersInjector<MembershipPresenter> create(
      Provider<DBService> dbServiceProvider) {
    return new MembershipPresenter_MembersInjector(dbServiceProvider);
  }

  @Override
  public void injectMembers(MembershipPresenter instance) {
    injectDbService(instance, dbServiceProvider.get());
  }

  public static void injectDbService(MembershipPresenter instance, DBService dbService) {
    instance.dbService = dbService;
  }

}
