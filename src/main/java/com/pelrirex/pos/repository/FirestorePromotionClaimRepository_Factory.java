/*
 * Dagger factory for FirestorePromotionClaimRepository. It keeps one provider for the Firestore
 * instance and one for the internet flag, and on each get it builds a new repository from their
 * current values.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestorePromotionClaimRepository_Factory implements Factory<FirestorePromotionClaimRepository> {
    private final Provider<FirebaseFirestore> databaseProvider;

    private final Provider<Boolean> isInternetOnProvider;

    public FirestorePromotionClaimRepository_Factory(Provider<FirebaseFirestore> databaseProvider,
                                                     Provider<Boolean> isInternetOnProvider) {
        this.databaseProvider = databaseProvider;
        this.isInternetOnProvider = isInternetOnProvider;
    }

    @Override
    public FirestorePromotionClaimRepository get() {
        // A null Boolean from the provider would throw NullPointerException when it is unboxed.
        return newInstance(databaseProvider.get(), isInternetOnProvider.get());
    }

    public static FirestorePromotionClaimRepository_Factory create(Provider<FirebaseFirestore> databaseProvider,
                                                                   Provider<Boolean> isInternetOnProvider) {
        return new FirestorePromotionClaimRepository_Factory(databaseProvider, isInternetOnProvider);
    }

    /**
     * Constructs the repository from plain values; get uses it, and it can also be called without
     * providers.
     */
    public static FirestorePromotionClaimRepository newInstance(FirebaseFirestore database, boolean internetOn) {
        return new FirestorePromotionClaimRepository(database, internetOn);
    }
}
