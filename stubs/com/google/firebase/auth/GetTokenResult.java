// Stand-in for Firebase Authentication's GetTokenResult (firebase-auth is served by no registry
// here): an ID token. The sign-in stand-in issues none.
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
