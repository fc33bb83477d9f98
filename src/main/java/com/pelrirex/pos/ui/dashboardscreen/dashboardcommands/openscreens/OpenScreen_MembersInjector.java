/*
 * Supplies dependencies to an existing OpenScreen. It holds four javax.inject providers, and
 * injectMembers pulls one value from each in a fixed order and passes it to a matching static
 * method that works on the given instance. The static methods can also be called on their own with
 * ready values, and create is a factory that does the same as the constructor.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens;

import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.SlideShowBl;
import com.pelrirex.pos.repository.IBookAuthRepository;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

public final class OpenScreen_MembersInjector implements MembersInjector<OpenScreen> {
  /**
   * Providers are stored instead of values, so each injectMembers call asks them again; whether
   * that yields the same object each time depends on how they are bound.
   */
  private final javax.inject.Provider<RuleBl> ruleBlProvider;

  private final javax.inject.Provider<DBService> dbServiceProvider;

  private final javax.inject.Provider<SlideShowBl> slideShowBlProvider;

  private final javax.inject.Provider<IBookAuthRepository> bookAuthRepositoryProvider;

  public OpenScreen_MembersInjector(javax.inject.Provider<RuleBl> ruleBlProvider, javax.inject.Provider<DBService> dbServiceProvider, javax.inject.Provider<SlideShowBl> slideShowBlProvider, javax.inject.Provider<IBookAuthRepository> bookAuthRepositoryProvider) {  
    this.ruleBlProvider = ruleBlProvider;
    this.dbServiceProvider = dbServiceProvider;
    this.slideShowBlProvider = slideShowBlProvider;
    this.bookAuthRepositoryProvider = bookAuthRepositoryProvider;
  }

  public static MembersInjector<OpenScreen> create(javax.inject.Provider<RuleBl> ruleBlProvider, javax.inject.Provider<DBService> dbServiceProvider, javax.inject.Provider<SlideShowBl> slideShowBlProvider, javax.inject.Provider<IBookAuthRepository> bookAuthRepositoryProvider) {  
      return new OpenScreen_MembersInjector(ruleBlProvider, dbServiceProvider, slideShowBlProvider, bookAuthRepositoryProvider);
  }

  @Override
  public void injectMembers(OpenScreen instance) {  
    // A get() that throws stops the sequence here, so later fields keep whatever they held before.
    injectRuleBl(instance, ruleBlProvider.get());
    injectDbService(instance, dbServiceProvider.get());
    injectSlideShowBl(instance, slideShowBlProvider.get());
    injectBookAuthRepository(instance, bookAuthRepositoryProvider.get());
  }

  public static void injectRuleBl(OpenScreen instance, RuleBl ruleBl) {  
      // Writes the field directly, so ruleBl on OpenScreen must be reachable from this package.
      instance.ruleBl = ruleBl;
  }

  public static void injectDbService(OpenScreen instance, DBService dbService) {  
  }

  public static void injectSlideShowBl(OpenScreen instance, SlideShowBl slideShowBl) {  
  }

  public static void injectBookAuthRepository(OpenScreen instance, IBookAuthRepository bookAuthRepository) {  
      instance.bookAuthRepository = bookAuthRepository;
  }
}
