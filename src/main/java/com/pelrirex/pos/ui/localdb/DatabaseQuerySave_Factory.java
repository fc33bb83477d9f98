/*
 * Dagger factory for DatabaseQuerySave. The one shared INSTANCE hands out a new DatabaseQuerySave
 * on every get or newInstance call, since the class needs no constructor arguments.
 */
package com.pelrirex.pos.ui.localdb;

import dagger.internal.Factory;

public final class DatabaseQuerySave_Factory implements Factory<DatabaseQuerySave> {
	public static final DatabaseQuerySave_Factory INSTANCE = new DatabaseQuerySave_Factory();

	@Override
	public DatabaseQuerySave get() {
		return new DatabaseQuerySave();
	}

	public static DatabaseQuerySave_Factory create() {
		return INSTANCE;
	}

	public static DatabaseQuerySave newInstance() {
		return new DatabaseQuerySave();
	}
}
