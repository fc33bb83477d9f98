/*
 * A Dagger members injector that fills SelectDiscountPresenter's public ruleBl field from a
 * provider.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.selectdiscount;

import com.pelrirex.pos.bl.foh.RuleBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectDiscountPresenter_MembersInjector implements MembersInjector<SelectDiscountPresenter> {
    private final Provider<RuleBl> ruleBlProvider;

    public SelectDiscountPresenter_MembersInjector(Provider<RuleBl> ruleBlProvider) {
        this.ruleBlProvider = ruleBlProvider;
    }

    public static MembersInjector<SelectDiscountPresenter> create(Provider<RuleBl> ruleBlProvider) {
        return new SelectDiscountPresenter_MembersInjector(ruleBlProvider);
    }

    /**
     * Static, so the field can be set without building an injector.
     */
    public static void injectRuleBl(SelectDiscountPresenter instance, RuleBl ruleBl) {
        instance.ruleBl = ruleBl;
    }

    @Override
    public void injectMembers(SelectDiscountPresenter instance) {
        // Each call takes a new value from the provider, so whether presenters share one RuleBl
        // depends on how that provider is bound.
        SelectDiscountPresenter_MembersInjector.injectRuleBl(instance, ruleBlProvider.get());
    }
}
