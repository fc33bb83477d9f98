/*
 * Puts a DtoMakerBl taken from a provider into the dtoMakerBl field of an existing
 * LookUpTicketDto. It does this through a static setter that callers may also use on their own.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.bl.foh.DtoMakerBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LookUpTicketDto_MembersInjector implements MembersInjector<LookUpTicketDto> {
  public final Provider<DtoMakerBl> dtoMakerBlProvider;

  public LookUpTicketDto_MembersInjector(Provider<DtoMakerBl> dtoMakerBlProvider) {
    this.dtoMakerBlProvider = dtoMakerBlProvider;
  }

  public static MembersInjector<LookUpTicketDto> create(Provider<DtoMakerBl> dtoMakerBlProvider) {
    return new LookUpTicketDto_MembersInjector(dtoMakerBlProvider);
  }

  @Override
  public void injectMembers(LookUpTicketDto instance) {
    // The provider is asked once for each instance injected.
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
  }

  public static void injectDtoMakerBl(LookUpTicketDto instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }
}
