/*
 * Fills the four @Inject fields of Terminal from providers. The constructor and create each take
 * the four providers and keep them. injectMembers asks each provider for a value once per call and
 * writes it into the instance through the static helpers, in this order: thermalShowBl,
 * profileRepository, dailyProcessBl, dailyBatchStatusRepository.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.terminal;

import com.pelrirex.pos.bl.dailyproc.DailyProcessBl;
import com.pelrirex.pos.bl.foh.ThermalShowBl;
import com.pelrirex.pos.repository.IDailyBatchStatusRepository;
import com.pelrirex.pos.repository.IProfileRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The static helpers assign Terminal's fields directly, so those fields must stay public and must
 * not be final.
 */
public final class Terminal_MembersInjector implements MembersInjector<Terminal> {
  private final Provider<ThermalShowBl> thermalShowBlProvider;

  private final Provider<IProfileRepository> profileRepositoryProvider;

  private final Provider<DailyProcessBl> dailyProcessBlProvider;

  private final Provider<IDailyBatchStatusRepository> dailyBatchStatusRepositoryProvider;

  public Terminal_MembersInjector(Provider<ThermalShowBl> thermalShowBlProvider,
      Provider<IProfileRepository> profileRepositoryProvider,
      Provider<DailyProcessBl> dailyProcessBlProvider,
      Provider<IDailyBatchStatusRepository> dailyBatchStatusRepositoryProvider) {
    this.thermalShowBlProvider = thermalShowBlProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.dailyProcessBlProvider = dailyProcessBlProvider;
    this.dailyBatchStatusRepositoryProvider = dailyBatchStatusRepositoryProvider;
  }

  /**
   * Returns the same injector as calling the constructor with these four providers.
   */
  public static MembersInjector<Terminal> create(
      Provider<ThermalShowBl> thermalShowBlProvider,
      Provider<IProfileRepository> profileRepositoryProvider,
      Provider<DailyProcessBl> dailyProcessBlProvider,
      Provider<IDailyBatchStatusRepository> dailyBatchStatusRepositoryProvider) {
    return new Terminal_MembersInjector(thermalShowBlProvider, profileRepositoryProvider, dailyProcessBlProvider, dailyBatchStatusRepositoryProvider);
  }

  @Override
  public void injectMembers(Terminal instance) {
    injectThermalShowBl(instance, thermalShowBlProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
    injectDailyProcessBl(instance, dailyProcessBlProvider.get());
    injectDailyBatchStatusRepository(instance, dailyBatchStatusRepositoryProvider.get());
  }

  /**
   * Writes only this field and reads no other state, so it can also be called by itself.
   */
  public static void injectThermalShowBl(Terminal instance, ThermalShowBl thermalShowBl) {
    instance.thermalShowBl = thermalShowBl;
  }

  public static void injectProfileRepository(Terminal instance,
      IProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }

  public static void injectDailyProcessBl(Terminal instance, DailyProcessBl dailyProcessBl) {
    instance.dailyProcessBl = dailyProcessBl;
  }

  public static void injectDailyBatchStatusRepository(Terminal instance,
      IDailyBatchStatusRepository dailyBatchStatusRepository) {
    instance.dailyBatchStatusRepository = dailyBatchStatusRepository;
  }
}
