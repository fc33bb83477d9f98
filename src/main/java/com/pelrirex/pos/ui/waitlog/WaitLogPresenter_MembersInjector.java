/*
 * Assigns the two injected fields of WaitLogPresenter: injectMembers takes one instance from each
 * Provider and writes it straight into the public ruleBl and waitingListRepository fields through
 * the static helpers. Those helpers can also set a single field without a Provider. Because the
 * fields are written directly, they must stay public and non-final.
 */
package com.pelrirex.pos.ui.waitlog;

import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.repository.IWaitingListRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("nullness")
public final class WaitLogPresenter_MembersInjector implements MembersInjector<WaitLogPresenter> {
  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<IWaitingListRepository> waitingListRepositoryProvider;

  public WaitLogPresenter_MembersInjector(
      Provider<RuleBl> ruleBlProvider,
      Provider<IWaitingListRepository> waitingListRepositoryProvider) {
    this.ruleBlProvider = ruleBlProvider;
    this.waitingListRepositoryProvider = waitingListRepositoryProvider;
  }

  public static MembersInjector<WaitLogPresenter> create(
      Provider<RuleBl> ruleBlProvider,
      Provider<IWaitingListRepository> waitingListRepositoryProvider) {
    return new WaitLogPresenter_MembersInjector(ruleBlProvider, waitingListRepositoryProvider);
  }

  @Override
  public void injectMembers(WaitLogPresenter instance) {
    // Provider.get() is called once per injectMembers call, so each injection takes a fresh value
    // from each provider.
    injectRuleBl(instance, ruleBlProvider.get());
    injectWaitingListRepository(instance, waitingListRepositoryProvider.get());
  }

  public static void injectRuleBl(WaitLogPresenter instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectWaitingListRepository(WaitLogPresenter instance,
      IWaitingListRepository waitingListRepository) {
    instance.waitingListRepository = waitingListRepository;
  }
}
