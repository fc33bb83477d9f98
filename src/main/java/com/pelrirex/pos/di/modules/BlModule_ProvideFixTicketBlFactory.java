/*
 * Builds FixTicketBl objects for the dependency graph and hands them out as IFixTicketBl, drawing
 * on eleven collaborators that each come from a Provider. The constructor or create stores the
 * module and the providers. Each get() call then resolves every provider and passes the results to
 * provideFixTicketBl, which constructs the object. The factory keeps no instance between calls, so
 * every get() returns a new FixTicketBl, and any sharing of one instance depends on how callers
 * wrap this factory.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.foh.FixTicketBl;
import com.pelrirex.pos.bl.foh.ICustomerBl;
import com.pelrirex.pos.bl.foh.IDtoMakerBl;
import com.pelrirex.pos.bl.foh.IFixTicketBl;
import com.pelrirex.pos.bl.foh.ILogBl;
import com.pelrirex.pos.bl.foh.ILoyaltyBl;
import com.pelrirex.pos.bl.foh.ITicketBl;
import com.pelrirex.pos.bl.foh.ITicketItemBl;
import com.pelrirex.pos.bl.foh.ITicketPaymentBl;
import com.pelrirex.pos.bl.foh.ITotalBl;
import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.repository.IGiftCardLogRtRepository;
import com.pelrirex.pos.repository.IPromotionClaimLogRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BlModule_ProvideFixTicketBlFactory implements Factory<IFixTicketBl> {
    /**
     * Passed unchanged to provideFixTicketBl on every get() call.
     */
    private final BlModule module;
    /**
     * The factory stores providers rather than resolved objects, so each dependency is fetched
     * only when get() runs and reflects what that provider returns at that moment. None of them is
     * null-checked here, so a null provider fails with a NullPointerException at get() time, not
     * at construction.
     */
    private final Provider<IDtoMakerBl> dtoMakerBlProvider;
    private final Provider<ILogBl> logBlProvider;
    private final Provider<ICustomerBl> customerBlProvider;
    private final Provider<ILoyaltyBl> loyaltyBlProvider;
    private final Provider<ITotalBl> totalBlProvider;
    private final Provider<ITicketBl> ticketBlProvider;
    private final Provider<ITicketPaymentBl> ticketPaymentBlProvider;
    private final Provider<ITicketItemBl> ticketItemBlProvider;
    private final Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider;
    private final Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider;
    private final Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider;

    /**
     * Stores the arguments exactly as given, with no validation and no provider calls; nothing is
     * resolved until get().
     */
    public BlModule_ProvideFixTicketBlFactory(BlModule module, Provider<IDtoMakerBl> dtoMakerBlProvider, Provider<ILogBl> logBlProvider, Provider<ICustomerBl> customerBlProvider, Provider<ILoyaltyBl> loyaltyBlProvider, Provider<ITotalBl> totalBlProvider, Provider<ITicketBl> ticketBlProvider, Provider<ITicketPaymentBl> ticketPaymentBlProvider, Provider<ITicketItemBl> ticketItemBlProvider, Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider, Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider, Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider) {
        this.module = module;
        this.dtoMakerBlProvider = dtoMakerBlProvider;
        this.logBlProvider = logBlProvider;
        this.customerBlProvider = customerBlProvider;
        this.loyaltyBlProvider = loyaltyBlProvider;
        this.totalBlProvider = totalBlProvider;
        this.ticketBlProvider = ticketBlProvider;
        this.ticketPaymentBlProvider = ticketPaymentBlProvider;
        this.ticketItemBlProvider = ticketItemBlProvider;
        this.giftCardLogRtRepositoryProvider = giftCardLogRtRepositoryProvider;
        this.giftCardAccountRepositoryProvider = giftCardAccountRepositoryProvider;
        this.promotionClaimLogRepositoryProvider = promotionClaimLogRepositoryProvider;
    }

    /**
     * Static alternative to the constructor with the same parameters in the same order; it adds no
     * behaviour beyond building the factory.
     */
    public static BlModule_ProvideFixTicketBlFactory create(BlModule module, Provider<IDtoMakerBl> dtoMakerBlProvider, Provider<ILogBl> logBlProvider, Provider<ICustomerBl> customerBlProvider, Provider<ILoyaltyBl> loyaltyBlProvider, Provider<ITotalBl> totalBlProvider, Provider<ITicketBl> ticketBlProvider, Provider<ITicketPaymentBl> ticketPaymentBlProvider, Provider<ITicketItemBl> ticketItemBlProvider, Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider, Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider, Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider) {
        return new BlModule_ProvideFixTicketBlFactory(module, dtoMakerBlProvider, logBlProvider, customerBlProvider, loyaltyBlProvider, totalBlProvider, ticketBlProvider, ticketPaymentBlProvider, ticketItemBlProvider, giftCardLogRtRepositoryProvider, giftCardAccountRepositoryProvider, promotionClaimLogRepositoryProvider);
    }

    /**
     * Builds the object from collaborators that are already resolved, so callers that hold all
     * eleven objects can use it without any providers. checkNotNull throws a NullPointerException
     * carrying the given message if its value is null, but a freshly constructed object is never
     * null, so this returns the new FixTicketBl.
     */
    public static IFixTicketBl provideFixTicketBl(BlModule module, IDtoMakerBl dtoMakerBl, ILogBl logBl, ICustomerBl customerBl, ILoyaltyBl loyaltyBl, ITotalBl totalBl, ITicketBl ticketBl, ITicketPaymentBl ticketPaymentBl, ITicketItemBl ticketItemBl, IGiftCardLogRtRepository giftCardLogRtRepository, IGiftCardAccountRepository giftCardAccountRepository, IPromotionClaimLogRepository promotionClaimLogRepository) {
        return Preconditions.checkNotNull(new FixTicketBl(dtoMakerBl, logBl, customerBl, loyaltyBl, totalBl, ticketBl, ticketPaymentBl, ticketItemBl, giftCardLogRtRepository, giftCardAccountRepository, promotionClaimLogRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Java evaluates arguments left to right, so the providers are queried in field order, from
     * dtoMakerBlProvider to promotionClaimLogRepositoryProvider. If any provider throws, the later
     * ones are never queried and no FixTicketBl is built.
     */
    @Override
    public IFixTicketBl get() {
        return provideFixTicketBl(module, dtoMakerBlProvider.get(), logBlProvider.get(), customerBlProvider.get(), loyaltyBlProvider.get(), totalBlProvider.get(), ticketBlProvider.get(), ticketPaymentBlProvider.get(), ticketItemBlProvider.get(), giftCardLogRtRepositoryProvider.get(), giftCardAccountRepositoryProvider.get(), promotionClaimLogRepositoryProvider.get());
    }
}
