/*
 * Supplies IUicMain instances: each get() builds a new UicMain with no constructor arguments. The
 * factory therefore holds nothing beyond the BlModule it forwards to provideUicMain.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.ccprocessing.uic.IUicMain;
import com.pelrirex.pos.bl.ccprocessing.uic.UicMain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BlModule_ProvideUicMainFactory implements Factory<IUicMain> {
  private final BlModule module;

  public BlModule_ProvideUicMainFactory(BlModule module) {
    this.module = module;
  }

  @Override
  public IUicMain get() {
    return provideUicMain(module);
  }

  public static BlModule_ProvideUicMainFactory create(BlModule module) {
    return new BlModule_ProvideUicMainFactory(module);
  }

  public static IUicMain provideUicMain(BlModule instance) {
    // The checkNotNull call returns the new UicMain unchanged; its message would be used only if
    // the value were null.
    return Preconditions.checkNotNull(new UicMain(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
