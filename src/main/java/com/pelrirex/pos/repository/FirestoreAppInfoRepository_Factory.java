/*
 * Supplies FirestoreAppInfoRepository instances to Dagger: get reads the database and connectivity
 * providers and passes their values to the injected constructor through newInstance. create only
 * stores the providers, and every get call builds a separate repository.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreAppInfoRepository_Factory implements Factory<FirestoreAppInfoRepository> {
    private final Provider<FirebaseFirestore> databaseProvider;

    private final Provider<Boolean> isInternetOnProvider;

    public FirestoreAppInfoRepository_Factory(Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
        this.databaseProvider = databaseProvider;
        this.isInternetOnProvider = isInternetOnProvider;
    }

    @Override
    public FirestoreAppInfoRepository get() {
        // Unboxing the Boolean here throws if the provider returns null; each instance keeps the
        // connectivity value read at this moment.
        return newInstance(databaseProvider.get(), isInternetOnProvider.get());
    }

    public static FirestoreAppInfoRepository_Factory create(Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
        return new FirestoreAppInfoRepository_Factory(databaseProvider, isInternetOnProvider);
    }

    public static FirestoreAppInfoRepository newInstance(FirebaseFirestore db, boolean isInternetOn) {
        return new FirestoreAppInfoRepository(db, isInternetOn);
    }
}
