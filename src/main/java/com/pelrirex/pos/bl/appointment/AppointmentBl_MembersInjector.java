/*
 * Dagger members injector that fills four non-constructor fields of an AppointmentBl: the database
 * service, log logic, ticket-item logic and the appointment-service repository. The container
 * builds it through create() with one Provider per dependency. injectMembers then asks each
 * provider for a value and hands it to a public static inject method that writes the field
 * directly. Those static setters can also set a single field without a Provider. Because fields
 * are written by plain field access, these AppointmentBl fields cannot be private.
 */
package com.pelrirex.pos.bl.appointment;

import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.TicketItemBl;
import com.pelrirex.pos.repository.IAppointmentServiceRtRepository;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentBl_MembersInjector implements MembersInjector<AppointmentBl> {
  public final Provider<DBService> dbServiceProvider;

  public final Provider<LogBl> logBlProvider;

  public final Provider<TicketItemBl> ticketItemBlProvider;

  public final Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider;

  public AppointmentBl_MembersInjector(Provider<DBService> dbServiceProvider,
      Provider<LogBl> logBlProvider, Provider<TicketItemBl> ticketItemBlProvider,
      Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.logBlProvider = logBlProvider;
    this.ticketItemBlProvider = ticketItemBlProvider;
    this.appointmentServiceRtRepositoryProvider = appointmentServiceRtRepositoryProvider;
  }

  public static MembersInjector<AppointmentBl> create(Provider<DBService> dbServiceProvider,
      Provider<LogBl> logBlProvider, Provider<TicketItemBl> ticketItemBlProvider,
      Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider) {
    return new AppointmentBl_MembersInjector(dbServiceProvider, logBlProvider, ticketItemBlProvider, appointmentServiceRtRepositoryProvider);
  }

  @Override
  public void injectMembers(AppointmentBl instance) {
    // Fields are set in declaration order, with one get() per provider for each injected instance;
    // whatever a provider returns, null included, is stored unchecked.
    injectDbService(instance, dbServiceProvider.get());
    injectLogBl(instance, logBlProvider.get());
    injectTicketItemBl(instance, ticketItemBlProvider.get());
    injectAppointmentServiceRtRepository(instance, appointmentServiceRtRepositoryProvider.get());
  }

  public static void injectDbService(AppointmentBl instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectLogBl(AppointmentBl instance, LogBl logBl) {
    instance.logBl = logBl;
  }

  public static void injectTicketItemBl(AppointmentBl instance, TicketItemBl ticketItemBl) {
    instance.ticketItemBl = ticketItemBl;
  }

  public static void injectAppointmentServiceRtRepository(AppointmentBl instance,
      IAppointmentServiceRtRepository appointmentServiceRtRepository) {
    instance.appointmentServiceRtRepository = appointmentServiceRtRepository;
  }
}
