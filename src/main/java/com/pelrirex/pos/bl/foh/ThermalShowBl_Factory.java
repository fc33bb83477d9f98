/*
 * Dagger factory for ThermalShowBl, which has no dependencies: create returns one shared factory,
 * and get or newInstance builds a new ThermalShowBl on each call.
 */
package com.pelrirex.pos.bl.foh;

import dagger.internal.Factory;

public final class ThermalShowBl_Factory implements Factory<ThermalShowBl> {
    private static final ThermalShowBl_Factory INSTANCE = new ThermalShowBl_Factory();

    @Override
    public ThermalShowBl get() {
        return new ThermalShowBl();
    }

    public static ThermalShowBl_Factory create() {
        return INSTANCE;
    }

    public static ThermalShowBl newInstance() {
        return new ThermalShowBl();
    }
}
