/*
 * Dagger members injector that fills the dtoMakerBl field of a DatabaseQuery instance from a
 * provider.
 */
package com.pelrirex.pos.ui.localdb;

import com.pelrirex.pos.bl.foh.DtoMakerBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DatabaseQuery_MembersInjector implements MembersInjector<DatabaseQuery> {
	public final Provider<DtoMakerBl> dtoMakerBlProvider;

	public DatabaseQuery_MembersInjector(Provider<DtoMakerBl> dtoMakerBlProvider) {
		this.dtoMakerBlProvider = dtoMakerBlProvider;
	}

	@Override
	public void injectMembers(DatabaseQuery instance) {
		// The provider is asked on every injection, so whether instances share one DtoMakerBl
		// depends on that provider's scope.
		injectDtoMakerBl(instance, dtoMakerBlProvider.get());
	}

	public static MembersInjector<DatabaseQuery> create(Provider<DtoMakerBl> dtoMakerBlProvider) {
		return new DatabaseQuery_MembersInjector(dtoMakerBlProvider);
	}

	/**
	 * Injects the provided {@link DtoMakerBl} into the {@code dtoMakerBl} field.
	 */
	public static void injectDtoMakerBl(DatabaseQuery instance, DtoMakerBl dtoMakerBl) {
		// The field is assigned directly, so dtoMakerBl in DatabaseQuery must stay accessible from
		// this package.
		instance.dtoMakerBl = dtoMakerBl;
	}
}
