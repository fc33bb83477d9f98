// Stand-in for the Realtime Database's App Check token provider (firebase-database is served by no
// registry here): passes the outcome of an App Check token request (see TokenResultListener
// beside it) on to the database client's completion listener.
package com.google.firebase.database.android;

import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.database.core.TokenProvider;

public class AndroidAppCheckTokenProvider {

    private AndroidAppCheckTokenProvider() {
    }

    static void e(TokenProvider.GetTokenCompletionListener listener, AppCheckTokenResult result) {
        listener.onSuccess(result.getToken());
    }

    static void f(TokenProvider.GetTokenCompletionListener listener, Exception e) {
        listener.onError(e.getMessage());
    }
}
