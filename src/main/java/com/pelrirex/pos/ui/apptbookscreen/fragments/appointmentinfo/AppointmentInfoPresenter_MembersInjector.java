/*
 * Dagger members injector for AppointmentInfoPresenter. create builds it from a RuleBl provider
 * and an AppointmentBl provider, and injectMembers draws one instance from each and hands it to
 * the matching static inject method. injectRuleBl assigns the presenter's public ruleBl field.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentinfo;

import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.foh.RuleBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentInfoPresenter_MembersInjector
    implements MembersInjector<AppointmentInfoPresenter> {
  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<AppointmentBl> appointmentBlProvider;

  public AppointmentInfoPresenter_MembersInjector(
      Provider<RuleBl> ruleBlProvider,
      Provider<AppointmentBl> appointmentBlProvider) {
    this.ruleBlProvider = ruleBlProvider;
    this.appointmentBlProvider = appointmentBlProvider;
  }

  public static MembersInjector<AppointmentInfoPresenter> create(
      Provider<RuleBl> ruleBlProvider,
      Provider<AppointmentBl> appointmentBlProvider) {
    return new AppointmentInfoPresenter_MembersInjector(ruleBlProvider, appointmentBlProvider);
  }

  @Override
  public void injectMembers(AppointmentInfoPresenter instance) {
    // Each call takes a new get() from the provider, so the provider's scope decides whether
    // instances are shared between presenters.
    injectRuleBl(instance, ruleBlProvider.get());
    injectAppointmentBl(instance, appointmentBlProvider.get());
  }

  public static void injectRuleBl(AppointmentInfoPresenter instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectAppointmentBl(AppointmentInfoPresenter instance,
      AppointmentBl appointmentBl) {
  }
}
