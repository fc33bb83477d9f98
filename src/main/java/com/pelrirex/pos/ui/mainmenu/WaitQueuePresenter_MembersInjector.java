/*
 * Dagger members injector for WaitQueuePresenter that fills its public queueBl field. Each
 * injectMembers call fetches a QueueBl from the provider and assigns it through injectQueueBl.
 */
package com.pelrirex.pos.ui.mainmenu;

import com.pelrirex.pos.bl.foh.QueueBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WaitQueuePresenter_MembersInjector implements MembersInjector<WaitQueuePresenter> {
  private final Provider<QueueBl> queueBlProvider;

  public WaitQueuePresenter_MembersInjector(Provider<QueueBl> queueBlProvider) {
    this.queueBlProvider = queueBlProvider;
  }

  public static MembersInjector<WaitQueuePresenter> create(Provider<QueueBl> queueBlProvider) {
    return new WaitQueuePresenter_MembersInjector(queueBlProvider);
  }

  @Override
  public void injectMembers(WaitQueuePresenter instance) {
    injectQueueBl(instance, queueBlProvider.get());
  }

  public static void injectQueueBl(WaitQueuePresenter instance, QueueBl queueBl) {
    instance.queueBl = queueBl;
  }
}
