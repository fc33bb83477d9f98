/*
 * Supplies a new MagensaMain as IMagensaMain on every get() call, using its no-argument
 * constructor with no injected dependencies and no caching between calls.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.ccprocessing.magensa.IMagensaMain;
import com.pelrirex.pos.bl.ccprocessing.magensa.MagensaMain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BlModule_ProvideMagensaMainFactory implements Factory<IMagensaMain> {
    private final BlModule module;

    public BlModule_ProvideMagensaMainFactory(BlModule module) {
        this.module = module;
    }

    public static BlModule_ProvideMagensaMainFactory create(BlModule module) {
        return new BlModule_ProvideMagensaMainFactory(module);
    }

    /**
     * A freshly constructed object is never null, so checkNotNull returns it unchanged; the module
     * is only passed through.
     */
    public static IMagensaMain provideMagensaMain(BlModule module) {
        return Preconditions.checkNotNull(new MagensaMain(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IMagensaMain get() {
        return provideMagensaMain(module);
    }
}
