/*
 * Fills the fields of a MakeAppointmentPresenter from five javax.inject Providers under Dagger's
 * MembersInjector contract. create and the constructor only store the providers. injectMembers
 * calls get() on each provider in a fixed order and passes the result to the matching static
 * inject method. Only dbService and appointmentBl end up assigned; the other three values are
 * fetched but not stored. The static methods can also be called directly to set a single
 * dependency.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointment;

import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.foh.CustomerBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MakeAppointmentPresenter_MembersInjector implements MembersInjector<MakeAppointmentPresenter> {
  /**
   * Providers are held instead of instances, so each injectMembers call asks them again. Whether
   * that returns the same object each time depends on the provider.
   */
  private final Provider<DBService> dbServiceProvider;

  private final Provider<AppointmentBl> appointmentBlProvider;

  private final Provider<CustomerBl> customerBlProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<WebApiBl> webApiBlProvider;

  public MakeAppointmentPresenter_MembersInjector(Provider<DBService> dbServiceProvider,
      Provider<AppointmentBl> appointmentBlProvider, Provider<CustomerBl> customerBlProvider,
      Provider<RuleBl> ruleBlProvider, Provider<WebApiBl> webApiBlProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.appointmentBlProvider = appointmentBlProvider;
    this.customerBlProvider = customerBlProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.webApiBlProvider = webApiBlProvider;
  }

  public static MembersInjector<MakeAppointmentPresenter> create(
      Provider<DBService> dbServiceProvider, Provider<AppointmentBl> appointmentBlProvider,
      Provider<CustomerBl> customerBlProvider, Provider<RuleBl> ruleBlProvider,
      Provider<WebApiBl> webApiBlProvider) {
    return new MakeAppointmentPresenter_MembersInjector(dbServiceProvider, appointmentBlProvider, customerBlProvider, ruleBlProvider, webApiBlProvider);
  }

  @Override
  public void injectMembers(MakeAppointmentPresenter instance) {
    // get() is called on all five providers even though only two results are kept, so a failure to
    // obtain CustomerBl, RuleBl or WebApiBl still surfaces from this method.
    injectDbService(instance, dbServiceProvider.get());
    injectAppointmentBl(instance, appointmentBlProvider.get());
    injectCustomerBl(instance, customerBlProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectWebApiBl(instance, webApiBlProvider.get());
  }

  public static void injectDbService(MakeAppointmentPresenter instance, DBService dbService) {
    // Assigns the field directly, so dbService must not be private on the presenter and must be
    // visible within this package; the same holds for appointmentBl below.
    instance.dbService = dbService;
  }

  public static void injectAppointmentBl(MakeAppointmentPresenter instance,
      AppointmentBl appointmentBl) {
    instance.appointmentBl = appointmentBl;
  }

  public static void injectCustomerBl(MakeAppointmentPresenter instance, CustomerBl customerBl) {
    // The presenter keeps no such field; only the instance is checked for null.
    instance.getClass();
  }

  public static void injectRuleBl(MakeAppointmentPresenter instance, RuleBl ruleBl) {
    // The presenter keeps no such field; only the instance is checked for null.
    instance.getClass();
  }

  public static void injectWebApiBl(MakeAppointmentPresenter instance, WebApiBl webApiBl) {
    // The presenter keeps no such field; only the instance is checked for null.
    instance.getClass();
  }
}
