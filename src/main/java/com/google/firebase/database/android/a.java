package com.google.firebase.database.android;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.database.core.TokenProvider;

/**
 * One listener type serves both token providers. mode picks which provider's callback runs.
 */
public final class a implements OnSuccessListener, OnFailureListener {

  public final int a;
  public final TokenProvider.GetTokenCompletionListener b;

  public a(TokenProvider.GetTokenCompletionListener getTokenCompletionListener, int mode) {
    this.a = mode;
    this.b = getTokenCompletionListener;
  }

  @Override
  public final void onSuccess(Object o) {
    // Mode 0 goes to the App Check success path. Every other mode goes to the auth path.
    switch (a){
      case 0:
        AndroidAppCheckTokenProvider.e(b, (AppCheckTokenResult) o);
        break;
      default:
        AndroidAuthTokenProvider.b(b, (GetTokenResult) o);
    }
  }

  @Override
  public final void onFailure(Exception e) {
    // Here mode 1 goes to the App Check failure path. Every other mode, including 0, goes to the
    // auth path.
    switch (a){
      case 1:
        AndroidAppCheckTokenProvider.f(b, e);
        break;
      default:
        AndroidAuthTokenProvider.e(b, e);
    }
  }
}
