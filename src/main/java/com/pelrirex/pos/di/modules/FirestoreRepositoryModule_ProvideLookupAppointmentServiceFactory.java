/*
 * Provides a LookUpAppointmentService built over an IAppointmentServiceRtRepository. A factory
 * instance keeps the module and a provider for that repository. Each get() resolves the provider
 * and hands the result to the static provide method, which creates a new lookup. Because no lookup
 * is stored, repeated calls return separate objects.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpAppointmentService;
import com.pelrirex.pos.repository.IAppointmentServiceRtRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookupAppointmentServiceFactory implements Factory<LookUpAppointmentService> {
  private final FirestoreRepositoryModule module;

  /**
   * Read only inside get(), so there is one resolution for each requested lookup.
   */
  private final Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookupAppointmentServiceFactory(
      FirestoreRepositoryModule module,
      Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider) {
    this.module = module;
    this.appointmentServiceRtRepositoryProvider = appointmentServiceRtRepositoryProvider;
  }

  @Override
  public LookUpAppointmentService get() {
    return provideLookupAppointmentService(module, appointmentServiceRtRepositoryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookupAppointmentServiceFactory create(
      FirestoreRepositoryModule module,
      Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookupAppointmentServiceFactory(module, appointmentServiceRtRepositoryProvider);
  }

  /**
   * Usable without a factory instance by callers that already hold the repository, and it applies
   * the same non-null check that get() relies on.
   */
  public static LookUpAppointmentService provideLookupAppointmentService(
      FirestoreRepositoryModule instance,
      IAppointmentServiceRtRepository appointmentServiceRtRepository) {
    // A constructor result cannot be null, so this check always passes and returns the new lookup.
    return Preconditions.checkNotNull(new LookUpAppointmentService(appointmentServiceRtRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
