/*
 * Sets PaxSetupPresenter.thermalShowBl from a Provider. injectMembers calls Provider.get once per
 * call, so each presenter gets whatever the provider returns at that moment. injectThermalShowBl
 * writes a value the caller already holds.
 */
package com.pelrirex.pos.ui.paxsetup;

import com.pelrirex.pos.bl.foh.ThermalShowBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaxSetupPresenter_MembersInjector implements MembersInjector<PaxSetupPresenter> {
    private final Provider<ThermalShowBl> thermalShowBlProvider;

    public PaxSetupPresenter_MembersInjector(Provider<ThermalShowBl> thermalShowBlProvider) {
        this.thermalShowBlProvider = thermalShowBlProvider;
    }

    public static MembersInjector<PaxSetupPresenter> create(Provider<ThermalShowBl> thermalShowBlProvider) {
        return new PaxSetupPresenter_MembersInjector(thermalShowBlProvider);
    }

    @Override
    public void injectMembers(PaxSetupPresenter instance) {
        injectThermalShowBl(instance, this.thermalShowBlProvider.get());
    }

    /**
     * Writes the field directly, which works because thermalShowBl is public on the presenter.
     */
    public static void injectThermalShowBl(PaxSetupPresenter instance, ThermalShowBl thermalShowBl) {
        instance.thermalShowBl = thermalShowBl;
    }
}
