// Stand-in for Firebase Authentication's FirebaseUser (firebase-auth is served by no registry
// here): the signed-in user of the sign-in stand-in.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
