// Stand-in for Cloud Firestore's Source (firebase-firestore is served by no registry here): where a
// read comes from; the in-process store is both cache and server.
package com.google.firebase.firestore;

public enum Source { SERVER }
