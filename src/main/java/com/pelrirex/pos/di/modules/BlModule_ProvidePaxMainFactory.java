/*
 * Supplies a new PaxMain as IPaxMain from its no-argument constructor on every get() call, with no
 * injected dependencies and no caching.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.ccprocessing.pax.IPaxMain;
import com.pelrirex.pos.bl.ccprocessing.pax.PaxMain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BlModule_ProvidePaxMainFactory implements Factory<IPaxMain> {
    private final BlModule module;

    public BlModule_ProvidePaxMainFactory(BlModule module) {
        this.module = module;
    }

    public static BlModule_ProvidePaxMainFactory create(BlModule module) {
        return new BlModule_ProvidePaxMainFactory(module);
    }

    /**
     * Because the value is freshly constructed it is never null, so checkNotNull returns it
     * unchanged.
     */
    public static IPaxMain providePaxMain(BlModule module) {
        return Preconditions.checkNotNull(new PaxMain(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IPaxMain get() {
        return providePaxMain(module);
    }
}
