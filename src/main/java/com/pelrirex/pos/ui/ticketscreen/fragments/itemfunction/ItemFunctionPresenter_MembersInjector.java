/*
 * Dagger member injector for ItemFunctionPresenter. Each injectMembers call takes a RuleBl from
 * the provider and writes it into the presenter's ruleBl field. The static helper lets a component
 * assign a RuleBl it already holds.
 */
package com.pelrirex.pos.ui.ticketscreen.fragments.itemfunction;

import com.pelrirex.pos.bl.foh.RuleBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemFunctionPresenter_MembersInjector implements MembersInjector<ItemFunctionPresenter> {
    private final Provider<RuleBl> ruleBlProvider;

    public ItemFunctionPresenter_MembersInjector(Provider<RuleBl> ruleBlProvider) {
        this.ruleBlProvider = ruleBlProvider;
    }

    public static MembersInjector<ItemFunctionPresenter> create(Provider<RuleBl> ruleBlProvider) {
        return new ItemFunctionPresenter_MembersInjector(ruleBlProvider);
    }

    @Override
    public void injectMembers(ItemFunctionPresenter instance) {
        // The provider is queried on every injection. Whether a new RuleBl comes back depends on
        // the provider's scope.
        injectRuleBl(instance, ruleBlProvider.get());
    }

    public static void injectRuleBl(ItemFunctionPresenter instance, RuleBl ruleBl) {
        instance.ruleBl = ruleBl;
    }
}
