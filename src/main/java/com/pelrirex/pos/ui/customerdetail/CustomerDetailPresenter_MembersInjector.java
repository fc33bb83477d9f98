/*
 * Sets six dependencies onto an existing CustomerDetailPresenter by writing straight into its
 * package-visible fields. Each dependency is held as a javax.inject Provider. injectMembers calls
 * get() on each provider once per injection and passes the result to the matching static setter.
 * The static setters can also be called on their own to set one field without any provider.
 * Whether repeated injections receive the same object depends entirely on how each provider was
 * built.
 */
package com.pelrirex.pos.ui.customerdetail;

import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.LoyaltyBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.repository.IAppointmentServiceRtRepository;
import com.pelrirex.pos.repository.ISurveyRepository;
import com.pelrirex.pos.repository.ITicketDtoRtRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerDetailPresenter_MembersInjector implements MembersInjector<CustomerDetailPresenter> {
  /**
   * Kept as Provider rather than as the object itself, so every injectMembers call asks for a
   * value afresh instead of reusing one captured here.
   */
  private final Provider<DtoMakerBl> dtoMakerBlProvider;

  private final Provider<LoyaltyBl> loyaltyBlProvider;

  private final Provider<ThermalPrintBl> thermalPrintBlProvider;

  private final Provider<ITicketDtoRtRepository> ticketDtoRtRepositoryProvider;

  private final Provider<ISurveyRepository> surveyRepositoryProvider;

  private final Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider;

  public CustomerDetailPresenter_MembersInjector(Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<LoyaltyBl> loyaltyBlProvider, Provider<ThermalPrintBl> thermalPrintBlProvider,
      Provider<ITicketDtoRtRepository> ticketDtoRtRepositoryProvider,
      Provider<ISurveyRepository> surveyRepositoryProvider,
      Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider) {
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.loyaltyBlProvider = loyaltyBlProvider;
    this.thermalPrintBlProvider = thermalPrintBlProvider;
    this.ticketDtoRtRepositoryProvider = ticketDtoRtRepositoryProvider;
    this.surveyRepositoryProvider = surveyRepositoryProvider;
    this.appointmentServiceRtRepositoryProvider = appointmentServiceRtRepositoryProvider;
  }

  /**
   * Same as the constructor, with no null checks. A null provider is stored and fails only when
   * injectMembers calls get() on it, with a NullPointerException.
   */
  public static MembersInjector<CustomerDetailPresenter> create(
      Provider<DtoMakerBl> dtoMakerBlProvider, Provider<LoyaltyBl> loyaltyBlProvider,
      Provider<ThermalPrintBl> thermalPrintBlProvider,
      Provider<ITicketDtoRtRepository> ticketDtoRtRepositoryProvider,
      Provider<ISurveyRepository> surveyRepositoryProvider,
      Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider) {
    return new CustomerDetailPresenter_MembersInjector(dtoMakerBlProvider, loyaltyBlProvider, thermalPrintBlProvider, ticketDtoRtRepositoryProvider, surveyRepositoryProvider, appointmentServiceRtRepositoryProvider);
  }

  @Override
  public void injectMembers(CustomerDetailPresenter instance) {
    // Fields are set one after another in this order. If a provider's get() throws, the fields
    // before it are already assigned and the later ones keep their previous values.
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectLoyaltyBl(instance, loyaltyBlProvider.get());
    injectThermalPrintBl(instance, thermalPrintBlProvider.get());
    injectTicketDtoRtRepository(instance, ticketDtoRtRepositoryProvider.get());
    injectSurveyRepository(instance, surveyRepositoryProvider.get());
    injectAppointmentServiceRtRepository(instance, appointmentServiceRtRepositoryProvider.get());
  }

  /**
   * Each static setter overwrites its field unconditionally and accepts null, which then sits in
   * the presenter until something else assigns it.
   */
  public static void injectDtoMakerBl(CustomerDetailPresenter instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }

  public static void injectLoyaltyBl(CustomerDetailPresenter instance, LoyaltyBl loyaltyBl) {
    instance.loyaltyBl = loyaltyBl;
  }

  public static void injectThermalPrintBl(CustomerDetailPresenter instance,
      ThermalPrintBl thermalPrintBl) {
    instance.thermalPrintBl = thermalPrintBl;
  }

  public static void injectTicketDtoRtRepository(CustomerDetailPresenter instance,
      ITicketDtoRtRepository ticketDtoRepository) {
    instance.ticketDtoRepository = ticketDtoRepository;
  }

  public static void injectSurveyRepository(CustomerDetailPresenter instance,
      ISurveyRepository surveyRepository) {
    instance.surveyRepository = surveyRepository;
  }

  public static void injectAppointmentServiceRtRepository(CustomerDetailPresenter instance,
      IAppointmentServiceRtRepository appointmentServiceRepository) {
    instance.appointmentServiceRepository = appointmentServiceRepository;
  }
}
