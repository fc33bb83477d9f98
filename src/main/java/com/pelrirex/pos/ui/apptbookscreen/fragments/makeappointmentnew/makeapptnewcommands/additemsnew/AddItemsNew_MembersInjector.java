/*
 * Fills the three @Inject fields of AddItemsNew from Dagger providers. injectMembers takes one
 * instance from each provider in the order RuleBl, TicketItemBl, AppointmentBl and assigns it
 * straight to the matching field. The static inject methods set a single field from a value the
 * caller passes, which works because those fields are public. create builds the same injector as
 * the constructor.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.additemsnew;

import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketItemBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddItemsNew_MembersInjector implements MembersInjector<AddItemsNew> {
  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<TicketItemBl> ticketItemBlProvider;

  private final Provider<AppointmentBl> appointmentBlProvider;

  public AddItemsNew_MembersInjector(
      Provider<RuleBl> ruleBlProvider,
      Provider<TicketItemBl> ticketItemBlProvider,
      Provider<AppointmentBl> appointmentBlProvider) {
    this.ruleBlProvider = ruleBlProvider;
    this.ticketItemBlProvider = ticketItemBlProvider;
    this.appointmentBlProvider = appointmentBlProvider;
  }

  public static MembersInjector<AddItemsNew> create(
      Provider<RuleBl> ruleBlProvider,
      Provider<TicketItemBl> ticketItemBlProvider,
      Provider<AppointmentBl> appointmentBlProvider) {
    return new AddItemsNew_MembersInjector(ruleBlProvider, ticketItemBlProvider, appointmentBlProvider);
  }

  @Override
  public void injectMembers(AddItemsNew instance) {
    // get is called on every injection, so whether AddItemsNew instances share these objects
    // depends on each provider's scope.
    injectRuleBl(instance, ruleBlProvider.get());
    injectTicketItemBl(instance, ticketItemBlProvider.get());
    injectAppointmentBl(instance, appointmentBlProvider.get());
  }

  public static void injectRuleBl(AddItemsNew instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectTicketItemBl(AddItemsNew instance, TicketItemBl ticketItemBl) {
    instance.ticketItemBl = ticketItemBl;
  }

  public static void injectAppointmentBl(AddItemsNew instance, AppointmentBl appointmentBl) {
    instance.appointmentBl = appointmentBl;
  }
}
