/*
 * Produces IDtoMakerBl instances with no dependencies. get() calls provideDtoMakerBl, which
 * constructs a new DtoMakerBl and null-checks it, so every call returns a separate object.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.IDtoMakerBl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BlModule_ProvideDtoMakerBlFactory implements Factory<IDtoMakerBl> {
  private final BlModule module;

  public BlModule_ProvideDtoMakerBlFactory(BlModule module) {
    this.module = module;
  }

  @Override
  public IDtoMakerBl get() {
    return provideDtoMakerBl(module);
  }

  public static BlModule_ProvideDtoMakerBlFactory create(BlModule module) {
    return new BlModule_ProvideDtoMakerBlFactory(module);
  }

  public static IDtoMakerBl provideDtoMakerBl(BlModule instance) {
    // The module is not read; DtoMakerBl is built with its no-argument constructor.
    return Preconditions.checkNotNull(new DtoMakerBl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
