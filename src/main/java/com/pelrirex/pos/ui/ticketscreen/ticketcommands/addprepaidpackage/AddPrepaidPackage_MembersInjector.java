/*
 * Dagger MembersInjector that sets the three injectable fields of AddPrepaidPackage. The
 * constructor and create only store the providers. injectMembers pulls one instance from each
 * provider and assigns it through the static inject methods, which write the public fields
 * directly.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addprepaidpackage;

import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TicketItemBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddPrepaidPackage_MembersInjector implements MembersInjector<AddPrepaidPackage> {
  private final Provider<TicketItemBl> ticketItemBlProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<TicketBl> ticketBlProvider;

  public AddPrepaidPackage_MembersInjector(Provider<TicketItemBl> ticketItemBlProvider,
      Provider<RuleBl> ruleBlProvider, Provider<TicketBl> ticketBlProvider) {
    this.ticketItemBlProvider = ticketItemBlProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.ticketBlProvider = ticketBlProvider;
  }

  public static MembersInjector<AddPrepaidPackage> create(
      Provider<TicketItemBl> ticketItemBlProvider, Provider<RuleBl> ruleBlProvider,
      Provider<TicketBl> ticketBlProvider) {
    return new AddPrepaidPackage_MembersInjector(ticketItemBlProvider, ruleBlProvider, ticketBlProvider);
  }

  /**
   * Fields are set in the order ticket item, rule, ticket. If a provider throws, the fields after
   * it stay unset.
   */
  @Override
  public void injectMembers(AddPrepaidPackage instance) {
    injectTicketItemBl(instance, ticketItemBlProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectTicketBl(instance, ticketBlProvider.get());
  }

  public static void injectTicketItemBl(AddPrepaidPackage instance, TicketItemBl ticketItemBl) {
    instance.ticketItemBl = ticketItemBl;
  }

  public static void injectRuleBl(AddPrepaidPackage instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectTicketBl(AddPrepaidPackage instance, TicketBl ticketBl) {
    instance.ticketBl = ticketBl;
  }
}
