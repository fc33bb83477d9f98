/*
 * Dagger members injector for ProcessTipAdjustPresenter: it holds one provider each for WebApiBl
 * and TotalBl, and injectMembers takes an instance from each and writes it into the presenter's
 * public fields. The static inject methods set a single field directly.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.processtipadjust;

import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.bl.foh.WebApiBl;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ProcessTipAdjustPresenter_MembersInjector implements MembersInjector<ProcessTipAdjustPresenter> {
  private final Provider<WebApiBl> webApiBlProvider;

  private final Provider<TotalBl> totalBlProvider;

  public ProcessTipAdjustPresenter_MembersInjector(Provider<WebApiBl> webApiBlProvider,
      Provider<TotalBl> totalBlProvider) {
    this.webApiBlProvider = webApiBlProvider;
    this.totalBlProvider = totalBlProvider;
  }

  public static MembersInjector<ProcessTipAdjustPresenter> create(
      Provider<WebApiBl> webApiBlProvider, Provider<TotalBl> totalBlProvider) {
    return new ProcessTipAdjustPresenter_MembersInjector(webApiBlProvider, totalBlProvider);
  }

  @Override
  public void injectMembers(ProcessTipAdjustPresenter instance) {
    injectWebApiBl(instance, webApiBlProvider.get());
    injectTotalBl(instance, totalBlProvider.get());
  }

  public static void injectWebApiBl(ProcessTipAdjustPresenter instance, WebApiBl webApiBl) {
    instance.webApiBl = webApiBl;
  }

  public static void injectTotalBl(ProcessTipAdjustPresenter instance, TotalBl totalBl) {
    instance.totalBl = totalBl;
  }
}
