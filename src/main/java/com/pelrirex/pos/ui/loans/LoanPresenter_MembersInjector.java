/*
 * Dagger members injector for LoanPresenter. It holds one provider per injected field, and
 * injectMembers takes an instance from each provider and assigns it straight to the presenter's
 * public dbService and loanRtRepository fields. The static inject methods each do a single
 * assignment and need no injector instance; create is a factory for the constructor.
 */
package com.pelrirex.pos.ui.loans;

import com.pelrirex.pos.repository.ILoanRtRepository;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoanPresenter_MembersInjector implements MembersInjector<LoanPresenter> {
    private final Provider<DBService> dbServiceProvider;
    private final Provider<ILoanRtRepository> loanRtRepositoryProvider;

    public LoanPresenter_MembersInjector(Provider<DBService> dbServiceProvider,
                                         Provider<ILoanRtRepository> loanRtRepositoryProvider) {
        this.dbServiceProvider = dbServiceProvider;
        this.loanRtRepositoryProvider = loanRtRepositoryProvider;
    }

    public static MembersInjector<LoanPresenter> create(Provider<DBService> dbServiceProvider,
                                                        Provider<ILoanRtRepository> loanRtRepositoryProvider) {
        return new LoanPresenter_MembersInjector(dbServiceProvider, loanRtRepositoryProvider);
    }

    /**
     * Each call asks both providers again, so whether instances are shared is up to the providers;
     * dbService is set before loanRtRepository.
     */
    @Override
    public void injectMembers(LoanPresenter instance) {
        injectDbService(instance, dbServiceProvider.get());
        injectLoanRtRepository(instance, loanRtRepositoryProvider.get());
    }

    public static void injectDbService(LoanPresenter instance, DBService dbService) {
        instance.dbService = dbService;
    }

    public static void injectLoanRtRepository(LoanPresenter instance,
                                              ILoanRtRepository loanRtRepository) {
        instance.loanRtRepository = loanRtRepository;
    }
}
