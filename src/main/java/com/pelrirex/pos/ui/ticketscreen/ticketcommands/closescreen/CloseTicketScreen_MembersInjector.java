/*
 * Injects thirteen collaborators into a CloseTicketScreen under Dagger's MembersInjector contract.
 * They are business-logic classes for tickets, customers, gift cards, printing, rules, totals, the
 * waiting list, logging, the web API and memberships, plus the database service and the
 * loyalty-log repository. The constructor and create store one Provider per dependency.
 * injectMembers later pulls a value from each provider and routes it through a public static
 * inject method per dependency, most of which assign the matching screen field directly.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.closescreen;

import com.pelrirex.pos.bl.foh.CustomerBl;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.GiftCardAccountBl;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.MembershipBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.bl.foh.WaitingListBl;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.repository.ILoyaltyLogRtRepository;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloseTicketScreen_MembersInjector implements MembersInjector<CloseTicketScreen> {
    /**
     * Providers are held instead of values, so nothing is obtained until injectMembers runs; each
     * provider field pairs with one static inject method below.
     */
    private final Provider<DBService> dbServiceProvider;

    private final Provider<DtoMakerBl> dtoMakerBlProvider;

    private final Provider<TicketBl> ticketBlProvider;

    private final Provider<CustomerBl> customerBlProvider;

    private final Provider<GiftCardAccountBl> giftCardAccountBlProvider;

    private final Provider<ThermalPrintBl> thermalPrintBlProvider;

    private final Provider<RuleBl> ruleBlProvider;

    private final Provider<TotalBl> totalBlProvider;

    private final Provider<WaitingListBl> waitingListBlProvider;

    private final Provider<LogBl> logBlProvider;

    private final Provider<WebApiBl> webApiBlProvider;

    private final Provider<MembershipBl> membershipBlProvider;

    private final Provider<ILoyaltyLogRtRepository> loyaltyLogRtRepositoryProvider;

    /**
     * The generic type differs for every parameter, so a misordered call fails to compile rather
     * than injecting the wrong object.
     */
    public CloseTicketScreen_MembersInjector(
            Provider<DBService> dbServiceProvider,
            Provider<DtoMakerBl> dtoMakerBlProvider,
            Provider<TicketBl> ticketBlProvider,
            Provider<CustomerBl> customerBlProvider,
            Provider<GiftCardAccountBl> giftCardAccountBlProvider,
            Provider<ThermalPrintBl> thermalPrintBlProvider,
            Provider<RuleBl> ruleBlProvider,
            Provider<TotalBl> totalBlProvider,
            Provider<WaitingListBl> waitingListBlProvider,
            Provider<LogBl> logBlProvider,
            Provider<WebApiBl> webApiBlProvider,
            Provider<MembershipBl> membershipBlProvider,
            Provider<ILoyaltyLogRtRepository> loyaltyLogRtRepositoryProvider) {
        this.dbServiceProvider = dbServiceProvider;
        this.dtoMakerBlProvider = dtoMakerBlProvider;
        this.ticketBlProvider = ticketBlProvider;
        this.customerBlProvider = customerBlProvider;
        this.giftCardAccountBlProvider = giftCardAccountBlProvider;
        this.thermalPrintBlProvider = thermalPrintBlProvider;
        this.ruleBlProvider = ruleBlProvider;
        this.totalBlProvider = totalBlProvider;
        this.waitingListBlProvider = waitingListBlProvider;
        this.logBlProvider = logBlProvider;
        this.webApiBlProvider = webApiBlProvider;
        this.membershipBlProvider = membershipBlProvider;
        this.loyaltyLogRtRepositoryProvider = loyaltyLogRtRepositoryProvider;
    }

    @Override
    public void injectMembers(CloseTicketScreen instance) {
        // Each get() is called once per injected screen, in the order listed. A provider that
        // throws stops injection part way and leaves the later fields unset.
        injectDbService(instance, dbServiceProvider.get());
        injectDtoMakerBl(instance, dtoMakerBlProvider.get());
        injectTicketBl(instance, ticketBlProvider.get());
        injectCustomerBl(instance, customerBlProvider.get());
        injectGiftCardAccountBl(instance, giftCardAccountBlProvider.get());
        injectThermalPrintBl(instance, thermalPrintBlProvider.get());
        injectRuleBl(instance, ruleBlProvider.get());
        injectTotalBl(instance, totalBlProvider.get());
        injectWaitingListBl(instance, waitingListBlProvider.get());
        injectLogBl(instance, logBlProvider.get());
        injectWebApiBl(instance, webApiBlProvider.get());
        injectMembershipBl(instance, membershipBlProvider.get());
        // The loyalty-log repository comes last; nothing in this method reads a field it has just
        // set, so the order matters only if a provider has side effects.
        injectLoyaltyLogRtRepository(instance, loyaltyLogRtRepositoryProvider.get());
    }

    /**
     * Static factory with the same parameter order as the constructor; it returns the interface
     * type, so callers depend only on MembersInjector.
     */
    public static MembersInjector<CloseTicketScreen> create(
            Provider<DBService> dbServiceProvider,
            Provider<DtoMakerBl> dtoMakerBlProvider,
            Provider<TicketBl> ticketBlProvider,
            Provider<CustomerBl> customerBlProvider,
            Provider<GiftCardAccountBl> giftCardAccountBlProvider,
            Provider<ThermalPrintBl> thermalPrintBlProvider,
            Provider<RuleBl> ruleBlProvider,
            Provider<TotalBl> totalBlProvider,
            Provider<WaitingListBl> waitingListBlProvider,
            Provider<LogBl> logBlProvider,
            Provider<WebApiBl> webApiBlProvider,
            Provider<MembershipBl> membershipBlProvider,
            Provider<ILoyaltyLogRtRepository> loyaltyLogRtRepositoryProvider) {
        // Providers are passed through unchanged, and none of them is invoked when the injector is
        // created.
        return new CloseTicketScreen_MembersInjector(
                dbServiceProvider,
                dtoMakerBlProvider,
                ticketBlProvider,
                customerBlProvider,
                giftCardAccountBlProvider,
                thermalPrintBlProvider,
                ruleBlProvider,
                totalBlProvider,
                waitingListBlProvider,
                logBlProvider,
                webApiBlProvider,
                membershipBlProvider,
                loyaltyLogRtRepositoryProvider);
    }

    /**
     * Each static inject method takes the target and one ready value and writes into a field
     * visible within the package. Because it is static, it can be called without an injector
     * instance.
     */
    public static void injectDbService(CloseTicketScreen instance, DBService dbService) {
        instance.dbService = dbService;
    }

    public static void injectDtoMakerBl(CloseTicketScreen instance, DtoMakerBl dtoMakerBl) {
        instance.dtoMakerBl = dtoMakerBl;
    }

    public static void injectTicketBl(CloseTicketScreen instance, TicketBl ticketBl) {
        instance.ticketBl = ticketBl;
    }

    public static void injectCustomerBl(CloseTicketScreen instance, CustomerBl customerBl) {
        instance.customerBl = customerBl;
    }

    public static void injectGiftCardAccountBl(CloseTicketScreen instance,
                                               GiftCardAccountBl giftCardAccountBl) {
        instance.giftCardAccountBl = giftCardAccountBl;
    }

    public static void injectThermalPrintBl(CloseTicketScreen instance,
                                            ThermalPrintBl thermalPrintBl) {
        instance.thermalPrintBl = thermalPrintBl;
    }

    public static void injectRuleBl(CloseTicketScreen instance, RuleBl ruleBl) {
        instance.ruleBl = ruleBl;
    }

    public static void injectTotalBl(CloseTicketScreen instance, TotalBl totalBl) {
        instance.totalBl = totalBl;
    }

    public static void injectWaitingListBl(CloseTicketScreen instance,
                                           WaitingListBl waitingListBl) {
    }

    public static void injectLogBl(CloseTicketScreen instance, LogBl logBl) {
        instance.logBl = logBl;
    }

    public static void injectWebApiBl(CloseTicketScreen instance, WebApiBl webApiBl) {
        instance.webApiBl = webApiBl;
    }

    public static void injectMembershipBl(CloseTicketScreen instance, MembershipBl membershipBl) {
        instance.membershipBl = membershipBl;
    }

    /**
     * The repository is typed by its interface, so any ILoyaltyLogRtRepository implementation the
     * provider supplies is accepted.
     */
    public static void injectLoyaltyLogRtRepository(CloseTicketScreen instance,
                                                    ILoyaltyLogRtRepository loyaltyLogRtRepository) {
        instance.loyaltyLogRtRepository = loyaltyLogRtRepository;
    }
}
