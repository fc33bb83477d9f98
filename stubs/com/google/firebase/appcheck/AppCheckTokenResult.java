// Stand-in for Firebase App Check's AppCheckTokenResult (firebase-appcheck is served by no registry
// here): an App Check token. Nothing issues one here.
package com.google.firebase.appcheck;

public abstract class AppCheckTokenResult {
    public abstract String getToken();
}
