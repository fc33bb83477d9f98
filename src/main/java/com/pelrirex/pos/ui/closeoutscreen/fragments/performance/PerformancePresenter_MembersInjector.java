/*
 * A Dagger members injector that sets PerformancePresenter's public
 * customerVisitCounterRtRepository field from a Provider.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.performance;

import com.pelrirex.pos.repository.ICustomerVisitCounterRtRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PerformancePresenter_MembersInjector implements MembersInjector<PerformancePresenter> {
  private final Provider<ICustomerVisitCounterRtRepository> customerVisitCounterRtRepositoryProvider;

  public PerformancePresenter_MembersInjector(
      Provider<ICustomerVisitCounterRtRepository> customerVisitCounterRtRepositoryProvider) {
    this.customerVisitCounterRtRepositoryProvider = customerVisitCounterRtRepositoryProvider;
  }

  public static MembersInjector<PerformancePresenter> create(
      Provider<ICustomerVisitCounterRtRepository> customerVisitCounterRtRepositoryProvider) {
    return new PerformancePresenter_MembersInjector(customerVisitCounterRtRepositoryProvider);
  }

  @Override
  public void injectMembers(PerformancePresenter instance) {
    // Asks the provider for a new value on each call, so each injected presenter gets whatever
    // instance that provider returns.
    injectCustomerVisitCounterRtRepository(instance, customerVisitCounterRtRepositoryProvider.get());
  }

  /**
   * Writes the field directly, which is why that field must stay public and non-final.
   */
  public static void injectCustomerVisitCounterRtRepository(PerformancePresenter instance,
      ICustomerVisitCounterRtRepository customerVisitCounterRtRepository) {
    instance.customerVisitCounterRtRepository = customerVisitCounterRtRepository;
  }
}
