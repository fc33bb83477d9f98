/*
 * Supplies FirestoreAdvertisingRepository instances to Dagger: get reads both providers and passes
 * their values to the repository's injected constructor through newInstance. create only wraps the
 * two providers, nothing is built until get is called, and each get call builds a new repository.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreAdvertisingRepository_Factory implements Factory<FirestoreAdvertisingRepository> {
    private final Provider<FirebaseFirestore> databaseProvider;

    private final Provider<Boolean> isInternetOnProvider;

    public FirestoreAdvertisingRepository_Factory(Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
        this.databaseProvider = databaseProvider;
        this.isInternetOnProvider = isInternetOnProvider;
    }

    @Override
    public FirestoreAdvertisingRepository get() {
        // The Boolean is unboxed here, so a null from the provider throws; the connectivity value
        // is read once per instance and stays fixed for it.
        return newInstance(databaseProvider.get(), isInternetOnProvider.get());
    }

    public static FirestoreAdvertisingRepository_Factory create(Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
        return new FirestoreAdvertisingRepository_Factory(databaseProvider, isInternetOnProvider);
    }

    public static FirestoreAdvertisingRepository newInstance(FirebaseFirestore db, boolean isInternetOn) {
        return new FirestoreAdvertisingRepository(db, isInternetOn);
    }
}
