/*
 * Dagger members injector for WaitItem. It keeps a Provider for WaitingListBl, and on
 * injectMembers it takes one instance from the Provider and writes it into the public
 * waitingListBl field. The static methods let a component create the injector or set the field
 * directly.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.waitinglist;

import com.pelrirex.pos.bl.foh.WaitingListBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WaitItem_MembersInjector implements MembersInjector<WaitItem> {
  private final Provider<WaitingListBl> waitingListBlProvider;

  public WaitItem_MembersInjector(Provider<WaitingListBl> waitingListBlProvider) {
    this.waitingListBlProvider = waitingListBlProvider;
  }

  public static MembersInjector<WaitItem> create(Provider<WaitingListBl> waitingListBlProvider) {
    return new WaitItem_MembersInjector(waitingListBlProvider);
  }

  @Override
  public void injectMembers(WaitItem instance) {
    injectWaitingListBl(instance, waitingListBlProvider.get());
  }

  public static void injectWaitingListBl(WaitItem instance, WaitingListBl waitingListBl) {
    instance.waitingListBl = waitingListBl;
  }
}
