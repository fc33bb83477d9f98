/*
 * Produces ICcProcessingBl instances. get() resolves one value from each of its three providers,
 * and provideCcProcessingBl passes them in declared order to a new CcProcessingBl, which is then
 * null-checked. Nothing is cached, so every get() creates a new object and queries all three
 * providers.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.ccprocessing.CcProcessingBl;
import com.pelrirex.pos.bl.ccprocessing.ICcProcessingBl;
import com.pelrirex.pos.bl.ccprocessing.magensa.IMagensaMain;
import com.pelrirex.pos.bl.ccprocessing.pax.IPaxMain;
import com.pelrirex.pos.bl.ccprocessing.uic.IUicMain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BlModule_ProvideCcProcessingBlFactory implements Factory<ICcProcessingBl> {
  private final BlModule module;

  private final Provider<IPaxMain> paxMainProvider;

  private final Provider<IMagensaMain> magensaMainProvider;

  private final Provider<IUicMain> uicMainProvider;

  public BlModule_ProvideCcProcessingBlFactory(BlModule module,
      Provider<IPaxMain> paxMainProvider, Provider<IMagensaMain> magensaMainProvider,
      Provider<IUicMain> uicMainProvider) {
    this.module = module;
    this.paxMainProvider = paxMainProvider;
    this.magensaMainProvider = magensaMainProvider;
    this.uicMainProvider = uicMainProvider;
  }

  @Override
  public ICcProcessingBl get() {
    // All three providers are queried on every call; a failure in any of them prevents the
    // CcProcessingBl from being constructed.
    return provideCcProcessingBl(module, paxMainProvider.get(), magensaMainProvider.get(), uicMainProvider.get());
  }

  public static BlModule_ProvideCcProcessingBlFactory create(BlModule module,
      Provider<IPaxMain> paxMainProvider, Provider<IMagensaMain> magensaMainProvider,
      Provider<IUicMain> uicMainProvider) {
    return new BlModule_ProvideCcProcessingBlFactory(module, paxMainProvider, magensaMainProvider, uicMainProvider);
  }

  public static ICcProcessingBl provideCcProcessingBl(BlModule instance, IPaxMain paxMain,
      IMagensaMain magensaMain, IUicMain uicMain) {
    // The module parameter is unused; the three values reach CcProcessingBl unchanged.
    return Preconditions.checkNotNull(new CcProcessingBl(paxMain, magensaMain, uicMain), "Cannot return null from a non-@Nullable @Provides method");
  }
}
