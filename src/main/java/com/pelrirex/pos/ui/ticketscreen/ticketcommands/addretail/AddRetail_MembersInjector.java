/*
 * Fills the three injected business-logic fields of an AddRetail instance from Dagger providers.
 * create wraps the three providers. injectMembers reads one value from each provider, in the order
 * ticket, ticket item, rule, and passes it to a static helper that assigns the public field
 * directly.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addretail;

import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TicketItemBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddRetail_MembersInjector implements MembersInjector<AddRetail> {
  private final Provider<TicketBl> ticketBlProvider;
  private final Provider<TicketItemBl> ticketItemBlProvider;
  private final Provider<RuleBl> ruleBlProvider;

  public AddRetail_MembersInjector(Provider<TicketBl> ticketBlProvider, Provider<TicketItemBl> ticketItemBlProvider, Provider<RuleBl> ruleBlProvider) {
    this.ticketBlProvider = ticketBlProvider;
    this.ticketItemBlProvider = ticketItemBlProvider;
    this.ruleBlProvider = ruleBlProvider;
  }

  public static MembersInjector<AddRetail> create(Provider<TicketBl> ticketBlProvider, Provider<TicketItemBl> ticketItemBlProvider, Provider<RuleBl> ruleBlProvider) {
    return new AddRetail_MembersInjector(ticketBlProvider, ticketItemBlProvider, ruleBlProvider);
  }

  @Override
  public void injectMembers(AddRetail instance) {
    // get is called on every injection, so whether each instance gets a new or a shared object
    // depends on how each provider is scoped.
    injectTicketBl(instance, ticketBlProvider.get());
    injectTicketItemBl(instance, ticketItemBlProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
  }

  /**
   * These helpers write the fields directly, which is only possible because the fields on
   * AddRetail are public.
   */
  public static void injectTicketBl(AddRetail instance, TicketBl ticketBl) {
    instance.ticketBl = ticketBl;
  }

  public static void injectTicketItemBl(AddRetail instance, TicketItemBl ticketItemBl) {
    instance.ticketItemBl = ticketItemBl;
  }

  public static void injectRuleBl(AddRetail instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }
}
