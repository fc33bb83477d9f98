/*
 * Dagger factory that builds FirestoreProfileRepository from a Firestore provider and an
 * internet-flag provider. get reads both providers on every call and constructs a new repository,
 * so each instance keeps the flag value read when it was created.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreProfileRepository_Factory implements Factory<FirestoreProfileRepository> {
    private final Provider<FirebaseFirestore> databaseProvider;

    private final Provider<Boolean> isInternetOnProvider;

    public FirestoreProfileRepository_Factory(Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
        this.databaseProvider = databaseProvider;
        this.isInternetOnProvider = isInternetOnProvider;
    }

    @Override
    public FirestoreProfileRepository get() {
        // The Boolean from the provider is unboxed here, so a null value throws
        // NullPointerException.
        return newInstance(databaseProvider.get(), isInternetOnProvider.get());
    }

    public static FirestoreProfileRepository_Factory create(Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
        return new FirestoreProfileRepository_Factory(databaseProvider, isInternetOnProvider);
    }

    public static FirestoreProfileRepository newInstance(FirebaseFirestore database, boolean internetOn) {
        return new FirestoreProfileRepository(database, internetOn);
    }
}
