/*
 * Fills four dependency fields of an existing PayrollRepo through the dagger.MembersInjector
 * contract: a DtoMakerBl and three repositories. The constructor or the static create factory
 * captures one Provider per field. Later, injectMembers draws a value from each provider and
 * passes it to the matching static inject method. The providers therefore only need to yield
 * values when injection runs, not when the injector is built. Each static inject method can also
 * be called alone to set a single field by hand, without any provider.
 */
package com.pelrirex.pos.model.Jobs;

import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.repository.ILoanRtRepository;
import com.pelrirex.pos.repository.IPayrollDailyItemRepository;
import com.pelrirex.pos.repository.IPayrollHistoryRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayrollRepo_MembersInjector implements MembersInjector<PayrollRepo> {
  private final Provider<DtoMakerBl> dtoMakerBlProvider;

  private final Provider<IPayrollHistoryRepository> payrollHistoryRepositoryProvider;

  private final Provider<IPayrollDailyItemRepository> payrollDailyItemRepositoryProvider;

  private final Provider<ILoanRtRepository> loanRtRepositoryProvider;

  public PayrollRepo_MembersInjector(Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<IPayrollHistoryRepository> payrollHistoryRepositoryProvider,
      Provider<IPayrollDailyItemRepository> payrollDailyItemRepositoryProvider,
      Provider<ILoanRtRepository> loanRtRepositoryProvider) {
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.payrollHistoryRepositoryProvider = payrollHistoryRepositoryProvider;
    this.payrollDailyItemRepositoryProvider = payrollDailyItemRepositoryProvider;
    this.loanRtRepositoryProvider = loanRtRepositoryProvider;
  }

  public static MembersInjector<PayrollRepo> create(Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<IPayrollHistoryRepository> payrollHistoryRepositoryProvider,
      Provider<IPayrollDailyItemRepository> payrollDailyItemRepositoryProvider,
      Provider<ILoanRtRepository> loanRtRepositoryProvider) {
    // Equivalent to the constructor, but returns the interface type, so callers need not name this
    // class.
    return new PayrollRepo_MembersInjector(dtoMakerBlProvider, payrollHistoryRepositoryProvider, payrollDailyItemRepositoryProvider, loanRtRepositoryProvider);
  }

  @Override
  public void injectMembers(PayrollRepo instance) {
    // Fields are assigned in this fixed order. If a provider's get() throws, the fields after it
    // stay unset while the earlier ones are already written.
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectPayrollHistoryRepository(instance, payrollHistoryRepositoryProvider.get());
    injectPayrollDailyItemRepository(instance, payrollDailyItemRepositoryProvider.get());
    injectLoanRtRepository(instance, loanRtRepositoryProvider.get());
  }

  public static void injectDtoMakerBl(PayrollRepo instance, DtoMakerBl dtoMakerBl) {
    // This is a direct field write, so PayrollRepo, in this same package, must keep these fields
    // non-private.
    instance.dtoMakerBl = dtoMakerBl;
  }

  public static void injectPayrollHistoryRepository(PayrollRepo instance,
      IPayrollHistoryRepository payrollHistoryRepository) {
    instance.payrollHistoryRepository = payrollHistoryRepository;
  }

  public static void injectPayrollDailyItemRepository(PayrollRepo instance,
      IPayrollDailyItemRepository payrollDailyItemRepository) {
    instance.payrollDailyItemRepository = payrollDailyItemRepository;
  }

  public static void injectLoanRtRepository(PayrollRepo instance,
      ILoanRtRepository loanRtRepository) {
    instance.loanRtRepository = loanRtRepository;
  }
}
