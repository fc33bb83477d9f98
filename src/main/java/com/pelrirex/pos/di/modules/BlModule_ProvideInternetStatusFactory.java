/*
 * Supplies a new InternetStatus from its no-argument constructor on every get() call, with no
 * other dependencies and no caching.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.InternetStatus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BlModule_ProvideInternetStatusFactory implements Factory<InternetStatus> {
    private final BlModule module;

    public BlModule_ProvideInternetStatusFactory(BlModule module) {
        this.module = module;
    }

    public static BlModule_ProvideInternetStatusFactory create(BlModule module) {
        return new BlModule_ProvideInternetStatusFactory(module);
    }

    /**
     * checkNotNull passes here because a just-constructed object is never null; the module
     * argument is only passed through.
     */
    public static InternetStatus provideInternetStatus(BlModule module) {
        return Preconditions.checkNotNull(new InternetStatus(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public InternetStatus get() {
        return provideInternetStatus(module);
    }
}
