/*
 * Dagger MembersInjector that fills the five @Inject fields of a FixTicketRepo from providers
 * given to its constructor. create builds one from the same providers. injectMembers asks each
 * provider for a value and writes it through a static setter, one per field. The setters assign
 * fields directly, which works only because those fields are package-private and this class sits
 * in the same package. Whether a provider returns a new object or a shared one is up to the
 * provider.
 */
package com.pelrirex.pos.model.Jobs;

import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.repository.IAttendanceRtRepository;
import com.pelrirex.pos.repository.IDailySurchargeRtRepository;
import com.pelrirex.pos.repository.IGiftCardLogRtRepository;
import com.pelrirex.pos.repository.ITicketDtoRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FixTicketRepo_MembersInjector implements MembersInjector<FixTicketRepo> {
  private final Provider<DtoMakerBl> dtoMakerBlProvider;

  private final Provider<ITicketDtoRepository> ticketDtoRepositoryProvider;

  private final Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider;

  private final Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider;

  private final Provider<IDailySurchargeRtRepository> dailySurchargeRtRepositoryProvider;

  /**
   * Keeps the providers without calling them; no dependency is produced until injectMembers runs.
   */
  public FixTicketRepo_MembersInjector(
      Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider,
      Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider,
      Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider,
      Provider<IDailySurchargeRtRepository> dailySurchargeRtRepositoryProvider) {
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.ticketDtoRepositoryProvider = ticketDtoRepositoryProvider;
    this.attendanceRtRepositoryProvider = attendanceRtRepositoryProvider;
    this.giftCardLogRtRepositoryProvider = giftCardLogRtRepositoryProvider;
    this.dailySurchargeRtRepositoryProvider = dailySurchargeRtRepositoryProvider;
  }

  /**
   * Factory taking the providers in the same order as the constructor. Swapping two arguments of
   * the same type would inject the wrong repository without any error.
   */
  public static MembersInjector<FixTicketRepo> create(
      Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider,
      Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider,
      Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider,
      Provider<IDailySurchargeRtRepository> dailySurchargeRtRepositoryProvider) {
    return new FixTicketRepo_MembersInjector(
        dtoMakerBlProvider,
        ticketDtoRepositoryProvider,
        attendanceRtRepositoryProvider,
        giftCardLogRtRepositoryProvider,
        dailySurchargeRtRepositoryProvider);
  }

  /**
   * Static setters that can be called on their own, for example to fill a single field of an
   * instance.
   */
  public static void injectAttendanceRtRepository(
      FixTicketRepo instance, IAttendanceRtRepository attendanceRtRepository) {
    instance.attendanceRtRepository = attendanceRtRepository;
  }

  public static void injectDailySurchargeRtRepository(
      FixTicketRepo instance, IDailySurchargeRtRepository dailySurchargeRtRepository) {
    instance.dailySurchargeRtRepository = dailySurchargeRtRepository;
  }

  public static void injectDtoMakerBl(FixTicketRepo instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }

  public static void injectGiftCardLogRtRepository(
      FixTicketRepo instance, IGiftCardLogRtRepository giftCardLogRtRepository) {
    instance.giftCardLogRtRepository = giftCardLogRtRepository;
  }

  public static void injectTicketDtoRepository(
      FixTicketRepo instance, ITicketDtoRepository ticketDtoRepository) {
    instance.ticketDtoRepository = ticketDtoRepository;
  }

  /**
   * Each call fetches a value from every provider and overwrites all five fields, so injecting an
   * instance twice replaces what the first call set.
   */
  @Override
  public void injectMembers(FixTicketRepo instance) {
    // Fields are filled in this order: DtoMakerBl first, then the four repositories.
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectTicketDtoRepository(instance, ticketDtoRepositoryProvider.get());
    injectAttendanceRtRepository(instance, attendanceRtRepositoryProvider.get());
    injectGiftCardLogRtRepository(instance, giftCardLogRtRepositoryProvider.get());
    injectDailySurchargeRtRepository(instance, dailySurchargeRtRepositoryProvider.get());
  }
}
