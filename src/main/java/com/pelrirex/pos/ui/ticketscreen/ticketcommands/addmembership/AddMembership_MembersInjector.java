/*
 * Dagger MembersInjector that fills the four injectable fields of AddMembership from providers.
 * The constructor and create only store the providers. injectMembers then asks each provider for
 * one instance and writes it through the matching static inject method, which assigns the field
 * directly. Those static setters touch AddMembership's fields from another class in the same
 * package, so the fields must stay non-private for them to compile.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addmembership;

import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TicketItemBl;
import com.pelrirex.pos.repository.IGiftCardAccountRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddMembership_MembersInjector implements MembersInjector<AddMembership> {
  private final Provider<TicketItemBl> ticketItemBlProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<TicketBl> ticketBlProvider;

  private final Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider;

  public AddMembership_MembersInjector(Provider<TicketItemBl> ticketItemBlProvider,
      Provider<RuleBl> ruleBlProvider, Provider<TicketBl> ticketBlProvider,
      Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider) {
    this.ticketItemBlProvider = ticketItemBlProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.ticketBlProvider = ticketBlProvider;
    this.giftCardAccountRepositoryProvider = giftCardAccountRepositoryProvider;
  }

  public static MembersInjector<AddMembership> create(Provider<TicketItemBl> ticketItemBlProvider,
      Provider<RuleBl> ruleBlProvider, Provider<TicketBl> ticketBlProvider,
      Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider) {
    return new AddMembership_MembersInjector(ticketItemBlProvider, ruleBlProvider, ticketBlProvider, giftCardAccountRepositoryProvider);
  }

  /**
   * Calls get on each provider once per injection, in the order ticket item, rule, ticket, gift
   * card repository. If a provider throws, the fields after it stay unset. Whether get hands back
   * a shared or a fresh object depends on the provider's binding.
   */
  @Override
  public void injectMembers(AddMembership instance) {
    injectTicketItemBl(instance, ticketItemBlProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectTicketBl(instance, ticketBlProvider.get());
    injectGiftCardAccountRepository(instance, giftCardAccountRepositoryProvider.get());
  }

  /**
   * Each static setter assigns exactly one field, so a caller can set a single dependency without
   * building a full injector.
   */
  public static void injectTicketItemBl(AddMembership instance, TicketItemBl ticketItemBl) {
    instance.ticketItemBl = ticketItemBl;
  }

  public static void injectRuleBl(AddMembership instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectTicketBl(AddMembership instance, TicketBl ticketBl) {
    instance.ticketBl = ticketBl;
  }

  public static void injectGiftCardAccountRepository(AddMembership instance,
      IGiftCardAccountRepository giftCardAccountRepository) {
    instance.giftCardAccountRepository = giftCardAccountRepository;
  }
}
