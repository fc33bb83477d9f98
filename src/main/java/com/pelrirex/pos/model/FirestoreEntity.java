package com.pelrirex.pos.model;



/**
 * A document that the Firestore repositories store and read back under its id.
 */
public interface FirestoreEntity {

    String getId();

    void setId(String id);

    String getChannels();
}
