/*
 * Dagger members injector that fills the presenter's public totalBl field: injectMembers takes a
 * TotalBl from the provider and hands it to the static injectTotalBl, which assigns it directly.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.processdebit;

import com.pelrirex.pos.bl.foh.TotalBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProcessDebitPresenter_MembersInjector implements MembersInjector<ProcessDebitPresenter> {
  private final Provider<TotalBl> totalBlProvider;

  public ProcessDebitPresenter_MembersInjector(Provider<TotalBl> totalBlProvider) {
    this.totalBlProvider = totalBlProvider;
  }

  public static MembersInjector<ProcessDebitPresenter> create(Provider<TotalBl> totalBlProvider) {
    return new ProcessDebitPresenter_MembersInjector(totalBlProvider);
  }

  @Override
  public void injectMembers(ProcessDebitPresenter instance) {
    // Each injection calls the provider again.
    injectTotalBl(instance, totalBlProvider.get());
  }

  public static void injectTotalBl(ProcessDebitPresenter instance, TotalBl totalBl) {
    instance.totalBl = totalBl;
  }
}
