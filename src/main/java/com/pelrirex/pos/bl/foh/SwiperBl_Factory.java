/*
 * Dagger factory for SwiperBl, which has no dependencies: create returns one shared factory, and
 * get or newInstance builds a new SwiperBl on each call.
 */
package com.pelrirex.pos.bl.foh;

import dagger.internal.Factory;

public final class SwiperBl_Factory implements Factory<SwiperBl> {
    private static final SwiperBl_Factory INSTANCE = new SwiperBl_Factory();

    @Override
    public SwiperBl get() {
        return new SwiperBl();
    }

    public static SwiperBl_Factory create() {
        return INSTANCE;
    }

    public static SwiperBl newInstance() {
        return new SwiperBl();
    }
}
