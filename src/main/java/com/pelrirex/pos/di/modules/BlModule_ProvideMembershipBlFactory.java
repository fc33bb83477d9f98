/*
 * Supplies a new MembershipBl as IMembershipBl from its no-argument constructor each time get() is
 * called, with no dependencies and no stored instance.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.foh.IMembershipBl;
import com.pelrirex.pos.bl.foh.MembershipBl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BlModule_ProvideMembershipBlFactory implements Factory<IMembershipBl> {
    private final BlModule module;

    public BlModule_ProvideMembershipBlFactory(BlModule module) {
        this.module = module;
    }

    public static BlModule_ProvideMembershipBlFactory create(BlModule module) {
        return new BlModule_ProvideMembershipBlFactory(module);
    }

    /**
     * checkNotNull cannot fail here because its value is a new object; the module parameter is
     * passed through unchanged.
     */
    public static IMembershipBl provideMembershipBl(BlModule module) {
        return Preconditions.checkNotNull(new MembershipBl(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IMembershipBl get() {
        return provideMembershipBl(module);
    }
}
