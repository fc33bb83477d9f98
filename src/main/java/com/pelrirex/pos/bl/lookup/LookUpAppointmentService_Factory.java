/*
 * Supplies LookUpAppointmentService instances to the dependency-injection container. get() builds
 * a new service on each call from whatever repository the provider returns at that moment, and
 * newInstance lets other code build one directly from a repository.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.IAppointmentServiceRtRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpAppointmentService_Factory
        implements Factory<LookUpAppointmentService> {
    private final Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider;

    public LookUpAppointmentService_Factory(
            Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider) {
        this.appointmentServiceRtRepositoryProvider = appointmentServiceRtRepositoryProvider;
    }

    public static LookUpAppointmentService_Factory create(
            Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider) {
        return new LookUpAppointmentService_Factory(appointmentServiceRtRepositoryProvider);
    }

    public static LookUpAppointmentService newInstance(
            IAppointmentServiceRtRepository appointmentServiceRtRepository) {
        return new LookUpAppointmentService(appointmentServiceRtRepository);
    }

    /**
     * Reads the provider on every call, so each instance gets the repository the provider
     * currently yields.
     */
    @Override
    public LookUpAppointmentService get() {
        return newInstance(appointmentServiceRtRepositoryProvider.get());
    }
}
