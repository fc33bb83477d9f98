package com.pelrirex.pos.testsupport;

import org.robolectric.config.AndroidConfigurer;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptors;
import org.robolectric.internal.bytecode.ShadowProviders;

/**
 * Robolectric's class loading for this program (registered in
 * META-INF/services/org.robolectric.config.AndroidConfigurer). Robolectric loads every class under
 * "kotlin." from the test runner's class loader, as a library shared with tests written in Kotlin;
 * but the program has its own class there (kotlin.collections.a, the lookup shortcuts the
 * recovered code calls under that name), and a class taken from the runner's loader cannot take or
 * give the app's classes (a LinkageError at the first call). Here, as on a device, the "kotlin."
 * classes load with the app's.
 */
public class AppKotlinPackageConfigurer extends AndroidConfigurer {
    public AppKotlinPackageConfigurer(ShadowProviders shadowProviders) {
        super(shadowProviders);
    }

    @Override
    public void configure(InstrumentationConfiguration.Builder builder, Interceptors interceptors) {
        super.configure(builder, interceptors);
        builder.packagesToNotAcquire.remove("kotlin.");
    }
}
