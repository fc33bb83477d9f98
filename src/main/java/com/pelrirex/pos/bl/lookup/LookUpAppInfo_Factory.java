/*
 * Builds LookUpAppInfo objects, asking a provider for the app info repository each time one is
 * made.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.IAppInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpAppInfo_Factory implements Factory<LookUpAppInfo> {
    public final Provider<IAppInfoRepository> appInfoRepositoryProvider;

    public LookUpAppInfo_Factory(Provider<IAppInfoRepository> appInfoRepositoryProvider) {
        this.appInfoRepositoryProvider = appInfoRepositoryProvider;
    }

    @Override
    public LookUpAppInfo get() {
        // Each call builds a new LookUpAppInfo with its own empty list, so instances are only
        // shared if a caller keeps one.
        return new LookUpAppInfo(appInfoRepositoryProvider.get());
    }

    public static LookUpAppInfo_Factory create(Provider<IAppInfoRepository> appInfoRepositoryProvider) {
        return new LookUpAppInfo_Factory(appInfoRepositoryProvider);
    }

    /**
     * Proxies {@link LookUpAppInfo#LookUpAppInfo}.
     */
    public static LookUpAppInfo newInstance(IAppInfoRepository appInfoRepository) {
        // Uses the given repository directly instead of the provider.
        return new LookUpAppInfo(appInfoRepository);
    }
}
