/*
 * Customer repository over Firestore that adds nothing of its own. Its injected constructor passes
 * the named Firestore instance and the connectivity flag straight to FirestoreBaseRepository.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.model.SharedCustomerBaseModel;

import javax.inject.Inject;
import javax.inject.Named;

public class FirestoreCustomerRepository extends FirestoreBaseRepository<SharedCustomerBaseModel> implements ICustomerRepository {

    @Inject
    public FirestoreCustomerRepository(@Named("firestoreDatabase") FirebaseFirestore database, @Named("internetConnection") boolean internetOn) {
        super(database, internetOn);
    }
}
