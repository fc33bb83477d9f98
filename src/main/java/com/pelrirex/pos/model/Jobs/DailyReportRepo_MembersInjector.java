/*
 * Fills the dependency fields of a DailyReportRepo through Dagger's MembersInjector contract.
 * Seven providers are captured at construction. Each injectMembers call asks every provider for a
 * value and writes that value straight into the matching field of the instance. The static inject
 * methods each set one field. injectMembers delegates to them, and any one of them can also be
 * called alone to set a single field, for example in a test.
 */
package com.pelrirex.pos.model.Jobs;

import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.repository.IAttendanceRtRepository;
import com.pelrirex.pos.repository.IDropCashRtRepository;
import com.pelrirex.pos.repository.IGiftCardLogRtRepository;
import com.pelrirex.pos.repository.IOnlineGiftCardOrderRtRepository;
import com.pelrirex.pos.repository.ITicketDtoRtRepository;
import com.pelrirex.pos.repository.IVoidItemRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Final and free of mutable state: after construction, only the target instance changes.
 */
public final class DailyReportRepo_MembersInjector implements MembersInjector<DailyReportRepo> {
  /**
   * Providers are held rather than their values, so the lookup happens at each injection. Whether
   * two injections share one object depends on how the provider is scoped.
   */
  private final Provider<DtoMakerBl> dtoMakerBlProvider;

  private final Provider<ITicketDtoRtRepository> ticketDtoRtRepositoryProvider;

  private final Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider;

  private final Provider<IVoidItemRepository> voidItemRepositoryProvider;

  private final Provider<IDropCashRtRepository> dropCashRtRepositoryProvider;

  private final Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider;

  private final Provider<IOnlineGiftCardOrderRtRepository> onlineGiftCardOrderRtRepositoryProvider;

  /**
   * The argument order must match the field order used by create, since all seven parameters are
   * positional.
   */
  public DailyReportRepo_MembersInjector(
      Provider<DtoMakerBl> dtoMakerBlProvider,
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
   * Static factory that passes the seven providers on, in the same order, to the constructor.
   */
  public static MembersInjector<DailyReportRepo> create(
      Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<ITicketDtoRtRepository> ticketDtoRtRepositoryProvider,
      Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider,
      Provider<IVoidItemRepository> voidItemRepositoryProvider,
      Provider<IDropCashRtRepository> dropCashRtRepositoryProvider,
      Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider,
      Provider<IOnlineGiftCardOrderRtRepository> onlineGiftCardOrderRtRepositoryProvider) {
    return new DailyReportRepo_MembersInjector(
        dtoMakerBlProvider,
        ticketDtoRtRepositoryProvider,
        attendanceRtRepositoryProvider,
        voidItemRepositoryProvider,
        dropCashRtRepositoryProvider,
        giftCardLogRtRepositoryProvider,
        onlineGiftCardOrderRtRepositoryProvider);
  }

  /**
   * Sets the fields in a fixed order, one provider at a time. If a provider's get() throws, the
   * fields after it stay unset on this instance.
   */
  @Override
  public void injectMembers(DailyReportRepo instance) {
    // get() is called here on each injection, so a provider that makes new objects gives each
    // injected repo its own instance.
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectTicketDtoRtRepository(instance, ticketDtoRtRepositoryProvider.get());
    injectAttendanceRtRepository(instance, attendanceRtRepositoryProvider.get());
    injectVoidItemRepository(instance, voidItemRepositoryProvider.get());
    injectDropCashRtRepository(instance, dropCashRtRepositoryProvider.get());
    injectGiftCardLogRtRepository(instance, giftCardLogRtRepositoryProvider.get());
    injectOnlineGiftCardOrderRtRepository(instance, onlineGiftCardOrderRtRepositoryProvider.get());
  }

  /**
   * Writes the field directly, with no null check, so passing null leaves the repo without a
   * DtoMakerBl.
   */
  public static void injectDtoMakerBl(DailyReportRepo instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }

  /**
   * Sets the ticket repository field. Like the other setters, it replaces any value already there.
   */
  public static void injectTicketDtoRtRepository(
      DailyReportRepo instance, ITicketDtoRtRepository ticketDtoRtRepository) {
    instance.ticketDtoRtRepository = ticketDtoRtRepository;
  }

  public static void injectAttendanceRtRepository(
      DailyReportRepo instance, IAttendanceRtRepository attendanceRtRepository) {
    instance.attendanceRtRepository = attendanceRtRepository;
  }

  /**
   * Assigns the void item repository. The field is reached directly, so it must stay visible from
   * this package.
   */
  public static void injectVoidItemRepository(
      DailyReportRepo instance, IVoidItemRepository voidItemRepository) {
    instance.voidItemRepository = voidItemRepository;
  }

  public static void injectDropCashRtRepository(
      DailyReportRepo instance, IDropCashRtRepository dropCashRtRepository) {
    instance.dropCashRtRepository = dropCashRtRepository;
  }

  public static void injectGiftCardLogRtRepository(
      DailyReportRepo instance, IGiftCardLogRtRepository giftCardLogRtRepository) {
    instance.giftCardLogRtRepository = giftCardLogRtRepository;
  }

  /**
   * Last of the seven setters. It follows the same direct-assignment pattern as the others.
   */
  public static void injectOnlineGiftCardOrderRtRepository(
      DailyReportRepo instance,
      IOnlineGiftCardOrderRtRepository onlineGiftCardOrderRtRepository) {
    instance.onlineGiftCardOrderRtRepository = onlineGiftCardOrderRtRepository;
  }
}
