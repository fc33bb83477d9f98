/*
 * Fills the four injectable fields of an AddGiftCard from Dagger providers. The constructor or
 * create captures the providers. Each injectMembers call then calls get() on every provider once
 * and hands each result to the matching static inject method, which writes it straight into the
 * field. The static methods can also be called on their own to set one field with a ready value.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addgiftcard;

import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TicketItemBl;
import com.pelrirex.pos.repository.IGiftCardAccountRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddGiftCard_MembersInjector implements MembersInjector<AddGiftCard> {
  private final Provider<TicketItemBl> ticketItemBlProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<TicketBl> ticketBlProvider;

  private final Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider;

  public AddGiftCard_MembersInjector(
      Provider<TicketItemBl> ticketItemBlProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<TicketBl> ticketBlProvider,
      Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider) {
    this.ticketItemBlProvider = ticketItemBlProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.ticketBlProvider = ticketBlProvider;
    this.giftCardAccountRepositoryProvider = giftCardAccountRepositoryProvider;
  }

  public static MembersInjector<AddGiftCard> create(
      Provider<TicketItemBl> ticketItemBlProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<TicketBl> ticketBlProvider,
      Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider) {
    return new AddGiftCard_MembersInjector(
        ticketItemBlProvider, ruleBlProvider, ticketBlProvider, giftCardAccountRepositoryProvider);
  }

  /**
   * The four fields are set in declaration order. Each provider's get() runs on every call, so
   * whether a fresh or a shared object is written depends on how that provider is bound.
   */
  @Override
  public void injectMembers(AddGiftCard instance) {
    injectTicketItemBl(instance, ticketItemBlProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectTicketBl(instance, ticketBlProvider.get());
    injectGiftCardAccountRepository(instance, giftCardAccountRepositoryProvider.get());
  }

  /**
   * Writes the field directly with no null check, so the field must stay reachable from this
   * package.
   */
  public static void injectTicketItemBl(AddGiftCard instance, TicketItemBl ticketItemBl) {
    instance.ticketItemBl = ticketItemBl;
  }

  public static void injectRuleBl(AddGiftCard instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectTicketBl(AddGiftCard instance, TicketBl ticketBl) {
    instance.ticketBl = ticketBl;
  }

  public static void injectGiftCardAccountRepository(
      AddGiftCard instance, IGiftCardAccountRepository giftCardAccountRepository) {
    instance.giftCardAccountRepository = giftCardAccountRepository;
  }
}
