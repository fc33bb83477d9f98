/*
 * Implements Dagger's MembersInjector for ScanMemberShip. It keeps one Provider per dependency,
 * and injectMembers asks each provider for a value and assigns it straight to the matching
 * ScanMemberShip field. Because the assignments are direct, those fields must be reachable from
 * this package, so they cannot be private. The static inject methods set one field at a time, and
 * create is a factory that only calls the constructor.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.scanmembership;

import com.pelrirex.pos.bl.foh.DiscountBl;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanMemberShip_MembersInjector implements MembersInjector<ScanMemberShip> {
  private final Provider<DBService> dbServiceProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<DiscountBl> discountBlProvider;

  private final Provider<DtoMakerBl> dtoMakerBlProvider;

  public ScanMemberShip_MembersInjector(Provider<DBService> dbServiceProvider, Provider<RuleBl> ruleBlProvider, Provider<DiscountBl> discountBlProvider, Provider<DtoMakerBl> dtoMakerBlProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.discountBlProvider = discountBlProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
  }

  public static MembersInjector<ScanMemberShip> create(Provider<DBService> dbServiceProvider, Provider<RuleBl> ruleBlProvider, Provider<DiscountBl> discountBlProvider, Provider<DtoMakerBl> dtoMakerBlProvider) {
    return new ScanMemberShip_MembersInjector(dbServiceProvider, ruleBlProvider, discountBlProvider, dtoMakerBlProvider);
  }

  @Override
  public void injectMembers(ScanMemberShip instance) {
    // Fields are filled in a fixed order: dbService, ruleBl, discountBl, dtoMakerBl. A provider
    // whose get throws stops injection, leaving the later fields unset.
    injectDbService(instance, dbServiceProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectDiscountBl(instance, discountBlProvider.get());
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
  }

  /**
   * The static helpers write the field directly without consulting any provider and without
   * checking for null. They can therefore set a single dependency on any instance.
   */
  public static void injectDbService(ScanMemberShip instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectRuleBl(ScanMemberShip instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectDiscountBl(ScanMemberShip instance, DiscountBl discountBl) {
    instance.discountBl = discountBl;
  }

  public static void injectDtoMakerBl(ScanMemberShip instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }
}
