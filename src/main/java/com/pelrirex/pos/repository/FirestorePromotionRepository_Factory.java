/*
 * Dagger factory for FirestorePromotionRepository. get reads the Firestore and internet-flag
 * providers anew and constructs a fresh repository on each call, so each instance holds the flag
 * value from its own creation.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestorePromotionRepository_Factory implements Factory<FirestorePromotionRepository> {
    private final Provider<FirebaseFirestore> databaseProvider;

    private final Provider<Boolean> isInternetOnProvider;

    public FirestorePromotionRepository_Factory(Provider<FirebaseFirestore> databaseProvider,
                                                Provider<Boolean> isInternetOnProvider) {
        this.databaseProvider = databaseProvider;
        this.isInternetOnProvider = isInternetOnProvider;
    }

    @Override
    public FirestorePromotionRepository get() {
        // Unboxing the provided Boolean throws NullPointerException if it is null.
        return newInstance(databaseProvider.get(), isInternetOnProvider.get());
    }

    public static FirestorePromotionRepository_Factory create(
            Provider<FirebaseFirestore> databaseProvider, Provider<Boolean> isInternetOnProvider) {
        // Only stores the providers; nothing is read from them until get is called.
        return new FirestorePromotionRepository_Factory(databaseProvider, isInternetOnProvider);
    }

    public static FirestorePromotionRepository newInstance(FirebaseFirestore database, boolean internetOn) {
        return new FirestorePromotionRepository(database, internetOn);
    }
}
