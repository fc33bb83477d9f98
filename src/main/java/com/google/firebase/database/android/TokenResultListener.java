/*
 * Passes token task results on to a completion listener, choosing the target provider by mode.
 * Success casts the result to AppCheckTokenResult or GetTokenResult, so a result of the other type
 * throws ClassCastException.
 */
package com.google.firebase.database.android;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.database.core.TokenProvider;

public final class TokenResultListener implements OnSuccessListener, OnFailureListener {

  public final int mode;
  public final TokenProvider.GetTokenCompletionListener completionListener;

  public TokenResultListener(TokenProvider.GetTokenCompletionListener getTokenCompletionListener, int mode) {
    this.mode = mode;
    this.completionListener = getTokenCompletionListener;
  }

  @Override
  public final void onSuccess(Object o) {
    // Mode 0 goes to the app-check provider; every other mode goes to the auth provider.
    switch (mode){
      case 0:
        AndroidAppCheckTokenProvider.e(completionListener, (AppCheckTokenResult) o);
        break;
      default:
        AndroidAuthTokenProvider.b(completionListener, (GetTokenResult) o);
    }
  }

  @Override
  public final void onFailure(Exception e) {
    // Mode 1 goes to the app-check provider; every other mode goes to the auth provider.
    switch (mode){
      case 1:
        AndroidAppCheckTokenProvider.f(completionListener, e);
        break;
      default:
        AndroidAuthTokenProvider.e(completionListener, e);
    }
  }
}
