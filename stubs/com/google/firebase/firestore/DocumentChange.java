// Stand-in for Cloud Firestore's DocumentChange (firebase-firestore is served by no registry here):
// one document added to, modified in or removed from a listened query's result.
package com.google.firebase.firestore;

public class DocumentChange {

    public enum Type { ADDED, MODIFIED, REMOVED }

    private final QueryDocumentSnapshot document;
    private final Type type;

    DocumentChange(QueryDocumentSnapshot document, Type type) {
        this.document = document;
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    /** For REMOVED, the document as it was before it left the result. */
    public QueryDocumentSnapshot getDocument() {
        return document;
    }
}
