/*
 * Dagger members injector that fills BalancePresenter's SwiperBl and RuleBl fields from the
 * providers it holds. create and the constructor just keep the providers, while the static inject
 * methods assign one field each.
 */
package com.pelrirex.pos.ui.balance;

import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.SwiperBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BalancePresenter_MembersInjector implements MembersInjector<BalancePresenter> {
    private final Provider<SwiperBl> swiperBlProvider;

    private final Provider<RuleBl> ruleBlProvider;

    public BalancePresenter_MembersInjector(Provider<SwiperBl> swiperBlProvider,
                                            Provider<RuleBl> ruleBlProvider) {
        this.swiperBlProvider = swiperBlProvider;
        this.ruleBlProvider = ruleBlProvider;
    }

    public static MembersInjector<BalancePresenter> create(
            Provider<SwiperBl> swiperBlProvider, Provider<RuleBl> ruleBlProvider) {
        return new BalancePresenter_MembersInjector(swiperBlProvider, ruleBlProvider);
    }

    /**
     * Each call asks both providers for a value once, swiper first and then rule; whether that
     * value is new or shared depends on how the provider is scoped.
     */
    @Override
    public void injectMembers(BalancePresenter instance) {
        injectSwiperBl(instance, swiperBlProvider.get());
        injectRuleBl(instance, ruleBlProvider.get());
    }

    public static void injectSwiperBl(BalancePresenter instance, SwiperBl swiperBl) {
        instance.swiperBl = swiperBl;
    }

    public static void injectRuleBl(BalancePresenter instance, RuleBl ruleBl) {
        instance.ruleBl = ruleBl;
    }
}
