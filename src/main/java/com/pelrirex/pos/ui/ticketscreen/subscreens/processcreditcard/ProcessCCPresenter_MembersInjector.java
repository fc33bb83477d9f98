/*
 * Supplies ProcessCCPresenter with its totalBl. injectMembers takes one TotalBl from the provider
 * on each call and assigns it through the static injectTotalBl, which can also be called directly
 * with a ready instance.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.processcreditcard;

import com.pelrirex.pos.bl.foh.TotalBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProcessCCPresenter_MembersInjector implements MembersInjector<ProcessCCPresenter> {
  private final Provider<TotalBl> totalBlProvider;

  public ProcessCCPresenter_MembersInjector(Provider<TotalBl> totalBlProvider) {
    this.totalBlProvider = totalBlProvider;
  }

  public static MembersInjector<ProcessCCPresenter> create(Provider<TotalBl> totalBlProvider) {
    return new ProcessCCPresenter_MembersInjector(totalBlProvider);
  }

  @Override
  public void injectMembers(ProcessCCPresenter instance) {
    injectTotalBl(instance, totalBlProvider.get());
  }

  public static void injectTotalBl(ProcessCCPresenter instance, TotalBl totalBl) {
    instance.totalBl = totalBl;
  }
}
