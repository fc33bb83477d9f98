// Stand-in for the Realtime Database's auth token provider (firebase-database is served by no
// registry here): passes the outcome of an ID token request (see TokenResultListener beside it)
// on to the database client's completion listener.
package com.google.firebase.database.android;

import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.database.core.TokenProvider;

public class AndroidAuthTokenProvider {

    private AndroidAuthTokenProvider() {
    }

    static void b(TokenProvider.GetTokenCompletionListener listener, GetTokenResult result) {
        listener.onSuccess(result.getToken());
    }

    static void e(TokenProvider.GetTokenCompletionListener listener, Exception e) {
        listener.onError(e.getMessage());
    }
}
