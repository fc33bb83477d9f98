/*
 * Fills the nine dependency fields of an already-constructed FixPaymentPresenter for Dagger. An
 * injector is built through create with one Provider per dependency, and injectMembers is then
 * called on each presenter instance; that method asks every provider for a value and passes it to
 * a static setter that writes the field directly. The static setters also work alone, so a single
 * dependency can be set without any providers. This class writes none of the fields until
 * injectMembers runs, so they cannot be relied on inside the presenter's own constructor.
 */
package com.pelrirex.pos.ui.fixticket.fragments.payments;

import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.LoyaltyBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.SwiperBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TicketPaymentBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.repository.IGiftCardAccountRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FixPaymentPresenter_MembersInjector implements MembersInjector<FixPaymentPresenter> {
    /**
     * Providers are stored rather than their values, so each injectMembers call fetches again;
     * whether that yields a new or a shared instance depends on the binding's scope.
     */
    private final Provider<TotalBl> totalBlProvider;

    private final Provider<TicketBl> ticketBlProvider;

    private final Provider<TicketPaymentBl> ticketPaymentBlProvider;

    private final Provider<LogBl> logBlProvider;

    private final Provider<RuleBl> ruleBlProvider;

    private final Provider<LoyaltyBl> loyaltyBlProvider;

    private final Provider<WebApiBl> webApiBlProvider;

    private final Provider<SwiperBl> swiperBlProvider;

    private final Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider;

    /**
     * All nine parameters are Provider types with distinct type arguments, so swapping two of them
     * fails to compile instead of miswiring a field.
     */
    public FixPaymentPresenter_MembersInjector(Provider<TotalBl> totalBlProvider,
            Provider<TicketBl> ticketBlProvider,
            Provider<TicketPaymentBl> ticketPaymentBlProvider, Provider<LogBl> logBlProvider,
            Provider<RuleBl> ruleBlProvider, Provider<LoyaltyBl> loyaltyBlProvider,
            Provider<WebApiBl> webApiBlProvider, Provider<SwiperBl> swiperBlProvider,
            Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider) {
        this.totalBlProvider = totalBlProvider;
        this.ticketBlProvider = ticketBlProvider;
        this.ticketPaymentBlProvider = ticketPaymentBlProvider;
        this.logBlProvider = logBlProvider;
        this.ruleBlProvider = ruleBlProvider;
        this.loyaltyBlProvider = loyaltyBlProvider;
        this.webApiBlProvider = webApiBlProvider;
        this.swiperBlProvider = swiperBlProvider;
        this.giftCardAccountRepositoryProvider = giftCardAccountRepositoryProvider;
    }

    @Override
    public void injectMembers(FixPaymentPresenter instance) {
        // Providers are queried in this fixed order; if one throws, injection stops there and the
        // fields after it stay unset.
        injectTotalBl(instance, totalBlProvider.get());
        injectTicketBl(instance, ticketBlProvider.get());
        injectTicketPaymentBl(instance, ticketPaymentBlProvider.get());
        injectLogBl(instance, logBlProvider.get());
        injectRuleBl(instance, ruleBlProvider.get());
        injectLoyaltyBl(instance, loyaltyBlProvider.get());
        injectWebApiBl(instance, webApiBlProvider.get());
        injectSwiperBl(instance, swiperBlProvider.get());
        injectGiftCardAccountRepository(instance, giftCardAccountRepositoryProvider.get());
    }

    /**
     * Only wraps the providers; nothing is fetched until injectMembers is called.
     */
    public static MembersInjector<FixPaymentPresenter> create(Provider<TotalBl> totalBlProvider,
            Provider<TicketBl> ticketBlProvider,
            Provider<TicketPaymentBl> ticketPaymentBlProvider, Provider<LogBl> logBlProvider,
            Provider<RuleBl> ruleBlProvider, Provider<LoyaltyBl> loyaltyBlProvider,
            Provider<WebApiBl> webApiBlProvider, Provider<SwiperBl> swiperBlProvider,
            Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider) {
        return new FixPaymentPresenter_MembersInjector(totalBlProvider, ticketBlProvider, ticketPaymentBlProvider, logBlProvider, ruleBlProvider, loyaltyBlProvider, webApiBlProvider, swiperBlProvider, giftCardAccountRepositoryProvider);
    }

    /**
     * Writes the field directly, so the field must not be private; the same holds for every setter
     * below.
     */
    public static void injectTotalBl(FixPaymentPresenter instance, TotalBl totalBl) {
        instance.totalBl = totalBl;
    }

    public static void injectTicketBl(FixPaymentPresenter instance, TicketBl ticketBl) {
        instance.ticketBl = ticketBl;
    }

    public static void injectTicketPaymentBl(FixPaymentPresenter instance,
            TicketPaymentBl ticketPaymentBl) {
        instance.ticketPaymentBl = ticketPaymentBl;
    }

    public static void injectLogBl(FixPaymentPresenter instance, LogBl logBl) {
        instance.logBl = logBl;
    }

    public static void injectRuleBl(FixPaymentPresenter instance, RuleBl ruleBl) {
        instance.ruleBl = ruleBl;
    }

    public static void injectLoyaltyBl(FixPaymentPresenter instance, LoyaltyBl loyaltyBl) {
        instance.loyaltyBl = loyaltyBl;
    }

    public static void injectWebApiBl(FixPaymentPresenter instance, WebApiBl webApiBl) {
        instance.webApiBl = webApiBl;
    }

    public static void injectSwiperBl(FixPaymentPresenter instance, SwiperBl swiperBl) {
        instance.swiperBl = swiperBl;
    }

    public static void injectGiftCardAccountRepository(FixPaymentPresenter instance,
            IGiftCardAccountRepository giftCardAccountRepository) {
        instance.giftCardAccountRepository = giftCardAccountRepository;
    }
}
