/*
 * Supplies a new NavDrawerBl, typed as IBaseNavDrawerBl, from its no-argument constructor on each
 * get() call, with no dependencies and nothing cached.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.navdrawer.IBaseNavDrawerBl;
import com.pelrirex.pos.bl.navdrawer.NavDrawerBl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BlModule_ProvideNavDrawerBlFactory implements Factory<IBaseNavDrawerBl> {
    private final BlModule module;

    public BlModule_ProvideNavDrawerBlFactory(BlModule module) {
        this.module = module;
    }

    public static BlModule_ProvideNavDrawerBlFactory create(BlModule module) {
        return new BlModule_ProvideNavDrawerBlFactory(module);
    }

    /**
     * The result is declared as the base interface, so callers only see the IBaseNavDrawerBl
     * methods; checkNotNull always passes for a new object.
     */
    public static IBaseNavDrawerBl provideNavDrawerBl(BlModule module) {
        return Preconditions.checkNotNull(new NavDrawerBl(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IBaseNavDrawerBl get() {
        return provideNavDrawerBl(module);
    }
}
