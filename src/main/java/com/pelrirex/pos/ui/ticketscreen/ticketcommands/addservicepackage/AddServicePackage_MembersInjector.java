/*
 * Dagger members injector that fills the three public business-logic fields of AddServicePackage
 * from providers. It keeps one provider per field, and injectMembers calls get on each provider
 * once per call, assigning RuleBl, then TicketBl, then TicketItemBl. The static inject methods
 * each set a single field and can be called without an injector instance.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addservicepackage;

import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TicketItemBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddServicePackage_MembersInjector implements MembersInjector<AddServicePackage> {
  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<TicketBl> ticketBlProvider;

  private final Provider<TicketItemBl> ticketItemBlProvider;

  public AddServicePackage_MembersInjector(
      Provider<RuleBl> ruleBlProvider,
      Provider<TicketBl> ticketBlProvider,
      Provider<TicketItemBl> ticketItemBlProvider) {
    this.ruleBlProvider = ruleBlProvider;
    this.ticketBlProvider = ticketBlProvider;
    this.ticketItemBlProvider = ticketItemBlProvider;
  }

  public static MembersInjector<AddServicePackage> create(
      Provider<RuleBl> ruleBlProvider,
      Provider<TicketBl> ticketBlProvider,
      Provider<TicketItemBl> ticketItemBlProvider) {
    return new AddServicePackage_MembersInjector(
        ruleBlProvider, ticketBlProvider, ticketItemBlProvider);
  }

  @Override
  public void injectMembers(AddServicePackage instance) {
    // Whether get returns a new or a shared instance depends on the scope bound in the Dagger
    // component.
    injectRuleBl(instance, ruleBlProvider.get());
    injectTicketBl(instance, ticketBlProvider.get());
    injectTicketItemBl(instance, ticketItemBlProvider.get());
  }

  /**
   * Writes the field directly, which is why ruleBl must stay public and non-final in
   * AddServicePackage.
   */
  public static void injectRuleBl(AddServicePackage instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectTicketBl(AddServicePackage instance, TicketBl ticketBl) {
    instance.ticketBl = ticketBl;
  }

  public static void injectTicketItemBl(AddServicePackage instance, TicketItemBl ticketItemBl) {
    instance.ticketItemBl = ticketItemBl;
  }
}
