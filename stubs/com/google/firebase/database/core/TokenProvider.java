// Stand-in for the Firebase Realtime Database TokenProvider (firebase-database is served by no
// registry here): the source of the auth and App Check tokens the database client sends. The
// in-process tree asks for none.
package com.google.firebase.database.core;

public interface TokenProvider {

    interface GetTokenCompletionListener {
        void onSuccess(String token);

        void onError(String error);
    }
}
