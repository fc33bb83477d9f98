package com.pelrirex.pos.di.components;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.di.modules.BlModule;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule;

import dagger.Component;
import dagger.android.AndroidInjectionModule;
import dagger.android.AndroidInjector;

/**
 * Declares the injector for POSApplication and lists AndroidInjectionModule,
 * FirestoreRepositoryModule and BlModule as the modules whose bindings it draws on.
 */
@Component(modules = {
        AndroidInjectionModule.class,
        FirestoreRepositoryModule.class,
        BlModule.class
})
public interface FirestorePOSApplicationComponent extends AndroidInjector<POSApplication> {
}
