/*
 * Builds DailyReportRepo objects for Dagger. The factory holds seven providers, and each get()
 * call creates a fresh instance through the no-argument constructor, then sets its fields through
 * DailyReportRepo_MembersInjector with one value taken from each provider. The factory keeps no
 * instance itself, so whether one object is shared depends on how the component wraps this
 * factory. create() and the constructor take the providers in the same order, and get() injects
 * them in that order.
 */
package com.pelrirex.pos.model.Jobs;

import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.repository.IAttendanceRtRepository;
import com.pelrirex.pos.repository.IDropCashRtRepository;
import com.pelrirex.pos.repository.IGiftCardLogRtRepository;
import com.pelrirex.pos.repository.IOnlineGiftCardOrderRtRepository;
import com.pelrirex.pos.repository.ITicketDtoRtRepository;
import com.pelrirex.pos.repository.IVoidItemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DailyReportRepo_Factory implements Factory<DailyReportRepo> {
  /**
   * Each provider is read once per get() call, so a provider that returns a new object on each
   * get() gives every DailyReportRepo its own dependency.
   */
  public final Provider<DtoMakerBl> dtoMakerBlProvider;

  public final Provider<ITicketDtoRtRepository> ticketDtoRtRepositoryProvider;

  public final Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider;

  public final Provider<IVoidItemRepository> voidItemRepositoryProvider;

  public final Provider<IDropCashRtRepository> dropCashRtRepositoryProvider;

  public final Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider;

  public final Provider<IOnlineGiftCardOrderRtRepository> onlineGiftCardOrderRtRepositoryProvider;

  /**
   * Every provider has a distinct type, so passing arguments in the wrong order fails at compile
   * time instead of wiring the wrong repository.
   */
  public DailyReportRepo_Factory(Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<ITicketDtoRtRepository> ticketDtoRtRepositoryProvider,
      Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider,
      Provider<IVoidItemRepository> voidItemRepositoryProvider,
      Provider<IDropCashRtRepository> dropCashRtRepositoryProvider,
      Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider,
      Provider<IOnlineGiftCardOrderRtRepository> onlineGiftCardOrderRtRepositoryProvider) {
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.ticketDtoRtRepositoryProvider = ticketDtoRtRepositoryProvider;
    this.attendanceRtRepositoryProvider = attendanceRtRepositoryProvider;
    this.voidItemRepositoryProvider = voidItemRepositoryProvider;
    this.dropCashRtRepositoryProvider = dropCashRtRepositoryProvider;
    this.giftCardLogRtRepositoryProvider = giftCardLogRtRepositoryProvider;
    this.onlineGiftCardOrderRtRepositoryProvider = onlineGiftCardOrderRtRepositoryProvider;
  }

  /**
   * Stores the providers without checking them; a null provider only fails later, when get() calls
   * it.
   */
  public static DailyReportRepo_Factory create(Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<ITicketDtoRtRepository> ticketDtoRtRepositoryProvider,
      Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider,
      Provider<IVoidItemRepository> voidItemRepositoryProvider,
      Provider<IDropCashRtRepository> dropCashRtRepositoryProvider,
      Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider,
      Provider<IOnlineGiftCardOrderRtRepository> onlineGiftCardOrderRtRepositoryProvider) {
    return new DailyReportRepo_Factory(dtoMakerBlProvider, ticketDtoRtRepositoryProvider, attendanceRtRepositoryProvider, voidItemRepositoryProvider, dropCashRtRepositoryProvider, giftCardLogRtRepositoryProvider, onlineGiftCardOrderRtRepositoryProvider);
  }

  /**
   * The returned object has all seven fields unset, so a caller using this directly must inject
   * them before use.
   */
  public static DailyReportRepo newInstance() {
    return new DailyReportRepo();
  }

  @Override
  public DailyReportRepo get() {
    // The constructor runs before any injection, so DailyReportRepo cannot use these repositories
    // in its constructor, because they are still null at that point.
    DailyReportRepo instance = newInstance();
    DailyReportRepo_MembersInjector.injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    DailyReportRepo_MembersInjector.injectTicketDtoRtRepository(instance, ticketDtoRtRepositoryProvider.get());
    DailyReportRepo_MembersInjector.injectAttendanceRtRepository(instance, attendanceRtRepositoryProvider.get());
    DailyReportRepo_MembersInjector.injectVoidItemRepository(instance, voidItemRepositoryProvider.get());
    DailyReportRepo_MembersInjector.injectDropCashRtRepository(instance, dropCashRtRepositoryProvider.get());
    DailyReportRepo_MembersInjector.injectGiftCardLogRtRepository(instance, giftCardLogRtRepositoryProvider.get());
    DailyReportRepo_MembersInjector.injectOnlineGiftCardOrderRtRepository(instance, onlineGiftCardOrderRtRepositoryProvider.get());
    return instance;
  }
}
