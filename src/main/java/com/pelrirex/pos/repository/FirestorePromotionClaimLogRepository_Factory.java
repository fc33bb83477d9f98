/*
 * Dagger factory for FirestorePromotionClaimLogRepository. create stores the two providers, and
 * get asks each of them for a value and builds a new repository every time, so this factory never
 * hands out a shared instance.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestorePromotionClaimLogRepository_Factory
        implements Factory<FirestorePromotionClaimLogRepository> {
    private final Provider<FirebaseFirestore> databaseProvider;

    private final Provider<Boolean> isInternetOnProvider;

    public FirestorePromotionClaimLogRepository_Factory(Provider<FirebaseFirestore> database,
                                                        Provider<Boolean> isInternetOnProvider) {
        this.databaseProvider = database;
        this.isInternetOnProvider = isInternetOnProvider;
    }

    @Override
    public FirestorePromotionClaimLogRepository get() {
        // Unboxing the provided Boolean throws NullPointerException if the provider returns null.
        return newInstance(databaseProvider.get(), isInternetOnProvider.get());
    }

    public static FirestorePromotionClaimLogRepository_Factory create(
            Provider<FirebaseFirestore> database, Provider<Boolean> isInternetOnProvider) {
        return new FirestorePromotionClaimLogRepository_Factory(database, isInternetOnProvider);
    }

    /**
     * Builds a repository straight from values and bypasses the providers.
     */
    public static FirestorePromotionClaimLogRepository newInstance(
            FirebaseFirestore database, boolean internetOn) {
        return new FirestorePromotionClaimLogRepository(database, internetOn);
    }
}
