/*
 * Fills the two injected fields of TerminalFunctions, thermalShowBl and then profileRepository,
 * from providers held since construction. injectMembers asks each provider for a value on every
 * call and writes the fields directly, so those fields have to stay reachable from this class in
 * the same package. TerminalFunctions calls this through its component while its constructor runs.
 */
package com.pelrirex.pos.ui.paxsetup.paxsetucommmand;

import com.pelrirex.pos.bl.foh.ThermalShowBl;
import com.pelrirex.pos.repository.IProfileRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TerminalFunctions_MembersInjector implements MembersInjector<TerminalFunctions> {
  private final Provider<ThermalShowBl> thermalShowBlProvider;

  private final Provider<IProfileRepository> profileRepositoryProvider;

  public TerminalFunctions_MembersInjector(Provider<ThermalShowBl> thermalShowBlProvider,
      Provider<IProfileRepository> profileRepositoryProvider) {
    this.thermalShowBlProvider = thermalShowBlProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<TerminalFunctions> create(
      Provider<ThermalShowBl> thermalShowBlProvider,
      Provider<IProfileRepository> profileRepositoryProvider) {
    return new TerminalFunctions_MembersInjector(thermalShowBlProvider, profileRepositoryProvider);
  }

  @Override
  public void injectMembers(TerminalFunctions instance) {
    injectThermalShowBl(instance, thermalShowBlProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
  }

  public static void injectThermalShowBl(TerminalFunctions instance,
      ThermalShowBl thermalShowBl) {
    instance.thermalShowBl = thermalShowBl;
  }

  public static void injectProfileRepository(TerminalFunctions instance,
      IProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }
}
