/*
 * Supplies ISwiperBl instances that need no dependencies. get() calls the static provideSwiperBl,
 * which builds a new SwiperBl and checks it for null.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.foh.ISwiperBl;
import com.pelrirex.pos.bl.foh.SwiperBl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BlModule_ProvideSwiperBlFactory implements Factory<ISwiperBl> {
  private final BlModule module;

  public BlModule_ProvideSwiperBlFactory(BlModule module) {
    this.module = module;
  }

  @Override
  public ISwiperBl get() {
    // There is no caching, so two get() calls return two distinct SwiperBl objects.
    return provideSwiperBl(module);
  }

  public static BlModule_ProvideSwiperBlFactory create(BlModule module) {
    return new BlModule_ProvideSwiperBlFactory(module);
  }

  public static ISwiperBl provideSwiperBl(BlModule instance) {
    // The module parameter is not used; construction takes no arguments.
    return Preconditions.checkNotNull(
        new SwiperBl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
