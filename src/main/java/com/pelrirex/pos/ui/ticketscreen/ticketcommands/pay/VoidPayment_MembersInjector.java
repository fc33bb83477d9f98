/*
 * Fills VoidPayment's dependency fields through Dagger. It keeps one Provider for each of the
 * seven dependencies, and injectMembers asks each provider for a value and writes it into the
 * instance. The static inject methods assign the fields directly, so VoidPayment's fields must be
 * visible within this package; each can also be called alone to set a single dependency.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay;

import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.LoyaltyBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector, so an already constructed VoidPayment receives its
 * dependencies after construction instead of through its constructor.
 */
public final class VoidPayment_MembersInjector
        implements
        MembersInjector<VoidPayment> {

    private final Provider<DBService> dbServiceProvider;
    private final Provider<DtoMakerBl> dtoMakerBlProvider;
    private final Provider<RuleBl> ruleBlProvider;
    private final Provider<LoyaltyBl> loyaltyBlProvider;
    private final Provider<LogBl> logBlProvider;
    private final Provider<TotalBl> totalBlProvider;
    private final Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider;

    /**
     * The constructor only stores the providers; no dependency is fetched until injectMembers
     * runs.
     */
    public VoidPayment_MembersInjector(
            Provider<DBService> dbServiceProvider,
            Provider<DtoMakerBl> dtoMakerBlProvider,
            Provider<RuleBl> ruleBlProvider,
            Provider<LoyaltyBl> loyaltyBlProvider,
            Provider<LogBl> logBlProvider,
            Provider<TotalBl> totalBlProvider,
            Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider) {
        this.dbServiceProvider = dbServiceProvider;
        this.dtoMakerBlProvider = dtoMakerBlProvider;
        this.ruleBlProvider = ruleBlProvider;
        this.loyaltyBlProvider = loyaltyBlProvider;
        this.logBlProvider = logBlProvider;
        this.totalBlProvider = totalBlProvider;
        this.giftCardAccountRepositoryProvider = giftCardAccountRepositoryProvider;
    }

    /**
     * A static factory that gives the same result as calling the constructor with the same seven
     * providers in the same order.
     */
    public static MembersInjector<VoidPayment> create(
            Provider<DBService> dbServiceProvider,
            Provider<DtoMakerBl> dtoMakerBlProvider,
            Provider<RuleBl> ruleBlProvider,
            Provider<LoyaltyBl> loyaltyBlProvider,
            Provider<LogBl> logBlProvider,
            Provider<TotalBl> totalBlProvider,
            Provider<IGiftCardAccountRepository>
                    giftCardAccountRepositoryProvider) {
        return new VoidPayment_MembersInjector(dbServiceProvider,
                dtoMakerBlProvider,
                ruleBlProvider,
                loyaltyBlProvider,
                logBlProvider,
                totalBlProvider,
                giftCardAccountRepositoryProvider);
    }

    /**
     * Calls get() on every provider each time it runs, so whether a value is shared or new depends
     * on how each binding is scoped. The fields are set one after another in a fixed order.
     */
    @Override
    public void injectMembers(VoidPayment instance) {
        injectDbService(instance, dbServiceProvider.get());
        injectDtoMakerBl(instance, dtoMakerBlProvider.get());
        injectRuleBl(instance, ruleBlProvider.get());
        injectLoyaltyBl(instance, loyaltyBlProvider.get());
        injectLogBl(instance, logBlProvider.get());
        injectTotalBl(instance, totalBlProvider.get());
        injectGiftCardAccountRepository(instance, giftCardAccountRepositoryProvider.get());
    }

    public static void injectDbService(VoidPayment instance, DBService dbService) {
        instance.dbService = dbService;
    }

    public static void injectDtoMakerBl(VoidPayment instance, DtoMakerBl dtoMakerBl) {
        // The field name differs from the injector method's name: the DtoMakerBl value is stored
        // in dtoMaker.
        instance.dtoMaker = dtoMakerBl;
    }

    public static void injectRuleBl(VoidPayment instance, RuleBl ruleBl) {
        instance.ruleBl = ruleBl;
    }

    public static void injectLoyaltyBl(VoidPayment instance, LoyaltyBl loyaltyBl) {
        instance.loyaltyBl = loyaltyBl;
    }

    public static void injectLogBl(VoidPayment instance, LogBl logBl) {
        instance.logBl = logBl;
    }

    public static void injectTotalBl(VoidPayment instance, TotalBl totalBl) {
        instance.totalBl = totalBl;
    }

    public static void injectGiftCardAccountRepository(VoidPayment instance,
                               IGiftCardAccountRepository giftCardAccountRepository) {
        // No null check is made, so whatever value is passed, including null, replaces the current
        // field.
        instance.giftCardAccountRepository = giftCardAccountRepository;
    }
}
